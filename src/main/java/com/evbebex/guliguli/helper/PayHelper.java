/*
 * Runs a payment for an order and reports whether it succeeded. pay fetches payment parameters
 * from the server, then builds an intent for PayWebActivity from the returned web URL and token.
 * It starts that activity for a result and maps the result to a Boolean.
 */
package com.evbebex.guliguli.helper;

import android.app.Activity;
import android.content.Intent;

import com.evbebex.guliguli.entity.PayParametersEntity;
import com.evbebex.guliguli.module.api.CommonApi;
import com.evbebex.guliguli.view.activity.PayWebActivity;

import io.android.rx.ActivityResult;
import io.android.rx.RxActivityResult;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;

public class PayHelper {

    /**
     * Emits false at once for a null activity. If fetching the parameters still fails after the
     * retries, or yields null, the chain completes without emitting, so callers receive no value
     * rather than false.
     */
    public static Observable<Boolean> pay(Activity activity, int orderId) {
        if (activity == null) {
            return Observable.just(false);
        }
        return Observable.just(orderId)
                .flatMap(id -> requestPay(activity, id))
                .flatMap(intent -> startActivityForPay(activity, intent))
                .map(PayHelper::isPaySuccess);
    }

    private static ObservableSource<ActivityResult> startActivityForPay(Activity activity, Intent intent) throws Exception {
        // 102 is the request code passed to RxActivityResult.
        return RxActivityResult.startIntent(activity, intent, 102);
    }

    private static ObservableSource<Intent> requestPay(Activity activity, Integer id) throws Exception {
        return fetchPayParams(id, activity);
    }

    private static Observable<Intent> fetchPayParams(int orderId, Activity activity) {
        // retry(3) allows up to four attempts, and an error that remains is turned into an empty
        // completion by emptyOnError.
        return CommonApi.getInstance().getPayParameters2(orderId)
                .retry(3)
                .onErrorResumeNext(PayHelper::emptyOnError)
                .flatMap(PayHelper::toPayObservable)
                .map(parameters -> buildPayIntent(activity, parameters));
    }

    private static ObservableSource<PayParametersEntity> toPayObservable(PayParametersEntity payParameters) throws Exception {
        if (payParameters == null) {
            return Observable.empty();
        }
        return Observable.just(payParameters);
    }

    private static ObservableSource<? extends PayParametersEntity> emptyOnError(Throwable throwable) throws Exception {
        return Observable.empty();
    }

    private static Intent buildPayIntent(Activity activity, PayParametersEntity payParameters) throws Exception {
        return createPayWebIntent(activity, payParameters.getRes().getWebUrl(), payParameters.getRes().getToken());
    }

    private static Intent createPayWebIntent(Activity activity, String webUrl, String token) {
        return PayWebActivity.newIntent(activity, webUrl, token);
    }

    /**
     * Success needs RESULT_OK, a returned intent, and a boolean extra "data" set to true. A
     * cancelled result or a missing intent gives false.
     */
    private static Boolean isPaySuccess(ActivityResult result) throws Exception {
        if (result.getResultCode() == Activity.RESULT_OK
                && result.getData() != null
                && result.getData().getBooleanExtra("data", false)) {
            return true;
        }
        return false;
    }

}
