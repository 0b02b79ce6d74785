/*
 * Recent-search panel. It subscribes to SearchHistory from the constructor, keeps the latest list,
 * and draws each entry as a clickable tag in a flexbox. The first list is drawn as soon as it
 * arrives, while later lists only mark the panel for a redraw on the next onResume. The empty flag
 * tracks whether there is history, clicks go to the supplied consumer, and clearHistory empties
 * the store.
 */
package com.evbebex.guliguli.search.edit;

import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evbebex.guliguli.R;
import com.evbebex.guliguli.binding.ItemSearchHistoryBinding;
import com.evbebex.guliguli.helper.SearchHistory;
import com.google.android.flexbox.FlexboxLayout;

import io.android.library.ui.view.ViewInterface;
import io.android.utils.util.Collections;
import io.android.vmodel.BaseViewModel;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.List;

public class SearchHistoryViewModel extends BaseViewModel<ViewInterface<ItemSearchHistoryBinding>> {
    private List<String> history;
    private final Consumer<String> onItemClick;
    /**
     * When true, a clicked tag is saved back into history after the click consumer runs.
     */
    private boolean autoSearch = false;
    public ObservableField<String> keyword = new ObservableField<>("");
    public ObservableBoolean empty = new ObservableBoolean(true);

    private Disposable historyDisposable;

    /**
     * Starts true so the first onResume draws whatever history has arrived. Each later history
     * emission sets it again, and onResume clears it.
     */
    private boolean needsRefresh = true;
    /**
     * Set after the first emission, so only that emission is drawn immediately.
     */
    private boolean loaded = false;

    public SearchHistoryViewModel(Consumer<String> onItemClick) {
        this.onItemClick = onItemClick;
        subscribeHistory();
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.item_search_history;
    }

    @Override
    public void onViewAttached(View view) {

    }

    /**
     * Disposes the history subscription unless it is already disposed.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (historyDisposable != null && !historyDisposable.isDisposed()) {
            historyDisposable.dispose();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (needsRefresh) {
            refreshEmptyState();
        }

        needsRefresh = false;
    }

    /**
     * Errors from the click consumer are printed and do not stop the optional save.
     */
    private void onTagClicked(String str, View tagView) {
        if (onItemClick != null) {
            try {
                onItemClick.accept(str);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (autoSearch) {
            //add to history
            saveKeyword(str);
        }
    }

    /**
     * Skipped while detached; the kept history is drawn again on the next onResume because
     * needsRefresh stays set. Old tags are removed first so redraws never duplicate them.
     */
    private void renderTags(List<String> historyList) {
        if (!isAttach()) {
            return;
        }
        getView().getBinding().tagLayout.removeAllViews();
        for (int i = 0; i < historyList.size(); i++) {
            getView().getBinding().tagLayout.addView(createTagView(historyList.get(i)));
        }
    }

    /**
     * Each tag is a single-line TextView ellipsized in the middle, with a ripple_tag background,
     * black 12sp text, and margins and padding from dimension resources.
     */
    private TextView createTagView(String text) {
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
        textView.setText(text);
        textView.setOnClickListener(v -> onTagClicked(text, v));
        return textView;
    }

    private void subscribeHistory() {
        historyDisposable = SearchHistory.getInstance().observeHistory(this::onHistoryLoaded);
    }

    private void onHistoryLoaded(List<String> historyList) throws Exception {
        history = historyList;
        if (!loaded) {
            refreshEmptyState();
        }

        loaded = true;
        needsRefresh = true;
    }

    /**
     * Missing or empty history only raises the empty flag; existing tag views are not removed
     * here.
     */
    private void refreshEmptyState() {
        if (Collections.isEmpty(history)) {
            empty.set(true);
        } else {
            empty.set(false);
            renderTags(history);
        }
    }

    /**
     * Sets the empty flag at once instead of waiting for the history stream to emit.
     */
    public void clearHistory() {
        SearchHistory.getInstance().clearHistory();
        empty.set(true);
    }

    public void saveKeyword(String data) {
        SearchHistory.getInstance().addSearch(data);
    }
}
