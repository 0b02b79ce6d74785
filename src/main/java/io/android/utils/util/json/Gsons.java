package io.android.utils.util.json;

import com.google.gson.Gson;

import io.android.utils.bean.Globals;

/**
 * The one Gson of the app, shared with the Retrofit converter.
 */
public final class Gsons {

    private static final Gson GSON = new Gson();

    private Gsons() {
        throw new Error(Globals.ERROR_MSG_UTILS_CONSTRUCTOR);
    }

    public static Gson getGson() {
        return GSON;
    }

    public static String toJson(Object object) {
        return GSON.toJson(object);
    }

    /**
     * Null for a null or empty json.
     */
    public static <T> T fromJson(String json, Class<T> cls) {
        return GSON.fromJson(json, cls);
    }
}
