/*
 * Binds a topic module view model to a layout with a root row, an image, a container holding an
 * included count-down layout, and a product container. Three events mark bits in mDirtyFlags and
 * request a rebind: setting the view model, a change of its image URL, and invalidateAll.
 * executeBindings later takes those bits, updates only the views they cover, and then runs the
 * included count-down binding. Callers and the binding pass share the dirty flags under this
 * object's lock.
 */
package com.evbebex.guliguli.binding;

import android.arch.lifecycle.LifecycleOwner;
import android.databinding.DataBindingComponent;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.evbebex.guliguli.R;
import com.evbebex.guliguli.product.list.TopicModuleViewModel;

import io.android.library.ui.bindingadapter.base.BindingViewAdapter;
import io.android.library.ui.bindingadapter.imageView.BindingImageAdapter;

/**
 * Binds a TopicModuleViewModel: the module image, and the count-down row shown when the module has a
 * count-down.
 */
public class IncludeOpenTodayBinding extends OpenTodayBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // There are five binding slots, and slot 2 (the count-down container) holds the included
        // count-down layout, whose binding goes into slot 3.
        sIncludes = new ViewDataBinding.IncludedLayouts(5);
        sIncludes.setIncludes(2,
                new String[] {"include_count_down"},
                new int[] {3},
                new int[] {R.layout.include_count_down});
        sViewsWithIds = new SparseIntArray();
        // product_container only has an id and no binding expression, so it is only looked up and
        // handed to the superclass from slot 4.
        sViewsWithIds.put(R.id.product_container, 4);
    }

    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    private final ImageView topicImage;
    @NonNull
    private final LinearLayout countDownLayout;
    /**
     * Starts with every bit set, and the constructor's invalidateAll narrows it to 0x8, the
     * full-rebind bit. The bits follow the flag mapping at the end of the class.
     */
    private long mDirtyFlags = -1L;

    public IncludeOpenTodayBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree once and returns the views and the included binding
        // indexed by slot, which the private constructor then casts.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private IncludeOpenTodayBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The count 3 covers the observed local ids 0 to 2, one for each case in onFieldChange.
        super(bindingComponent, root, 3
                , (CountDownBinding) bindings[3]
                , (LinearLayout) bindings[4]);
        this.rootLayout = (LinearLayout) bindings[0];
        // Clearing the tag removes the marker that mapBindings used to find this view.
        this.rootLayout.setTag(null);
        this.topicImage = (ImageView) bindings[1];
        this.topicImage.setTag(null);
        this.countDownLayout = (LinearLayout) bindings[2];
        this.countDownLayout.setTag(null);
        setRootTag(root);
        // This runs last, so the first binding pass sets every view from whatever view model is
        // present, even a null one.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x8L;
        }
        // The included binding is invalidated too, so its views are rebound in the same pass.
        countDown.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included count-down also counts, so a caller waiting on bindings
        // sees it.
        if (countDown.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 3 is the only variable this layout takes; any other id returns false and leaves the
        // binding unchanged.
        if (3 == variableId) {
            setViewModel((TopicModuleViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(@Nullable TopicModuleViewModel viewModel) {
        // Moves the change listener from the old view model to the new one under local id 2, so
        // changes of the old one no longer mark this binding.
        updateRegistration(2, viewModel);
        this.viewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        countDown.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeCountDown((CountDownBinding) object, fieldId);
            case 1 :
                return onChangeImageUrl((ObservableField<String>) object, fieldId);
            case 2 :
                return onChangeViewModel((TopicModuleViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeCountDown(CountDownBinding CountDown, int fieldId) {
        // fieldId 0 means the whole object changed. Changes to a single property arrive with
        // another id, return false and mark nothing.
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeImageUrl(ObservableField<String> ImageUrl, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModel(TopicModuleViewModel ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing the flags under the lock lets a change that arrives during this
        // pass set fresh bits and trigger another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        TopicModuleViewModel viewModel = this.viewModel;
        ObservableField<String> viewModelImageUrl = null;
        String viewModelImageUrlGet = null;
        boolean viewModelHasCountdown = false;
        // Mask 0xe is image URL, view model or full rebind. For example, only the URL changing
        // gives 0x2: the image is reloaded, but 0x2 & 0xc is 0, so the count-down visibility is
        // left alone.
        if ((dirtyFlags & 0xeL) != 0) {
            if ((dirtyFlags & 0xeL) != 0) {
                if (viewModel != null) {
                    // read viewModel.imageUrl
                    viewModelImageUrl = viewModel.imageUrl;
                }
                // Re-registers the URL field on each pass so the listener follows the current view
                // model's field; with a null view model the URL is null.
                updateRegistration(1, viewModelImageUrl);
                if (viewModelImageUrl != null) {
                    // read viewModel.imageUrl.get()
                    viewModelImageUrlGet = viewModelImageUrl.get();
                }
            }
            if ((dirtyFlags & 0xcL) != 0) {
                if (viewModel != null) {
                    // read viewModel.hasCountdown
                    viewModelHasCountdown = viewModel.hasCountdown;
                }
            }
        }
        if ((dirtyFlags & 0xcL) != 0) {
            // The visibility follows hasCountdown only when the view model or full-rebind bit is
            // set, and a null view model gives false.
            BindingViewAdapter.onBindVisible(this.countDownLayout, viewModelHasCountdown);
        }
        if ((dirtyFlags & 0xeL) != 0) {
            BindingImageAdapter.onBindImageUrl(this.topicImage, viewModelImageUrlGet, (Drawable) null, (Drawable) null);
        }
        // Runs after this layout's own views, so the included count-down is bound in the same
        // pass.
        executeBindingsOn(countDown);
    }
    /* flag mapping
        flag 0 (0x1L): countDown
        flag 1 (0x2L): viewModel.imageUrl
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): null
    flag mapping end*/
}
