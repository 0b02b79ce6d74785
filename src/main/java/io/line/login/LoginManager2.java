/*
 * Keeps one shared LINE login setup (activity, listener, channel ID) in a singleton and starts the
 * LINE SDK login screen from it. Set the channel ID and call init before login. reset clears the
 * activity and listener but keeps the channel ID.
 */
package io.line.login;

import android.app.Activity;
import android.content.Intent;

import io.android.utils.util.Strings;
import io.line.LineLoginListener;

public class LoginManager2 {

    private Activity activity;

    private LineLoginListener listener;

    private String channelId;

    private LoginManager2() {

    }

    public static LoginManager2 getInstance() {
        return InstanceHolder.INSTANCE;
    }

    public LoginManager2 init(Activity context, LineLoginListener listener) {
        this.activity = context;
        this.listener = listener;
        return this;
    }

    public LoginManager2 setListener(LineLoginListener listener) {
        this.listener = listener;
        return this;
    }

    public LoginManager2 setChannelId(String channelId) {
        this.channelId = channelId;
        return this;
    }

    public LineLoginListener getListener() {
        return listener;
    }

    public boolean login() {
        // Strings.isEmpty decides when the channel ID counts as missing, and login then throws
        // instead of starting.
        if (Strings.isEmpty(channelId)) {
            throw new RuntimeException("please is LineSdk init to AppContext!!!");
        }
        Intent loginIntent = com.linecorp.linesdk.auth.LineLoginApi.getLoginIntent(activity, channelId);
        // The result comes back to the activity's onActivityResult under request code 20012. login
        // always returns false because the outcome arrives later.
        activity.startActivityForResult(loginIntent, 20012);
        return false;
    }

    public void reset() {
        setListener(null);
        activity = null;
    }

    /**
     * INSTANCE is created when this holder class is first initialized, which getInstance triggers.
     */
    public static class InstanceHolder {
        static LoginManager2 INSTANCE = new LoginManager2();
    }


}
