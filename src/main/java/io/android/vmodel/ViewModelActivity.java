package io.android.vmodel;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import io.android.library.ui.view.ActivityInterface;

/**
 * Activity showing one view model: onCreate makes it with {@link #createViewModel()}, sets its
 * layout as the content, attaches it and calls {@link #onViewAttached(BaseViewModel)}, all before
 * a subclass's code after super.onCreate runs. The activity's onResume, onPause and onDestroy
 * reach the view model.
 */
public abstract class ViewModelActivity<T extends ViewDataBinding, B extends BaseViewModel>
        extends AppCompatActivity implements ActivityInterface<T> {

    private T binding;
    private B viewModel;

    public abstract B createViewModel();

    /**
     * Called once the view model is attached to this activity.
     */
    public abstract void onViewAttached(B viewModel);

    @Override
    @SuppressWarnings("unchecked")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        viewModel = createViewModel();
        binding = DataBindingUtil.setContentView(this, viewModel.getItemLayoutId());
        viewModel.attachView(this);
        onViewAttached(viewModel);
    }

    @Override
    protected void onResume() {
        super.onResume();
        viewModel.onResume();
    }

    @Override
    protected void onPause() {
        viewModel.onPause();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        viewModel.onDestroy();
        super.onDestroy();
    }

    public B getViewModel() {
        return viewModel;
    }

    @Override
    public T getBinding() {
        return binding;
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public AppCompatActivity getActivity() {
        return this;
    }
}
