package gcl.lanlin.fuloil;

import android.app.Fragment;
import android.content.Intent;
import android.view.KeyEvent;
import android.widget.RadioGroup;
import android.widget.Toast;

import gcl.lanlin.fuloil.base.BaseActivity;
import gcl.lanlin.fuloil.sever.Finish1Event;
import gcl.lanlin.fuloil.sever.FinishEvent;
import gcl.lanlin.fuloil.sever.MessageEvent;
import gcl.lanlin.fuloil.ui.goods.FindGoodsFragment;
import gcl.lanlin.fuloil.ui.shopping.ShoppoingFragment;
import gcl.lanlin.fuloil.ui.CommunityFragment1;
import gcl.lanlin.fuloil.ui.ConsumptionFragment;
import gcl.lanlin.fuloil.utils.ActivityCollector;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 主页: 底部六个标签 (首页, 找货, 商城, 消费, 社区, 我的), 标签页以 add/hide/show 切换
 */
public class MainActivity extends BaseActivity {

    private static final int[] TAB_IDS = {R.id.rb_home, R.id.rb_goods, R.id.rb_shop,
            R.id.rb_consumption, R.id.rb_community, R.id.rb_mine};

    private final Fragment[] fragments = new Fragment[TAB_IDS.length];
    private RadioGroup rg_tab;
    private int current = -1;
    private long mExitTime;

    @Override
    protected int getLayout() {
        return R.layout.activity_main;
    }

    @Override
    protected void initView() {
        EventBus.getDefault().register(this);
        rg_tab = (RadioGroup) findViewById(R.id.rg_tab);
        rg_tab.setOnCheckedChangeListener((group, checkedId) -> {
            for (int i = 0; i < TAB_IDS.length; i++) {
                if (TAB_IDS[i] == checkedId) {
                    showTab(i);
                }
            }
        });
    }

    @Override
    protected void loadData() {
        rg_tab.check(R.id.rb_home);
    }

    /**
     * 每个标签页在第一次选中时创建
     */
    private Fragment createTab(int index) {
        switch (index) {
            case 1:
                return new FindGoodsFragment();
            case 2:
                return new ShoppoingFragment();
            case 3:
                return new ConsumptionFragment();
            case 4:
                return new CommunityFragment1();
            default:
                return null;
        }
    }

    private void showTab(int index) {
        if (index == current) {
            return;
        }
        android.app.FragmentTransaction transaction = getFragmentManager().beginTransaction();
        if (current >= 0 && fragments[current] != null) {
            transaction.hide(fragments[current]);
        }
        if (fragments[index] == null) {
            fragments[index] = createTab(index);
            if (fragments[index] != null) {
                transaction.add(R.id.fl_content, fragments[index]);
            }
        } else {
            transaction.show(fragments[index]);
        }
        transaction.commitAllowingStateLoss();
        current = index;
    }

    /** 切回首页 */
    private void toHome() {
        rg_tab.check(R.id.rb_home);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFinishEvent(FinishEvent event) {
        if ("1".equals(event.getMessage())) {
            toHome();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFinish1Event(Finish1Event event) {
        toHome();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        if ("1".equals(event.getMessage())) {
            toHome();
        } else if ("".equals(event.getMessage())) {
            // 补丁合成完成, 重启应用
            Intent intent = getPackageManager().getLaunchIntentForPackage(getPackageName());
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
            finish();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if ((System.currentTimeMillis() - mExitTime) > 1000) {
                Toast.makeText(MainActivity.this, "再按一次退出程序", Toast.LENGTH_SHORT).show();
                mExitTime = System.currentTimeMillis();
            } else {
                ActivityCollector.removeAllActivity();
                System.exit(0);
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
