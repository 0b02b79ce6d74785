/*
 * Lazily creates and caches the API module. On the first getModule call, the subclass's module
 * class and getBaseUrl are passed to ApiManager.create.
 */
package io.android.http.base;

import io.android.http.callback.InitHttpRes;
import io.android.http.core.ApiManager;

public abstract class BaseInternal<M> implements InitHttpRes<M> {

    protected M module;

    @Override
    public M createModule(Class<M> cls) {
        return ApiManager.create(cls, getBaseUrl());
    }

    /**
     * Create module class
     */
    protected abstract Class<M> getModuleClass();

    /**
     * Create baseUrl
     */
    protected String getBaseUrl() {
        // Null by default; subclasses override this to supply a base URL to ApiManager.create.
        return null;
    }

    /**
     * Create api module
     */
    protected M getModule() {
        if (module == null) {
            Class<M> moduleClass = getModuleClass();
            module = createModule(moduleClass);
        }

        return module;
    }
}
