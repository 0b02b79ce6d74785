/*
 * Static entry points for LINE login and sharing, built on the LoginManager2 and ShareManager
 * singletons. initialize stores the channel id; login and share first check that the LINE app is
 * installed and, if not, show the str_line_version_hint toast and return false without touching
 * either manager. onActivityResult acts only on request code 20012, turns the LineLoginResult read
 * from the Intent into one call on the listener held by LoginManager2, then calls reset().
 */
package io.line;

import android.app.Activity;
import android.content.Intent;

import com.linecorp.linesdk.auth.LineLoginResult;

import io.line.login.LoginManager2;
import io.line.share.ShareManager;
import io.android.utils.common.ResHelper;
import io.android.utils.common.ToastHelper;
import io.android.utils.util.AppInstalls;

/**
 * <pre>
 *     desc   : LINE登录帮助类
 * </pre>
 */
public class LineLoginHelper {


    public static void onActivityResult(int requestCode, int resultCode, Intent data) {
        // LINE登录的请求码
        if(requestCode == 20012){
            // With no listener the Intent is not parsed and reset() is not called.
            if(null == LoginManager2.getInstance().getListener()){
                return;
            }
            final LineLoginResult result = com.linecorp.linesdk.auth.LineLoginApi.getLoginResultFromIntent(data);
            // Only SUCCESS and CANCEL are told apart. Every other value goes to onError with
            // result.getErrorData() as text.
            switch (result.getResponseCode()) {
                case SUCCESS:
                    LoginManager2.getInstance().getListener().onSuccess(result);
                    break;

                case CANCEL:
                    LoginManager2.getInstance().getListener().onCancel();
                    break;

                default:
                    LoginManager2.getInstance().getListener().onError(result.getErrorData().toString());
                    break;
            }
            // Runs after whichever branch was taken, so once per handled result, but never when
            // the listener was missing.
            LoginManager2.getInstance().reset();
        }
    }

    /**
     * 初始化
     * @param channelId LINE创建渠道时生成的key
     */
    public static void initialize(String channelId){
        LoginManager2.getInstance().setChannelId(channelId);
    }

    /**
     * 登录
     * @param activity          活动
     * @param listener          登录结果监听
     */
    public static boolean login(Activity activity, LineLoginListener listener){

        if (!AppInstalls.isLineInstalled(activity)) {
            ToastHelper.showMessage(ResHelper.getString(ResourceIds.StringIds.str_line_version_hint));
            return false;
        }

        // Beyond the install check, the returned boolean is whatever LoginManager2.login()
        // reports.
        return LoginManager2.getInstance().init(activity, listener)
                .login();
    }

    /**
     * 分享
     * @param activity          活动
     * @param request           分享请求
     */
    public static boolean share(Activity activity, ShareManager.Request2 request) {

        if (!AppInstalls.isLineInstalled(activity)) {
            ToastHelper.showMessage(ResHelper.getString(ResourceIds.StringIds.str_line_version_hint));
            return false;
        }

        // Same pattern as login: the request is stored on the ShareManager singleton and share()
        // decides the result.
        return ShareManager.getInstance().setRequest(request).share();
    }
}
