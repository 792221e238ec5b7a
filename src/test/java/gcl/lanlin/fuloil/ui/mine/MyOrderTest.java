/*
 * Tests the shop-order list, both as its own activity and as a fragment in a bare host: filtering
 * by tab, opening details, paying with the pay password and cancelling. Orders are written
 * straight into the shopOrders table by the order helper. The header object it returns is then
 * watched for the status change a payment makes. The user's balance, set by MallTest.newUser,
 * decides whether a payment goes through, and the tests check that it changes only on a successful
 * payment.
 */
package gcl.lanlin.fuloil.ui.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.lzj.pass.dialog.PayPassDialog;
import com.lzj.pass.dialog.PayPassView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import gcl.lanlin.fuloil.AppTest;
import gcl.lanlin.fuloil.R;
import gcl.lanlin.fuloil.ui.MyOrderFragment;
import gcl.lanlin.fuloil.ui.shopping.MallTest;

public class MyOrderTest extends AppTest {

    /** Stores an order of the user: number, status, amount, as buyCartSave and payOrder leave it. */
    private static JsonObject order(JsonObject user, String number, String status, double realPay) {
        JsonObject po = new JsonObject();
        po.addProperty("orderNumber", number);
        // A trade number exists only for status "2", the paid state; status "1" orders get an
        // empty one.
        po.addProperty("tradeNumber", "2".equals(status) ? "T" + number : "");
        po.addProperty("status", status);
        po.addProperty("realPay", realPay);
        po.addProperty("bargainTime", 1700000000000L);
        po.addProperty("receipter", "张师傅");
        po.addProperty("receipterMobile", "13800000001");
        po.addProperty("receipterAddress", "河南省 郑州市 金水区 花园路1号");
        JsonObject pod = new JsonObject();
        pod.addProperty("productId", 2);
        pod.addProperty("productImg", "/images/p2a.jpg");
        pod.addProperty("productName", "玻璃水 2L");
        pod.addProperty("payPrice", realPay);
        pod.addProperty("propertyValue", "-25℃");
        pod.addProperty("buyNumber", 1);
        JsonArray podList = new JsonArray();
        podList.add(pod);
        JsonObject order = new JsonObject();
        // The id is the table size plus one, so ids follow insertion order as long as no row is
        // removed.
        order.addProperty("id", backend.table("shopOrders").size() + 1);
        order.addProperty("userId", user.get("id").getAsInt());
        order.add("po", po);
        order.add("podList", podList);
        backend.table("shopOrders").add(order);
        return po;
    }

    private static View row(View list, String orderNumber) {
        // Finds the order-number text and climbs two parents to its row; returns null when the
        // order is not on screen.
        View text = MallTest.withText(list, "订单：" + orderNumber);
        return text == null ? null : (View) text.getParent().getParent();
    }

    @Test
    public void ordersAreListedByStatusShownPaidAndCancelled() {
        JsonObject user = MallTest.newUser("13800000041", 30);
        JsonObject unpaid = order(user, "SO1", "1", 9.9);
        order(user, "SO2", "2", 12.0);
        MyOrderActivity activity = Robolectric.buildActivity(MyOrderActivity.class).setup().get();
        View list = activity.findViewById(R.id.recycleview);
        waitFor(() -> row(list, "SO1") != null && row(list, "SO2") != null);
        TabLayout tabs = activity.findViewById(R.id.tabs);
        // After the tab click, paid order SO2 must leave the list while unpaid SO1 stays, showing
        // its unpaid label.
        click(tabs.getChildAt(1));
        waitFor(() -> row(list, "SO2") == null);
        View first = row(list, "SO1");
        assertNotNull(MallTest.withText(first, "待付款"));

        click(first.findViewById(R.id.lay_all));
        Intent detail = shadowOf(activity).getNextStartedActivity();
        // The detail screen is built from the intent the row click started, and it shows the order
        // number and the order's one product.
        Activity info = Robolectric.buildActivity(MyOrderInfoActivity.class, detail).setup().get();
        assertEquals("SO1", ((TextView) info.findViewById(R.id.tv_ordernum)).getText().toString());
        assertEquals("玻璃水 2L", ((TextView) info.findViewById(R.id.tv_name1)).getText().toString());

        click(first.findViewById(R.id.bt_pay));
        PayPassView pass = ((PayPassDialog) ShadowDialog.getLatestDialog()).getPayViewPass();
        pass.input("111111");
        waitForToast("支付密码错误");
        // The wrong password leaves its digits in the view, so they are cleared before the right
        // one goes in.
        pass.cleanAllTv();
        pass.input("123456");
        waitFor(() -> "2".equals(unpaid.get("status").getAsString()));
        // Paying takes the 9.9 total from the balance of 30, leaving 20.1, and the order moves out
        // of this tab.
        assertEquals(20.1, user.get("money").getAsDouble(), 0.001);
        waitFor(() -> row(list, "SO1") == null);
    }

    @Test
    public void ordersTabCancelsAnUnpaidOrderAndRefusesPayingWithTooSmallABalance() {
        JsonObject user = MallTest.newUser("13800000042", 5);
        order(user, "SO3", "1", 9.9);
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // commitNow attaches the fragment at once so its views can be found; as a fragment it
        // hides its own action bar.
        host.getFragmentManager().beginTransaction().add(android.R.id.content, new MyOrderFragment()).commitNow();
        View list = host.findViewById(R.id.recycleview);
        assertEquals(View.GONE, host.findViewById(R.id.myActionBar).getVisibility());
        waitFor(() -> row(list, "SO3") != null);
        click(row(list, "SO3").findViewById(R.id.bt_pay));
        // 9.9 exceeds the balance of 5, so paying stops at the balance check with a toast.
        waitForToast("余额不足");

        click(row(list, "SO3").findViewById(R.id.bt_cancle));
        waitFor(() -> row(list, "SO3") == null);
        // Cancelling deletes the order's row from the table outright, and the balance stays at 5.
        for (com.google.gson.JsonElement e : backend.table("shopOrders")) {
            assertNotEquals("SO3", e.getAsJsonObject().getAsJsonObject("po").get("orderNumber").getAsString());
        }
        assertEquals(5.0, user.get("money").getAsDouble(), 0);
    }
}
