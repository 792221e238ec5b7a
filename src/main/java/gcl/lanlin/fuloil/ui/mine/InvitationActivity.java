/*
 * Shows a shareable QR code and saves the on-screen layout as a picture. On load it posts the
 * access token with type 2 and renders the returned string as a QR bitmap in image_content.
 * Tapping save requests storage permissions when write access is not yet granted, then captures
 * lay_all's drawing cache 100 ms later on the main-thread handler. saveImageToGallery writes that
 * capture as a JPEG into the public Pictures directory and broadcasts a media-scan intent for the
 * new file.
 */
package gcl.lanlin.fuloil.ui.mine;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.ParseException;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.zxing.WriterException;
import com.google.zxing.common.BitmapUtils;
import com.zhy.http.okhttp.OkHttpUtils;

import gcl.lanlin.fuloil.R;
import gcl.lanlin.fuloil.base.BaseActivity;
import gcl.lanlin.fuloil.base.http_utils.GenericsCallback;
import gcl.lanlin.fuloil.base.http_utils.JsonGenericsSerializator;
import gcl.lanlin.fuloil.sever.ShareBean;
import gcl.lanlin.fuloil.utils.ExceptionHandle;
import gcl.lanlin.fuloil.utils.SharePreferencesUtils;
import gcl.lanlin.fuloil.utils.map.ToastUtil;

import java.io.File;
import java.io.FileOutputStream;

import okhttp3.Call;

public class InvitationActivity extends BaseActivity {

    @BindView(R.id.image_content)
    ImageView image_content;

    @BindView(R.id.lay_all)
    LinearLayout lay_all;

    private String token;

    /**
     * Created during activity construction on the main thread, so runnables posted to it run on
     * the UI thread.
     */
    Handler handler = new Handler();

    @Override
    protected void initView() {
        initActionBar(R.id.myActionBar);
        token = (String) SharePreferencesUtils.get(getApplication(), "accessToken", "");
    }

    @Override
    protected void loadData() {
        getData();
    }

    private void getData() {
        dialog.show();
        OkHttpUtils
                .post()
                .url("http://203.0.113.10/api/cx/userShare")
                .addParams("accessToken", token)
                .addParams("type", String.valueOf(2))
                .build()
                .execute(new GenericsCallback<ShareBean>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ToastUtil.show(getApplicationContext(), ExceptionHandle.handleException(e).message);
                        dialog.dismiss();
                    }

                    @SuppressLint("SetTextI18n")
                    @Override
                    public void onResponse(ShareBean response, int id) {
                        dialog.dismiss();

                        String data = response.getData();
                        Bitmap bitmap;
                        try {
                            // When create2DCode throws WriterException, the error is only logged
                            // and image_content keeps whatever it showed before.
                            bitmap = BitmapUtils.create2DCode(data);
                            image_content.setImageBitmap(bitmap);
                        } catch (WriterException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    @OnClick({R.id.tv_save})
    public void OnClick(View view) {
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.tv_save:
                //请求授权
                //第一个参数是Activity,第二个参数是String数组，第三个参数是requestCode
                String[] perms = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
                // Only the write permission is checked, but both read and write are requested
                // under request code 1.
                if (ContextCompat.checkSelfPermission(this,//context上下文
                        Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {//首先检查是否有权限
                    //没有授权
                    //请求权限方法,该方法的执行会自动触发系统弹窗（如果你没有经过申请或者申请被拒绝则出现，已经同意的则不出现）
                    ActivityCompat.requestPermissions(this,//activity对象
                            perms,//具体权限
                            1);//requestCode请求码
                }
                try {
                    dialog.show();
                    // The drawing cache is enabled and built now and read in the delayed runnable.
                    // The dialog is dismissed only at the end of that runnable.
                    lay_all.setDrawingCacheEnabled(true);
                    lay_all.buildDrawingCache();
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            Bitmap bitmap = lay_all.getDrawingCache();
                            try {
                                saveImageToGallery(InvitationActivity.this, bitmap);
                                ToastUtil.show(getApplicationContext(), "保存成功");
                            } catch (RuntimeException e) {
                                ToastUtil.show(getApplicationContext(), "保存失败");
                            }
                            // The cache is released after saving, so the captured bitmap must not
                            // be used past this point.
                            lay_all.destroyDrawingCache();
                            dialog.dismiss();
                        }
                    }, 100);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                break;

        }
    }

    @Override
    protected void initActionBar(int actionBarId) {
        super.initActionBar(actionBarId);
        actionBar.isShowBottemLine(false)
                .setBarCenter("分享有礼", 0, null)
                .setBarLeft("", R.drawable.fh, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });
    }


    /**
     * Builds a file in the public Pictures directory, creating the directory if needed, and names
     * it with the current time in milliseconds plus ".jpg". It writes the bitmap as a JPEG at
     * quality 100, closes the stream, and then broadcasts a scan request for that file.
     */
    public static void saveImageToGallery(Context context, Bitmap bmp) {
        // 首先保存图片
        File appDir = new File(Environment.getExternalStoragePublicDirectory(
                Environment.DIRECTORY_PICTURES).getAbsoluteFile(), "");

        if (!appDir.exists()) {
            appDir.mkdirs();
        }
        String fileName = System.currentTimeMillis() + ".jpg";
        File file = new File(appDir, fileName);
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(file);

            bmp.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.flush();

        } catch (Exception e) {
            e.printStackTrace();
            // The failure is rethrown so the caller can report it. The finally block still closes
            // the stream and only logs errors from close.
            throw new RuntimeException(e);
        } finally {
            if (fos != null) {
                try {
                    fos.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        }

        // 最后通知图库更新
        context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(new File(file
                .getPath()))));

    }

    @Override
    protected int getLayout() {
        return R.layout.activity_invitation;
    }
}
