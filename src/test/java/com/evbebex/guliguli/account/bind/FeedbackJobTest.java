/*
 * Robolectric tests fill in the feedback form by its visible hints and button labels, and read
 * each outcome from the latest toast. The first test logs in with an e-mail account and opens the
 * form from the settings screen. It expects the masked address to be shown, and a submission with
 * no contact to finish the screen. The second test logs in through LINE and starts the form
 * directly. It then walks through the contact and feedback checks in order before a valid
 * submission. Logging out after each test keeps the shared UserSession from carrying a member into
 * the next one.
 */
package com.evbebex.guliguli.account.bind;

import android.view.View;
import android.widget.EditText;

import com.evbebex.guliguli.helper.UserSession;
import com.evbebex.guliguli.view.activity.FeedbackActivity;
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
import static com.evbebex.guliguli.TestAppContext.views;
import static com.evbebex.guliguli.account.bind.Screens.find;
import static com.evbebex.guliguli.account.bind.Screens.next;
import static com.evbebex.guliguli.account.bind.Screens.root;
import static com.evbebex.guliguli.account.bind.Screens.tap;
import static com.evbebex.guliguli.account.bind.Screens.type;
import static org.junit.Assert.assertEquals;

/**
 * Feedback: a member with an e-mail sends it without a contact (the e-mail stands in); a member
 * without one must give a valid e-mail or phone number, and the feedback itself.
 */
@RunWith(RobolectricTestRunner.class)
public class FeedbackJobTest {

    @After
    public void logOut() {
        // UserSession is a process-wide singleton, so without this the next test would start
        // already logged in.
        UserSession.getInstance().logout();
    }

    @Test
    public void sendsFeedbackFromTheSettings() {
        logIn("demo@example.com", "demo1234");
        MineSettingActivity settings = Robolectric.buildActivity(MineSettingActivity.class,
                MineSettingActivity.newIntent(RuntimeEnvironment.getApplication())).setup().get();
        tap(root(settings), "Feedback");
        FeedbackActivity feedback = next(settings, FeedbackActivity.class);
        View form = root(feedback);
        // The address is shown masked: the first two letters and the last letter of the local part
        // stay, so "demo" becomes "de****o".
        find(form, "(de****o@example.com)");
        type(form, "Please enter your feedback", "The towels are lovely.");
        tap(form, "Submit");

        // Submitting completes asynchronously, so the toast is read only once the screen has
        // started finishing.
        idleUntil(feedback::isFinishing);
        assertEquals("Submitted", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void withoutAnEmailAValidContactIsNeeded() {
        // LINE is installed first so that the LINE login path can run; it yields a member with no
        // e-mail.
        Screens.install("jp.naver.line.android");
        Screens.logInWithLine();
        FeedbackActivity feedback = Robolectric.buildActivity(FeedbackActivity.class,
                FeedbackActivity.newIntent(RuntimeEnvironment.getApplication())).setup().get();
        View form = root(feedback);
        type(form, "Please enter your feedback", "The towels are lovely.");
        tap(form, "Submit");
        // The feedback is already filled in, so this message comes from the empty contact alone.
        assertEquals("Please enter your contact details", ShadowToast.getTextOfLatestToast());
        // "0312" is neither an e-mail nor a phone number the check accepts, so it fails the format
        // rule rather than the empty rule.
        contact(form).setText("0312");
        tap(form, "Submit");
        assertEquals("Please enter a valid email or phone number", ShadowToast.getTextOfLatestToast());

        // An eleven-digit number passes the contact check, and emptying the feedback then shows
        // that the feedback is checked after the contact.
        contact(form).setText("09012345678");
        type(form, "Please enter your feedback", "");
        tap(form, "Submit");
        assertEquals("Please enter your feedback", ShadowToast.getTextOfLatestToast());
        type(form, "Please enter your feedback", "The towels are lovely.");
        tap(form, "Submit");
        idleUntil(feedback::isFinishing);
        assertEquals("Submitted", ShadowToast.getTextOfLatestToast());
    }

    /** The contact field, below the feedback. */
    private static EditText contact(View form) {
        // Index 1 relies on layout order: the feedback field is the first EditText in the form and
        // the contact field is the second.
        return views(form, EditText.class).get(1);
    }
}
