/*
 * Covers the login and account screens: sign-in, registration, password recovery and the
 * driver-licence photo upload. `login` fills the phone and password fields and taps the button,
 * then returns the screen whether the sign-in worked or not. `waitForMain` waits for that screen
 * to start the next activity and consumes the intent, so one screen can be checked only once. The
 * SMS-code tests read the code the backend generated through `Backend.lastCode`.
 */
package gcl.lanlin.fuloil.ui.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.widget.EditText;
import android.widget.PopupWindow;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

import backend.Backend;
import gcl.lanlin.fuloil.AppTest;
import gcl.lanlin.fuloil.MainActivity;
import gcl.lanlin.fuloil.R;
import gcl.lanlin.fuloil.ui.home.DriverPicActivity;
import gcl.lanlin.fuloil.ui.mine.FindPasswordActivity;
import gcl.lanlin.fuloil.utils.SharePreferencesUtils;

public class SignInTest extends AppTest {

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** Signs in through LoginActivity; returns the screen, which has started MainActivity on success. */
    private static LoginActivity login(String phone, String password) {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(activity, R.id.et_userName, phone);
        type(activity, R.id.et_passWord, password);
        click(activity.findViewById(R.id.btn_login));
        return activity;
    }

    private static void waitForMain(Activity activity) {
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        // Using `getNextStartedActivity` removes the intent, so a later check on the same screen
        // will not see it again.
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void signInStoresTheTokenAndOpensMain() {
        waitForMain(login("13800000001", "123456"));
        JsonObject user = backend.find("users", 1);
        // The stored token must be the same one the backend holds for user 1, and the password is
        // also saved as the pay password.
        assertEquals(user.get("accessToken").getAsString(), SharePreferencesUtils.get(context(), "accessToken", ""));
        assertEquals("1", SharePreferencesUtils.get(context(), "userId", ""));
        assertEquals("123456", SharePreferencesUtils.get(context(), "payPassWord", ""));
        assertEquals("13800000001", SharePreferencesUtils.get(context(), "phone", ""));
    }

    @Test
    public void signInRefusesAnEmptyPhoneAndAWrongPassword() {
        login("", "123456");
        // The empty phone is refused without a server call, so the toast is read at once instead
        // of waited for.
        assertEquals("手机号不能为空", ShadowToast.getTextOfLatestToast());
        LoginActivity activity = login("13800000001", "wrong");
        waitForToast("手机号或密码错误");
        // After a wrong password, no activity may have been started.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void registeredUserCanSignIn() {
        RegisterActivity activity = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        type(activity, R.id.et_personPhone, "13900000002");
        click(activity.findViewById(R.id.tv_getPersonCode));
        // Typing the code only works once the backend has recorded the code it sent for this
        // number.
        waitFor(() -> Backend.lastCode("13900000002") != null);
        type(activity, R.id.et_personCode, Backend.lastCode("13900000002"));
        type(activity, R.id.et_personPassWord1, "pass99");
        type(activity, R.id.et_personPassWord2, "pass99");
        // The ID-card name field takes the person's name, and the next field takes the 18-digit ID
        // number.
        type(activity, R.id.et_personIDCard, "李四");
        type(activity, R.id.et_personIDNumber, "410101199001011234");
        click(activity.findViewById(R.id.btn_registerGo));
        waitForToast("注册成功");
        waitForMain(login("13900000002", "pass99"));
    }

    @Test
    public void recoveredPasswordReplacesTheOldOne() {
        FindPasswordActivity activity = Robolectric.buildActivity(FindPasswordActivity.class).setup().get();
        type(activity, R.id.et_phone, "13800000001");
        // The code sent earlier is captured so that the wait below needs a new code; if there was
        // none, any non-null code is enough.
        String earlier = Backend.lastCode("13800000001");
        click(activity.findViewById(R.id.tv_getCode));
        waitFor(() -> Backend.lastCode("13800000001") != null && !Backend.lastCode("13800000001").equals(earlier));
        type(activity, R.id.et_code, Backend.lastCode("13800000001"));
        type(activity, R.id.et_newPassWord1, "newpass");
        type(activity, R.id.et_newPassWord2, "newpass");
        click(activity.findViewById(R.id.btn_submit));
        waitForToast("密码修改成功");
        waitForMain(login("13800000001", "newpass"));
        // The old password must now fail.
        login("13800000001", "123456");
        waitForToast("手机号或密码错误");
        // The backend user row is set back to the original password, so sign-ins that use `123456`
        // keep working afterward.
        backend.find("users", 1).addProperty("password", "123456");
    }

    @Test
    public void driverLicencePhotoIsUploadedAndReturned() throws Exception {
        // A four-byte file in the cache directory is enough, because the test only checks that
        // some file is uploaded and stored.
        File photo = new File(context().getCacheDir(), "licence.jpg");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            out.write(new byte[]{1, 2, 3, 4});
        }
        // External storage is marked as mounted before the screen is built.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        DriverPicActivity activity = Robolectric.buildActivity(DriverPicActivity.class).setup().get();
        click(activity.findViewById(R.id.ll_driverPic));
        // The popup is only reachable through the activity's private field, so it is read with
        // reflection.
        java.lang.reflect.Field field = DriverPicActivity.class.getDeclaredField("dimPopupWindow");
        field.setAccessible(true);
        PopupWindow popup = (PopupWindow) field.get(activity);
        click(popup.getContentView().findViewById(R.id.bt_select_from_photo));
        // Choosing "from photo" must start a `GET_CONTENT` request for a result; the file's URI is
        // then returned as if picked.
        Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        waitFor(() -> !backend.uploadsEmpty());
        // The upload must be stored and the progress dialog closed before OK is tapped, or the
        // result would lack the URL.
        waitFor(() -> !activity.dialog.isShowing());
        click(activity.findViewById(R.id.btn_ok));
        assertEquals(88, shadowOf(activity).getResultCode());
        String url = shadowOf(activity).getResultIntent().getStringExtra("driverUrl");
        // The returned `driverUrl` must point to an upload the backend actually holds.
        assertNotNull(backend.upload(url));
    }
}
