/*
 * Tests the linked-accounts screen, where social logins are linked and unlinked. Each test makes
 * the needed app packages installed before any screen is built, logs in, and reads a row's state
 * from whether its "Link" control is visible. Linking goes through the answer helpers in Screens,
 * which stand in for the other app's reply. Unlinking needs the OK of a confirmation dialog. A
 * member with no e-mail and a single login is refused until a second login is linked. UserSession
 * is a shared singleton, so every test logs out afterwards.
 */
package com.evbebex.guliguli.account.bind;

import android.app.Application;
import android.view.View;
import android.view.ViewGroup;

import com.evbebex.guliguli.R;
import com.evbebex.guliguli.helper.UserSession;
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

import static com.evbebex.guliguli.TestAppContext.idleUntil;
import static com.evbebex.guliguli.TestAppContext.logIn;
import static com.evbebex.guliguli.account.bind.Screens.answerFacebook;
import static com.evbebex.guliguli.account.bind.Screens.answerLine;
import static com.evbebex.guliguli.account.bind.Screens.answerWeChat;
import static com.evbebex.guliguli.account.bind.Screens.find;
import static com.evbebex.guliguli.account.bind.Screens.install;
import static com.evbebex.guliguli.account.bind.Screens.next;
import static com.evbebex.guliguli.account.bind.Screens.root;
import static com.evbebex.guliguli.account.bind.Screens.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * Linked accounts: each social login links through its app's answer and unlinks after the
 * confirmation; a member without an e-mail keeps the last login linked.
 */
@RunWith(RobolectricTestRunner.class)
public class BindAccountJobTest {

    /**
     * Robolectric's application context, used by open() to build the screen's intent.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * UserSession.getInstance() is shared by all tests, so the session is cleared after each one
     * to keep the next test from starting logged in.
     */
    @After
    public void logOut() {
        UserSession.getInstance().logout();
    }

    @Test
    public void linksLineFromTheSettingsAndUnlinksItAfterConfirming() {
        install("jp.naver.line.android");
        logIn("demo@example.com", "demo1234");
        // Starts at the settings screen and reaches the linked accounts by tapping, as a member
        // would.
        MineSettingActivity settings = Robolectric.buildActivity(MineSettingActivity.class,
                FromMine.open(R.string.str_setting)).setup().get();
        tap(root(settings), "Linked accounts");
        MineSettingBindAccountActivity accounts = next(settings, MineSettingBindAccountActivity.class);
        View screen = root(accounts);
        // Waiting for both the address and an unlinked LINE row means the account data has loaded
        // and LINE starts out unlinked.
        idleUntil(() -> find(screen, "demo@example.com").isShown() && linkShown(screen, "LINE"));

        tap(screen, "LINE");
        // answerLine gives the activity the reply the LINE app would send back.
        answerLine(accounts);
        // A row hides "Link" once it is linked, so this waits for the link to land.
        idleUntil(() -> !linkShown(screen, "LINE"));
        assertEquals("Linked", ShadowToast.getTextOfLatestToast());
        // A linked row shows the profile's name.
        assertTrue(find(screen, "Guliguli").isShown());

        // Tapping a linked row asks for confirmation instead of unlinking at once; OK in the
        // latest dialog confirms.
        tap(screen, "LINE");
        tap(root(ShadowDialog.getLatestDialog()), "OK");
        idleUntil(() -> linkShown(screen, "LINE"));
        assertEquals("Unlinked", ShadowToast.getTextOfLatestToast());
        // After the unlink the confirmation dialog has closed.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void facebookAndWeChatLinkTheProfilesTheirAnswersName() throws Exception {
        install("com.tencent.mm");
        logIn("demo@example.com", "demo1234");
        MineSettingBindAccountActivity accounts = open();
        View screen = root(accounts);
        idleUntil(() -> linkShown(screen, "Facebook") && linkShown(screen, "WeChat"));

        tap(screen, "Facebook");
        // The strings passed to the answer helpers come back as the profile names shown, as in
        // "Facebook T1" and "WeChat C1".
        answerFacebook(accounts, "T1");
        idleUntil(() -> !linkShown(screen, "Facebook"));
        assertTrue(find(screen, "Facebook T1").isShown());

        tap(screen, "WeChat");
        answerWeChat("C1");
        idleUntil(() -> !linkShown(screen, "WeChat"));
        assertTrue(find(screen, "WeChat C1").isShown());
    }

    @Test
    public void aMemberWithoutEmailUnlinksTheLastLoginOnlyOnceAnotherIsLinked() {
        install("jp.naver.line.android");
        install("com.tencent.mm");
        // Logged in through LINE only, the member has no e-mail, so LINE starts linked and is the
        // last login.
        Screens.logInWithLine();
        MineSettingBindAccountActivity accounts = open();
        View screen = root(accounts);
        idleUntil(() -> !linkShown(screen, "LINE"));

        tap(screen, "LINE");
        // The dialog's root is kept and tapped again after the second tap on LINE.
        View dialog = root(ShadowDialog.getLatestDialog());
        tap(dialog, "OK");
        // With no e-mail and no other login, OK is refused with this toast; Cancel then closes the
        // dialog.
        assertEquals("Link an email before unlinking your last login account", ShadowToast.getTextOfLatestToast());
        tap(dialog, "Cancel");
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        // Linking WeChat gives a second login, after which the same unlink goes through.
        tap(screen, "WeChat");
        answerWeChat("C2");
        idleUntil(() -> !linkShown(screen, "WeChat"));
        tap(screen, "LINE");
        tap(dialog, "OK");
        idleUntil(() -> linkShown(screen, "LINE"));
        assertEquals("Unlinked", ShadowToast.getTextOfLatestToast());
    }

    private MineSettingBindAccountActivity open() {
        // Builds the linked-accounts screen directly, skipping the settings screen.
        return Robolectric.buildActivity(MineSettingBindAccountActivity.class,
                MineSettingBindAccountActivity.newIntent(app)).setup().get();
    }

    /** Whether the row of this account offers "Link", i.e. shows it as not linked. */
    private static boolean linkShown(View screen, String account) {
        // The account's label and its "Link" control must share a parent; only VISIBLE counts, so
        // INVISIBLE or GONE read as linked.
        return find((ViewGroup) find(screen, account).getParent(), "Link").getVisibility() == View.VISIBLE;
    }
}
