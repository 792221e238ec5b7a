/*
 * Covers the information screens. Three pages load server HTML into a WebView and hand image taps
 * to an activity that shows the image. The invitation screen draws the share link as a QR code and
 * saves the screen as a picture. The date screen returns either a day range or a single month.
 * Native graphics mode gives bitmaps real pixels, so the QR code can be decoded with ZXing and the
 * saved JPEG can be read back and measured.
 */
package gcl.lanlin.fuloil.ui.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.DatePicker;
import android.widget.ImageView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import java.io.File;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Date;

import gcl.lanlin.fuloil.AppTest;
import gcl.lanlin.fuloil.R;

@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class InfoPagesTest extends AppTest {

    /** Shows the page and taps its image the way the page's injected script does. */
    private static void showAndTapImage(Class<? extends Activity> screen, String title) throws Exception {
        Activity activity = Robolectric.buildActivity(screen).setup().get();
        WebView web = activity.findViewById(R.id.wv_about);
        ShadowWebView shadow = shadowOf(web);
        // The page is set with `loadDataWithBaseURL`, so its HTML is read from that call instead
        // of from a loaded URL.
        waitFor(() -> shadow.getLastLoadDataWithBaseURL() != null);
        String html = shadow.getLastLoadDataWithBaseURL().data;
        assertTrue(html, html.contains(title));
        // Robolectric does not run page callbacks, so the page-finished callback is invoked by
        // hand; the page then loads a script URL that wires up image taps.
        shadow.getWebViewClient().onPageFinished(web, "http://203.0.113.10");
        String script = shadow.getLastLoadedUrl();
        // The bridge name lies between `window.` and the next dot; adding 7 skips past `window.`
        // itself, so a script with `window.x.openImage` gives `x`.
        int at = script.indexOf("window.") + 7;
        String name = script.substring(at, script.indexOf('.', at));
        Object bridge = shadow.getJavascriptInterface(name);
        String src = "http://203.0.113.10/upload/page.jpg";
        // The bridge is called by reflection, the way the script would call it, because its class
        // is not visible here.
        bridge.getClass().getMethod("openImage", String.class).invoke(bridge, src);
        Intent image = shadowOf(activity).getNextStartedActivity();
        assertEquals(ImgDetailsActivity.class.getName(), image.getComponent().getClassName());
        assertEquals(src, image.getStringExtra("imgUrl"));
    }

    @Test
    public void informationPagesShowTheServersHtmlAndOpenTappedImages() throws Exception {
        signIn("13800000001");
        showAndTapImage(UserXieYiActivity.class, "用户协议");
        showAndTapImage(RelatedDescriptionActivity.class, "关联卡说明");
        showAndTapImage(PrivacyActivity.class, "隐私政策");
    }

    @Test
    public void invitationShowsTheShareLinkAsQrCodeAndSavesTheScreen() throws Exception {
        signIn("13800000001");
        InvitationActivity activity = Robolectric.buildActivity(InvitationActivity.class).setup().get();
        ImageView code = activity.findViewById(R.id.image_content);
        waitFor(() -> code.getDrawable() != null);
        // The pixels are copied out in ARGB form, which `RGBLuminanceSource` takes directly.
        Bitmap bitmap = ((BitmapDrawable) code.getDrawable()).getBitmap();
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        String text = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(bitmap.getWidth(), bitmap.getHeight(), pixels)))).getText();
        // The decoded link carries the signed-in user's phone as the sharing number.
        assertEquals("http://203.0.113.10/share/register.html?type=2&shareMobile=13800000001", text);

        click(activity.findViewById(R.id.tv_save));
        // The main looper is run forward 100 ms so the save can finish and show its toast.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        // The saved file is found through the first media-scanner broadcast, whose data URI holds
        // the file path.
        Intent scan = shadowOf(activity.getApplication()).getBroadcastIntents().get(0);
        assertEquals(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, scan.getAction());
        File saved = new File(scan.getData().getPath());
        assertEquals(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getAbsolutePath(), saved.getParent());
        byte[] jpeg = java.nio.file.Files.readAllBytes(saved.toPath());
        Bitmap image = BitmapFactory.decodeByteArray(jpeg, 0, jpeg.length);
        // A saved width equal to `lay_all`'s width shows that the picture is a capture of that
        // layout.
        assertEquals(activity.findViewById(R.id.lay_all).getWidth(), image.getWidth());
    }

    @Test
    public void timeScreenReturnsThePickedDateRange() {
        // Type 2 is the date-range mode, with a start picker and an end picker.
        Activity activity = Robolectric.buildActivity(TimeActivity.class, new Intent().putExtra("type", 2)).setup().get();
        ((DatePicker) activity.findViewById(R.id.datePicker)).updateDate(2024, 0, 5);
        click(activity.findViewById(R.id.tv_end_time));
        // Tapping the end time hides the start picker and shows the end picker.
        assertEquals(View.GONE, activity.findViewById(R.id.datePicker).getVisibility());
        ((DatePicker) activity.findViewById(R.id.datePicker1)).updateDate(2024, 1, 20);
        click(activity.findViewById(R.id.tv_sure));
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals("2024-01-05", shadowOf(activity).getResultIntent().getStringExtra("startTime"));
        assertEquals("2024-02-20", shadowOf(activity).getResultIntent().getStringExtra("endTime"));
    }

    @Test
    @Config(qualifiers = "zh-rCN")
    public void monthModeHidesTheDayAndReturnsTheMonth() {
        // Type 1 is month mode. The zh-rCN locale fixes the spinner order as year, month, day,
        // which is why the day spinner is the third child.
        Activity activity = Robolectric.buildActivity(TimeActivity.class, new Intent().putExtra("type", 1)).setup().get();
        DatePicker picker = activity.findViewById(R.id.datePicker);
        android.view.ViewGroup spinners = (android.view.ViewGroup) ((android.view.ViewGroup) picker.getChildAt(0)).getChildAt(0);
        View day = spinners.getChildAt(2);
        // The id check confirms that the third spinner really is the day spinner before its
        // visibility is checked.
        assertEquals(android.content.res.Resources.getSystem().getIdentifier("day", "id", "android"), day.getId());
        assertEquals(View.GONE, day.getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.lay_sign).getVisibility());
        // The start label defaults to the current month.
        assertEquals(new SimpleDateFormat("yyyy-MM").format(new Date()),
                ((android.widget.TextView) activity.findViewById(R.id.tv_start_time)).getText().toString());
        // Month index 10 is November, so the result is 2023-11, with no day part.
        picker.updateDate(2023, 10, 1);
        click(activity.findViewById(R.id.tv_sure));
        assertEquals("2023-11", shadowOf(activity).getResultIntent().getStringExtra("startTime"));
    }
}
