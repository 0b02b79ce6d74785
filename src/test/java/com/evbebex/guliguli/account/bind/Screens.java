package com.evbebex.guliguli.account.bind;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;
import android.widget.TextView;

import com.evbebex.guliguli.binding.BaseLoginBinding;
import com.evbebex.guliguli.helper.UserSession;
import com.evbebex.guliguli.view.activity.LoginActivity;
import com.evbebex.guliguli.wxapi.WXEntryActivity;
import com.facebook.AccessToken;
import com.linecorp.linesdk.auth.internal.LineAuthenticationActivity;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.Collections;

import static com.evbebex.guliguli.TestAppContext.idleUntil;
import static com.evbebex.guliguli.TestAppContext.views;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * Finds what a screen shows by its text or hint, taps and types the way a user does, opens the
 * screen an activity started, and gives the answers the social apps give.
 */
public final class Screens {

    private Screens() {
    }

    /** The view under root that shows this text or hint. */
    public static TextView find(View root, String text) {
        for (TextView view : views(root, TextView.class)) {
            if (text.contentEquals(view.getText()) || (view.getHint() != null && text.contentEquals(view.getHint()))) {
                return view;
            }
        }
        throw new AssertionError("nothing shows " + text);
    }

    /** Taps the view that shows this text, or the row around it that takes the tap. */
    public static void tap(View root, String text) {
        View view = find(root, text);
        while (!view.hasOnClickListeners() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        view.performClick();
    }

    public static void type(View root, String hint, String value) {
        find(root, hint).setText(value);
    }

    /** Builds the activity that from started last, from the Intent it started it with. */
    public static <A extends Activity> A next(Activity from, Class<A> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        if (intent == null || !type.getName().equals(intent.getComponent().getClassName())) {
            throw new AssertionError("started " + intent);
        }
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    public static View root(Activity activity) {
        return activity.getWindow().getDecorView();
    }

    public static View root(Dialog dialog) {
        return dialog.getWindow().getDecorView();
    }

    /** The Intent host started last for a result, taken off both lists of started activities. */
    private static Intent started(Activity host) {
        shadowOf(host).getNextStartedActivity();
        return shadowOf(host).getNextStartedActivityForResult().intent;
    }

    /** Puts an app on the device, as the social logins look for theirs. */
    public static void install(String packageName) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.signatures = new Signature[]{new Signature("00")};
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
    }

    /** Logs in with LINE on the login screen: a member with no e-mail. */
    public static void logInWithLine() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class,
                LoginActivity.newIntent(RuntimeEnvironment.getApplication())).setup().get();
        ((BaseLoginBinding) login.getBinding()).lineButton.performClick();
        answerLine(login);
        idleUntil(() -> UserSession.getInstance().isLoggedIn());
    }

    /** The LINE sign-in screen that host started answers "Log in"; its answer goes back to host. */
    public static void answerLine(Activity host) {
        Intent request = started(host);
        LineAuthenticationActivity line = Robolectric.buildActivity(LineAuthenticationActivity.class, request).setup().get();
        tap(root(line), "Log in");
        shadowOf(host).receiveResult(request, shadowOf(line).getResultCode(), shadowOf(line).getResultIntent());
    }

    /** Facebook's login screen that host started answers with an access token of this name. */
    public static void answerFacebook(Activity host, String token) throws ReflectiveOperationException {
        Intent request = started(host);
        Parcelable loginRequest = request.getBundleExtra("com.facebook.LoginFragment:Request").getParcelable("request");
        AccessToken accessToken = new AccessToken(token, "0", "U" + token, Collections.singleton("public_profile"),
                null, null, null, null, null);
        Parcel parcel = Parcel.obtain();
        parcel.writeString("SUCCESS");
        parcel.writeParcelable(accessToken, 0);
        parcel.writeString(null);
        parcel.writeString(null);
        parcel.writeParcelable(loginRequest, 0);
        parcel.writeInt(0);
        parcel.writeInt(0);
        parcel.setDataPosition(0);
        Field creator = Class.forName("com.facebook.login.LoginClient$Result").getField("CREATOR");
        creator.setAccessible(true);
        Parcelable result = (Parcelable) ((Parcelable.Creator<?>) creator.get(null)).createFromParcel(parcel);
        shadowOf(host).receiveResult(request, Activity.RESULT_OK, new Intent().putExtra("com.facebook.LoginFragment:Result", result));
    }

    /** What WeChat sends the app's WXEntryActivity after a request: its answer through the SDK's channel. */
    public static Intent weChatAnswer(int errCode, String code) {
        Application app = RuntimeEnvironment.getApplication();
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = errCode;
        resp.code = code;
        Bundle bundle = new Bundle();
        resp.toBundle(bundle);
        bundle.putString("wx_token_key", "com.tencent.mm.openapi.token");
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = app.getPackageName();
        args.bundle = bundle;
        args.content = "weixin://sendresp?appid=";
        MMessageActV2.send(app, args);
        Intent answer = shadowOf(app).getNextStartedActivity();
        assertNotNull(app.getPackageManager().resolveActivity(answer, 0));
        return answer;
    }

    /** WeChat answers a login request with this code, through its channel to the app's WXEntryActivity. */
    public static void answerWeChat(String code) {
        Robolectric.buildActivity(WXEntryActivity.class, weChatAnswer(BaseResp.ErrCode.ERR_OK, code)).setup();
    }
}
