/*
 * Checks what MyDefaultTinkerResultService does with a patch result. On success the running
 * MainActivity finishes, MainActivity is started again with CLEAR_TOP and the raw patch file is
 * deleted. On failure a toast is shown, nothing starts and the file stays.
 */
package gcl.lanlin.fuloil.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.tencent.tinker.lib.service.DefaultTinkerResultService;
import com.tencent.tinker.lib.service.PatchResult;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.io.File;

import gcl.lanlin.fuloil.AppTest;
import gcl.lanlin.fuloil.MainActivity;

public class PatchResultTest extends AppTest {

    /** Tinker hands the result to the service as its host does: an intent with the result extra. */
    private static void deliver(boolean success, File rawPatch) {
        PatchResult result = new PatchResult();
        result.isSuccess = success;
        result.rawPatchFilePath = rawPatch.getAbsolutePath();
        Intent intent = new Intent(context(), MyDefaultTinkerResultService.class)
                .putExtra(DefaultTinkerResultService.RESULT_EXTRA, result);
        // create then startCommand, with flags 0 and start id 1, runs the service's onCreate and
        // onStartCommand with the result intent.
        Robolectric.buildService(MyDefaultTinkerResultService.class, intent).create().startCommand(0, 1);
    }

    @Test
    public void successfulPatchRestartsTheApp() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // A real empty file, so the test can see whether the service deletes it; createNewFile
        // returns false if the file is left over from an earlier run.
        File rawPatch = new File(context().getFilesDir(), "patch.apk");
        assertTrue(rawPatch.createNewFile());
        deliver(true, rawPatch);
        waitFor(main::isFinishing);
        Intent restart = shadowOf(main).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), restart.getComponent().getClassName());
        // Masks out the one flag bit, since other flags may also be set.
        assertTrue((restart.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
        assertFalse(rawPatch.exists());
    }

    @Test
    public void failedPatchOnlyTellsTheUser() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        File rawPatch = new File(context().getFilesDir(), "patch.apk");
        assertTrue(rawPatch.createNewFile());
        deliver(false, rawPatch);
        waitForToast("patch fail, please check reason");
        assertFalse(main.isFinishing());
        // getNextStartedActivity returns null when no activity start was recorded.
        assertNull(shadowOf(main).getNextStartedActivity());
        assertTrue(rawPatch.exists());
    }
}
