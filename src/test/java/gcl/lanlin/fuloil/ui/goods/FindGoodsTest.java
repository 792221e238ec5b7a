/*
 * Robolectric tests of the goods search, both as a tab of the main screen and as its own activity.
 * They cover filtering by loading and unloading city, sorting, the screen filter (load type, truck
 * length, truck type, loading day, goods type) and opening a row's details. Each step changes a
 * control and then waits until the list shows the expected unloading cities in order. Those cities
 * are read from the laid-out children after the refresh header. With a city stored in preferences
 * the start popup opens on that province's cities; without one it offers the provinces.
 */
package gcl.lanlin.fuloil.ui.goods;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Fragment;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

import gcl.lanlin.fuloil.AppTest;
import gcl.lanlin.fuloil.MainActivity;
import gcl.lanlin.fuloil.R;
import gcl.lanlin.fuloil.utils.PreferencesUtils;

public class FindGoodsTest extends AppTest {

    /** The unloading cities of the listed rows, in order (row 0 of the list is the refresh header). */
    private static List<String> rows(ViewGroup list) {
        // Starts at child 1 to skip the header, and only reads rows that are currently laid out.
        List<String> out = new ArrayList<>();
        for (int i = 1; i < list.getChildCount(); i++) {
            out.add(((TextView) list.getChildAt(i).findViewById(R.id.tv_unloadingName)).getText().toString());
        }
        return out;
    }

    private static void waitForRows(ViewGroup list, String... expected) {
        // Compares with the expected cities as a list, so order matters, and passing no arguments
        // waits for an empty list.
        waitFor(() -> rows(list).equals(java.util.Arrays.asList(expected)));
    }

    private static FindGoodsFragment openTab(MainActivity main) {
        // After the tab button is tapped, the fragment is looked up among those the framework
        // FragmentManager holds, and the first FindGoodsFragment found is returned.
        click(main.findViewById(R.id.rb_goods));
        for (Fragment f : main.getFragmentManager().getFragments()) {
            if (f instanceof FindGoodsFragment) return (FindGoodsFragment) f;
        }
        throw new AssertionError("no 找货 tab");
    }

    @Test
    public void findGoodsFiltersSortsAndOpensDetails() {
        signIn("13800000001");
        // the home tab stores the located city without 市
        PreferencesUtils.putString(context(), "city", "济南");
        ActivityController<MainActivity> screen = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = screen.get();
        FindGoodsFragment tab = openTab(main);
        ViewGroup list = tab.recycleview;
        // goods leaving 济南, nearest first
        waitForRows(list, "北京市 北京市", "广东省 广州市");

        // loading city: the popup opens on 山东省's cities, also after one was picked there
        click(tab.getView().findViewById(R.id.lay_start));
        // Two entries are expected: the cities listed for the stored city's province.
        assertEquals(2, tab.gv_city.getCount());
        // Position 1 picks a city and position 0 of the next level confirms it, after which the
        // start label reads 青岛市 and the rows change.
        tab.gv_city.performItemClick(null, 1, 1);
        tab.gv_city.performItemClick(null, 0, 0);
        assertEquals("青岛市", tab.tv_start.getText().toString());
        waitForRows(list, "广东省 深圳市");
        click(tab.getView().findViewById(R.id.lay_start));
        assertEquals(2, tab.gv_city.getCount());
        // Position 0 twice brings back the two rows first shown.
        tab.gv_city.performItemClick(null, 0, 0);
        tab.gv_city.performItemClick(null, 0, 0);
        waitForRows(list, "北京市 北京市", "广东省 广州市");

        click(tab.getView().findViewById(R.id.lay_sort));
        // Position 2 of the sort list is time order, which reverses the two rows.
        tab.lv_sort.performItemClick(null, 2, 2);
        assertEquals("按时间排序", tab.tv_sort.getText().toString());
        waitForRows(list, "广东省 广州市", "北京市 北京市");

        // 零担, 4.2米, 厢式, loading tomorrow
        click(tab.getView().findViewById(R.id.lay_screen));
        // Waiting for five truck types keeps the choices below from running before the grid is
        // filled.
        waitFor(() -> tab.gv_cartype.getCount() == 5);
        tab.rg_cartype.check(R.id.rb_ld);
        tab.rg_time.check(R.id.rb_tomorrow);
        // Position 1 of the length grid and position 2 of the type grid are the length and type
        // named in the comment above.
        tab.gv_carlength.performItemClick(null, 1, 1);
        tab.gv_cartype.performItemClick(null, 2, 2);
        click(tab.bt_sure);
        waitForRows(list, "北京市 北京市");
        // Only the loading day changes, the other choices stay, and no row matches them.
        tab.rg_time.check(R.id.rb_today);
        click(tab.bt_sure);
        waitForRows(list);
        // bt_empty resets the choices, and confirming brings back both rows.
        click(tab.bt_empty);
        click(tab.bt_sure);
        waitForRows(list, "北京市 北京市", "广东省 广州市");

        // unloading city: 广东省 > 广州市 > 本市
        click(tab.getView().findViewById(R.id.lay_end));
        // Province at position 4, then city at 0, then the city-wide entry at 0, as in the path
        // named above.
        tab.gv_city.performItemClick(null, 4, 4);
        tab.gv_city.performItemClick(null, 0, 0);
        tab.gv_city.performItemClick(null, 0, 0);
        assertEquals("广州市", tab.tv_end.getText().toString());
        waitForRows(list, "广东省 广州市");

        // Tapping the row's outer layout starts GoodsDetails with the goods id as an extra.
        click(list.getChildAt(1).findViewById(R.id.lay_all));
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(GoodsDetails.class.getName(), next.getComponent().getClassName());
        assertEquals(1, next.getIntExtra("id", 0));

        // the back arrow returns to the home tab
        click(tab.getView().findViewById(R.id.img_fh));
        assertTrue(((RadioButton) main.findViewById(R.id.rb_home)).isChecked());
        screen.destroy();
    }

    @Test
    public void withoutALocatedCityTheStartPopupOffersTheProvincesAndGoodsTypeFilters() {
        signIn("13800000001");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        FindGoodsFragment tab = openTab(main);
        ViewGroup list = tab.recycleview;
        // With no stored city, four rows are expected.
        waitFor(() -> rows(list).size() == 4);

        click(tab.getView().findViewById(R.id.lay_start));
        // The grid offers every province in the fragment's static provincelist.
        assertEquals(FindGoodsFragment.provincelist.size(), tab.gv_city.getCount());
        // Positions are looked up by name in the fragment's static lists; position 0 of the third
        // level then confirms, as in the first test.
        tab.gv_city.performItemClick(null, FindGoodsFragment.provincelist.indexOf("山东省"), 0);
        tab.gv_city.performItemClick(null, FindGoodsFragment.citylist.indexOf("青岛市"), 0);
        tab.gv_city.performItemClick(null, 0, 0);
        assertEquals("青岛市", tab.tv_start.getText().toString());
        waitForRows(list, "广东省 深圳市");

        // goods types 不限, 普货, 冷链, 危险品: the 青岛 load carries 危险品
        click(tab.getView().findViewById(R.id.lay_screen));
        waitFor(() -> tab.gv_goodstype.getCount() == 4);
        // Position 2, 冷链, matches none of the rows now shown, and position 3, 危险品, brings back the
        // load from 青岛.
        tab.gv_goodstype.performItemClick(null, 2, 2);
        click(tab.bt_sure);
        waitForRows(list);
        tab.gv_goodstype.performItemClick(null, 3, 3);
        click(tab.bt_sure);
        waitForRows(list, "广东省 深圳市");
    }

    @Test
    public void theScreenFilterOfFindGoodsActivityStartsAgainFromWhatItShows() {
        signIn("13800000001");
        FindGoodsActivity activity = Robolectric.buildActivity(FindGoodsActivity.class).setup().get();
        ViewGroup list = activity.recycleview;
        // The first rows must be in and the loading dialog closed before the unfiltered rows are
        // kept for comparison.
        waitFor(() -> !rows(list).isEmpty() && !activity.dialog.isShowing());
        List<String> all = rows(list);
        click(activity.findViewById(R.id.lay_screen));
        waitFor(() -> activity.gv_goodstype.getCount() == 4);
        // Position 3 of the goods type grid must change what the list shows.
        activity.gv_goodstype.performItemClick(null, 3, 3);
        click(activity.bt_sure);
        waitFor(() -> !rows(list).equals(all));
        // opened again, each grid shows 不限, and so does the request
        click(activity.findViewById(R.id.lay_screen));
        waitFor(() -> !activity.dialog.isShowing());
        click(activity.bt_sure);
        // Confirming the reopened filter without any choice restores the unfiltered rows.
        waitFor(() -> rows(list).equals(all));
    }
}
