package com.evbebex.guliguli.ui.account;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import org.robolectric.Robolectric;

import static com.evbebex.guliguli.TestAppContext.views;
import static org.robolectric.Shadows.shadowOf;

/**
 * Taps and types on a screen the way a user does, and opens the screen an activity started.
 */
public final class Screen {

    private Screen() {
    }

    public static View root(Activity activity) {
        return activity.getWindow().getDecorView();
    }

    /** Taps what shows this text: a view that takes taps itself, else the first row around one that does. */
    public static void tap(View root, String text) {
        View found = null;
        for (TextView view : views(root, TextView.class)) {
            if (text.contentEquals(view.getText())) {
                if (view.hasOnClickListeners()) {
                    view.performClick();
                    return;
                }
                if (found == null) found = view;
            }
        }
        if (found == null) throw new AssertionError("nothing shows " + text);
        while (!found.hasOnClickListeners()) found = (View) found.getParent();
        found.performClick();
    }

    /** Types into the field that shows this hint. */
    public static void type(View root, String hint, String value) {
        for (TextView view : views(root, TextView.class)) {
            if (view.getHint() != null && hint.contentEquals(view.getHint())) {
                view.setText(value);
                return;
            }
        }
        throw new AssertionError("no field for " + hint);
    }

    /** Builds the activity that from started last, from the Intent it started it with. */
    public static <A extends Activity> A next(Activity from, Class<A> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        if (intent == null || !type.getName().equals(intent.getComponent().getClassName())) {
            throw new AssertionError("started " + intent);
        }
        return Robolectric.buildActivity(type, intent).setup().get();
    }
}
