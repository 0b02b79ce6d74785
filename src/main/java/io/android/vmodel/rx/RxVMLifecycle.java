package io.android.vmodel.rx;

import io.android.library.ui.view.ViewInterface;
import io.android.vmodel.BaseViewModel;
import io.reactivex.ObservableTransformer;

/**
 * Ties an Rx chain to a view model: the chain ends when the view model is destroyed, and a chain
 * subscribed after that ends at once.
 */
public final class RxVMLifecycle {

    private RxVMLifecycle() {
        throw new AssertionError();
    }

    /**
     * @param viewModel 任意 view 类型的 view model（V 只供调用处写明类型）
     */
    public static <T, V extends ViewInterface> ObservableTransformer<T, T> bindViewModel(
            BaseViewModel viewModel) {
        return upstream -> upstream.takeUntil(viewModel.getDestroyEvent());
    }
}
