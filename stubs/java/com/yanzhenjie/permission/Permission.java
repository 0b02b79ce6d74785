/** Stand-in for AndPermission's Permission: permission groups and their readable names. */
package com.yanzhenjie.permission;

import android.Manifest;
import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public final class Permission {

    private Permission() {
    }

    public static final class Group {

        public static final String[] CAMERA = {Manifest.permission.CAMERA};
        public static final String[] STORAGE = {Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE};

        private Group() {
        }
    }

    /** One name per group the permissions belong to ("Camera", "Storage"), others by their own name. */
    public static List<String> transformText(Context context, List<String> permissions) {
        List<String> names = new ArrayList<>();
        for (String permission : permissions) {
            // The context goes unused and the names are fixed English words, unlike AndPermission,
            // which takes localized group names from its string resources.
            String name = contains(Group.CAMERA, permission) ? "Camera"
                    : contains(Group.STORAGE, permission) ? "Storage"
                    : permission.substring(permission.lastIndexOf('.') + 1);
            if (!names.contains(name)) {
                names.add(name);
            }
        }
        return names;
    }

    private static boolean contains(String[] group, String permission) {
        for (String member : group) {
            if (member.equals(permission)) {
                return true;
            }
        }
        return false;
    }
}
