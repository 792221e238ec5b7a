package gcl.lanlin.fuloil.service;

import android.app.IntentService;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;

/**
 * IntentService whose onHandleIntent does nothing, so any intent sent to it is accepted and
 * dropped.
 */
public class MyIntentService extends IntentService {
    /**
     * An IntentService must always have a constructor that calls the super constructor. The
     * string supplied to the super call is an internal name used by the thread created
     * by the superclass. Making this unique may help with debugging.
     */
    public MyIntentService() {
        super("MyIntentService");
    }
    @Override
    protected void onHandleIntent(Intent workIntent) {
    }
    private void showNoticeDialog() {
        // Confirm has an empty listener and cancel passes null, so either button only dismisses
        // the dialog.
        new AlertDialog.Builder(getApplicationContext()).setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        }).setNegativeButton("取消", null).setTitle("退出登录").show();
    }

    /**
     * Relaunch is requested before the kill, since no code runs here once the process is gone.
     */
    private void jumpToNext(Context context) {
        restartApplication();
        android.os.Process.killProcess(android.os.Process.myPid());
    }
    private void restartApplication() {
        // This depends on the package having a launcher activity; otherwise the intent is null and
        // addFlags throws.
        Intent launchIntentForPackage = getPackageManager().getLaunchIntentForPackage(getPackageName()) ;
        launchIntentForPackage.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(launchIntentForPackage);
    }
}
