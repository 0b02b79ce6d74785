/*
 * Header item for a member level list. It holds one observable integer, has no other state, and
 * its attach hook is empty.
 */
package com.evbebex.guliguli.ui.item.gift;

import android.databinding.ObservableField;
import android.view.View;

import com.evbebex.guliguli.R;
import com.evbebex.guliguli.binding.MemberLevelHeaderItemBinding;

import io.android.library.ui.view.ViewInterface;
import io.android.vmodel.BaseViewModel;

public class MemberLevelHeaderViewModel extends BaseViewModel<ViewInterface<MemberLevelHeaderItemBinding>> {

    /**
     * Starts at 3000, and no code in this class changes it.
     */
    public ObservableField<Integer> levelThreshold = new ObservableField<>(3000);

    public MemberLevelHeaderViewModel() {

    }

    @Override
    public int getItemLayoutId() {
        return R.layout.item_member_level_header;
    }

    @Override
    public void onViewAttached(View view) {

    }
}
