/*
 * Keeps a feedback form in step with a FeedbackPage. The feedback text in the inherited editText
 * and the contact in contactInput flow both ways, the contact hint flows one way, and the submit
 * text calls submit. Setters and observed fields set dirty bits. executeBindings clears them under
 * the lock, touches only the views those bits select, then binds the inherited header include. The
 * superclass holds editText, headerBinding and viewModel, and receives the first two from this
 * constructor.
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
import com.evbebex.guliguli.account.bind.FeedbackPage;
import com.evbebex.guliguli.click.PositionClickListener;

import io.android.viewmodel.databinding.IncludeHeaderBinding;

/**
 * Binds a FeedbackPage: the feedback text and the contact two-way, the contact hint and the
 * submit click.
 */
public class ActivitySettingFeedbackBinding extends EditTextHeaderBaseBinding implements PositionClickListener.PositionClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Five slots: root 0, editText 1, contactInput 2 and submit text 3. The header include is
        // slot 4, placed inside the root layout.
        sIncludes = new ViewDataBinding.IncludedLayouts(5);
        sIncludes.setIncludes(0,
                new String[] {"include_header"},
                new int[] {4},
                new int[] {R.layout.include_header});
        sViewsWithIds = null;
    }

    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    private final EditText contactInput;
    @NonNull
    private final TextView submitButton;
    @Nullable
    private final View.OnClickListener submitButtonClickListener;
    /**
     * Copies the text of editText into viewModel.content.
     * Nothing is written while the view model or the field is null.
     */
    private InverseBindingListener editTextandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            String text = TextViewBindingAdapter.getTextString(editText);
            FeedbackPage viewModel = ActivitySettingFeedbackBinding.this.viewModel;
            if (viewModel != null) {
                ObservableField<String> field = viewModel.content;
                if (field != null) {
                    field.set(text);
                }
            }
        }
    };
    /**
     * Copies the text of contactInput into viewModel.contact.
     * Nothing is written while the view model or the field is null.
     */
    private InverseBindingListener contactInputandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            String text = TextViewBindingAdapter.getTextString(contactInput);
            FeedbackPage viewModel = ActivitySettingFeedbackBinding.this.viewModel;
            if (viewModel != null) {
                ObservableField<String> field = viewModel.contact;
                if (field != null) {
                    field.set(text);
                }
            }
        }
    };
    /**
     * Every bit is set at first. The constructor's invalidateAll replaces this with 0x20, which
     * passes every mask in executeBindings.
     */
    private long mDirtyFlags = -1L;

    public ActivitySettingFeedbackBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private ActivitySettingFeedbackBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Five local fields: header 0, content 1, contact 2, contactHint 3 and the view model 4.
        // editText (slot 1) and the header (slot 4) go to the superclass, which keeps them.
        super(bindingComponent, root, 5
                , (EditText) bindings[1]
                , (IncludeHeaderBinding) bindings[4]);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        // editText is the superclass field, so the super call above must already have stored it
        // before its tag is cleared here.
        this.editText.setTag(null);
        this.contactInput = (EditText) bindings[2];
        this.contactInput.setTag(null);
        this.submitButton = (TextView) bindings[3];
        this.submitButton.setTag(null);
        setRootTag(root);
        // Position 1 is the only case onPositionClick handles.
        submitButtonClickListener = new PositionClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x20 is the full-bind bit. Assigning it drops any other bits, which it covers
            // anyway.
            mDirtyFlags = 0x20L;
        }
        headerBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (headerBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 3 is accepted. Other ids return false.
        if (3 == variableId) {
            setViewModel((FeedbackPage) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(@Nullable FeedbackPage viewModel) {
        // The model is observed as local field 4, while the property notice uses variable id 3.
        // These belong to separate numbering schemes.
        updateRegistration(4, viewModel);
        this.viewModel = viewModel;
        synchronized(this) {
            // 0x10 is in all three read masks, so content, contact and hint are all reread from
            // the new model.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        headerBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // A true return leads the base class to request a rebind. Unknown ids return false.
        switch (localFieldId) {
            case 0 :
                return onChangeHeaderBinding((IncludeHeaderBinding) object, fieldId);
            case 1 :
                return onChangeContent((ObservableField<String>) object, fieldId);
            case 2 :
                return onChangeContact((ObservableField<String>) object, fieldId);
            case 3 :
                return onChangeContactHint((ObservableField<String>) object, fieldId);
            case 4 :
                return onChangeViewModel((FeedbackPage) object, fieldId);
        }
        return false;
    }
    private boolean onChangeHeaderBinding(IncludeHeaderBinding HeaderBinding, int fieldId) {
        // Only a change notice with field id 0 sets the bit. Any other id returns false and causes
        // no rebind.
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeContent(ObservableField<String> Content, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeContact(ObservableField<String> Contact, int fieldId) {
        // Also reached after contactInputandroidTextAttrChanged writes typed text into contact.
        // The rebind's setText then sees equal text and leaves the input unchanged.
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeContactHint(ObservableField<String> ContactHint, int fieldId) {
        // A hint change sets 0x8, which only the 0x38 mask holds, so only setHint runs on the next
        // pass.
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModel(FeedbackPage ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Reading and zeroing the flags in one locked step means a change during the pass sets
            // fresh bits for the next pass.
            mDirtyFlags = 0;
        }
        FeedbackPage viewModel = this.viewModel;
        ObservableField<String> viewModelContent = null;
        String viewModelContentGet = null;
        ObservableField<String> viewModelContact = null;
        String viewModelContactGet = null;
        ObservableField<String> viewModelContactHint = null;
        String viewModelContactHintGet = null;
        // 0x3e covers bits 0x2 through 0x20. A header-only change (0x1) reads nothing here.
        if ((dirtyFlags & 0x3eL) != 0) {
            // 0x32 = 0x20|0x10|0x2. For example, flags 0x4 after typing a contact skip this block,
            // so the feedback text is not rewritten.
            if ((dirtyFlags & 0x32L) != 0) {
                if (viewModel != null) {
                    // read viewModel.content
                    viewModelContent = viewModel.content;
                }
                // Called even when the field is null, so the observer tracks the current model's
                // field. A null model or field leaves the text null.
                updateRegistration(1, viewModelContent);
                if (viewModelContent != null) {
                    // read viewModel.content.get()
                    viewModelContentGet = viewModelContent.get();
                }
            }
            // 0x34 = 0x20|0x10|0x4: a full bind, a new model or a set on contact.
            if ((dirtyFlags & 0x34L) != 0) {
                if (viewModel != null) {
                    // read viewModel.contact
                    viewModelContact = viewModel.contact;
                }
                updateRegistration(2, viewModelContact);
                if (viewModelContact != null) {
                    // read viewModel.contact.get()
                    viewModelContactGet = viewModelContact.get();
                }
            }
            // 0x38 = 0x20|0x10|0x8: a full bind, a new model or a hint change.
            if ((dirtyFlags & 0x38L) != 0) {
                if (viewModel != null) {
                    // read viewModel.contactHint
                    viewModelContactHint = viewModel.contactHint;
                }
                updateRegistration(3, viewModelContactHint);
                if (viewModelContactHint != null) {
                    // read viewModel.contactHint.get()
                    viewModelContactHintGet = viewModelContactHint.get();
                }
            }
        }
        // Both text watchers and the click listener are attached only on a full bind, since none
        // of them depend on the model.
        if ((dirtyFlags & 0x20L) != 0) {
            TextViewBindingAdapter.setTextWatcher(this.editText, (TextViewBindingAdapter.BeforeTextChanged) null, (TextViewBindingAdapter.OnTextChanged) null, (TextViewBindingAdapter.AfterTextChanged) null, editTextandroidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.contactInput, (TextViewBindingAdapter.BeforeTextChanged) null, (TextViewBindingAdapter.OnTextChanged) null, (TextViewBindingAdapter.AfterTextChanged) null, contactInputandroidTextAttrChanged);
            this.submitButton.setOnClickListener(submitButtonClickListener);
        }
        if ((dirtyFlags & 0x32L) != 0) {
            TextViewBindingAdapter.setText(this.editText, viewModelContentGet);
        }
        if ((dirtyFlags & 0x34L) != 0) {
            TextViewBindingAdapter.setText(this.contactInput, viewModelContactGet);
        }
        if ((dirtyFlags & 0x38L) != 0) {
            // A null hint leaves the contact input with no hint shown.
            this.contactInput.setHint(viewModelContactHintGet);
        }
        // The header include binds last, after this binding's own views.
        executeBindingsOn(headerBinding);
    }

    @Override
    public final void onPositionClick(int position, View view) {
        FeedbackPage viewModel = this.viewModel;
        // A click with no model does nothing, and only position 1 leads to submit.
        if (viewModel == null) {
            return;
        }
        switch (position) {
            case 1:
                viewModel.submit();
                break;
        }
    }
    /* flag mapping
        flag 0 (0x1L): headerBinding
        flag 1 (0x2L): viewModel.content
        flag 2 (0x4L): viewModel.contact
        flag 3 (0x8L): viewModel.contactHint
        flag 4 (0x10L): viewModel
        flag 5 (0x20L): null
    flag mapping end*/
}
