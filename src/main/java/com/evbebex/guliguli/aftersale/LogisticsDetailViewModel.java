/*
 * Shows one entry of a shipment tracking list, with its time and text. A highlighted entry gets a
 * 15dp left padding through the bound leftPadding field. On attach it also gets a selected status
 * indicator and a colored text.
 */
package com.evbebex.guliguli.aftersale;

import android.databinding.ObservableField;
import android.view.View;

import com.evbebex.guliguli.R;
import com.evbebex.guliguli.binding.ItemLogisticsDetailBinding;
import com.evbebex.guliguli.entity.LogisticsDetailEntity;

import io.android.library.ui.view.ViewInterface;
import io.android.utils.common.ResHelper;
import io.android.vmodel.BaseViewModel;

public class LogisticsDetailViewModel extends BaseViewModel<ViewInterface<ItemLogisticsDetailBinding>> {

  public ObservableField<String> time = new ObservableField<>("");
  public ObservableField<String> context = new ObservableField<>("");
  /**
   * Holds pixels, converted from the dimension resource in the constructor. It is zero when the
   * entry is not highlighted.
   */
  public ObservableField<Integer> leftPadding = new ObservableField<>(0);
  private boolean highlighted = false;

  public LogisticsDetailViewModel(LogisticsDetailEntity logisticsDetail, boolean highlighted) {
    this.highlighted = highlighted;
    leftPadding.set(highlighted ? ResHelper.getDimensionPixelOffsets(R.dimen.dp_15) : 0);
    // A null entry leaves time and text as the empty strings they start with.
    if (logisticsDetail != null) {
      time.set(logisticsDetail.getTime());
      context.set(logisticsDetail.getContext());
    }
  }

  @Override
  public int getItemLayoutId() {
    return R.layout.item_logistics_detail;
  }

  @Override
  public void onViewAttached(View view) {
    getView().getBinding().statusIndicator.setSelected(highlighted);
    // Only the highlighted case sets a color. Otherwise the text keeps the color the layout gives
    // it.
    if (highlighted) {
      getView().getBinding().contextText.setTextColor(getColors(R.color.color_009CE0));
    }
  }
}
