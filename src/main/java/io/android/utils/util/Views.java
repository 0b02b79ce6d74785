/*
 * Helper for EditText views that places the cursor at the end of the current text.
 */
package io.android.utils.util;

import android.widget.EditText;

import io.android.utils.bean.Globals;

public final class Views {

    private Views() {
        throw new Error(Globals.ERROR_MSG_UTILS_CONSTRUCTOR);
    }

    /**
     * Moves the cursor behind the last character.
     */
    public static void setSelectionEnd(EditText editText) {
        // A selection at the text length sits after the last character. Empty text gives position
        // 0.
        editText.setSelection(editText.getText().length());
    }
}
