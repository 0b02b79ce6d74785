package io.android.utils.common;

import android.app.Activity;
import android.content.Context;

import com.afollestad.materialdialogs.MaterialDialog;

import io.android.utils.util.Tasks;

/**
 * One blocking progress dialog at a time: showing a new one closes the previous.
 */
public final class LoadingHelper {

    private static MaterialDialog loadingDialog;

    private LoadingHelper() {
        throw new AssertionError();
    }

    public static void showMaterLoading(Context context, String message) {
        Tasks.runOnUiThread(() -> {
            dismiss();
            if (context instanceof Activity && ((Activity) context).isFinishing()) {
                return;
            }
            loadingDialog = new MaterialDialog.Builder(context)
                    .content(message)
                    .progress(true, 0)
                    .cancelable(false)
                    .show();
        });
    }

    /**
     * May be called from any thread and when nothing is showing.
     */
    public static void hideMaterLoading() {
        Tasks.runOnUiThread(LoadingHelper::dismiss);
    }

    private static void dismiss() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        loadingDialog = null;
    }
}
