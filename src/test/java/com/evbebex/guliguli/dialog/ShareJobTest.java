/*
 * Opens a product page as the demo user, opens the share sheet, clicks its targets by position,
 * and checks the intents and toasts each target produces. targets collects the sheet's clickable
 * views with the container id in view order, and the tests rely on indexes 0, 1 and 2 being the
 * three targets. The first test follows index 0 into the Facebook SDK activity and back, which
 * ends in a cancel toast. The second test shows indexes 1 and 2 refusing while their apps are
 * absent, and index 2 starting a view intent once installLine has run.
 */
package com.evbebex.guliguli.dialog;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.evbebex.guliguli.R;
import com.evbebex.guliguli.view.activity.ProductDetailActivity;
import com.facebook.FacebookActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.stream.Collectors;

import static com.evbebex.guliguli.Steps.installLine;
import static com.evbebex.guliguli.Steps.leaveApp;
import static com.evbebex.guliguli.Steps.productPage;
import static com.evbebex.guliguli.Steps.root;
import static com.evbebex.guliguli.Steps.start;
import static com.evbebex.guliguli.Steps.tapForDialog;
import static com.evbebex.guliguli.Steps.toast;
import static com.evbebex.guliguli.TestAppContext.idleUntil;
import static com.evbebex.guliguli.TestAppContext.logIn;
import static com.evbebex.guliguli.TestAppContext.views;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * Sharing a product: the sheet's Facebook, WeChat and LINE targets, each given the product's
 * share link, through the SDKs and the apps on the device.
 */
@RunWith(RobolectricTestRunner.class)
public class ShareJobTest {

    /**
     * The share link the sheet must hand to the first target.
     */
    private static final String LINK = "https://app.example/ssr/share?id=1";

    @After
    public void tearDown() {
        leaveApp();
    }

    /**
     * The share sheet's targets: Facebook, WeChat, LINE.
     */
    private static List<View> targets(Activity from) {
        Dialog sheet = tapForDialog(root(from), "Share");
        // Only container views that have click listeners count, so other views with the same id
        // are left out.
        return views(root(sheet), View.class).stream()
                .filter(v -> v.getId() == R.id.container && v.hasOnClickListeners()).collect(Collectors.toList());
    }

    @Test
    public void aProductGoesToFacebooksShareDialogWithItsLink() {
        // Granted on install, as on a device.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.INTERNET);
        logIn("demo@example.com", "demo1234");
        ProductDetailActivity detail = productPage(1);
        targets(detail).get(0).performClick();
        // Choosing a target closes the sheet before anything is started.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        Intent facebook = shadowOf(detail).getNextStartedActivity();
        assertEquals(FacebookActivity.class.getName(), facebook.getComponent().getClassName());
        // The SDK passes its arguments in this bundle extra, with the link inside the nested
        // params bundle.
        Bundle args = facebook.getBundleExtra("com.facebook.platform.protocol.METHOD_ARGS");
        assertEquals(LINK, args.getBundle("params").getString("link"));

        // Facebook's dialog is closed without sharing.
        FacebookActivity dialog = start(FacebookActivity.class, facebook);
        // Cancelling the SDK's dialog finishes its activity; its result code and intent are then
        // handed back to the product page, which reports the cancel in a toast.
        ShadowDialog.getLatestDialog().cancel();
        idleUntil(dialog::isFinishing);
        shadowOf(detail).receiveResult(facebook, shadowOf(dialog).getResultCode(), shadowOf(dialog).getResultIntent());
        toast("Sharing cancelled");
    }

    @Test
    public void weChatAndLineSayWhenTheirAppIsMissingAndLineGetsTheLink() {
        logIn("demo@example.com", "demo1234");
        ProductDetailActivity detail = productPage(1);
        // Toasts are counted from here, so any shown while the page loaded do not affect the count
        // below.
        int toasts = ShadowToast.shownToastCount();
        targets(detail).get(1).performClick();
        // "WeChat is not installed", then the share ends as cancelled; nothing is sent.
        assertEquals(toasts + 2, ShadowToast.shownToastCount());
        assertEquals("Sharing cancelled", ShadowToast.getTextOfLatestToast());
        // No started activity means nothing was handed to another app.
        assertNull(shadowOf(detail).getNextStartedActivity());

        targets(detail).get(2).performClick();
        assertEquals("LINE is not installed or is out of date", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(detail).getNextStartedActivity());

        // After installLine the app counts as present, so the same tap now starts an intent.
        installLine();
        targets(detail).get(2).performClick();
        Intent line = shadowOf(detail).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, line.getAction());
        // The whole encoded URI is compared as one string, so any change in its parts, their order
        // or their encoding fails the test.
        assertEquals("line://msg/text/Rose%20lotion%0Ahttps%3A%2F%2Fapp.example%2Fssr%2Fshare%3Fid%3D1%0A", line.getDataString());
    }
}
