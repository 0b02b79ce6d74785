/*
 * Search input item that binds item_search_edit and, once attached, installs an editor-action
 * listener on the input field.
 */
package com.evbebex.guliguli.search.edit;

import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.evbebex.guliguli.R;
import com.evbebex.guliguli.binding.ItemSearchEditBinding;

import io.android.library.ui.view.ViewInterface;
import io.android.vmodel.BaseViewModel;

public class SearchEditViewModel extends BaseViewModel<ViewInterface<ItemSearchEditBinding>> {
    @Override
    public int getItemLayoutId() {
        return R.layout.item_search_edit;
    }

    @Override
    public void onViewAttached(View view) {
        bindEditorAction();
    }

    /**
     * Returning true for the search action consumes it without running any search. Every other
     * action returns false and is left to the keyboard's default handling.
     */
    private void bindEditorAction() {
        getView().getBinding().searchInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // consume only the IME search action
                boolean consumed = actionId == EditorInfo.IME_ACTION_SEARCH;
                return consumed;
            }
        });
    }
}
