/*
 * Item for a group-buy room. The constructor reads the room once to get the group size, the
 * remaining places, the members' avatar URLs, and the nickname of the follower flagged with
 * isHeader 1. On attach, refreshAvatars shows one to three avatar slots according to the group
 * size and fills them with the first URLs. For groups larger than three, it also loads marker
 * images into the last slots. A caller-supplied action can be run on demand, and two items diff as
 * equal when their rooms are equal.
 */
package com.evbebex.guliguli.ui.item.gift;

import android.databinding.ObservableField;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.evbebex.guliguli.R;
import com.evbebex.guliguli.binding.IconGroupBinding;
import com.evbebex.guliguli.entity.GroupRoomEntity;
import com.evbebex.guliguli.entity.UserEntity;

import io.android.library.core.image.PhotoLoader;
import io.android.library.ui.adapter.v7.callback.IDiffComparator;
import io.android.library.ui.view.ViewInterface;
import io.android.utils.util.Collections;
import io.android.vmodel.BaseViewModel;
import io.reactivex.functions.Action;

import java.util.ArrayList;
import java.util.List;

public class GroupBuyViewModel extends BaseViewModel<ViewInterface<IconGroupBinding>> implements IDiffComparator {
    private GroupRoomEntity room;
    private Action disposable;
    public ObservableField<String> headerName = new ObservableField<>();
    /**
     * Copied from the room's group-buy size. It stays 0 when there is no room or no group buy,
     * which leaves all three slots untouched on attach.
     */
    public int groupSize;
    /**
     * Remaining places as text: group size minus follow count. For example, size 5 with 3
     * followers gives "2". It stays null when there is no group buy.
     */
    public ObservableField<String> remainingText = new ObservableField<>();
    /**
     * Avatars in follower order, skipping followers with no user, so index 0 goes to the first
     * slot.
     */
    private List<String> avatarUrls = new ArrayList<>();
    /**
     * Filled by bindAvatarViews in slot order. updatePlaceholders indexes it from the end.
     */
    private List<ImageView> avatarViews = new ArrayList<>();

    public GroupBuyViewModel(GroupRoomEntity room) {
        this.room = room;
        if (room != null) {
            if (room.getGroupBuy() != null) {
                this.groupSize = room.getGroupBuy().getSize();
                remainingText.set(groupSize - room.getFollowNum() + "");
            }
            if (!Collections.isEmpty(room.getFollows())) {
                int count = room.getFollows().size();
                avatarUrls.clear();
                for (int i = 0; i < count; i++) {
                    UserEntity userEntity = room.getFollows().get(i).getUser();
                    if (userEntity != null) {
                        avatarUrls.add(userEntity.getAvatar());
                        // If several followers are flagged, the last flagged follower's nickname
                        // is the one kept.
                        if (room.getFollows().get(i).getIsHeader() == 1) {
                            headerName.set(userEntity.getNickname());
                        }
                    }
                }
            }
        }
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.item_all_spell;
    }

    @Override
    public void onViewAttached(View view) {
        refreshAvatars();
    }

    private void loadHiddenPoint(ImageView avatarView) {
        PhotoLoader.displayImage(getContext(), avatarView, getDrawables(R.drawable.ic_hidden_point), buildAvatarOptions());
    }

    private void loadDefaultAvatar(ImageView avatarView) {
        PhotoLoader.displayImage(getContext(), avatarView, getDrawables(R.drawable.ic_default_avatar), buildAvatarOptions());
    }

    /**
     * Order matters: bindAvatarViews must fill avatarViews before updatePlaceholders reads it.
     */
    private void refreshAvatars() {
        bindAvatarViews();
        updatePlaceholders();
    }

    // With more than three members, the last slot shows a "more" marker
    private void updatePlaceholders() {
        // With groupSize above three, avatarViews holds exactly three entries, so both lookups are
        // in range. Example: size 5 with 2 avatars loads the marker into the third slot and the
        // default avatar into the second. With 5 avatars, only the third slot gets the marker.
        if (groupSize > 3) {
            if (avatarUrls.size() < groupSize) {
                loadHiddenPoint(avatarViews.get(avatarViews.size() - 1));
                loadDefaultAvatar(avatarViews.get(avatarViews.size() - 2));
            } else
                loadHiddenPoint(avatarViews.get(avatarViews.size() - 1));
        }
    }

    /**
     * Uses the default avatar as placeholder, and nothing is written to Glide's disk cache.
     */
    private RequestOptions buildAvatarOptions() {
        return new RequestOptions().placeholder(getDrawables(R.drawable.ic_default_avatar)).diskCacheStrategy(DiskCacheStrategy.NONE);
    }

    /**
     * Each block that is reached also hides the later slots and sets the default avatar before
     * loading, so a reused view shows only as many slots as the group size. Example: size 2 shows
     * the first and second slots, hides the third, and loads URLs 0 and 1 where present.
     */
    private void bindAvatarViews() {
        avatarViews.clear();
        if (groupSize >= 1) {
            avatarViews.add(getView().getBinding().firstIcon);
            getView().getBinding().firstIcon.setVisibility(View.VISIBLE);
            getView().getBinding().secondIcon.setVisibility(View.GONE);
            getView().getBinding().thirdIcon.setVisibility(View.GONE);
            getView().getBinding().firstIcon.setImageDrawable(getDrawables(R.drawable.ic_default_avatar));
            if (avatarUrls.size() > 0)
                PhotoLoader.displayCircleImage(getContext(), getView().getBinding().firstIcon, avatarUrls.get(0), buildAvatarOptions());
        }
        if (groupSize >= 2) {
            avatarViews.add(getView().getBinding().secondIcon);
            getView().getBinding().secondIcon.setVisibility(View.VISIBLE);
            getView().getBinding().thirdIcon.setVisibility(View.GONE);
            getView().getBinding().secondIcon.setImageDrawable(getDrawables(R.drawable.ic_default_avatar));
            if (avatarUrls.size() > 1)
                PhotoLoader.displayCircleImage(getContext(), getView().getBinding().secondIcon, avatarUrls.get(1), buildAvatarOptions());
        }
        if (groupSize >= 3) {
            avatarViews.add(getView().getBinding().thirdIcon);
            getView().getBinding().thirdIcon.setVisibility(View.VISIBLE);
            getView().getBinding().thirdIcon.setImageDrawable(getDrawables(R.drawable.ic_default_avatar));
            if (avatarUrls.size() > 2)
                PhotoLoader.displayCircleImage(getContext(), getView().getBinding().thirdIcon, avatarUrls.get(2), buildAvatarOptions());
        }
    }

    public GroupBuyViewModel setAction(Action action) {
        this.disposable = action;
        return this;
    }

    /**
     * Does nothing without an action. Exceptions thrown by the action are printed and swallowed.
     */
    public void runAction() {
        if (disposable != null) {
            try {
                disposable.run();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public boolean isSameRoom(GroupBuyViewModel model) {
        // Relies on the room's equals. The other item's room must be non-null.
        return model.room.equals(room);
    }

    @Override
    public boolean isDataEquals(Object obj) {
        return isSameRoom((GroupBuyViewModel) obj);
    }

    public GroupBuyViewModel asCompareKey() {
        return this;
    }

    @Override
    public Object getDiffCompareObject() {
        return asCompareKey();
    }
}
