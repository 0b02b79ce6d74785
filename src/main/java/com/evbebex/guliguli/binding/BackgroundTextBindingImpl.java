/*
 * Keeps a register-success layout in step with a RegisterSuccessViewModel: the title text is
 * rebuilt from the view model's maskedEmail, and clicks on two texts are passed back to the view
 * model. Changes come in through onFieldChange or setViewModel, which OR bits into mDirtyFlags and
 * request a rebind. executeBindings later takes and clears those bits and updates only the views
 * they cover. The click listeners are installed only on a full refresh, so the constructor must
 * end with invalidateAll. Clicks go through PositionClickListener into onPositionClick, which
 * dispatches on the position each listener was created with.
 */
package com.evbebex.guliguli.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.evbebex.guliguli.R;
import com.evbebex.guliguli.click.PositionClickListener;
import com.evbebex.guliguli.ui.account.RegisterSuccessViewModel;

/**
 * Binds a RegisterSuccessViewModel. titleText shows str_email_tip formatted with viewModel.maskedEmail,
 * and two texts forward clicks. Dirty bits: 0x1 tip, 0x2 view model, 0x4 full refresh, and 0x7
 * covers all of them.
 */
public class BackgroundTextBindingImpl extends BackgroundTextBinding implements PositionClickListener.PositionClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // iv_background has no binding expression, but it is captured by id into slot 4, which the
        // constructor casts to the background ImageView.
        sViewsWithIds.put(R.id.iv_background, 4);
    }
    // views
    @NonNull
    private final ConstraintLayout mboundView0;
    @NonNull
    private final TextView accountText;
    // listeners
    @Nullable
    private final View.OnClickListener mCallback6;
    @Nullable
    private final View.OnClickListener mCallback5;
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    
    /**
     * mDirtyFlags starts with every bit set; the constructor's closing invalidateAll replaces that
     * with 0x4, so the first rebind is a full refresh.
     */
    public BackgroundTextBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots, as the private constructor casts them: 0 root layout, 1 title, 2
        // description, 3 account text, 4 background image.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private BackgroundTextBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two observed fields: 0 viewModel.maskedEmail and 1 the view model.
        super(bindingComponent, root, 2
            , (ImageView) bindings[4]
            , (TextView) bindings[2]
            , (TextView) bindings[1]
            );
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.accountText = (TextView) bindings[3];
        this.accountText.setTag(null);
        this.descriptionText.setTag(null);
        this.titleText.setTag(null);
        setRootTag(root);
        // listeners
        mCallback6 = new PositionClickListener(this, 2);
        // Changing a position number here also needs the matching case in onPositionClick changed,
        // or the click matches no case and does nothing.
        mCallback5 = new PositionClickListener(this, 1);
        invalidateAll();
    }
    
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs, so pending bits are dropped; 0x4 alone still
                // passes both the 0x7 and 0x4 checks in executeBindings.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }
    
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // A nonzero value means some change has not yet been consumed by executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // variable id 3 is the view model
        if (3 == variableId) {
            setViewModel((RegisterSuccessViewModel) variable);
        }
        else {
            // Any other id is not taken, and false tells the caller this layout has no such
            // variable.
            variableSet = false;
        }
        return variableSet;
    }
    
    public void setViewModel(@Nullable RegisterSuccessViewModel ViewModel) {
        // Slot 1 now watches the new view model, so its later change notifications reach
        // onViewModelChanged.
        updateRegistration(1, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x2 makes the next executeBindings re-read maskedEmail from the new view model and
            // reformat the title.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }
    
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returning true asks the library to schedule a rebind; an unknown slot returns false and
        // changes nothing.
        switch (localFieldId) {
            case 0 :
                return onTipChanged((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onViewModelChanged((RegisterSuccessViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onTipChanged(android.databinding.ObservableField<java.lang.String> Tip, int fieldId) {
        // Only fieldId 0 counts. A notification for any other property id is ignored, so it sets
        // no bit and triggers no rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onViewModelChanged(RegisterSuccessViewModel ViewModel, int fieldId) {
        // Same rule as onTipChanged, with bit 0x2, so a whole-object change of the view model also
        // re-reads maskedEmail.
        if (fieldId == 0) {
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
        synchronized(this) {
            // The flags are taken and cleared under the lock, so a change that lands while
            // bindings run sets fresh bits for a later pass and is not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String tip = null;
        ObservableField<String> viewModelTip = null;
        com.evbebex.guliguli.ui.account.RegisterSuccessViewModel viewModel = mViewModel;
        java.lang.String emailTip = null;

        // Any of the three bits rebuilds the title, because the tip and the view model both feed
        // it and a full refresh must fill it.
        if ((dirtyFlags & 0x7L) != 0) {


                if (viewModel != null) {
                    // read viewModel.maskedEmail
                    viewModelTip = viewModel.maskedEmail;
                }
                // Registering again on each pass keeps slot 0 watching whichever maskedEmail the
                // current view model holds.
                updateRegistration(0, viewModelTip);


                // tip stays null when there is no view model or no maskedEmail field, and it is
                // still passed to the format string.
                if (viewModelTip != null) {
                    // read viewModel.maskedEmail.get()
                    tip = viewModelTip.get();
                }



                // read titleText.getResources().getString(R.string.str_email_tip, viewModel.maskedEmail.get())
                emailTip = this.titleText.getResources().getString(R.string.str_email_tip, tip);
        }
        // Listeners go on only on a full refresh. A tip or view model change alone (0x1 or 0x2)
        // skips this block.
        if ((dirtyFlags & 0x4L) != 0) {
            this.accountText.setOnClickListener(mCallback6);
            this.descriptionText.setOnClickListener(mCallback5);
        }
        if ((dirtyFlags & 0x7L) != 0) {
            // Example: dirty 0x1 after maskedEmail changes passes 0x7 but not 0x4, so only the
            // title is rewritten.
            TextViewBindingAdapter.setText(this.titleText, emailTip);
        }
    }
    // Callback Impls
    @Override
    public final void onPositionClick(int position, android.view.View view) {
        // With no view model the click does nothing. 1 (descriptionText) calls resendEmail and 2
        // (accountText) calls goToLogin.
        switch(position) {
            // Positions that have no case are ignored.
            case 1: 
                // ViewModel != null
                com.evbebex.guliguli.ui.account.RegisterSuccessViewModel viewModel0 = mViewModel;


                boolean viewModelJavaLangObjectNull = false;



                // The local copy is both tested and called, so the call goes to the same object
                // that passed the null test even if setViewModel runs in between.
                viewModelJavaLangObjectNull = (viewModel0) != (null);
                if (viewModelJavaLangObjectNull) {



                    viewModel0.resendEmail();
                }
                break;
            // Same local-copy null check as case 1.
            case 2: 
                com.evbebex.guliguli.ui.account.RegisterSuccessViewModel viewModel1 = mViewModel;
                boolean viewModelJavaLangObjectNull0 = false;
                // ViewModel != null
                viewModelJavaLangObjectNull0 = (viewModel1) != (null);
                if (viewModelJavaLangObjectNull0) {
                    viewModel1.goToLogin();
                }
                break;
        }
    }
}
