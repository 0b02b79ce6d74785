/*
 * Search bar for the result page. Text submitted through the SearchInputViewModel base is passed
 * to the given callback, and the input starts with initialText when the view attaches. It supplies
 * a back button and no clear button.
 */
package com.evbebex.guliguli.search.edit;

import android.view.View;
import android.widget.EditText;

import com.evbebex.guliguli.R;
import com.evbebex.guliguli.binding.SearchBarBinding;
import com.evbebex.guliguli.search.SearchInputViewModel;

import io.android.library.ui.view.ViewInterface;
import io.reactivex.functions.Consumer;

/**
 * 类描述：搜索结果页
 */
public class ResultSearchEditViewModel extends SearchInputViewModel<ViewInterface<SearchBarBinding>> {
    private Consumer<String> callback;
    private final String initialText;

    public ResultSearchEditViewModel(Consumer<String> callback, String initialText) {
        this.callback = callback;
        this.initialText = initialText;
    }

    /**
     * An exception from the callback is printed and swallowed, so a failing handler never reaches
     * the base class. With a null callback, searching does nothing.
     */
    @Override
    public void onSearch(String text) {
        if (callback != null) {
            try {
                callback.accept(text);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public View getBackButton() {
        return getView().getBinding().backButton;
    }

    /**
     * Returning null means this bar offers no clear button to the base class.
     */
    @Override
    public View getClearButton() {
        return null;
    }

    @Override
    protected EditText getInputView() {
        return getView().getBinding().searchInput;
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.item_result_search_edit;
    }

    /**
     * initialText is written after the base attach logic has run.
     */
    @Override
    public void onViewAttached(View view) {
        super.onViewAttached(view);
        getView().getBinding().searchInput.setText(initialText);
    }
}
