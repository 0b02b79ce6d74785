/*
 * The header of the personal centre list. updateProfile copies the avatar, email and nickname into
 * observable fields and the four waiting-order counts into plain fields. It then calls
 * refreshOrderBadges, which shows or hides one badge per count. onViewAttached repeats the badge
 * pass so the badges match the stored counts whenever the view attaches. The open methods start
 * the order screen with a number for each tab, or the settings and edit-info screens.
 */
package com.evbebex.guliguli.ui.item.gift;

import android.databinding.ObservableField;
import android.view.View;

import com.evbebex.guliguli.R;
import com.evbebex.guliguli.binding.BadgeNavBinding;
import com.evbebex.guliguli.entity.ProfileEntity;
import com.evbebex.guliguli.view.activity.EditInfoActivity;
import com.evbebex.guliguli.view.activity.MineSettingActivity;
import com.evbebex.guliguli.view.activity.OrderActivity;

import io.android.library.ui.view.ViewInterface;
import io.android.vmodel.BaseViewModel;

public class MineHeaderViewModel extends BaseViewModel<ViewInterface<BadgeNavBinding>> {
    public ObservableField<String> nickname = new ObservableField<>();
    public ObservableField<String> email = new ObservableField<>();
    public ObservableField<String> avatar = new ObservableField<>();

    /**
     * Counts from the last profile; they keep their previous values, 0 at first, when a profile
     * has no order count.
     */
    private int waitPayCount;
    private int waitSendCount;
    private int waitReceiveCount;
    private int waitCommentCount;

    /**
     * Badges do not follow the count order: wait-pay uses the second badge, wait-send the fourth,
     * wait-receive the third and wait-comment the first. Changing this mapping moves counts
     * between badges.
     */
    private void refreshOrderBadges() {
        // A positive count is shown as text, for example 3 as "3"; zero or less hides the badge.
        if (waitPayCount > 0) {
            getView().getBinding().secondBadgeImage.showTextBadge(waitPayCount + "");
        } else {
            getView().getBinding().secondBadgeImage.hiddenBadge();
        }

        if (waitSendCount > 0) {
            getView().getBinding().fourthBadgeImage.showTextBadge(waitSendCount + "");
        } else {
            getView().getBinding().fourthBadgeImage.hiddenBadge();
        }

        if (waitReceiveCount > 0) {
            getView().getBinding().thirdBadgeImage.showTextBadge(waitReceiveCount + "");
        } else {
            getView().getBinding().thirdBadgeImage.hiddenBadge();
        }

        if (waitCommentCount > 0) {
            getView().getBinding().firstBadgeImage.showTextBadge(waitCommentCount + "");
        } else {
            getView().getBinding().firstBadgeImage.hiddenBadge();
        }

    }

    public void openAllOrders() {
        // The number picks the starting view of the order screen: 1 here, and 2 to 4 in the
        // methods below.
        getContext().startActivity(OrderActivity.newIntent(getContext(), 1));
    }

    /**
     * Expects a non-null profile. The avatar, email and nickname are replaced even when the new
     * values are null, but the counts change only when an order count is present.
     */
    public void updateProfile(ProfileEntity entity) {
        avatar.set(entity.getAvatar());
        email.set(entity.getEmail());
        nickname.set(entity.getNickname());
        if (entity.getOrderCount() != null) {
            waitPayCount = entity.getOrderCount().getWaitPay();
            waitSendCount = entity.getOrderCount().getWaitSend();
            waitReceiveCount = entity.getOrderCount().getWaitReceive();
            waitCommentCount = entity.getOrderCount().getWaitComment();
        }
        refreshOrderBadges();
    }

    public void openWaitPayOrders() {
        getContext().startActivity(OrderActivity.newIntent(getContext(), 2));
    }

    public void openWaitSendOrders() {
        getContext().startActivity(OrderActivity.newIntent(getContext(), 3));
    }

    public void openWaitReceiveOrders() {
        getContext().startActivity(OrderActivity.newIntent(getContext(), 4));
    }


    public void openSettings() {
        getContext().startActivity(MineSettingActivity.newIntent(getContext()));
    }

    public void openEditInfo() {
        getContext().startActivity(EditInfoActivity.newIntent(getContext()));
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.item_mine_center_header;
    }

    @Override
    public void onViewAttached(View view) {
        refreshOrderBadges();
    }
}
