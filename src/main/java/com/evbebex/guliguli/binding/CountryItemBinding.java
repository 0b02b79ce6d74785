/*
 * Binds a brand-hall list item: the view model's displayName text goes into a TextView, its
 * brandImage URL is loaded into the icon, and a click on the root layout calls openDetail. Changes
 * are tracked as bits in modbPendingFlags. Observable callbacks and setViewModel set bits and
 * request a rebind; executeBindings later snapshots and clears the bits and refreshes only the
 * views whose bits are set. Observable fields are re-registered on each pass, so replacing the
 * view model moves the listeners to the new fields.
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
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evbebex.guliguli.R;
import com.evbebex.guliguli.click.PositionClickListener;
import com.evbebex.guliguli.view.widget.ImageTextView;
import com.evbebex.guliguli.viewmodel.brandhall.BrandHallItemViewModel;

import io.android.library.ui.bindingadapter.imageView.BindingImageAdapter;

public class CountryItemBinding extends IconTextBinding implements PositionClickListener.PositionClickCallback{

    /**
     * No included layouts.
     */
    private static final ViewDataBinding.IncludedLayouts includes = null;

    /**
     * Maps tv_country to slot 3 of the bindings array, which the constructor passes to the
     * superclass as its ImageTextView.
     */
    private static final SparseIntArray viewIds;

    // Dirty bits: 1 displayName, 2 view model, 4 brandImage, 8 full rebind
    private long modbPendingFlags;

    @NonNull
    private final RelativeLayout modbRootLayout;

    @NonNull
    private final TextView modbCountry;

    /**
     * Created once in the constructor and attached only on a full rebind (bit 8).
     */
    private final View.OnClickListener modbClickListener;

    static {
        viewIds = new SparseIntArray();
        viewIds.put(R.id.tv_country, 3);
    }

    public CountryItemBinding(@Nullable DataBindingComponent component, @NonNull View root) {
        // mapBindings fills an array of 4 views: slots 0 to 2 from the layout's binding tags, slot
        // 3 from viewIds.
        this(component, root, ViewDataBinding.mapBindings(component, root, 4, includes, viewIds));
    }

    private CountryItemBinding(DataBindingComponent component, View root, Object[] bindings) {
        super(component, root, 3, (ImageView)bindings[1], (ImageTextView)bindings[3]);
        // invalidateAll below immediately replaces this all-bits value with the full-rebind bit 8.
        this.modbPendingFlags = -1L;
        // Clearing each tag removes the marker mapBindings used to find the view.
        this.iconView.setTag((Object)null);
        this.modbRootLayout = (RelativeLayout)bindings[0];
        this.modbRootLayout.setTag((Object)null);
        this.modbCountry = (TextView)bindings[2];
        this.modbCountry.setTag((Object)null);
        this.setRootTag(root);
        // Index 1 comes back as the first argument of onPositionClick, which ignores it because
        // there is only one clickable view.
        this.modbClickListener = new PositionClickListener(this, 1);
        this.invalidateAll();
    }

    /**
     * Local field 0 holds displayName; a whole-object change (fieldId 0) marks bit 1, and any
     * other field id is ignored and reports no change.
     */
    private boolean onChangeName(ObservableField<String> name, int fieldId) {
        if(fieldId == 0) {
            synchronized(this) {
                this.modbPendingFlags |= 1L;
            }

            return true;
        } else {
            return false;
        }
    }

    private boolean onChangeViewModel(BrandHallItemViewModel viewModel, int fieldId) {
        if(fieldId == 0) {
            synchronized(this) {
                this.modbPendingFlags |= 2L;
            }

            return true;
        } else {
            return false;
        }
    }

    /**
     * Local field 2, the brandImage field; marks bit 4.
     */
    private boolean onChangeCountry(ObservableField<String> image, int fieldId) {
        if(fieldId == 0) {
            synchronized(this) {
                this.modbPendingFlags |= 4L;
            }

            return true;
        } else {
            return false;
        }
    }

    @Override
    public final void onPositionClick(int index, View clickedView) {
        // Reads the current view model at click time; with no view model bound the click does
        // nothing.
        BrandHallItemViewModel viewModel = this.viewModel;
        boolean hasViewModel;
        if(viewModel != null) {
            hasViewModel = true;
        } else {
            hasViewModel = false;
        }

        if(hasViewModel) {
            viewModel.openDetail();
        }

    }

    public void setViewModel(@Nullable BrandHallItemViewModel viewModel) {
        // Moves the local field 1 listener from the old view model to the new one before storing
        // it, so the old one no longer marks this binding dirty.
        this.updateRegistration(1, viewModel);
        this.viewModel = viewModel;
        synchronized(this) {
            this.modbPendingFlags |= 2L;
        }

        // Id 3 is the same variable id that setVariable accepts.
        this.notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long flags;
        synchronized(this) {
            // Read and clear under the lock, so a change marked during this pass is kept for the
            // next one.
            flags = this.modbPendingFlags;
            this.modbPendingFlags = 0L;
        }
        BrandHallItemViewModel vmModel = this.viewModel;
        String name;
        String imageUrl;
        // 0xf covers all four bits; when none is set nothing is read and both values stay null.
        if((flags & 0xfL) != 0L) {
            // 0xb is bits 1, 2 and 8, so the name is re-read when displayName changed, when the
            // view model changed, or on a full rebind. For example, flags 4 (only the image
            // changed) skips this branch.
            if((flags & 0xbL) != 0L) {
                ObservableField<String> nameField;
                if(vmModel != null) {
                    nameField = vmModel.displayName;
                } else {
                    nameField = null;
                }

                // Re-registers local field 0 on the current displayName field; passing null drops
                // the previous listener.
                this.updateRegistration(0, nameField);
                if(nameField != null) {
                    name = nameField.get();
                } else {
                    name = null;
                }
            } else {
                name = null;
            }

            // 0xe is bits 2, 4 and 8, so the image URL is re-read for an image change, a view
            // model change or a full rebind, but not for flags 1.
            if((flags & 0xeL) != 0L) {
                ObservableField<String> imageField;
                if(vmModel != null) {
                    imageField = vmModel.brandImage;
                } else {
                    imageField = null;
                }

                this.updateRegistration(2, imageField);
                if(imageField != null) {
                    imageUrl = imageField.get();
                } else {
                    imageUrl = null;
                }
            } else {
                imageUrl = null;
            }
        } else {
            imageUrl = null;
            name = null;
        }

        if((flags & 0xeL) != 0L) {
            // The placeholder and error drawables are passed as null.
            BindingImageAdapter.onBindImageUrl(this.iconView, imageUrl, (Drawable) null, (Drawable) null);
        }

        // The click listener is set only on a full rebind because it never changes.
        if((flags & 8L) != 0L) {
            this.modbRootLayout.setOnClickListener(this.modbClickListener);
        }

        if((flags & 0xbL) != 0L) {
            TextViewBindingAdapter.setText(this.modbCountry, name);
        }

    }

    @Override
    public boolean hasPendingBindings() {
        boolean pending = false;
        synchronized(this) {
            // Any set bit, including the full-rebind bit, counts as pending work.
            if(this.modbPendingFlags != 0L) {
                pending = true;
            }
        }

        return pending;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Replaces the flags rather than ORing them in; bit 8 alone matches every mask in
            // executeBindings.
            this.modbPendingFlags = 8L;
        }

        this.requestRebind();
    }

    /**
     * The local field id picks the handler: 0 for the name, 1 for the view model, 2 for the image.
     * Unknown ids report no change.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        boolean changed;
        switch(localFieldId) {
            case 0:
                changed = this.onChangeName((ObservableField<String>) object, fieldId);
                break;
            case 1:
                changed = this.onChangeViewModel((BrandHallItemViewModel) object, fieldId);
                break;
            case 2:
                changed = this.onChangeCountry((ObservableField<String>) object, fieldId);
                break;
            default:
                changed = false;
        }

        return changed;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object value) {
        boolean handled;
        // Only variable id 3 is handled; any other id returns false, so the caller knows the value
        // was not applied.
        if(3 == variableId) {
            this.setViewModel((BrandHallItemViewModel)value);
            handled = true;
        } else {
            handled = false;
        }

        return handled;
    }
}
