/*
 * Bottom dialog model whose body is a vertical list: when attached, it fills the bottom container
 * with the header, the list and the footer, in that order. The list model is created lazily on
 * first access and cached, so the adapter and list view getters all reach the same instance.
 * initContent binds that list into the container and gives it weight 1, so it takes the height the
 * header and footer leave.
 */
package io.android.viewmodel.common.dialog;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import io.android.library.ui.view.DialogInterface;
import io.android.viewmodel.common.RecyclerViewModel;
import io.android.viewmodel.common.callback.IDialogViewInterface;
import io.android.viewmodel.databinding.DialogBottomBinding;
import io.android.vmodel.ViewModelHelper;
import io.android.vmodel.adapter.ViewModelAdapter;

/**
 * <p>
 * 底部 {@link Dialog} 展示列表 模型
 */
public abstract class DialogBottomREVModel extends DialogBottomVModel<DialogBottomBinding>
        implements IDialogViewInterface {

    private RecyclerViewModel recyclerViewModel;

    /**
     * Override to supply a different list model; getRecyclerViewModel calls this while no instance
     * is cached.
     */
    protected RecyclerViewModel createRecyclerViewModel() {
        return RecyclerViewModel.linerLayout(getContext(), LinearLayout.VERTICAL);
    }

    protected ViewModelAdapter getAdapter() {
        return getRecyclerViewModel().getAdapter();
    }

    protected RecyclerView getRecyclerView() {
        return getRecyclerViewModel().getRecyclerView();
    }

    protected RecyclerViewModel getRecyclerViewModel() {
        if (recyclerViewModel == null) {
            recyclerViewModel = createRecyclerViewModel();
        }
        return recyclerViewModel;
    }

    @Override
    public void initBottomViews(ViewGroup container) {
        initHeader(container);
        initContent(container);
        initFooter(container);
    }

    /**
     * The rows a subclass adds while attaching are shown once it is attached.
     */
    @Override
    public void attachView(DialogInterface<DialogBottomBinding> view) {
        super.attachView(view);
        getAdapter().notifyDataSetChanged();
    }

    @Override
    public void initContent(ViewGroup container) {
        initRecyclerView(container);
    }

    /**
     * Binding must come first so the list view has layout params to read; the cast needs
     * targetView to be a LinearLayout, since weight only applies to LinearLayout params.
     */
    protected void initRecyclerView(ViewGroup targetView) {
        ViewModelHelper.bind(targetView, this, getRecyclerViewModel());
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams)
                getRecyclerView().getLayoutParams();
        params.weight = 1;
        getRecyclerView().setLayoutParams(params);
    }
}
