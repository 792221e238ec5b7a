/*
 * Binds MyFriendsListActivity's three view fields by id, using ButterKnife's Utils helpers, and
 * clears them again in unbind. findRequiredViewAsType throws when a view is missing or has the
 * wrong type, and the quoted field name appears in that error.
 */
package gcl.lanlin.fuloil.ui.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import gcl.lanlin.fuloil.R;

public class MyFriendsListActivity_ViewBinding implements Unbinder {
  private MyFriendsListActivity target;

  @UiThread
  public MyFriendsListActivity_ViewBinding(MyFriendsListActivity target) {
    // The one-argument form searches the window's decor view, which contains the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyFriendsListActivity_ViewBinding(MyFriendsListActivity target, View source) {
    this.target = target;

    target.lv_community = Utils.findRequiredViewAsType(source, R.id.lv_community, "field 'lv_community'", ListView.class);
    target.tv_countFriend = Utils.findRequiredViewAsType(source, R.id.tv_countFriend, "field 'tv_countFriend'", TextView.class);
    target.tv_sumBonus = Utils.findRequiredViewAsType(source, R.id.tv_sumBonus, "field 'tv_sumBonus'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyFriendsListActivity target = this.target;
    // A second unbind throws, because target is set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping these references keeps the view fields from outliving the binding.
    target.lv_community = null;
    target.tv_countFriend = null;
    target.tv_sumBonus = null;
  }
}
