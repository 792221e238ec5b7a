/*
 * Lets a user view and submit real-name verification details: a Chinese name, an ID card number, a
 * vehicle code, company fields and one vehicle photo. Stored details are fetched with the saved
 * access token and copied into the form by fillData. A photo taken with the camera or picked from
 * the gallery is uploaded first, and the relative path the server returns is kept in driverUrl and
 * shown in the image view. On submit the form is validated, confirmed in a dialog and posted
 * together with driverUrl. The token, driverPath and driverUrl are fields shared across these
 * asynchronous callbacks, so each step reads what the previous one stored.
 */
package gcl.lanlin.fuloil.ui.mine;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.annotation.RequiresApi;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.zhy.http.okhttp.OkHttpUtils;

import gcl.lanlin.fuloil.R;
import gcl.lanlin.fuloil.base.BaseActivity;
import gcl.lanlin.fuloil.base.http_utils.GenericsCallback;
import gcl.lanlin.fuloil.base.http_utils.JsonGenericsSerializator;
import gcl.lanlin.fuloil.sever.Photo_Data;
import gcl.lanlin.fuloil.sever.PostSuccess_Data;
import gcl.lanlin.fuloil.sever.RealName_Data;
import gcl.lanlin.fuloil.utils.ExceptionHandle;
import gcl.lanlin.fuloil.utils.ImageUtils;
import gcl.lanlin.fuloil.utils.MyUtils;
import gcl.lanlin.fuloil.utils.SharePreferencesUtils;
import gcl.lanlin.fuloil.utils.ToastUtils;
import gcl.lanlin.fuloil.utils.map.ToastUtil;
import gcl.lanlin.fuloil.view.DimPopupWindow;

import java.io.File;

import okhttp3.Call;

public class RealNameActivity extends BaseActivity {
    @BindView(R.id.btn_submit) Button btn_submit;
    @BindView(R.id.et_name) EditText et_name;
    @BindView(R.id.et_idCard) EditText et_idCard;
    @BindView(R.id.et_idCar) EditText et_idCar;
    @BindView(R.id.et_companyName) EditText et_companyName;
    @BindView(R.id.et_companyId) EditText et_companyId;
    @BindView(R.id.et_companyPhone) EditText et_companyPhone;
    @BindView(R.id.et_companyAddress) EditText et_companyAddress;
    @BindView(R.id.ll_driverPic) LinearLayout ll_driverPic;
    @BindView(R.id.image) ImageView image;

    /**
     * Request codes passed to startActivityForResult and matched in onActivityResult, so the
     * handler knows whether the image is in the camera output file or behind a content Uri in the
     * returned Intent.
     */
    private final int CAMERA = 2;
    private final int SELECT_PICK = 3;
    private final int SELECT_PICK_KITKAT = 4;
    /**
     * Image slot the pending pick is for; only 0 (the vehicle photo) is ever set, in OnClick, and
     * openCamera and onActivityResult act only when it is 0.
     */
    private int curState;

    private DimPopupWindow dimPop;
    /**
     * Target of the camera capture; both are set by openCamera before the camera starts.
     */
    private Uri cameraUri;
    private File outFile;
    /**
     * Local file path of the chosen photo; driverUrl is the server-relative path, set by fillData
     * or by a successful upload, and sent as carImg on submit.
     */
    private String driverPath;
    private String driverUrl;
    private String IDName;
    private String IDCard;

    private String token;

    @Override
    protected void initView() {
        initActionBar(R.id.myActionBar);
        // The token read here is sent by loadData and submit, so both rely on initView having run
        // first; it defaults to an empty string when none is stored.
        token = (String) SharePreferencesUtils.get(this, "accessToken", "");
        IDName = (String) SharePreferencesUtils.get(this, "personIDCard", "");
        IDCard = (String) SharePreferencesUtils.get(this, "personIDNumber", "");
    }

    @OnClick({R.id.ll_driverPic, R.id.btn_submit})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.btn_submit:
                judgeData();
                break;
            case R.id.ll_driverPic:
                curState = 0;
                showPopup();
                break;
        }
    }

    /**
     * Checks fields in order and stops at the first failure with a toast: the name must pass the
     * Chinese-name test, then the ID number must be non-empty and pass the ID-card check. The
     * vehicle and company fields are not checked and may be empty.
     */
    private void judgeData() {
        final String name = et_name.getText().toString().trim();
        final String idCard = et_idCard.getText().toString().trim();
        final String idCar = et_idCar.getText().toString().trim();
        final String companyName = et_companyName.getText().toString().trim();
        final String companyAddress = et_companyAddress.getText().toString().trim();
        final String companyPhone = et_companyPhone.getText().toString().trim();
        final String companyId = et_companyId.getText().toString().trim();

        if (!MyUtils.ChineseNameTest(name)) {
            ToastUtil.show(getApplication(), "请输入正确的中文名字");
            return;
        }
        if (TextUtils.isEmpty(idCard)) {
            ToastUtil.show(getApplication(), "身份证号码不能为空");
            return;
        }
        if (!MyUtils.isIDCard(idCard)) {
            ToastUtil.show(getApplication(), "请输入正确的身份证号码");
            return;
        }
        // Replaces a null photo path with an empty string, so with no photo uploaded or loaded the
        // request carries carImg as "".
        if (TextUtils.isEmpty(driverUrl)) {
            driverUrl = "";
        }
        new AlertDialog.Builder(this)
                .setTitle("是否提交实名认证")
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The fields are final locals so this anonymous listener can capture them;
                        // the request starts only once the user confirms.
                        submit(idCard, name, idCar, companyName, companyId, companyAddress, companyPhone);
                    }
                })
                .setNegativeButton("取消", null)
                .show();
    }

    /**
     * Posts the token, the given fields and the current driverUrl. Status "0" means success and
     * closes the screen; any other status shows the server's message and keeps the form for
     * correction.
     */
    private void submit(String idCard, String idName, String carCode, String cpName, String cpCode, String cpAddress, String cpPhone) {
        // The inherited dialog is dismissed in both callbacks, whether the request fails or gets a
        // response.
        dialog.show();
        OkHttpUtils.post()
                .url("http://203.0.113.10/api/cx/editIDCard")
                .addParams("accessToken", token)
                .addParams("idCard", idCard)
                .addParams("idName", idName)
                .addParams("carCode", carCode)
                .addParams("carImg", driverUrl)
                .addParams("cpName", cpName)
                .addParams("cpCode", cpCode)
                .addParams("cpAddress", cpAddress)
                .addParams("cpPhone", cpPhone)
                .build().execute(new GenericsCallback<PostSuccess_Data>(new JsonGenericsSerializator()) {
            @Override
            public void onError(Call call, Exception e, int id) {
                ToastUtil.show(getApplication(), ExceptionHandle.handleException(e).message);
                dialog.dismiss();
            }

            @Override
            public void onResponse(PostSuccess_Data data, int id) {
                dialog.dismiss();
                if (!"0".equals(data.getStatus())){
                    ToastUtil.show(getApplication(), data.getMessage());
                } else {
                    ToastUtil.show(getApplication(), "实名认证已完成" );
                    finish();
                }

            }
        });
    }

    /**
     * Fetches the saved details for the token; on status "0" the form is filled, otherwise the
     * server message is shown. Network and parse failures are turned into a message by
     * ExceptionHandle.
     */
    @Override
    protected void loadData() {
        OkHttpUtils.post()
                .url("http://203.0.113.10/api/cx/showIDCard")
                .addParams("accessToken", token)
                .build().execute(new GenericsCallback<RealName_Data>(new JsonGenericsSerializator()) {
            @Override
            public void onError(Call call, Exception e, int id) {
                ToastUtil.show(getApplication(), ExceptionHandle.handleException(e).message);
                dialog.dismiss();
            }

            @Override
            public void onResponse(RealName_Data data, int id) {
                dialog.dismiss();
                if (!"0".equals(data.getStatus())){
                    ToastUtil.show(getApplication(), data.getMessage());
                } else {
                    fillData(data.getData());
                }
            }
        });
    }

    /**
     * Overwrites every form field with the server values and adopts the stored photo path as
     * driverUrl, so resubmitting without a new photo keeps the old one. The path is relative and
     * is prefixed with the server host to load; if loading fails Glide shows the placeholder
     * drawable.
     */
    private void fillData(RealName_Data.DataBean dataBean) {
        et_name.setText(dataBean.getIdName());
        et_idCar.setText(dataBean.getCarCode());
        et_idCard.setText(dataBean.getIdCard());
        et_companyId.setText(dataBean.getCpCode());
        et_companyName.setText(dataBean.getCpName());
        et_companyPhone.setText(dataBean.getCpPhone());
        et_companyAddress.setText(dataBean.getCpAddress());
        driverUrl = dataBean.getCarImg();
        Glide.with(RealNameActivity.this)
                .load("http://203.0.113.10" + dataBean.getCarImg())
                .error(R.mipmap.jtp1)
                .into(image);
    }

    /**
     * Builds the popup only on first use and reuses it afterwards; each button dismisses it after
     * starting its action.
     */
    private void showPopup() {
        if (dimPop == null) {
            dimPop = new DimPopupWindow(this);
            final View view = getLayoutInflater().inflate(R.layout.layout_dim_pop_add_idcard,null);
            view.findViewById(R.id.bt_select_from_camera).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openCamera();
                    dimPop.dismiss();
                }
            });
            view.findViewById(R.id.bt_select_from_photo).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openPhoto();
                    dimPop.dismiss();
                }
            });
            view.findViewById(R.id.bt_select_none).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dimPop.dismiss();
                }
            });
            dimPop.setContentView(view);
            dimPop.setInAnimation(R.anim.register_add_idcard_in);
        }
        // Anchored to the bottom of the root view and offset upward by the system navigation bar
        // height, a dimension looked up by name in the android package.
        dimPop.showAtLocation(getWindow().getDecorView().getRootView(), Gravity.BOTTOM, 0, getResources().getDimensionPixelOffset(getResources().getIdentifier("navigation_bar_height","dimen", "android")));
    }

    /**
     * 调用相册
     */
    private void openPhoto() {
        // Asks for openable JPEG content; the request code differs only by SDK level, and
        // onActivityResult handles both codes the same way.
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
     * 调用相机
     */
    private void openCamera() {
        Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        //创建路径
        File file = getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        if(!file.exists()){
            file.mkdirs();// 创建照片的存储目录
        }
        // A fixed file name, so each new capture overwrites the previous one.
        if (curState == 0) {
            outFile = new File(file, "licensePic.jpg");// 给新照的照片文件命名
        }
        //为拍摄的图片指定一个存储的路径
        cameraUri = Uri.fromFile(outFile);
        cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, cameraUri);
        startActivityForResult(cameraIntent, CAMERA);
    }

    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // All results are dropped, and only logged, when external storage is not mounted.
        if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            Log.i("内存卡错误","请检查您的内存卡");
            return;
        }
        switch (requestCode) {
            case CAMERA:
                // Only a successful result for slot 0 is handled; a cancelled capture leaves
                // driverPath and driverUrl unchanged.
                if (resultCode == RESULT_OK && curState == 0){
                    driverPath = outFile.getAbsolutePath();
                    if (driverPath != null) {
                        getIdCardUrl();
                    } else {
                        ToastUtils.showToast(getApplicationContext(),"获取相册图片失败,请重新尝试或使用相机");
                    }
                }
                break;
            case SELECT_PICK:
                if (resultCode == RESULT_OK && curState == 0) {
                    // Resolves the content Uri to a file path; when it cannot be resolved the path
                    // is null and the upload is skipped with a toast.
                    driverPath = ImageUtils.getPath(getApplicationContext(), data.getData());
                    if (driverPath != null) {
                        getIdCardUrl();
                    } else {
                        ToastUtils.showToast(getApplicationContext(),"获取相册图片失败,请重新尝试或使用相机");
                    }
                }
                break;
            case SELECT_PICK_KITKAT:
                if (resultCode == RESULT_OK && curState == 0){
                    driverPath = ImageUtils.getPath(getApplicationContext(), data.getData());
                    if (driverPath != null) {
                        getIdCardUrl();
                    } else {
                        ToastUtils.showToast(getApplicationContext(),"获取相册图片失败,请重新尝试或使用相机");
                    }
                }
                break;
        }
    }

    /**
     * Uploads the file at driverPath as the multipart field "file". On error 0 the returned
     * relative URL replaces driverUrl and is shown, so a later submit sends the new photo. A
     * nonzero error only dismisses the dialog and keeps the previous driverUrl.
     */
    private void getIdCardUrl() {
        dialog.show();
        OkHttpUtils.post()
                .url("http://203.0.113.10/UploadServlet")
                .addFile("file", driverPath, new File(driverPath))
                .build().execute(new GenericsCallback<Photo_Data>(new JsonGenericsSerializator()) {
            @Override
            public void onError(Call call, Exception e, int id) {
                dialog.dismiss();
                ToastUtils.showToast(getApplicationContext(),ExceptionHandle.handleException(e).message);
            }

            @Override
            public void onResponse(Photo_Data response, int id) {
                dialog.dismiss();
                if (response.getError() == 0) {
                    driverUrl = response.getUrl();
                    Glide.with(RealNameActivity.this)
                            .load("http://203.0.113.10" + driverUrl)
                            .error(R.mipmap.jtp1)
                            .into(image);
                }
            }
        });
    }

    @Override
    protected void initActionBar(int actionBar_id){
        super.initActionBar(actionBar_id);
        actionBar.isShowBottemLine(false)
                .setBarCenter("实名认证",0,null)
                .setBarLeft("",R.drawable.fh,new View.OnClickListener(){

                    @Override
                    public void onClick(View view) {
                        finish();
                    }
                });
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_real_name;
    }
}
