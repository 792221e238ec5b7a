/*
 * Robolectric tests of the truck position screen. They cover a paid query of a plate's last
 * position, a paid track query held to 24 hours, and the plate search history. Before each test
 * the user signs in with a pay password and a balance of 500, so each paid query is expected to
 * leave 498. open waits until no OkHttp call is running and runs the main looper before typing the
 * plate, so late answers cannot land while the test is tapping. Results are checked as map markers
 * at given coordinates.
 */
package gcl.lanlin.fuloil.ui.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.amap.api.maps.MapView;
import com.amap.api.maps.model.Marker;
import com.bigkoo.pickerview.TimePickerView;
import com.lzj.pass.dialog.PayPassDialog;
import com.zhy.http.okhttp.OkHttpUtils;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.Date;

import gcl.lanlin.fuloil.AppTest;
import gcl.lanlin.fuloil.R;
import gcl.lanlin.fuloil.utils.MyUtils;
import gcl.lanlin.fuloil.utils.PreferencesUtils;

public class CarLocationsTest extends AppTest {

    @Before
    public void signInWithPayPassword() {
        signIn("13800000001");
        PreferencesUtils.putString(context(), "paypwd", "123456");
        // The balance is set on the backend's user row directly, so the 2.00 charge is checked
        // against a known 500.
        backend.find("users", 1).addProperty("money", 500.0);
    }

    /** Opens the screen with a plate typed, once the balance and the query price have arrived. */
    private static CarLocationsActivity open() {
        CarLocationsActivity activity = Robolectric.buildActivity(CarLocationsActivity.class).setup().get();
        // Waits until the OkHttpUtils client has no running calls, then idles the main looper so
        // the callbacks those calls posted have run.
        waitFor(() -> OkHttpUtils.getInstance().getOkHttpClient().dispatcher().runningCallsCount() == 0);
        shadowOf(Looper.getMainLooper()).idle();
        ((EditText) activity.findViewById(R.id.et_car)).setText("豫A80101");
        return activity;
    }

    private static boolean markerAt(CarLocationsActivity activity, double lat, double lon) {
        for (Marker m : ((MapView) activity.findViewById(R.id.map)).getMap().getMapScreenMarkers()) {
            // Markers match by coordinates within 1e-6 degrees, so small floating-point
            // differences in the stored position do not fail the check.
            if (Math.abs(m.getPosition().latitude - lat) < 1e-6 && Math.abs(m.getPosition().longitude - lon) < 1e-6) return true;
        }
        return false;
    }

    @Test
    public void paidQueryShowsTheTrucksLastPosition() {
        CarLocationsActivity activity = open();
        click(activity.findViewById(R.id.img_location));
        Dialog remind = ShadowDialog.getLatestDialog();
        // The reminder dialog states the 2.00 charge before anything is paid.
        assertTrue(((TextView) remind.findViewById(R.id.tv_price)).getText().toString().contains("扣费2.00元"));
        click(remind.findViewById(R.id.tv_sure));
        ((PayPassDialog) ShadowDialog.getLatestDialog()).getPayViewPass().input("123456");

        // Once the marker at the last position shows, the balance must be 500 minus the 2.00
        // charge.
        waitFor(() -> markerAt(activity, 34.1, 113.6));
        assertEquals(498.0, backend.find("users", 1).get("money").getAsDouble(), 0.001);
    }

    @Test
    public void trackQueryKeepsToOneDayAndDrawsTheWholeTrack() {
        CarLocationsActivity activity = open();
        click(activity.findViewById(R.id.img_trajectory));
        View popup = ((PopupWindow) shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow()).getContentView();
        // Six hours back, so the start lies within the last day; an end 48 hours after it spans
        // two days, past the 24-hour limit.
        long start = System.currentTimeMillis() - 6 * 3600 * 1000L;
        click(popup.findViewById(R.id.tv_startTime));
        ((TimePickerView) ShadowDialog.getLatestDialog()).select(new Date(start));
        click(popup.findViewById(R.id.tv_endTime));
        ((TimePickerView) ShadowDialog.getLatestDialog()).select(new Date(start + 48 * 3600 * 1000L));
        click(popup.findViewById(R.id.tv_sure));
        // The 48-hour span is refused with a toast before any payment.
        assertEquals("截止日期需24小时以内", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());

        // Only the start is picked again before confirming, and this time the query goes on to the
        // pay dialog.
        click(popup.findViewById(R.id.tv_startTime));
        ((TimePickerView) ShadowDialog.getLatestDialog()).select(new Date(start));
        click(popup.findViewById(R.id.tv_sure));
        ((PayPassDialog) ShadowDialog.getLatestDialog()).getPayViewPass().input("123456");
        // start and end markers on the first and the last of the three track points
        waitFor(() -> markerAt(activity, 34.1, 113.6));
        assertTrue(markerAt(activity, 34.0, 113.5));
        // The track query also costs 2.00.
        assertEquals(498.0, backend.find("users", 1).get("money").getAsDouble(), 0.001);
    }

    @Test
    public void doneAndADeletedPlateLeaveTheSearchHistory() {
        // Saved in this order; row 0 of the history is expected to be the plate saved last, since
        // deleting it must leave only the other.
        MyUtils.saveSearchHistory("豫A80102");
        MyUtils.saveSearchHistory("豫A80101");
        CarLocationsActivity activity = open();
        click(activity.findViewById(R.id.tv_sure)); // 完成 before the plate keyboard was ever shown
        EditText plate = activity.findViewById(R.id.et_car);
        RecyclerView history = activity.findViewById(R.id.recycleview);
        long now = SystemClock.uptimeMillis();
        // A touch down on the plate field is dispatched and the looper idled before row 0 of the
        // history list is read.
        plate.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
        shadowOf(Looper.getMainLooper()).idle();
        click(history.getChildAt(0).findViewById(R.id.img_delete));

        // The deleted plate must be gone from both the stored history and the list adapter.
        assertEquals(Arrays.asList("豫A80102"), MyUtils.getSearchHistory());
        assertEquals(1, history.getAdapter().getItemCount());
    }
}
