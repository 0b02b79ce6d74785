/*
 * A rule section with a title and content. On attach, it hosts a WebPageViewModel built from the
 * content inside ruleContainer.
 */
package com.evbebex.guliguli.ui.item.gift;

import android.databinding.ObservableField;
import android.view.View;

import com.evbebex.guliguli.R;
import com.evbebex.guliguli.binding.RuleBinding;
import com.evbebex.guliguli.viewmodel.base.WebPageViewModel;

import io.android.library.ui.view.ViewInterface;
import io.android.vmodel.BaseViewModel;
import io.android.vmodel.ViewModelHelper;

public class RuleViewModel extends BaseViewModel<ViewInterface<RuleBinding>> {
    public ObservableField<String> title = new ObservableField<>();
    public ObservableField<String> content = new ObservableField<>();
    private WebPageViewModel ruleView;

    public RuleViewModel setTitle(String title) {
        this.title.set(title);
        return this;
    }

    public RuleViewModel setContent(String content) {
        this.content.set(content);
        return this;
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.include_rule;
    }

    @Override
    public void onViewAttached(View view) {
        // The web page model is built once, from the content present at the first attach; later
        // setContent calls do not reach it.
        if (ruleView == null) {
            ruleView = new WebPageViewModel(content.get());
        }
        // Clearing the container first keeps a repeated attach from adding the page a second time.
        getView().getBinding().ruleContainer.removeAllViews();
        ViewModelHelper.bind(getView().getBinding().ruleContainer, this, ruleView);
    }
}
