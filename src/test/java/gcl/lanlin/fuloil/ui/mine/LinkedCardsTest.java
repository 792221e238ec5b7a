/*
 * Drives the linked-card screens under Robolectric against the test backend: a card's transaction
 * list with its month and day filters, the paid track and position screens, and the card list that
 * opens them. Each test signs in first, then seeds or reads backend tables and user records, and
 * uses waitFor to let asynchronous loads finish before asserting. The track and position tests
 * share one flow: a fee reminder dialog, then a pay-password dialog. They check that the balance
 * in the signed-in user's record drops by 2 only when that flow succeeds.
 */
package gcl.lanlin.fuloil.ui.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.amap.api.maps.MapView;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Polyline;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.lzj.pass.dialog.PayPassDialog;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;

import gcl.lanlin.fuloil.AppTest;
import gcl.lanlin.fuloil.R;
import gcl.lanlin.fuloil.utils.MyDialog;

public class LinkedCardsTest extends AppTest {

    /**
     * Reads the text of a TextView found anywhere under parent; on a ListView this also reaches
     * header views, which is how the summary totals are read.
     */
    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /**
     * Builds one transactions row for user 801 with a fixed balance and no rebate; time is parsed
     * in the default time zone, so "2025-03-10 09:00" becomes the epoch millis of that local
     * minute.
     */
    private static JsonObject trade(int id, int state, double price, String time) throws Exception {
        JsonObject t = new JsonObject();
        t.addProperty("id", id);
        t.addProperty("userId", 801);
        t.addProperty("gameState", state);
        t.addProperty("payPrice", price);
        t.addProperty("rebateMoney", 0.0);
        t.addProperty("balance", 100.0);
        t.addProperty("addTime", new SimpleDateFormat("yyyy-MM-dd HH:mm").parse(time).getTime());
        return t;
    }

    /** Clicks the item of the open select dialog that shows this text. */
    private static void choose(String item) {
        // Assumes the content view's first child holds only TextView items; every item whose text
        // matches is clicked, and nothing is clicked when none match.
        Dialog dialog = ShadowDialog.getLatestDialog();
        ViewGroup items = (ViewGroup) dialog.getWindow().getDecorView().findViewById(android.R.id.content);
        items = (ViewGroup) items.getChildAt(0);
        for (int i = 0; i < items.getChildCount(); i++) {
            if (item.equals(((TextView) items.getChildAt(i)).getText().toString())) click(items.getChildAt(i));
        }
    }

    /**
     * Joins the header's received and paid totals as "received|paid", so one equality covers both.
     */
    private static String payFromHeader(ListView list) {
        return text(list, R.id.tv_sk) + "|" + text(list, R.id.tv_fk);
    }

    @Test
    public void cardTransactionsAreFilteredByMonthAndDay() throws Exception {
        signIn("13800000001");
        JsonArray trades = backend.table("transactions");
        // Dated now, so it falls into the default current-month view; the other three rows lie in
        // March 2025 and show up only once that month is picked.
        trades.add(trade(810, 1, 200, new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new java.util.Date())));
        trades.add(trade(811, 4, 30, "2025-03-10 09:00"));
        trades.add(trade(812, 5, 200, "2025-03-10 18:00"));
        trades.add(trade(813, 3, 45, "2025-03-21 08:00"));
        BusinessListActivity activity = Robolectric.buildActivity(BusinessListActivity.class,
                new Intent().putExtra("id", 1)).setup().get();
        ListView list = activity.findViewById(R.id.lv_list);
        waitFor(() -> text(list, R.id.tv_sk).length() > 0);
        // State 1 counts as received: the single current row gives 200 received and 0 paid.
        assertEquals("收款：￥200.00|付款：￥0.00", payFromHeader(list));
        assertEquals(2, list.getCount()); // the header and this month's row

        click(list.findViewById(R.id.spinner_choose));
        choose("按月选择");
        // Picking the month option starts TimeActivity for a result with type 1; its reply is
        // faked with receiveResult.
        Intent month = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(TimeActivity.class.getName(), month.getComponent().getClassName());
        assertEquals(1, month.getIntExtra("type", 0));
        shadowOf(activity).receiveResult(month, Activity.RESULT_OK, new Intent().putExtra("startTime", "2025-03").putExtra("endTime", ""));
        // March 2025 holds rows 811 to 813. State 4 adds 30 to received, and states 5 and 3 add
        // 200 + 45 = 245 to paid, so the list is the header plus those three rows.
        waitFor(() -> payFromHeader(list).equals("收款：￥30.00|付款：￥245.00"));
        assertEquals("按月选择", text(list, R.id.spinner_choose));
        assertEquals(4, list.getCount());

        click(list.findViewById(R.id.spinner_choose));
        choose("按日选择");
        Intent day = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(2, day.getIntExtra("type", 0));
        shadowOf(activity).receiveResult(day, Activity.RESULT_OK, new Intent().putExtra("startTime", "2025-03-10").putExtra("endTime", "2025-03-10"));
        // Only 2025-03-10 is left: row 811 received 30 and row 812 paid 200. Rows run newest
        // first, so 18:00 is at position 1 and 09:00 at position 2.
        waitFor(() -> payFromHeader(list).equals("收款：￥30.00|付款：￥200.00"));
        View latest = list.getAdapter().getView(1, null, list);
        assertEquals("-200.00[加油]", text(latest, R.id.tv_price));
        assertEquals(View.VISIBLE, latest.findViewById(R.id.tv_day).getVisibility());
        View earlier = list.getAdapter().getView(2, null, list);
        assertEquals("+30.00[收款]", text(earlier, R.id.tv_price));
        assertEquals(View.GONE, earlier.findViewById(R.id.tv_day).getVisibility()); // same day as the row above
    }

    /**
     * Opens the track screen for a plate and accepts the 2.00 fee reminder. It returns with the
     * pay-password dialog on top, so the caller enters the password next; a signed-in user is
     * needed.
     */
    private static PolylineActivity openTrack(String plate) {
        PolylineActivity activity = Robolectric.buildActivity(PolylineActivity.class,
                new Intent().putExtra("vclN", plate)).setup().get();
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof MyDialog);
        Dialog remind = ShadowDialog.getLatestDialog();
        assertTrue(((TextView) remind.findViewById(R.id.tv_price)).getText().toString().contains("扣费2.00元"));
        click(remind.findViewById(R.id.tv_sure));
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof PayPassDialog);
        return activity;
    }

    /**
     * Reads the private polyline field by reflection; it stays null until a track has been drawn.
     */
    private static Polyline track(PolylineActivity activity) throws Exception {
        java.lang.reflect.Field field = PolylineActivity.class.getDeclaredField("polyline");
        field.setAccessible(true);
        return (Polyline) field.get(activity);
    }

    @Test
    public void trackIsDrawnAfterThePayPasswordAndCharged() throws Exception {
        JsonObject user = signIn("13800000001");
        double money = user.get("money").getAsDouble();
        PolylineActivity activity = openTrack("豫A80101");
        ((PayPassDialog) ShadowDialog.getLatestDialog()).getPayViewPass().input("123456");
        // The lambda cannot throw checked exceptions, so reflection failures are rethrown as
        // AssertionError.
        waitFor(() -> {
            try {
                return track(activity) != null;
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });
        assertEquals(3, track(activity).getPoints().size());
        LatLng start = track(activity).getPoints().get(0);
        assertEquals(34.0, start.latitude, 1e-6);
        assertEquals(113.5, start.longitude, 1e-6);
        // The same user object signIn returned is read again, so the charge must be written into
        // it; 2 is the fee shown in the reminder.
        assertEquals(money - 2, user.get("money").getAsDouble(), 1e-6);
    }

    @Test
    public void wrongPasswordOrNoTrackCostsNothing() throws Exception {
        JsonObject user = signIn("13800000001");
        double money = user.get("money").getAsDouble();
        PolylineActivity activity = openTrack("豫A80101");
        PayPassDialog pay = (PayPassDialog) ShadowDialog.getLatestDialog();
        // A wrong password shows an error toast, keeps the pay dialog open for another try and
        // draws nothing.
        pay.getPayViewPass().input("654321");
        waitForToast("支付密码错误");
        assertNull(track(activity));
        assertEquals(true, pay.isShowing());

        // This plate has no track data: the correct password still yields no polyline, a no-track
        // toast and a closed dialog, and neither attempt changes the balance.
        activity = openTrack("豫A99999");
        ((PayPassDialog) ShadowDialog.getLatestDialog()).getPayViewPass().input("123456");
        waitForToast("暂无轨迹信息");
        assertNull(track(activity));
        assertEquals(money, user.get("money").getAsDouble(), 1e-6);
        assertFalse(activity.dialog.isShowing());
    }

    /**
     * Gives "SimpleClassName:extra" for the next started activity by stripping everything up to
     * the last dot; it throws if nothing was started.
     */
    private static String started(Activity activity, String extra) {
        Intent next = shadowOf(activity).getNextStartedActivity();
        return next.getComponent().getShortClassName().replaceAll(".*\\.", "") + ":" + next.getExtras().get(extra);
    }

    @Test
    public void linkedCardsOpenTransactionsPositionAndTrack() {
        signIn("13800000001");
        AffinityListActivity activity = Robolectric.buildActivity(AffinityListActivity.class).setup().get();
        ListView list = activity.findViewById(R.id.lv_community);
        waitFor(() -> list.getAdapter() != null);
        assertEquals(2, list.getCount());
        // Row 0 is a card with a linked car, so each of its three actions opens a screen carrying
        // card id 1 or plate 豫A80101.
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("兄弟|李师傅", text(row, R.id.tv_num) + "|" + text(row, R.id.tv_name));
        click(row.findViewById(R.id.tv_transaction));
        assertEquals("BusinessListActivity:1", started(activity, "id"));
        click(row.findViewById(R.id.tv_location));
        assertEquals("CarLocationActivity:豫A80101", started(activity, "vclN"));
        click(row.findViewById(R.id.tv_trajectory));
        assertEquals("PolylineActivity:豫A80101", started(activity, "vclN"));
        // the same row view now shows a card without a car: no position or track to open
        list.getAdapter().getView(1, row, list);
        // Binding position 1 into the reused row view checks that the adapter resets a recycled
        // row: the second card has no car, so its location and track buttons start nothing.
        assertEquals("王师傅", text(row, R.id.tv_name));
        click(row.findViewById(R.id.tv_location));
        click(row.findViewById(R.id.tv_trajectory));
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void truckPositionIsShownAfterThePriceAndPayPassword() {
        JsonObject user = signIn("13800000001");
        double money = user.get("money").getAsDouble();
        CarLocationActivity activity = Robolectric.buildActivity(CarLocationActivity.class,
                new Intent().putExtra("vclN", "豫A80101")).setup().get();
        // The reminder shows the plate and the 2.00 fee before anything is charged.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof MyDialog);
        Dialog remind = ShadowDialog.getLatestDialog();
        assertEquals("豫A80101", ((TextView) remind.findViewById(R.id.tv_carnum)).getText().toString());
        assertTrue(((TextView) remind.findViewById(R.id.tv_price)).getText().toString().contains("扣费2.00元"));
        click(remind.findViewById(R.id.tv_sure));
        ((PayPassDialog) ShadowDialog.getLatestDialog()).getPayViewPass().input("123456");
        MapView map = activity.findViewById(R.id.map);
        // After the password the map gets exactly one marker at the car's position, and the fee is
        // taken from the balance.
        waitFor(() -> map.getMap().getMapScreenMarkers().size() == 1);
        LatLng position = map.getMap().getMapScreenMarkers().get(0).getPosition();
        assertEquals(34.1, position.latitude, 1e-6);
        assertEquals(113.6, position.longitude, 1e-6);
        assertEquals(money - 2, user.get("money").getAsDouble(), 1e-6);
    }
}
