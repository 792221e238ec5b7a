// Stand-in for Android support library: a support Fragment that is a framework android.app.Fragment.
package android.support.v4.app;

/**
 * Unlike the support library, this Fragment is a framework Fragment.
 */
public class Fragment extends android.app.Fragment {
    public Fragment() {
    }
}
