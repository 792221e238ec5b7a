/*
 * Opens the friends list for user 1 and checks the header totals and each row's formatted amounts.
 * Money is shown with two decimals, and the header's bonus total equals the sum of the rows'
 * amounts.
 */
package gcl.lanlin.fuloil.ui.mine;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;

import gcl.lanlin.fuloil.AppTest;
import gcl.lanlin.fuloil.R;

public class FriendsTest extends AppTest {

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    @Test
    public void friendsShowCountBonusAndWhatEachBrought() {
        signIn("13800000001");
        MyFriendsListActivity activity = Robolectric.buildActivity(MyFriendsListActivity.class).setup().get();
        ListView list = activity.findViewById(R.id.lv_community);
        waitFor(() -> list.getAdapter() != null);
        // The header values are read from the window's decor view, not from a list row.
        assertEquals("2", text(activity.getWindow().getDecorView(), R.id.tv_countFriend));
        // The total of 10.50 is the first friend's 7.00 plus 3.50, plus the second friend's 0.00.
        assertEquals("10.50", text(activity.getWindow().getDecorView(), R.id.tv_sumBonus));
        assertEquals(2, list.getAdapter().getCount());
        View first = list.getAdapter().getView(0, null, list);
        // Row numbering starts at 1.
        assertEquals("1", text(first, R.id.tv_num));
        assertEquals("李师傅", text(first, R.id.tv_username));
        assertEquals("7.00", text(first, R.id.tv_price1));
        assertEquals("1", text(first, R.id.tv_usernum));
        assertEquals("3.50", text(first, R.id.tv_price2));
        View second = list.getAdapter().getView(1, null, list);
        assertEquals("赵师傅", text(second, R.id.tv_username));
        assertEquals("0.00", text(second, R.id.tv_price1));
    }
}
