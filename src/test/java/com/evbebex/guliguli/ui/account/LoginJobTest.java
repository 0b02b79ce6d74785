/*
 * Robolectric tests for logging in. They drive LoginActivity through its binding's buttons and
 * type into fields found by their prompt text. They wait with idleUntil for the session, toasts or
 * the activity's finishing. Social logins are finished by handing each SDK's answer back by hand:
 * a built WXEntryActivity for WeChat, answerFacebook for Facebook, and, for LINE, a built
 * LineAuthenticationActivity whose result goes back through receiveResult. Screens.install decides
 * whether WeChat and LINE count as installed. Each test ends with a logout, so a session never
 * carries into the next test.
 */
package com.evbebex.guliguli.ui.account;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import com.evbebex.guliguli.R;
import com.evbebex.guliguli.binding.BaseLoginBinding;
import com.evbebex.guliguli.helper.UserSession;
import com.evbebex.guliguli.ui.MainFragment;
import com.evbebex.guliguli.view.activity.LoginActivity;
import com.evbebex.guliguli.view.activity.MainActivity;
import com.evbebex.guliguli.wxapi.WXEntryActivity;
import com.linecorp.linesdk.auth.internal.LineAuthenticationActivity;
import com.tencent.mm.opensdk.modelbase.BaseResp;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;


import io.android.rx.bus.RxBus;
import io.reactivex.observers.TestObserver;

import static com.evbebex.guliguli.TestAppContext.idleUntil;
import static com.evbebex.guliguli.account.bind.Screens.answerFacebook;
import static com.evbebex.guliguli.account.bind.Screens.install;
import static com.evbebex.guliguli.account.bind.Screens.weChatAnswer;
import static com.evbebex.guliguli.ui.account.Screen.root;
import static com.evbebex.guliguli.ui.account.Screen.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Logging in: the Mine tab sends a guest to the login screen and opens once the e-mail login is
 * done; Facebook, WeChat and LINE log in through their SDKs' answers; the form's rules, a wrong
 * password, a cancelled social login and a missing social app keep the guest logged out.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginJobTest {

    /**
     * Used to build the login intents.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @After
    public void logOut() {
        // Runs after every test, so a successful login does not leave later tests logged in.
        UserSession.getInstance().logout();
    }

    @Test
    public void theMineTabAsksForALoginAndOpensOnceLoggedIn() {
        // Subscribes before the login happens, so the "update_login_success" event is recorded
        // when it is sent.
        TestObserver<Boolean> loginSent = RxBus.getDefault().receiveEvent(Boolean.class, "update_login_success").test();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        MainFragment shell = (MainFragment) main.getViewModel();
        tap(root(main), "Me");
        // As a guest, the Me tab starts LoginActivity for a result instead of opening. The test
        // waits until that start is recorded.
        idleUntil(() -> shadowOf(main).peekNextStartedActivityForResult() != null);
        Intent loginIntent = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals(LoginActivity.class.getName(), loginIntent.getComponent().getClassName());

        // Builds the login from the exact intent main sent, so its result can be matched to that
        // request below.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, loginIntent).setup().get();
        type(login, "demo@example.com", "demo1234");
        ((BaseLoginBinding) login.getBinding()).loginButton.performClick();
        // The login closes itself only after the server accepts the credentials.
        idleUntil(login::isFinishing);
        assertEquals("demo@example.com", UserSession.getInstance().getUser().getEmail());
        assertTrue(UserSession.getInstance().isLoggedIn());
        assertEquals("Logged in", ShadowToast.getTextOfLatestToast());
        // assertValue requires exactly one event, and its value must be true.
        loginSent.assertValue(true);
        assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());

        // Robolectric does not pass results between activities, so the login's OK is handed to
        // main by hand; main then shows page 3.
        shadowOf(main).receiveResult(loginIntent, Activity.RESULT_OK, null);
        idleUntil(() -> shell.getViewPager4().getCurrentItem() == 3);
    }

    @Test
    public void theFormRefusesWhatTheRulesOrTheServerRefuse() {
        LoginActivity login = open();
        // Each row holds an e-mail, a password and the toast expected at once. null marks the last
        // row, which passes the form's rules and is refused only by the server. For example,
        // "12345678" has no letters and fails the rule, while "demo12" has six characters with
        // letters and digits and passes it.
        String[][] cases = {
                {"", "demo1234", "Please enter your email"},
                {"demo@example", "demo1234", "Please enter a valid email"},
                {"demo@example.com", "", "Please enter the password"},
                {"demo@example.com", "12345678", "Password must be 6–20 characters with both letters and digits"},
                {"demo@example.com", "demo12", null},
        };
        for (String[] each : cases) {
            type(login, each[0], each[1]);
            ((BaseLoginBinding) login.getBinding()).loginButton.performClick();
            // The last row's answer arrives later, so it is not checked inside the loop.
            if (each[2] != null) {
                assertEquals(each[2], ShadowToast.getTextOfLatestToast());
            }
        }
        // Waits for the server's refusal of the last row, the only toast here that starts with
        // "error".
        idleUntil(() -> ShadowToast.getTextOfLatestToast().startsWith("error"));
        assertEquals("error：These credentials do not match our records.", ShadowToast.getTextOfLatestToast());
        assertFalse(UserSession.getInstance().isLoggedIn());
        // A refused login leaves the screen open.
        assertFalse(login.isFinishing());
    }

    @Test
    public void facebookLogsInWithTheProfileOfItsAnswer() throws ReflectiveOperationException {
        // Opened with the two-argument newIntent. With this intent, the finished login starts
        // MainActivity, as asserted below.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, LoginActivity.newIntent(app, true)).setup().get();
        ((BaseLoginBinding) login.getBinding()).facebookButton.performClick();
        // Hands the login a Facebook answer carrying "T1"; the logged-in nickname is built from
        // it.
        answerFacebook(login, "T1");

        idleUntil(() -> UserSession.getInstance().isLoggedIn());
        assertEquals("Facebook T1", UserSession.getInstance().getUser().getNickname());
        idleUntil(login::isFinishing);
        assertEquals(MainActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void weChatLogsInWithTheCodeItAnswers() {
        // Makes the WeChat package count as installed. Without it, the button only shows "Login
        // cancelled", as the last test shows.
        install("com.tencent.mm");
        LoginActivity login = open();
        ((BaseLoginBinding) login.getBinding()).wechatButton.performClick();
        // Starting WXEntryActivity with an ERR_OK answer and code "C1" delivers the code the way
        // the WeChat app would.
        Robolectric.buildActivity(WXEntryActivity.class, weChatAnswer(BaseResp.ErrCode.ERR_OK, "C1")).setup();

        idleUntil(() -> UserSession.getInstance().isLoggedIn());
        assertEquals("WeChat C1", UserSession.getInstance().getUser().getNickname());
        idleUntil(login::isFinishing);
    }

    @Test
    public void lineLogsInThroughItsSignInScreen() {
        install("jp.naver.line.android");
        LoginActivity login = open();
        ((BaseLoginBinding) login.getBinding()).lineButton.performClick();
        // With LINE installed, the button starts LINE's sign-in screen for a result, and that
        // screen is built from the same intent.
        ShadowActivity.IntentForResult request = shadowOf(login).getNextStartedActivityForResult();
        LineAuthenticationActivity line = Robolectric.buildActivity(LineAuthenticationActivity.class, request.intent).setup().get();
        tap(root(line), "Log in");
        // LINE's result code and intent are handed back by hand against the original request.
        shadowOf(login).receiveResult(request.intent, shadowOf(line).getResultCode(), shadowOf(line).getResultIntent());

        idleUntil(() -> UserSession.getInstance().isLoggedIn());
        // The nickname after a LINE login equals the app_name string.
        assertEquals(app.getString(R.string.app_name), UserSession.getInstance().getUser().getNickname());
        idleUntil(login::isFinishing);
    }

    @Test
    public void aCancelledOrMissingSocialLoginKeepsTheGuestOut() {
        LoginActivity login = open();
        BaseLoginBinding binding = (BaseLoginBinding) login.getBinding();

        binding.lineButton.performClick();
        // Without LINE installed, the button only shows a toast.
        assertEquals("LINE is not installed or is out of date", ShadowToast.getTextOfLatestToast());
        binding.wechatButton.performClick();
        assertEquals("Login cancelled", ShadowToast.getTextOfLatestToast());
        // Without WeChat installed, the button shows "Login cancelled" and starts nothing.
        assertNull(shadowOf(login).getNextStartedActivity());

        binding.facebookButton.performClick();
        // A cancelled result from the screen the Facebook button started counts as a cancellation.
        shadowOf(login).receiveResult(shadowOf(login).getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);
        assertEquals("Login cancelled", ShadowToast.getTextOfLatestToast());

        install("com.tencent.mm");
        binding.wechatButton.performClick();
        // ERR_AUTH_DENIED with no code ends in "Login failed", which arrives after idling.
        Robolectric.buildActivity(WXEntryActivity.class, weChatAnswer(BaseResp.ErrCode.ERR_AUTH_DENIED, null)).setup();
        idleUntil(() -> "Login failed".equals(ShadowToast.getTextOfLatestToast()));

        install("jp.naver.line.android");
        binding.lineButton.performClick();
        Intent request = shadowOf(login).getNextStartedActivityForResult().intent;
        LineAuthenticationActivity line = Robolectric.buildActivity(LineAuthenticationActivity.class, request).setup().get();
        // Cancel on LINE's screen comes back as a cancellation.
        tap(root(line), "Cancel");
        shadowOf(login).receiveResult(request, shadowOf(line).getResultCode(), shadowOf(line).getResultIntent());
        assertEquals("Login cancelled", ShadowToast.getTextOfLatestToast());
        // None of these attempts logged the guest in.
        assertFalse(UserSession.getInstance().isLoggedIn());
    }

    private LoginActivity open() {
        // Opens the login with the one-argument intent.
        return Robolectric.buildActivity(LoginActivity.class, LoginActivity.newIntent(app)).setup().get();
    }

    /**
     * Fields are found by the prompt text each one shows, so that text must stay unchanged for
     * these tests to find them.
     */
    private static void type(Activity login, String email, String password) {
        Screen.type(root(login), "Please enter your email", email);
        Screen.type(root(login), "Please enter the password", password);
    }
}
