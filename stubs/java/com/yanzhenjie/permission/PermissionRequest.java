/**
 * Stand-in for AndPermission's PermissionRequest. start(): when everything is granted it reports
 * granted; otherwise, if the platform advises explaining some of the missing permissions and a
 * rationale is set, the rationale decides (execute or cancel), else the missing permissions are
 * requested. The outcome is checked afresh: onGranted gets all permissions, onDenied the missing.
 */
package com.yanzhenjie.permission;

import android.app.Activity;
import android.content.Context;
import android.os.Build;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class PermissionRequest implements RequestExecutor {

    private final Context context;
    private final String[] permissions;
    private Rationale<List<String>> rationale;
    private Action<List<String>> granted;
    private Action<List<String>> denied;

    PermissionRequest(Context context, String[] permissions) {
        this.context = context;
        this.permissions = permissions;
    }

    public PermissionRequest rationale(Rationale<List<String>> rationale) {
        this.rationale = rationale;
        return this;
    }

    public PermissionRequest onGranted(Action<List<String>> granted) {
        this.granted = granted;
        return this;
    }

    public PermissionRequest onDenied(Action<List<String>> denied) {
        this.denied = denied;
        return this;
    }

    public void start() {
        List<String> missing = AndPermission.deniedPermissions(context, permissions);
        if (missing.isEmpty()) {
            dispatch();
            return;
        }
        Activity activity = AndPermission.findActivity(context);
        List<String> explain = new ArrayList<>();
        if (activity != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            for (String permission : missing) {
                if (activity.shouldShowRequestPermissionRationale(permission)) {
                    explain.add(permission);
                }
            }
        }
        if (!explain.isEmpty() && rationale != null) {
            rationale.showRationale(context, explain, this);
        } else {
            execute();
        }
    }

    @Override
    public void execute() {
        Activity activity = AndPermission.findActivity(context);
        List<String> missing = AndPermission.deniedPermissions(context, permissions);
        // With no activity behind the context nothing is asked and the current state is reported
        // at once, unlike AndPermission, which requests through an activity of its own from any
        // context.
        if (activity == null || missing.isEmpty()) {
            dispatch();
            return;
        }
        PermissionFragment.requestPermissions(activity, missing.toArray(new String[0]), this::dispatch);
    }

    @Override
    public void cancel() {
        dispatch();
    }

    private void dispatch() {
        List<String> missing = AndPermission.deniedPermissions(context, permissions);
        if (missing.isEmpty()) {
            if (granted != null) {
                granted.onAction(Arrays.asList(permissions));
            }
        } else if (denied != null) {
            denied.onAction(missing);
        }
    }
}
