/*
 * Shows one product's details and sends the chosen spec and quantity on to ShoppingSureActivity.
 * initView reads the product id and wires the spec grid, whose taps set typePos. loadData fetches
 * the product, keeps the response in data, and fills the banner, texts, spec grid, number picker
 * and HTML description. The picker's text updates num, and the buy button reads data, typePos and
 * num, so it does nothing until the product has loaded. Images tapped in the description reach
 * JavaScriptInterface, which opens ImgDetailsActivity.
 */
package gcl.lanlin.fuloil.ui.shopping;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.com.cesgroup.numpickerview.NumberPickerView;

import com.youth.banner.Banner;
import com.zhy.http.okhttp.OkHttpUtils;

import gcl.lanlin.fuloil.R;
import gcl.lanlin.fuloil.adapter.GoodsTypeAdapter;
import gcl.lanlin.fuloil.base.BaseActivity;
import gcl.lanlin.fuloil.base.http_utils.GenericsCallback;
import gcl.lanlin.fuloil.base.http_utils.JsonGenericsSerializator;
import gcl.lanlin.fuloil.sever.ShoppingInfoBean;
import gcl.lanlin.fuloil.ui.mine.ImgDetailsActivity;
import gcl.lanlin.fuloil.utils.ExceptionHandle;
import gcl.lanlin.fuloil.utils.GlideImageLoader;
import gcl.lanlin.fuloil.utils.map.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/*
 * 商品详情: 图片, 价格, 库存, 规格, 数量和图文详情; 立即兑换进入确认订单
 */
public class ShoppingInfoActivity extends BaseActivity {
    @BindView(R.id.banner)
    Banner banner;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_price)
    TextView tv_price;
    @BindView(R.id.tv_stock)
    TextView tv_stock;
    @BindView(R.id.gv_type)
    GridView gv_type;
    @BindView(R.id.purchase_num)
    NumberPickerView purchase_num;
    @BindView(R.id.wv_des)
    WebView wv_des;

    /**
     * Product id from the "id" intent extra, 0 when the extra is missing. It is sent to the server
     * as a string.
     */
    int id;
    /**
     * Null until the product request succeeds; the buy button returns early while it is null.
     */
    ShoppingInfoBean.DataBean data;
    GoodsTypeAdapter typeAdapter;
    /**
     * Index into data.getList(). -1 means no spec has been picked yet, and the buy button refuses
     * until a grid item is tapped.
     */
    int typePos = -1;//选中的规格
    /**
     * Starts at 1 to match the picker's minimum. It changes only when the picker text is
     * non-empty, so clearing the field keeps the last number.
     */
    int num = 1;//购买数量

    @Override
    protected int getLayout() {
        return R.layout.activity_shopping_info;
    }

    @Override
    protected void initView() {
        initActionBar(R.id.myActionBar);
        id = getIntent().getIntExtra("id", 0);
        typeAdapter = new GoodsTypeAdapter(this);
        gv_type.setAdapter(typeAdapter);
        gv_type.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Keeps the tapped position as the selected spec and passes it to the adapter's
                // changeState.
                typePos = i;
                typeAdapter.changeState(i);
            }
        });
    }

    @Override
    protected void loadData() {
        dialog.show();
        OkHttpUtils.post().url("http://203.0.113.10/api/cx/getProductInfo").addParams("id", id + "").build()
                .execute(new GenericsCallback<ShoppingInfoBean>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        dialog.dismiss();
                        ToastUtil.show(getApplication(), ExceptionHandle.handleException(e).message);
                    }

                    @Override
                    public void onResponse(ShoppingInfoBean bean, int i) {
                        dialog.dismiss();
                        if (!"0".equals(bean.getStatus())) {
                            ToastUtil.show(getApplication(), bean.getMessage());
                            return;
                        }
                        data = bean.getData();
                        List<String> images = new ArrayList<>();
                        // Takes up to three images and skips null or empty paths, so a product
                        // with only img1 and img3 shows two banner pages. Each kept path is
                        // prefixed with the server's base address.
                        for (String img : new String[]{data.getImg1(), data.getImg2(), data.getImg3()}) {
                            if (!TextUtils.isEmpty(img)) {
                                images.add("http://203.0.113.10" + img);
                            }
                        }
                        // Banner pages change every 5000 ms, and GlideImageLoader loads them.
                        banner.setImages(images).setDelayTime(5000).setBannerStyle(1).setIndicatorGravity(6)
                                .setImageLoader(new GlideImageLoader()).start();
                        tv_name.setText(data.getName());
                        tv_price.setText("￥" + data.getOldPrice());
                        tv_stock.setText("库存：" + data.getStock() + "  销售：" + data.getSell());
                        typeAdapter.setDatas(data.getList(), false);
                        // The picker is bounded by the stock and reset to 1, which matches num's
                        // starting value.
                        purchase_num.setMaxValue(data.getStock()).setCurrentInventory(data.getStock())
                                .setMinDefaultNum(1).setCurrentNum(1);
                        purchase_num.setOnInputNumberListener(new NumberPickerView.OnInputNumberListener() {
                            @Override
                            public void afterTextChanged(Editable editable) {
                                if (!TextUtils.isEmpty(editable.toString())) {
                                    num = Integer.parseInt(editable.toString());
                                }
                            }

                            @Override
                            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                            }

                            @Override
                            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                            }
                        });
                        // JavaScript is enabled and the bridge is exposed to page script as
                        // "imagelistner", which is how images in the description call openImage.
                        // The HTML is loaded with the server's base address, so relative paths in
                        // it resolve against the server.
                        wv_des.getSettings().setJavaScriptEnabled(true);
                        wv_des.addJavascriptInterface(new JavaScriptInterface(ShoppingInfoActivity.this), "imagelistner");
                        wv_des.loadDataWithBaseURL("http://203.0.113.10", data.getDes(), "text/html", "utf-8", null);
                    }
                });
    }

    /**
     * Checks run in order: data loaded, stock above zero, then a chosen spec. For example, a
     * product with stock 0 shows the stock toast even when a spec is selected.
     */
    @OnClick({R.id.btn_buy})
    public void OnClick(View view) {
        if (data == null) {
            return;
        }
        if (data.getStock() <= 0) {
            ToastUtil.show(getApplication(), "库存不足");
            return;
        }
        if (typePos < 0) {
            ToastUtil.show(getApplication(), "请选择规格");
            return;
        }
        Intent intent = new Intent(this, ShoppingSureActivity.class);
        // The spec's id and value come from the entry at typePos. price is the same old price
        // shown on this screen, and img_url is the raw img1 path without the base address.
        intent.putExtra("ids", data.getList().get(typePos).getId());
        intent.putExtra("num", num);
        intent.putExtra("goodsname", data.getName());
        intent.putExtra("value", data.getList().get(typePos).getValue1());
        intent.putExtra("price", data.getOldPrice());
        intent.putExtra("stock", data.getStock());
        intent.putExtra("img_url", data.getImg1());
        startActivity(intent);
    }

    /**
     * Runs the base bar setup first, then sets the title and a back button that finishes this
     * screen.
     */
    @Override
    protected void initActionBar(int actionBarId) {
        super.initActionBar(actionBarId);
        actionBar.isShowBottemLine(false)
                .setBarCenter("商品详情", 0, null)
                .setBarLeft("", R.drawable.fh, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        finish();
                    }
                });
    }

    /**
     * 图文详情里图片点击的回调: 打开大图
     */
    public static class JavaScriptInterface {
        private Context context;

        public JavaScriptInterface(Context context) {
            this.context = context;
        }

        /**
         * Page script calls this with an image address. It starts ImgDetailsActivity from the
         * stored context, passing that address as "imgUrl".
         */
        @JavascriptInterface
        public void openImage(String img) {
            Intent intent = new Intent();
            intent.putExtra("imgUrl", img);
            intent.setClass(context, ImgDetailsActivity.class);
            context.startActivity(intent);
        }
    }
}
