/*
 * Checks the transaction-record tabs and the bonus list built from the signed-in user's records.
 * Rows are read by building each adapter view directly. A date label shows only on the first row
 * of each day, so the tests assert a visibility pattern across consecutive rows. Pager pages load
 * asynchronously, and page waits until a page's list holds the expected count before any row is
 * read.
 */
package gcl.lanlin.fuloil.ui.mine;

import static org.junit.Assert.assertEquals;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;

import gcl.lanlin.fuloil.AppTest;
import gcl.lanlin.fuloil.R;

public class RecordsTest extends AppTest {

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /**
     * True when the row shows its date label, which appears only when the row's day differs from
     * the day of the row above.
     */
    private static boolean dayShown(View row) {
        return row.findViewById(R.id.tv_day).getVisibility() == View.VISIBLE;
    }

    /** The list of the pager's page, once its records have loaded. */
    private static ListView page(ViewPager pager, int index, int rows) {
        // A one-element array carries the list out of the lambda, which cannot assign a local
        // variable.
        ListView[] list = new ListView[1];
        waitFor(() -> {
            // The page fragment may not have a view yet; a null root keeps the wait going.
            View root = ((android.support.v4.app.FragmentPagerAdapter) pager.getAdapter()).getItem(index).getView();
            list[0] = root == null ? null : root.findViewById(R.id.lv_list);
            // Waiting for an exact count, not just for an adapter, keeps half-loaded pages from
            // being read.
            return list[0] != null && list[0].getAdapter() != null && list[0].getAdapter().getCount() == rows;
        });
        return list[0];
    }

    @Test
    public void theTabsListTheUsersRecordsByDay() {
        signIn("13800000001");
        TransactionActivity activity = Robolectric.buildActivity(TransactionActivity.class).setup().get();
        TabLayout tabs = activity.findViewById(R.id.tabs);
        ViewPager pager = activity.findViewById(R.id.vp_pager);
        assertEquals(5, tabs.getTabCount());
        assertEquals("全部账单", tabs.getTabAt(0).getText().toString());

        ListView all = page(pager, 0, 5);
        View[] rows = new View[5];
        for (int i = 0; i < 5; i++) rows[i] = all.getAdapter().getView(i, null, all);
        // Rows 0 to 2 share one day and rows 3 and 4 share another, so only rows 0 and 3 show the
        // date.
        assertEquals("true false false true false", dayShown(rows[0]) + " " + dayShown(rows[1]) + " " + dayShown(rows[2]) + " " + dayShown(rows[3]) + " " + dayShown(rows[4]));
        assertEquals("-50.00[兑换]", text(rows[0], R.id.tv_price));
        assertEquals("-6.00[提现]", text(rows[1], R.id.tv_price));
        assertEquals("+100.00[收款]", text(rows[2], R.id.tv_price));
        assertEquals("备注：运费", text(rows[2], R.id.tv_remarks));
        assertEquals("李师傅", text(rows[2], R.id.tv_name));
        assertEquals("郑州示例加油站", text(rows[3], R.id.tv_station));
        assertEquals("订单号:YY20251210001", text(rows[3], R.id.tv_ordernum));
        assertEquals("+306.00[充值]", text(rows[4], R.id.tv_price));
        // The top-up row also shows the balance after it.
        assertEquals("506.00[余额]", text(rows[4], R.id.tv_balance));

        tabs.getTabAt(1).select();
        // Each tab filters by kind: the second tab holds two rows with the withdrawal first, and
        // the third and fourth tabs hold one row each.
        ListView topUps = page(pager, 1, 2);
        assertEquals("-6.00[提现]", text(topUps.getAdapter().getView(0, null, topUps), R.id.tv_price));
        tabs.getTabAt(3).select();
        page(pager, 3, 1);
        tabs.getTabAt(2).select();
        page(pager, 2, 1);
    }

    @Test
    public void theBonusListShowsItsTotalAndDays() {
        signIn("13800000001");
        BonusListActivity activity = Robolectric.buildActivity(BonusListActivity.class).setup().get();
        ListView list = activity.findViewById(R.id.lv_list);
        // one header row plus the three bonuses
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 4);
        // Position 0 is a header showing the total of the three bonuses.
        assertEquals("总奖励金额：10.50元", text(list.getAdapter().getView(0, null, list), R.id.tv_price));
        View newest = list.getAdapter().getView(1, null, list);
        View second = list.getAdapter().getView(2, null, list);
        View oldest = list.getAdapter().getView(3, null, list);
        assertEquals("200.00[加油]", text(newest, R.id.tv_price));
        assertEquals("+2.00[奖励]", text(newest, R.id.tv_balance));
        assertEquals("暂无车牌号", text(second, R.id.tv_car));
        assertEquals("500.00[充值]", text(oldest, R.id.tv_price));
        // The first two bonuses share a day, so only the newest and the oldest show their date.
        assertEquals("true false true", dayShown(newest) + " " + dayShown(second) + " " + dayShown(oldest));
    }
}
