package io.android.rx;

import android.app.Activity;
import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.android.schedulers.AndroidSchedulers;

/**
 * Starts an activity for its result and emits that result once, then completes.
 * <p>
 * The activity is started on subscribe, from a headless fragment added to the given activity, so
 * the result comes back without the activity forwarding onActivityResult.
 * </p>
 */
public final class RxActivityResult {

    private static final int DEFAULT_REQUEST_CODE = 0;

    private RxActivityResult() {
        throw new AssertionError();
    }

    public static Observable<ActivityResult> startIntent(Activity activity, Intent intent) {
        return startIntent(activity, intent, DEFAULT_REQUEST_CODE);
    }

    public static Observable<ActivityResult> startIntent(Activity activity, Intent intent, int requestCode) {
        return Observable.<ActivityResult>create(emitter -> {
            ResultFragment fragment = new ResultFragment();
            fragment.intent = intent;
            fragment.requestCode = requestCode;
            fragment.emitter = emitter;
            activity.getFragmentManager().beginTransaction().add(fragment, null).commitAllowingStateLoss();
        }).subscribeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Retained, so a configuration change keeps the emitter; removes itself once the result is in.
     */
    public static class ResultFragment extends Fragment {

        private Intent intent;
        private int requestCode;
        private ObservableEmitter<ActivityResult> emitter;

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            setRetainInstance(true);
            if (intent != null) {
                startActivityForResult(intent, requestCode);
            }
        }

        @Override
        public void onActivityResult(int requestCode, int resultCode, Intent data) {
            if (emitter != null) {
                emitter.onNext(new ActivityResult(requestCode, resultCode, data));
                emitter.onComplete();
            }
            getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
        }
    }
}
