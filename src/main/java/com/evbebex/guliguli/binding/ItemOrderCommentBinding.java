/*
 * Binds one order-comment row: a root LinearLayout and a product ImageView, plus a tag view, a
 * comment EditText and an included ChoosePhotoBinding that are passed to the base class.
 * setViewModel stores an OrderCommentViewModel and listens to it. Changes from the view model, its
 * placeholderImage field or the photo binding set bits in mDirtyFlags through onFieldChange.
 * executeBindings consumes those bits, reloads productImage from placeholderImage, and then runs
 * the photo binding's own pending work. invalidateAll, hasPendingBindings and setLifecycleOwner
 * also reach the photo binding, so the two bindings stay in step.
 */
package com.evbebex.guliguli.binding;

import android.arch.lifecycle.LifecycleOwner;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.evbebex.guliguli.R;
import com.evbebex.guliguli.aftersale.OrderCommentViewModel;
import com.evbebex.guliguli.view.widget.ImageTextView;

import io.android.library.ui.bindingadapter.imageView.BindingImageAdapter;

/**
 * Binds the product image of an OrderCommentViewModel. The title, comment and photos are handled by
 * the view model.
 */
public class ItemOrderCommentBinding extends OrderCommentBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Five view slots; the root layout at index 0 holds one include, built from
        // include_choose_photo, whose binding goes into slot 4.
        sIncludes = new ViewDataBinding.IncludedLayouts(5);
        sIncludes.setIncludes(0,
            new String[] {"include_choose_photo"},
            new int[] {4},
            new int[] {R.layout.include_choose_photo});
        // These two views are found by id rather than by binding tag: tag_view lands in slot 2 and
        // comment_edit in slot 3, matching the casts in the private constructor.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tag_view, 2);
        sViewsWithIds.put(R.id.comment_edit, 3);
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final ImageView productImage;
    /**
     * Starts with every bit set until the constructor's invalidateAll sets the full-rebind bit.
     */
    private long mDirtyFlags = -1;

    public ItemOrderCommentBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ItemOrderCommentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Three observed local fields, matching onFieldChange ids 0 to 2; slots 2, 3 and 4 become
        // the base class's tag view, comment field and photo container.
        super(bindingComponent, root, 3
            , (ImageTextView) bindings[2]
            , (EditText) bindings[3]
            , (ChoosePhotoBinding) bindings[4]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.productImage = (ImageView) bindings[1];
        this.productImage.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This is an assignment, not an OR, so earlier bits are dropped; 0x8 alone is
                // enough because it lies inside the 0xb mask that every image step in
                // executeBindings tests.
                mDirtyFlags = 0x8L;
        }
        // The nested photo binding keeps its own flags, so it must be invalidated separately.
        photoContainer.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (photoContainer.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 3 is accepted; any other id returns false. A value of the wrong type
        // fails on the cast.
        if (3 == variableId) {
            setViewModel((OrderCommentViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable OrderCommentViewModel ViewModel) {
        // The new view model is watched as local field 1, and the listener on any previous model
        // is dropped; a null model only unregisters.
        updateRegistration(1, ViewModel);
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        photoContainer.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration: 0 for placeholderImage, 1 for the
        // view model and 2 for the photo binding; unknown slots return false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelPlaceholderImage((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModel((OrderCommentViewModel) object, fieldId);
            case 2 :
                return onChangePhotoContainer((ChoosePhotoBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelPlaceholderImage(android.databinding.ObservableField<java.lang.String> ViewModelPlaceholderImage, int fieldId) {
        // Only field id 0 marks the image dirty; any other id returns false and sets no bit.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModel(OrderCommentViewModel ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePhotoContainer(ChoosePhotoBinding PhotoContainer, int fieldId) {
        // A change signalled by the photo binding sets only 0x4, which the image step ignores;
        // only executeBindingsOn at the end of executeBindings reacts to it.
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
        synchronized(this) {
            // The bits are read and cleared under the lock, so a change arriving mid-pass sets
            // fresh bits for another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.databinding.ObservableField<java.lang.String> viewModelPlaceholderImage = null;
        java.lang.String viewModelPlaceholderImageGet = null;
        OrderCommentViewModel viewModel = this.viewModel;

        // 0xb covers placeholderImage (0x1), the view model (0x2) and invalidate all (0x8), but
        // not the photo binding (0x4). For example, flags 0x4 give 0x4 & 0xb = 0, so the image is
        // left alone.
        if ((dirtyFlags & 0xbL) != 0) {

            if ((dirtyFlags & 0xbL) != 0) {
                if (viewModel != null) {
                    // read viewModel.placeholderImage
                    viewModelPlaceholderImage = viewModel.placeholderImage;
                }
                // The slot 0 listener moves to the current placeholderImage, or is removed when
                // the model or field is null. In that null case a null URL reaches onBindImageUrl.
                updateRegistration(0, viewModelPlaceholderImage);
                if (viewModelPlaceholderImage != null) {
                    // read viewModel.placeholderImage.get()
                    viewModelPlaceholderImageGet = viewModelPlaceholderImage.get();
                }
            }
        }
        // batch finished
        if ((dirtyFlags & 0xbL) != 0) {
            // api target 1
            BindingImageAdapter.onBindImageUrl(this.productImage, viewModelPlaceholderImageGet, (Drawable) null, (Drawable) null);
        }
        // Any pending bindings of the included photo layout run after this layout's own view.
        executeBindingsOn(photoContainer);
    }
    /* flag mapping
        flag 0 (0x1L): viewModel.placeholderImage
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): photoContainer
        flag 3 (0x8L): invalidate all
    flag mapping end*/
    //end
}
