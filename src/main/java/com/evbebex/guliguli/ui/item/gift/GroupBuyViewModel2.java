/*
 * Shows the basic info of a group-buy room for a product detail: the constructor copies group
 * size, remaining count, room id and member avatars out of the ProductDetailEntity, onViewAttached
 * binds a lazily built avatar row, and join and see-all actions open their screens with the detail
 * and the stored ids.
 */
package com.evbebex.guliguli.ui.item.gift;

import android.databinding.ObservableField;
import android.view.View;

import com.evbebex.guliguli.R;
import com.evbebex.guliguli.binding.SpellDetailImageBinding;
import com.evbebex.guliguli.bean.product.ProductDetailEntity;
import com.evbebex.guliguli.entity.UserEntity;
import com.evbebex.guliguli.view.activity.AllSpellActivity;
import com.evbebex.guliguli.view.activity.JoinGroupActivity;
import com.evbebex.guliguli.viewmodel.common.AvatarGroupViewModel;

import io.android.library.ui.adapter.v7.callback.IDiffComparator;
import io.android.library.ui.view.ViewInterface;
import io.android.utils.util.Collections;
import io.android.vmodel.BaseViewModel;
import io.android.vmodel.ViewModelHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 拼购的基本信息
 *
 */

public class GroupBuyViewModel2 extends BaseViewModel<ViewInterface<SpellDetailImageBinding>> implements IDiffComparator {
    private ProductDetailEntity groupDetail;
    public ObservableField<String> remainingCount = new ObservableField<>();
    public ObservableField<String> groupSizeText = new ObservableField<>();

    private List<String> avatarUrls = new ArrayList<>();
    private int roomId;

    private int groupId;

    public int groupSize;

    public GroupBuyViewModel2(ProductDetailEntity detail) {
        groupDetail = detail;

        if (groupDetail != null) {
            groupId = detail.getId();
            groupSizeText.set(groupDetail.getGroupSize() + "");
            groupSize = groupDetail.getGroupSize();
            if (detail.getRoom() != null) {
                // Remaining count is group size minus members already joined, for example 5 and 2
                // give "3"; it stays unset when the detail has no room.
                remainingCount.set(groupDetail.getGroupSize() - detail.getRoom().getFollowNum() + "");
                roomId = groupDetail.getRoom().getId();
                // Only follows with a non-null user contribute an avatar, so the list can be
                // shorter than the number of follows.
                if (!Collections.isEmpty(detail.getRoom().getFollows())) {
                    int N = detail.getRoom().getFollows().size();
                    avatarUrls.clear();
                    for (int i = 0; i < N; i++) {
                        UserEntity user = detail.getRoom().getFollows().get(i).getUser();
                        if (user != null) {
                            avatarUrls.add(user.getAvatar());
                        }
                    }
                }
            }
        }
    }

    private AvatarGroupViewModel avatarDecoration;

    /**
     * Built once on first use with the group size and avatars captured at construction, then
     * reused on later attaches.
     */
    public AvatarGroupViewModel getAvatarDecoration() {
        if (avatarDecoration == null) {
            avatarDecoration = new AvatarGroupViewModel("join_success", groupSize, avatarUrls)
                    .setBottomMargin(getDimensionPixelOffsets(R.dimen.dp_14))
                    .setTopMargin(getDimensionPixelOffsets(R.dimen.dp_6))
                    .setLeftMargin(getDimensionPixelOffsets(R.dimen.dp_8))
                    .setRightMargin(getDimensionPixelOffsets(R.dimen.dp_8));
        }
        return avatarDecoration;
    }

    public boolean isSameGroup(GroupBuyViewModel2 other) {
        return other.groupDetail.equals(groupDetail);
    }

    public void joinGroup() {
        // A null detail makes join a no-op rather than starting the screen with nothing to show.
        if (groupDetail == null) {
            return;
        }
        getContext().startActivity(JoinGroupActivity.newIntent(getContext(), groupDetail, roomId));
    }

    public void openAllSpell() {
        if (groupDetail == null) {
            return;
        }
        // Passes groupId, which the constructor takes from the product detail's own id, not from
        // the room.
        getContext().startActivity(AllSpellActivity.newIntent(getContext(), groupDetail, groupId));
    }

    /**
     * Binding goes through getAvatarDecoration, so the avatar row is created here on the first
     * attach.
     */
    @Override
    public void onViewAttached(View view) {
        ViewModelHelper.bind(getView().getBinding().avatarGroup, getAvatarDecoration());
    }

    public GroupBuyViewModel2 getSelf() {
        return this;
    }

    @Override
    public Object getDiffCompareObject() {
        return getSelf();
    }

    /**
     * The cast requires the argument to be a GroupBuyViewModel2, matching the item returned as the
     * diff key.
     */
    @Override
    public boolean isDataEquals(Object o) {
        return isSameGroup((GroupBuyViewModel2) o);
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.item_spell_detail_image;
    }
}
