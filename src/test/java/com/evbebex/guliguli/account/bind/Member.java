package com.evbebex.guliguli.account.bind;

import android.widget.EditText;

import io.reactivex.Observable;
import io.reactivex.observers.TestObserver;

import static com.evbebex.guliguli.TestAppContext.idleUntil;

/**
 * Typing key by key, and the member's records read and made through the app's own API classes.
 */
final class Member {

    private Member() {
    }

    /** Types into the field one key at a time, as its text watchers see a user type. */
    static void key(EditText field, String keys) {
        field.requestFocus();
        for (char c : keys.toCharArray()) {
            field.append(String.valueOf(c));
        }
    }

    /** Makes the call and returns its answer once the main looper has handled it. */
    static <T> T call(Observable<T> call) {
        TestObserver<T> observer = call.test();
        idleUntil(observer::isTerminated);
        observer.assertNoErrors();
        return observer.values().get(0);
    }
}
