/*
 * Fills the mine header with a circular avatar loaded from a URL, the nickname and the e-mail, and
 * wires six views to navigation calls on a MineHeaderViewModel. Slot 3 watches the view model, and
 * slots 0 to 2 watch its avatar, nickname and email fields. Each field has its own dirty bit, so
 * executeBindings rereads and rewrites only the views whose field, model or full-rebind bit is
 * set. The avatar call gets the default avatar drawable for both drawable arguments. The click
 * listeners are fixed objects attached once on a full rebind; each click reads the view model
 * current at that moment and does nothing when none is set.
 */
package com.evbebex.guliguli.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.bingoogolapple.badgeview.BGABadgeImageView;
import com.evbebex.guliguli.R;
import com.evbebex.guliguli.click.PositionClickListener;
import com.evbebex.guliguli.ui.item.gift.MineHeaderViewModel;

import io.android.library.ui.bindingadapter.imageView.BindingImageAdapter;

/**
 * Binds a MineHeaderViewModel: avatar, nickname and e-mail, and the links to the profile editor,
 * the settings and the order lists of the four badges. The order badges are shown by the view
 * model.
 */
public class ItemMineCenterHeaderBinding extends BadgeNavBinding implements PositionClickListener.PositionClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views with an id but no binding expression are found by id: the root layout goes to
        // index 1 and the first badge to index 10.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.root_layout, 1);
        sViewsWithIds.put(R.id.first_badge_image, 10);
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final TextView settingText;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback1;
    @Nullable
    private final android.view.View.OnClickListener mCallback2;
    @Nullable
    private final android.view.View.OnClickListener mCallback3;
    @Nullable
    private final android.view.View.OnClickListener mCallback4;
    @Nullable
    private final android.view.View.OnClickListener mCallback5;
    @Nullable
    private final android.view.View.OnClickListener mCallback6;
    /**
     * Starts with every bit set until the constructor's invalidateAll sets the full-rebind bit.
     */
    private long mDirtyFlags = -1;

    public ItemMineCenterHeaderBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills an 11-slot array, indices 0 to 10.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private ItemMineCenterHeaderBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 4 is the number of observable slots: three string fields plus the view model.
        super(bindingComponent, root, 4
            , (ImageView) bindings[2]
            , (BGABadgeImageView) bindings[10]
            , (BGABadgeImageView) bindings[7]
            , (BGABadgeImageView) bindings[9]
            , (BGABadgeImageView) bindings[8]
            , (ConstraintLayout) bindings[1]
            , (TextView) bindings[3]
            , (TextView) bindings[4]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Only views found by tag have their tags cleared; the root layout and the first badge
        // were found by id.
        this.imageView.setTag(null);
        this.titleView.setTag(null);
        this.subtitleView.setTag(null);
        this.settingText = (TextView) bindings[5];
        this.settingText.setTag(null);
        this.secondBadgeImage.setTag(null);
        this.fourthBadgeImage.setTag(null);
        this.thirdBadgeImage.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new PositionClickListener(this, 1);
        mCallback2 = new PositionClickListener(this, 2);
        mCallback3 = new PositionClickListener(this, 3);
        mCallback4 = new PositionClickListener(this, 4);
        mCallback5 = new PositionClickListener(this, 5);
        mCallback6 = new PositionClickListener(this, 6);
        // Must come after the listeners exist, because the full-rebind bit set here is what
        // attaches them.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 alone rereads every field, since all three field masks include it. It is
                // also the only bit that attaches the click listeners.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 3 is accepted; other ids return false with no change.
        if (3 == variableId) {
            setViewModel((MineHeaderViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable MineHeaderViewModel ViewModel) {
        // Moves slot 3's listener to the new model; the three field listeners are moved in
        // executeBindings.
        updateRegistration(3, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x8 is in all three field masks, so a new model rereads avatar, nickname and email.
            // It leaves the click listeners alone; they reach the new model by reading mViewModel
            // on each click.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot n sets dirty bit 1 << n; for example, slot 2 (email) sets 0x4. Each handler reacts
        // only to fieldId 0 and returns true so the base class schedules a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelAvatar((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelNickname((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeViewModelEmail((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeViewModel((MineHeaderViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelAvatar(android.databinding.ObservableField<java.lang.String> ViewModelAvatar, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelNickname(android.databinding.ObservableField<java.lang.String> ViewModelNickname, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelEmail(android.databinding.ObservableField<java.lang.String> ViewModelEmail, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModel(MineHeaderViewModel ViewModel, int fieldId) {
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
            dirtyFlags = mDirtyFlags;
            // Snapshot and reset under the lock, so a change arriving mid-bind sets fresh bits
            // instead of being cleared unseen.
            mDirtyFlags = 0;
        }
        android.databinding.ObservableField<java.lang.String> viewModelAvatar = null;
        java.lang.String viewModelAvatarGet = null;
        android.databinding.ObservableField<java.lang.String> viewModelNickname = null;
        java.lang.String viewModelNicknameGet = null;
        android.databinding.ObservableField<java.lang.String> viewModelEmail = null;
        java.lang.String viewModelEmailGet = null;
        MineHeaderViewModel viewModel = this.mViewModel;

        // 0x1f is every bit; when the flags are zero, nothing below runs.
        if ((dirtyFlags & 0x1fL) != 0) {

            // 0x19 is avatar 0x1 plus model 0x8 plus full rebind 0x10. After a nickname-only
            // change (0x2), this block is skipped and the avatar is not reloaded.
            if ((dirtyFlags & 0x19L) != 0) {
                if (viewModel != null) {
                    // read viewModel.avatar
                    viewModelAvatar = viewModel.avatar;
                }
                // Registers the current avatar field, or clears slot 0 when there is none, so
                // events from a previous model's field stop arriving.
                updateRegistration(0, viewModelAvatar);
                if (viewModelAvatar != null) {
                    // read viewModel.avatar.get()
                    viewModelAvatarGet = viewModelAvatar.get();
                }
            }

            // 0x1a is nickname 0x2 plus 0x8 plus 0x10.
            if ((dirtyFlags & 0x1aL) != 0) {
                if (viewModel != null) {
                    // read viewModel.nickname
                    viewModelNickname = viewModel.nickname;
                }
                updateRegistration(1, viewModelNickname);
                if (viewModelNickname != null) {
                    // read viewModel.nickname.get()
                    viewModelNicknameGet = viewModelNickname.get();
                }
            }

            // 0x1c is email 0x4 plus 0x8 plus 0x10.
            if ((dirtyFlags & 0x1cL) != 0) {
                if (viewModel != null) {
                    // read viewModel.email
                    viewModelEmail = viewModel.email;
                }
                updateRegistration(2, viewModelEmail);
                if (viewModelEmail != null) {
                    // read viewModel.email.get()
                    viewModelEmailGet = viewModelEmail.get();
                }
            }
        }
        // batch finished
        if ((dirtyFlags & 0x19L) != 0) {
            // api target 1
            BindingImageAdapter.onBindCircleImage(this.imageView, viewModelAvatarGet, getDrawableFromResource(this.imageView, R.drawable.ic_default_avatar), getDrawableFromResource(this.imageView, R.drawable.ic_default_avatar));
        }
        // Each write mask matches its read mask, so a view is written only when its value was just
        // read. Otherwise the local would still be null and would blank the view.
        if ((dirtyFlags & 0x1aL) != 0) {
            // api target 1
            TextViewBindingAdapter.setText(this.titleView, viewModelNicknameGet);
        }
        if ((dirtyFlags & 0x1cL) != 0) {
            // api target 1
            TextViewBindingAdapter.setText(this.subtitleView, viewModelEmailGet);
        }
        // Only the full-rebind bit attaches listeners, so this happens from the constructor's
        // invalidateAll and later invalidateAll calls, not from setViewModel.
        if ((dirtyFlags & 0x10L) != 0) {
            // api target 1
            this.imageView.setOnClickListener(mCallback1);
            this.settingText.setOnClickListener(mCallback2);
            this.secondBadgeImage.setOnClickListener(mCallback3);
            this.fourthBadgeImage.setOnClickListener(mCallback4);
            this.thirdBadgeImage.setOnClickListener(mCallback5);
            this.firstBadgeImage.setOnClickListener(mCallback6);
        }
    }
    // callback impls
    @Override
    public final void onPositionClick(int sourceId , android.view.View callbackArg_0) {
        // sourceId is the id given to the listener in the constructor; ids outside 1 to 6 do
        // nothing.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // viewModel
                MineHeaderViewModel viewModel = this.mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                viewModelJavaLangObjectNull = (viewModel) != (null);
                // With no view model set, the click is dropped.
                if (viewModelJavaLangObjectNull) {
                    viewModel.openEditInfo();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // viewModel
                MineHeaderViewModel viewModel = this.mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.openSettings();
                }
                break;
            }
            // Id 3 comes from the second badge.
            case 3: {
                // localize variables for thread safety
                // viewModel
                MineHeaderViewModel viewModel = this.mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.openAllOrders();
                }
                break;
            }
            // Id 4 comes from the fourth badge.
            case 4: {
                // localize variables for thread safety
                // viewModel
                MineHeaderViewModel viewModel = this.mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.openWaitPayOrders();
                }
                break;
            }
            // Id 5 comes from the third badge.
            case 5: {
                // localize variables for thread safety
                // viewModel
                MineHeaderViewModel viewModel = this.mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.openWaitSendOrders();
                }
                break;
            }
            // Id 6 comes from the first badge, the view found by id at index 10.
            case 6: {
                // localize variables for thread safety
                // viewModel
                MineHeaderViewModel viewModel = this.mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.openWaitReceiveOrders();
                }
                break;
            }
        }
    }
    /* flag mapping
        flag 0 (0x1L): viewModel.avatar
        flag 1 (0x2L): viewModel.nickname
        flag 2 (0x4L): viewModel.email
        flag 3 (0x8L): viewModel
        flag 4 (0x10L): invalidate all
    flag mapping end*/
    //end
}
