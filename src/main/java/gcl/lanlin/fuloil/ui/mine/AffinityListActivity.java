/*
 * Shows the user's affinity-card records, fetched from the server with the stored access token.
 * Each row can open a business list, a car location screen or a trajectory screen. Two buttons
 * open an apply screen, started for a result, and a description screen. Result code 88 from any
 * child activity reloads the list.
 */
package gcl.lanlin.fuloil.ui.mine;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zhy.http.okhttp.OkHttpUtils;

import gcl.lanlin.fuloil.R;
import gcl.lanlin.fuloil.adapter.AffinityAdapter;
import gcl.lanlin.fuloil.base.BaseActivity;
import gcl.lanlin.fuloil.base.http_utils.GenericsCallback;
import gcl.lanlin.fuloil.base.http_utils.JsonGenericsSerializator;
import gcl.lanlin.fuloil.sever.Affinity_Data;
import gcl.lanlin.fuloil.ui.home.RelatedApplyActivity;
import gcl.lanlin.fuloil.utils.ExceptionHandle;
import gcl.lanlin.fuloil.utils.SharePreferencesUtils;
import gcl.lanlin.fuloil.utils.map.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class AffinityListActivity extends BaseActivity {

    @BindView(R.id.lv_community)
    ListView lv_community;
    @BindView(R.id.btn_related_apply)
    Button btn_related_apply;
    @BindView(R.id.btn_related_description)
    Button btn_related_description;

    private String token;
    /**
     * Backing list for the adapter; getData clears it before each request and refills it from the
     * response.
     */
    private List<Affinity_Data.DataBean> data = new ArrayList<>();
    AffinityAdapter affinityAdapter;

    @Override
    protected int getLayout() {
        return R.layout.activity_affinity;
    }

    @Override
    protected void loadData() {
        // Goes through getConsumption to getData, which is also what onActivityResult calls to
        // reload.
        getConsumption();
    }

    @Override
    protected void initView() {
        initActionBar(R.id.myActionBar);
        token = (String) SharePreferencesUtils.get(this, "accessToken", "");
    }

    private void getConsumption() {
        getData();
    }


    private void getData() {
        dialog.show();
        // Cleared before the request, so a reload replaces the rows instead of adding to them.
        data.clear();
        OkHttpUtils.post()
                .url("http://203.0.113.10/api/cx/affinityList")
                .addParams("accessToken", token)
                .build()
                .execute(new GenericsCallback<Affinity_Data>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ToastUtil.show(getApplication(),ExceptionHandle.handleException(e).message);
                        dialog.dismiss();
                    }

                    @Override
                    public void onResponse(Affinity_Data response, int id) {
                        dialog.dismiss();
                        // The response rows are appended, and a new adapter and new listeners are
                        // created on every load.
                        data.addAll(response.getData());
                        affinityAdapter=new AffinityAdapter(data);
                        lv_community.setAdapter(affinityAdapter);
                        affinityAdapter.setOnItemClickLister(new AffinityAdapter.OnItemClickListener() {
                            @Override
                            public void onClick(int position) {
                                // A row tap opens BusinessListActivity with the row's affinity id
                                // under the key "id".
                                Intent intent=new Intent(getApplicationContext(),BusinessListActivity.class);
                                intent.putExtra("id",affinityAdapter.getItem(position).getAffinityId());
                                startActivity(intent);
                            }

                            @Override
                            public void onLocation(int position) {
                                Intent intent=new Intent(getApplicationContext(),CarLocationActivity.class);
                                // The location and trajectory actions both pass the row's car code
                                // under the key "vclN".
                                intent.putExtra("vclN",affinityAdapter.getItem(position).getCarCode());
                                startActivity(intent);
                            }

                            @Override
                            public void onTrajectory(int position) {
                                Intent intent=new Intent(getApplicationContext(),PolylineActivity.class);
                                intent.putExtra("vclN",affinityAdapter.getItem(position).getCarCode());
                                startActivity(intent);
                            }
                        });
                    }
                });
    }


    @OnClick({R.id.btn_related_apply, R.id.btn_related_description})
    public void OnClick(View view){
        Intent intent=new Intent();
        switch (view.getId()){
            case R.id.btn_related_apply:
                intent.setClass(getApplicationContext(),RelatedApplyActivity.class);
                // Request code 0, but onActivityResult checks only the result code.
                startActivityForResult(intent,0);
                break;
                case R.id.btn_related_description:
                    intent.setClass(getApplicationContext(),RelatedDescriptionActivity.class);
                    startActivity(intent);
                    break;
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // requestCode is not checked, so 88 from any activity started for a result reloads the
        // list.
        if (resultCode==88){
            //返回88时刷新列表
            getData();
        }
    }

    @Override
    protected void initActionBar(int actionBarId) {
        super.initActionBar(actionBarId);
        // The back arrow on the left simply finishes the activity.
        actionBar.isShowBottemLine(false)
                .setBarCenter("关联卡记录", 0, null)
                .setBarLeft("", R.drawable.fh, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });
    }
}
