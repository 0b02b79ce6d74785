/*
 * Bottom dialog that offers take-photo and album choices in its list, separated by dividers, with
 * a cancel row bound into the footer. Every row, cancel included, is a text row whose click goes
 * through selectOption. That method turns the row's string resource id into a numeric code for the
 * callback and then dismisses the dialog.
 */
package com.evbebex.guliguli.dialog;

import android.support.annotation.StringRes;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import com.evbebex.guliguli.R;
import com.evbebex.guliguli.viewmodel.common.DividerViewModel;

import io.android.viewmodel.common.TextViewModel;
import io.android.viewmodel.common.dialog.DialogBottomREVModel;
import io.android.vmodel.BaseViewModel;
import io.android.vmodel.ViewModelHelper;
import io.reactivex.functions.Consumer;

/**
 * 图片选择对话框
 */
public class PhotoPickDialog extends DialogBottomREVModel {

    // 拍照、相册
    private Consumer<Integer> callback;

    /**
     * The callback may be null; choosing an option then only dismisses the dialog.
     */
    public PhotoPickDialog(Consumer<Integer> callback) {
        this.callback = callback;
    }

    @Override
    public void initHeader(ViewGroup header) {
    }

    @Override
    public void initFooter(ViewGroup footer) {
        ViewModelHelper.bind(footer, this, createOption(R.string.str_cancel));
    }

    @Override
    public void onViewAttached(View view) {
        // Rows are added in display order: take photo, a thin divider, album, then a thick divider
        // that separates the choices from the footer cancel row.
        setDialogBgRes(R.drawable.bg_dialog);
        getAdapter().add(createOption(R.string.str_take_photo));
        getAdapter().add(createThinDivider());
        getAdapter().add(createOption(R.string.str_photo));
        getAdapter().add(createThickDivider());
    }

    private BaseViewModel createThinDivider() {
        return new DividerViewModel()
                .setTopPadding(getDimensionPixelOffsets(R.dimen.dp_1))
                .setLeftPadding(-1)
                .setBackgroundColor(R.color.color_f2f2f2);
    }

    private BaseViewModel createThickDivider() {
        return new DividerViewModel()
                .setTopPadding(getDimensionPixelOffsets(R.dimen.dp_10))
                .setLeftPadding(-1)
                .setBackgroundColor(R.color.black_translucent);
    }

    /**
     * The click lambda captures the row's string resource id, and selectOption switches on that
     * same id, so the id doubles as the option key.
     */
    private BaseViewModel createOption(@StringRes int option) {
        return new TextViewModel.Builder()
                .content(getStrings(option))
                .width(ViewGroup.LayoutParams.MATCH_PARENT)
                .height(R.dimen.dp_50)
                .textColorRes(R.color.color_252525)
                .textSizeRes(R.dimen.font_14)
                .setBackgroundRes(R.drawable.ripple_default)
                .gravity(Gravity.CENTER)
                .onClickListener(view -> onOptionClicked(option, view))
                .build();
    }

    private void onOptionClicked(@StringRes int option, View view) {
        selectOption(option);
    }

    // ====================== 业务 ======================
    public void selectOption(@StringRes int option) {
        // Take photo sends 100 and album sends 200. The cancel row, or any other id, falls to
        // default and sends nothing. A throwing callback is caught and printed, so the dismiss
        // below still runs.
        try {
            switch (option) {
                case R.string.str_take_photo:
                    if (callback != null) {
                        callback.accept(100);
                    }
                    break;
                case R.string.str_photo:
                    if (callback != null) {
                        callback.accept(200);
                    }
                    break;
                default:
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        getView().getDialog().dismiss();
    }
}
