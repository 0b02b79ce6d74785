/*
 * Builds the opening-today topic block: the constructor stores the topic, its image and an
 * optional countdown start time, and onViewAttached binds a countdown when one was given, then
 * fills the product container with up to three OpenTodayProductViewModel tiles separated by
 * dividers. The list diff keys on the topic entity and compares topics by equals.
 */
package com.evbebex.guliguli.product.list;

import android.annotation.SuppressLint;
import android.databinding.ObservableField;
import android.view.View;

import com.evbebex.guliguli.R;
import com.evbebex.guliguli.binding.OpenTodayBinding;
import com.evbebex.guliguli.bean.common.TopicMoudleEntity;
import com.evbebex.guliguli.bean.product.ProductEntity;
import com.evbebex.guliguli.viewmodel.common.CountDownViewModel;
import com.evbebex.guliguli.viewmodel.common.DividerViewModel;

import io.android.library.ui.adapter.v7.callback.IDiffComparator;
import io.android.library.ui.view.ViewInterface;
import io.android.utils.common.ResHelper;
import io.android.utils.util.Collections;
import io.android.vmodel.BaseViewModel;
import io.android.vmodel.ViewModelHelper;
import io.android.vmodel.bindadapter.BindingViewModelHelper;

import java.util.ArrayList;
import java.util.List;

public class TopicModuleViewModel extends BaseViewModel<ViewInterface<OpenTodayBinding>>
        implements IDiffComparator {

    public ObservableField<String> imageUrl = new ObservableField<>("");
    public boolean hasCountdown = false;
    private long startTime;
    private TopicMoudleEntity topic;

    public TopicModuleViewModel(TopicMoudleEntity entity) {
        this(entity, -1L);
    }

    /**
     * A negative time, such as the -1 passed by the one-argument constructor, turns the countdown
     * off; zero or more turns it on with that start time.
     */
    public TopicModuleViewModel(TopicMoudleEntity topicModule, long time) {
        if (time >= 0L) {
            startTime = time;
            hasCountdown = true;
        } else {
            hasCountdown = false;
        }
        topic = topicModule;
        if (topicModule != null) {
            imageUrl.set(topicModule.getImage());
        }
    }

    private BaseViewModel createProductItem(ProductEntity product, boolean isCenter) {
        OpenTodayProductViewModel viewModel = new OpenTodayProductViewModel(product);
        viewModel.setCentered(isCenter);
        return viewModel;
    }

    @Override
    public void onViewAttached(View view) {
        if (hasCountdown) {
            bindTopicProducts(startTime);
        }
        if (topic != null && !Collections.isEmpty(topic.getProducts())) {
            bindProductList();
        }
    }

    /**
     * The countdown's callback does nothing with the value it receives.
     */
    private void bindTopicProducts(long startTime) {
        ViewModelHelper.bind(getView().getBinding().countDown, this
                , new CountDownViewModel(startTime, true, value -> {
                }));
    }

    private void bindProductList() {
        // Clearing existing children first keeps a second attach from appending a second set of
        // tiles.
        if (getView().getBinding().productContainer.getChildCount() != 0) {
            getView().getBinding().productContainer.removeAllViews();
        }

        BindingViewModelHelper.onBindAppendViewList(getView().getBinding().productContainer, buildProductItems());
    }

    @SuppressLint("CheckResult")
    private List<BaseViewModel> buildProductItems() {
        List<BaseViewModel> itemList = new ArrayList<>();
        // Caps the tiles at three; for example five products give size 3 and four products give
        // size 3 too.
        int size = (topic.getProducts().size() > 3) ? 3 : topic.getProducts().size();
        for (int i = 0; i < size; i++) {
            if (topic.getProducts().get(i) != null) {
                // A tile is centered only when exactly one product is shown.
                itemList.add(createProductItem(topic.getProducts().get(i), 1 == size));
                // Adds a divider after every tile but the last; for three products this yields
                // tile, divider, tile, divider, tile.
                if (size > 1 && i < (size - 1)) {
                    itemList.add(createDivider());
                }
            }
        }
        return itemList;
    }

    /**
     * The divider's top padding comes from a pixel offset resolved from a dimension resource.
     */
    private BaseViewModel createDivider() {
        return new DividerViewModel().setBackgroundColor(R.color.color_f2f2f2)
                .setTopPadding(ResHelper.getDimensionPixelOffsets(R.dimen.dp_152));
    }

    public TopicMoudleEntity getTopic() {
        return topic;
    }

    public boolean isSameTopic(TopicMoudleEntity item) {
        return topic.equals(item);
    }

    public TopicMoudleEntity getEntity() {
        return topic;
    }

    @Override
    public Object getDiffCompareObject() {
        return getEntity();
    }

    @Override
    public boolean isDataEquals(Object o) {
        return isSameTopic((TopicMoudleEntity) o);
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.include_open_today;
    }

}
