/*
 * Backs one shipment row, showing a fixed package title, the express company name, the tracking
 * number and a strip of item thumbnails, and opening the logistics detail page on tap. The
 * constructor runs an Rx chain over the package that fills the text fields, clears the image list,
 * emits the package's items one by one, drops null items and collects each item's image into
 * imageUrls. Each time a view attaches, onViewAttached rebuilds the thumbnail views from that
 * list. Two rows count as the same data when the packages they were built from are equal.
 */
package com.evbebex.guliguli.aftersale;

import android.annotation.SuppressLint;
import android.databinding.ObservableField;
import android.view.View;
import android.widget.ImageView;

import com.evbebex.guliguli.R;
import com.evbebex.guliguli.binding.LogisticsItemBinding;
import com.evbebex.guliguli.bean.order.OrderItemEntity;
import com.evbebex.guliguli.bean.order.PackageItemEntity;
import com.evbebex.guliguli.view.activity.LogisticsDetailActivity;
import com.google.android.flexbox.FlexboxLayout;
import com.makeramen.roundedimageview.RoundedImageView;

import io.android.library.core.image.PhotoPicassoLoader;
import io.android.library.ui.adapter.v7.callback.IDiffComparator;
import io.android.library.ui.view.ViewInterface;
import io.android.rx.RxActions;
import io.android.rx.RxCollections;
import io.android.rx.RxFilter;
import io.android.utils.common.ResHelper;
import io.android.utils.common.ToastHelper;
import io.android.vmodel.BaseViewModel;
import io.reactivex.internal.functions.Functions;

import java.util.ArrayList;
import java.util.List;

public class PackageViewModel extends BaseViewModel<ViewInterface<LogisticsItemBinding>> implements IDiffComparator {
    public ObservableField<String> packageName = new ObservableField<>("");
    public ObservableField<String> expressCompany = new ObservableField<>("");
    public ObservableField<String> trackingNumber = new ObservableField<>("");
    /**
     * Filled from the package's items in loadPackages, and renderImages turns each entry into one
     * thumbnail.
     */
    public List<String> imageUrls = new ArrayList<>();

    private PackageItemEntity packageEntity;
    /**
     * The package given to the constructor, kept for isSamePackage. It stays null when null was
     * passed.
     */
    private PackageItemEntity initialPackage;
    /**
     * One dp in pixels, used as padding on every side so the stroked background shows as a thin
     * border around the picture.
     */
    private final int borderWidth = ResHelper.getDimensionPixelOffsets(R.dimen.dp_1);

    /**
     * A null package leaves the text fields empty and the image list empty, but the title is set
     * in every case.
     */
    public PackageViewModel(PackageItemEntity packageItemEntity) {
        if (packageItemEntity != null) {
            initialPackage = packageItemEntity;
            loadPackages(initialPackage);
        }
        packageName.set(getStrings(R.string.str_package_name));
    }

    @Override
    public void onViewAttached(View view) {
        renderImages();
    }

    /**
     * Builds a rounded square thumbnail sized by dp_56, with dp_20 right and dp_12 top margins
     * inside the flex container. It shows a loading drawable until the image arrives and an error
     * drawable if loading fails.
     */
    private ImageView createImageView(String src) {
        RoundedImageView imageView = new RoundedImageView(getContext());
        imageView.setCornerRadiusDimen(R.dimen.dp_3);
        FlexboxLayout.LayoutParams params = new FlexboxLayout.LayoutParams(
                getDimensionPixelOffsets(R.dimen.dp_56),
                getDimensionPixelOffsets(R.dimen.dp_56));
        params.rightMargin = getDimensionPixelOffsets(R.dimen.dp_20);
        params.topMargin = getDimensionPixelOffsets(R.dimen.dp_12);
        imageView.setPadding(borderWidth, borderWidth, borderWidth, borderWidth);
        imageView.setLayoutParams(params);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        imageView.setBackground(getDrawables(R.drawable.bg_stroke_corner_5dp_f3f3f3));
        PhotoPicassoLoader.displayImage(imageView, src,
                getDrawables(R.drawable.bg_pic_loading),
                getDrawables(R.drawable.ic_pic_load_error),
                null);

        return imageView;
    }

    private static String extractImage(OrderItemEntity orderItem) throws Exception {
        return orderItem.getImage();
    }

    @SuppressLint("CheckResult")
    private void loadPackages(PackageItemEntity packageItemEntity) {
        // Remembers the package so openLogisticsDetail can pass it to the detail page.
        if (packageItemEntity != null) {
            packageEntity = packageItemEntity;
        }
        // bindPackageInfo fills the text fields and returns the item list, and emitItems then
        // emits the items one at a time. Null items are dropped, each remaining item yields its
        // image, and toList hands all images to addImageUrls in one go. Errors are only printed.
        io.reactivex.Observable.just(packageItemEntity)
                .map(vm -> bindPackageInfo(vm))
                .compose(RxCollections.emitItems())
                .compose(RxFilter.filterNotNull())
                .map(PackageViewModel::extractImage)
                .toList()
                .doOnSuccess(list -> addImageUrls(list))
                .subscribe(Functions.emptyConsumer(), RxActions.printThrowable());
    }

    private void addImageUrls(List list) throws Exception {
        imageUrls.addAll(list);
    }

    /**
     * Sets the company name only when a company is present. imageUrls is cleared before the items
     * are returned, so running the chain again replaces the thumbnails instead of appending to
     * them.
     */
    private List<OrderItemEntity> bindPackageInfo(PackageItemEntity packageItem) throws Exception {
        if (packageItem.getExpressCompany() != null)
            expressCompany.set(packageItem.getExpressCompany().getName());
        trackingNumber.set(packageItem.getSnumber());

        imageUrls.clear();

        return packageItem.getPackages();
    }

    private void renderImages() {
        // Removes the old thumbnails first, so attaching the row to a reused view does not
        // duplicate them.
        getView().getBinding().imageContainer.removeAllViews();
        for (String url : imageUrls) {
            getView().getBinding().imageContainer.addView(createImageView(url));
        }
    }

    public void openLogisticsDetail() {
        // Without a package, a toast with the empty-logistics message is shown instead of opening
        // the page.
        if (packageEntity != null) {
            getContext().startActivity(LogisticsDetailActivity.newIntent(getContext(), packageEntity));
        } else {
            ToastHelper.showMessage(R.string.str_empty_logistics_tips);
        }
    }

    public boolean isSamePackage(PackageViewModel packageItem) {
        // Compares the packages each row was built from with equals, so the given row must have a
        // non-null package.
        return packageItem.getInitialPackage().equals(getInitialPackage());
    }

    public PackageItemEntity getInitialPackage() {
        return initialPackage;
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.item_multiple_logistics;
    }

    @Override
    public Object getDiffCompareObject() {
        // The row itself serves as the diff object, and isDataEquals decides whether its content
        // changed.
        return getSelf();
    }

    @Override
    public boolean isDataEquals(Object obj) {
        return isSamePackage((PackageViewModel) obj);
    }

    public PackageViewModel getSelf() {
        return this;
    }

}
