/*
 * Two-way binds an EditTextViewModel to a RelativeLayout holding a left and a right ImageView, a
 * TextInputLayout and a TextInputEditText. setData stores the model, subscribes to it and marks it
 * dirty. onFieldChange marks bits when the model or its Content field notifies. executeBindings
 * takes those bits and pushes model values into the views. A change to Content alone rewrites only
 * the text. The text listener runs the other way and copies typed text back into data.Content.
 * mDirtyFlags is shared between these paths and is only touched under the instance lock.
 */
package io.android.viewmodel.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import io.android.viewmodel.BR;
import io.android.viewmodel.R;

/**
 * Bit 0x1 of mDirtyFlags means Content changed, 0x2 means the model changed and 0x4 means
 * invalidate all. Higher bits exist only in the local copy inside executeBindings.
 */
public class IncludeEdittextViewModelBindingImpl extends IncludeEdittextViewModelBinding {

    /**
     * Both are null, so mapBindings gets no included layouts and no id-only views; all five bound
     * views are found by their binding tags.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    @NonNull
    private final android.support.design.widget.TextInputLayout mboundView3;
    @NonNull
    private final android.support.design.widget.TextInputEditText mboundView4;
    // listeners
    private android.databinding.InverseBindingListener mboundView4androidTextAttrChanged = new android.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of data.Content.get()
            //         is data.Content.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = android.databinding.adapters.TextViewBindingAdapter.getTextString(mboundView4);
            // localize variables for thread safety
            // data
            io.android.viewmodel.common.EditTextViewModel data = mData;
            // data.Content != null
            boolean dataContentJavaLangObjectNull = false;
            // data != null
            boolean dataJavaLangObjectNull = false;
            // data.Content
            android.databinding.ObservableField<java.lang.String> dataContent = null;


            // If there is no model or it has no Content field, the typed text is dropped and
            // nothing is stored.
            dataJavaLangObjectNull = (data) != (null);
            if (dataJavaLangObjectNull) {


                dataContent = data.getContent();

                dataContentJavaLangObjectNull = (dataContent) != (null);
                if (dataContentJavaLangObjectNull) {




                    // Setting Content notifies observers. Content is registered as local field 0,
                    // so this sets dirty bit 0x1 and schedules a rebind of the text.
                    dataContent.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Starts with every bit set, so hasPendingBindings is true before the first pass. The
     * constructor then narrows it to 0x4 through invalidateAll.
     */
    private long mDirtyFlags = -1L;

    public IncludeEdittextViewModelBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 5 is the count of bound views. mapBindings fills indexes 0 to 4, and the private
        // constructor reads them back.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private IncludeEdittextViewModelBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 reserves two observable slots: 0 for data.Content and 1 for the model itself.
        // Indexes 1 and 2 are the left and right image views held by the base class.
        super(bindingComponent, root, 2
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[2]
            );
        // Each view's binding tag is cleared once the view has been mapped.
        this.ivLeft.setTag(null);
        this.ivRight.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView3 = (android.support.design.widget.TextInputLayout) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.support.design.widget.TextInputEditText) bindings[4];
        this.mboundView4.setTag(null);
        setRootTag(root);
        // Schedules the first full pass so the views show the model's values, or the defaults when
        // no model is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces every other bit with 0x4. Both the 0x6 and 0x7 tests in executeBindings
                // match 0x4, so the next pass rebinds every view.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including ones left by a change that has not been bound yet, counts as
            // pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only BR.data is accepted. Any other id leaves the binding unchanged and returns false.
        if (BR.data == variableId) {
            setData((io.android.viewmodel.common.EditTextViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setData(@Nullable io.android.viewmodel.common.EditTextViewModel Data) {
        // Swaps the observer to the new model, or removes it when Data is null, so later
        // notifyChange calls from this model reach onFieldChange as slot 1.
        updateRegistration(1, Data);
        this.mData = Data;
        synchronized(this) {
            // Marks 0x2, which triggers the full attribute pass and the text pass in
            // executeBindings.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.data);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeDataContent((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeData((io.android.viewmodel.common.EditTextViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeDataContent(android.databinding.ObservableField<java.lang.String> DataContent, int fieldId) {
        // Only a whole-object notification, BR._all, marks the field dirty. A notification for one
        // named property returns false and schedules nothing.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeData(io.android.viewmodel.common.EditTextViewModel data, int fieldId) {
        // The model is re-read only when it notifies that everything changed. Other notifications
        // from it do not cause a rebind here.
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
        // The bits are read and cleared as one step under the lock. A change that lands during the
        // pass sets fresh bits and gets its own rebind.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        io.android.viewmodel.common.EditTextViewModel data = mData;
        android.databinding.ObservableField<java.lang.String> dataContent = null;
        java.lang.String dataContentGet = null;
        boolean dataShowLeftIconInsideEditText = false;
        boolean dataShowRightIcon = false;
        int dataLeftIcon = 0;
        int dataMaxCountNumber = 0;
        boolean dataEnable = false;
        boolean dataShowFloatingLabel = false;
        boolean dataShowLeftIcon = false;
        java.lang.String dataErrorMessage = null;
        android.widget.TextView.OnEditorActionListener dataActionListener = null;
        int dataInputType = 0;
        int dataImeOptions = 0;
        android.view.View.OnClickListener dataRightIconClick = null;
        boolean dataShowCounter = false;
        boolean dataVisible = false;
        int dataRightIcon = 0;
        boolean dataShowRightIconInsideEditText = false;
        android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged dataAfterTextChanged = null;
        android.view.View.OnClickListener dataLeftIconClick = null;
        float editTextPaddingLeft = 0f;
        float editTextPaddingRight = 0f;
        boolean stringsIsNotEmptyDataErrorMessage = false;
        boolean dataShowLeftIconInsideEditTextNot = false;
        boolean dataShowRightIconInsideEditTextNot = false;
        java.lang.String dataHint = null;
        java.lang.String layoutHint = null;
        java.lang.String editTextHint = null;
        boolean leftIconOutsideEditText = false;
        boolean rightIconOutsideEditText = false;
        float layoutPaddingLeft = 0f;
        float layoutPaddingRight = 0f;

        // Content is read on any of the three bits, so a Content-only change (0x1) still refreshes
        // the text. Example: typing sets 0x1, the 0x6 tests below fail, and the pass only calls
        // setText at the end.
        if ((dirtyFlags & 0x7L) != 0) {

                if (data != null) {
                    // read data.Content
                    dataContent = data.getContent();
                }
            // Re-registers slot 0 on each pass so that replacing the model's Content field moves
            // the subscription to the new field. With a null field the slot is unregistered.
            updateRegistration(0, dataContent);

                if (dataContent != null) {
                    // read data.Content.get()
                    dataContentGet = dataContent.get();
                }

                // Every other getter on the model is read only when the model changed or
                // everything was invalidated. When data is null, the flags stay false, the ints 0
                // and the listeners null.
                if ((dirtyFlags & 0x6L) != 0) {
                    if (data != null) {
                        // read data.ShowLeftIconInsideEditText
                        dataShowLeftIconInsideEditText = data.showLeftIconInsideEditText();
                        // read data.ShowRightIcon
                        dataShowRightIcon = data.showRightIcon();
                        // read data.LeftIcon
                        dataLeftIcon = data.getLeftIcon();
                        // read data.maxCountNumber()
                        dataMaxCountNumber = data.maxCountNumber();
                        // read data.Enable
                        dataEnable = data.enable();
                        // read data.ShowFloatingLabel
                        dataShowFloatingLabel = data.showFloatingLabel();
                        // read data.ShowLeftIcon
                        dataShowLeftIcon = data.showLeftIcon();
                        // read data.ErrorMessage
                        dataErrorMessage = data.getErrorMessage();
                        // read data.ActionListener
                        dataActionListener = data.getActionListener();
                        // read data.InputType
                        dataInputType = data.getInputType();
                        // read data.ImeOptions
                        dataImeOptions = data.getImeOptions();
                        // read data.RightIconClick
                        dataRightIconClick = data.rightIconClick();
                        // read data.ShowCounter
                        dataShowCounter = data.showCounter();
                        // read data.Visible
                        dataVisible = data.getVisible();
                        // read data.RightIcon
                        dataRightIcon = data.getRightIcon();
                        // read data.ShowRightIconInsideEditText
                        dataShowRightIconInsideEditText = data.showRightIconInsideEditText();
                        // read data.afterTextChanged()
                        dataAfterTextChanged = data.afterTextChanged();
                        // read data.LeftIconClick
                        dataLeftIconClick = data.leftIconClick();
                    }
                // Each of these pairs records in the local copy which branch a flag took. Later
                // tests use some of these bits to decide whether a derived value must be computed.
                if((dirtyFlags & 0x6L) != 0) {
                    if(dataShowLeftIconInsideEditText) {
                            dirtyFlags |= 0x10000L;
                    }
                    else {
                            dirtyFlags |= 0x8000L;
                    }
                }
                if((dirtyFlags & 0x6L) != 0) {
                    if(dataShowRightIcon) {
                            dirtyFlags |= 0x100L;
                    }
                    else {
                            dirtyFlags |= 0x80L;
                    }
                }
                if((dirtyFlags & 0x6L) != 0) {
                    // Both branches open the hint read below. 0x40 (floating label on) and 0x2000
                    // (off) are both covered by the 0x2040 test, so the hint is read whenever this
                    // block runs.
                    if(dataShowFloatingLabel) {
                            dirtyFlags |= 0x40L;
                            dirtyFlags |= 0x4000L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                            dirtyFlags |= 0x2000L;
                    }
                }
                if((dirtyFlags & 0x6L) != 0) {
                    if(dataShowLeftIcon) {
                            dirtyFlags |= 0x1000L;
                    }
                    else {
                            dirtyFlags |= 0x800L;
                    }
                }
                if((dirtyFlags & 0x6L) != 0) {
                    if(dataShowRightIconInsideEditText) {
                            dirtyFlags |= 0x10L;
                    }
                    else {
                            dirtyFlags |= 0x8L;
                    }
                }


                    // read data.ShowLeftIconInsideEditText ? @dimen/dp_48 : @dimen/dp_1
                    editTextPaddingLeft = (dataShowLeftIconInsideEditText) ? (mboundView4.getResources().getDimension(R.dimen.dp_48)) : (mboundView4.getResources().getDimension(R.dimen.dp_1));
                    // read Strings.isNotEmpty(data.ErrorMessage)
                    stringsIsNotEmptyDataErrorMessage = io.android.utils.util.Strings.isNotEmpty(dataErrorMessage);
                    // read data.ShowRightIconInsideEditText ? @dimen/dp_48 : @dimen/dp_1
                    editTextPaddingRight = (dataShowRightIconInsideEditText) ? (mboundView4.getResources().getDimension(R.dimen.dp_48)) : (mboundView4.getResources().getDimension(R.dimen.dp_1));
            }
        }
        // Set only when showLeftIcon is true, which is the one case where the negation is used for
        // leftIconOutsideEditText. The edit text's own padding was chosen above: dp_48 when an
        // icon sits inside it, else dp_1.
        if ((dirtyFlags & 0x1000L) != 0) {

                // read !data.ShowLeftIconInsideEditText
                dataShowLeftIconInsideEditTextNot = !dataShowLeftIconInsideEditText;
        }
        // A null model leaves the hint null, so both hint targets get either null or an empty
        // string.
        if ((dirtyFlags & 0x2040L) != 0) {

                if (data != null) {
                    // read data.Hint
                    dataHint = data.getHint();
                }
        }
        // Mirrors the left side: the negation is needed only when the right icon is shown.
        if ((dirtyFlags & 0x100L) != 0) {

                // read !data.ShowRightIconInsideEditText
                dataShowRightIconInsideEditTextNot = !dataShowRightIconInsideEditText;
        }
        // The hint goes to exactly one view. With showFloatingLabel true, the layout gets the hint
        // and the edit text gets "". With it false, the layout gets "" and the edit text shows the
        // hint.
        if ((dirtyFlags & 0x6L) != 0) {
            // read data.ShowFloatingLabel ? data.Hint : ""
            layoutHint = (dataShowFloatingLabel) ? (dataHint) : ("");
            // read data.ShowRightIcon ? !data.ShowRightIconInsideEditText : false
            rightIconOutsideEditText = (dataShowRightIcon) ? (dataShowRightIconInsideEditTextNot) : (false);
            // read data.ShowLeftIcon ? !data.ShowLeftIconInsideEditText : false
            leftIconOutsideEditText = (dataShowLeftIcon) ? (dataShowLeftIconInsideEditTextNot) : (false);
            // read data.ShowFloatingLabel ? "" : data.Hint
            editTextHint = (dataShowFloatingLabel) ? ("") : (dataHint);
            // An icon counts as outside only when it is shown and not placed inside. Example:
            // showRightIcon true with inside false gives true and a dp_48 right padding on the
            // layout. Inside true gives false and dp_1.
            if((dirtyFlags & 0x6L) != 0) {
                if(rightIconOutsideEditText) {
                        dirtyFlags |= 0x400L;
                }
                else {
                        dirtyFlags |= 0x200L;
                }
            }
            if((dirtyFlags & 0x6L) != 0) {
                if(leftIconOutsideEditText) {
                        dirtyFlags |= 0x40000L;
                }
                else {
                        dirtyFlags |= 0x20000L;
                }
            }


                // read rightIconOutsideEditText ? @dimen/dp_48 : @dimen/dp_1
                layoutPaddingRight = (rightIconOutsideEditText) ? (mboundView3.getResources().getDimension(R.dimen.dp_48)) : (mboundView3.getResources().getDimension(R.dimen.dp_1));
                // read leftIconOutsideEditText ? @dimen/dp_48 : @dimen/dp_1
                layoutPaddingLeft = (leftIconOutsideEditText) ? (mboundView3.getResources().getDimension(R.dimen.dp_48)) : (mboundView3.getResources().getDimension(R.dimen.dp_1));
        }
        // Every view attribute except the text is pushed only on a model change or a full
        // invalidate.
        if ((dirtyFlags & 0x6L) != 0) {

            io.android.library.ui.bindingadapter.imageView.BindingImageAdapter.onBindImageDrawableRes(this.ivLeft, dataLeftIcon);
            // Icon visibility follows showLeftIcon and showRightIcon directly, whatever the inside
            // or outside placement.
            io.android.library.ui.bindingadapter.base.BindingViewAdapter.onBindVisible(this.ivLeft, dataShowLeftIcon);
            this.ivLeft.setOnClickListener(dataLeftIconClick);
            io.android.library.ui.bindingadapter.imageView.BindingImageAdapter.onBindImageDrawableRes(this.ivRight, dataRightIcon);
            io.android.library.ui.bindingadapter.base.BindingViewAdapter.onBindVisible(this.ivRight, dataShowRightIcon);
            this.ivRight.setOnClickListener(dataRightIconClick);
            io.android.library.ui.bindingadapter.base.BindingViewAdapter.onBindVisible(this.mboundView0, dataVisible);
            this.mboundView3.setEnabled(dataEnable);
            this.mboundView3.setHint(layoutHint);
            android.databinding.adapters.ViewBindingAdapter.setPaddingLeft(this.mboundView3, layoutPaddingLeft);
            android.databinding.adapters.ViewBindingAdapter.setPaddingRight(this.mboundView3, layoutPaddingRight);
            this.mboundView3.setError(dataErrorMessage);
            // The error display is turned on only for a non-empty message, so a null or empty
            // ErrorMessage hides it after setError.
            this.mboundView3.setErrorEnabled(stringsIsNotEmptyDataErrorMessage);
            this.mboundView3.setCounterEnabled(dataShowCounter);
            this.mboundView3.setCounterMaxLength(dataMaxCountNumber);

            io.android.library.ui.bindingadapter.textview.BindingTextAdapter.onBindEditTextBackground(this.mboundView4, dataEnable);
            this.mboundView4.setEnabled(dataEnable);
            this.mboundView4.setHint(editTextHint);
            this.mboundView4.setOnEditorActionListener(dataActionListener);
            android.databinding.adapters.ViewBindingAdapter.setPaddingLeft(this.mboundView4, editTextPaddingLeft);
            android.databinding.adapters.ViewBindingAdapter.setPaddingRight(this.mboundView4, editTextPaddingRight);
            // Attaches the model's afterTextChanged callback together with the inverse listener.
            // Only the after-change callback and the inverse listener are set; the before-change
            // and on-change slots get null.
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.mboundView4, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, dataAfterTextChanged, mboundView4androidTextAttrChanged);
            // IME options and input type are applied only when the build SDK level is at least 3.
            if(getBuildSdkInt() >= 3) {

                this.mboundView4.setImeOptions(dataImeOptions);
                this.mboundView4.setInputType(dataInputType);
            }
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // Runs on any of the three bits. Content-only changes reach the view here without
            // touching the other attributes.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, dataContentGet);
        }
    }
}
