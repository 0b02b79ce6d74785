/*
 * Launches one activity under Robolectric at a fixed screen size and lets the main looper run for
 * a settle time. It then prints the visible view tree and writes a PNG of the window.
 * activityClass and intent turn system properties into the class and Intent to start, and print
 * walks the view hierarchy depth first.
 */
package com.evbebex.guliguli;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.evbebex.guliguli.view.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Starts the app in its host here, Robolectric, the way a device starts it: the launcher activity
 * (or the activity an Intent names), with the app pointed at the shop's stand-in server. Prints
 * what the screen shows and draws it to target/screen.png. Not part of the test run; README.md
 * gives the command and its options (-Dactivity, -Dextras, -Duri).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
public class StartApp {

    @Test
    public void start() throws Exception {
        // setup() drives the activity through create, start and resume and makes it visible, so it
        // is laid out before the looper runs.
        Activity activity = Robolectric.buildActivity(activityClass(), intent()).setup().get();
        // The settle time comes from -Dsettle in milliseconds, 3000 by default. idleUntil fails
        // after 30 seconds, so a settle of 30000 or more ends in its timeout instead of a picture.
        long settle = System.currentTimeMillis() + Long.getLong("settle", 3000L);
        TestAppContext.idleUntil(() -> System.currentTimeMillis() > settle);
        View screen = activity.getWindow().getDecorView();
        System.out.println("== " + activity.getClass().getName() + " ==");
        print(screen, "");
        File png = new File("target/screen.png");
        // The bitmap takes the decor view's laid-out size; a zero width or height here makes
        // createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        // The stream is closed even when compressing fails; the target directory has to exist for
        // the file to open.
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("== drawn to " + png.getAbsolutePath() + " ==");
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends Activity> activityClass() throws ClassNotFoundException {
        String name = System.getProperty("activity", MainActivity.class.getName());
        // A bare class name is looked up in the app's activity package, so
        // -Dactivity=LoginActivity becomes com.evbebex.guliguli.view.activity.LoginActivity.
        if (!name.contains(".")) {
            name = "com.evbebex.guliguli.view.activity." + name;
        }
        // The cast is unchecked, so a class that is not an Activity gets past this line and fails
        // only when Robolectric builds it.
        return (Class<? extends Activity>) Class.forName(name);
    }

    private static Intent intent() throws ClassNotFoundException {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), activityClass());
        // Only the default start, with neither -Dactivity nor -Duri set, is made to look like a
        // tap on the launcher icon.
        if (System.getProperty("activity") == null && System.getProperty("uri") == null) {
            intent.setAction(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        }
        if (System.getProperty("uri") != null) {
            intent.setAction(Intent.ACTION_VIEW).setData(Uri.parse(System.getProperty("uri")));
        }
        // -Dextras holds comma-separated key:value pairs split at the first colon, so
        // productId:42,from:push puts int 42 and string push. An empty property gives one empty
        // entry, which, like an entry with an empty key, has no colon past index 0 and is skipped.
        for (String extra : System.getProperty("extras", "").split(",")) {
            int colon = extra.indexOf(':');
            if (colon > 0) {
                String value = extra.substring(colon + 1);
                // Only an optional minus sign followed by digits becomes an int extra; a value
                // past the int range, such as 9999999999, makes parseInt throw.
                if (value.matches("-?\\d+")) {
                    intent.putExtra(extra.substring(0, colon), Integer.parseInt(value));
                } else {
                    intent.putExtra(extra.substring(0, colon), value);
                }
            }
        }
        return intent;
    }

    /**
     * The shown views as an indented outline: texts in quotes, images as [image].
     */
    private static void print(View view, String indent) {
        // Returning here also drops the whole subtree, so children of a hidden or unlaid-out group
        // are never printed.
        if (view.getVisibility() != View.VISIBLE || view.getWidth() == 0 || view.getHeight() == 0) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(indent + "\"" + ((TextView) view).getText() + "\"");
        } else if (view instanceof ImageView && ((ImageView) view).getDrawable() != null) {
            System.out.println(indent + "[image]");
        }
        // Each level of children is indented two more spaces than its parent.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), indent + "  ");
            }
        }
    }
}
