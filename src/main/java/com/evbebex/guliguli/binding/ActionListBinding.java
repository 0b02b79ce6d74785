/*
 * Binds a settings layout to a SettingPage and its included header. The page's phone text goes
 * into titleText, its enabled flag sets the visibility of valueText, and taps on seven views
 * become calls on the page. Observable changes reach onFieldChange, which only sets bits in
 * mDirtyFlags. The next executeBindings takes and clears those bits and writes just the views
 * whose bits are set. Each tappable view holds a PositionClickListener with a number from 1 to 7,
 * and onPositionClick turns that number into one SettingPage method. The header binding is
 * invalidated, rebound and given the lifecycle owner together with this binding.
 */
package com.evbebex.guliguli.binding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.evbebex.guliguli.R;

import io.android.library.ui.bindingadapter.base.BindingViewAdapter;
import io.android.viewmodel.databinding.IncludeHeaderBinding;

/**
 * Implements the callback so that the seven PositionClickListener objects built in the constructor
 * all report back to this binding's onPositionClick.
 */
public class ActionListBinding extends IncludeHeaderBaseBinding implements com.evbebex.guliguli.click.PositionClickListener.PositionClickCallback {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;

    static {
        sIncludes = new android.databinding.ViewDataBinding.IncludedLayouts(10);
        // Index 0 is the view holding the include, and 9 is the slot its binding gets among the 10
        // mapped objects. This must agree with the count 10 passed to mapBindings and with the
        // cast of bindings[9] in the private constructor.
        sIncludes.setIncludes(0,
                new String[]{"include_header"},
                new int[]{9},
                new int[]{R.layout.include_header});
    }

    /**
     * Null, so mapBindings gets no extra table from view id to index.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = null;
    }

    /**
     * bindings[0], the view at index 0 that holds the included header; it gets no listener and no
     * bound value.
     */
    @NonNull
    private final android.widget.LinearLayout rowOne;
    /**
     * Carries listener 1, which calls openEditPassword; rowThree to rowSix carry listeners 2 to 5
     * in the same order.
     */
    @NonNull
    private final android.widget.LinearLayout rowTwo;
    @NonNull
    private final android.widget.LinearLayout rowThree;
    @NonNull
    private final android.widget.LinearLayout rowFour;
    @NonNull
    private final android.widget.LinearLayout rowFive;
    @NonNull
    private final android.widget.LinearLayout rowSix;
    /**
     * Receives the text of viewModel.phone in executeBindings; with no page or no field the text
     * is null.
     */
    @NonNull
    private final android.widget.TextView titleText;
    /**
     * Carries listener 6, which calls confirmLogout; it gets no bound text.
     */
    @NonNull
    private final android.widget.TextView detailText;
    /**
     * Gets its visibility from viewModel.enabled and carries listener 7, which calls openApkInfo.
     */
    @NonNull
    private final android.widget.TextView valueText;
    /**
     * The seven listeners hold positions 1 to 7 in the order of their names (first is 1, seventh
     * is 7). They are built once and attached only on a full refresh.
     */
    @Nullable
    private final android.view.View.OnClickListener firstClickListener;
    @Nullable
    private final android.view.View.OnClickListener secondClickListener;
    @Nullable
    private final android.view.View.OnClickListener thirdClickListener;
    @Nullable
    private final android.view.View.OnClickListener fourthClickListener;
    @Nullable
    private final android.view.View.OnClickListener fifthClickListener;
    @Nullable
    private final android.view.View.OnClickListener sixthClickListener;
    @Nullable
    private final android.view.View.OnClickListener seventhClickListener;

    /**
     * mapBindings walks the inflated tree and fills a 10-slot array: nine views at 0 to 8 plus the
     * header binding at 9. The private constructor unpacks that array by index.
     */
    public ActionListBinding(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    /**
     * The casts must match the indexes mapBindings used. The listeners must exist before
     * invalidateAll, because the rebind it requests is the pass that attaches them.
     */
    private ActionListBinding(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 4 observable slots: 0 is the header, 1 is enabled, 2 is phone, 3 is the page. A
        // new registration needs this raised.
        super(bindingComponent, root, 4
                , (IncludeHeaderBinding) bindings[9]
        );
        this.rowOne = (android.widget.LinearLayout) bindings[0];
        // Clears the tag of each view once it has been mapped; the same is done for every view
        // below.
        this.rowOne.setTag(null);
        this.rowTwo = (android.widget.LinearLayout) bindings[1];
        this.rowTwo.setTag(null);
        this.rowThree = (android.widget.LinearLayout) bindings[2];
        this.rowThree.setTag(null);
        this.rowFour = (android.widget.LinearLayout) bindings[3];
        this.rowFour.setTag(null);
        this.rowFive = (android.widget.LinearLayout) bindings[4];
        this.rowFive.setTag(null);
        this.rowSix = (android.widget.LinearLayout) bindings[5];
        this.rowSix.setTag(null);
        this.titleText = (android.widget.TextView) bindings[6];
        this.titleText.setTag(null);
        this.detailText = (android.widget.TextView) bindings[7];
        this.detailText.setTag(null);
        this.valueText = (android.widget.TextView) bindings[8];
        this.valueText.setTag(null);
        setRootTag(root);
        // listeners
        this.firstClickListener = new com.evbebex.guliguli.click.PositionClickListener(this, 1);
        this.secondClickListener = new com.evbebex.guliguli.click.PositionClickListener(this, 2);
        this.fifthClickListener = new com.evbebex.guliguli.click.PositionClickListener(this, 5);
        this.sixthClickListener = new com.evbebex.guliguli.click.PositionClickListener(this, 6);
        this.thirdClickListener = new com.evbebex.guliguli.click.PositionClickListener(this, 3);
        this.seventhClickListener = new com.evbebex.guliguli.click.PositionClickListener(this, 7);
        this.fourthClickListener = new com.evbebex.guliguli.click.PositionClickListener(this, 4);
        // Sets the full-refresh bit so the first executeBindings reads both page fields and
        // attaches every listener.
        invalidateAll();
    }

    /**
     * Overwrites the flags with 0x10 rather than ORing it in. 0x10 is part of every mask
     * executeBindings tests (0x1e, 0x1a, 0x1c and 0x10), so this bit alone forces every read and
     * write. The header is invalidated too, because its state is kept in its own binding.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x10L;
        }
        headerBinding.invalidateAll();
        requestRebind();
    }

    /**
     * Returns false only when no bit is set here and the header also has nothing pending.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (headerBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Only variable id 3 is accepted, and its value is cast to SettingPage, so a value of another
     * type fails the cast. Any other id leaves the binding untouched and returns false.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (3 == variableId) {
            setViewModel((com.evbebex.guliguli.account.bind.SettingPage) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Slot 3 is pointed at the new page, so a later change of the page object reaches
     * onChangeViewModel. Bit 0x8 lies in both 0x1a and 0x1c, so the next pass re-reads enabled and
     * phone. With null, valueText is passed false and titleText gets null text.
     */
    public void setViewModel(@Nullable com.evbebex.guliguli.account.bind.SettingPage ViewModel) {
        updateRegistration(3, ViewModel);
        this.viewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x8L;
        }
        // Reports the change under id 3, the same id setVariable accepts.
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    /**
     * Forwards the owner to the header binding as well.
     */
    @Override
    public void setLifecycleOwner(@Nullable android.arch.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        headerBinding.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Dispatches on the slot number that was given to updateRegistration. True means a rebind is
     * wanted, so an unknown slot or an ignored field id returns false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeHeaderBinding((IncludeHeaderBinding) object, fieldId);
            case 1:
                return onChangeVisibleFlag((android.databinding.ObservableBoolean) object, fieldId);
            case 2:
                return onChangeTitleField((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 3:
                return onChangeViewModel((com.evbebex.guliguli.account.bind.SettingPage) object, fieldId);
        }
        return false;
    }

    /**
     * Only fieldId 0 counts. It sets 0x2, which selects the enabled read and the valueText
     * visibility write through mask 0x1a.
     */
    private boolean onChangeVisibleFlag(android.databinding.ObservableBoolean VisibleFlag, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    /**
     * Sets 0x4, which through mask 0x1c re-reads phone and rewrites the text of titleText.
     */
    private boolean onChangeTitleField(android.databinding.ObservableField<java.lang.String> TitleField, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    /**
     * Sets 0x8, which is in both field masks, so enabled and phone are re-read and re-registered.
     */
    private boolean onChangeViewModel(com.evbebex.guliguli.account.bind.SettingPage ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    /**
     * Sets 0x1, which is outside 0x1e, so no view of this layout is touched; the pass only ends in
     * executeBindingsOn(headerBinding).
     */
    private boolean onChangeHeaderBinding(IncludeHeaderBinding HeaderBinding, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * Example: after only phone changes, the flags are 0x4. The test 0x4 & 0x1e passes, but 0x4 &
     * 0x1a is 0, so enabled is neither read nor written. 0x4 & 0x1c passes, so phone is read and
     * titleText is set. 0x10 is clear, so the listeners are not attached again.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reading and zeroing the flags in one locked step keeps any change that lands while views
        // are being written. Such a change sets a fresh bit and is handled by the next pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean viewModelVisibleFlag = false;
        com.evbebex.guliguli.account.bind.SettingPage viewModel = this.viewModel;
        java.lang.String viewModelTitleFieldGet = null;
        android.databinding.ObservableBoolean viewModelVisibleFlagGet = null;
        android.databinding.ObservableField<java.lang.String> viewModelTitleField = null;

        // 0x1e covers every bit except the header's 0x1, so a change to the header alone reads no
        // page field.
        if ((dirtyFlags & 0x1eL) != 0) {


            // 0x1a = 0x10 | 0x8 | 0x2 enabled. A null page or flag leaves valueText hidden via
            // false.
            if ((dirtyFlags & 0x1aL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.enabled
                        viewModelVisibleFlagGet = viewModel.enabled;
                    }
                    // Points slot 1 at the enabled field of the current page, or at null when
                    // there is no page, so later toggles of that field come back as case 1 of
                    // onFieldChange.
                    updateRegistration(1, viewModelVisibleFlagGet);


                    if (viewModelVisibleFlagGet != null) {
                        // read viewModel.enabled.get()
                        viewModelVisibleFlag = viewModelVisibleFlagGet.get();
                    }
            }
            // 0x1c = 0x10 | 0x8 | 0x4 phone. A null page or field sets null text.
            if ((dirtyFlags & 0x1cL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.phone
                        viewModelTitleField = viewModel.phone;
                    }
                    // Points slot 2 at the page's phone field in the same way, so its changes come
                    // back as case 2.
                    updateRegistration(2, viewModelTitleField);


                    if (viewModelTitleField != null) {
                        // read viewModel.phone.get()
                        viewModelTitleFieldGet = viewModelTitleField.get();
                    }
            }
        }
        // Listeners are attached only on a full refresh; other passes leave them as they are.
        if ((dirtyFlags & 0x10L) != 0) {

            // Pairing of view, position and page call: detailText 6 confirmLogout, rowFive 4
            // openFeedback, rowFour 3 openAbout, rowSix 5 confirmDial, rowThree 2 openBindAccount,
            // rowTwo 1 openEditPassword, valueText 7 openApkInfo.
            this.detailText.setOnClickListener(this.sixthClickListener);
            this.rowFive.setOnClickListener(this.fourthClickListener);
            this.rowFour.setOnClickListener(this.thirdClickListener);
            this.rowSix.setOnClickListener(this.fifthClickListener);
            this.rowThree.setOnClickListener(this.secondClickListener);
            this.rowTwo.setOnClickListener(this.firstClickListener);
            this.valueText.setOnClickListener(this.seventhClickListener);
        }
        if ((dirtyFlags & 0x1cL) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, viewModelTitleFieldGet);
        }
        if ((dirtyFlags & 0x1aL) != 0) {

            BindingViewAdapter.onBindVisible(this.valueText, viewModelVisibleFlag);
        }
        // The header's pending bindings run after this layout's views on every pass, even when
        // none of this binding's own bits were set.
        executeBindingsOn(headerBinding);
    }
    // Listener Stub Implementations

    @Override
    public final void onPositionClick(int flag, android.view.View viewClick) {
        // localize variables for thread safety
        boolean viewModelNotNull = false;
        com.evbebex.guliguli.account.bind.SettingPage viewModel = this.viewModel;

        // The number comes from the listener that was tapped. With no page set the tap does
        // nothing, and a number outside 1 to 7 matches no case.
        switch(flag) {
            case 1: {

                viewModelNotNull = (viewModel) != (null);
                if (viewModelNotNull) {


                    viewModel.openEditPassword();
                }
                break;
            }
            case 2: {

                viewModelNotNull = (viewModel) != (null);
                if (viewModelNotNull) {


                    viewModel.openBindAccount();
                }
                break;
            }
            case 3: {

                viewModelNotNull = (viewModel) != (null);
                if (viewModelNotNull) {


                    viewModel.openAbout();
                }
                break;
            }
            case 4: {

                viewModelNotNull = (viewModel) != (null);
                if (viewModelNotNull) {


                    viewModel.openFeedback();
                }
                break;
            }
            case 5: {

                viewModelNotNull = (viewModel) != (null);
                if (viewModelNotNull) {


                    viewModel.confirmDial();
                }
                break;
            }
            case 6: {

                viewModelNotNull = (viewModel) != (null);
                if (viewModelNotNull) {


                    viewModel.confirmLogout();
                }
                break;
            }
            case 7: {

                viewModelNotNull = (viewModel) != (null);
                if (viewModelNotNull) {


                    viewModel.openApkInfo();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): headerBinding
        flag 1 (0x2L): viewModel.enabled
        flag 2 (0x4L): viewModel.phone
        flag 3 (0x8L): viewModel
        flag 4 (0x10L): null
    flag mapping end*/
}
