/*
 * Shows the signed-in user's profile page, with name, spendable balance, a count and an avatar
 * fetched from a user-detail endpoint using the stored access token. Taps on its menu rows open
 * other screens, the share board or a call dialog. Changing the avatar runs showPopup → openCamera
 * or openPhoto → onActivityResult → getIdCardUrl (compress and upload) → postLogo (save the
 * returned path to the profile), and the fields curState, outFile, userPath and userLogo carry
 * state between these steps. When there is no token, or the server answers status "2", the login
 * screen is started with request code 77, and its result posts a FinishEvent. loadData registers
 * the fragment on EventBus and onDestroy unregisters it, so Finish1Event reaches the ClickToSpot
 * callback only between those two calls.
 */
package gcl.lanlin.fuloil.ui;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.support.annotation.RequiresApi;
import android.support.v4.app.ActivityCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.umeng.socialize.shareboard.SnsPlatform;
import com.umeng.socialize.utils.ShareBoardlistener;
import com.umeng.socialize.utils.SocializeUtils;
import com.zhy.http.okhttp.OkHttpUtils;

import gcl.lanlin.fuloil.R;
import gcl.lanlin.fuloil.base.BaseFragment;
import gcl.lanlin.fuloil.base.http_utils.GenericsCallback;
import gcl.lanlin.fuloil.base.http_utils.JsonGenericsSerializator;
import gcl.lanlin.fuloil.sever.Finish1Event;
import gcl.lanlin.fuloil.sever.FinishEvent;
import gcl.lanlin.fuloil.sever.Personal_Data;
import gcl.lanlin.fuloil.sever.Photo_Data;
import gcl.lanlin.fuloil.sever.PostSuccess_Data;
import gcl.lanlin.fuloil.ui.extension.ExtensionActivity;
import gcl.lanlin.fuloil.ui.home.ExtractActivity;
import gcl.lanlin.fuloil.ui.login.LoginActivity;
import gcl.lanlin.fuloil.ui.mine.AboutUsActivity;
import gcl.lanlin.fuloil.ui.mine.AffinityListActivity;
import gcl.lanlin.fuloil.ui.mine.BonusListActivity;
import gcl.lanlin.fuloil.ui.mine.CarActivity;
import gcl.lanlin.fuloil.ui.mine.FollowActivity;
import gcl.lanlin.fuloil.ui.mine.InvitationActivity;
import gcl.lanlin.fuloil.ui.mine.MyAssetsActivity;
import gcl.lanlin.fuloil.ui.mine.MyFriendsListActivity;
import gcl.lanlin.fuloil.ui.mine.MyLinesActivity;
import gcl.lanlin.fuloil.ui.mine.MyOrderActivity;
import gcl.lanlin.fuloil.ui.mine.PrivacyActivity;
import gcl.lanlin.fuloil.ui.mine.SecurityActivity;
import gcl.lanlin.fuloil.ui.mine.TransactionActivity;
import gcl.lanlin.fuloil.ui.mine.UserXieYiActivity;
import gcl.lanlin.fuloil.ui.shopping.AddressActivity;
import gcl.lanlin.fuloil.utils.ExceptionHandle;
import gcl.lanlin.fuloil.utils.ImageUtils;
import gcl.lanlin.fuloil.utils.MyUtils;
import gcl.lanlin.fuloil.utils.PermissionUtils;
import gcl.lanlin.fuloil.utils.SharePreferencesUtils;
import gcl.lanlin.fuloil.utils.ToastUtils;
import gcl.lanlin.fuloil.utils.map.ToastUtil;
import gcl.lanlin.fuloil.utils.photopress.CompressHelper;
import gcl.lanlin.fuloil.view.CircleImageView;
import gcl.lanlin.fuloil.view.DimPopupWindow;

import java.io.File;
import java.lang.ref.WeakReference;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MineFragment extends BaseFragment {
    /**
     * Request codes for startActivityForResult, matched in onActivityResult; the login screen uses
     * the literal 77, so these values must stay distinct from it and from each other.
     */
    private final int CAMERA = 2;
    private final int SELECT_PICK = 3;
    private final int SELECT_PICK_KITKAT = 4;
    @BindView(R.id.iv_title)
    CircleImageView iv_title;
    @BindView(R.id.tv_balance)
    TextView tv_balance;
    @BindView(R.id.tv_bankCard)
    TextView tv_bankCard;
    @BindView(R.id.tv_userName)
    TextView tv_userName;
    @BindView(R.id.ptr)
    SwipeRefreshLayout refreshLayout;
    private DimPopupWindow dimPopupWindow;
    /**
     * Set to 0 by the avatar tap; openCamera and every image-result branch act only when it is 0,
     * so it marks the picked image as the avatar.
     */
    private int curState;
    //这两个用作拍照类型的区分及储存
    private Uri cameraUri;
    /**
     * Target file the camera app writes into; onActivityResult reads its path back because the
     * camera result intent carries no image.
     */
    private File outFile;
    private String userPath;//未压缩的头像图片路径
    /**
     * Number shown as the call dialog title and dialled from it; assigned once in initView.
     */
    private String phone;
    /**
     * Read from shared preferences with an empty default; an empty value sends the user to login
     * instead of loading the profile.
     */
    private String token;
    private ShareAction mShareAction;
    private UMShareListener mShareListener;
    /**
     * Server-relative avatar path; it is prefixed with the host when loaded, and set both by the
     * profile response and by the upload response.
     */
    private String userLogo;

    /**
     * Callback supplied by the host through setClickToSpot and invoked when a Finish1Event
     * arrives.
     */
    private ClickToSpot clickToSpot;
    @Override
    protected int getLayout() {
        return R.layout.mine_fragment;
    }

    /**
     * When the storage and camera permission check returns false the host activity is finished,
     * but the rest of this method still runs in the same call.
     */
    @Override
    protected void initView() {
        //申请SD卡权限，和相机权限
        if (!PermissionUtils.checkPermissionFirst(getActivity(), 19,
                new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA})) {
            getActivity().finish();
        }
        // The token is read here once; onHiddenChanged reads it again whenever the fragment
        // becomes visible.
        token = (String) SharePreferencesUtils.get(getActivity(),"accessToken","");
        phone = "400-123-4567";
        mShareListener = new CustomShareListener(this);
        // Only WeChat and WeChat Moments are listed on the board; the board callback branches on
        // the tapped entry's label, where the two copy labels only show a toast and any other
        // entry shares a fixed web page to the chosen platform, reporting through
        // CustomShareListener.
        mShareAction = new ShareAction(getActivity()).setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE).setShareboardclickCallback(new ShareBoardlistener() {
            @Override
            public void onclick(SnsPlatform snsPlatform, SHARE_MEDIA share_media) {
                if (snsPlatform.mShowWord.equals("复制文本")){
                    Toast.makeText(getActivity(), "复制文本按钮", Toast.LENGTH_LONG).show();
                } else if(snsPlatform.mShowWord.equals("复制链接")){
                    Toast.makeText(getActivity(), "复制链接按钮", Toast.LENGTH_LONG).show();
                } else {
                    UMWeb web = new UMWeb("http://h5.share.example/app/index.php?i=2&c=entry&m=weliam_merchant&p=diypage&ac=diyhome&do=home&aid=0&id=85&wxref=mp.weixin.qq.com#wechat_redirect");
                    web.setTitle("货车生活");//标题
                    web.setDescription("货车生活分享");//描述
                    web.setThumb(new UMImage(getActivity(), R.drawable.logo_share));
                    new ShareAction(getActivity())
                            .withMedia(web)
                            .setPlatform(share_media)
                            .setCallback(mShareListener)
                            .share();
                }
            }
        });
    }

    /**
     * Registers on EventBus before branching, so Finish1Event is received whether or not the user
     * is logged in; onDestroy holds the matching unregister.
     */
    @Override
    protected void loadData() {
        EventBus.getDefault().register(this);
        if (!TextUtils.isEmpty(token)) {
            personalData();
            // The pull-to-refresh listener is attached only when a token existed at load time.
            refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    // After a 1000 ms delay it shows the dialog, fires a new request and stops the
                    // spinner at once, so the spinner ends without waiting for the response.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            dialog.show();
                            personalData();
                            if (refreshLayout.isRefreshing()) {
                                refreshLayout.setRefreshing(false);
                            }
                        }
                    }, 1000);
                }
            });
        } else {
            // No token: open login with finshtype 2 under request code 77; on return
            // onActivityResult posts a FinishEvent.
            Intent intent = new Intent(getActivity(), LoginActivity.class);
            intent.putExtra("finshtype",2);
            startActivityForResult(intent,77);
        }
    }

    /**
     * Re-reads the token every time the fragment is shown, so a login made on another screen takes
     * effect here; then it reloads the profile or opens login again.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            token = (String) SharePreferencesUtils.get(getActivity(),"accessToken","");
            if (!TextUtils.isEmpty(token)) {
                dialog.show();
                personalData();
            } else {
                Intent intent = new Intent(getActivity(), LoginActivity.class);
                intent.putExtra("finshtype",2);
                startActivityForResult(intent,77);
            }
        }
    }

    /**
     * Posts the token to the user-detail endpoint; the shared dialog shown here is dismissed in
     * both callbacks, and callers that already showed it just show it again.
     */
    private void personalData() {
        dialog.show();
        OkHttpUtils
                .post()
                .url("http://203.0.113.10/api/cx/userDetail")
                .addParams("accessToken", token)
                .build()
                .execute(new GenericsCallback<Personal_Data>(new JsonGenericsSerializator()) {

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ToastUtil.show(getActivity(), ExceptionHandle.handleException(e).message);
                        dialog.dismiss();
                    }

                    @SuppressLint("SetTextI18n")
                    @Override
                    public void onResponse(Personal_Data response, int id) {
                        dialog.dismiss();
                        // Status "2" shows the server message and opens login with code 77, status
                        // "0" fills the views, and any other status only shows the message.
                        if ("2".equals(response.getStatus())) {
                            ToastUtil.show(getActivity(), response.getMessage());
                            Intent intent = new Intent(getActivity(), LoginActivity.class);
                            intent.putExtra("finshtype",2);
                            startActivityForResult(intent,77);
                        } else if ("0".equals(response.getStatus())) {
                            Personal_Data.DataBean.UserBean user = response.getData().getUser();
                            tv_userName.setText(user.getIdName());
                            // The shown balance is userMoney minus frozenMoney, for example 150.00
                            // − 50.00 gives 100.00, then formatted by MyUtils.moneyFormat.
                            tv_balance.setText(MyUtils.moneyFormat(user.getUserMoney()-user.getFrozenMoney()));
                            // Appending an empty string turns the count into text, so setText
                            // treats it as a string and not as a resource id.
                            tv_bankCard.setText(response.getData().getCount()+"");
                            userLogo = response.getData().getUser().getUserLogo();
                            // The avatar URL is the host plus the relative userLogo path; the mrtx
                            // drawable is shown when loading fails.
                            Glide.with(getActivity())
                                    .load("http://203.0.113.10" + userLogo)
                                    .error(R.drawable.mrtx)
                                    .into(iv_title);
                        } else {
                            ToastUtil.show(getActivity(), response.getMessage());
                        }
                    }
                });
    }

    /**
     * Shares a fixed web page straight to WeChat without the board; shareListener shows the shared
     * dialog at start and closes it on every outcome.
     */
    public void shareUrl() {
        UMWeb web = new UMWeb("http://mobile.umeng.com/social");
        web.setTitle("This is web title");
        web.setThumb(
                new UMImage(getActivity(), R.drawable.app_log1));
        web.setDescription("my description");
        new ShareAction(getActivity())
                .withMedia(web)
                .setPlatform(SHARE_MEDIA.WEIXIN)
                .setCallback(shareListener)
                .share();
    }

    /**
     * Most cases start an activity from an empty Intent given only its class, and the Context used
     * in setClass only names the component; the avatar case sets curState to 0 and opens the
     * picker popup, tv_carshare opens the share board and tv_call opens the call dialog.
     */
    @OnClick({R.id.iv_title, R.id.tv_myAssets, R.id.tv_bonus, R.id.tv_relation, R.id.tv_follow, R.id.tv_transaction, R.id.tv_myCars, R.id.tv_myorder, R.id.tv_myfriends, R.id.tv_extension, R.id.tv_lines, R.id.tv_share, R.id.tv_carshare, R.id.tv_address, R.id.tv_security, R.id.tv_extract, R.id.tv_help, R.id.tv_aboutUs, R.id.tv_xieyi, R.id.tv_privacy, R.id.tv_call})
    public void OnClick(View view) {
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.iv_title:
                curState = 0;
                showPopup();
                break;
            case R.id.tv_myAssets:
                intent.setClass(getActivity(), MyAssetsActivity.class);
                startActivity(intent);
                break;
            case R.id.tv_bonus:
                intent.setClass(getApplicationContext(), BonusListActivity.class);
                startActivity(intent);
                break;
            case R.id.tv_relation:
                intent.setClass(getActivity(), AffinityListActivity.class);
                startActivity(intent);
                break;
            case R.id.tv_follow:
                intent.setClass(getApplicationContext(), FollowActivity.class);
                startActivity(intent);
                break;
            case R.id.tv_transaction:
                intent.setClass(getActivity(), TransactionActivity.class);
                startActivity(intent);
                break;
            case R.id.tv_myCars:
                intent.setClass(getApplicationContext(), CarActivity.class);
                startActivity(intent);
                break;
            case R.id.tv_myorder:
                intent.setClass(getActivity(), MyOrderActivity.class);
                startActivity(intent);
                break;
            case R.id.tv_myfriends:
                intent.setClass(getApplicationContext(), MyFriendsListActivity.class);
                startActivity(intent);
                break;
            case R.id.tv_extension:
                intent.setClass(getApplicationContext(), ExtensionActivity.class);
                startActivity(intent);
                break;
            case R.id.tv_lines:
                intent.setClass(getApplicationContext(), MyLinesActivity.class);
                startActivity(intent);
                break;
            case R.id.tv_share:
                intent.setClass(getApplicationContext(), InvitationActivity.class);
                startActivity(intent);
                break;
            case R.id.tv_carshare:
                mShareAction.open();
                break;
            case R.id.tv_address:
                intent.setClass(getActivity(), AddressActivity.class);
                startActivity(intent);
                break;
            case R.id.tv_security:
                intent.setClass(getActivity(), SecurityActivity.class);
                startActivity(intent);
                break;
            case R.id.tv_extract:
                intent.setClass(getActivity(), ExtractActivity.class);
                startActivity(intent);
                break;
            case R.id.tv_help:
                intent.setClass(getActivity(), AboutUsActivity.class);
                // Both AboutUsActivity entries differ only in the "flag" string extra, which tells
                // that screen which content to show.
                intent.putExtra("flag", "使用帮助");
                startActivity(intent);
                break;
            case R.id.tv_aboutUs:
                intent.setClass(getActivity(), AboutUsActivity.class);
                intent.putExtra("flag", "关于我们");
                startActivity(intent);
                break;
            case R.id.tv_xieyi:
                intent.setClass(getApplicationContext(), UserXieYiActivity.class);
                startActivity(intent);
                break;
            case R.id.tv_privacy:
                intent.setClass(getApplicationContext(), PrivacyActivity.class);
                startActivity(intent);
                break;
            case R.id.tv_call:
                call();
                break;
        }
    }
    public void setClickToSpot(ClickToSpot clickToSpot) {
        this.clickToSpot = clickToSpot;
    }
    public interface ClickToSpot {
        void onclick();
    }
    /**
     * Delivered on the main thread; clickToSpot must have been set by the host before any
     * Finish1Event is posted.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void FinishEvent(Finish1Event event) {
        clickToSpot.onclick();
    }
    /**
     * The positive button places the call directly when CALL_PHONE is granted; otherwise it opens
     * the dialer with the number filled in, which needs no permission.
     */
    private void call() {
        new AlertDialog.Builder(getActivity())
                .setPositiveButton("拨打", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phone));

                        if (ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                            startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone)));
                            return;
                        }
                        startActivity(intent);
                    }
                })
                .setNegativeButton("取消", null)
                .setTitle(phone)
                .show();
    }
    /**
     * The popup and its three button listeners are built on the first call only and reused
     * afterwards; each button dismisses it after starting its action.
     */
    private void showPopup() {
        if (dimPopupWindow == null) {
            dimPopupWindow = new DimPopupWindow(getActivity());
            final View view = getLayoutInflater().inflate(R.layout.layout_dim_pop_add_idcard, null);
            view.findViewById(R.id.bt_select_from_camera)
                    .setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            openCamera();
                            dimPopupWindow.dismiss();
                        }
                    });

            view.findViewById(R.id.bt_select_from_photo)
                    .setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            openPhoto();
                            dimPopupWindow.dismiss();
                        }
                    });

            view.findViewById(R.id.bt_select_none).setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    dimPopupWindow.dismiss();
                }
            });

            dimPopupWindow.setContentView(view);
        }
        // Shown at the bottom of the window, raised by the platform navigation_bar_height
        // dimension, which getIdentifier looks up by name in the android package.
        dimPopupWindow.showAtLocation(getActivity().getWindow().getDecorView().getRootView(), Gravity.BOTTOM, 0,
                getResources()
                        .getDimensionPixelOffset(getResources().getIdentifier("navigation_bar_height", "dimen", "android")));
    }
    /**
     * The same GET_CONTENT intent for JPEG images is used on every SDK level; only the request
     * code differs, with SELECT_PICK_KITKAT from KitKat on, and onActivityResult handles both
     * codes the same way.
     */
    private void openPhoto() {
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
     * Writes into the app's external pictures directory, creating it when missing; the file name
     * is fixed, so each photo overwrites the previous one.
     */
    private void openCamera() {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        //输出的文件
        File file = getActivity().getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        if (!file.exists()) {
            file.mkdirs();
        }
        // outFile is assigned only when curState is 0; the URI built from it is passed as
        // EXTRA_OUTPUT so the camera writes the full image there.
        if (curState == 0) {
            outFile = new File(file, "licensePic.jpg");
        }
        cameraUri = Uri.fromFile(outFile);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, cameraUri);
        startActivityForResult(intent, CAMERA);
    }
    //请求码 结果码 意图
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // When external storage is not mounted the method returns before any request code is
        // handled, including the login return 77.
        super.onActivityResult(requestCode, resultCode, data);
        //判断内存卡是不是可用
        if (!Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED)) {
            Log.i("内存卡错误", "请检查您的内存卡");
            return;
        }
        switch (requestCode) {
            case 77:
                // The login return posts FinishEvent("1") whatever its result code is.
                EventBus.getDefault().post(new FinishEvent("1"));
                break;
            case CAMERA://拍照
                if (resultCode == Activity.RESULT_OK) {
                    if (curState == 0) {
                        // The path comes from outFile, the file the camera was told to write, not
                        // from the result intent.
                        userPath = outFile.getAbsolutePath();
                        if (userPath != null) {
                            //截取缩略图
                            Bitmap smallBitmap = ImageUtils.getSmallBitmap(userPath);
                            iv_title.setImageBitmap(smallBitmap);
                            getIdCardUrl();
                        } else {
                            ToastUtils.showToast(getApplicationContext(), "获取相册图片失败,请重新尝试或使用相机");
                        }

                    }
                }
                break;
            case SELECT_PICK://相册选取低于4.4的
                if (resultCode == Activity.RESULT_OK) {
                    if (curState == 0) {
                        // The gallery URI is turned into a file path by ImageUtils.getPath; a null
                        // path shows the failure toast and nothing is uploaded.
                        Uri uri = data.getData();
                        userPath = ImageUtils.getPath(getApplicationContext(), uri);
                        if (userPath != null) {
                            Bitmap smallBitmap = ImageUtils.getSmallBitmap(userPath);
                            iv_title.setImageBitmap(smallBitmap);
                            getIdCardUrl();
                        } else {
                            ToastUtils.showToast(getApplicationContext(), "获取相册图片失败,请重新尝试或使用相机");
                        }
                    }
                }
                break;
            // Handled exactly like SELECT_PICK: resolve the path, show a thumbnail, then upload.
            case SELECT_PICK_KITKAT://高于4.4的
                if (resultCode == Activity.RESULT_OK) {
                    if (curState == 0) {
                        Uri uri = data.getData();
                        userPath = ImageUtils.getPath(getApplicationContext(), uri);
                        if (userPath != null) {
                            Bitmap smallBitmap = ImageUtils.getSmallBitmap(userPath);
                            iv_title.setImageBitmap(smallBitmap);
                            getIdCardUrl();
                        } else {
                            ToastUtils.showToast(getApplicationContext(), "获取相册图片失败,请重新尝试或使用相机");
                        }
                    }

                }
        }
    }
    /**
     * Compresses the image at userPath into a new file and uploads it as the multipart "file"
     * field; error 0 stores the returned URL in userLogo and calls postLogo, while any other value
     * just dismisses the dialog with no message.
     */
    private void getIdCardUrl() {
        dialog.show();
        File files = CompressHelper.getDefault(getActivity()).compressToFile(new File(userPath));
        // The compressed file's absolute path is sent as the upload file name.
        String remove = files.getAbsolutePath();
        OkHttpUtils
                .post()
                .url("http://203.0.113.10/UploadServlet")
                .addFile("file", remove, files)
                .build()
                .execute(new GenericsCallback<Photo_Data>(new JsonGenericsSerializator()) {

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        dialog.dismiss();
                        ToastUtil.show(getApplicationContext(), ExceptionHandle.handleException(e).message);
                    }

                    @Override
                    public void onResponse(Photo_Data response, int id) {
                        dialog.dismiss();
                        if (response.getError() == 0) {
                            userLogo = response.getUrl();
                            postLogo();
                        }
                    }
                });
    }

    /**
     * Stops with a toast when the uploaded path is empty; otherwise it shows the new avatar from
     * the server first, then saves the path to the profile with the token.
     */
    private void postLogo() {
        if (TextUtils.isEmpty(userLogo)){
            ToastUtils.showToast(getApplicationContext(), "照片不能为空");
            return;
        }
        Glide.with(getActivity())
                .load("http://203.0.113.10" + userLogo)
                .error(R.drawable.mrtx)
                .into(iv_title);
        dialog.show();
        OkHttpUtils
                .post()
                .url("http://203.0.113.10/api/cx/logoEdit")
                .addParams("accessToken", token)
                .addParams("logo", userLogo)
                .build()
                .execute(new GenericsCallback<PostSuccess_Data>(new JsonGenericsSerializator()) {

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        dialog.dismiss();
                        ToastUtil.show(getApplicationContext(), ExceptionHandle.handleException(e).message);
                    }

                    @Override
                    public void onResponse(PostSuccess_Data response, int id) {
                        dialog.dismiss();
                        // Success is silent; only a status other than "0" shows the server
                        // message.
                        if (!"0".equals(response.getStatus())){
                            ToastUtils.showToast(getApplicationContext(), response.getMessage());
                        }
                    }
                });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the register call in loadData.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Used by shareUrl; it shows the shared dialog when sharing starts and closes it on result,
     * error or cancel, each with a toast.
     */
    private UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {
            //分享开始的回调
            SocializeUtils.safeShowDialog(dialog);

        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            Toast.makeText(getActivity(), "成功了", Toast.LENGTH_LONG).show();
            SocializeUtils.safeCloseDialog(dialog);
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            SocializeUtils.safeCloseDialog(dialog);
            Toast.makeText(getActivity(), "失败" + t.getMessage(), Toast.LENGTH_LONG).show();
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            SocializeUtils.safeCloseDialog(dialog);
            Toast.makeText(getActivity(), "取消了", Toast.LENGTH_LONG).show();
        }
    };

    /**
     * Listener for board shares; success and error toasts are skipped for the platforms listed
     * below, while cancel always shows a toast.
     */
    private class CustomShareListener implements UMShareListener {

        /**
         * Holds the fragment only weakly, so the listener does not keep it alive.
         */
        private WeakReference<MineFragment> mActivity;

        private CustomShareListener(MineFragment activity) {
            mActivity = new WeakReference<>(activity);
        }

        @Override
        public void onStart(SHARE_MEDIA platform) {

        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            // Favouriting is told apart by comparing the enum name string, and it gets its own
            // success message.
            if (platform.name().equals("WEIXIN_FAVORITE")) {
                Toast.makeText(getActivity(), "收藏成功啦", Toast.LENGTH_LONG).show();
            } else {
                // The listed platforms get no success toast; the same list guards the error toast
                // below.
                if (platform != SHARE_MEDIA.MORE && platform != SHARE_MEDIA.SMS
                        && platform != SHARE_MEDIA.EMAIL
                        && platform != SHARE_MEDIA.FLICKR
                        && platform != SHARE_MEDIA.FOURSQUARE
                        && platform != SHARE_MEDIA.TUMBLR
                        && platform != SHARE_MEDIA.POCKET
                        && platform != SHARE_MEDIA.PINTEREST

                        && platform != SHARE_MEDIA.INSTAGRAM
                        && platform != SHARE_MEDIA.GOOGLEPLUS
                        && platform != SHARE_MEDIA.YNOTE
                        && platform != SHARE_MEDIA.EVERNOTE) {
                    Toast.makeText(getActivity(), "分享成功啦", Toast.LENGTH_LONG).show();

                }
            }
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            if (platform != SHARE_MEDIA.MORE && platform != SHARE_MEDIA.SMS
                    && platform != SHARE_MEDIA.EMAIL
                    && platform != SHARE_MEDIA.FLICKR
                    && platform != SHARE_MEDIA.FOURSQUARE
                    && platform != SHARE_MEDIA.TUMBLR
                    && platform != SHARE_MEDIA.POCKET
                    && platform != SHARE_MEDIA.PINTEREST

                    && platform != SHARE_MEDIA.INSTAGRAM
                    && platform != SHARE_MEDIA.GOOGLEPLUS
                    && platform != SHARE_MEDIA.YNOTE
                    && platform != SHARE_MEDIA.EVERNOTE) {
                Toast.makeText(getActivity(), "分享失败啦", Toast.LENGTH_LONG).show();
            }
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            Toast.makeText(getActivity(), "分享取消了", Toast.LENGTH_LONG).show();

        }
    }
}
