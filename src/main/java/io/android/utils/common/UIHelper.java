/*
 * Hides the soft keyboard by passing the window token of the activity's focused view to the input
 * method manager.
 */
package io.android.utils.common;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

public final class UIHelper {

    private UIHelper() {
        throw new AssertionError();
    }

    /**
     * Hides the soft keyboard of the activity's focused view. Other contexts are ignored.
     */
    public static void hideKeyboard(Context context) {
        if (!(context instanceof Activity)) {
            return;
        }
        View focus = ((Activity) context).getCurrentFocus();
        InputMethodManager manager =
                (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Without a focused view there is no window token, so nothing is hidden. Flag 0 hides the
        // keyboard however it was shown.
        if (focus != null && manager != null) {
            manager.hideSoftInputFromWindow(focus.getWindowToken(), 0);
        }
    }
}
