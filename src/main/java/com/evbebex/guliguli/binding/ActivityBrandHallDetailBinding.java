/*
 * Binds the brand hall detail page: a frame whose top padding follows the model's status bar
 * height, a text view showing the model's title, an image that closes the page when clicked, and
 * an included swipe recycler. setItem registers the model and marks it dirty, and onFieldChange
 * turns changes of the model or its two fields into bits. executeBindings re-reads only the fields
 * those bits cover, then runs the include's bindings.
 */
package com.evbebex.guliguli.binding;

import android.arch.lifecycle.LifecycleOwner;
import android.databinding.DataBindingComponent;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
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
import com.evbebex.guliguli.brandhall.BrandHallDetailViewModel;

import io.android.viewmodel.databinding.IncludeHfSwipeRecyclerBinding;

public class ActivityBrandHallDetailBinding extends AbstractRecyclerBinding implements PositionClickListener.PositionClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes;
    @Nullable
    private static final SparseIntArray viewIds;
    @NonNull
    private final FrameLayout frameLayout2;
    @NonNull
    private final ImageView imageView;
    @Nullable
    private final android.view.View.OnClickListener clickListener;
    private long dirtyFlags = -1L;

    static {
        // Five views are mapped; the root frame at slot 0 includes the swipe recycler layout,
        // whose binding lands in slot 4, and no view is found by id.
        includes = new ViewDataBinding.IncludedLayouts(5);
        includes.setIncludes(0,
                new String[]{"include_hf_swipe_recycler"},
                new int[]{4},
                new int[]{R.layout.include_hf_swipe_recycler});
        viewIds = null;
    }

    public ActivityBrandHallDetailBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(
                bindingComponent,
                root,
                mapBindings(bindingComponent, root, 5, includes, viewIds));
    }

    private ActivityBrandHallDetailBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 1 is the padded frame, slot 3 the title text and slot 4 the recycler include; 4 is
        // the count of local fields handled in onFieldChange.
        super(bindingComponent, root, 4
                , (android.widget.FrameLayout) bindings[1]
                , (IncludeHfSwipeRecyclerBinding) bindings[4]
                , (android.widget.TextView) bindings[3]
        );
        this.frameLayout.setTag(null);
        this.frameLayout2 = (FrameLayout) bindings[0];
        this.frameLayout2.setTag(null);
        this.imageView = (ImageView) bindings[2];
        this.imageView.setTag(null);
        this.tvEmpty.setTag(null);
        setRootTag(root);
        // Clicks on the image come back to onPositionClick; the position 1 given here is not read
        // there.
        clickListener = new PositionClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Only the invalidate-all bit 0x10 is kept, which alone makes every read and the click
            // setup in executeBindings run.
            dirtyFlags = 0x10L;
        }
        recyclerInclude.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        if (recyclerInclude.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Variable id 3 is taken as the model through setItem; other ids return false.
        if (3 == variableId) {
            setItem((BrandHallDetailViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setItem(@Nullable BrandHallDetailViewModel item) {
        // Registering the model as local field 2 routes its change notices to onViewModelChanged;
        // bit 0x4 then re-reads both the title and the status bar height, as both may come from
        // the new model.
        updateRegistration(2, item);
        this.viewModel = item;
        synchronized (this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        recyclerInclude.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local ids follow the flag mapping at the end: 0 the recycler include, 1 the title field,
        // 2 the model, 3 the status bar height field.
        switch (localFieldId) {
            case 0:
                return onHeaderChanged((IncludeHfSwipeRecyclerBinding) object, fieldId);
            case 1:
                return onTitleChanged((ObservableField<String>) object, fieldId);
            case 2:
                return onViewModelChanged((BrandHallDetailViewModel) object, fieldId);
            case 3:
                return onPaddingChanged((ObservableField<java.lang.Integer>) object, fieldId);
        }
        return false;
    }

    private boolean onHeaderChanged(IncludeHfSwipeRecyclerBinding header, int fieldId) {
        // Each handler marks its bit only for fieldId 0, the id that ObservableField.set and
        // notifyChange report; other ids return false.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onTitleChanged(ObservableField<String> title, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onViewModelChanged(BrandHallDetailViewModel viewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    private boolean onPaddingChanged(ObservableField<java.lang.Integer> padding, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        java.lang.Integer viewModelTopPaddingGet = null;
        int viewModelTopPadding = 0;
        ObservableField<java.lang.Integer> viewModelTopPadding1 = null;
        java.lang.String viewModelTitle = null;
        BrandHallDetailViewModel viewModel = this.viewModel;
        ObservableField<java.lang.String> viewModelTitle1 = null;

        // 0x1e covers every bit but the include's, so an include-only change skips the model
        // reads.
        if ((dirtyFlags & 0x1eL) != 0) {


            if ((dirtyFlags & 0x16L) != 0) {

                if (viewModel != null) {
                    // read viewModel.title
                    viewModelTitle1 = viewModel.title;
                }
                updateRegistration(1, viewModelTitle1);


                if (viewModelTitle1 != null) {
                    // read viewModel.title.get()
                    viewModelTitle = viewModelTitle1.get();
                }
            }
            // 0x1c is invalidate-all, the model and the status bar height field; setting
            // statusBarHeight to 48 marks 0x8, which matches this mask but not 0x16, so only the
            // padding is recomputed and the frame gets a top padding of 48 while the title is left
            // as is.
            if ((dirtyFlags & 0x1cL) != 0) {

                if (viewModel != null) {
                    // read viewModel.statusBarHeight
                    viewModelTopPadding1 = viewModel.statusBarHeight;
                }
                // Registering the current field, or null, moves the listener off a replaced
                // model's field.
                updateRegistration(3, viewModelTopPadding1);


                // If the model, the field or its value is null, the safeUnbox below yields 0, so
                // the top padding falls back to 0.
                if (viewModelTopPadding1 != null) {
                    // read viewModel.statusBarHeight.get()
                    viewModelTopPaddingGet = viewModelTopPadding1.get();
                }


                // read viewModel.statusBarHeight.get().intValue()
                viewModelTopPadding = ViewDataBinding.safeUnbox(viewModelTopPaddingGet);
            }
        }
        if ((dirtyFlags & 0x1cL) != 0) {

            ViewBindingAdapter.setPaddingTop(this.frameLayout, viewModelTopPadding);
        }
        // The click listener is set only on a full invalidation.
        if ((dirtyFlags & 0x10L) != 0) {

            this.imageView.setOnClickListener(clickListener);
        }
        if ((dirtyFlags & 0x16L) != 0) {

            // The title goes to the text view from slot 3; setText skips the write when the text
            // is unchanged.
            TextViewBindingAdapter.setText(this.tvEmpty, viewModelTitle);
        }
        // The recycler include's pending bindings run last.
        executeBindingsOn(recyclerInclude);
    }

    @Override
    public final void onPositionClick(int position, View view) {
        // The model is read once into a local so the null check and the call use the same object;
        // with no model the click is ignored, and the position and view are not used.
        BrandHallDetailViewModel viewModel = this.viewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;

        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {

            viewModel.closePage();
        }
    }
    /* flag mapping
        flag 0 (0x1L): header
        flag 1 (0x2L): viewModel.title
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): viewModel.statusBarHeight
        flag 4 (0x10L): null
    flag mapping end*/
}
