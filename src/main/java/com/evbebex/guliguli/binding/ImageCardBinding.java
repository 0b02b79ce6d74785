/*
 * Binds a card holding a rounded image and a title to a MessageInfoViewModel, and turns card
 * clicks into runAction calls on that model. setViewModel and the field observers set bits in
 * mDirtyFlags and request a rebind. executeBindings later takes and clears those bits under the
 * lock and re-reads only what they name. Bit 1 tracks content, bit 2 imageUrl, bit 4 the view
 * model itself and bit 8 a full invalidate, so a new view model refreshes both views.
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
import android.widget.TextView;

import com.evbebex.guliguli.click.PositionClickListener;
import com.evbebex.guliguli.ui.item.gift.MessageInfoViewModel;
import com.makeramen.roundedimageview.RoundedImageView;

import io.android.library.ui.bindingadapter.imageView.BindingImageAdapter;

public class ImageCardBinding extends CardBinding implements PositionClickListener.PositionClickCallback {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    @NonNull
    private final CardView cardView;
    @NonNull
    private final RoundedImageView imageView;
    @NonNull
    private final TextView titleView;
    /**
     * Bit set of pending work. The -1 start is replaced by 8 when the constructor calls
     * invalidateAll.
     */
    private long mDirtyFlags = -1L;
    @Nullable
    private final View.OnClickListener onClickListener;

    public ImageCardBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings collects the three layout views into an array in index order: card at 0,
        // image at 1, title at 2. The base gets three observable slots: 0 title, 1 image URL, 2
        // view model.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private ImageCardBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 3);
        this.cardView = (CardView) bindings[0];
        this.cardView.setTag((Object) null);
        this.imageView = (RoundedImageView) bindings[1];
        this.imageView.setTag((Object) null);
        this.titleView = (TextView) bindings[2];
        this.titleView.setTag((Object) null);
        this.setRootTag(root);
        // A single listener, built with this binding as its callback and id 1, is reused on every
        // bind.
        this.onClickListener = new PositionClickListener(this, 1);
        this.invalidateAll();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Taking and clearing the flags in one locked step means a change that lands during
        // binding sets fresh bits for the next pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        MessageInfoViewModel viewModel = this.mViewModel;
        String imageUrlText = null;
        String titleText = null;
        if ((0xfL & dirtyFlags) != 0L) {
            // 0xd is bits 1, 4 and 8, so the title is re-read when its field changed, the view
            // model was replaced, or everything was invalidated. Re-registering slot 0 follows the
            // field of the current view model; a null view model registers null and leaves the
            // text null.
            if ((dirtyFlags & 0xdL) != 0L) {
                ObservableField<String> title = null;
                if (viewModel != null) {
                    title = viewModel.content;
                }
                this.updateRegistration(0, title);
                if (title != null) {
                    titleText = title.get();
                }
            }

            // 0xe is bits 2, 4 and 8, the same rule for the image URL in slot 1.
            if ((dirtyFlags & 0xeL) != 0L) {
                ObservableField<String> imageUrl = null;
                if (viewModel != null) {
                    imageUrl = viewModel.imageUrl;
                }
                this.updateRegistration(1, imageUrl);
                if (imageUrl != null) {
                    imageUrlText = imageUrl.get();
                }
            }
        }

        // The click listener is attached only on a full invalidate (bit 8), because the listener
        // object never changes.
        if ((8L & dirtyFlags) != 0L) {
            this.cardView.setOnClickListener(this.onClickListener);
        }

        if ((0xeL & dirtyFlags) != 0L) {
            BindingImageAdapter.onBindImageUrl(this.imageView, imageUrlText, (Drawable) null, (Drawable) null);
        }
        if ((0xdL & dirtyFlags) != 0L) {
            TextViewBindingAdapter.setText(this.titleView, titleText);
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 8L;
        }
        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (3 == variableId) {
            this.setViewModel((MessageInfoViewModel) variable);
        } else {
            variableSet = false;
        }

        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch(localFieldId) {
            case 0:
                return this.onChangeTitle((ObservableField)object, fieldId);
            case 1:
                return this.onChangeImageUrl((ObservableField)object, fieldId);
            case 2:
                return this.onChangeViewModel((MessageInfoViewModel)object, fieldId);
            default:
                return false;
        }
    }

    /**
     * Reached through onFieldChange for slot 0. Only fieldId 0, a change of the whole value, sets
     * bit 1 and returns true so the base requests a rebind.
     */
    private boolean onChangeTitle(ObservableField<String> titleObservableField, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1L;
            }
            return true;
        } else {
            return false;
        }
    }

    private boolean onChangeViewModel(MessageInfoViewModel viewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 4L;
            }
            return true;
        } else {
            return false;
        }
    }

    private boolean onChangeImageUrl(ObservableField<String> viewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 2L;
            }
            return true;
        } else {
            return false;
        }
    }

    @Override
    public final void onPositionClick(int position, View view) {
        MessageInfoViewModel viewModel = this.mViewModel;
        boolean hasViewModel = viewModel != null;
        if (hasViewModel) {
            viewModel.runAction();
        }

    }

    public void setViewModel(@Nullable MessageInfoViewModel viewModel) {
        // Slot 2 observes the view model itself, so its own notifications also set bit 4 through
        // onChangeViewModel. notifyPropertyChanged(3) uses the same id that setVariable accepts.
        this.updateRegistration(2, viewModel);
        this.mViewModel = viewModel;
        synchronized (this) {
            this.mDirtyFlags |= 4L;
        }
        this.notifyPropertyChanged(3);
        super.requestRebind();
    }
}
