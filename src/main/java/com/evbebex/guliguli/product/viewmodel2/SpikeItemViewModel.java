/*
 * Drives one flash-sale list item. The constructor copies image, name, description, prices,
 * quantities and the brand's cached nation from a ProductEntity into bindable fields. A private
 * status string feeds a callback that picks the button label, so the label changes only through
 * status. On each attach the status is recomputed from the spike end time and the soldOut flag,
 * the title's enabled state follows it, and a countdown view model is bound into the included
 * layout. When that countdown finishes, it disables the title and forces "obtained"; onDestroy
 * removes the status callback, and list diffing compares products.
 */
package com.evbebex.guliguli.product.viewmodel2;

import android.databinding.Observable;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.graphics.Paint;
import android.view.View;

import com.evbebex.guliguli.R;
import com.evbebex.guliguli.binding.AbstractItemBinding;
import com.evbebex.guliguli.bean.common.NationEntity;
import com.evbebex.guliguli.bean.product.ProductEntity;
import com.evbebex.guliguli.helper.DecimalUtil;
import com.evbebex.guliguli.helper.NationCache;
import com.evbebex.guliguli.helper.ServerTime;
import com.evbebex.guliguli.helper.SpikeChecker;
import com.evbebex.guliguli.view.activity.ProductDetailActivity;
import com.evbebex.guliguli.viewmodel.common.CountDownViewModel;

import io.android.library.ui.adapter.v7.callback.IDiffComparator;
import io.android.library.ui.view.ViewInterface;
import io.android.vmodel.BaseViewModel;
import io.android.vmodel.ViewModelHelper;
import io.reactivex.functions.Consumer;

public class SpikeItemViewModel extends BaseViewModel<ViewInterface<AbstractItemBinding>> implements IDiffComparator {
    public ObservableField<String> mediaUrl = new ObservableField<>("");
    public ObservableField<String> productName = new ObservableField<>("");
    public ObservableField<Integer> quantity = new ObservableField<>(0);
    public ObservableField<String> spikePrice = new ObservableField<>("");
    public ObservableField<String> originPrice = new ObservableField<>("");
    public ObservableField<NationEntity> nation = new ObservableField<>();
    public ObservableBoolean hasOriginPrice = new ObservableBoolean(false);
    public ObservableField<Integer> spikeQuantity = new ObservableField<>(0);
    /**
     * Starts on the label that "normal" maps to, because the status callback only runs after
     * status changes.
     */
    public ObservableField<String> buttonText = new ObservableField<>(getStrings(R.string.str_spike_now));
    public ObservableBoolean soldOut = new ObservableBoolean(false);
    public ObservableField<String> nationImage = new ObservableField<>();
    public ObservableField<String> nationName = new ObservableField<>();
    public ObservableField<String> description = new ObservableField<>("");

    private CountDownViewModel countDown;
    private ProductEntity product;
    // one of "normal", "sell_out", "obtained"
    private ObservableField<String> status = new ObservableField<>("normal");

    public SpikeItemViewModel(ProductEntity product) {
        this.product = product;

        if(product != null) {
            description.set(product.getDescription());
            if(product.getMedia() != null) {
                mediaUrl.set(product.getMedia().getUrl());
            }
            // Spike quantity, soldOut and spike price are filled only when spike-buy data exists;
            // otherwise they keep their defaults of 0, false and "".
            if(product.getSpikeBuy() != null) {
                spikeQuantity.set(product.getSpikeBuy().getSpikeQuantity());
                soldOut.set(SpikeChecker.isSpikeAvailable(product));
                spikePrice.set(product.getSpikeBuy().getPrice());
            }
            productName.set(product.getName());
            originPrice.set(product.getOriginPrice());
            // The strike-through styling in onViewAttached runs only when this flag says the
            // original price is non-zero.
            hasOriginPrice.set(!DecimalUtil.isZero(product.getOriginPrice()));
            if(product.getBrand() != null) {
                // Replaces the field with the shared observable from NationCache; no callback is
                // registered on it here, so the nation text is read only at attach time.
                nation = NationCache.getInstance().getNation(product.getBrand().getNationId());
            }
        }

        // Registered for the whole life of the view model and removed in onDestroy through the
        // same cached instance.
        status.addOnPropertyChangedCallback(getStatusCallback());
    }

    private Observable.OnPropertyChangedCallback statusCallback;

    private void onCountDownFinished(Boolean finished) throws Exception {
        markObtained();
    }

    private Observable.OnPropertyChangedCallback getStatusCallback() {
        if(statusCallback == null) {
            statusCallback = new Observable.OnPropertyChangedCallback() {
                @Override
                public void onPropertyChanged(Observable sender, int propertyId) {
                    // Any status outside the three cases leaves the button text unchanged.
                    switch (status.get()) {
                        case "normal":
                            buttonText.set(getStrings(R.string.str_spike_now));
                            break;
                        case "sell_out":
                            buttonText.set(getStrings(R.string.str_already_sell_out));
                            break;
                        case "obtained":
                            buttonText.set(getStrings(R.string.str_already_obtained));
                            break;
                    }
                }
            };
        }
        return statusCallback;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        status.removeOnPropertyChangedCallback(getStatusCallback());
    }

    private void refreshStatus() {
        // The end-time check wins over soldOut, so once server time passes the end the status is
        // "obtained" whatever the stock. With no spike data the end time is 0, so any positive
        // current time also gives "obtained". ObservableField.set notifies only on a reference
        // change, so setting the same status twice does not re-run the label callback.
        status.set(
            getEndTime() < ServerTime.getCurrentSeconds() ? "obtained" :
            soldOut.get() ? "sell_out" : "normal"
        );
    }

    private void bindCountDown() {
        ViewModelHelper.bind(getView().getBinding().includeCountDown,this ,getCountDown());
    }

    private BaseViewModel getCountDown() {
        // Created once on first attach, so the end time is captured then and later attaches rebind
        // the same countdown.
        if(countDown == null) {
            countDown = new CountDownViewModel(getEndTime(), false, getFinishListener());
        }
        return countDown;
    }

    private Consumer<Boolean> getFinishListener() {
        return  result -> onCountDownFinished(result);
    }

    private void markObtained() {
        // Needs an attached view because it touches the binding directly.
        getView().getBinding().tvTitle.setEnabled(false);
        status.set("obtained");
    }

    private long getEndTime() {
        if(product != null && product.getSpikeBuy() != null) {
            return product.getSpikeBuy().getEndAt();
        }
        return 0;
    }

    public void openDetail() {
        // Reads product.getId(), so the product must be non-null here.
        getContext().startActivity(ProductDetailActivity.newIntent(getContext() , product.getId()));
    }

    public boolean isSameProduct(SpikeItemViewModel model) {
        // Calls equals on the other model's product, so that product must be non-null.
        return model.product.equals(this.product);
    }

    public SpikeItemViewModel getSelf() {
        return this;
    }

    @Override
    public Object getDiffCompareObject() {
        return getSelf();
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.item_spike;
    }

    @Override
    public boolean isDataEquals(Object o) {
        // The argument must be a SpikeItemViewModel, otherwise the cast throws ClassCastException.
        return isSameProduct((SpikeItemViewModel) o);
    }

    @Override
    public void onViewAttached(View view) {
        refreshStatus();
        // refreshStatus ran just above, so the title is enabled only while the fresh status is
        // "normal".
        getView().getBinding().tvTitle.setEnabled("normal".equals(status.get()));
        if(hasOriginPrice.get()) {
            // setFlags replaces every paint flag, leaving strike-through as the only one set.
            getView().getBinding().tvTag.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        }
        bindCountDown();
        if(product != null && product.getBrand() != null && product.getBrand().getNation() != null) {
            nationImage.set(nation.get().getImage());
            nationName.set(nation.get().getName());
        }
    }
}
