/*
 * Builds a LINE message deep link from a Request2 and opens it with ACTION_VIEW through the
 * request's activity. Call setRequest before share; the singleton keeps the last request given.
 * createIntent starts from LINE_MSG_SCHEME, appends the raw shareKey, then appends each non-empty
 * text field URL-encoded and followed by a newline.
 */
package io.line.share;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import io.android.utils.util.Strings;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class ShareManager {

    public static String LINE_MSG_SCHEME = "line://msg/";

    public static String SELECT_CHAT_ACTIVITY = "jp.naver.line.android.activity.selectchat.SelectChatActivity";

    public static String CHARSET = "UTF-8";

    private Request2 request;

    private ShareManager() {

    }

    public static ShareManager getInstance() {
        return InstanceHolder.INSTANCE;
    }

    public ShareManager setRequest(Request2 request) {
        this.request = request;
        return this;
    }

    public boolean share() {
        try {
            Intent intent = createIntent();
            // startActivity throws ActivityNotFoundException when nothing handles the link. That
            // runtime exception is not caught here and reaches the caller.
            request.activity.startActivity(intent);
            return true;
        }
        catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            return false;
        }
    }

    protected Intent createIntent() throws UnsupportedEncodingException {
        StringBuilder builder = new StringBuilder(LINE_MSG_SCHEME);
        // shareKey is appended without encoding, so it must already be valid in a URI; a null key
        // appends the text "null".
        builder.append(request.shareKey);
        // URLEncoder uses form encoding, turning spaces into '+'. A literal '+' is already encoded
        // as %2B, so the replace only affects spaces: "Hi there" becomes "Hi%20there%0A".
        if (Strings.isNotEmpty(request.title)) builder.append(URLEncoder.encode(request.title + "\n", CHARSET).replace("+", "%20"));
        if (Strings.isNotEmpty(request.subject)) builder.append(URLEncoder.encode(request.subject + "\n", CHARSET).replace("+", "%20"));
        if (Strings.isNotEmpty(request.description)) builder.append(URLEncoder.encode(request.description + "\n", CHARSET).replace("+", "%20"));
        return new Intent(Intent.ACTION_VIEW, Uri.parse(builder.toString()));
    }

    /**
     * Holds the share parameters. The activity and shareKey come from the constructor, and each
     * text field left null or empty is skipped.
     */
    public static class Request2 {

        protected Activity activity;

        protected String shareKey;

        protected String title;

        protected String subject;

        protected String description;

        public Request2(Activity activity, String shareKey) {
            this.activity = activity;
            this.shareKey = shareKey;
        }

        public Request2 setTitle(String title) {
            this.title = title;
            return this;
        }

        public Request2 setSubject(String subject) {
            this.subject = subject;
            return this;
        }

        public Request2 setDescription(String description) {
            this.description = description;
            return this;
        }
    }

    public static class InstanceHolder {
        static ShareManager INSTANCE = new ShareManager();
    }
}
