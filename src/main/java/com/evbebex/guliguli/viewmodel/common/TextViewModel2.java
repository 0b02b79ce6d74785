package com.evbebex.guliguli.viewmodel.common;

import android.view.View;

import com.evbebex.guliguli.R;
import com.evbebex.guliguli.binding.TextItemBinding;
import com.zzhoujay.richtext.ImageHolder;
import com.zzhoujay.richtext.c_2;

import io.android.library.ui.view.ViewInterface;
import io.android.vmodel.BaseViewModel;

/**
 * Text row whose background, padding and imageUrl come from fields. Unset int fields stay 0.
 */
public class TextViewModel2 extends BaseViewModel<ViewInterface<TextItemBinding>> {
    private int backgroundColor;
    private String imageUrl;
    private int paddingTop;
    private int paddingBottom;
    private int paddingLeft;
    private int paddingRight;

    @Override
    public int getItemLayoutId() {
        return R.layout.include_text;
    }

    @Override
    public void onViewAttached(View view) {
        getView().getBinding().textView.setBackgroundColor(backgroundColor);

        // c_2.a gets the context before the other c_2 calls use imageUrl and the text view.
        c_2.a(getContext());
        c_2.c(imageUrl).a(getView().getBinding().textView);
        c_2.b(imageUrl)
                .a(true)
                .d(true)
                .e(false)
                .a(ImageHolder.ScaleType.fit_center)
                .a(Integer.MAX_VALUE, Integer.MIN_VALUE)
                .b(false)
                .c(true)
                .a(getView().getBinding().textView);
        // Padding is set last, directly on the text view, after the c_2 calls.
        getView().getBinding().textView.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);
    }
}
