/*
 * Backs one item row of an order comment form, showing the item's flag icon with its name and
 * attribute and a photo chooser that is created lazily with the item id and a count of 5. The flag
 * value comes from a shared cache as an observable field. A callback registered in the constructor
 * redraws the tag view whenever that value changes, and onDestroy removes the same callback.
 * buildCommentParam turns the typed text and the chosen photo paths into the request parameter for
 * this item, reading the text through the view binding.
 */
package com.evbebex.guliguli.aftersale;

import android.databinding.Observable;
import android.databinding.ObservableField;
import android.view.View;

import com.evbebex.guliguli.AppContext;
import com.evbebex.guliguli.R;
import com.evbebex.guliguli.binding.OrderCommentBinding;
import com.evbebex.guliguli.bean.order.OrderItemEntity;
import com.evbebex.guliguli.entity.param.OrderCommentItemParam;
import com.evbebex.guliguli.entity.param.UrlParam;
import com.evbebex.guliguli.helper.NationCache;
import com.evbebex.guliguli.viewmodel.common.ChoosePhotoViewModel;

import io.android.library.ui.view.ViewInterface;
import io.android.vmodel.BaseViewModel;
import io.android.vmodel.ViewModelHelper;

import java.util.ArrayList;
import java.util.List;

public class OrderCommentViewModel extends BaseViewModel<ViewInterface<OrderCommentBinding>> {
    public ObservableField<String> nationName;
    /**
     * Starts with a fixed remote image, which the constructor replaces with the item's own image.
     */
    public ObservableField<String> placeholderImage = new ObservableField<>("https://gss2.bdstatic.com/-fo3dSag_xI4khGkpoWK1HF6hhy/baike/c0%3Dbaike116%2C5%2C5%2C116%2C38/sign=35067ce93312b31bd361c57be7715d1f/03087bf40ad162d9b45882b21bdfa9ec8b13cdee.jpg");

    private ChoosePhotoViewModel imageUploader;

    private int itemId;
    private Observable.OnPropertyChangedCallback nationCallback;
    private OrderItemEntity orderItem;
    private String itemTitle;

    /**
     * orderItem must not be null, because its id, flag id, name, attribute and image are all read
     * right away.
     */
    public OrderCommentViewModel(OrderItemEntity orderItem) {
        this.orderItem = orderItem;
        itemId = orderItem.getId();
        nationName = NationCache.getInstance().getNationImage(orderItem.getNationId());
        nationName.addOnPropertyChangedCallback(getNationCallback());
        // Joins name and attribute through the str_space format resource to give the title drawn
        // beside the flag.
        itemTitle = AppContext.getInstance().
                getString(R.string.str_space,this.orderItem.getName(), this.orderItem.getAttributeName());
        placeholderImage.set(orderItem.getImage());
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.item_order_comment;
    }

    /**
     * Created once and cached, so the instance added in the constructor is the same one that
     * onDestroy passes to removal.
     */
    private Observable.OnPropertyChangedCallback getNationCallback() {
        if (nationCallback == null) {
            nationCallback = new Observable.OnPropertyChangedCallback() {
                @Override
                public void onPropertyChanged(Observable sender, int propertyId) {
                    // Skips cache updates while no view is attached, since the tag view is reached
                    // through getView().
                    if (!isAttach()) return;

                    getView().getBinding().tagView.setTextWithIcon(nationName.get(),itemTitle);
                }
            };
        }
        return nationCallback;
    }

    public ChoosePhotoViewModel getImageUploader() {
        if (imageUploader == null) {
            // Created on first use, so the photo container bound in onViewAttached and the
            // disposal in onDestroy work on one instance.
            imageUploader = new ChoosePhotoViewModel(itemId,5);
        }
        return imageUploader;
    }

    public List<String> getImagePaths() {
        return imageUploader.getPhotoPaths();
    }

    public String getComment() {
        return getView().getBinding().commentEdit.getText().toString();
    }

    /**
     * Sends the typed text as content, the product id as id, the attribute as stock name and the
     * order item id as item id. Each photo path is wrapped in a UrlParam in the same order, and a
     * null path list leaves images null rather than empty.
     */
    public OrderCommentItemParam buildCommentParam() {
        OrderCommentItemParam itemParam = new OrderCommentItemParam();
        itemParam.setContent(getComment());
        itemParam.setId(orderItem.getProductId());
        itemParam.setStockName(orderItem.getAttributeName());
        itemParam.setItemId(orderItem.getId());
        List<String> paths = getImagePaths();
        List<UrlParam> images = null;
        if (paths != null) {
            images = new ArrayList<>();
            for (int i=0; i<paths.size(); i++) {
                images.add(new UrlParam(paths.get(i)));
            }
        }
        itemParam.setImages(images);
        return itemParam;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (getImageUploader() != null) getImageUploader().disposeSubscription();
        // Passes the cached callback so the one registered in the constructor is the one removed.
        nationName.removeOnPropertyChangedCallback(getNationCallback());
    }

    @Override
    public void onViewAttached(View view) {
        // Draws the current flag value at once, because the callback only reacts to later changes.
        getView().getBinding().tagView.setTextWithIcon(nationName.get(),itemTitle);
        ViewModelHelper.bind(getView().getBinding().photoContainer,getImageUploader());
    }
}
