/*
 * Robolectric tests of the community forum: category tabs on CommunityActivity, MainActivity's
 * community tab with its sign-in gate and post deletion, CommunityFragment's grid, publishing a
 * post with a picked picture, and a post's details with replies and likes. Each test signs in,
 * builds the screen with Robolectric, then polls with waitFor until asynchronous loads have filled
 * the views before it asserts. Where a test changes data, it also checks the result in the backend
 * tables. The two static helpers find the list on the visible ViewPager page and read its titles,
 * skipping the header row at adapter position 0.
 */
package gcl.lanlin.fuloil.ui.comm;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.lwkandroid.imagepicker.ImagePicker;
import com.lwkandroid.imagepicker.ui.ImagePickerActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import gcl.lanlin.fuloil.AppTest;
import gcl.lanlin.fuloil.MainActivity;
import gcl.lanlin.fuloil.R;
import gcl.lanlin.fuloil.ui.CommunityFragment;
import gcl.lanlin.fuloil.ui.login.LoginActivity;

public class ForumTest extends AppTest {

    /**
     * Returns the lv_comm list inside the first ViewPager child whose visibility is VISIBLE,
     * skipping pages that are built but hidden. If no child is visible it throws an
     * AssertionError, so the caller fails at once instead of working with a null list.
     */
    private static ListView postList(Activity activity) {
        ViewPager pager = activity.findViewById(R.id.vp_pager);
        for (int i = 0; i < pager.getChildCount(); i++) {
            if (pager.getChildAt(i).getVisibility() == View.VISIBLE) return pager.getChildAt(i).findViewById(R.id.lv_comm);
        }
        throw new AssertionError("no page shown");
    }

    /** The titles in the shown category's post list (the header row comes first). */
    private static String titles(ListView list) {
        StringBuilder sb = new StringBuilder();
        // Starting at 1 skips the header row. Each title is followed by ';', so two posts give
        // "A;B;" and an adapter holding only the header gives an empty string.
        for (int i = 1; i < list.getAdapter().getCount(); i++) {
            // Each row is built fresh with a null convertView, so the text is what the adapter
            // binds for position i now, not a recycled on-screen view.
            View row = list.getAdapter().getView(i, null, list);
            sb.append(((TextView) row.findViewById(R.id.tv_title)).getText()).append(';');
        }
        return sb.toString();
    }

    @Test
    public void categoriesAreTabsAndTheChosenOneShowsItsPosts() {
        signIn("13800000001");
        // The type extra names the category to open on; the test then expects that category to be
        // the tab at index 1.
        Activity activity = Robolectric.buildActivity(CommunityActivity.class,
                new Intent(context(), CommunityActivity.class).putExtra("type", "司机闲聊")).setup().get();
        TabLayout tabs = activity.findViewById(R.id.tabs);
        // Tabs are filled after an asynchronous load, so the count is polled instead of being read
        // right after setup.
        waitFor(() -> tabs.getTabCount() == 3);
        assertEquals("路况信息", tabs.getTabAt(0).getText().toString());
        ViewPager pager = activity.findViewById(R.id.vp_pager);
        // The chosen category becomes the pager's current item, index 1 of the three tabs, while
        // 路况信息 sits at index 0.
        assertEquals(1, pager.getCurrentItem());
        ListView list = postList(activity);
        // A count of 2 means the header row plus one post.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 2);
        assertEquals("哪家服务区的饭好吃;", titles(list));
    }

    @Test
    public void theCommunityTabListsCategoriesOrAsksToSignIn() {
        // This first MainActivity is built before signIn, so clicking the community tab starts
        // LoginActivity instead of listing categories.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main.findViewById(R.id.rb_community));
        Intent login = shadowOf(main).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        // getIntExtra returns the default 0 when the extra is missing, so this assertion fails
        // both when finshtype is absent and when it has another value.
        assertEquals(1, login.getIntExtra("finshtype", 0));

        signIn("13800000001");
        // A new MainActivity is built after signIn so that the tab click runs with the session in
        // place.
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main.findViewById(R.id.rb_community));
        TabLayout tabs = main.findViewById(R.id.tabs);
        waitFor(() -> tabs.getTabCount() == 3);
        ListView list = postList(main);
        // Three rows: the header and two posts.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 3);
        assertEquals("连霍高速郑州段施工;京港澳高速许昌段畅通;", titles(list));
        // only one's own post offers 删除
        assertEquals(View.GONE, list.getAdapter().getView(1, null, list).findViewById(R.id.tv_delete).getVisibility());
        assertEquals(View.VISIBLE, list.getAdapter().getView(2, null, list).findViewById(R.id.tv_delete).getVisibility());
        // Deleting asks for confirmation. The positive button of the latest AlertDialog confirms,
        // and the test then waits until the backend's bbs row with id 2 is gone before it rechecks
        // the list.
        click(list.getAdapter().getView(2, null, list).findViewById(R.id.tv_delete));
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitFor(() -> backend.find("bbs", 2) == null);
        // The same ListView object now shows only the remaining post, so the adapter was refreshed
        // in place after the delete.
        assertEquals("连霍高速郑州段施工;", titles(list));
    }

    @Test
    public void theOldGridOpensTheForumOnTheChosenCategory() {
        signIn("13800000001");
        // A bare Activity hosts the fragment so CommunityFragment runs on its own. commitNow
        // attaches it synchronously, so its views exist before findViewById is called.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        host.getFragmentManager().beginTransaction().add(android.R.id.content, new CommunityFragment()).commitNow();
        GridView grid = host.findViewById(R.id.gv_community);
        waitFor(() -> grid.getAdapter() != null && grid.getAdapter().getCount() == 3);
        // performItemClick passes the row view, position 2 and id 2. The intent it starts must
        // carry that item's category name, 求助问答, as the type extra.
        grid.performItemClick(grid.getAdapter().getView(2, null, grid), 2, 2);
        Intent intent = shadowOf(host).getNextStartedActivity();
        assertEquals(CommunityActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("求助问答", intent.getStringExtra("type"));
    }

    @Test
    public void publishesAPostWithPictures() throws IOException {
        signIn("13800000001");
        // A three-byte temp file is given to ImagePicker.setPickedPaths so that the picker
        // activity returns it as the chosen picture. At the end its bytes are compared with the
        // stored upload.
        File picture = File.createTempFile("road", ".jpg");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            out.write(new byte[]{1, 2, 3});
        }
        ImagePicker.setPickedPaths(picture.getPath());
        ActivityController<CommunityAddActivity> controller = Robolectric.buildActivity(CommunityAddActivity.class,
                new Intent(context(), CommunityAddActivity.class).putExtra("typeName", "路况信息")).setup();
        CommunityAddActivity activity = controller.get();
        ViewGroup grid = activity.findViewById(R.id.nineGridView);
        // The last child of the nine-grid is the cell that is clicked to start the picker for a
        // result.
        click(grid.getChildAt(grid.getChildCount() - 1));
        Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
        Activity picker = Robolectric.buildActivity(ImagePickerActivity.class, pick).setup().get();
        // Robolectric does not route results between activities, so the picker's result code and
        // intent are handed back to the add screen by hand.
        shadowOf(activity).receiveResult(pick, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        // After the upload reaches the backend, the grid is expected to hold two children.
        waitFor(() -> !backend.uploadsEmpty());
        assertEquals(2, grid.getChildCount());

        // Submitting with an empty title only raises the 请输入标题 toast, and the activity stays open.
        click(activity.findViewById(R.id.btn_submit));
        waitForToast("请输入标题");
        ((EditText) activity.findViewById(R.id.et_title)).setText("雨天路滑");
        ((EditText) activity.findViewById(R.id.et_remark)).setText("注意安全");
        // Waits until the activity's dialog field is set, the dialog is no longer showing and the
        // activity is still open, so the second submit does not overlap a dialog that is still up.
        waitFor(() -> !activity.isFinishing() && activity.dialog != null && !activity.dialog.isShowing());
        click(activity.findViewById(R.id.btn_submit));
        waitFor(activity::isFinishing);
        // 88 is the result code expected on success. The stored post gets id 4, its title and kind
        // from the form, and userId 1 for the signed-in account. Its bbsImgs names the upload,
        // whose bytes must equal the temp file's {1, 2, 3}.
        assertEquals(88, shadowOf(activity).getResultCode());
        JsonObject post = backend.find("bbs", 4);
        assertEquals("雨天路滑", post.get("title").getAsString());
        assertEquals("路况信息", post.get("kind").getAsString());
        assertEquals(1, post.get("userId").getAsInt());
        assertEquals(new String(new byte[]{1, 2, 3}), new String(backend.upload(post.get("bbsImgs").getAsString())));
    }

    /**
     * Opens the details screen for a post id and returns once tv_title has text, which marks the
     * asynchronous load as finished.
     */
    private static CommunityDetailsActivity details(int id) {
        CommunityDetailsActivity activity = Robolectric.buildActivity(CommunityDetailsActivity.class,
                new Intent(context(), CommunityDetailsActivity.class).putExtra("id", id)).setup().get();
        ListView list = activity.findViewById(R.id.lv_details);
        waitFor(() -> ((TextView) activity.findViewById(R.id.tv_title)).length() > 0);
        return activity;
    }

    @Test
    public void aPostShowsItsRepliesAndTakesARepliesAndALike() {
        signIn("13800000001");
        CommunityDetailsActivity activity = details(1);
        ListView list = activity.findViewById(R.id.lv_details);
        assertEquals("连霍高速郑州段施工", ((TextView) activity.findViewById(R.id.tv_title)).getText().toString());
        // Before any action, post 1 shows 2 likes, two pictures and two reply rows.
        assertEquals("2点赞", ((TextView) activity.findViewById(R.id.tv_click)).getText().toString());
        assertEquals(2, ((ViewGroup) activity.findViewById(R.id.nineGrid)).getChildCount());
        assertEquals(2, list.getAdapter().getCount());

        // An empty reply is refused with the 请输入回复内容 toast.
        click(activity.findViewById(R.id.btn_reply));
        waitForToast("请输入回复内容");
        ((EditText) activity.findViewById(R.id.et_reply)).setText("收到");
        click(activity.findViewById(R.id.btn_reply));
        // The reply grows the list from 2 to 3 rows. The new row at position 2 is numbered 3楼 and
        // shows the phone 13800000001 masked to its first three and last four digits, 138****0001.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 3);
        View row = list.getAdapter().getView(2, null, list);
        assertEquals("收到", ((TextView) row.findViewById(R.id.tv_content)).getText().toString());
        assertEquals("3楼", ((TextView) row.findViewById(R.id.tv_floor)).getText().toString());
        assertEquals("138****0001", ((TextView) row.findViewById(R.id.tv_username)).getText().toString());
        // The stored count for post 1 is checked as 2 after the reply.
        assertEquals(2, backend.find("bbs", 1).get("count").getAsInt());

        // The first like succeeds and raises the label from 2点赞 to 3点赞. A second like by the same
        // user is refused with 您已经点过赞了, and cclick stays at 3.
        click(activity.findViewById(R.id.tv_click));
        waitForToast("点赞成功");
        waitFor(() -> "3点赞".equals(((TextView) activity.findViewById(R.id.tv_click)).getText().toString()));
        click(activity.findViewById(R.id.tv_click));
        waitForToast("您已经点过赞了");
        assertEquals(3, backend.find("bbs", 1).get("cclick").getAsInt());
    }
}
