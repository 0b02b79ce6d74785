package com.evbebex.guliguli.ui;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.evbebex.guliguli.binding.ReuseViewPagerBinding;
import com.evbebex.guliguli.view.activity.MainActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

import static com.evbebex.guliguli.Steps.find;
import static com.evbebex.guliguli.Steps.shown;
import static com.evbebex.guliguli.TestAppContext.idleUntil;

/**
 * The app's main screen as a user sees it: started the way the launcher starts it, its tab bar,
 * the texts it shows and taps on them. {@link #closeAll()} ends the screens a test opened, so that
 * they stop listening to the app's bus in the tests after it.
 */
public final class MainScreen {

    private static final List<ActivityController<MainActivity>> OPEN = new ArrayList<>();

    public final MainActivity activity;

    private MainScreen(MainActivity activity) {
        this.activity = activity;
    }

    public static MainScreen open() {
        return open(MainActivity.newIntent(RuntimeEnvironment.getApplication()));
    }

    public static MainScreen open(Intent intent) {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, intent).setup();
        OPEN.add(controller);
        idleUntil(() -> true);
        return new MainScreen(controller.get());
    }

    public static void closeAll() {
        for (ActivityController<MainActivity> controller : OPEN) {
            controller.pause().stop().destroy();
        }
        OPEN.clear();
    }

    public View view() {
        return activity.getWindow().getDecorView();
    }

    public View tabBar() {
        return ((ReuseViewPagerBinding) activity.getBinding()).linearContent;
    }

    public ViewPager pager() {
        return ((MainFragment) activity.getViewModel()).getViewPager4();
    }

    /**
     * Taps the tab with the title and returns the page the pager then shows.
     */
    public View tab(String title) {
        tap(tabBar(), title);
        return page(pager().getCurrentItem());
    }

    /**
     * The view of the main pager's page at the position.
     */
    public View page(int position) {
        return page(pager(), position);
    }

    /**
     * The view of a pager's page at the position.
     */
    public static View page(ViewPager pager, int position) {
        for (int i = 0; i < pager.getChildCount(); i++) {
            View child = pager.getChildAt(i);
            if (child.getLeft() == position * pager.getWidth()) {
                return child;
            }
        }
        throw new AssertionError("page " + position + " not shown");
    }

    /**
     * Taps the first shown text (or the nearest parent of it that takes taps) and lets the app
     * answer.
     */
    public static void tap(View root, String text) {
        View target = find(root, text);
        while (!target.hasOnClickListeners()) {
            target = (View) target.getParent();
        }
        target.performClick();
        idleFor(50);
    }

    public static void idleFor(long millis) {
        long end = System.currentTimeMillis() + millis;
        idleUntil(() -> System.currentTimeMillis() > end);
    }
}
