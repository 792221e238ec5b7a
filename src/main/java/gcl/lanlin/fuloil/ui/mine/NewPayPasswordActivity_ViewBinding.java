/*
 * ButterKnife binding for NewPayPasswordActivity: it assigns the activity's payEditText and
 * keyboard from the views with ids pet_pay and k_pay, and clears both fields on unbind. Without an
 * explicit source view, the lookup runs under the window's decor view. A missing view, or one of
 * the wrong type, makes findRequiredViewAsType fail.
 */
package gcl.lanlin.fuloil.ui.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import gcl.lanlin.fuloil.R;
import gcl.lanlin.fuloil.utils.password.Keyboard;
import gcl.lanlin.fuloil.utils.password.PayEditText;

public class NewPayPasswordActivity_ViewBinding implements Unbinder {
    private NewPayPasswordActivity target;

    @UiThread
    public NewPayPasswordActivity_ViewBinding(NewPayPasswordActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public NewPayPasswordActivity_ViewBinding(NewPayPasswordActivity target, View source) {
        this.target = target;

        target.payEditText = Utils.findRequiredViewAsType(source, R.id.pet_pay, "field 'payEditText'", PayEditText.class);
        target.keyboard = Utils.findRequiredViewAsType(source, R.id.k_pay, "field 'keyboard'", Keyboard.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        NewPayPasswordActivity target = this.target;
        // Calling unbind twice throws, since target is set to null on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.payEditText = null;
        target.keyboard = null;
    }
}
