package io.android.library.core.image;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.VisibleForTesting;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;

import java.io.File;

/**
 * Provides static access to Glide, returning {@code GlideRequests} for loads.
 */
public final class GlideApp {
    /**
     * Private constructor keeps this class static-only.
     */
    private GlideApp() { }

    @NonNull
    public static Glide get(@NonNull Context context) {
        return Glide.get(context);
    }

    @Nullable
    public static File getPhotoCacheDir(@NonNull Context context) {
        return Glide.getPhotoCacheDir(context);
    }

    @Nullable
    public static File getPhotoCacheDir(@NonNull Context context, @NonNull String cacheName) {
        return Glide.getPhotoCacheDir(context, cacheName);
    }

    @SuppressLint("VisibleForTests")
    @VisibleForTesting
    public static void init(@NonNull Context context, @NonNull GlideBuilder builder) {
        Glide.init(context, builder);
    }

    @Deprecated
    @SuppressLint("VisibleForTests")
    @VisibleForTesting
    public static void init(Glide glide) {
        Glide.init(glide);
    }

    /**
     * Tears down the Glide instance.
     */
    @SuppressLint("VisibleForTests")
    @VisibleForTesting
    public static void tearDown() {
        Glide.tearDown();
    }

    /**
     * Begin a load with Glide that will be tied to the given {@link Activity}.
     *
     * @param activity The activity to use.
     * @return A GlideRequests for the given activity.
     */
    @NonNull
    public static GlideRequests with(@NonNull Activity activity) {
        // The cast throws ClassCastException if the returned object is not a GlideRequests; the
        // same holds for every with overload.
        return (GlideRequests) Glide.with(activity);
    }

    /**
     * Begin a load with Glide that will be tied to the given {@link android.app.Fragment}.
     *
     * @param fragment The fragment to use.
     * @return A GlideRequests for the given fragment.
     */
    @Deprecated
    @NonNull
    public static GlideRequests with(@NonNull Fragment fragment) {
        // Takes platform fragments; support-library fragments resolve to the overload below
        // instead.
        return (GlideRequests) Glide.with(fragment);
    }

    /**
     * Begin a load with Glide for the given context.
     *
     * @param context Any context.
     * @return A GlideRequests for the given context.
     */
    @NonNull
    public static GlideRequests with(@NonNull Context context) {
        return (GlideRequests) Glide.with(context);
    }

    /**
     * Begin a load with Glide that will be tied to the given {@link
     * android.support.v4.app.Fragment}.
     *
     * @param fragment The fragment to use.
     * @return A GlideRequests for the given fragment.
     */
    @NonNull
    public static GlideRequests with(@NonNull android.support.v4.app.Fragment fragment) {
        return (GlideRequests) Glide.with(fragment);
    }

    /**
     * Begin a load with Glide that will be tied to the given {@link FragmentActivity}.
     *
     * @param activity The activity to use.
     * @return A GlideRequests for the given FragmentActivity.
     */
    @NonNull
    public static GlideRequests with(@NonNull FragmentActivity activity) {
        // A FragmentActivity argument selects this overload over the Activity one, because Java
        // picks the more specific parameter type.
        return (GlideRequests) Glide.with(activity);
    }

    /**
     * Begin a load with Glide for the given View.
     *
     * @param view The view to use.
     * @return A GlideRequests for the given view.
     */
    @NonNull
    public static GlideRequests with(@NonNull View view) {
        // The View overload lets callers start a load without holding a reference to the hosting
        // Activity or Fragment.
        return (GlideRequests) Glide.with(view);
    }
}
