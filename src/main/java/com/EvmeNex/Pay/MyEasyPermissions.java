/*
 * Checks runtime permissions for this process, asks the platform for them, and sorts the
 * platform's answer into granted and denied lists for callback receivers. The Activity's own
 * permission result must be passed to onRequestPermissionsResult, because nothing else reaches the
 * receivers.
 */
package com.EvmeNex.Pay;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Process;

import java.util.ArrayList;
import java.util.List;

/**
 * Runtime permissions on the platform's own calls.
 */
public class MyEasyPermissions {

    public interface PermissionCallbacks {
        void onPermissionsGranted(int requestCode, List<String> perms);

        void onPermissionsDenied(int requestCode, List<String> perms);
    }

    /**
     * Returns true only if each listed permission is granted to this process's pid and uid; an
     * empty list gives true.
     */
    public static boolean hasPermissions(Context context, String... perms) {
        for (String perm : perms) {
            if (context.checkPermission(perm, Process.myPid(), Process.myUid())
                    != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    @TargetApi(23)
    public static void requestPermissions(Activity activity, String rationale, int requestCode,
                                          String... perms) {
        activity.requestPermissions(perms, requestCode);
    }

    /**
     * Hands the granted permissions to onPermissionsGranted and the denied ones to
     * onPermissionsDenied of each receiver that implements PermissionCallbacks.
     */
    public static void onRequestPermissionsResult(int requestCode, String[] permissions,
                                                  int[] grantResults, Object... receivers) {
        List<String> granted = new ArrayList<String>();
        List<String> denied = new ArrayList<String>();
        // Permissions and grant results are read pairwise by index; for example {G, D, D} gives
        // one granted and two denied, so both callbacks fire.
        for (int i = 0; i < permissions.length; i++) {
            if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                granted.add(permissions[i]);
            } else {
                denied.add(permissions[i]);
            }
        }
        for (Object receiver : receivers) {
            // Receivers that do not implement PermissionCallbacks are skipped without error.
            if (receiver instanceof PermissionCallbacks) {
                PermissionCallbacks callbacks = (PermissionCallbacks) receiver;
                // Each callback is skipped when its list is empty, and granted always comes before
                // denied.
                if (!granted.isEmpty()) {
                    callbacks.onPermissionsGranted(requestCode, granted);
                }
                if (!denied.isEmpty()) {
                    callbacks.onPermissionsDenied(requestCode, denied);
                }
            }
        }
    }
}
