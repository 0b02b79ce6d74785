/** Stand-in for AndPermission's Setting: opens the app's settings screen and hears when the user comes back. */
package com.yanzhenjie.permission;

import android.app.Activity;
import android.content.Context;

public class Setting {

    public interface Action {

        void onAction();
    }

    private final Context context;
    private Action comeback;

    Setting(Context context) {
        this.context = context;
    }

    public Setting onComeback(Action comeback) {
        this.comeback = comeback;
        return this;
    }

    public void start() {
        Activity activity = AndPermission.findActivity(context);
        Runnable back = () -> {
            if (comeback != null) {
                comeback.onAction();
            }
        };
        // With no activity behind the context the settings screen is not opened and the comeback
        // runs at once, while AndPermission opens it from any context.
        if (activity == null) {
            back.run();
        } else {
            PermissionFragment.openSettings(activity, back);
        }
    }
}
