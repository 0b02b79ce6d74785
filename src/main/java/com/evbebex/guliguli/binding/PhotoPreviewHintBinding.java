/*
 * Binds a FrameLayout page with a hint TextView, a clickable ImageView and an included view-pager
 * layout to a PhotoPreviewViewModel. setViewModel stores and observes the model; executeBindings
 * then observes its pageCount and currentPage and formats both into the hint string. Dirty bits
 * track the sources: 1 and 2 for the two ObservableInt slots, 4 for the model, 8 for the include,
 * and 16 for a full invalidation. Image clicks reach onPositionClick through PositionClickListener
 * and close the model, while the include is invalidated, rebound and given the lifecycle owner
 * together with this binding.
 */
package com.evbebex.guliguli.binding;

import android.arch.lifecycle.LifecycleOwner;
import android.databinding.ObservableInt;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.evbebex.guliguli.R;
import com.evbebex.guliguli.click.PositionClickListener;
import com.evbebex.guliguli.ui.common.PhotoPreviewViewModel;

public class PhotoPreviewHintBinding extends ViewPagerIncludeBaseBinding implements PositionClickListener.PositionClickCallback {
    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    @NonNull
    private final android.widget.FrameLayout rootLayout;

    @NonNull
    private final android.widget.TextView hintText;

    @NonNull
    private final android.widget.ImageView photoImage;

    @Nullable
    private final android.view.View.OnClickListener clickListener;
    private long mDirtyFlags = -1L;

    public PhotoPreviewHintBinding(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: 0 root FrameLayout, 1 hint TextView, 2 photo ImageView, 3 the included
        // binding.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    static {
        sIncludes = new android.databinding.ViewDataBinding.IncludedLayouts(4);
        // The root view at index 0 hosts the included layout, whose binding is placed in slot 3.
        sIncludes.setIncludes(
                0,
                new String[]{"include_resuse_view_pager"},
                new int[]{3},
                new int[]{R.layout.include_resuse_view_pager});
        sViewsWithIds = null;
    }

    private PhotoPreviewHintBinding(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Four local fields, matching the four onFieldChange cases 0 to 3.
        super(bindingComponent, root, 4,
                (io.android.viewmodel.databinding.IncludeResuseViewPagerBinding) bindings[3]);
        this.rootLayout = (android.widget.FrameLayout) bindings[0];
        this.rootLayout.setTag((Object) null);
        this.hintText = (android.widget.TextView) bindings[1];
        this.hintText.setTag((Object) null);
        this.photoImage = (android.widget.ImageView) bindings[2];
        this.photoImage.setTag((Object) null);
        this.setRootTag(root);
        // listener
        this.clickListener = new PositionClickListener(this, 1);
        this.invalidateAll();
    }

    private boolean onChangeCurrentPage(ObservableInt obj, int fieldId) {
        // Only field id 0 marks the binding dirty; any other id is ignored and reports no change.
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1L;
                return true;
            }
        } else {
            return false;
        }
    }

    private boolean onChangeViewModel(PhotoPreviewViewModel obj, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 4L;
                return true;
            }
        } else {
            return false;
        }
    }

    private boolean onChangeViewPagerInclude(io.android.viewmodel.databinding.IncludeResuseViewPagerBinding include, int includeLayoutId) {
        if (includeLayoutId == 0) {
            synchronized (this) {
                mDirtyFlags |= 8L;
                return true;
            }
        } else
            return false;
    }

    private boolean onChangeTotalPages(ObservableInt obj, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 2L;
                return true;
            }
        } else {
            return false;
        }
    }

    @Override
    public final void onPositionClick(int position, android.view.View callbackView) {
        // The model is read into a local once, so the null check and close() use the same
        // reference; with no model the click does nothing.
        PhotoPreviewViewModel viewModel = this.viewModel;
        boolean viewModelNotNull = viewModel != null;
        if (viewModelNotNull) {
            viewModel.close();
        }
    }

    public void setViewModel(@Nullable PhotoPreviewViewModel viewModel) {
        // Slot 2 observes the model, so notifications from it reach onChangeViewModel and set bit
        // 4.
        this.updateRegistration(2, viewModel);
        this.viewModel = viewModel;
        synchronized (this) {
            this.mDirtyFlags |= 4L;
        }
        // Uses the same id that setVariable accepts for this model.
        this.notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        ObservableInt currentPage = null;
        ObservableInt totalPage = null;
        String hintText = null;
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        PhotoPreviewViewModel viewModel = this.viewModel;
        // 23 is 16|4|2|1, so a full invalidation, a new model or either page counter forces the
        // hint to be rebuilt. Example: after setViewModel the flags are 4, and 4 & 23 = 4, so the
        // hint is recomputed, while 4 & 16 = 0 leaves the click listener alone.
        long viewModelCheck = dirtyFlags & 23L;
        if (viewModelCheck != 0L) {
            if (viewModel != null) {
                totalPage = viewModel.pageCount;
                currentPage = viewModel.currentPage;
            }
            // Registering again on every pass moves observation to the current model's counters,
            // or drops it when they are null.
            updateRegistration(0, totalPage);
            updateRegistration(1, currentPage);

            // Missing counters read as 0, so with no model the hint is formatted as page 0 of 0.
            int totalPageSize = totalPage != null ? totalPage.get() : 0;
            int currentPageSize = currentPage != null ? currentPage.get() : 0;
            hintText = this.hintText.getResources().getString(R.string.str_preview_photo_hint,
                    currentPageSize, totalPageSize);
        }

        if (viewModelCheck != 0L) {
            TextViewBindingAdapter.setText(this.hintText, hintText);
        }

        if ((dirtyFlags & 16L) != 0L) {
            this.photoImage.setOnClickListener(this.clickListener);
        }

        // The include's pending bindings run at the end of every pass, whatever flags were set
        // here.
        executeBindingsOn(this.viewPagerInclude);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L)
                return true;
        }

        // Also counts as pending when only the include has work, since the include's passes run
        // from this binding.
        if (this.viewPagerInclude.hasPendingBindings())
            return true;
        else
            return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 16 alone schedules both the hint (it falls within mask 23) and the click listener.
            this.mDirtyFlags = 16L;
        }

        // Invalidating the include too makes its views refresh in the same pass.
        this.viewPagerInclude.invalidateAll();

        this.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return this.onChangeCurrentPage((ObservableInt) object, fieldId);
            case 1:
                return this.onChangeTotalPages((ObservableInt) object, fieldId);
            case 2:
                return this.onChangeViewModel((PhotoPreviewViewModel) object, fieldId);
            case 3:
                return this.onChangeViewPagerInclude((io.android.viewmodel.databinding.IncludeResuseViewPagerBinding) object, fieldId);
            default:
                return false;
        }
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.viewPagerInclude.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean isViewModel = false;
        // Only variable id 3 is accepted; any other id returns false and leaves the binding
        // unchanged.
        if (3 == variableId) {
            this.setViewModel((PhotoPreviewViewModel) variable);
            isViewModel = true;
        }
        return isViewModel;
    }
}
