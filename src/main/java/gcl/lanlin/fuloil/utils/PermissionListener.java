/*
 * Callback pair for a permission request's outcome; onDenied receives the denied permission names.
 */
package gcl.lanlin.fuloil.utils;

import java.util.List;

public interface PermissionListener {

    void onGranted();

    void onDenied(List<String> deniedPermission);

}
