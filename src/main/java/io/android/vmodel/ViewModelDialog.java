package io.android.vmodel;

import android.app.Dialog;
import android.content.Context;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.ViewGroup;
import android.view.Window;

import io.android.library.ui.view.DialogInterface;

/**
 * Dialog showing one view model. The view model is made with {@link #createViewModel()} when the
 * dialog is first shown, so a subclass may use the fields it sets after super(context); it is
 * destroyed when the dialog is dismissed.
 */
public abstract class ViewModelDialog<T extends ViewDataBinding, B extends BaseViewModel>
        extends Dialog implements DialogInterface<T> {

    private T binding;
    private B viewModel;

    public ViewModelDialog(Context context) {
        super(context);
    }

    public abstract B createViewModel();

    /**
     * Called once the view model is attached to this dialog.
     */
    public abstract void onViewAttached(B viewModel);

    /**
     * 全屏时窗口铺满屏幕、背景透明，由布局自己画背景
     */
    protected boolean isFullScreen() {
        return true;
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        viewModel = createViewModel();
        binding = DataBindingUtil.inflate(getLayoutInflater(), viewModel.getItemLayoutId(), null, false);
        setContentView(binding.getRoot());
        if (isFullScreen()) {
            getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            setSize(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
        viewModel.attachView(this);
        onViewAttached(viewModel);
    }

    /**
     * Sets the window size, in pixels or as LayoutParams.MATCH_PARENT / WRAP_CONTENT.
     */
    public void setSize(int width, int height) {
        getWindow().setLayout(width, height);
    }

    @Override
    public void dismiss() {
        super.dismiss();
        if (viewModel != null) {
            viewModel.onDestroy();
        }
    }

    public B getViewModel() {
        return viewModel;
    }

    @Override
    public T getBinding() {
        return binding;
    }

    @Override
    public Dialog getDialog() {
        return this;
    }
}
