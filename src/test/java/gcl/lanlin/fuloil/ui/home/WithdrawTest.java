/*
 * Walks a withdrawal through its screens: amount entry, choice of payout method, SMS code entry on
 * the on-screen keypad, and the success screen. Each step's result intent is fed back to the
 * screen before it, with `receiveResult` and code 88, because the screens are built one at a time.
 * The helpers pick a row in the payout-method tabs, press keypad keys by their labels, and wait
 * for the verification screen's loading dialog to close. The tests then check the balance, the fee
 * and the transaction row written for a bank card, and the label shown for an online account.
 */
package gcl.lanlin.fuloil.ui.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;

import backend.Backend;
import gcl.lanlin.fuloil.AppTest;
import gcl.lanlin.fuloil.R;

public class WithdrawTest extends AppTest {

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Picks row `row` of page `page` in the withdrawal-way screen and returns the result it sets. */
    private static Intent pickWay(Intent open, int page, int row) {
        // The screen is built with the caller's intent so it sees the same extras as when
        // `ExtractActivity` starts it.
        ExtractModeActivity mode = Robolectric.buildActivity(ExtractModeActivity.class, open).setup().get();
        ViewPager pager = mode.findViewById(R.id.vp_pager);
        ((TabLayout) mode.findViewById(R.id.tabs)).getTabAt(page).select();
        // A one-element array holds the list because the lambda below can only capture effectively
        // final variables.
        ListView[] list = new ListView[1];
        waitFor(() -> {
            // The page's view is null until its fragment has been created, so the lookup is
            // repeated inside the wait instead of being done once.
            View root = ((FragmentPagerAdapter) pager.getAdapter()).getItem(page).getView();
            list[0] = root == null ? null : root.findViewById(R.id.lv_list);
            // Waits until the list holds more than `row` items, so the click below always hits an
            // existing row.
            return list[0] != null && list[0].getAdapter() != null && list[0].getAdapter().getCount() > row;
        });
        list[0].performItemClick(null, row, row);
        assertTrue(mode.isFinishing());
        // The caller only accepts code 88, so this check ties the helper's result to what
        // `ExtractActivity` expects.
        assertEquals(88, shadowOf(mode).getResultCode());
        return shadowOf(mode).getResultIntent();
    }

    /** Types on the screen's number keyboard. */
    private static void typeKeys(Activity a, String digits) {
        ViewGroup keyboard = a.findViewById(R.id.k_pay);
        // Every key in every row is compared with each character, and every match is clicked; a
        // character with no matching key is skipped without error.
        for (char c : digits.toCharArray()) {
            for (int r = 0; r < keyboard.getChildCount(); r++) {
                ViewGroup row = (ViewGroup) keyboard.getChildAt(r);
                for (int k = 0; k < row.getChildCount(); k++) {
                    Button key = (Button) row.getChildAt(k);
                    if (key.getText().toString().equals(String.valueOf(c))) click(key);
                }
            }
        }
    }

    private static EVerificationActivity verification(Intent intent) {
        EVerificationActivity a = Robolectric.buildActivity(EVerificationActivity.class, intent).setup().get();
        // The dialog is expected to be showing while the screen loads, so its closing marks the
        // point where typing can start.
        waitFor(() -> !a.dialog.isShowing());
        return a;
    }

    @Test
    public void aWithdrawalToABankCardLowersTheBalance() {
        JsonObject user = signIn("13800000001");
        double before = user.get("money").getAsDouble();
        ExtractActivity extract = Robolectric.buildActivity(ExtractActivity.class).setup().get();
        // The balance label and the fee label are both filled in from the server, so both must
        // have arrived before the amount is checked.
        waitFor(() -> text(extract, R.id.tv_userMoney).startsWith("可提余额") && !text(extract, R.id.tv_commission).isEmpty());
        assertEquals("0.5%手续费", text(extract, R.id.tv_commission));
        EditText amount = extract.findViewById(R.id.et_payMoney);
        // One more than the balance must be refused before any payout method is asked for.
        amount.setText(String.valueOf(before + 1));
        click(extract.findViewById(R.id.btn_go));
        waitForToast("可提余额不足");
        amount.setText("100");
        click(extract.findViewById(R.id.btn_go));
        waitForToast("请选择提现方式");

        click(extract.findViewById(R.id.tv_extract));
        Intent open = shadowOf(extract).getNextStartedActivity();
        assertEquals(ExtractModeActivity.class.getName(), open.getComponent().getClassName());
        // Page 1, row 0 is the bank-card page; its result is passed back the same way the real
        // screen would return it.
        shadowOf(extract).receiveResult(open, 88, pickWay(open, 1, 0));
        assertEquals("中国工商银行(尾号0123)", text(extract, R.id.tv_extract));
        click(extract.findViewById(R.id.btn_go));
        Intent verify = shadowOf(extract).getNextStartedActivity();
        assertEquals(EVerificationActivity.class.getName(), verify.getComponent().getClassName());
        // The amount goes to the verification screen as a string, just as it was typed.
        assertEquals("100", verify.getStringExtra("payMoney"));

        EVerificationActivity code = verification(verify);
        assertEquals("请输入13800000001收到的验证码", text(code, R.id.tv_phone));
        String sent = Backend.lastCode("13800000001");
        // The wrong code starts with a different digit from the sent code, so it can never match:
        // if the sent code starts with 9, 111111 is typed, otherwise 999999.
        typeKeys(code, sent.startsWith("9") ? "111111" : "999999");
        waitForToast("验证码错误");
        // A rejected code must leave the balance untouched.
        assertEquals(before, user.get("money").getAsDouble(), 0.001);
        typeKeys(code, sent);
        waitFor(() -> shadowOf(code).peekNextStartedActivity() != null);
        assertEquals(ExtractSuccessActivity.class.getName(), shadowOf(code).getNextStartedActivity().getComponent().getClassName());
        // A withdrawal of 100 with the 0.5% fee takes 100 + 0.5 = 100.5 off the balance.
        assertEquals(before - 100.5, user.get("money").getAsDouble(), 0.001);
        JsonObject record = null;
        // The loop leaves the last row in `record`; if the table were empty, `record` would stay
        // null and the next line would throw.
        for (JsonElement e : backend.table("transactions")) record = e.getAsJsonObject();
        assertEquals(2, record.get("gameState").getAsInt());
        assertEquals(100.0, record.get("payPrice").getAsDouble(), 0.001);
        assertEquals(0.5, record.get("rebateMoney").getAsDouble(), 0.001);
        // For a bank card, `openWay` holds the bank's name and `reason` holds the full card
        // number, while the screen label shows only the last four digits.
        assertEquals("中国工商银行", record.get("openWay").getAsString());
        assertEquals("6222021234567890123", record.get("reason").getAsString());

        // The success screen is built on its own to check that its button closes it.
        ExtractSuccessActivity done = Robolectric.buildActivity(ExtractSuccessActivity.class).setup().get();
        click(done.findViewById(R.id.btn_go));
        assertTrue(done.isFinishing());
    }

    @Test
    public void anOnlineAccountCanBeChosen() {
        signIn("13800000001");
        ExtractActivity extract = Robolectric.buildActivity(ExtractActivity.class).setup().get();
        click(extract.findViewById(R.id.tv_extract));
        Intent open = shadowOf(extract).getNextStartedActivity();
        // Page 0 holds the online accounts, and its first row returns the type shown in the label
        // below.
        Intent way = pickWay(open, 0, 0);
        assertEquals("支付宝", way.getStringExtra("type"));
        shadowOf(extract).receiveResult(open, 88, way);
        assertEquals("支付宝(尾号0001)", text(extract, R.id.tv_extract));
    }
}
