/*
 * Robolectric tests of MainActivity's home tab against the backend started by AppTest. A simulated
 * GPS fix decides whether the station list is ordered by nearness and shows a city. The tests then
 * work the UI through popup options, grid items, banner and row clicks, and check the rows, map
 * markers, saved preferences and the next started screen, both signed out and signed in.
 */
package gcl.lanlin.fuloil.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.amap.api.maps.MapView;
import com.youth.banner.Banner;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import gcl.lanlin.fuloil.AppTest;
import gcl.lanlin.fuloil.MainActivity;
import gcl.lanlin.fuloil.R;
import gcl.lanlin.fuloil.oil.NewOilingActivity;
import gcl.lanlin.fuloil.ui.extension.ExtensionActivity;
import gcl.lanlin.fuloil.ui.goods.FindGoodsActivity;
import gcl.lanlin.fuloil.ui.home.CarLocationsActivity;
import gcl.lanlin.fuloil.ui.home.GasStationActivity;
import gcl.lanlin.fuloil.ui.home.HomeBannerActivity;
import gcl.lanlin.fuloil.ui.home.NewOilDetailActivity;
import gcl.lanlin.fuloil.ui.home.PaymentScanActivity;
import gcl.lanlin.fuloil.ui.home.RechargeActivity;
import gcl.lanlin.fuloil.ui.home.StationDetailActivity;
import gcl.lanlin.fuloil.ui.login.LoginActivity;
import gcl.lanlin.fuloil.ui.shopping.ShoppoingActivity;
import gcl.lanlin.fuloil.utils.PreferencesUtils;
import gcl.lanlin.fuloil.utils.SharePreferencesUtils;

public class HomeTest extends AppTest {

    /** The device stands in Zhengzhou's Jinshui district, as the location service reports it. */
    private static void locateAtJinshui() {
        // The permission is granted before the fix is simulated, so the app's location request is
        // allowed.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(34.757);
        location.setLongitude(113.628);
        Bundle extras = new Bundle();
        // The city travels in the location's extras under "city"; the first test expects exactly
        // this text on screen.
        extras.putString("city", "郑州市");
        location.setExtras(extras);
        shadowOf((LocationManager) context().getSystemService(Context.LOCATION_SERVICE)).simulateLocation(location);
    }

    /** MainActivity on its first (home) tab, once the station list has loaded. */
    private static MainActivity openHome() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ListView list = main.findViewById(R.id.lv_oil);
        // Waits until the adapter holds more rows than header views, meaning at least one station
        // row has loaded.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() > list.getHeaderViewsCount());
        return main;
    }

    private static String rows(ListView list, int id) {
        StringBuilder s = new StringBuilder();
        // Starts after the header views so only station rows are read; each row view is built
        // fresh with a null convertView.
        for (int i = list.getHeaderViewsCount(); i < list.getAdapter().getCount(); i++) {
            TextView text = list.getAdapter().getView(i, null, list).findViewById(id);
            // The texts are joined with commas, with none at the start or end.
            s.append(s.length() == 0 ? "" : ",").append(text.getText());
        }
        return s.toString();
    }

    /** Clicks the row of the open filter popup that shows this text. */
    private static void choose(String text) {
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        View option = find(popup.getContentView(), text);
        while (option.getId() != R.id.lay_all) option = (View) option.getParent();
        click(option);
    }

    private static View find(View view, String text) {
        // Only shown views match, so hidden copies of the same text are skipped. The search is
        // depth-first, and the first match wins.
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString()) && view.isShown()) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    private static String started(Activity activity) {
        // Takes the next started intent off the queue, so each call checks the next screen that
        // was opened.
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void positionShowsTheCityAndTheNearestStationsForTheChosenOil() {
        locateAtJinshui();
        MainActivity main = openHome();
        ListView list = main.findViewById(R.id.lv_oil);
        assertEquals("郑州市", ((TextView) main.findViewById(R.id.tv_location)).getText().toString());
        // The preference holds a shorter form of the city than the text shown on screen.
        assertEquals("郑州", PreferencesUtils.getString(context(), "city"));
        assertEquals("团油金水站,中油二七站,郑州示例加油站,中牟加油站,巩义服务区加油站,团油新乡站,偃师加油站", rows(list, R.id.tv_name));
        // The prices follow the row order above and are not themselves sorted.
        assertEquals("6.6,6.7,6.8,6.99,6.95,6.75,6.88", rows(list, R.id.tv_price));

        click(main.findViewById(R.id.lay_oil));
        choose("LNG");
        waitFor(() -> "团油金水站,郑州示例加油站,渭南加气站".equals(rows(list, R.id.tv_name)));
        assertEquals("4.4,4.5,4.2", rows(list, R.id.tv_price));
        assertEquals("LNG", ((TextView) main.findViewById(R.id.tv_oil)).getText().toString());
        assertEquals("LNG", SharePreferencesUtils.get(context(), "oilname", ""));
        // 3 is the code that MyUtils.oilTypeName labels as the natural gas category.
        assertEquals(3, SharePreferencesUtils.get(context(), "oilnametype", 0));
    }

    @Test
    public void closingHomeLetsGoOfTheCompassThatTurnsThePositionMarker() {
        assertCompassIsLetGoOnClose(MainActivity.class);
    }

    @Test
    public void filtersSortAndTheListWithoutAPosition() {
        // no position: the list still loads, unsorted by distance
        MainActivity main = openHome();
        ListView list = main.findViewById(R.id.lv_oil);
        // Without a fix the location text stays empty.
        assertEquals("", ((TextView) main.findViewById(R.id.tv_location)).getText().toString());
        assertEquals("郑州示例加油站,团油金水站,中油二七站,团油新乡站,巩义服务区加油站,偃师加油站,中牟加油站", rows(list, R.id.tv_name));
        // 按价格最低 sorts the shown rows on the client
        click(main.findViewById(R.id.lay_sort));
        ListView options = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.list_view);
        // Clicks the third sort option, the lowest-price order, which re-sorts the rows already
        // shown without a new load.
        shadowOf(options).performItemClick(2);
        assertEquals("团油金水站,中油二七站,团油新乡站,郑州示例加油站,偃师加油站,巩义服务区加油站,中牟加油站", rows(list, R.id.tv_name));
        // a brand keeps its stations only; 全部 shows all again
        click(main.findViewById(R.id.lay_type));
        choose("中石化");
        waitFor(() -> "团油金水站,团油新乡站,偃师加油站".equals(rows(list, R.id.tv_name)));
        click(main.findViewById(R.id.lay_type));
        choose("全部");
        // Counts rows without headers; all seven stations are back.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() - list.getHeaderViewsCount() == 7);
    }

    @Test
    public void bannerOpensItsPage() {
        MainActivity main = openHome();
        Banner banner = main.findViewById(R.id.banner_home_page);
        waitFor(() -> banner.getChildCount() > 0);
        click(banner.getChildAt(0));
        Intent page = shadowOf(main).getNextStartedActivity();
        assertEquals(HomeBannerActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("http://203.0.113.10/ad/1", page.getStringExtra("url"));
    }

    @Test
    public void gridRowsAndPromotionAskForSignInWhereTheCodeDoes() {
        MainActivity main = openHome();
        GridView grid = main.findViewById(R.id.gv_homepage);
        // Signed out, only grid items 0 and 2 open their own screens, and the others open the
        // login screen.
        String[] expected = {NewOilingActivity.class.getName(), LoginActivity.class.getName(), ShoppoingActivity.class.getName(),
                LoginActivity.class.getName(), LoginActivity.class.getName(), LoginActivity.class.getName()};
        for (int i = 0; i < 6; i++) {
            grid.performItemClick(null, i, i);
            assertEquals("grid " + i, expected[i], started(main));
        }
        click(main.findViewById(R.id.img_findoil));
        assertEquals(LoginActivity.class.getName(), started(main));
        ListView list = main.findViewById(R.id.lv_oil);
        list.performItemClick(null, list.getHeaderViewsCount(), 0);
        assertEquals(LoginActivity.class.getName(), started(main));
    }

    @Test
    public void signedInTheGridAndTheRowsOpenTheirScreens() {
        signIn("13800000001");
        locateAtJinshui();
        MainActivity main = openHome();
        GridView grid = main.findViewById(R.id.gv_homepage);
        String[] expected = {NewOilingActivity.class.getName(), FindGoodsActivity.class.getName(), ShoppoingActivity.class.getName(),
                CarLocationsActivity.class.getName(), RechargeActivity.class.getName(), PaymentScanActivity.class.getName()};
        for (int i = 0; i < 6; i++) {
            grid.performItemClick(null, i, i);
            Intent next = shadowOf(main).getNextStartedActivity();
            assertEquals("grid " + i, expected[i], next.getComponent().getClassName());
            // Only the sixth grid item is checked for the "type" extra, which must be "2".
            if (i == 5) assertEquals("2", next.getStringExtra("type"));
        }
        click(main.findViewById(R.id.img_findoil));
        assertEquals(ExtensionActivity.class.getName(), started(main));
        // rows open the details their station type calls for: 团油 (2), 中油 (1), 收款油站 (3)
        ListView list = main.findViewById(R.id.lv_oil);
        // The first three rows are a type 2, a type 1 and a type 3 station, in that order.
        int first = list.getHeaderViewsCount();
        list.performItemClick(null, first, 0);
        Intent detail = shadowOf(main).getNextStartedActivity();
        assertEquals(NewOilDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(2, detail.getIntExtra("id", 0));
        assertEquals(2, detail.getIntExtra("oilType", 0));
        // The default fuel "0#" is among the diesel names, so the category extra is 2.
        assertEquals("0#", detail.getStringExtra("petroleum"));
        assertEquals(2, detail.getIntExtra("oilTypeName", 0));
        list.performItemClick(null, first + 1, 0);
        detail = shadowOf(main).getNextStartedActivity();
        assertEquals(StationDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(3, detail.getIntExtra("id", 0));
        list.performItemClick(null, first + 2, 0);
        detail = shadowOf(main).getNextStartedActivity();
        assertEquals(GasStationActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(1, detail.getIntExtra("id", 0));
        // the search marks the stations found on the map and lists them
        ((TextView) main.findViewById(R.id.et_condition)).setText("新乡");
        click(main.findViewById(R.id.tv_submit));
        waitFor(() -> "团油新乡站".equals(rows(list, R.id.tv_name)));
        MapView map = main.findViewById(R.id.map);
        // The search leaves two markers on the map screen, and the found station is the second
        // one.
        waitFor(() -> map.getMap().getMapScreenMarkers().size() == 2);
        assertEquals("团油新乡站", map.getMap().getMapScreenMarkers().get(1).getTitle());
    }
}
