/*
 * Keeps an email-edit screen in step with an EditEmailViewModel in both directions. setViewModel
 * and the change callbacks only set bits in mDirtyFlags and ask for a rebind. executeBindings
 * later takes those bits, re-reads viewModel.email and writes it into the EditText. It also
 * re-registers that field, so the field's next change comes back through onFieldChange. Typing
 * flows the other way, through the inverse listener into viewModel.email, and a tap on the submit
 * view reaches checkEmail through onPositionClick.
 */
package com.evbebex.guliguli.binding;

import android.arch.lifecycle.LifecycleOwner;
import android.databinding.DataBindingComponent;
import android.databinding.InverseBindingListener;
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
import com.evbebex.guliguli.account.bind.EditEmailViewModel;
import com.evbebex.guliguli.click.PositionClickListener;

import io.android.viewmodel.databinding.IncludeHeaderBinding;

/**
 * Binds an EditEmailViewModel: the email input two-way and the check click.
 */
public class ActivityEditPasswordBinding extends EditEmailBinding implements PositionClickListener.PositionClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Four binding slots are mapped from the layout; the include_header layout nested in view
        // 0 goes into slot 3, which the constructor casts to IncludeHeaderBinding.
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(0,
                new String[] {"include_header"},
                new int[] {3},
                new int[] {R.layout.include_header});
        // Null because every view here is reached through its binding slot, none by id alone.
        sViewsWithIds = null;
    }

    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    private final EditText emailInput;
    @NonNull
    private final TextView submitButton;
    @Nullable
    private final View.OnClickListener submitButtonClickListener;
    /**
     * Copies the text of emailInput into viewModel.email.
     * Nothing is written while the view model or the field is null.
     */
    private InverseBindingListener emailInputandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            String text = TextViewBindingAdapter.getTextString(emailInput);
            EditEmailViewModel viewModel = ActivityEditPasswordBinding.this.viewModel;
            if (viewModel != null) {
                ObservableField<String> field = viewModel.email;
                if (field != null) {
                    field.set(text);
                }
            }
        }
    };
    /**
     * Holds the bits listed in the flag mapping at the end of the class; it is read and written
     * only under synchronized(this).
     */
    private long mDirtyFlags = -1L;

    public ActivityEditPasswordBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private ActivityEditPasswordBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 is the number of observed local fields: slot 0 the header, 1 viewModel.email and 2
        // the view model, matching the cases in onFieldChange.
        super(bindingComponent, root, 3
                , (IncludeHeaderBinding) bindings[3]);
        this.rootLayout = (LinearLayout) bindings[0];
        // Each setTag(null) clears the tag the view was located by during mapBindings.
        this.rootLayout.setTag(null);
        this.emailInput = (EditText) bindings[1];
        this.emailInput.setTag(null);
        this.submitButton = (TextView) bindings[2];
        this.submitButton.setTag(null);
        setRootTag(root);
        // Position 1 must match the case in onPositionClick that calls checkEmail.
        submitButtonClickListener = new PositionClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // This is an assignment, not an OR, and is enough on its own because 0x8 lies inside
            // every mask executeBindings tests, so this one bit refreshes every view.
            mDirtyFlags = 0x8L;
        }
        // The header keeps its own flags, so it is invalidated separately.
        includeHeader.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (includeHeader.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only id 3 is handled, the same id given to notifyPropertyChanged; any other id returns
        // false, so the caller learns the variable is not part of this layout.
        if (3 == variableId) {
            setViewModel((EditEmailViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(@Nullable EditEmailViewModel viewModel) {
        // Registering at slot 2 replaces any earlier view model, so a previous model's changes
        // stop reaching onChangeViewModel.
        updateRegistration(2, viewModel);
        this.viewModel = viewModel;
        synchronized(this) {
            // 0x4 falls inside mask 0xe, so the next pass re-reads the email; with a null view
            // model the text is set to null.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        includeHeader.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returning true tells the base class that a rebind is due; an unknown slot returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeIncludeHeader((IncludeHeaderBinding) object, fieldId);
            case 1 :
                return onChangeEmail((ObservableField<String>) object, fieldId);
            case 2 :
                return onChangeViewModel((EditEmailViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeIncludeHeader(IncludeHeaderBinding IncludeHeader, int fieldId) {
        // fieldId 0 is a change of the whole observable, which is what ObservableField.set
        // reports; other ids are ignored.
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeEmail(ObservableField<String> Email, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModel(EditEmailViewModel ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The bits are copied and cleared inside the lock, so a change that arrives during
            // this pass sets fresh bits and is handled by the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        EditEmailViewModel viewModel = this.viewModel;
        ObservableField<String> viewModelEmail = null;
        String viewModelEmailGet = null;
        // Example: email.set("x") sets 0x2 through onChangeEmail, and 0x2 & 0xe is non-zero, so
        // "x" is read and written into emailInput; a header-only change (0x1) skips this block.
        if ((dirtyFlags & 0xeL) != 0) {
            if ((dirtyFlags & 0xeL) != 0) {
                if (viewModel != null) {
                    // read viewModel.email
                    viewModelEmail = viewModel.email;
                }
                // Re-registering on every read follows a replaced email field, and a null field
                // just drops the old registration.
                updateRegistration(1, viewModelEmail);
                if (viewModelEmail != null) {
                    // read viewModel.email.get()
                    viewModelEmailGet = viewModelEmail.get();
                }
            }
        }
        // Only a full refresh reaches this block, so the watcher and click listener are attached
        // once and not on every change.
        if ((dirtyFlags & 0x8L) != 0) {
            TextViewBindingAdapter.setTextWatcher(this.emailInput, (TextViewBindingAdapter.BeforeTextChanged) null, (TextViewBindingAdapter.OnTextChanged) null, (TextViewBindingAdapter.AfterTextChanged) null, emailInputandroidTextAttrChanged);
            this.submitButton.setOnClickListener(submitButtonClickListener);
        }
        if ((dirtyFlags & 0xeL) != 0) {
            // setText leaves the EditText untouched when its content is already equal, so text the
            // inverse listener just copied out is not written back in.
            TextViewBindingAdapter.setText(this.emailInput, viewModelEmailGet);
        }
        executeBindingsOn(includeHeader);
    }

    @Override
    public final void onPositionClick(int position, View view) {
        EditEmailViewModel viewModel = this.viewModel;
        // A tap made before a view model is set does nothing.
        if (viewModel == null) {
            return;
        }
        switch (position) {
            case 1:
                viewModel.checkEmail();
                break;
        }
    }
    /* flag mapping
        flag 0 (0x1L): includeHeader
        flag 1 (0x2L): viewModel.email
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): null
    flag mapping end*/
}
