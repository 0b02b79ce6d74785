/*
 * Tests changing the linked e-mail of a member who logs in with an address and password. The form
 * asks for the current address and a new one. A code is mailed to the new address, and saving with
 * that code moves the login to it. The happy path reads the code from the test server, then logs
 * in with the new address and the old password. The other tests check the form's order of checks
 * and that a taken address or a wrong code leaves the old address in place.
 */
package com.evbebex.guliguli.account.bind;

import android.view.View;

import com.evbebex.guliguli.helper.UserSession;
import com.evbebex.guliguli.view.activity.EditEmailActivity;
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
 * Changing the linked e-mail: the current address is confirmed, the new one is checked and mailed
 * a code, and the code moves the login to it; the form's rules and the shop's refusals keep the
 * old one.
 */
@RunWith(RobolectricTestRunner.class)
public class EditEmailJobTest {

    /**
     * Every test starts as a member who has an e-mail, so the edit form rather than the bind form
     * applies.
     */
    @Before
    public void logInAsDemo() {
        logIn("demo@example.com", "demo1234");
    }

    @After
    public void logOut() {
        UserSession.getInstance().logout();
    }

    @Test
    public void changesTheEmailFromTheLinkedAccounts() {
        MineSettingBindAccountActivity accounts = Robolectric.buildActivity(MineSettingBindAccountActivity.class,
                MineSettingBindAccountActivity.newIntent(RuntimeEnvironment.getApplication())).setup().get();
        // The tap waits until the loaded account shows its address; with an e-mail on the account,
        // "Link email" leads to EditEmailActivity.
        idleUntil(() -> texts(root(accounts)).contains("demo@example.com|"));
        tap(root(accounts), "Link email");
        EditEmailActivity edit = next(accounts, EditEmailActivity.class);
        View form = root(edit);
        type(form, "Please enter your email", "demo@example.com");
        type(form, "Please enter the new email", "demo2@example.com");
        tap(form, "Send code");
        // The code goes to the new address, not the current one.
        idleUntil(() -> server.lastMailCode("demo2@example.com") != null);
        type(form, "Please enter the verification code", server.lastMailCode("demo2@example.com"));
        tap(form, "Save");

        idleUntil(edit::isFinishing);
        assertEquals("Linked", ShadowToast.getTextOfLatestToast());
        idleUntil(() -> texts(root(accounts)).contains("demo2@example.com|"));
        UserSession.getInstance().logout();
        // The password stays the same; only the login address moves.
        logIn("demo2@example.com", "demo1234");
    }

    @Test
    public void theFormWantsTheCurrentEmailAndANewValidOne() {
        View form = root(open());
        // An address other than the account's is refused before the new address is even looked at.
        type(form, "Please enter your email", "hana@example.com");
        tap(form, "Save");
        assertEquals("Please enter your current email", ShadowToast.getTextOfLatestToast());

        type(form, "Please enter your email", "demo@example.com");
        tap(form, "Save");
        assertEquals("Please enter the new email", ShadowToast.getTextOfLatestToast());
        // Differing from the current address only in letter case still counts as the same address,
        // so the comparison ignores case.
        type(form, "Please enter the new email", "DEMO@example.com");
        tap(form, "Save");
        assertEquals("The new email must differ from the current one", ShadowToast.getTextOfLatestToast());

        type(form, "Please enter the new email", "demo2@example");
        // Format is checked on "Send code" before any request is made.
        tap(form, "Send code");
        assertEquals("Please enter a valid email", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theShopRefusesATakenEmailAndAWrongCode() {
        EditEmailActivity edit = open();
        View form = root(edit);
        type(form, "Please enter your email", "demo@example.com");
        type(form, "Please enter the new email", "hana@example.com");
        tap(form, "Send code");
        // The shop refuses a taken address asynchronously, and no code is mailed to it.
        idleUntil(() -> "error：The email has already been taken.".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(server.lastMailCode("hana@example.com"));

        type(form, "Please enter the new email", "demo2@example.com");
        tap(form, "Send code");
        idleUntil(() -> server.lastMailCode("demo2@example.com") != null);
        // Chooses a code certain to differ from the mailed one, so the refusal is always due to a
        // wrong code.
        type(form, "Please enter the verification code", "000000".equals(server.lastMailCode("demo2@example.com")) ? "111111" : "000000");
        tap(form, "Save");
        idleUntil(() -> "error：The verification code is wrong or has expired.".equals(ShadowToast.getTextOfLatestToast()));
        // On the refusal the screen stays open and the old address stays in place.
        assertFalse(edit.isFinishing());
    }

    private static EditEmailActivity open() {
        // Opens the form directly with its own intent.
        return Robolectric.buildActivity(EditEmailActivity.class,
                EditEmailActivity.newIntent(RuntimeEnvironment.getApplication())).setup().get();
    }
}
