/*
 * Turns a paged response into its data list while recording paging state on an IPage.
 */
package com.evbebex.guliguli.common;

import io.android.http.entity.dto.PagePhpDTO;
import io.android.rx.RxCollections;
import io.reactivex.ObservableTransformer;

import java.util.List;

public class RxPage {

    public static <T> ObservableTransformer<PagePhpDTO<T>, List<T>> handlePage(IPage iPage) {
        return upstream -> upstream.map(pageDto -> {
            iPage.setIsLastPage(pageDto.isLastPage());
            // For example, currentPage 1 marks the first page and sets the next page to request to
            // 2.
            iPage.setIsFirstPage(pageDto.getCurrentPage() == 1);
            iPage.setPage(pageDto.getCurrentPage() + 1);
            return pageDto.getData();
        }).compose(RxCollections.filterNotEmpty());
    }

}
