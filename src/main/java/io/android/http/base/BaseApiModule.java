package io.android.http.base;

/**
 * Marker interface for Api
 */
public abstract interface BaseApiModule {
}
