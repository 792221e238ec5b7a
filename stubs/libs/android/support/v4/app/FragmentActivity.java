// Stand-in for Android support library: an Activity whose support fragment manager wraps the framework one.
package android.support.v4.app;

import android.app.Activity;

public class FragmentActivity extends Activity {
    private FragmentManager supportManager;

    public FragmentManager getSupportFragmentManager() {
        // Unlike the support library, this manager wraps the framework manager.
        if (supportManager == null) supportManager = new FragmentManager(getFragmentManager());
        return supportManager;
    }
}
