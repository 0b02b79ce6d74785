/*
 * Builds the header of a flash-sale product detail page from a ProductDetailEntity. Name, price
 * range, original price, logistics, sold count and a progress value for the sold bar are set once
 * in the constructor. The brand's nation is taken from the shared NationCache observable, and one
 * lazily made callback copies its name and image into local fields while the view is attached;
 * onDestroy unregisters it. On attach a countdown view model is bound into the included layout,
 * the nation label is written with an icon when an image exists, and the original price is struck
 * through. The caller's finish listener receives the countdown's result.
 */
package com.evbebex.guliguli.product.viewmodel2;

import android.databinding.Observable;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.graphics.Paint;
import android.support.annotation.NonNull;
import android.view.View;

import com.evbebex.guliguli.R;
import com.evbebex.guliguli.binding.ItemSpikeTitleBinding;
import com.evbebex.guliguli.bean.common.NationEntity;
import com.evbebex.guliguli.bean.product.ProductDetailEntity;
import com.evbebex.guliguli.helper.DecimalUtil;
import com.evbebex.guliguli.helper.NationCache;
import com.evbebex.guliguli.helper.SpikeChecker;
import com.evbebex.guliguli.viewmodel.common.CountDownViewModel;

import io.android.library.ui.view.ViewInterface;
import io.android.utils.util.Strings;
import io.android.vmodel.BaseViewModel;
import io.android.vmodel.ViewModelHelper;
import io.reactivex.functions.Consumer;

public class SpikeTitleViewModel extends BaseViewModel<ViewInterface<ItemSpikeTitleBinding>> {
    public ObservableField<String> productName = new ObservableField<>("");
    public ObservableField<String> priceRange = new ObservableField<>("");
    public ObservableField<String> originPrice = new ObservableField<>("");
    public ObservableField<String> nationName = new ObservableField<>("");
    public ObservableField<String> nationImage = new ObservableField<>("");
    public ObservableField<String> logistics = new ObservableField<>("");
    public ObservableField<Integer> soldQuantity = new ObservableField<>();
    public ObservableBoolean hasOriginPrice = new ObservableBoolean();
    public ObservableField<NationEntity> nation = new ObservableField<>(new NationEntity());
    public ObservableBoolean spikeAvailable = new ObservableBoolean(false);
    /**
     * Bar value of 0 to 100, filled once by the constructor and never recomputed; it stays 0
     * without spike-buy data.
     */
    public int progress = 0;

    private CountDownViewModel countDown;
    private final ProductDetailEntity product;
    private Observable.OnPropertyChangedCallback nationCallback;
    /**
     * May be null, in which case onCountDownFinished drops the result.
     */
    private Consumer<Boolean> finishListener;

    public SpikeTitleViewModel(ProductDetailEntity product,Consumer<Boolean> finishListener) {
        this.product = product;
        this.finishListener = finishListener;

        if(product != null) {
            productName.set(product.getName());
            priceRange.set(product.getPriceBetween());
            originPrice.set(product.getOriginPrice());
            hasOriginPrice.set(!DecimalUtil.isZero(product.getOriginPrice()));
            logistics.set(product.getLogistics());
            bindNation(product);
            if(this.product.getSpikeBuy() != null) {
                // Shows the spike quantity reported by the spike-buy data as is.
                soldQuantity.set(getSpikeQuantity());
                boolean spikeAvailable = SpikeChecker.isSpikeAvailable(product);
                if (!spikeAvailable) {
                    // percentage sold, shown as at least 10 once anything is sold
                    if(getSpikeQuantity() == 0) {
                        this.progress = 0;
                    }else if((this.progress = getSpikeQuantity() * 100 / getQuantity()) < 10) {
                        this.progress = 10;
                    }
                } else {
                    // When SpikeChecker reports the spike available, the bar is set full at 100.
                    this.progress = 100;
                }
            }
            refreshSpikeState();
        }
    }

    private void refreshSpikeState() {
        // A product without spike-buy data counts as available.
        spikeAvailable.set(
                product.getSpikeBuy() == null ? true :
                SpikeChecker.isSpikeAvailable(this.product)
        );
    }

    private void bindNation(ProductDetailEntity product) {
        if(product.getBrand() == null) return ;
        nation = NationCache.getInstance().getNation(product.getBrand().nationId);
        refreshNation();
        nation.addOnPropertyChangedCallback(getNationCallback());
    }

    private void onCountDownFinished(Boolean finished) throws Exception {
        if(finishListener != null) {
            finishListener.accept(finished);
        }
    }

    @NonNull
    private Observable.OnPropertyChangedCallback getNationCallback() {
        if(nationCallback == null) {
            nationCallback = new Observable.OnPropertyChangedCallback() {
                @Override
                public void onPropertyChanged(Observable sender, int propertyId) {
                    // Changes from the cache while detached are skipped; onViewAttached calls
                    // refreshNation itself to catch up.
                    if(!isAttach()) return;
                    refreshNation();
                }
            };
        }
        return nationCallback;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        nation.removeOnPropertyChangedCallback(getNationCallback());
    }

    private void refreshNation() {
        this.nationName.set(nation.get().getName());
        this.nationImage.set(nation.get().getImage());
    }

    private int getQuantity() {
        // Both quantity getters need non-null spike-buy data; the constructor calls them only
        // inside that check.
        return product.getSpikeBuy().getQuantity();
    }

    private int getSpikeQuantity() {
        return product.getSpikeBuy().getSpikeQuantity();
    }

    private CountDownViewModel getCountDown() {
        if(countDown == null) {
            // Made once, so the end time and the listener wrapper are fixed at first attach.
            countDown = new CountDownViewModel(getEndTime(), true ,result -> onCountDownFinished(result));
        }
        return countDown;
    }

    private long getEndTime() {
        if(product != null && product.getSpikeBuy() != null) {
            return product.getSpikeBuy().getEndAt();
        }
        return 0;
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.item_spike_title;
    }

    @Override
    public void onViewAttached(View view) {
        ViewModelHelper.bind(getView().getBinding().countDownInclude,this ,getCountDown());
        // Re-reads the cached nation so a change missed while detached shows up before the label
        // is drawn.
        refreshNation();
        if(!Strings.isEmpty(nationImage.get())) {
            getView().getBinding().nationText.setTextWithIcon(nationImage.get(), nationName.get());
        }else {
            getView().getBinding().nationText.setText(nationName.get());
        }
        // setFlags replaces the whole flag set, leaving only strike-through and anti-aliasing on.
        getView().getBinding().originalPriceText.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
    }
}
