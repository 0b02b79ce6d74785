/*
 * Binds a ProductCommentViewModel to a comment section. countView shows the view model's position
 * formatted into str_comment_num. The isHighlighted flag goes to BindingViewAdapter.onBindVisible
 * for the container, the frame holding the included item_product_comment layout, and the divider.
 * A click on the container calls openAllComments. invalidateAll, hasPendingBindings,
 * executeBindings and setLifecycleOwner each also act on the included commentItem binding. Dirty
 * bits are 0x1 for the item binding, 0x2 for the view model and 0x4 for a full refresh.
 */
package com.evbebex.guliguli.binding;

import android.arch.lifecycle.LifecycleOwner;
import android.databinding.DataBindingComponent;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evbebex.guliguli.R;
import com.evbebex.guliguli.click.PositionClickListener;
import com.evbebex.guliguli.product.viewmodel2.ProductCommentViewModel;

import io.android.library.ui.bindingadapter.base.BindingViewAdapter;

public class CommentSectionBinding extends CommentBaseBinding implements PositionClickListener.PositionClickCallback {

    @Nullable
    private static final IncludedLayouts includedLayouts;
       static {
        // There are six binding slots. Slot 4, frameContainer, holds the item_product_comment
        // include, and that include's binding lands in slot 5.
        includedLayouts = new IncludedLayouts(6);
        includedLayouts.setIncludes(4, 
            new String[] {"item_product_comment"},
            new int[] {5},
            new int[] {R.layout.item_product_comment});
    }

    @Nullable
    private static final SparseIntArray sparseIntArray = null;

    private long dirtyFlags = -1;

    @NonNull
    private final RelativeLayout relativeRoot;

    @NonNull
    private final FrameLayout frameContainer;

    @Nullable
    private final View.OnClickListener clickListener;


    public CommentSectionBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, includedLayouts, sparseIntArray));
    }

    private CommentSectionBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // There are two observable slots: 0 is the included binding and 1 is the view model. Array
        // indices are 0 root, 1 count text, 2 container, 3 divider, 4 frame and 5 included
        // binding.
        super(bindingComponent, root, 2
                                , (DetailBindingBase) bindings[5]
            , (android.widget.LinearLayout) bindings[2]
            , (TextView) bindings[1]
            , (View) bindings[3]
            );
        this.container.setTag(null);
        this.relativeRoot = (RelativeLayout) bindings[0];
        this.relativeRoot.setTag(null);
        this.frameContainer = (FrameLayout) bindings[4];
        this.frameContainer.setTag(null);
        this.countView.setTag(null);
        this.divider.setTag(null);
        setRootTag(root);
        this.clickListener = new PositionClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x4L;
        }
        // Also invalidates the included binding, so a full refresh reaches the comment item as
        // well.
        commentItem.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included binding counts as pending work for this one.
        if (commentItem.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (3 == variableId) {
            setViewModel((ProductCommentViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeCommentItem((DetailBindingBase) object, fieldId);
            case 1:
                return onChangeViewModel((ProductCommentViewModel) object, fieldId);
        }
        return false;
    }

    private boolean onChangeCommentItem(DetailBindingBase CommentItem, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModel(ProductCommentViewModel ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void onPositionClick(int pos, View view) {
         // A local copy keeps the null check and the call on one reference. Without a view model
         // the click is ignored.
         ProductCommentViewModel viewModel = this.viewModel;
         boolean viewModelNotNull = viewModel != null;
        if (viewModelNotNull) {

            viewModel.openAllComments();
        }
    }

    public void setViewModel(@Nullable ProductCommentViewModel ViewModel) {
        updateRegistration(1, ViewModel);
        this.viewModel = ViewModel;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // These defaults apply when the view model is null: position 0 and a false flag.
        int viewModelPosition = 0;
        boolean dirtyFlagsLong1 = false;
        java.lang.String countViewResourcesGetStringRStringStrCommentNum = null;
        ProductCommentViewModel viewModel = this.viewModel;


        // Mask 0x6 is view model (0x2) | full refresh (0x4). For example, after setViewModel only
        // 0x2 is set. Text and visibility are then recomputed, but the click listener, which needs
        // 0x4, is not set again.
        boolean dirtyFlagsLong0 = ((dirtyFlags & 0x6L) != 0);
        if (dirtyFlagsLong0) {

            if (viewModel != null) {
                // read viewModel.position
                viewModelPosition = viewModel.position;
                // read viewModel.isHighlighted
                dirtyFlagsLong1 = viewModel.isHighlighted;
            }

            // The comment number is the view model's position, passed as the single format
            // argument to str_comment_num. For example, position 12 fills in 12.
            countViewResourcesGetStringRStringStrCommentNum = countView.getResources().getString(R.string.str_comment_num, viewModelPosition);
        }
        if ((dirtyFlags & 0x4L) != 0) {

            this.container.setOnClickListener(this.clickListener);
        }
        if (dirtyFlagsLong0) {

            BindingViewAdapter.onBindVisible(this.container, dirtyFlagsLong1);
            BindingViewAdapter.onBindVisible(this.frameContainer, dirtyFlagsLong1);
            TextViewBindingAdapter.setText(this.countView, countViewResourcesGetStringRStringStrCommentNum);
            BindingViewAdapter.onBindVisible(this.divider, dirtyFlagsLong1);
        }
        // The included binding runs last, after this binding's own views have been updated.
        executeBindingsOn(commentItem);
    }


    /**
     * Passes the same owner to the included binding, so both observe with one lifecycle.
     */
    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        commentItem.setLifecycleOwner(lifecycleOwner);
    }
}
