/*
 * Search input for the search page. A non-empty query is written back into the input, reported to
 * onSubmit, and then passed to a newly opened SearchResultActivity. The back, clear and input
 * views come from ItemSearchEditBinding and are handed to the SearchInputViewModel base.
 */
package com.evbebex.guliguli.search.edit;

import android.view.View;
import android.widget.EditText;

import com.evbebex.guliguli.R;
import com.evbebex.guliguli.binding.ItemSearchEditBinding;
import com.evbebex.guliguli.view.activity.SearchResultActivity;
import com.evbebex.guliguli.search.SearchInputViewModel;

import io.android.library.ui.view.ViewInterface;
import io.android.utils.common.ToastHelper;
import io.android.utils.util.Strings;
import io.reactivex.functions.Consumer;

public class SearchEditSubmitViewModel extends SearchInputViewModel<ViewInterface<ItemSearchEditBinding>> {
    private final Consumer<String> onSubmit;

    public SearchEditSubmitViewModel(Consumer<String> onSubmit) {
        this.onSubmit = onSubmit;
    }

    /**
     * Empty text only shows a toast. The callback runs before the result screen is launched, and
     * its exceptions are printed without stopping the launch; a null onSubmit goes straight to the
     * launch.
     */
    @Override
    public void onSearch(String text) {
        if (Strings.isEmpty(text)) {
            ToastHelper.showMessage(getStrings(R.string.str_search_empty_tip));
            return;
        }

        getView().getBinding().searchInput.setText(text);
        if (onSubmit != null) {
            try {
                onSubmit.accept(text);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        getContext().startActivity(SearchResultActivity.createIntent(getContext(), text));
    }

    @Override
    public View getBackButton() {
        return getView().getBinding().backButton;
    }

    @Override
    public View getClearButton() {
        return getView().getBinding().clearButton;
    }

    @Override
    protected EditText getInputView() {
        return getView().getBinding().searchInput;
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.item_search_edit;
    }

    @Override
    public void onViewAttached(View view) {
        super.onViewAttached(view);
    }
}
