// Stand-in for Android support library: the support FragmentManager, delegating to android.app.FragmentManager.
package android.support.v4.app;

public class FragmentManager {
    private final android.app.FragmentManager framework;

    public FragmentManager(android.app.FragmentManager framework) {
        this.framework = framework;
    }

    public android.app.FragmentManager getFrameworkManager() {
        return framework;
    }

    public FragmentTransaction beginTransaction() {
        // This stub hands the work to the framework manager.
        return new FragmentTransaction(framework.beginTransaction());
    }
}
