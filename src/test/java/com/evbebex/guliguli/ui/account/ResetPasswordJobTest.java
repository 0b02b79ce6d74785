/*
 * Robolectric tests for resetting a forgotten password. They follow the same path as registration:
 * the first screen checks the address and opens the mailbox screen. The last screen is built with
 * the address in its "data" extra and types the code the test server recorded through
 * server.lastMailCode. A successful save returns to the login screen with FLAG_ACTIVITY_CLEAR_TOP.
 * Checks made by the form, such as matching passwords, fail at once with a toast; refusals from
 * the server arrive later and are awaited with idleUntil.
 */
package com.evbebex.guliguli.ui.account;

import android.app.Application;
import android.content.Intent;
import android.view.View;

import com.evbebex.guliguli.view.activity.LoginActivity;
import com.evbebex.guliguli.view.activity.RegisterSuccessActivity;
import com.evbebex.guliguli.view.activity.ResetPasswordActivity;
import com.evbebex.guliguli.view.activity.ResetSetPasswordActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static com.evbebex.guliguli.TestAppContext.idleUntil;
import static com.evbebex.guliguli.TestAppContext.logIn;
import static com.evbebex.guliguli.TestAppContext.server;
import static com.evbebex.guliguli.TestAppContext.texts;
import static com.evbebex.guliguli.ui.account.Screen.next;
import static com.evbebex.guliguli.ui.account.Screen.root;
import static com.evbebex.guliguli.ui.account.Screen.tap;
import static com.evbebex.guliguli.ui.account.Screen.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Resetting a forgotten password: from the login screen the member's address is checked and a
 * link mailed; the last screen (opened by the mailed link) mails a code, sets the new password with
 * it and returns to the login screen, where the new password logs in. An address no member uses, a
 * wrong code and passwords that differ are refused.
 */
@RunWith(RobolectricTestRunner.class)
public class ResetPasswordJobTest {

    /**
     * Used to build the intents of the screens.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void setsANewPasswordWithTheMailedCode() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, LoginActivity.newIntent(app)).setup().get();
        // "Reset password" on the login screen opens ResetPasswordActivity.
        tap(root(login), "Reset password");
        ResetPasswordActivity reset = next(login, ResetPasswordActivity.class);
        type(root(reset), "Please enter your email", "hana@example.com");
        tap(root(reset), "OK");
        // The mailbox screen starts only after the server accepts the address.
        idleUntil(() -> shadowOf(reset).peekNextStartedActivity() != null);
        RegisterSuccessActivity mailbox = next(reset, RegisterSuccessActivity.class);
        // The member's address appears masked, with its start and end kept.
        assertTrue(texts(root(mailbox)).contains("ha****a@example.com"));
        // The reset code is mailed after the screen opens, so the test waits until the server has
        // recorded it.
        idleUntil(() -> server.lastMailCode("hana@example.com") != null);

        ResetSetPasswordActivity last = Robolectric.buildActivity(ResetSetPasswordActivity.class,
                new Intent(app, ResetSetPasswordActivity.class).putExtra("data", "hana@example.com")).setup().get();
        View screen = root(last);
        // "59s" shows once the resend countdown is running.
        idleUntil(() -> texts(screen).contains("59s"));
        type(screen, "Please enter the verification code", server.lastMailCode("hana@example.com"));
        type(screen, "Please enter the password", "hana5678");
        type(screen, "Please enter the password again", "hana5678");
        tap(screen, "OK");
        // The "Saved" toast comes after the server accepts the code and the new password.
        idleUntil(() -> "Saved".equals(ShadowToast.getTextOfLatestToast()));
        Intent back = shadowOf(last).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), back.getComponent().getClassName());
        // Masking with the flag keeps only its bit, so other flags on the intent do not affect the
        // check.
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP, back.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP);

        // Logs in with the new password through the shared helper, after the save.
        logIn("hana@example.com", "hana5678");
    }

    @Test
    public void refusesAnUnknownAddressAWrongCodeAndADifferentRepeat() {
        ResetPasswordActivity reset = Robolectric.buildActivity(ResetPasswordActivity.class, ResetPasswordActivity.newIntent(app)).setup().get();
        type(root(reset), "Please enter your email", "nobody@example.com");
        tap(root(reset), "OK");
        // An address no member uses is refused by the server.
        idleUntil(() -> "error：No member uses this email.".equals(ShadowToast.getTextOfLatestToast()));
        // After the refusal no screen starts.
        assertNull(shadowOf(reset).getNextStartedActivity());

        ResetSetPasswordActivity last = Robolectric.buildActivity(ResetSetPasswordActivity.class,
                new Intent(app, ResetSetPasswordActivity.class).putExtra("data", "hana@example.com")).setup().get();
        View screen = root(last);
        // Waits until a real code exists, so the refusal below comes from the wrong code.
        idleUntil(() -> server.lastMailCode("hana@example.com") != null);
        type(screen, "Please enter the verification code", "wrong");
        type(screen, "Please enter the password", "hana5678");
        type(screen, "Please enter the password again", "hana5679");
        tap(screen, "OK");
        // Different passwords are caught at once, before the server is asked.
        assertEquals("The two passwords do not match", ShadowToast.getTextOfLatestToast());
        type(screen, "Please enter the password again", "hana5678");
        tap(screen, "OK");
        // With matching passwords, the wrong code reaches the server and is refused.
        idleUntil(() -> "error：The verification code is wrong or has expired.".equals(ShadowToast.getTextOfLatestToast()));
        // A refused save does not go back to the login screen.
        assertNull(shadowOf(last).getNextStartedActivity());
    }
}
