/*
 * Shows a grid of goods types and returns the one the user picks to the calling screen. initView
 * reads the stored access token and wires the grid. loadData posts that token to the car-info
 * endpoint and fills the grid with the goods-type list from the response, so it relies on initView
 * having run first. Tapping a cell marks it and records its name. The confirm button hands that
 * name back as the result and closes the screen.
 */
package gcl.lanlin.fuloil.ui.goods;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zhy.http.okhttp.OkHttpUtils;

import gcl.lanlin.fuloil.R;
import gcl.lanlin.fuloil.adapter.GoodsAdapter;
import gcl.lanlin.fuloil.base.BaseActivity;
import gcl.lanlin.fuloil.base.http_utils.GenericsCallback;
import gcl.lanlin.fuloil.base.http_utils.JsonGenericsSerializator;
import gcl.lanlin.fuloil.sever.CarBean;
import gcl.lanlin.fuloil.utils.ExceptionHandle;
import gcl.lanlin.fuloil.utils.MyGridView;
import gcl.lanlin.fuloil.utils.SharePreferencesUtils;
import gcl.lanlin.fuloil.utils.map.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class GoodsTypeActivity extends BaseActivity{
    @BindView(R.id.gv_goodstype)
    MyGridView gv_goodstype;
    GoodsAdapter goodsAdapter;
    /**
     * Replaced by the response, like the car-type list below, but neither list is read elsewhere
     * in this class.
     */
    List<CarBean.MapBean.ConductorBean> conductorBeans = new ArrayList<>();
    List<CarBean.MapBean.CarTypeBean> carTypeBeans = new ArrayList<>();
    /**
     * Item clicks index into this list by grid position, so it must be the same list that was
     * handed to the adapter.
     */
    List<CarBean.MapBean.GoodsTypeBean> goodsTypeBeans=new ArrayList<>();

    /**
     * Stays null until a cell is tapped; confirming before any tap returns a null goods type.
     */
    String goodsType;

    private String token;

    @Override
    protected void initView() {
        // Falls back to an empty string when no token is stored, and that empty value is what the
        // request then sends.
        token = (String) SharePreferencesUtils.get(this,"accessToken","");
        initActionBar(R.id.myActionBar);

        goodsAdapter = new GoodsAdapter(this);
        gv_goodstype.setAdapter(goodsAdapter);

        gv_goodstype.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The adapter updates the marked cell first; then the name comes from the same
                // position, e.g. tapping position 2 stores the name of the third goods type.
                goodsAdapter.changeState(position);
                goodsType = goodsTypeBeans.get(position).getName();

            }
        });
    }

    @Override
    protected void loadData() {
        getCar();
    }

    /**
     * 查询车辆信息
     */
    private void getCar(){
        // The response body is parsed into a CarBean; both callbacks dismiss the loading dialog
        // that the base class owns.
        OkHttpUtils.post().url("http://203.0.113.10/api/cx/car-info").addParams("accessToken",token).build().execute(new GenericsCallback<CarBean>(new JsonGenericsSerializator()) {
            @Override
            public void onError(Call call, Exception e, int id) {
                ToastUtil.show(getApplication(), ExceptionHandle.handleException(e).message);
                dialog.dismiss();
            }

            @Override
            @SuppressLint("SetTextI18n")
            public void onResponse(CarBean bean, int id) {
                dialog.dismiss();
                // A response without a map is treated as a failure: its message is shown and the
                // grid keeps whatever it already had.
                if (bean.getMap() == null) {
                    ToastUtil.show(getApplication(), bean.getMessage());
                    return;
                }

                conductorBeans = bean.getMap().getConductor();
                carTypeBeans = bean.getMap().getCarType();
                goodsTypeBeans = bean.getMap().getGoodsType();

                // The adapter receives the same list object stored above, which keeps grid
                // positions and list indexes aligned.
                goodsAdapter.setDatas(goodsTypeBeans,false);
            }
        });
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_goods_type;
    }
    @OnClick(R.id.bt_sure)
    public void OnClick(View view) {
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.bt_sure:
                Intent intent1 = new Intent(getApplicationContext(),AreaActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("goodsType",goodsType);
                intent1.putExtras(bundle);
                // The caller receives result code 1 with the choice under the "goodsType" extra
                // key.
                setResult(1,intent1);
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    protected void initActionBar(int layoutId) {
        super.initActionBar(layoutId);
        actionBar.isShowBottemLine(false)
                .setBarCenter("货物类型", 0, null)
                .setBarLeft("", R.drawable.fh, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Closing from the back button sets no result, so the caller gets the
                        // default cancelled result.
                        finish();
                    }
                });
    }
}
