package gcl.lanlin.fuloil.ui.extension;

import static org.junit.Assert.assertEquals;

import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.google.gson.JsonObject;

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
        JsonObject share = new JsonObject(); // 李师傅 earns more from his friend 王师傅
        share.addProperty("id", 801);
        share.addProperty("userId", 801);
        share.addProperty("phone", "13800000003");
        share.addProperty("bonus", 20.0);
        backend.table("shares").add(share);
        ExtensionListActivity activity = Robolectric.buildActivity(ExtensionListActivity.class).setup().get();
        waitFor(() -> text(activity.getWindow().getDecorView(), R.id.tv_rank).length() > 0);
        assertEquals("张师傅", text(activity.getWindow().getDecorView(), R.id.tv_name));
        assertEquals("第2名", text(activity.getWindow().getDecorView(), R.id.tv_rank));
        assertEquals("已赚10.50", text(activity.getWindow().getDecorView(), R.id.tv_sum));
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        assertEquals(2, list.getAdapter().getItemCount());
        android.view.View first = list.getChildAt(0);
        assertEquals("1", text(first, R.id.tv_rank));
        assertEquals("李**", text(first, R.id.tv_name));
        assertEquals("¥20.00", text(first, R.id.tv_sum));
        assertEquals("张**", text(list.getChildAt(1), R.id.tv_name));
    }
}
