/*
 * Keeps a GroupBuyViewModel2 and an included photo-picker binding in step with a root LinearLayout
 * and four TextViews. Every change is recorded as a bit in mDirtyFlags, either by the setter or by
 * an observable callback, and then a rebind is requested. executeBindings takes and clears the
 * bits under the lock and updates only the views whose bits are set. Clicks on the two link texts
 * go through PositionClickListener instances into onPositionClick, which picks the view model
 * action by source id. Invalidation, pending checks, the lifecycle owner and execution are all
 * passed on to the included avatarGroup binding.
 */
package com.evbebex.guliguli.binding;

import android.arch.lifecycle.LifecycleOwner;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evbebex.guliguli.R;
import com.evbebex.guliguli.click.PositionClickListener;
import com.evbebex.guliguli.ui.item.gift.GroupBuyViewModel2;

/**
 * Binds a GroupBuyViewModel2: group size and places left, and the links to join the group and to
 * list every open group.
 */
public class ItemSpellDetailImageBinding extends SpellDetailImageBinding implements PositionClickListener.PositionClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Six slots match the six bound views; slot 0, the root, holds the include_choose_photo
        // layout in slot 3, which becomes avatarGroup.
        sIncludes = new ViewDataBinding.IncludedLayouts(6);
        sIncludes.setIncludes(0,
            new String[] {"include_choose_photo"},
            new int[] {3},
            new int[] {R.layout.include_choose_photo});
        // With no id-only views, every view is found through the tag-mapped bindings array.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final TextView groupSizeText;
    @NonNull
    private final TextView remainingText;
    @NonNull
    private final TextView allSpellText;
    @NonNull
    private final TextView joinText;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback1;
    @Nullable
    private final android.view.View.OnClickListener mCallback2;
    /**
     * Starts with every bit set until the constructor's invalidateAll sets the full-rebind bit.
     */
    private long mDirtyFlags = -1;

    public ItemSpellDetailImageBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated root and fills a six-entry array indexed by the slots
        // above, which the private constructor then unpacks.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ItemSpellDetailImageBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 4 local fields match the four registration slots, 0 to 3, that onFieldChange
        // dispatches on.
        super(bindingComponent, root, 4
            , (ChoosePhotoBinding) bindings[3]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.groupSizeText = (TextView) bindings[1];
        this.groupSizeText.setTag(null);
        this.remainingText = (TextView) bindings[2];
        this.remainingText.setTag(null);
        // Slots 4 and 5 follow slot 3, which the include takes, so the two link texts sit after it
        // in the array.
        this.allSpellText = (TextView) bindings[4];
        this.allSpellText.setTag(null);
        this.joinText = (TextView) bindings[5];
        this.joinText.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new PositionClickListener(this, 1);
        mCallback2 = new PositionClickListener(this, 2);
        // Runs after the listeners exist, because the full-rebind pass it schedules attaches
        // mCallback1 and mCallback2.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigned rather than or-ed: 0x10 is in every mask executeBindings tests, so this
                // bit alone makes the next pass refresh both texts and attach the listeners.
                mDirtyFlags = 0x10L;
        }
        avatarGroup.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // With no local bits set, pending work in the included binding still counts.
        if (avatarGroup.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 3 is the viewModel variable, the same id setViewModel reports through
        // notifyPropertyChanged; any other id returns false so the caller knows the value was not
        // accepted.
        if (3 == variableId) {
            setViewModel((GroupBuyViewModel2) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable GroupBuyViewModel2 ViewModel) {
        // Registers the new view model in slot 2, replacing the old registration, so its
        // whole-object changes reach onChangeViewModel.
        updateRegistration(2, ViewModel);
        this.viewModel = ViewModel;
        synchronized(this) {
            // Bit 0x4 is in both 0x15 and 0x16, so a new view model refreshes both texts but does
            // not reattach the listeners.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        avatarGroup.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slots: 0 is the groupSizeText field, 1 the remainingCount field, 2 the view model and 3
        // the included binding; an unknown slot returns false and nothing rebinds.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelGroupSizeText((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelRemainingCount((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeViewModel((GroupBuyViewModel2) object, fieldId);
            case 3 :
                return onChangeAvatarGroup((ChoosePhotoBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelGroupSizeText(android.databinding.ObservableField<java.lang.String> ViewModelGroupSizeText, int fieldId) {
        // Only a change reported with field id 0 marks the text dirty; returning true tells the
        // base class to request a rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelRemainingCount(android.databinding.ObservableField<java.lang.String> ViewModelRemainingCount, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModel(GroupBuyViewModel2 ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeAvatarGroup(ChoosePhotoBinding AvatarGroup, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and clearing the bits in one locked step means a change arriving during this
            // pass sets fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.databinding.ObservableField<java.lang.String> viewModelGroupSizeText = null;
        java.lang.String viewModelGroupSizeTextGet = null;
        android.databinding.ObservableField<java.lang.String> viewModelRemainingCount = null;
        java.lang.String viewModelRemainingCountGet = null;
        GroupBuyViewModel2 viewModel = this.viewModel;

        // 0x17 is bits 0x1, 0x2, 0x4 and 0x10, so a pass with only 0x8 set reads nothing from the
        // view model. For example, a groupSizeText change sets 0x1: 0x1 & 0x15 is nonzero and 0x1
        // & 0x16 is zero, so only the group size is read and shown.
        if ((dirtyFlags & 0x17L) != 0) {

            if ((dirtyFlags & 0x15L) != 0) {
                if (viewModel != null) {
                    // read viewModel.groupSizeText
                    viewModelGroupSizeText = viewModel.groupSizeText;
                }
                // Registration runs even with a null field, so a field swapped on the view model
                // is observed and the old one dropped; a null view model or field leaves the text
                // set to null.
                updateRegistration(0, viewModelGroupSizeText);
                if (viewModelGroupSizeText != null) {
                    // read viewModel.groupSizeText.get()
                    viewModelGroupSizeTextGet = viewModelGroupSizeText.get();
                }
            }

            if ((dirtyFlags & 0x16L) != 0) {
                if (viewModel != null) {
                    // read viewModel.remainingCount
                    viewModelRemainingCount = viewModel.remainingCount;
                }
                updateRegistration(1, viewModelRemainingCount);
                if (viewModelRemainingCount != null) {
                    // read viewModel.remainingCount.get()
                    viewModelRemainingCountGet = viewModelRemainingCount.get();
                }
            }
        }
        // batch finished
        if ((dirtyFlags & 0x15L) != 0) {
            // api target 1
            TextViewBindingAdapter.setText(this.groupSizeText, viewModelGroupSizeTextGet);
        }
        if ((dirtyFlags & 0x16L) != 0) {
            // api target 1
            TextViewBindingAdapter.setText(this.remainingText, viewModelRemainingCountGet);
        }
        // The listeners do not depend on the view model, so they are attached only on a full
        // rebind.
        if ((dirtyFlags & 0x10L) != 0) {
            // api target 1
            this.allSpellText.setOnClickListener(mCallback1);
            this.joinText.setOnClickListener(mCallback2);
        }
        // The included binding runs its own pending bindings after this binding's views are set.
        executeBindingsOn(avatarGroup);
    }
    // callback impls
    @Override
    public final void onPositionClick(int sourceId , android.view.View callbackArg_0) {
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // viewModel
                GroupBuyViewModel2 viewModel = this.viewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // With no view model set, the click does nothing.
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.openAllSpell();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // viewModel
                GroupBuyViewModel2 viewModel = this.viewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.joinGroup();
                }
                break;
            }
        }
    }
    /* flag mapping
        flag 0 (0x1L): viewModel.groupSizeText
        flag 1 (0x2L): viewModel.remainingCount
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): avatarGroup
        flag 4 (0x10L): invalidate all
    flag mapping end*/
    //end
}
