/*
 * Builds a brand-list row. The constructor picks the display name by language and resolves the
 * "brand_image" media URL. Attach shows or hides the nation icon and text, and openDetail starts
 * the detail screen for the brand's id. The brand must be non-null, since the constructor
 * dereferences it.
 */
package com.evbebex.guliguli.viewmodel.brandhall;

import android.databinding.ObservableField;
import android.view.View;

import com.evbebex.guliguli.R;
import com.evbebex.guliguli.binding.IconTextBinding;
import com.evbebex.guliguli.bean.brand.BrandHallEntity;
import com.evbebex.guliguli.helper.MediaUrlUtil;
import com.evbebex.guliguli.view.activity.BrandHallDetailActivity;

import io.android.library.ui.view.ViewInterface;
import io.android.utils.util.Strings;
import io.android.vmodel.BaseViewModel;

public class BrandHallItemViewModel extends BaseViewModel<ViewInterface<IconTextBinding>> {
    public ObservableField<String> brandImage = new ObservableField<>("");
    public ObservableField<String> displayName = new ObservableField<>("");
    private final BrandHallEntity brand;

    public BrandHallItemViewModel(String language, BrandHallEntity brand) {
        this.brand = brand;
        // Only the exact language value "english" picks the English name; any other value, such as
        // "chinese", uses the default name.
        displayName.set(Strings.isEquals(language, "english") ? brand.getEnName() : brand.getName());
        brandImage.set(MediaUrlUtil.getUrlByKey(this.brand.getMedias(),"brand_image"));
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.item_brand_hall_list;
    }

    @Override
    public void onViewAttached(View view) {
        // Both branches set visibility, so the row is right whatever visibility the view held
        // before.
        if (brand.nation != null) {
            getView().getBinding().imageTextView.setVisibility(View.VISIBLE);
            getView().getBinding().imageTextView.setTextWithIcon(brand.nation.image, brand.nation.name);
        } else {
            getView().getBinding().imageTextView.setVisibility(View.GONE);
        }
    }

    public void openDetail() {
        getContext().startActivity(BrandHallDetailActivity.newIntent(getContext(), brand.id));
    }
}
