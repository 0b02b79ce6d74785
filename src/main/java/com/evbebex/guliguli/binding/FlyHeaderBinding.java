/*
 * Binds a PayResultViewModel to a header layout: it shows an icon, a count text and a subtitle,
 * switches two layouts on showAction, and sends clicks on five views to the view model. Observable
 * fields are registered on each pass, and their changes set dirty bits. executeBindings reads only
 * what those bits select, then pushes the values into the views. The abstract FrameLayoutBinding
 * base holds the shared views and the viewModel field this class sets.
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
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evbebex.guliguli.R;
import com.evbebex.guliguli.click.PositionClickListener;
import com.evbebex.guliguli.checkout.PayResultViewModel;

import io.android.library.ui.bindingadapter.base.BindingViewAdapter;
import io.android.library.ui.bindingadapter.imageView.BindingImageAdapter;

/**
 * Binds PayResultViewModel to the header views and routes clicks on five views to the view model
 * by position. Dirty bits: 1 showAction, 2 titleText, 4 view model, 8 tipText, 16 full rebind from
 * invalidateAll.
 */
public class FlyHeaderBinding extends FrameLayoutBinding implements PositionClickListener.PositionClickCallback {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    @Nullable
    private static final SparseIntArray viewsWithIds;
    /**
     * Outside the constructor's initial value, it is read and written only inside
     * synchronized(this).
     */
    private long dirtyFlags;
    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    private final TextView titleText;
    @NonNull
    private final TextView subtitleText;
    @NonNull
    private final ImageView iconImage;
    @NonNull
    private final TextView countText;
    @NonNull
    private final TextView leftText;
    @NonNull
    private final TextView rightText;
    @NonNull
    private final TextView actionText;
    /**
     * There is one listener per position handled by onPositionClick. Declaration order does not
     * matter, since each listener carries its own position.
     */
    @Nullable
    private final View.OnClickListener clickListener4;
    @Nullable
    private final View.OnClickListener clickListener3;
    @Nullable
    private final View.OnClickListener clickListener2;
    @Nullable
    private final View.OnClickListener clickListener1;
    @Nullable
    private final View.OnClickListener clickListener5;

    public FlyHeaderBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Thirteen slots: 0 is the root LinearLayout, 11 and 12 come from the id table in the
        // static block, and the rest are tagged views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, includedLayouts, viewsWithIds));
    }

    private FlyHeaderBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Four local fields cover registrations 0 to 3. The base views come from slots 1, 11, 12,
        // 8 and 5, in the base constructor's order: imageView, flyHeader, includeHeader,
        // contentLayout, bottomLayout.
        super(bindingComponent, root, 4, (ImageView)bindings[1], (FrameLayout)bindings[11], (FrameLayout)bindings[12], (LinearLayout)bindings[8], (LinearLayout)bindings[5]);
        this.dirtyFlags = -1L;
        // Only tag-mapped views are reset. flyHeader and includeHeader are found by id and keep
        // their tags.
        this.imageView.setTag(null);
        this.contentLayout.setTag(null);
        this.bottomLayout.setTag(null);
        this.rootLayout = (LinearLayout)bindings[0];
        this.rootLayout.setTag(null);
        this.titleText = (TextView)bindings[10];
        this.titleText.setTag(null);
        this.subtitleText = (TextView)bindings[2];
        this.subtitleText.setTag(null);
        this.iconImage = (ImageView)bindings[3];
        this.iconImage.setTag(null);
        this.countText = (TextView)bindings[4];
        this.countText.setTag(null);
        this.leftText = (TextView)bindings[6];
        this.leftText.setTag(null);
        this.rightText = (TextView)bindings[7];
        this.rightText.setTag(null);
        this.actionText = (TextView)bindings[9];
        this.actionText.setTag(null);
        this.setRootTag(root);
        // The listeners are built before invalidateAll because the full pass it requests is where
        // they get attached.
        this.clickListener4 = new PositionClickListener(this, 4);
        this.clickListener3 = new PositionClickListener(this, 3);
        this.clickListener2 = new PositionClickListener(this, 2);
        this.clickListener1 = new PositionClickListener(this, 1);
        this.clickListener5 = new PositionClickListener(this, 5);
        this.invalidateAll();
    }

    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Variable id 3 is also the id setViewModel announces, while the view model's registration
        // id inside this binding is 2.
        if (3 == variableId) {
            this.setViewModel((PayResultViewModel)variable);
        } else {
            variableSet = false;
        }

        return variableSet;
    }

    public void setViewModel(@Nullable PayResultViewModel ViewModel) {
        // Registration 2 sends whole view model changes to onViewModelChanged. A null argument
        // drops the old registration.
        this.updateRegistration(2, ViewModel);
        this.viewModel = ViewModel;
        synchronized(this) {
            // Bit 4 is in each of the masks 21, 22, 20 and 28, so every value is re-read for the
            // new view model.
            this.dirtyFlags |= 4L;
        }

        this.notifyPropertyChanged(3);
        super.requestRebind();
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only fieldId 0, the all-properties id, marks a bit. Any other id returns false and
        // requests no rebind.
        switch(localFieldId) {
            case 0:
                return this.onVisibleChanged((ObservableBoolean)object, fieldId);
            case 1:
                return this.onTitleChanged((ObservableField)object, fieldId);
            case 2:
                return this.onViewModelChanged((PayResultViewModel)object, fieldId);
            case 3:
                return this.onSubtitleChanged((ObservableField)object, fieldId);
            default:
                return false;
        }
    }

    /**
     * Bit 1 matches only mask 21, so a change in showAction touches just the two layouts.
     */
    private boolean onVisibleChanged(ObservableBoolean ObservableBoolean, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                this.dirtyFlags |= 1L;
                return true;
            }
        } else {
            return false;
        }
    }

    /**
     * This handles registration 1, which executeBindings fills with viewModel.titleText. So this marks
     * the count text, not a title.
     */
    private boolean onTitleChanged(ObservableField<String> ObservableField, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                this.dirtyFlags |= 2L;
                return true;
            }
        } else {
            return false;
        }
    }

    /**
     * A whole-object change re-reads everything, the same as setting a new view model.
     */
    private boolean onViewModelChanged(PayResultViewModel ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                this.dirtyFlags |= 4L;
                return true;
            }
        } else {
            return false;
        }
    }

    /**
     * Bit 8 matches only mask 28, writing tipText into subtitleText.
     */
    private boolean onSubtitleChanged(ObservableField<String> ObservableField, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                this.dirtyFlags |= 8L;
                return true;
            }
        } else {
            return false;
        }
    }

    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            // The bits are taken and cleared under the lock, so a change during the pass sets new
            // bits instead of being wiped out.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        PayResultViewModel viewModel = this.viewModel;
        String countGet = null;
        int imageViewBindingAdapterDrawableRes = 0;
        String subTitleTextGet = null;
        ObservableField<String> countField = null;
        ObservableField<String> subtitle = null;
        ObservableBoolean visible = null;
        boolean visibleBoolean = false;
        boolean visibleBoolean1 = false;
        // 31 is the OR of all five bits, so any dirty bit enters this block.
        if ((31L & dirtyFlags) != 0L) {
            if ((dirtyFlags & 21L) != 0L) {
                visible = viewModel != null ? viewModel.showAction : null;
                this.updateRegistration(0, visible);
                if (visible != null) {
                    visibleBoolean = visible.get();
                }

                // If showAction is true, contentLayout gets false and bottomLayout gets true. With
                // no view model or no showAction, visibleBoolean stays false, so contentLayout
                // gets true.
                visibleBoolean1 = !visibleBoolean;
            }

            if ((dirtyFlags & 22L) != 0L) {
                countField = viewModel != null ? viewModel.titleText : null;
                // Registering on every pass follows the current view model's field, and the
                // registration is dropped when the field is null.
                this.updateRegistration(1, countField);
                if (countField != null) {
                    countGet = countField.get();
                }
            }

            // iconRes is read as a plain field and is not registered. A change to it shows only
            // after a new view model, a whole view model change or invalidateAll. With no view
            // model, 0 is passed on.
            if ((dirtyFlags & 20L) != 0L && viewModel != null) {
                imageViewBindingAdapterDrawableRes = viewModel.iconRes;
            }

            if ((dirtyFlags & 28L) != 0L) {
                subtitle = viewModel != null ? viewModel.tipText : null;
                this.updateRegistration(3, subtitle);
                if (subtitle != null) {
                    subTitleTextGet = subtitle.get();
                }
            }
        }

        if ((dirtyFlags & 20L) != 0L) {
            BindingImageAdapter.onBindImageDrawableRes(this.imageView, imageViewBindingAdapterDrawableRes);
        }

        if ((dirtyFlags & 21L) != 0L) {
            // Content and bottom layouts are shown alternately
            BindingViewAdapter.onBindVisible(this.contentLayout, visibleBoolean1);
            BindingViewAdapter.onBindVisible(this.bottomLayout, visibleBoolean);
        }

        // Bit 16 is set by invalidateAll, so the listeners are attached on a full pass and not on
        // field changes.
        if ((dirtyFlags & 16L) != 0L) {
            // titleText sends position 5, iconImage 1, leftText 2, rightText 3 and actionText 4.
            this.titleText.setOnClickListener(this.clickListener5);
            this.iconImage.setOnClickListener(this.clickListener1);
            this.leftText.setOnClickListener(this.clickListener2);
            this.rightText.setOnClickListener(this.clickListener3);
            this.actionText.setOnClickListener(this.clickListener4);
        }

        if ((dirtyFlags & 28L) != 0L) {
            // setText leaves the view as it is when the string has not changed.
            TextViewBindingAdapter.setText(this.subtitleText, subTitleTextGet);
        }

        if ((dirtyFlags & 22L) != 0L) {
            TextViewBindingAdapter.setText(this.countText, countGet);
        }

    }

    public void invalidateAll() {
        synchronized(this) {
            // Assigns 16, which every mask contains, so the next pass redoes all bindings.
            this.dirtyFlags = 16L;
        }

        this.requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized(this) {
            // No included binding is tracked here, so only this binding's own bits count.
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public final void onPositionClick(int position, View v) {
        PayResultViewModel viewModel;
        // Clicks do nothing while no view model is set. Positions 3 and 4 both call goToOrders.
        switch(position) {
            case 1:
                viewModel = this.viewModel;
                if (viewModel != null) {
                    viewModel.close();
                }
                break;
            case 2:
                viewModel = this.viewModel;
                if (viewModel != null) {
                    viewModel.goHome();
                }
                break;
            case 3:
                viewModel = this.viewModel;
                if (viewModel != null) {
                    viewModel.goToOrders();
                }
                break;
            case 4:
                viewModel = this.viewModel;
                if (viewModel != null) {
                    viewModel.goToOrders();
                }
                break;
            case 5:
                viewModel = this.viewModel;
                if (viewModel != null) {
                    viewModel.goToPendingOrders();
                }
        }

    }

    static {
        includedLayouts = null;
        // These two views are looked up by id into slots 11 and 12 rather than by tag.
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.fly_header, 11);
        viewsWithIds.put(R.id.include_header, 12);
    }
}
