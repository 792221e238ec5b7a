package gcl.lanlin.fuloil.ui.extension;

import static org.junit.Assert.assertEquals;

import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;

import gcl.lanlin.fuloil.AppTest;
import gcl.lanlin.fuloil.R;

public class PromotionTest extends AppTest {

    private static String text(android.view.View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    @Test
    public void promotionListRanksEarningsAndShowsMine() {
        signIn("13800000001");
        ExtensionListActivity activity = Robolectric.buildActivity(ExtensionListActivity.class).setup().get();
        waitFor(() -> text(activity.getWindow().getDecorView(), R.id.tv_rank).length() > 0);
        assertEquals("张师傅", text(activity.getWindow().getDecorView(), R.id.tv_name));
        assertEquals("第1名", text(activity.getWindow().getDecorView(), R.id.tv_rank));
        assertEquals("已赚16.70", text(activity.getWindow().getDecorView(), R.id.tv_sum));
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        assertEquals(2, list.getAdapter().getItemCount());
        android.view.View second = list.getChildAt(1);
        assertEquals("2", text(second, R.id.tv_rank));
        assertEquals("李**", text(second, R.id.tv_name));
        assertEquals("¥6.00", text(second, R.id.tv_sum));
    }
}
