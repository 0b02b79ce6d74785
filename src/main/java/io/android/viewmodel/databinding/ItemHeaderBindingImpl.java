/*
 * Binds a header view model to a layout with three views: a root LinearLayout, an ImageView and a
 * TextView. Setting the model, or a change in any of its twelve registered observables, ORs a bit
 * into mDirtyFlags under the object's lock. executeBindings later snapshots and clears those bits,
 * re-reads only the properties whose bits are set, re-registers each observable it read, and
 * pushes the values into the views through binding adapters. Bit 0x80 (the model itself) and bit
 * 0x1000 (set by invalidateAll) appear in every mask, so either one refreshes every view, while
 * one observable's bit refreshes only the views it feeds.
 */
package io.android.viewmodel.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import io.android.viewmodel.BR;

/**
 * Holds the three bound views and a 13-bit dirty mask; local field ids 0 to 11, used by
 * updateRegistration and onFieldChange, map to bits 0x1 to 0x800 of that mask as listed in the
 * flag mapping.
 */
public class ItemHeaderBindingImpl extends ItemHeaderBinding  {

    /**
     * Null because the layout includes no other layouts; it is handed to mapBindings together with
     * sViewsWithIds.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Null, so no view is found by id and the three views are reached only through the bindings
     * array.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    /**
     * bindings[0], the root; it receives animate-layout-changes, visibility, horizontal padding
     * and the click listener.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * bindings[1]; it receives image visibility and the drawable.
     */
    @NonNull
    private final android.widget.ImageView mboundView1;
    /**
     * bindings[2]; it receives text, style, color, visibility, horizontal padding and size.
     */
    @NonNull
    private final android.widget.TextView mboundView2;

    /**
     * mapBindings walks root and collects 3 views into an array indexed 0 to 2, which the private
     * constructor unpacks.
     */
    public ItemHeaderBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ItemHeaderBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 12 is the number of local field slots this binding can observe, matching cases 0 to 11
        // in onFieldChange.
        super(bindingComponent, root, 12
        );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // The tag is cleared once the view is captured, and the same is done for the other two
        // views.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        // Schedules the first pass; the 0x1000 bit it sets matches every mask in executeBindings,
        // so every view is bound once at creation.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs: 0x1000 alone already selects every block in
                // executeBindings, so any earlier bits add nothing.
                mDirtyFlags = 0x1000L;
        }
        // The flag is set before the rebind is requested so the coming pass sees it.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including one added by onFieldChange since the last pass, means some
            // view is out of date.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only the data variable is known here; any other id returns false so the caller can tell
        // it was not applied, and a value of the wrong type fails the cast with
        // ClassCastException.
        if (BR.data == variableId) {
            setData((io.android.viewmodel.common.HeaderItemViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setData(@Nullable io.android.viewmodel.common.HeaderItemViewModel Data) {
        // Puts a listener on the new model in slot 7 in place of the previous one, so the model's
        // own change notifications reach onChangeData; a null model leaves slot 7 empty.
        updateRegistration(7, Data);
        this.mData = Data;
        synchronized(this) {
            // Bit 0x80 is in every mask of executeBindings, so a new model makes every observable
            // be re-read and re-registered and every view be re-applied.
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(BR.data);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration; each case casts object to the type
        // registered in that slot, and an unknown id returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeDataTextColor((android.databinding.ObservableInt) object, fieldId);
            case 1 :
                return onChangeDataTextStyle((android.databinding.ObservableInt) object, fieldId);
            case 2 :
                return onChangeDataFontSize((android.databinding.ObservableInt) object, fieldId);
            case 3 :
                return onChangeDataPadding((android.databinding.ObservableInt) object, fieldId);
            case 4 :
                return onChangeDataText((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 5 :
                return onChangeDataIsImageVisible((android.databinding.ObservableBoolean) object, fieldId);
            case 6 :
                return onChangeDataDrawable((android.databinding.ObservableField<android.graphics.drawable.Drawable>) object, fieldId);
            case 7 :
                return onChangeData((io.android.viewmodel.common.HeaderItemViewModel) object, fieldId);
            case 8 :
                return onChangeDataIsAnimateLayoutChanges((android.databinding.ObservableBoolean) object, fieldId);
            case 9 :
                return onChangeDataIsTextVisible((android.databinding.ObservableBoolean) object, fieldId);
            case 10 :
                return onChangeDataTextPadding((android.databinding.ObservableInt) object, fieldId);
            case 11 :
                return onChangeDataVisible((android.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    /**
     * Like every handler below, it reacts only to BR._all, the whole-value notification an
     * observable sends; any other fieldId returns false and leaves the mask unchanged. This one
     * sets 0x1, which later reruns only the text color block.
     */
    private boolean onChangeDataTextColor(android.databinding.ObservableInt DataTextColor, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeDataTextStyle(android.databinding.ObservableInt DataTextStyle, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeDataFontSize(android.databinding.ObservableInt DataFontSize, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeDataPadding(android.databinding.ObservableInt DataPadding, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeDataText(android.databinding.ObservableField<java.lang.String> DataText, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeDataIsImageVisible(android.databinding.ObservableBoolean DataIsImageVisible, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeDataDrawable(android.databinding.ObservableField<android.graphics.drawable.Drawable> DataDrawable, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    /**
     * Only a whole-model notification sets 0x80; a change the model reports for one named property
     * is ignored here and returns false, so nothing is rebound for it.
     */
    private boolean onChangeData(io.android.viewmodel.common.HeaderItemViewModel Data, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeDataIsAnimateLayoutChanges(android.databinding.ObservableBoolean DataIsAnimateLayoutChanges, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeDataIsTextVisible(android.databinding.ObservableBoolean DataIsTextVisible, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeDataTextPadding(android.databinding.ObservableInt DataTextPadding, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeDataVisible(android.databinding.ObservableBoolean DataVisible, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear under the lock, so a change that arrives while the views are being
        // updated sets fresh bits for another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These defaults are what the views get when data or one of its observables is null: null,
        // 0 or false.
        android.graphics.drawable.Drawable DataDrawableGet = null;
        int DataTextColorGet = 0;
        android.view.View.OnClickListener DataClickCommand = null;
        boolean DataIsTextVisible = false;
        int DataTextPadding = 0;
        boolean DataIsAnimateLayoutChanges = false;
        int DataPaddingGet = 0;
        boolean DataIsImageVisible = false;
        int DataFontSizeGet = 0;
        boolean DataVisible = false;
        boolean DataConsumer = false;
        int DataTextStyleGet = 0;
        java.lang.String DataTextGet = null;

        // Read once so every block in this pass works from the same model.
        io.android.viewmodel.common.HeaderItemViewModel data = mData;

        // 0x1fff covers all 13 bits; a zero snapshot skips every read, and the view steps below
        // are skipped too because each of their masks lies inside 0x1fff.
        if ((dirtyFlags & 0x1fffL) != 0) {

            // 0x1081 = 0x1000 | 0x80 | 0x1, so the text color is re-read after invalidateAll,
            // after a new model, or after a textColor notification.
            if ((dirtyFlags & 0x1081L) != 0) {
                android.databinding.ObservableInt DataTextColor = null;
                if (data != null) {
                    // read data.textColor
                    DataTextColor = data.getTextColor();
                }
                // Re-registering slot 0 moves the listener to whatever observable the current
                // model returns; when data or its textColor is null the slot is emptied and the
                // color stays 0.
                updateRegistration(0, DataTextColor);
                if (DataTextColor != null) {
                    DataTextColorGet = DataTextColor.get();
                }
            }
            // Consumer and click command are plain values, not observables, so nothing is
            // registered and only 0x1000 or 0x80 refreshes them; DataConsumer is true whenever a
            // consumer object exists.
            if ((dirtyFlags & 0x1080L) != 0) {
                if (data != null) {
                    // read data.consumer
                    DataConsumer = (data.getConsumer()) != (null);
                    // read data.clickCommand
                    DataClickCommand = data.getClickCommand();
                }
            }
            if ((dirtyFlags & 0x1082L) != 0) {
                android.databinding.ObservableInt DataTextStyle = null;
                if (data != null) {
                    // read data.textStyle
                    DataTextStyle = data.getTextStyle();
                }
                updateRegistration(1, DataTextStyle);
                if (DataTextStyle != null) {
                    DataTextStyleGet = DataTextStyle.get();
                }
            }
            if ((dirtyFlags & 0x1084L) != 0) {
                android.databinding.ObservableInt DataFontSize = null;
                if (data != null) {
                    // read data.fontSize
                    DataFontSize = data.getFontSize();
                }
                updateRegistration(2, DataFontSize);
                if (DataFontSize != null) {
                    DataFontSizeGet = DataFontSize.get();
                }
            }
            if ((dirtyFlags & 0x1088L) != 0) {
                android.databinding.ObservableInt DataPadding = null;
                if (data != null) {
                    // read data.padding
                    DataPadding = data.getPadding();
                }
                updateRegistration(3, DataPadding);
                if (DataPadding != null) {
                    DataPaddingGet = DataPadding.get();
                }
            }
            // Example: if only the text observable changed, the snapshot is 0x10; 0x10 & 0x1090 is
            // nonzero while no other mask shares a bit with 0x10, so only this read block and the
            // onBindStringToTextView step run.
            if ((dirtyFlags & 0x1090L) != 0) {
                android.databinding.ObservableField<java.lang.String> DataText = null;
                if (data != null) {
                    // read data.text
                    DataText = data.getText();
                }
                updateRegistration(4, DataText);
                if (DataText != null) {
                    DataTextGet = DataText.get();
                }
            }
            if ((dirtyFlags & 0x10a0L) != 0) {
                android.databinding.ObservableBoolean DataIsImageVisible_data = null;
                if (data != null) {
                    // read data.isImageVisible
                    DataIsImageVisible_data = data.getIsImageVisible();
                }
                updateRegistration(5, DataIsImageVisible_data);
                if (DataIsImageVisible_data != null) {
                    DataIsImageVisible = DataIsImageVisible_data.get();
                }
            }
            if ((dirtyFlags & 0x10c0L) != 0) {
                android.databinding.ObservableField<android.graphics.drawable.Drawable> DataDrawable = null;
                if (data != null) {
                    // read data.drawable
                    DataDrawable = data.getDrawable();
                }
                updateRegistration(6, DataDrawable);
                if (DataDrawable != null) {
                    DataDrawableGet = DataDrawable.get();
                }
            }
            if ((dirtyFlags & 0x1180L) != 0) {
                android.databinding.ObservableBoolean DataIsAnimateLayoutChanges_data = null;
                if (data != null) {
                    // read data.isAnimateLayoutChanges
                    DataIsAnimateLayoutChanges_data = data.getIsAnimateLayoutChanges();
                }
                updateRegistration(8, DataIsAnimateLayoutChanges_data);
                if (DataIsAnimateLayoutChanges_data != null) {
                    DataIsAnimateLayoutChanges = DataIsAnimateLayoutChanges_data.get();
                }
            }
            if ((dirtyFlags & 0x1280L) != 0) {
                android.databinding.ObservableBoolean DataIsTextVisible_data = null;
                if (data != null) {
                    // read data.isTextVisible
                    DataIsTextVisible_data = data.getIsTextVisible();
                }
                updateRegistration(9, DataIsTextVisible_data);
                if (DataIsTextVisible_data != null) {
                    DataIsTextVisible = DataIsTextVisible_data.get();
                }
            }
            if ((dirtyFlags & 0x1480L) != 0) {
                android.databinding.ObservableInt DataTextPadding_data = null;
                if (data != null) {
                    // read data.textPadding
                    DataTextPadding_data = data.getTextPadding();
                }
                updateRegistration(10, DataTextPadding_data);
                if (DataTextPadding_data != null) {
                    DataTextPadding = DataTextPadding_data.get();
                }
            }
            if ((dirtyFlags & 0x1880L) != 0) {
                android.databinding.ObservableBoolean DataVisible_data = null;
                if (data != null) {
                    // read data.visible
                    DataVisible_data = data.getVisible();
                }
                updateRegistration(11, DataVisible_data);
                if (DataVisible_data != null) {
                    DataVisible = DataVisible_data.get();
                }
            }
        }
        // Second phase: each step uses the same mask as the read block that fills its value, so a
        // view is touched only when those values were re-read in this pass.
        if ((dirtyFlags & 0x1180L) != 0) {

            android.databinding.adapters.ViewGroupBindingAdapter.setAnimateLayoutChanges(this.mboundView0, DataIsAnimateLayoutChanges);
        }
        if ((dirtyFlags & 0x1880L) != 0) {

            io.android.library.ui.bindingadapter.base.BindingViewAdapter.onBindVisible(this.mboundView0, DataVisible);
        }
        if ((dirtyFlags & 0x1088L) != 0) {

            // The same padding value goes to the left and right sides; top and bottom are not set
            // here.
            android.databinding.adapters.ViewBindingAdapter.setPaddingLeft(this.mboundView0, DataPaddingGet);
            android.databinding.adapters.ViewBindingAdapter.setPaddingRight(this.mboundView0, DataPaddingGet);
        }
        if ((dirtyFlags & 0x1080L) != 0) {

            // Attaches the click command and sets clickability from whether a consumer exists.
            android.databinding.adapters.ViewBindingAdapter.setOnClick(this.mboundView0, DataClickCommand, DataConsumer);
        }
        if ((dirtyFlags & 0x10a0L) != 0) {

            io.android.library.ui.bindingadapter.base.BindingViewAdapter.onBindVisible(this.mboundView1, DataIsImageVisible);
        }
        if ((dirtyFlags & 0x10c0L) != 0) {

            android.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.mboundView1, DataDrawableGet);
        }
        if ((dirtyFlags & 0x1090L) != 0) {

            // Runs for bits 0x10, 0x80 or 0x1000; a null text value reaches the adapter as null.
            io.android.library.ui.bindingadapter.textview.BindingTextAdapter.onBindStringToTextView(this.mboundView2, DataTextGet);
        }
        if ((dirtyFlags & 0x1082L) != 0) {

            io.android.library.ui.bindingadapter.textview.BindingTextAdapter.onBindTextStyle(this.mboundView2, DataTextStyleGet);
        }
        if ((dirtyFlags & 0x1081L) != 0) {

            io.android.library.ui.bindingadapter.textview.BindingTextAdapter.onBindTextColor(this.mboundView2, DataTextColorGet);
        }
        if ((dirtyFlags & 0x1280L) != 0) {

            io.android.library.ui.bindingadapter.base.BindingViewAdapter.onBindVisible(this.mboundView2, DataIsTextVisible);
        }
        if ((dirtyFlags & 0x1480L) != 0) {

            // Text padding, like the root's padding, is applied to the left and right sides only.
            android.databinding.adapters.ViewBindingAdapter.setPaddingLeft(this.mboundView2, DataTextPadding);
            android.databinding.adapters.ViewBindingAdapter.setPaddingRight(this.mboundView2, DataTextPadding);
        }
        if ((dirtyFlags & 0x1084L) != 0) {

            // Runs for bits 0x4, 0x80 or 0x1000, with the size read from fontSize, or 0 when it is
            // missing.
            io.android.library.ui.bindingadapter.textview.BindingTextAdapter.onBindTextSize(this.mboundView2, 0, DataFontSizeGet);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): data.textColor
        flag 1 (0x2L): data.textStyle
        flag 2 (0x4L): data.fontSize
        flag 3 (0x8L): data.padding
        flag 4 (0x10L): data.text
        flag 5 (0x20L): data.isImageVisible
        flag 6 (0x40L): data.drawable
        flag 7 (0x80L): data
        flag 8 (0x100L): data.isAnimateLayoutChanges
        flag 9 (0x200L): data.isTextVisible
        flag 10 (0x400L): data.textPadding
        flag 11 (0x800L): data.visible
        flag 12 (0x1000L): null
    flag mapping end*/
}
