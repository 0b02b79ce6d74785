/*
 * Provides matching Single and Observable transformers that replace a failed view-model list with
 * one network-error item. On error, paging state is reset when the owner implements IPage. The
 * error item's retry action re-runs loadData when the owner implements ILoad, and first shows the
 * centered loader and hides the error item if the owner is attached.
 */
package com.evbebex.guliguli.common;

import android.support.annotation.NonNull;

import com.evbebex.guliguli.viewmodel.common.NetworkErrorViewModel;

import io.android.utils.callback.common.Action0;
import io.android.viewmodel.common.base.BaseHFRViewModel;
import io.android.vmodel.BaseViewModel;
import io.reactivex.ObservableTransformer;
import io.reactivex.SingleTransformer;

import java.util.Collections;
import java.util.List;

public class RxStatus {

    public static SingleTransformer<List<BaseViewModel>, List<BaseViewModel>>
    sHandleError(BaseHFRViewModel iLoad) {
        return list -> list
                .onErrorReturn(throwable -> {
                    if (iLoad != null) {
                        resetRecyclerView(iLoad);
                    }
                    // Still built when iLoad is null; its retry action then does nothing, because
                    // instanceof is false for null.
                    return Collections.singletonList(getReloadViewModel(iLoad));
                });
    }

    public static ObservableTransformer<List<BaseViewModel>, List<BaseViewModel>>
    oHandleError(BaseHFRViewModel iLoad) {
        return list -> list
                .onErrorReturn(throwable -> {
                    if (iLoad != null) {
                        resetRecyclerView(iLoad);
                    }
                    return Collections.singletonList(getReloadViewModel(iLoad));
                });
    }

    @NonNull
    private static NetworkErrorViewModel getReloadViewModel(BaseHFRViewModel iLoad) {
        NetworkErrorViewModel reloadViewModel = new NetworkErrorViewModel();
        // The action captures the item itself so a retry can hide it.
        return reloadViewModel.setRetryAction(getReloadAction(reloadViewModel, iLoad));
    }

    private static void resetRecyclerView(BaseHFRViewModel iLoad) {
        if (iLoad instanceof IPage) {
            ((IPage) iLoad).pageReset();
        }
    }

    private static Action0 getReloadAction(NetworkErrorViewModel reloadViewModel, BaseHFRViewModel iLoad) {
        return () -> {
            if (iLoad instanceof ILoad) {
                // Loading UI is touched only while attached, but loadData is called either way.
                if (iLoad.isAttach()) {
                    iLoad.showCenterLoading();
                    reloadViewModel.setVisible(false);
                }
                ((ILoad) iLoad).loadData();
            }
        };
    }

}
