/*
 * Binds an ItemSampleVModel to a FrameLayout root and its Button, tracking what changed in the
 * mDirtyFlags bit set: 0x1 for the text field, 0x2 for the model and 0x4 for a full refresh.
 * setData and the observable callbacks set bits under a lock and ask for a rebind. executeBindings
 * later takes the flags and clears them, reads bg, onClick() and text from the model, and applies
 * to the Button only the parts whose bits are set. Two observable slots are watched: slot 1 for
 * the model itself and slot 0 for its text ObservableField, which is registered again on every
 * pass.
 */
package io.android.viewmodel.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import io.android.viewmodel.BR;
import io.android.viewmodel.common.item.ItemSampleVModel;

public class ItemSampleBindingImpl extends ItemSampleBinding {

    /**
     * Null because mapBindings needs no included layouts and no id-to-index table for this layout.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    @NonNull
    private final android.widget.Button mboundView1;

    public ItemSampleBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings returns a two-element array: index 0 is the root FrameLayout and index 1 is
        // the Button.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private ItemSampleBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 2
        );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        // Clears the tag the view carried, leaving setTag free for other use.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.Button) bindings[1];
        this.mboundView1.setTag(null);
        // Links this binding to the root view, so later lookups on that view find it.
        setRootTag(root);
        // Sets bit 0x4, which falls inside both the 0x6 and the 0x7 mask, so the first
        // executeBindings applies every value.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigning 0x4 instead of OR-ing it is enough, because every check that a partial bit
            // passes also passes with 0x4.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Stays true from the first set bit until executeBindings clears the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Any id other than BR.data returns false, telling the caller this layout has no such
        // variable.
        if (BR.data == variableId) {
            setData((ItemSampleVModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setData(@Nullable ItemSampleVModel Data) {
        // Points slot 1 at the new model, so its later change notifications reach onFieldChange
        // case 1.
        updateRegistration(1, Data);
        this.mData = Data;
        synchronized(this) {
            // Bit 0x2 passes both the 0x6 check (background and click) and the 0x7 check (text),
            // so a new model refreshes the whole Button.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.data);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot number given to updateRegistration: 0 is the text field and 1
        // is the model.
        switch (localFieldId) {
            case 0 :
                return onChangeDataText((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeData((ItemSampleVModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeDataText(android.databinding.ObservableField<java.lang.String> DataText, int fieldId) {
        // Only a whole-object notification (BR._all) marks the text dirty; any other field id
        // returns false and schedules nothing.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeData(ItemSampleVModel Data, int fieldId) {
        // A notification that names one property id of the model is ignored here; only BR._all
        // sets bit 0x2.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and zeroed under the lock, so a change that arrives during binding
        // sets fresh bits and gets another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int dataBg = 0;
        android.view.View.OnClickListener dataOnClick = null;
        java.lang.String dataTextGet = null;
        io.android.viewmodel.common.item.ItemSampleVModel data = mData;
        android.databinding.ObservableField<java.lang.String> dataText = null;

        if ((dirtyFlags & 0x7L) != 0) {


            // A text-only change skips the background and the listener. For example, flags 0x1
            // give 0x1 & 0x6 = 0 but 0x1 & 0x7 = 1, so only the text is read again.
            if ((dirtyFlags & 0x6L) != 0) {

                    if (data != null) {
                        // read data.onClick()
                        dataOnClick = data.onClick();
                        // read data.bg
                        dataBg = data.bg;
                    }
            }

            if (data != null) {
                // read data.text
                dataText = data.text;
            }
            // Re-registering on every pass moves the slot-0 listener to the current model's text
            // field when the model is replaced.
            updateRegistration(0, dataText);


            if (dataText != null) {
                // read data.text.get()
                dataTextGet = dataText.get();
            }
        }
        // With a null model, background resource 0 and a null click listener are still applied.
        if ((dirtyFlags & 0x6L) != 0) {
            io.android.library.ui.bindingadapter.base.BindingViewAdapter.onBindBackgroundRes(this.mboundView1, dataBg);
            this.mboundView1.setOnClickListener(dataOnClick);
        }
        if ((dirtyFlags & 0x7L) != 0) {
            // dataTextGet stays null when the model or its text field is null.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, dataTextGet);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): data.text
        flag 1 (0x2L): data
        flag 2 (0x4L): null
    flag mapping end*/
}
