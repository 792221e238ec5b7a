/*
 * Robolectric tests of goods details and of the deposit that takes an order. The first test reads
 * the shipper's details, calls the contact, opens the shipper's page, and pays a deposit with the
 * pay password, checking that both balances and the goods record change. Another test covers the
 * refusals for a wrong password, a short balance and one's own goods. A third withdraws published
 * goods, refunds a held deposit and deletes history rows. Balances are read straight from the
 * backend's users table before and after each step, and payments go through PayGoodsActivity,
 * whose password dialog enterPayPassword fills.
 */
package gcl.lanlin.fuloil.ui.goods;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import gcl.lanlin.fuloil.AppTest;
import gcl.lanlin.fuloil.R;
import gcl.lanlin.fuloil.utils.PreferencesUtils;

public class GoodsDetailsTest extends AppTest {

    /**
     * Signs in and stores the pay password under paypwd; the deposit and refund steps type this
     * same password.
     */
    private static void signInWithPayPassword() {
        signIn("13800000001");
        PreferencesUtils.putString(context(), "paypwd", "123456");
    }

    /**
     * Reads the balance from the backend's users row with the given id, so money moves are checked
     * without any screen.
     */
    private static double money(int userId) {
        return backend.find("users", userId).get("money").getAsDouble();
    }

    /** Types the pay password into the dialog that asks for it. */
    private static void enterPayPassword(String pwd) {
        // The password dialog is the latest one shown after pay is tapped; no confirm button is
        // tapped after the text is set.
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.et_security_pwd)).setText(pwd);
    }

    /**
     * Builds the pay screen from the given intent, types the amount and taps pay; the caller then
     * enters the password.
     */
    private static PayGoodsActivity pay(Intent intent, String money) {
        PayGoodsActivity pay = Robolectric.buildActivity(PayGoodsActivity.class, intent).setup().get();
        ((EditText) pay.findViewById(R.id.et_money)).setText(money);
        click(pay.findViewById(R.id.btn_pay));
        return pay;
    }

    @Test
    public void driverTakesTheOrderByPayingADeposit() {
        signInWithPayPassword();
        GoodsDetails details = Robolectric.buildActivity(GoodsDetails.class, new Intent().putExtra("id", 1)).setup().get();
        // The shipper's name serves as the sign that the details have loaded.
        waitFor(() -> "李老板".equals(details.tv_username.getText().toString()));
        assertEquals("山东省 济南市", details.tv_loadingName.getText().toString());
        assertEquals("普货", details.tv_type.getText().toString());
        assertEquals("13800000051", details.tv_contacts.getText().toString());

        click(details.tv_contacts);
        AlertDialog call = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("13800000051", shadowOf(call).getTitle().toString());
        // The call permission is granted right before the dialog's positive button is tapped,
        // which starts an intent with the contact's tel: URI.
        shadowOf(details.getApplication()).grantPermissions(android.Manifest.permission.CALL_PHONE);
        click(call.getButton(AlertDialog.BUTTON_POSITIVE));
        assertEquals("tel:13800000051", shadowOf(details).getNextStartedActivity().getData().toString());

        // the shipper's page lists what he has published
        click(details.lay_info);
        // The intent started by the info tap builds the shipper page, which lists three published
        // goods.
        ShipperInfoActivity shipperInfo = Robolectric.buildActivity(ShipperInfoActivity.class, shadowOf(details).getNextStartedActivity()).setup().get();
        waitFor(() -> "李老板".equals(shipperInfo.tv_name.getText().toString()));
        assertEquals(3, shipperInfo.recycleview.getChildCount());

        // Balances of the driver, user 1, and the shipper, user 51, before paying.
        double driver = money(1), shipper = money(51);
        click(details.btn_post);
        // The deposit button starts PayGoodsActivity for a result and passes the shipper's number.
        Intent payIntent = shadowOf(details).getNextStartedActivityForResult().intent;
        assertEquals(PayGoodsActivity.class.getName(), payIntent.getComponent().getClassName());
        assertEquals("13800000051", payIntent.getStringExtra("mobile"));
        PayGoodsActivity pay = pay(payIntent, "50");
        enterPayPassword("123456");
        waitForToast("支付成功");
        // A deposit of 50 moves from driver to shipper, and the goods get status 1 and the payer's
        // id.
        assertEquals(driver - 50, money(1), 0.001);
        assertEquals(shipper + 50, money(51), 0.001);
        JsonObject goods = backend.find("goods", 1);
        assertEquals(1, goods.get("status").getAsInt());
        assertEquals(1, goods.get("payUserId").getAsInt());

        // Registers the raw pay sound with the shadow MediaPlayer, with a 100 ms duration, before
        // the result is delivered to the details screen.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("android.resource://" + context().getPackageName() + "/" + R.raw.pay),
                new ShadowMediaPlayer.MediaInfo(100, 0));
        shadowOf(details).receiveResult(payIntent, shadowOf(pay).getResultCode(), shadowOf(pay).getResultIntent());
        // After the paid result comes back, the deposit button is off.
        assertFalse(details.btn_post.isEnabled());
    }

    @Test
    public void depositNeedsTheRightPasswordEnoughMoneyAndSomeoneElsesGoods() {
        signInWithPayPassword();
        double before = money(1);
        Intent intent = new Intent().putExtra("id", 2).putExtra("mobile", "13800000051").putExtra("type", "1");
        // Three tries on one intent: a wrong password, an amount above the balance, and goods id
        // 5, which belong to the signed-in user.
        pay(intent, "50");
        enterPayPassword("654321");
        waitForToast("密码错误");
        pay(intent, "9999");
        enterPayPassword("123456");
        waitForToast("余额不足");
        pay(intent.putExtra("id", 5), "50");
        enterPayPassword("123456");
        waitForToast("不能给自己支付定金");
        // None of the refused payments changed the balance or goods 2's status.
        assertEquals(before, money(1), 0.001);
        assertEquals(0, backend.find("goods", 2).get("status").getAsInt());

        // on one's own goods the deposit button is off
        GoodsDetails own = Robolectric.buildActivity(GoodsDetails.class, new Intent().putExtra("id", 5)).setup().get();
        waitFor(() -> "张师傅".equals(own.tv_username.getText().toString()));
        assertFalse(own.btn_post.isEnabled());
    }

    /** The rows of FindGoodsActivity's list (row 0 is the refresh header). */
    private static View row(FindGoodsActivity activity, int i) {
        // Offsets by one for the header and reads a laid-out child, so the row must be on screen.
        return ((ViewGroup) activity.recycleview).getChildAt(i + 1);
    }

    @Test
    public void ownerWithdrawsGoodsRefundsTheDepositAndDeletesHistory() {
        signInWithPayPassword();
        double owner = money(1), driver = money(52);
        ActivityController<FindGoodsActivity> screen = Robolectric.buildActivity(FindGoodsActivity.class).setup();
        FindGoodsActivity activity = screen.get();
        waitFor(() -> activity.recycleview.getChildCount() > 1); // the published goods first
        // The in-progress tab is expected to hold two children, the header and one row.
        click(activity.findViewById(R.id.rb_goodsing));
        waitFor(() -> activity.recycleview.getChildCount() == 2);
        assertTrue(row(activity, 0).findViewById(R.id.bt_del).isShown());
        // Withdrawing sets goods 4 to status 2 and removes its row from this tab.
        click(row(activity, 0).findViewById(R.id.bt_del));
        waitForToast("删除成功！");
        assertEquals(2, backend.find("goods", 4).get("status").getAsInt());
        waitFor(() -> activity.recycleview.getChildCount() == 1);

        click(activity.findViewById(R.id.rb_history));
        // History holds two rows: the withdrawn goods and goods 5, which still hold a deposit of
        // 100.
        waitFor(() -> activity.recycleview.getChildCount() == 3);
        assertEquals("状态：已撤单", ((TextView) row(activity, 0).findViewById(R.id.tv_status)).getText().toString());
        TextView refund = row(activity, 1).findViewById(R.id.bt_edit1);
        assertEquals("状态：已收王师傅定金100.00元", ((TextView) row(activity, 1).findViewById(R.id.tv_status)).getText().toString());
        assertEquals("退还定金", refund.getText().toString());
        assertTrue(refund.isShown());
        // goods that still hold a deposit stay, and the screen says why
        click(row(activity, 1).findViewById(R.id.bt_del_goods));
        waitForToast("请先退还定金");
        assertTrue(backend.find("goods", 5) != null);
        // The refund asks for the pay password, then for a confirmation. Then 100 moves from
        // owner, user 1, back to driver, user 52, and the goods' frontMoney drops to 0.
        click(refund);
        enterPayPassword("123456");
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        click(confirm.getButton(AlertDialog.BUTTON_POSITIVE));
        waitForToast("退还成功！");
        assertEquals(owner - 100, money(1), 0.001);
        assertEquals(driver + 100, money(52), 0.001);
        assertEquals(0, backend.find("goods", 5).get("frontMoney").getAsDouble(), 0.001);

        // Once refunded, the row's button reads 重新发货 instead of 退还定金.
        waitFor(() -> "重新发货".equals(((TextView) row(activity, 1).findViewById(R.id.bt_edit1)).getText().toString()));
        // Deleting the withdrawn history row removes goods 4 from the backend, whereas withdrawing
        // only changed its status.
        click(row(activity, 0).findViewById(R.id.bt_del_goods));
        waitForToast("删除成功！");
        assertNull(backend.find("goods", 4));
        waitFor(() -> activity.recycleview.getChildCount() == 2);
        screen.destroy();
    }
}
