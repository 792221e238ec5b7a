/*
 * Tests the saved-route list: it loads one route, then adds, edits and deletes routes through the
 * add screen and a confirm dialog, checking both the displayed rows and the myway table. Adding
 * and editing share addOrEdit. It runs the add screen the list started and hands that screen's
 * result back by hand, because the started screen is not run automatically.
 */
package gcl.lanlin.fuloil.ui.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import gcl.lanlin.fuloil.AppTest;
import gcl.lanlin.fuloil.R;

public class MyLinesTest extends AppTest {

    /**
     * Collects the text of each row; when no adapter is set yet it returns an empty list, so
     * waitFor can keep polling until the load ends.
     */
    private static List<String> lines(MyLinesActivity activity) {
        List<String> out = new ArrayList<>();
        ListView list = activity.lv_car;
        for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
            out.add(((TextView) list.getAdapter().getView(i, null, list).findViewById(R.id.text)).getText().toString());
        }
        return out;
    }

    /**
     * Clicks a freshly built row view, so it works only when the adapter puts the click listener
     * on the row itself.
     */
    private static void tap(ListView list, int position) {
        list.getAdapter().getView(position, null, list).performClick();
    }

    /** Runs the add/edit screen the list started and hands its result back. */
    private static AddMyLinesActivity addOrEdit(MyLinesActivity lines, int fromProvince, int fromCity, int toProvince, int toCity) {
        // Needs a pending started-for-result intent, so the caller must click add or tap a row
        // first; a negative toCity leaves the destination as a province only.
        Intent intent = shadowOf(lines).getNextStartedActivityForResult().intent;
        AddMyLinesActivity add = Robolectric.buildActivity(AddMyLinesActivity.class, intent).setup().get();
        click(add.tv_fromaddress);
        tap(add.plistView, fromProvince);
        tap(add.clistView, fromCity);
        click(add.tv_toaddress);
        tap(add.plistView, toProvince);
        // Skipping the city makes the destination the whole country, shown as "全国", with end_city
        // stored empty.
        if (toCity >= 0) tap(add.clistView, toCity);
        click(add.findViewById(R.id.btn_submit));
        waitFor(add::isFinishing);
        shadowOf(lines).receiveResult(intent, shadowOf(add).getResultCode(), shadowOf(add).getResultIntent());
        return add;
    }

    @Test
    public void routesAreListedAddedEditedAndDeleted() {
        signIn("13800000001");
        MyLinesActivity lines = Robolectric.buildActivity(MyLinesActivity.class).setup().get();
        waitFor(() -> lines(lines).equals(Arrays.asList("山东省 济南市 - 广东省 广州市")));

        click(lines.findViewById(R.id.arl_add));
        // Province 1, city 0 gives "北京市 北京市" as the origin, and province 0 with no city is the
        // destination; the new route becomes myway record 2.
        AddMyLinesActivity add = addOrEdit(lines, 1, 0, 0, -1);
        waitForToast("添加成功");
        assertEquals("北京市 北京市", add.tv_fromaddress.getText().toString());
        waitFor(() -> lines(lines).equals(Arrays.asList("山东省 济南市 - 广东省 广州市", "北京市 北京市 - 全国")));
        JsonObject line = backend.find("myway", 2);
        assertEquals("", line.get("end_city").getAsString());

        // a tap edits the route with its id and places
        lines.lv_car.performItemClick(null, 1, 1);
        // peek leaves the intent pending so that addOrEdit can take it; the edit intent carries
        // the route id and its current origin.
        Intent edit = shadowOf(lines).peekNextStartedActivityForResult().intent;
        assertEquals(2, edit.getIntExtra("id", 0));
        assertEquals("北京市 北京市", edit.getStringExtra("startCity"));
        addOrEdit(lines, 4, 1, 3, 0);
        waitForToast("编辑成功");
        waitFor(() -> lines(lines).get(1).equals("广东省 深圳市 - 山东省 济南市"));

        // delete asks first
        lines.lv_car.getAdapter().getView(0, null, lines.lv_car).findViewById(R.id.img_delete).performClick();
        // The first row is route 1; the positive button of the confirm dialog removes it from both
        // the list and the table.
        click(ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE));
        waitFor(() -> lines(lines).equals(Arrays.asList("广东省 深圳市 - 山东省 济南市")));
        assertNull(backend.find("myway", 1));
    }
}
