/*
 * Followed-stations screen. It builds an OilingAdapter over an empty station list and registers
 * itself as the adapter's map-navigation callback. The adapter is not attached to any view here,
 * and loadData and navigateTo have no body.
 */
package gcl.lanlin.fuloil.ui.mine;

import gcl.lanlin.fuloil.R;
import gcl.lanlin.fuloil.adapter.OilingAdapter;
import gcl.lanlin.fuloil.base.BaseActivity;
import gcl.lanlin.fuloil.sever.StationBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能：我的关注
 */

public class MyFollowActivity extends BaseActivity implements OilingAdapter.gotToMapInterface {
    private List<StationBean.MapBean.ListBean> list1Beans = new ArrayList<>();
    private OilingAdapter oilingAdapter;

    @Override
    protected int getLayout() {
        return R.layout.activity_my_follow;
    }

    @Override
    protected void initView() {

        oilingAdapter = new OilingAdapter();
        // This is a method call on the instance, not a constructor; it hands the adapter the
        // shared list.
        oilingAdapter.OilingAdapter(list1Beans);
        // Routes the adapter's navigate requests to navigateTo below.
        oilingAdapter.setGtToMap(this);

    }

    @Override
    protected void loadData() {

    }

    @Override
    public void navigateTo(double latitude, double longitude) {

    }
}
