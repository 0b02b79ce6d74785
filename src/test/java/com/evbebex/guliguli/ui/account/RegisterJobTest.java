/*
 * Robolectric tests for registering with an e-mail address. The first screen is reached from the
 * login screen and shows the masked address after the server accepts it. The last screen is built
 * directly with the address in its "data" extra, the way the mailed link opens it. The test server
 * records the code it mails, and server.lastMailCode reads it back, so the tests wait for that
 * code before they type anything. Checks that the form makes itself, such as matching passwords,
 * fail at once with a toast; refusals from the server arrive later and are awaited with idleUntil.
 */
package com.evbebex.guliguli.ui.account;

import android.app.Application;
import android.content.Intent;
import android.view.View;

import com.evbebex.guliguli.helper.UserSession;
import com.evbebex.guliguli.view.activity.CommonWebViewActivity;
import com.evbebex.guliguli.view.activity.LoginActivity;
import com.evbebex.guliguli.view.activity.RegisterActivity;
import com.evbebex.guliguli.view.activity.RegisterSetPasswordActivity;
import com.evbebex.guliguli.view.activity.RegisterSuccessActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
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
 * Registering with an e-mail: from the login screen the address is checked and a link mailed; the
 * last screen (opened by the mailed link) mails a code and registers with it, and links to the
 * user agreement and privacy policy. A taken or malformed address, a wrong code and passwords that
 * differ are refused.
 */
@RunWith(RobolectricTestRunner.class)
public class RegisterJobTest {

    /**
     * Used to build the intents of the screens.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @After
    public void logOut() {
        // Runs after each test, so the account registered here does not stay logged in for later
        // tests.
        UserSession.getInstance().logout();
    }

    @Test
    public void registersWithTheMailedCode() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, LoginActivity.newIntent(app)).setup().get();
        tap(root(login), "Sign up");
        // Tapping "Sign up" on the login screen opens RegisterActivity, which next returns.
        RegisterActivity register = next(login, RegisterActivity.class);
        type(root(register), "Please enter your email", "new.member@example.com");
        tap(root(register), "Sign up");
        // The next screen starts only after the server accepts the address, so the test waits for
        // it.
        idleUntil(() -> shadowOf(register).peekNextStartedActivity() != null);
        RegisterSuccessActivity mailbox = next(register, RegisterSuccessActivity.class);
        // The address appears masked, with its start and end kept.
        assertTrue(texts(root(mailbox)).contains("new.me****r@example.com"));
        // The code mail is sent after the screen opens, so the test waits until the server has
        // recorded a code.
        idleUntil(() -> server.lastMailCode("new.member@example.com") != null);
        tap(root(mailbox), "Resend email");
        idleUntil(() -> "Email sent again".equals(ShadowToast.getTextOfLatestToast()));
        // "Log in" on the mailbox screen goes back to LoginActivity.
        tap(root(mailbox), "Log in");
        assertEquals(LoginActivity.class.getName(), shadowOf(mailbox).getNextStartedActivity().getComponent().getClassName());

        RegisterSetPasswordActivity last = Robolectric.buildActivity(RegisterSetPasswordActivity.class,
                new Intent(app, RegisterSetPasswordActivity.class).putExtra("data", "new.member@example.com")).setup().get();
        View screen = root(last);
        // "59s" shows once the countdown for resending the code is running.
        idleUntil(() -> texts(screen).contains("59s"));
        // The code is read from the test server at the moment it is typed.
        type(screen, "Please enter the verification code", server.lastMailCode("new.member@example.com"));
        type(screen, "Please enter the password", "new12345");
        type(screen, "Please enter the password again", "new12345");
        tap(screen, "Sign up");
        // A successful registration also logs the new member in.
        idleUntil(() -> UserSession.getInstance().isLoggedIn());
        assertEquals("new.member@example.com", UserSession.getInstance().getUser().getEmail());

        tap(screen, "Guliguli User Agreement");
        Intent agreement = shadowOf(last).getNextStartedActivity();
        assertEquals(CommonWebViewActivity.class.getName(), agreement.getComponent().getClassName());
        assertEquals("User agreement", agreement.getStringExtra("title"));
        // The agreement's address is built from the server's base url plus "page/agreement"; the
        // privacy page uses "page/privacy".
        assertEquals(server.url() + "page/agreement", agreement.getStringExtra("data"));
        tap(screen, "Guliguli Privacy Policy");
        assertEquals(server.url() + "page/privacy", shadowOf(last).getNextStartedActivity().getStringExtra("data"));
    }

    @Test
    public void refusesAnAddressThatIsMalformedOrTakenAndAWrongCodeOrRepeat() {
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class, RegisterActivity.newIntent(app)).setup().get();
        tap(root(register), "Sign up");
        // An empty address gets the same toast as a malformed one.
        assertEquals("Please enter a valid email", ShadowToast.getTextOfLatestToast());
        type(root(register), "Please enter your email", "demo@example");
        tap(root(register), "Sign up");
        assertEquals("Please enter a valid email", ShadowToast.getTextOfLatestToast());
        type(root(register), "Please enter your email", "demo@example.com");
        tap(root(register), "Sign up");
        // A taken address is refused by the server, and no next screen starts.
        idleUntil(() -> "error：The email has already been taken.".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(register).getNextStartedActivity());

        RegisterSetPasswordActivity last = Robolectric.buildActivity(RegisterSetPasswordActivity.class,
                new Intent(app, RegisterSetPasswordActivity.class).putExtra("data", "new.member@example.com")).setup().get();
        View screen = root(last);
        // Waits until a real code exists, so the refusal below comes from the wrong code and not
        // from a missing one.
        idleUntil(() -> server.lastMailCode("new.member@example.com") != null);
        type(screen, "Please enter the verification code", "wrong");
        type(screen, "Please enter the password", "new12345");
        type(screen, "Please enter the password again", "new12346");
        tap(screen, "Sign up");
        // Different passwords are caught before anything reaches the server.
        assertEquals("The two passwords do not match", ShadowToast.getTextOfLatestToast());
        type(screen, "Please enter the password again", "new12345");
        tap(screen, "Sign up");
        // With matching passwords, the wrong code reaches the server and is refused there, leaving
        // the guest logged out.
        idleUntil(() -> "error：The verification code is wrong or has expired.".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(UserSession.getInstance().isLoggedIn());
    }
}
