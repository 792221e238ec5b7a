/*
 * Sends a request to link another driver, found by phone number, and checks the pending row it
 * creates. It then repeats the request from a fresh screen and checks that the duplicate is
 * refused and no second row is added.
 */
package gcl.lanlin.fuloil.ui.home;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;

import gcl.lanlin.fuloil.AppTest;
import gcl.lanlin.fuloil.R;

public class RelatedApplyTest extends AppTest {

    @Test
    public void applicationToLinkAnotherDriverWaitsForReview() {
        signIn("13800000001");
        RelatedApplyActivity activity = Robolectric.buildActivity(RelatedApplyActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.et_phone)).setText("13800000702");
        TextView name = activity.findViewById(R.id.tv_userName);
        // The name is looked up from the typed phone, and submitting before it arrives would send
        // no target user.
        waitFor(() -> "李师傅".equals(name.getText().toString()));
        click(activity.findViewById(R.id.btn_go));
        waitForToast("申请成功，请等待审核!");
        // Result code 88 is how the screen reports success to its caller.
        assertEquals(88, shadowOf(activity).getResultCode());
        JsonObject apply = backend.table("affinityApplies").get(0).getAsJsonObject();
        assertEquals(702, apply.get("applyUserId").getAsInt());
        // State 0 marks the application as waiting for the other driver to accept it.
        assertEquals(0, apply.get("state").getAsInt());

        // A second screen for the same phone must hit the existing pending row, so it shows a
        // different toast and the table keeps one entry.
        RelatedApplyActivity again = Robolectric.buildActivity(RelatedApplyActivity.class).setup().get();
        ((EditText) again.findViewById(R.id.et_phone)).setText("13800000702");
        waitFor(() -> "李师傅".equals(((TextView) again.findViewById(R.id.tv_userName)).getText().toString()));
        click(again.findViewById(R.id.btn_go));
        waitForToast("已申请, 请等待对方同意");
        assertEquals(1, backend.table("affinityApplies").size());
    }
}
