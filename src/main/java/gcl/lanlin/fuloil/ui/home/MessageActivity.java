/*
 * Message list screen. It posts the stored access token to load the user's messages into allDates
 * and shows them through MessageAdapter. Tapping a row shows its text in a dialog offering
 * deletion and, at the same time, marks it read on the server. A list status of "2" sends the user
 * to LoginActivity, and "0" means success. allDates is the adapter's backing list, so every change
 * to it is followed by notifyDataSetChanged.
 */
package gcl.lanlin.fuloil.ui.home;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.BindView;

import com.zhy.http.okhttp.OkHttpUtils;

import gcl.lanlin.fuloil.R;
import gcl.lanlin.fuloil.adapter.MessageAdapter;
import gcl.lanlin.fuloil.base.BaseActivity;
import gcl.lanlin.fuloil.base.http_utils.GenericsCallback;
import gcl.lanlin.fuloil.base.http_utils.JsonGenericsSerializator;
import gcl.lanlin.fuloil.sever.Badger_Data;
import gcl.lanlin.fuloil.sever.PostSuccess_Data;
import gcl.lanlin.fuloil.ui.login.LoginActivity;
import gcl.lanlin.fuloil.utils.ExceptionHandle;
import gcl.lanlin.fuloil.utils.SharePreferencesUtils;
import gcl.lanlin.fuloil.utils.map.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class MessageActivity extends BaseActivity {
    @BindView(R.id.lv_message)
    ListView lv_message;
    private MessageAdapter adapter;
    private String token;
    /**
     * The adapter holds this list, so it is cleared and refilled in place and never replaced.
     */
    List<Badger_Data.DataBean.ListBean> allDates=new ArrayList<> ();
    @Override
    protected int getLayout() {
        return R.layout.activity_message;
    }

    @Override
    protected void initView() {
        initActionBar (R.id.myActionBar);
        token = (String) SharePreferencesUtils.get (this,"accessToken","");
        // Created over the still-empty list. It is attached to the ListView only after the first
        // successful load.
        adapter = new MessageAdapter (allDates);

    }

    @Override
    protected void loadData() {
        getBankCard();
    }

    /**
     * Sends the token to fetch the message list, then installs the row click handler.
     */
    private void getBankCard() {
        dialog.show ();
        OkHttpUtils.post ().url ("http://203.0.113.10/api/cx/infoList")
                .addParams ("accessToken",token)
                .build ().execute (new GenericsCallback<Badger_Data> (new JsonGenericsSerializator ()) {
            @Override
            public void onError(Call call, Exception e, int id) {
                ToastUtil.show (getApplication (), ExceptionHandle.handleException (e).message);
                dialog.dismiss ();
            }

            @Override
            public void onResponse(Badger_Data response, int id) {
                dialog.dismiss ();
                // Status "2" shows the server message, opens the login screen and closes this one.
                if ("2".equals (response.getStatus ())){
                    ToastUtil.show (getApplicationContext (),response.getMessage ());
                    startActivity(new Intent(getApplicationContext(), LoginActivity.class));
                    finish();
                }else if ("0".equals (response.getStatus ())){
                    // Replacing the contents keeps the adapter's list reference valid.
                    allDates.clear ();
                    allDates.addAll (response.getData ().getList ());
                    adapter.notifyDataSetChanged ();
                    lv_message.setAdapter (adapter);
                }else {
                    ToastUtil.show (getApplication (),response.getMessage ());
                }
            }
        });
        // Registered as soon as the request is sent. Rows exist only after a successful load, so
        // positions always index into allDates.
        lv_message.setOnItemClickListener (new AdapterView.OnItemClickListener () {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
                // Deletion runs only from the positive button. The dialog message is the item's
                // getContext text.
                new AlertDialog.Builder (MessageActivity.this)
                        .setPositiveButton ("删除", new DialogInterface.OnClickListener () {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                //删除
                                deleteItem(position);
                            }
                        }).setNegativeButton ("取消", null).setTitle ("消息详情").setMessage (allDates.get (position).getContext ()).show ();
                //标记为已读
                isRead(position);
            }
        });
    }

    /**
     * 标记为已读
     */
    private void isRead(final int position) {
        // Reports the tapped message as read, identified by its id.
        OkHttpUtils.post ().url ("http://203.0.113.10/api/cx/check")
                .addParams ("accessToken",token)
                .addParams ("id",String.valueOf (allDates.get (position).getId ()))
                .build ().execute (new GenericsCallback<PostSuccess_Data> (new JsonGenericsSerializator ()) {
            @Override
            public void onError(Call call, Exception e, int id) {
                ToastUtil.show (getApplication (), ExceptionHandle.handleException (e).message);
            }

            @Override
            public void onResponse(PostSuccess_Data response, int id) {
                if ("0".equals (response.getStatus ())){
                }else {
                    ToastUtil.show (getApplication (),response.getMessage ());
                }
                // The local read mark is set for any parsed response, including a non-zero status,
                // but not on a request error.
                allDates.get (position).setIsclick (1);

                adapter.notifyDataSetChanged ();
            }
        });

    }

    /**
     * 删除选项
     */
    private void deleteItem(final int position) {
        dialog.show ();
        OkHttpUtils.post ().url ("http://203.0.113.10/api/cx/checkDel")
                .addParams ("accessToken",token)
                .addParams ("id",String.valueOf (allDates.get (position).getId ()))
                .build ().execute (new GenericsCallback<PostSuccess_Data> (new JsonGenericsSerializator ()) {
            @Override
            public void onError(Call call, Exception e, int id) {
                ToastUtil.show (getApplication (), ExceptionHandle.handleException (e).message);
                dialog.dismiss ();
            }

            @Override
            public void onResponse(PostSuccess_Data response, int id) {
                dialog.dismiss ();
                // The row is removed locally only after the server confirms the deletion, using
                // the position captured at tap time.
                if ("0".equals (response.getStatus ())){
                    //本地列表删除选项
                    allDates.remove (position);
                    adapter.notifyDataSetChanged ();
                }else {
                    ToastUtil.show (getApplication (),response.getMessage ());
                }
            }
        });

    }

    @Override
    protected void initActionBar(int actionBarId) {
        super.initActionBar (actionBarId);
        actionBar.isShowBottemLine (false).setBarCenter ("消息列表", 0, null).setBarLeft ("", R.drawable.fh, new View.OnClickListener () {
            @Override
            public void onClick(View v) {
                // Returns result code 88 to the caller before closing.
                setResult (88);
                finish ();
            }
        });
    }
}
