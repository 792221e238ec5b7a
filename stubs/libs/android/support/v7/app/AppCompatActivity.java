// Stand-in for Android support library: AppCompatActivity, a FragmentActivity with support fragments.
package android.support.v7.app;

import android.support.v4.app.FragmentActivity;

public class AppCompatActivity extends FragmentActivity {
}
