/*
 * Drives the result screen shown after opening, joining or completing a group buy. The constructor
 * copies the counts, end time, follower avatars, price and image out of the GroupRoomEntity.
 * onViewAttached then applies the status to the title, background and isSpell flag, binds a
 * countdown and an avatar row, and writes the tip text. Buttons close the screen, open the group
 * list, share after a login check, or open the order detail. The countdown view model is kept so
 * onDestroy can cancel its timer.
 */
package com.evbebex.guliguli.account.bind;

import android.app.Activity;
import android.content.Intent;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.support.annotation.DrawableRes;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import com.evbebex.guliguli.R;
import com.evbebex.guliguli.binding.ItemHeaderBinding;
import com.evbebex.guliguli.entity.GroupRoomEntity;
import com.evbebex.guliguli.entity.UserEntity;
import com.evbebex.guliguli.entity.param.ShareParam;
import com.evbebex.guliguli.helper.UserSession;
import com.evbebex.guliguli.view.activity.OrderDetailActivity;
import com.evbebex.guliguli.view.activity.SpellActivity;
import com.evbebex.guliguli.view.widget.ShareDialog2;
import com.evbebex.guliguli.viewmodel.base.ActivityViewModel;
import com.evbebex.guliguli.viewmodel.common.AvatarGroupViewModel;
import com.evbebex.guliguli.viewmodel.common.CountDownViewModel;

import io.android.utils.util.Collections;
import io.android.vmodel.ViewModelHelper;

import java.util.ArrayList;
import java.util.List;

public class GroupSuccessPage extends ActivityViewModel<ItemHeaderBinding> {
    public ObservableField<String> title = new ObservableField<>();
    @DrawableRes
    public int background = R.drawable.bg_open_group_success;
    /**
     * True only after applyStatus sees spell_success. updateTip reads it to choose between the
     * completed tip and the remaining-count tip.
     */
    public ObservableBoolean isSpell = new ObservableBoolean(true);
    /**
     * Number of people still needed, as text. It is derived in loadGroupInfo and reused for the
     * tip and for sharing.
     */
    public ObservableField<String> remainingCount = new ObservableField<>();

    private long endTime;
    /**
     * Replaced by the constructor argument before any use.
     */
    private String status = "join_success";
    private List<String> avatarUrls = new ArrayList<>();

    private GroupRoomEntity groupRoom;
    public int totalCount;//拼团所需要的总人数

    /**
     * Stays 0 when the constructor receives no group room.
     */
    private int orderId;

    /**
     * 绑定倒计时
     */
    private void bindCountDown(long endTime) {
        // Binds a fresh countdown into the countDown sub-binding. createCountDown also stores it
        // in the countDown field so it can be cancelled later.
        ViewModelHelper.bind(getView().getBinding().countDownBinding, this, createCountDown());
    }

    /**
     * Sets the flag, background and title for the three known statuses. Any other value leaves all
     * three unchanged, so isSpell keeps its initial true and the title stays unset.
     */
    private void applyStatus(String status) {
        switch (status) {
            case "open_success":
                isSpell.set(false);
                background = R.drawable.bg_open_group_success;
                title.set(getStrings(R.string.str_open_group_success));
                break;
            case "join_success":
                isSpell.set(false);
                background = R.drawable.bg_join_group_success;
                title.set(getStrings(R.string.str_join_group_success));
                break;
            case "spell_success":
                isSpell.set(true);
                background = R.drawable.bg_spell_group_success;
                title.set(getStrings(R.string.str_spell_group_success));
                break;
        }
    }

    /**
     * 加载拼团信息
     */
    private void loadGroupInfo() {
        int curNumber = groupRoom.getFollowNum();
        // Remaining count is the room size minus the current follow number. For example, a size of
        // 5 with 2 followers gives "3".
        int remainingCount1 = totalCount - curNumber;
        remainingCount.set(remainingCount1 + "");

        endTime = groupRoom.getEndAtTimestamp();

        // Avatars are rebuilt only when followers exist. Follower entries without a user are
        // skipped, so the list can be shorter than the follower count.
        if (!Collections.isEmpty(groupRoom.getFollows())) {
            int size = groupRoom.getFollows().size();
            avatarUrls.clear();
            for (int i = 0; i < size; i++) {
                UserEntity userEntity = groupRoom.getFollows().get(i).getUser();
                if (userEntity != null) {
                    avatarUrls.add(userEntity.getAvatar());
                }
            }
        }
    }

    /**
     * Everything derived from the room, including orderId, is set only when the room is non-null.
     * Otherwise the total stays 0 and the price and image stay empty strings. The field
     * initializers for activityPrice and image run before this body, so the values assigned here
     * are kept.
     */
    public GroupSuccessPage(GroupRoomEntity groupRoomEntity, String status, int orderId) {
        groupRoom = groupRoomEntity;
        this.status = status;
        if (groupRoom != null) {
            totalCount = groupRoom.getSize();
            loadGroupInfo();
            this.orderId = orderId;
            activityPrice = groupRoom.getActivityPrice();
            image = groupRoom.getImage();
        }
    }

    /**
     * Must run after applyStatus because it reads isSpell. In the pending case, the formatted tip
     * is colored from index 2 for as many characters as the count text. For example, a count of
     * "12" colors indices 2 and 3.
     */
    private void updateTip() {
        if (isSpell.get()) {
            getView().getBinding().tvTip.setText(getStrings(R.string.str_spell_success_tip));
        } else {
            Spannable span = new SpannableString(getStringFormatArgs(R.string.str_group_tip, remainingCount.get()));
            span.setSpan(new ForegroundColorSpan(getColors(R.color.color_009CE0)), 2, 2 + remainingCount.get().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            getView().getBinding().tvTip.setText(span);
        }

    }
    private AvatarGroupViewModel avatarGroup;
    /**
     * Created once and cached. The status, total and avatar list passed on the first call are what
     * the row shows.
     */
    public AvatarGroupViewModel createAvatarGroup() {
        if (avatarGroup == null) {
            avatarGroup = new AvatarGroupViewModel(status, totalCount, avatarUrls)
                    .setTopMargin(getDimensionPixelOffsets(R.dimen.dp_20))
                    .setLeftMargin(getDimensionPixelOffsets(R.dimen.dp_8))
                    .setRightMargin(getDimensionPixelOffsets(R.dimen.dp_8));
        }
        return avatarGroup;
    }
    @Override
    public int getItemLayoutId() {
        return R.layout.activity_group_success;
    }

    private CountDownViewModel countDown;

    @Override
    public void onViewAttached(View view) {
        // Order matters here: applyStatus sets isSpell before updateTip reads it.
        applyStatus(status);
        bindCountDown(endTime);
        updateTip();
        ViewModelHelper.bind(getView().getBinding().chooseBinding,createAvatarGroup());
    }

    public void close() {
        getView().getActivity().finish();
    }

    public void openSpell() {
        Intent intent = new Intent(getContext(), SpellActivity.class);
        // If a SpellActivity is already in the task, CLEAR_TOP closes the activities above it,
        // this one included, instead of stacking another copy on top.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        getContext().startActivity(intent);
    }


    private static void ignoreResult(Boolean result) throws Exception {

    }

    public void onShareClicked() {
        // share is handed to requireLogin as its callback rather than called directly, so the
        // login check decides whether it runs.
        UserSession.getInstance().requireLogin((Activity) getView().getContext(), () -> share(), null);
    }

    private void share() throws Exception {
        // The null check guards buildShareParam, which reads product data from the room.
        if (groupRoom != null) {
            new ShareDialog2(getContext(), buildShareParam()).show();
        }
    }

    /**
     * The needed number shared is the same remaining-count text shown in the tip.
     */
    private ShareParam buildShareParam() {
        return new ShareParam().setId(groupRoom.getProductId())
                .setProductName(groupRoom.getProductName())
                .setNeedNumber(remainingCount.get())
                .setPrice(activityPrice)
                .setImage(image);
    }

    private String activityPrice="";
    private String image="";

    private CountDownViewModel createCountDown() {
        // Assigning to countDown as well as returning it is what lets onDestroy cancel the timer.
        return countDown = new CountDownViewModel(endTime, false, result -> ignoreResult(result));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // countDown is null if the view was never attached, since the countdown is only created
        // from onViewAttached.
        if (countDown != null)
            countDown.cancelTimer();
    }

    public void viewOrder(){
        // Finishing after starting the order detail removes this result screen from the back
        // stack.
        getContext().startActivity(OrderDetailActivity.newIntent(getContext(),orderId));
        getView().getActivity().finish();
    }


}
