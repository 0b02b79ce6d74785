/*
 * Binds a product action view model to the action bar and sends its taps back to it. Eight
 * observable fields of the view model, the view model itself and a full-rebind flag each own one
 * bit of mDirtyFlags. A change marks its bit and requests a rebind, and executeBindings re-reads
 * only the fields whose own bit, or the view-model or full-rebind bit, is set. Nine views get a
 * PositionClickListener with a fixed position, and onPositionClick turns that position into a view
 * model call at tap time. The view model is kept in the inherited item field, and the image and
 * text views come from the superclass.
 */
package com.evbebex.guliguli.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evbebex.guliguli.click.PositionClickListener;
import com.evbebex.guliguli.product.viewmodel2.ProductActionViewModel;

import io.android.library.ui.bindingadapter.base.BindingViewAdapter;

/**
 * Binds a ProductActionViewModel to the product action bar: like and share, then the buttons of the
 * scene (plain, group buy or spike) and the sold-out, claimed and off-shelf states.
 */
public class IncludeProductDetailActionBinding extends ImageTextBaseBinding implements PositionClickListener.PositionClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // There are no included layouts and no id-only views, so every one of the 13 slots is a
        // view that is bound directly.
        sIncludes = null;
        sViewsWithIds = null;
    }

    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    private final TextView shareText;
    @NonNull
    private final LinearLayout normalLayout;
    @NonNull
    private final TextView cartText;
    @NonNull
    private final TextView buyText;
    @NonNull
    private final LinearLayout groupLayout;
    @NonNull
    private final TextView buyAloneText;
    @NonNull
    private final TextView openGroupText;
    @NonNull
    private final TextView soldOutText;
    @NonNull
    private final TextView lockedText;
    @NonNull
    private final TextView offShelfText;
    /**
     * Each listener wraps this binding and one position from 1 to 9. They are created once in the
     * constructor and reused across rebinds.
     */
    @Nullable
    private final View.OnClickListener imageViewClickListener;
    @Nullable
    private final View.OnClickListener shareTextClickListener;
    @Nullable
    private final View.OnClickListener cartTextClickListener;
    @Nullable
    private final View.OnClickListener buyTextClickListener;
    @Nullable
    private final View.OnClickListener buyAloneTextClickListener;
    @Nullable
    private final View.OnClickListener openGroupTextClickListener;
    @Nullable
    private final View.OnClickListener textViewClickListener;
    @Nullable
    private final View.OnClickListener soldOutTextClickListener;
    @Nullable
    private final View.OnClickListener lockedTextClickListener;
    /**
     * Starts with every bit set until the constructor's invalidateAll sets it to 0x200. The bit
     * meanings are in the flag mapping at the end of the class.
     */
    private long mDirtyFlags = -1L;

    public IncludeProductDetailActionBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The 13 slots are 0 to 12: the root in slot 0 and the bound views in 1 to 12.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }

    private IncludeProductDetailActionBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The count 9 covers observed local ids 0 to 8, one for each of the eight fields plus one
        // for the view model. The image view in slot 1 and the text view in slot 9 are held by the
        // superclass.
        super(bindingComponent, root, 9
                , (ImageView) bindings[1]
                , (TextView) bindings[9]);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        // imageView is a superclass field, so only its lookup tag is cleared here; the same holds
        // for textView below.
        this.imageView.setTag(null);
        this.shareText = (TextView) bindings[2];
        this.shareText.setTag(null);
        this.normalLayout = (LinearLayout) bindings[3];
        this.normalLayout.setTag(null);
        this.cartText = (TextView) bindings[4];
        this.cartText.setTag(null);
        this.buyText = (TextView) bindings[5];
        this.buyText.setTag(null);
        this.groupLayout = (LinearLayout) bindings[6];
        this.groupLayout.setTag(null);
        this.buyAloneText = (TextView) bindings[7];
        this.buyAloneText.setTag(null);
        this.openGroupText = (TextView) bindings[8];
        this.openGroupText.setTag(null);
        this.textView.setTag(null);
        this.soldOutText = (TextView) bindings[10];
        this.soldOutText.setTag(null);
        this.lockedText = (TextView) bindings[11];
        this.lockedText.setTag(null);
        this.offShelfText = (TextView) bindings[12];
        this.offShelfText.setTag(null);
        setRootTag(root);
        // Each position must match its case in onPositionClick, or a tap on that view calls a
        // different view model action.
        imageViewClickListener = new PositionClickListener(this, 1);
        shareTextClickListener = new PositionClickListener(this, 2);
        cartTextClickListener = new PositionClickListener(this, 3);
        buyTextClickListener = new PositionClickListener(this, 4);
        buyAloneTextClickListener = new PositionClickListener(this, 5);
        openGroupTextClickListener = new PositionClickListener(this, 6);
        textViewClickListener = new PositionClickListener(this, 7);
        soldOutTextClickListener = new PositionClickListener(this, 8);
        lockedTextClickListener = new PositionClickListener(this, 9);
        // This comes after the listeners are built, because the first pass attaches them.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x200 is flag 9. Only this method sets it, and it is the only bit that attaches the
            // click listeners.
            mDirtyFlags = 0x200L;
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
        // With no included layouts, only this binding's own flags decide whether work is pending.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (3 == variableId) {
            setViewModel((ProductActionViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(@Nullable ProductActionViewModel viewModel) {
        // The view model is observed under local id 8, and the listener moves off any previous
        // view model.
        updateRegistration(8, viewModel);
        // Stored in the inherited item field, which executeBindings and onPositionClick both read.
        this.item = viewModel;
        synchronized(this) {
            // Bit 0x100 makes the next pass re-read all eight fields. The listeners are not
            // re-attached, since each tap reads item afresh.
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local id tells which registered observable changed; an unknown id returns false and
        // marks nothing.
        switch (localFieldId) {
            case 0 :
                return onChangeLiked((ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeIsGroupBuy((ObservableBoolean) object, fieldId);
            case 2 :
                return onChangeBuyAloneText((ObservableField<String>) object, fieldId);
            case 3 :
                return onChangeOpenGroupText((ObservableField<String>) object, fieldId);
            case 4 :
                return onChangeIsSpikeBuy((ObservableBoolean) object, fieldId);
            case 5 :
                return onChangeSoldOut((ObservableBoolean) object, fieldId);
            case 6 :
                return onChangeIsSpikeLocked((ObservableBoolean) object, fieldId);
            case 7 :
                return onChangeIsOffShelf((ObservableBoolean) object, fieldId);
            case 8 :
                return onChangeViewModel((ProductActionViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeLiked(ObservableBoolean Liked, int fieldId) {
        // Only fieldId 0, which ObservableBoolean and ObservableField send on set, marks the bit;
        // other ids return false.
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeIsGroupBuy(ObservableBoolean IsGroupBuy, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeBuyAloneText(ObservableField<String> BuyAloneText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeOpenGroupText(ObservableField<String> OpenGroupText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeIsSpikeBuy(ObservableBoolean IsSpikeBuy, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSoldOut(ObservableBoolean SoldOut, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeIsSpikeLocked(ObservableBoolean IsSpikeLocked, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeIsOffShelf(ObservableBoolean IsOffShelf, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModel(ProductActionViewModel ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are snapshotted and cleared under the lock, so changes during this pass
            // set new bits for another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ProductActionViewModel viewModel = this.item;
        ObservableBoolean viewModelLiked = null;
        boolean viewModelLikedGet = false;
        ObservableBoolean viewModelIsGroupBuy = null;
        boolean viewModelIsGroupBuyGet = false;
        ObservableField<String> viewModelBuyAloneText = null;
        String viewModelBuyAloneTextGet = null;
        ObservableField<String> viewModelOpenGroupText = null;
        String viewModelOpenGroupTextGet = null;
        ObservableBoolean viewModelIsSpikeBuy = null;
        boolean viewModelIsSpikeBuyGet = false;
        ObservableBoolean viewModelSoldOut = null;
        boolean viewModelSoldOutGet = false;
        ObservableBoolean viewModelIsSpikeLocked = null;
        boolean viewModelIsSpikeLockedGet = false;
        ObservableBoolean viewModelIsOffShelf = null;
        boolean viewModelIsOffShelfGet = false;
        // Mask 0x3ff is all ten bits, so with no bit set nothing is read.
        if ((dirtyFlags & 0x3ffL) != 0) {
            // Each mask is the field's own bit plus 0x300 (view model and full rebind). For
            // example, after only soldOut changes the flags are 0x20, so just the 0x320 test
            // passes and only soldOut is read and applied.
            if ((dirtyFlags & 0x301L) != 0) {
                if (viewModel != null) {
                    // read viewModel.liked
                    viewModelLiked = viewModel.liked;
                }
                // Re-registering under id 0 moves the listener to the current view model's field.
                // If there is no view model, the registration is cleared and the value stays
                // false.
                updateRegistration(0, viewModelLiked);
                if (viewModelLiked != null) {
                    // read viewModel.liked.get()
                    viewModelLikedGet = viewModelLiked.get();
                }
            }
            if ((dirtyFlags & 0x302L) != 0) {
                if (viewModel != null) {
                    // read viewModel.isGroupBuy
                    viewModelIsGroupBuy = viewModel.isGroupBuy;
                }
                updateRegistration(1, viewModelIsGroupBuy);
                if (viewModelIsGroupBuy != null) {
                    // read viewModel.isGroupBuy.get()
                    viewModelIsGroupBuyGet = viewModelIsGroupBuy.get();
                }
            }
            if ((dirtyFlags & 0x304L) != 0) {
                if (viewModel != null) {
                    // read viewModel.buyAloneText
                    viewModelBuyAloneText = viewModel.buyAloneText;
                }
                updateRegistration(2, viewModelBuyAloneText);
                if (viewModelBuyAloneText != null) {
                    // read viewModel.buyAloneText.get()
                    viewModelBuyAloneTextGet = viewModelBuyAloneText.get();
                }
            }
            if ((dirtyFlags & 0x308L) != 0) {
                if (viewModel != null) {
                    // read viewModel.openGroupText
                    viewModelOpenGroupText = viewModel.openGroupText;
                }
                updateRegistration(3, viewModelOpenGroupText);
                if (viewModelOpenGroupText != null) {
                    // read viewModel.openGroupText.get()
                    viewModelOpenGroupTextGet = viewModelOpenGroupText.get();
                }
            }
            if ((dirtyFlags & 0x310L) != 0) {
                if (viewModel != null) {
                    // read viewModel.isSpikeBuy
                    viewModelIsSpikeBuy = viewModel.isSpikeBuy;
                }
                updateRegistration(4, viewModelIsSpikeBuy);
                if (viewModelIsSpikeBuy != null) {
                    // read viewModel.isSpikeBuy.get()
                    viewModelIsSpikeBuyGet = viewModelIsSpikeBuy.get();
                }
            }
            if ((dirtyFlags & 0x320L) != 0) {
                if (viewModel != null) {
                    // read viewModel.soldOut
                    viewModelSoldOut = viewModel.soldOut;
                }
                updateRegistration(5, viewModelSoldOut);
                if (viewModelSoldOut != null) {
                    // read viewModel.soldOut.get()
                    viewModelSoldOutGet = viewModelSoldOut.get();
                }
            }
            if ((dirtyFlags & 0x340L) != 0) {
                if (viewModel != null) {
                    // read viewModel.isSpikeLocked
                    viewModelIsSpikeLocked = viewModel.isSpikeLocked;
                }
                updateRegistration(6, viewModelIsSpikeLocked);
                if (viewModelIsSpikeLocked != null) {
                    // read viewModel.isSpikeLocked.get()
                    viewModelIsSpikeLockedGet = viewModelIsSpikeLocked.get();
                }
            }
            if ((dirtyFlags & 0x380L) != 0) {
                if (viewModel != null) {
                    // read viewModel.isOffShelf
                    viewModelIsOffShelf = viewModel.isOffShelf;
                }
                updateRegistration(7, viewModelIsOffShelf);
                if (viewModelIsOffShelf != null) {
                    // read viewModel.isOffShelf.get()
                    viewModelIsOffShelfGet = viewModelIsOffShelf.get();
                }
            }
        }
        // Listeners are attached only on a full rebind.
        if ((dirtyFlags & 0x200L) != 0) {
            this.imageView.setOnClickListener(imageViewClickListener);
            this.shareText.setOnClickListener(shareTextClickListener);
            this.cartText.setOnClickListener(cartTextClickListener);
            this.buyText.setOnClickListener(buyTextClickListener);
            this.buyAloneText.setOnClickListener(buyAloneTextClickListener);
            this.openGroupText.setOnClickListener(openGroupTextClickListener);
            this.textView.setOnClickListener(textViewClickListener);
            this.soldOutText.setOnClickListener(soldOutTextClickListener);
            this.lockedText.setOnClickListener(lockedTextClickListener);
        }
        // Each view update uses the same mask as its read, so a field that was not read is never
        // pushed. With a null view model and bit 0x100, each field reads as false or null, and
        // that value is applied.
        if ((dirtyFlags & 0x301L) != 0) {
            BindingViewAdapter.onBindVisible(this.normalLayout, viewModelLikedGet);
        }
        if ((dirtyFlags & 0x302L) != 0) {
            BindingViewAdapter.onBindVisible(this.groupLayout, viewModelIsGroupBuyGet);
        }
        if ((dirtyFlags & 0x304L) != 0) {
            // The library text adapter leaves the text unchanged when the new value equals the
            // current one.
            TextViewBindingAdapter.setText(this.buyAloneText, viewModelBuyAloneTextGet);
        }
        if ((dirtyFlags & 0x308L) != 0) {
            TextViewBindingAdapter.setText(this.openGroupText, viewModelOpenGroupTextGet);
        }
        if ((dirtyFlags & 0x310L) != 0) {
            BindingViewAdapter.onBindVisible(this.textView, viewModelIsSpikeBuyGet);
        }
        if ((dirtyFlags & 0x320L) != 0) {
            BindingViewAdapter.onBindVisible(this.soldOutText, viewModelSoldOutGet);
        }
        if ((dirtyFlags & 0x340L) != 0) {
            BindingViewAdapter.onBindVisible(this.lockedText, viewModelIsSpikeLockedGet);
        }
        if ((dirtyFlags & 0x380L) != 0) {
            BindingViewAdapter.onBindVisible(this.offShelfText, viewModelIsOffShelfGet);
        }
    }

    @Override
    public final void onPositionClick(int position, View view) {
        // The view model is read at tap time, so a tap after setViewModel goes to the new one, and
        // with none set the tap does nothing.
        ProductActionViewModel viewModel = this.item;
        if (viewModel == null) {
            return;
        }
        // The position is the fixed number given to each listener in the constructor. offShelfText
        // has no listener, and a position outside 1 to 9 matches no case and does nothing.
        switch (position) {
            case 1:
                viewModel.onLike();
                break;
            case 2:
                viewModel.onShare();
                break;
            case 3:
                viewModel.onAddToCart();
                break;
            case 4:
                viewModel.onBuyNow();
                break;
            case 5:
                viewModel.onBuyAlone();
                break;
            case 6:
                viewModel.onOpenGroup();
                break;
            case 7:
                viewModel.onSpikeBuy();
                break;
            case 8:
                viewModel.showSoldOut();
                break;
            case 9:
                viewModel.showAlreadyObtained();
                break;
        }
    }
    /* flag mapping
        flag 0 (0x1L): viewModel.liked
        flag 1 (0x2L): viewModel.isGroupBuy
        flag 2 (0x4L): viewModel.buyAloneText
        flag 3 (0x8L): viewModel.openGroupText
        flag 4 (0x10L): viewModel.isSpikeBuy
        flag 5 (0x20L): viewModel.soldOut
        flag 6 (0x40L): viewModel.isSpikeLocked
        flag 7 (0x80L): viewModel.isOffShelf
        flag 8 (0x100L): viewModel
        flag 9 (0x200L): null
    flag mapping end*/
}
