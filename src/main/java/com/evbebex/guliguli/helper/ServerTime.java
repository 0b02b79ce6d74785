/*
 * Keeps a local seconds counter seeded from a server timestamp and advanced once per second by an
 * Rx interval. Day-boundary helpers are built on that counter. isNewDay compares today's date,
 * taken from the counter, with the date last saved for the current user. saveLoginDate stores the
 * date computed by the last isNewDay call, so isNewDay must run first. The class also stores
 * whether the register dialog has been shown.
 */
package com.evbebex.guliguli.helper;

import android.annotation.SuppressLint;
import android.content.SharedPreferences;

import io.android.library.Config;
import io.android.rx.RxActions;
import io.android.rx.RxHelper;
import io.android.utils.util.Strings;
import io.reactivex.internal.functions.Functions;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

public class ServerTime {
    static String bjTimeUrl = "http://www.bjtime.cn";
    static String baiduUrl = "http://www.baidu.com";
    static String taobaoUrl = "http://www.taobao.com";
    static String ntscUrl = "http://www.ntsc.ac.cn";
    static String qihooUrl = "http://www.360.cn";
    static String beijingTimeUrl = "http://www.beijing-time.org";
    static String todayDate = "";
    static String savedDate = "";
    /**
     * This is returned when the current user has no stored date. The first isNewDay call therefore
     * reports a new day unless today formats to the same string.
     */
    static String defaultDate = "2018-8-8";


    /**
     * Volatile so that getCurrentSeconds on other threads sees the ticks. Writes happen under the
     * class lock in startClock and tick.
     */
    private static volatile long currentSeconds;
    static io.reactivex.disposables.Disposable timerSubscription;

    public static long getCurrentSeconds() {
        return currentSeconds;
    }

    @SuppressLint("CheckResult")
    public static synchronized void startClock(long seconds) {
        // The same seconds value leaves the running timer untouched. Otherwise the old timer is
        // disposed first, so only one interval ever increments the counter.
        if (currentSeconds == seconds) return;
        currentSeconds = seconds;

        RxHelper.safeDispose(timerSubscription);

        // The initial delay is zero, so the first tick fires at once. startClock(100) gives 101
        // almost immediately, then 102 one second later.
        timerSubscription = io.reactivex.Observable.interval(0L, 1L, TimeUnit.SECONDS)
            .doOnNext(ServerTime::tick)
            .subscribe(Functions.emptyConsumer(), RxActions.printThrowable());
    }

    private static synchronized void tick(Long aLong) throws Exception {
        currentSeconds++;
    }

    /**
     * 返回第二天 00:00 的时间戳(秒)
     *
     * @return long
     */
    public static long nextDayStart(long seconds) {
        Calendar cal = Calendar.getInstance();

        try {
            SimpleDateFormat simpleDateFormat =
                new SimpleDateFormat("yyyy-MM-dd hh:mm:ss", Locale.US);
            // Formatting and re-parsing yields a whole-second Date in the default time zone. The
            // time-of-day fields are then zeroed and one day is added. If parsing fails, the
            // calendar keeps the current time and that is returned in seconds.
            Date date = simpleDateFormat.parse(simpleDateFormat.format(seconds * 1000L));
            cal.setTime(date);
            cal.set(Calendar.HOUR_OF_DAY, 0);
            cal.set(Calendar.MINUTE, 0);
            cal.set(Calendar.SECOND, 0);

            cal.add(Calendar.DATE, 1);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return cal.getTimeInMillis() / 1000;
    }

    public static boolean isNewDay() {
        // The key includes the user id, so each user has their own last date. This needs
        // UserSession to hold a non-null user.
        savedDate = getPrefs().getString("last_login_time" + UserSession.getInstance().getUser().getId(), defaultDate);

        try {
            SimpleDateFormat simpleDateFormat =
                new SimpleDateFormat("yyyy-MM-dd", Locale.US);
            // Today comes from the server-based counter, not the device clock. Before startClock
            // runs, the counter is 0 and formats to the epoch date in the local zone.
            todayDate = simpleDateFormat.format(new Date(currentSeconds * 1000L));

        } catch (Exception exception) {
            exception.printStackTrace();
        }

        return !savedDate.equals(todayDate);
    }

    static public String getRegisterDialog() {
        // Returns an empty string until setRegisterDialogShown has stored a value.
        return getPrefs().getString("register_dialog", "");
    }

    static public void setRegisterDialogShown() {
        Config.putString("register_dialog", "register_dialog");
    }

    public static void saveLoginDate() {
        // Nothing is written until isNewDay has set todayDate.
        if (!Strings.isEmpty(todayDate)) {
            Config.putString("last_login_time" + UserSession.getInstance().getUser().getId(), todayDate);
        }
    }

    private static SharedPreferences getPrefs() {
        return Config.getSharedPreferences();
    }


}
