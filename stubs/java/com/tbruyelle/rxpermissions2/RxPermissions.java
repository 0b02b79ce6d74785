/**
 * Stand-in for RxPermissions: request(permissions) emits once whether all of them are granted,
 * asking the user (through RxPermissionsFragment) only for those not granted yet. Subscribe on
 * the main thread.
 */
package com.tbruyelle.rxpermissions2;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.v4.content.ContextCompat;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

public class RxPermissions {

    private final Activity activity;

    public RxPermissions(Activity activity) {
        this.activity = activity;
    }

    public Observable<Boolean> request(final String... permissions) {
        return Observable.create(emitter -> {
            List<String> missing = missing(permissions);
            // Before Android 6.0 this answers from the platform's permission check without asking;
            // RxPermissions itself counts every permission as granted on those versions.
            if (missing.isEmpty() || Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                emitter.onNext(missing.isEmpty());
                emitter.onComplete();
                return;
            }
            RxPermissionsFragment.request(activity, missing.toArray(new String[0]), () -> {
                emitter.onNext(missing(permissions).isEmpty());
                emitter.onComplete();
            });
        });
    }

    private boolean isGranted(String permission) {
        return ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED;
    }

    private List<String> missing(String... permissions) {
        List<String> missing = new ArrayList<>();
        for (String permission : permissions) {
            if (!isGranted(permission)) {
                missing.add(permission);
            }
        }
        return missing;
    }
}
