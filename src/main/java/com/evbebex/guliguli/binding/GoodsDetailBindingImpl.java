/*
 * Fills the goods detail views from a ProductTitleViewModel and keeps them current as its
 * observable fields change. setViewModel, or a change callback routed through onFieldChange, ORs a
 * bit into mDirtyFlags and requests a rebind. executeBindings later takes and clears those bits,
 * re-reads only the fields whose bits are set, re-registers listeners on them and writes the
 * results to the views. Bit 1<<n marks local slot n (slot 3, bit 0x8, is the view model itself),
 * and 0x100 marks a full refresh from invalidateAll. Every flag update happens under the object's
 * lock, so a change that arrives while bindings run is kept for the next pass.
 */
package com.evbebex.guliguli.binding;

import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import com.evbebex.guliguli.R;
import com.evbebex.guliguli.product.viewmodel2.ProductTitleViewModel;

import io.android.library.ui.bindingadapter.base.BindingViewAdapter;

public class GoodsDetailBindingImpl extends GoodsDetailBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Maps the three views that carry no binding expression to slots 7, 8 and 9 of the
        // bindings array. Slots 0 to 6, the root and the bound views, are located by mapBindings
        // itself.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_country, 7);
        sViewsWithIds.put(R.id.lly_title, 8);
        sViewsWithIds.put(R.id.view_divider, 9);
    }

    // views
    @NonNull
    private final RelativeLayout mboundView0;

    /**
     * Starts with every bit set, so the binding counts as pending until the constructor's
     * invalidateAll narrows the flags to 0x100.
     */
    private long mDirtyFlags = -1L;

    public GoodsDetailBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a 10-slot array, the root plus nine views, and the private constructor
        // unpacks it.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    private GoodsDetailBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 8 is the local field count, one slot per observable registered through
        // updateRegistration (0 to 7). The casts tie each array slot to a view: for example, slot
        // 1 becomes nameText and slot 3 becomes soldCountText.
        super(bindingComponent, root, 8
                , (com.evbebex.guliguli.view.widget.ImageTextView) bindings[7]
                , (android.widget.RelativeLayout) bindings[8]
                , (android.widget.TextView) bindings[4]
                , (android.widget.TextView) bindings[6]
                , (android.widget.TextView) bindings[2]
                , (android.widget.TextView) bindings[3]
                , (android.widget.TextView) bindings[5]
                , (android.widget.TextView) bindings[1]
                , (android.view.View) bindings[9]
        );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Clears the tags on the bound views once they have been located, then tags the root with
        // this binding so the binding can be found from the view.
        this.mboundView0.setTag(null);
        this.originalPriceText.setTag(null);
        this.postageText.setTag(null);
        this.priceText.setTag(null);
        this.soldCountText.setTag(null);
        this.titleText.setTag(null);
        this.nameText.setTag(null);
        setRootTag(root);
        // Schedules the first full bind. If no view model has been set yet, every field is read as
        // null or false and the texts are formatted with null arguments.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs. 0x100 on its own is enough, because every mask tested in
            // executeBindings includes it.
            mDirtyFlags = 0x100L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit, whether from a field change, a new view model or invalidateAll, means
            // executeBindings still has work to do.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only variable id 3 is handled; any other id returns false, so the caller knows this
        // binding has no such variable.
        if (3 == variableId) {
            setViewModel((ProductTitleViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(@Nullable ProductTitleViewModel ViewModel) {
        // Slot 3 makes this binding listen to the view model object itself. A change reported by
        // it reaches onChangeViewModel and sets the same 0x8 bit.
        updateRegistration(3, ViewModel);
        this.viewModel = ViewModel;
        synchronized (this) {
            // 0x8 is part of every field mask, so a new view model causes all seven fields to be
            // re-read and re-registered.
            mDirtyFlags |= 0x8L;
        }
        // Tells observers of this binding that its viewModel property changed, before the rebind
        // is queued.
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Dispatches on the slot number that was passed to updateRegistration. true asks for a
        // rebind; an unknown slot returns false.
        switch (localFieldId) {
            case 0:
                return onChangeTitle((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1:
                return onChangeOriginalPriceVisible((android.databinding.ObservableBoolean) object, fieldId);
            case 2:
                return onChangeSoldCount((android.databinding.ObservableField<java.lang.Integer>) object, fieldId);
            case 3:
                return onChangeViewModel((ProductTitleViewModel) object, fieldId);
            case 4:
                return onChangeFlagVisible((android.databinding.ObservableBoolean) object, fieldId);
            case 5:
                return onChangeOriginalPrice((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 6:
                return onChangePrice((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 7:
                return onChangePostage((android.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeTitle(android.databinding.ObservableField<java.lang.String> ViewModelName, int fieldId) {
        // fieldId 0 is the whole-object change an observable reports when it is set. Any other
        // property id is ignored and returns false, leaving the flags unchanged.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 0x2 feeds only the visibility of originalPriceText.
     */
    private boolean onChangeOriginalPriceVisible(android.databinding.ObservableBoolean ViewModelHasOriginPrice, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 0x4 feeds the sold-count string, which is written to titleText.
     */
    private boolean onChangeSoldCount(android.databinding.ObservableField<java.lang.Integer> ViewModelSalesVolume, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 0x8 appears in every mask, so a whole-object change reported by the view model refreshes
     * every view.
     */
    private boolean onChangeViewModel(ProductTitleViewModel ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 0x10 feeds the visibility of soldCountText, taken from soldOut.
     */
    private boolean onChangeFlagVisible(android.databinding.ObservableBoolean ViewModelSoldOut, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 0x20 feeds the formatted original price shown in originalPriceText.
     */
    private boolean onChangeOriginalPrice(android.databinding.ObservableField<java.lang.String> ViewModelOriginPrice, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 0x40 feeds the formatted price shown in priceText.
     */
    private boolean onChangePrice(android.databinding.ObservableField<java.lang.String> ViewModelPrice, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 0x80 feeds the formatted postage shown in postageText.
     */
    private boolean onChangePostage(android.databinding.ObservableField<java.lang.String> ViewModelLogistics, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copies and clears the flags under the lock. A change that arrives while the views are
        // being written then sets fresh bits and triggers another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once into a local, so the whole pass works on one view model even if setViewModel
        // replaces the field in the meantime.
        ProductTitleViewModel viewModel = this.viewModel;
        java.lang.String viewModelNameGet = null;
        boolean viewModelHasOriginPriceGet = false;
        java.lang.String soldCountString = null;
        boolean viewModelSoldOutGet = false;
        java.lang.String originPriceString = null;
        java.lang.String priceString = null;
        java.lang.String postageString = null;

        // 0x1ff covers all nine bits, and each inner block tests its own mask. For example, 0x109
        // = 0x100 | 0x8 | 0x1, so the name is re-read on a full refresh, a new view model or a
        // name change, and skipped when only the price (0x40) changed.
        if ((dirtyFlags & 0x1ffL) != 0) {
            if ((dirtyFlags & 0x109L) != 0) {
                ObservableField<String> viewModelName = null;
                if (viewModel != null) {
                    // read viewModel.name
                    viewModelName = viewModel.name;
                }
                // Registering the current field moves the listener from an old view model's field
                // to the new one, and drops it when the field or the view model is null.
                updateRegistration(0, viewModelName);

                if (viewModelName != null) {
                    // read viewModel.name.get()
                    viewModelNameGet = viewModelName.get();
                }
            }
            if ((dirtyFlags & 0x10aL) != 0) {
                ObservableBoolean viewModelHasOriginPrice = null;
                if (viewModel != null) {
                    // read viewModel.hasOriginPrice
                    viewModelHasOriginPrice = viewModel.hasOriginPrice;
                }
                updateRegistration(1, viewModelHasOriginPrice);

                if (viewModelHasOriginPrice != null) {
                    // read viewModel.hasOriginPrice.get()
                    viewModelHasOriginPriceGet = viewModelHasOriginPrice.get();
                }
            }
            if ((dirtyFlags & 0x10cL) != 0) {
                ObservableField<Integer> viewModelSalesVolume = null;
                if (viewModel != null) {
                    // read viewModel.salesVolume
                    viewModelSalesVolume = viewModel.salesVolume;
                }
                updateRegistration(2, viewModelSalesVolume);

                java.lang.Integer viewModelSalesVolumeGet = null;
                if (viewModelSalesVolume != null) {
                    // read viewModel.salesVolume.get()
                    viewModelSalesVolumeGet = viewModelSalesVolume.get();
                }
                // The sales volume is passed as a format argument to str_sell_count even when it
                // is null. The resulting string is written to titleText below.
                soldCountString = titleText.getResources().getString(R.string.str_sell_count, viewModelSalesVolumeGet);
            }
            if ((dirtyFlags & 0x118L) != 0) {
                ObservableBoolean viewModelSoldOut = null;
                if (viewModel != null) {
                    // read viewModel.soldOut
                    viewModelSoldOut = viewModel.soldOut;
                }
                updateRegistration(4, viewModelSoldOut);

                if (viewModelSoldOut != null) {
                    // read viewModel.soldOut.get()
                    viewModelSoldOutGet = viewModelSoldOut.get();
                }
            }
            if ((dirtyFlags & 0x128L) != 0) {
                ObservableField<String> viewModelOriginPrice = null;
                if (viewModel != null) {
                    // read viewModel.originPrice
                    viewModelOriginPrice = viewModel.originPrice;
                }
                updateRegistration(5, viewModelOriginPrice);

                java.lang.String viewModelOriginPriceGet = null;
                if (viewModelOriginPrice != null) {
                    // read viewModel.originPrice.get()
                    viewModelOriginPriceGet = viewModelOriginPrice.get();
                }
                // Same pattern as the sold count: the raw field value is wrapped by a string
                // resource, here str_original_price, taken from the target view's resources.
                originPriceString = originalPriceText.getResources().getString(R.string.str_original_price, viewModelOriginPriceGet);
            }
            if ((dirtyFlags & 0x148L) != 0) {
                ObservableField<String> viewModelPrice = null;
                if (viewModel != null) {
                    // read viewModel.priceText
                    viewModelPrice = viewModel.priceText;
                }
                updateRegistration(6, viewModelPrice);

                java.lang.String viewModelPriceGet = null;
                if (viewModelPrice != null) {
                    // read viewModel.priceText.get()
                    viewModelPriceGet = viewModelPrice.get();
                }
                priceString = this.priceText.getResources().getString(R.string.str_price, viewModelPriceGet);
            }
            if ((dirtyFlags & 0x188L) != 0) {
                ObservableField<String> viewModelLogistics = null;
                if (viewModel != null) {
                    // read viewModel.logistics
                    viewModelLogistics = viewModel.logistics;
                }
                updateRegistration(7, viewModelLogistics);

                java.lang.String viewModelLogisticsGet = null;
                if (viewModelLogistics != null) {
                    // read viewModel.logistics.get()
                    viewModelLogisticsGet = viewModelLogistics.get();
                }
                postageString = postageText.getResources().getString(R.string.str_postage, viewModelLogisticsGet);
            }
        }
        // The writes below use the same masks as the reads above, so a view is touched only when
        // its value was recomputed in this pass.
        if ((dirtyFlags & 0x10aL) != 0) {
            BindingViewAdapter.onBindVisible(this.originalPriceText, viewModelHasOriginPriceGet);
        }
        if ((dirtyFlags & 0x128L) != 0) {
            TextViewBindingAdapter.setText(this.originalPriceText, originPriceString);
        }
        if ((dirtyFlags & 0x188L) != 0) {
            TextViewBindingAdapter.setText(this.postageText, postageString);
        }
        if ((dirtyFlags & 0x148L) != 0) {
            TextViewBindingAdapter.setText(this.priceText, priceString);
        }
        if ((dirtyFlags & 0x118L) != 0) {
            // soldCountText gets only its visibility here, from soldOut; no text is written to it.
            BindingViewAdapter.onBindVisible(this.soldCountText, viewModelSoldOutGet);
        }
        if ((dirtyFlags & 0x10cL) != 0) {
            TextViewBindingAdapter.setText(this.titleText, soldCountString);
        }
        if ((dirtyFlags & 0x109L) != 0) {
            TextViewBindingAdapter.setText(this.nameText, viewModelNameGet);
        }
    }
}
