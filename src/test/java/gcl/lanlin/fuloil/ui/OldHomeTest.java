/*
 * Hosts HomePageFragment inside a plain Activity and checks the scrolling ticker and the six-item
 * grid. A ticker line opens CommunityActivity with the 路况信息 type, grid item 1 opens LinesActivity,
 * and grid item 4 opens HomeBannerActivity with a URL and a title.
 */
package gcl.lanlin.fuloil.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.GridView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;

import gcl.lanlin.fuloil.AppTest;
import gcl.lanlin.fuloil.R;
import gcl.lanlin.fuloil.ui.comm.CommunityActivity;
import gcl.lanlin.fuloil.ui.home.HomeBannerActivity;
import gcl.lanlin.fuloil.view.UPMarqueeView;

public class OldHomeTest extends AppTest {

    @Test
    public void theTickerAndTheGridOpenTheirScreens() {
        signIn("13800000001");
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // commitNow attaches the fragment synchronously, so its views can be looked up on the next
        // line.
        host.getFragmentManager().beginTransaction().add(android.R.id.content, new HomePageFragment()).commitNow();
        UPMarqueeView ticker = host.findViewById(R.id.tv_scroll);
        // The ticker starts empty; the test waits until it has children.
        waitFor(() -> ticker.getChildCount() > 0);
        // every other latest title gets a line: the newest, then the third
        assertEquals(2, ticker.getChildCount());
        TextView first = ticker.getChildAt(0).findViewById(R.id.title_tv1);
        assertEquals("连霍高速郑州段施工", first.getText().toString());
        click(ticker.getChildAt(0).findViewById(R.id.ll));
        Intent forum = shadowOf(host).getNextStartedActivity();
        assertEquals(CommunityActivity.class.getName(), forum.getComponent().getClassName());
        assertEquals("路况信息", forum.getStringExtra("type"));

        GridView grid = host.findViewById(R.id.gv_homepage);
        assertEquals(6, grid.getAdapter().getCount());
        // performItemClick receives a view from the adapter's own getView, with position and id
        // both set to the index, as a tap would deliver.
        grid.performItemClick(grid.getAdapter().getView(1, null, grid), 1, 1);
        assertEquals(LinesActivity.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());
        grid.performItemClick(grid.getAdapter().getView(4, null, grid), 4, 4);
        Intent web = shadowOf(host).getNextStartedActivity();
        assertEquals(HomeBannerActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("http://m.chawuliu.com/", web.getStringExtra("url"));
        assertEquals("车货匹配", web.getStringExtra("title"));
    }
}
