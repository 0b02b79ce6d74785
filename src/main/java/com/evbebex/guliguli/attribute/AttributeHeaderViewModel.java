/*
 * Header row for the attribute picker, showing a title given at construction and a hint text.
 */
package com.evbebex.guliguli.attribute;

import android.databinding.ObservableField;
import android.view.View;

import com.evbebex.guliguli.R;
import com.evbebex.guliguli.binding.AvatarBaseBinding;

import io.android.library.ui.view.ViewInterface;
import io.android.vmodel.BaseViewModel;

public class AttributeHeaderViewModel extends BaseViewModel<ViewInterface<AvatarBaseBinding>> {
    public ObservableField<String> title = new ObservableField<>("");
    public ObservableField<String> hint = new ObservableField<>("");

    public AttributeHeaderViewModel(String title) {
        this.title.set(title);
    }

    @Override
    public void onViewAttached(View itemView) {
        // The hint comes from a string resource and is set only on attach, so it stays empty until
        // a view is bound.
        hint.set(getStrings(R.string.str_select_attr));
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.item_product_attribute_header;
    }
}
