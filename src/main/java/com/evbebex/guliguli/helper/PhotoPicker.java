/*
 * Opens the Matisse media picker only after the camera and storage permission groups are granted.
 * On denial it shows a toast and the picker never opens. The selection is returned to the activity
 * under the caller's request code, so that activity must handle it in its own result callback.
 */
package com.evbebex.guliguli.helper;

import android.app.Activity;
import android.content.Context;

import com.evbebex.guliguli.common.PicassoEngine;
import com.yanzhenjie.permission.Permission;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.internal.entity.CaptureStrategy;

import io.android.utils.common.ToastHelper;
import io.android.utils.util.log.Logger;

import java.util.Set;

public class PhotoPicker {
    public static void pickImages(final Activity activity, final int maxSelectable,
                                  final Set<MimeType> mimeTypes, final boolean isZoom, final int requestCode) {

        // The flag handed to the callback is always true, and pickAfterPermission ignores it.
        requestCameraPermission(activity,
                granted -> pickAfterPermission(activity, maxSelectable, mimeTypes, isZoom, requestCode, granted));
    }

    private static void pickAfterPermission(Activity activity, int maxSelectable, Set mimeTypes,
                                            boolean isZoom, int requestCode, Boolean aBoolean) throws Exception {
        startMatisse(activity, maxSelectable, mimeTypes, isZoom, requestCode);
    }

    private static void requestCameraPermission(Context context, io.reactivex.functions.Consumer<Boolean> granted) {
        PermissionHelper.getInstance()
            .request(context, new PermissionHelper.PermissionCallback() {
                @Override
                public void onGranted() {
                    // Anything thrown by the consumer, including failures inside startMatisse, is
                    // printed and logged here. It does not propagate out of the permission
                    // callback.
                    try {
                        granted.accept(true);
                    } catch (Exception e) {
                        e.printStackTrace();
                        Logger.e(e);
                    }
                }

                @Override
                public void onDenied() {
                    showPermissionDenied(context);
                }
            }, Permission.Group.CAMERA, Permission.Group.STORAGE);
    }

    public static void startMatisse(Activity activity, int maxSelectable,
                                    Set<MimeType> mimeTypes, boolean isZoom, int requestCode) {
        Matisse
            .from(activity)
            .choose(mimeTypes)
            .capture(isZoom)
            .captureStrategy(new CaptureStrategy(true, "com.evbebex.guliguli.fileprovider"))
            .maxSelectable(maxSelectable)
            .imageEngine(new PicassoEngine())
            .forResult(requestCode);
    }

    private static void showPermissionDenied(Context context) {
        ToastHelper.showMessage(" we can't user the camera without permission");

    }
}
