/*
 * Collects a shop application (name, category, link, address, phone, description and up to nine
 * photos) and posts it to a server endpoint. On load, the category list is fetched into
 * shopcatlist, and popWindow shows it in a bottom wheel dialog. Typing in the address field starts
 * AMap input-tip queries, whose results fill that field's dropdown. Photos picked through
 * ImagePicker are added to the nine-grid and uploaded at once through PostPhotoUtils; the returned
 * URLs collect in imgList, and deleting a grid item removes its URL at the index PostPhotoUtils
 * reports. Submit checks the fields (not the address) and requires at least one uploaded photo
 * before postSubmit sends everything.
 */
package gcl.lanlin.fuloil.ui.business;

import android.content.Intent;
import android.os.Environment;
import android.text.Editable;
import android.text.Selection;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.services.help.Inputtips;
import com.amap.api.services.help.InputtipsQuery;
import com.amap.api.services.help.Tip;
import com.lwkandroid.imagepicker.ImagePicker;
import com.lwkandroid.imagepicker.data.ImageBean;
import com.lwkandroid.imagepicker.data.ImagePickType;
import com.zhy.http.okhttp.OkHttpUtils;

import gcl.lanlin.fuloil.R;
import gcl.lanlin.fuloil.base.BaseActivity;
import gcl.lanlin.fuloil.base.http_utils.GenericsCallback;
import gcl.lanlin.fuloil.base.http_utils.JsonGenericsSerializator;
import gcl.lanlin.fuloil.sever.PostSuccess_Data;
import gcl.lanlin.fuloil.sever.ShopList_Data;
import gcl.lanlin.fuloil.ui.login.LoginActivity;
import gcl.lanlin.fuloil.utils.BottomDialog;
import gcl.lanlin.fuloil.utils.ExceptionHandle;
import gcl.lanlin.fuloil.utils.MyUtils;
import gcl.lanlin.fuloil.utils.PostPhotoUtils;
import gcl.lanlin.fuloil.utils.SharePreferencesUtils;
import gcl.lanlin.fuloil.utils.map.AMapUtil;
import gcl.lanlin.fuloil.utils.map.ToastUtil;
import gcl.lanlin.fuloil.utils.wheelview.WheelView;
import gcl.lanlin.fuloil.view.nine2.GlideImageLoader;
import gcl.lanlin.fuloil.view.nine2.NineGirdImageContainer;
import gcl.lanlin.fuloil.view.nine2.NineGridBean;
import gcl.lanlin.fuloil.view.nine2.NineGridView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

/**
 * 商户申请入驻
 */
public class BusinessAddActivity extends BaseActivity implements NineGridView.onItemClickListener, Inputtips.InputtipsListener {

    @BindView(R.id.et_name)
    EditText et_name;
    @BindView(R.id.et_remark)
    EditText et_remark;
    @BindView(R.id.nineGridView)
    NineGridView mNineGridView;
    @BindView(R.id.tv_address)
    AutoCompleteTextView tv_address;
    @BindView(R.id.tv_businessType)
    TextView tv_businessType;
    @BindView(R.id.et_url)
    EditText et_url;
    @BindView(R.id.et_phone)
    EditText et_phone;


    private BottomDialog bottomDialog;
    /**
     * The request code and the expected result code are both passed to ImagePicker.start, and
     * onActivityResult handles a result only when both match.
     */
    private final int REQUEST_CODE_PICKER = 100;
    private final int RESULT_CODE_PICKER = 101;
    private PostPhotoUtils postPhotoUtils = new PostPhotoUtils();
    /**
     * Holds server URLs only for photos whose upload returned, in the order keepUploaded gave
     * them. onNineGirdItemDeleted removes entries by the index that removeUploaded returns, so
     * this order must match the one PostPhotoUtils tracks.
     */
    private ArrayList<String> imgList = new ArrayList<>();
    /**
     * Holds only the beans from the latest picker result and is replaced on each result, so
     * getImgUrls uploads just the new batch.
     */
    private List<NineGridBean> resultList;
    private String token = "";
    private String typeName = "";
    private List<String> shopcatname = new ArrayList<>();

    /**
     * Stays null until the category request returns status "0", and popWindow does nothing while
     * it is null.
     */
    String[] shopcatlist;
    private List<ShopList_Data.DataBean> dataBeans = new ArrayList<>();


    @Override
    protected int getLayout() {
        return R.layout.activity_business_add;
    }


    @Override
    protected void initView() {
        typeName = getIntent().getStringExtra("typeName");
        initActionBar(R.id.myActionBar);

        // The token is read from shared preferences, defaults to an empty string, and is sent with
        // both server requests.
        token = (String) SharePreferencesUtils.get(this, "accessToken", "");
        initNineGrid();
        // Every text change in the address field goes through the watcher, which may start a tip
        // query.
        tv_address.addTextChangedListener(new watcher(tv_address));
    }

    @Override
    public void onGetInputtips(List<Tip> list, int i) {
        // Only code 1000 builds a new dropdown; any other code leaves the previous adapter in
        // place and shows nothing.
        if (i == 1000) {// 正确返回
            List<Map<String, String>> listString = new ArrayList<>();
            for (int j = 0; j < list.size(); j++) {
                Map<String, String> map = new HashMap<>();
                map.put("name", list.get(j).getName());//通过list取得某项
                map.put("address", list.get(j).getDistrict());
                listString.add(map);
            }

            // Each tip's name and district go into the two text views of item_layout, matched by
            // key order.
            SimpleAdapter aAdapter = new SimpleAdapter(getApplicationContext(), listString, R.layout.item_layout, new String[]{"name", "address"}, new int[]{R.id.poi_field_id, R.id.poi_value_id});
            tv_address.setAdapter(aAdapter);
            tv_address.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    Map<String, String> map = (HashMap<String, String>) parent.getItemAtPosition(position);
                    String address = map.get("address");
                    String shortName = map.get("name");

                    // The chosen entry is written as district followed by name, so district "X区"
                    // and name "Y路" give "X区Y路". Setting this text fires the watcher again, which
                    // queries tips for the combined text.
                    String name = address + shortName;
                    tv_address.setText(name);
                    Editable etable = tv_address.getText();
                    // Moves the cursor to the end of the inserted address so the user can keep
                    // typing after it.
                    Selection.setSelection(etable, tv_address.getText().length());
                }
            });

            aAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 获取点击事件
     *
     * @param view
     */
    @OnClick({R.id.btn_submit, R.id.lay_businessType})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.btn_submit://提交
                Submit();
                break;
            case R.id.lay_businessType://商铺类型
                popWindow();
                break;
        }
    }

    /**
     * 提交
     */
    private void Submit() {
        // Checks run in form order; the first failure shows a toast and stops. Only the name is
        // trimmed for this check, so a url, phone or description made only of spaces still passes.
        if (TextUtils.isEmpty(et_name.getText().toString().trim())) {
            ToastUtil.show(this, "请输入店铺名称");
            return;
        }
        if (TextUtils.isEmpty(tv_businessType.getText().toString())) {
            ToastUtil.show(this, "请选择店铺类型");
            return;
        }
        if (TextUtils.isEmpty(et_url.getText().toString())) {
            ToastUtil.show(this, "请输入店铺链接地址");
            return;
        }

        if (TextUtils.isEmpty(et_phone.getText().toString())) {
            ToastUtil.show(this, "请输入固定电话");
            return;
        }

        if (TextUtils.isEmpty(et_remark.getText().toString())) {
            ToastUtil.show(this, "请输入店铺简介");
            return;
        }
        // The check counts only URLs that came back from an upload, so photos shown in the grid
        // whose upload failed do not count.
        if (imgList.size() == 0) {
            ToastUtil.show(this, "请上传店铺图片");
            return;
        }
        postSubmit();
    }

    /**
     * 提交数据
     */
    private void postSubmit() {
        // All uploaded URLs are joined by MyUtils.listToString and sent as the single img
        // parameter.
        String img = MyUtils.listToString(imgList);
        // The shared progress dialog is dismissed in both callbacks, so it closes on success and
        // on failure.
        dialog.show();
        OkHttpUtils.post()
                .url("http://203.0.113.1/api/cx/shopEdit")
                .addParams("accessToken", token)
                .addParams("name", et_name.getText().toString().trim())
                .addParams("shopCat", tv_businessType.getText().toString())
                .addParams("url", et_url.getText().toString())
                .addParams("address", tv_address.getText().toString())
                .addParams("phone", et_phone.getText().toString())
                .addParams("des", et_remark.getText().toString().trim())
                .addParams("img", img)
                .build()
                .execute(new GenericsCallback<PostSuccess_Data>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        dialog.dismiss();
                        ToastUtil.show(getApplication(), ExceptionHandle.handleException(e).message);
                    }

                    @Override
                    public void onResponse(PostSuccess_Data response, int id) {
                        dialog.dismiss();
                        // Status "0" shows a toast and closes the screen; any other status shows
                        // the server message and keeps the form open so the user can try again.
                        if ("0".equals(response.getStatus())) {
                            ToastUtil.show(getApplicationContext(), "申请成功，请等待审核");
                            finish();
                        } else {
                            ToastUtil.show(getApplicationContext(), response.getMessage());
                        }
                    }
                });
    }

    @Override
    protected void loadData() {
        // Fetches the category list; the type picker cannot open until this request succeeds.
        getConsumption();
    }

    @Override
    protected void initActionBar(int barId) {
        super.initActionBar(barId);
        actionBar.isShowBottemLine(false)
                .setBarCenter("申请加盟", 0, null)
                .setBarLeft("", R.drawable.fh, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });
    }

    private void initNineGrid() {
        //设置图片加载器
        mNineGridView.setImageLoader(new GlideImageLoader());
        //设置列数
        mNineGridView.setColumnCount(4);
        //设置编辑模式
        mNineGridView.setIsEditMode(true);
        //设置单张图片的大小
        mNineGridView.setSingleImageSize(200);
        // A ratio of 1f makes a single image cell square.
        mNineGridView.setSingleImageRatio(1f);
        //设置最大图片数量
        mNineGridView.setMaxNum(9);
        //设置图片间距
        mNineGridView.setSpcaeSize(4);
        mNineGridView.setIcAddMoreResId(R.mipmap.pic_add);
        //设置item的点击事件
        mNineGridView.setOnItemClickListener(this);

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker returns a different result code, so its result is ignored here.
        if (requestCode == REQUEST_CODE_PICKER && resultCode == RESULT_CODE_PICKER) {

            List<ImageBean> list = data.getParcelableArrayListExtra("ImageBeans");

            resultList = new ArrayList<>();
            for (ImageBean imageBean : list) {
                // The local image path is used as both the thumbnail URL and the origin URL;
                // getImgUrls reads the origin URL to find the file to upload.
                NineGridBean<ImageBean> nineGridBean = new NineGridBean<>(imageBean.getImagePath(), imageBean.getImagePath(), imageBean);
                resultList.add(nineGridBean);
            }
            // Appends to the grid rather than replacing it, so earlier photos stay visible while
            // resultList holds only this batch.
            mNineGridView.addDataList(resultList);
            getImgUrls();
        }
    }

    /**
     * 上传图片并获取图片地址
     */
    private void getImgUrls() {
        // Collects the local paths of just this batch for upload.
        ArrayList<String> imgUrls = new ArrayList<>();
        for (int i = 0; i < resultList.size(); i++) {
            imgUrls.add(resultList.get(i).getOriginUrl());
        }

        dialog.show();
        // Stops a touch outside from closing the progress dialog during the upload.
        dialog.setCanceledOnTouchOutside(false);
        // The batch is captured so the callback pairs the returned URLs with these beans, even if
        // a later pick reassigns resultList.
        final List<NineGridBean> batch = resultList;
        postPhotoUtils.PostPhotoUtils(imgUrls);
        postPhotoUtils.setImageUrlInterface(new PostPhotoUtils.ImageUrlInterface() {
            @Override
            public void imageUrl(String imgUrl) {
                dialog.dismiss();
                // A null result means the upload failed. Nothing is added to imgList, but the
                // photos stay in the grid.
                if (imgUrl == null) {
                    ToastUtil.show(getApplicationContext(), "图片上传失败");
                    return;
                }
                Log.e("url", imgUrl);
                // The returned URLs are comma-separated. keepUploaded pairs them with the batch
                // beans, and the URLs it returns are appended to imgList.
                String aa[] = (imgUrl).split(",");
                imgList.addAll(postPhotoUtils.keepUploaded(batch, aa));
            }
        });
    }

    @Override
    public void onNineGirdAddMoreClick(int i) {//点击添加图片
        // The picker's maxNum is the count the grid passes to this callback, and its cache goes to
        // the external storage root.
        new ImagePicker.Builder()
                .cachePath(Environment.getExternalStorageDirectory().getAbsolutePath())
                .pickType(ImagePickType.MUTIL)
                .maxNum(i)
                .build()
                .start(this, REQUEST_CODE_PICKER, RESULT_CODE_PICKER);
    }

    @Override
    public void onNineGirdItemClick(int i, NineGridBean nineGridBean, NineGirdImageContainer nineGirdImageContainer) {

    }

    @Override
    public void onNineGirdItemDeleted(int i, NineGridBean nineGridBean, NineGirdImageContainer nineGirdImageContainer) {
        // A negative index means the bean was never recorded as uploaded, so imgList is left
        // unchanged.
        int index = postPhotoUtils.removeUploaded(nineGridBean);
        if (index >= 0) {
            // remove(int) removes by position, not by value, which is why the index from
            // removeUploaded is needed.
            imgList.remove(index);
        }
    }

    /**
     * 获取店铺类型列表
     */
    private void getConsumption() {

        dialog.show();
        OkHttpUtils
                .post()
                .url("http://203.0.113.1/api/cx/shopCatList")
                .addParams("accessToken", token)
                .build()
                .execute(new GenericsCallback<ShopList_Data>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ToastUtil.show(BusinessAddActivity.this, ExceptionHandle.handleException(e).message);
                        dialog.dismiss();
                    }

                    @Override
                    public void onResponse(ShopList_Data response, int id) {
                        dialog.dismiss();
                        // Status "2" shows the server message, opens LoginActivity and closes this
                        // screen without reading any data.
                        if ("2".equals(response.getStatus())) {
                            ToastUtil.show(BusinessAddActivity.this, response.getMessage());
                            startActivity(new Intent(getApplicationContext(), LoginActivity.class));
                            finish();
                            return;
                        }
                        if ("0".equals(response.getStatus())) {
                            // Names are copied in server order, so a wheel position matches the
                            // same index in dataBeans.
                            dataBeans = response.getData();
                            for (int i = 0; i < dataBeans.size(); i++) {
                                shopcatname.add(dataBeans.get(i).getName());

                            }
                            shopcatlist = shopcatname.toArray(new String[shopcatname.size()]);
                        } else {
                            ToastUtil.show(BusinessAddActivity.this, response.getMessage());
                        }
                    }
                });

    }

    int payPoisiton;

    /**
     * 选择店铺类型
     */
    private void popWindow() {
        // Does nothing until the category list has loaded.
        if (shopcatlist == null) {
            return;
        }
        View view = LayoutInflater.from(this.getApplication()).inflate(
                R.layout.pop_date, null);
        // While a dialog is already showing, the view just inflated is thrown away, so dialogs do
        // not stack.
        if (bottomDialog != null && bottomDialog.isShowing()) {

        } else {

            bottomDialog = new BottomDialog(this, R.style.ActionSheetDialogStyle);
            bottomDialog.setContentView(view);
            bottomDialog.show();

            TextView tv_mainTitle = view.findViewById(R.id.tv_mainTitle);
            tv_mainTitle.setText("店铺类型");
            tv_mainTitle.setVisibility(View.VISIBLE);

            final WheelView shopCatList_wheelview = view.findViewById(R.id.shopCatList_wheelview);
            final List<String> list = Arrays.asList(shopcatlist);
            // The wheel starts with the first category selected.
            shopCatList_wheelview.setItems(list, 0);

            shopCatList_wheelview.setOnItemSelectedListener(new WheelView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(int selectedIndex, String item) {
                }
            });

            shopCatList_wheelview.setVisibility(View.VISIBLE);

            TextView tv_sure = view.findViewById(R.id.tv_sure);
            TextView tv_cancel = view.findViewById(R.id.tv_cancel);
            tv_sure.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    bottomDialog.dismiss();
                    // The selected name goes into tv_businessType, which Submit checks and
                    // postSubmit sends as shopCat.
                    payPoisiton = shopCatList_wheelview.getSelectedPosition();
                    tv_businessType.setText(shopCatList_wheelview.getSelectedItem());
                }
            });
            tv_cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    bottomDialog.dismiss();
                }
            });
        }
    }

    /**
     * 根据用户输入发起搜索
     */
    public class watcher implements TextWatcher {
        private AutoCompleteTextView id = null;

        public watcher(AutoCompleteTextView txtview) {
            id = txtview;
        }

        @Override
        public void onTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
            // The text is trimmed, and blank input starts no query.
            String newText = arg0.toString().trim();
            if (!AMapUtil.IsEmptyOrNullString(newText)) {
                // The keyword is the trimmed text, and the second argument is the field's full
                // current text.
                InputtipsQuery inputquery = new InputtipsQuery(newText, tv_address.getText().toString());
                Inputtips inputTips = new Inputtips(BusinessAddActivity.this, inputquery);
                inputTips.setInputtipsListener(BusinessAddActivity.this);
                // The request runs asynchronously, and its results arrive in onGetInputtips on
                // this activity.
                inputTips.requestInputtipsAsyn();
            }
        }

        @Override
        public void beforeTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {

        }

        @Override
        public void afterTextChanged(Editable arg0) {
        }
    }
}
