package com.evbebex.guliguli;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evbebex.guliguli.binding.BaseLoginBinding;
import com.evbebex.guliguli.helper.UserSession;
import com.evbebex.guliguli.product.viewmodel.ProductDetailViewModel;
import com.evbebex.guliguli.view.activity.LoginActivity;
import com.evbebex.guliguli.view.activity.ProductDetailActivity;
import com.linecorp.linesdk.auth.internal.LineAuthenticationActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.observers.TestObserver;

import static com.evbebex.guliguli.TestAppContext.idleUntil;
import static com.evbebex.guliguli.TestAppContext.views;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * What a user does and sees on the screens: screens started from the Intents the app builds, the
 * texts shown, taps, dialogs that open, and the LINE app on the device.
 */
public final class Steps {

    private static final List<ActivityController<?>> started = new ArrayList<>();

    private Steps() {
    }

    /**
     * Starts the screen of the Intent, up to resumed.
     */
    public static <A extends Activity> A start(Class<A> type, Intent intent) {
        ActivityController<A> controller = Robolectric.buildActivity(type, intent).setup();
        started.add(controller);
        return controller.get();
    }

    /**
     * Starts the screen the activity opened last.
     */
    public static <A extends Activity> A next(Activity from, Class<A> type) {
        idleUntil(() -> shadowOf(from).peekNextStartedActivity() != null);
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertTrue(intent.getComponent().getClassName(), type.getName().equals(intent.getComponent().getClassName()));
        return start(type, intent);
    }

    /**
     * Ends the screens the test started, as leaving them does, so that nothing of theirs listens on.
     */
    public static void closeAll() {
        for (ActivityController<?> controller : started) {
            if (!controller.get().isDestroyed()) {
                controller.pause().stop().destroy();
            }
        }
        started.clear();
    }

    /**
     * Leaves the app as the next test expects it: the screens ended and the member logged out.
     */
    public static void leaveApp() {
        closeAll();
        UserSession.getInstance().logout();
    }

    public static View root(Activity activity) {
        return activity.getWindow().getDecorView();
    }

    public static View root(Dialog dialog) {
        return dialog.getWindow().getDecorView();
    }

    /**
     * The texts of the views that are shown (they and their parents visible), each followed by "|".
     */
    public static String shown(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return "";
        }
        if (view instanceof TextView) {
            return ((TextView) view).getText() + "|";
        }
        StringBuilder texts = new StringBuilder();
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.append(shown(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts.toString();
    }

    /**
     * The shown view with the text.
     */
    public static TextView find(View root, String text) {
        for (TextView view : views(root, TextView.class)) {
            if (text.contentEquals(view.getText()) && view.isShown()) {
                return view;
            }
        }
        throw new AssertionError("no " + text + " in " + shown(root));
    }

    /**
     * Taps the view, or the nearest parent of it that takes taps; a disabled view takes none.
     */
    public static void tap(View view) {
        View target = view;
        while (!target.hasOnClickListeners() && target.getParent() instanceof View) {
            target = (View) target.getParent();
        }
        if (view.isEnabled() && target.isEnabled()) {
            target.performClick();
        }
    }

    public static void tap(View root, String text) {
        tap(find(root, text));
    }

    /**
     * Taps the text and returns the dialog that opens.
     */
    public static Dialog tapForDialog(View root, String text) {
        Dialog before = ShadowDialog.getLatestDialog();
        tap(root, text);
        idleUntil(() -> ShadowDialog.getLatestDialog() != before && ShadowDialog.getLatestDialog().isShowing());
        return ShadowDialog.getLatestDialog();
    }

    /**
     * Waits for the toast with the text.
     */
    public static void toast(String text) {
        try {
            idleUntil(() -> text.contentEquals(ShadowToast.getTextOfLatestToast()));
        } catch (AssertionError e) {
            throw new AssertionError("toast " + ShadowToast.getTextOfLatestToast() + " instead of " + text);
        }
    }

    /**
     * Scrolls the list to the row and returns the row.
     */
    public static View row(RecyclerView list, int position) {
        list.scrollToPosition(position);
        idleUntil(() -> list.getLayoutManager().findViewByPosition(position) != null);
        return list.getLayoutManager().findViewByPosition(position);
    }

    /**
     * What the rows of the list show, from its first to its last.
     */
    public static String rows(RecyclerView list) {
        StringBuilder texts = new StringBuilder();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            texts.append(shown(row(list, i)));
        }
        return texts.toString();
    }

    /**
     * A product's page, as a product tile or a link opens it, once its rows are in.
     */
    public static ProductDetailActivity productPage(int productId) {
        ProductDetailActivity page = start(ProductDetailActivity.class,
                ProductDetailActivity.newIntent(RuntimeEnvironment.getApplication(), productId));
        idleUntil(() -> productRows(page).getAdapter().getItemCount() > 1);
        return page;
    }

    public static RecyclerView productRows(ProductDetailActivity page) {
        return ((ProductDetailViewModel) page.getViewModel()).getRecyclerHelper().getRecyclerView();
    }

    /**
     * Makes the call through the app's API classes and returns its answer.
     */
    public static <T> T call(Observable<T> call) {
        TestObserver<T> observer = call.test();
        idleUntil(observer::isTerminated);
        observer.assertNoErrors();
        return observer.values().isEmpty() ? null : observer.values().get(0);
    }

    /**
     * Puts the LINE app on the device.
     */
    public static void installLine() {
        PackageInfo line = new PackageInfo();
        line.packageName = "jp.naver.line.android";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(line);
    }

    /**
     * Logs in with LINE on the login screen: a new member with no e-mail address.
     */
    public static void logInWithLine() {
        installLine();
        LoginActivity login = start(LoginActivity.class, LoginActivity.newIntent(RuntimeEnvironment.getApplication()));
        ((BaseLoginBinding) login.getBinding()).lineButton.performClick();
        Intent asked = shadowOf(login).getNextStartedActivity();
        LineAuthenticationActivity line = start(LineAuthenticationActivity.class, asked);
        tap(root(line), "Log in");
        shadowOf(login).receiveResult(asked, shadowOf(line).getResultCode(), shadowOf(line).getResultIntent());
        idleUntil(() -> UserSession.getInstance().isLoggedIn());
    }
}
