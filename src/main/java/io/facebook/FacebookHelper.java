/*
 * Static entry points tying Facebook login and sharing to the shared CallbackManager from
 * CallbackManagerProvider. login and share hand the caller's listener to the LoginCallback or
 * ShareCallback singleton, which registers itself on that manager; the host Activity must pass its
 * activity results to onActivityResult so the manager can deliver outcomes.
 */
package io.facebook;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.facebook.FacebookSdk;
import com.facebook.appevents.AppEventsLogger;
import com.facebook.login.LoginResult;
import com.facebook.share.Sharer;
import com.facebook.share.model.ShareLinkContent;

import io.facebook.callback.ResultCallback;
import io.facebook.login.LoginCallback;
import io.facebook.share.ShareCallback;

/**
 * <pre>
 *     desc   : Facebook帮助类
 * </pre>
 */
public class FacebookHelper {

    public static void reset(){
        CallbackManagerProvider.reset();
    }

    /**
     * Fetched through getInstance() on every call, so after reset() results go to a newly built
     * manager, not the one login or share registered on.
     */
    public static void onActivityResult(int requestCode, int resultCode, Intent data) {
        CallbackManagerProvider.getInstance().getCallbackManager().onActivityResult(requestCode, resultCode, data);
    }
    /**
     * 初始化
     *
     * @param context  上下文
     * @param appKey   appKey
     */
    public static void initialize(Context context, String appKey) {
        FacebookSdk.setApplicationId(appKey);
        FacebookSdk.sdkInitialize(context);
        AppEventsLogger.activateApp(context);
    }

    /**
     * 分享
     * @param activity          活动
     * @param builder           分享内容构建
     * @param listener          分享结果监听
     */
    public static boolean share(Activity activity, ShareLinkContent.Builder builder, ResultCallback<Sharer.Result> listener){
        // show() returns true unconditionally, so this boolean never reports failure; outcomes
        // reach listener only through the callback.
        return ShareCallback.getInstance().prepare(activity, builder, listener).show();
    }

    /**
     * 登录
     * @param activity          活动
     * @param listener          登录结果监听
     */
    public static boolean login(Activity activity, ResultCallback<LoginResult> listener){
        // startLogin() also returns true in every case, so results arrive only through listener.
        return LoginCallback.getInstance().prepare(activity, listener).startLogin();
    }



}
