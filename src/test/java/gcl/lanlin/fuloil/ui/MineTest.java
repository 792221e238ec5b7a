/*
 * Exercises the 我的 tab of MainActivity against the backend. Each test signs a user in and opens
 * the tab, then checks one area. These are the profile numbers, the avatar upload, pull-to-refresh
 * and reload on tab return, every menu entry's target screen, sharing and the hotline dialog, and
 * the sign-in prompts. Several tests edit the user record returned by signIn and reset some of the
 * changed fields before returning. openMine and text are the shared helpers.
 */
package gcl.lanlin.fuloil.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.shareboard.SnsPlatform;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import gcl.lanlin.fuloil.AppTest;
import gcl.lanlin.fuloil.MainActivity;
import gcl.lanlin.fuloil.R;
import gcl.lanlin.fuloil.ui.extension.ExtensionActivity;
import gcl.lanlin.fuloil.ui.home.ExtractActivity;
import gcl.lanlin.fuloil.ui.login.LoginActivity;
import gcl.lanlin.fuloil.ui.mine.AboutUsActivity;
import gcl.lanlin.fuloil.ui.mine.AffinityListActivity;
import gcl.lanlin.fuloil.ui.mine.BonusListActivity;
import gcl.lanlin.fuloil.ui.mine.CarActivity;
import gcl.lanlin.fuloil.ui.mine.FollowActivity;
import gcl.lanlin.fuloil.ui.mine.InvitationActivity;
import gcl.lanlin.fuloil.ui.mine.MyAssetsActivity;
import gcl.lanlin.fuloil.ui.mine.MyFriendsListActivity;
import gcl.lanlin.fuloil.ui.mine.MyLinesActivity;
import gcl.lanlin.fuloil.ui.mine.MyOrderActivity;
import gcl.lanlin.fuloil.ui.mine.PrivacyActivity;
import gcl.lanlin.fuloil.ui.mine.SecurityActivity;
import gcl.lanlin.fuloil.ui.mine.TransactionActivity;
import gcl.lanlin.fuloil.ui.mine.UserXieYiActivity;
import gcl.lanlin.fuloil.ui.shopping.AddressActivity;

public class MineTest extends AppTest {

    /** MainActivity with the 我的 tab chosen; waits until the profile has loaded when signed in. */
    private static MainActivity openMine(boolean signedIn) {
        // Granting storage and camera up front keeps a permission request from interrupting
        // signed-in runs; signed-out runs leave them ungranted, which the last test relies on.
        if (signedIn) {
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        }
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main.findViewById(R.id.rb_mine));
        // The tab counts as ready once the user name text is non-empty.
        if (signedIn) waitFor(() -> text(main, R.id.tv_userName).length() > 0);
        return main;
    }

    private static String text(Activity activity, int id) {
        // Throws ClassCastException if the id is not a TextView.
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void profileShowsNameBalanceAndCardsFromTheServer() {
        JsonObject user = signIn("13800000001");
        // The balance shown is money minus frozenMoney with two decimals: 500 - 120.5 gives
        // 379.50.
        user.addProperty("money", 500);
        user.addProperty("frozenMoney", 120.5);
        int cards = 0;
        // Counts user 1's cards in the backend table, so the expected count follows whatever the
        // backend holds.
        for (com.google.gson.JsonElement card : backend.table("bankCards")) {
            if (card.getAsJsonObject().get("userId").getAsInt() == 1) cards++;
        }
        MainActivity main = openMine(true);
        assertEquals("张师傅", text(main, R.id.tv_userName));
        assertEquals("379.50", text(main, R.id.tv_balance));
        assertEquals(String.valueOf(cards), text(main, R.id.tv_bankCard));
        // Drops the frozen amount again so later tests see a balance equal to money.
        user.remove("frozenMoney");
    }

    @Test
    public void newAvatarIsUploadedSavedAndShownFromTheServer() throws Exception {
        // With no userLogo present, the later has check passes only once the upload has stored a
        // new one.
        signIn("13800000001").remove("userLogo");
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        File photo = new File(context().getCacheDir(), "me.png");
        // An 8 x 8 PNG from png() is the file the picker returns.
        try (FileOutputStream out = new FileOutputStream(photo)) {
            out.write(png());
        }
        MainActivity main = openMine(true);
        click(main.findViewById(R.id.iv_title));
        PopupWindow popup = shadowOf(main.getApplication()).getLatestPopupWindow();
        click(popup.getContentView().findViewById(R.id.bt_select_from_photo));
        // The popup's gallery button starts a GET_CONTENT request for a result, which is answered
        // below with the file URI.
        Intent pick = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        shadowOf(main).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        waitFor(() -> backend.find("users", 1).has("userLogo"));
        // The stored logo name must resolve to a file the backend actually received.
        assertNotNull(backend.upload(backend.find("users", 1).get("userLogo").getAsString()));
        // A freshly opened tab must load the avatar from the server, so its drawable moves off the
        // default mrtx resource.
        ImageView avatar = openMine(true).findViewById(R.id.iv_title);
        waitFor(() -> shadowOf(avatar.getDrawable()).getCreatedFromResId() != R.drawable.mrtx);
    }

    @Test
    public void pullToRefreshAndReturningToTheTabReloadTheProfile() {
        JsonObject user = signIn("13800000001");
        user.addProperty("money", 500);
        MainActivity main = openMine(true);
        assertEquals("500.00", text(main, R.id.tv_balance));
        user.addProperty("money", 420);
        // the home tab has a "ptr" too: take the one around this tab's views
        View ptr = main.findViewById(R.id.tv_balance);
        while (!(ptr instanceof SwipeRefreshLayout)) ptr = (View) ptr.getParent();
        long t = SystemClock.uptimeMillis();
        // The pull is 200 dp in pixels, e.g. 400 px at density 2, sent as down, a half-way move, a
        // full move and up, all with one timestamp.
        float pull = 200 * main.getResources().getDisplayMetrics().density;
        ptr.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
        ptr.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 10, 10 + pull / 2, 0));
        ptr.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 10, 10 + pull, 0));
        ptr.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 10, 10 + pull, 0));
        // One second of looper time lets the refresh gesture finish and its reload start.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        waitFor(() -> "420.00".equals(text(main, R.id.tv_balance)));
        user.addProperty("money", 300);
        // Leaving and reselecting the tab reloads the profile, so the new 300 shows without a
        // pull.
        click(main.findViewById(R.id.rb_home));
        click(main.findViewById(R.id.rb_mine));
        waitFor(() -> "300.00".equals(text(main, R.id.tv_balance)));
        // Puts money back to 500 for later tests.
        user.addProperty("money", 500);
    }

    @Test
    public void everyMenuEntryOpensItsScreen() {
        signIn("13800000001");
        MainActivity main = openMine(true);
        // Each row pairs a menu view id with the activity its click must start; help and about
        // both open AboutUsActivity and differ only by the flag extra.
        Object[][] entries = {
                {R.id.tv_myAssets, MyAssetsActivity.class}, {R.id.tv_bonus, BonusListActivity.class},
                {R.id.tv_relation, AffinityListActivity.class}, {R.id.tv_follow, FollowActivity.class},
                {R.id.tv_transaction, TransactionActivity.class}, {R.id.tv_myCars, CarActivity.class},
                {R.id.tv_myorder, MyOrderActivity.class}, {R.id.tv_myfriends, MyFriendsListActivity.class},
                {R.id.tv_extension, ExtensionActivity.class}, {R.id.tv_lines, MyLinesActivity.class},
                {R.id.tv_share, InvitationActivity.class}, {R.id.tv_address, AddressActivity.class},
                {R.id.tv_security, SecurityActivity.class}, {R.id.tv_extract, ExtractActivity.class},
                {R.id.tv_help, AboutUsActivity.class}, {R.id.tv_aboutUs, AboutUsActivity.class},
                {R.id.tv_xieyi, UserXieYiActivity.class}, {R.id.tv_privacy, PrivacyActivity.class}};
        for (Object[] entry : entries) {
            click(main.findViewById((Integer) entry[0]));
            // getNextStartedActivity takes the most recent recorded start off the list, so each
            // row reads the intent of its own click.
            Intent next = shadowOf(main).getNextStartedActivity();
            assertEquals(((Class<?>) entry[1]).getName(), next.getComponent().getClassName());
            if ((Integer) entry[0] == R.id.tv_help) assertEquals("使用帮助", next.getStringExtra("flag"));
            if ((Integer) entry[0] == R.id.tv_aboutUs) assertEquals("关于我们", next.getStringExtra("flag"));
        }
    }

    @Test
    public void shareTheAppAndCallTheHotline() {
        signIn("13800000001");
        MainActivity main = openMine(true);
        click(main.findViewById(R.id.tv_carshare));
        // The share board opened by the click is read from ShareAction.lastOpened, and its
        // listener is called directly with a WeChat platform in place of a tap.
        ShareAction board = ShareAction.lastOpened;
        assertEquals(SHARE_MEDIA.WEIXIN, board.displayList[0]);
        SnsPlatform wechat = new SnsPlatform();
        wechat.mShowWord = "微信";
        board.boardListener.onclick(wechat, SHARE_MEDIA.WEIXIN);
        assertEquals(SHARE_MEDIA.WEIXIN, ShareAction.lastShared.platform);
        assertEquals("货车生活", ShareAction.lastShared.media.title);
        // The success toast must follow the share.
        assertEquals("分享成功啦", ShadowToast.getTextOfLatestToast());

        click(main.findViewById(R.id.tv_call));
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        // without the call permission pressing 拨打 opens the dialer on the hotline; with it the hotline is called
        click(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
        Intent dial = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:400-123-4567", dial.getDataString());
        // Granted on the application, so the next click's permission check passes; the dialog has
        // to be opened again.
        shadowOf(main.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        click(main.findViewById(R.id.tv_call));
        click(((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        Intent call = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:400-123-4567", call.getDataString());
    }

    @Test
    public void signInIsAskedWithoutATokenAndWhenTheTokenIsUnknown() {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        MainActivity main = openMine(false);
        // storage and camera are asked for, and asking does not close the app
        assertEquals(19, shadowOf(main).getLastRequestedPermission().requestCode);
        assertEquals(3, shadowOf(main).getLastRequestedPermission().requestedPermissions.length);
        assertFalse(main.isFinishing());
        // The sign-in screen is started for a result, so its cancel can be returned through
        // receiveResult.
        Intent login = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        assertEquals(2, login.getIntExtra("finshtype", 0));
        // backing out of the sign-in screen returns to the home tab
        shadowOf(main).receiveResult(login, Activity.RESULT_CANCELED, null);
        waitFor(() -> ((android.widget.RadioGroup) main.findViewById(R.id.rg_tab)).getCheckedRadioButtonId() == R.id.rb_home);
        // once signed in, the tab shows the profile
        signIn("13800000001");
        click(main.findViewById(R.id.rb_mine));
        waitFor(() -> "张师傅".equals(text(main, R.id.tv_userName)));

        // The backend does not know this token: opening the tab makes the profile request fail,
        // which shows the toast and opens sign-in again.
        gcl.lanlin.fuloil.utils.SharePreferencesUtils.put(context(), "accessToken", "stale");
        MainActivity again = openMine(false);
        waitForToast("登录已失效,请重新登录");
        assertEquals(LoginActivity.class.getName(), shadowOf(again).getNextStartedActivityForResult().intent.getComponent().getClassName());
    }

    /**
     * Encodes an 8 x 8 ARGB bitmap as PNG; the quality 100 is ignored by the lossless PNG encoder.
     */
    private static byte[] png() throws Exception {
        android.graphics.Bitmap bitmap = android.graphics.Bitmap.createBitmap(8, 8, android.graphics.Bitmap.Config.ARGB_8888);
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        bitmap.compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
        return out.toByteArray();
    }
}
