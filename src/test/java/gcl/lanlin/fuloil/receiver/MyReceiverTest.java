/*
 * Drives MyReceiver by calling onReceive directly with push-service intents. It checks which sound
 * the receiver plays through Robolectric's media player shadow and that the manifest routes every
 * push action to it. It also checks how messages fill the receiver's shared map and how the sound
 * preference stops playback.
 */
package gcl.lanlin.fuloil.receiver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.media.MediaPlayer;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.lang.reflect.Field;
import java.util.List;

import gcl.lanlin.fuloil.AppTest;
import gcl.lanlin.fuloil.R;
import gcl.lanlin.fuloil.utils.PreferencesUtil;

public class MyReceiverTest extends AppTest {
    private static final String[] ACTIONS = {"REGISTRATION", "MESSAGE_RECEIVED", "NOTIFICATION_RECEIVED",
            "NOTIFICATION_OPENED", "ACTION_RICHPUSH_CALLBACK", "CONNECTION"};

    @Before
    public void sounds() {
        // Registers both raw sounds by their android.resource URI with a 500 ms duration and no
        // preparation delay, so the shadow player can load whichever one the receiver plays.
        for (int raw : new int[]{R.raw.order, R.raw.success}) {
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("android.resource://" + context().getPackageName() + "/" + raw),
                    new ShadowMediaPlayer.MediaInfo(500, 0));
        }
    }

    /** What the push service sends: action and extras; returns the player the receiver started, if any. */
    private static MediaPlayer push(String action, String key, String value) throws Exception {
        Intent intent = new Intent("cn.jpush.android.intent." + action).putExtra(key, value);
        // A fresh receiver for each call, so the player read back belongs to this push alone; null
        // means none was started.
        MyReceiver receiver = new MyReceiver();
        receiver.onReceive(context(), intent);
        Field mp = MyReceiver.class.getDeclaredField("mp");
        mp.setAccessible(true);
        return (MediaPlayer) mp.get(receiver);
    }

    @Test
    public void newOrderNotificationPlaysTheOrderSound() throws Exception {
        MediaPlayer player = push("NOTIFICATION_RECEIVED", "cn.jpush.android.ALERT", "您来新订单了!");
        assertEquals(R.raw.order, shadowOf(player).getSourceResId());
        assertTrue(player.isPlaying());
    }

    @Test
    public void everyPushActionReachesTheReceiverAndIsHandledAsTheCodeSays() throws Exception {
        for (String action : ACTIONS) {
            List<ResolveInfo> found = context().getPackageManager().queryBroadcastReceivers(
                    new Intent("cn.jpush.android.intent." + action).addCategory("gcl.lanlin.fuloil").setPackage(context().getPackageName()), 0);
            assertEquals(action, MyReceiver.class.getName(), found.get(0).activityInfo.name);
        }
        // any other alert plays the success sound; none plays when the user turned the sound off
        assertEquals(R.raw.success, shadowOf(push("NOTIFICATION_RECEIVED", "cn.jpush.android.ALERT", "订单已完成")).getSourceResId());
        // Stays set for the rest of this test, so no later push here plays a sound.
        PreferencesUtil.putInt(context(), "music", 0);
        assertNull(push("NOTIFICATION_RECEIVED", "cn.jpush.android.ALERT", "您来新订单了!"));
        // the extra JSON of a message fills the shared map; registration and opened only log
        push("MESSAGE_RECEIVED", "cn.jpush.android.EXTRA", "{\"orderId\":\"42\"}");
        // map is static on MyReceiver, so it outlives the receiver instance that filled it.
        assertEquals("42", MyReceiver.map.get("orderId"));
        assertNull(push("REGISTRATION", "cn.jpush.android.REGISTRATION_ID", "reg-1"));
        assertNull(push("NOTIFICATION_OPENED", "cn.jpush.android.ALERT", "您来新订单了!"));
    }
}
