/*
 * Keeps an address-editing screen's views and an AddressEditViewModel in sync in both directions.
 * mapBindings fills a ten-slot array whose indices feed the view fields. executeBindings copies
 * observable values into the views and attaches text watchers. The six InverseBindingListener
 * fields copy edited text back into the matching ObservableField. Each observable is registered
 * under a local field id, and its change sets one bit in dirtyFlags, so the next executeBindings
 * pass rewrites only the views tied to set bits. Clicks on the label and submit views reach the
 * view model through onPositionClick, which picks the action by id.
 */
package com.evbebex.guliguli.binding;

import android.arch.lifecycle.LifecycleOwner;
import android.databinding.DataBindingComponent;
import android.databinding.InverseBindingListener;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evbebex.guliguli.R;
import com.evbebex.guliguli.click.PositionClickListener;
import com.evbebex.guliguli.account.bind.AddressEditViewModel;

import io.android.viewmodel.databinding.IncludeHeaderBinding;

/**
 * Implements PositionClickCallback so that both click listeners built in the constructor call back
 * into onPositionClick, with ids 1 and 2.
 */
public class AddressEditBindingImpl extends IncludeEditBinding implements PositionClickListener.PositionClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts INCLUDES;
    @Nullable
    private static final SparseIntArray viewsWithIds;

    static {
        // Slot 0 is the root layout, which holds the include_header layout; that layout's binding
        // lands in slot 8 of the ten-slot bindings array.
        INCLUDES = new ViewDataBinding.IncludedLayouts(10);
        INCLUDES.setIncludes(0, new String[]{"include_header"}, new int[]{8}, new int[]{R.layout.include_header});
        viewsWithIds = new SparseIntArray();
        // The tip view has an id but no expressions, so it only needs index 9 for mapBindings to
        // find it.
        viewsWithIds.put(R.id.tv_address_tip, 9);
    }

    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    private final TextView labelView;
    @NonNull
    private final EditText editView;
    @NonNull
    private final TextView submitButton;
    @Nullable
    private final View.OnClickListener secondClickListener;
    @Nullable
    private final View.OnClickListener firstClickListener;

    /**
     * Runs when nameEdit's text changes and writes that text into viewModel.zipPrefix. It does
     * nothing while the view model or that field is null. The write makes the field notify, which
     * sets bit 0x2 for the next pass.
     */
    private InverseBindingListener firstFieldListener = new InverseBindingListener() {

        @Override
        public void onChange() {
            // Inverse of viewModel.zipPrefix.get()
            String trim = TextViewBindingAdapter.getTextString(nameEdit);
            // runtime object null check
            AddressEditViewModel viewModel = AddressEditBindingImpl.this.viewModel;
            if (viewModel != null) {
                // If value is null, don't try to set
                ObservableField<String> zipPrefix = viewModel.zipPrefix;
                if (zipPrefix != null) {
                    zipPrefix.set(trim);
                }
            }
        }
    };

    /**
     * Copies phoneEdit's text into viewModel.zipSuffix, which is registered under id 6 and so sets
     * bit 0x40 when it notifies.
     */
    private InverseBindingListener secondFieldListener = new InverseBindingListener() {

        @Override
        public void onChange() {
            // Inverse of viewModel.zipSuffix.get()
            String trim = TextViewBindingAdapter.getTextString(phoneEdit);
            // runtime object null check
            AddressEditViewModel viewModel = AddressEditBindingImpl.this.viewModel;
            if (viewModel != null) {
                // If value is null, don't try to set
                ObservableField<String> zipSuffix = viewModel.zipSuffix;
                if (zipSuffix != null) {
                    zipSuffix.set(trim);
                }
            }
        }
    };

    /**
     * Copies receiverNameEdit's text into viewModel.receiverName, which is tracked by bit 0x4.
     */
    private InverseBindingListener thirdFieldListener = new InverseBindingListener() {

        @Override
        public void onChange() {
            // Inverse of viewModel.receiverName.get()
            String trim = TextViewBindingAdapter.getTextString(receiverNameEdit);
            // runtime object null check
            AddressEditViewModel viewModel = AddressEditBindingImpl.this.viewModel;
            if (viewModel != null) {
                // If value is null, don't try to set
                ObservableField<String> receiverName = viewModel.receiverName;
                if (receiverName != null) {
                    receiverName.set(trim);
                }
            }
        }
    };

    /**
     * Copies contactPhoneEdit's text into viewModel.phone, which is tracked by bit 0x20.
     */
    private InverseBindingListener fourthFieldListener = new InverseBindingListener() {

        @Override
        public void onChange() {
            // Inverse of viewModel.phone.get()
            String trim = TextViewBindingAdapter.getTextString(contactPhoneEdit);
            // runtime object null check
            AddressEditViewModel viewModel = AddressEditBindingImpl.this.viewModel;
            if (viewModel != null) {
                // If value is null, don't try to set
                ObservableField<String> phone = viewModel.phone;
                if (phone != null) {
                    phone.set(trim);
                }
            }
        }
    };

    /**
     * Reads the text of labelView, a plain TextView, into viewModel.district, which is tracked by
     * bit 0x80.
     */
    private InverseBindingListener fifthFieldListener = new InverseBindingListener() {

        @Override
        public void onChange() {
            // Inverse of viewModel.district.get()
            String trim = TextViewBindingAdapter.getTextString(labelView);
            // runtime object null check
            AddressEditViewModel viewModel = AddressEditBindingImpl.this.viewModel;
            if (viewModel != null) {
                // If value is null, don't try to set
                ObservableField<String> district = viewModel.district;
                if (district != null) {
                    district.set(trim);
                }
            }
        }
    };

    /**
     * Copies editView's text into viewModel.detailAddress, which is tracked by bit 0x8.
     */
    private InverseBindingListener sixthFieldListener = new InverseBindingListener() {

        @Override
        public void onChange() {
            // Inverse of viewModel.detailAddress.get()
            String trim = TextViewBindingAdapter.getTextString(editView);
            // runtime object null check
            AddressEditViewModel viewModel = AddressEditBindingImpl.this.viewModel;
            if (viewModel != null) {
                // If value is null, don't try to set
                ObservableField<String> detailAddress = viewModel.detailAddress;
                if (detailAddress != null) {
                    detailAddress.set(trim);
                }
            }
        }
    };

    /**
     * Pending-rebind bits: 0x1 header, 0x2 zipPrefix, 0x4 receiverName, 0x8 detailAddress, 0x10
     * the view model itself, 0x20 phone, 0x40 zipSuffix, 0x80 district, 0x100 isDefault, 0x200
     * full pass. Reads and writes happen under synchronized(this). The starting -1 is replaced by
     * the invalidateAll call in the constructor.
     */
    private long dirtyFlags = -1;

    public AddressEditBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The ten located views and the header binding come back in one array, which is handed to
        // the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, INCLUDES, viewsWithIds));
    }

    private AddressEditBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 9 local field ids (0 to 8) and slots 3, 4, 1, 2, 8 and 9 to the parent, which
        // holds those views as fields. The slot order here must match the index that INCLUDES and
        // viewsWithIds assign.
        super(bindingComponent, root, 9, (EditText) bindings[3], (EditText) bindings[4],
                (EditText) bindings[1], (EditText) bindings[2],
                (IncludeHeaderBinding) bindings[8], (TextView) bindings[9]);
        // Clearing each tag removes the index marker the view carried for mapBindings.
        this.nameEdit.setTag(null);
        this.phoneEdit.setTag(null);
        this.receiverNameEdit.setTag(null);
        this.contactPhoneEdit.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.labelView = (TextView) bindings[5];
        this.labelView.setTag(null);
        this.editView = (EditText) bindings[6];
        this.editView.setTag(null);
        this.submitButton = (TextView) bindings[7];
        this.submitButton.setTag(null);
        setRootTag(root);
        // listeners
        this.secondClickListener = new PositionClickListener(this, 2);
        this.firstClickListener = new PositionClickListener(this, 1);
        // Schedules the first full pass, so every view gets its initial value and listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs: 0x200 alone matches every mask in executeBindings, so other
            // bits add nothing to a full pass.
            dirtyFlags = 0x200L;
        }
        // The header binds on its own, so it must be invalidated separately.
        includeHeader.invalidateAll();
        super.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // A pending pass in the included header also counts, because executeBindings runs that
        // pass through executeBindingsOn.
        if (includeHeader.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Maps each local field id given to updateRegistration to its handler. Ids 1 to 8 are the
        // view model and its observables, as registered in setViewModel and executeBindings. A
        // true result asks the framework to schedule a rebind.
        switch (localFieldId) {
            case 0:
                return onChangeHeader((IncludeHeaderBinding) object, fieldId);
            case 1:
                return onChangeAddressField((ObservableField<String>) object, fieldId);
            case 2:
                return onChangeSecondField((ObservableField<String>) object, fieldId);
            case 3:
                return onChangeThirdField((ObservableField<String>) object, fieldId);
            case 4:
                return onChangeViewModel((AddressEditViewModel) object, fieldId);
            case 5:
                return onChangeFourthField((ObservableField<String>) object, fieldId);
            case 6:
                return onChangeFifthField((ObservableField<String>) object, fieldId);
            case 7:
                return onChangeSixthField((ObservableField<String>) object, fieldId);
            case 8:
                return onChangeSelected((ObservableBoolean) object, fieldId);
        }
        return false;
    }

    private boolean onChangeHeader(IncludeHeaderBinding includeHeader, int fieldId) {
        // fieldId 0 means the whole object changed. Any other property id is ignored and sets no
        // bit.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * Handles id 1, viewModel.zipPrefix, whose bit 0x2 is tested only by the 0x212 masks.
     */
    private boolean onChangeAddressField(ObservableField<String> addressField, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    /**
     * Handles id 2, viewModel.receiverName, whose bit 0x4 is tested by the 0x214 masks.
     */
    private boolean onChangeSecondField(ObservableField<String> secondField, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    /**
     * Handles id 3, viewModel.detailAddress, whose bit 0x8 is tested by the 0x218 masks.
     */
    private boolean onChangeThirdField(ObservableField<String> thirdField, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 0x10 appears in every view-model mask, so a change announced by the view model re-reads
     * every field and watcher.
     */
    private boolean onChangeViewModel(AddressEditViewModel viewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    /**
     * Handles id 5, viewModel.phone, whose bit 0x20 is tested by the 0x230 masks.
     */
    private boolean onChangeFourthField(ObservableField<String> fourthField, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    /**
     * Handles id 6, viewModel.zipSuffix, whose bit 0x40 is tested by the 0x250 masks.
     */
    private boolean onChangeFifthField(ObservableField<String> fifthField, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    /**
     * Handles id 7, viewModel.district, whose bit 0x80 is tested by the 0x290 masks.
     */
    private boolean onChangeSixthField(ObservableField<String> sixthField, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    /**
     * Handles id 8, viewModel.isDefault, whose bit 0x100 drives submitButton's selected state.
     */
    private boolean onChangeSelected(ObservableBoolean selected, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The included header gets the same owner, so both bindings share one lifecycle owner.
        includeHeader.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // 3 is this binding's id for the viewModel variable. Any other id returns false and leaves
        // the variable unset.
        if (3 == variableId) {
            setViewModel((AddressEditViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(@Nullable AddressEditViewModel viewModel) {
        // Registering under id 4 moves the change listener to the new view model, or drops it for
        // null, so the model's notifications reach onChangeViewModel.
        updateRegistration(4, viewModel);
        this.viewModel = viewModel;
        synchronized (this) {
            // Bit 0x10 makes the next pass re-read every field and watcher from the new model.
            dirtyFlags |= 0x10L;
        }
        // Notifies observers of this binding with the same variable id 3.
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        String viewModelZipPrefixGet = null;
        String viewModelReceiverNameGet = null;
        TextViewBindingAdapter.AfterTextChanged viewModelZipSuffixAfterTextChanged = null;
        String viewModelDetailAddressGet = null;
        TextViewBindingAdapter.AfterTextChanged viewModelDetailAddressAfterTextChanged = null;
        String viewModelPhoneGet = null;
        TextViewBindingAdapter.AfterTextChanged viewModelDistrictAfterTextChanged = null;
        String viewModelZipSuffixGet = null;
        String viewModelDistrictGet = null;
        TextViewBindingAdapter.AfterTextChanged viewModelZipPrefixAfterTextChanged = null;
        boolean viewModelIsDefaultGet = false;
        synchronized (this) {
            // The flags are taken and cleared under the lock, so changes that arrive during this
            // pass set fresh bits for the next pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        AddressEditViewModel viewModel = this.viewModel;
        // 0x3fe covers every bit except the header's 0x1, so a header-only change skips all
        // view-model reads.
        if ((0x3feL & dirtyFlags) != 0) {
            ObservableField<String> viewModelZipPrefix = null;
            ObservableField<String> viewModelReceiverName = null;
            ObservableField<String> viewModelDetailAddress = null;
            ObservableField<String> viewModelPhone = null;
            ObservableField<String> viewModelZipSuffix = null;
            ObservableField<String> viewModelDistrict = null;
            ObservableBoolean viewModelIsDefault = null;

            // 0x212 matches a full pass, a new view model or a zipPrefix change. Re-registering
            // under id 1 follows the model's current field. When the model or field is null, the
            // value stays null.
            if ((dirtyFlags & 0x212L) != 0) {

                if (viewModel != null) {
                    viewModelZipPrefix = viewModel.zipPrefix;
                }
                updateRegistration(1, viewModelZipPrefix);


                if (viewModelZipPrefix != null) {
                    viewModelZipPrefixGet = viewModelZipPrefix.get();
                }
            }
            if ((dirtyFlags & 0x214L) != 0) {

                if (viewModel != null) {
                    viewModelReceiverName = viewModel.receiverName;
                }
                updateRegistration(2, viewModelReceiverName);


                if (viewModelReceiverName != null) {
                    viewModelReceiverNameGet = viewModelReceiverName.get();
                }
            }
            // Watchers depend only on the view model, not on field contents, so they are fetched
            // only on a full pass or a model change (0x210).
            if ((dirtyFlags & 0x210L) != 0) {
                if (viewModel != null) {
                    viewModelZipSuffixAfterTextChanged = viewModel.zipSuffixWatcher();
                    viewModelDetailAddressAfterTextChanged = viewModel.detailWatcher();
                    viewModelDistrictAfterTextChanged = viewModel.districtWatcher();
                    viewModelZipPrefixAfterTextChanged = viewModel.zipPrefixWatcher();
                }
            }
            if ((dirtyFlags & 0x218L) != 0) {

                if (viewModel != null) {
                    viewModelDetailAddress = viewModel.detailAddress;
                }
                updateRegistration(3, viewModelDetailAddress);


                if (viewModelDetailAddress != null) {
                    viewModelDetailAddressGet = viewModelDetailAddress.get();
                }
            }
            // Example: a phone change sets 0x20. 0x20 & 0x230 is nonzero while every other mask
            // misses it, so only contactPhoneEdit is re-read and rewritten.
            if ((dirtyFlags & 0x230L) != 0) {

                if (viewModel != null) {
                    viewModelPhone = viewModel.phone;
                }
                updateRegistration(5, viewModelPhone);


                if (viewModelPhone != null) {
                    viewModelPhoneGet = viewModelPhone.get();
                }
            }
            if ((dirtyFlags & 0x250L) != 0) {

                if (viewModel != null) {
                    viewModelZipSuffix = viewModel.zipSuffix;
                }
                updateRegistration(6, viewModelZipSuffix);


                if (viewModelZipSuffix != null) {
                    viewModelZipSuffixGet = viewModelZipSuffix.get();
                }
            }
            if ((dirtyFlags & 0x290L) != 0) {

                if (viewModel != null) {
                    viewModelDistrict = viewModel.district;
                }
                updateRegistration(7, viewModelDistrict);


                if (viewModelDistrict != null) {
                    viewModelDistrictGet = viewModelDistrict.get();
                }
            }
            // 0x310 matches a full pass, a model change or an isDefault change.
            if ((dirtyFlags & 0x310L) != 0) {

                if (viewModel != null) {
                    viewModelIsDefault = viewModel.isDefault;
                }
                updateRegistration(8, viewModelIsDefault);


                if (viewModelIsDefault != null) {
                    viewModelIsDefaultGet = viewModelIsDefault.get();
                }
            }
        }
        // Second stage: each value is written under the same mask used to read it, so a view is
        // touched only when its value was recomputed.
        if ((dirtyFlags & 0x212L) != 0) {

            TextViewBindingAdapter.setText(this.nameEdit, viewModelZipPrefixGet);
        }
        // The four watched views get the model's after-text callback together with their inverse
        // listener, so each edit reaches both.
        if ((dirtyFlags & 0x210L) != 0) {

            TextViewBindingAdapter.setTextWatcher(nameEdit, (TextViewBindingAdapter.BeforeTextChanged) null, (TextViewBindingAdapter.OnTextChanged) null, viewModelZipPrefixAfterTextChanged, firstFieldListener);
            TextViewBindingAdapter.setTextWatcher(phoneEdit, (TextViewBindingAdapter.BeforeTextChanged) null, (TextViewBindingAdapter.OnTextChanged) null, viewModelZipSuffixAfterTextChanged, secondFieldListener);
            TextViewBindingAdapter.setTextWatcher(labelView, (TextViewBindingAdapter.BeforeTextChanged) null, (TextViewBindingAdapter.OnTextChanged) null, viewModelDistrictAfterTextChanged, fifthFieldListener);
            TextViewBindingAdapter.setTextWatcher(editView, (TextViewBindingAdapter.BeforeTextChanged) null, (TextViewBindingAdapter.OnTextChanged) null, viewModelDetailAddressAfterTextChanged, sixthFieldListener);
        }
        if ((dirtyFlags & 0x250L) != 0) {

            TextViewBindingAdapter.setText(this.phoneEdit, viewModelZipSuffixGet);
        }
        if ((dirtyFlags & 0x214L) != 0) {

            TextViewBindingAdapter.setText(this.receiverNameEdit, viewModelReceiverNameGet);
        }
        // Only invalidateAll sets 0x200. These listeners use nothing from the model, so they are
        // attached only on a full pass.
        if ((dirtyFlags & 0x200L) != 0) {

            TextViewBindingAdapter.setTextWatcher(receiverNameEdit, (TextViewBindingAdapter.BeforeTextChanged) null, (TextViewBindingAdapter.OnTextChanged) null, (TextViewBindingAdapter.AfterTextChanged) null, thirdFieldListener);
            TextViewBindingAdapter.setTextWatcher(contactPhoneEdit, (TextViewBindingAdapter.BeforeTextChanged) null, (TextViewBindingAdapter.OnTextChanged) null, (TextViewBindingAdapter.AfterTextChanged) null, fourthFieldListener);
            // labelView clicks give id 1, which opens the city picker. submitButton clicks give id
            // 2, which toggles the default flag.
            this.labelView.setOnClickListener(firstClickListener);
            this.submitButton.setOnClickListener(secondClickListener);
        }
        if ((dirtyFlags & 0x230L) != 0) {

            TextViewBindingAdapter.setText(this.contactPhoneEdit, viewModelPhoneGet);
        }
        if ((dirtyFlags & 0x290L) != 0) {

            // District text shows in labelView, the same view that opens the city picker when
            // clicked.
            TextViewBindingAdapter.setText(this.labelView, viewModelDistrictGet);
        }
        if ((dirtyFlags & 0x218L) != 0) {

            TextViewBindingAdapter.setText(this.editView, viewModelDetailAddressGet);
        }
        if ((dirtyFlags & 0x310L) != 0) {

            this.submitButton.setSelected(viewModelIsDefaultGet);
        }
        // Lets the included header run its own pending bindings as part of this pass.
        executeBindingsOn(includeHeader);
    }

    @Override
    public final void onPositionClick(int viewId, View views) {
        AddressEditViewModel viewModel = this.viewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;


        // Clicks are ignored while no view model is set.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {


            // 1 comes from labelView's listener and 2 from submitButton's. Any other id does
            // nothing.
            switch (viewId) {
                case 1: {

                    viewModel.showCityPicker();
                    break;
                }
                case 2: {

                    viewModel.toggleDefault();
                    break;
                }
            }
        }
    }
}
