/*
 * Robolectric test of the truck search in FindCarActivity: filtering by vehicle type, starting
 * city and vehicle length, then calling a truck's owner. One extra car is added to the backend
 * first. Each step opens a selector, picks a position and waits until the listed plates match.
 * Filters carry over between steps, so each step first clears the previous filter (any type, then
 * 全国) before it applies the next one.
 */
package gcl.lanlin.fuloil.ui.goods;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.ViewGroup;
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

public class FindCarTest extends AppTest {

    /** The plate numbers of the listed trucks (row 0 is the refresh header). */
    private static List<String> plates(FindCarActivity activity) {
        List<String> out = new ArrayList<>();
        ViewGroup list = activity.recycleview;
        // Reads the children of the recycle view rather than the adapter, so only rows that are
        // laid out count. Index 0 is skipped as the header.
        for (int i = 1; i < list.getChildCount(); i++) {
            out.add(((TextView) list.getChildAt(i).findViewById(R.id.tv_num)).getText().toString());
        }
        return out;
    }

    private static void tap(ListView list, int position) {
        list.getAdapter().getView(position, null, list).performClick();
    }

    @Test
    public void trucksAreFilteredByTypeAndRoute() {
        signIn("13800000001");
        // a second driver's car with its route
        JsonObject car = new JsonObject();
        car.addProperty("id", 99);
        // This car's route from 济南 to 广州 and its length of 9.6 make it the only truck left after
        // the length filter. The call dialog then shows 13800000052 for it.
        car.addProperty("userId", 52);
        car.addProperty("carNumber", "豫A88888");
        car.addProperty("carType", "高栏车");
        car.addProperty("conductor", "9.6");
        car.addProperty("startCity", "山东省 济南市");
        car.addProperty("endCity", "广东省 广州市");
        backend.table("cars").add(car);
        FindCarActivity activity = Robolectric.buildActivity(FindCarActivity.class).setup().get();
        waitFor(() -> plates(activity).equals(Arrays.asList("豫A12345", "豫A88888")));
        // Before any filter both trucks are listed, and the first one shows 全国 as its unloading
        // place.
        assertEquals("全国", ((TextView) activity.recycleview.getChildAt(1).findViewById(R.id.tv_unloadingName)).getText().toString());

        // 车型: 厢式货车
        click(activity.findViewById(R.id.lay_screen));
        // performItemClick with a null view picks item 2 of the type list, 厢式货车, which leaves only
        // 豫A12345.
        activity.listView.performItemClick(null, 2, 2);
        assertEquals("厢式货车", activity.tv_cartype.getText().toString());
        waitFor(() -> plates(activity).equals(Arrays.asList("豫A12345")));

        // any type, from 北京市 (本市): none
        click(activity.findViewById(R.id.lay_screen));
        // Position 0 clears the type filter, and both trucks come back.
        activity.listView.performItemClick(null, 0, 0);
        waitFor(() -> plates(activity).size() == 2);
        click(activity.findViewById(R.id.lay_start));
        // Province 1, then its first city and first area, select 北京市, where neither truck starts.
        tap(activity.plistView, 1);
        tap(activity.clistView, 0);
        tap(activity.alistView, 0);
        assertEquals("北京市", activity.tv_start.getText().toString());
        waitFor(() -> plates(activity).isEmpty());

        // from anywhere, 9.6 米
        click(activity.findViewById(R.id.lay_start));
        // Province position 0 means 全国 and clears the start filter.
        tap(activity.plistView, 0);
        assertEquals("全国", activity.tv_start.getText().toString());
        waitFor(() -> plates(activity).size() == 2);
        click(activity.findViewById(R.id.lay_carlength));
        // Length item 3 keeps only the 9.6 car.
        activity.listView.performItemClick(null, 3, 3);
        waitFor(() -> plates(activity).equals(Arrays.asList("豫A88888")));

        // The call button opens an AlertDialog whose title is the owner's phone.
        click(activity.recycleview.getChildAt(1).findViewById(R.id.img_call));
        assertEquals("13800000052", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
    }
}
