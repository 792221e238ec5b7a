/*
 * Robolectric tests of the station detail screens and the order-and-pay flow behind them.
 * openDetail opens station 2 the way the station list does. orderDiesel then goes from that detail
 * through following, the order screen, a gun choice and the amount filter up to the pay password
 * dialog, leaving each test to enter a password and confirm. The @Before method empties the follow
 * and order tables and resets the payer's balance to 500, since the backend is shared by all tests
 * in the class. The last test covers a station whose detail lists prices and hands off to the
 * station pay code instead of an order.
 */
package gcl.lanlin.fuloil.ui.home;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import com.lzj.pass.dialog.PayPassDialog;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

import gcl.lanlin.fuloil.AppTest;
import gcl.lanlin.fuloil.R;
import gcl.lanlin.fuloil.utils.PreferencesUtils;

public class StationDetailTest extends AppTest {

    @Before
    public void signInWithPayPassword() {
        signIn("13800000001");
        PreferencesUtils.putString(context(), "paypwd", "123456");
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(100, 0));
        // the backend lives for the whole class: start each test from no follows, no orders and 500
        for (String table : new String[]{"stationFollows", "oilOrders"}) {
            while (backend.table(table).size() > 0) backend.table(table).remove(0);
        }
        backend.find("users", 1).addProperty("money", 500.0);
    }

    private static TextView text(android.app.Activity a, int id) {
        return a.findViewById(id);
    }

    /** Opens the 团油 station as the station list does, and orders its 0# diesel from there. */
    private static NewOilDetailActivity openDetail() {
        Intent intent = new Intent(context(), NewOilDetailActivity.class)
                .putExtra("id", 2).putExtra("oilType", 2).putExtra("petroleum", "0#").putExtra("oilTypeName", 2);
        NewOilDetailActivity detail = Robolectric.buildActivity(NewOilDetailActivity.class, intent).setup().get();
        waitFor(() -> "团油金水站".equals(text(detail, R.id.tv_station).getText().toString()));
        return detail;
    }

    private static PostOrderActivity orderDiesel() {
        NewOilDetailActivity detail = openDetail();
        assertEquals("柴油:0#", text(detail, R.id.tv_oil_name).getText().toString());
        assertEquals("6.6", text(detail, R.id.tv_price1).getText().toString());
        // tv_price1 is the app price 6.6 and tv_price3 the difference from the pump price: 6.60 -
        // 7.10 = -0.5.
        assertEquals("-0.5", text(detail, R.id.tv_price3).getText().toString());

        // Following must succeed before ordering: the test checks for one stationFollows row and
        // the changed label.
        click(detail.findViewById(R.id.img_follow));
        waitForToast("关注成功！");
        assertEquals(1, backend.table("stationFollows").size());
        assertEquals("已关注", text(detail, R.id.tv_follow).getText().toString());

        click(detail.findViewById(R.id.bt_post));
        Intent order = shadowOf(detail).getNextStartedActivity();
        assertEquals("柴油0#", order.getExtras().getString("oilName"));
        PostOrderActivity post = Robolectric.buildActivity(PostOrderActivity.class, order).setup().get();
        RecyclerView guns = post.findViewById(R.id.recyclerView);
        waitFor(() -> guns.getChildCount() == 3);
        // A gun row is picked before the amount is entered; the list is expected to show three
        // guns.
        click(guns.getChildAt(0).findViewById(R.id.lay_all));
        EditText amount = post.findViewById(R.id.et_price);
        // a leading point becomes "0."
        amount.setText(".");
        assertEquals("0.", amount.getText().toString());
        // a second point is not taken
        amount.setText("5.");
        amount.getText().append(".");
        assertEquals("5.", amount.getText().toString());
        // 71 is the pump amount used in the payment test; bt_post then opens the PayPassDialog
        // that the tests fill in.
        amount.setText("71");
        click(post.findViewById(R.id.bt_post));
        return post;
    }

    @Test
    public void orderedFuelIsPaidFromTheBalance() {
        // Gives the payer an inviter phone, so the payment also writes a share row for that
        // inviter.
        backend.find("users", 1).addProperty("shareMobile", "13800000803");
        PostOrderActivity post = orderDiesel();
        ((PayPassDialog) ShadowDialog.getLatestDialog()).getPayViewPass().input("123456");
        // With the right password a confirmation alert follows, and its positive button completes
        // the payment.
        click(ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE));

        waitFor(() -> shadowOf(post).peekNextStartedActivity() != null);
        Intent done = shadowOf(post).getNextStartedActivity();
        assertEquals(PaySuccessActivity.class.getName(), done.getComponent().getClassName());
        // Type 0 marks success here; the failing test sees type 1.
        assertEquals(0, done.getIntExtra("type", -1));
        // 71 on the pump at 7.10 is 10 L, paid at the app price 6.60
        assertEquals(434.0, backend.find("users", 1).get("money").getAsDouble(), 0.001);
        assertEquals(backend.find("oilOrders", 1).get("orderSn").getAsString(), done.getStringExtra("order"));
        // the inviter (shareMobile) earns 1% of the paid 66.00
        assertEquals(803, backend.find("shares", 4).get("userId").getAsInt());
        assertEquals(0.66, backend.find("shares", 4).get("bonus").getAsDouble(), 0.001);

        // Building the success screen from the same intent checks that type 0 is shown as a
        // successful payment.
        PaySuccessActivity success = Robolectric.buildActivity(PaySuccessActivity.class, done).setup().get();
        assertEquals("付款成功", text(success, R.id.tv_type).getText().toString());
    }

    @Test
    public void wrongPayPasswordOrShortBalanceLeavesTheMoney() {
        PostOrderActivity post = orderDiesel();
        ((PayPassDialog) ShadowDialog.getLatestDialog()).getPayViewPass().input("111111");
        waitForToast("支付密码错误");
        assertEquals(0, backend.table("oilOrders").size());

        // With the balance lowered to 10, the 66.00 charge cannot be covered: the flow still
        // reaches the result screen, but with type 1, and the 10 stays untouched.
        backend.find("users", 1).addProperty("money", 10.0);
        ((PayPassDialog) ShadowDialog.getLatestDialog()).getPayViewPass().input("123456");
        click(ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE));
        waitFor(() -> shadowOf(post).peekNextStartedActivity() != null);
        Intent done = shadowOf(post).getNextStartedActivity();
        assertEquals(1, done.getIntExtra("type", -1));
        assertEquals(10.0, backend.find("users", 1).get("money").getAsDouble(), 0.001);
    }

    @Test
    public void pickedGasIsOrderedUnderItsOwnKind() {
        NewOilDetailActivity detail = openDetail();
        // lay_chooseoil opens a dialog listing the station's oils; row 4 is expected to be LNG,
        // and picking it changes the heading and the price to 4.4.
        click(detail.findViewById(R.id.lay_chooseoil));
        RecyclerView oils = ShadowDialog.getLatestDialog().findViewById(R.id.recyclerView);
        click(oils.getChildAt(4).findViewById(R.id.lay_all));
        assertEquals("天然气:LNG", text(detail, R.id.tv_oil_name).getText().toString());
        assertEquals("4.4", text(detail, R.id.tv_price1).getText().toString());
        click(detail.findViewById(R.id.bt_post));
        android.os.Bundle order = shadowOf(detail).getNextStartedActivity().getExtras();
        assertEquals("天然气LNG", order.getString("oilName"));
        // The order goes out under the picked kind: its name joins kind and grade without the
        // colon, and oilNo is 100 for LNG.
        assertEquals(100, order.getInt("oilNo"));
    }

    @Test
    public void zyStationShowsItsPricesIsFollowedAndOpensItsPayCode() {
        // Station 3 opens in StationDetailActivity; its list has two rows, and row 1 shows the app
        // price beside the guide price and the pump price.
        Intent open = new Intent(context(), StationDetailActivity.class).putExtra("id", 3).putExtra("oilType", 1);
        StationDetailActivity detail = Robolectric.buildActivity(StationDetailActivity.class, open).setup().get();
        android.widget.ListView prices = detail.findViewById(R.id.lv_oilPrice);
        waitFor(() -> prices.getAdapter() != null && prices.getAdapter().getCount() == 2);
        assertEquals("中油二七站", text(detail, R.id.tv_station).getText().toString());
        android.view.View row = prices.getAdapter().getView(1, null, prices);
        assertEquals("今日油价：￥6.70", ((TextView) row.findViewById(R.id.tv_price)).getText().toString());
        assertEquals("国家指导价：￥7.30，油站枪标价：￥7.15", ((TextView) row.findViewById(R.id.tv_content)).getText().toString());

        // Following toggles: the first click adds a row of type 1 and the second removes it, each
        // confirmed by a toast.
        click(detail.findViewById(R.id.img_follow));
        waitForToast("关注成功！");
        assertEquals(1, backend.find("stationFollows", 1).get("type").getAsInt());
        click(detail.findViewById(R.id.img_follow));
        waitForToast("已取消关注！");
        assertEquals(0, backend.table("stationFollows").size());

        // This station is not ordered here: bt_post opens PaymentScan1Activity with type "2", the
        // station pay code.
        click(detail.findViewById(R.id.bt_post));
        Intent pay = shadowOf(detail).getNextStartedActivity();
        assertEquals(PaymentScan1Activity.class.getName(), pay.getComponent().getClassName());
        assertEquals("2", pay.getStringExtra("type"));
    }
}
