/*
 * Opens the About page from settings and checks that the in-app web screen shows its title, loads
 * the server's about page and has JavaScript turned on.
 */
package com.evbebex.guliguli.account.bind;

import android.view.View;
import android.webkit.WebView;

import com.evbebex.guliguli.R;
import com.evbebex.guliguli.view.activity.CommonWebViewActivity;
import com.evbebex.guliguli.view.activity.MineSettingActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static com.evbebex.guliguli.TestAppContext.idleUntil;
import static com.evbebex.guliguli.TestAppContext.logIn;
import static com.evbebex.guliguli.TestAppContext.server;
import static com.evbebex.guliguli.TestAppContext.texts;
import static com.evbebex.guliguli.TestAppContext.views;
import static com.evbebex.guliguli.account.bind.Screens.next;
import static com.evbebex.guliguli.account.bind.Screens.root;
import static com.evbebex.guliguli.account.bind.Screens.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * An in-app web page: the page a screen links to opens under its title, with JavaScript on.
 */
@RunWith(RobolectricTestRunner.class)
public class WebPageJobTest {

    @Test
    public void aboutFromSettingsOpensThePageInApp() {
        logIn("demo@example.com", "demo1234");
        MineSettingActivity settings = Robolectric.buildActivity(MineSettingActivity.class,
                FromMine.open(R.string.str_setting)).setup().get();
        // The customer-service number appears once settings has loaded from the server, and the
        // row is tapped only after that.
        idleUntil(() -> texts(root(settings)).contains("0120-000-000"));
        tap(root(settings), settings.getString(R.string.str_about_us));

        // next checks that About started CommonWebViewActivity and builds it from that Intent, so
        // the title and address come from what settings passed.
        CommonWebViewActivity about = next(settings, CommonWebViewActivity.class);
        View page = root(about);
        // The WebView is added after setup, so the test waits for it.
        idleUntil(() -> !views(page, WebView.class).isEmpty());
        assertTrue(texts(page).contains(about.getString(R.string.str_about_us)));
        WebView web = views(page, WebView.class).get(0);
        assertEquals(server.url() + "page/about", shadowOf(web).getLastLoadedUrl());
        assertTrue(web.getSettings().getJavaScriptEnabled());
    }
}
