/*
 * Promotion-center screen. It shows first-level and second-level referral counts, rebates and a
 * money balance, and shares an invite link to WeChat or WeChat Moments. initView creates the
 * progress dialog and action bar, reads the token, and starts two independent POST requests. One
 * stores the share link in webUrl; the other fills the seven TextViews. Clicks either open other
 * screens or call shareUrl, which builds a UMWeb from webUrl. The single ProgressDialog is closed
 * by the request callbacks and also opened and closed by the share listener.
 */
package gcl.lanlin.fuloil.ui.extension;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.umeng.socialize.utils.SocializeUtils;
import com.zhy.http.okhttp.OkHttpUtils;

import gcl.lanlin.fuloil.R;
import gcl.lanlin.fuloil.base.BaseActivity;
import gcl.lanlin.fuloil.base.http_utils.GenericsCallback;
import gcl.lanlin.fuloil.base.http_utils.JsonGenericsSerializator;
import gcl.lanlin.fuloil.sever.ExtendsionDataBean;
import gcl.lanlin.fuloil.sever.ShareBean;
import gcl.lanlin.fuloil.ui.home.PaymentActivity;
import gcl.lanlin.fuloil.ui.mine.AboutUsActivity;
import gcl.lanlin.fuloil.ui.mine.AffinityListActivity;
import gcl.lanlin.fuloil.ui.mine.BonusListActivity;
import gcl.lanlin.fuloil.ui.mine.InvitationActivity;
import gcl.lanlin.fuloil.ui.mine.MyFriendsListActivity;
import gcl.lanlin.fuloil.utils.ExceptionHandle;
import gcl.lanlin.fuloil.utils.SharePreferencesUtils;
import gcl.lanlin.fuloil.utils.map.ToastUtil;

import okhttp3.Call;

/**
 * 推广中心
 */
public class ExtensionActivity extends BaseActivity {


    @BindView(R.id.tv_frist_pnum)
    TextView tv_frist_pnum;       //            一级推荐人数
    @BindView(R.id.tv_frist_price) TextView tv_frist_price;      // 一级推荐返利
    @BindView(R.id.tv_frist_num) TextView tv_frist_num;       //   一级推荐伙伴
    @BindView(R.id.tv_sec_pnum) TextView tv_sec_pnum;         //   二级推荐人数
    @BindView(R.id.tv_sec_price) TextView tv_sec_price;        //   二级推荐返利
    @BindView(R.id.tv_sec_num) TextView tv_sec_num;         //   二级推荐伙伴
    @BindView(R.id.tv_price) TextView tv_price;          //   单位:元
    private String token;
    /**
     * Filled asynchronously by the userShare response and read by shareUrl. Until that response
     * arrives it is still null.
     */
    private String webUrl;
    /**
     * One dialog shared by both request callbacks and by shareListener.
     */
    private ProgressDialog dialog;

    @Override
    protected int getLayout() {
        return R.layout.activity_extension;
    }


    /**
     * Nothing is fetched here. All loading starts from initView.
     */
    @Override
    protected void loadData() {

    }

    @Override
    protected void initView() {
        // Created before getData, because both request callbacks dismiss it.
        dialog = new ProgressDialog(this);
        initActionBar(R.id.myActionBar);
        token = (String) SharePreferencesUtils.get(getApplication(), "accessToken", "");
        getData();
    }


    private void getData() {
        // Takes response.getData() as the share link with no status check. The "type" value 2 is
        // sent as the string "2".
        OkHttpUtils.post().url("http://203.0.113.10/api/cx/userShare").addParams("accessToken", token).addParams("type", String.valueOf(2)).build().execute(new GenericsCallback<ShareBean>(new JsonGenericsSerializator()) {
            @Override
            public void onError(Call call, Exception e, int id) {

                ToastUtil.show(getApplicationContext(), ExceptionHandle.handleException(e).message);
                dialog.dismiss();
            }

            @Override
            public void onResponse(ShareBean response, int id) {
                dialog.dismiss();
                // Assigned without touching the UI. It is read only when a share button is tapped.
                webUrl = response.getData();
            }
        });

        // Runs at the same time as the share-link request. Each response dismisses the same
        // dialog, whichever arrives first.
        OkHttpUtils.post().url("http://203.0.113.10/api/cx/extensionCentre").addParams("accessToken", token).build().execute(new GenericsCallback<ExtendsionDataBean>(new JsonGenericsSerializator()) {
            @Override
            public void onError(Call call, Exception e, int id) {

                ToastUtil.show(getApplicationContext(), ExceptionHandle.handleException(e).message);
                dialog.dismiss();
            }

            @SuppressLint("SetTextI18n")
            @Override
            public void onResponse(ExtendsionDataBean response, int id) {
                dialog.dismiss();
                // Appending "" makes sure the CharSequence form of setText is called.
                // TextView.setText(int) would read an int as a resource id.
                tv_frist_pnum.setText(response.getData().getA() + "");
                tv_frist_price.setText(response.getData().getB().toString());
                tv_frist_num.setText(response.getData().getC() + "");
                tv_sec_pnum.setText(response.getData().getD() + "");
                tv_sec_price.setText(response.getData().getE().toString());
                tv_sec_num.setText(response.getData().getF() + "");
                // Prefixes the balance with the ¥ sign. Calling toString on getMoney() requires
                // the value to be non-null.
                tv_price.setText("¥" + response.getMap().getMoney().toString());


            }
        });


    }

    /**
     * One handler serves all ten bound ids and branches on the clicked view's id.
     */
    @OnClick({R.id.lay_share, R.id.lay_fljs, R.id.lay_flgz, R.id.tv_bonus, R.id.tv_affinitycard, R.id.tv_myfriends, R.id.lay_wx_circle, R.id.tv_transfer, R.id.lay_extensionlist, R.id.lay_sharepicture})
    public void onClick(View view) {
        Intent intent = new Intent();
        switch (view.getId()) {

            case R.id.lay_share: // 分享伙伴
                // Both share buttons send the same webUrl. Only the target platform differs:
                // WEIXIN here, WEIXIN_CIRCLE for lay_wx_circle.
                shareUrl(SHARE_MEDIA.WEIXIN);
                break;

            case R.id.lay_sharepicture: // 推广海报
                intent.setClass(this, InvitationActivity.class);
                startActivity(intent);
                break;


            case R.id.lay_extensionlist: // 推广列表
                intent.setClass(this, ExtensionListActivity.class);
                startActivity(intent);
                break;

            case R.id.tv_bonus: // 我的返利
                intent.setClass(this, BonusListActivity.class);
                startActivity(intent);
                break;

            case R.id.tv_affinitycard: // 相思卡
                intent.setClass(this, AffinityListActivity.class);
                startActivity(intent);
                break;

            case R.id.tv_myfriends: // 我的好友
                intent.setClass(this, MyFriendsListActivity.class);
                startActivity(intent);
                break;

            case R.id.lay_fljs: // 返利介绍
                // Rebate introduction and rebate rules open the same AboutUsActivity. Only the
                // "flag" extra differs between them.
                intent.setClass(this, AboutUsActivity.class);
                intent.putExtra("flag", "返利介绍");
                startActivity(intent);
                break;

            case R.id.lay_flgz: // 返利规则
                intent.setClass(this, AboutUsActivity.class);
                intent.putExtra("flag", "返利规则");
                startActivity(intent);
                break;


            case R.id.tv_transfer: // 转给好友
                intent.setClass(this, PaymentActivity.class);   // 付款
                startActivity(intent);
                break;

            case R.id.lay_wx_circle: // 发朋友圈
                shareUrl(SHARE_MEDIA.WEIXIN_CIRCLE);
                break;

        }
    }


    /**
     * Builds a web share card from webUrl, with a fixed title, description and a local drawable as
     * thumbnail. It sends the card to the given platform and reports progress through
     * shareListener.
     */
    public void shareUrl(SHARE_MEDIA platform) {
        UMWeb web = new UMWeb(webUrl);
        web.setTitle("油满之家分享");//标题
        //本地图片
        web.setThumb(new UMImage(this, R.drawable.logo_share));  //缩略图
        web.setDescription("油满之家");//描述
        new ShareAction(this)
                .withMedia(web)
                .setPlatform(platform)
                .setCallback(shareListener)
                .share();
    }


    @Override
    protected void initActionBar(int id) {
        // super runs first to set up the inherited actionBar, which is then configured with no
        // bottom line, a centered title and a back arrow that finishes the activity.
        super.initActionBar(id);
        actionBar.isShowBottemLine(false)
                .setBarCenter("推广中心", 0, null)
                .setBarLeft("", R.drawable.fh, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });

    }


    /**
     * Field initializer. The dialog is looked up only when a callback fires, and by then initView
     * has created it.
     */
    private UMShareListener shareListener = new UMShareListener() {
        /**
         * @descrption 分享开始的回调
         * @param platform 平台类型
         */
        @Override
        public void onStart(SHARE_MEDIA platform) {
            // Shows the shared progress dialog while the share is in progress. Each of the three
            // outcome callbacks closes it again.
            SocializeUtils.safeShowDialog(dialog);
        }

        /**
         * @descrption 分享成功的回调
         * @param platform 平台类型
         */
        @Override
        public void onResult(SHARE_MEDIA platform) {
            Toast.makeText(ExtensionActivity.this, "成功了", Toast.LENGTH_LONG).show();
            SocializeUtils.safeCloseDialog(dialog);

        }

        /**
         * @descrption 分享失败的回调
         * @param platform 平台类型
         * @param t 错误原因
         */
        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            SocializeUtils.safeCloseDialog(dialog);
            Toast.makeText(ExtensionActivity.this,"失败"+t.getMessage(),Toast.LENGTH_LONG).show();
        }

        /**
         * @descrption 分享取消的回调
         * @param platform 平台类型
         */
        @Override
        public void onCancel(SHARE_MEDIA platform) {
            SocializeUtils.safeCloseDialog(dialog);
            Toast.makeText(ExtensionActivity.this,"取消了",Toast.LENGTH_LONG).show();

        }
    };


}
