/*
 * One shared callback for Facebook login, holding the caller's Activity and listener from
 * prepare() until one outcome arrives. startLogin() registers it on the shared CallbackManager and
 * asks LoginManager for the read permissions public_profile and user_friends. Success, cancel and
 * error each forward to the listener once and then clear both fields; any outcome after that, or
 * before any prepare(), is dropped by the null-listener check.
 */
package io.facebook.login;

import android.app.Activity;

import com.facebook.AccessToken;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;

import io.facebook.CallbackManagerProvider;
import io.facebook.callback.ResultCallback;

import java.util.Arrays;

/**
 * <pre>
 *     desc   : Facebook登录回调
 * </pre>
 */
public class LoginCallback implements FacebookCallback {

    public static class Holder{
        static LoginCallback instance = new LoginCallback();
    }

    public static LoginCallback getInstance(){
        return Holder.instance;
    }

    private Activity activity;

    private ResultCallback<LoginResult> listener;

    private LoginCallback() {

    }

    /**
     * Overwrites any pending pair, so if prepare runs again before the first result, only the
     * newer listener hears it.
     */
    public LoginCallback prepare(Activity activity, ResultCallback<LoginResult> listener){
        this.activity = activity;
        this.listener = listener;
        return this;
    }


    public void onLoginResult(LoginResult loginResult){
        if(null == listener){
            return;
        }
        listener.onSuccess(loginResult);
        clear();
    }


    @Override
    public void onSuccess(Object o) {
        // The cast throws ClassCastException if the SDK passes anything other than a LoginResult.
        onLoginResult((LoginResult) o);
    }

    @Override
    public void onCancel() {
        if(null == listener){
            return;
        }
        listener.onCancel();
        clear();
    }

    @Override
    public void onError(FacebookException error) {
        if(null == listener){
            return;
        }
        listener.onError(error);
        clear();
    }

    public boolean startLogin(){
        LoginManager.getInstance().registerCallback(CallbackManagerProvider.getInstance().getCallbackManager(), this);
        AccessToken.getCurrentAccessToken();
        LoginManager.getInstance().logInWithReadPermissions(activity, Arrays.asList("public_profile", "user_friends"));
        return true;
    }

    public void clear(){
        listener = null;
        activity = null;
    }

}
