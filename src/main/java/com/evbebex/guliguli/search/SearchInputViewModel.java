/*
 * Base for search bars. Subclasses supply the input, back and clear views and handle onSearch. On
 * attach, the base makes text edits update queryText and the clear button, runs onSearch on the
 * keyboard search action, makes back finish the activity, and makes clear empty the field.
 * queryText always mirrors the field's latest text.
 */
package com.evbebex.guliguli.search;

import android.app.Activity;
import android.databinding.ObservableField;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import io.android.library.ui.view.ViewInterface;
import io.android.vmodel.BaseViewModel;

public abstract class SearchInputViewModel<V extends ViewInterface> extends BaseViewModel<V> {

    /**
     * Updated after every edit; it holds the value that onSearch receives.
     */
    protected ObservableField<String> queryText = new ObservableField<>();

    private void bindBackButton(View backButton) {
        if (backButton != null) {
            backButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onBackClicked();
                }
            });
        }
    }

    public void onBackClicked() {
        // Finishes only when the context is an Activity; otherwise nothing happens.
        if (getContext() instanceof Activity) {
            ((Activity) getContext()).finish();
        }
    }

    private void bindClearButton(View clearButton) {
        if (clearButton != null) {
            clearButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    clearInput();
                }
            });
        }
    }

    public void clearInput() {
        // Setting empty text fires afterTextChanged, which empties queryText and hides the clear
        // button.
        if (getInputView() != null) {
            getInputView().setText("");
        }
    }

    protected void bindSearchInput() {
        if (getInputView() != null) {
            getInputView().addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    queryText.set(s.toString());
                    if (getClearButton() != null) {
                        // The clear button is visible only while the field holds text.
                        getClearButton().setVisibility(s.toString().length() > 0 ? View.VISIBLE : View.GONE);
                    }
                    // Keeps the cursor at the end of the text; after five characters, the
                    // selection is 5.
                    getInputView().setSelection(queryText.get().length());
                }
            });
            getInputView().setOnEditorActionListener(new TextView.OnEditorActionListener() {
                @Override
                public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                    // Only the keyboard search action is consumed; other actions return false so
                    // the default handling runs.
                    if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                        onSearch(queryText.get());
                        return true;
                    } else {
                        return false;
                    }
                }
            });
        }
    }

    public abstract void onSearch(String keyword);
    protected abstract EditText getInputView();
    public abstract View getBackButton();
    public abstract View getClearButton();

    @Override
    public void onViewAttached(View v) {
        bindSearchInput();
        bindBackButton(getBackButton());
        bindClearButton(getClearButton());
    }

}
