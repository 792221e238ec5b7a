/*
 * Robolectric tests that drive the address screens against the backend's tables and check both
 * what the screens show and the rows they leave behind. The first test takes addresses through
 * adding, switching the default, editing and deleting. Each activity that is started for a result
 * is rebuilt from its started intent, and its result is fed back by hand. The second test opens
 * the list in pick mode from the order confirmation screen and carries the chosen row back into
 * the order. Both tests start from MallTest.newUser, which gives the user one default address.
 */
package gcl.lanlin.fuloil.ui.shopping;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.bigkoo.pickerview.OptionsPickerView;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import gcl.lanlin.fuloil.AppTest;
import gcl.lanlin.fuloil.R;
import gcl.lanlin.fuloil.sever.AddressList_Data;

public class AddressTest extends AppTest {

    /**
     * Collects, in table order, the address rows whose userId equals the user's id. Gson compares
     * number primitives by value. The objects returned are the table's own, so changes the app
     * makes to those rows show up in them.
     */
    private static List<JsonObject> addresses(JsonObject user) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : backend.table("addresses")) {
            if (e.getAsJsonObject().get("userId").equals(user.get("id"))) list.add(e.getAsJsonObject());
        }
        return list;
    }

    private static void type(android.app.Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** Row i of the list, laid out. */
    private static View row(ListView list, int i) {
        // getChildCount counts rows already built as views, while getCount counts adapter items,
        // so this waits until row i exists before reading it.
        waitFor(() -> list.getChildCount() > i);
        return list.getChildAt(i);
    }

    @Test
    public void addressesAreAddedEditedMadeDefaultAndDeleted() {
        JsonObject user = MallTest.newUser("13800000031", 100);
        // Taking out the address that newUser copied leaves the user with none, so the list first
        // shows its empty view.
        backend.table("addresses").remove(addresses(user).get(0));
        AddressActivity activity = Robolectric.buildActivity(AddressActivity.class).setup().get();
        waitFor(() -> activity.findViewById(R.id.tv_empty).getVisibility() == View.VISIBLE);
        click(activity.findViewById(R.id.tv_addAddress));
        // The same intent builds the add screen below and is later passed back to the list
        // together with the add screen's result code.
        Intent add = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(AddAddressActivity.class.getName(), add.getComponent().getClassName());

        AddAddressActivity adding = Robolectric.buildActivity(AddAddressActivity.class, add).setup().get();
        type(adding, R.id.tv_name, "李四");
        type(adding, R.id.tv_phone, "13911112222");
        type(adding, R.id.et_address, "建设路8号");
        click(adding.findViewById(R.id.btn_submit));
        assertEquals("请选择城市", ShadowToast.getTextOfLatestToast());
        click(adding.findViewById(R.id.tv_city));
        ((OptionsPickerView) ShadowDialog.getLatestDialog()).select(0, 1, 1);
        assertEquals("河南省 洛阳市 涧西区", ((TextView) adding.findViewById(R.id.tv_city)).getText().toString());
        click(adding.findViewById(R.id.sw_default));
        click(adding.findViewById(R.id.btn_submit));
        waitForToast("添加成功");
        // 88 is the code the add screen reports on success, and the list screen is given the same
        // code further down.
        assertEquals(88, shadowOf(adding).getResultCode());
        JsonObject added = addresses(user).get(0);
        assertEquals("410305", added.get("districtId").getAsString());
        assertEquals(1, added.get("def").getAsInt());

        // The second row goes straight into the table as a non-default copy with id 900 and
        // another name. This gives the list two rows without a second pass through the add screen.
        JsonObject second = added.deepCopy();
        second.addProperty("id", 900);
        second.addProperty("deliveryName", "王五");
        second.addProperty("def", 0);
        backend.table("addresses").add(second);
        // Robolectric does not route results between activities that were built separately. The
        // code is therefore delivered by hand, and the list is expected to reload and show both
        // rows.
        shadowOf(activity).receiveResult(add, 88, null);
        ListView list = activity.findViewById(R.id.lv_address);
        waitFor(() -> list.getCount() == 2);
        // Row 1 is the copy, as the edit screen's name check confirms. The change of default is
        // awaited on the stored object itself.
        click(row(list, 1).findViewById(R.id.tv_selected));
        waitFor(() -> second.get("def").getAsInt() == 1);
        // Only one default is kept: the row added first drops from 1 to 0.
        assertEquals(0, added.get("def").getAsInt());

        click(row(list, 1).findViewById(R.id.tv_edit));
        Intent edit = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(1, edit.getIntExtra("pos", 0));
        EditAddressActivity editing = Robolectric.buildActivity(EditAddressActivity.class, edit).setup().get();
        assertEquals("王五", ((TextView) editing.findViewById(R.id.tv_name)).getText().toString());
        type(editing, R.id.tv_name, "王五一");
        click(editing.findViewById(R.id.bar_title_right_1));
        waitForToast("编辑成功");
        assertEquals("王五一", second.get("deliveryName").getAsString());

        // Deleting row 0, the address added first, asks for confirmation. Only after the positive
        // button does the user's row count fall to 1, leaving id 900.
        click(row(list, 0).findViewById(R.id.tv_delete));
        click(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        waitFor(() -> addresses(user).size() == 1);
        assertEquals(900, addresses(user).get(0).get("id").getAsInt());
    }

    @Test
    public void chosenAddressReturnsToTheOrder() {
        JsonObject user = MallTest.newUser("13800000032", 100);
        // The non-default second address is copied from the user's default, so its region and
        // phone match that address.
        JsonObject other = addresses(user).get(0).deepCopy();
        other.addProperty("id", 901);
        other.addProperty("deliveryName", "赵六");
        other.addProperty("receive", "人民路2号");
        other.addProperty("def", 0);
        backend.table("addresses").add(other);
        Intent order = new Intent().putExtra("ids", 11).putExtra("num", 1).putExtra("goodsname", "机油 5W-30 4L")
                .putExtra("value", "4L").putExtra("price", 128.0).putExtra("stock", 20).putExtra("img_url", "/images/p1a.jpg");
        ShoppingSureActivity sure = Robolectric.buildActivity(ShoppingSureActivity.class, order).setup().get();
        click(sure.findViewById(R.id.lay_address));
        Intent pick = shadowOf(sure).getNextStartedActivityForResult().intent;
        assertEquals(1, pick.getIntExtra("type", 0));

        AddressActivity choosing = Robolectric.buildActivity(AddressActivity.class, pick).setup().get();
        ListView list = choosing.findViewById(R.id.lv_address);
        waitFor(() -> list.getCount() == 2);
        click(row(list, 1).findViewById(R.id.lay_address));
        assertEquals(1, shadowOf(choosing).getResultCode());
        // The result intent built by the list in pick mode is handed over by hand, as it is with
        // the add screen in the first test.
        shadowOf(sure).receiveResult(pick, 1, shadowOf(choosing).getResultIntent());
        // Name and phone are joined by two spaces. The phone 13800000001 came with the copied
        // address, not from the user's own number 13800000032.
        assertEquals("赵六  13800000001", ((TextView) sure.findViewById(R.id.tv_name)).getText().toString());
        // A picked address shows single spaces between its region parts, unlike the default
        // address on first load, which MallTest.confirm expects with double spaces.
        assertEquals("河南省 郑州市 金水区 人民路2号", ((TextView) sure.findViewById(R.id.tv_addAddress)).getText().toString());

        click(sure.findViewById(R.id.btn_submit));
        // The submitted order's po records the picked receiver.
        waitFor(() -> backend.table("shopOrders").size() > 0);
        JsonObject po = backend.table("shopOrders").get(0).getAsJsonObject().getAsJsonObject("po");
        assertEquals("赵六", po.get("receipter").getAsString());
    }
}
