/*
 * Binds a group-buy item to a GroupBuyViewModel. headerName is formatted into the
 * str_have_spelling string for the title, remainingText fills the subtitle, and a click on the
 * action TextView calls runAction on the current view model. The three icons and their container
 * are mapped and passed to the superclass but are not bound here. Observable callbacks and
 * setViewModel set bits in modPendingFlags and request a rebind. executeBindings then snapshots
 * and clears the bits, re-registers the observables and updates only the views whose bits are set.
 */
package com.evbebex.guliguli.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evbebex.guliguli.R;
import com.evbebex.guliguli.click.PositionClickListener;
import com.evbebex.guliguli.ui.item.gift.GroupBuyViewModel;

public class SpellingItemBinding extends IconGroupBinding implements PositionClickListener.PositionClickCallback {
    private static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * Maps fl_image to slot 4, and icon3, icon2 and icon1 to slots 5, 6 and 7.
     */
    private static final SparseIntArray viewIds;
    // Dirty bits: 1 headerName, 2 view model, 4 remainingText, 8 full rebind
    private long modPendingFlags;
    @NonNull
    private final LinearLayout modRootLayout;
    @NonNull
    private final TextView titleText;
    @NonNull
    private final TextView subtitleText;
    @NonNull
    private final TextView mActionText;
    /**
     * Forwards clicks with index 1; onPositionClick ignores the index because there is a single
     * action view.
     */
    private final android.view.View.OnClickListener modClickListener;

    static {
        viewIds = new SparseIntArray();
        viewIds.put(R.id.fl_image, 4);
        viewIds.put(R.id.icon3, 5);
        viewIds.put(R.id.icon2, 6);
        viewIds.put(R.id.icon1, 7);
    }

    public SpellingItemBinding(@Nullable DataBindingComponent component, @NonNull View root) {
        // Eight slots: 0 to 3 come from binding tags, 4 to 7 from viewIds.
        this(component, root, mapBindings(component, root, 8, includes, viewIds));
    }

    private SpellingItemBinding(DataBindingComponent component, View root, Object[] bindings) {
        // Note the order: slot 7 (icon1) becomes firstIcon and slot 5 (icon3) becomes thirdIcon.
        super(component, root, 3, (FrameLayout)bindings[4], (ImageView)bindings[7], (ImageView)bindings[6], (ImageView)bindings[5]);
        // Replaced by the full-rebind bit in invalidateAll below.
        this.modPendingFlags = -1L;
        this.modRootLayout = (LinearLayout)bindings[0];
        this.modRootLayout.setTag((Object)null);
        this.titleText = (TextView)bindings[1];
        this.titleText.setTag((Object)null);
        this.subtitleText = (TextView)bindings[2];
        this.subtitleText.setTag((Object)null);
        this.mActionText = (TextView)bindings[3];
        this.mActionText.setTag((Object)null);
        this.setRootTag(root);
        this.modClickListener = new PositionClickListener(this, 1);
        this.invalidateAll();
    }

    /**
     * Local field 0, headerName; a whole-object change (fieldId 0) marks bit 1.
     */
    private boolean onChangeTitle(ObservableField<String> title, int fieldId) {
        if(fieldId == 0) {
            synchronized(this) {
                this.modPendingFlags |= 1L;
            }

            return true;
        } else {
            return false;
        }
    }

    private boolean onChangeViewModel(GroupBuyViewModel viewModel, int fieldId) {
        if(fieldId == 0) {
            synchronized(this) {
                this.modPendingFlags |= 2L;
            }

            return true;
        } else {
            return false;
        }
    }

    /**
     * Local field 2, remainingText; marks bit 4.
     */
    private boolean onChangeSubtitle(ObservableField<String> subtitle, int fieldId) {
        if(fieldId == 0) {
            synchronized(this) {
                this.modPendingFlags |= 4L;
            }

            return true;
        } else {
            return false;
        }
    }

    @Override
    public final void onPositionClick(int position, View view) {
        // With no view model the click is ignored.
        GroupBuyViewModel viewModel = this.viewModel;
        boolean hasViewModel;
        if(viewModel != null) {
            hasViewModel = true;
        } else {
            hasViewModel = false;
        }

        if(hasViewModel) {
            viewModel.runAction();
        }

    }

    public void setViewModel(@Nullable GroupBuyViewModel viewModel) {
        // Local field 1 moves to the new view model before the view model is stored.
        this.updateRegistration(1, viewModel);
        this.viewModel = viewModel;
        synchronized(this) {
            this.modPendingFlags |= 2L;
        }

        this.notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long flags;
        synchronized(this) {
            // Snapshot and clear under the lock; changes arriving after this point are kept for
            // the next pass.
            flags = this.modPendingFlags;
            this.modPendingFlags = 0L;
        }
        GroupBuyViewModel viewModel = this.viewModel;
        String remaining = null;
        String title;
        if((flags & 0xfL) != 0L) {
            // 0xb is bits 1, 2 and 8. Unlike the subtitle, the title is never left null here: a
            // missing view model or headerName still formats the resource string, with a null
            // argument.
            if((flags & 0xbL) != 0L) {
                ObservableField<String> headerField;
                if(viewModel != null) {
                    headerField = viewModel.headerName;
                } else {
                    headerField = null;
                }

                this.updateRegistration(0, headerField);
                String headerName = headerField != null ? headerField.get() : null;
                // Reads the format string through the title view's resources.
                title = this.titleText.getResources().getString(R.string.str_have_spelling, headerName);
            } else {
                title = null;
            }

            // 0xe is bits 2, 4 and 8. For example, flags 1 (only headerName changed) leaves the
            // subtitle untouched.
            if((flags & 0xeL) != 0L) {
                ObservableField<String> remainingField;
                if(viewModel != null) {
                    remainingField = viewModel.remainingText;
                } else {
                    remainingField = null;
                }

                // Registers local field 2 on the current remainingText field; null unregisters the
                // previous one.
                this.updateRegistration(2, remainingField);
                if(remainingField != null) {
                    remaining = remainingField.get();
                }
            }
        } else {
            title = null;
        }

        if((flags & 0xbL) != 0L) {
            TextViewBindingAdapter.setText(this.titleText, title);
        }

        if((flags & 0xeL) != 0L) {
            TextViewBindingAdapter.setText(this.subtitleText, remaining);
        }

        // The listener is attached only on a full rebind.
        if((flags & 8L) != 0L) {
            this.mActionText.setOnClickListener(this.modClickListener);
        }

    }

    @Override
    public boolean hasPendingBindings() {
        boolean pending = false;
        synchronized(this) {
            if(this.modPendingFlags != 0L) {
                pending = true;
            }
        }

        return pending;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Replaces the flags with bit 8 alone, which matches every mask in executeBindings.
            this.modPendingFlags = 8L;
        }

        this.requestRebind();
    }

    /**
     * Local field ids map as 0 headerName, 1 view model, 2 remainingText; any other id reports no
     * change.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        boolean changed;
        switch(localFieldId) {
            case 0:
                changed = this.onChangeTitle((ObservableField)object, fieldId);
                break;
            case 1:
                changed = this.onChangeViewModel((GroupBuyViewModel)object, fieldId);
                break;
            case 2:
                changed = this.onChangeSubtitle((ObservableField)object, fieldId);
                break;
            default:
                changed = false;
        }

        return changed;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object value) {
        boolean handled;
        // Only variable id 3 is applied; any other id returns false.
        if(3 == variableId) {
            this.setViewModel((GroupBuyViewModel)value);
            handled = true;
        } else {
            handled = false;
        }

        return handled;
    }
}
