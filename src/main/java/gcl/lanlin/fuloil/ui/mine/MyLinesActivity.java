/*
 * Lists the user's routes and lets the user add, edit or delete them. getCar posts the token to
 * the route-list endpoint and refills dataBeans, which MyLinesAdapter shares. deleteItem posts a
 * single id and removes that row locally on success. Adding and editing both open
 * AddMyLinesActivity for a result with request code 0, and a result code of 88 triggers a reload.
 * A delete can start from the adapter's delete callback or from a long press, and both paths go
 * through the same confirm dialog.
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
import gcl.lanlin.fuloil.adapter.MyLinesAdapter;
import gcl.lanlin.fuloil.base.BaseActivity;
import gcl.lanlin.fuloil.base.http_utils.GenericsCallback;
import gcl.lanlin.fuloil.base.http_utils.JsonGenericsSerializator;
import gcl.lanlin.fuloil.sever.MyLinesBean;
import gcl.lanlin.fuloil.sever.PostSuccess_Data;
import gcl.lanlin.fuloil.utils.ExceptionHandle;
import gcl.lanlin.fuloil.utils.SharePreferencesUtils;
import gcl.lanlin.fuloil.utils.map.ToastUtil;
import gcl.lanlin.fuloil.view.MyListView;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * 功能：我的线路界面
 */

public class MyLinesActivity extends BaseActivity {
    @BindView(R.id.lv_car)
    MyListView lv_car;

    /**
     * The adapter holds this same list, so changing it and then calling notifyDataSetChanged
     * updates the rows shown.
     */
    private List<MyLinesBean.DataBean> dataBeans = new ArrayList<>();
    private MyLinesAdapter adapter;
    private String token;

    @Override
    protected int getLayout() {
        return R.layout.activity_mylines;
    }

    @Override
    protected void initView() {
        initActionBar(R.id.myActionBar);
        token = (String) SharePreferencesUtils.get(this, "accessToken", "");
        // The adapter is created before any data exists; getCar attaches it to the list view after
        // the first successful load.
        adapter = new MyLinesAdapter(dataBeans);

    }

    @Override
    protected void loadData() {
        getCar();
    }

    /**
     * 线路信息
     */
    private void getCar() {
        // Both callbacks dismiss this dialog. The listeners further down are set on every call,
        // each replacing the one before.
        dialog.show();

        //我的线路
        OkHttpUtils.post()
                .url("http://203.0.113.1/api/cx/mywayList")
                .addParams("accessToken", token)
                .build()
                .execute(new GenericsCallback<MyLinesBean>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ToastUtil.show(getApplication(), ExceptionHandle.handleException(e).message);
                        dialog.dismiss();
                    }

                    @Override
                    public void onResponse(final MyLinesBean response, int id) {
                        dialog.dismiss();
                        // Status "0" means success. Any other status shows the message and leaves
                        // the current rows unchanged.
                        if ("0".equals(response.getStatus())) {
                            // Clearing first makes a reload replace the rows rather than append to
                            // them. For example, 3 rows shown and a reply with 4 gives 4 rows, not
                            // 7.
                            dataBeans.clear();

                            dataBeans.addAll(response.getData());
                            adapter.notifyDataSetChanged();

                            lv_car.setAdapter(adapter);

                            // The delete callback is set again on each load. The position it
                            // receives is the row index into dataBeans.
                            adapter.setOnItemClickLister(new MyLinesAdapter.OnItemClickListener() {
                                @Override
                                public void onDelete(final int position) {
                                    new AlertDialog.Builder(MyLinesActivity.this)
                                            .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                                @Override
                                                public void onClick(DialogInterface dialog, int which) {
                                                    // The delete request is sent only after the user
                                                    // presses the confirm button.
                                                    deleteItem(position);
                                                }
                                            }).setNegativeButton("取消", null).setTitle("确认删除本条？").show();
                                }
                            });
                        } else {
                            ToastUtil.show(getApplication(), response.getMessage());
                        }
                    }

                });
        lv_car.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A row click sends the route's id and both cities to AddMyLinesActivity so it can
                // edit that route.
                Intent intent = new Intent(getApplicationContext(), AddMyLinesActivity.class);
                intent.putExtra("id", dataBeans.get(position).getId());
                intent.putExtra("startCity", dataBeans.get(position).getStart_city());
                intent.putExtra("endCity", dataBeans.get(position).getEnd_city());
                startActivityForResult(intent, 0);
            }
        });

        lv_car.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(final AdapterView<?> parent, View view, final int position, long id) {
                new AlertDialog.Builder(MyLinesActivity.this)
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                deleteItem(position);
                            }
                        }).setNegativeButton("取消", null).setTitle("确认删除本条？").show();
                // Returning true consumes the long press, so the normal item click does not also
                // open the edit screen.
                return true;
            }
        });
    }

    /**
     * 删除单个item
     */
    private void deleteItem(final int position) {
        // The delete request sends the id of the row at the given position, read at the moment of
        // sending.
        dialog.show();
        //我的线路删除
        OkHttpUtils.post()
                .url("http://203.0.113.1/api/cx/mywayDel")
                .addParams("accessToken", token)
                .addParams("id", String.valueOf(dataBeans.get(position).getId()))
                .build()
                .execute(new GenericsCallback<PostSuccess_Data>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ToastUtil.show(getApplication(), ExceptionHandle.handleException(e).message);
                        dialog.dismiss();
                    }

                    @Override
                    public void onResponse(PostSuccess_Data response, int id) {
                        dialog.dismiss();
                        if ("0".equals(response.getStatus())) {
                            // On success the row is removed locally instead of reloading the whole
                            // list, using the position captured when the dialog opened.
                            dataBeans.remove(position);
                            adapter.notifyDataSetChanged();
                        } else {
                            ToastUtil.show(getApplication(), response.getMessage());
                        }
                    }

                });
    }

    @OnClick({R.id.arl_add})
    public void OnClick(View view) {
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.arl_add:
                intent.setClass(getApplicationContext(), AddMyLinesActivity.class);
                // No extras are added here, so AddMyLinesActivity starts without an id. That is
                // what separates adding from editing.
                startActivityForResult(intent, 0);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the result code is checked, not the request code. A child that returns 88 causes a
        // full reload, while a plain back press returns RESULT_CANCELED (0) and changes nothing.
        if (resultCode == 88) {
            getCar();
        }
    }

    /**
     * 返回
     */
    @Override
    protected void initActionBar(int actionBarId) {
        // Title "我的线路", no bottom line, and a back icon that finishes the screen.
        super.initActionBar(actionBarId);
        actionBar.isShowBottemLine(false)
                .setBarCenter("我的线路", 0, null)
                .setBarLeft("", R.drawable.fh, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });
    }


}
