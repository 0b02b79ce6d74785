/*
 * Supplies the edittext layout and the defaults for its bindings: a plain text input with a Done
 * action and the floating label shown. By default there is no hint, error, listener, counter or
 * icon. Only the content field holds state, and every other getter returns a constant, so those
 * values are fixed unless a subclass overrides them. Icon getters return 0 as "no resource", and
 * the counter maximum of 0 goes with showCounter being false.
 */
package io.android.viewmodel.common;

import android.databinding.ObservableField;
import android.databinding.adapters.TextViewBindingAdapter;
import android.text.InputType;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import io.android.library.ui.view.ViewInterface;
import io.android.viewmodel.R;
import io.android.viewmodel.databinding.IncludeEdittextViewModelBinding;
import io.android.vmodel.BaseViewModel;

/**
 * A text field with a floating label: the text is kept in {@link #getContent()} both ways. The
 * other getters give a plain single-line field with no icons, counter or error; a subclass
 * overrides those it needs.
 */
public class EditTextViewModel extends BaseViewModel<ViewInterface<IncludeEdittextViewModelBinding>> {

    /**
     * Holds null until the user types or a caller sets a value.
     */
    private final ObservableField<String> content = new ObservableField<>();

    @Override
    public int getItemLayoutId() {
        return R.layout.include_edittext_view_model;
    }

    @Override
    public void onViewAttached(View view) {
    }

    public ObservableField<String> getContent() {
        return content;
    }

    public String getHint() {
        return null;
    }

    public String getErrorMessage() {
        return null;
    }

    public int getInputType() {
        // Plain text class with no variation such as password or number.
        return InputType.TYPE_CLASS_TEXT;
    }

    public int getImeOptions() {
        // Makes the keyboard's action key show Done.
        return EditorInfo.IME_ACTION_DONE;
    }

    public TextView.OnEditorActionListener getActionListener() {
        return null;
    }

    public TextViewBindingAdapter.AfterTextChanged afterTextChanged() {
        return null;
    }

    public boolean getVisible() {
        return true;
    }

    public boolean enable() {
        return true;
    }

    public boolean showFloatingLabel() {
        return true;
    }

    public boolean showCounter() {
        return false;
    }

    /**
     * @return 计数器的最大字数
     */
    public int maxCountNumber() {
        // 0 goes with showCounter returning false; a subclass that shows the counter overrides
        // both.
        return 0;
    }

    public boolean showLeftIcon() {
        return false;
    }

    public boolean showRightIcon() {
        return false;
    }

    public boolean showLeftIconInsideEditText() {
        return false;
    }

    public boolean showRightIconInsideEditText() {
        return false;
    }

    /**
     * 0 means no icon resource, matching showLeftIcon returning false.
     */
    public int getLeftIcon() {
        return 0;
    }

    public int getRightIcon() {
        return 0;
    }

    public View.OnClickListener leftIconClick() {
        return null;
    }

    public View.OnClickListener rightIconClick() {
        return null;
    }
}
