/*
 * Binds an AttributeHeaderViewModel to a layout with a rounded avatar image and a title text.
 * setItem registers the model as observable slot 0 and sets dirty bit 1. onFieldChange routes
 * change callbacks by slot to handlers that OR in bits 1, 2 or 4, and invalidateAll resets the
 * flags to 8. executeBindings takes and clears the flags under the lock, then re-reads and
 * re-registers the model's hint and title fields. It sets the hint as the title view's text and
 * uses the title as the avatar's image URL.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evbebex.guliguli.attribute.AttributeHeaderViewModel;
import com.makeramen.roundedimageview.RoundedImageView;

import io.android.library.ui.bindingadapter.imageView.BindingImageAdapter;

public class ImageItemBinding extends AvatarBaseBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    @NonNull
    private final RelativeLayout container;
    @NonNull
    private final TextView title;
    /**
     * Pending-work bits: 1 for the model, 2 for the slot-1 field, 4 for the slot-2 field and 8 for
     * a full refresh. The field starts as all ones until the constructor's invalidateAll sets it
     * to exactly 8.
     */
    private long mDirtyFlags = -1L;

    public ImageItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings finds three views in the inflated tree: index 0 is the container, 1 the
        // avatar and 2 the title, as the private constructor casts them.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private ImageItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 is the number of observable slots, matching cases 0 to 2 in onFieldChange.
        super(bindingComponent, root, 3, (RoundedImageView) bindings[1]);
        this.avatar.setTag(null);
        this.container = (RelativeLayout) bindings[0];
        this.container.setTag(null);
        this.title = (TextView) bindings[2];
        this.title.setTag(null);
        this.setRootTag(root);
        // Queues a first full bind, so both views get a value even before an item is set.
        this.invalidateAll();
    }

    /**
     * Called for slot 1, which executeBindings ties to the model's hint field. Only fieldId 0, a
     * change of the whole value, sets bit 2. Other ids return false and request no rebind.
     */
    private boolean onChangeTitle(ObservableField<String> field, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                final long oldValue = this.mDirtyFlags;
                this.mDirtyFlags = oldValue | 2L;
                return true;
            }
        } else {
            return false;
        }
    }

    private boolean onChangeItem(AttributeHeaderViewModel viewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                final long oldValue = this.mDirtyFlags;
                this.mDirtyFlags = oldValue | 1L;
                return true;
            }
        } else {
            return false;
        }
    }

    /**
     * Called for slot 2, which is tied to the model's title field that feeds the avatar URL, and
     * sets bit 4.
     */
    private boolean onChangeSubtitle(ObservableField<String> field, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                final long oldValue = this.mDirtyFlags;
                this.mDirtyFlags = oldValue | 4L;
                return true;
            }
        } else {
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, because bit 8 is inside every mask that executeBindings
            // tests, so it alone rebinds both views.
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
    public boolean setVariable(int variableId, @Nullable Object variableValue) {
        boolean variableSet = true;
        if (3 == variableId) {
            this.setItem((AttributeHeaderViewModel) variableValue);
        } else {
            variableSet = false;
        }

        return variableSet;
    }

    public void setItem(@Nullable AttributeHeaderViewModel viewModel) {
        // Moves the slot-0 listener from any previous model to this one, so the old model's
        // changes stop dirtying this binding. A null model just removes it.
        this.updateRegistration(0, viewModel);
        this.viewModel = viewModel;
        synchronized (this) {
            long oldDirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = oldDirtyFlags | 1L;
        }
        // Announces property id 3, the same id setVariable accepts, then schedules
        // executeBindings.
        this.notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return this.onChangeItem((AttributeHeaderViewModel) object, fieldId);
            case 1:
                return this.onChangeTitle((ObservableField<String>) object, fieldId);
            case 2:
                return this.onChangeSubtitle((ObservableField<String>) object, fieldId);
            default:
                return false;
        }
    }


    @Override
    protected void executeBindings() {
        Drawable drawable;
        String imageUrl;
        String titleText = null;
        long dirtyFlags;
        // Snapshot and clear under the lock, so a change that lands during the bind sets fresh
        // bits and is handled on the next pass.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        AttributeHeaderViewModel viewModel = this.viewModel;
        String stringHint = null;

        // 11 is bits 8, 2 and 1, so a full refresh, a new model or a hint change re-reads hint. 13
        // is bits 8, 4 and 1, for the title field. A hint change alone gives flags 2: 2 & 11 is 2
        // and 2 & 13 is 0, so only the title view is set.
        if ((15L & dirtyFlags) != 0L) {
            ObservableField<String> field = null;

            if ((11L & dirtyFlags) != 0L) {
                if (viewModel != null) {
                    field = viewModel.hint;
                }
                // Registering a null field when there is no model removes the listener left on the
                // previous model's field.
                updateRegistration(1, field);

                if (field != null) {
                    titleText = field.get();
                }
            }

            if ((13L & dirtyFlags) != 0L) {
                if (viewModel != null) {
                    field = viewModel.title;
                }
                updateRegistration(2, field);

                if (field != null) {
                    stringHint = field.get();
                }
            }
        }

        if ((13L & dirtyFlags) != 0L) {
            imageUrl = stringHint;
            // The avatar loads from the title string, and both drawable arguments are null.
            BindingImageAdapter.onBindImageUrl(this.avatar, imageUrl, drawable = null, drawable = null);
        }

        if ((11L & dirtyFlags) != 0L) {
            TextViewBindingAdapter.setText(this.title, titleText);
        }
    }

}
