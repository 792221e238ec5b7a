/*
 * Robolectric tests of the promotion screens: the earnings ranking in ExtensionListActivity, and
 * the promotion centre in ExtensionActivity with its two referral levels, invitation sharing and
 * links to friends and cards. Tests add backend rows where needed, wait until asynchronous text
 * appears, and read views by id through the text helper. The centre test reads the private webUrl
 * field by reflection, so the share click happens only after that field is set.
 */
package gcl.lanlin.fuloil.ui.extension;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;

import org.junit.Test;
import org.robolectric.Robolectric;

import gcl.lanlin.fuloil.AppTest;
import gcl.lanlin.fuloil.R;
import gcl.lanlin.fuloil.ui.mine.AffinityListActivity;
import gcl.lanlin.fuloil.ui.mine.MyFriendsListActivity;

public class PromotionTest extends AppTest {

    /**
     * Reads a TextView's text by id below any view, either the window's decor view or a single
     * list row.
     */
    private static String text(android.view.View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    @Test
    public void promotionListRanksEarningsAndShowsMine() {
        signIn("13800000001");
        JsonObject share = new JsonObject(); // 李师傅 earns more from his friend 王师傅
        share.addProperty("id", 801);
        share.addProperty("userId", 801);
        share.addProperty("phone", "13800000003");
        // A bonus of 20.0 ranks this user above the signed-in user's 10.50, which pushes the
        // signed-in user to 第2名.
        share.addProperty("bonus", 20.0);
        backend.table("shares").add(share);
        ExtensionListActivity activity = Robolectric.buildActivity(ExtensionListActivity.class).setup().get();
        // The test waits until the header's rank text is non-empty before reading any header
        // field.
        waitFor(() -> text(activity.getWindow().getDecorView(), R.id.tv_rank).length() > 0);
        assertEquals("张师傅", text(activity.getWindow().getDecorView(), R.id.tv_name));
        assertEquals("第2名", text(activity.getWindow().getDecorView(), R.id.tv_rank));
        assertEquals("已赚10.50", text(activity.getWindow().getDecorView(), R.id.tv_sum));
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        // Two ranked users. Row 0 is the top earner: rank 1, the name masked to its first
        // character plus **, and the sum shown with ¥ and two decimals.
        assertEquals(2, list.getAdapter().getItemCount());
        android.view.View first = list.getChildAt(0);
        assertEquals("1", text(first, R.id.tv_rank));
        assertEquals("李**", text(first, R.id.tv_name));
        assertEquals("¥20.00", text(first, R.id.tv_sum));
        assertEquals("张**", text(list.getChildAt(1), R.id.tv_name));
    }

    @Test
    public void centreShowsBothLevelsAndSharesTheInvitation() throws Exception {
        signIn("13800000001");
        ExtensionActivity activity = Robolectric.buildActivity(ExtensionActivity.class).setup().get();
        android.view.View root = activity.getWindow().getDecorView();
        java.lang.reflect.Field webUrl = ExtensionActivity.class.getDeclaredField("webUrl");
        webUrl.setAccessible(true);
        // Polls for both the total price text and a non-null webUrl, read through the field
        // helper.
        waitFor(() -> text(root, R.id.tv_price).length() > 0 && field(webUrl, activity) != null);
        // Each level is read as count|amount|number to compare it in one assertion. The
        // first-level 7.00 and second-level 3.50 add up to the ¥10.50 total.
        assertEquals("2|7.00|1", text(root, R.id.tv_frist_pnum) + "|" + text(root, R.id.tv_frist_price) + "|" + text(root, R.id.tv_frist_num));
        assertEquals("1|3.50|1", text(root, R.id.tv_sec_pnum) + "|" + text(root, R.id.tv_sec_price) + "|" + text(root, R.id.tv_sec_num));
        assertEquals("¥10.50", text(root, R.id.tv_price));

        // The test waits for the 成功了 toast, then checks through ShareAction.lastShared that the
        // share went to WEIXIN with a link under the expected share prefix.
        click(activity.findViewById(R.id.lay_share));
        waitForToast("成功了");
        assertEquals(SHARE_MEDIA.WEIXIN, ShareAction.lastShared.platform);
        assertTrue(ShareAction.lastShared.media.url.startsWith("http://203.0.113.10/share/"));
        // tv_myfriends opens MyFriendsListActivity and tv_affinitycard opens AffinityListActivity.
        click(activity.findViewById(R.id.tv_myfriends));
        assertEquals(MyFriendsListActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        click(activity.findViewById(R.id.tv_affinitycard));
        assertEquals(AffinityListActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * Wraps Field.get so it can run inside the waitFor lambda. The checked IllegalAccessException
     * is turned into an AssertionError.
     */
    private static Object field(java.lang.reflect.Field field, Object target) {
        try {
            return field.get(target);
        } catch (IllegalAccessException e) {
            throw new AssertionError(e);
        }
    }
}
