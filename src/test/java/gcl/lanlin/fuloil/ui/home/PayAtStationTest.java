/*
 * Robolectric tests of the money-moving screens: paying at a station, paying a scanned payee,
 * one-tap fuelling, recharging, choosing a payee and the pay codes. Each test drives real
 * activities and passes each started intent to the next screen by hand. It then checks both the
 * views and the shared backend's balances and records. The @Before method signs the payer in,
 * stores the local pay password and resets the three balances the tests move, because the backend
 * outlives single tests. Paying follows one order throughout: tap the go button, type the password
 * into the security dialog, then press the positive button of the alert dialog that follows.
 */
package gcl.lanlin.fuloil.ui.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.ViewGroup;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.zxing.activity.CaptureActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

import gcl.lanlin.fuloil.AppTest;
import gcl.lanlin.fuloil.R;
import gcl.lanlin.fuloil.utils.PreferencesUtils;

public class PayAtStationTest extends AppTest {

    @Before
    public void signInWithPayPassword() {
        signIn("13800000001");
        PreferencesUtils.putString(context(), "paypwd", "123456");
        // Robolectric's ShadowMediaPlayer needs media info for a data source before a player can
        // prepare it; this gives every source a 100 ms duration and no preparation delay, so any
        // MediaPlayer the screens create can prepare during the test.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(100, 0));
        // the backend lives for the whole class: each test starts from the seeded balances
        backend.find("users", 1).addProperty("money", 500.0);
        // User 701 is the cashier of the first test and user 702 the scanned payee of the second;
        // with user 1 at 500, the expected balances below are plain sums and differences.
        backend.find("users", 701).addProperty("money", 0.0);
        backend.find("users", 702).addProperty("money", 100.0);
    }

    /**
     * Reads a balance straight from the backend, so assertions check what the screens committed
     * rather than what they display.
     */
    private static double money(int user) {
        return backend.find("users", user).get("money").getAsDouble();
    }

    /** Types the pay password into the security dialog the screen has just opened. */
    private static void payPassword(String password) {
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.et_security_pwd)).setText(password);
    }

    /**
     * The password must be typed before this: with a wrong one no alert dialog appears at all, as
     * the second test asserts.
     */
    private static void confirm() {
        click(ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE));
    }

    /**
     * Waits with peek so the intent stays queued, then consumes it with getNextStartedActivity and
     * checks which screen it targets.
     */
    private static void waitForStarted(Activity activity, Class<?> screen) {
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        assertEquals(screen.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void payingAStationMovesTheBalanceToItsCashier() {
        // Station 1 with oil type 3; its price list is expected to hold three rows, with row 1
        // showing 6.80.
        Intent open = new Intent(context(), GasStationActivity.class).putExtra("id", 1).putExtra("oilType", 3);
        GasStationActivity station = Robolectric.buildActivity(GasStationActivity.class, open).setup().get();
        ListView prices = station.findViewById(R.id.lv_oilPrice);
        waitFor(() -> prices.getAdapter() != null && prices.getAdapter().getCount() == 3);
        // Adapter getView builds the row off-screen, so the price text can be read without laying
        // the list out.
        TextView price = prices.getAdapter().getView(1, null, prices).findViewById(R.id.tv_price);
        assertEquals("今日油价：￥6.80", price.getText().toString());

        click(station.findViewById(R.id.bt_post));
        // The station screen hands the cashier's phone to the payment screen as userName, and the
        // payment screen loads that payee's name and balance before the amount is entered.
        Intent pay = shadowOf(station).getNextStartedActivity();
        assertEquals("13800000701", pay.getStringExtra("userName"));
        PaymentActivity payment = Robolectric.buildActivity(PaymentActivity.class, pay).setup().get();
        waitFor(() -> "王站长".equals(((TextView) payment.findViewById(R.id.tv_userName)).getText().toString())
                && ((TextView) payment.findViewById(R.id.tv_userMoney)).getText().toString().startsWith("￥"));
        ((EditText) payment.findViewById(R.id.et_payMoney)).setText("100");
        click(payment.findViewById(R.id.btn_go));
        payPassword("123456");
        confirm();

        waitForStarted(payment, PaySuccessActivity.class);
        assertEquals(400.0, money(1), 0.001);
        assertEquals(100.0, money(701), 0.001);
        // the payer's record (before the cashier's 收款) is a 加油 record with the station's name
        JsonObject paid = backend.table("transactions").get(backend.table("transactions").size() - 2).getAsJsonObject();
        assertEquals(5, paid.get("gameState").getAsInt());
        assertEquals("郑州示例加油站", paid.get("stationName").getAsString());
    }

    @Test
    public void scannedPayeeIsPaidOnlyWithTheRightPasswordAndEnoughBalance() {
        // Opened without extras, the payment screen has no payee until the scanner supplies one.
        PaymentActivity payment = Robolectric.buildActivity(PaymentActivity.class).setup().get();
        // The scanner returns this comma-separated payload; its last field is the payee phone that
        // later appears on the balance screen.
        CaptureActivity.setScanResult("APP_USER_KEY,,李师傅,13800000702");
        click(payment.findViewById(R.id.btn_scan));
        Intent scan = shadowOf(payment).getNextStartedActivity();
        Activity scanner = Robolectric.buildActivity(CaptureActivity.class, scan).setup().get();
        // Hands the scanner's result code and intent back to the payment screen as its activity
        // result, which is what makes it start PaymentBalanceActivity.
        shadowOf(payment).receiveResult(scan, shadowOf(scanner).getResultCode(), shadowOf(scanner).getResultIntent());
        waitFor(() -> shadowOf(payment).peekNextStartedActivity() != null);
        Intent balance = shadowOf(payment).getNextStartedActivity();
        assertEquals(PaymentBalanceActivity.class.getName(), balance.getComponent().getClassName());

        PaymentBalanceActivity pay = Robolectric.buildActivity(PaymentBalanceActivity.class, balance).setup().get();
        assertEquals("13800000702", ((TextView) pay.findViewById(R.id.tv_phone)).getText().toString());
        EditText amount = pay.findViewById(R.id.et_payMoney);
        amount.setText("50");
        click(pay.findViewById(R.id.btn_go));
        // A wrong password stops at a toast: no confirmation alert is shown and nothing is paid.
        payPassword("654321");
        waitForToast("密码错误");
        assertNull(ShadowAlertDialog.getLatestAlertDialog());

        // 600 is more than user 1's 500, so even with the right password and confirmation the
        // screen refuses with a toast and the balance stays at 500.
        amount.setText("600");
        click(pay.findViewById(R.id.btn_go));
        payPassword("123456");
        confirm();
        waitForToast("余额不足");
        assertEquals(500.0, money(1), 0.001);

        // typing over the selected amount replaces it
        amount.selectAll();
        // Replacing the whole range edits the existing Editable in place, the way typing over a
        // selection does, rather than resetting it with setText.
        amount.getText().replace(0, amount.length(), "50");
        click(pay.findViewById(R.id.btn_go));
        payPassword("123456");
        confirm();
        waitForStarted(pay, PaySuccessActivity.class);
        // The third attempt succeeds: 500 - 50 = 450 for the payer and 100 + 50 = 150 for user
        // 702.
        assertEquals(450.0, money(1), 0.001);
        assertEquals(150.0, money(702), 0.001);
    }

    @Test
    public void oneTapFuellingOpensTheNearestStationsByKind() {
        // Location permission is granted and a GPS fix is simulated, so the screen has a position
        // to find the nearest stations from.
        shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION);
        android.location.Location here = new android.location.Location(android.location.LocationManager.GPS_PROVIDER);
        here.setLatitude(34.757);
        here.setLongitude(113.628);
        shadowOf((android.location.LocationManager) context().getSystemService(android.content.Context.LOCATION_SERVICE)).simulateLocation(here);
        // Type "2" opens the station-payment variant of the scan screen, which is expected to list
        // three stations.
        PaymentScanActivity scan = Robolectric.buildActivity(PaymentScanActivity.class, new Intent().putExtra("type", "2")).setup().get();
        RecyclerView nearest = scan.findViewById(R.id.recyclerView);
        waitFor(() -> nearest.getChildCount() == 3);
        assertEquals("团油金水站", ((TextView) nearest.getChildAt(0).findViewById(R.id.tv_name)).getText().toString());

        // Each row's pay button opens a different detail activity depending on the station, so the
        // three rows are tapped and checked in turn.
        click(nearest.getChildAt(0).findViewById(R.id.btn_goPay));
        Intent ty = shadowOf(scan).getNextStartedActivity();
        assertEquals(NewOilDetailActivity.class.getName(), ty.getComponent().getClassName());
        assertEquals(2, ty.getIntExtra("id", 0));
        assertEquals(1, ty.getIntExtra("isFollowDetail", 0));
        click(nearest.getChildAt(1).findViewById(R.id.btn_goPay));
        assertEquals(StationDetailActivity.class.getName(), shadowOf(scan).getNextStartedActivity().getComponent().getClassName());
        click(nearest.getChildAt(2).findViewById(R.id.btn_goPay));
        Intent ymm = shadowOf(scan).getNextStartedActivity();
        assertEquals(GasStationActivity.class.getName(), ymm.getComponent().getClassName());
        assertEquals(1, ymm.getIntExtra("isType", 0));
        ViewGroup screen = (ViewGroup) nearest.getParent();
        click(screen.getChildAt(screen.indexOfChild(nearest) + 1)); // 一键加油: the nearest station of that screen
        Intent oneTap = shadowOf(scan).getNextStartedActivity();
        // The one-tap button opens the same screen and id as row 0, the first station listed.
        assertEquals(NewOilDetailActivity.class.getName(), oneTap.getComponent().getClassName());
        assertEquals(2, oneTap.getIntExtra("id", 0));
    }

    @Test
    public void balanceIsShownAgainAfterARecharge() {
        PaymentActivity payment = Robolectric.buildActivity(PaymentActivity.class).setup().get();
        TextView balance = payment.findViewById(R.id.tv_userMoney);
        // The initial balance is shown with a ￥ sign and two decimals.
        waitFor(() -> "￥500.00".equals(balance.getText().toString()));
        click(payment.findViewById(R.id.bt_recharge));
        Intent recharge = shadowOf(payment).getNextStartedActivity();
        assertEquals(1, recharge.getIntExtra("type", 0));
        // The backend changes before the result is delivered, so 800.00 can only appear if the
        // screen fetches the balance again on that result.
        backend.find("users", 1).addProperty("money", 800.0);
        shadowOf(payment).receiveResult(recharge, 86, null);
        waitFor(() -> "￥800.00".equals(balance.getText().toString()));
    }

    @Test
    public void payeeCanBeChosenFromPastTransfers() {
        PhoneSelectActivity select = Robolectric.buildActivity(PhoneSelectActivity.class).setup().get();
        ListView list = select.findViewById(R.id.lv_phone);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() > 0);
        // The picker returns its choice through setResult rather than by starting a screen, so the
        // result code and intent are read from its shadow.
        list.performItemClick(null, 0, 0);
        assertEquals(88, shadowOf(select).getResultCode());
        assertEquals("13800000002", shadowOf(select).getResultIntent().getStringExtra("mobile"));
    }

    @Test
    public void stationPayCodeCarriesThePayerAndSwitchesToThePersonalCode() throws Exception {
        // Type "2" is the station pay code; the same activity with type "1" is the personal code,
        // which the switch below opens.
        Intent open = new Intent(context(), PaymentScan1Activity.class).putExtra("type", "2");
        PaymentScan1Activity code = Robolectric.buildActivity(PaymentScan1Activity.class, open).setup().get();
        TextView wallet = code.findViewById(R.id.tv_wallet);
        waitFor(() -> "￥500.00".equals(wallet.getText().toString()) && "张师傅".equals(((TextView) code.findViewById(R.id.tv_userName)).getText().toString()));
        assertEquals("油站付款专用码", ((TextView) code.findViewById(R.id.tv_mainTitle)).getText().toString());
        // The QR image is decoded back with ZXing: the bitmap's ARGB pixels become an
        // RGBLuminanceSource, HybridBinarizer thresholds it and QRCodeReader reads a payload in
        // the same comma-separated format the scan test feeds in, carrying the signed-in payer.
        android.graphics.Bitmap qr = ((android.graphics.drawable.BitmapDrawable) ((android.widget.ImageView) code.findViewById(R.id.image_content)).getDrawable()).getBitmap();
        int[] pixels = new int[qr.getWidth() * qr.getHeight()];
        qr.getPixels(pixels, 0, qr.getWidth(), 0, 0, qr.getWidth(), qr.getHeight());
        com.google.zxing.BinaryBitmap image = new com.google.zxing.BinaryBitmap(new com.google.zxing.common.HybridBinarizer(
                new com.google.zxing.RGBLuminanceSource(qr.getWidth(), qr.getHeight(), pixels)));
        assertEquals("APP_USER_KEY,,张师傅,13800000001", new com.google.zxing.qrcode.QRCodeReader().decode(image).getText());

        // The switch starts a new PaymentScan1Activity instead of changing this one in place.
        click(code.findViewById(R.id.img_sign3));
        Intent personal = shadowOf(code).getNextStartedActivity();
        assertEquals(PaymentScan1Activity.class.getName(), personal.getComponent().getClassName());
        assertEquals("1", personal.getStringExtra("type"));
    }

    @Test
    public void theServiceLineIsCalledFromBothPersonalCodes() {
        // Both personal-code screens put the service line behind et_phone and a confirmation
        // alert, and each dials its own tel: number, so the two are checked separately.
        Intent personal = new Intent(context(), PaymentScan1Activity.class).putExtra("type", "1");
        PaymentScan1Activity code = Robolectric.buildActivity(PaymentScan1Activity.class, personal).setup().get();
        waitFor(() -> "张师傅".equals(((TextView) code.findViewById(R.id.tv_userName)).getText().toString()));
        click(code.findViewById(R.id.et_phone));
        confirm();
        assertEquals("tel:400-555-0199", shadowOf(code).getNextStartedActivity().getDataString());

        PaymentScanActivity scan = Robolectric.buildActivity(PaymentScanActivity.class, new Intent().putExtra("type", "1")).setup().get();
        waitFor(() -> "张师傅".equals(((TextView) scan.findViewById(R.id.tv_userName)).getText().toString()));
        click(scan.findViewById(R.id.et_phone));
        confirm();
        assertEquals("tel:400-000-0000", shadowOf(scan).getNextStartedActivity().getDataString());
    }
}
