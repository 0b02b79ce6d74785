/*
 * One shared callback for Facebook link sharing, holding the Activity, the content builder and the
 * listener from prepare() until an outcome arrives. show() builds a ShareDialog for the stored
 * Activity, registers this object on the shared CallbackManager and shows the built content.
 * Success, cancel and error each reach the listener once and then clear all three fields, so later
 * outcomes are ignored by the null-listener check.
 */
package io.facebook.share;

import android.app.Activity;

import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.share.Sharer;
import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.widget.ShareDialog;

import io.facebook.CallbackManagerProvider;
import io.facebook.callback.ResultCallback;

/**
 * <pre>
 *     desc   : Facebook分享回调类
 * </pre>
 */
public class ShareCallback implements FacebookCallback {

    public static class Holder{
        static ShareCallback instance = new ShareCallback();
    }

    public static ShareCallback getInstance(){
        return Holder.instance;
    }

    private Activity activity;
    private ShareLinkContent.Builder builder;
    private ResultCallback<Sharer.Result> listener;


    private ShareCallback() {

    }

    /**
     * Replaces any pending request, so only the latest listener receives the next outcome.
     */
    public ShareCallback prepare(Activity activity, ShareLinkContent.Builder builder, ResultCallback listener){
        this.activity = activity;
        this.listener = listener;
        this.builder = builder;
        return this;
    }

    public void onShareResult(Sharer.Result shareResult){
        if(null == listener){
            return;
        }
        listener.onSuccess(shareResult);
        clear();
    }

    @Override
    public void onSuccess(Object o) {
        onShareResult((Sharer.Result) o);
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

    /**
     * Needs prepare() first: after clear() builder is null and builder.build() throws
     * NullPointerException. A new dialog is created and registered on each call.
     */
    public boolean show(){
        ShareDialog dialog = new ShareDialog(activity);
        dialog.registerCallback(CallbackManagerProvider.getInstance().getCallbackManager(), this);
        dialog.show(builder.build());
        return true;
    }

    public void clear(){
        activity = null;
        builder = null;
        listener = null;
    }
}
