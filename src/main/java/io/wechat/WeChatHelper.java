/*
 * Static entry point for WeChat login and sharing through the Tencent open SDK. register must run
 * first to create the shared IWXAPI in api, which both actions pass on. Each action first checks
 * that WeChat is installed. It then wraps the caller's LoadCallback in a UiCallback, stores it in
 * the static listener exposed through getListener, and delegates to WechatAuth or WechatShare.
 */
package io.wechat;

import android.app.Activity;
import android.content.Context;

import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import io.android.utils.common.ResHelper;
import io.android.utils.common.ToastHelper;
import io.android.utils.util.AppInstalls;
import io.image.util.load.LoadCallback;
import io.wechat.auth.WechatAuth;
import io.async.callback.UiCallback;
import io.wechat.share.ShareContent;
import io.wechat.share.WechatShare;

public class WeChatHelper {

    public static IWXAPI api;

    /**
     * A single slot shared by login and share, so a later call replaces the callback of an earlier
     * one.
     */
    private static UiCallback listener;

    public static UiCallback getListener() {
        return listener;
    }

    public static void register(Context context, String appId) {
        api = WXAPIFactory.createWXAPI(context, appId, true);
        api.registerApp(appId);
    }

    public static void setListener(UiCallback listener) {
        WeChatHelper.listener = listener;
    }

    public static boolean loginWithWeChat(Activity context, LoadCallback callback) {
        if (!checkWeChatInstalled(context, callback)) return false;
        setListener(new UiCallback(callback));
        return WechatAuth.getInstance().setApi(api).login();
    }

    public static boolean shareWithWeChat(Activity context, ShareContent content, LoadCallback callback){
        if (!checkWeChatInstalled(context, callback)) return false;
        setListener(new UiCallback(callback));
        return WechatShare.getInstance().prepare(context, api, content).send();
    }

    public static boolean checkWeChatInstalled(Activity context, LoadCallback callback) {
        if (!AppInstalls.isWeChatInstalled(context)){
            ToastHelper.showMessage(ResHelper.getString(Resources2.StringRes2.str_wechat_version_hint));
            // On the not-installed path only onComplete is called, neither onSuccess nor onError,
            // and the stored listener stays unchanged.
            callback.onComplete();
            return false;
        }
        return true;
    }


}
