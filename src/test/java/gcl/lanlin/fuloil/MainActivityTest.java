/*
 * Builds MainActivity through its full lifecycle and checks the bottom tab group: six children,
 * the home button checked on start, and the first one labeled 首页.
 */
package gcl.lanlin.fuloil;

import static org.junit.Assert.assertEquals;

import android.widget.RadioButton;
import android.widget.RadioGroup;

import org.junit.Test;
import org.robolectric.Robolectric;

public class MainActivityTest extends AppTest {

    @Test
    public void startsOnTheHomeTabOfSix() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        RadioGroup tabs = activity.findViewById(R.id.rg_tab);
        assertEquals(6, tabs.getChildCount());
        assertEquals(R.id.rb_home, tabs.getCheckedRadioButtonId());
        assertEquals("首页", ((RadioButton) tabs.getChildAt(0)).getText().toString());
    }
}
