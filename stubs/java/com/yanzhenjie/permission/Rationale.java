/** Stand-in for AndPermission's Rationale: explains permissions before they are requested. */
package com.yanzhenjie.permission;

import android.content.Context;

public interface Rationale<T> {

    /** Shows the explanation; the executor then goes on with the request or cancels it. */
    void showRationale(Context context, T data, RequestExecutor executor);
}
