/*
 * Builds the home screen from an image carousel, a scrolling marquee of post titles and a six-tile
 * shortcut grid. loadData reads the saved access token, shows the shared progress dialog and
 * starts two POST requests, one for carousel ads and one for post titles, then fills the grid at
 * once without waiting for them. Each request callback dismisses the dialog on both success and
 * error. The carousel's image list and the url field are built index-aligned so OnBannerClick can
 * find the link for a tapped slide. The title response fills bannerBeans, which setView turns into
 * child views for the marquee.
 */
package gcl.lanlin.fuloil.ui;

import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;
import com.zhy.http.okhttp.OkHttpUtils;

import gcl.lanlin.fuloil.R;
import gcl.lanlin.fuloil.adapter.HomePageAdapter;
import gcl.lanlin.fuloil.base.BaseFragment;
import gcl.lanlin.fuloil.base.http_utils.GenericsCallback;
import gcl.lanlin.fuloil.base.http_utils.JsonGenericsSerializator;
import gcl.lanlin.fuloil.sever.BannerText_Data;
import gcl.lanlin.fuloil.sever.HomeBanner_Data;
import gcl.lanlin.fuloil.sever.HomeTab;
import gcl.lanlin.fuloil.ui.comm.CommunityActivity;
import gcl.lanlin.fuloil.ui.home.HomeBannerActivity;
import gcl.lanlin.fuloil.ui.home.OilingActivity;
import gcl.lanlin.fuloil.ui.home.PaymentScanActivity;
import gcl.lanlin.fuloil.ui.home.RechargeActivity;
import gcl.lanlin.fuloil.utils.ExceptionHandle;
import gcl.lanlin.fuloil.utils.GlideImageLoader;
import gcl.lanlin.fuloil.utils.SharePreferencesUtils;
import gcl.lanlin.fuloil.utils.ToastUtils;
import gcl.lanlin.fuloil.utils.map.ToastUtil;
import gcl.lanlin.fuloil.view.UPMarqueeView;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * Implements OnBannerListener so the carousel, started in bannerImage, reports slide taps to
 * OnBannerClick.
 */
public class HomePageFragment extends BaseFragment implements OnBannerListener {
    @BindView(R.id.gv_homepage)
    GridView gv_homepage;
    @BindView(R.id.tv_scroll)
    UPMarqueeView tv_scroll;
    @BindView(R.id.banner_home_page)
    Banner banner_home_page;
    /**
     * Child views for the marquee; setView appends to it and bannerText hands the whole list to
     * tv_scroll.
     */
    private List<View> views = new ArrayList<>();
    /**
     * Title entries from the last successful bannerText response, cleared before each refill and
     * read later by the marquee row click handlers.
     */
    private List<BannerText_Data.DataBean> bannerBeans = new ArrayList<>();
    private String token;
    /**
     * Link per carousel slide, in the same order and of the same length as the image list built in
     * bannerImage; an empty string means the slide has no link.
     */
    private List<String> url = new ArrayList<>();
    @Override
    protected void initView() {

    }

    @Override
    protected void loadData() {
        // Defaults to an empty string when no token is saved; of the two requests, only bannerText
        // sends it.
        token = (String) SharePreferencesUtils.get(getActivity(), "accessToken", "");
        dialog.show();
        bannerImage();
        bannerText();
        listData();
    }

    private void bannerText() {
        OkHttpUtils.post().url("http://203.0.113.10/api/cx/bbsLunList")
                .addParams("accessToken", token)
                .build()
                .execute(new GenericsCallback<BannerText_Data>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        String msg = ExceptionHandle.handleException(e).message;
                        ToastUtil.show(getActivity(), msg);
                        dialog.dismiss();
                    }

                    @Override
                    public void onResponse(BannerText_Data response, int id) {
                        dialog.dismiss();
                        // Status "0" means success; any other status only shows the server message
                        // and leaves the marquee unchanged.
                        if ("0".equals(response.getStatus())) {
                            bannerBeans.clear();
                            bannerBeans.addAll(response.getData());
                            setView();
                            tv_scroll.setViews(views);
                        } else {
                            ToastUtil.show(getActivity(), response.getMessage());
                        }
                    }
                });
    }

    private void listData() {
        List<HomeTab> list = new ArrayList<>();
        // Order matters: onItemClick below switches on the grid position, so position 0 opens
        // OilingActivity, 2 opens RechargeActivity, and so on.
        list.add(new HomeTab(R.mipmap.homepage_tab1, "油站查询"));
        list.add(new HomeTab(R.mipmap.tb2, "途径油站"));
        list.add(new HomeTab(R.mipmap.homepage_tab5, "我要充值"));
        list.add(new HomeTab(R.mipmap.homepage_tab3, "我要支付"));
        list.add(new HomeTab(R.mipmap.image_2, "车货匹配"));
        list.add(new HomeTab(R.mipmap.image_1, "余额兑换"));
        HomePageAdapter adapter = new HomePageAdapter(list);
        gv_homepage.setAdapter(adapter);
        gv_homepage.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent();
                switch (position) {
                    case 0:
                        intent.setClass(getActivity(), OilingActivity.class);
                        startActivity(intent);
                        break;
                    case 1:
                        intent.setClass(getActivity(), LinesActivity.class);
                        startActivity(intent);
                        break;
                    case 2:
                        intent.setClass(getActivity(), RechargeActivity.class);
                        startActivity(intent);
                        break;
                    case 3:
                        intent.setClass(getActivity(), PaymentScanActivity.class);
                        intent.putExtra("type", "2");
                        startActivity(intent);
                        break;
                    case 4:
                        // The last two tiles open the same web page activity, each with its own
                        // fixed url and title extras.
                        Intent intent1 = new Intent(getActivity(), HomeBannerActivity.class);
                        intent1.putExtra("url", "http://m.chawuliu.com/");
                        intent1.putExtra("title", "车货匹配");
                        startActivity(intent1);
                        break;
                    case 5:
                        Intent intent2 = new Intent(getActivity(), HomeBannerActivity.class);
                        intent2.putExtra("url", "http://www.exchange-shop.example/weFore/index");
                        intent2.putExtra("title", "余额兑换");
                        startActivity(intent2);
                        break;
                }
            }
        });
    }

    private void bannerImage(){
        OkHttpUtils.post().url("http://203.0.113.10/api/cx/getAD").build().execute(new GenericsCallback<HomeBanner_Data>(new JsonGenericsSerializator()) {
            @Override
            public void onError(Call call, Exception e, int id) {
                String msg = ExceptionHandle.handleException(e).message;
                ToastUtil.show(getApplicationContext(), msg);
                dialog.dismiss();
            }

            @Override
            public void onResponse(HomeBanner_Data response, int id) {
                dialog.dismiss();
                if ("0".equals(response.getStatus())) {
                    List<HomeBanner_Data.MapBean.AdBean> ad = response.getMap().getAd();
                    List list = new ArrayList();
                    url.clear();
                    // With no ads, one placeholder image entry "0" and an empty link are added, so
                    // the banner still has a slide and url stays aligned; OnBannerClick then
                    // ignores taps on it.
                    if (ad != null && ad.size() != 0) {
                        for (int i = 0; i < ad.size(); i++) {
                            // Image paths from the server are joined onto the server host to form
                            // full addresses, while each ad's link goes into url at the same
                            // index.
                            list.add("http://203.0.113.10" + ad.get(i).getImg());
                            url.add(ad.get(i).getUrl());
                        }
                    } else {
                        list.add("0");
                        url.add("");
                    }
                    // Slides change every 5000 ms; the image loader and this fragment as click
                    // listener are set before start() runs the banner.
                    banner_home_page.setImages(list).setDelayTime(5000).setBannerStyle(1).
                            setIndicatorGravity(6)
                            .setImageLoader(new GlideImageLoader())
                            .setOnBannerListener(HomePageFragment.this).start();
                } else {
                    ToastUtils.showToast(getApplicationContext(), response.getMessage());
                }
            }
        });
    }

    @Override
    protected int getLayout() {
        return R.layout.homepage_fragment;
    }

    @Override
    public void OnBannerClick(int position) {
        // position indexes url, which bannerImage fills in step with the image list.
        String url1 = url.get(position);
        // An empty link, including the no-ad placeholder, leaves the tap without effect.
        if(TextUtils.isEmpty(url1)) return;
        Intent intent = new Intent(getActivity(), HomeBannerActivity.class);
        intent.putExtra("url", url1);
        startActivity(intent);
    }

    private void setView() {
        final List<String> arrayList = new ArrayList<>();
        for (int i = 0; i < bannerBeans.size(); i++) {
            arrayList.add(bannerBeans.get(i).getTitle());
        }
        //每隔一条标题创建一个子view
        for (int i = 0; i < arrayList.size(); i += 2) {
            TextView view = null;
            //这里填充布局文件
            LinearLayout layout = (LinearLayout) LayoutInflater.from(getActivity()).inflate(R.layout.item_view, null);
            //顶部条目
            view = (TextView) layout.findViewById(R.id.title_tv1);
            // Captured copy of i for the click handler; it indexes bannerBeans, so a tapped row
            // opens the community screen with that entry's kind.
            final int position = i;
            //添加点击事件
            layout.findViewById(R.id.ll).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(getActivity(), CommunityActivity.class);
                    intent.putExtra("type", bannerBeans.get(position).getKind());
                    startActivity(intent);
                    // Replaces the collected titles with a single placeholder message; the
                    // TextViews already filled keep the text they were given.
                    arrayList.clear();
                    arrayList.add("暂无最新消息");
                }
            });

            view.setText(arrayList.get(i));

            views.add(layout);

        }
    }
}
