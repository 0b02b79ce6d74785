package io.android.http.handler;

import io.android.http.entity.dto.PagePhpDTO;
import io.android.http.entity.response.HttpResponse;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;

/**
 * {@link ApiCommonResponseHandler} for paged lists: emits the page.
 *
 * @param <T> type of the items
 */
public class ApiPagePhpResponseHandler<T> implements ObservableTransformer<HttpResponse<PagePhpDTO<T>>, PagePhpDTO<T>> {

    @Override
    public ObservableSource<PagePhpDTO<T>> apply(Observable<HttpResponse<PagePhpDTO<T>>> upstream) {
        return upstream.compose(new ApiCommonResponseHandler<>());
    }
}
