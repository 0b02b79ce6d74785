/*
 * Tests linking an e-mail to a member who logs in with LINE only. Before each test the LINE app is
 * made installed and the member logs in through it, so the account starts with no e-mail. The
 * happy path sends a code, reads it from the test server's mail, fills in the code and a password
 * twice, and finally proves the link by logging in with the new pair. The other tests check that
 * the form's own checks and the shop's refusals leave no code mailed or no e-mail linked.
 */
package com.evbebex.guliguli.account.bind;

import android.view.View;

import com.evbebex.guliguli.helper.UserSession;
import com.evbebex.guliguli.view.activity.BindEmailActivity;
import com.evbebex.guliguli.view.activity.MineSettingBindAccountActivity;

import org.junit.After;
import org.junit.Before;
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
import static com.evbebex.guliguli.account.bind.Screens.next;
import static com.evbebex.guliguli.account.bind.Screens.root;
import static com.evbebex.guliguli.account.bind.Screens.tap;
import static com.evbebex.guliguli.account.bind.Screens.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

/**
 * Linking an e-mail to a member who logs in with LINE: the address is checked and mailed a code,
 * then the code and a password link it; the form's rules and the shop's refusals keep it unlinked.
 */
@RunWith(RobolectricTestRunner.class)
public class BindEmailJobTest {

    /**
     * Runs before every test, so each one starts as a LINE-only member without an e-mail; the last
     * test relies on this when it expects the e-mail to still be null.
     */
    @Before
    public void logInWithLine() {
        Screens.install("jp.naver.line.android");
        Screens.logInWithLine();
    }

    @After
    public void logOut() {
        UserSession.getInstance().logout();
    }

    @Test
    public void linksAnEmailFromTheLinkedAccounts() {
        MineSettingBindAccountActivity accounts = Robolectric.buildActivity(MineSettingBindAccountActivity.class,
                MineSettingBindAccountActivity.newIntent(RuntimeEnvironment.getApplication())).setup().get();
        // For this member the "Link email" entry opens BindEmailActivity; with an e-mail on the
        // account, EditEmailJobTest shows the same label opening EditEmailActivity.
        tap(root(accounts), "Link email");
        BindEmailActivity bind = next(accounts, BindEmailActivity.class);
        View form = root(bind);
        type(form, "Please enter your email", "new@example.com");
        tap(form, "Send code");
        // lastMailCode stays null until the server has mailed a code, so the test waits and then
        // types that same code.
        idleUntil(() -> server.lastMailCode("new@example.com") != null);
        type(form, "Please enter the verification code", server.lastMailCode("new@example.com"));
        type(form, "Please enter the password", "new1234");
        type(form, "Please enter the password again", "new1234");
        tap(form, "Link");

        // A finishing activity marks success; on failure it stays open.
        idleUntil(bind::isFinishing);
        assertEquals("Linked", ShadowToast.getTextOfLatestToast());
        // The accounts screen updates to show the new address.
        idleUntil(() -> texts(root(accounts)).contains("new@example.com|"));
        // Logging out and in with the new address and password is the final check that the address
        // now works as a login.
        UserSession.getInstance().logout();
        logIn("new@example.com", "new1234");
    }

    @Test
    public void theFormRefusesAMissingOrMalformedEmailAndPasswordsThatDiffer() {
        BindEmailActivity bind = open();
        View form = root(bind);
        // With the form empty, the missing e-mail is reported first.
        tap(form, "Link");
        assertEquals("Please enter your email", ShadowToast.getTextOfLatestToast());

        type(form, "Please enter your email", "new@example");
        // The address is checked for format on "Send code" before any request, so no code is
        // mailed.
        tap(form, "Send code");
        assertEquals("Please enter a valid email", ShadowToast.getTextOfLatestToast());

        type(form, "Please enter your email", "new@example.com");
        type(form, "Please enter the verification code", "123456");
        // "123456" has the right length but no letter, so it fails the rule; "new1234" has both
        // letters and digits.
        type(form, "Please enter the password", "123456");
        tap(form, "Link");
        assertEquals("Password must be 6–20 characters with both letters and digits", ShadowToast.getTextOfLatestToast());
        type(form, "Please enter the password", "new1234");
        type(form, "Please enter the password again", "new4321");
        tap(form, "Link");
        assertEquals("The two passwords do not match", ShadowToast.getTextOfLatestToast());
        // Every step above was refused on the device, so the server never mailed a code.
        assertNull(server.lastMailCode("new@example.com"));
        assertFalse(bind.isFinishing());
    }

    @Test
    public void theShopRefusesATakenEmailAndAWrongCode() {
        BindEmailActivity bind = open();
        View form = root(bind);
        type(form, "Please enter your email", "hana@example.com");
        tap(form, "Send code");
        // The shop's refusal arrives asynchronously as a toast with the "error：" prefix, and no
        // code is mailed to a taken address.
        idleUntil(() -> "error：The email has already been taken.".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(server.lastMailCode("hana@example.com"));

        type(form, "Please enter your email", "new@example.com");
        tap(form, "Send code");
        idleUntil(() -> server.lastMailCode("new@example.com") != null);
        // Picks a code certain to differ from the mailed one: "111111" if the mailed code is
        // "000000", otherwise "000000".
        type(form, "Please enter the verification code", "000000".equals(server.lastMailCode("new@example.com")) ? "111111" : "000000");
        type(form, "Please enter the password", "new1234");
        type(form, "Please enter the password again", "new1234");
        tap(form, "Link");
        idleUntil(() -> "error：The verification code is wrong or has expired.".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(bind.isFinishing());
        // After the refusal the session's member still has no e-mail.
        assertNull(UserSession.getInstance().getUser().getEmail());
    }

    private static BindEmailActivity open() {
        // Opens the form directly with its own intent, skipping the accounts screen.
        return Robolectric.buildActivity(BindEmailActivity.class,
                BindEmailActivity.newIntent(RuntimeEnvironment.getApplication())).setup().get();
    }
}
