/*
 * Binds a HotSellViewModel to a card layout and opens the product detail when the card is clicked.
 * setModel observes the model as slot 5, marks its dirty bit and requests a rebind.
 * executeBindings reads the model's observable fields, registers each in its own slot (0 to 4 and
 * 6) and pushes the values into the views. Change callbacks from those slots come back through
 * onFieldChange, which sets one bit per slot in dirtyFlags, so the next pass refreshes only the
 * views whose bits are set. After construction, every read and write of dirtyFlags happens under
 * the object lock.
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
import android.widget.ImageView;
import android.widget.TextView;

import com.evbebex.guliguli.R;
import com.evbebex.guliguli.click.PositionClickListener;
import com.evbebex.guliguli.product.list.HotSellViewModel;
import com.evbebex.guliguli.view.widget.ImageTextView;

import io.android.library.ui.bindingadapter.base.BindingViewAdapter;
import io.android.library.ui.bindingadapter.imageView.BindingImageAdapter;

public class SellOutItemBinding extends SkuItemBinding
    implements PositionClickListener.PositionClickCallback {
    /**
     * Pending-change bits: 1, 2, 4, 8, 16 and 64 stand for field slots 0 to 4 and 6, 32 for the
     * model and 128 for a full invalidate. The constructor replaces the initial -1 with 128
     * through invalidateAll.
     */
    private long dirtyFlags = -1L;
    @Nullable
    private static final ViewDataBinding.IncludedLayouts INCLUDES;
    /**
     * Views that are found by id rather than by tag, each mapped to its index in the bindings
     * array.
     */
    @Nullable
    private static final SparseIntArray viewsWithIds;
    @NonNull
    private final CardView cardView;
    /**
     * One listener is kept for the life of the binding, built with this binding as its
     * PositionClickCallback and the id 1.
     */
    @Nullable
    private final View.OnClickListener clickCallback;

    public SellOutItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, INCLUDES, viewsWithIds));
    }

    private SellOutItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Index 0 is the root CardView, indexes 1 to 4 are views found by tag, and 5 and 6 come
        // from viewsWithIds. The count of 7 also sizes the observable slots 0 to 6.
        super(bindingComponent, root, 7, (View) bindings[5], (ImageView) bindings[1], (TextView) bindings[3], (TextView) bindings[2], (ImageTextView) bindings[6], (TextView) bindings[4]);
        // Tags are cleared on the tag-mapped views once they are picked up; the id-mapped views at
        // 5 and 6 keep theirs.
        this.icon.setTag(null);
        this.cardView = (CardView) bindings[0];
        this.cardView.setTag(null);
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        this.priceText.setTag(null);
        this.setRootTag(root);
        this.clickCallback = new PositionClickListener(this, 1);
        // Sets only bit 128, which every mask contains, so the first executeBindings pass runs
        // every step, including attaching the click listener.
        this.invalidateAll();
    }

    /**
     * Each onChange handler reacts only to fieldId 0, the whole-object change that ObservableField
     * and ObservableBoolean send on set. Any other id returns false and leaves dirtyFlags
     * untouched.
     */
    private boolean onChangeSellVisible(ObservableBoolean sellVisible, int fieldId) {
        if (fieldId != 0) {
            return false;
        } else {
            synchronized (this) {
                this.dirtyFlags |= 2L;
            }

            return true;
        }
    }

    private boolean onChangeTitle(ObservableField<String> title, int fieldId) {
        if (fieldId != 0) {
            return false;
        } else {
            synchronized (this) {
                this.dirtyFlags |= 1L;
            }

            return true;
        }
    }

    /**
     * For the model, notifications about a single property id are ignored. Each field is observed
     * in its own slot instead.
     */
    private boolean onChangeModel(HotSellViewModel model, int fieldId) {
        if (fieldId != 0) {
            return false;
        } else {
            synchronized (this) {
                this.dirtyFlags |= 32L;
            }

            return true;
        }
    }

    private boolean onChangeLoading(ObservableBoolean loading, int fieldId) {
        if (fieldId != 0) {
            return false;
        } else {
            synchronized (this) {
                this.dirtyFlags |= 8L;
            }

            return true;
        }
    }

    private boolean onChangeSellCount(ObservableField<Integer> sellCount, int fieldId) {
        if (fieldId != 0) {
            return false;
        } else {
            synchronized (this) {
                this.dirtyFlags |= 4L;
            }

            return true;
        }
    }

    private boolean onChangePrice(ObservableField<String> price, int fieldId) {
        if (fieldId != 0) {
            return false;
        } else {
            synchronized (this) {
                this.dirtyFlags |= 16L;
            }

            return true;
        }
    }

    private boolean onChangeOriginalPrice(ObservableField<String> originalPrice, int fieldId) {
        if (fieldId != 0) {
            return false;
        } else {
            synchronized (this) {
                this.dirtyFlags |= 64L;
            }

            return true;
        }
    }

    /**
     * position and view are ignored. If no model is set, a click does nothing.
     */
    @Override
    public final void onPositionClick(int position, View view) {
        HotSellViewModel model = this.viewModel;
        boolean hasModel = model != null;
        if (hasModel) {
            model.openProductDetail();
        }
    }

    /**
     * Registration moves observation to the new model before the model is stored. Bit 32 matches
     * every field mask but not the 0x80 listener step. Id 3 is the same id that setVariable
     * accepts.
     */
    public void setModel(@Nullable HotSellViewModel model) {
        this.updateRegistration(5, model);
        this.viewModel = model;
        synchronized (this) {
            this.dirtyFlags |= 32L;
        }

        this.notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        String salesCount = null;
        String imageUrl = null;
        boolean soldOutFlag = false;
        boolean spikeFlag = false;
        String price = null;
        String title = null;

        long dirtyFlag;
        synchronized (this) {
            // Taking a snapshot and clearing it under the lock means changes that arrive while the
            // views are updating set fresh bits and get a pass of their own.
            dirtyFlag = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        HotSellViewModel model = this.viewModel;

        String originalPriceText = null;

        // Each mask combines a field's own bit with 32 and 128; for example, 0xa1 is 128|32|1. If
        // only salesCount changes, slot 2 sets bit 4, so only the 0xa4 steps run and only
        // priceText is rewritten.
        if ((0xffL & dirtyFlag) != 0L) {
            if ((dirtyFlag & 0xa1L) != 0L) {
                ObservableField<String> imageUrlField = null;
                if (model != null) {
                    imageUrlField = model.imageUrl;
                }

                // Registering again on each pass moves observation to the current model's field,
                // or drops it when the model or the field is null.
                this.updateRegistration(0, imageUrlField);
                if (imageUrlField != null) {
                    imageUrl = imageUrlField.get();
                }
            }

            if ((dirtyFlag & 0xa2L) != 0L) {
                ObservableBoolean soldOutField = null;
                if (model != null) {
                    soldOutField = model.soldOutFlag;
                }

                this.updateRegistration(1, soldOutField);
                if (soldOutField != null) {
                    soldOutFlag = soldOutField.get();
                }
            }

            if ((dirtyFlag & 0xa4L) != 0L) {
                ObservableField<Integer> salesCountField = null;
                Integer salesCountValue;
                if (model != null) {
                    salesCountField = model.salesCount;
                }

                this.updateRegistration(2, salesCountField);
                salesCountValue = null;
                if (salesCountField != null) {
                    salesCountValue = salesCountField.get();
                }

                // The count is formatted into str_sell_count even when it is null.
                salesCount = this.priceText.getResources().getString(R.string.str_sell_count, new Object[]{salesCountValue});
            }

            if ((dirtyFlag & 0xa8L) != 0L) {
                ObservableBoolean spikeField = null;
                if (model != null) {
                    spikeField = model.spikeFlag;
                }

                this.updateRegistration(3, spikeField);
                if (spikeField != null) {
                    spikeFlag = spikeField.get();
                }
            }

            if ((dirtyFlag & 0xb0L) != 0L) {
                ObservableField<String> titleField = null;
                if (model != null) {
                    titleField = model.title;
                }

                this.updateRegistration(4, titleField);
                // price is reused as scratch here: it holds model.title, which str_price formats
                // into title for subtitleText.
                price = null;
                if (titleField != null) {
                    price = titleField.get();
                }

                title = this.subtitleText.getResources().getString(R.string.str_price, new Object[]{price});
            }

            if ((dirtyFlag & 0xe0L) != 0L) {
                ObservableField<String> originalPriceField = null;
                if (model != null) {
                    originalPriceField = model.originalPrice;
                }

                this.updateRegistration(6, originalPriceField);
                // Reset before reuse, so that a null originalPrice field does not carry over the
                // title value from the block above.
                price = null;
                if (originalPriceField != null) {
                    price = originalPriceField.get();
                }

                originalPriceText = this.titleText.getResources().getString(R.string.str_price, new Object[]{price});
            }
        }

        if ((dirtyFlag & 0xa8L) != 0L) {
            BindingViewAdapter.onBindVisible(this.divider, spikeFlag);
        }

        if ((dirtyFlag & 0xa1L) != 0L) {
            BindingImageAdapter.onBindImageUrl(this.icon, imageUrl, (Drawable) null, (Drawable) null);
        }

        // Only invalidateAll sets 0x80, so the listener is attached on the first pass and on full
        // invalidates, never on data changes.
        if ((dirtyFlag & 0x80L) != 0L) {
            this.cardView.setOnClickListener(this.clickCallback);
        }

        if ((dirtyFlag & 0xa2L) != 0L) {
            BindingViewAdapter.onBindVisible(this.titleText, soldOutFlag);
        }

        if ((dirtyFlag & 0xe0L) != 0L) {
            TextViewBindingAdapter.setText(this.titleText, originalPriceText);
        }

        if ((dirtyFlag & 0xb0L) != 0L) {
            TextViewBindingAdapter.setText(this.subtitleText, title);
        }

        if ((dirtyFlag & 0xa4L) != 0L) {
            TextViewBindingAdapter.setText(this.priceText, salesCount);
        }

    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 128L;
        }

        this.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot ids follow the updateRegistration calls: 0 imageUrl, 1 soldOutFlag, 2 salesCount, 3
        // spikeFlag, 4 title, 5 model, 6 originalPrice. Each case sets the bit that belongs to its
        // slot.
        switch (localFieldId) {
            case 0:
                return this.onChangeTitle((ObservableField) object, fieldId);
            case 1:
                return this.onChangeSellVisible((ObservableBoolean) object, fieldId);
            case 2:
                return this.onChangeSellCount((ObservableField) object, fieldId);
            case 3:
                return this.onChangeLoading((ObservableBoolean) object, fieldId);
            case 4:
                return this.onChangePrice((ObservableField) object, fieldId);
            case 5:
                return this.onChangeModel((HotSellViewModel) object, fieldId);
            case 6:
                return this.onChangeOriginalPrice((ObservableField) object, fieldId);
            default:
                return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Only variable id 3 is handled. A return of false tells the caller that the variable does
        // not belong to this layout.
        boolean model;
        if (3 == variableId) {
            this.setModel((HotSellViewModel) variable);
            model = true;
        } else {
            model = false;
        }

        return model;
    }

    static {
        INCLUDES = null;
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.include_sell_out, 5);
        viewsWithIds.put(R.id.tv_product, 6);
    }
}
