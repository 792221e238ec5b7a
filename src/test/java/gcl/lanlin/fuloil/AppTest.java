/*
 * Base for the Robolectric tests. Each test class starts a local Backend and publishes its address
 * in the "fuloil.server" system property, then stops it and points the property at port 1
 * afterwards. The helpers drain the main looper after clicks and after each test, poll for
 * asynchronous results up to a deadline, check that a screen registers an orientation sensor
 * listener while open and unregisters it on close, and sign a seeded user in by writing the same
 * preferences the app reads.
 */
package gcl.lanlin.fuloil;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Looper;
import android.view.View;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowSensor;

import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.util.function.BooleanSupplier;

import backend.Backend;
import gcl.lanlin.fuloil.utils.SharePreferencesUtils;

/** Starts a backend stand-in per test class and points the app at it. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    /**
     * Shared by all tests of one class; tests read and change its tables through it.
     */
    protected static Backend backend;

    @BeforeClass
    public static void startBackend() throws IOException {
        backend = new Backend();
        // Port 0 is passed to start, and the value start returns is used as the port in the server
        // address.
        System.setProperty("fuloil.server", "http://127.0.0.1:" + backend.start(0));
    }

    @AfterClass
    public static void stopBackend() {
        backend.stop();
        // After the backend stops, the property is pointed at port 1 so later tests do not reach
        // the stopped server's address.
        System.setProperty("fuloil.server", "http://127.0.0.1:1");
    }

    /** Clicks a view and runs what the click posts (ButterKnife takes clicks again only after that). */
    protected static void click(View view) {
        view.performClick();
        // Idling runs every task the click posted to the main looper before the test continues.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @After
    public void idleMainLooper() {
        // Drains posted work after each test so it does not run during the next one.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs main-looper callbacks until the condition holds (10 s at most). */
    protected static void waitFor(BooleanSupplier condition) {
        // The deadline is 10,000 ms. The looper is idled before every check so callbacks posted by
        // background responses get to run, with a 10 ms sleep between rounds.
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            // fail throws an AssertionError, which ends the loop.
            if (System.currentTimeMillis() > end) fail("condition not met in time");
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    protected static void waitForToast(String text) {
        // Only the most recent toast counts; an earlier toast with this text does not satisfy the
        // wait.
        waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Opens the screen with a compass present: it listens to the compass while open and lets go when closed. */
    protected static void assertCompassIsLetGoOnClose(Class<? extends Activity> screen) {
        SensorManager sensors = (SensorManager) context().getSystemService(Context.SENSOR_SERVICE);
        // Without a registered orientation sensor the screen would have nothing to listen to, and
        // the counts below would not show whether it registers.
        shadowOf(sensors).addSensor(ShadowSensor.newInstance(Sensor.TYPE_ORIENTATION));
        ActivityController<? extends Activity> open = Robolectric.buildActivity(screen).setup();
        // Exactly one listener is expected while the screen is open, and none after destroy.
        assertEquals(1, shadowOf(sensors).getListeners().size());
        open.destroy();
        assertEquals(0, shadowOf(sensors).getListeners().size());
    }

    protected static Context context() {
        return RuntimeEnvironment.getApplication();
    }

    /** Signs the seeded user with this phone in, as LoginActivity would store it. */
    protected static JsonObject signIn(String phone) {
        // Finds the user by phone in the backend's "users" table. The token is written to the
        // backend record and to the preferences, so requests carrying it match that user.
        for (com.google.gson.JsonElement e : backend.table("users")) {
            JsonObject user = e.getAsJsonObject();
            if (phone.equals(user.get("phone").getAsString())) {
                String token = "token-" + phone;
                user.addProperty("accessToken", token);
                SharePreferencesUtils.put(context(), "accessToken", token);
                SharePreferencesUtils.put(context(), "userId", user.get("id").getAsString());
                SharePreferencesUtils.put(context(), "phone", phone);
                SharePreferencesUtils.put(context(), "payPassWord", user.get("payPassword").getAsString());
                return user;
            }
        }
        // An unknown phone fails the test instead of returning null.
        throw new AssertionError("no user " + phone);
    }
}
