/*
 * Bottom dialog that shares a product link to Facebook, WeChat or LINE, shown as a grid of three
 * icons above a divider, with a cancel button in the footer. The constructor copies the product
 * name, price, image and needed count from a ShareParam and builds the share URL from the id. When
 * an image is given, it downloads a thumbnail on a pool thread for the WeChat card. An icon click
 * dispatches on its drawable id to one share routine, which uses the shared title and description
 * helpers, and then the dialog is dismissed.
 */
package com.evbebex.guliguli.dialog;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.annotation.DrawableRes;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.facebook.share.Sharer;
import com.facebook.share.model.ShareLinkContent;
import com.evbebex.guliguli.R;
import com.evbebex.guliguli.entity.param.ShareParam;
import com.evbebex.guliguli.viewmodel.common.DividerViewModel;
import com.evbebex.guliguli.viewmodel.common.IconViewModel;

import io.image.util.BitmapUtil;
import io.image.util.load.LoadCallback;
import io.facebook.FacebookHelper;
import io.facebook.callback.ResultCallback;
import io.line.LineLoginHelper;
import io.line.share.ShareManager;
import io.wechat.WeChatHelper;
import io.wechat.share.ShareContent;
import io.wechat.share.WechatShare;
import io.android.utils.common.ToastHelper;
import io.android.utils.util.Screens;
import io.android.utils.util.Strings;
import io.android.utils.util.Tasks;
import io.android.utils.util.log.Logger;
import io.android.viewmodel.common.RecyclerViewModel;
import io.android.viewmodel.common.TextViewModel;
import io.android.viewmodel.common.dialog.DialogBottomREVModel;
import io.android.vmodel.BaseViewModel;
import io.android.vmodel.ViewModelHelper;

import java.util.Arrays;
import java.util.List;

public class ShareDialog2 extends DialogBottomREVModel {


    /**
     * Built during field initialisation, so createShareOption runs before the constructor body.
     * Each icon's drawable id is also its dispatch key in onShareOptionClicked.
     */
    private final List<BaseViewModel> shareOptions = Arrays.asList(
            createShareOption(R.drawable.ic_facebook),
            createShareOption(R.drawable.ic_wechat),
            createShareOption(R.drawable.ic_line)
    );

    private final Activity activity;
    private final String productName;
    private String shareUrl;
    /**
     * Three columns, one per share option. The field is declared after shareOptions so the list
     * already exists when this initialiser reads its size.
     */
    private int spanCount = shareOptions.size();

    private String price = "";
    private String image = "";
    private String needNumber = "";
    private boolean hasGroupInfo = false;

    public ShareDialog2(Context cx, ShareParam param) {
        // The context must be an Activity, or this cast throws ClassCastException. The activity is
        // what the share helpers receive.
        activity = (Activity) cx;
        this.productName = param.getProductName();
        this.shareUrl = String.format("https://app.example/ssr/share?id=%1s", String.valueOf(param.getId()));
        this.price = param.getPrice();
        this.image = param.getImage();
        this.needNumber = param.getNeedNumber();

        // Group wording is used only when both price and needed count are non-empty. Otherwise the
        // title is the truncated product name and the description is empty.
        if (!Strings.isEmpty(price) && !Strings.isEmpty(needNumber)) {
            hasGroupInfo = true;
        }

        // 下载图片
        if (!Strings.isEmpty(image)) {
            Tasks.runOnThreadPool(() -> {
                loadThumbnail(param);
            });
        }
    }

    /**
     * Written by the background download. It stays null if no image was given, if the download
     * throws, or if WeChat sharing happens before the download finishes.
     */
    private Bitmap thumbnail = null;

    @Override
    protected RecyclerViewModel createRecyclerViewModel() {
        return RecyclerViewModel.gridLayout(getContext(), spanCount, LinearLayout.VERTICAL);
    }

    @Override
    public void initHeader(ViewGroup header) {
    }

    @Override
    public void initFooter(ViewGroup footer) {
        ViewModelHelper.bind(footer, this, createCancelButton());
    }

    @Override
    public void onViewAttached(View view) {
        ((GridLayoutManager) getRecyclerViewModel().getLayoutManager()).setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // Dividers span all columns and icons take one column each, so the three icons
                // fill one row and the divider gets a row of its own.
                if (getAdapter().get(position) instanceof DividerViewModel) {
                    return spanCount;
                }
                return 1;
            }
        });
        setDialogBgRes(R.drawable.bg_corner_dialog);
        setDialogMargin(getDimensionPixelOffsets(R.dimen.dp_15));

        for (int i = 0; i < shareOptions.size(); ++i) {
            getAdapter().add(shareOptions.get(i));
        }

        getAdapter().add(createDivider());
    }

    private BaseViewModel createCancelButton() {
        return new TextViewModel.Builder()
                .content(getStrings(R.string.exit_cancel))
                .width(ViewGroup.LayoutParams.MATCH_PARENT)
                .height(R.dimen.dp_44)
                .textColorRes(R.color.color_9B9B9B)
                .textSizeRes(R.dimen.dp_14)
                .setBackgroundRes(R.drawable.ripple_bottom_radius)
                .gravity(Gravity.CENTER)
                .onClickListener(v -> onCancelClicked(v))
                .build();
    }

    private BaseViewModel createShareOption(@DrawableRes int resId) {
        return new IconViewModel(resId)
                .setClickListener(createOptionClickListener(resId));
    }

    private View.OnClickListener createOptionClickListener(@DrawableRes int resId) {
        return v -> onShareOptionClicked(resId, v);
    }

    private BaseViewModel createDivider() {
        return new DividerViewModel()
                .setBackgroundColor(R.color.color_f2f2f2)
                .setLeftPadding(Screens.getScreenWidth(getContext()))
                .setTopPadding(getDimensionPixelOffsets(R.dimen.dp_1));
    }

    private void onCancelClicked(View v) {
        getView().getDialog().dismiss();
    }

    private void onShareOptionClicked(@DrawableRes int resId, View v) {
        switch (resId) {
            case R.drawable.ic_facebook:
                shareToFacebook();
                break;
            case R.drawable.ic_wechat:
                shareToWechat();
                break;
            case R.drawable.ic_line:
                shareToLine();
                break;
            default:
                break;
        }
        // Dismisses after dispatch for every icon, including ids with no matching case; the share
        // routines have already started their flows by then.
        getView().getDialog().dismiss();
    }

    private void loadThumbnail(ShareParam param) {
        try {
            // Downloads the image and scales it to 120 by 120 px with filtering. Any exception is
            // printed and leaves thumbnail as it was.
            thumbnail = Bitmap.createScaledBitmap(BitmapUtil.downloadBitmap(param.getImage()), 120, 120, true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void shareToFacebook() {
        // Each outcome resets the Facebook helper and then shows a toast for cancel, success or
        // failure. Errors are also logged.
        FacebookHelper.share(activity, buildFacebookContent(), new ResultCallback<Sharer.Result>() {

            @Override
            public void onCancel() {
                FacebookHelper.reset();
                ToastHelper.showMessage(getStrings(R.string.str_share_cancel));
            }

            @Override
            public void onSuccess(Sharer.Result result) {
                FacebookHelper.reset();
                ToastHelper.showMessage(getStrings(R.string.str_share_success));
            }

            @Override
            public void onError(Throwable t) {
                Logger.e(t);
                FacebookHelper.reset();
                ToastHelper.showMessage(getStrings(R.string.str_share_fail));
            }
        });
    }

    @NonNull
    private ShareLinkContent.Builder buildFacebookContent() {
        return new ShareLinkContent.Builder()
                .setContentTitle(getShareTitle())
                .setContentDescription(getShareDescription())
                .setImageUrl(Uri.parse(image))
                .setContentUrl(Uri.parse(shareUrl));
    }

    private String getShareTitle() {
        if (hasGroupInfo) {
            return getGroupTitle();
        } else {
            return truncateName(productName);
        }
    }

    private String getShareDescription() {
        if (hasGroupInfo) {
            return getStrings(R.string.str_share_group_content);
        } else {
            return "";
        }
    }

    private void shareToWechat() {
        // The WeChat card carries the share URL, the shared title and description, and whatever
        // thumbnail has loaded so far.
        ShareContent content = new ShareContent.Builder("webpage")
                .setWebpageUrl(shareUrl)
                .setTitle(getShareTitle())
                .setDescription(getShareDescription())
                .setThumbnail(thumbnail)
                .build();

        WeChatHelper.shareWithWeChat(activity, content, new LoadCallback() {
            @Override
            public void onComplete() {
                // Completion shows the same message as a cancelled share.
                ToastHelper.showMessage(getStrings(R.string.str_share_cancel));
            }

            @Override
            public void onError(RuntimeException e) {
                Logger.e(e);
                ToastHelper.showMessage(getStrings(R.string.str_share_fail));
            }

            @Override
            public void onSuccess(String data) {
                ToastHelper.showMessage(getStrings(R.string.str_share_success));
            }
        });
    }

    @Override
    public void onDestroy() {
        // On destroy, the WeChat share singleton is reset and the WeChat helper listener is set to
        // null.
        super.onDestroy();
        WechatShare.getInstance().reset();
        WeChatHelper.setListener(null);
    }

    // 不能超过20个字
    private String truncateName(String name) {
        // Names longer than 19 characters keep their first 19 and gain three dots, so a
        // 25-character name becomes 22 characters. A name of 19 characters or fewer is returned
        // unchanged. A null name throws NullPointerException.
        if (name.length() > 19) {
            return name.substring(0, 19) + "...";
        } else {
            return name;
        }
    }

    private String getGroupTitle() {
        // Fills the group title format with needed count, price and truncated name, in that order.
        return getContext().getString(R.string.str_share_group_title, needNumber, price, truncateName(productName));
    }

    private void shareToLine() {
        // For LINE, the share URL goes into the description slot and the description text into the
        // subject, with a text MIME type prefix.
        ShareManager.Request2 request = new ShareManager.Request2(activity, "text/")
                .setDescription(shareUrl)
                .setTitle(getShareTitle())
                .setSubject(getShareDescription());
        LineLoginHelper.share(activity, request);
    }
}
