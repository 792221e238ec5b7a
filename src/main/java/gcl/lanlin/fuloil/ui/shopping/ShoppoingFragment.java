/*
 * Shows the same shop catalogue as ShoppoingActivity, but inside a fragment that gets its views
 * and dialog from BaseFragment. Its back button is hidden, and only the layout toggle handles
 * clicks. Categories load first and become tabs. Selecting a tab fetches that category's products
 * into a new adapter, keeping the current grid or list mode. Tab 0 also gets an ad banner header.
 * Tapping a product starts ShoppingInfoActivity with its id.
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
import android.widget.ImageView;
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
import gcl.lanlin.fuloil.base.BaseFragment;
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

public class ShoppoingFragment extends BaseFragment implements SuperRecyclerView.LoadingListener,
        SuperBaseAdapter.OnItemClickListener, OnBannerListener {

    @BindView(R.id.tabs)
    TabLayout mTabLayout;
    @BindView(R.id.recycleview)
    SuperRecyclerView recycleview;
    @BindView(R.id.tv_message)
    TextView tv_message;
    @BindView(R.id.back)
    ImageView back;
    LinearLayoutManager linearLayoutManager;
    StaggeredGridLayoutManager gridLayoutManager;
    ShopListAdapter shopListAdapter;
    /**
     * Products of the selected tab. It is replaced on each product response and stays null until
     * the first one; onItemClick indexes into it.
     */
    List<ShopListBean.DataBean> shopdata;
    String categoryId;
    /**
     * Categories in tab order after the fixed first tab; empty until the category response
     * arrives.
     */
    List<ShopTabBean.DataBean> dataBeans = new ArrayList<>();
    Banner banner_home_page;
    boolean isHeader = false;
    /**
     * Header holding the banner. It is inflated on each tab-0 load and passed to removeHeaderView
     * when another tab loads.
     */
    View header_banner;
    /**
     * Ad links, at the same indexes as the banner images.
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

        // Starts as a two-span vertical grid, which matches isListMode being true.
        gridLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        recycleview.setLayoutManager(gridLayoutManager);
        recycleview.setHasFixedSize(true);
        recycleview.setRefreshEnabled(true);
        // Only pull-to-refresh is enabled; load-more is off.
        recycleview.setLoadMoreEnabled(false);

        recycleview.setLoadingListener(this);
        //自定义下拉样式
        recycleview.setRefreshProgressStyle(22);
        recycleview.setLoadingMoreProgressStyle(22);

        //自定义箭头
        recycleview.setArrowImageView(R.mipmap.default_ptr_flip);

        // The response comes back after initView has registered the tab listener. Adding the first
        // tab to the empty TabLayout selects it, which loads the first product list.
        getTabData();
        // This adapter is made while shopdata is still null. Every product response swaps in a new
        // one.
        shopListAdapter = new ShopListAdapter(getContext(), shopdata);
        shopListAdapter.setOnItemClickListener(this);

        mTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                Log.e("shop", "tab.getPosition()--" + tab.getPosition());
                // Tab index i above 0 maps to dataBeans[i-1], e.g. tab 1 sends dataBeans[0]'s id.
                // Tab 0 sends "0".
                if (tab.getPosition() == 0) {
                    categoryId = "0";
                } else {
                    categoryId = dataBeans.get(tab.getPosition() - 1).getId() + "";
                }
//                产品列表接口
                dialog.show();
                OkHttpUtils.post().url("http://203.0.113.10/api/cx/getProductList").addParams("categoryId", categoryId).build().execute(new GenericsCallback<ShopListBean>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        ToastUtil.show(getContext(), ExceptionHandle.handleException(e).message);
                        dialog.dismiss();
                    }

                    @Override
                    @SuppressLint("SetTextI18n")
                    public void onResponse(ShopListBean bean, int i) {
                        dialog.dismiss();
                        shopdata = bean.getData();
                        // The click listener belongs to the adapter, so each new adapter needs it
                        // set again before it is attached.
                        shopListAdapter = new ShopListAdapter(getContext(), shopdata);
                        shopListAdapter.setOnItemClickListener(ShoppoingFragment.this);
                        recycleview.setAdapter(shopListAdapter);
                        // Keeps the user's current grid or list choice for the new adapter.
                        getStatus1();
                        // Only tab 0 shows the banner header. Other tabs remove the last header
                        // that was inflated.
                        if (tab.getPosition() == 0) {
                            header_banner = getLayoutInflater().inflate(R.layout.header_banner, (ViewGroup) recycleview.getParent(), false);
                            banner_home_page = header_banner.findViewById(R.id.banner_home_page);
                            shopListAdapter.addHeaderView(header_banner);
                            bannerImage();
                        } else {
                            shopListAdapter.removeHeaderView(header_banner);
                        }
                        // Ends the refresh animation if the load came from a pull.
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
        // The fragment hides the back button, and no click handler is bound to it.
        back.setVisibility(View.GONE);
    }

    @OnClick({R.id.tv_message})
    public void OnClick(View view) {
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.tv_message: {
                getStatus();
                break;
            }
            default:
                break;
        }
    }

    /**
     * true means a grid with adapter type 0; false means a list with type 1.
     */
    boolean isListMode = true;

    /**
     * Each tap flips the mode, sets the matching adapter type and layout manager, redraws, and
     * swaps the icon. From true, a tap gives the LinearLayoutManager list.
     */
    private void getStatus() {
        if (isListMode) {
            isListMode = false;
            shopListAdapter.setType(1);
            linearLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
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
     * Reapplies the current mode to a freshly set adapter without flipping it or touching the
     * icon.
     */
    private void getStatus1() {
        if (isListMode) {
            shopListAdapter.setType(0);
            gridLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
            recycleview.setLayoutManager(gridLayoutManager);
            shopListAdapter.notifyDataSetChanged();
        } else {
            shopListAdapter.setType(1);
            linearLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
            recycleview.setLayoutManager(linearLayoutManager);
            shopListAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Requests the categories, then rebuilds the tabs: the fixed first tab, then one tab per
     * category, in order.
     */
    private void getTabData() {
        dialog.show();
        OkHttpUtils.post().url("http://203.0.113.10/api/cx/categoryList").build().execute(new GenericsCallback<ShopTabBean>(new JsonGenericsSerializator()) {
            @Override
            public void onError(Call call, Exception e, int i) {
                ToastUtil.show(getContext(), ExceptionHandle.handleException(e).message);
                dialog.dismiss();
            }

            @Override
            @SuppressLint("SetTextI18n")
            public void onResponse(ShopTabBean bean, int i) {
                dialog.dismiss();
                dataBeans = bean.getData();
                // Removing the old tabs first keeps repeated responses from adding duplicates.
                mTabLayout.removeAllTabs();
                mTabLayout.addTab(mTabLayout.newTab().setText("精品推荐"));
                for (int i1 = 0; i1 < dataBeans.size(); i1++) {
                    mTabLayout.addTab(mTabLayout.newTab().setText(dataBeans.get(i1).getName()));
                }
            }
        });
    }

    private void bannerImage() {
        // Banner images for the tab-0 header. The dialog is dismissed here even though this method
        // never shows it.
        OkHttpUtils.post().url("http://203.0.113.10/api/cx/getShopAD").build().execute(new GenericsCallback<HomeBanner_Data>(new JsonGenericsSerializator()) {

            @Override
            public void onError(Call call, Exception e, int i) {
                ToastUtils.showToast(getApplicationContext(), ExceptionHandle.handleException(e).message);
                dialog.dismiss();
            }

            @Override
            public void onResponse(HomeBanner_Data response, int i) {
                dialog.dismiss();
                // Only status "0" fills the banner; otherwise the server's message is shown.
                if ("0".equals(response.getStatus())) {
                    List<HomeBanner_Data.MapBean.AdBean> ad = response.getMap().getAd();
                    List list = new ArrayList<>();
                    url.clear();
                    // A missing or empty ad list becomes one placeholder image "0" with an empty
                    // link.
                    if (ad == null || ad.size() == 0) {
                        list.add("0");
                        url.add("");
                    } else {
                        for (int j = 0; j < ad.size(); j++) {
                            // Relative image paths get the server host prefixed, and the links
                            // stay index-aligned in url.
                            list.add("http://203.0.113.10" + ad.get(j).getImg());
                            url.add(ad.get(j).getUrl());
                        }
                    }
                    // Starts auto-play at 5000 ms per page, with clicks routed to OnBannerClick.
                    banner_home_page.setImages(list).
                            setDelayTime(5000)
                            .setBannerStyle(1)
                            .setIndicatorGravity(6)
                            .setImageLoader(new GlideImageLoader())
                            .setOnBannerListener(ShoppoingFragment.this)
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
        // A pull only stops the indicator; no request is sent.
        recycleview.completeRefresh();
    }

    @Override
    public void onLoadMore() {

    }

    //    产品页面跳转
    @Override
    public void onItemClick(View view, int position) {
        Intent intent = new Intent(getContext(), ShoppingInfoActivity.class);
        // The click position is one more than the shopdata index: position 1 opens shopdata[0].
        intent.putExtra("id", shopdata.get(position - 1).getId());
        startActivity(intent);
    }
}
