/*
 * Requests coarse location access from an activity when it is not yet granted; the user's answer
 * arrives at the activity's onRequestPermissionsResult with request code 1.
 */
package gcl.lanlin.fuloil.utils;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;

public class PermisionUtils {
    private static final int REQUEST_EXTERNAL_STORAGE = 1;
    private static String[] PERMISSIONS_STORAGE = {
            Manifest.permission.ACCESS_COARSE_LOCATION
    };

    /**
     * 检测是否需要定位权限
     *
     * @param activity
     */
    public static void verifyStoragePermissions(Activity activity) {

        // Check if we have location permission
        int permission = ActivityCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_COARSE_LOCATION);

        // When already granted, nothing is requested and no result callback follows.
        if (permission != PackageManager.PERMISSION_GRANTED) {
            // We don't have permission so prompt the user
            ActivityCompat.requestPermissions(
                    activity,
                    PERMISSIONS_STORAGE,
                    REQUEST_EXTERNAL_STORAGE
            );
        }

    }

}
