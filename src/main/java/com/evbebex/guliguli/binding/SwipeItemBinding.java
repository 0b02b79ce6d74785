/*
 * Binds an AddressItemViewModel to a swipeable card row. fullName, fullAddress, phone and the
 * isDefault flag fill the title, subtitle, price text and badge visibility. A tap on the card
 * calls runClick and a tap on the thumbnail calls fireChange. The view model and four of its
 * observables are local fields 0 to 4, and each sets one bit in mDirtyFlags when notified; bit 32
 * means a full refresh. executeBindings takes a snapshot of the bits under the lock, re-reads only
 * the observables whose masks match, and then writes the views.
 */
package com.evbebex.guliguli.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.CardView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.mcxtzhang.swipemenulib.SwipeMenuLayout;

import io.android.library.ui.bindingadapter.base.BindingViewAdapter;

import com.evbebex.guliguli.click.PositionClickListener;
import com.evbebex.guliguli.ui.item.gift.AddressItemViewModel;

public class SwipeItemBinding extends ItemBaseBinding3 implements PositionClickListener.PositionClickCallback {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    @NonNull
    private final CardView card;
    @NonNull
    private final TextView badge;
    /**
     * Bits: 1 fullName, 2 view model, 4 fullAddress, 8 isDefault, 16 phone, 32 full refresh.
     */
    private long mDirtyFlags;
    @NonNull
    private final TextView price;
    @NonNull
    private final TextView subtitle;
    @NonNull
    private final SwipeMenuLayout swipeMenu;
    @NonNull
    private final TextView title;
    @NonNull
    private final ImageView thumbnail;
    /**
     * Numbers 1 and 2 select runClick and fireChange in onPositionClick.
     */
    @Nullable
    private final View.OnClickListener mCallback1;
    @Nullable
    private final View.OnClickListener mCallback2;

    public SwipeItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven views fill bindings[0..6]; no included layouts or id-only views are listed.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private SwipeItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Five local fields are observed: the view model and four of its observables.
        super(bindingComponent, root, 5);
        // Replaced by 32 when invalidateAll runs at the end of the constructor.
        this.mDirtyFlags = -1;
        this.swipeMenu = (SwipeMenuLayout) bindings[0];
        this.swipeMenu.setTag(null);
        this.card = (CardView) bindings[1];
        this.card.setTag(null);
        this.title = (TextView) bindings[2];
        this.title.setTag(null);
        this.subtitle = (TextView) bindings[3];
        this.subtitle.setTag(null);
        this.badge = (TextView) bindings[4];
        this.badge.setTag(null);
        this.price = (TextView) bindings[5];
        this.price.setTag(null);
        this.thumbnail = (ImageView) bindings[6];
        this.thumbnail.setTag(null);
        setRootTag(root);
        this.mCallback1 = new PositionClickListener(this, 1);
        this.mCallback2 = new PositionClickListener(this, 2);
        invalidateAll();
    }

    /**
     * Local field 3 is isDefault; any field id other than 0 is ignored and reported false.
     */
    private boolean onChangeBadgeVisible(ObservableBoolean badgeVisible, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 8;
        }
        return true;
    }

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
     * The model's bit 2 is part of masks 35, 38, 42 and 50, so a model-level notification re-reads
     * all four observables.
     */
    private boolean onChangeViewModel(AddressItemViewModel viewModel, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        return true;
    }

    private boolean onChangeSubtitle(ObservableField<String> subtitle, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 4;
        }
        return true;
    }

    /**
     * Local field 4 is registered with phone, so this marks bit 16 for the price view.
     */
    private boolean onChangePrice(ObservableField<String> price, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 16;
        }
        return true;
    }

    @Override
    public final void onPositionClick(int position, View view) {
        AddressItemViewModel addressItemViewModel;
        // When no view model is set, either click does nothing.
        switch (position) {
            case 1:
                addressItemViewModel = this.viewModel;
                if (addressItemViewModel != null) {
                    addressItemViewModel.runClick();
                    return;
                }
                return;
            case 2:
                addressItemViewModel = this.viewModel;
                if (addressItemViewModel != null) {
                    addressItemViewModel.fireChange();
                    return;
                }
                return;
            default:
                return;
        }
    }

    public void setViewModel(@Nullable AddressItemViewModel viewModel) {
        // The model is registered as local field 1, because field 0 holds fullName.
        updateRegistration(1, viewModel);
        this.viewModel = viewModel;
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        // Id 3 is the id that setVariable accepts.
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        String titleVal = null;
        String subtitleVal = null;
        boolean badgeVisibleVal = false;
        String priceVal = null;
        // Taking and clearing the bits under the lock lets a change during the view updates
        // schedule another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        AddressItemViewModel viewModel = this.viewModel;
        // 63 covers bits 1 to 32. Each inner block tests its own bit plus 2 and 32; for example,
        // 35 is 32 plus 2 plus 1.
        if ((63 & dirtyFlags) != 0) {
            ObservableField title;
            if ((dirtyFlags & 35) != 0) {
                if (viewModel != null) {
                    title = viewModel.fullName;
                } else {
                    title = null;
                }
                // Re-registering field 0 moves observation to the current model's fullName; with
                // no model, the title is set to null.
                updateRegistration(0, title);
                if (title != null) {
                    titleVal = (String) title.get();
                }
            }
            if ((dirtyFlags & 38) != 0) {
                ObservableField subtitle;
                if (viewModel != null) {
                    subtitle = viewModel.fullAddress;
                } else {
                    subtitle = null;
                }
                updateRegistration(2, subtitle);
                if (subtitle != null) {
                    subtitleVal = (String) subtitle.get();
                }
            }
            if ((dirtyFlags & 42) != 0) {
                ObservableBoolean badgeVisible;
                if (viewModel != null) {
                    badgeVisible = viewModel.isDefault;
                } else {
                    badgeVisible = null;
                }
                updateRegistration(3, badgeVisible);
                if (badgeVisible != null) {
                    badgeVisibleVal = badgeVisible.get();
                }
            }
            if ((dirtyFlags & 50) != 0) {
                ObservableField price;
                if (viewModel != null) {
                    price = viewModel.phone;
                } else {
                    price = null;
                }
                // The local named price holds the model's phone field, whose text goes to the
                // price view.
                updateRegistration(4, price);
                if (price != null) {
                    priceVal = (String) price.get();
                }
            }
        }
        // Listeners are attached only on a full refresh; later model or field changes leave them
        // in place.
        if ((dirtyFlags & 32) != 0) {
            this.card.setOnClickListener(this.mCallback1);
            this.thumbnail.setOnClickListener(this.mCallback2);
        }
        if ((dirtyFlags & 35) != 0) {
            TextViewBindingAdapter.setText(this.title, titleVal);
        }
        if ((dirtyFlags & 38) != 0) {
            TextViewBindingAdapter.setText(this.subtitle, subtitleVal);
        }
        if ((dirtyFlags & 42) != 0) {
            // When there is no model or no isDefault, badgeVisibleVal keeps its default false and
            // the badge is bound with false.
            BindingViewAdapter.onBindVisible(this.badge, badgeVisibleVal);
        }
        // If only phone changes, bit 16 is set, mask 50 alone matches, and only the price view is
        // rewritten.
        if ((dirtyFlags & 50) != 0) {
            TextViewBindingAdapter.setText(this.price, priceVal);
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
            // Assigning 32 keeps only the full-refresh bit, which every mask includes.
            this.mDirtyFlags = 32;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeTitle((ObservableField) object, fieldId);
            case 1:
                return onChangeViewModel((AddressItemViewModel) object, fieldId);
            case 2:
                return onChangeSubtitle((ObservableField) object, fieldId);
            case 3:
                return onChangeBadgeVisible((ObservableBoolean) object, fieldId);
            case 4:
                return onChangePrice((ObservableField) object, fieldId);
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
        setViewModel((AddressItemViewModel) variable);
        return variableSet;
    }
}
