/*
 * Binds a ProductViewModel into a sell-list card with a product icon, price, original price, sales
 * count, a divider and a click on the card. setItem registers the model in slot 5 and sets bit 32,
 * onFieldChange turns field changes into per-slot bits, and invalidateAll sets 128.
 * executeBindings snapshots the flags and re-reads only the fields whose masks match. It formats
 * the prices and count through string resources and pushes them to the views. A card click goes
 * through a PositionClickListener to onPositionClick, which asks the current model to open its
 * detail.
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
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evbebex.guliguli.R;
import com.evbebex.guliguli.click.PositionClickListener;
import com.evbebex.guliguli.product.viewmodel2.ProductViewModel;
import com.evbebex.guliguli.view.widget.ImageTextView;

import io.android.library.ui.bindingadapter.base.BindingViewAdapter;
import io.android.library.ui.bindingadapter.imageView.BindingImageAdapter;

public class ItemSellBinding extends ItemBaseBinding2
        implements PositionClickListener.PositionClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Filled in the static block at the end. It lets mapBindings find the three views at indices
     * 7, 8 and 9 by id rather than by tag.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    private final CardView cardView;
    /**
     * Built once in the constructor with this binding as callback. It is attached to the card only
     * on a full refresh, bit 128.
     */
    @Nullable
    private final View.OnClickListener mItem;

    /**
     * All ones until the constructor's invalidateAll sets it to 128.
     */
    private long mDirtyFlags = -1L;

    public ItemSellBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings collects ten views. Indices 7 to 9 come from sViewsWithIds, and the rest
        // come from layout tags.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    private ItemSellBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 7 is the number of observable slots, 0 to 6, matching onFieldChange. The divider, header
        // and titleText are found by id, so their tags are not cleared below.
        super(bindingComponent, root, 7, (FrameLayout) bindings[2],
                (View) bindings[7], (ImageView) bindings[3], (RelativeLayout) bindings[8],
                (TextView) bindings[5], (TextView) bindings[4], (TextView) bindings[6],
                (ImageTextView) bindings[9]);
        this.frame.setTag(null);
        this.icon.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.cardView = (CardView) bindings[1];
        this.cardView.setTag(null);
        this.priceText.setTag(null);
        this.originalPriceText.setTag(null);
        this.sellCountText.setTag(null);
        this.setRootTag(root);
        this.mItem = new PositionClickListener(this, 1);
        // Runs last so the first bind sees mItem already built and attaches it to the card.
        this.invalidateAll();
    }

    /**
     * Each handler below ORs in its slot's bit only for fieldId 0, a whole-value change, and
     * returns false otherwise. This one serves slot 1, the model's hasOriginPrice flag.
     */
    private boolean onChangeSellVisible(ObservableBoolean field, int fieldId) {
        if (0 == fieldId) {
            synchronized (this) {
                long oldValue = this.mDirtyFlags;
                this.mDirtyFlags = oldValue | 2L;
                return true;
            }
        } else {
            return false;
        }
    }

    private boolean onChangeImageUrl(ObservableField<String> field, int fieldId) {
        if (0 == fieldId) {
            synchronized (this) {
                long oldValue = this.mDirtyFlags;
                this.mDirtyFlags = oldValue | 1L;
                return true;
            }
        } else {
            return false;
        }
    }

    private boolean onChangeItemModel(ProductViewModel viewModel, int fieldId) {
        if (0 == fieldId) {
            synchronized (this) {
                long oldValue = this.mDirtyFlags;
                this.mDirtyFlags = oldValue | 32L;
                return true;
            }
        } else {
            return false;
        }
    }

    /**
     * Serves slot 3, the soldOut flag, which drives the divider's visibility.
     */
    private boolean onChangeBadgeVisible(ObservableBoolean field, int fieldId) {
        if (0 == fieldId) {
            synchronized (this) {
                long oldValue = this.mDirtyFlags;
                this.mDirtyFlags = oldValue | 8L;
                return true;
            }
        } else {
            return false;
        }
    }

    /**
     * Serves slot 2, the salesVolume field.
     */
    private boolean onChangeSellCount(ObservableField<Integer> field, int fieldId) {
        if (0 == fieldId) {
            synchronized (this) {
                long oldValue = this.mDirtyFlags;
                this.mDirtyFlags = oldValue | 4L;
                return true;
            }
        } else {
            return false;
        }
    }

    /**
     * Serves slot 4, the originPrice field.
     */
    private boolean onChangeOriginalPrice(ObservableField<String> field, int fieldId) {
        if (0 == fieldId) {
            synchronized (this) {
                long oldValue = this.mDirtyFlags;
                this.mDirtyFlags = oldValue | 16L;
                return true;
            }
        } else {
            return false;
        }
    }

    /**
     * Serves slot 6, the price field.
     */
    private boolean onChangePrice(ObservableField<String> field, int fieldId) {
        if (0 == fieldId) {
            synchronized (this) {
                long oldValue = this.mDirtyFlags;
                this.mDirtyFlags = oldValue | 64L;
                return true;
            }
        } else {
            return false;
        }
    }

    @Override
    public final void onPositionClick(int position, View view) {
        ProductViewModel viewModel = item;
        boolean viewModelNotNull = viewModel != null;
        if (viewModelNotNull) {
            viewModel.openDetail();
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs. 128 is inside every mask and is the only bit that attaches
            // the click listener.
            mDirtyFlags = 128L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0L;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variableValue) {
        boolean variableSet = true;
        if (3 == variableId) {
            setItem((ProductViewModel) variableValue);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setItem(@Nullable ProductViewModel item) {
        // Moves the slot-5 listener from any previous model to the new one. Bit 32 then re-reads
        // every field but does not re-attach the click listener.
        updateRegistration(5, item);
        this.item = item;
        synchronized (this) {
            long oldDirtyFlags = mDirtyFlags;
            mDirtyFlags = oldDirtyFlags | 32L;
        }
        // Property id 3 is the same id setVariable accepts.
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object viewModel, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeImageUrl((ObservableField<String>) viewModel, fieldId);
            case 1:
                return onChangeSellVisible((ObservableBoolean) viewModel, fieldId);
            case 2:
                return onChangeSellCount((ObservableField<Integer>) viewModel, fieldId);
            case 3:
                return onChangeBadgeVisible((ObservableBoolean) viewModel, fieldId);
            case 4:
                return onChangeOriginalPrice((ObservableField<String>) viewModel, fieldId);
            case 5:
                return onChangeItemModel((ProductViewModel) viewModel, fieldId);
            case 6:
                return onChangePrice((ObservableField<String>) viewModel, fieldId);
            default:
                return false;
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        ProductViewModel viewModel;
        String sellCountText = null;
        String priceText = null;
        String imageUrl = null;
        boolean sellVisible = false;
        String originalPriceText = null;
        boolean badgeVisible = false;
        // Snapshot and clear under the lock, so changes that arrive during the bind are kept for
        // the next pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        viewModel = this.item;
        // 255 covers all eight bits. The inner masks are 128 + 32 plus one slot bit: 161 imageUrl,
        // 162 hasOriginPrice, 164 salesVolume, 168 soldOut and 176 originPrice, while 224 is 128 +
        // 64 + 32 for price. For example, a soldOut change alone gives flags 8, and only 168
        // matches, so only the divider's visibility is updated.
        if ((dirtyFlags & 255L) != 0L) {
            ObservableField<String> field;
            if ((dirtyFlags & 161L) != 0L) {
                if (viewModel != null) {
                    field = viewModel.imageUrl;
                } else {
                    field = null;
                }
                // Registering even a null field removes the listener from the previous model's
                // field, and every field below does the same.
                updateRegistration(0, field);
                if (field != null) {
                    imageUrl = field.get();
                } else {
                    imageUrl = null;
                }
            }
            if ((dirtyFlags & 162L) != 0L) {
                ObservableBoolean observableVisible;
                if (viewModel != null) {
                    observableVisible = viewModel.hasOriginPrice;
                } else {
                    observableVisible = null;
                }
                updateRegistration(1, observableVisible);
                if (observableVisible != null) {
                    sellVisible = observableVisible.get();
                }
            }
            if ((dirtyFlags & 164L) != 0L) {
                ObservableField<Integer> observableField1;
                if (viewModel != null) {
                    observableField1 = viewModel.salesVolume;
                } else {
                    observableField1 = null;
                }
                updateRegistration(2, observableField1);
                Integer sellCount = null;
                if (observableField1 != null) {
                    sellCount = observableField1.get();
                }
                // The count is formatted even when it is null, through R.string.str_sell_count,
                // with resources taken from the target view.
                sellCountText = this.sellCountText.getResources()
                        .getString(R.string.str_sell_count, new Object[]{sellCount});
            }
            if ((dirtyFlags & 168L) != 0L) {
                ObservableBoolean observableBoolean;
                if (viewModel != null) {
                    observableBoolean = viewModel.soldOut;
                } else {
                    observableBoolean = null;
                }
                updateRegistration(3, observableBoolean);
                if (observableBoolean != null) {
                    badgeVisible = observableBoolean.get();
                }
            }
            if ((dirtyFlags & 176L) != 0L) {
                ObservableField<String> observableString1;
                if (viewModel != null) {
                    observableString1 = viewModel.originPrice;
                } else {
                    observableString1 = null;
                }
                updateRegistration(4, observableString1);
                String string1 = null;
                if (observableString1 != null) {
                    string1 = observableString1.get();
                }
                // The origin price is formatted into this local, which the 176 block later sets on
                // originalPriceText.
                priceText = this.originalPriceText.getResources()
                        .getString(R.string.str_price, new Object[]{string1});
            }
            if ((dirtyFlags & 224L) != 0L) {
                ObservableField<String> observableField2;
                if (viewModel != null) {
                    observableField2 = viewModel.price;
                } else {
                    observableField2 = null;
                }
                updateRegistration(6, observableField2);
                String string2 = null;
                if (observableField2 != null) {
                    string2 = observableField2.get();
                }
                // The current price is formatted into this local, which the 224 block later sets
                // on priceText, despite the local's name.
                originalPriceText = this.priceText.getResources()
                        .getString(R.string.str_price, new Object[]{string2});
            }
        }
        if ((dirtyFlags & 168L) != 0L) {
            // The soldOut value controls the divider's visibility.
            BindingViewAdapter.onBindVisible(this.divider, badgeVisible);
        }
        if ((dirtyFlags & 161L) != 0L) {
            ImageView imageView = this.icon;
            BindingImageAdapter.onBindImageUrl(imageView, imageUrl, (Drawable) null, (Drawable) null);
        }
        if ((128L & dirtyFlags) != 0L) {
            // This runs only under bit 128, so the listener is attached on the constructor's bind
            // and on later invalidateAll calls.
            this.cardView.setOnClickListener(this.mItem);
        }
        if ((162L & dirtyFlags) != 0L) {
            // hasOriginPrice decides whether originalPriceText is visible.
            BindingViewAdapter.onBindVisible(this.originalPriceText, sellVisible);
        }
        if ((224L & dirtyFlags) != 0L) {
            TextViewBindingAdapter.setText(this.priceText, originalPriceText);
        }
        if ((176L & dirtyFlags) != 0L) {
            TextViewBindingAdapter.setText(this.originalPriceText, priceText);
        }
        if ((dirtyFlags & 164L) != 0L) {
            TextViewBindingAdapter.setText(this.sellCountText, sellCountText);
        }
    }

    static {
        // Maps the three layout ids to binding indices 7, 8 and 9, which the constructor casts as
        // the divider, header and titleText.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.include_recycler_sell_count, 7);
        sViewsWithIds.put(R.id.rl_content, 8);
        sViewsWithIds.put(R.id.tv_title, 9);
    }

}
