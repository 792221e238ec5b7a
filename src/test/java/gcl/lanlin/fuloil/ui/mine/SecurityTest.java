/*
 * Robolectric tests drive the account-security screens against the test backend, signing in,
 * building each activity with open, filling fields with type or pressing the on-screen number pad
 * with keys, then waiting for the expected toast or started activity. Multi-screen flows are
 * chained by taking the Intent one screen started (next) and building the following activity from
 * it, because Robolectric records started activities but does not launch them. The user JsonObject
 * returned by signIn is read after each step to see what the backend stored, and the finally
 * blocks put back the fields a test changed so later tests start from the same user.
 */
package gcl.lanlin.fuloil.ui.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.JsonObject;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.FileOutputStream;

import backend.Backend;
import gcl.lanlin.fuloil.AppTest;
import gcl.lanlin.fuloil.R;
import gcl.lanlin.fuloil.sever.Finish1Event;
import gcl.lanlin.fuloil.ui.login.LoginActivity;
import gcl.lanlin.fuloil.utils.PreferencesUtils;
import gcl.lanlin.fuloil.utils.SharePreferencesUtils;

public class SecurityTest extends AppTest {

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** Presses the keys of the screen's number keyboard. */
    private static void keys(Activity activity, String digits) {
        // Each digit is matched by scanning every Button in every row of the R.id.k_pay container
        // and clicking the one whose label equals it, so the keyboard must be exactly two levels
        // deep with only Buttons in the rows; a digit with no matching label is skipped silently.
        // For "123456" six clicks are made, one per character, in order.
        ViewGroup keyboard = activity.findViewById(R.id.k_pay);
        for (char c : digits.toCharArray()) {
            for (int r = 0; r < keyboard.getChildCount(); r++) {
                ViewGroup row = (ViewGroup) keyboard.getChildAt(r);
                for (int k = 0; k < row.getChildCount(); k++) {
                    if (((Button) row.getChildAt(k)).getText().toString().equals(String.valueOf(c))) {
                        click(row.getChildAt(k));
                    }
                }
            }
        }
    }

    /**
     * Clicks the positive button of the most recently shown AlertDialog, so call it right after
     * the action that opens the dialog, or it acts on an older one.
     */
    private static void confirm() {
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    /**
     * Waits until the activity has recorded a started Intent, then takes it off the queue with
     * getNextStartedActivity (peek only looks), so the following call sees the next one.
     */
    private static Intent next(Activity activity) {
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        return shadowOf(activity).getNextStartedActivity();
    }

    /**
     * setup() runs create, start, resume and visible, so the views and anything loaded in onCreate
     * or onResume exist before the test touches them.
     */
    private static <T extends Activity> T open(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    @Test
    public void signOutDropsTheTokenAndOpensLogin() {
        JsonObject user = signIn("13800000001");
        SecurityActivity activity = open(SecurityActivity.class, null);
        // items and screens are parallel arrays: index i of one must match index i of the other,
        // and each menu row is checked to start its own screen before sign-out.
        int[] items = {R.id.tv_changePhone, R.id.tv_realName, R.id.tv_payPassword, R.id.tv_password};
        Class<?>[] screens = {ChangePhoneActivity.class, RealNameActivity.class, ForgetPayActivity.class, ModifyActivity.class};
        for (int i = 0; i < items.length; i++) {
            click(activity.findViewById(items[i]));
            // next consumes the Intent, so each loop pass sees only the screen started by its own
            // click.
            assertEquals(screens[i].getName(), next(activity).getComponent().getClassName());
        }
        click(activity.findViewById(R.id.tv_signOut));
        confirm();
        Intent login = next(activity);
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        assertEquals(3, login.getIntExtra("finshtype", 0));
        // The default "x" makes this meaningful: it passes only if the key was written as an empty
        // string, not merely left absent.
        assertEquals("", SharePreferencesUtils.get(context(), "accessToken", "x"));
        // Sign-out must also drop the token from the backend's stored user, not just from the
        // device.
        assertFalse(user.has("accessToken"));
        // signing in again (LoginActivity posts Finish1Event) closes the screen
        EventBus.getDefault().post(new Finish1Event("1"));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void signOutWithAStaleTokenAsksToSignInAgain() {
        // No signIn here, so this stale value is the only token the screen can send, simulating an
        // expired session.
        SharePreferencesUtils.put(context(), "accessToken", "stale");
        SecurityActivity activity = open(SecurityActivity.class, null);
        click(activity.findViewById(R.id.tv_signOut));
        confirm();
        // Toast meaning "login has expired, please sign in again".
        waitForToast("登录已失效,请重新登录");
        // A null here shows the expired-session path starts no screen at all, not even login.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void phoneNumberChangesWithTheSmsCode() {
        JsonObject user = signIn("13800000001");
        // The finally block restores the phone so other tests that sign in as 13800000001 still
        // find this user.
        try {
            ChangePhoneActivity activity = open(ChangePhoneActivity.class, null);
            type(activity, R.id.et_phone, "13800000001");
            click(activity.findViewById(R.id.tv_getCode));
            // Requesting a code shows a progress dialog; waiting for it to close means the code
            // was issued before Backend.lastCode reads it.
            waitFor(() -> !activity.dialog.isShowing());
            // Ten digits, one short of a mobile number, so the format check fails (phone number
            // format error) even though the code is right.
            type(activity, R.id.et_newPhone, "1380000000");
            type(activity, R.id.et_code, Backend.lastCode("13800000001"));
            click(activity.findViewById(R.id.btn_submit));
            waitForToast("手机号格式错误");
            type(activity, R.id.et_newPhone, "13800000009");
            // A wrong code with a valid number reaches the code check (wrong verification code).
            type(activity, R.id.et_code, "000000");
            click(activity.findViewById(R.id.btn_submit));
            waitForToast("验证码错误");
            type(activity, R.id.et_code, Backend.lastCode("13800000001"));
            click(activity.findViewById(R.id.btn_submit));
            // On success both the backend record and the local "phone" preference hold the new
            // number, and the screen finishes.
            waitForToast("手机号修改成功");
            assertEquals("13800000009", user.get("phone").getAsString());
            assertEquals("13800000009", SharePreferencesUtils.get(context(), "phone", ""));
            assertTrue(activity.isFinishing());
        } finally {
            user.addProperty("phone", "13800000001");
        }
    }

    @Test
    public void loginPasswordChangeChecksTheOldOne() {
        JsonObject user = signIn("13800000001");
        try {
            ModifyActivity activity = open(ModifyActivity.class, null);
            type(activity, R.id.et_passWord, "123456");
            type(activity, R.id.et_newPassWord1, "abc123");
            // The new passwords differ only in the last character, so the mismatch toast comes
            // first while the old password is still right.
            type(activity, R.id.et_newPassWord2, "abc124");
            click(activity.findViewById(R.id.btn_submit));
            waitForToast("两次密码输入不一致");
            // Matching new passwords with a wrong old one are rejected by the backend (original
            // password wrong), and the stored password must stay 123456.
            type(activity, R.id.et_passWord, "wrong");
            type(activity, R.id.et_newPassWord2, "abc123");
            click(activity.findViewById(R.id.btn_submit));
            waitForToast("原密码错误");
            assertEquals("123456", user.get("password").getAsString());
            type(activity, R.id.et_passWord, "123456");
            click(activity.findViewById(R.id.btn_submit));
            waitForToast("密码修改成功");
            assertEquals("abc123", user.get("password").getAsString());
        } finally {
            user.addProperty("password", "123456");
        }
    }

    @Test
    public void payPasswordIsSetWithTheSmsCode() {
        JsonObject user = signIn("13800000001");
        try {
            ForgetPayActivity activity = open(ForgetPayActivity.class, null);
            // The screen shows the signed-in user's phone after the label meaning "phone number:".
            assertEquals("手机号码:13800000001", ((TextView) activity.findViewById(R.id.tv_phone)).getText().toString());
            click(activity.findViewById(R.id.tv_getCode));
            waitFor(() -> !activity.dialog.isShowing());
            type(activity, R.id.et_code, Backend.lastCode("13800000001"));
            // With the code right and both entries equal but only five digits long, the six-digit
            // rule fires; together with the next two cases this shows the order of checks: length,
            // then match, then code.
            type(activity, R.id.et_newPassWord1, "65432");
            type(activity, R.id.et_newPassWord2, "65432");
            click(activity.findViewById(R.id.btn_submit));
            waitForToast("密码必须为六位数字组合");
            type(activity, R.id.et_newPassWord1, "654321");
            type(activity, R.id.et_newPassWord2, "654320");
            click(activity.findViewById(R.id.btn_submit));
            waitForToast("两次密码输入不一致");
            type(activity, R.id.et_newPassWord2, "654321");
            type(activity, R.id.et_code, "000000");
            click(activity.findViewById(R.id.btn_submit));
            waitForToast("验证码错误");
            type(activity, R.id.et_code, Backend.lastCode("13800000001"));
            click(activity.findViewById(R.id.btn_submit));
            waitForToast("密码修改成功");
            assertEquals("654321", user.get("payPassword").getAsString());
            // both keys the pay screens and PayPasswordActivity read
            assertEquals("654321", PreferencesUtils.getString(context(), "paypwd"));
            assertEquals("654321", SharePreferencesUtils.get(context(), "payPassWord", ""));
        } finally {
            user.addProperty("payPassword", "123456");
        }
    }

    @Test
    public void payPasswordChangesInTwoSteps() {
        JsonObject user = signIn("13800000001");
        try {
            // The first step checks the current pay password on the number pad; 111111 is wrong
            // and the status line asks for the correct pay password, while 123456, the value the
            // finally blocks restore, passes.
            PayPasswordActivity check = open(PayPasswordActivity.class, null);
            keys(check, "111111");
            assertEquals("请输入正确的支付密码", ((TextView) check.findViewById(R.id.tv_status)).getText().toString());
            // The test relies on the pad starting a fresh entry after a failed six-digit attempt.
            keys(check, "123456");
            Intent step1 = next(check);
            // changeFlag "Password" marks the change path; the forgotten-password flow below sends
            // "forget" to the same NewPayPasswordActivity.
            assertEquals("Password", step1.getStringExtra("changeFlag"));
            NewPayPasswordActivity first = open(NewPayPasswordActivity.class, step1);
            keys(first, "246810");
            NewPayPassword2Activity second = open(NewPayPassword2Activity.class, next(first));
            // A different confirmation gives the mismatch toast, and the same screen then accepts
            // the matching entry.
            keys(second, "246811");
            waitForToast("两次密码输入不一致");
            keys(second, "246810");
            waitForToast("新支付密码已保存");
            assertEquals("246810", user.get("payPassword").getAsString());
            assertEquals("246810", PreferencesUtils.getString(context(), "paypwd"));
            assertTrue(second.isFinishing());
        } finally {
            user.addProperty("payPassword", "123456");
        }
    }

    @Test
    public void forgottenPayPasswordIsReplacedWithTheSmsCode() {
        JsonObject user = signIn("13800000001");
        try {
            ForgetActivity forget = open(ForgetActivity.class, null);
            // ForgetActivity requests the SMS code when it opens, so the test only waits for the
            // progress dialog to close.
            waitFor(() -> !forget.dialog.isShowing());
            String code = Backend.lastCode("13800000001");
            // Picks six digits sure to differ from the real code: 999999, or 999998 when the code
            // is itself 999999.
            keys(forget, code.equals("999999") ? "999998" : "999999");
            waitForToast("验证码错误");
            keys(forget, code);
            Intent step1 = next(forget);
            assertEquals("forget", step1.getStringExtra("changeFlag"));
            NewPayPasswordActivity first = open(NewPayPasswordActivity.class, step1);
            keys(first, "135790");
            NewPayPassword2Activity second = open(NewPayPassword2Activity.class, next(first));
            keys(second, "135790");
            waitForToast("新支付密码已保存");
            assertEquals("135790", user.get("payPassword").getAsString());
            assertEquals("135790", SharePreferencesUtils.get(context(), "payPassWord", ""));
        } finally {
            user.addProperty("payPassword", "123456");
        }
    }

    @Test
    public void realNameShowsTheStoredDetailsUploadsThePhotoAndSaves() throws Exception {
        JsonObject user = signIn("13800000001");
        // A deep copy snapshots every field, so the finally block can restore all of them; fields
        // first added during the test are not removed.
        JsonObject saved = user.deepCopy();
        try {
            RealNameActivity activity = open(RealNameActivity.class, null);
            // Waits until the stored name and ID number have loaded from the backend into the
            // fields.
            waitFor(() -> "张师傅".equals(((EditText) activity.findViewById(R.id.et_name)).getText().toString()));
            assertEquals("410101198001011234", ((EditText) activity.findViewById(R.id.et_idCard)).getText().toString());
            // Three bytes are written so the upload can later be checked by its length of 3.
            File photo = new File(context().getCacheDir(), "car.jpg");
            try (FileOutputStream out = new FileOutputStream(photo)) {
                out.write(new byte[]{5, 6, 7});
            }
            ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
            click(activity.findViewById(R.id.ll_driverPic));
            // Clicking the photo area opens a popup, whose "select from album" button starts the
            // picker for a result.
            PopupWindow popup = shadowOf(activity.getApplication()).getLatestPopupWindow();
            click(popup.getContentView().findViewById(R.id.bt_select_from_photo));
            Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
            // Feeds back a file Uri as a gallery would, which starts the upload.
            shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
            waitFor(() -> !backend.uploadsEmpty() && !activity.dialog.isShowing());
            // Latin letters fail the Chinese-name rule.
            type(activity, R.id.et_name, "Li");
            click(activity.findViewById(R.id.btn_submit));
            waitForToast("请输入正确的中文名字");
            type(activity, R.id.et_name, "李四");
            // This number and the accepted one below differ only in the final character; by the
            // weighted check-digit rule for 18-digit ID numbers, the sum is 147, 147 mod 11 is 4,
            // and 4 maps to 8, so only the one ending in 8 passes.
            type(activity, R.id.et_idCard, "410101199001011234");
            click(activity.findViewById(R.id.btn_submit));
            waitForToast("请输入正确的身份证号码");
            type(activity, R.id.et_idCard, "410101199001011238");
            type(activity, R.id.et_idCar, "豫B54321");
            click(activity.findViewById(R.id.btn_submit));
            // Submitting opens a confirmation dialog that must be accepted before anything is
            // sent.
            confirm();
            waitForToast("实名认证已完成");
            assertEquals("李四", user.get("idName").getAsString());
            assertEquals("410101199001011238", user.get("idCard").getAsString());
            assertEquals("豫B54321", user.get("carCode").getAsString());
            // The stored carImg names the uploaded file, whose 3 bytes match the photo written
            // above.
            assertEquals(3, backend.upload(user.get("carImg").getAsString()).length);
            // sent again without picking a photo, the saved one stays
            String carImg = user.get("carImg").getAsString();
            // Clears earlier toasts so the first success toast cannot satisfy the next
            // waitForToast.
            org.robolectric.shadows.ShadowToast.reset();
            RealNameActivity again = open(RealNameActivity.class, null);
            waitFor(() -> "李四".equals(((EditText) again.findViewById(R.id.et_name)).getText().toString()));
            click(again.findViewById(R.id.btn_submit));
            confirm();
            waitForToast("实名认证已完成");
            // Submitting without picking a new photo keeps the saved image reference unchanged.
            assertEquals(carImg, user.get("carImg").getAsString());
        } finally {
            // Writes back every saved field, undoing the name, ID, plate and image changes.
            for (String key : saved.keySet()) user.add(key, saved.get(key));
        }
    }
}
