/** Stand-in for AndPermission's Option: what with(context) offers (runtime permissions). */
package com.yanzhenjie.permission;

import android.content.Context;

public class Option {

    private final Context context;

    Option(Context context) {
        this.context = context;
    }

    public RuntimeOption runtime() {
        return new RuntimeOption(context);
    }
}
