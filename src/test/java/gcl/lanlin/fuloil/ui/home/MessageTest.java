/*
 * Robolectric tests of MessageActivity: listing the signed-in user's messages, marking one read
 * when it is opened, deleting it from the dialog, and the path to login when the stored token is
 * not accepted. The first test follows one message through reading and deletion and checks the
 * backend's infos table after each step.
 */
package gcl.lanlin.fuloil.ui.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;

import gcl.lanlin.fuloil.AppTest;
import gcl.lanlin.fuloil.R;
import gcl.lanlin.fuloil.ui.login.LoginActivity;
import gcl.lanlin.fuloil.utils.SharePreferencesUtils;

public class MessageTest extends AppTest {

    /**
     * Builds a fresh row view for the position and reads the TextView with the given id.
     */
    private static String row(ListView list, int position, int id) {
        return ((TextView) list.getAdapter().getView(position, null, list).findViewById(id)).getText().toString();
    }

    @Test
    public void listsTheUsersMessagesMarksOneReadAndDeletesIt() {
        signIn("13800000001");
        MessageActivity activity = Robolectric.buildActivity(MessageActivity.class).setup().get();
        ListView list = activity.findViewById(R.id.lv_message);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 2);
        assertEquals("您的加油订单已完成", row(list, 0, R.id.tv_content));
        assertEquals("未读", row(list, 0, R.id.tv_state));
        assertEquals("已读", row(list, 1, R.id.tv_state));

        // Opening the unread message shows its content in an AlertDialog. The message's isclick
        // becomes 1, and its state changes to 已读.
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("您的加油订单已完成", shadowOf(dialog).getMessage().toString());
        waitFor(() -> "已读".equals(row(list, 0, R.id.tv_state)));
        assertEquals(1, backend.find("infos", 1).get("isclick").getAsInt());

        // The positive button deletes the message. The list shrinks to one row, and the former
        // second message moves to position 0.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 1);
        assertNull(backend.find("infos", 1));
        assertEquals("充值100元已到账", row(list, 0, R.id.tv_content));
    }

    @Test
    public void anExpiredSignInLeadsToLogin() {
        signIn("13800000001");
        // Replacing accessToken after signIn leaves the screen with a token that is not accepted.
        // The screen then shows the 登录已失效 toast, starts LoginActivity and finishes.
        SharePreferencesUtils.put(context(), "accessToken", "gone");
        MessageActivity activity = Robolectric.buildActivity(MessageActivity.class).setup().get();
        waitForToast("登录已失效,请重新登录");
        assertEquals(LoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        waitFor(activity::isFinishing);
    }
}
