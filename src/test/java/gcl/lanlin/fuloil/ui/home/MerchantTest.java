/*
 * Robolectric tests of the merchant screens: the category list under MainActivity's consumption
 * tab, the merchant list in ConsumptionListActivity sorted by distance and filtered by name, that
 * list without a location, and a merchant's details with links to its site, payment and phone.
 * locateAt feeds a GPS fix through Robolectric's shadow LocationManager before the list is built.
 * names joins each adapter row's tv_name into one ';'-terminated string.
 */
package gcl.lanlin.fuloil.ui.home;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;

import gcl.lanlin.fuloil.AppTest;
import gcl.lanlin.fuloil.MainActivity;
import gcl.lanlin.fuloil.R;

public class MerchantTest extends AppTest {

    /**
     * Called before building the list screen. A test that does not call it runs with no fix, as in
     * withoutALocationACategoryStillLists.
     */
    private static void locateAt(double lat, double lng) {
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(lat);
        location.setLongitude(lng);
        shadowOf((LocationManager) context().getSystemService(Context.LOCATION_SERVICE)).simulateLocation(location);
    }

    private static String names(ListView list) {
        StringBuilder sb = new StringBuilder();
        // Starts at 0, because these lists have no header row.
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            sb.append(((TextView) list.getAdapter().getView(i, null, list).findViewById(R.id.tv_name)).getText()).append(';');
        }
        return sb.toString();
    }

    @Test
    public void theConsumptionTabListsCategoriesAndOpensOne() {
        signIn("13800000001");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main.findViewById(R.id.rb_consumption));
        ListView list = main.findViewById(R.id.lv_community);
        // Four categories with 全部 first. Clicking position 2 opens ConsumptionListActivity with
        // shopCat 汽修.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 4);
        assertEquals("全部;餐饮;汽修;住宿;", names(list));
        list.performItemClick(list.getAdapter().getView(2, null, list), 2, 2);
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(ConsumptionListActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("汽修", intent.getStringExtra("shopCat"));
    }

    @Test
    public void merchantsAreSortedByDistanceFilteredAndOpened() {
        signIn("13800000001");
        // With the fix at 34.62, 112.45, 洛阳快修轮胎 is listed first at 距离0.00km, ahead of the other
        // two merchants.
        locateAt(34.62, 112.45);
        Activity activity = Robolectric.buildActivity(ConsumptionListActivity.class,
                new Intent(context(), ConsumptionListActivity.class).putExtra("shopCat", "全部")).setup().get();
        ListView list = activity.findViewById(R.id.lv_consumption);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 3);
        assertEquals("洛阳快修轮胎;巩义司机之家饭店;郑州顺达汽修;", names(list));
        assertEquals("距离0.00km", ((TextView) list.getAdapter().getView(0, null, list).findViewById(R.id.tv_distance)).getText().toString());

        ((EditText) activity.findViewById(R.id.et_name)).setText("汽修");
        // The name search 汽修 leaves one merchant, and tapping it passes id 1 to the details
        // screen.
        click(activity.findViewById(R.id.tv_submit));
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 1);
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(ConsumptionDetailsActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(1, intent.getIntExtra("id", 0));

        ((EditText) activity.findViewById(R.id.et_name)).setText("没有这家");
        // A name with no match hides the list and shows tv_empty instead.
        click(activity.findViewById(R.id.tv_submit));
        waitFor(() -> activity.findViewById(R.id.tv_empty).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, list.getVisibility());
    }

    @Test
    public void withoutALocationACategoryStillLists() {
        signIn("13800000001");
        // Without locateAt, the location line shows the failure text, yet the 餐饮 category still
        // lists its one merchant.
        Activity activity = Robolectric.buildActivity(ConsumptionListActivity.class,
                new Intent(context(), ConsumptionListActivity.class).putExtra("shopCat", "餐饮")).setup().get();
        ListView list = activity.findViewById(R.id.lv_consumption);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 1);
        assertEquals("定位失败,请开启定位权限", ((TextView) activity.findViewById(R.id.tv_location)).getText().toString());
        assertEquals("巩义司机之家饭店;", names(list));
    }

    @Test
    public void aMerchantsDetailsLeadToItsSiteAndToPaying() {
        signIn("13800000001");
        Activity activity = Robolectric.buildActivity(ConsumptionDetailsActivity.class,
                new Intent(context(), ConsumptionDetailsActivity.class).putExtra("id", 2)).setup().get();
        TextView name = activity.findViewById(R.id.tv_station);
        waitFor(() -> name.length() > 0);
        assertEquals("洛阳快修轮胎", name.getText().toString());
        assertEquals("洛阳市西工区中州路8号", ((TextView) activity.findViewById(R.id.tv_address)).getText().toString());
        // Merchant 2 has a site, so tv_web is visible and opens HomeBannerActivity with the site
        // url. bt_post opens PaymentActivity with the merchant's userName, and tv_phone shows the
        // phone as an AlertDialog title.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.tv_web).getVisibility());
        click(activity.findViewById(R.id.tv_web));
        Intent web = shadowOf(activity).getNextStartedActivity();
        assertEquals(HomeBannerActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("http://shop.example/2", web.getStringExtra("url"));
        click(activity.findViewById(R.id.bt_post));
        Intent pay = shadowOf(activity).getNextStartedActivity();
        assertEquals(PaymentActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals("13700000002", pay.getStringExtra("userName"));
        click(activity.findViewById(R.id.tv_phone));
        assertEquals("037960000002", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
    }
}
