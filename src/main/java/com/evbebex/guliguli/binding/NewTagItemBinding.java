/*
 * Binds an after-sale progress item to a ProgressApplyViewModel. The title and createdAt
 * observable strings fill two TextViews, and the enabled flag shows or hides two action TextViews.
 * The flexbox is shown only when the images list is non-empty. Clicks on the two action views call
 * runConfirmAction or runCancelAction on the current view model. Observable callbacks and setItem
 * set bits in modPendingFlags and request a rebind; executeBindings snapshots and clears the bits,
 * re-registers the observables on the current view model and updates only the views whose bits are
 * set.
 */
package com.evbebex.guliguli.binding;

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
import android.widget.TextView;

import com.evbebex.guliguli.R;
import com.evbebex.guliguli.click.PositionClickListener;
import com.evbebex.guliguli.aftersale.ProgressApplyViewModel;
import com.google.android.flexbox.FlexboxLayout;

import io.android.library.ui.bindingadapter.base.BindingViewAdapter;

import java.util.List;

public class NewTagItemBinding extends ItemAfterSaleProgressApplyBinding implements PositionClickListener.PositionClickCallback {

    private static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * Maps iv_isNew to slot 6 and lly_content to slot 7; these go to the superclass constructor
     * along with the flexbox from slot 5.
     */
    private static final SparseIntArray viewIds;
    // Dirty bits: 1 actionsVisible, 2 title, 4 subtitle, 8 view model, 16 full rebind
    private long modPendingFlags;
    /**
     * Forwards clicks with index 1, which onPositionClick routes to the confirm action;
     * modClickListenerB uses index 2, which routes to cancel.
     */
    private final android.view.View.OnClickListener modClickListenerA;
    private final android.view.View.OnClickListener modClickListenerB;
    @NonNull
    private final LinearLayout modContentLayout;
    @NonNull
    private final TextView mSubtitleText;
    @NonNull
    private final TextView mActionText1;
    @NonNull
    private final TextView mActionText2;
    @NonNull
    private final TextView mActionText3;

    static {
        viewIds = new SparseIntArray();
        viewIds.put(R.id.iv_isNew, 6);
        viewIds.put(R.id.lly_content, 7);
    }

    public NewTagItemBinding(@Nullable DataBindingComponent component, @NonNull View root) {
        // Eight slots: 0 to 5 come from binding tags, 6 and 7 from viewIds.
        this(component, root, mapBindings(component, root, 8, includes, viewIds));
    }

    private NewTagItemBinding(DataBindingComponent component, View root, Object[] bindings) {
        super(component, root, 4, (FlexboxLayout)bindings[5], (ImageView)bindings[6], (LinearLayout)bindings[7]);
        // invalidateAll below replaces this with the full-rebind bit.
        this.modPendingFlags = -1L;
        // Clears the tag mapBindings used to locate the view; the same is done for each tagged
        // view below.
        this.mFlexboxLayout.setTag((Object)null);
        this.modContentLayout = (LinearLayout)bindings[0];
        this.modContentLayout.setTag((Object)null);
        this.mSubtitleText = (TextView)bindings[1];
        this.mSubtitleText.setTag((Object)null);
        this.mActionText1 = (TextView)bindings[2];
        this.mActionText1.setTag((Object)null);
        this.mActionText2 = (TextView)bindings[3];
        this.mActionText2.setTag((Object)null);
        this.mActionText3 = (TextView)bindings[4];
        this.mActionText3.setTag((Object)null);
        this.setRootTag(root);
        this.modClickListenerB = new PositionClickListener(this, 2);
        this.modClickListenerA = new PositionClickListener(this, 1);
        this.invalidateAll();
    }

    /**
     * Local field 0, the enabled flag; a whole-object change (fieldId 0) marks bit 1.
     */
    private boolean onChangeFlag(ObservableBoolean flag, int fieldId) {
        if(fieldId == 0) {
            synchronized(this) {
                this.modPendingFlags |= 1L;
            }

            return true;
        } else {
            return false;
        }
    }

    /**
     * Local field 1, the title; marks bit 2.
     */
    private boolean onChangeTitle(ObservableField<String> title, int fieldId) {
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
     * Local field 3, the view model itself; marks bit 8, which every mask in executeBindings
     * includes except the listener-only 0x10.
     */
    private boolean onChangeViewModel(ProgressApplyViewModel viewModel, int fieldId) {
        if(fieldId == 0) {
            synchronized(this) {
                this.modPendingFlags |= 8L;
            }

            return true;
        } else {
            return false;
        }
    }

    /**
     * Local field 2, the createdAt field; marks bit 4.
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

    /**
     * Position 1 comes from the listener on mActionText2 and runs the confirm action. Position 2
     * comes from mActionText3 and runs the cancel action. With no view model, or for any other
     * position, nothing happens.
     */
    @Override
    public final void onPositionClick(int position, View view) {
        boolean hasViewModel = false;
        switch (position) {
            case 1:
                ProgressApplyViewModel vm1 = this.mViewModel;
                if (vm1 != null) {
                    hasViewModel = true;
                }

                if (hasViewModel) {
                    vm1.runConfirmAction();
                }
                break;
            case 2:
                ProgressApplyViewModel vm2 = this.mViewModel;
                if(vm2 != null){
                    hasViewModel = true;
                }

                if(hasViewModel){
                    vm2.runCancelAction();
                }
                break;
            default:
                break;
        }

    }

    public void setItem(@Nullable ProgressApplyViewModel viewModel) {
        // Local field 3 is moved to the new view model first, so notifications from the old one
        // stop marking this binding dirty.
        this.updateRegistration(3, viewModel);
        this.mViewModel = viewModel;
        synchronized(this) {
            this.modPendingFlags |= 8L;
        }

        // This is the same id 3 that setVariable accepts.
        this.notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long flag;
        synchronized(this) {
            // Snapshot and clear under the lock, so changes arriving during this pass are kept for
            // the next.
            flag = this.modPendingFlags;
            this.modPendingFlags = 0L;
        }
        ProgressApplyViewModel viewModel = this.mViewModel;
        String subtitle = null;
        boolean actionsVisible;
        String title;
        boolean hasTags;
        // 0x1f covers all five bits; with none set, every value keeps its default of null or
        // false.
        if ((flag & 0x1fL) != 0L) {
            // 0x19 is bits 1, 8 and 16, so visibility is recomputed when enabled changed, when the
            // view model changed, or on a full rebind. A null view model or null field gives
            // false, which hides both action views.
            if ((flag & 0x19L) != 0L) {
                ObservableBoolean actionsVisibleField;
                if (viewModel != null) {
                    actionsVisibleField = viewModel.enabled;
                } else {
                    actionsVisibleField = null;
                }
                // Registers local field 0 on the current enabled field; null unregisters the old
                // one.
                this.updateRegistration(0, actionsVisibleField);
                if (actionsVisibleField != null) {
                    actionsVisible = actionsVisibleField.get();
                } else {
                    actionsVisible = false;
                }
            } else {
                actionsVisible = false;
            }
            // 0x1a is bits 2, 8 and 16, so a title-only change (flags 2) re-reads the title and
            // nothing else.
            if ((flag & 0x1aL) != 0L) {
                ObservableField<String> titleField;
                if (viewModel != null) {
                    titleField = viewModel.title;
                } else {
                    titleField = null;
                }
                this.updateRegistration(1, titleField);
                if (titleField != null) {
                    title = titleField.get();
                } else {
                    title = null;
                }
            } else {
                title = null;
            }
            // 0x18 is bits 8 and 16 only. images is a plain List and is not observed, so changes
            // inside it show only after a new view model or a full rebind.
            if ((flag & 0x18L) != 0L) {
                List<String> tags;
                if (viewModel != null) {
                    tags = viewModel.images;
                } else {
                    tags = null;
                }
                // A null list counts as size 0. For example, an empty list gives false and a list
                // of two images gives true.
                hasTags = (tags != null ? tags.size() : 0) > 0;
            } else {
                hasTags = false;
            }
            // 0x1c is bits 4, 8 and 16, covering the createdAt text.
            if ((flag & 0x1cL) != 0L) {
                ObservableField<String> subtitleField;
                if (viewModel != null) {
                    subtitleField = viewModel.createdAt;
                } else {
                    subtitleField = null;
                }
                this.updateRegistration(2, subtitleField);
                if (subtitleField != null) {
                    subtitle = subtitleField.get();
                }
            }
        } else {
            title = null;
            hasTags = false;
            actionsVisible = false;
        }
        if ((flag & 0x18L) != 0L) {
            BindingViewAdapter.onBindVisible(this.mFlexboxLayout, hasTags);
        }
        if ((flag & 0x1aL) != 0L) {
            // The title string goes into mSubtitleText.
            TextViewBindingAdapter.setText(this.mSubtitleText, title);
        }
        if ((flag & 0x1cL) != 0L) {
            // The createdAt string goes into mActionText1.
            TextViewBindingAdapter.setText(this.mActionText1, subtitle);
        }
        if ((flag & 0x19L) != 0L) {
            // Both action views share one visibility value.
            BindingViewAdapter.onBindVisible(this.mActionText2, actionsVisible);
            BindingViewAdapter.onBindVisible(this.mActionText3, actionsVisible);
        }
        // The listeners are attached only on a full rebind because they never change afterwards.
        if ((flag & 0x10L) != 0L) {
            this.mActionText2.setOnClickListener(this.modClickListenerA);
            this.mActionText3.setOnClickListener(this.modClickListenerB);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        boolean pending;
        synchronized(this) {
            if(this.modPendingFlags != 0L) {
                pending = true;
            } else {
                pending = false;
            }
        }

        return pending;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Sets bit 16 alone, which matches every mask in executeBindings.
            this.modPendingFlags = 16L;
        }
        this.requestRebind();
    }

    /**
     * Dispatches a change from a registered observable by local field id: 0 enabled, 1 title, 2
     * createdAt, 3 view model. Unknown ids report no change.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch(localFieldId) {
            case 0:
                return this.onChangeFlag((ObservableBoolean)object, fieldId);
            case 1:
                return this.onChangeTitle((ObservableField)object, fieldId);
            case 2:
                return this.onChangeSubtitle((ObservableField)object, fieldId);
            case 3:
                return this.onChangeViewModel((ProgressApplyViewModel)object, fieldId);
            default:
                return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object value) {
        // Only variable id 3 is applied, through setItem; any other id returns false.
        boolean handled = true;
        switch (variableId) {
            case 3:
                this.setItem((ProgressApplyViewModel)value);
                break;
            default:
                handled = false;
        }
        return handled;
    }

}
