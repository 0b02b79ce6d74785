/*
 * Shows the application step of an after-sale progress list. The constructor takes the creation
 * time, title, applied data and image list from a refund log entry. When the view attaches, it
 * fills a flexbox with one rounded thumbnail per image, and each thumbnail opens a photo preview
 * at its own index. It then binds a nested AfterSaleApplyContentViewModel built from the refund
 * number and the applied data, and applies the selected flag to the status indicator. Confirm and
 * cancel callbacks follow the same no-op-if-unset, print-on-failure pattern as the other
 * after-sale rows.
 */
package com.evbebex.guliguli.aftersale;

import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.view.View;
import android.widget.ImageView;

import com.evbebex.guliguli.R;
import com.evbebex.guliguli.binding.ItemAfterSaleProgressApplyBinding;
import com.evbebex.guliguli.entity.AppliedEntity;
import com.evbebex.guliguli.entity.RefundLogsEntity;
import com.evbebex.guliguli.view.activity.PhotoPreviewActivity;
import com.google.android.flexbox.FlexboxLayout;
import com.makeramen.roundedimageview.RoundedImageView;

import io.android.library.core.image.PhotoPicassoLoader;
import io.android.library.ui.view.ViewInterface;
import io.android.utils.util.Collections;
import io.android.vmodel.BaseViewModel;
import io.android.vmodel.ViewModelHelper;
import io.reactivex.functions.Action;

import java.util.ArrayList;
import java.util.List;

public class ProgressApplyViewModel extends BaseViewModel<ViewInterface<ItemAfterSaleProgressApplyBinding>> {

  public ObservableBoolean enabled = new ObservableBoolean(false);
  /**
   * Replaced by the log's image list in the constructor. The same list object is handed to the
   * photo preview.
   */
  public List<String> images = new ArrayList<>();
  public ObservableField<String> createdAt = new ObservableField<>();
  public ObservableField<String> title = new ObservableField<>();
  public ObservableBoolean selected = new ObservableBoolean(false);
  private RefundLogsEntity refundLogs;
  /**
   * Stays null when the log or its extend data is missing, and is passed on as is to the nested
   * content view model.
   */
  private AppliedEntity appliedData;
  private String refundSn;
  private Action confirmAction;
  private Action cancelAction;

  public ProgressApplyViewModel(String refundSn, RefundLogsEntity refundLogs,
                                boolean selected) {
    this.refundSn = refundSn;
    this.refundLogs = refundLogs;
    this.selected.set(selected);
    if (refundLogs != null) {
      createdAt.set(refundLogs.getCreatedAt());
      title.set(refundLogs.getTitle());
      if (refundLogs.getExtend() != null) {
        this.appliedData = refundLogs.getExtend().getAppliedData();
      }
      images = refundLogs.getImagesArray();
    }
  }

  /**
   * Builds a 47dp square thumbnail with 11dp left and top margins and 3dp corners, cropped to fill
   * its bounds. The click listener captures position, so a tap opens the preview on that image.
   * The loading drawable shows while the image loads and the error drawable shows if loading
   * fails.
   */
  private ImageView createImageView(String item, int position) {
    RoundedImageView roundedImageView = new RoundedImageView(getContext());
    FlexboxLayout.LayoutParams params = new FlexboxLayout.LayoutParams(
        getDimensionPixelOffsets(R.dimen.dp_47),
        getDimensionPixelOffsets(R.dimen.dp_47));
    params.leftMargin = getDimensionPixelOffsets(R.dimen.dp_11);
    params.topMargin = getDimensionPixelOffsets(R.dimen.dp_11);
    roundedImageView.setCornerRadiusDimen(R.dimen.dp_3);
    roundedImageView.setLayoutParams(params);
    roundedImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
    roundedImageView.setOnClickListener(view -> openPhotoPreview(position, view));
    roundedImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
    PhotoPicassoLoader.displayImage(roundedImageView, item, getDrawables(R.drawable.bg_pic_loading),
        getDrawables(R.drawable.ic_pic_load_error), null);
    return roundedImageView;
  }

  private void openPhotoPreview(int position, View v) {
    // Example: tapping the third thumbnail passes the whole list and position 2, so the preview
    // starts on that image. The cast relies on images being an ArrayList.
    getContext().startActivity(PhotoPreviewActivity.newIntent(getContext(), (ArrayList<String>) images, position));
  }

  private void bindImageList() {
    // Clearing first stops repeated attaches from stacking several content views in the container.
    getView().getBinding().appliedContentContainer.removeAllViews();
    ViewModelHelper.bind(getView().getBinding().appliedContentContainer, createAppliedInfo());
  }

  private void renderImages() {
    // With no images the flexbox is not touched and nothing is added.
    if (Collections.isEmpty(images)) {
      return;
    }
    // Removing the old views first makes each attach rebuild the thumbnails instead of appending
    // duplicates.
    getView().getBinding().mFlexboxLayout.removeAllViews();
    for (int i = 0; i < images.size(); i++) {
      getView().getBinding().mFlexboxLayout.addView(createImageView(images.get(i), i));
    }
  }

  /**
   * Built anew on each call, so every attach binds a fresh content view model with the current
   * refund number and applied data.
   */
  private AfterSaleApplyContentViewModel createAppliedInfo() {
    return new AfterSaleApplyContentViewModel(this.refundSn, this.appliedData);
  }

  public ProgressApplyViewModel setConfirmAction(Action confirmAction) {
    this.confirmAction = confirmAction;
    return this;
  }

  public ProgressApplyViewModel setEnabled(boolean enabled) {
    this.enabled.set(enabled);
    return this;
  }

  /**
   * Does nothing without a callback. Exceptions from the callback are printed, not thrown.
   */
  public void runConfirmAction() {
    if (confirmAction != null) {
      try {
        confirmAction.run();
      } catch (Exception e) {
        e.printStackTrace();
      }
    }
  }

  public ProgressApplyViewModel setCancelAction(Action cancelAction) {
    this.cancelAction = cancelAction;
    return this;
  }

  /**
   * Same behavior as runConfirmAction, applied to the cancel callback.
   */
  public void runCancelAction() {
    if (cancelAction != null) {
      try {
        cancelAction.run();
      } catch (Exception e) {
        e.printStackTrace();
      }
    }
  }

  @Override
  public int getItemLayoutId() {
    return R.layout.item_after_sale_progress_apply;
  }

  @Override
  public void onViewAttached(View view) {
    // Runs in this order: thumbnails, then the nested content, then the indicator. Each step reads
    // the binding, so this can only run once the view is attached.
    renderImages();
    bindImageList();
    getView().getBinding().statusIndicator.setSelected(selected.get());
  }
}
