/*
 * Flutter permission-result listener that completes one waiting CallbackKey. For request code 1001
 * it sends true if the first permission was granted and false otherwise, then clears the callback.
 * Other codes, or no waiting callback, return false.
 */
package ui.permission;

import android.app.Activity;
import io.flutter.plugin.common.PluginRegistry.RequestPermissionsResultListener;
import task.CallbackKey;

public final class PermissionResultHandler implements RequestPermissionsResultListener {
    /**
     * 待处理回调。
     */
    public CallbackKey pendingCallback;
    /**
     * 当前页面。
     */
    public Activity activity;

    @Override
    public final boolean onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // getClass() throws NullPointerException for a null array.
        permissions.getClass();
        grantResults.getClass();
        if (requestCode != 1001) {
            return false;
        }
        CallbackKey pendingCallback = this.pendingCallback;
        if (pendingCallback == null) {
            return false;
        }
        // 0 is PackageManager.PERMISSION_GRANTED, and only the first result counts. An empty
        // array, as from a cancelled request, yields false.
        pendingCallback.listener.success(Boolean.valueOf(grantResults.length != 0 && grantResults[0] == 0));
        // Cleared after delivery, so a repeated 1001 result returns false rather than completing
        // the callback twice.
        this.pendingCallback = null;
        return true;
    }
}
