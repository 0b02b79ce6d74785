/*
 * Binds a clickable row with an icon, a title and a second text view to a MineCenterItemViewModel,
 * and forwards row clicks to its performClick. The second text view comes from the TextBinding
 * base and shows the model's count, with visibility driven by its visible flag. setViewModel and
 * the field observers set bits in mDirtyFlags and request a rebind. executeBindings then snapshots
 * the bits and refreshes only the views they touch. The bits are 1 text, 2 count, 4 view model, 8
 * visible and 16 full invalidate.
 */
package com.evbebex.guliguli.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evbebex.guliguli.click.PositionClickListener;
import com.evbebex.guliguli.ui.item.gift.MineCenterItemViewModel;

import io.android.library.ui.bindingadapter.base.BindingViewAdapter;
import io.android.library.ui.bindingadapter.imageView.BindingImageAdapter;

public class ImageTextRowBinding extends TextBinding implements PositionClickListener.PositionClickCallback {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    private final ImageView imageView;
    @NonNull
    private final TextView titleView;
    private long mDirtyFlags = -1L;
    @Nullable
    private final View.OnClickListener onClickListener;

    public ImageTextRowBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Four views are mapped: the row at 0, the icon at 1, the title at 2 and the count text at
        // 3, which is handed to the base. There are also four observable slots: 0 text, 1 count, 2
        // view model, 3 visible.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private ImageTextRowBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 4, (TextView) bindings[3]);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag((Object) null);
        this.imageView = (ImageView) bindings[1];
        this.imageView.setTag((Object) null);
        this.titleView = (TextView) bindings[2];
        this.titleView.setTag((Object) null);
        // textView is the base-class field that super set from bindings[3], so its tag is cleared
        // here along with the rest.
        this.textView.setTag((Object) null);
        this.setRootTag(root);
        this.onClickListener = new PositionClickListener(this, 1);
        this.invalidateAll();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Snapshot and clear under the lock, so bits set during this pass survive for the next
        // one.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        MineCenterItemViewModel viewModel = this.mViewModel;
        String titleText = null;
        String subtitleText = null;
        int iconRes = 0;
        boolean visible = false;
        if ((0x1fL & dirtyFlags) != 0L) {
            // 0x15 is bits 1, 4 and 16. Replacing the view model sets bit 4, which also matches
            // 0x16, 0x14 and 0x1c, so every view is refreshed from the new model.
            if ((dirtyFlags & 0x15L) != 0L) {
                ObservableField<String> text = null;
                if (viewModel != null) {
                    text = viewModel.text;
                }

                this.updateRegistration(0, text);
                if (text != null) {
                    titleText = text.get();
                }
            }

            if ((dirtyFlags & 0x16L) != 0L) {
                ObservableField<String> count = null;
                if (viewModel != null) {
                    count = viewModel.count;
                }

                this.updateRegistration(1, count);
                if (count != null) {
                    subtitleText = count.get();
                }
            }

            // iconRes is a plain field, not an observable, so it is read only on a view-model
            // change or a full invalidate (0x14). A null view model leaves it 0.
            if ((dirtyFlags & 0x14L) != 0L && viewModel != null) {
                iconRes = viewModel.iconRes;
            }

            // 0x1c is bits 4, 8 and 16. A missing view model or field leaves visible false, and
            // false is what gets passed to onBindVisible.
            if ((dirtyFlags & 0x1cL) != 0L) {
                ObservableBoolean visibleField = null;
                if (viewModel != null) {
                    visibleField = viewModel.visible;
                }

                this.updateRegistration(3, visibleField);
                if (visibleField != null) {
                    visible = visibleField.get();
                }
            }
        }

        // Only bit 16 attaches the listener; the same object serves every later bind.
        if ((dirtyFlags & 0x10L) != 0L) {
            this.rootLayout.setOnClickListener(this.onClickListener);
        }

        if ((0x14L & dirtyFlags) != 0L) {
            BindingImageAdapter.onBindImageDrawableRes(this.imageView, iconRes);
        }

        if ((0x15L & dirtyFlags) != 0L) {
            TextViewBindingAdapter.setText(this.titleView, titleText);
        }
        // The count view's visibility and its text use separate masks, so a visible flip alone
        // does not re-set the text.
        if ((0x1cL & dirtyFlags) != 0L) {
            BindingViewAdapter.onBindVisible(this.textView, visible);
        }

        if ((0x16L & dirtyFlags) != 0L) {
            TextViewBindingAdapter.setText(this.textView, subtitleText);
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 16L;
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
            this.setViewModel((MineCenterItemViewModel) variable);
        } else {
            variableSet = false;
        }

        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return this.onChangeTitle((ObservableField<String>) object, fieldId);
            case 1:
                return this.onChangeSubtitle((ObservableField<String>) object, fieldId);
            case 2:
                return this.onChangeViewModel((MineCenterItemViewModel) object, fieldId);
            case 3:
                return this.onChangeVisible((ObservableBoolean) object, fieldId);
            default:
                return false;
        }
    }

    /**
     * Reached through onFieldChange for slot 0. Only fieldId 0, meaning the whole value changed,
     * sets bit 1 and returns true so the base requests a rebind; any other id returns false.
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

    private boolean onChangeViewModel(MineCenterItemViewModel viewModel, int fieldId) {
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
     * Same rule for slot 3, setting bit 8.
     */
    private boolean onChangeVisible(ObservableBoolean observable, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 8L;
            }
            return true;
        } else {
            return false;
        }
    }

    @Override
    public final void onPositionClick(int position, View view) {
        MineCenterItemViewModel viewModel = this.mViewModel;
        boolean hasViewModel = viewModel != null;
        if (hasViewModel) {
            viewModel.performClick();
        }

    }

    public void setViewModel(@Nullable MineCenterItemViewModel viewModel) {
        // Slot 2 watches the view model object, so its own notifications reach onChangeViewModel
        // and set the same bit 4.
        this.updateRegistration(2, viewModel);
        this.mViewModel = viewModel;
        synchronized (this) {
            this.mDirtyFlags |= 4L;
        }
        this.notifyPropertyChanged(3);
        super.requestRebind();
    }
}
