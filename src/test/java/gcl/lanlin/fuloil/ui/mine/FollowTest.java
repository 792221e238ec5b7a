/*
 * Checks the followed-stations list against a simulated location and the unfollow path. `follow`
 * writes follow rows for user 1 straight into the backend table. A GPS fix is set so the list can
 * be sorted by distance. The detail screen is opened from a row, the station is unfollowed there,
 * and code 88 is returned to the list. The list must then reload with one station fewer.
 */
package gcl.lanlin.fuloil.ui.mine;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowMediaPlayer;

import gcl.lanlin.fuloil.AppTest;
import gcl.lanlin.fuloil.R;
import gcl.lanlin.fuloil.ui.home.NewOilDetailActivity;

public class FollowTest extends AppTest {

    private static void follow(int stationId) {
        JsonObject f = new JsonObject();
        // The id is the table size plus one; that stays unique only while rows are added here and
        // none are removed.
        f.addProperty("id", backend.table("stationFollows").size() + 1);
        f.addProperty("userId", 1);
        f.addProperty("stationId", stationId);
        // Type 2 is also what the list passes on as `oilType` when a row is opened.
        f.addProperty("type", 2);
        backend.table("stationFollows").add(f);
    }

    private static String name(ListView list, int position) {
        View row = list.getAdapter().getView(position, null, list);
        return ((TextView) row.findViewById(R.id.tv_name)).getText().toString();
    }

    @Test
    public void followedStationsOpenAndUnfollowingRefreshesTheList() {
        signIn("13800000001");
        follow(4);
        // Station 4 is followed before station 2, but station 2 appears first below, so the order
        // is by distance and not by when the follow was added.
        follow(2);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(34.75);
        here.setLongitude(113.64);
        // The fix is set before the screen is built, so it is already available when the list is
        // sorted.
        shadowOf((LocationManager) context().getSystemService(Context.LOCATION_SERVICE)).simulateLocation(here);
        FollowActivity activity = Robolectric.buildActivity(FollowActivity.class).setup().get();
        ListView list = activity.findViewById(R.id.lv_oil);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 2);
        assertEquals("团油金水站", name(list, 0)); // nearest first
        assertEquals("团油新乡站", name(list, 1));

        shadowOf(list).performItemClick(0);
        Intent open = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(NewOilDetailActivity.class.getName(), open.getComponent().getClassName());
        // Row 0 is station 2, and the intent carries its id, the follow's type and a flag saying
        // it was opened from this list.
        assertEquals(2, open.getIntExtra("id", 0));
        assertEquals(2, open.getIntExtra("oilType", 0));
        assertEquals(1, open.getIntExtra("isFollowDetail", 0));
        // Any sound source reports a 100 ms length with no preparation delay, so the player on the
        // detail screen can prepare without real media.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(100, 0)); // the detail screen's sound
        NewOilDetailActivity detail = Robolectric.buildActivity(NewOilDetailActivity.class, open).setup().get();
        TextView followed = detail.findViewById(R.id.tv_follow);
        // The follow state is loaded from the server, so the toggle is only tapped once the
        // followed label has appeared.
        waitFor(() -> "已关注".equals(followed.getText().toString()));
        click(detail.findViewById(R.id.img_follow));
        waitForToast("已取消关注！");
        click(detail.findViewById(R.id.bar_title_left));
        // The back button returns 88, which tells the list that something changed.
        assertEquals(88, shadowOf(detail).getResultCode());

        // Passing that result back must make the list reload and drop the unfollowed station.
        shadowOf(activity).receiveResult(open, 88, null);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 1);
        assertEquals("团油新乡站", name(list, 0));
    }
}
