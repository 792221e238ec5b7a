/*
 * Lets the user change their password. The three password fields are read, checked locally for
 * blanks and for a matching confirmation, then posted with the stored access token to the
 * edit-password endpoint while the progress dialog from BaseActivity is shown. A reply status of
 * "0" closes the screen; any other status shows the server's message and leaves the screen open.
 * The forgot-password link opens FindPasswordActivity instead.
 */
package gcl.lanlin.fuloil.ui.mine;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.zhy.http.okhttp.OkHttpUtils;

import gcl.lanlin.fuloil.R;
import gcl.lanlin.fuloil.base.BaseActivity;
import gcl.lanlin.fuloil.base.http_utils.GenericsCallback;
import gcl.lanlin.fuloil.base.http_utils.JsonGenericsSerializator;
import gcl.lanlin.fuloil.sever.PostSuccess_Data;
import gcl.lanlin.fuloil.utils.ExceptionHandle;
import gcl.lanlin.fuloil.utils.SharePreferencesUtils;
import gcl.lanlin.fuloil.utils.map.ToastUtil;

import okhttp3.Call;

/**
 * 功能：修改密码界面
 */

public class ModifyActivity extends BaseActivity {
    @BindView(R.id.et_passWord)
    EditText et_passWord;//原密码

    @BindView(R.id.et_newPassWord1)
    EditText et_newPassWord1;//新密码

    @BindView(R.id.et_newPassWord2)
    EditText et_newPassWord2;//确认密码

    @Override
    protected int getLayout() {
        return R.layout.activity_modify;
    }

    /**
     * The only setup is the action bar, through the override of initActionBar further down.
     */
    @Override
    protected void initView() {
        initActionBar(R.id.myActionBar);
    }

    /**
     * Nothing is fetched when the screen opens; all network work starts from the submit button.
     */
    @Override
    protected void loadData() {

    }

    /**
     * 点击事件
     */
    @OnClick({R.id.btn_submit, R.id.tv_forget})
    public void OnClick(View view) {
        // One Intent is built per click, but only the forget-password branch uses it.
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.tv_forget:
                intent.setClass(getApplicationContext(), FindPasswordActivity.class);
                startActivity(intent);
                break;
            case R.id.btn_submit:
                postSubmit();
                break;
        }
    }

    /**
     * 修改密码
     */
    private void postSubmit() {
        // Falls back to an empty string when no token has been stored, and that value is still
        // sent as the accessToken parameter.
        String token = (String) SharePreferencesUtils.get(this, "accessToken", "");

        // Trimming makes whitespace-only input count as empty, so "   " becomes "" and fails the
        // check below.
        String etPass = et_passWord.getText().toString().trim();

        String etNewpass1 = et_newPassWord1.getText().toString().trim();

        String etNewpass2 = et_newPassWord2.getText().toString().trim();

        if (TextUtils.isEmpty(etPass) || TextUtils.isEmpty(etNewpass1) || TextUtils.isEmpty(etNewpass2)) {
            ToastUtil.show(getApplicationContext(), "密码不能为空");
            return;
        }

        // Only the two new entries are compared, and case matters: "abc" against "Abc" stops here
        // with a toast. The old password is never compared with the new one.
        if (!etNewpass2.equals(etNewpass1)) {
            ToastUtil.show(getApplicationContext(), "两次密码输入不一致");
            return;
        }

        // The dialog stays up until one of the two callbacks dismisses it.
        dialog.show();
        //修改密码接口
        OkHttpUtils.post()
                .url("http://203.0.113.1/api/cx/editPsw")
                .addParams("accessToken", token)
                .addParams("oldPsw", etPass)//原始密码
                .addParams("newPsw", etNewpass1)//新密码
                .build()
                .execute(new GenericsCallback<PostSuccess_Data>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // ExceptionHandle turns the raw exception into a message that can be shown
                        // to the user.
                        ToastUtil.show(getApplicationContext(), ExceptionHandle.handleException(e).message);
                        dialog.dismiss();
                    }

                    @Override
                    public void onResponse(PostSuccess_Data response, int id) {
                        dialog.dismiss();
                        // Calling equals on the literal means a null status falls through to the
                        // else branch instead of throwing.
                        if ("0".equals(response.getStatus())) {
                            ToastUtil.show(getApplicationContext(), "密码修改成功");
                            finish();
                        } else {
                            ToastUtil.show(getApplicationContext(), response.getMessage());
                            dialog.dismiss();
                        }

                    }
                });
    }

    /**
     * 返回
     */
    @Override
    protected void initActionBar(int actionBarId) {
        // The base setup runs first, and the actionBar field is used right after it.
        super.initActionBar(actionBarId);
        // Hides the bottom line, centres the title and gives the back icon a handler that closes
        // the screen.
        actionBar.isShowBottemLine(false)
                .setBarCenter("修改密码", 0, null)
                .setBarLeft("", R.drawable.fh,
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                finish();
                            }
                        });
    }

}
