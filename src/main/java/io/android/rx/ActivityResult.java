/*
 * Holds the request code, result code and intent data that RxActivityResult's fragment receives in
 * onActivityResult, unchanged after construction. isResultOK compares the result code with
 * Activity.RESULT_OK.
 */
package io.android.rx;

import android.app.Activity;
import android.content.Intent;

/**
 * The result an activity started through {@link RxActivityResult} returned.
 */
public class ActivityResult {

    private final int requestCode;
    private final int resultCode;
    private final Intent data;

    public ActivityResult(int requestCode, int resultCode, Intent data) {
        this.requestCode = requestCode;
        this.resultCode = resultCode;
        this.data = data;
    }

    public int getRequestCode() {
        return requestCode;
    }

    public int getResultCode() {
        return resultCode;
    }

    public Intent getData() {
        return data;
    }

    /**
     * Any code other than RESULT_OK, such as RESULT_CANCELED or a custom code, gives false.
     */
    public boolean isResultOK() {
        return resultCode == Activity.RESULT_OK;
    }
}
