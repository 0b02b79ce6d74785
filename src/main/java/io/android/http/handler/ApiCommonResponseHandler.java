package io.android.http.handler;

import io.android.http.bean.HttpResponseCode;
import io.android.http.core.ApiManager;
import io.android.http.core.ApiStrategy;
import io.android.http.entity.response.HttpResponse;
import io.android.http.error.ExceptionFactory;
import io.android.http.error.exception.ApiException;
import io.android.http.error.exception.AuthorizedFailureException;
import io.android.http.error.exception.NetWorkException;
import io.android.utils.callback.common.Action1;
import io.android.utils.exception.BaseException;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.io.IOException;

import retrofit2.HttpException;

/**
 * Unwraps the API envelope: a successful answer emits its data (nothing when data is null, so the
 * stream just completes); a failed one ends the stream with the error ExceptionFactory builds,
 * AuthorizedFailureException for a refused token (401). Transport failures end it with a
 * NetWorkException. Every error is also handed to the strategy's callbacks. Data and errors reach
 * the subscriber on the main thread, where the screens use them.
 *
 * @param <T> type of data
 */
public class ApiCommonResponseHandler<T> implements ObservableTransformer<HttpResponse<T>, T> {

    @Override
    public ObservableSource<T> apply(Observable<HttpResponse<T>> upstream) {
        return upstream
                .onErrorResumeNext((Throwable e) -> Observable.error(toBaseException(e)))
                .flatMap(ApiCommonResponseHandler::unwrap)
                .doOnError(ApiCommonResponseHandler::notifyStrategy)
                .observeOn(AndroidSchedulers.mainThread());
    }

    private static <T> Observable<T> unwrap(HttpResponse<T> response) {
        if (!response.isSuccess()) {
            return Observable.error(response.getCode() == HttpResponseCode.TOKEN_ERROR
                    ? ExceptionFactory.createTokenRuntimeException()
                    : ExceptionFactory.createServerException(response.getCode(), response.getMessage()));
        }
        return response.getData() == null ? Observable.empty() : Observable.just(response.getData());
    }

    private static BaseException toBaseException(Throwable e) {
        if (e instanceof BaseException) {
            return (BaseException) e;
        }
        if (e instanceof HttpException) {
            HttpException httpException = (HttpException) e;
            return httpException.code() == HttpResponseCode.TOKEN_ERROR
                    ? ExceptionFactory.createTokenRuntimeException()
                    : ExceptionFactory.createServerException(httpException.code(), httpException.message());
        }
        if (e instanceof IOException) {
            return new NetWorkException(e.getMessage(), e);
        }
        BaseException unknown = ExceptionFactory.createUnknownRuntimeException();
        unknown.initCause(e);
        return unknown;
    }

    private static void notifyStrategy(Throwable e) {
        ApiStrategy strategy = ApiManager.getApiStrategy();
        if (strategy == null) {
            return;
        }
        AndroidSchedulers.mainThread().scheduleDirect(() -> {
            if (e instanceof AuthorizedFailureException) {
                call(strategy.getUnAuthorizedCallBack(), (AuthorizedFailureException) e);
            } else if (e instanceof ApiException) {
                call(strategy.getApiExceptionCallBack(), (ApiException) e);
            } else if (e instanceof NetWorkException) {
                call(strategy.getNetworkErrorCallBack(), (NetWorkException) e);
            } else {
                call(strategy.getExceptionCallBack(), e);
            }
        });
    }

    private static <E> void call(Action1<? super E> callBack, E e) {
        if (callBack != null) {
            callBack.call(e);
        }
    }
}
