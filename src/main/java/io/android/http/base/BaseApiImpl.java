/*
 * Holds one API module from the subclass's createApiModule, built in the constructor and rebuilt
 * whenever the cached value is null.
 */
package io.android.http.base;

public abstract class BaseApiImpl<T> {

    protected T apiModule;

    protected abstract T createApiModule();

    protected BaseApiImpl() {
        apiModule = createApiModule();
    }

    public T getApiModule() {
        if (apiModule == null) {
            apiModule = createApiModule();
        }
        return apiModule;
    }
}
