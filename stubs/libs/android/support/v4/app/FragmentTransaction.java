// Stand-in for Android support library: a support FragmentTransaction over android.app.FragmentTransaction.
package android.support.v4.app;

public class FragmentTransaction {
    private final android.app.FragmentTransaction t;

    public FragmentTransaction(android.app.FragmentTransaction t) {
        this.t = t;
    }

    public FragmentTransaction add(int containerId, Fragment fragment) {
        t.add(containerId, fragment);
        return this;
    }

    public FragmentTransaction hide(Fragment fragment) {
        t.hide(fragment);
        return this;
    }

    public FragmentTransaction show(Fragment fragment) {
        t.show(fragment);
        return this;
    }

    public int commit() {
        return t.commit();
    }
}
