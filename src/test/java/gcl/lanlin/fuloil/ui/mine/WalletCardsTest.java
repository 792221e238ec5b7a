/*
 * Tests the bank card and online payment account screens reached from the assets screen: listing,
 * adding with field checks, and deleting after a confirm dialog. Each test walks the screens in
 * order, building each activity from the intent the previous one started. It then checks the
 * stored record in the backend table and hands result code 88 back to the list so it reloads.
 * Counts are compared before and after, so a delete must leave the table as it was.
 */
package gcl.lanlin.fuloil.ui.mine;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;

import gcl.lanlin.fuloil.AppTest;
import gcl.lanlin.fuloil.R;

public class WalletCardsTest extends AppTest {

    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    private static void confirmDelete() {
        // The dialog may appear after a delay, so this waits until one is showing before pressing
        // its positive button.
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null && ShadowAlertDialog.getLatestAlertDialog().isShowing());
        click(ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE));
    }

    private static Intent next(Activity a, Class<?> expected) {
        // Takes the next started intent and fails unless it targets the expected class, so each
        // step also checks the navigation.
        Intent intent = shadowOf(a).getNextStartedActivity();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /**
     * Linear search by card number; returns null when no row has it.
     */
    private static JsonObject cardOf(String number) {
        for (com.google.gson.JsonElement e : backend.table("bankCards")) {
            if (number.equals(e.getAsJsonObject().get("bankCard").getAsString())) return e.getAsJsonObject();
        }
        return null;
    }

    @Test
    public void bankCardsAreListedAddedAndDeleted() {
        signIn("13800000001");
        MyAssetsActivity assets = Robolectric.buildActivity(MyAssetsActivity.class).setup().get();
        click(assets.findViewById(R.id.tv_bankCard));
        BankCardActivity cards = Robolectric.buildActivity(BankCardActivity.class, next(assets, BankCardActivity.class)).setup().get();
        ListView list = cards.findViewById(R.id.lv_bankCard);
        // The list holds exactly one row per stored card, so the count read now serves as the
        // baseline.
        int before = backend.table("bankCards").size();
        waitFor(() -> list.getCount() == before);

        click(cards.findViewById(R.id.arl_add));
        AddCardActivity add = Robolectric.buildActivity(AddCardActivity.class, next(cards, AddCardActivity.class)).setup().get();
        // The checks run in order, name first and bank later, so each submit reports only the
        // first missing field.
        click(add.findViewById(R.id.btn_submit));
        waitForToast("姓名不能为空");
        type(add, R.id.et_name, "张师傅");
        type(add, R.id.et_bankCard, "6217001234567890");
        click(add.findViewById(R.id.btn_submit));
        waitForToast("请输入开户行");
        type(add, R.id.et_bank, "中国建设银行");
        click(add.findViewById(R.id.btn_submit));
        waitForToast("银行卡添加成功");
        // The add screen reports 88, the same code later handed to the card list to make it
        // reload.
        assertEquals(88, shadowOf(add).getResultCode());
        JsonObject card = cardOf("6217001234567890");
        assertEquals("中国建设银行", card.get("bankName").getAsString());
        // openBankName holds the card holder's name, and bankName holds the bank.
        assertEquals("张师傅", card.get("openBankName").getAsString());

        shadowOf(cards).receiveResult(new Intent(cards, AddCardActivity.class), 88, null);
        waitFor(() -> list.getCount() == before + 1);
        // The new card comes last, at index before.
        list.getAdapter().getView(before, null, list).findViewById(R.id.img_delete).performClick();
        confirmDelete();
        waitFor(() -> list.getCount() == before);
        assertEquals(null, cardOf("6217001234567890"));
        assertEquals(before, backend.table("bankCards").size());
    }

    @Test
    public void onlineAccountsAreListedAddedAndDeleted() {
        signIn("13800000001");
        MyAssetsActivity assets = Robolectric.buildActivity(MyAssetsActivity.class).setup().get();
        click(assets.findViewById(R.id.tv_account));
        AccountActivity accounts = Robolectric.buildActivity(AccountActivity.class, next(assets, AccountActivity.class)).setup().get();
        ListView list = accounts.findViewById(R.id.lv_account);
        waitFor(() -> list.getCount() == 1);

        click(accounts.findViewById(R.id.arl_add));
        AddAccountActivity add = Robolectric.buildActivity(AddAccountActivity.class, next(accounts, AddAccountActivity.class)).setup().get();
        Spinner types = add.findViewById(R.id.sp_payType);
        // Payment types load asynchronously; two must be present before index 1 can be selected.
        waitFor(() -> types.getCount() == 2);
        click(add.findViewById(R.id.btn_submit));
        waitForToast("账号不能为空");
        types.setSelection(1);
        type(add, R.id.et_account, "wx_zhang");
        click(add.findViewById(R.id.btn_submit));
        waitForToast("账户添加成功");
        // The new account gets id 2 and takes the platform name of spinner index 1.
        JsonObject account = backend.find("onlinePayments", 2);
        assertEquals("wx_zhang", account.get("account").getAsString());
        assertEquals("微信支付", account.get("accountPlatform").getAsString());

        shadowOf(accounts).receiveResult(new Intent(accounts, AddAccountActivity.class), 88, null);
        waitFor(() -> list.getCount() == 2);
        // Row 1 is the new account; deleting it leaves only account 1.
        list.getAdapter().getView(1, null, list).findViewById(R.id.img_delete).performClick();
        confirmDelete();
        waitFor(() -> list.getCount() == 1);
        assertEquals(1, backend.table("onlinePayments").size());
        assertEquals("支付宝", backend.find("onlinePayments", 1).get("accountPlatform").getAsString());
    }
}
