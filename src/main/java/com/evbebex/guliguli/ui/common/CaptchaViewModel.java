/*
 * Hosts a captcha widget below a header that carries only a back item. When the view attaches, the
 * header is bound and a listener is set on the captcha. The listener supplies the text the widget
 * shows for each outcome. After a success it waits 500 ms and then finishes the activity with
 * RESULT_OK, which tells the caller that verification passed.
 */
package com.evbebex.guliguli.ui.common;

import android.app.Activity;
import android.view.View;

import com.evbebex.guliguli.R;
import com.evbebex.guliguli.binding.CaptchaBaseBinding;
import com.evbebex.guliguli.view.widget.captcha.Captcha;

import io.android.library.ui.view.ActivityInterface;
import io.android.viewmodel.common.HeaderItemViewModel;
import io.android.viewmodel.common.HeaderViewModel;
import io.android.vmodel.BaseViewModel;
import io.android.vmodel.ViewModelHelper;
import io.reactivex.Observable;

import java.util.concurrent.TimeUnit;

public class CaptchaViewModel extends BaseViewModel<ActivityInterface<CaptchaBaseBinding>> {

    /**
     * Each callback returns the message for the widget to display. Both failure overloads give the
     * same text whatever the fail count.
     */
    private Captcha.CaptchaListener createCaptchaListener() {

        return new Captcha.CaptchaListener() {
            @Override
            public String onFailed() {
                return getStrings(R.string.str_verify_failed);
            }

            @Override
            public String onFailed(int failCount) {
                return getStrings(R.string.str_verify_failed);
            }

            @Override
            public String onSuccess(long time) {
                // close the page shortly after a successful verification
                Observable.timer(500, TimeUnit.MILLISECONDS)
                        .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                        .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                        .doOnNext(this::onTimerFinished)
                        .subscribe();
                // Returns at once, so the widget shows the success text while the timer is still
                // pending.
                return getStrings(R.string.str_verify_success);
            }

            // Runs on the main thread because of observeOn; the timer's Long tick value is
            // ignored.
            private void onTimerFinished(Long aLong) throws Exception {
                getView().getActivity().setResult(Activity.RESULT_OK);
                getView().getActivity().finish();
            }
        };
    }


    protected HeaderViewModel createHeader() {

        return new HeaderViewModel.Builder()
                .appendItemLeft(new HeaderItemViewModel.BackItemViewModel(getView().getActivity())
                        .drawableRes(R.drawable.ic_back)
                        .padding(getDimensionPixelOffsets(R.dimen.dp_18)))
                .background(R.color.white)
                .setEnableHeaderElevation(false)
                .setBottomLineVisible(true)
                .build();
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.activity_captcha;
    }

    @Override
    public void onViewAttached(View view) {
        // Both bindings wait for attach, because they need the view's binding and activity.
        ViewModelHelper.bind(getView().getBinding().includeHeader, createHeader());
        getView().getBinding().captcha
                .setCaptchaListener(createCaptchaListener());
    }


}
