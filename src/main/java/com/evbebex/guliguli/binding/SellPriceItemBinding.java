/*
 * Binds an OpenTodayProductViewModel to a product list item: an image, a sold-out marker and two
 * str_price texts. It also opens the product detail when the container is clicked. setModel stores
 * the model in the inherited item field, observes it as slot 3 and requests a rebind.
 * executeBindings reads and registers imageUrl, soldOut, price and originPrice in slots 0, 1, 2
 * and 4. Field changes come back through onFieldChange as bits in dirtyFlags, which
 * executeBindings snapshots and clears under the object lock, so each pass updates only the
 * affected views.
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
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evbebex.guliguli.R;
import com.evbebex.guliguli.click.PositionClickListener;
import com.evbebex.guliguli.product.list.OpenTodayProductViewModel;
import com.evbebex.guliguli.view.widget.ImageTextView;

import io.android.library.ui.bindingadapter.base.BindingViewAdapter;
import io.android.library.ui.bindingadapter.imageView.BindingImageAdapter;

public class SellPriceItemBinding extends ProductItemBaseBinding
    implements PositionClickListener.PositionClickCallback {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * Views found by id: include_sell_out, tv_title and rl_price map to bindings indexes 4, 5 and
     * 6.
     */
    @Nullable
    private static final SparseIntArray viewsWithIds = new SparseIntArray();
    @Nullable
    private final View.OnClickListener clickCallback;
    /**
     * Bits 1, 2, 4, 8 and 16 stand for slots 0 to 4, where slot 3 is the model, and 32 stands for
     * a full invalidate. Together they make up the mask 63.
     */
    private long dirtyFlags = -1L;

    public SellPriceItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, includes, viewsWithIds));
    }

    private SellPriceItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // mapBindings fills 7 view entries, but only 5 observable slots are declared, matching
        // registration ids 0 to 4.
        super(bindingComponent, root, 5, (View) bindings[4], (ImageView) bindings[1], (RelativeLayout) bindings[0], (RelativeLayout) bindings[6], (TextView) bindings[3], (TextView) bindings[2], (ImageTextView) bindings[5]);
        // Tags are cleared only on the tag-mapped views at indexes 0 to 3.
        this.image.setTag((Object) null);
        this.container.setTag((Object) null);
        this.priceView.setTag((Object) null);
        this.sellCountView.setTag((Object) null);
        this.setRootTag(root);
        this.clickCallback = new PositionClickListener(this, 1);
        this.invalidateAll();
    }

    /**
     * Only fieldId 0 marks a bit; every other id returns false.
     */
    private boolean onChangeVisible(ObservableBoolean visible, int fieldId) {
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
     * A whole-model change sets bit 8, which is part of every field mask, so every field is read
     * again on the next pass.
     */
    private boolean onChangeModel(OpenTodayProductViewModel model, int fieldId) {
        if (fieldId != 0) {
            return false;
        } else {
            synchronized (this) {
                this.dirtyFlags |= 8L;
            }

            return true;
        }
    }

    private boolean onChangePrice(ObservableField<String> price, int fieldId) {
        if (fieldId != 0) {
            return false;
        } else {
            synchronized (this) {
                this.dirtyFlags |= 4L;
            }

            return true;
        }
    }

    private boolean onChangeOriginalPrice(ObservableField<String> originalPrice, int fieldId) {
        if (fieldId != 0) {
            return false;
        } else {
            synchronized (this) {
                this.dirtyFlags |= 16L;
            }

            return true;
        }
    }

    /**
     * If item is null, the click is ignored.
     */
    @Override
    public final void onPositionClick(int position, View view) {
        OpenTodayProductViewModel model = this.item;
        boolean hasModel = model != null;
        if (hasModel) {
            model.openProductDetail();
        }
    }

    /**
     * Id 3 matches setVariable. Bit 8 triggers all the field steps but not the listener step,
     * which is gated on 32 alone.
     */
    public void setModel(@Nullable OpenTodayProductViewModel model) {
        this.updateRegistration(3, model);
        this.item = model;
        synchronized (this) {
            this.dirtyFlags |= 8L;
        }

        this.notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        String title = null;
        boolean visible = false;
        String originPriceText = null;
        String price = null;

        long dirtyFlag;
        synchronized (this) {
            dirtyFlag = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        OpenTodayProductViewModel model = this.item;

        String originPrice = null;

        // The masks combine a field bit with 8 (model) and 32 (invalidate): 41 = 32|8|1, 42 =
        // 32|8|2, 44 = 32|8|4 and 56 = 32|16|8.
        if ((63L & dirtyFlag) != 0L) {
            if ((dirtyFlag & 41L) != 0L) {
                ObservableField<String> imageUrlField = null;
                if (model != null) {
                    imageUrlField = model.imageUrl;
                }

                this.updateRegistration(0, imageUrlField);
                if (imageUrlField != null) {
                    // title holds the image URL string here and is passed to onBindImageUrl below.
                    title = imageUrlField.get();
                }
            }

            if ((dirtyFlag & 42L) != 0L) {
                ObservableBoolean soldOutField = null;
                if (model != null) {
                    soldOutField = model.soldOut;
                }

                this.updateRegistration(1, soldOutField);
                if (soldOutField != null) {
                    visible = soldOutField.get();
                }
            }

            // A price change sets bit 4, which matches only 44, so sellCountView is reformatted
            // and priceView is left as it is.
            if ((dirtyFlag & 44L) != 0L) {
                ObservableField<String> priceField = null;
                if (model != null) {
                    priceField = model.price;
                }

                this.updateRegistration(2, priceField);
                if (priceField != null) {
                    // price is scratch here: it holds the raw price, which the 56 block overwrites
                    // with formatted originPrice text. priceView reads price only when 56 matches,
                    // so the raw value never reaches a view.
                    price = priceField.get();
                }

                originPrice = null;
                originPriceText = this.sellCountView.getResources().getString(R.string.str_price, new Object[]{price});
            }

            if ((dirtyFlag & 56L) != 0L) {
                ObservableField<String> originPriceField = null;
                if (model != null) {
                    originPriceField = model.originPrice;
                }

                this.updateRegistration(4, originPriceField);
                if (originPriceField != null) {
                    originPrice = originPriceField.get();
                }

                price = this.priceView.getResources().getString(R.string.str_price, new Object[]{originPrice});
            }
        }

        if ((dirtyFlag & 42L) != 0L) {
            BindingViewAdapter.onBindVisible(this.sellOutView, visible);
        }

        if ((dirtyFlag & 41L) != 0L) {
            BindingImageAdapter.onBindImageUrl(this.image, title, (Drawable) null, (Drawable) null);
        }

        // Only invalidateAll sets bit 32, so the listener is attached on the first pass and on
        // full invalidates.
        if ((dirtyFlag & 32L) != 0L) {
            this.container.setOnClickListener(this.clickCallback);
        }

        if ((dirtyFlag & 56L) != 0L) {
            TextViewBindingAdapter.setText(this.priceView, price);
        }

        if ((dirtyFlag & 44L) != 0L) {
            TextViewBindingAdapter.setText(this.sellCountView, originPriceText);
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
            // Replaces any pending bits with the single invalidate bit, which every mask contains.
            this.dirtyFlags = 32L;
        }

        this.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot ids match the updateRegistration calls: 0 imageUrl, 1 soldOut, 2 price, 3 model, 4
        // originPrice.
        switch (localFieldId) {
            case 0:
                return this.onChangeTitle((ObservableField) object, fieldId);
            case 1:
                return this.onChangeVisible((ObservableBoolean) object, fieldId);
            case 2:
                return this.onChangePrice((ObservableField) object, fieldId);
            case 3:
                return this.onChangeModel((OpenTodayProductViewModel) object, fieldId);
            case 4:
                return this.onChangeOriginalPrice((ObservableField) object, fieldId);
            default:
                return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean model;
        // Only variable id 3 is handled; any other id returns false.
        if (3 == variableId) {
            this.setModel((OpenTodayProductViewModel) variable);
            model = true;
        } else {
            model = false;
        }

        return model;
    }

    static {
        viewsWithIds.put(R.id.include_sell_out, 4);
        viewsWithIds.put(R.id.tv_title, 5);
        viewsWithIds.put(R.id.rl_price, 6);
    }
}
