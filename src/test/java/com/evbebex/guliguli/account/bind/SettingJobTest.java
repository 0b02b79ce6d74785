/*
 * Drives the settings screen the way a member does and checks which screen each tap opens, by
 * reading the Intents the taps start. One test logs in through the test server, reaches settings
 * from the main screen's Me tab, then walks the rows one after another, taking each started Intent
 * off the list. The other test sets a session directly with an empty user. UserSession is a shared
 * singleton, so every test ends by logging out.
 */
package com.evbebex.guliguli.account.bind;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.evbebex.guliguli.entity.UserEntity;
import com.evbebex.guliguli.helper.UserSession;
import com.evbebex.guliguli.view.activity.ApkInfoActivity;
import com.evbebex.guliguli.view.activity.CommonWebViewActivity;
import com.evbebex.guliguli.view.activity.EditPasswordActivity;
import com.evbebex.guliguli.view.activity.FeedbackActivity;
import com.evbebex.guliguli.view.activity.MainActivity;
import com.evbebex.guliguli.view.activity.MineSettingActivity;
import com.evbebex.guliguli.view.activity.MineSettingBindAccountActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import io.android.library.Config;

import static com.evbebex.guliguli.TestAppContext.idleUntil;
import static com.evbebex.guliguli.TestAppContext.logIn;
import static com.evbebex.guliguli.TestAppContext.server;
import static com.evbebex.guliguli.TestAppContext.texts;
import static com.evbebex.guliguli.ui.account.Screen.next;
import static com.evbebex.guliguli.ui.account.Screen.root;
import static com.evbebex.guliguli.ui.account.Screen.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Settings, opened from the Mine tab: each row opens its screen, customer service is dialled after
 * a confirmation and logging out clears the session and returns to the main screen. A member
 * without an e-mail is told to link one before changing the password.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingJobTest {

    /**
     * Runs after every test, so a session left by one test cannot carry into the next through the
     * UserSession singleton.
     */
    @After
    public void logOut() {
        UserSession.getInstance().logout();
    }

    @Test
    public void eachRowOpensItsScreenAndLogOutEndsTheSession() {
        logIn("demo@example.com", "demo1234");
        MineSettingActivity settings = fromMineTab();
        View screen = root(settings);
        // The customer-service number shows only once the settings data has loaded. Waiting for it
        // keeps the taps below off a half-filled screen, and it is also the number the dial Intent
        // must carry.
        idleUntil(() -> texts(screen).contains("0120-000-000"));

        // Each assertOpens call takes one Intent off the started list, so the rows must be checked
        // in this order, with nothing else started in between.
        assertOpens(settings, "Change password", EditPasswordActivity.class);
        assertOpens(settings, "Linked accounts", MineSettingBindAccountActivity.class);
        assertOpens(settings, "Feedback", FeedbackActivity.class);
        assertOpens(settings, "Build info", ApkInfoActivity.class);
        Intent about = assertOpens(settings, "About us", CommonWebViewActivity.class);
        // The About row passes the page's address in the data extra, built on the test server's
        // URL.
        assertEquals(server.url() + "page/about", about.getStringExtra("data"));

        tap(screen, "Customer service");
        // Customer service dials only after the dialog's positive button is pressed, so the dial
        // Intent is read after confirm.
        confirm();
        Intent dial = shadowOf(settings).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:0120-000-000", dial.getDataString());

        tap(screen, "Log out");
        confirm();
        assertFalse(UserSession.getInstance().isLoggedIn());
        // Logging out also empties the stored user entry, not just the in-memory session.
        assertEquals("", Config.getString("config_user"));
        assertEquals("You have logged out", ShadowToast.getTextOfLatestToast());
        // A null row skips the tap: logging out already started the main screen, so only the next
        // started Intent is checked.
        assertOpens(settings, null, MainActivity.class);
        assertTrue(settings.isFinishing());
    }

    @Test
    public void changingThePasswordNeedsALinkedEmail() {
        // A member who signed in with a social account and linked no e-mail.
        UserSession.getInstance().setApiToken("token").setUser(new UserEntity());
        // No server login takes place here; the session holds only a token and a freshly built
        // UserEntity.
        MineSettingActivity settings = Robolectric.buildActivity(MineSettingActivity.class,
                MineSettingActivity.newIntent(RuntimeEnvironment.getApplication())).setup().get();
        // The screen refuses with a toast instead of opening the password screen, so the started
        // list stays empty.
        tap(root(settings), "Change password");
        assertEquals("Please link an email first", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(settings).getNextStartedActivity());
    }

    /** The main screen's Mine tab, then its "Settings". */
    private static MineSettingActivity fromMineTab() {
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        tap(root(main), "Me");
        // The Me tab shows the member's e-mail once the profile has loaded, and Settings is tapped
        // only after that.
        idleUntil(() -> texts(root(main)).contains("demo@example.com"));
        tap(root(main), "Settings");
        return next(main, MineSettingActivity.class);
    }

    /**
     * Taps the row when one is given, then takes the next started Intent off the activity's list
     * and checks the class it names. It returns the Intent so callers can check its extras.
     */
    private static Intent assertOpens(Activity from, String row, Class<? extends Activity> screen) {
        if (row != null) tap(root(from), row);
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /**
     * Presses the positive button of the dialog shown last. That dialog must be a MaterialDialog,
     * or the cast fails.
     */
    private static void confirm() {
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
    }
}
