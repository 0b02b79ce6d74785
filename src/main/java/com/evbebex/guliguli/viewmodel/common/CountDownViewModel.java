/*
 * Runs a once-per-second countdown to endTime in server seconds and publishes days, hours, minutes
 * and seconds as observable fields. The constructor starts the timer only while endTime is still
 * ahead of the server clock. Every tick recomputes the time left; once the filter passes,
 * onFinished gets true and finished is set, which ends the stream after the next item reaches
 * takeUntil. The subscription is bound to the view model lifecycle and can also be stopped with
 * cancelTimer.
 */
package com.evbebex.guliguli.viewmodel.common;

import android.annotation.SuppressLint;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.view.View;

import com.evbebex.guliguli.R;
import com.evbebex.guliguli.helper.ServerTime;

import io.android.rx.RxActions;
import io.android.vmodel.BaseViewModel;
import io.android.vmodel.rx.RxVMLifecycle;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.internal.functions.Functions;

import java.util.concurrent.TimeUnit;

/**
 * 时间倒计时
 */
public class CountDownViewModel extends BaseViewModel {

    /**
     * Serves both as the tick period and as the divisor for the seconds field.
     */
    public final int intervalSeconds = 1;

    public final int secondsPerMinute = 60;

    public final int secondsPerHour = secondsPerMinute * 60;

    public final int secondsPerDay = secondsPerHour * 24;


    public ObservableField<Integer> days = new ObservableField<>(0);

    public ObservableField<Integer> hours = new ObservableField<>(0);

    public ObservableField<Integer> minutes = new ObservableField<>(0);

    public ObservableField<Integer> seconds = new ObservableField<>(0);


    /**
     * 过期时间（秒）
     */
    private long endTime;

    private boolean finished = false;

    public ObservableBoolean started = new ObservableBoolean(false);
    private Disposable timerSubscription;

    private Consumer<Boolean> onFinished;

    public CountDownViewModel(long endTime, boolean autoStart, Consumer<Boolean> onFinished) {
        this.started.set(autoStart);
        this.onFinished = onFinished;
        this.endTime = endTime;
        if (this.endTime > ServerTime.getCurrentSeconds()) startCountdown();
    }


    /**
     * Splits the time left into units and clamps each to zero when negative. Example: 90061 s
     * gives days 1 (86400), hours 90061/3600 - 24 = 1, minutes 1501 - 60 - 1440 = 1, seconds 90061
     * - 60 - 3600 - 86400 = 1.
     */
    private void updateCountdown(long timeLeft) {
        days.set((int) (timeLeft / secondsPerDay < 0 ? 0 : timeLeft / secondsPerDay));
        hours.set((int) (timeLeft / secondsPerHour - days.get() * 24 < 0 ? 0 :
                timeLeft / secondsPerHour - days.get() * 24));
        minutes.set((int) (timeLeft / secondsPerMinute - hours.get() * 60 - 24 * 60 * days.get() < 0 ? 0 :
                timeLeft / secondsPerMinute - hours.get() * 60 - 24 * 60 * days.get()));
        seconds.set((int) (timeLeft / intervalSeconds - minutes.get() * 60 - 60 * 60 * hours.get() - 24 * 60 * 60 * days.get() >= 0 ?
                timeLeft / intervalSeconds - minutes.get() * 60 - 60 * 60 * hours.get() - 24 * 60 * 60 * days.get() : 0));
    }

    /**
     * When onFinished is null, finished is never set, so the stream runs until the lifecycle or
     * cancelTimer ends it.
     */
    private void onTick(Long value) throws Exception {
        if (onFinished != null) {
            onFinished.accept(true);
            finished = true;
        }
    }

    /**
     * Refreshes the fields from the current server time on every tick, but passes an item only
     * once start time plus tick count reaches endTime. Example: timeNow 1000, endTime 1005: ticks
     * 0 to 4 are dropped and tick 5 passes.
     */
    private boolean shouldContinue(long timeNow, Long value) throws Exception {
        long timeLeft = endTime - ServerTime.getCurrentSeconds();
        updateCountdown(timeLeft);
        return timeNow + value >= endTime;
    }

    private boolean isFinished(Long aLong) throws Exception {
        return finished;
    }

    @SuppressLint("CheckResult")
    protected void startCountdown() {
        long timeNow = ServerTime.getCurrentSeconds();
        // Ticks begin at once (delay 0) on a new thread and are observed on the main thread, so
        // the observable fields are set there.
        timerSubscription = io.reactivex.Observable.interval(0, intervalSeconds, TimeUnit.SECONDS)
                .subscribeOn(io.reactivex.schedulers.Schedulers.newThread())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .takeUntil(this::isFinished)
                .filter(value -> shouldContinue(timeNow, value))
                .compose(RxVMLifecycle.bindViewModel(this))
                .doOnNext(this::onTick)
                .subscribe(Functions.emptyConsumer(), RxActions.printThrowable());
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.include_count_down;
    }

    @Override
    public void onViewAttached(View view) {

    }

    /**
     * Does nothing if the timer was never started.
     */
    public void cancelTimer() {
        if (timerSubscription != null) {
            timerSubscription.dispose();
        }
    }
}
