/*
 * Drives the social sign-up screens the way a user does, through the shared Screen helpers and a
 * test server that records mailed codes. Each test opens the profile-completion screen with the
 * same social sign-in, fills the fields by their hints, taps by visible text and waits on the main
 * looper until a countdown, a toast or finishing shows the outcome. Success is judged by the
 * shared UserSession and by which activity was started next. Every test logs out afterwards, so no
 * session carries over to the next test.
 */
package com.evbebex.guliguli.ui.account;

import android.app.Application;
import android.content.Intent;
import android.view.View;

import com.evbebex.guliguli.entity.param.AuthParam;
import com.evbebex.guliguli.helper.UserSession;
import com.evbebex.guliguli.view.activity.BindAccountActivity;
import com.evbebex.guliguli.view.activity.MainActivity;
import com.evbebex.guliguli.view.activity.PerfectInfoActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.parceler.Parcels;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static com.evbebex.guliguli.TestAppContext.idleUntil;
import static com.evbebex.guliguli.TestAppContext.server;
import static com.evbebex.guliguli.TestAppContext.texts;
import static com.evbebex.guliguli.ui.account.Screen.next;
import static com.evbebex.guliguli.ui.account.Screen.root;
import static com.evbebex.guliguli.ui.account.Screen.tap;
import static com.evbebex.guliguli.ui.account.Screen.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * After a social sign-in: completing the sign-up with an e-mail, its mailed code and a password,
 * or linking the sign-in to an existing e-mail account instead; each keeps the session and opens
 * the main screen. A taken address, a wrong code, passwords that differ and a wrong password of
 * the account are refused.
 */
@RunWith(RobolectricTestRunner.class)
public class SocialSignUpJobTest {

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * One social sign-in serves every test; its second value, "Sora", is the nickname the
     * completed sign-up is expected to keep.
     */
    private final AuthParam line = new AuthParam("U42", "Sora", "", "line");

    @After
    public void logOut() {
        // UserSession is a process-wide singleton, so a login left here would make the next test's
        // isLoggedIn checks pass or fail for the wrong reason.
        UserSession.getInstance().logout();
    }

    @Test
    public void completesTheSignUpWithAnEmailAndItsCode() {
        PerfectInfoActivity perfect = open();
        View screen = root(perfect);
        type(screen, "Please enter your email", "sora@example.com");
        tap(screen, "Send code");
        // The countdown text appears only once the code request has succeeded, so waiting for it
        // ensures the server has recorded a code before it is read on the next line.
        idleUntil(() -> texts(screen).contains("59s"));
        // The code is taken from what the test server mailed to this address, not typed by hand,
        // so the step passes only if the request reached the server.
        type(screen, "Please enter the verification code", server.lastMailCode("sora@example.com"));
        type(screen, "Please enter the password", "sora1234");
        type(screen, "Please enter the password again", "sora1234");
        tap(screen, "Save");
        idleUntil(perfect::isFinishing);
        assertEquals("Sora", UserSession.getInstance().getUser().getNickname());
        assertEquals("sora@example.com", UserSession.getInstance().getUser().getEmail());
        assertTrue(UserSession.getInstance().isLoggedIn());
        // The main screen must be the next activity this screen started; getNextStartedActivity
        // returns null if nothing was started, which would fail here with an exception.
        assertEquals(MainActivity.class.getName(), shadowOf(perfect).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void linksTheSignInToAnExistingAccount() {
        PerfectInfoActivity perfect = open();
        tap(root(perfect), "Linked accounts");
        // next fails unless the tap started BindAccountActivity, and builds it from the very
        // Intent the tap used, so the social sign-in travels with it.
        BindAccountActivity bind = next(perfect, BindAccountActivity.class);
        View screen = root(bind);
        type(screen, "Please enter your email", "demo@example.com");
        type(screen, "Please enter the password", "demo1234");
        type(screen, "Please enter the password again", "demo1234");
        tap(screen, "Link");
        idleUntil(bind::isFinishing);
        assertEquals("demo@example.com", UserSession.getInstance().getUser().getEmail());
        assertTrue(UserSession.getInstance().isLoggedIn());
        assertEquals(MainActivity.class.getName(), shadowOf(bind).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void refusesATakenAddressAWrongCodeOrRepeatAndAWrongPassword() {
        PerfectInfoActivity perfect = open();
        View screen = root(perfect);
        type(screen, "Please enter your email", "demo@example.com");
        tap(screen, "Send code");
        idleUntil(() -> "error：The email has already been taken.".equals(ShadowToast.getTextOfLatestToast()));
        // A refused address must not get a code at all, so the server holds none for it.
        assertNull(server.lastMailCode("demo@example.com"));
        type(screen, "Please enter your email", "sora@example.com");
        type(screen, "Please enter the verification code", "wrong");
        type(screen, "Please enter the password", "sora1234");
        // The repeat differs from the password by two swapped digits, so only the match check can
        // stop it.
        type(screen, "Please enter the password again", "sora1243");
        tap(screen, "Save");
        // No idling is needed: the mismatch is caught on the device, before any request is made.
        assertEquals("The two passwords do not match", ShadowToast.getTextOfLatestToast());
        type(screen, "Please enter the password again", "sora1234");
        tap(screen, "Save");
        // Once the passwords agree, the request does go out, and the server refuses the made-up
        // code.
        idleUntil(() -> "error：The verification code is wrong or has expired.".equals(ShadowToast.getTextOfLatestToast()));

        // The link screen is built straight from its newIntent with the same sign-in, so this part
        // does not depend on the earlier screen's state.
        BindAccountActivity bind = Robolectric.buildActivity(BindAccountActivity.class, BindAccountActivity.newIntent(app, line)).setup().get();
        View form = root(bind);
        type(form, "Please enter your email", "demo@example.com");
        type(form, "Please enter the password", "demo4321");
        type(form, "Please enter the password again", "demo4321");
        tap(form, "Link");
        idleUntil(() -> "error：These credentials do not match our records.".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(UserSession.getInstance().isLoggedIn());
        // A refused link leaves the user logged out and keeps the form open for another try.
        assertFalse(bind.isFinishing());
    }

    /**
     * The sign-in is wrapped with Parcels under the "data" extra, the form in which the screen
     * reads it.
     */
    private PerfectInfoActivity open() {
        return Robolectric.buildActivity(PerfectInfoActivity.class,
                new Intent(app, PerfectInfoActivity.class).putExtra("data", Parcels.wrap(line))).setup().get();
    }
}
