/*
 * Static helpers built on the context saved by init: string settings in one private preferences
 * file, and directories for WebView data and images. Each method reads appContext, so calling any
 * of them before init throws a NullPointerException.
 */
package io.android.library;

import android.content.Context;
import android.content.SharedPreferences;

import java.io.File;

/**
 * App-wide settings kept in SharedPreferences, and the folders the app stores files in.
 * <p>
 * Call {@link #init(Context)} when the application is created.
 * </p>
 */
public final class Config {

    private static final String PREFERENCES_NAME = "config";

    private static Context appContext;

    private Config() {
        throw new AssertionError();
    }

    public static void init(Context context) {
        // Keeps the application context rather than the one passed in, so this static field does
        // not hold an activity.
        appContext = context.getApplicationContext();
    }

    public static SharedPreferences getSharedPreferences() {
        return appContext.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
    }

    public static void putString(String key, String value) {
        // apply() writes to disk in the background, but getString sees the new value at once.
        getSharedPreferences().edit().putString(key, value).apply();
    }

    /**
     * @return 保存的值，未保存时为 ""
     */
    public static String getString(String key) {
        return getSharedPreferences().getString(key, "");
    }

    /**
     * WebView 缓存目录
     */
    public static File getDataPath() {
        return appContext.getDir("data", Context.MODE_PRIVATE);
    }

    /**
     * 拍照、选图保存的目录
     */
    public static File getImagePath() {
        return directory(new File(appContext.getFilesDir(), "images"));
    }

    /**
     * 裁剪等临时图片的目录
     */
    public static File getImageCachePath() {
        return directory(new File(appContext.getCacheDir(), "images"));
    }

    /**
     * mkdirs also creates any missing parent folders; the same File comes back whether it existed
     * or was just created.
     */
    private static File directory(File dir) {
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }
}
