/*
 * Checks each permission against the activity and requests, in one call, only those not yet
 * granted.
 */
package gcl.lanlin.fuloil.utils;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * 运行时权限: 检查并申请还没有的权限
 */
public class PermissionUtils {

    /**
     * 申请 permissions 中还没有授予的权限 (结果回到 onRequestPermissionsResult 的 requestCode);
     * 已授予或已发起申请都返回 true, 没有 Activity 可申请时返回 false
     */
    public static boolean checkPermissionFirst(Activity activity, int requestCode, String[] permissions) {
        if (activity == null) {
            return false;
        }
        List<String> denied = new ArrayList<>();
        for (String permission : permissions) {
            if (ActivityCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                denied.add(permission);
            }
        }
        if (!denied.isEmpty()) {
            ActivityCompat.requestPermissions(activity, denied.toArray(new String[0]), requestCode);
        }
        // True means granted or requested, not necessarily granted. A pending request's outcome
        // arrives only in onRequestPermissionsResult with requestCode, and an empty array requests
        // nothing and returns true.
        return true;
    }
}
