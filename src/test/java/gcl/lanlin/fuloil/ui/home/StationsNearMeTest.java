/*
 * Robolectric tests of the nearby-station lists: NewOilListActivity, the find-oil screen it opens,
 * the per-oil fragment and OilingActivity. The @Before method signs in, grants fine location and
 * simulates one GPS fix whose extras carry the city, so each screen sees the same position. names
 * reads a list's rows through its adapter, which lets a test compare a whole ordering as one
 * string. The oil choice reaches the lists through SharePreferencesUtils keys or through tabs, and
 * the expected station set changes with it.
 */
package gcl.lanlin.fuloil.ui.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;
import android.support.design.widget.TabLayout;

import com.amap.api.maps.MapView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import gcl.lanlin.fuloil.AppTest;
import gcl.lanlin.fuloil.R;
import gcl.lanlin.fuloil.oil.NewOilingActivity;
import gcl.lanlin.fuloil.ui.home.f.OilingFragment;
import gcl.lanlin.fuloil.utils.SharePreferencesUtils;
import gcl.lanlin.fuloil.view.MapDialog;

public class StationsNearMeTest extends AppTest {

    @Before
    public void locateAtJinshui() {
        signIn("13800000001");
        shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(34.757);
        location.setLongitude(113.628);
        Bundle extras = new Bundle();
        extras.putString("city", "郑州市");
        // The city travels in the fix's extras; the find-oil and station-list screens are expected
        // to show it in tv_location.
        location.setExtras(extras);
        shadowOf((LocationManager) context().getSystemService(Context.LOCATION_SERVICE)).simulateLocation(location);
    }

    /** Rows below the sort/filter header: station names in list order. */
    private static String names(ListView list) {
        StringBuilder s = new StringBuilder();
        // Adapter positions count header views, so the loop starts after them; each row is built
        // off-screen with getView, and its name is read.
        for (int i = list.getHeaderViewsCount(); i < list.getAdapter().getCount(); i++) {
            TextView name = list.getAdapter().getView(i, null, list).findViewById(R.id.tv_name);
            // Commas go only between names, so an empty list gives an empty string.
            s.append(s.length() == 0 ? "" : ",").append(name.getText());
        }
        return s.toString();
    }

    private static NewOilListActivity openList() {
        NewOilListActivity activity = Robolectric.buildActivity(NewOilListActivity.class).setup().get();
        ListView list = activity.findViewById(R.id.lv_oil);
        // Waits until at least one station row exists beyond the headers.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() > list.getHeaderViewsCount());
        return activity;
    }

    @Test
    public void nearestStationsWithPricesOpenTheirDetails() {
        NewOilListActivity activity = openList();
        ListView list = activity.findViewById(R.id.lv_oil);
        // Seven stations, in the order expected from the simulated point for the default oil.
        assertEquals("团油金水站,中油二七站,郑州示例加油站,中牟加油站,巩义服务区加油站,团油新乡站,偃师加油站", names(list));
        TextView price = list.getAdapter().getView(1, null, list).findViewById(R.id.tv_price);
        assertEquals("6.6", price.getText().toString());

        list.performItemClick(null, 1, 0);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(NewOilDetailActivity.class.getName(), next.getComponent().getClassName());
        // The click opens station 2 with oil type 2 and the 0# grade, the same extras openDetail
        // uses in the detail tests.
        assertEquals(2, next.getIntExtra("id", 0));
        assertEquals(2, next.getIntExtra("oilType", 0));
        assertEquals("0#", next.getStringExtra("petroleum"));
    }

    @Test
    public void closingTheListLetsGoOfTheCompassThatTurnsThePositionMarker() {
        assertCompassIsLetGoOnClose(NewOilListActivity.class);
    }

    @Test
    public void listKeepsOnlyStationsSellingTheChosenOilAndMatchingTheSearch() {
        // oilname and oilnametype select the oil before the screen opens; with LNG only three
        // stations remain.
        SharePreferencesUtils.put(context(), "oilname", "LNG");
        SharePreferencesUtils.put(context(), "oilnametype", 3);
        NewOilListActivity activity = openList();
        ListView list = activity.findViewById(R.id.lv_oil);
        assertEquals("团油金水站,郑州示例加油站,渭南加气站", names(list));

        SharePreferencesUtils.put(context(), "oilname", "0#");
        activity = openList();
        ((TextView) activity.findViewById(R.id.et_condition)).setText("新乡");
        click(activity.findViewById(R.id.tv_submit1));
        ListView searched = activity.findViewById(R.id.lv_oil);
        waitFor(() -> "团油新乡站".equals(names(searched)));
    }

    @Test
    public void findOilScreenListsTheStationsOfTheChosenOilTab() {
        NewOilListActivity from = openList();
        click(from.findViewById(R.id.img_findoil));
        Intent open = shadowOf(from).getNextStartedActivity();
        // img_findoil starts NewOilingActivity, and its intent is passed on to build that screen.
        NewOilingActivity activity = Robolectric.buildActivity(NewOilingActivity.class, open).setup().get();
        ListView list = activity.findViewById(R.id.lv_oil);
        TabLayout tabs = activity.findViewById(R.id.tabs);
        // Once three tabs exist, the first one shows the same seven stations as the list screen.
        waitFor(() -> tabs.getTabCount() == 3 && names(list).equals("团油金水站,中油二七站,郑州示例加油站,中牟加油站,巩义服务区加油站,团油新乡站,偃师加油站"));
        assertEquals("郑州市", ((TextView) activity.findViewById(R.id.tv_location)).getText().toString());
        click(tabs.getChildAt(2));
        waitFor(() -> names(list).equals("团油金水站,郑州示例加油站,渭南加气站"));
        // The map carries one marker per listed station, three on this tab.
        assertEquals(3, ((MapView) activity.findViewById(R.id.map)).getMap().getMapScreenMarkers().size());
        list.performItemClick(null, 0, 0); // 团油金水站 on the LNG tab: its details head 天然气
        assertEquals(3, shadowOf(activity).getNextStartedActivity().getIntExtra("oilTypeName", 0));

        // a tab tapped while a pulled refresh is loading: the list ends on that tab's oil
        ((SmartRefreshLayout) activity.findViewById(R.id.ptr)).autoRefresh();
        // Idling the main looper lets the refresh start before the tab is tapped, so the tap lands
        // mid-refresh.
        shadowOf(Looper.getMainLooper()).idle();
        click(tabs.getChildAt(0));
        waitFor(() -> names(list).equals("团油金水站,中油二七站,郑州示例加油站,中牟加油站,巩义服务区加油站,团油新乡站,偃师加油站"));
    }

    @Test
    public void oilTabFragmentListsTheNearestStationsOfItsOil() {
        // A bare Activity hosts the fragment, and commitNow attaches it at once, so its ListView
        // can be found under the host right away.
        android.app.Activity host = Robolectric.buildActivity(android.app.Activity.class).setup().get();
        host.getFragmentManager().beginTransaction().add(android.R.id.content, OilingFragment.getInstance("LNG", "")).commitNow();
        ListView list = host.findViewById(R.id.lv_oil);
        waitFor(() -> list.getAdapter().getCount() == 3);
        assertEquals("团油金水站,郑州示例加油站,渭南加气站", names(list));
        // This list has three rows for three names, so it has no header, and position 2 is the
        // third station; it opens GasStationActivity with id 7.
        list.performItemClick(null, 2, 0);
        Intent next = shadowOf(host).getNextStartedActivity();
        assertEquals(GasStationActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(7, next.getIntExtra("id", 0));
    }

    @Test
    public void stationListScreenSortsTheNearestStationsOfTheChosenOilByDistanceOrPrice() {
        OilingActivity activity = Robolectric.buildActivity(OilingActivity.class).setup().get();
        ListView list = activity.findViewById(R.id.lv_oil);
        TabLayout tabs = activity.findViewById(R.id.tabs);
        waitFor(() -> tabs.getTabCount() == 3 && names(list).equals("团油金水站,中油二七站,郑州示例加油站,中牟加油站,巩义服务区加油站,团油新乡站,偃师加油站"));
        assertEquals("郑州市", ((TextView) activity.findViewById(R.id.tv_location)).getText().toString());
        View row = list.getAdapter().getView(1, null, list);
        assertEquals("6.7", ((TextView) row.findViewById(R.id.tv_price)).getText().toString());
        // The navigation link on row 1 opens a MapDialog.
        click(row.findViewById(R.id.tv_navigation));
        assertTrue(ShadowDialog.getLatestDialog() instanceof MapDialog);

        // rb_oil2 reorders the same seven stations without any wait, so the new order is asserted
        // outright.
        click(activity.findViewById(R.id.rb_oil2));
        assertEquals("团油金水站,中油二七站,团油新乡站,郑州示例加油站,偃师加油站,巩义服务区加油站,中牟加油站", names(list));
        // The tab switch leaves three stations in their own order, with the third row priced at
        // 4.5.
        click(tabs.getChildAt(2));
        waitFor(() -> names(list).equals("渭南加气站,团油金水站,郑州示例加油站"));
        assertEquals("4.5", ((TextView) list.getAdapter().getView(2, null, list).findViewById(R.id.tv_price)).getText().toString());
    }
}
