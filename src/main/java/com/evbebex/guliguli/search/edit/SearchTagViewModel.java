/*
 * Tag panel built from a fixed list given at construction. On attach it sets the empty flag and,
 * if there are tags, fills tagLayout with one clickable TextView per tag. A click sends that tag's
 * text to the supplied consumer, and keyword is stored as given.
 */
package com.evbebex.guliguli.search.edit;

import android.databinding.ObservableBoolean;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evbebex.guliguli.R;
import com.evbebex.guliguli.binding.ItemSearchTagBinding;
import com.google.android.flexbox.FlexboxLayout;

import io.android.library.ui.view.ViewInterface;
import io.android.utils.util.Collections;
import io.android.vmodel.BaseViewModel;
import io.reactivex.functions.Consumer;

import java.util.List;

public class SearchTagViewModel extends BaseViewModel<ViewInterface<ItemSearchTagBinding>> {
    public String keyword;
    private final List<String> tags;
    public ObservableBoolean empty = new ObservableBoolean(true);
    private Consumer<String> onTagClick;

    public SearchTagViewModel(String keyword, List<String> tags, Consumer<String> onTagClick) {
        this.tags = tags;
        this.keyword = keyword;
        this.onTagClick = onTagClick;
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.item_search_tag;
    }

    /**
     * Runs on every attach. renderTags removes existing views first, so reattaching redraws the
     * list instead of appending duplicates. The empty flag is set only here.
     */
    @Override
    public void onViewAttached(View view) {
        if (Collections.isEmpty(tags)) {
            empty.set(true);
        } else {
            empty.set(false);
            renderTags();
        }
    }

    /**
     * Styled the same as the history tags: a single line with a middle ellipsis, a ripple_tag
     * background, black 12sp text, and padding and margins from dimension resources.
     */
    private TextView createTagView(String name) {
        TextView textView = new TextView(getContext());
        FlexboxLayout.LayoutParams layoutParam = new FlexboxLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParam.topMargin = getDimensionPixelOffsets(R.dimen.dp_5);
        layoutParam.bottomMargin = getDimensionPixelOffsets(R.dimen.dp_5);
        layoutParam.rightMargin = getDimensionPixelOffsets(R.dimen.dp_8);
        textView.setLayoutParams(layoutParam);
        textView.setBackground(getDrawables(R.drawable.ripple_tag));
        textView.setEllipsize(TextUtils.TruncateAt.MIDDLE);
        textView.setSingleLine(true);
        textView.setGravity(Gravity.CENTER);
        textView.setClickable(true);
        textView.setFocusable(true);
        textView.setTextColor(Color.BLACK);
        textView.setTextSize(12f);
        textView.setPadding(getDimensionPixelOffsets(R.dimen.dp_18), getDimensionPixelOffsets(R.dimen.dp_9), getDimensionPixelOffsets(R.dimen.dp_18), getDimensionPixelOffsets(R.dimen.dp_9));
        textView.setText(name);
        // Errors from the consumer are printed and swallowed, and with a null consumer a click
        // does nothing.
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onTagClick != null) {
                    try {
                        onTagClick.accept(name);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
        return textView;
    }

    private void renderTags() {
        getView().getBinding().tagLayout.removeAllViews();
        for (int i = 0; i < tags.size(); i++) {
            getView().getBinding().tagLayout.addView(createTagView(tags.get(i)));
        }
    }
}
