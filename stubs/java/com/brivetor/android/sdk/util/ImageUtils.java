/**
 * Stand-in for the payment SDK's ImageUtils: the SDK's images are not here, so each call gives a
 * plain placeholder, one solid square: black for a named icon (the form fades it), the theme blue
 * for the SDK's logo and grey for a payment method's logo.
 */
package com.brivetor.android.sdk.util;

import android.content.Context;
import android.graphics.Bitmap;

public final class ImageUtils {

    private ImageUtils() {
    }

    public static Bitmap getImage(Context context, String name) {
        return square(0xFF000000);
    }

    public static Bitmap getLogo(Context context) {
        return square(0xFF3F51B5);
    }

    public static Bitmap getPmLogo(Context context, String pmId) {
        return square(0xFF9E9E9E);
    }

    private static Bitmap square(int color) {
        Bitmap bitmap = Bitmap.createBitmap(48, 48, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        return bitmap;
    }
}
