/*
 * Shows a shop catalogue on a full screen: category tabs come from the server, each tab loads its
 * product list, and the list can switch between a two-column staggered grid and a single column.
 * initView sets up the pull-to-refresh list and requests the categories. When the categories
 * arrive, the tabs are rebuilt. Selecting a tab posts that tab's category id, builds a new adapter
 * and reapplies the current layout mode. On tab 0 it also inflates a banner header and loads ad
 * images into it. Tapping a product opens ShoppingInfoActivity with the product's id.
 */
package gcl.lanlin.fuloil.ui.shopping;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.superrecycleview.superlibrary.adapter.SuperBaseAdapter;
import com.superrecycleview.superlibrary.recycleview.SuperRecyclerView;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;
import com.zhy.http.okhttp.OkHttpUtils;

import gcl.lanlin.fuloil.R;
import gcl.lanlin.fuloil.adapter.ShopListAdapter;
import gcl.lanlin.fuloil.base.BaseActivity;
import gcl.lanlin.fuloil.base.http_utils.GenericsCallback;
import gcl.lanlin.fuloil.base.http_utils.JsonGenericsSerializator;
import gcl.lanlin.fuloil.utils.ExceptionHandle;
import gcl.lanlin.fuloil.sever.HomeBanner_Data;
import gcl.lanlin.fuloil.sever.ShopListBean;
import gcl.lanlin.fuloil.sever.ShopTabBean;
import gcl.lanlin.fuloil.utils.GlideImageLoader;
import gcl.lanlin.fuloil.utils.ToastUtils;
import gcl.lanlin.fuloil.utils.map.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class ShoppoingActivity extends BaseActivity implements SuperRecyclerView.LoadingListener,
        SuperBaseAdapter.OnItemClickListener, OnBannerListener {

    @BindView(R.id.tabs)
    TabLayout mTabLayout;
    @BindView(R.id.recycleview)
    SuperRecyclerView recycleview;
    @BindView(R.id.tv_message)
    TextView tv_message;
    LinearLayoutManager     linearLayoutManager;
    StaggeredGridLayoutManager gridLayoutManager;
    ShopListAdapter shopListAdapter;
    /**
     * Products of the selected tab. Each product response replaces this list, and onItemClick
     * reads it, so it stays null until the first response arrives.
     */
    List<ShopListBean.DataBean> shopdata;
    String categoryId;
    /**
     * Categories from the last categoryList response, in tab order after the fixed first tab.
     * Starts as an empty list before that response.
     */
    List<ShopTabBean.DataBean> dataBeans = new ArrayList<>();
    Banner banner_home_page;
    boolean isHeader = false;
    /**
     * Banner header inflated when tab 0 loads. It is kept so a later tab selection can call
     * removeHeaderView with it.
     */
    View header_banner;
    /**
     * Link of each banner ad, at the same index as its image in bannerImage.
     */
    private List<String> url = new ArrayList<>();

    @Override
    protected int getLayout() {
        return R.layout.fragment_shoppoing;
    }

    @Override
    protected void loadData() {

    }

    @Override
    protected void initView() {

        // The list starts as a grid, which matches the initial isListMode of true: two spans,
        // vertical.
        gridLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        recycleview.setLayoutManager(gridLayoutManager);
        recycleview.setHasFixedSize(true);
        recycleview.setRefreshEnabled(true);
        // Load-more stays off, so of the two loading callbacks only onRefresh is used.
        recycleview.setLoadMoreEnabled(false);

        recycleview.setLoadingListener(this);
        //自定义下拉样式
        recycleview.setRefreshProgressStyle(22);
        recycleview.setLoadingMoreProgressStyle(22);

        //自定义箭头
        recycleview.setArrowImageView(R.mipmap.default_ptr_flip);

        // The category request is asynchronous, so its response arrives after the tab listener
        // below is registered. Adding the first tab to the emptied TabLayout then selects it, and
        // that triggers the first product load.
        getTabData();
        // This adapter is built while shopdata is still null. Each product response replaces it.
        shopListAdapter = new ShopListAdapter(getApplication(), shopdata);
        shopListAdapter.setOnItemClickListener(this);

        mTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                Log.e("shop", "tab.getPosition()--" + tab.getPosition());
                // Tab 0 is the fixed first tab and sends category "0". Other tabs are offset by
                // one, e.g. tab 2 sends the id of dataBeans[1].
                if (tab.getPosition() == 0) {
                    categoryId ="0";
                } else {
                    categoryId = dataBeans.get(tab.getPosition() - 1).getId() + "";
                }
//                产品列表接口
                dialog.show();
                // The dialog shown above is dismissed in both callbacks.
                OkHttpUtils.post().url("http://203.0.113.10/api/cx/getProductList").addParams("categoryId", categoryId).build().execute(new GenericsCallback<ShopListBean>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        ToastUtil.show(getApplication(), ExceptionHandle.handleException(e).message);
                        dialog.dismiss();
                    }

                    @Override
                    @SuppressLint("SetTextI18n")
                    public void onResponse(ShopListBean bean, int i) {
                        dialog.dismiss();
                        shopdata = bean.getData();
                        // A new adapter is built for every response, so the item click listener
                        // has to be set on it again.
                        shopListAdapter = new ShopListAdapter(getApplication(), shopdata);
                        shopListAdapter.setOnItemClickListener(ShoppoingActivity.this);
                        recycleview.setAdapter(shopListAdapter);
                        // Reapplies the current grid or list mode to the new adapter without
                        // toggling it.
                        getStatus1();
                        if (tab.getPosition() == 0) {
                            // On tab 0 the header is inflated fresh each time, attached to the new
                            // adapter, and then its images are requested.
                            header_banner = getLayoutInflater().inflate(R.layout.header_banner, (ViewGroup) recycleview.getParent(), false);
                            banner_home_page = header_banner.findViewById(R.id.banner_home_page);
                            shopListAdapter.addHeaderView(header_banner);
                            bannerImage();
                        } else {
                            shopListAdapter.removeHeaderView(header_banner);
                        }
                        // Stops any pull-to-refresh indicator still showing.
                        recycleview.completeRefresh();
                    }
                });
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    @OnClick({R.id.tv_message, R.id.back})
    public void OnClick(View view) {
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.tv_message: {
                getStatus();
                break;
            }
            default:
                break;
        }
    }

    /**
     * true means a two-column grid (adapter type 0); false means a single column (type 1). Only
     * getStatus changes it.
     */
    boolean isListMode = true;

    /**
     * Toggles the layout: flips isListMode, sets the adapter type, installs a new matching layout
     * manager, redraws the list and swaps the button icon. Example: from the initial true, one tap
     * gives type 1 with a LinearLayoutManager.
     */
    private void getStatus() {
        if (isListMode) {
            isListMode = false;
            shopListAdapter.setType(1);
            linearLayoutManager = new LinearLayoutManager(getApplication(), LinearLayoutManager.VERTICAL, false);
            recycleview.setLayoutManager(linearLayoutManager);
            shopListAdapter.notifyDataSetChanged();
            tv_message.setBackgroundResource(R.drawable.img_listchange1);
        } else {
            isListMode = true;
            tv_message.setBackgroundResource(R.drawable.img_listchange);
            shopListAdapter.setType(0);
            gridLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
            recycleview.setLayoutManager(gridLayoutManager);
            shopListAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Applies the layout for the current mode, like getStatus does, but without flipping the mode
     * or changing the icon. It is called after a new adapter is attached.
     */
    private void getStatus1() {
        if (isListMode) {
            shopListAdapter.setType(0);
            gridLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
            recycleview.setLayoutManager(gridLayoutManager);
            shopListAdapter.notifyDataSetChanged();
        } else {
            shopListAdapter.setType(1);
            linearLayoutManager = new LinearLayoutManager(getApplication(), LinearLayoutManager.VERTICAL, false);
            recycleview.setLayoutManager(linearLayoutManager);
            shopListAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Builds the tabs as one fixed first tab plus one tab per category in response order, so n
     * categories give n+1 tabs.
     */
    private void getTabData() {
        dialog.show();
        OkHttpUtils.post().url("http://203.0.113.10/api/cx/categoryList").build().execute(new GenericsCallback<ShopTabBean>(new JsonGenericsSerializator()) {
            @Override
            public void onError(Call call, Exception e, int i) {
                ToastUtil.show(getApplication(), ExceptionHandle.handleException(e).message);
                dialog.dismiss();
            }

            @Override
            @SuppressLint("SetTextI18n")
            public void onResponse(ShopTabBean bean, int i) {
                dialog.dismiss();
                dataBeans = bean.getData();
                // Clearing the tabs first keeps a repeated response from adding duplicates.
                mTabLayout.removeAllTabs();
                mTabLayout.addTab(mTabLayout.newTab().setText("精品推荐"));
                for (int i1 = 0; i1 < dataBeans.size(); i1++) {
                    mTabLayout.addTab(mTabLayout.newTab().setText(dataBeans.get(i1).getName()));
                }
            }
        });
    }

    private void bannerImage() {
        // Fills the tab-0 banner. It never shows the dialog itself but dismisses it in both
        // callbacks.
        OkHttpUtils.post().url("http://203.0.113.10/api/cx/getShopAD").build().execute(new GenericsCallback<HomeBanner_Data>(new JsonGenericsSerializator()) {

            @Override
            public void onError(Call call, Exception e, int i) {
                ToastUtils.showToast(getApplicationContext(), ExceptionHandle.handleException(e).message);
                dialog.dismiss();
            }

            @Override
            public void onResponse(HomeBanner_Data response, int i) {
                dialog.dismiss();
                // Status "0" is the success case; any other status shows the server's message
                // instead.
                if ("0".equals(response.getStatus())) {
                    List<HomeBanner_Data.MapBean.AdBean> ad = response.getMap().getAd();
                    List list = new ArrayList<>();
                    url.clear();
                    // With no ads, the banner gets one placeholder entry "0" and an empty link, so
                    // it still has one item.
                    if (ad == null || ad.size() == 0) {
                        list.add("0");
                        url.add("");
                    } else {
                        for (int j = 0; j < ad.size(); j++) {
                            // The server host is prefixed to each ad's image path, and the ad's
                            // link goes into url at the same index.
                            list.add("http://203.0.113.10" + ad.get(j).getImg());
                            url.add(ad.get(j).getUrl());
                        }
                    }
                    // Pages change every 5000 ms, and a click reports its page position to
                    // OnBannerClick.
                    banner_home_page.setImages(list).
                            setDelayTime(5000)
                            .setBannerStyle(1)
                            .setIndicatorGravity(6)
                            .setImageLoader(new GlideImageLoader())
                            .setOnBannerListener(ShoppoingActivity.this)
                            .start();
                } else {
                    ToastUtils.showToast(getApplicationContext(), response.getMessage());
                }
            }
        });
    }

    @Override
    public void OnBannerClick(int position) {

    }

    //    recycleview监听事件
    @Override
    public void onRefresh() {
        // Pull-to-refresh only ends the indicator; the products are not fetched again.
        recycleview.completeRefresh();
    }

    @Override
    public void onLoadMore() {

    }

    //    产品页面跳转
    @Override
    public void onItemClick(View view, int position) {
        Intent intent = new Intent(getApplication(), ShoppingInfoActivity.class);
        // The position is treated as one ahead of the shopdata index, e.g. position 3 opens
        // shopdata[2].
        intent.putExtra("id", shopdata.get(position - 1).getId());
        startActivity(intent);
    }
}
