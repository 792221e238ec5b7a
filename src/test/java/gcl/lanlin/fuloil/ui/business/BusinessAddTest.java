/*
 * Robolectric tests of the merchant application screen. The main test fills in name, category,
 * address, photo and contact fields, submits, and checks the new shop record in the backend. The
 * other test covers a missing photo, a failed upload and a stored access token that is no longer
 * accepted. Helpers drive the screen as a user would: open waits for the loading dialog to close,
 * chooseCategory taps an entry in the bottom dialog's wheel, and pick hands a file to the image
 * picker and feeds its result back. A photo only counts once its upload has finished, which
 * addPhoto waits for.
 */
package gcl.lanlin.fuloil.ui.business;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.amap.api.services.help.Inputtips;
import com.amap.api.services.help.Tip;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.lwkandroid.imagepicker.ImagePicker;
import com.lwkandroid.imagepicker.ui.ImagePickerActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;

import gcl.lanlin.fuloil.AppTest;
import gcl.lanlin.fuloil.R;
import gcl.lanlin.fuloil.ui.login.LoginActivity;
import gcl.lanlin.fuloil.utils.SharePreferencesUtils;
import gcl.lanlin.fuloil.view.nine2.NineGridView;

public class BusinessAddTest extends AppTest {

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /**
     * Builds and starts the screen, then waits for its loading dialog to close, so the steps that
     * follow do not race the first load.
     */
    private static BusinessAddActivity open() {
        BusinessAddActivity activity = Robolectric.buildActivity(BusinessAddActivity.class).setup().get();
        waitFor(() -> !activity.dialog.isShowing());
        return activity;
    }

    /** Picks the shop category in the wheel of the bottom dialog and confirms. */
    private static void chooseCategory(BusinessAddActivity activity, String name) {
        click(activity.findViewById(R.id.lay_businessType));
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The entries are the children of the wheel's first child; every entry whose text equals
        // name is tapped, and a name not in the wheel taps nothing.
        ViewGroup wheel = (ViewGroup) ((ViewGroup) dialog.findViewById(R.id.shopCatList_wheelview)).getChildAt(0);
        for (int i = 0; i < wheel.getChildCount(); i++) {
            if (name.equals(((TextView) wheel.getChildAt(i)).getText().toString())) click(wheel.getChildAt(i));
        }
        // The choice only reaches the screen once the dialog's confirm button is tapped.
        click(dialog.findViewById(R.id.tv_sure));
    }

    /** Adds a photo through the picker and waits until it is uploaded. */
    private static void addPhoto(BusinessAddActivity activity) throws Exception {
        // The photo is a three-byte file in the cache directory, so the stored upload can later be
        // compared byte for byte.
        File photo = new File(context().getCacheDir(), "shop.jpg");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            out.write(new byte[]{7, 7, 7});
        }
        pick(activity, photo);
        // Done only when the backend holds an upload and the screen's dialog has closed again.
        waitFor(() -> !backend.uploadsEmpty() && !activity.dialog.isShowing());
    }

    private static void pick(BusinessAddActivity activity, File photo) {
        // The path is registered with ImagePicker before the picker activity below is built, so
        // that activity can hand this file back as its result.
        ImagePicker.setPickedPaths(photo.getPath());
        NineGridView grid = activity.findViewById(R.id.nineGridView);
        // The grid's last cell is the one that starts the picker for a result.
        click(grid.getChildAt(grid.getChildCount() - 1));
        Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
        Activity picker = Robolectric.buildActivity(ImagePickerActivity.class, pick).setup().get();
        // The picker's result code and intent are fed back to the screen as the answer to its
        // request, as the system would do once the picker finishes.
        shadowOf(activity).receiveResult(pick, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
    }

    @Test
    public void merchantApplicationIsSavedWithCategoryAddressAndPhoto() throws Exception {
        signIn("13800000001");
        int before = backend.table("shops").size();
        BusinessAddActivity activity = open();
        type(activity, R.id.et_name, "老王汽修");
        chooseCategory(activity, "汽修");
        assertEquals("汽修", ((TextView) activity.findViewById(R.id.tv_businessType)).getText().toString());

        // The tip is registered before typing, so the suggestions adapter fills with exactly one
        // entry.
        Inputtips.put("郑州花园路", new Tip("花园路100号", "河南省郑州市金水区"));
        AutoCompleteTextView address = activity.findViewById(R.id.tv_address);
        address.setText("花园路");
        waitFor(() -> address.getAdapter() != null && address.getAdapter().getCount() == 1);
        // A separate ListView carrying the field's adapter serves as the parent for calling the
        // item click listener directly on the first tip.
        ListView tips = new ListView(activity);
        tips.setAdapter(address.getAdapter());
        address.getOnItemClickListener().onItemClick(tips, null, 0, 0);
        // The chosen address is the tip's district followed by its name.
        assertEquals("河南省郑州市金水区花园路100号", address.getText().toString());

        addPhoto(activity);
        type(activity, R.id.et_url, "http://shop.example/wang");
        type(activity, R.id.et_phone, "0371-6000000");
        type(activity, R.id.et_remark, "专修货车");
        click(activity.findViewById(R.id.btn_submit));
        waitForToast("申请成功，请等待审核");
        // A successful submit also closes the screen.
        assertTrue(activity.isFinishing());
        JsonArray shops = backend.table("shops");
        // The record is appended, so it sits at index before, the table size read before the
        // screen opened.
        assertEquals(before + 1, shops.size());
        JsonObject shop = shops.get(before).getAsJsonObject();
        assertEquals("老王汽修", shop.get("name").getAsString());
        assertEquals("汽修", shop.get("shopCat").getAsString());
        assertEquals("河南省郑州市金水区花园路100号", shop.get("address").getAsString());
        // userId 1 is expected for the signed-in user.
        assertEquals(1, shop.get("userId").getAsInt());
        // The stored img value is the key of the upload, whose bytes must be the three written by
        // addPhoto.
        assertArrayEquals(new byte[]{7, 7, 7}, backend.upload(shop.get("img").getAsString()));
    }

    @Test
    public void missingOrFailedPhotoIsAskedForAndAnExpiredSignInGoesToLogin() {
        signIn("13800000001");
        int before = backend.table("shops").size();
        BusinessAddActivity activity = open();
        type(activity, R.id.et_name, "老王汽修");
        chooseCategory(activity, "餐饮");
        type(activity, R.id.et_url, "http://shop.example/wang");
        type(activity, R.id.et_phone, "0371-6000000");
        type(activity, R.id.et_remark, "专修货车");
        click(activity.findViewById(R.id.btn_submit));
        // The toast is read at once, without waiting, because the refusal comes straight from the
        // tap.
        assertEquals("请上传店铺图片", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        // a picked photo whose upload fails closes the wait and is asked for again
        pick(activity, new File(context().getCacheDir(), "gone.jpg"));
        waitForToast("图片上传失败");
        // After the failure the wait dialog is closed, and submitting still asks for a photo.
        assertFalse(activity.dialog.isShowing());
        click(activity.findViewById(R.id.btn_submit));
        assertEquals("请上传店铺图片", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        // Neither refused submit added a shop.
        assertEquals(before, backend.table("shops").size());

        // The stored token is replaced with one the backend does not accept. A newly opened screen
        // must then show the toast, start LoginActivity and finish.
        SharePreferencesUtils.put(context(), "accessToken", "expired");
        BusinessAddActivity expired = open();
        waitForToast("登录已失效,请重新登录");
        assertEquals(LoginActivity.class.getName(), shadowOf(expired).getNextStartedActivity().getComponent().getClassName());
        assertTrue(expired.isFinishing());
    }
}
