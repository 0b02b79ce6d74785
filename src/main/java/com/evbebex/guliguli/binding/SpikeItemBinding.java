/*
 * Binds one spike list card to a SpikeItemViewModel and forwards taps on the card body and on its
 * title to the view model. setViewModel and twelve registration slots each raise a bit in
 * dirtyFlags. executeBindings then takes and clears the bits, re-reads only the matching fields,
 * and writes only the views they feed. A nested count-down binding is kept in step: invalidation,
 * pending checks, the lifecycle owner and each binding pass are all passed on to it.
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
import android.support.v7.widget.CardView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evbebex.guliguli.R;
import com.evbebex.guliguli.click.PositionClickListener;
import com.evbebex.guliguli.product.viewmodel2.SpikeItemViewModel;

import io.android.library.ui.bindingadapter.base.BindingViewAdapter;
import io.android.library.ui.bindingadapter.imageView.BindingImageAdapter;

public class SpikeItemBinding extends AbstractItemBinding implements PositionClickListener.PositionClickCallback {
	@Nullable
	private static final ViewDataBinding.IncludedLayouts INCLUDES;
	@Nullable
	private static final SparseIntArray VIEW_IDS;

	static {
		// There are thirteen binding slots in all. The view in slot 1 contains the
		// include_count_down layout, whose binding lands in slot 11 and is passed to the parent as
		// includeCountDown.
		INCLUDES = new ViewDataBinding.IncludedLayouts(13);
		INCLUDES.setIncludes(1, new String[]{"include_count_down"}, new int[]{11}, new int[]{R.layout.include_count_down});
		VIEW_IDS = new SparseIntArray();
		// The divider carries no expression and is found by id into slot 12.
		VIEW_IDS.put(R.id.tv_line, 12);
	}

	@NonNull
	private final CardView cardRoot;
	@NonNull
	private final RelativeLayout itemRoot;
	@NonNull
	private final TextView spikeText;
	@Nullable
	private final View.OnClickListener onClickListener1;
	@Nullable
	private final View.OnClickListener onClickListener2;

	// Bit set of bindings that still have to be evaluated
	private long dirtyFlags = -1L;

	public SpikeItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
		// mapBindings fills the 13 slots from the layout tags, the included layout and VIEW_IDS.
		this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 13, INCLUDES, VIEW_IDS));
	}

	private SpikeItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		// Views reach the parent in its parameter order, not slot order: slot 10 becomes tvTitle,
		// slot 4 ivCover, slot 2 ivCountry, and so on. localFieldCount 12 reserves registration
		// slots 0 to 11.
		super(bindingComponent, root, 12, (TextView) bindings[10], (CountDownBinding) bindings[11], (ImageView) bindings[4],
				(ImageView) bindings[2], (TextView) bindings[5], (TextView) bindings[6], (View) bindings[12],
				(TextView) bindings[3], (TextView) bindings[8], (TextView) bindings[7]);
		// The tags only served to locate views during mapBindings, so each is cleared once its
		// view is held in a field.
		this.tvTitle.setTag(null);
		this.ivCover.setTag(null);
		this.ivCountry.setTag(null);
		this.cardRoot = (CardView) bindings[0];
		this.cardRoot.setTag(null);
		this.itemRoot = (RelativeLayout) bindings[1];
		this.itemRoot.setTag(null);
		this.spikeText = (TextView) bindings[9];
		this.spikeText.setTag(null);
		this.tvPrice.setTag(null);
		this.tvStock.setTag(null);
		this.tvSubtitle.setTag(null);
		this.tvTag.setTag(null);
		this.tvBadge.setTag(null);
		setRootTag(root);
		// Each listener carries a fixed position that onPositionClick receives back: 2 for the
		// title and 1 for the item body.
		this.onClickListener1 = new PositionClickListener(this, 2);
		this.onClickListener2 = new PositionClickListener(this, 1);
		invalidateAll();
	}

	@Override
	public void invalidateAll() {
		synchronized (this) {
			// 0x1000 is the full-refresh bit and is present in every mask. The nested binding
			// keeps its own flags, so it is invalidated as well.
			dirtyFlags = 0x1000L;
		}
		includeCountDown.invalidateAll();
		requestRebind();
	}

	@Override
	public boolean hasPendingBindings() {
		synchronized (this) {
			if (dirtyFlags != 0) {
				return true;
			}
		}
		// Pending work in the count-down binding also counts, because that work only runs inside
		// this binding's pass.
		if (includeCountDown.hasPendingBindings()) {
			return true;
		}
		return false;
	}

	@Override
	public boolean setVariable(int variableId, @Nullable Object variable) {
		boolean variableSet = true;
		if (3 == variableId) {
			setViewModel((SpikeItemViewModel) variable);
		} else {
			variableSet = false;
		}
		return variableSet;
	}

	public void setViewModel(@Nullable SpikeItemViewModel viewModel) {
		// Slot 6 moves to the new view model, and bit 0x40 is set. 0x40 is in every field mask, so
		// each field is re-read from the new model.
		updateRegistration(6, viewModel);
		this.viewModel = viewModel;
		synchronized (this) {
			dirtyFlags |= 0x40L;
		}
		notifyPropertyChanged(3);
		super.requestRebind();
	}

	@Override
	public void setLifecycleOwner(@Nullable LifecycleOwner owner) {
		super.setLifecycleOwner(owner);
		// The count-down binding gets the same lifecycle owner as this one.
		includeCountDown.setLifecycleOwner(owner);
	}

	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		switch (localFieldId) {
			case 0:
				return onChangeNationName((ObservableField<String>) object, fieldId);
			case 1:
				return onChangeNationImage((ObservableField<String>) object, fieldId);
			case 2:
				return onChangeCountDown((CountDownBinding) object, fieldId);
			case 3:
				return onChangeProductName((ObservableField<String>) object, fieldId);
			case 4:
				return onChangeSpikeQuantity((ObservableField<Integer>) object, fieldId);
			case 5:
				return onChangeVisibleField((ObservableBoolean) object, fieldId);
			case 6:
				return onChangeViewModelField((SpikeItemViewModel) object, fieldId);
			case 7:
				return onChangeOriginPrice((ObservableField<String>) object, fieldId);
			case 8:
				return onChangeSpikePrice((ObservableField<String>) object, fieldId);
			case 9:
				return onChangeDescription((ObservableField<String>) object, fieldId);
			case 10:
				return onChangeButtonText((ObservableField<String>) object, fieldId);
			case 11:
				return onChangeMediaUrl((ObservableField<String>) object, fieldId);
		}
		return false;
	}

	private boolean onChangeNationName(ObservableField<String> nationNameField, int fieldId) {
		// Only fieldId 0, a change of the whole value, marks the field dirty; other ids return
		// false.
		if (fieldId == 0) {
			synchronized (this) {
				dirtyFlags |= 0x1L;
			}
			return true;
		}
		return false;
	}

	private boolean onChangeNationImage(ObservableField<String> nationImageField, int fieldId) {
		if (fieldId == 0) {
			synchronized (this) {
				dirtyFlags |= 0x2L;
			}
			return true;
		}
		return false;
	}

	private boolean onChangeCountDown(CountDownBinding countDown, int fieldId) {
		// Bit 0x4 lies outside the 0x1ffb mask in executeBindings, so it causes no field here to
		// be re-read.
		if (fieldId == 0) {
			synchronized (this) {
				dirtyFlags |= 0x4L;
			}
			return true;
		}
		return false;
	}

	private boolean onChangeProductName(ObservableField<String> productNameField, int fieldId) {
		if (fieldId == 0) {
			synchronized (this) {
				dirtyFlags |= 0x8L;
			}
			return true;
		}
		return false;
	}

	private boolean onChangeSpikeQuantity(ObservableField<Integer> spikeQuantityField, int fieldId) {
		if (fieldId == 0) {
			synchronized (this) {
				dirtyFlags |= 0x10L;
			}
			return true;
		}
		return false;
	}

	private boolean onChangeVisibleField(ObservableBoolean visibleField, int fieldId) {
		if (fieldId == 0) {
			synchronized (this) {
				dirtyFlags |= 0x20L;
			}
			return true;
		}
		return false;
	}

	private boolean onChangeViewModelField(SpikeItemViewModel veiwModelField, int fieldId) {
		// Only a whole-object change of the view model marks it dirty; single-property
		// notifications are ignored.
		if (fieldId == 0) {
			synchronized (this) {
				dirtyFlags |= 0x40L;
			}
			return true;
		}
		return false;
	}

	private boolean onChangeOriginPrice(ObservableField<String> originPriceField, int fieldId) {
		if (fieldId == 0) {
			synchronized (this) {
				dirtyFlags |= 0x80L;
			}
			return true;
		}
		return false;
	}

	private boolean onChangeSpikePrice(ObservableField<String> spikePriceField, int fieldId) {
		if (fieldId == 0) {
			synchronized (this) {
				dirtyFlags |= 0x100L;
			}
			return true;
		}
		return false;
	}

	private boolean onChangeDescription(ObservableField<String> descriptionField, int fieldId) {
		if (fieldId == 0) {
			synchronized (this) {
				dirtyFlags |= 0x200L;
			}
			return true;
		}
		return false;
	}

	private boolean onChangeButtonText(ObservableField<String> buttonTextField, int fieldId) {
		if (fieldId == 0) {
			synchronized (this) {
				dirtyFlags |= 0x400L;
			}
			return true;
		}
		return false;
	}

	private boolean onChangeMediaUrl(ObservableField<String> mediaUrlField, int fieldId) {
		if (fieldId == 0) {
			synchronized (this) {
				dirtyFlags |= 0x800L;
			}
			return true;
		}
		return false;
	}

	@Override
	protected void executeBindings() {
		long dirtyFlags;
		synchronized (this) {
			// Takes and clears the pending bits under the lock, so changes that arrive during the
			// pass trigger another pass.
			dirtyFlags = this.dirtyFlags;
			this.dirtyFlags = 0;
		}
		String nationNameFieldGet = null;
		SpikeItemViewModel viewModel = this.viewModel;
		ObservableField<String> productNameField = null;
		boolean visibleFieldGet = false;
		java.lang.String spikeQuantityFormat = null;
		java.lang.String mediaUrlFieldGet = null;
		String buttonTextFieldGet = null;
		java.lang.String originPriceFormat = null;
		java.lang.String productNameFieldGet = null;
		String nationImageFieldGet = null;
		ObservableField<String> mediaUrlField = null;
		java.lang.String spikePriceFormat = null;
		ObservableField<String> originPriceField = null;
		ObservableField<String> descriptionField = null;
		ObservableField<String> spikePriceField = null;
		java.lang.String descriptionFieldGet = null;
		ObservableField<Integer> spikeQuantityField = null;
		ObservableField<String> buttonTextField = null;
		ObservableField<String> nationImageField = null;
		ObservableBoolean visibleField = null;
		ObservableField<String> nationNameField = null;
		// 0x1ffb is every bit except 0x4, so a count-down change on its own skips all field reads.
		if ((dirtyFlags & 0x1ffbL) != 0) {
			// Each mask is the field's own bit plus 0x40 and 0x1000. For example, a new
			// description sets 0x200; 0x200 & 0x1240 is non-zero and every other mask gives 0, so
			// only tvStock is updated.
			if ((dirtyFlags & 0x1041L) != 0) {
				if (viewModel != null) {
					nationNameField = viewModel.nationName;
				}
				// Re-registers slot 0 on the current field, so a field from a replaced or null
				// view model stops triggering rebinds.
				updateRegistration(0, nationNameField);
				if (nationNameField != null) {
					nationNameFieldGet = nationNameField.get();
				}
			}
			if ((dirtyFlags & 0x1042L) != 0) {
				if (viewModel != null) {
					nationImageField = viewModel.nationImage;
				}
				updateRegistration(1, nationImageField);
				if (nationImageField != null) {
					nationImageFieldGet = nationImageField.get();
				}
			}
			if ((dirtyFlags & 0x1048L) != 0) {
				if (viewModel != null) {
					productNameField = viewModel.productName;
				}
				updateRegistration(3, productNameField);
				if (productNameField != null) {
					productNameFieldGet = productNameField.get();
				}
			}
			if ((dirtyFlags & 0x1050L) != 0) {
				if (viewModel != null) {
					spikeQuantityField = viewModel.spikeQuantity;
				}
				updateRegistration(4, spikeQuantityField);
				java.lang.Integer spikeQuantity = null;
				if (spikeQuantityField != null) {
					spikeQuantity = spikeQuantityField.get();
				}
				// The quantity is a boxed Integer and is null when there is no view model; it is
				// passed to the format string either way.
				spikeQuantityFormat = this.spikeText.getResources().getString(R.string.str_already_spike, spikeQuantity);
			}
			if ((dirtyFlags & 0x1060L) != 0) {
				if (viewModel != null) {
					visibleField = viewModel.hasOriginPrice;
				}
				updateRegistration(5, visibleField);
				if (visibleField != null) {
					visibleFieldGet = visibleField.get();
				}
			}
			if ((dirtyFlags & 0x10c0L) != 0) {
				if (viewModel != null) {
					originPriceField = viewModel.originPrice;
				}
				updateRegistration(7, originPriceField);
				java.lang.String originPrice = null;
				if (originPriceField != null) {
					originPrice = originPriceField.get();
				}
				// The origin price here and the spike price below are formatted with the same
				// price string, one for tvTag and one for tvBadge.
				originPriceFormat = this.tvTag.getResources().getString(R.string.str_price, originPrice);
			}
			if ((dirtyFlags & 0x1140L) != 0) {
				if (viewModel != null) {
					spikePriceField = viewModel.spikePrice;
				}
				updateRegistration(8, spikePriceField);
				java.lang.String spikePrice = null;
				if (spikePriceField != null) {
					spikePrice = spikePriceField.get();
				}
				spikePriceFormat = this.tvBadge.getResources().getString(R.string.str_price, spikePrice);
			}
			if ((dirtyFlags & 0x1240L) != 0) {
				if (viewModel != null) {
					descriptionField = viewModel.description;
				}
				updateRegistration(9, descriptionField);
				if (descriptionField != null) {
					descriptionFieldGet = descriptionField.get();
				}
			}
			if ((dirtyFlags & 0x1440L) != 0) {
				if (viewModel != null) {
					buttonTextField = viewModel.buttonText;
				}
				updateRegistration(10, buttonTextField);
				if (buttonTextField != null) {
					buttonTextFieldGet = buttonTextField.get();
				}
			}
			if ((dirtyFlags & 0x1840L) != 0) {
				if (viewModel != null) {
					mediaUrlField = viewModel.mediaUrl;
				}
				updateRegistration(11, mediaUrlField);
				if (mediaUrlField != null) {
					mediaUrlFieldGet = mediaUrlField.get();
				}
			}
		}
		// The click listeners never change, so they are attached only on a full refresh.
		if ((dirtyFlags & 0x1000L) != 0) {
			this.tvTitle.setOnClickListener(this.onClickListener1);
			this.itemRoot.setOnClickListener(this.onClickListener2);
		}
		if ((dirtyFlags & 0x1440L) != 0) {
			TextViewBindingAdapter.setText(this.tvTitle, buttonTextFieldGet);
		}
		if ((dirtyFlags & 0x1042L) != 0) {
			BindingImageAdapter.onBindImageUrl(this.ivCover, nationImageFieldGet, (Drawable) null, (Drawable) null);
		}
		if ((dirtyFlags & 0x1840L) != 0) {
			BindingImageAdapter.onBindImageUrl(this.ivCountry, mediaUrlFieldGet, (Drawable) null, (Drawable) null);
		}
		if ((dirtyFlags & 0x1050L) != 0) {
			TextViewBindingAdapter.setText(this.spikeText, spikeQuantityFormat);
		}
		if ((dirtyFlags & 0x1041L) != 0) {
			// The nation name goes to tvPrice and the description to tvStock, each set as is.
			TextViewBindingAdapter.setText(this.tvPrice, nationNameFieldGet);
		}
		if ((dirtyFlags & 0x1240L) != 0) {
			TextViewBindingAdapter.setText(this.tvStock, descriptionFieldGet);
		}
		if ((dirtyFlags & 0x1048L) != 0) {
			TextViewBindingAdapter.setText(this.tvSubtitle, productNameFieldGet);
		}
		if ((dirtyFlags & 0x1060L) != 0) {
			// tvTag gets its visibility from hasOriginPrice and its text from the origin price,
			// under two separate masks.
			BindingViewAdapter.onBindVisible(this.tvTag, visibleFieldGet);
		}
		if ((dirtyFlags & 0x10c0L) != 0) {
			TextViewBindingAdapter.setText(this.tvTag, originPriceFormat);
		}
		if ((dirtyFlags & 0x1140L) != 0) {
			TextViewBindingAdapter.setText(this.tvBadge, spikePriceFormat);
		}
		// Runs the count-down binding's pending work in the same pass, after this binding's own
		// views are written.
		executeBindingsOn(this.includeCountDown);
	}

	@Override
	public final void onPositionClick(int position, View view) {
		switch (position) {
			case 1: {
				SpikeItemViewModel viewModel = this.viewModel;
				boolean viewModelJavaLangObjectNull = (viewModel != null);
				if (viewModelJavaLangObjectNull) {
					viewModel.openDetail();
				}
				break;
			}
			case 2: {
				SpikeItemViewModel viewModel = this.viewModel;
				boolean viewModelJavaLangObjectNull = (viewModel != null);
				if (viewModelJavaLangObjectNull) {
					viewModel.openDetail();
				}
				break;
			}
		}
	}

}
