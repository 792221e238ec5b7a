/*
 * Lets the user compose a community post with a title, body text and up to nine images, then sends
 * it to the server. Images chosen in the picker come back through onActivityResult, are added to
 * the grid and are uploaded at once through PostPhotoUtils. The returned URLs build up in imgList,
 * which postSubmit joins and sends along with the text fields, the kind and the token read in
 * initView. Deleting a grid item asks PostPhotoUtils for an index into imgList, so that list's
 * order has to follow the upload order.
 */
package gcl.lanlin.fuloil.ui.comm;

import android.content.Intent;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.lwkandroid.imagepicker.ImagePicker;
import com.lwkandroid.imagepicker.data.ImageBean;
import com.lwkandroid.imagepicker.data.ImagePickType;
import com.zhy.http.okhttp.OkHttpUtils;

import gcl.lanlin.fuloil.R;
import gcl.lanlin.fuloil.base.BaseActivity;
import gcl.lanlin.fuloil.base.http_utils.GenericsCallback;
import gcl.lanlin.fuloil.base.http_utils.JsonGenericsSerializator;
import gcl.lanlin.fuloil.sever.PostSuccess_Data;
import gcl.lanlin.fuloil.utils.ExceptionHandle;
import gcl.lanlin.fuloil.utils.MyUtils;
import gcl.lanlin.fuloil.utils.PostPhotoUtils;
import gcl.lanlin.fuloil.utils.SharePreferencesUtils;
import gcl.lanlin.fuloil.utils.map.ToastUtil;
import gcl.lanlin.fuloil.view.nine2.GlideImageLoader;
import gcl.lanlin.fuloil.view.nine2.NineGirdImageContainer;
import gcl.lanlin.fuloil.view.nine2.NineGridBean;
import gcl.lanlin.fuloil.view.nine2.NineGridView;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class CommunityAddActivity extends BaseActivity implements NineGridView.onItemClickListener {
    @BindView(R.id.et_title)
    EditText et_title;
    @BindView(R.id.nineGridView)
    NineGridView mNineGridView;
    @BindView(R.id.et_remark)
    EditText et_remark;
    /**
     * Passed to picker.start and checked together in onActivityResult; picker data is read only
     * when both codes match.
     */
    private final int REQUEST_CODE_PICKER = 100;
    private final int RESULT_CODE_PICKER = 101;
    /**
     * Holds only the latest picked batch and is replaced each time a pick returns.
     */
    private List<NineGridBean> resultList;
    private PostPhotoUtils postPhotoUtils = new PostPhotoUtils();
    /**
     * Uploaded image URLs gathered across every batch; kept in step with the grid by
     * onNineGirdItemDeleted.
     */
    private ArrayList<String> imgList = new ArrayList<>();
    private String token = "";
    private String typeName = "";

    @Override
    protected void initView() {
        // Read before initActionBar because the title bar shows it as its centre text.
        typeName = getIntent().getStringExtra("typeName");
        initActionBar(R.id.myActionBar);
        // Falls back to an empty token when none is stored.
        token = (String) SharePreferencesUtils.get(this, "accessToken", "");
        initNineGrid();
    }


    @OnClick(R.id.btn_submit)
    public void OnClick(View view) {
        if (view.getId() == R.id.btn_submit) {
            Submit();
        }
    }

    /**
     * Checks the trimmed title first, then the remark, and stops at the first empty one; a title
     * of only spaces trims to empty, shows "请输入标题" and sends nothing.
     */
    private void Submit() {
        String title = et_title.getText().toString().trim();
        if (TextUtils.isEmpty(title)) {
            ToastUtil.show(this, "请输入标题");
            return;
        }
        String remark = et_remark.getText().toString().trim();
        if (TextUtils.isEmpty(remark)) {
            ToastUtil.show(this, "请输入内容");
            return;
        }

        postSubmit(title, remark);

    }

    private void postSubmit(String title, String remark) {

        // Only uploads whose callback has already run are in imgList, so an image still uploading
        // is left out of this post.
        String toString = MyUtils.listToString(imgList);
        dialog.show();
        OkHttpUtils
                .post()
                .url("http://203.0.113.10/api/cx/bbsAdd")
                .addParams("accessToken", token)
                .addParams("title", title)
                .addParams("remark", remark)
                .addParams("kind", typeName)
                .addParams("bbsImgs", toString)
                .build().execute(new GenericsCallback<PostSuccess_Data>(new JsonGenericsSerializator()) {

            @Override
            public void onError(Call call, Exception e, int id) {
                // The dialog is dismissed on both the error and the response path so the screen
                // never stays blocked.
                dialog.dismiss();
                ToastUtil.show(getApplication(), ExceptionHandle.handleException(e).message);
            }

            @Override
            public void onResponse(PostSuccess_Data response, int id) {
                dialog.dismiss();
                // Status "0" returns result code 88 to the launching screen and closes it; any
                // other status shows the server message and keeps the typed input.
                if ("0".equals(response.getStatus())) {
                    setResult(88);
                    finish();
                } else {
                    ToastUtil.show(getApplicationContext(), response.getMessage());
                }
            }
        });
    }


    /**
     * 添加图片
     */
    private void initNineGrid() {
        mNineGridView.setImageLoader(new GlideImageLoader());
        // Four columns with a cap of nine images; the grid passes its own maxNum to
        // onNineGirdAddMoreClick, which limits the picker.
        mNineGridView.setColumnCount(4);
        mNineGridView.setIsEditMode(true);
        mNineGridView.setSingleImageSize(200);
        mNineGridView.setSingleImageRatio(1.0F);
        mNineGridView.setMaxNum(9);
        mNineGridView.setSpcaeSize(4);
        mNineGridView.setIcAddMoreResId(R.mipmap.pic_add);
        mNineGridView.setOnItemClickListener(this);

    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE_PICKER && resultCode == RESULT_CODE_PICKER) {
            // Assumes data is non-null whenever both codes match.
            List<ImageBean> imageBeanList = data.getParcelableArrayListExtra("ImageBeans");
            resultList = new ArrayList<>();
            for (ImageBean imageBean : imageBeanList) {
                // The local image path is used as both the thumbnail and the origin URL.
                NineGridBean nineGridBean = new NineGridBean(imageBean.getImagePath(), imageBean.getImagePath(), imageBean);
                resultList.add(nineGridBean);
            }
            // addDataList appends, so the grid keeps earlier batches even though resultList holds
            // only this one.
            mNineGridView.addDataList(resultList);
            getImgUrls();
        }
    }

    /**
     * 上传多张图片
     */
    private void getImgUrls() {
        ArrayList<String> imageList = new ArrayList<>();
        for (int i = 0; i < resultList.size(); i++) {
            imageList.add(resultList.get(i).getOriginUrl());

        }
        dialog.show();
        dialog.setCanceledOnTouchOutside(false);
        // Captured so the callback pairs URLs with this batch even if a later pick replaces
        // resultList before the upload returns.
        final List<NineGridBean> batch = resultList;
        postPhotoUtils.PostPhotoUtils(imageList);
        postPhotoUtils.setImageUrlInterface(new PostPhotoUtils.ImageUrlInterface() {
            @Override
            public void imageUrl(String url) {
                dialog.dismiss();
                // A null URL means the upload failed; the images stay in the grid but add nothing
                // to imgList.
                if (url == null) {
                    ToastUtil.show(getApplicationContext(), "图片上传失败");
                    return;
                }
                Log.e("url", url);
                // The server returns comma-separated URLs; keepUploaded matches them against the
                // batch and its result is appended to imgList.
                String[] strArray = url.split(",");
                imgList.addAll(postPhotoUtils.keepUploaded(batch, strArray));
            }

        });
    }

    @Override
    public void onNineGirdAddMoreClick(int maxNum) {
        // The picker caches files under the root of external storage and allows multiple
        // selection.
        ImagePicker picker = new ImagePicker.Builder()//链式声明
                .cachePath(Environment.getExternalStorageDirectory().getAbsolutePath())//自定义缓存路径
                .pickType(ImagePickType.MUTIL)//设置选取类型为多选
                .maxNum(maxNum)//设置最大选择数量
                .build();
        picker.start(this, REQUEST_CODE_PICKER, RESULT_CODE_PICKER);

    }

    @Override
    public void onNineGirdItemClick(int position, NineGridBean gridBean, NineGirdImageContainer imageContainer) {

    }

    @Override
    public void onNineGirdItemDeleted(int position, NineGridBean gridBean, NineGirdImageContainer imageContainer) {
        // removeUploaded gives the item's index in imgList, or a negative value when it has no
        // uploaded URL, and only then is that index removed.
        int index = postPhotoUtils.removeUploaded(gridBean);
        if (index >= 0) {
            imgList.remove(index);
        }
    }

    @Override
    protected void loadData() {
    }

    @Override
    protected void initActionBar(int mainActionBarId) {
        super.initActionBar(mainActionBarId);
        // The back icon closes the screen without setting a result, unlike a successful post.
        actionBar.isShowBottemLine(false)
                .setBarCenter(typeName, 0, null)
                .setBarLeft("", R.drawable.fh, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        finish();
                    }
                });
    }

    @Override
    protected int getLayout() {
        // The layout must contain every view id bound by the annotations above.
        return R.layout.activity_community_add;
    }


}
