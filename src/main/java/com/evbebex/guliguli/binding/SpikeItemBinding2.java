/*
 * Fills a flash-sale product row from a SpikeTitleViewModel: title, sold count, original price,
 * price range, postage, a progress bar, the visibility of a tag view, and a nested count-down
 * binding. Each observable field of the model has its own slot and dirty bit, so a change to one
 * field rewrites only the views that depend on it. setDetail, the field callbacks and
 * invalidateAll only set bits and request a rebind. executeBindings reads the bits, re-registers
 * listeners on the model's current fields, formats strings from resources, writes the views and
 * then runs the nested binding. Invalidation, pending checks and the lifecycle owner are all
 * passed on to the nested binding as well.
 */
package com.evbebex.guliguli.binding;

import android.arch.lifecycle.LifecycleOwner;
import android.databinding.DataBindingComponent;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evbebex.guliguli.R;
import com.evbebex.guliguli.view.widget.ImageTextView;
import com.evbebex.guliguli.product.viewmodel2.SpikeTitleViewModel;

import io.android.library.ui.bindingadapter.base.BindingViewAdapter;

public class SpikeItemBinding2 extends ItemSpikeTitleBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes;
    @Nullable
    private static final SparseIntArray viewIds;
    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    private final RelativeLayout countDownLayout;
    /**
     * The bits are 0x1 for slot 0 (the nested binding), 0x2 productName, 0x4 soldQuantity, 0x8 the
     * model itself, 0x10 spikeAvailable, 0x20 originPrice, 0x40 priceRange, 0x80 logistics, and
     * 0x100 full refresh.
     */
    private long dirtyFlags = -1L;

    static {
        // There are 13 binding slots: 0 is the root, 1 is the RelativeLayout, 2 to 8 are views
        // found by index, 9 is the nested include, and 10 to 12 are views looked up by id.
        includes = new ViewDataBinding.IncludedLayouts(13);
        // The include at slot 9 sits inside the view at slot 1, which is why countDownLayout is
        // taken from bindings[1].
        includes.setIncludes(1,
                new String[]{"include_count_down"},
                new int[]{9},
                new int[]{R.layout.include_count_down});
        // These three views are found by resource id rather than by index and become slots 10, 11
        // and 12.
        viewIds = new SparseIntArray();
        viewIds.put(R.id.tv_end_distance, 10);
        viewIds.put(R.id.iv_country, 11);
        viewIds.put(R.id.view_divider, 12);
    }

    public SpikeItemBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(
                bindingComponent,
                root,
                mapBindings(bindingComponent, root, 13, includes, viewIds));
    }

    private SpikeItemBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Eight observable slots, 0 to 7, match the cases handled in onFieldChange.
        super(bindingComponent, root, 8
                , (CountDownBinding) bindings[9]
                , (ImageTextView) bindings[11]
                , (ProgressBar) bindings[7]
                , (TextView) bindings[8]
                , (TextView) bindings[10]
                , (TextView) bindings[4]
                , (TextView) bindings[6]
                , (TextView) bindings[2]
                , (TextView) bindings[3]
                , (TextView) bindings[5]
                , (View) bindings[12]
        );
        this.rootLayout = (LinearLayout) bindings[0];
        // Tags are cleared only on views reached by index. The include and the views found by id,
        // slots 9 to 12, keep theirs.
        this.rootLayout.setTag(null);
        this.countDownLayout = (RelativeLayout) bindings[1];
        this.countDownLayout.setTag(null);
        this.progressBar.setTag(null);
        this.alreadySpikeText.setTag(null);
        this.originalPriceText.setTag(null);
        this.postageText.setTag(null);
        this.priceText.setTag(null);
        this.spikeTagText.setTag(null);
        this.titleText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x100 is in every mask in executeBindings, so a full refresh rereads every field
            // and rewrites every view.
            dirtyFlags = 0x100L;
        }
        // The nested binding is invalidated too, so the next pass refreshes the count-down as
        // well.
        countDownInclude.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // A pending change in the nested binding counts here, so this row is not reported as
        // settled while the count-down still has work to do.
        if (countDownInclude.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (3 == variableId) {
            setDetail((SpikeTitleViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setDetail(@Nullable SpikeTitleViewModel detail) {
        // Slot 3 watches the model object itself. Replacing the model sets 0x8, which is part of
        // every field mask, so all fields are reread from the new model.
        updateRegistration(3, detail);
        this.detail = detail;
        synchronized (this) {
            dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded so the nested binding observes the same lifecycle as this one.
        countDownInclude.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot number given to updateRegistration. Any slot not listed returns
        // false.
        switch (localFieldId) {
            case 0:
                return onItemChanged((CountDownBinding) object, fieldId);
            case 1:
                return onTitleChanged((ObservableField<String>) object, fieldId);
            case 2:
                return onCountChanged((ObservableField<Integer>) object, fieldId);
            case 3:
                return onDetailChanged((SpikeTitleViewModel) object, fieldId);
            case 4:
                return onFlagChanged((ObservableBoolean) object, fieldId);
            case 5:
                return onOriginalPriceChanged((ObservableField<java.lang.String>) object, fieldId);
            case 6:
                return onPriceChanged((ObservableField<java.lang.String>) object, fieldId);
            case 7:
                return onPostageChanged((ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }

    private boolean onItemChanged(CountDownBinding item, int fieldId) {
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

    private boolean onCountChanged(ObservableField<Integer> spikeCount, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    private boolean onDetailChanged(SpikeTitleViewModel detail, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    private boolean onFlagChanged(ObservableBoolean flag, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    private boolean onOriginalPriceChanged(ObservableField<java.lang.String> originalPrice, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    private boolean onPriceChanged(ObservableField<java.lang.String> price, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    private boolean onPostageChanged(ObservableField<java.lang.String> postage, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x80L;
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
        java.lang.String FmtSpikeCount = null;
        int detailProgress = 0;
        java.lang.String detailTitleGet = null;
        java.lang.String FmtPostage = null;
        boolean detailSpikeFlagGet = false;
        java.lang.Integer detailSpikeCountGet = null;
        ObservableField<java.lang.String> detailOriginalPrice = null;
        java.lang.String FmtOriginalPrice = null;
        SpikeTitleViewModel detail = this.detail;
        java.lang.String FmtPrice = null;
        ObservableField<java.lang.String> detailPrice = null;
        ObservableField<java.lang.String> detailPostage = null;
        ObservableField<java.lang.Integer> detailSpikeCount = null;
        ObservableField<java.lang.String> detailTitle = null;
        java.lang.String detailOriginalPriceGet = null;
        java.lang.String detailPriceGet = null;
        java.lang.String detailPostageGet = null;
        ObservableBoolean detailSpikeFlag = null;

        // Mask 0x1fe is every bit except 0x1, so a change flagged only at slot 0 skips this block.
        // The nested binding is still executed at the end.
        if ((dirtyFlags & 0x1feL) != 0) {
            // Each inner mask is the field's own bit plus 0x8 and 0x100. Here 0x10a = 0x100 | 0x8
            // | 0x2, so the title is reread when productName changes, when the model is replaced,
            // or on a full refresh.
            if ((dirtyFlags & 0x10aL) != 0) {

                if (detail != null) {
                    // read detail.productName
                    detailTitle = detail.productName;
                }
                // Registering on every pass keeps slot 1 on the field that the current model
                // holds. After a new model is set, the old productName field no longer triggers
                // rebinds here.
                updateRegistration(1, detailTitle);

                if (detailTitle != null) {
                    // read detail.productName.get()
                    detailTitleGet = detailTitle.get();
                }
            }
            if ((dirtyFlags & 0x10cL) != 0) {

                if (detail != null) {
                    // read detail.soldQuantity
                    detailSpikeCount = detail.soldQuantity;
                }
                updateRegistration(2, detailSpikeCount);

                if (detailSpikeCount != null) {
                    // read detail.soldQuantity.get()
                    detailSpikeCountGet = detailSpikeCount.get();
                }

                // The string is formatted even when the count is null, in which case null is
                // passed as the format argument.
                FmtSpikeCount = alreadySpikeText.getResources().getString(R.string.str_already_spike, detailSpikeCountGet);
            }
            if ((dirtyFlags & 0x118L) != 0) {

                if (detail != null) {
                    // read detail.spikeAvailable
                    detailSpikeFlag = detail.spikeAvailable;
                }
                updateRegistration(4, detailSpikeFlag);

                if (detailSpikeFlag != null) {
                    // read detail.spikeAvailable.get()
                    detailSpikeFlagGet = detailSpikeFlag.get();
                }
            }
            // Same pattern with bit 0x20: the original price is reread, slot 5 is re-registered,
            // and str_original_price is formatted around the value.
            if ((dirtyFlags & 0x128L) != 0) {

                if (detail != null) {
                    // read detail.originPrice
                    detailOriginalPrice = detail.originPrice;
                }
                updateRegistration(5, detailOriginalPrice);

                if (detailOriginalPrice != null) {
                    // read detail.originPrice.get()
                    detailOriginalPriceGet = detailOriginalPrice.get();
                }

                FmtOriginalPrice = originalPriceText.getResources().getString(R.string.str_original_price, detailOriginalPriceGet);
            }
            if ((dirtyFlags & 0x148L) != 0) {

                if (detail != null) {
                    // read detail.priceRange
                    detailPrice = detail.priceRange;
                }
                updateRegistration(6, detailPrice);

                if (detailPrice != null) {
                    // read detail.priceRange.get()
                    detailPriceGet = detailPrice.get();
                }

                FmtPrice = priceText.getResources().getString(R.string.str_price, detailPriceGet);
            }
            // progress is a plain int with no slot of its own. Mask 0x108 rereads it only when the
            // model is replaced or on a full refresh.
            if ((dirtyFlags & 0x108L) != 0) {

                if (detail != null) {
                    // read detail.progress
                    detailProgress = detail.progress;
                }
            }
            if ((dirtyFlags & 0x188L) != 0) {

                if (detail != null) {
                    // read detail.logistics
                    detailPostage = detail.logistics;
                }
                updateRegistration(7, detailPostage);

                if (detailPostage != null) {
                    // read detail.logistics.get()
                    detailPostageGet = detailPostage.get();
                }

                FmtPostage = postageText.getResources().getString(R.string.str_postage, detailPostageGet);
            }
        }
        // View writes use the same masks as the reads above. For example, if only priceRange
        // changes the flags are 0x40, only 0x148 matches, and only priceText is rewritten.
        if ((dirtyFlags & 0x108L) != 0) {
            this.progressBar.setProgress(detailProgress);
        }
        if ((dirtyFlags & 0x10cL) != 0) {
            TextViewBindingAdapter.setText(this.alreadySpikeText, FmtSpikeCount);
        }
        if ((dirtyFlags & 0x128L) != 0) {
            TextViewBindingAdapter.setText(this.originalPriceText, (java.lang.CharSequence) FmtOriginalPrice);
        }
        if ((dirtyFlags & 0x188L) != 0) {
            TextViewBindingAdapter.setText(this.postageText, (java.lang.CharSequence) FmtPostage);
        }
        if ((dirtyFlags & 0x148L) != 0) {
            TextViewBindingAdapter.setText(this.priceText, (java.lang.CharSequence) FmtPrice);
        }
        if ((dirtyFlags & 0x118L) != 0) {
            // The tag's visibility follows spikeAvailable. It is false when the model or that
            // field is null.
            BindingViewAdapter.onBindVisible(this.spikeTagText, detailSpikeFlagGet);
        }
        if ((dirtyFlags & 0x10aL) != 0) {
            TextViewBindingAdapter.setText(this.titleText, (java.lang.CharSequence) detailTitleGet);
        }
        // Runs last so that the nested binding's pending changes are applied in the same pass as
        // this row's.
        executeBindingsOn(countDownInclude);
    }
}
