/** Stand-in for AndPermission's RuntimeOption: a permission request or the app's settings screen. */
package com.yanzhenjie.permission;

import android.content.Context;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class RuntimeOption {

    private final Context context;

    RuntimeOption(Context context) {
        this.context = context;
    }

    public PermissionRequest permission(String[]... groups) {
        List<String> permissions = new ArrayList<>();
        for (String[] group : groups) {
            permissions.addAll(Arrays.asList(group));
        }
        return new PermissionRequest(context, permissions.toArray(new String[0]));
    }

    public Setting setting() {
        return new Setting(context);
    }
}
