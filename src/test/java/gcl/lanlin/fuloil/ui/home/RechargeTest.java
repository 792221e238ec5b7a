/*
 * Drives the recharge screen through its payment paths and checks the backend afterward. `open`
 * builds the screen and returns it only once the rebate label and the default amount have loaded.
 * Each test then picks an amount and a pay channel and sets the channel's static test flag to
 * "paid" or leaves it unset. It then checks the order rows, the balance on the signed-in user, the
 * last transaction row and which screen opens next.
 */
package gcl.lanlin.fuloil.ui.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.tsy.sdk.pay.alipay.Alipay;
import com.tsy.sdk.pay.weixin.WXPay;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import gcl.lanlin.fuloil.AppTest;
import gcl.lanlin.fuloil.R;
import gcl.lanlin.fuloil.ui.mine.TransactionActivity;

public class RechargeTest extends AppTest {

    private static RechargeActivity open() {
        RechargeActivity a = Robolectric.buildActivity(RechargeActivity.class).setup().get();
        TextView rebate = a.findViewById(R.id.tv_backCommission);
        // Both conditions are needed: the rebate label comes from the server, and the amount field
        // must show its default of 100 before a test relies on it.
        waitFor(() -> "2%充值返利".equals(rebate.getText().toString()) && "100".equals(((TextView) a.findViewById(R.id.tv_payNumber)).getText().toString()));
        return a;
    }

    @Test
    public void unpaidTopUpsLeaveTheBalance() {
        // The returned user object is kept and read again after the payments, so the balance
        // assertions compare it with the value captured here.
        JsonObject user = signIn("13800000001");
        double money = user.get("money").getAsDouble();
        RechargeActivity a = open();
        // No paid flag is set and Alipay is still selected, so the payment comes back as
        // cancelled.
        click(a.findViewById(R.id.btn_goPay));
        waitForToast("支付取消");
        click(a.findViewById(R.id.rb_wx));
        // Clearing the first toast means the second wait has to be met by a new cancellation toast
        // rather than the one already shown.
        ShadowToast.reset();
        click(a.findViewById(R.id.btn_goPay));
        waitForToast("支付取消");
        // Each attempt writes an order row even when it is not paid, so two attempts give two rows
        // and every row must still have `paid` false.
        assertEquals(2, backend.table("rechargeOrders").size());
        assertEquals(money, user.get("money").getAsDouble(), 0.001);
        assertTrue(shadowOf(a).peekNextStartedActivity() == null);
        for (JsonElement e : backend.table("rechargeOrders")) assertEquals(false, e.getAsJsonObject().get("paid").getAsBoolean());
    }

    @Test
    public void aPaidAlipayTopUpAddsTheAmountAndItsRebate() {
        JsonObject user = signIn("13800000001");
        double money = user.get("money").getAsDouble();
        RechargeActivity a = open();
        click(a.findViewById(R.id.tv_payNumber));
        PopupWindow popup = shadowOf(a.getApplication()).getLatestPopupWindow();
        ListView amounts = popup.getContentView().findViewById(R.id.lv_number);
        assertEquals(4, amounts.getCount());
        // Position 2 of the four preset amounts is expected to be 500.
        amounts.performItemClick(null, 2, 2);
        assertEquals("500", ((TextView) a.findViewById(R.id.tv_payNumber)).getText().toString());
        // The flag is static on the SDK class, so the `finally` clears it even when the wait fails
        // and no later test sees a paid result it did not ask for.
        Alipay.setTestResultPaid(true);
        try {
            click(a.findViewById(R.id.btn_goPay));
            waitFor(() -> shadowOf(a).peekNextStartedActivity() != null);
        } finally {
            Alipay.setTestResultPaid(false);
        }
        assertEquals(RechargeSuccessActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        // A top-up of 500 at the 2% rebate adds 500 + 10 = 510.
        assertEquals(money + 510, user.get("money").getAsDouble(), 0.001);
        JsonElement last = backend.table("transactions").get(backend.table("transactions").size() - 1);
        // Recharges are stored with `gameState` 1; the withdrawal test expects 2 for its rows.
        assertEquals(1, last.getAsJsonObject().get("gameState").getAsInt());
        assertEquals(10.0, last.getAsJsonObject().get("rebateMoney").getAsDouble(), 0.001);

        // The success screen is built on its own, without the intent that opened it, only to check
        // where its order button leads.
        RechargeSuccessActivity done = Robolectric.buildActivity(RechargeSuccessActivity.class).setup().get();
        click(done.findViewById(R.id.btn_order));
        assertEquals(TransactionActivity.class.getName(), shadowOf(done).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aPaidWeChatTopUpAddsTheAmountAndItsRebate() {
        JsonObject user = signIn("13800000001");
        double money = user.get("money").getAsDouble();
        RechargeActivity a = open();
        click(a.findViewById(R.id.rb_wx));
        WXPay.setTestResultPaid(true);
        try {
            click(a.findViewById(R.id.btn_goPay));
            waitFor(() -> shadowOf(a).peekNextStartedActivity() != null);
        } finally {
            WXPay.setTestResultPaid(false);
        }
        assertEquals(RechargeSuccessActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        // With WeChat and the default amount of 100, the balance rises by 100 + 2% = 102.
        assertEquals(money + 102, user.get("money").getAsDouble(), 0.001);
    }
}
