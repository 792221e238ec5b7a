/*
 * Robolectric tests of the shop: the mall tab's category tabs, banner and product rows, then
 * buying a product with the account balance and a pay password. newUser and withText are shared
 * helpers, and AddressTest also uses newUser. confirm drives a product page through the choice of
 * spec and count to a submitted order. Each payment test then continues from whatever follows
 * submission. The checks read the backend's tables: balance, order status, stock and the
 * transaction rows.
 */
package gcl.lanlin.fuloil.ui.shopping;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.lzj.pass.dialog.PayPassDialog;
import com.superrecycleview.superlibrary.recycleview.SuperRecyclerView;
import com.youth.banner.Banner;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import cn.com.cesgroup.numpickerview.NumberPickerView;
import gcl.lanlin.fuloil.AppTest;
import gcl.lanlin.fuloil.MainActivity;
import gcl.lanlin.fuloil.R;
import gcl.lanlin.fuloil.ui.mine.MyOrderActivity;
import gcl.lanlin.fuloil.utils.BottomDialog;
import gcl.lanlin.fuloil.utils.PreferencesUtils;

public class MallTest extends AppTest {

    /** A view under root that shows this text, or null. */
    public static View withText(View root, String text) {
        // Searches depth-first, checking the root before its children in order, so the first view
        // whose whole text equals text is returned. Gives null when no view matches.
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) return root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = withText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** A new signed-in user with this balance, one default address and the pay password stored as login does. */
    public static JsonObject newUser(String phone, double money) {
        // The user and the address are copies of record 1 of their tables, each with id 100 plus
        // the table's current size. With 3 users, for example, the new user gets id 103.
        JsonObject user = backend.find("users", 1).deepCopy();
        user.addProperty("id", 100 + backend.table("users").size());
        user.addProperty("phone", phone);
        user.addProperty("money", money);
        backend.table("users").add(user);
        JsonObject address = backend.find("addresses", 1).deepCopy();
        address.addProperty("id", 100 + backend.table("addresses").size());
        address.addProperty("userId", user.get("id").getAsInt());
        backend.table("addresses").add(address);
        PreferencesUtils.putString(context(), "paypwd", "123456");
        return signIn(phone);
    }

    @Test
    public void mallTabListsTheBannerAndEachCategorysProducts() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // rb_shop switches the main screen to the mall. The wait ends once 保温杯 500ml appears in
        // the product list.
        click(main.findViewById(R.id.rb_shop));
        TabLayout tabs = main.findViewById(R.id.tabs);
        SuperRecyclerView list = main.findViewById(R.id.recycleview);
        waitFor(() -> withText(list, "保温杯 500ml") != null);
        assertEquals(3, tabs.getTabCount());
        assertEquals("汽车用品", tabs.getTabAt(1).getText());
        assertNotNull(withText(list, "机油 5W-30 4L"));
        assertNull(withText(list, "玻璃水 2L"));
        // the home tab has a banner_home_page too: take the one of this tab
        View found = list;
        while (found.findViewById(R.id.banner_home_page) == null) found = (View) found.getParent();
        // The loop stops at the nearest ancestor whose subtree holds a banner, because
        // findViewById also searches descendants. That ancestor is kept as tab.
        View tab = found;
        Banner banner = tab.findViewById(R.id.banner_home_page);
        waitFor(() -> banner.getChildCount() == 3);

        // In the TabLayout stub each tab's TextView is a direct child of the bar, so child 2 is
        // the third tab and clicking it selects that category.
        click(tabs.getChildAt(2));
        waitFor(() -> withText(list, "毛巾") != null);
        assertNotNull(withText(list, "￥35.5"));
        assertNull(withText(list, "机油 5W-30 4L"));
        // In that category the list shows 毛巾 at ￥35.5 instead of 机油, and the banner is gone from
        // this tab's views altogether.
        assertNull(tab.findViewById(R.id.banner_home_page));

        click(main.findViewById(R.id.tv_message));
        // The loop below climbs from the matched text to the list's direct child, the whole row,
        // which is then clicked. The product page it starts gets id 4.
        View row = withText(list, "毛巾");
        while (row.getParent() != list) row = (View) row.getParent();
        click(row);
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(ShoppingInfoActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(4, next.getIntExtra("id", 0));
    }

    /** Opens product 3 (35.5, stock 3), picks 白色 and two pieces, and confirms the order up to the balance dialog. */
    private static ShoppingSureActivity confirm() {
        // The stock is set to 3 first, because the count checked below depends on it.
        backend.find("products", 3).addProperty("stock", 3);
        ShoppingInfoActivity info = Robolectric.buildActivity(ShoppingInfoActivity.class,
                new Intent().putExtra("id", 3)).setup().get();
        waitFor(() -> "保温杯 500ml".equals(((TextView) info.findViewById(R.id.tv_name)).getText().toString()));
        click(info.findViewById(R.id.btn_buy));
        // Buying before choosing a spec only raises a toast.
        waitForToast("请选择规格");
        GridView types = info.findViewById(R.id.gv_type);
        // Item 1 of the spec grid (白色) is chosen with no row view, and the intent checked below
        // carries 32 as ids.
        types.performItemClick(null, 1, 1);
        NumberPickerView picker = info.findViewById(R.id.purchase_num);
        // Children 2 and 0 of the picker are tapped three times and once. With stock 3, the count
        // is expected to end at 2.
        for (int i = 0; i < 3; i++) click(picker.getChildAt(2));
        click(picker.getChildAt(0));
        click(info.findViewById(R.id.btn_buy));
        Intent next = shadowOf(info).getNextStartedActivity();
        assertEquals(ShoppingSureActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(32, next.getIntExtra("ids", 0));
        assertEquals(2, next.getIntExtra("num", 0));
        assertEquals("白色", next.getStringExtra("value"));
        assertEquals(35.5, next.getDoubleExtra("price", 0), 0);

        ShoppingSureActivity sure = Robolectric.buildActivity(ShoppingSureActivity.class, next).setup().get();
        waitFor(() -> sure.findViewById(R.id.lay_address1).getVisibility() == View.VISIBLE);
        // The default address shows two spaces between its region parts and one before the street.
        assertEquals("河南省  郑州市  金水区 花园路1号", ((TextView) sure.findViewById(R.id.tv_addAddress)).getText().toString());
        // 2 pieces × 35.5 = 71, shown with two decimals.
        assertEquals("￥71.00", ((TextView) sure.findViewById(R.id.tv_price)).getText().toString());
        // The caller follows what happens next: a payment sheet when the balance covers 71, or a
        // refusal toast when it does not.
        click(sure.findViewById(R.id.btn_submit));
        return sure;
    }

    private static JsonObject order(JsonObject user) {
        for (JsonElement e : backend.table("shopOrders")) {
            // Returns the po object of the first order in shopOrders that belongs to this user, or
            // null when the user has none.
            if (e.getAsJsonObject().get("userId").equals(user.get("id"))) return e.getAsJsonObject().getAsJsonObject("po");
        }
        return null;
    }

    @Test
    public void productIsBoughtWithTheBalanceAndThePayPassword() {
        JsonObject user = newUser("13800000021", 500);
        ShoppingSureActivity sure = confirm();
        // A balance of 500 covers the 71, so a BottomDialog sheet opens.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof BottomDialog);
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertEquals("￥71.00", ((TextView) sheet.findViewById(R.id.tv_paymoney)).getText().toString());
        // The phone keeps its first three and last four digits: 13800000021 becomes 138****0021.
        assertEquals("138****0021", ((TextView) sheet.findViewById(R.id.tv_phone)).getText().toString());
        click(sheet.findViewById(R.id.btn_submit1));
        ((PayPassDialog) ShadowDialog.getLatestDialog()).getPayViewPass().input("123456");
        // After the correct password 123456, which newUser stored, a confirmation dialog follows.
        // Only its positive button completes the payment.
        AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
        click(ask.getButton(DialogInterface.BUTTON_POSITIVE));
        waitFor(() -> shadowOf(sure).peekNextStartedActivity() != null);
        assertEquals(MyOrderActivity.class.getName(), shadowOf(sure).getNextStartedActivity().getComponent().getClassName());
        assertTrue(sure.isFinishing());
        // 500 − 71 = 429. The status moves to "2", while a refused order keeps "1" in the next
        // test. The stock drops from 3 to 1 for the 2 pieces bought.
        assertEquals(429.0, user.get("money").getAsDouble(), 0.001);
        assertEquals("2", order(user).get("status").getAsString());
        assertEquals(1, backend.find("products", 3).get("stock").getAsInt());
        // listed under 交易记录's 兑换 tab (gameState 7)
        JsonObject record = backend.table("transactions").get(backend.table("transactions").size() - 1).getAsJsonObject();
        assertEquals(7, record.get("gameState").getAsInt());
        assertEquals(71.0, record.get("payPrice").getAsDouble(), 0.001);
    }

    @Test
    public void orderIsRefusedForASmallBalanceAndAWrongPayPassword() {
        // 50 is below the 71 total, so no payment sheet opens, but the order row is still written
        // with status "1".
        JsonObject poor = newUser("13800000022", 50);
        confirm();
        waitForToast("余额不足");
        assertFalse(ShadowDialog.getLatestDialog() instanceof BottomDialog);
        assertEquals(50.0, poor.get("money").getAsDouble(), 0);
        assertEquals("1", order(poor).get("status").getAsString());

        // Each case uses its own user, and order() looks orders up by user, since both orders stay
        // in the same table.
        JsonObject user = newUser("13800000023", 500);
        confirm();
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof BottomDialog);
        click(ShadowDialog.getLatestDialog().findViewById(R.id.btn_submit1));
        ((PayPassDialog) ShadowDialog.getLatestDialog()).getPayViewPass().input("654321");
        // A wrong password, 654321, gets a toast and leaves the balance and the order status
        // unchanged.
        waitForToast("支付密码错误");
        assertEquals(500.0, user.get("money").getAsDouble(), 0);
        assertEquals("1", order(user).get("status").getAsString());
    }
}
