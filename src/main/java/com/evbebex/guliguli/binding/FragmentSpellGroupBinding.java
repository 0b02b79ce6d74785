/*
 * Renders a GroupSuccessPage onto the group-buy result layout and forwards clicks back to it.
 * mapBindings fills an eleven-slot array from the view tree, the constructor takes views and
 * includes out of it, and invalidateAll schedules a first full pass. Setting the view model, or a
 * change to its observable title or isSpell, sets bits in mDirtyFlags. executeBindings later reads
 * those bits, refreshes only the affected views, and then runs the two includes.
 */
package com.evbebex.guliguli.binding;

import android.arch.lifecycle.LifecycleOwner;
import android.databinding.DataBindingComponent;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evbebex.guliguli.R;
import com.evbebex.guliguli.account.bind.GroupSuccessPage;
import com.evbebex.guliguli.click.PositionClickListener;

import io.android.library.ui.bindingadapter.base.BindingViewAdapter;

/**
 * Binds a GroupSuccessPage: the status background and title, the count-down shown while the group
 * is open, and the close, share, group-list and order clicks.
 */
public class FragmentSpellGroupBinding extends ItemHeaderBinding implements PositionClickListener.PositionClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Eleven slots: 0 to 7 hold the tagged views, 8 and 9 the two included layouts, and 10 the
        // tip text found by id. setIncludes(4, ...) puts the count-down include inside the view at
        // slot 4 and stores its binding at slot 8; the photo include sits in the root, slot 0, and
        // lands at slot 9.
        sIncludes = new ViewDataBinding.IncludedLayouts(11);
        sIncludes.setIncludes(4,
                new String[] {"include_count_down"},
                new int[] {8},
                new int[] {R.layout.include_count_down});
        sIncludes.setIncludes(0,
                new String[] {"include_choose_photo"},
                new int[] {9},
                new int[] {R.layout.include_choose_photo});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_tip, 10);
    }

    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    private final RelativeLayout headerLayout;
    @NonNull
    private final ImageView closeImage;
    @NonNull
    private final TextView titleText;
    @NonNull
    private final LinearLayout countDownLayout;
    @NonNull
    private final TextView shareText;
    @NonNull
    private final TextView spellText;
    @NonNull
    private final TextView orderText;
    @Nullable
    private final View.OnClickListener closeImageClickListener;
    @Nullable
    private final View.OnClickListener shareTextClickListener;
    @Nullable
    private final View.OnClickListener spellTextClickListener;
    @Nullable
    private final View.OnClickListener orderTextClickListener;
    private long mDirtyFlags = -1L;

    public FragmentSpellGroupBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }

    private FragmentSpellGroupBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 5 is the number of observable slots, matching localFieldIds 0 to 4 in onFieldChange.
        // The super constructor receives the photo and count-down bindings and the tip text from
        // slots 9, 8 and 10.
        super(bindingComponent, root, 5
                , (ChoosePhotoBinding) bindings[9]
                , (CountDownBinding) bindings[8]
                , (TextView) bindings[10]);
        this.rootLayout = (LinearLayout) bindings[0];
        // setTag(null) removes the layout tag that mapBindings used to locate each view;
        // setRootTag then attaches this binding to the root view.
        this.rootLayout.setTag(null);
        this.headerLayout = (RelativeLayout) bindings[1];
        this.headerLayout.setTag(null);
        this.closeImage = (ImageView) bindings[2];
        this.closeImage.setTag(null);
        this.titleText = (TextView) bindings[3];
        this.titleText.setTag(null);
        this.countDownLayout = (LinearLayout) bindings[4];
        this.countDownLayout.setTag(null);
        this.shareText = (TextView) bindings[5];
        this.shareText.setTag(null);
        this.spellText = (TextView) bindings[6];
        this.spellText.setTag(null);
        this.orderText = (TextView) bindings[7];
        this.orderText.setTag(null);
        setRootTag(root);
        // The numbers 1 to 4 are the positions onPositionClick switches on. The listeners are
        // built once here, so executeBindings attaches the same objects on every full pass.
        closeImageClickListener = new PositionClickListener(this, 1);
        shareTextClickListener = new PositionClickListener(this, 2);
        spellTextClickListener = new PositionClickListener(this, 3);
        orderTextClickListener = new PositionClickListener(this, 4);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x20 is the full-refresh bit. On its own it passes every mask in executeBindings, so
            // the next pass rereads all view model values and reattaches the listeners. It
            // replaces the flags rather than ORing into them.
            mDirtyFlags = 0x20L;
        }
        // The includes are invalidated as well, because executeBindings only runs
        // executeBindingsOn for them and would otherwise find nothing pending there.
        countDownBinding.invalidateAll();
        chooseBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Pending work exists if this binding has dirty bits or either include has work left.
            // The lock guards only mDirtyFlags; the includes are checked outside it.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (countDownBinding.hasPendingBindings()) {
            return true;
        }
        if (chooseBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 3, the view model, is accepted; any other id returns false and changes
        // nothing. A value that is not a GroupSuccessPage fails the cast with a
        // ClassCastException.
        if (3 == variableId) {
            setViewModel((GroupSuccessPage) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(@Nullable GroupSuccessPage viewModel) {
        // Registers the new model in slot 4 so its change events reach onChangeViewModel, and
        // drops the listener on any previous model. A null model makes executeBindings write the
        // defaults: null title, background 0 and isSpell false.
        updateRegistration(4, viewModel);
        this.viewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        countDownBinding.setLifecycleOwner(lifecycleOwner);
        chooseBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration: 2 and 3 come from executeBindings
        // and 4 from setViewModel. Each handler acts only on fieldId 0 and returns false for any
        // other id, which reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeCountDownBinding((CountDownBinding) object, fieldId);
            case 1 :
                return onChangeChooseBinding((ChoosePhotoBinding) object, fieldId);
            case 2 :
                return onChangeTitle((ObservableField<String>) object, fieldId);
            case 3 :
                return onChangeIsSpell((ObservableBoolean) object, fieldId);
            case 4 :
                return onChangeViewModel((GroupSuccessPage) object, fieldId);
        }
        return false;
    }
    private boolean onChangeCountDownBinding(CountDownBinding CountDownBinding, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeChooseBinding(ChoosePhotoBinding ChooseBinding, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeTitle(ObservableField<String> Title, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeIsSpell(ObservableBoolean IsSpell, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModel(GroupSuccessPage ViewModel, int fieldId) {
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
        // The flags are copied and cleared under the lock, so a change that arrives during this
        // pass sets fresh bits and causes another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        GroupSuccessPage viewModel = this.viewModel;
        ObservableField<String> viewModelTitle = null;
        String viewModelTitleGet = null;
        ObservableBoolean viewModelIsSpell = null;
        boolean viewModelIsSpellGet = false;
        int viewModelBackground = 0;
        // 0x3c covers title, isSpell, view model and full refresh; the count-down and photo bits
        // 0x1 and 0x2 do not reach these reads. For example, a title change alone gives 0x4, which
        // passes 0x3c and 0x34 but not 0x38 or 0x30, so only the title text is rewritten.
        if ((dirtyFlags & 0x3cL) != 0) {
            if ((dirtyFlags & 0x34L) != 0) {
                if (viewModel != null) {
                    // read viewModel.title
                    viewModelTitle = viewModel.title;
                }
                // Slot 2 is re-registered on each read so it follows the current model's title
                // field. With a null model it is passed null, which stops observing the old field.
                updateRegistration(2, viewModelTitle);
                if (viewModelTitle != null) {
                    // read viewModel.title.get()
                    viewModelTitleGet = viewModelTitle.get();
                }
            }
            if ((dirtyFlags & 0x38L) != 0) {
                if (viewModel != null) {
                    // read viewModel.isSpell
                    viewModelIsSpell = viewModel.isSpell;
                }
                updateRegistration(3, viewModelIsSpell);
                if (viewModelIsSpell != null) {
                    // read viewModel.isSpell.get()
                    viewModelIsSpellGet = viewModelIsSpell.get();
                }
            }
            // background is a plain int, not an observable, so it is read again only when the
            // model is replaced (0x10) or everything is refreshed (0x20).
            if ((dirtyFlags & 0x30L) != 0) {
                if (viewModel != null) {
                    // read viewModel.background
                    viewModelBackground = viewModel.background;
                }
            }
        }
        // The click listeners never change, so they are attached only on a full refresh.
        if ((dirtyFlags & 0x20L) != 0) {
            this.closeImage.setOnClickListener(closeImageClickListener);
            this.shareText.setOnClickListener(shareTextClickListener);
            this.spellText.setOnClickListener(spellTextClickListener);
            this.orderText.setOnClickListener(orderTextClickListener);
        }
        if ((dirtyFlags & 0x30L) != 0) {
            BindingViewAdapter.onBindBackgroundRes(this.headerLayout, viewModelBackground);
        }
        if ((dirtyFlags & 0x34L) != 0) {
            TextViewBindingAdapter.setText(this.titleText, viewModelTitleGet);
        }
        if ((dirtyFlags & 0x38L) != 0) {
            // When isSpell is true, countDownLayout and shareText get false and spellText gets
            // true; when it is false, the values are reversed.
            BindingViewAdapter.onBindVisible(this.countDownLayout, !viewModelIsSpellGet);
            BindingViewAdapter.onBindVisible(this.shareText, !viewModelIsSpellGet);
            BindingViewAdapter.onBindVisible(this.spellText, viewModelIsSpellGet);
        }
        executeBindingsOn(countDownBinding);
        executeBindingsOn(chooseBinding);
    }

    @Override
    public final void onPositionClick(int position, View view) {
        GroupSuccessPage viewModel = this.viewModel;
        // A click that arrives with no model set is ignored, and a position outside 1 to 4 does
        // nothing.
        if (viewModel == null) {
            return;
        }
        switch (position) {
            case 1:
                viewModel.close();
                break;
            case 2:
                viewModel.onShareClicked();
                break;
            case 3:
                viewModel.openSpell();
                break;
            case 4:
                viewModel.viewOrder();
                break;
        }
    }
    /* flag mapping
        flag 0 (0x1L): countDownBinding
        flag 1 (0x2L): chooseBinding
        flag 2 (0x4L): viewModel.title
        flag 3 (0x8L): viewModel.isSpell
        flag 4 (0x10L): viewModel
        flag 5 (0x20L): null
    flag mapping end*/
}
