/*
 * Presents one group-buy order as a list item. The constructor reads the product, the selected
 * stock attributes, the group room and the order amount from the entity into observable fields and
 * plain state. onViewAttached uses that state to fill the avatar slots and the name text, and to
 * bind a countdown child model. At most one of the success, processing and failed flags is on
 * after the status is read, and the countdown callback switches to failed. The needed member count
 * and the price are kept for the share data, which is built only after the login check passes.
 */
package com.evbebex.guliguli.ui.item.gift;

import android.app.Activity;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.evbebex.guliguli.R;
import com.evbebex.guliguli.binding.GroupSpellBinding;
import com.evbebex.guliguli.entity.GroupEntity;
import com.evbebex.guliguli.entity.UserEntity;
import com.evbebex.guliguli.entity.param.ShareParam;
import com.evbebex.guliguli.helper.NationCache;
import com.evbebex.guliguli.helper.UserSession;
import com.evbebex.guliguli.viewmodel.common.CountDownViewModel;
import com.evbebex.guliguli.view.activity.ProductDetailActivity;
import com.evbebex.guliguli.view.widget.ShareDialog2;

import io.android.library.core.image.PhotoLoader;
import io.android.library.ui.adapter.v7.callback.IDiffComparator;
import io.android.library.ui.view.ViewInterface;
import io.android.utils.util.Collections;
import io.android.utils.util.Strings;
import io.android.vmodel.BaseViewModel;
import io.android.vmodel.ViewModelHelper;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

public class GroupSpellViewModel extends BaseViewModel<ViewInterface<GroupSpellBinding>> implements IDiffComparator {
    public ObservableField<String> productImage = new ObservableField<>();
    public ObservableField<String> productName = new ObservableField<>();
    public ObservableField<String> priceText = new ObservableField<>();
    public ObservableField<String> priceLabel = new ObservableField<>();
    public ObservableField<Integer> quantity = new ObservableField<>();
    public ObservableField<String> attributesText = new ObservableField<>();

    /**
     * Timestamp taken from the room's end time. It stays 0 when the room has no end time and is
     * read only once, when the countdown child is first created.
     */
    public long endTime;

    public ObservableBoolean failedVisible = new ObservableBoolean(false);
    public ObservableBoolean successVisible = new ObservableBoolean(false);
    public ObservableBoolean processingVisible = new ObservableBoolean(false);

    private GroupEntity groupEntity;
    private String nationName;
    private CountDownViewModel countdownViewModel;
    /**
     * Avatar URLs of followers that have a user, in follower order; only the first three can ever
     * be displayed.
     */
    private List<String> avatarUrls = new ArrayList<>();
    /**
     * Image views made visible on the last attach, in slot order; refreshAvatarSlots overwrites
     * the last one or two of them.
     */
    private List<ImageView> avatarViews = new ArrayList<>();
    private int productId;
    /**
     * Members still needed, kept as text for the share data; it stays null when the room has no
     * group-buy info.
     */
    private String needNumber;
    private String price;
    /**
     * Target member count of the group. It decides how many of the three avatar slots are shown
     * and whether the ellipsis avatar is drawn.
     */
    public int groupSize;

    /**
     * Order matters. refreshItem fills the names, the nation value and the attribute text.
     * refreshGroup then sets groupSize, needNumber, endTime and the status flags. The price comes
     * last, from the order amount.
     */
    public GroupSpellViewModel(GroupEntity groupEntity) {
        this.groupEntity = groupEntity;
        productId = groupEntity.getProductId();
        if (groupEntity != null) {
            quantity.set(groupEntity.getQuantity());
            refreshItem();
            refreshGroup();
            // The price and its text are set only when both the order and its amount exist;
            // otherwise price stays null in the share data and priceText stays empty.
            if (groupEntity.getOrder() != null && groupEntity.getOrder().getAmount() != null) {
                price = groupEntity.getOrder().getAmount().getProductUsedAmount();
                priceText.set(getStringFormatArgs(R.string.str_price, price));
            }

        }
    }

    /**
     * Linear search over the stock's attributes. It returns an empty string when no attribute has
     * the given id, so an unknown id adds nothing to the text.
     */
    private String findAttributeName(int attributeId) {
        String name = "";
        for (int i = 0, count = groupEntity.getProductStock().getStockAttributes().size(); i < count; i++) {
            if (attributeId == groupEntity.getProductStock().getStockAttributes().get(i).getId()) {
                name = groupEntity.getProductStock().getStockAttributes().get(i).getName();
                break;
            }
        }
        return name;
    }

    private void loadHiddenAvatar(ImageView targetView) {
        PhotoLoader.displayImage(getContext(), targetView, getDrawables(R.drawable.ic_hidden_point), avatarOptions());
    }

    private void loadDefaultAvatar(ImageView targetView) {
        PhotoLoader.displayImage(getContext(), targetView, getDrawables(R.drawable.ic_default_avatar), avatarOptions());
    }

    private void refreshItem() {
        if (groupEntity.getItem() != null) {
            productName.set(groupEntity.getItem().getName());
            priceLabel.set(getStringFormatArgs(R.string.str_spell_buy_alone, groupEntity.getItem().getPrice()));
            productImage.set(groupEntity.getItem().getImage());
            // nationName is set only when the item exists; without an item, setTextWithIcon later
            // receives null.
            nationName = NationCache.getInstance().getNationImage(groupEntity.getItem().getNationId()).get();
        }
        // Runs even when there is no item, because the attributes come from the product stock, not
        // from the item.
        refreshAttributes();
    }

    private void refreshAttributes() {
        if (groupEntity.getProductStock() != null) {
            if (groupEntity.getProductStock().getStockAttributes() != null) {
                // The names of the selected ids are joined with no separator, in the order of
                // attributesId. For example, ids [5, 9] naming "Red" and "XL" give "RedXL".
                StringBuilder textBuilder = new StringBuilder();
                int selectAttributeCount = groupEntity.getProductStock().attributesId.size();
                List<Integer> attributesId = groupEntity.getProductStock().attributesId;
                for (int i = 0; i < selectAttributeCount; i++) {
                    textBuilder.append(findAttributeName(attributesId.get(i)));
                }
                attributesText.set(textBuilder.toString());
            }
        }
    }

    private void refreshGroup() {
        refreshFollowers();

        if (groupEntity.getGroupRoom().getGroupBuy() != null) {
            groupSize = groupEntity.getGroupRoom().getGroupBuy().getSize();
            // The difference between the target size and the current followers; for example, size
            // 5 with 3 followers gives "2".
            int needNumber = groupSize - groupEntity.getGroupRoom().getFollowNum();
            this.needNumber = needNumber + "";
        }

        if (groupEntity.getGroupRoom() != null) {
            // An empty end time leaves endTime unchanged, so it keeps its previous value, which is
            // 0 on the first run.
            if (!Strings.isEmpty(groupEntity.getGroupRoom().getEndAt())) {
                endTime = groupEntity.getGroupRoom().getEndAtTimestamp();
            }
            refreshStatus();
        }
    }

    private void refreshStatus() {
        // A status other than these three matches no case and leaves all flags as they were, which
        // is false on a new item.
        switch (groupEntity.getGroupRoom().getStatus()) {
            case "success":
                successVisible.set(true);
                failedVisible.set(false);
                processingVisible.set(false);
                break;
            case "processing":
                processingVisible.set(true);
                successVisible.set(false);
                failedVisible.set(false);
                break;
            case "failed":
                failedVisible.set(true);
                processingVisible.set(false);
                successVisible.set(false);
                break;
            default:
                break;
        }
    }

    private void refreshFollowers() {
        // With an empty follower list the URL list is not cleared, so it keeps whatever it held
        // before.
        if (!Collections.isEmpty(groupEntity.getGroupRoom().getFollows())) {
            int followerCount = groupEntity.getGroupRoom().getFollows().size();

            avatarUrls.clear();
            for (int i = 0; i < followerCount; i++) {
                // Followers without a user are skipped, so the URL list can be shorter than the
                // follower count and later URLs move to earlier slots.
                UserEntity userEntity = groupEntity.getGroupRoom().getFollows().get(i).getUser();
                if (userEntity != null) {
                    avatarUrls.add(userEntity.getAvatar());
                }
            }
        }
    }

    /**
     * Created lazily on first attach and then reused, so the countdown keeps the endTime it got
     * first and a re-attach does not build a second countdown model.
     */
    private BaseViewModel getCountdown() {
        if (countdownViewModel == null) {
            countdownViewModel = new CountDownViewModel(endTime, false, createCountdownCallback());
        }
        return countdownViewModel;
    }

    private Consumer<Boolean> createCountdownCallback() {
        // The finished argument is ignored: every invocation of this callback switches the item to
        // the failed state.
        return finished -> onCountdownEnd(finished);
    }

    /**
     * Sets the same flag combination as the "failed" status: failed on, processing and success
     * off.
     */
    private void onCountdownEnd(Boolean finished) throws Exception {
        failedVisible.set(true);
        processingVisible.set(false);
        successVisible.set(false);
    }

    private void refreshAvatars() {
        // Slots must be bound first, because refreshAvatarSlots indexes into the avatarViews list
        // built here.
        bindAvatarSlots();
        refreshAvatarSlots();
    }

    private void refreshAvatarSlots() {
        // With a group size of three or fewer, every member fits in the slots and no ellipsis is
        // drawn. For example, size 5 with 2 URLs shows the ellipsis in slot three and the default
        // avatar in slot two. Size 5 with 5 URLs shows only the ellipsis, in slot three.
        if (groupSize > 3) {
            if (avatarUrls.size() < groupSize) {
                //还有未达到的
                //显示一个省略符号，一个默认头像
                loadHiddenAvatar(avatarViews.get(avatarViews.size() - 1));
                loadDefaultAvatar(avatarViews.get(avatarViews.size() - 2));
            } else {
                //达到了人数
                //只显示一个省略符号
                loadHiddenAvatar(avatarViews.get(avatarViews.size() - 1));
            }
        }
    }

    private void bindAvatarSlots() {
        // Cleared on every pass, so repeated attaches of a recycled view do not pile up entries.
        avatarViews.clear();
        // Each step shows its own slot and hides the later ones, and the next step shows its slot
        // again. So groupSize 2 ends with slots one and two visible and slot three hidden; with
        // groupSize 0 or below, no slot is touched.
        if (groupSize >= 1) {
            avatarViews.add(getView().getBinding().firstAvatarView);
            getView().getBinding().firstAvatarView.setVisibility(View.VISIBLE);
            getView().getBinding().secondAvatarView.setVisibility(View.GONE);
            getView().getBinding().thirdAvatarView.setVisibility(View.GONE);
            ImageView firstAvatarView = getView().getBinding().firstAvatarView;
            // The default avatar is set directly first, so a recycled view does not keep a
            // previous item's avatar when there is no URL or while the URL loads.
            firstAvatarView.setImageResource(R.drawable.ic_default_avatar);
            if (avatarUrls.size() > 0) {
                PhotoLoader.displayCircleImage(getContext(), getView().getBinding().firstAvatarView, avatarUrls.get(0), avatarOptions());
            }
        }

        if (groupSize >= 2) {
            avatarViews.add(getView().getBinding().secondAvatarView);
            getView().getBinding().secondAvatarView.setVisibility(View.VISIBLE);
            getView().getBinding().thirdAvatarView.setVisibility(View.GONE);
            getView().getBinding().secondAvatarView.setImageResource(R.drawable.ic_default_avatar);
            if (avatarUrls.size() > 1) {
                PhotoLoader.displayCircleImage(getContext(), getView().getBinding().secondAvatarView, avatarUrls.get(1), avatarOptions());
            }
        }

        if (groupSize >= 3) {
            avatarViews.add(getView().getBinding().thirdAvatarView);
            getView().getBinding().thirdAvatarView.setVisibility(View.VISIBLE);
            getView().getBinding().thirdAvatarView.setImageResource(R.drawable.ic_default_avatar);
            if (avatarUrls.size() > 2) {
                PhotoLoader.displayCircleImage(getContext(), getView().getBinding().thirdAvatarView, avatarUrls.get(2), avatarOptions());
            }
        }
    }

    private RequestOptions avatarOptions() {
        // Avatar loads use the default avatar as placeholder and skip the disk cache.
        return new RequestOptions().placeholder(getDrawables(R.drawable.ic_default_avatar)).diskCacheStrategy(DiskCacheStrategy.NONE);
    }

    public GroupSpellViewModel getSelf() {
        return this;
    }

    public boolean isSameEntity(GroupSpellViewModel other) {
        return other.groupEntity.equals(groupEntity);
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.item_mine_spell;
    }

    @Override
    public boolean isDataEquals(Object object) {
        GroupSpellViewModel other = (GroupSpellViewModel) object;
        return isSameEntity(other);
    }

    @Override
    public Object getDiffCompareObject() {
        return getSelf();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Only a countdown created on an earlier attach exists to cancel; without an attach the
        // field is still null.
        if (countdownViewModel != null) {
            countdownViewModel.cancelTimer();
        }
    }

    @Override
    public void onViewAttached(View view) {
        refreshAvatars();
        getView().getBinding().nameText.setTextWithIcon(nationName, productName.get());
        // Binds the countdown child model into the countDown container, with this model as its
        // parent.
        ViewModelHelper.bind(getView().getBinding().countDown, this, getCountdown());
    }

    public void openProductDetail() {
        getContext().startActivity(ProductDetailActivity.newIntent(getContext(), productId));
    }

    public void onShareClick() {
        // The share dialog opens only through requireLogin. The view's context is cast to
        // Activity, so this item has to be shown inside an activity.
        UserSession.getInstance().requireLogin((Activity) getView().getContext(), () -> showShareDialog(), null);
    }

    /**
     * 显示分享
     */
    private void showShareDialog() throws Exception {
        // Shows no dialog when the entity has no item, even for a logged-in user.
        if (groupEntity != null && groupEntity.getItem() != null) {
            new ShareDialog2(getContext(), buildShareParam()).show();
        }
    }

    /**
     * 创建分享数据
     */
    private ShareParam buildShareParam() {
        // needNumber and price may be null here when the room had no group-buy info or the order
        // had no amount.
        return new ShareParam()
                .setId(groupEntity.getProductId())
                .setProductName(productName.get())
                .setImage(productImage.get())
                .setNeedNumber(needNumber)
                .setPrice(price);
    }
}
