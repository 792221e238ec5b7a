/*
 * Shows the transaction records for one affinity, identified by the "id" intent extra, with
 * receipt and payment totals in a header row. A filter label in the header opens a dialog with
 * three choices: current month, a chosen month, or a chosen day range. Choosing a month or a day
 * range starts TimeActivity. onActivityResult reads its extras and requests the list again.
 * getTransaction sends the three filter values, writes the totals, replaces allData and calls
 * fillData. fillData marks the day breaks and hands the list to the adapter.
 */
package gcl.lanlin.fuloil.ui.mine;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.zhy.http.okhttp.OkHttpUtils;

import gcl.lanlin.fuloil.R;
import gcl.lanlin.fuloil.adapter.AffinityListAdapter;
import gcl.lanlin.fuloil.base.BaseActivity;
import gcl.lanlin.fuloil.base.http_utils.GenericsCallback;
import gcl.lanlin.fuloil.base.http_utils.JsonGenericsSerializator;
import gcl.lanlin.fuloil.sever.AffinityBean;
import gcl.lanlin.fuloil.utils.ExceptionHandle;
import gcl.lanlin.fuloil.utils.MyUtils;
import gcl.lanlin.fuloil.utils.SelectDialog;
import gcl.lanlin.fuloil.utils.SharePreferencesUtils;
import gcl.lanlin.fuloil.utils.map.ToastUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import okhttp3.Call;

public class BusinessListActivity extends BaseActivity {
    private String token;
    private int petroleum;
    /**
     * tv_sk and tv_fk are found in addHeader and written in onResponse, so the header must exist
     * before a response is handled.
     */
    TextView tv_sk;
    TextView tv_fk;
    @BindView(R.id.lv_list)
    ListView lv_list;
    @BindView(R.id.tv_empty)
    TextView tv_empty;
    private AffinityListAdapter affinityListAdapter;
    private List<AffinityBean.DataBean> allData = new ArrayList<>();
    /**
     * Captured once in loadData. The "本月" choice reuses this same instant, so it always means the
     * month in which the screen was loaded.
     */
    Calendar calendar;

    /**
     * These request codes tell onActivityResult whether TimeActivity returned a month or a day
     * range.
     */
    private static final int REQUEST_MON = 1;
    private static final int REQUEST_DAY = 2;
    /**
     * Falls back to 0 when the intent carries no "id" extra, and it is sent as affinityId on every
     * request.
     */
    int affinityId;

    SimpleDateFormat format1;
    /**
     * Set in loadData to a four-digit year, a dash and a two-digit month. It builds the startTime
     * sent for the current-month filter.
     */
    SimpleDateFormat format;
    TextView spinner_choose;
    String[] numbers = {"本月", "按月选择", "按日选择"};
    /**
     * Each filter sends one combination: the current month sends only startTime, a chosen month
     * sends only ntime, and a day range sends startTime and endTime with ntime empty.
     */
    String startTime = "";
    String endTime = "";
    String ntime = "";


    @Override
    protected int getLayout() {
        return R.layout.activity_business;
    }

    @Override
    protected void initView() {
        initActionBar(R.id.myActionBar);
        token = (String) SharePreferencesUtils.get(this, "accessToken", "");
        affinityId = getIntent().getIntExtra("id", 0);
    }

    @Override
    protected void loadData() {
        affinityListAdapter = new AffinityListAdapter();
        lv_list.setAdapter(affinityListAdapter);
        format = new SimpleDateFormat("yyyy-MM");
        calendar = Calendar.getInstance();
        startTime = format.format(calendar.getTime());
        // The request is sent before addHeader runs. The totals written in onResponse rely on
        // addHeader having created tv_sk and tv_fk by then.
        getTransaction(startTime,"","");
        addHeader();

    }

    /**
     * These parameters shadow the fields of the same name. Callers pass the values they want
     * explicitly.
     */
    private void getTransaction(String startTime,String endTime,String ntime) {
        dialog.show();
        OkHttpUtils
                .post()
                .url("http://203.0.113.10/api/cx/businessList")
                .addParams("accessToken", token)
                .addParams("affinityId", String.valueOf(affinityId))
                .addParams("startTime", startTime)
                .addParams("endTime", endTime)
                .addParams("ntime", ntime)
                .build()
                .execute(new GenericsCallback<AffinityBean>(new JsonGenericsSerializator()) {

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ToastUtil.show(getApplication(), ExceptionHandle.handleException(e).message);
                        dialog.dismiss();
                    }

                    @Override
                    public void onResponse(AffinityBean object, int id) {
                        Log.e("f", "T" + object.getData());
                        dialog.dismiss();
                        // A status other than "0" shows the server message and keeps the previous
                        // totals and rows.
                        if (!"0".equals(object.getStatus())) {
                            ToastUtil.show(getApplication(), object.getMessage());
                            return;
                        }
                        // The receipt and payment totals come from the response map and are
                        // formatted by MyUtils.moneyFormat after a yuan sign.
                        tv_sk.setText("收款：￥" + MyUtils.moneyFormat(object.getMap().getShoukuan()));
                        tv_fk.setText("付款：￥" + MyUtils.moneyFormat(object.getMap().getFukuan()));
                        allData.clear();
                        allData.addAll(object.getData());
                        fillData();
                    }
                });
    }

    /**
     * Unlike the reward list, this method never changes tv_empty, so an empty result shows only
     * the header with no rows.
     */
    private void fillData() {


        // Same day grouping as the reward list, keyed on addTime: a row shows its day label only
        // when its day differs from the row before it.
        for (int i = 0; i < allData.size(); i++) {
            AffinityBean.DataBean dataBean = allData.get(i);
            String day = MyUtils.getDay(dataBean.getAddTime());

            if (i == 0) {
                dataBean.setDayShow(true);
            } else {
                AffinityBean.DataBean bean1 = allData.get(i - 1);
                String day1 = MyUtils.getDay(bean1.getAddTime());
                if (day1.equals(day)) {
                    dataBean.setDayShow(false);
                } else {
                    dataBean.setDayShow(true);
                }
            }

        }
        affinityListAdapter.setData(allData);
        affinityListAdapter.notifyDataSetChanged();
    }

    private void addHeader() {
        // Inflating with a null parent drops the root view's layout params, so the header takes
        // the list's default params.
        View headerView = getLayoutInflater().inflate(R.layout.header_time, null);
        tv_sk = (TextView) headerView.findViewById(R.id.tv_sk);
        tv_fk = (TextView) headerView.findViewById(R.id.tv_fk);
        spinner_choose = (TextView) headerView.findViewById(R.id.spinner_choose);
        // Tapping the filter label opens the three-choice dialog.
        spinner_choose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showSelectPictureMenu();
            }
        });
        lv_list.addHeaderView(headerView);
    }

    @Override
    protected void initActionBar(int viewid) {
        super.initActionBar(viewid);
        actionBar
                .isShowBottemLine(false)
                .setBarCenter("交易记录", 0, null)
                .setBarLeft("", R.drawable.fh, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });
    }

    public void showSelectPictureMenu() {
        new SelectDialog(this)
                .builder()
                .setCancelable(true)
                .setTitle("请选择操作")
                .setCanceledOnTouchOutside(true)
                .addSelectItem(
                        "本月",
                        SelectDialog.SelectItemColor.Gray,
                        new SelectDialog.OnSelectItemClickListener() {
                            @Override
                            public void onClick(int which) {
                                spinner_choose.setText("本月");
                                // Resets to the month of the calendar captured in loadData and
                                // clears endTime and ntime by passing empty strings.
                                startTime = format.format(calendar.getTime());
                                getTransaction(startTime,"","");
                            }
                        })
                .addSelectItem("按月选择",
                        SelectDialog.SelectItemColor.Gray,
                        new SelectDialog.OnSelectItemClickListener() {

                            @Override
                            public void onClick(int which) {
                                Intent intent=new Intent(getApplicationContext(),TimeActivity.class);
                                // The "type" extra tells TimeActivity what to pick: 1 for a month,
                                // 2 for a day range.
                                intent.putExtra("type",1);
                                startActivityForResult(intent, REQUEST_MON);

                            }
                        })
                .addSelectItem("按日选择",
                        SelectDialog.SelectItemColor.Gray,
                        new SelectDialog.OnSelectItemClickListener() {

                            @Override
                            public void onClick(int which) {
                                Intent intent=new Intent(getApplicationContext(),TimeActivity.class);
                                intent.putExtra("type",2);
                                startActivityForResult(intent, REQUEST_DAY);
                            }
                        }).show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK is handled. A cancel leaves the current filter, its label and the list
        // unchanged.
        switch (resultCode){
            case RESULT_OK:
                if(requestCode==REQUEST_MON){
                    spinner_choose. setText("按月选择");

                    startTime="";
                    endTime="";
                    // Appends "-00" to the startTime extra from TimeActivity. startTime and
                    // endTime are cleared, so the month filter is carried by ntime alone.
                    ntime=data.getStringExtra("startTime")+"-"+"00";
                    Log.e("Buss","startTime---1"+ntime);
                    getTransaction(startTime,endTime,ntime);

                }else if(requestCode==REQUEST_DAY){
                    spinner_choose. setText("按日选择");

                    // The day range is taken from both extras, and ntime is cleared so it does not
                    // also filter.
                    startTime=data.getStringExtra("startTime");
                    endTime=data.getStringExtra("endTime");
                    ntime="";

                    Log.e("Buss","startTime---2"+startTime);
                    Log.e("Buss","endTime---2"+endTime);
                    getTransaction(startTime,endTime,ntime);
                }
                break;
        }

    }

    /**
     * An ArrayAdapter over a string array that centers its text, drawing 14sp text in dropdown
     * rows and 12sp text in the closed view.
     */
    private class SpinnerAdapter extends ArrayAdapter<String> {
        Context context;
        /**
         * Replaced by the constructor's array. getView and getDropDownView index it by position.
         */
        String[] items = new String[]{};

        public SpinnerAdapter(final Context context,
                              final int textViewResourceId, final String[] objects) {
            super(context, textViewResourceId, objects);
            items = objects;
            this.context = context;
        }

        @Override
        public View getDropDownView(int position, View convertView,
                                    ViewGroup parent) {

            // A recycled row is reused as is, and a new one is inflated from the platform layout
            // only when none is given.
            if (convertView == null) {
                LayoutInflater inflater = LayoutInflater.from(context);
                convertView = inflater.inflate(android.R.layout.simple_spinner_dropdown_item,
                        parent, false);
            }

            // android.R.id.text1 is the text view inside both platform spinner layouts used here.
            TextView tv = (TextView) convertView
                    .findViewById(android.R.id.text1);
            tv.setText(items[position]);
            // 设置居中
            tv.setGravity(Gravity.CENTER);
            // setTextSize with a single number takes the value in scaled pixels.
            tv.setTextSize(14);

            return convertView;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                LayoutInflater inflater = LayoutInflater.from(context);
                convertView = inflater.inflate(android.R.layout.simple_spinner_item,
                        parent, false);
            }
            TextView tv = (TextView) convertView
                    .findViewById(android.R.id.text1);
            tv.setText(items[position]);
            tv.setGravity(Gravity.CENTER);
            tv.setTextSize(12);

            return convertView;
        }

    }

}
