/*
 * Binds a layout to a JoinGroupViewModel and to three included bindings: header, choose-photo and
 * count-down. Ten observed objects each own one bit of mDirtyFlags through onFieldChange, and
 * 0x400 marks a full rebind. executeBindings snapshots the bits, re-reads only the affected view
 * model fields, formats two of them through string resources and writes them to their views. The
 * one click listener, on buttonAction, calls loadGroupRoom on the current view model. The included
 * bindings share the lifecycle owner and are invalidated, checked for pending work and executed
 * together with this one.
 */
package com.evbebex.guliguli.binding;

import android.arch.lifecycle.LifecycleOwner;
import android.databinding.DataBindingComponent;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evbebex.guliguli.R;
import com.evbebex.guliguli.click.PositionClickListener;
import com.evbebex.guliguli.product.viewmodel.JoinGroupViewModel;
import com.evbebex.guliguli.view.widget.ImageTextView;

import io.android.library.ui.bindingadapter.base.BindingViewAdapter;
import io.android.library.ui.bindingadapter.imageView.BindingImageAdapter;
import io.android.viewmodel.databinding.IncludeHeaderBinding;

/**
 * The single PositionClickListener calls back into onPositionClick here.
 */
public class SpellPayBinding extends FragmentGroupBinding implements PositionClickListener.PositionClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // There are seventeen slots. include_count_down sits inside the view in slot 6 and lands
        // in slot 10; include_header and include_choose_photo sit in the root and land in slots 8
        // and 9; views looked up only by id fill slots 11 to 16.
        sIncludes = new ViewDataBinding.IncludedLayouts(17);
        sIncludes.setIncludes(6, new String[] {"include_count_down"},
            new int[] {10}, new int[] {R.layout.include_count_down});
        sIncludes.setIncludes(0, new String[] {"include_header", "include_choose_photo"},
            new int[] {8, 9}, new int[] {R.layout.include_header, R.layout.include_choose_photo});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.fly_header, 11);
        sViewsWithIds.put(R.id.tv_title, 12);
        sViewsWithIds.put(R.id.divider, 13);
        sViewsWithIds.put(R.id.lly_spell_number, 14);
        sViewsWithIds.put(R.id.tv_tip, 15);
        sViewsWithIds.put(R.id.tv_time_tip, 16);
    }

    // one bit per observed object; 0x400 requests a full rebind
    private long mDirtyFlags = -1L;
    @NonNull
    private final ConstraintLayout rootLayout;
    @NonNull
    private final ImageView imageCover;
    @NonNull
    private final TextView textBuyAlone;
    @NonNull
    private final TextView textPrice;
    @NonNull
    private final TextView buttonAction;
    @Nullable
    private final View.OnClickListener clickCallback;

    public SpellPayBinding(@Nullable DataBindingComponent bindingComponent,
                           @NonNull View root) {
        // mapBindings returns the seventeen-slot array that the private constructor casts entry by
        // entry.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }

    private SpellPayBinding(DataBindingComponent bindingComponent,
                            View root, Object[] bindings) {
        // The 10 is the number of local field ids, 0 to 9, matching the cases in onFieldChange and
        // the ids passed to updateRegistration.
        super(bindingComponent, root, 10
            , (View) bindings[13]
            , (FrameLayout) bindings[11]
            , (ChoosePhotoBinding) bindings[9]
            , (CountDownBinding) bindings[10]
            , (IncludeHeaderBinding) bindings[8]
            , (LinearLayout) bindings[14]
            , (LinearLayout) bindings[6]
            , (TextView) bindings[3]
            , (TextView) bindings[2]
            , (TextView) bindings[16]
            , (TextView) bindings[15]
            , (ImageTextView) bindings[12]
        );
        // Tags used by mapBindings to find these views are cleared once the views are mapped.
        this.layoutSecond.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.imageCover = (ImageView) bindings[1];
        this.imageCover.setTag(null);
        this.textBuyAlone = (TextView) bindings[4];
        this.textBuyAlone.setTag(null);
        this.textPrice = (TextView) bindings[5];
        this.textPrice.setTag(null);
        this.buttonAction = (TextView) bindings[7];
        this.buttonAction.setTag(null);
        this.tvName.setTag(null);
        this.tvPrice.setTag(null);
        setRootTag(root);
        // listeners
        clickCallback = new PositionClickListener(this, 1);
        // This forces a first full pass so the click listener is attached and every view gets its
        // initial value.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        // Besides its own flags, this binding reports pending work if any of the three included
        // bindings has some.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (headerBinding.hasPendingBindings()) {
            return true;
        }
        if (chooseBinding.hasPendingBindings()) {
            return true;
        }
        if (countDownBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 1024 is 0x400, which every mask in executeBindings contains, so this one bit makes
            // the next pass bind everything.
            mDirtyFlags = 1024L;
        }
        headerBinding.invalidateAll();
        chooseBinding.invalidateAll();
        countDownBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        headerBinding.setLifecycleOwner(lifecycleOwner);
        chooseBinding.setLifecycleOwner(lifecycleOwner);
        countDownBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local ids map to bits as 0→0x1 (the groupSizeDisplay field registered in
        // executeBindings), 1→0x2 count-down, 2→0x4 header, 3→0x8 isNotOwner, 4→0x10 imageUrl,
        // 5→0x20 choose-photo, 6→0x40 view model, 7→0x80 price, 8→0x100 remainingCount and 9→0x200
        // activityPrice.
        switch (localFieldId) {
            case 0 :
                return onChangeTitle((ObservableField<String>) object, fieldId);
            case 1 :
                return onChangeCountDown((CountDownBinding) object, fieldId);
            case 2 :
                return onChangeHeader((IncludeHeaderBinding) object, fieldId);
            case 3 :
                return onChangeBoolean((ObservableBoolean) object, fieldId);
            case 4 :
                return onChangeSpellPrice((ObservableField<String>) object, fieldId);
            case 5 :
                return onChangeChoosePhoto((ChoosePhotoBinding) object, fieldId);
            case 6 :
                return onChangeSpellViewModel((JoinGroupViewModel) object, fieldId);
            case 7 :
                return onChangeBuyAlone((ObservableField<String>) object, fieldId);
            case 8 :
                return onChangeOldPrice((ObservableField<String>) object, fieldId);
            case 9 :
                return onChangePrice((ObservableField<String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeBoolean(ObservableBoolean ObservableBoolean, int fieldId) {
        // Only fieldId 0, the whole-value change an observable reports on set, marks the bit;
        // other property ids return false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeTitle(ObservableField<String> ObservableField, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeChoosePhoto(ChoosePhotoBinding ChoosePhoto, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeCountDown(CountDownBinding CountDown, int fieldId) {
        // Bits 0x2, 0x4 and 0x20 from the included bindings fall outside every mask in
        // executeBindings, so those bindings refresh only through executeBindingsOn.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSpellViewModel(JoinGroupViewModel SpellViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeHeader(IncludeHeaderBinding Header, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSpellPrice(ObservableField<String> ObservableField, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeBuyAlone(ObservableField<String> ObservableField, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeOldPrice(ObservableField<String> ObservableField, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePrice(ObservableField<String> ObservableField, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void onPositionClick(int position, View view) {
        // Only one listener exists, created with position 1, so the position isn't checked; with
        // no view model set the click does nothing.
        JoinGroupViewModel viewModel = this.viewModel;
        if (viewModel != null) {
            viewModel.loadGroupRoom();
        }
    }

    public void setViewModel(@Nullable JoinGroupViewModel ViewModel) {
        // Local id 6 observes the view model itself. Bit 0x40 is in all six field masks (0x441,
        // 0x448, 0x450, 0x4c0, 0x540, 0x640), so setting a model re-reads every field on the next
        // pass.
        updateRegistration(6, ViewModel);
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        // 3 is the variable id that setVariable accepts.
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only variable id 3 is recognised; any other id returns false.
        if (3 == variableId) {
            setViewModel((JoinGroupViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The snapshot and clear happen under the lock, so changes made during this pass set fresh
        // bits for the next one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        JoinGroupViewModel viewModel = this.viewModel;

        String viewModelGroupSizeDisplay = null;
        boolean viewModelIsNotOwner = false;
        String viewModelImageUrl = null;
        String tvNameText = null;
        String viewModelRemainingCount = null;
        String tvPriceText = null;

        // 0x7d9 is 0x400 plus every bit tied to the view model or its fields, leaving out the
        // included bindings' 0x2, 0x4 and 0x20. Each inner block runs on its field's own bit, on
        // 0x40 or on 0x400.
        if ((dirtyFlags & 0x7d9L) != 0) {
            if ((dirtyFlags & 0x441L) != 0) {
                ObservableField<String> viewModelGroupSizeDisplayField = null;
                if (viewModel != null) {
                    // read viewModel.groupSizeDisplay
                    viewModelGroupSizeDisplayField = viewModel.groupSizeDisplay;
                }
                // Registering the current field object keeps the observer on whatever the model
                // holds now; a null field leaves the value null.
                updateRegistration(0, viewModelGroupSizeDisplayField);
                if (viewModelGroupSizeDisplayField != null) {
                    // read viewModel.groupSizeDisplay.get()
                    viewModelGroupSizeDisplay = viewModelGroupSizeDisplayField.get();
                }
            }
            if ((dirtyFlags & 0x448L) != 0) {
                ObservableBoolean viewModelIsNotOwnerBoolean = null;
                if (viewModel != null) {
                    // read viewModel.isNotOwner
                    viewModelIsNotOwnerBoolean = viewModel.isNotOwner;
                }
                updateRegistration(3, viewModelIsNotOwnerBoolean);
                if (viewModelIsNotOwnerBoolean != null) {
                    // read viewModel.isNotOwner.get()
                    viewModelIsNotOwner = viewModelIsNotOwnerBoolean.get();
                }
            }
            if ((dirtyFlags & 0x450L) != 0) {
                ObservableField<String> viewModelImageUrlField = null;
                if (viewModel != null) {
                    // read viewModel.imageUrl
                    viewModelImageUrlField = viewModel.imageUrl;
                }
                updateRegistration(4, viewModelImageUrlField);
                if (viewModelImageUrlField != null) {
                    // read viewModel.imageUrl.get()
                    viewModelImageUrl = viewModelImageUrlField.get();
                }
            }
            // Example: setting price fires local id 7, which sets 0x80. 0x80 & 0x4c0 is nonzero
            // while every other field mask gives zero, so only this block runs, and tvName is set
            // from str_spell_buy_alone formatted with the new price.
            if ((dirtyFlags & 0x4c0L) != 0) {
                ObservableField<String> viewModelPriceField = null;
                String viewModelPrice = null;
                if (viewModel != null) {
                    // read viewModel.price
                    viewModelPriceField = viewModel.price;
                }
                updateRegistration(7, viewModelPriceField);
                if (viewModelPriceField != null) {
                    // read viewModel.price.get()
                    viewModelPrice = viewModelPriceField.get();
                }
                // read @string/str_spell_buy_alone (viewModelPrice)
                tvNameText = this.tvName.getResources().getString(R.string.str_spell_buy_alone, viewModelPrice);
            }
            if ((dirtyFlags & 0x540L) != 0) {
                ObservableField<String> viewModelRemainingCountField = null;
                if (viewModel != null) {
                    // read viewModel.remainingCount
                    viewModelRemainingCountField = viewModel.remainingCount;
                }
                updateRegistration(8, viewModelRemainingCountField);
                if (viewModelRemainingCountField != null) {
                    // read viewModel.remainingCount.get()
                    viewModelRemainingCount = viewModelRemainingCountField.get();
                }
            }
            // The field and its formatted text are recomputed together under bit 0x200 from local
            // id 9, so tvPrice always shows str_price filled with the current activityPrice.
            if ((dirtyFlags & 0x640L) != 0) {
                ObservableField<String> viewModelActivityPriceField = null;
                String viewModelActivityPrice = null;
                if (viewModel != null) {
                    // read viewModel.activityPrice
                    viewModelActivityPriceField = viewModel.activityPrice;
                }
                updateRegistration(9, viewModelActivityPriceField);
                if (viewModelActivityPriceField != null) {
                    // read viewModel.activityPrice.get()
                    viewModelActivityPrice = viewModelActivityPriceField.get();
                }
                // read @string/str_price (viewModelActivityPrice)
                tvPriceText = this.tvPrice.getResources().getString(R.string.str_price, viewModelActivityPrice);
            }
        }

        if ((dirtyFlags & 0x450L) != 0) {
            // Null is passed for both drawable arguments of onBindImageUrl.
            BindingImageAdapter.onBindImageUrl(this.imageCover, viewModelImageUrl, (Drawable) null, (Drawable) null);
        }
        if ((dirtyFlags & 0x441L) != 0) {
            TextViewBindingAdapter.setText(this.textBuyAlone, viewModelGroupSizeDisplay);
        }
        if ((dirtyFlags & 0x540L) != 0) {
            TextViewBindingAdapter.setText(this.textPrice, viewModelRemainingCount);
        }
        if ((dirtyFlags & 0x448L) != 0) {
            BindingViewAdapter.onBindVisible(this.buttonAction, viewModelIsNotOwner);
        }
        // The click listener depends on no view model value, so it is set only on a full rebind.
        if ((dirtyFlags & 0x400L) != 0) {
            this.buttonAction.setOnClickListener(clickCallback);
        }
        if ((dirtyFlags & 0x4c0L) != 0) {
            TextViewBindingAdapter.setText(this.tvName, tvNameText);
        }
        if ((dirtyFlags & 0x640L) != 0) {
            TextViewBindingAdapter.setText(this.tvPrice, tvPriceText);
        }
        // The included bindings run after this layout's own views, in header, choose-photo,
        // count-down order.
        executeBindingsOn(headerBinding);
        executeBindingsOn(chooseBinding);
        executeBindingsOn(countDownBinding);
    }
}
