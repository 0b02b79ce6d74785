/*
 * Hosts the photo chooser of an after-sale form. On attach it binds a lazily created
 * ChoosePhotoViewModel into the layout. When existing data has the same refund type, it also
 * preloads the saved image list. onDestroy disposes the chooser's subscription only if the chooser
 * was created.
 */
package com.evbebex.guliguli.aftersale;

import android.view.View;

import com.evbebex.guliguli.R;
import com.evbebex.guliguli.binding.ReturnUploadPhotoBinding;
import com.evbebex.guliguli.entity.param.AfterSaleParam;
import com.evbebex.guliguli.viewmodel.common.ChoosePhotoViewModel;

import io.android.library.ui.view.ViewInterface;
import io.android.utils.util.Strings;
import io.android.vmodel.BaseViewModel;
import io.android.vmodel.ViewModelHelper;

import java.util.Arrays;
import java.util.List;

/**
 * Description：上传图片控制器
 */
public class UploadPhotoViewModel extends BaseViewModel<ViewInterface<ReturnUploadPhotoBinding>> {
    private ChoosePhotoViewModel uploader; //上传图片
    public int maxCount = 5;
    private int uploadType;
    private String refundType;
    private AfterSaleParam param;

    public UploadPhotoViewModel(int type, String refundType, AfterSaleParam param) {
        this.uploadType = type;
        this.refundType = refundType;
        this.param = param;
    }

    private List<String> splitImages(String urls) {
        // Splits a comma-separated string, so "a.jpg,b.jpg" gives two entries. The result is a
        // fixed-size list backed by the array.
        return Arrays.asList(urls.split(","));
    }

    public ChoosePhotoViewModel getUploader() {
        if (uploader == null) {
            // Created on first use with the upload type and a photo limit of 5; later calls return
            // the same instance.
            uploader = new ChoosePhotoViewModel(uploadType, 5);
        }
        return uploader;
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.item_return_upload_photo;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (uploader != null) {
            uploader.disposeSubscription();
        }
    }

    @Override
    public void onViewAttached(View view) {
        ViewModelHelper.bind(getView().getBinding().choosePhoto, getUploader());
        // Preloading needs a non-null param, a refund type equal to this row's, and a non-empty
        // image string.
        if (param != null && Strings.isEquals(refundType, param.getRefundType()) && !Strings.isEmpty(param.getImages())) {
            getUploader().addPhotos(splitImages(param.getImages()));
        }
    }
}
