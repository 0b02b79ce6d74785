/*
 * Binds a RecommendProductViewModel to a product card. The image URL, discount flag, sales volume,
 * sold-out flag, price and original price each drive one view, and a tap on the card opens the
 * product detail. Each of these observables and the view model itself is a local field whose
 * change notification sets its own bit in mDirtyFlags, with bit 128 meaning a full refresh.
 * executeBindings takes a snapshot of the bits, re-reads and re-registers only the observables
 * whose masks match, and then pushes the results to the views. setViewModel, reached directly or
 * through setVariable, supplies the model.
 */
package com.evbebex.guliguli.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.CardView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evbebex.guliguli.R;
import com.evbebex.guliguli.click.PositionClickListener;
import com.evbebex.guliguli.product.list.RecommendProductViewModel;
import com.evbebex.guliguli.view.widget.ImageTextView;

import io.android.library.ui.bindingadapter.base.BindingViewAdapter;
import io.android.library.ui.bindingadapter.imageView.BindingImageAdapter;

public class SellCardBinding extends ProductCardBaseBinding implements PositionClickListener.PositionClickCallback {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Gives three layout ids fixed slots 6, 7 and 8 in the bindings array; it is filled in the
     * static block at the end of the class.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final CardView cardView;
    /**
     * Bits: 1 imageUrl, 2 hasDiscount, 4 salesVolume, 8 soldOut, 16 price, 32 view model, 64
     * originPrice, 128 full refresh.
     */
    private long mDirtyFlags;
    @Nullable
    private final View.OnClickListener mCallback;

    public SellCardBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Nine views are gathered; slots 6 to 8 come from sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private SellCardBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Seven local fields are observed. Slot 0, the card itself, is kept here and the other
        // eight views go to the base class.
        super(bindingComponent, root, 7, (FrameLayout) bindings[1], (View) bindings[6], (ImageView) bindings[2], (RelativeLayout) bindings[7], (TextView) bindings[4], (TextView) bindings[3], (TextView) bindings[5], (ImageTextView) bindings[8]);
        this.mDirtyFlags = -1;
        this.container.setTag(null);
        this.image.setTag(null);
        this.cardView = (CardView) bindings[0];
        this.cardView.setTag(null);
        this.titleView.setTag(null);
        this.priceView.setTag(null);
        this.sellCountView.setTag(null);
        setRootTag(root);
        // The single listener uses number 1, but onPositionClick ignores the number and treats
        // every click the same way.
        this.mCallback = new PositionClickListener(this, 1);
        invalidateAll();
    }

    /**
     * Local field 1 is the model's hasDiscount flag, so this marks bit 2; only field id 0 counts.
     */
    private boolean onChangeVisibleFlag(ObservableBoolean visibleFlag, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        return true;
    }

    /**
     * Handles local field 0, which executeBindings registers with imageUrl, so bit 1 refreshes the
     * image.
     */
    private boolean onChangeTitle(ObservableField<String> title, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        return true;
    }

    /**
     * The model's own bit 32 is part of every observable mask in executeBindings, so a model-level
     * notification re-reads all six observables.
     */
    private boolean onChangeViewModel(RecommendProductViewModel viewModel, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 32;
        }
        return true;
    }

    private boolean onChangeSoldFlag(ObservableBoolean soldFlag, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 8;
        }
        return true;
    }

    private boolean onChangeSellCount(ObservableField<Integer> sellCount, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 4;
        }
        return true;
    }

    private boolean onChangePrice(ObservableField<String> price, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 16;
        }
        return true;
    }

    /**
     * originPrice uses bit 64, which is above the model's bit 32, so its mask 224 is 128 plus 64
     * plus 32.
     */
    private boolean onChangeOldPrice(ObservableField<String> oldPrice, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 64;
        }
        return true;
    }

    /**
     * position and view are ignored; when no item is set, the click does nothing.
     */
    @Override
    public final void onPositionClick(int position, View view) {
        boolean z = true;
        RecommendProductViewModel recommendProductViewModel = this.item;
        if (recommendProductViewModel == null) {
            z = false;
        }
        if (z) {
            recommendProductViewModel.openProductDetail();
        }
    }

    public void setViewModel(@Nullable RecommendProductViewModel viewModel) {
        // Registers the model as local field 5, so its own notifications reach onChangeViewModel.
        updateRegistration(5, viewModel);
        this.item = viewModel;
        synchronized (this) {
            this.mDirtyFlags |= 32;
        }
        // Id 3 is the id that setVariable accepts.
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        boolean visibleFlagGetOne = false;
        boolean soldFlagGetOne = false;
        String price = null;
        String sellText = null;
        String oldPriceText = null;
        String imageURIVal = null;
        // Taking and clearing the bits under the lock means a change that arrives during the view
        // updates schedules another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        RecommendProductViewModel viewModel = this.item;
        // 255 covers every bit. Each inner block tests its own bit plus 32 and 128; for example,
        // 161 is 128 plus 32 plus 1.
        if ((255 & dirtyFlags) != 0) {
            if ((dirtyFlags & 161) != 0) {
                ObservableField imageURI;
                if (viewModel != null) {
                    imageURI = viewModel.imageUrl;
                } else {
                    imageURI = null;
                }
                // Registering the current model's imageUrl as local field 0 moves observation to
                // the new model when it changes; with no model, the image adapter receives a null
                // URL.
                updateRegistration(0, imageURI);
                if (imageURI != null) {
                    imageURIVal = (String) imageURI.get();
                } else {
                    imageURIVal = null;
                }
            }
            if ((dirtyFlags & 162) != 0) {
                ObservableBoolean visibleFlag;
                if (viewModel != null) {
                    visibleFlag = viewModel.hasDiscount;
                } else {
                    visibleFlag = null;
                }
                updateRegistration(1, visibleFlag);
                if (visibleFlag != null) {
                    visibleFlagGetOne = visibleFlag.get();
                }
            }
            if ((dirtyFlags & 164) != 0) {
                ObservableField soldCount;
                if (viewModel != null) {
                    soldCount = viewModel.salesVolume;
                } else {
                    soldCount = null;
                }
                updateRegistration(2, soldCount);
                Object object = soldCount != null ? soldCount.get() : null;
                // The sales volume, or null when there is none, is the single argument formatted
                // into the str_sell_count resource string.
                sellText = this.sellCountView.getResources().getString(R.string.str_sell_count, new Object[]{object});
            }
            if ((dirtyFlags & 168) != 0) {
                ObservableBoolean soldFlag;
                if (viewModel != null) {
                    soldFlag = viewModel.soldOut;
                } else {
                    soldFlag = null;
                }
                updateRegistration(3, soldFlag);
                if (soldFlag != null) {
                    soldFlagGetOne = soldFlag.get();
                }
            }
            if ((dirtyFlags & 176) != 0) {
                ObservableField priceNum;
                if (viewModel != null) {
                    priceNum = viewModel.price;
                } else {
                    priceNum = null;
                }
                updateRegistration(4, priceNum);
                Object priceObj = priceNum != null ? priceNum.get() : null;
                // A price change alone sets bit 16, so only this block and the priceView update
                // run again.
                price = this.priceView.getResources().getString(R.string.str_price, new Object[]{priceObj});
            }
            if ((dirtyFlags & 224) != 0) {
                ObservableField oldPrice;
                if (viewModel != null) {
                    oldPrice = viewModel.originPrice;
                } else {
                    oldPrice = null;
                }
                updateRegistration(6, oldPrice);
                Object[] objArr = new Object[1];
                if (oldPrice != null) {
                    oldPriceText = (String) oldPrice.get();
                }
                objArr[0] = oldPriceText;
                // The original price is formatted with the same str_price string as the price and
                // is later written into titleView.
                oldPriceText = this.titleView.getResources().getString(R.string.str_price, objArr);
            }
        }
        if ((dirtyFlags & 168) != 0) {
            // The divider's visibility follows soldOut.
            BindingViewAdapter.onBindVisible(this.divider, soldFlagGetOne);
        }
        if ((dirtyFlags & 161) != 0) {
            BindingImageAdapter.onBindImageUrl(this.image, imageURIVal, (Drawable) null, (Drawable) null);
        }
        // Only a full refresh attaches the click listener, because the listener field is final.
        if ((dirtyFlags & 128) != 0) {
            this.cardView.setOnClickListener(this.mCallback);
        }
        if ((dirtyFlags & 162) != 0) {
            // titleView's visibility follows hasDiscount while its text comes from originPrice, so
            // the two updates are driven by different bits and can run separately.
            BindingViewAdapter.onBindVisible(this.titleView, visibleFlagGetOne);
        }
        if ((dirtyFlags & 224) != 0) {
            TextViewBindingAdapter.setText(this.titleView, oldPriceText);
        }
        if ((dirtyFlags & 176) != 0) {
            TextViewBindingAdapter.setText(this.priceView, price);
        }
        if ((dirtyFlags & 164) != 0) {
            TextViewBindingAdapter.setText(this.sellCountView, sellText);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Sets only the full-refresh bit, which every mask includes.
            this.mDirtyFlags = 128;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeTitle((ObservableField) object, fieldId);
            case 1:
                return onChangeVisibleFlag((ObservableBoolean) object, fieldId);
            case 2:
                return onChangeSellCount((ObservableField) object, fieldId);
            case 3:
                return onChangeSoldFlag((ObservableBoolean) object, fieldId);
            case 4:
                return onChangePrice((ObservableField) object, fieldId);
            case 5:
                return onChangeViewModel((RecommendProductViewModel) object, fieldId);
            case 6:
                return onChangeOldPrice((ObservableField) object, fieldId);
            default:
                return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Any variable id other than 3 is refused.
        if (3 != variableId) {
            return false;
        }
        setViewModel((RecommendProductViewModel) variable);
        return variableSet;
    }

    static {
        // Each entry maps a layout id to its slot in the bindings array that the constructor
        // reads: 6 is the divider, 7 the content layout, 8 the title view.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.include_recycler_sell_count, 6);
        sViewsWithIds.put(R.id.rl_content, 7);
        sViewsWithIds.put(R.id.tv_title, 8);
    }
}
