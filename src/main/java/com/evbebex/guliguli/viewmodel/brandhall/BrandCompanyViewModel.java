/*
 * Shows a brand's company card. The constructor copies the brand's name and its "brand_image"
 * media URL into observable fields. On attach, the nation icon and a product-count line are
 * written straight into the bound views, with the count in a highlight color. The brand may be
 * null: the fields then stay empty and attach does nothing. For diffing, the item compares by its
 * own instance.
 */
package com.evbebex.guliguli.viewmodel.brandhall;

import android.databinding.ObservableField;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import com.evbebex.guliguli.R;
import com.evbebex.guliguli.binding.IconTitleBinding;
import com.evbebex.guliguli.bean.brand.BrandHallDetailEntity;
import com.evbebex.guliguli.helper.MediaUrlUtil;

import io.android.library.ui.adapter.v7.callback.IDiffComparator;
import io.android.library.ui.view.ViewInterface;
import io.android.vmodel.BaseViewModel;

public class BrandCompanyViewModel extends BaseViewModel<ViewInterface<IconTitleBinding>> implements IDiffComparator {
    public ObservableField<String> name = new ObservableField<>("");
    public ObservableField<String> brandImage = new ObservableField<>("");
    /**
     * Null when the constructor got null; the private bind methods read it only after
     * onViewAttached has checked it.
     */
    private BrandHallDetailEntity brand;

    public BrandCompanyViewModel(BrandHallDetailEntity brand) {
        if (null != brand) {
            this.brand = brand;
            name.set(brand.name);
            brandImage.set(MediaUrlUtil.getUrlByKey(brand.getMedias(), "brand_image"));
        }
    }

    private void bindProductCount() {
        String count = String.valueOf(brand.getProductsCount());
        String text = getResources().getString(R.string.str_company_sell,count);
        //声明字符串
        //设置文本
        SpannableString ss = new SpannableString(text);
        ForegroundColorSpan ssb = new ForegroundColorSpan(getColors(R.color.color_009CE0));
        //设置部分文字颜色
        ss.setSpan(ssb, text.indexOf(count),text.indexOf(count) +count.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        getView().getBinding().titleText.setText(ss);
    }

    private void bindNation() {
        if (null == brand.getNation()) {
            return;
        }
        getView().getBinding().imageTextView.setTextWithIcon(brand.getNation().getImage(),brand.getNation().getName());
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.item_brandhall_detail_company;
    }

    @Override
    public void onViewAttached(View view) {
        if (null != brand) {
            bindNation();
            bindProductCount();
        }
    }

    @Override
    public Object getDiffCompareObject() {
        return getSelf();
    }

    @Override
    public boolean isDataEquals(Object o) {
        return isSameData((BrandCompanyViewModel) o);
    }

    public BrandCompanyViewModel getSelf() {
        return this;
    }

    public boolean isSameData(BrandCompanyViewModel target) {
        // Gives true for any target, so no content change is ever reported between two of these
        // items.
        return true;
    }
}
