/*
 * Shows a driver's licence photo and lets the user replace it with a camera shot or a gallery
 * image, then returns the photo's server path to the caller. A tap on the photo area opens a
 * bottom popup; the chosen action starts a camera or picker activity, and onActivityResult
 * previews the image and passes its file path to getIdCardUrl for upload. The upload callback
 * overwrites driverUrl, which loadData first filled from the launching intent. determinePic later
 * hands driverUrl back to the caller.
 */
package gcl.lanlin.fuloil.ui.home;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.annotation.RequiresApi;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.zhy.http.okhttp.OkHttpUtils;

import gcl.lanlin.fuloil.R;
import gcl.lanlin.fuloil.base.BaseActivity;
import gcl.lanlin.fuloil.base.http_utils.GenericsCallback;
import gcl.lanlin.fuloil.base.http_utils.JsonGenericsSerializator;
import gcl.lanlin.fuloil.sever.Photo_Data;
import gcl.lanlin.fuloil.utils.ExceptionHandle;
import gcl.lanlin.fuloil.utils.ImageUtils;
import gcl.lanlin.fuloil.utils.ToastUtils;
import gcl.lanlin.fuloil.utils.map.ToastUtil;
import gcl.lanlin.fuloil.view.DimPopupWindow;

import java.io.File;

import okhttp3.Call;

public class DriverPicActivity extends BaseActivity {

    /**
     * Server-relative path of the licence photo. It starts as the "driverUrl" intent extra and is
     * replaced only when an upload succeeds; determinePic returns this value.
     */
    private String driverUrl;
    /**
     * Set to 0 just before the popup opens; openCamera creates outFile and onActivityResult
     * handles a result only while this is 0.
     */
    private int curState;
    private DimPopupWindow dimPopupWindow;
    private static final int CAMERA = 2;// 调用相机拍照
    private static final int SELECT_PICK = 3;//4.4以前
    private static final int SELECT_PICK_KITKAT = 4;//4.4以后
    /**
     * Target file for the camera, shared by openCamera and the CAMERA branch of onActivityResult,
     * which reads the picture back from this path.
     */
    private File outFile;
    private Uri cameraUri;
    private String driverPath;

    @BindView(R.id.image)
    ImageView image;

    @Override
    protected void initView() {
        initActionBar(R.id.myActionBar);
    }

    @Override
    protected void loadData() {
        driverUrl = getIntent().getStringExtra("driverUrl");

        // Nothing is loaded when there is no existing photo; otherwise the relative path is
        // prefixed with the server host before Glide fetches it.
        if (!TextUtils.isEmpty(driverUrl))
            Glide.with(this).load("http://203.0.113.10" + driverUrl).into(image);
    }

    @OnClick({R.id.btn_ok, R.id.ll_driverPic})
    public void OnClick(View v) {
        switch (v.getId()) {
            case R.id.btn_ok:
                determinePic();
                break;
            case R.id.ll_driverPic:
                curState=0;
                showPopupWindow();
                break;
        }
    }


    /**
     * Refuses to finish while driverUrl is empty. Otherwise it returns driverUrl in the
     * "driverUrl" extra with result code 88. Because driverUrl changes only in the upload
     * callback, confirming before an upload finishes returns the earlier value.
     */
    private void determinePic() {
        if (TextUtils.isEmpty(driverUrl)){
            ToastUtils.showToast(getApplicationContext(),"照片不能为空");
            return;
        }

        Intent intent = new Intent();
        intent.putExtra("driverUrl",driverUrl);
        setResult(88, intent);
        finish();
    }

    /**
     * The popup is built once, on first use, and reused later. Its vertical offset is the
     * platform's "navigation_bar_height" dimension, looked up by name in the "android" package, so
     * the popup sits above the navigation bar.
     */
    private void showPopupWindow() {
        if (dimPopupWindow == null) {
            dimPopupWindow = new DimPopupWindow(this);
            View layoutPopup = getLayoutInflater().inflate(R.layout.layout_dim_pop_add_idcard, null);
            layoutPopup.findViewById(R.id.bt_select_from_camera).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openCamera();
                    dimPopupWindow.dismiss();
                }
            });
            layoutPopup.findViewById(R.id.bt_select_from_photo).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openPhoto();
                    dimPopupWindow.dismiss();
                }
            });
            layoutPopup.findViewById(R.id.bt_select_none).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dimPopupWindow.dismiss();
                }
            });
            dimPopupWindow.setContentView(layoutPopup);
        }
        dimPopupWindow.showAtLocation(getWindow().getDecorView().getRootView(), Gravity.BOTTOM, 0, getResources().getDimensionPixelOffset(getResources().getIdentifier("navigation_bar_height", "dimen", "android")));
    }
    /**************************** 拍照选取 ***********************************/
    /**
     * 打开图片库
     */
    private void openPhoto() {
        // Both branches send the same intent and differ only in request code; onActivityResult
        // handles SELECT_PICK and SELECT_PICK_KITKAT the same way.
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType("image/jpeg");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            startActivityForResult(intent, SELECT_PICK_KITKAT);
        } else {
            startActivityForResult(intent, SELECT_PICK);
        }
    }

    /**
     * 打开照相机
     */
    private void openCamera() {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

        // Uses the app-specific external pictures directory and creates it if it is missing.
        File fileDir = getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        if (!fileDir.exists()) {
            fileDir.mkdirs();
        }
        // The file name is fixed, so each capture overwrites the previous one. EXTRA_OUTPUT makes
        // the camera write the full image to that file, which is why the CAMERA result never reads
        // the returned intent.
        if (curState == 0) {
            outFile = new File(fileDir, "licensePic.jpg");
        }
        cameraUri = Uri.fromFile(outFile);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, cameraUri);

        startActivityForResult(intent, CAMERA);
    }

    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // When external storage is not mounted, every result is dropped after a log line and no
        // preview or upload happens.
        if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            Log.i("内存卡错误", "请检查您的内存卡");
            return;
        }
        switch (requestCode) {
            case CAMERA:
                if (resultCode == RESULT_OK && curState == 0) {
                    // The camera result takes its path from outFile. The preview uses a downscaled
                    // bitmap from ImageUtils.getSmallBitmap, and the file at that path is then
                    // uploaded.
                    driverPath = outFile.getAbsolutePath();
                    if (driverPath != null) {
                        image.setImageBitmap(ImageUtils.getSmallBitmap(driverPath));
                        getIdCardUrl();
                    } else {
                        ToastUtils.showToast(getApplicationContext(), "获取相册图片失败,请重新尝试或使用相机");
                    }
                }
                break;
            case SELECT_PICK:
                if (resultCode == RESULT_OK && curState == 0) {
                    // A gallery result carries a content Uri, which ImageUtils.getPath resolves to
                    // a file path. If it resolves to null, a toast is shown and no upload starts.
                    driverPath = ImageUtils.getPath(getApplicationContext(), data.getData());
                    if (driverPath != null) {
                        image.setImageBitmap(ImageUtils.getSmallBitmap(driverPath));
                        getIdCardUrl();
                    } else {
                        ToastUtils.showToast(getApplicationContext(), "获取相册图片失败,请重新尝试或使用相机");
                    }
                }
                break;
            case SELECT_PICK_KITKAT:
                if (resultCode == RESULT_OK && curState == 0) {
                    driverPath = ImageUtils.getPath(getApplicationContext(), data.getData());
                    if (driverPath != null) {
                        image.setImageBitmap(ImageUtils.getSmallBitmap(driverPath));
                        getIdCardUrl();
                    } else {
                        ToastUtils.showToast(getApplicationContext(), "获取相册图片失败,请重新尝试或使用相机");
                    }
                }
                break;
        }
    }


    /**
     * Posts the file at driverPath as a multipart field named "file", keeping the progress dialog
     * up until either callback runs. Only an error code of 0 stores the returned url in driverUrl.
     * Any other code leaves driverUrl unchanged and shows no message, while a network failure
     * shows the message from ExceptionHandle.
     */
    private void getIdCardUrl() {
        dialog.show();
        OkHttpUtils.post().
                url("http://203.0.113.10/UploadServlet").
                addFile("file", driverPath, new File(driverPath)).
                build().
                execute(new GenericsCallback<Photo_Data>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        dialog.dismiss();
                        ToastUtil.show(getApplication(), ExceptionHandle.handleException(e).message);
                    }

                    @Override
                    public void onResponse(Photo_Data response, int id) {
                        dialog.dismiss();
                        int error = response.getError();
                        if (error == 0) {
                            driverUrl = response.getUrl();
                        }
                    }
                });
    }


    @Override
    protected void initActionBar(int actionBarId) {
        super.initActionBar(actionBarId);
        actionBar.
                isShowBottemLine(false).
                setBarCenter("添加驾驶证",0,null).
                setBarLeft("",R.drawable.fh, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_driver_pic;
    }
}
