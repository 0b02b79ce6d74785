/*
 * Builds a row of selectable attribute chips for one attribute pack, with at most one chip chosen
 * at a time. On attach, loadAttributes rebuilds the FlexboxLayout from attributes, then clicks the
 * first chip whose id is in selectedIds. The views list, the container's children and attributes
 * share index order, so selectedIndex points into all three, and getSelectedId maps it back to an
 * attribute id.
 */
package com.evbebex.guliguli.attribute;

import android.annotation.SuppressLint;
import android.databinding.ObservableField;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evbebex.guliguli.R;
import com.evbebex.guliguli.binding.TagsBaseBinding;
import com.evbebex.guliguli.bean.product.StockAttributeEntity;
import com.evbebex.guliguli.entity.StockAttributePackEntity;
import com.google.android.flexbox.FlexboxLayout;

import io.android.library.ui.view.ViewInterface;
import io.android.rx.RxActions;
import io.android.utils.util.Collections;
import io.android.utils.util.log.Logger;
import io.android.vmodel.BaseViewModel;
import io.reactivex.functions.Consumer;
import io.reactivex.internal.functions.Functions;
import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

public class AttributeDetailViewModel extends BaseViewModel<ViewInterface<TagsBaseBinding>> {

    /**
     * -1 means no chip is chosen.
     */
    private int selectedIndex = -1;
    private boolean hasDefaultSelection = false;
    public ObservableField<String> quantity = new ObservableField<>("0");
    public List<TextView> views = new ArrayList<>();
    private final Consumer<String> onSelect;
    private StockAttributePackEntity pack;
    public List<StockAttributeEntity> attributes;
    private List<Integer> selectedIds;
    public ObservableField<String> selectedKey = new ObservableField<>();

    public AttributeDetailViewModel(StockAttributePackEntity pack, List<Integer> selectedIds, Consumer<String> onSelect) {
        this.onSelect = onSelect;
        this.pack = pack;
        this.attributes = pack.getData();
        this.selectedIds = selectedIds;
    }

    @Override
    public void onViewAttached(View itemView) {
        loadAttributes();
    }

    private View.OnClickListener createClickListener(int index) {

        AttributeDetailViewModel self = this;

        return view -> self.onItemSelected(index, view);
    }

    private TextView createAttributeView(StockAttributeEntity attribute) throws Exception {
        return createTextView(attribute.name);
    }

    private TextView createTextView(String name) {

        TextView textView = new TextView(getContext());
        FlexboxLayout.LayoutParams params = new FlexboxLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, getDimensionPixelOffsets(R.dimen.dp_32));
        params.rightMargin = getDimensionPixelOffsets(R.dimen.dp_20);
        params.topMargin = getDimensionPixelOffsets(R.dimen.dp_4);
        params.bottomMargin = getDimensionPixelOffsets(R.dimen.dp_4);
        textView.setPadding(getDimensionPixelOffsets(R.dimen.dp_10), getDimensionPixelOffsets(R.dimen.dp_6),
                getDimensionPixelOffsets(R.dimen.dp_10), getDimensionPixelOffsets(R.dimen.dp_6));
        textView.setGravity(Gravity.CENTER);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        textView.setLayoutParams(params);
        textView.setBackgroundResource(R.drawable.selector_attr_item);
        textView.setTextColor(getResources().getColorStateList(R.color.selector_product_attribute));
        // Index of this view inside the container, captured before it is added
        textView.setOnClickListener(createClickListener(getContainer().getChildCount()));
        textView.setText(name);
        // Added to views before the caller adds it to the container, so both lists grow in step;
        // e.g. the third chip gets index 2 and is views.get(2).
        views.add(textView);
        return textView;
    }

    /**
     * Ignores a tap on the chip already chosen; otherwise selects the new chip, clears the
     * previous one and records the index. With selectedIndex 0, tapping index 2 selects
     * views.get(2), deselects views.get(0) and sets selectedIndex to 2.
     */
    private void onItemSelected(int index, View view) {
        if (index == selectedIndex) {
            return;
        }
        views.get(index).setSelected(true);
        if (selectedIndex >= 0) {
            views.get(selectedIndex).setSelected(false);
        }
        selectedIndex = index;
        try {
            // The consumer receives selectedKey, the pack key set by loadAttributes; a failure
            // there is only logged, so the new selection stays in place.
            onSelect.accept(selectedKey.get());
        } catch (Exception e) {
            Logger.e(e);
        }
    }

    private void addToContainer(TextView view) throws Exception {
        getContainer().addView(view);
    }

    @SuppressLint("CheckResult")
    private void loadAttributes() {
        selectedKey.set(pack.getKey());
        if (!isAttach()) {
            return;
        }
        // Clearing the container, the views list and selectedIndex together keeps the click
        // indexes, which are taken from the child count, aligned with views.
        getContainer().removeAllViews();
        views.clear();
        selectedIndex = -1;
        AttributeDetailViewModel self = this;
        // fromIterable emits synchronously here, so chips are added in attribute order and
        // preselection runs after all of them; an error ends the stream and is printed.
        Observable
                .fromIterable(attributes)
                .map(attribute -> self.createAttributeView(attribute))
                .doOnNext(view -> self.addToContainer(view))
                .doOnComplete(() -> self.clickPreselected())
                .subscribe(Functions.emptyConsumer(), RxActions.printThrowable());
    }

    private void clickPreselected() {
        for (int i = 0; i < getContainer().getChildCount(); i++) {
            TextView view = (TextView) getContainer().getChildAt(i);
            if (view.isClickable() && selectedIds.contains(attributes.get(i).getId())) {
                // Posting defers the click to the view's message queue, so it runs through
                // onItemSelected after loading returns and notifies onSelect as a user tap would.
                view.post(view::performClick);
                return;
            }
        }
    }

    /**
     * Returns -1 unless hasSelection holds and attributes is non-empty; otherwise returns the id
     * of the attribute at selectedIndex.
     */
    public int getSelectedId() {
        if (hasSelection() && !Collections.isEmpty(attributes)) {
            return attributes.get(selectedIndex).getId();
        }
        return -1;
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.item_product_attribute_detail;
    }

    /**
     * Reads the FlexboxLayout from the attached view's binding, so callers need an attached view.
     */
    public FlexboxLayout getContainer() {
        return getView().getBinding().flexLayout;
    }

    /**
     * True as soon as any chip view reports selected; with no views, or none selected, it returns
     * hasDefaultSelection.
     */
    public boolean hasSelection() {
        if (!Collections.isEmpty(views)) {
            for (int i = 0; i < views.size(); i++) {
                if (views.get(i).isSelected()) {
                    return true;
                }
            }
        }
        return hasDefaultSelection;
    }
}
