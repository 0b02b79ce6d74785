/*
 * Binds one cart row to a CartItemViewModel. setItem, or a change in one of the model's observable
 * fields, sets bits in dirtyFlags and schedules a rebind; executeBindings later reads the model
 * and updates only the views whose bits are set. Title, quantity, price and image URL each sit in
 * their own observable slot, and each is re-registered on every pass so the binding follows
 * whichever field objects the model currently holds. Clicks on the row, the two side controls and
 * the remove button arrive through PositionClickListener instances, and onPositionClick turns them
 * into model calls.
 */
package com.evbebex.guliguli.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evbebex.guliguli.R;

import io.android.library.ui.bindingadapter.imageView.BindingImageAdapter;

public class CartItemBindingImpl extends CartItemBinding implements com.evbebex.guliguli.click.PositionClickListener.PositionClickCallback {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray viewIds = new SparseIntArray();

    static {
        // The tv_name view carries no binding expression, so its id is mapped to slot 9 of the
        // array mapBindings fills, and it can then be handed to the base class as nameView.
        viewIds.put(R.id.tv_name, 9);
    }

    @NonNull
    private final RelativeLayout rootLayout;
    @Nullable
    private final android.view.View.OnClickListener removeListener;
    @NonNull
    private final TextView countText;
    @Nullable
    private final android.view.View.OnClickListener minusListener;
    @Nullable
    private final android.view.View.OnClickListener plusListener;
    @NonNull
    private final ImageButton removeButton;
    @Nullable
    private final android.view.View.OnClickListener rootClickListener;
    /**
     * Pending work as bits: 0x1 title, 0x2 item, 0x4 quantity, 0x8 price, 0x10 image URL, and 0x20
     * a full refresh that includes the click listeners. It starts as -1, with every bit set, until
     * the constructor's invalidateAll narrows it to 0x20.
     */
    private long dirtyFlags = -1;

    public CartItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree and collects the 10 tagged or id-mapped views into
        // an array indexed the way the private constructor expects.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, includes, viewIds));
    }

    private CartItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 5 as the observable slot count because updateRegistration uses slots 0 to 4; the
        // array indexes pick the views, with the swipe menu at index 0.
        super(bindingComponent, root, 5
                , (android.widget.ImageButton) bindings[2]
                , (android.widget.ImageView) bindings[3]
                , (android.widget.ImageView) bindings[7]
                , (com.mcxtzhang.swipemenulib.SwipeMenuLayout) bindings[0]
                , (android.widget.TextView) bindings[5]
                , (com.evbebex.guliguli.view.widget.ImageTextView) bindings[9]
                , (android.widget.TextView) bindings[4]
        );
        // Clearing the binding tags after lookup keeps them from being matched again, and
        // setRootTag then ties the root view back to this binding.
        this.actionButton.setTag(null);
        this.imageView.setTag(null);
        this.secondImageView.setTag(null);
        this.rootLayout = (RelativeLayout) bindings[1];
        this.rootLayout.setTag(null);
        this.countText = (TextView) bindings[6];
        this.countText.setTag(null);
        this.removeButton = (ImageButton) bindings[8];
        this.removeButton.setTag(null);
        this.swipeMenu.setTag(null);
        this.titleText.setTag(null);
        this.priceText.setTag(null);
        setRootTag(root);
        // listeners
        removeListener = new com.evbebex.guliguli.click.PositionClickListener(this, 4);
        // These listeners carry the numbers onPositionClick switches on: 4 for the remove button,
        // 2 for actionButton, 3 for secondImageView and 1 for the row layout.
        minusListener = new com.evbebex.guliguli.click.PositionClickListener(this, 2);
        plusListener = new com.evbebex.guliguli.click.PositionClickListener(this, 3);
        rootClickListener = new com.evbebex.guliguli.click.PositionClickListener(this, 1);
        // Makes sure the first executeBindings pass attaches the listeners and reads every field,
        // even if setItem is never called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns instead of ORing, because every mask checked in executeBindings includes
            // 0x20, so this single bit forces a full refresh.
            dirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True whenever any dirty bit is waiting, including right after construction before
            // the first pass.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only variable id 3 is handled, by casting to CartItemViewModel, so a value of another
        // type throws ClassCastException; any other id returns false to show that nothing was set.
        if (3 == variableId) {
            setItem((com.evbebex.guliguli.cart.CartItemViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The slot numbers match the updateRegistration calls: 0 title, 1 item, 2 quantity, 3
        // price, 4 image URL. A true result asks the framework to rebind.
        switch (localFieldId) {
            case 0:
                return onTitleChanged((ObservableField<String>) object, fieldId);
            case 1:
                return onItemChanged((com.evbebex.guliguli.cart.CartItemViewModel) object, fieldId);
            case 2:
                return onCountChanged((ObservableField<Integer>) object, fieldId);
            case 3:
                return onPriceChanged((ObservableField<String>) object, fieldId);
            case 4:
                return onImageChanged((ObservableField<String>) object, fieldId);
        }
        return false;
    }

    private boolean onTitleChanged(ObservableField<String> Title, int fieldId) {
        // Reacts only to field id 0; any other id returns false and leaves the flags untouched.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onItemChanged(com.evbebex.guliguli.cart.CartItemViewModel Item, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onCountChanged(ObservableField<Integer> count, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    private boolean onPriceChanged(ObservableField<String> Price, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    private boolean onImageChanged(ObservableField<String> Image, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    public void setItem(@Nullable com.evbebex.guliguli.cart.CartItemViewModel Item) {
        // Registering the model in slot 1 routes its own notifications to onItemChanged; passing
        // null drops the previous registration.
        updateRegistration(1, Item);
        this.item = Item;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        // Bit 0x2 is in every field section's mask, so a new item re-reads all four fields but
        // does not reattach listeners. notifyPropertyChanged(3) tells observers of this binding
        // that the item changed.
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes and clears the flags under the lock, so a change that arrives while the views are
        // being updated sets fresh bits and schedules another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        java.lang.Integer itemCountGet = null;
        java.lang.String itemTitleGet = null;
        String stringFormatStrItemPriceGet = null;
        // Reads the model once into a local, so one pass works with a single item throughout.
        com.evbebex.guliguli.cart.CartItemViewModel item = this.item;
        String stringFormatStrItemCountGet = null;
        java.lang.String itemPriceGet = null;
        java.lang.String imageGet = null;

        if ((dirtyFlags & 0x3fL) != 0) {

            // Example: a quantity change alone leaves dirtyFlags at 0x4. 0x4 & 0x23 is 0, so the
            // title is skipped, while 0x4 & 0x26 is 0x4, so only the count is re-read and re-set.
            if ((dirtyFlags & 0x23L) != 0) {
                ObservableField<String> title = null;
                if (item != null) {
                    // read item.attributeName
                    title = item.attributeName;
                }
                // Re-registered on every pass so a replaced attributeName field is watched instead
                // of the old one. With a null item the slot is cleared and the title becomes null.
                updateRegistration(0, title);


                if (title != null) {
                    // read item.attributeName.get()
                    itemTitleGet = title.get();
                }
            }
            if ((dirtyFlags & 0x26L) != 0) {
                ObservableField<Integer> count = null;
                if (item != null) {
                    // read item.quantity
                    count = item.quantity;
                }
                updateRegistration(2, count);


                // A null item or field leaves the quantity null, and that null is still passed as
                // the format argument for str_num_d.
                if (count != null) {
                    // read item.quantity.get()
                    itemCountGet = count.get();
                }


                // read @string/str_num_d
                stringFormatStrItemCountGet = countText.getResources().getString(R.string.str_num_d, itemCountGet);
            }
            if ((dirtyFlags & 0x2aL) != 0) {
                ObservableField<String> price = null;
                if (item != null) {
                    // read item.price
                    price = item.price;
                }
                updateRegistration(3, price);


                // As with the quantity, a missing price is passed as null into the str_price
                // format.
                if (price != null) {
                    // read item.price.get()
                    itemPriceGet = price.get();
                }


                // read @string/str_price
                stringFormatStrItemPriceGet = priceText.getResources().getString(R.string.str_price, itemPriceGet);
            }
            if ((dirtyFlags & 0x32L) != 0) {
                ObservableField<String> image = null;
                if (item != null) {
                    // read item.imageUrl
                    image = item.imageUrl;
                }
                updateRegistration(4, image);


                if (image != null) {
                    // read item.imageUrl.get()
                    imageGet = image.get();
                }
            }
        }
        // Listeners are set only on a full refresh (0x20), which the constructor guarantees once;
        // a new item does not reattach them.
        if ((dirtyFlags & 0x20L) != 0) {

            this.actionButton.setOnClickListener(minusListener);
            this.secondImageView.setOnClickListener(plusListener);
            this.rootLayout.setOnClickListener(rootClickListener);
            this.removeButton.setOnClickListener(removeListener);
        }
        if ((dirtyFlags & 0x32L) != 0) {

            // Passes two null drawables and, when there is no item or image field, a null URL.
            BindingImageAdapter.onBindImageUrl(this.imageView, imageGet, (Drawable) null, (Drawable) null);
        }
        if ((dirtyFlags & 0x26L) != 0) {

            TextViewBindingAdapter.setText(this.countText, stringFormatStrItemCountGet);
        }
        if ((dirtyFlags & 0x23L) != 0) {

            TextViewBindingAdapter.setText(this.titleText, itemTitleGet);
        }
        if ((dirtyFlags & 0x2aL) != 0) {

            TextViewBindingAdapter.setText(this.priceText, stringFormatStrItemPriceGet);
        }
    }


    @Override
    public final void onPositionClick(int position, View view) {
        // Every case checks for null, so clicks before setItem or after setItem(null) do nothing.
        com.evbebex.guliguli.cart.CartItemViewModel item = this.item;
        boolean javaLangObjectNull = false;


        javaLangObjectNull = (item) != (null);
        // 1 (the row) opens the product detail, 2 (actionButton) calls toggle, and 3
        // (secondImageView) and 4 (the remove button) both call loadCart; any other number is
        // ignored.
        switch (position) {
            case 1: {

                if (javaLangObjectNull) {


                    item.openProductDetail();
                }
                break;
            }
            case 2: {

                if (javaLangObjectNull) {


                    item.toggle();
                }
                break;
            }
            case 3: {

                if (javaLangObjectNull) {


                    item.loadCart();
                }
                break;
            }
            case 4: {

                if (javaLangObjectNull) {


                    item.loadCart();
                }
                break;
            }
        }
    }
}
