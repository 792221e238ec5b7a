/*
 * Account-security screen that sends each tapped row to its own settings screen and, after a
 * confirmation dialog, signs the user out over HTTP. Sign-out posts the stored access token; a "0"
 * status blanks the token and opens the login screen. The activity is registered with EventBus
 * from initView until onDestroy, so a Finish1Event posted in that span closes it.
 */
package gcl.lanlin.fuloil.ui.mine;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.view.View;

import butterknife.OnClick;

import com.zhy.http.okhttp.OkHttpUtils;

import gcl.lanlin.fuloil.R;
import gcl.lanlin.fuloil.base.BaseActivity;
import gcl.lanlin.fuloil.base.http_utils.GenericsCallback;
import gcl.lanlin.fuloil.base.http_utils.JsonGenericsSerializator;
import gcl.lanlin.fuloil.sever.Finish1Event;
import gcl.lanlin.fuloil.sever.SignOut_Data;
import gcl.lanlin.fuloil.ui.login.LoginActivity;
import gcl.lanlin.fuloil.utils.ExceptionHandle;
import gcl.lanlin.fuloil.utils.SharePreferencesUtils;
import gcl.lanlin.fuloil.utils.ToastUtils;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SecurityActivity extends BaseActivity {
    @Override
    protected void loadData() {
    }

    @Override
    protected void initView() {
        initActionBar(R.id.myActionBar);
        // Must stay paired with the unregister in onDestroy, since EventBus holds a reference to
        // the subscriber until then.
        EventBus.getDefault().register(this);
    }
    @OnClick({R.id.tv_signOut,R.id.tv_password,R.id.tv_realName,R.id.tv_changePhone,R.id.tv_payPassword})
    public void OnClick(View view) {
        Intent in=new Intent();
        switch (view.getId()){
            case R.id.tv_changePhone:
                in.setClass(getApplicationContext(), ChangePhoneActivity.class);
                startActivity(in);
                break;
            case R.id.tv_realName:
                in.setClass(getApplicationContext(), RealNameActivity.class);
                startActivity(in);
                break;
            case R.id.tv_payPassword:
                in.setClass(getApplicationContext(),ForgetPayActivity.class);
                startActivity(in);
                break;
            case R.id.tv_password:
                in.setClass(getApplicationContext(), ModifyActivity.class);
                startActivity(in);
                break;
            case R.id.tv_signOut:
                // Only the positive button calls postSignOut; the negative button has a null
                // listener, so it just dismisses the dialog.
                new AlertDialog.Builder(this)
                        .setPositiveButton("确定", new
                                DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int whichButton) {
                                        postSignOut();
                                    }
                                })
                        .setNegativeButton("取消", null)
                        .setTitle("退出登录").show();
                break;
        }
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_security;
    }
    private void postSignOut(){
        // Both callbacks dismiss this inherited dialog first, so it does not stay up after a reply
        // or a failure.
        dialog.show();
        // With no stored token the default empty string is used, and the request is still sent
        // with an empty accessToken.
        String accessToken = (String) SharePreferencesUtils.get(SecurityActivity.this,
                "accessToken", "");
        OkHttpUtils.post().url("http://203.0.113.1/api/cx/logout")
                .addParams("accessToken", accessToken)
                .build().execute(new GenericsCallback<SignOut_Data>(new JsonGenericsSerializator()) {
            @Override
            public void onError(Call call, Exception e, int id) {
                dialog.dismiss();
                ToastUtils.showToast(getApplicationContext(),ExceptionHandle.handleException(e).message);
            }

            @Override
            public void onResponse(SignOut_Data response, int id) {
                dialog.dismiss();
                // Only status "0" counts as success; comparing as "0".equals also sends a null
                // status to the toast branch instead of throwing.
                if(!"0".equals(response.getStatus())){
                    ToastUtils.showToast(getApplicationContext(),response.getMessage());
                }else{
                    // The token is blanked rather than removed, which matches the empty default
                    // read in postSignOut.
                    SharePreferencesUtils.put(SecurityActivity.this,"accessToken","");
                    Intent in=new Intent(getApplicationContext(), LoginActivity.class);
                    // Passes finshtype 3 as an extra for LoginActivity.
                    in.putExtra("finshtype",3);
                    startActivity(in);
                }

            }
        });
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void FinishEvent(Finish1Event event){
        // Any Finish1Event closes this screen; MAIN thread mode lets the event be posted from any
        // thread.
        finish();
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
    @Override
    protected void initActionBar(int actionBarId) {
        super.initActionBar(actionBarId);
        // Hides the bar's bottom line, sets the title and makes the back icon finish the screen.
        actionBar.isShowBottemLine(false)
                .setBarCenter("账户安全",0,null)
                .setBarLeft("",R.drawable.fh, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });
    }
}
