/*
 * Shows one package row from a PackageViewModel: the package name as given, and the carrier and
 * tracking number each formatted through a string resource. The view model and its three
 * ObservableField values are watched as four local fields, and each change raises one dirty bit.
 * executeBindings rereads and rewrites only the views whose mask matches the collected bits. A
 * full rebind also attaches the row's click listener, and onPositionClick, reached with source id
 * 1, calls openLogisticsDetail on the model current at tap time.
 */
package com.evbebex.guliguli.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evbebex.guliguli.R;
import com.evbebex.guliguli.aftersale.PackageViewModel;
import com.evbebex.guliguli.click.PositionClickListener;
import com.google.android.flexbox.FlexboxLayout;

/**
 * Binds a PackageViewModel: package name, carrier and tracking number. A tap on the package opens
 * its tracking details.
 */
public class ItemMultipleLogisticsBinding extends LogisticsItemBinding implements PositionClickListener.PositionClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // The image container has no binding expression, so it is found by its id at slot 4
        // instead of by tag and handed to the parent class.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.image_container, 4);
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final TextView packageNameText;
    @NonNull
    private final TextView companyText;
    @NonNull
    private final TextView numberText;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback1;
    /**
     * Starts with every bit set until the constructor's invalidateAll sets the full-rebind bit.
     */
    private long mDirtyFlags = -1;

    public ItemMultipleLogisticsBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots: root 0, the three text views 1 to 3, and the image container 4.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ItemMultipleLogisticsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Four local fields: packageName 0, expressCompany 1, trackingNumber 2 and the view model
        // 3. Each dirty bit is 1 << id, and 0x10 means a full rebind.
        super(bindingComponent, root, 4
            , (FlexboxLayout) bindings[4]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.packageNameText = (TextView) bindings[1];
        this.packageNameText.setTag(null);
        this.companyText = (TextView) bindings[2];
        this.companyText.setTag(null);
        this.numberText = (TextView) bindings[3];
        this.numberText.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new PositionClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 is inside every mask executeBindings tests, so the next pass rereads all
                // three fields and attaches the click listener.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (3 == variableId) {
            setViewModel((PackageViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable PackageViewModel ViewModel) {
        // The view model is local field 3, so its change bit is 0x8, which is part of all three
        // text masks. A new model refreshes every text.
        updateRegistration(3, ViewModel);
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Each local id goes to the handler that raises that field's bit: 0 to 0x1, 1 to
                // 0x2, 2 to 0x4, 3 to 0x8.
                return onChangeViewModelPackageName((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelExpressCompany((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeViewModelTrackingNumber((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeViewModel((PackageViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelPackageName(android.databinding.ObservableField<java.lang.String> ViewModelPackageName, int fieldId) {
        // Only fieldId 0, a whole-value change, marks the field dirty and asks for a rebind. The
        // three handlers below follow the same rule.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelExpressCompany(android.databinding.ObservableField<java.lang.String> ViewModelExpressCompany, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelTrackingNumber(android.databinding.ObservableField<java.lang.String> ViewModelTrackingNumber, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModel(PackageViewModel ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Flags are taken and cleared under the lock, so bits raised while this pass runs are
            // kept for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.databinding.ObservableField<java.lang.String> viewModelPackageName = null;
        java.lang.String viewModelPackageNameGet = null;
        android.databinding.ObservableField<java.lang.String> viewModelExpressCompany = null;
        java.lang.String viewModelExpressCompanyGet = null;
        android.databinding.ObservableField<java.lang.String> viewModelTrackingNumber = null;
        java.lang.String viewModelTrackingNumberGet = null;
        java.lang.String viewModelExpressCompanyGetFmt = null;
        java.lang.String viewModelTrackingNumberGetFmt = null;
        PackageViewModel viewModel = this.viewModel;

        // 0x1f combines the three text masks below. If none of their bits is set, nothing is read.
        if ((dirtyFlags & 0x1fL) != 0) {

            // 0x19 is packageName 0x1, the view model 0x8 and full rebind 0x10. Example: a
            // tracking-number change sets only 0x4, which fails 0x19 and 0x1a, so only numberText
            // is reread and rewritten.
            if ((dirtyFlags & 0x19L) != 0) {
                if (viewModel != null) {
                    // read viewModel.packageName
                    viewModelPackageName = viewModel.packageName;
                }
                // Registering again on each pass moves the listener to the field object of the
                // current model. A null model leaves the field unwatched.
                updateRegistration(0, viewModelPackageName);
                if (viewModelPackageName != null) {
                    // read viewModel.packageName.get()
                    viewModelPackageNameGet = viewModelPackageName.get();
                }
            }

            if ((dirtyFlags & 0x1aL) != 0) {
                if (viewModel != null) {
                    // read viewModel.expressCompany
                    viewModelExpressCompany = viewModel.expressCompany;
                }
                updateRegistration(1, viewModelExpressCompany);
                if (viewModelExpressCompany != null) {
                    // read viewModel.expressCompany.get()
                    viewModelExpressCompanyGet = viewModelExpressCompany.get();
                }
                // The format runs even when the carrier value is null, and that null is passed
                // into str_logistics_company as the argument.
                viewModelExpressCompanyGetFmt = this.companyText.getResources().getString(R.string.str_logistics_company, viewModelExpressCompanyGet);
            }

            // 0x1c is trackingNumber 0x4 plus the view model and full-rebind bits.
            if ((dirtyFlags & 0x1cL) != 0) {
                if (viewModel != null) {
                    // read viewModel.trackingNumber
                    viewModelTrackingNumber = viewModel.trackingNumber;
                }
                updateRegistration(2, viewModelTrackingNumber);
                if (viewModelTrackingNumber != null) {
                    // read viewModel.trackingNumber.get()
                    viewModelTrackingNumberGet = viewModelTrackingNumber.get();
                }
                viewModelTrackingNumberGetFmt = this.numberText.getResources().getString(R.string.str_logistics_num, viewModelTrackingNumberGet);
            }
        }
        // batch finished
        if ((dirtyFlags & 0x19L) != 0) {
            // api target 1
            TextViewBindingAdapter.setText(this.packageNameText, viewModelPackageNameGet);
        }
        // Each setText is guarded by the same mask as its read step. A view is written only on a
        // pass that computed its value, so the null defaults never blank an unchanged view.
        if ((dirtyFlags & 0x1aL) != 0) {
            // api target 1
            TextViewBindingAdapter.setText(this.companyText, viewModelExpressCompanyGetFmt);
        }
        if ((dirtyFlags & 0x1cL) != 0) {
            // api target 1
            TextViewBindingAdapter.setText(this.numberText, viewModelTrackingNumberGetFmt);
        }
        // The listener is attached only on a full rebind. It reads the view model itself when
        // tapped, so a new model needs no new listener.
        if ((dirtyFlags & 0x10L) != 0) {
            // api target 1
            this.mboundView0.setOnClickListener(mCallback1);
        }
    }
    // callback impls
    @Override
    public final void onPositionClick(int sourceId , android.view.View callbackArg_0) {
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // viewModel
                PackageViewModel viewModel = this.viewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // The model is read when the tap happens, and a row with no model ignores the tap.
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.openLogisticsDetail();
                }
                break;
            }
        }
    }
    /* flag mapping
        flag 0 (0x1L): viewModel.packageName
        flag 1 (0x2L): viewModel.expressCompany
        flag 2 (0x4L): viewModel.trackingNumber
        flag 3 (0x8L): viewModel
        flag 4 (0x10L): invalidate all
    flag mapping end*/
    //end
}
