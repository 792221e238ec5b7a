/*
 * Lets the user pick a vehicle length and a vehicle type from two grids, both filled by one POST
 * request, and whole truck or less than truckload from a radio group, then returns the three
 * strings to the screen that started it. The grid and radio listeners only write the three string
 * fields. The confirm handler reads those fields, refuses to finish until all three are set, then
 * packs them into a Bundle under the keys conductor, vehicleType and useCarType with result code
 * 1. The grids stay empty until the response arrives and replaces both lists.
 */
package gcl.lanlin.fuloil.ui.goods;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.RadioGroup;

import butterknife.BindView;
import butterknife.OnClick;

import com.zhy.http.okhttp.OkHttpUtils;

import gcl.lanlin.fuloil.R;
import gcl.lanlin.fuloil.adapter.GridviewAdapter;
import gcl.lanlin.fuloil.adapter.TypeviewAdapter;
import gcl.lanlin.fuloil.base.BaseActivity;
import gcl.lanlin.fuloil.base.http_utils.GenericsCallback;
import gcl.lanlin.fuloil.base.http_utils.JsonGenericsSerializator;
import gcl.lanlin.fuloil.sever.CarBean;
import gcl.lanlin.fuloil.utils.ExceptionHandle;
import gcl.lanlin.fuloil.utils.MyGridView;
import gcl.lanlin.fuloil.utils.SharePreferencesUtils;
import gcl.lanlin.fuloil.utils.ToastUtils;
import gcl.lanlin.fuloil.utils.map.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * 车长车型: 选车长、车型和用车类型(整车/零担), 交回发布货源
 */
public class CarTypeActivity extends BaseActivity {
    @BindView(R.id.gv_carlength)
    MyGridView gv_carlength;
    @BindView(R.id.gv_cartype)
    MyGridView gv_cartype;
    @BindView(R.id.rg_cartype)
    RadioGroup rg_cartype;
    GridviewAdapter gridviewAdapter;
    TypeviewAdapter typeviewAdapter;
    /**
     * Both lists start empty and are replaced as a whole in onResponse. The click listeners read
     * the field when the tap happens, so they always index the list the adapters were last given.
     */
    List<CarBean.MapBean.ConductorBean> conductorBeans = new ArrayList<>();
    List<CarBean.MapBean.CarTypeBean> carTypeBeans = new ArrayList<>();
    /**
     * Each stays null until the user makes that choice. TextUtils.isEmpty in OnClick treats null
     * and "" alike, so any untouched control blocks confirmation.
     */
    String conductor, vehicleType, useCarType;
    private String token;

    @Override
    protected int getLayout() {
        return R.layout.activity_car_type;
    }

    @Override
    protected void initView() {
        initActionBar(R.id.myActionBar);
        // Read once at start-up. The default is an empty string when no token is stored, and it is
        // sent unchanged with the request in loadData.
        token = (String) SharePreferencesUtils.get(this, "accessToken", "");
        gridviewAdapter = new GridviewAdapter(this);
        gv_carlength.setAdapter(gridviewAdapter);
        gv_carlength.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The adapter's changeState gets the tapped position, and the name is then read
                // from the same index of conductorBeans. This only matches because onResponse
                // hands the adapter this same list.
                gridviewAdapter.changeState(position);
                conductor = conductorBeans.get(position).getName();
            }
        });
        typeviewAdapter = new TypeviewAdapter(this);
        gv_cartype.setAdapter(typeviewAdapter);
        gv_cartype.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                typeviewAdapter.changeState(position);
                // Same pairing as the length grid: the adapter and carTypeBeans were given the
                // same list, so the position refers to the same item in both.
                vehicleType = carTypeBeans.get(position).getName();
            }
        });
        rg_cartype.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Any checked id other than rb_zc maps to "零担". For example, checking rb_zc gives
                // "整车" and checking any other button gives "零担".
                useCarType = checkedId == R.id.rb_zc ? "整车" : "零担";
            }
        });
    }

    @Override
    protected void loadData() {
        // Shown here and dismissed in both callbacks, so the dialog closes whether the request
        // fails or succeeds.
        dialog.show();
        OkHttpUtils.post()
                .url("http://203.0.113.10/api/cx/car-info")
                .addParams("accessToken", token)
                .build()
                .execute(new GenericsCallback<CarBean>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        dialog.dismiss();
                        ToastUtil.show(getApplication(), ExceptionHandle.handleException(e).message);
                    }

                    @Override
                    public void onResponse(CarBean response, int id) {
                        dialog.dismiss();
                        // A null body or a missing map leaves both grids empty without any
                        // message. The dialog is already dismissed before this check.
                        if (response == null || response.getMap() == null) {
                            return;
                        }
                        conductorBeans = response.getMap().getConductor();
                        carTypeBeans = response.getMap().getCarType();
                        gridviewAdapter.setDatas(conductorBeans, false);
                        typeviewAdapter.setDatas(carTypeBeans, false);
                    }
                });
    }

    @OnClick(R.id.bt_sure)
    public void OnClick(View view) {
        // The checks run in a fixed order: length, then type, then use type. Only the first
        // missing choice is reported per tap.
        if (TextUtils.isEmpty(conductor)) {
            ToastUtils.showToast(getApplicationContext(), "请选择车长");
            return;
        }
        if (TextUtils.isEmpty(vehicleType)) {
            ToastUtils.showToast(getApplicationContext(), "请选择车型");
            return;
        }
        if (TextUtils.isEmpty(useCarType)) {
            ToastUtils.showToast(getApplicationContext(), "请选择整车或零担");
            return;
        }
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putString("conductor", conductor);
        bundle.putString("vehicleType", vehicleType);
        bundle.putString("useCarType", useCarType);
        intent.putExtras(bundle);
        // Result code 1 and the three bundle keys are what the caller reads. Nothing is returned
        // until every check above passes.
        setResult(1, intent);
        finish();
    }

    @Override
    protected void initActionBar(int barId) {
        super.initActionBar(barId);
        // The back arrow finishes without setResult. The caller therefore gets Android's default
        // canceled result and no extras.
        actionBar.isShowBottemLine(false)
                .setBarCenter("车长车型", 0, null)
                .setBarLeft("", R.drawable.fh, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });
    }
}
