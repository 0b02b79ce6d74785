/*
 * Sends analytics events and the user id to Firebase Analytics through one shared instance. Each
 * method passes its data straight to the FirebaseAnalytics object obtained in the constructor.
 */
package com.evbebex.guliguli.helper;

import android.os.Bundle;

import com.evbebex.guliguli.AppContext;
import com.google.firebase.analytics.FirebaseAnalytics;

public class AnalyticsManager {

    private FirebaseAnalytics analytics;

    /**
     * The holder class creates the instance on the first call, so the application context returned
     * by AppContext.me() must already exist by then.
     */
    public static AnalyticsManager getInstance() {
        return InstanceHolder.INSTANCE;
    }

    private AnalyticsManager() {
        analytics = FirebaseAnalytics.getInstance(AppContext.me());
    }


    public void logOrder(int count) {
        Bundle bundle = new Bundle();
        bundle.putInt("amount", count);
        analytics.logEvent("order_event", bundle);
    }


    public void setUserId(String id) {
        analytics.setUserId(id);
    }

    public void logInterview() {
        analytics.logEvent("interview_event", null);
    }

    private static class InstanceHolder {

        private static final AnalyticsManager INSTANCE = new AnalyticsManager();
    }

}
