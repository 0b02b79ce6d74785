package com.evbebex.guliguli.special;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.evbebex.guliguli.Steps;
import com.evbebex.guliguli.TestAppContext;
import com.evbebex.guliguli.view.activity.MainActivity;

import org.robolectric.RuntimeEnvironment;

import java.net.URI;

import shopserver.ShopServer;

import static com.evbebex.guliguli.Steps.row;
import static com.evbebex.guliguli.Steps.shown;
import static com.evbebex.guliguli.Steps.tap;
import static com.evbebex.guliguli.TestAppContext.idleUntil;
import static com.evbebex.guliguli.TestAppContext.views;

/**
 * The main screen, where the product lists start; a tap on a row of a list; and the shop's server
 * going away and coming back on its address.
 */
public final class FromHome {

    private FromHome() {
    }

    public static MainActivity open() {
        return Steps.start(MainActivity.class, MainActivity.newIntent(RuntimeEnvironment.getApplication()));
    }

    /** Taps the text once the main screen shows it; answers the screen that opens. */
    public static <A extends Activity> A tapTo(String text, Class<A> type) {
        MainActivity main = open();
        View root = Steps.root(main);
        idleUntil(() -> shown(root).contains(text + "|"));
        tap(root, text);
        return Steps.next(main, type);
    }

    /** Taps the row at the position: its first view that takes taps. */
    public static void tapRow(RecyclerView list, int position) {
        for (View view : views(row(list, position), View.class)) {
            if (view.hasOnClickListeners()) {
                view.performClick();
                return;
            }
        }
        throw new AssertionError("row " + position + " takes no tap");
    }

    public static void serverDown() {
        TestAppContext.server.stop();
    }

    public static void serverUp() {
        TestAppContext.server = ShopServer.start(URI.create(TestAppContext.server.url()).getPort());
    }
}
