/*
 * Two-way binds a PerfectInformationViewModel to four edit fields and routes clicks on three text
 * views to it. Each ObservableField taken from the view model is registered under a local field
 * id, and a change sets that id's dirty bit. executeBindings snapshots the bits, re-reads only the
 * fields whose masks match, and pushes their text into the views. Typed text flows back through
 * four InverseBindingListener objects. Bit 64 means a full pass and is the only bit that attaches
 * watchers and click listeners; the included header binding is invalidated and executed together
 * with this one.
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
import com.evbebex.guliguli.click.PositionClickListener;
import com.evbebex.guliguli.ui.account.PerfectInformationViewModel;

import io.android.viewmodel.databinding.IncludeHeaderBinding;

public class EditHeaderBindingImpl extends EditHeaderBinding implements PositionClickListener.PositionClickCallback {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    @Nullable
    private static final SparseIntArray viewsWithIds;
    /**
     * Copies firstEdit's text into viewModel.passwordAgain. executeBindings attaches it as the
     * inverse listener, and it does nothing while the view model or the field is null.
     */
    private InverseBindingListener firstListener = new InverseBindingListener() {
        public void onChange() {
            String firstGet = TextViewBindingAdapter.getTextString(EditHeaderBindingImpl.this.firstEdit);
            PerfectInformationViewModel viewModel = EditHeaderBindingImpl.this.viewModel;
            if (viewModel != null) {
                ObservableField<String> passwordAgainObj = viewModel.passwordAgain;
                if (passwordAgainObj != null) {
                    passwordAgainObj.set(firstGet);
                }
            }

        }
    };
    /**
     * Same pattern, from secondEdit into viewModel.password.
     */
    private InverseBindingListener secondListener = new InverseBindingListener() {
        public void onChange() {
            String secondGet = TextViewBindingAdapter.getTextString(EditHeaderBindingImpl.this.secondEdit);
            PerfectInformationViewModel viewModel = EditHeaderBindingImpl.this.viewModel;
            if (viewModel != null) {
                ObservableField<String> passwoldObj = viewModel.password;
                if (passwoldObj != null) {
                    passwoldObj.set(secondGet);
                }
            }

        }
    };
    /**
     * Same pattern, from thirdEdit into viewModel.email.
     */
    private InverseBindingListener thirdListener = new InverseBindingListener() {
        public void onChange() {
            String thirdGet = TextViewBindingAdapter.getTextString(EditHeaderBindingImpl.this.thirdEdit);
            PerfectInformationViewModel viewModel = EditHeaderBindingImpl.this.viewModel;
            if (viewModel != null) {
                ObservableField<String> emailObj = viewModel.email;
                if (emailObj != null) {
                    emailObj.set(thirdGet);
                }
            }

        }
    };
    /**
     * Reads extraEdit, which only this subclass holds, and writes viewModel.code.
     */
    private InverseBindingListener fourthListener = new InverseBindingListener() {
        public void onChange() {
            String forthGet = TextViewBindingAdapter.getTextString(EditHeaderBindingImpl.this.extraEdit);
            PerfectInformationViewModel viewModel = EditHeaderBindingImpl.this.viewModel;
            if (viewModel != null) {
                ObservableField<String> codeObj = viewModel.code;
                if (codeObj != null) {
                    codeObj.set(forthGet);
                }
            }

        }
    };
    /**
     * The bits are 2 email (field 1), 4 code (field 2), 8 view model (field 3), 16 password (field
     * 4), 32 passwordAgain (field 5) and 64 full pass, and onIncludeChanged sets 1. Outside the
     * constructor, every access happens inside synchronized(this).
     */
    private long dirtyFlags;
    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    private final EditText extraEdit;
    @NonNull
    private final TextView firstLabel;
    @NonNull
    private final TextView secondLabel;
    /**
     * The three click listeners carry positions 1 to 3, and onPositionClick maps each position to
     * a view model call.
     */
    @Nullable
    private final View.OnClickListener clickListener1;
    @Nullable
    private final View.OnClickListener clickListener2;
    @Nullable
    private final View.OnClickListener clickListener3;

    public EditHeaderBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Maps nine slots: 0 is the root LinearLayout, 1 to 7 are the tagged views, and 8 is the
        // include_header binding set up in the static block.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, includedLayouts, viewsWithIds));
    }

    private EditHeaderBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order differs from field order: firstEdit is slot 5, secondEdit 4, thirdEdit 1,
        // submitText 3 and the header binding 8. Six local fields cover registration ids 0 to 5,
        // the ids onFieldChange switches on.
        super(bindingComponent, root, 6, (EditText)bindings[5], (EditText)bindings[4], (EditText)bindings[1], (IncludeHeaderBinding)bindings[8], (TextView)bindings[3]);
        // The all-ones value is replaced by 64 when invalidateAll runs at the end of the
        // constructor.
        this.dirtyFlags = -1L;
        // Each view's tag is reset to null once mapBindings has located it.
        this.firstEdit.setTag(null);
        this.secondEdit.setTag(null);
        this.thirdEdit.setTag(null);
        this.rootLayout = (LinearLayout)bindings[0];
        this.rootLayout.setTag(null);
        this.extraEdit = (EditText)bindings[2];
        this.extraEdit.setTag(null);
        this.firstLabel = (TextView)bindings[6];
        this.firstLabel.setTag(null);
        this.secondLabel = (TextView)bindings[7];
        this.secondLabel.setTag(null);
        this.submitText.setTag(null);
        this.setRootTag(root);
        // The listeners are built before invalidateAll because the full pass it requests is where
        // they get attached.
        this.clickListener1 = new PositionClickListener(this, 1);
        this.clickListener2 = new PositionClickListener(this, 2);
        this.clickListener3 = new PositionClickListener(this, 3);
        this.invalidateAll();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passes the same owner to the included header binding, so both bindings follow one
        // lifecycle.
        this.includeHeader.setLifecycleOwner(lifecycleOwner);
    }

    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Id 3 is the viewModel variable, the same id setViewModel passes to
        // notifyPropertyChanged. Any other id returns false.
        if (3 == variableId) {
            this.setViewModel((PerfectInformationViewModel)variable);
        } else {
            variableSet = false;
        }

        return variableSet;
    }

    public void setViewModel(@Nullable PerfectInformationViewModel ViewModel) {
        // Registration id 3 sends later whole-object changes to onViewModelChanged. Passing null
        // drops the earlier registration.
        this.updateRegistration(3, ViewModel);
        this.viewModel = ViewModel;
        synchronized(this) {
            // Bit 8 is in every field mask (74, 76, 88 and 104), so a new view model makes
            // executeBindings re-read and re-register all four fields.
            this.dirtyFlags |= 8L;
        }

        this.notifyPropertyChanged(3);
        super.requestRebind();
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only fieldId 0, the all-properties id, sets a bit. Any other id returns false, so no
        // rebind is requested.
        switch(localFieldId) {
            case 0:
                return this.onIncludeChanged((IncludeHeaderBinding)object, fieldId);
            case 1:
                // Ids 1, 2, 4 and 5 hold the email, code, password and passwordAgain fields that
                // executeBindings registers.
                return this.onFirstChanged((ObservableField)object, fieldId);
            case 2:
                return this.onSecondChanged((ObservableField)object, fieldId);
            case 3:
                return this.onViewModelChanged((PerfectInformationViewModel)object, fieldId);
            case 4:
                return this.onThirdChanged((ObservableField)object, fieldId);
            case 5:
                return this.onFourthChanged((ObservableField)object, fieldId);
            default:
                return false;
        }
    }

    private boolean onIncludeChanged(IncludeHeaderBinding IncludeHeader, int fieldId) {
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
     * Bit 2 matches only mask 74, so only thirdEdit is refreshed from email.
     */
    private boolean onFirstChanged(ObservableField<String> ObservableField, int fieldId) {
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
     * Bit 4 matches only mask 76, refreshing extraEdit from code.
     */
    private boolean onSecondChanged(ObservableField<String> ObservableField, int fieldId) {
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
     * A whole-object change on the view model sets bit 8, which re-reads all four fields.
     */
    private boolean onViewModelChanged(PerfectInformationViewModel ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                this.dirtyFlags |= 8L;
                return true;
            }
        } else {
            return false;
        }
    }

    /**
     * Bit 16 matches only mask 88, writing password into secondEdit.
     */
    private boolean onThirdChanged(ObservableField<String> ObservableField, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                this.dirtyFlags |= 16L;
                return true;
            }
        } else {
            return false;
        }
    }

    /**
     * Bit 32 matches only mask 104, writing passwordAgain into firstEdit.
     */
    private boolean onFourthChanged(ObservableField<String> ObservableField, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                this.dirtyFlags |= 32L;
                return true;
            }
        } else {
            return false;
        }
    }

    protected void executeBindings() {
        long dirtyFlags;
        // The bits are taken and cleared under the lock, so a change that arrives during the pass
        // sets fresh bits for the next pass rather than being lost.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        PerfectInformationViewModel viewModel = this.viewModel;
        String emailGet = null;
        String codeGet = null;
        String passwordGet = null;
        ObservableField<String> passwordAgain = null;
        String passwordAgainGet = null;
        ObservableField<String> code = null;
        ObservableField<String> password = null;
        ObservableField<String> email = null;
        // 126 is the OR of bits 2 through 64. For example, typing in thirdEdit updates email and
        // bit 2 arrives: 2 & 74 is nonzero and the other masks give 0, so only email is re-read.
        if ((dirtyFlags & 126L) != 0L) {
            if ((dirtyFlags & 74L) != 0L) {
                // Registering on each pass moves observation to the current view model's field. A
                // null view model registers null, and the view text becomes null.
                email = viewModel != null ? viewModel.email : null;
                this.updateRegistration(1, email);
                if (email != null) {
                    emailGet = email.get();
                }
            }

            if ((dirtyFlags & 76L) != 0L) {
                code = viewModel != null ? viewModel.code : null;
                this.updateRegistration(2, code);
                if (code != null) {
                    codeGet = code.get();
                }
            }

            if ((dirtyFlags & 88L) != 0L) {
                password = viewModel != null ? viewModel.password : null;
                this.updateRegistration(4, password);
                if (password != null) {
                    passwordGet = password.get();
                }
            }

            if ((dirtyFlags & 104L) != 0L) {
                passwordAgain = viewModel != null ? viewModel.passwordAgain : null;
                this.updateRegistration(5, passwordAgain);
                if (passwordAgain != null) {
                    passwordAgainGet = passwordAgain.get();
                }
            }
        }

        // TextViewBindingAdapter.setText leaves the view alone when the text is unchanged. This
        // stops a value the inverse listener just wrote from being pushed back into the same
        // field.
        if ((dirtyFlags & 104L) != 0L) {
            TextViewBindingAdapter.setText(this.firstEdit, passwordAgainGet);
        }

        // Bit 64 is set by invalidateAll, so watchers and click listeners are attached on a full
        // pass, not on every field change. The before, on and after callbacks are null, and only
        // the inverse listener is given.
        if ((dirtyFlags & 64L) != 0L) {
            EditText editText = this.firstEdit;
            TextViewBindingAdapter.BeforeTextChanged beforeTextChanged = null;
            TextViewBindingAdapter.OnTextChanged onTextChanged = null;
            TextViewBindingAdapter.AfterTextChanged afterTextChanged = null;
            TextViewBindingAdapter.setTextWatcher(editText, beforeTextChanged, onTextChanged, afterTextChanged, this.firstListener);
            TextViewBindingAdapter.setTextWatcher(this.secondEdit, beforeTextChanged, onTextChanged, afterTextChanged, this.secondListener);
            TextViewBindingAdapter.setTextWatcher(this.thirdEdit, beforeTextChanged, onTextChanged, afterTextChanged, this.thirdListener);
            TextViewBindingAdapter.setTextWatcher(this.extraEdit, beforeTextChanged, onTextChanged, afterTextChanged, this.fourthListener);
            // firstLabel sends position 2 (save), secondLabel sends 3 (openBindAccount) and
            // submitText sends 1 (checkEmail).
            this.firstLabel.setOnClickListener(this.clickListener2);
            this.secondLabel.setOnClickListener(this.clickListener3);
            this.submitText.setOnClickListener(this.clickListener1);
        }

        if ((dirtyFlags & 88L) != 0L) {
            TextViewBindingAdapter.setText(this.secondEdit, passwordGet);
        }

        if ((dirtyFlags & 74L) != 0L) {
            TextViewBindingAdapter.setText(this.thirdEdit, emailGet);
        }

        if ((dirtyFlags & 76L) != 0L) {
            TextViewBindingAdapter.setText(this.extraEdit, codeGet);
        }

        // Runs the included header's pending bindings in the same pass, whichever bits were set
        // here.
        executeBindingsOn(this.includeHeader);
    }

    public void invalidateAll() {
        synchronized(this) {
            // Assigns rather than ORs, because every mask contains 64.
            this.dirtyFlags = 64L;
        }

        // The include is invalidated too, so a full pass redoes both bindings.
        this.includeHeader.invalidateAll();
        this.requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized(this) {
            if (this.dirtyFlags != 0L) {
                return true;
            }
        }

        // Pending work in the header alone also counts, since executeBindings runs it.
        return this.includeHeader.hasPendingBindings();
    }

    @Override
    public final void onPositionClick(int position, View v) {
        PerfectInformationViewModel viewModel;
        // Positions come from the PositionClickListener objects built in the constructor. While no
        // view model is set, a click does nothing.
        switch(position) {
            case 1:
                viewModel = this.viewModel;
                if (viewModel != null) {
                    viewModel.checkEmail();
                }
                break;
            case 2:
                viewModel = this.viewModel;
                if (viewModel != null) {
                    viewModel.save();
                }
                break;
            case 3:
                viewModel = this.viewModel;
                if (viewModel != null) {
                    viewModel.openBindAccount();
                }
        }

    }

    static {
        // Uses nine slots to match mapBindings; the header layout is included in the root view at
        // index 0, and its binding goes into slot 8.
        includedLayouts = new ViewDataBinding.IncludedLayouts(9);
        includedLayouts.setIncludes(0, new String[]{"include_header"}, new int[]{8}, new int[]{R.layout.include_header});
        // No views are looked up by id; they are found by tag, as the root, or as the include.
        viewsWithIds = null;
    }
}
