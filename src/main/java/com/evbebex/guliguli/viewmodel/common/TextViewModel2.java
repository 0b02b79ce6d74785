/*
 * Renders a text item through the RichText library: on attach it sets the background color,
 * renders imageUrl into the text view first as Markdown and then as HTML, and applies the stored
 * padding.
 */
package com.evbebex.guliguli.viewmodel.common;

import android.view.View;

import com.evbebex.guliguli.R;
import com.evbebex.guliguli.binding.TextItemBinding;
import com.zzhoujay.richtext.ImageHolder;
import com.zzhoujay.richtext.RichText;

import io.android.library.ui.view.ViewInterface;
import io.android.vmodel.BaseViewModel;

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

        // initCacheDir gets the context before the other RichText calls use imageUrl and the view.
        RichText.initCacheDir(getContext());
        RichText.fromMarkdown(imageUrl).into(getView().getBinding().textView);
        // The HTML pass fits images centered, plays them automatically, draws no border and makes
        // them clickable; it writes to the same text view as the Markdown call just above.
        RichText.fromHtml(imageUrl)
                .autoFix(true)
                .autoPlay(true)
                .showBorder(false)
                .scaleType(ImageHolder.ScaleType.fit_center)
                .size(Integer.MAX_VALUE, Integer.MIN_VALUE)
                .resetSize(false)
                .clickable(true)
                .into(getView().getBinding().textView);
        // Padding is set last, directly on the text view, after the RichText calls.
        getView().getBinding().textView.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);
    }
}
