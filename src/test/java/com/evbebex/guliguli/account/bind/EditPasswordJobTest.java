/*
 * Tests changing the password in two screens. On the first screen the member confirms the
 * account's e-mail. The second screen mails a code to that address as it opens and takes the code
 * with the new password typed twice. On success it goes back to settings with
 * FLAG_ACTIVITY_CLEAR_TOP, and the new password then logs in. The other tests check that a
 * malformed or foreign address is stopped on the first screen, and that passwords that differ or a
 * wrong code leave the second screen open with nothing started.
 */
package com.evbebex.guliguli.account.bind;

import android.content.Intent;
import android.view.View;

import com.evbebex.guliguli.helper.UserSession;
import com.evbebex.guliguli.view.activity.EditPasswordActivity;
import com.evbebex.guliguli.view.activity.EditSetPasswordActivity;
import com.evbebex.guliguli.view.activity.MineSettingActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static com.evbebex.guliguli.TestAppContext.idleUntil;
import static com.evbebex.guliguli.TestAppContext.logIn;
import static com.evbebex.guliguli.TestAppContext.server;
import static com.evbebex.guliguli.account.bind.Screens.find;
import static com.evbebex.guliguli.account.bind.Screens.next;
import static com.evbebex.guliguli.account.bind.Screens.root;
import static com.evbebex.guliguli.account.bind.Screens.tap;
import static com.evbebex.guliguli.account.bind.Screens.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * Changing the password: the member confirms the account's e-mail, which is mailed a code, then
 * sets a new password with it; another address, passwords that differ and a wrong code change
 * nothing.
 */
@RunWith(RobolectricTestRunner.class)
public class EditPasswordJobTest {

    /**
     * Clears the shared session after each test, since every test logs in itself.
     */
    @After
    public void logOut() {
        UserSession.getInstance().logout();
    }

    @Test
    public void changesThePasswordFromTheSettings() {
        logIn("demo@example.com", "demo1234");
        MineSettingActivity settings = Robolectric.buildActivity(MineSettingActivity.class,
                MineSettingActivity.newIntent(RuntimeEnvironment.getApplication())).setup().get();
        // "Change password" opens the confirmation screen; its OK opens the set-password screen
        // only for the account's own address.
        tap(root(settings), "Change password");
        EditPasswordActivity confirm = next(settings, EditPasswordActivity.class);
        type(root(confirm), "Please enter your email", "demo@example.com");
        tap(root(confirm), "OK");
        // peek leaves the recorded intent in place, so the next call can still take it.
        idleUntil(() -> shadowOf(confirm).peekNextStartedActivity() != null);
        EditSetPasswordActivity change = next(confirm, EditSetPasswordActivity.class);
        View form = root(change);
        // The address shows masked: for "demo" the first two letters and the last one are kept,
        // with four stars between and the domain unchanged.
        assertEquals("de****o@example.com", find(form, "de****o@example.com").getText().toString());
        // The test taps no send button here: the code is mailed once the set-password screen
        // opens.
        idleUntil(() -> server.lastMailCode("demo@example.com") != null);
        type(form, "Please enter the verification code", server.lastMailCode("demo@example.com"));
        type(form, "Please enter the password", "demo5678");
        type(form, "Please enter the password again", "demo5678");
        tap(form, "Save");

        // Success shows "Saved" and starts settings again instead of just finishing.
        idleUntil(() -> shadowOf(change).peekNextStartedActivity() != null);
        assertEquals("Saved", ShadowToast.getTextOfLatestToast());
        Intent back = shadowOf(change).getNextStartedActivity();
        assertEquals(MineSettingActivity.class.getName(), back.getComponent().getClassName());
        // Masking with the one flag checks that CLEAR_TOP is set, whatever other flags the intent
        // has.
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP, back.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP);
        UserSession.getInstance().logout();
        // The new password must now log in.
        logIn("demo@example.com", "demo5678");
    }

    @Test
    public void onlyTheEmailOfTheAccountIsAccepted() {
        logIn("demo@example.com", "demo1234");
        EditPasswordActivity confirm = Robolectric.buildActivity(EditPasswordActivity.class,
                EditPasswordActivity.newIntent(RuntimeEnvironment.getApplication())).setup().get();
        // A malformed address is refused before any comparison with the account's address.
        type(root(confirm), "Please enter your email", "demo@example");
        tap(root(confirm), "OK");
        assertEquals("Please enter a valid email", ShadowToast.getTextOfLatestToast());
        type(root(confirm), "Please enter your email", "hana@example.com");
        tap(root(confirm), "OK");
        assertEquals("Please enter your current email", ShadowToast.getTextOfLatestToast());
        // Neither refusal starts the set-password screen.
        assertNull(shadowOf(confirm).getNextStartedActivity());
    }

    @Test
    public void passwordsThatDifferOrAWrongCodeChangeNothing() {
        logIn("demo@example.com", "demo1234");
        // newIntent takes the address to confirm, so this test skips the first screen.
        EditSetPasswordActivity change = Robolectric.buildActivity(EditSetPasswordActivity.class,
                EditSetPasswordActivity.newIntent(RuntimeEnvironment.getApplication(), "demo@example.com")).setup().get();
        View form = root(change);
        idleUntil(() -> server.lastMailCode("demo@example.com") != null);
        // Chooses a code certain to differ from the mailed one: "111111" when it was "000000",
        // otherwise "000000".
        String wrong = "000000".equals(server.lastMailCode("demo@example.com")) ? "111111" : "000000";
        type(form, "Please enter the verification code", wrong);
        type(form, "Please enter the password", "demo5678");
        type(form, "Please enter the password again", "demo8765");
        tap(form, "Save");
        // The mismatch is caught on the device, with no wait, before the wrong code is ever sent.
        assertEquals("The two passwords do not match", ShadowToast.getTextOfLatestToast());

        type(form, "Please enter the password again", "demo5678");
        tap(form, "Save");
        // With the passwords equal the wrong code reaches the server, which refuses it
        // asynchronously.
        idleUntil(() -> "error：The verification code is wrong or has expired.".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(change).getNextStartedActivity());
        assertFalse(change.isFinishing());
    }
}
