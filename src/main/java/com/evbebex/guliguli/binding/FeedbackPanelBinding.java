/*
 * Binds a layout to a BindAccountPage. Three bound booleans each pass a value to a pair of text
 * views through onBindVisible, one view getting the value and the other its negation. Four bound
 * strings fill text views, and taps on four rows call page methods. Nine observable slots cover
 * seven page fields, the page itself and the header. Their changes only set bits in mDirtyFlags,
 * and the next executeBindings decides from those bits which fields to re-read and which views to
 * write. Each row listener holds a number from 1 to 4 that onPositionClick turns into one page
 * method.
 */
package com.evbebex.guliguli.binding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.evbebex.guliguli.R;

import io.android.library.ui.bindingadapter.base.BindingViewAdapter;
import io.android.viewmodel.databinding.IncludeHeaderBinding;

/**
 * Implements the callback so that the four PositionClickListener objects report back to this
 * binding's onPositionClick.
 */
public class FeedbackPanelBinding extends BindAccountBinding implements com.evbebex.guliguli.click.PositionClickListener.PositionClickCallback {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;

    static {
        sIncludes = new android.databinding.ViewDataBinding.IncludedLayouts(13);
        // Index 0 holds the include_header include, whose binding gets slot 12 of the 13 mapped
        // objects. It must match the cast of bindings[12] in the constructor.
        sIncludes.setIncludes(0,
                new String[]{"include_header"},
                new int[]{12},
                new int[]{R.layout.include_header});
    }

    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = null;
    }

    /**
     * bindings[0], the view at index 0 that holds the header; it gets no listener and no bound
     * value.
     */
    @NonNull
    private final android.widget.LinearLayout headerRow;
    /**
     * Carries listener 1, which calls onEmailClick.
     */
    @NonNull
    private final android.widget.LinearLayout cardRow;
    /**
     * Mapped from bindings[10]. It shows the lineNickname text and is passed lineBound for
     * visibility.
     */
    @NonNull
    private final android.widget.TextView titleText;
    /**
     * Mapped from bindings[11] and passed !lineBound, so when there is no page it gets true while
     * titleText gets false.
     */
    @NonNull
    private final android.widget.TextView titleDetailText;
    /**
     * Shows the email text; with no page or no field the text is null.
     */
    @NonNull
    private final android.widget.TextView valueText;
    /**
     * Carries listener 2, which calls onFacebookClick.
     */
    @NonNull
    private final android.widget.LinearLayout toggleRow;
    /**
     * Shows facebookNickname and is passed facebookBound for visibility; toggleDetailText gets the
     * negation.
     */
    @NonNull
    private final android.widget.TextView toggleTitleText;
    @NonNull
    private final android.widget.TextView toggleDetailText;
    /**
     * Carries listener 3, which calls onWeChatClick.
     */
    @NonNull
    private final android.widget.LinearLayout actionRow;
    /**
     * Shows wechatNickname and is passed wechatBound for visibility; actionDetailText gets the
     * negation.
     */
    @NonNull
    private final android.widget.TextView actionTitleText;
    @NonNull
    private final android.widget.TextView actionDetailText;
    /**
     * Carries listener 4, which calls onLineClick.
     */
    @NonNull
    private final android.widget.LinearLayout footerRow;
    /**
     * The four listeners hold positions 1 to 4 in the order of their names. They are built once
     * and attached only on a full refresh.
     */
    @Nullable
    private final android.view.View.OnClickListener thirdClickListener;
    @Nullable
    private final android.view.View.OnClickListener firstClickListener;
    @Nullable
    private final android.view.View.OnClickListener fourthClickListener;
    @Nullable
    private final android.view.View.OnClickListener secondClickListener;

    /**
     * 13 slots: twelve views at 0 to 11 plus the header binding at 12.
     */
    public FeedbackPanelBinding(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }

    /**
     * 9 is the number of observable slots, 0 to 8, shared by updateRegistration and onFieldChange.
     * A new observed field needs this raised and a new case added there. The view indexes do not
     * follow field order; titleText and titleDetailText come from 10 and 11.
     */
    private FeedbackPanelBinding(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 9
                , (IncludeHeaderBinding) bindings[12]
        );
        this.headerRow = (android.widget.LinearLayout) bindings[0];
        this.headerRow.setTag(null);
        this.cardRow = (android.widget.LinearLayout) bindings[1];
        this.cardRow.setTag(null);
        this.titleText = (android.widget.TextView) bindings[10];
        this.titleText.setTag(null);
        this.titleDetailText = (android.widget.TextView) bindings[11];
        this.titleDetailText.setTag(null);
        this.valueText = (android.widget.TextView) bindings[2];
        this.valueText.setTag(null);
        this.toggleRow = (android.widget.LinearLayout) bindings[3];
        this.toggleRow.setTag(null);
        this.toggleTitleText = (android.widget.TextView) bindings[4];
        this.toggleTitleText.setTag(null);
        this.toggleDetailText = (android.widget.TextView) bindings[5];
        this.toggleDetailText.setTag(null);
        this.actionRow = (android.widget.LinearLayout) bindings[6];
        this.actionRow.setTag(null);
        this.actionTitleText = (android.widget.TextView) bindings[7];
        this.actionTitleText.setTag(null);
        this.actionDetailText = (android.widget.TextView) bindings[8];
        this.actionDetailText.setTag(null);
        this.footerRow = (android.widget.LinearLayout) bindings[9];
        this.footerRow.setTag(null);
        setRootTag(root);
        // listeners
        this.thirdClickListener = new com.evbebex.guliguli.click.PositionClickListener(this, 3);
        this.firstClickListener = new com.evbebex.guliguli.click.PositionClickListener(this, 1);
        this.fourthClickListener = new com.evbebex.guliguli.click.PositionClickListener(this, 4);
        this.secondClickListener = new com.evbebex.guliguli.click.PositionClickListener(this, 2);
        // Sets the full-refresh bit so the first pass reads all seven page fields and attaches the
        // listeners.
        invalidateAll();
    }

    /**
     * Overwrites the flags with 0x200 rather than ORing it in. 0x200 lies in every mask
     * executeBindings tests (0x241, 0x242, 0x244, 0x250, 0x260, 0x2c0, 0x340 and 0x200 itself), so
     * it alone refreshes everything.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x200L;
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
     * Only id 3 is taken, with its value cast to BindAccountPage; any other id changes nothing and
     * returns false.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (3 == variableId) {
            setViewModel((com.evbebex.guliguli.account.bind.BindAccountPage) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Slot 6 watches the page object itself. Bit 0x40 lies in every field mask, so a new page,
     * null included, re-reads and re-registers all seven fields. With null, lineBound reads as
     * false, so titleText gets false and titleDetailText true, and all four texts become null.
     */
    public void setViewModel(@Nullable com.evbebex.guliguli.account.bind.BindAccountPage ViewModel) {
        updateRegistration(6, ViewModel);
        this.viewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x40L;
        }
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
     * Returns true only for fieldId 0 on a known slot; other slots or field ids return false and
     * ask for no rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration. The bit each case sets is the one
        // that refreshes the view fed from that slot: slot 5 sets 0x20, which gates the text read
        // from viewModel.facebookNickname, and slot 8 sets 0x100, which gates the text read from
        // viewModel.email.
        switch (localFieldId) {
            case 0:
                return onChangeVisibleFlag((android.databinding.ObservableBoolean) object, fieldId);
            case 1:
                return onChangeTitleField((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2:
                return onChangeToggleVisible((android.databinding.ObservableBoolean) object, fieldId);
            case 3:
                return onChangeHeaderBinding((IncludeHeaderBinding) object, fieldId);
            case 4:
                return onChangeSubtitleField((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 5:
                return onChangeActionTitle((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 6:
                return onChangeViewModel((com.evbebex.guliguli.account.bind.BindAccountPage) object, fieldId);
            case 7:
                return onChangeActionVisible((android.databinding.ObservableBoolean) object, fieldId);
            case 8:
                return onChangeFooterText((android.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }

    /**
     * Slot 0, lineBound: bit 0x1, which mask 0x241 turns into a visibility write for titleText and
     * titleDetailText.
     */
    private boolean onChangeVisibleFlag(android.databinding.ObservableBoolean VisibleFlag, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 1, lineNickname: bit 0x2, which mask 0x242 turns into the text of titleText.
     */
    private boolean onChangeTitleField(android.databinding.ObservableField<java.lang.String> TitleField, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 6, the page: bit 0x40 is in every field mask, so all seven fields are re-read.
     */
    private boolean onChangeViewModel(com.evbebex.guliguli.account.bind.BindAccountPage ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 3, the header: bit 0x8 is outside 0x3f7, so no page field is read and only
     * executeBindingsOn(headerBinding) does work.
     */
    private boolean onChangeHeaderBinding(IncludeHeaderBinding HeaderBinding, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 2, wechatBound: bit 0x4, which mask 0x244 turns into a visibility write for
     * actionTitleText and actionDetailText.
     */
    private boolean onChangeToggleVisible(android.databinding.ObservableBoolean ToggleVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 4, wechatNickname: bit 0x10, which mask 0x250 turns into the text of actionTitleText.
     */
    private boolean onChangeSubtitleField(android.databinding.ObservableField<java.lang.String> SubtitleField, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 7, facebookBound: bit 0x80, which mask 0x2c0 checks.
     */
    private boolean onChangeActionVisible(android.databinding.ObservableBoolean ActionVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    /**
     * Through mask 0x260 this bit ends in a text write to toggleTitleText.
     */
    private boolean onChangeActionTitle(android.databinding.ObservableField<java.lang.String> ActionTitle, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeFooterText(android.databinding.ObservableField<java.lang.String> FooterText, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }

    /**
     * Example: when only email changes, the flags are 0x100. The test 0x100 & 0x3f7 passes, and of
     * the field masks only 0x340 matches. So email alone is re-read, slot 8 is re-registered and
     * valueText is set. 0x200 is clear, so the listeners are not attached again.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reading and zeroing the flags in one locked step means a change arriving while views are
        // written sets a fresh bit for the next pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.databinding.ObservableBoolean viewModelVisibleFlag = null;
        boolean viewModelVisibleFlagGet = false;
        com.evbebex.guliguli.account.bind.BindAccountPage viewModel = this.viewModel;
        android.databinding.ObservableBoolean viewModelToggleVisible = null;
        boolean viewModelToggleVisibleGet = false;
        java.lang.String viewModelLineField = null;
        android.databinding.ObservableField<java.lang.String> viewModelSubtitleField = null;
        boolean notViewModelToggleVisibleGet = false;
        android.databinding.ObservableField<java.lang.String> viewModelActionTitle = null;
        boolean notViewModelVisibleFlagGet = false;
        java.lang.String viewModelSubtitleFieldGet = null;
        android.databinding.ObservableBoolean viewModelActionVisible = null;
        boolean viewModelActionVisibleGet = false;
        android.databinding.ObservableField<java.lang.String> viewModelLine = null;
        java.lang.String viewModelActionTitleGet = null;
        android.databinding.ObservableField<java.lang.String> viewModelTitleField = null;
        boolean notViewModelActionVisibleGet = false;
        java.lang.String viewModelTitleFieldGet = null;

        // 0x3f7 is every bit except the header's 0x8, so a change to the header alone reads no
        // page field.
        if ((dirtyFlags & 0x3f7L) != 0) {


            // 0x241 = 0x200 full refresh | 0x40 page | 0x1 lineBound.
            if ((dirtyFlags & 0x241L) != 0) {
                    // read viewModel.lineBound
                    viewModelVisibleFlag = viewModel != null ? viewModel.lineBound : null;
                    // Points slot 0 at the current lineBound, or at null when there is no page, so
                    // later changes to it come back as slot 0 in onFieldChange.
                    updateRegistration(0, viewModelVisibleFlag);

                    if (viewModelVisibleFlag != null) {
                        // read viewModel.lineBound.get()
                        viewModelVisibleFlagGet = viewModelVisibleFlag.get();
                    }


                    // read !viewModel.lineBound.get()
                    notViewModelVisibleFlagGet = !viewModelVisibleFlagGet;
            }


            // 0x242 = 0x200 | 0x40 | 0x2 lineNickname. A null page or field leaves the text null.
            if ((dirtyFlags & 0x242L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.lineNickname
                        viewModelTitleField = viewModel.lineNickname;
                    }
                    updateRegistration(1, viewModelTitleField);


                    if (viewModelTitleField != null) {
                        // read viewModel.lineNickname.get()
                        viewModelTitleFieldGet = viewModelTitleField.get();
                    }
            }


            // 0x244 = 0x200 | 0x40 | 0x4, for wechatBound. A null page leaves the value false, so
            // actionTitleText gets false and actionDetailText true.
            if ((dirtyFlags & 0x244L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.wechatBound
                        viewModelToggleVisible = viewModel.wechatBound;
                    }
                    updateRegistration(2, viewModelToggleVisible);


                    if (viewModelToggleVisible != null) {
                        // read viewModel.wechatBound.get()
                        viewModelToggleVisibleGet = viewModelToggleVisible.get();
                    }


                    // read !viewModel.wechatBound.get()
                    notViewModelToggleVisibleGet = !viewModelToggleVisibleGet;
            }


            // 0x250 = 0x200 | 0x40 | 0x10, for wechatNickname, which feeds actionTitleText. A null
            // page or field leaves the text null.
            if ((dirtyFlags & 0x250L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.wechatNickname
                        viewModelSubtitleField = viewModel.wechatNickname;
                    }
                    updateRegistration(4, viewModelSubtitleField);


                    if (viewModelSubtitleField != null) {
                        // read viewModel.wechatNickname.get()
                        viewModelSubtitleFieldGet = viewModelSubtitleField.get();
                    }
            }


            // 0x260 = 0x200 | 0x40 | 0x20. Slot 5 watches viewModel.facebookNickname.
            if ((dirtyFlags & 0x260L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.facebookNickname
                        viewModelLine = viewModel.facebookNickname;
                    }
                    updateRegistration(5, viewModelLine);


                    if (viewModelLine != null) {
                        // read viewModel.facebookNickname.get()
                        viewModelLineField = viewModelLine.get();
                    }
            }


            // 0x2c0 = 0x200 | 0x40 | 0x80 facebookBound. It drives the visibility of
            // toggleTitleText and toggleDetailText.
            if ((dirtyFlags & 0x2c0L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.facebookBound
                        viewModelActionVisible = viewModel.facebookBound;
                    }
                    updateRegistration(7, viewModelActionVisible);


                    if (viewModelActionVisible != null) {
                        // read viewModel.facebookBound.get()
                        viewModelActionVisibleGet = viewModelActionVisible.get();
                    }


                    // read !viewModel.facebookBound.get()
                    notViewModelActionVisibleGet = !viewModelActionVisibleGet;
            }


            // 0x340 = 0x200 | 0x40 | 0x100. Slot 8 watches viewModel.email, whose text goes
            // to valueText.
            if ((dirtyFlags & 0x340L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.email
                        viewModelActionTitle = viewModel.email;
                    }
                    updateRegistration(8, viewModelActionTitle);


                    if (viewModelActionTitle != null) {
                        // read viewModel.email.get()
                        viewModelActionTitleGet = viewModelActionTitle.get();
                    }
            }
        }
        // Listeners are attached only on a full refresh; other passes leave them as they are.
        if ((dirtyFlags & 0x200L) != 0) {

            // Pairing of row, position and page call: cardRow 1 onEmailClick, footerRow 4
            // onLineClick, actionRow 3 onWeChatClick, toggleRow 2 onFacebookClick.
            this.cardRow.setOnClickListener(this.firstClickListener);
            this.footerRow.setOnClickListener(this.fourthClickListener);
            this.actionRow.setOnClickListener(this.thirdClickListener);
            this.toggleRow.setOnClickListener(this.secondClickListener);
        }
        // Both views are fed from the same read, so exactly one of them is passed true.
        if ((dirtyFlags & 0x241L) != 0) {

            BindingViewAdapter.onBindVisible(this.titleText, viewModelVisibleFlagGet);
            BindingViewAdapter.onBindVisible(this.titleDetailText, notViewModelVisibleFlagGet);
        }
        // titleText is written by two separate masks, one for its visibility and one for its text,
        // and either can run without the other.
        if ((dirtyFlags & 0x242L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, viewModelTitleFieldGet);
        }
        if ((dirtyFlags & 0x340L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.valueText, viewModelActionTitleGet);
        }
        if ((dirtyFlags & 0x2c0L) != 0) {

            BindingViewAdapter.onBindVisible(this.toggleTitleText, viewModelActionVisibleGet);
            BindingViewAdapter.onBindVisible(this.toggleDetailText, notViewModelActionVisibleGet);
        }
        if ((dirtyFlags & 0x260L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.toggleTitleText, viewModelLineField);
        }
        if ((dirtyFlags & 0x244L) != 0) {

            BindingViewAdapter.onBindVisible(this.actionTitleText, viewModelToggleVisibleGet);
            BindingViewAdapter.onBindVisible(this.actionDetailText, notViewModelToggleVisibleGet);
        }
        if ((dirtyFlags & 0x250L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.actionTitleText, viewModelSubtitleFieldGet);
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
        com.evbebex.guliguli.account.bind.BindAccountPage viewModel = this.viewModel;

        // With no page set the tap does nothing, and a number outside 1 to 4 matches no case.
        switch(flag) {
            case 1: {

                viewModelNotNull = (viewModel) != (null);
                if (viewModelNotNull) {


                    viewModel.onEmailClick();
                }
                break;
            }
            case 2: {

                viewModelNotNull = (viewModel) != (null);
                if (viewModelNotNull) {


                    viewModel.onFacebookClick();
                }
                break;
            }
            case 3: {

                viewModelNotNull = (viewModel) != (null);
                if (viewModelNotNull) {


                    viewModel.onWeChatClick();
                }
                break;
            }
            case 4: {

                viewModelNotNull = (viewModel) != (null);
                if (viewModelNotNull) {


                    viewModel.onLineClick();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.lineBound
        flag 1 (0x2L): viewModel.lineNickname
        flag 2 (0x4L): viewModel.wechatBound
        flag 3 (0x8L): headerBinding
        flag 4 (0x10L): viewModel.wechatNickname
        flag 5 (0x20L): viewModel.facebookNickname
        flag 6 (0x40L): viewModel
        flag 7 (0x80L): viewModel.facebookBound
        flag 8 (0x100L): viewModel.email
        flag 9 (0x200L): null
    flag mapping end*/
}
