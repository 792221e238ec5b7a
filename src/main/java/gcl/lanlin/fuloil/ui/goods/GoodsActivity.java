/*
 * Supplies the activity_goods layout to BaseActivity and does no data loading or view setup of its
 * own.
 */
package gcl.lanlin.fuloil.ui.goods;

import gcl.lanlin.fuloil.R;
import gcl.lanlin.fuloil.base.BaseActivity;

public class GoodsActivity extends BaseActivity {

    @Override
    protected int getLayout() {
        // 获取布局
        return R.layout.activity_goods;
    }

    @Override
    protected void loadData() {
    }

    @Override
    protected void initView() {
    }
}
