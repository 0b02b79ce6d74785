/**
 * Part of the RxPermissions stand-in: a headless fragment added to the activity to run one
 * permission request, then removed; the callback runs when the answer arrives.
 */
package com.tbruyelle.rxpermissions2;

import android.app.Activity;
import android.app.Fragment;
import android.os.Bundle;

public class RxPermissionsFragment extends Fragment {

    private static final String TAG = "com.tbruyelle.rxpermissions2.RxPermissionsFragment";

    private String[] permissions;
    private Runnable callback;

    static void request(Activity activity, String[] permissions, Runnable callback) {
        RxPermissionsFragment fragment = new RxPermissionsFragment();
        fragment.permissions = permissions;
        fragment.callback = callback;
        activity.getFragmentManager().beginTransaction().add(fragment, TAG).commitAllowingStateLoss();
        activity.getFragmentManager().executePendingTransactions();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (callback == null) {
            // recreated by the system without its request: nothing to answer
            getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            return;
        }
        setRetainInstance(true);
        requestPermissions(permissions, 1);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
        callback.run();
    }
}
