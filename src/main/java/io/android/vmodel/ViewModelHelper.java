package io.android.vmodel;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import io.android.library.ui.view.ViewInterface;

/**
 * Binds view models to views: into a binding already made (an included layout, or one from
 * DataBindingUtil.bind), or into a new view of the view model's layout appended to a container.
 * With a parent, the view model follows the parent's onResume, onPause and onDestroy.
 */
public final class ViewModelHelper {

    private ViewModelHelper() {
        throw new AssertionError();
    }

    public static void bind(ViewGroup container, BaseViewModel viewModel) {
        bind(container, null, viewModel);
    }

    /**
     * Inflates the view model's layout as the container's last child.
     */
    public static void bind(ViewGroup container, BaseViewModel parent, BaseViewModel viewModel) {
        ViewDataBinding binding = DataBindingUtil.inflate(LayoutInflater.from(container.getContext()),
                viewModel.getItemLayoutId(), container, true);
        bind(binding, parent, viewModel);
    }

    public static void bind(ViewDataBinding binding, BaseViewModel viewModel) {
        bind(binding, null, viewModel);
    }

    @SuppressWarnings("unchecked")
    public static void bind(ViewDataBinding binding, BaseViewModel parent, BaseViewModel viewModel) {
        if (parent != null) {
            parent.addChildViewModel(viewModel);
        }
        viewModel.attachView(new BindingView<>(binding));
    }

    /**
     * The view of a view model bound by this helper: the binding and the context of its views.
     */
    private static final class BindingView<B extends ViewDataBinding> implements ViewInterface<B> {
        private final B binding;

        BindingView(B binding) {
            this.binding = binding;
        }

        @Override
        public B getBinding() {
            return binding;
        }

        @Override
        public Context getContext() {
            return binding.getRoot().getContext();
        }
    }
}
