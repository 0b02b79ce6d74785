/*
 * Binds an order-info card to a MessageOrderInfoViewModel, taking the title, date, product name,
 * image URL and a note from its observable fields. Each field has its own local slot and dirty
 * bit, the view model has slot 4 and bit 16, and invalidateAll sets bit 64. setViewModel and the
 * field observers mark bits and request a rebind. executeBindings then clears the bits and
 * refreshes only the matching views. The product name goes to the ImageTextView held by the
 * ImageTextBinding base, and the note view is shown only when the note has text.
 */
package com.evbebex.guliguli.binding;

import android.databinding.DataBindingComponent;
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

import com.evbebex.guliguli.ui.item.gift.MessageOrderInfoViewModel;
import com.evbebex.guliguli.view.widget.ImageTextView;

import io.android.library.ui.bindingadapter.base.BindingViewAdapter;
import io.android.library.ui.bindingadapter.imageView.BindingImageAdapter;

public class InfoCardBinding extends ImageTextBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    @NonNull
    private final CardView cardView;
    @NonNull
    private final TextView titleView;
    @NonNull
    private final TextView subtitleView;
    @NonNull
    private final TextView authorView;
    @NonNull
    private final ImageView imageView;
    /**
     * Pending-update bits. The constructor sets them to -1, and invalidateAll then sets them to 64
     * before the first bind.
     */
    private long mDirtyFlags;

    public InfoCardBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Six views are mapped in index order: card, title, date text, note text, image, and at 5
        // the ImageTextView passed to the base. There are also six observable slots, numbered 0 to
        // 5.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private InfoCardBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 6, (ImageTextView) bindings[5]);
        this.mDirtyFlags = -1L;
        this.cardView = (CardView) bindings[0];
        this.cardView.setTag((Object) null);
        this.titleView = (TextView) bindings[1];
        this.titleView.setTag((Object) null);
        this.subtitleView = (TextView) bindings[2];
        this.subtitleView.setTag((Object) null);
        this.authorView = (TextView) bindings[3];
        this.authorView.setTag((Object) null);
        this.imageView = (ImageView) bindings[4];
        this.imageView.setTag((Object) null);
        this.imageTextView.setTag((Object) null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Swapping the flags out under the lock means updates that arrive mid-bind set bits for
        // the next pass.
        synchronized(this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        MessageOrderInfoViewModel viewModel = this.mViewModel;
        String titleText = null;
        String subtitleText = null;
        String productNameText = null;
        String imageUrl = null;
        String noteText = null;
        boolean noteVisible = false;
        if ((127L & dirtyFlags) != 0L) {
            // Each mask is the field's own bit plus 16 and 64. Here 81 is 64+16+1 for the title in
            // slot 0. Likewise 82 adds bit 2 for the date, 84 bit 4 for the product name, 88 bit 8
            // for the image and 112 bit 32 for the note.
            if ((dirtyFlags & 81L) != 0L) {
                ObservableField<String> title = null;
                if (viewModel != null) {
                    title = viewModel.title;
                }
                this.updateRegistration(0, title);
                if (title != null) {
                    titleText = title.get();
                }
            }

            if ((dirtyFlags & 82L) != 0L) {
                ObservableField<String> date = null;
                if (viewModel != null) {
                    date = viewModel.date;
                }
                this.updateRegistration(1, date);
                if (date != null) {
                    subtitleText = date.get();
                }
            }

            if ((dirtyFlags & 84L) != 0L) {
                ObservableField<String> productName = null;
                if (viewModel != null) {
                    productName = viewModel.productName;
                }
                this.updateRegistration(2, productName);
                if (productName != null) {
                    productNameText = productName.get();
                }
            }

            if ((dirtyFlags & 88L) != 0L) {
                ObservableField<String> image = null;
                if (viewModel != null) {
                    image = viewModel.image;
                }
                this.updateRegistration(3, image);
                if (image != null) {
                    imageUrl = image.get();
                }
            }

            if ((dirtyFlags & 112L) != 0L) {
                ObservableField<String> extend = null;
                if (viewModel != null) {
                    extend = viewModel.extend;
                }
                // The note registers in slot 5 because slot 4 holds the view model.
                this.updateRegistration(5, extend);
                if (extend != null) {
                    noteText = extend.get();
                }
                // A null or empty note counts as length 0, so noteVisible is false. A note of
                // "abc" has length 3 and makes it true.
                noteVisible = (noteText != null ? noteText.length() : 0) > 0;
            }
        }

        if ((81L & dirtyFlags) != 0L) {
            TextViewBindingAdapter.setText(this.titleView, titleText);
        }

        if ((82L & dirtyFlags) != 0L) {
            TextViewBindingAdapter.setText(this.subtitleView, subtitleText);
        }
        // The note view's visibility and text share mask 112, so here they are updated together.
        if ((112L & dirtyFlags) != 0L) {
            BindingViewAdapter.onBindVisible(this.authorView, noteVisible);
            TextViewBindingAdapter.setText(this.authorView, noteText);
        }
        if ((88L & dirtyFlags) != 0L) {
            BindingImageAdapter.onBindImageUrl(this.imageView, imageUrl, (Drawable) null, (Drawable) null);
        }

        if ((84L & dirtyFlags) != 0L) {
            TextViewBindingAdapter.setText(this.imageTextView, productNameText);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            this.mDirtyFlags = 64L;
        }
        this.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                // Slot numbers match the updateRegistration calls above: 0 title, 1 date, 2
                // product name, 3 image, 4 view model, 5 note. Each handler sets that slot's bit;
                // for example, slot 3 sets bit 8.
                return this.onChangeTitle((ObservableField<String>) object, fieldId);
            case 1:
                return this.onChangeSubtitle((ObservableField<String>) object, fieldId);
            case 2:
                return this.onChangeAuthor((ObservableField<String>) object, fieldId);
            case 3:
                return this.onChangeDate((ObservableField<String>) object, fieldId);
            case 4:
                return this.onChangeViewModel((MessageOrderInfoViewModel) object, fieldId);
            case 5:
                return this.onChangeNote((ObservableField<String>) object, fieldId);
            default:
                return false;
        }
    }

    /**
     * Only fieldId 0, a change of the whole value, is handled: it sets bit 1 and returns true so
     * the base schedules a rebind. Other ids return false and change nothing.
     */
    private boolean onChangeTitle(ObservableField<String> observable, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1L;
            }

            return true;
        } else {
            return false;
        }
    }

    private boolean onChangeSubtitle(ObservableField<String> observable, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 2L;
            }

            return true;
        } else {
            return false;
        }
    }

    /**
     * Handler for slot 2, the product name registration; it sets bit 4.
     */
    private boolean onChangeAuthor(ObservableField<String> observable, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 4L;
            }

            return true;
        } else {
            return false;
        }
    }

    /**
     * Handler for slot 3, the image registration; it sets bit 8.
     */
    private boolean onChangeDate(ObservableField<String> observable, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 8L;
            }

            return true;
        } else {
            return false;
        }
    }

    private boolean onChangeViewModel(MessageOrderInfoViewModel viewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 16L;
            }

            return true;
        } else {
            return false;
        }
    }
    /**
     * Handler for slot 5, the note registration; it sets bit 32.
     */
    private boolean onChangeNote(ObservableField<String> viewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                this.mDirtyFlags |= 32L;
            }
            return true;
        } else {
            return false;
        }
    }

    public void setViewModel(@Nullable MessageOrderInfoViewModel viewModel) {
        // Slot 4 observes the view model itself, so its own notifications also set bit 16. Bit 16
        // is in every field mask, so a new view model re-reads all five fields.
        this.updateRegistration(4, viewModel);
        this.mViewModel = viewModel;
        synchronized(this) {
            this.mDirtyFlags |= 16L;
        }
        this.notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only variable id 3, the id notifyPropertyChanged uses in setViewModel, is accepted. A
        // non-null object of another type makes the cast throw ClassCastException.
        if (3 == variableId) {
            this.setViewModel((MessageOrderInfoViewModel) variable);
        } else {
            variableSet = false;
        }

        return variableSet;
    }
}
