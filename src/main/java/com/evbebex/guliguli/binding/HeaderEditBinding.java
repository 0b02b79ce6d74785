/*
 * Binds a layout made of an email edit box, an action text and an included header to a
 * RegisterEmailViewModel. Setters and observer callbacks set bits in dirtyFlags under the object
 * lock, and requestRebind leads to executeBindings, which takes and clears those bits and
 * refreshes only the views they cover. Text typed into editText flows back into the view model's
 * email field through textInverseListener, while tapping actionText calls submitEmail. The
 * included header is invalidated, checked for pending work and rebound together with this binding.
 */
package com.evbebex.guliguli.binding;

import android.arch.lifecycle.LifecycleOwner;
import android.databinding.DataBindingComponent;
import android.databinding.InverseBindingListener;
import android.databinding.ObservableField;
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
import com.evbebex.guliguli.ui.account.RegisterEmailViewModel;

import io.android.viewmodel.databinding.IncludeHeaderBinding;

public class HeaderEditBinding extends HeaderEditBindingBase implements PositionClickListener.PositionClickCallback {

    @Nullable
    private static final IncludedLayouts includedLayouts = new IncludedLayouts(4);
    @Nullable
    private static final SparseIntArray idViews;

    static {
        // There are four bound slots: 0 is the root layout, 1 is editText, 2 is actionText and 3
        // is the included header; the include_header layout sits inside slot 0 and fills slot 3.
        includedLayouts.setIncludes(0, new String[]{"include_header",}, new int[]{3}, new int[]{R.layout.include_header});
        // A null map means no slot is filled by looking a view up by its id.
        idViews = null;
    }

    @Nullable
    private final View.OnClickListener clickListener;
    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    private final TextView actionText;

    public HeaderEditBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root view and returns the four-slot array that the private
        // constructor splits into fields.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, includedLayouts, idViews));
    }

    private HeaderEditBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Three local fields are observed: 0 is the header, 1 is the email ObservableField and 2
        // is the view model, matching the cases in onFieldChange.
        super(bindingComponent, root, 3, (EditText) bindings[1], (IncludeHeaderBinding) bindings[3]);
        this.editText.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.actionText = (TextView) bindings[2];
        this.actionText.setTag(null);

        setRootTag(root);
        // listeners
        clickListener = new PositionClickListener(this, 1);
        // Runs the first full bind, which also installs the text watcher and the click listener
        // that are guarded by bit 8.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 8 marks a full refresh and is the only bit that attaches the listeners; because
            // 8 is inside mask 0xe, it also reloads the email text.
            dirtyFlags = 8;
        }
        headerBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included header counts too, because executeBindings also rebinds it.
        if (headerBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only variable id 3 is accepted; any other id returns false so the caller knows it was
        // not handled.
        if (3 == variableId) {
            setViewModel((RegisterEmailViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(@Nullable RegisterEmailViewModel viewModel) {
        // Observes the new view model as local field 2, so its own change notifications set bit 4
        // through onViewModelChanged.
        updateRegistration(2, viewModel);
        this.viewModel = viewModel;
        synchronized (this) {
            // Bit 4 lies inside mask 0xe, so the next bind reads viewModel.email again and
            // resubscribes to it.
            dirtyFlags |= 4;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onHeaderChanged((IncludeHeaderBinding) object, fieldId);
            case 1:
                return onTextObservableChanged((ObservableField<String>) object, fieldId);
            case 2:
                return onViewModelChanged((RegisterEmailViewModel) object, fieldId);
        }
        return false;
    }

    private boolean onHeaderChanged(IncludeHeaderBinding headerBinding, int fieldId) {
        // Field id 0 means the whole observed object changed; any other property id is ignored and
        // returns false.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onTextObservableChanged(final ObservableField<String> email, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onViewModelChanged(final RegisterEmailViewModel viewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void onPositionClick(int position, View view) {
        RegisterEmailViewModel viewModel = this.viewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // A click that arrives before a view model is set is dropped.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {
            viewModel.submitEmail();
        }
    }

    /**
     * This is the view-to-model half of the two-way binding: each edit of editText writes the
     * current text into viewModel.email, and the write is skipped when the model or its field is
     * null.
     */
    private InverseBindingListener textInverseListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.email.get()
            String textString = TextViewBindingAdapter.getTextString(editText);
            RegisterEmailViewModel viewModel = HeaderEditBinding.this.viewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.email != null
            boolean viewModelEmailJavaLangObjectNull = false;

            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelEmailJavaLangObjectNull = (((viewModel).email) != null);
                if (viewModelEmailJavaLangObjectNull) {
                    (((viewModel).email)).set(textString);
                }
            }
        }
    };
    /**
     * Starts with every bit set; the constructor's call to invalidateAll replaces this with 8.
     */
    private long dirtyFlags = -1;

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies and clears the flags under the lock, so bits set while this bind runs schedule
        // another bind instead of being lost.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        java.lang.String emailGet = null;
        RegisterEmailViewModel viewModel = this.viewModel;
        java.lang.String viewModelEmailGet = null;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel.email != null
        boolean viewModelEmailJavaLangObjectNull = false;
        // viewModel.email

        ObservableField<String> viewModelEmail = null;

        // Mask 0xe covers bits 2, 4 and 8. After setViewModel the flags are 4, and 4 & 0xe is 4,
        // so the email is read again; only bit 1, the header change, skips this block.
        if ((dirtyFlags & 0xeL) != 0) {
            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {
                viewModelEmail = viewModel.email;
            }
            // Re-registers local field 1 on the current email field, so a replaced view model or
            // field is observed instead of the old one.
            updateRegistration(1, viewModelEmail);


            viewModelEmailJavaLangObjectNull = (viewModelEmail) != (null);
            if (viewModelEmailJavaLangObjectNull) {
                // read viewModel.email.get()
                viewModelEmailGet = viewModelEmail.get();
            }
        }
        if ((dirtyFlags & 0xeL) != 0) {
            // read viewModel.email.get()
            emailGet = viewModelEmailGet;
        }
        if ((dirtyFlags & 0xeL) != 0) {

            // When the view model or its email field is null, emailGet stays null and that null is
            // what gets written to editText.
            TextViewBindingAdapter.setText(this.editText, emailGet);
        }
        // Only a full invalidation (bit 8) attaches the watcher and the click listener, so they
        // are set once instead of on every text change.
        if ((dirtyFlags & 0x8L) != 0) {

            TextViewBindingAdapter.setTextWatcher(this.editText, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged) null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged) null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged) null, textInverseListener);
            this.actionText.setOnClickListener(this.clickListener);
        }
        // Rebinds the included header after this layout's own views.
        executeBindingsOn(headerBinding);
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passes the owner down so the included header follows the same lifecycle.
        this.headerBinding.setLifecycleOwner(lifecycleOwner);
    }

}
