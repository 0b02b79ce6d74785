package io.android.rx.bus;

import io.android.rx.RxHelper;
import io.android.utils.util.Strings;
import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

/**
 * Tagged events between screens. Only subscribers present when an event is sent receive it.
 */
public final class RxBus {

    private static final RxBus DEFAULT = new RxBus();

    private final Subject<Event> bus = PublishSubject.<Event>create().toSerialized();

    private RxBus() {
    }

    public static RxBus getDefault() {
        return DEFAULT;
    }

    /**
     * Posts event under tag.
     */
    public void send(Object event, String tag) {
        bus.onNext(new Event(event, tag));
    }

    /**
     * Events sent under tag whose payload is a type.
     */
    public <T> Observable<T> receiveEvent(Class<T> type, String tag) {
        return bus.filter(event -> Strings.isEquals(tag, event.tag) && type.isInstance(event.payload))
                .map(event -> type.cast(event.payload));
    }

    public static void dispose(Disposable... disposables) {
        for (Disposable disposable : disposables) {
            RxHelper.safeDispose(disposable);
        }
    }

    private static final class Event {
        final Object payload;
        final String tag;

        Event(Object payload, String tag) {
            this.payload = payload;
            this.tag = tag;
        }
    }
}
