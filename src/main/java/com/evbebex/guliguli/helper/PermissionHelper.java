/*
 * Requests Android runtime permissions through AndPermission and reports the outcome to a
 * PermissionCallback. request asks for the permissions and lets AndPermission show a rationale
 * dialog when one is due. A grant goes straight to onGranted, and a denial goes to handleDenied,
 * which checks again. When a permission was denied for good, handleDenied shows a dialog that
 * leads to the system settings page. On return from settings, notifyResult checks the state once
 * more and calls onGranted or onDenied. Every path that calls the callback checks it for null
 * first.
 */
package com.evbebex.guliguli.helper;

import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;

import com.evbebex.guliguli.R;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.Permission;
import com.yanzhenjie.permission.Rationale;

import java.util.List;

public class PermissionHelper {

    public static PermissionHelper getInstance() {
        return InstanceHolder.INSTANCE;
    }

    /**
     * Formats the readable permission names into the str_setting_dialog_msg pattern. The dialog
     * can only be closed with one of its two buttons.
     */
    private void showSettingDialog(Context context, PermissionCallback callback, List<String> permissions) {
        List<String> permissionNames = Permission.transformText(context, permissions);
        String message = String.format(context.getString(R.string.str_setting_dialog_msg), permissionNames);
        new AlertDialog.Builder(context)
                .setCancelable(false)
                .setTitle(context.getString(R.string.str_setting_dialog_title))
                .setMessage(message)
                .setPositiveButton(context.getString(R.string.str_setting_dialog_positive), (di, w) -> onSettingConfirmed(context, callback, permissions, di, w))
                .setNegativeButton(context.getString(R.string.str_setting_dialog_negative), (d, w) -> onSettingCancelled(callback, d, w))
                .show();
    }

    /**
     * requestPermissions does not ask for the permissions again. It opens the settings screen
     * through AndPermission's setting() and waits for the user to come back.
     */
    private void onSettingConfirmed(Context context, PermissionCallback callback, List<String> permissions, DialogInterface di, int w) {
        requestPermissions(context, callback, permissions);
    }

    /**
     * Checks the current permission state instead of relying on the settings dialog, so a user who
     * granted the permissions in settings gets onGranted.
     */
    private static void notifyResult(PermissionCallback callback, Context context, List<String> permissions) {
        if (callback != null) {
            if (hasPermissions(context, permissions)) {
                callback.onGranted();
            } else {
                callback.onDenied();
            }
        }
    }

    private static void onSettingCancelled(PermissionCallback callback, DialogInterface di, int w) {
        if (callback != null) {
            callback.onDenied();
        }
    }

    public static boolean hasPermissions(Context context, List<String> permissions) {
        // Converts the list to the array form that AndPermission.hasPermissions takes.
        return AndPermission.hasPermissions(context, permissions.toArray(new String[permissions.size()]));
    }

    private void requestPermissions(Context context, PermissionCallback callback, List<String> permissions) {
        AndPermission.with(context)
                .runtime()
                .setting()
                .onComeback(() -> notifyResult(callback, context, permissions))
                .start();
    }

    private static void onGranted(PermissionCallback callback, Context context, List<String> permissions) {
        if (callback != null) {
            boolean hasPermissions = hasPermissions(context, permissions);
            callback.onGranted();
        }
    }

    private void checkPermissions(Context context, PermissionCallback callback, List<String> permissions) {
        handleDenied(permissions, context, callback);
    }

    /**
     * Accepts several permission groups as varargs. The lists passed to onGranted and onDenied are
     * the ones AndPermission reports. Returns this so that calls can be chained.
     */
    public PermissionHelper request(Context context, PermissionCallback callback, String[]... permissions) {
        AndPermission.with(context)
                .runtime()
                .permission(permissions)
                .rationale(new RationaleDialogListener(callback))
                .onGranted(permissions1 -> onGranted(callback, context, permissions1))
                .onDenied(permissions12 -> checkPermissions(context, callback, permissions12))
                .start();
        return this;
    }

    /**
     * Has three outcomes. If the permissions turn out to be granted, it calls onGranted. If at
     * least one was denied for good according to AndPermission, it shows the settings dialog.
     * Otherwise it calls onDenied.
     */
    public void handleDenied(List<String> permissions, Context context, PermissionCallback callback) {
        if (hasPermissions(context, permissions)) {
            if (callback != null) {
                callback.onGranted();
            }
        } else if (AndPermission.hasAlwaysDeniedPermission(context, permissions)) {
            showSettingDialog(context, callback, permissions);
        } else if (callback != null) {
            callback.onDenied();
        }
    }

    private PermissionHelper() {
    }

    /**
     * Dialog that AndPermission shows before a request when a rationale is due. The executor
     * either continues the request or cancels it.
     */
    static class RationaleDialogListener implements Rationale {

        private PermissionCallback callback;

        public RationaleDialogListener(PermissionCallback callback) {
            this.callback = callback;
        }

        @Override
        public void showRationale(Context context, Object permissions, com.yanzhenjie.permission.RequestExecutor permissionListener) {
            List<String> permissionNames = Permission.transformText(context, (List<String>) permissions);
            String message = String.format(context.getString(R.string.str_rationale_dialog_msg), permissionNames);
            new AlertDialog.Builder(context)
                    .setCancelable(false)
                    .setTitle(context.getString(R.string.str_rationale_dialog_title))
                    .setMessage(message)
                    .setPositiveButton(context.getString(R.string.str_rationale_dialog_positive), (d, w) -> onRationaleConfirm(permissionListener, d, w))
                    .setNegativeButton(context.getString(R.string.str_rationale_dialog_negative), (d, w) -> onRationaleCancel(permissionListener, d, w))
                    .show();
        }

        private static void onRationaleConfirm(com.yanzhenjie.permission.RequestExecutor permissionListener, DialogInterface d, int w) {
            if (permissionListener != null) {
                permissionListener.execute();
            }
        }

        /**
         * Cancels the pending request and also reports onDenied to the caller.
         */
        private void onRationaleCancel(com.yanzhenjie.permission.RequestExecutor permissionListener, DialogInterface d, int w) {
            if (permissionListener != null) {
                permissionListener.cancel();
            }
            if (callback != null) {
                callback.onDenied();
            }
        }
    }

    /**
     * Receives the result of request; it may be null wherever it is passed in.
     */
    public interface PermissionCallback {

        void onGranted();

        void onDenied();
    }

    private static class InstanceHolder {

        private static final PermissionHelper INSTANCE = new PermissionHelper();
    }
}
