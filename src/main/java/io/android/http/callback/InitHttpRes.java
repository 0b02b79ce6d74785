package io.android.http.callback;

/**
 * Interface for http, every networking request api, need to implemented
 */
public interface InitHttpRes<T> {

    /**
     * Create and return a Api module
     */
    T createModule(Class<T> cls);

}
