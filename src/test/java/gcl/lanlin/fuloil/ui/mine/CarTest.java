/*
 * Adds a car through its form and checks each stored field. It then opens a listed car, edits it,
 * deletes it and checks that a deleted car can no longer be opened. Dropdown choices are made by
 * clicking rows of the screen's shared `lv_list`, and city choices by clicking views taken from
 * the province and city adapters. `carOf` finds a stored car by plate.
 */
package gcl.lanlin.fuloil.ui.mine;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;

import gcl.lanlin.fuloil.AppTest;
import gcl.lanlin.fuloil.R;
import gcl.lanlin.fuloil.ui.home.DriverPicActivity;

public class CarTest extends AppTest {

    /**
     * A linear scan of the cars table that returns the first row with the given plate, or null
     * when none matches.
     */
    private static JsonObject carOf(String number) {
        for (JsonElement e : backend.table("cars")) {
            if (number.equals(e.getAsJsonObject().get("carNumber").getAsString())) return e.getAsJsonObject();
        }
        return null;
    }

    @Test
    public void aCarIsAddedWithTypeLengthCitiesAndLicence() {
        signIn("13800000001");
        AddCarActivity add = Robolectric.buildActivity(AddCarActivity.class).setup().get();
        // Both option lists come from the server, and the clicks below pick by position, so both
        // must be full before any choice is made.
        waitFor(() -> add.carTypeBeans.size() == 4 && add.conductorBeans.size() == 4);
        ((EditText) add.findViewById(R.id.et_carNumber)).setText("豫C11111");
        click(add.findViewById(R.id.tv_carType));
        // The same `lv_list` shows whichever list was opened last, so each click must follow the
        // tap that opened it.
        add.lv_list.performItemClick(null, 1, 1);
        click(add.findViewById(R.id.tv_carlength));
        add.lv_list.performItemClick(null, 2, 2);
        assertEquals("厢式货车", ((TextView) add.findViewById(R.id.tv_carType)).getText().toString());
        assertEquals("9.6", ((TextView) add.findViewById(R.id.tv_carlength)).getText().toString());

        click(add.findViewById(R.id.tv_fromaddress));
        // Province index 2 and then city index 1 give a two-part label with the province and city
        // separated by a space.
        add.provinceViewAdapter.getView(2, null, add.plistView).performClick();
        add.cityViewAdapter.getView(1, null, add.clistView).performClick();
        assertEquals("河北省 唐山市", ((TextView) add.findViewById(R.id.tv_fromaddress)).getText().toString());
        click(add.findViewById(R.id.tv_toaddress));
        // Index 0 is the nationwide choice: it closes the picker at once without a city step.
        add.provinceViewAdapter.getView(0, null, add.plistView).performClick();
        assertEquals("全国", ((TextView) add.findViewById(R.id.tv_toaddress)).getText().toString());

        click(add.findViewById(R.id.btn_submit));
        // Submitting without a licence photo must be refused.
        waitForToast("驾驶证不能为空");
        click(add.findViewById(R.id.btn_driverPic));
        Intent pic = shadowOf(add).getNextStartedActivity();
        assertEquals(DriverPicActivity.class.getName(), pic.getComponent().getClassName());
        // A made-up upload URL is returned in place of a real photo, since the upload path is
        // covered in `SignInTest`.
        shadowOf(add).receiveResult(pic, 88, new Intent().putExtra("driverUrl", "/upload/7.jpg"));
        click(add.findViewById(R.id.btn_submit));
        waitForToast("添加成功");
        assertEquals(88, shadowOf(add).getResultCode());
        JsonObject car = carOf("豫C11111");
        assertEquals("厢式货车", car.get("carType").getAsString());
        assertEquals("9.6", car.get("conductor").getAsString());
        assertEquals("/upload/7.jpg", car.get("drivingLicense").getAsString());
        assertEquals("河北省 唐山市", car.get("startCity").getAsString());
        // The nationwide choice shows a label but is stored as an empty `endCity`.
        assertEquals("", car.get("endCity").getAsString());
        assertEquals(1, car.get("userId").getAsInt());
    }

    @Test
    public void aListedCarIsEditedThenDeleted() {
        signIn("13800000001");
        CarActivity cars = Robolectric.buildActivity(CarActivity.class).setup().get();
        ListView list = cars.findViewById(R.id.lv_car);
        int count = backend.table("cars").size();
        // The list must show every row in the cars table before the first row is read.
        waitFor(() -> list.getCount() == count);
        assertEquals("厢式货车", ((TextView) list.getAdapter().getView(0, null, list).findViewById(R.id.tv_carType)).getText().toString());

        list.performItemClick(null, 0, 0);
        Intent open = shadowOf(cars).getNextStartedActivity();
        assertEquals(CarInfoActivity.class.getName(), open.getComponent().getClassName());
        // The list passes the car's id, and row 0 is expected to be car 1.
        assertEquals(1, open.getIntExtra("id", 0));
        CarInfoActivity info = Robolectric.buildActivity(CarInfoActivity.class, open).setup().get();
        EditText number = info.findViewById(R.id.et_carNumber);
        // Both the car's saved data and the type list must have loaded before editing, or the type
        // click would hit an empty list.
        waitFor(() -> "豫A12345".equals(number.getText().toString()) && info.carTypeBeans.size() == 4);
        assertEquals("6.8", ((TextView) info.findViewById(R.id.tv_carlength)).getText().toString());
        click(info.findViewById(R.id.tv_carType));
        info.lv_list.performItemClick(null, 2, 2);
        // An empty plate must be refused before a valid one is saved.
        number.setText("");
        click(info.findViewById(R.id.btn_submit));
        waitForToast("车牌号不能为空");
        number.setText("豫A54321");
        click(info.findViewById(R.id.btn_submit));
        waitForToast("修改成功");
        JsonObject car = backend.find("cars", 1);
        assertEquals("豫A54321", car.get("carNumber").getAsString());
        assertEquals("平板车", car.get("carType").getAsString());
        // The length was not touched, so it keeps its stored value.
        assertEquals("6.8", car.get("conductor").getAsString());

        // Returning code 88 to the list screen makes it reload. The reloaded row shows the plate
        // with a dot after its first two characters, which the stored value does not have.
        shadowOf(cars).receiveResult(open, 88, null);
        waitFor(() -> "豫A·54321".equals(((TextView) list.getAdapter().getView(0, null, list).findViewById(R.id.text)).getText().toString()));
        // The long click is invoked through the listener directly, and its confirmation dialog's
        // positive button carries out the delete.
        list.getOnItemLongClickListener().onItemLongClick(list, null, 0, 0);
        click(ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE));
        waitFor(() -> list.getCount() == count - 1);
        assertEquals(null, backend.find("cars", 1));

        // a car that is gone (or another user's) can't be opened
        Robolectric.buildActivity(CarInfoActivity.class, new Intent().putExtra("id", 1)).setup();
        // Car 1 was deleted above, so opening it by id must give the not-found toast.
        waitForToast("记录不存在");
    }
}
