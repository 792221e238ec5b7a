/*
 * Shows one fuel station's details and lets the user pick a fuel, follow or unfollow the station,
 * open navigation and go on to place an order. initView reads the intent extras and registers for
 * events. loadData posts the station request, and its response feeds fillView, which fills the
 * header, picks the current fuel and groups every price entry into titled sections in
 * newItemNames. The picker bottom sheet is rebuilt from those sections each time it opens, and
 * choosing an entry overwrites the shared selection fields (petroleum, oilNo, oilTypeName and the
 * three prices) that the order button packs into a Bundle. A FinishEvent closes the screen, and
 * onDestroy unregisters from EventBus and releases the player started on open.
 */
package gcl.lanlin.fuloil.ui.home;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.BottomSheetBehavior;
import android.support.design.widget.BottomSheetDialog;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;
import com.zhy.http.okhttp.OkHttpUtils;

import gcl.lanlin.fuloil.R;
import gcl.lanlin.fuloil.adapter.NewOilAdapter;
import gcl.lanlin.fuloil.base.BaseActivity;
import gcl.lanlin.fuloil.base.http_utils.GenericsCallback;
import gcl.lanlin.fuloil.base.http_utils.JsonGenericsSerializator;
import gcl.lanlin.fuloil.sever.FinishEvent;
import gcl.lanlin.fuloil.sever.NewItemName;
import gcl.lanlin.fuloil.sever.NewOilDetailBean;
import gcl.lanlin.fuloil.sever.SuccessBean;
import gcl.lanlin.fuloil.sever.TopSectionEntity;
import gcl.lanlin.fuloil.utils.ExceptionHandle;
import gcl.lanlin.fuloil.utils.GlideImageLoader;
import gcl.lanlin.fuloil.utils.MyUtils;
import gcl.lanlin.fuloil.utils.RecyclerViewSpacesItemDecoration;
import gcl.lanlin.fuloil.utils.SharePreferencesUtils;
import gcl.lanlin.fuloil.utils.map.ToastUtil;
import gcl.lanlin.fuloil.view.MapDialog;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class NewOilDetailActivity extends BaseActivity implements OnBannerListener, View.OnClickListener {
    @BindView(R.id.banner_oil)
    Banner banner_oil;
    /**
     * Not bound by ButterKnife; it is reassigned from the freshly inflated sheet layout on every
     * showSheetDialog call, together with img_close and lay_all.
     */
    RecyclerView recyclerView;
    private GridLayoutManager gridLayoutManager;

    /**
     * Per-type buckets filled by fillView: oilType 2 goes to coilName, 1 to qoilName and 3 to
     * toilName. An entry of any other type lands in none of them and never appears in the picker.
     */
    List<NewItemName.InfoListBean> coilName = new ArrayList<>();
    List<NewItemName.InfoListBean> qoilName = new ArrayList<>();
    List<NewItemName.InfoListBean> toilName = new ArrayList<>();

    @BindView(R.id.tv_station)
    TextView tv_station;
    @BindView(R.id.tv_oil_name)
    TextView tv_oil_name;
    @BindView(R.id.tv_price1)
    TextView tv_price1;
    @BindView(R.id.tv_price2)
    TextView tv_price2;
    @BindView(R.id.tv_price3)
    TextView tv_price3;
    @BindView(R.id.tv_address)
    TextView tv_address;
    @BindView(R.id.img_follow)
    ImageView img_follow;
    @BindView(R.id.tv_follow)
    TextView tv_follow;
    private String token;
    ImageView img_close;
    LinearLayout lay_all;
    /**
     * Station id from the "id" extra, defaulting to 0; it is sent as "id" with both the detail and
     * the follow request.
     */
    private int id;
    private double lat;
    private double lon;
    private int isFollow;
    /**
     * The "oilType" extra, sent unchanged as the "type" parameter of the follow request.
     */
    private int oilType;
    private BottomSheetDialog bottomSheetDialog;
    /**
     * Local follow state that the toggle flips: 0 means not followed, 1 means followed; set from
     * the detail response and after each successful follow request.
     */
    private int istype;
    /**
     * Numeric oil type passed to MyUtils.oilTypeName for display; starts from the intent and is
     * overwritten by whichever price entry becomes selected.
     */
    private int oilTypeName;
    /**
     * Name of the selected fuel; matched against oil names in fillView and against picker titles
     * in showSheetDialog, so it must be non-null before the sheet opens.
     */
    private String petroleum;
    private String gasId;
    private int oilNo;
    /**
     * Prices of the selected fuel; they stay null until an entry is selected, and the order button
     * checks for that.
     */
    BigDecimal price;
    BigDecimal priceOfficial;
    BigDecimal priceGun;
    private String gasLogoSmall;
    private String gasName;
    private int isFollowDetail;
    private BottomSheetBehavior mDialogBehavior;
    private NewOilAdapter newOilAdapter;
    /**
     * Picker sections built by fillView; both initList and the highlight search in showSheetDialog
     * walk them in the same order.
     */
    private List<NewItemName> newItemNames = new ArrayList<>();
    private MediaPlayer mediaPlayer;


    @Override
    protected void initView() {
        Intent intent = getIntent();
        id = intent.getIntExtra("id", 0);
        oilType = intent.getIntExtra("oilType", 0);
        isFollowDetail = intent.getIntExtra("isFollowDetail", 0);
        // A preferred fuel arrives only when isFollowDetail is 0; otherwise petroleum stays null
        // until fillView takes the station's first price entry.
        if (isFollowDetail == 0) {
            petroleum = intent.getStringExtra("petroleum");
            oilTypeName = intent.getIntExtra("oilTypeName", 0);
        }
        Log.e("NewOil", "id--" + id);

        initActionBar(R.id.myActionBar);
        token = (String) SharePreferencesUtils.get(this, "accessToken", "");
        // Created once and reused; showSheetDialog replaces its content view on every open.
        bottomSheetDialog = new BottomSheetDialog(this, R.style.ActionSheetDialogStyle);
        img_follow.setOnClickListener(this);
        // Paired with the unregister in onDestroy; without it the FinishEvent subscriber below is
        // never called.
        EventBus.getDefault().register(this);
        openRawMusicS();

    }

    @Override
    protected void loadData() {
        // fillView runs only from the response of this request.
        getGasStationData();
    }

    @OnClick({R.id.lay_chooseoil})
    public void OnClick(View view) {
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.lay_chooseoil:
                // The content is rebuilt before the isShowing check, so the highlight reflects the
                // latest selection and a sheet already on screen is not shown twice.
                showSheetDialog();
                if (!bottomSheetDialog.isShowing()) {
                    bottomSheetDialog.show();
                }
                break;
            default:
                break;
        }
    }

    private void getGasStationData() {
        // The base class's dialog stays up until either callback dismisses it.
        dialog.show();
        OkHttpUtils.post().url("http://203.0.113.10/api/cx/tyStationDetail")
                .addParams("accessToken", token)
                .addParams("id", String.valueOf(id))
                .build().execute(new GenericsCallback<NewOilDetailBean>(new JsonGenericsSerializator()) {
            @Override
            public void onError(Call call, Exception e, int id) {
                ToastUtil.show(getApplication(), ExceptionHandle.handleException(e).message);
                dialog.dismiss();
            }

            @Override
            public void onResponse(NewOilDetailBean bean, int id) {
                dialog.dismiss();

                // Status "0" counts as success; any other status shows the server message and
                // leaves the screen unfilled.
                if ("0".equals(bean.getStatus())) {
                    isFollow = bean.getData().getIsFollow();
                    // 0 means not followed and any other value counts as followed; istype mirrors
                    // this so onClick knows which action to request next.
                    if (isFollow == 0) {
                        istype = 0;
                        img_follow.setImageResource(R.mipmap.img_nofollow);
                        tv_follow.setText("未关注");
                    } else {
                        istype = 1;
                        img_follow.setImageResource(R.mipmap.img_follow);
                        tv_follow.setText("已关注");
                    }

                    fillView(bean.getData());
                } else {
                    ToastUtil.show(getApplicationContext(), bean.getMessage());
                }
            }
        });
    }

    /**
     * Fills the header and price rows from the response, chooses the selected fuel and builds the
     * picker sections. The station coordinates must be numeric strings, because Double.parseDouble
     * throws on null or non-numeric text.
     */
    private void fillView(NewOilDetailBean.DataBean data) {

        String gasLogoBig = data.getStation().getGasLogoBig();

        List<String> list = new ArrayList<>();
        list.add(gasLogoBig);
        // A banner holding the single big logo, with a 5000 ms delay between slides.
        banner_oil.setImages(list)
                .setDelayTime(5000)
                .setBannerStyle(1)
                .setIndicatorGravity(6)
                .setImageLoader(new GlideImageLoader())
                .setOnBannerListener(this)
                .start();
        tv_station.setText(data.getStation().getGasName());
        tv_address.setText(data.getStation().getGasAddress());
        lat = Double.parseDouble(data.getStation().getGasAddressLatitude());
        lon = Double.parseDouble(data.getStation().getGasAddressLongitude());
        gasLogoSmall = data.getStation().getGasLogoSmall();
        gasId = data.getStation().getGasId();
        gasName = data.getStation().getGasName();


        // Preferred-fuel path: the selection is the first price entry whose oil name exactly
        // equals petroleum (case-sensitive), found by a loop that stops at the first match.
        if (isFollowDetail == 0) {
            // Show the oil passed in; fall back to the first one if the station does not offer it
            boolean found = false;
            for (int i = 0; i < data.getGasPrice().size(); i++) {
                NewOilDetailBean.DataBean.GasPriceBean gasPriceBean = data.getGasPrice().get(i);
                if (petroleum.equals(gasPriceBean.getOilName())) {
                    oilNo = gasPriceBean.getOilNo();
                    price = gasPriceBean.getPriceYfq();
                    priceGun = gasPriceBean.getPriceGun();
                    priceOfficial = gasPriceBean.getPriceOfficial();
                    tv_price1.setText(gasPriceBean.getPriceYfq().toString());
                    // The second row shows priceYfq minus the official price and the third shows
                    // priceYfq minus the gun price. For example, 6.50, 7.20 and 7.00 give -0.70
                    // and -0.50, and BigDecimal keeps the two-digit scale.
                    tv_price2.setText(gasPriceBean.getPriceYfq().subtract(gasPriceBean.getPriceOfficial()).toString());
                    tv_price3.setText(gasPriceBean.getPriceYfq().subtract(gasPriceBean.getPriceGun()).toString());
                    tv_oil_name.setText(MyUtils.oilTypeName(oilTypeName) + ":" + petroleum);
                    found = true;
                    break;
                }
            }
            // If the station lacks the preferred fuel, entry 0 is taken instead. If the list is
            // empty, nothing is selected and the prices stay null, so the order button does
            // nothing.
            if (!found && data.getGasPrice().size() > 0) {
                priceGun = data.getGasPrice().get(0).getPriceGun();
                petroleum = data.getGasPrice().get(0).getOilName();
                oilTypeName = data.getGasPrice().get(0).getOilType();
                price = data.getGasPrice().get(0).getPriceYfq();
                priceOfficial = data.getGasPrice().get(0).getPriceOfficial();
                oilNo = data.getGasPrice().get(0).getOilNo();
                tv_oil_name.setText(MyUtils.oilTypeName(oilTypeName) + ":" + petroleum);
                tv_price1.setText(data.getGasPrice().get(0).getPriceYfq().toString());
                tv_price2.setText(data.getGasPrice().get(0).getPriceYfq().subtract(data.getGasPrice().get(0).getPriceOfficial()).toString());
                tv_price3.setText(data.getGasPrice().get(0).getPriceYfq().subtract(data.getGasPrice().get(0).getPriceGun()).toString());
            }
        } else {
            // With no preferred fuel, entry 0 is taken unconditionally, so an empty price list
            // throws IndexOutOfBoundsException here.
            priceGun = data.getGasPrice().get(0).getPriceGun();
            petroleum = data.getGasPrice().get(0).getOilName();
            oilTypeName = data.getGasPrice().get(0).getOilType();
            price = data.getGasPrice().get(0).getPriceYfq();
            priceOfficial = data.getGasPrice().get(0).getPriceOfficial();
            oilNo = data.getGasPrice().get(0).getOilNo();
            tv_oil_name.setText(MyUtils.oilTypeName(oilTypeName) + ":" + petroleum);
            tv_price1.setText(data.getGasPrice().get(0).getPriceYfq().toString());
            tv_price2.setText(data.getGasPrice().get(0).getPriceYfq().subtract(data.getGasPrice().get(0).getPriceOfficial()).toString());
            tv_price3.setText(data.getGasPrice().get(0).getPriceYfq().subtract(data.getGasPrice().get(0).getPriceGun()).toString());
        }

        // Sorts entries into the three buckets by oilType, keeping server order within each
        // bucket.
        for (int i = 0; i < data.getGasPrice().size(); i++) {
            if (data.getGasPrice().get(i).getOilType() == 1) {
                NewItemName.InfoListBean infoListBean = new NewItemName.InfoListBean();
                infoListBean.setTitle(data.getGasPrice().get(i).getOilName());
                infoListBean.setPriceGun(data.getGasPrice().get(i).getPriceGun());
                infoListBean.setPriceYfq(data.getGasPrice().get(i).getPriceYfq());
                infoListBean.setPriceOfficial(data.getGasPrice().get(i).getPriceOfficial());
                infoListBean.setOilType(data.getGasPrice().get(i).getOilType());
                infoListBean.setOilNo(data.getGasPrice().get(i).getOilNo());
                qoilName.add(infoListBean);
            }
            if (data.getGasPrice().get(i).getOilType() == 2) {
                NewItemName.InfoListBean infoListBean = new NewItemName.InfoListBean();
                infoListBean.setTitle(data.getGasPrice().get(i).getOilName());
                infoListBean.setPriceGun(data.getGasPrice().get(i).getPriceGun());
                infoListBean.setPriceYfq(data.getGasPrice().get(i).getPriceYfq());
                infoListBean.setPriceOfficial(data.getGasPrice().get(i).getPriceOfficial());
                infoListBean.setOilType(data.getGasPrice().get(i).getOilType());
                infoListBean.setOilNo(data.getGasPrice().get(i).getOilNo());
                coilName.add(infoListBean);
            }
            if (data.getGasPrice().get(i).getOilType() == 3) {
                NewItemName.InfoListBean infoListBean = new NewItemName.InfoListBean();
                infoListBean.setTitle(data.getGasPrice().get(i).getOilName());
                infoListBean.setPriceGun(data.getGasPrice().get(i).getPriceGun());
                infoListBean.setPriceYfq(data.getGasPrice().get(i).getPriceYfq());
                infoListBean.setPriceOfficial(data.getGasPrice().get(i).getPriceOfficial());
                infoListBean.setOilType(data.getGasPrice().get(i).getOilType());
                infoListBean.setOilNo(data.getGasPrice().get(i).getOilNo());
                toilName.add(infoListBean);
            }
        }

        // Sections are added only for non-empty buckets and always in the order "汽油", "柴油", "天然气",
        // whatever the server order; each entry is copied into a fresh InfoListBean.
        if (qoilName.size() > 0) {
            NewItemName newItemName = new NewItemName();
            newItemName.setTitle("汽油");
            List<NewItemName.InfoListBean> infoListBeans = new ArrayList<>();
            for (int i = 0; i < qoilName.size(); i++) {
                NewItemName.InfoListBean infoListBean = new NewItemName.InfoListBean();
                infoListBean.setTitle(qoilName.get(i).getTitle());
                infoListBean.setPriceGun(qoilName.get(i).getPriceGun());
                infoListBean.setPriceYfq(qoilName.get(i).getPriceYfq());
                infoListBean.setPriceOfficial(qoilName.get(i).getPriceOfficial());
                infoListBean.setOilType(qoilName.get(i).getOilType());
                infoListBean.setOilNo(qoilName.get(i).getOilNo());
                infoListBeans.add(infoListBean);
                newItemName.setInfoList(infoListBeans);
            }
            newItemNames.add(newItemName);
        }

        if (coilName.size() > 0) {
            NewItemName newItemName = new NewItemName();
            newItemName.setTitle("柴油");
            List<NewItemName.InfoListBean> infoListBeans = new ArrayList<>();
            for (int i = 0; i < coilName.size(); i++) {

                NewItemName.InfoListBean infoListBean = new NewItemName.InfoListBean();
                infoListBean.setTitle(coilName.get(i).getTitle());
                infoListBean.setPriceGun(coilName.get(i).getPriceGun());
                infoListBean.setPriceYfq(coilName.get(i).getPriceYfq());
                infoListBean.setPriceOfficial(coilName.get(i).getPriceOfficial());
                infoListBean.setOilType(coilName.get(i).getOilType());
                infoListBean.setOilNo(coilName.get(i).getOilNo());
                infoListBeans.add(infoListBean);
                newItemName.setInfoList(infoListBeans);
            }
            newItemNames.add(newItemName);
        }

        if (toilName.size() > 0) {
            NewItemName newItemName = new NewItemName();
            newItemName.setTitle("天然气");
            List<NewItemName.InfoListBean> infoListBeans = new ArrayList<>();
            for (int i = 0; i < toilName.size(); i++) {
                NewItemName.InfoListBean infoListBean = new NewItemName.InfoListBean();
                infoListBean.setTitle(toilName.get(i).getTitle());
                infoListBean.setPriceGun(toilName.get(i).getPriceGun());
                infoListBean.setPriceYfq(toilName.get(i).getPriceYfq());
                infoListBean.setPriceOfficial(toilName.get(i).getPriceOfficial());
                infoListBean.setOilType(toilName.get(i).getOilType());
                infoListBean.setOilNo(toilName.get(i).getOilNo());
                infoListBeans.add(infoListBean);
                newItemName.setInfoList(infoListBeans);
            }
            newItemNames.add(newItemName);
        }
    }

    /**
     * Rebuilds the picker on every call. It inflates the layout, sets a four-column grid, creates
     * the adapter from initList, highlights the current fuel, wires item clicks and sizes the
     * sheet.
     */
    private void showSheetDialog() {
        View view = View.inflate(this, R.layout.dialog_chooseoil, null);
        bottomSheetDialog.setContentView(view);
        lay_all = view.findViewById(R.id.lay_all);
        recyclerView = view.findViewById(R.id.recyclerView);
        img_close = view.findViewById(R.id.img_close);
        gridLayoutManager = new GridLayoutManager(this, 4);
        recyclerView.setLayoutManager(gridLayoutManager);
        HashMap<String, Integer> map = new HashMap<>();
        map.put("top_decoration", 5);
        map.put("bottom_decoration", 5);
        map.put("left_decoration", 5);
        map.put("right_decoration", 5);
        // The decoration map gives the value 5 to each of the four sides.
        recyclerView.addItemDecoration(new RecyclerViewSpacesItemDecoration(map));
        img_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideBottomSheetDialog();
            }
        });

        newOilAdapter = new NewOilAdapter(initList());
        recyclerView.setAdapter(newOilAdapter);

        // Rebuilds the same flat order that initList produces (each section title followed by its
        // entry titles), so an index here equals an adapter position. For example, sections 汽油[A,
        // B] and 柴油[C] give [汽油, A, B, 柴油, C], and petroleum "B" highlights position 2.
        List<String> list = new ArrayList<>();
        for (int j = 0; j < newItemNames.size(); j++) {
            list.add(newItemNames.get(j).getTitle());
            for (int k = 0; k < newItemNames.get(j).getInfoList().size(); k++) {
                list.add(newItemNames.get(j).getInfoList().get(k).getTitle());
            }
        }

        // The loop has no break, so if several titles equal petroleum the last match wins; if none
        // matches, setThisPosition is never called.
        for (int i = 0; i < list.size(); i++) {
            if (petroleum.equals(list.get(i))) {
                newOilAdapter.setThisPosition(i);
                newOilAdapter.notifyDataSetChanged();
            }
        }

        newOilAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, final int position) {
                switch (view.getId()) {
                    case R.id.lay_all:
                        // The row at this position is a TopSectionEntity whose t field carries the
                        // InfoListBean for an entry row.
                        TopSectionEntity news = (TopSectionEntity) adapter.getItem(position);
                        NewItemName.InfoListBean newItemName = news.t;
                        // Moves the highlight, overwrites every selection field the order button
                        // reads, refreshes the header with the same differences as fillView, then
                        // closes the sheet.
                        newOilAdapter.setThisPosition(position);
                        newOilAdapter.notifyDataSetChanged();
                        petroleum = newItemName.getTitle();
                        oilNo = newItemName.getOilNo();
                        oilTypeName = newItemName.getOilType();
                        priceGun = newItemName.getPriceGun();
                        tv_oil_name.setText(MyUtils.oilTypeName(newItemName.getOilType()) + ":" + petroleum);

                        price = newItemName.getPriceYfq();
                        priceOfficial = newItemName.getPriceOfficial();
                        tv_price1.setText(newItemName.getPriceYfq().toString());
                        tv_price2.setText(newItemName.getPriceYfq().subtract(newItemName.getPriceOfficial()).toString());
                        tv_price3.setText(newItemName.getPriceYfq().subtract(newItemName.getPriceGun()).toString());
                        hideBottomSheetDialog();
                        break;

                }
            }
        });
        // The content height and the peek height are both two-thirds of the screen height, so the
        // sheet opens fully at that size.
        ViewGroup.LayoutParams params = lay_all.getLayoutParams();
        params.height = getPeekHeight();
        lay_all.setLayoutParams(params);
        // The content's parent is the container BottomSheetDialog gives the behavior to; from()
        // needs that view, so this must come after setContentView.
        mDialogBehavior = BottomSheetBehavior.from((View) view.getParent());
        mDialogBehavior.setPeekHeight(getPeekHeight());
        // 设置弹出框弹出以及隐藏的回调
        mDialogBehavior.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(@NonNull View bottomSheet, int newState) {
                // When dragged down to hidden, the dialog is dismissed and the state reset to
                // collapsed, so the next show() does not start hidden.
                if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                    bottomSheetDialog.dismiss();
                    mDialogBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
                }

            }

            @Override
            public void onSlide(@NonNull View bottomSheet, float slideOffset) {

            }
        });
    }

    /**
     * Two-thirds of the screen height using integer division. For example, 1920 px gives 1920 -
     * 640 = 1280, and 1000 px gives 1000 - 333 = 667.
     */
    protected int getPeekHeight() {

        int peekHeight = getResources().getDisplayMetrics().heightPixels;
        // 设置显示的高度为屏幕高度的2/3
        return peekHeight - peekHeight / 3;
    }


    @Override
    protected void initActionBar(int actionBarId) {
        super.initActionBar(actionBarId);
        actionBar.isShowBottemLine(false)
                .setBarCenter("加油站", 0, null)
                .setBarLeft("", R.drawable.fh, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Hands result code 88 to the caller when leaving through the toolbar back
                        // arrow.
                        setResult(88);
                        finish();
                    }
                });
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_new_oil_detail;
    }

    /**
     * Flattens the sections into one header row (true, title) followed by one row per fuel. Empty
     * newItemNames gives an empty list, and a section without entries yields only its header.
     */
    private List<TopSectionEntity> initList() {
        List<TopSectionEntity> list = new ArrayList<>();
        if (newItemNames.size() == 0) {
            return list;
        }
        for (int i = 0; i < newItemNames.size(); i++) {
            list.add(new TopSectionEntity(true, newItemNames.get(i).getTitle()));

            if (newItemNames.get(i).getInfoList().size() == 0) {
                continue;
            }
            for (int j = 0; j < newItemNames.get(i).getInfoList().size(); j++) {
                list.add(new TopSectionEntity(newItemNames.get(i).getInfoList().get(j)));
            }
        }
        return list;
    }

    @OnClick({R.id.tv_navigation, R.id.bt_post})
    public void OnClick1(View view) {
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.tv_navigation:
                // Passes the coordinates saved by fillView; they are 0 until the detail response
                // has arrived.
                new MapDialog(this, lat, lon, "").show();
                break;
            case R.id.bt_post:
                // These are null until fillView or the picker selects an entry; until then the tap
                // is ignored.
                if (price == null || priceOfficial == null || priceGun == null) {
                    break;
                }
                Intent postIntent = new Intent(this, PostOrderActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("gasId", gasId);
                bundle.putInt("oilNo", oilNo);
                // Prices travel as BigDecimal.toString text, so the receiving screen has to parse
                // them back.
                bundle.putString("price", price.toString());
                bundle.putString("priceOfficial", priceOfficial.toString());
                bundle.putString("gasLogoSmall", gasLogoSmall);
                // Joined without the ":" separator that tv_oil_name uses.
                bundle.putString("oilName", MyUtils.oilTypeName(oilTypeName) + petroleum);
                bundle.putString("gasName", gasName);
                bundle.putString("priceGun", priceGun.toString());
                postIntent.putExtras(bundle);
                startActivity(postIntent);
                break;
        }
    }

    @Override
    public void OnBannerClick(int position) {

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_follow:
                // istype 0 requests a follow, anything else an unfollow; the matching message is
                // shown only after the server reports success.
                if (istype == 0) {
                    getFollow(istype, "关注成功！");
                } else {
                    getFollow(istype, "已取消关注！");
                }
                break;
            default:
                break;
        }
    }

    /**
     * Posts the follow request; type is the istype value at tap time. On status "0" it flips
     * istype, the icon and the label to the opposite state, while a network error or any other
     * status leaves them unchanged.
     */
    private void getFollow(final int type, final String title) {
        OkHttpUtils.post().url("http://203.0.113.10/api/cx/stationFollow")
                .addParams("accessToken", token)
                .addParams("id", String.valueOf(id))
                .addParams("type", oilType + "")
                .build().execute(new GenericsCallback<SuccessBean>(new JsonGenericsSerializator()) {
            @Override
            public void onError(Call call, Exception e, int id) {
                ToastUtil.show(getApplication(), ExceptionHandle.handleException(e).message);
                dialog.dismiss();
            }

            @Override
            public void onResponse(SuccessBean bean, int id) {
                dialog.dismiss();
                if ("0".equals(bean.getStatus())) {
                    if (type == 0) {
                        img_follow.setImageResource(R.mipmap.img_follow);
                        istype = 1;
                        tv_follow.setText("已关注");
                    } else {
                        img_follow.setImageResource(R.mipmap.img_nofollow);
                        istype = 0;
                        tv_follow.setText("未关注");
                    }

                    ToastUtil.show(getApplicationContext(), title);
                } else {
                    ToastUtil.show(getApplicationContext(), bean.getMessage());
                }
            }

        });
    }


    /**
     * 隐藏bottomSheetDialog
     */
    private boolean hideBottomSheetDialog() {
        // Returns true only when it actually dismissed a showing sheet.
        if (bottomSheetDialog != null && bottomSheetDialog.isShowing()) {
            bottomSheetDialog.dismiss();
            return true;
        }
        return false;
    }


    /**
     * Any FinishEvent posted to the default bus closes this screen; delivery happens on the main
     * thread, so finish() is called there.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(FinishEvent messageEvent) {
        finish();

    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters the subscriber added in initView and frees the player created in
        // openRawMusicS.
        EventBus.getDefault().unregister(this);
        mediaPlayer.release();
    }

    /**
     * MediaPlayer.create prepares the raw resource, and start plays it once each time the screen
     * opens. The completion listener does nothing, so the player is held until onDestroy releases
     * it.
     */
    private void openRawMusicS() {
        mediaPlayer = MediaPlayer.create(this, R.raw.tuanyou);
        mediaPlayer.start();
        mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mPlayer) {

            }
        });
    }
}
