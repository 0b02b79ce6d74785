/*
 * Relays the seven Activity lifecycle callbacks to whatever delegate was last passed to
 * setDelegate. The target can therefore change at runtime without registering a different
 * callbacks object with the Application.
 */
package io.android.library.core.event.extend;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

/**
 * 将 Activity 生命周期回调转发给可选的 delegate，未设置 delegate 时不做任何处理
 */
public class ActivityLifecycleAdapter implements Application.ActivityLifecycleCallbacks {

    /**
     * Not volatile, so a value set from another thread is not guaranteed to be seen by the
     * lifecycle callbacks, which Android delivers on the main thread.
     */
    private Application.ActivityLifecycleCallbacks delegate;

    @Override
    public void onActivityCreated(Activity activity, Bundle bundle) {

        // The null check runs on each call, so a delegate set between two callbacks takes effect
        // from the next one.
        if (delegate != null) {
            delegate.onActivityCreated(activity, bundle);
        }
    }

    @Override
    public void onActivityDestroyed(Activity activity) {

        if (delegate != null) {
            delegate.onActivityDestroyed(activity);
        }
    }

    @Override
    public void onActivityPaused(Activity activity) {

        if (delegate != null) {
            delegate.onActivityPaused(activity);
        }
    }

    @Override
    public void onActivityResumed(Activity activity) {

        if (delegate != null) {
            delegate.onActivityResumed(activity);
        }
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {

        if (delegate != null) {
            delegate.onActivitySaveInstanceState(activity, bundle);
        }
    }

    @Override
    public void onActivityStarted(Activity activity) {

        if (delegate != null) {
            delegate.onActivityStarted(activity);
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {

        if (delegate != null) {
            delegate.onActivityStopped(activity);
        }
    }

    /**
     * Replaces the previous delegate outright, and passing null stops all forwarding.
     */
    public void setDelegate(Application.ActivityLifecycleCallbacks callbacks) {
        this.delegate = callbacks;
    }
}
