/*
 * Reports whether either of two fixed packages is installed on the device by asking the
 * PackageManager for its package info. The constructor throws, so the class is only used through
 * its static methods.
 */
package io.android.utils.util;

import android.content.Context;
import android.content.pm.PackageManager;

import io.android.utils.bean.Globals;

public final class AppInstalls {

    private static final String PACKAGE_LINE = "jp.naver.line.android";
    private static final String PACKAGE_WECHAT = "com.tencent.mm";

    private AppInstalls() {
        throw new Error(Globals.ERROR_MSG_UTILS_CONSTRUCTOR);
    }

    public static boolean isLineInstalled(Context context) {
        return isInstalled(context, PACKAGE_LINE);
    }

    public static boolean isWeChatInstalled(Context context) {
        return isInstalled(context, PACKAGE_WECHAT);
    }

    private static boolean isInstalled(Context context, String packageName) {
        try {
            // Flags 0 requests no extra details because only the lookup matters.
            // NameNotFoundException means the package is absent.
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
