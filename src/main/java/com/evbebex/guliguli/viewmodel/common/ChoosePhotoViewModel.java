/*
 * Manages a grid of chosen photos followed by an add tile in a FlexboxLayout, holding up to
 * maxCount photos. Tapping the add tile sends requestId on RxBus and opens the picker; the chosen
 * paths come back as a ChoosePhotoParams event and are added only when its id matches. photoPaths,
 * itemViews and itemModels are parallel lists kept at the same index, and the add tile is hidden
 * once the count reaches maxCount. Photos added before attach wait in pendingPhotos, and
 * getPhotoPaths returns uploaded URLs only when every item has one.
 */
package com.evbebex.guliguli.viewmodel.common;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.databinding.DataBindingUtil;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import com.evbebex.guliguli.R;
import com.evbebex.guliguli.bean.Constants;
import com.evbebex.guliguli.binding.ChoosePhotoBinding;
import com.evbebex.guliguli.entity.param.ChoosePhotoParams;
import com.evbebex.guliguli.helper.PhotoPicker;
import com.google.android.flexbox.FlexboxLayout;
import com.zhihu.matisse.MimeType;

import io.android.library.ui.view.ViewInterface;
import io.android.rx.RxActions;
import io.android.rx.bus.RxBus;
import io.android.utils.common.ToastHelper;
import io.android.vmodel.BaseViewModel;
import io.android.vmodel.ViewModelHelper;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.internal.functions.Functions;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择照片
 */
public class ChoosePhotoViewModel extends BaseViewModel<ViewInterface<ChoosePhotoBinding>> {

    /**
     * Tag sent with each picker request; result events with a different id are ignored.
     */
    private final int requestId;
    private int maxCount;
    private Consumer<String> itemCallback;
    private List<String> photoPaths = new ArrayList<>();

    private Disposable receiverSubscription;
    private LayoutInflater inflater;

    /**
     * Parallel to photoPaths and itemModels: index i in each of them refers to the same photo.
     */
    private List<View> itemViews = new ArrayList<>();
    private List<PhotoItemViewModel> itemModels = new ArrayList<>();
    private View addButtonView;
    private List<String> pendingPhotos = new ArrayList<>();

    public ChoosePhotoViewModel(int requestId, int maxCount) {
        this.requestId = requestId;
        this.maxCount = maxCount;
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.include_choose_photo;
    }

    @Override
    public void onViewAttached(View view) {
        // getAddButton and createItemView both inflate with this, so they only work once attach
        // has run.
        inflater = LayoutInflater.from(getContext());
        // Existing item views are re-added first and the add tile last; addPhotosToView depends on
        // the add tile being the final child when it inserts at childCount - 1.
        getContainer().removeAllViews();
        for (View itemView : itemViews) {
            getContainer().addView(itemView);
        }
        getContainer().addView(getAddButton());
        if (photoPaths.size() < maxCount) {
            getAddButton().setVisibility(View.VISIBLE);
        } else {
            getAddButton().setVisibility(View.GONE);
        }
        // Runs on every attach; subscribeChooseBack disposes any earlier subscription first, so
        // only one receiver is live.
        subscribeChooseBack();

        // When addPhotos is called before attach, it only keeps the paths. The add runs here, after
        // the add button is in place.
        if (!pendingPhotos.isEmpty()) {
            addPhotos(pendingPhotos);
            pendingPhotos.clear();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        disposeSubscription();
    }

    private View getAddButton() {
        // Built once and reused across attaches, bound to an AddPhotoViewModel whose callback
        // opens the picker.
        if (addButtonView == null) {
            addButtonView = inflater.inflate(R.layout.item_choose_photo_add, getContainer(), false);
            AddPhotoViewModel itemModel = new AddPhotoViewModel(createPickerCallback());
            ViewModelHelper.bind(DataBindingUtil.bind(addButtonView), this, itemModel);
        }
        return addButtonView;
    }

    private Consumer<Boolean> createPickerCallback() {
        return this::openPicker;
    }

    private Consumer<String> getItemCallback() {
        // Cached so that every item shares one remove consumer.
        if (itemCallback == null) {
            itemCallback = this::onRemoveRequest;
        }
        return itemCallback;
    }

    private FlexboxLayout getContainer() {
        return getView().getBinding().photoContainer;
    }

    private void onRemoveRequest(String photoPath) throws Exception {
        removePhoto(photoPath);
    }

    private void removePhoto(String photoPath) {
        // Removes by the first matching path, so with duplicate paths the earliest copy goes; a
        // path not found is ignored. Removing the same index from all three lists keeps them
        // aligned.
        int index = photoPaths.indexOf(photoPath);
        if (index < 0) return;
        getContainer().removeView(itemViews.get(index));
        itemViews.remove(index);
        itemModels.remove(index);
        photoPaths.remove(index);
        if (photoPaths.size() < maxCount) {
            getAddButton().setVisibility(View.VISIBLE);
        }
    }

    /**
     * The parameter hides the field: this.photoPaths is the full list, photoPaths is the new
     * batch. Each new view goes just before the add tile. A batch larger than the remaining room
     * is still added whole; only the add tile is hidden afterwards.
     */
    @SuppressLint("CheckResult")
    private void addPhotosToView(List<String> photoPaths, boolean isUploaded) {
        this.photoPaths.addAll(photoPaths);
        for (int i = 0; i < photoPaths.size(); i++) {
            String photoPath = photoPaths.get(i);
            View itemView = createItemView(photoPath, isUploaded);
            getContainer().addView(itemView, getContainer().getChildCount() - 1);
        }
        if (this.photoPaths.size() >= maxCount) {
            getAddButton().setVisibility(View.GONE);
        }
    }


    private View createItemView(String path, boolean isUploaded) {
        View itemView = inflater.inflate(R.layout.item_choose_photo, getContainer(), false);
        PhotoItemViewModel itemModel = new PhotoItemViewModel(path, isUploaded, getItemCallback());
        ViewModelHelper.bind(DataBindingUtil.bind(itemView), this, itemModel);
        itemViews.add(itemView);
        itemModels.add(itemModel);
        return itemView;
    }


    private void openPicker(Boolean value) throws Exception {
        // The requestId goes out before the picker opens, and the picker may select only the
        // remaining room, e.g. maxCount 9 with 4 chosen allows 5.
        RxBus.getDefault().send(requestId, "choose_photo");
        PhotoPicker.pickImages((Activity) getView().getContext(), maxCount - photoPaths.size(),
                MimeType.of(MimeType.JPEG, MimeType.PNG), true, Constants.CODE_IMG_PICK);
    }


    private void onPhotosChosen(ChoosePhotoParams chooseBack) throws Exception {
        // Another ChoosePhotoViewModel's result carries a different id and is skipped here.
        if (chooseBack.id == requestId) {
            addPhotosToView(chooseBack.photos, false);
        }
    }


    public void addPhotos(List<String> photoPaths) {
        // Before attach there is no container or inflater, so paths are queued and later added as
        // already uploaded in onViewAttached.
        if (!isAttach()) {
            pendingPhotos.addAll(photoPaths);
            return;
        }
        addPhotosToView(photoPaths, true);
    }


    private void subscribeChooseBack() {
        disposeSubscription();
        receiverSubscription = RxBus.getDefault().receiveEvent(ChoosePhotoParams.class, "choose_photo_back")
                .doOnNext(this::onPhotosChosen)
                .subscribe(Functions.emptyConsumer(), RxActions.printThrowable());
    }

    /**
     * Shows a toast and returns null if any item still has an empty URL, meaning it is still
     * uploading; otherwise returns the URLs in display order, and an empty list when there are no
     * items.
     */
    public List<String> getPhotoPaths() {
        List<String> photoPathList = new ArrayList<>();
        for (int i = 0; i < itemModels.size(); i++) {
            String imageUrl = itemModels.get(i).getImageUrl();
            if (!TextUtils.isEmpty(imageUrl)) {
                photoPathList.add(imageUrl);
            } else {
                ToastHelper.showMessage(getStrings(R.string.str_pics_uploading_hint));
                return null;
            }
        }
        return photoPathList;
    }

    public void disposeSubscription() {
        if (receiverSubscription != null && !receiverSubscription.isDisposed()) {
            receiverSubscription.dispose();
        }
    }
}
