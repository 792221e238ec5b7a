/*
 * Shows the user's vehicles in a list loaded from the server with the stored access token, opens a
 * detail screen when a row is tapped, and deletes a row after a long-press confirmation. getCar
 * fetches the vehicles into dataBeans, the same list CarAdapter draws from, so each change to it
 * is followed by notifyDataSetChanged. deleteItem removes a row locally only after the server
 * confirms. The add screen and the detail screen are both started for a result, and a result code
 * of 88 triggers a fresh getCar.
 */
package gcl.lanlin.fuloil.ui.mine;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.AdapterView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zhy.http.okhttp.OkHttpUtils;

import gcl.lanlin.fuloil.R;
import gcl.lanlin.fuloil.adapter.CarAdapter;
import gcl.lanlin.fuloil.base.BaseActivity;
import gcl.lanlin.fuloil.base.http_utils.GenericsCallback;
import gcl.lanlin.fuloil.base.http_utils.JsonGenericsSerializator;
import gcl.lanlin.fuloil.sever.Car_Data;
import gcl.lanlin.fuloil.sever.PostSuccess_Data;
import gcl.lanlin.fuloil.utils.ExceptionHandle;
import gcl.lanlin.fuloil.utils.SharePreferencesUtils;
import gcl.lanlin.fuloil.utils.map.ToastUtil;
import gcl.lanlin.fuloil.view.MyListView;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class CarActivity extends BaseActivity {

    @BindView(R.id.lv_car)
    MyListView lv_car;

    /**
     * Backing list shared with the adapter; it is cleared and refilled in place rather than
     * replaced, so the adapter keeps seeing the current rows.
     */
    private List<Car_Data.DataBean> dataBeans=new ArrayList<>();
    private CarAdapter adapter;
    private String token;

    @Override
    protected void initView() {
        initActionBar(R.id.myActionBar);
        // Read from shared preferences with an empty-string default and sent as the accessToken
        // parameter on every request here.
        token= (String) SharePreferencesUtils.get(this,"accessToken","");
        // Created on the empty list; it is attached to the ListView only after the first
        // successful load.
        adapter=new CarAdapter(dataBeans);
    }

    @Override
    protected void loadData() {
        getCar();
    }

    /**
     * Shows the loading dialog and posts the token; both callbacks dismiss it. The item listeners
     * below are set right after the request is queued, so they are in place before any response
     * arrives and are simply replaced on each reload.
     */
    private void getCar(){
        dialog.show();
        OkHttpUtils.post().url("http://203.0.113.10/api/cx/carList")
                .addParams("accessToken",token)
                .build()
                .execute(new GenericsCallback<Car_Data>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        ToastUtil.show(getApplication(), ExceptionHandle.handleException(e).message);
                        dialog.dismiss();
                    }

                    @Override
                    public void onResponse(Car_Data response, int i) {
                        dialog.dismiss();
                        // Status "0" counts as success; any other status shows the server message
                        // and leaves the current rows untouched.
                        if ("0".equals(response.getStatus())){
                            dataBeans.clear();
                            dataBeans.addAll(response.getData());
                            adapter.notifyDataSetChanged();
                            // Setting the adapter on every successful load is what attaches it the
                            // first time.
                            lv_car.setAdapter(adapter);
                        }else {
                            ToastUtil.show(getApplication(), response.getMessage());
                        }
                    }
                });

        lv_car.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(getApplicationContext(), CarInfoActivity.class);
                // The tapped position indexes dataBeans directly because the adapter is built on
                // that same list.
                intent.putExtra("id",dataBeans.get(position).getId());
                startActivityForResult(intent,0);
            }
        });

        lv_car.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, final int position, long id) {
                // Only the positive button deletes; the negative button has no listener and just
                // closes the dialog.
                new AlertDialog.Builder(CarActivity.this)
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                deleteItem(position);
                            }
                        })
                        .setNegativeButton("取消",null)
                        .setTitle("确认删除本条？")
                        .show();
                // Returning true consumes the long press so it does not also count as a normal
                // click.
                return true;
            }
        });
    }

    /**
     * Sends the id of the row at the given position and, on success, removes that same index from
     * the shared list.
     */
    private void deleteItem(final int position) {
        dialog.show();
        OkHttpUtils.post().url("http://203.0.113.10/api/cx/carInfoDel")
                .addParams("accessToken",token)
                .addParams("id",String.valueOf(dataBeans.get(position).getId()))
                .build()
                .execute(new GenericsCallback<PostSuccess_Data>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        ToastUtil.show(getApplication(),ExceptionHandle.handleException(e).message);
                        dialog.dismiss();
                    }

                    @Override
                    public void onResponse(PostSuccess_Data response, int i) {
                        dialog.dismiss();
                        if ("0".equals(response.getStatus())){
                            // Local removal happens only after the server reports status "0", so a
                            // failed delete leaves the list as it was.
                            dataBeans.remove(position);
                            adapter.notifyDataSetChanged();
                        } else{
                            ToastUtil.show(getApplication(), response.getMessage());
                        }
                    }
                });
    }

    @OnClick(R.id.arl_add)
    public void OnClick(View view) {
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.arl_add:
                intent.setClass(getApplicationContext(), AddCarActivity.class);
                startActivityForResult(intent,0);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 88 is the code CarInfoActivity sets after a successful save; any other code, including a
        // plain back press, skips the reload.
        if (resultCode==88){
            getCar();
        }
    }

    @Override
    protected void initActionBar(int barId) {
        super.initActionBar(barId);
        // Configures the bar without a bottom line, with a centred title and a back icon that
        // finishes the screen.
        actionBar.isShowBottemLine(false)
                .setBarCenter("我的车辆",0,null)
                .setBarLeft("",R.drawable.fh, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_car;
    }


}
