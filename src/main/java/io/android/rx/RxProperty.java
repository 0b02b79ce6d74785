package io.android.rx;

import android.databinding.CallbackRegistry;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.subjects.BehaviorSubject;

/**
 * A value that is both an rx Observable (new subscribers get the current value, then every value
 * set) and a data-binding Observable (callbacks run on every set). A null value is kept and
 * reported to the callbacks but not emitted.
 *
 * @param <T> type of the value
 */
public class RxProperty<T> extends Observable<T> implements android.databinding.Observable {

    private static final CallbackRegistry.NotifierCallback<OnPropertyChangedCallback, android.databinding.Observable, Void> NOTIFIER =
            new CallbackRegistry.NotifierCallback<OnPropertyChangedCallback, android.databinding.Observable, Void>() {
                @Override
                public void onNotifyCallback(OnPropertyChangedCallback callback, android.databinding.Observable sender,
                                             int propertyId, Void arg) {
                    callback.onPropertyChanged(sender, propertyId);
                }
            };

    private final BehaviorSubject<T> subject = BehaviorSubject.create();
    private final CallbackRegistry<OnPropertyChangedCallback, android.databinding.Observable, Void> callbacks =
            new CallbackRegistry<>(NOTIFIER);
    private volatile T value;

    public RxProperty() {
    }

    public RxProperty(T value) {
        set(value);
    }

    public T get() {
        return value;
    }

    public void set(T value) {
        this.value = value;
        if (value != null) {
            subject.onNext(value);
        }
        // 0 is BR._all: every binding of this property refreshes
        callbacks.notifyCallbacks(this, 0, null);
    }

    @Override
    protected void subscribeActual(Observer<? super T> observer) {
        subject.subscribe(observer);
    }

    @Override
    public void addOnPropertyChangedCallback(OnPropertyChangedCallback callback) {
        callbacks.add(callback);
    }

    @Override
    public void removeOnPropertyChangedCallback(OnPropertyChangedCallback callback) {
        callbacks.remove(callback);
    }
}
