/*
 * Robolectric tests of publishing goods and editing them through SendGoodsActivity, then finding
 * them again in FindGoodsActivity. The pick helper drives each selector screen that is started for
 * a result. The wheel and sure helpers choose values in the bottom dialogs for date, loading type
 * and payment. Each choice is checked on the form, and after posting, the stored goods row is
 * checked field by field. The edit test opens an existing row from the list, changes its weight
 * and waits until the list, still open, shows the new value.
 */
package gcl.lanlin.fuloil.ui.goods;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.function.Consumer;

import gcl.lanlin.fuloil.AppTest;
import gcl.lanlin.fuloil.R;
import gcl.lanlin.fuloil.utils.DateUtils;
import gcl.lanlin.fuloil.utils.MyUtils;

public class SendGoodsTest extends AppTest {

    /** Opens the screen the caller started for a result, lets {@code use} work it and hands its result back. */
    @SuppressWarnings("unchecked")
    private static <T extends Activity> T pick(Activity caller, View trigger, Class<T> screen, Consumer<T> use) {
        // The trigger must start the expected screen for a result. That screen is built from the
        // same intent and worked by use, and its result code and intent are handed back with
        // receiveResult, since Robolectric does not deliver them itself. Each call takes the
        // caller's next started intent, so it handles exactly one started screen.
        click(trigger);
        Intent intent = shadowOf(caller).getNextStartedActivityForResult().intent;
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        T activity = Robolectric.buildActivity(screen, intent).setup().get();
        use.accept(activity);
        shadowOf(caller).receiveResult(intent, shadowOf(activity).getResultCode(), shadowOf(activity).getResultIntent());
        return activity;
    }

    private static void tap(ListView list, int position) {
        list.getAdapter().getView(position, null, list).performClick();
    }

    /** Picks item {@code position} of a wheel in the bottom dialog. */
    private static void wheel(int wheelId, int position) {
        // Acts on the most recent dialog. It goes from the wheel view to its first child and
        // clicks that child's item at position, so it relies on the items sitting one level down.
        Dialog dialog = ShadowDialog.getLatestDialog();
        click(((ViewGroup) ((ViewGroup) dialog.findViewById(wheelId)).getChildAt(0)).getChildAt(position));
    }

    /** The row of my goods (rows showing an edit button) going to the given city, or null. */
    private static View row(ViewGroup list, String unloadingCity) {
        // Skips index 0 and returns the first row whose bt_edit exists and is shown and whose
        // unloading place matches. Rows without a shown edit button are passed over.
        for (int i = 1; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i), edit = row.findViewById(R.id.bt_edit);
            if (edit != null && edit.isShown()
                    && unloadingCity.equals(((TextView) row.findViewById(R.id.tv_unloadingName)).getText().toString())) return row;
        }
        return null;
    }

    private static void sure() {
        // Confirms the latest dialog by clicking its tv_sure view.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_sure));
    }

    @Test
    public void publishedGoodsAreStoredAndListed() {
        signIn("13800000001");
        SendGoodsActivity send = Robolectric.buildActivity(SendGoodsActivity.class).setup().get();
        // Posting the empty form is refused with a toast naming the loading place as the first
        // missing field.
        click(send.findViewById(R.id.bt_post));
        assertEquals("请选择装货地", ShadowToast.getTextOfLatestToast());

        pick(send, send.lay_start, AreaActivity.class, area -> {
            assertEquals("选择装货地址", area.tv_mainTitle.getText().toString());
            // Province 2, city 1 and area 2 give 山东省 青岛市 市北区, joined with spaces.
            tap(area.lv_province, 2);
            tap(area.lv_city, 1);
            tap(area.lv_area, 2);
            click(area.findViewById(R.id.tv_sure));
        });
        assertEquals("山东省 青岛市 市北区", send.tv_start.getText().toString());
        pick(send, send.lay_end, AreaActivity.class, area -> {
            // With no area tapped, the destination stays at city level: 广东省 深圳市.
            tap(area.lv_province, 3);
            tap(area.lv_city, 1);
            click(area.findViewById(R.id.tv_sure));
        });
        assertEquals("广东省 深圳市", send.tv_end.getText().toString());
        pick(send, send.findViewById(R.id.lay_start_Details), AddressDetailActivity.class, detail -> {
            detail.et_address.setText("建设路8号");
            click(detail.findViewById(R.id.tv_sure));
        });
        pick(send, send.lay_cartype, CarTypeActivity.class, type -> {
            // Car types load asynchronously. Confirming before a length is chosen is refused with
            // 请选择车长. Length 3, type 2 and the rb_zc button are then chosen, and they are stored as
            // 13 平板车 整车.
            waitFor(() -> type.gv_cartype.getCount() == 4);
            click(type.findViewById(R.id.bt_sure));
            assertEquals("请选择车长", ShadowToast.getTextOfLatestToast());
            type.gv_carlength.performItemClick(null, 3, 3);
            type.gv_cartype.performItemClick(null, 2, 2);
            type.rg_cartype.check(R.id.rb_zc);
            click(type.findViewById(R.id.bt_sure));
        });
        pick(send, send.findViewById(R.id.lay_goodstype), GoodsTypeActivity.class, type -> {
            waitFor(() -> type.gv_goodstype.getCount() == 3);
            type.gv_goodstype.performItemClick(null, 2, 2);
            click(type.findViewById(R.id.bt_sure));
        });
        send.tv_goodsname.setText("挖掘机");
        send.et_dun.setText("28");
        send.et_contacts.setText("13800000001");
        click(send.lay_date);
        // Date wheel item 1 and time wheel item 2 are shown together as 明天 上午(06:00-12:00).
        wheel(R.id.date_wheelview, 1);
        wheel(R.id.time_wheelview, 2);
        sure();
        assertEquals("明天 上午(06:00-12:00)", send.tv_date.getText().toString());
        click(send.findViewById(R.id.lay_type));
        wheel(R.id.type_wheelview, 1);
        sure();
        click(send.lay_payway);
        // Payment options load into the wheel asynchronously, so the test waits for both entries
        // before it picks item 1, stored as 在线支付.
        waitFor(() -> ((ViewGroup) ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(R.id.payway_wheelview)).getChildAt(0)).getChildCount() == 2);
        wheel(R.id.payway_wheelview, 1);
        sure();
        click(send.findViewById(R.id.bt_post));
        waitForToast("发布成功");
        assertEquals(88, shadowOf(send).getResultCode());

        // The new goods row gets id 6. Its loadingTime is compared by day: it must fall on the
        // second of DateUtils.getSevendate's days, which matches date wheel item 1.
        JsonObject goods = backend.find("goods", 6);
        assertEquals("山东省 青岛市 市北区", goods.get("loadingCity").getAsString());
        assertEquals("建设路8号", goods.get("loadingAddress").getAsString());
        assertEquals("危险品", goods.get("goodsType").getAsString());
        assertEquals("一装两卸", goods.get("loadingType").getAsString());
        assertEquals("13 平板车 整车", goods.get("conductor").getAsString() + " " + goods.get("vehicleType").getAsString() + " " + goods.get("useCarType").getAsString());
        assertEquals("在线支付", goods.get("payWay").getAsString());
        assertEquals(DateUtils.getSevendate().get(1), MyUtils.getDay(goods.get("loadingTime").getAsLong()));
        assertEquals(1, goods.get("userId").getAsInt());

        // listed among my goods
        ActivityController<FindGoodsActivity> screen = Robolectric.buildActivity(FindGoodsActivity.class).setup();
        FindGoodsActivity mine = screen.get();
        waitFor(() -> mine.recycleview.getChildCount() > 1); // the published goods first
        // rb_goodsing switches the list to the rows where the new goods, going to 广东省 深圳市, must
        // appear with an edit button.
        click(mine.findViewById(R.id.rb_goodsing));
        waitFor(() -> row(mine.recycleview, "广东省 深圳市") != null);
        // Destroying the controller closes the list screen at the end of the test.
        screen.destroy();
    }

    @Test
    public void editedGoodsAreStoredAndRelisted() {
        signIn("13800000001");
        ActivityController<FindGoodsActivity> screen = Robolectric.buildActivity(FindGoodsActivity.class).setup();
        FindGoodsActivity mine = screen.get();
        waitFor(() -> mine.recycleview.getChildCount() > 1); // the published goods first
        click(mine.findViewById(R.id.rb_goodsing));
        waitFor(() -> row(mine.recycleview, "山东省 济南市") != null);
        // The edit button starts an activity with the goods id 4 as an extra. The test builds
        // SendGoodsActivity from that same intent.
        click(row(mine.recycleview, "山东省 济南市").findViewById(R.id.bt_edit));
        Intent intent = shadowOf(mine).getNextStartedActivity();
        assertEquals(4, intent.getIntExtra("id", 0));

        SendGoodsActivity edit = Robolectric.buildActivity(SendGoodsActivity.class, intent).setup().get();
        // Waits until goods row 4 has loaded into the form, checked through its name, start place
        // and type.
        waitFor(() -> "日用品".equals(edit.tv_goodsname.getText().toString()));
        assertEquals("北京市 北京市", edit.tv_start.getText().toString());
        assertEquals("冷链", edit.tv_goodstype.getText().toString());
        // loadingTime is saved before the edit to show that changing only the weight leaves the
        // time as it was.
        long loadingTime = backend.find("goods", 4).get("loadingTime").getAsLong();
        edit.et_dun.setText("7");
        click(edit.findViewById(R.id.bt_post));
        waitForToast("编辑成功");

        JsonObject goods = backend.find("goods", 4);
        assertEquals("7", goods.get("weight").getAsString());
        assertEquals("冷链", goods.get("goodsType").getAsString());
        assertEquals(loadingTime, goods.get("loadingTime").getAsLong());
        // the edit is posted to the list, which reloads
        waitFor(() -> ((TextView) row(mine.recycleview, "山东省 济南市").findViewById(R.id.tv_carinfo)).getText().toString().endsWith("厢式货车 7吨/20方/日用品"));
        screen.destroy();
    }
}
