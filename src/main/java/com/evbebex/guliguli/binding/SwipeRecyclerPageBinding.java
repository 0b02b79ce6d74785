/*
 * Binds a page layout to a ProductDetailViewModel. The layout holds a status layout, a container
 * with two image buttons, a title and an included swipe-recycler layout. Setting the view model,
 * or a change notification from it, sets dirty bits under the object lock; executeBindings then
 * clears them and pads the container's top by the model's status bar height. The two images are
 * wired through PositionClickListener positions 1 and 2, which onPositionClick turns into
 * closePage and switchToCartPage. The included recycler binding is invalidated, checked and
 * rebound with this one, and it shares this binding's lifecycle owner.
 */
package com.evbebex.guliguli.binding;

import android.arch.lifecycle.LifecycleOwner;
import android.databinding.DataBindingComponent;
import android.databinding.adapters.ViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.evbebex.guliguli.R;
import com.evbebex.guliguli.click.PositionClickListener;
import com.evbebex.guliguli.product.viewmodel.ProductDetailViewModel;
import com.evbebex.guliguli.view.widget.StatusLayout;

import io.android.viewmodel.databinding.IncludeHfSwipeRecyclerBinding;

public class SwipeRecyclerPageBinding extends HfSwipeRecyclerBinding implements PositionClickListener.PositionClickCallback {

    @Nullable
    private static final IncludedLayouts includedLayouts = new IncludedLayouts(7);
    @Nullable
    private static final SparseIntArray idViews;

    static {
        // There are seven slots: 0 is the root FrameLayout, 1 is statusLayout, 2 is the container,
        // 3 and 4 are the images, 5 is the included recycler layout placed inside slot 1, and 6 is
        // the title.
        includedLayouts.setIncludes(1, new String[]{"include_hf_swipe_recycler",}, new int[]{5}, new int[]{R.layout.include_hf_swipe_recycler});
        idViews = new SparseIntArray();
        // The title has no binding expression, so it is found by its id and mapped to slot 6.
        idViews.put(R.id.tv_title, 6);
    }

    @Nullable
    private final View.OnClickListener secondClickListener;
    @Nullable
    private final View.OnClickListener firstClickListener;
    @NonNull
    private final FrameLayout rootLayout;
    private long dirtyFlags = -1;

    public SwipeRecyclerPageBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, includedLayouts, idViews));
    }

    private SwipeRecyclerPageBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two local fields are observed: 0 is the included recycler and 1 is the view model,
        // matching the cases in onFieldChange.
        super(bindingComponent, root, 2, (FrameLayout) bindings[2], (IncludeHfSwipeRecyclerBinding) bindings[5], (ImageView) bindings[3], (ImageView) bindings[4], (StatusLayout) bindings[1], (TextView) bindings[6]);
        this.container.setTag(null);
        this.firstImage.setTag(null);
        this.secondImage.setTag(null);
        this.rootLayout = (FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.statusLayout.setTag(null);

        setRootTag(root);
        // listeners
        firstClickListener = new PositionClickListener(this, 1);
        // Positions 1 and 2 choose the branch taken in onPositionClick.
        secondClickListener = new PositionClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 4 marks a full refresh and is the only bit that attaches the click listeners.
            dirtyFlags = 4;
        }
        includeRecycler.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included recycler counts too, because executeBindings also rebinds
        // it.
        if (includeRecycler.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Variable id 3 is the only one handled; any other id returns false.
        if (3 == variableId) {
            setViewModel((ProductDetailViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(@Nullable ProductDetailViewModel viewModel) {
        // Observes the model as local field 1, so its notifications set bit 2 through
        // onViewModelChanged.
        updateRegistration(1, viewModel);
        this.viewModel = viewModel;
        synchronized (this) {
            dirtyFlags |= 2;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onHeaderChanged((IncludeHfSwipeRecyclerBinding) object, fieldId);
            case 1:
                return onViewModelChanged((ProductDetailViewModel) object, fieldId);
        }
        return false;
    }

    private boolean onHeaderChanged(IncludeHfSwipeRecyclerBinding headerBinding, int fieldId) {
        // Bit 1 is set for the included recycler but lies outside masks 0x6 and 0x4; the include
        // is refreshed by executeBindingsOn in either case.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onViewModelChanged(final ProductDetailViewModel viewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void onPositionClick(int position, View view) {
        boolean viewModelJavaLangObjectNull = false;

        // Each position matches one image listener; a click that arrives with no view model set is
        // ignored.
        switch (position) {
            case 1: {
                ProductDetailViewModel viewModel = this.viewModel;
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.closePage();
                }
                break;
            }
            case 2: {
                ProductDetailViewModel viewModel = this.viewModel;
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.switchToCartPage();
                }
                break;
            }
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        int viewModelStatusBarHeight = 0;
        ProductDetailViewModel viewModel = this.viewModel;

        // Mask 0x6 covers a new or changed view model (bit 2) and a full refresh (bit 4); for
        // example, flags 2 & 0x6 give 2, so the height is read.
        if ((dirtyFlags & 0x6L) != 0) {


            // With no view model the height stays 0, so the container's top padding is reset to 0.
            if (viewModel != null) {
                viewModelStatusBarHeight = viewModel.statusBarHeight;
            }
        }
        if ((dirtyFlags & 0x6L) != 0) {

            ViewBindingAdapter.setPaddingTop(this.container, viewModelStatusBarHeight);
        }
        // Listeners are attached only on a full refresh, not on every model change.
        if ((dirtyFlags & 0x4L) != 0) {

            this.firstImage.setOnClickListener(firstClickListener);
            this.secondImage.setOnClickListener(secondClickListener);
        }
        // Rebinds the included recycler layout after this layout's own views.
        executeBindingsOn(includeRecycler);
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passes the owner down so the included recycler follows the same lifecycle.
        this.includeRecycler.setLifecycleOwner(lifecycleOwner);
    }

}
