/*
 * Lists shop categories: loadData posts the saved token to the shop-category endpoint and shows
 * the reply in a ListView through ConsumptionAdapter. Status "2" shows the message, opens
 * LoginActivity and finishes the host activity; any other status except "0" only shows the
 * message. A tap passes the tapped entry's name as the "shopCat" extra to ConsumptionListActivity.
 */
package gcl.lanlin.fuloil.ui;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.BindView;

import com.zhy.http.okhttp.OkHttpUtils;

import gcl.lanlin.fuloil.R;
import gcl.lanlin.fuloil.adapter.ConsumptionAdapter;
import gcl.lanlin.fuloil.base.BaseFragment;
import gcl.lanlin.fuloil.base.http_utils.GenericsCallback;
import gcl.lanlin.fuloil.base.http_utils.JsonGenericsSerializator;
import gcl.lanlin.fuloil.sever.ShopList_Data;
import gcl.lanlin.fuloil.ui.home.ConsumptionListActivity;
import gcl.lanlin.fuloil.ui.login.LoginActivity;
import gcl.lanlin.fuloil.utils.ExceptionHandle;
import gcl.lanlin.fuloil.utils.SharePreferencesUtils;
import gcl.lanlin.fuloil.utils.map.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * 消费
 */
public class ConsumptionFragment extends BaseFragment{
    @BindView(R.id.lv_community)
    ListView lv_community;
    private String token;
    /**
     * Backs both the adapter and the click listener, so list positions index into it directly.
     */
    private List<ShopList_Data.DataBean> data=new ArrayList<>();

    @Override
    protected void initView() {
        token = (String) SharePreferencesUtils.get(getActivity(), "accessToken","");
    }

    @Override
    protected void loadData() {
        getConsumption();
    }
    private void getConsumption(){
        // The progress dialog is dismissed on both the error path and the reply path.
        dialog.show();
        OkHttpUtils.post()
                .url("http://203.0.113.10/api/cx/shopCatList")
                .addParams("accessToken",token)
                .build()
                .execute(new GenericsCallback<ShopList_Data>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ExceptionHandle.ResponeThrowable responeThrowable = ExceptionHandle.handleException(e);
                        ToastUtil.show(getActivity(),responeThrowable.message);
                        dialog.dismiss();
                    }

                    @Override
                    public void onResponse(ShopList_Data response, int id) {
                        dialog.dismiss();
                        // Checked before the general failure branch, so status "2" never falls
                        // through to the plain message toast.
                        if("2".equals(response.getStatus())){
                            ToastUtil.show(getActivity(),response.getMessage());
                            startActivity(new Intent(getApplicationContext(),LoginActivity.class));
                            getActivity().finish();
                            return;
                        }
                        if(!"0".equals(response.getStatus())){
                            ToastUtil.show(getActivity(),response.getMessage());
                            return;
                        }
                        data.clear();
                        // A synthetic first entry with second value "0" is added in front only
                        // when the reply has entries. A reply of [X, Y] becomes [synthetic, X, Y],
                        // while an empty reply leaves the list empty rather than showing a lone
                        // synthetic row.
                        if(response.getData().size()!=0){
                            data.add(new ShopList_Data.DataBean("全部","0"));
                        }
                        data.addAll(response.getData());
                        lv_community.setAdapter(new ConsumptionAdapter(data));
                    }
                });
        lv_community.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(getApplicationContext(),ConsumptionListActivity.class);
                // Position 0 holds the synthetic entry, so tapping it sends that entry's name
                // rather than a real category.
                intent.putExtra("shopCat",data.get(position).getName());
                startActivity(intent);
            }
        });
    }

    @Override
    protected int getLayout() {
        return R.layout.consumption_fragment;
    }
}
