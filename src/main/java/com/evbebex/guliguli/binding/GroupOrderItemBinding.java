/*
 * Binds one group-buy order row to a SpellDetailTitleViewModel, showing the product name, a
 * formatted joined count, the single-buy and group prices, the postage and a sold-out marker.
 * setViewModel and each observable field set one bit in dirtyFlags and ask for a rebind.
 * executeBindings later takes and clears those bits under the lock, re-reads only the fields whose
 * bits are set, and writes only the affected views. Each observable is watched through a numbered
 * registration slot from 0 to 6, and onFieldChange maps that slot back to its bit.
 */
package com.evbebex.guliguli.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evbebex.guliguli.R;
import com.evbebex.guliguli.product.viewmodel2.SpellDetailTitleViewModel;
import com.evbebex.guliguli.view.widget.ImageTextView;

import io.android.library.ui.bindingadapter.base.BindingViewAdapter;

public class GroupOrderItemBinding extends AbstractGroupBinding {
	@Nullable
	private static final ViewDataBinding.IncludedLayouts INCLUDES;
	@Nullable
	private static final SparseIntArray VIEW_IDS;

	static {
		INCLUDES = null;
		// These views carry no expression and are found by id into the given slots. The other
		// slots of the twelve hold the tagged views that the constructor clears.
		VIEW_IDS = new SparseIntArray();
		VIEW_IDS.put(R.id.lly_spell, 7);
		VIEW_IDS.put(R.id.tv_spell, 8);
		VIEW_IDS.put(R.id.iv_country, 9);
		VIEW_IDS.put(R.id.view_divider, 10);
		VIEW_IDS.put(R.id.tv_spell_tip, 11);
	}

	@NonNull
	private final ConstraintLayout rootLayout;
	@NonNull
	private final TextView groupText;

	// Bit set of bindings that still have to be evaluated
	private long dirtyFlags = -1L;

	/**
	 * Builds the 12-slot bindings array from the inflated root, using layout tags and VIEW_IDS.
	 */
	public GroupOrderItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
		this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 12, INCLUDES, VIEW_IDS));
	}

	/**
	 * Passes the shared row views to the superclass in the order its constructor expects, not in
	 * slot order. The root and the joined-count text are kept here. localFieldCount 7 reserves
	 * registration slots 0 to 6.
	 */
	private GroupOrderItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		super(bindingComponent, root, 7, (ImageTextView) bindings[9], (RelativeLayout) bindings[7],
				(TextView) bindings[3], (TextView) bindings[6], (TextView) bindings[1], (TextView) bindings[2],
				(TextView) bindings[8], (TextView) bindings[11], (TextView) bindings[5], (View) bindings[10]);
		this.rootLayout = (ConstraintLayout) bindings[0];
		// The tags only served to locate views during mapBindings, so each tag is cleared once its
		// view is held in a field.
		this.rootLayout.setTag(null);
		this.groupText = (TextView) bindings[4];
		this.groupText.setTag(null);
		this.tvBuyAlone.setTag(null);
		this.tvPostage.setTag(null);
		this.tvPrice.setTag(null);
		this.tvSoldOut.setTag(null);
		this.tvProductName.setTag(null);
		// Links the root view to this binding, so the binding can be looked up from the view.
		setRootTag(root);
		// Starts with every binding pending, so the first pass fills all views.
		invalidateAll();
	}

	@Override
	public void invalidateAll() {
		synchronized (this) {
			// 0x80 is the full-refresh bit and every mask in executeBindings contains it, so all
			// six view updates run. The bit is assigned rather than OR-ed because it already
			// covers any bits that were pending.
			dirtyFlags = 0x80L;
		}
		requestRebind();
	}

	@Override
	public boolean hasPendingBindings() {
		synchronized (this) {
			if (dirtyFlags != 0) {
				return true;
			}
		}
		return false;
	}

	@Override
	public boolean setVariable(int variableId, @Nullable Object variable) {
		boolean variableSet = true;
		// Only variable id 3 is handled, which is the same id setViewModel announces through
		// notifyPropertyChanged. Any other id returns false, telling the caller the value was not
		// taken.
		if (3 == variableId) {
			setViewModel((SpellDetailTitleViewModel) variable);
		} else {
			variableSet = false;
		}
		return variableSet;
	}

	public void setViewModel(@Nullable SpellDetailTitleViewModel viewModel) {
		// Moves the watch in slot 2 to the new view model, or drops it for null, before storing
		// the model. Bit 0x4 is then set; it is part of every field mask, so every field is
		// re-read from the new model.
		updateRegistration(2, viewModel);
		this.viewModel = viewModel;
		synchronized (this) {
			dirtyFlags |= 0x4L;
		}
		notifyPropertyChanged(3);
		super.requestRebind();
	}

	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		switch (localFieldId) {
			case 0:
				return onChangeNameField((ObservableField<String>) object, fieldId);
			case 1:
				return onChangePriceField((ObservableField<String>) object, fieldId);
			case 2:
				return onChangeViewModel((SpellDetailTitleViewModel) object, fieldId);
			case 3:
				return onChangeVisibleField((ObservableBoolean) object, fieldId);
			case 4:
				return onChangeBuyAloneField((ObservableField<String>) object, fieldId);
			case 5:
				return onChangeSpellField((ObservableField<String>) object, fieldId);
			case 6:
				return onChangePostageField((ObservableField<String>) object, fieldId);
		}
		return false;
	}

	private boolean onChangeVisibleField(ObservableBoolean visibleField, int fieldId) {
		// fieldId 0 is what an observable reports when its whole value changes. Any other id is
		// ignored and returns false.
		if (fieldId == 0) {
			synchronized (this) {
				dirtyFlags |= 0x8L;
			}
			return true;
		}
		return false;
	}

	private boolean onChangeNameField(ObservableField<String> nameField, int fieldId) {
		if (fieldId == 0) {
			synchronized (this) {
				dirtyFlags |= 0x1L;
			}
			return true;
		}
		return false;
	}

	private boolean onChangeViewModel(SpellDetailTitleViewModel viewModel, int fieldId) {
		// Only a whole-object change of the view model marks it dirty; notifications for a single
		// property of the model are ignored.
		if (fieldId == 0) {
			synchronized (this) {
				dirtyFlags |= 0x4L;
			}
			return true;
		}
		return false;
	}

	private boolean onChangePriceField(ObservableField<String> priceField, int fieldId) {
		if (fieldId == 0) {
			synchronized (this) {
				dirtyFlags |= 0x2L;
			}
			return true;
		}
		return false;
	}

	private boolean onChangeBuyAloneField(ObservableField<String> buyAloneField, int fieldId) {
		if (fieldId == 0) {
			synchronized (this) {
				dirtyFlags |= 0x10L;
			}
			return true;
		}
		return false;
	}

	private boolean onChangePostageField(ObservableField<String> postageField, int fieldId) {
		if (fieldId == 0) {
			synchronized (this) {
				dirtyFlags |= 0x40L;
			}
			return true;
		}
		return false;
	}

	private boolean onChangeSpellField(ObservableField<String> spellField, int fieldId) {
		if (fieldId == 0) {
			synchronized (this) {
				dirtyFlags |= 0x20L;
			}
			return true;
		}
		return false;
	}

	@Override
	protected void executeBindings() {
		long dirtyFlags;
		// The pending bits are taken and cleared under the lock. A change that arrives while the
		// binding runs then sets fresh bits and gets its own pass instead of being lost.
		synchronized (this) {
			dirtyFlags = this.dirtyFlags;
			this.dirtyFlags = 0;
		}
		String nameFieldGet = null;
		String spellFormat = null;
		java.lang.String postageFormat = null;
		boolean visibleGet = false;
		java.lang.String buyAloneFormat = null;
		java.lang.String groupFormat = null;
		SpellDetailTitleViewModel viewModel = this.viewModel;
		ObservableField<String> nameField = null;
		ObservableField<String> buyAloneField = null;
		ObservableField<String> postageField = null;
		ObservableField<String> spellField = null;
		ObservableBoolean visibleField = null;
		ObservableField<String> spellDetailTitleViewModelSuccessCount = null;
		// 0xff covers all eight bits, so nothing is read when no bit is set.
		if ((dirtyFlags & 0xffL) != 0) {
			// Each mask is the field's own bit plus 0x4 (new view model) and 0x80 (full refresh).
			// For example, a priceRange change sets only 0x20. That bit matches 0xa4 but not 0x85,
			// 0x86, 0x8c, 0x94 or 0xc4, so only the price text is recomputed.
			if ((dirtyFlags & 0x85L) != 0) {
				if (viewModel != null) {
					nameField = viewModel.productName;
				}
				// Re-registers slot 0 on the current field, so a field from a replaced or null
				// view model stops triggering rebinds. With no view model the name stays null.
				updateRegistration(0, nameField);
				if (nameField != null) {
					nameFieldGet = nameField.get();
				}
			}
			if ((dirtyFlags & 0x86L) != 0) {
				if (viewModel != null) {
					spellDetailTitleViewModelSuccessCount = viewModel.successCount;
				}
				updateRegistration(1, spellDetailTitleViewModelSuccessCount);
				String successCount = null;
				if (spellDetailTitleViewModelSuccessCount != null) {
					successCount = spellDetailTitleViewModelSuccessCount.get();
				}
				// The string is formatted even when the count is null, so a row with no view model
				// still gets the resource text.
				groupFormat = this.groupText.getResources().getString(R.string.str_already_group, successCount);
			}
			if ((dirtyFlags & 0x8cL) != 0) {
				if (viewModel != null) {
					visibleField = viewModel.soldOut;
				}
				updateRegistration(3, visibleField);
				if (visibleField != null) {
					visibleGet = visibleField.get();
				}
			}
			if ((dirtyFlags & 0x94L) != 0) {
				if (viewModel != null) {
					buyAloneField = viewModel.originPrice;
				}
				updateRegistration(4, buyAloneField);
				String buyAlone = null;
				if (buyAloneField != null) {
					buyAlone = buyAloneField.get();
				}
				buyAloneFormat = this.tvBuyAlone.getResources().getString(R.string.str_buy_alone, buyAlone);
			}
			if ((dirtyFlags & 0xa4L) != 0) {
				if (viewModel != null) {
					spellField = viewModel.priceRange;
				}
				updateRegistration(5, spellField);
				String spell = null;
				if (spellField != null) {
					spell = spellField.get();
				}
				spellFormat = this.tvPrice.getResources().getString(R.string.str_price, spell);
			}
			if ((dirtyFlags & 0xc4L) != 0) {
				if (viewModel != null) {
					postageField = viewModel.logistics;
				}
				updateRegistration(6, postageField);
				String postage = null;
				if (postageField != null) {
					postage = postageField.get();
				}
				postageFormat = this.tvPostage.getResources().getString(R.string.str_postage, postage);
			}
		}
		// Views are written only under the same masks used above, so each local value is used only
		// when it was computed in this pass.
		if ((dirtyFlags & 0x86L) != 0) {
			TextViewBindingAdapter.setText(this.groupText, groupFormat);
		}
		if ((dirtyFlags & 0x94L) != 0) {
			TextViewBindingAdapter.setText(this.tvBuyAlone, buyAloneFormat);
		}
		if ((dirtyFlags & 0xc4L) != 0) {
			TextViewBindingAdapter.setText(this.tvPostage, postageFormat);
		}
		if ((dirtyFlags & 0xa4L) != 0) {
			TextViewBindingAdapter.setText(this.tvPrice, spellFormat);
		}
		if ((dirtyFlags & 0x8cL) != 0) {
			// The flag stays false when there is no view model.
			BindingViewAdapter.onBindVisible(this.tvSoldOut, visibleGet);
		}
		if ((dirtyFlags & 0x85L) != 0) {
			TextViewBindingAdapter.setText(this.tvProductName, nameFieldGet);
		}
	}

}
