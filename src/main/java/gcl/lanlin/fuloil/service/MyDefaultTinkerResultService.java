/*
 * Handles the outcome of a Tinker patch attempt once the patch process has finished. It logs the
 * result and kills the separate patch-service process. It then posts a failure toast to the main
 * thread. On success it deletes the raw patch file and, when the inherited checkIfNeedKill returns
 * true, posts a MessageEvent on the default EventBus so that a subscriber can react to the new
 * patch.
 */
package gcl.lanlin.fuloil.service;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.tencent.tinker.lib.service.DefaultTinkerResultService;
import com.tencent.tinker.lib.service.PatchResult;
import com.tencent.tinker.lib.util.TinkerLog;
import com.tencent.tinker.lib.util.TinkerServiceInternals;

import gcl.lanlin.fuloil.sever.MessageEvent;

import java.io.File;

import org.greenrobot.eventbus.EventBus;

public class MyDefaultTinkerResultService extends DefaultTinkerResultService {
    /**
     * Log tag shared by every TinkerLog call in this service.
     */
    private static final String TAG = "king_mdtrs";

    @Override
    public void onPatchResult(final PatchResult result) {
        // A null result ends handling at once, so no process is killed and no patch file is
        // deleted.
        if (result == null) {
            TinkerLog.e(TAG, "DefaultTinkerResultService received null result !!!");
            return;
        }
        TinkerLog.i(TAG, "DefaultTinkerResultService received a result:%s ", result.toString());
        TinkerLog.i(TAG,"关闭接收进程------");
        //first, we want to kill the recover process
        TinkerServiceInternals.killTinkerPatchServiceProcess(getApplicationContext());
        // 提示
        Handler handler = new Handler(Looper.getMainLooper());
        // The toast is posted through a Handler on the main looper so that it is shown on the UI
        // thread, whichever thread delivers this callback.
        handler.post(new Runnable() {
            @Override
            public void run() {
                // Only a failed patch produces a toast; a successful one is reported only through
                // the logs and the event below.
                if (!result.isSuccess) {
                    Toast.makeText(getApplicationContext(), "patch fail, please check reason", Toast.LENGTH_LONG).show();
                }
            }
        });

        //on success, delete the raw patch file; if the new patch needs a restart, notify via EventBus
        if (result.isSuccess) {
            // The raw patch file is removed only after a successful result, using the path that
            // Tinker recorded in the result.
            deleteRawPatchFile(new File(result.rawPatchFilePath));

            // The inherited checkIfNeedKill decides the branch: true posts the event, while false
            // only logs that the patch version is already installed.
            if (checkIfNeedKill(result)) {
                try {
                    TinkerLog.i(TAG,"发现新补丁，自动重启------");
                    // This service posts the event and stops there; whatever a subscriber of the
                    // default bus does with it, such as a restart, happens outside this code.
                    EventBus.getDefault().post(new MessageEvent(""));
                } catch (Exception e) {
                    e.getStackTrace();
                }
            } else {
                TinkerLog.i(TAG, "I have already install the newly patch version !");
                TinkerLog.i(TAG,"不中结进程------");
            }
        }
    }
    private void jumpToNext(Context context) {
        TinkerLog.i(TAG,"跳转二次启动------");
        restartApplication();
        TinkerLog.i(TAG,"关闭进程------");
        android.os.Process.killProcess(android.os.Process.myPid());
    }
    private void showNoticeDialog() {
    }

    private void restartApplication() {
        Intent launchIntentForPackage = getPackageManager().getLaunchIntentForPackage(getPackageName()) ;
        launchIntentForPackage.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(launchIntentForPackage);
    }
}
