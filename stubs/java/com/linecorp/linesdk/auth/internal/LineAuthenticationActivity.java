/**
 * Stand-in for the LINE SDK's sign-in screen. It asks to log in to the channel; "Log in" answers
 * SUCCESS with a profile derived from the channel id and the app (user id "U" + MD5 of
 * channel id and package name, display name = the app's label, no picture), "Cancel" or Back
 * answers CANCEL. LineLoginApi.getLoginResultFromIntent reads the result.
 */
package com.linecorp.linesdk.auth.internal;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.linecorp.linesdk.LineApiResponseCode;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class LineAuthenticationActivity extends Activity {

    public static final String EXTRA_CHANNEL_ID = "channel_id";
    public static final String EXTRA_RESPONSE_CODE = "response_code";
    public static final String EXTRA_USER_ID = "user_id";
    public static final String EXTRA_DISPLAY_NAME = "display_name";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        int padding = (int) (24 * getResources().getDisplayMetrics().density);
        layout.setPadding(padding, padding, padding, padding);
        TextView title = new TextView(this);
        title.setText("LINE " + getIntent().getStringExtra(EXTRA_CHANNEL_ID));
        title.setGravity(Gravity.CENTER);
        layout.addView(title);
        Button login = new Button(this);
        login.setText("Log in");
        login.setOnClickListener(v -> finishWithSuccess());
        layout.addView(login);
        Button cancel = new Button(this);
        cancel.setText("Cancel");
        cancel.setOnClickListener(v -> onBackPressed());
        layout.addView(cancel);
        setContentView(layout);
    }

    @Override
    public void onBackPressed() {
        setResult(RESULT_CANCELED, new Intent().putExtra(EXTRA_RESPONSE_CODE, LineApiResponseCode.CANCEL.name()));
        finish();
    }

    /**
     * This stub signs no one in: it makes up the profile on the device, with no picture, unlike
     * the LINE SDK, which signs the user in with LINE (through the LINE app or a browser) and
     * returns that account's own user id, name and picture.
     */
    private void finishWithSuccess() {
        String channelId = getIntent().getStringExtra(EXTRA_CHANNEL_ID);
        Intent data = new Intent()
                .putExtra(EXTRA_RESPONSE_CODE, LineApiResponseCode.SUCCESS.name())
                .putExtra(EXTRA_USER_ID, "U" + md5Hex(channelId + ":" + getPackageName()))
                .putExtra(EXTRA_DISPLAY_NAME, String.valueOf(getApplicationInfo().loadLabel(getPackageManager())));
        setResult(RESULT_OK, data);
        finish();
    }

    private static String md5Hex(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
