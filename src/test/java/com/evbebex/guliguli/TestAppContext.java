package com.evbebex.guliguli;

import android.content.ContentProvider;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.android.okhttp.HttpHandler;
import com.evbebex.guliguli.binding.BaseLoginBinding;
import com.evbebex.guliguli.helper.UserSession;
import com.evbebex.guliguli.view.activity.LoginActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import io.android.http.core.ApiManager;
import shopserver.ShopServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * The application under Robolectric (which picks a Test-prefixed class of the application's name):
 * the app's own start, pointed at the shop's stand-in server, which starts once per test JVM and
 * is reset for each test (unless guliguli.server already names a server to use). As a device does before the application starts, the content providers of
 * the manifest are created first. Answers arrive on background threads and are handed to the main
 * looper, which {@link #idleUntil} runs, frame by frame, until the screen shows what a test waits
 * for.
 */
public class TestAppContext extends AppContext {

    public static ShopServer server;

    @Override
    public void onCreate() {
        if (server == null && System.getProperty(ApiManager.SERVER_PROPERTY) == null) {
            server = ShopServer.start(0);
            System.setProperty(ApiManager.SERVER_PROPERTY, server.url());
            // The Facebook SDK calls its Graph host over https: those calls open on the stand-in
            // server, through the http connections of the device's own library.
            URL.setURLStreamHandlerFactory(protocol -> "https".equals(protocol) ? new HttpHandler() {
                @Override
                protected URLConnection openConnection(URL url) throws IOException {
                    return super.openConnection(new URL(server.url() + url.getFile().replaceFirst("^/", "")));
                }
            } : null);
        } else if (server != null) {
            server.reset();
        }
        installProviders();
        super.onCreate();
    }

    /**
     * Runs the main looper a frame at a time until the condition holds; fails after thirty
     * seconds (a loaded machine answers slowly).
     */
    public static void idleUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 30_000L;
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(16, TimeUnit.MILLISECONDS);
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /**
     * Logs in the way a user does: the login screen, its two fields and its button; done once the
     * screen closes on the answer (a session kept from an earlier test holds a token the reset
     * server no longer knows).
     */
    public static void logIn(String email, String password) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class,
                LoginActivity.newIntent(RuntimeEnvironment.getApplication())).setup().get();
        List<EditText> fields = views(login.getWindow().getDecorView(), EditText.class);
        fields.get(0).setText(email);
        fields.get(1).setText(password);
        ((BaseLoginBinding) login.getBinding()).loginButton.performClick();
        idleUntil(() -> login.isFinishing() && UserSession.getInstance().isLoggedIn());
    }

    /**
     * The views of a type under a view, in layout order.
     */
    public static <V extends View> List<V> views(View view, Class<V> type) {
        List<V> found = new ArrayList<>();
        if (type.isInstance(view)) {
            found.add(type.cast(view));
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                found.addAll(views(((ViewGroup) view).getChildAt(i), type));
            }
        }
        return found;
    }

    /**
     * The texts a view shows, each followed by "|".
     */
    public static String texts(View view) {
        if (view instanceof TextView) {
            return ((TextView) view).getText() + "|";
        }
        StringBuilder texts = new StringBuilder();
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.append(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts.toString();
    }

    @SuppressWarnings("unchecked")
    private void installProviders() {
        try {
            PackageInfo info = getPackageManager().getPackageInfo(getPackageName(),
                    PackageManager.GET_PROVIDERS | PackageManager.GET_META_DATA);
            for (ProviderInfo provider : info.providers) {
                Robolectric.buildContentProvider((Class<ContentProvider>) Class.forName(provider.name)).create(provider);
            }
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
