/*
 * Registers lifecycle callbacks that add each created activity to BaseActivityHelper's stack and
 * remove it when destroyed, so the finish methods can reach every live activity. finishAllActivity
 * passes null as the class to keep; no activity's class equals null, so every activity is
 * finished.
 */
package io.android.utils;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import io.android.library.core.event.extend.ActivityLifecycleAdapter;
import io.android.utils.common.base.BaseActivityHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the running activities on BaseActivityHelper's stack.
 * <p>
 * Call {@link #init(Application)} when the application is created.
 * </p>
 */
public final class AppManager {

    private AppManager() {
        throw new AssertionError();
    }

    public static void init(Application application) {
        application.registerActivityLifecycleCallbacks(new ActivityLifecycleAdapter() {
            @Override
            public void onActivityCreated(Activity activity, Bundle bundle) {
                BaseActivityHelper.getActivityStack().add(activity);
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                BaseActivityHelper.getActivityStack().remove(activity);
            }
        });
    }

    public static void finishAllActivity() {
        finishOtherAllActivity(null);
    }

    /**
     * Finishes every activity whose class is not keep.
     */
    public static void finishOtherAllActivity(Class<? extends Activity> keep) {
        // Copies the stack first because the loop removes from it, so those removals don't disturb
        // the iteration.
        List<Activity> activities = new ArrayList<>(BaseActivityHelper.getActivityStack());
        for (Activity activity : activities) {
            // Compares exact classes, so a subclass of keep is still finished.
            if (activity.getClass() != keep) {
                // Removed before finish, so the later onActivityDestroyed remove finds nothing
                // left to take.
                BaseActivityHelper.getActivityStack().remove(activity);
                activity.finish();
            }
        }
    }
}
