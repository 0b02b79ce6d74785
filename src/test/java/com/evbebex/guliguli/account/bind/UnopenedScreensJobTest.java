/*
 * Starts, each by an explicit Intent, screens that the manifest declares but no other screen
 * opens, and checks what each shows and how its form answers taps. start builds each activity and
 * then idles the main looper, so work posted during setup runs before the assertions.
 * assertCountsDown drives the verification-code button through its one-minute countdown on both
 * phone forms.
 */
package com.evbebex.guliguli.account.bind;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.evbebex.guliguli.R;
import com.evbebex.guliguli.view.activity.BindPhoneActivity;
import com.evbebex.guliguli.view.activity.CreditPayActivity;
import com.evbebex.guliguli.view.activity.EditPhoneActivity;
import com.evbebex.guliguli.view.activity.HomeActivity;
import com.evbebex.guliguli.view.activity.MemberLevelActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

import static com.evbebex.guliguli.TestAppContext.idleUntil;
import static com.evbebex.guliguli.TestAppContext.texts;
import static com.evbebex.guliguli.TestAppContext.views;
import static com.evbebex.guliguli.account.bind.Screens.root;
import static com.evbebex.guliguli.account.bind.Screens.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The screens the manifest declares and nothing in the app opens, each started by its Intent.
 */
@RunWith(RobolectricTestRunner.class)
public class UnopenedScreensJobTest {

    @Test
    public void memberLevelShowsTheLevelAndItsPage() {
        MemberLevelActivity level = start(MemberLevelActivity.class);
        View page = root(level);
        idleUntil(() -> !views(page, WebView.class).isEmpty());
        // In the shown text, the level heading is followed directly by 3000, and the WebView loads
        // a fixed address.
        assertTrue(texts(page).contains(level.getString(R.string.str_member_level) + "|3000|"));
        assertEquals("https://www.baidu.com/", shadowOf(views(page, WebView.class).get(0)).getLastLoadedUrl());
    }

    @Test
    public void creditPayAsksForEachFieldInTurn() {
        CreditPayActivity pay = start(CreditPayActivity.class);
        View form = root(pay);
        assertTrue(texts(form).contains(pay.getString(R.string.str_credit_pay)));
        // With every field empty, Pay names the first missing field, the card number.
        tap(form, pay.getString(R.string.str_pay));
        assertEquals(pay.getString(R.string.str_pl_input_credit_number), ShadowToast.getTextOfLatestToast());
        Screens.find(form, pay.getString(R.string.str_pl_input_credit_number)).setText("4111111111111111");
        // Once the number is filled in, the next prompt asks for the validity date, so the fields
        // are checked one at a time, in order.
        tap(form, pay.getString(R.string.str_pay));
        assertEquals(pay.getString(R.string.str_pl_choose_valid_time), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void bindPhoneLinksOnlyByToastAndCountsDownTheCode() {
        BindPhoneActivity bind = start(BindPhoneActivity.class);
        View form = root(bind);
        assertTrue(texts(form).contains(bind.getString(R.string.str_bind_phone)));
        tap(form, bind.getString(R.string.str_bind));
        // Binding only shows a toast whose text is the button's own label.
        assertEquals(bind.getString(R.string.str_bind), ShadowToast.getTextOfLatestToast());
        assertCountsDown(bind);
    }

    @Test
    public void editPhoneShowsTheNumberAndCountsDownTheCode() {
        EditPhoneActivity edit = start(EditPhoneActivity.class);
        View form = root(edit);
        assertTrue(texts(form).contains(edit.getString(R.string.str_edit_phone)));
        // The current number shows as its own text, and the new number goes in the second EditText
        // in view order.
        assertTrue(texts(form).contains("|1234567890|"));
        views(form, EditText.class).get(1).setText("0312345678");
        tap(form, edit.getString(R.string.str_bind));
        assertEquals(edit.getString(R.string.str_bind), ShadowToast.getTextOfLatestToast());
        assertCountsDown(edit);
    }

    @Test
    public void homeShowsAnEmptyPageTitledWithItsViewModel() {
        HomeActivity home = start(HomeActivity.class);
        // The whole shown text is this one string, so the screen holds nothing else.
        assertEquals("HomeFragment|", texts(root(home)));
    }

    private static <A extends Activity> A start(Class<A> type) {
        A activity = Robolectric.buildActivity(type, new Intent(RuntimeEnvironment.getApplication(), type)).setup().get();
        // Runs the tasks posted during setup before the test reads the screen.
        ShadowLooper.idleMainLooper();
        return activity;
    }

    /** "Send code" turns into the seconds left, then after a minute into "Retry". */
    private static void assertCountsDown(Activity activity) {
        TextView code = Screens.find(root(activity), "Send code");
        code.performClick();
        // Once the countdown starts, the label turns into a number of seconds followed by s, and
        // the button is disabled.
        idleUntil(() -> code.getText().toString().matches("\\d+s"));
        assertFalse(code.isEnabled());
        // Moving the clock on 61 seconds covers the whole minute plus one second, so the last tick
        // has run.
        ShadowLooper.idleMainLooper(61, TimeUnit.SECONDS);
        assertEquals(activity.getString(R.string.str_again), code.getText().toString());
        assertTrue(code.isEnabled());
    }
}
