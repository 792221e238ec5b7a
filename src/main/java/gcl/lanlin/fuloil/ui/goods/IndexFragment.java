/*
 * Supplies a fragment layout that needs no setup or loading. Its only behaviour is that tapping
 * the back image posts a MessageEvent carrying "1" on the default EventBus, so subscribers
 * elsewhere can react.
 */
package gcl.lanlin.fuloil.ui.goods;

import android.content.Intent;
import android.view.View;

import butterknife.OnClick;

import gcl.lanlin.fuloil.R;
import gcl.lanlin.fuloil.base.BaseFragment;
import gcl.lanlin.fuloil.sever.MessageEvent;

import org.greenrobot.eventbus.EventBus;

public class IndexFragment extends BaseFragment {
    @Override
    protected int getLayout() {
        return R.layout.activity_index_fragment;
    }


    @Override
    protected void initView() {

    }

    @Override
    protected void loadData() {

    }
    @OnClick(R.id.img_fh)
    public void OnClick(View view) {
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.img_fh:
                // Posting does not depend on this fragment being subscribed; only classes
                // registered for MessageEvent receive it.
                EventBus.getDefault().post(new MessageEvent("1"));
                break;
            default:
                break;
        }
    }
}
