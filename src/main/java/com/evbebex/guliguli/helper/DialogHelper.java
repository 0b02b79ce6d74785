/*
 * Builds the app's styled MaterialDialog builders and shows option pickers. createBuilder sets the
 * shared black-on-white look and makes dialogs non-cancelable. The two-button factories add texts,
 * a positive callback and button colors on top of that. The pay dialog starts from the confirm
 * dialog and overrides its texts. Callers receive builders and must call show themselves, while
 * the picker methods build and show in one step.
 */
package com.evbebex.guliguli.helper;

import android.content.Context;

import com.afollestad.materialdialogs.MaterialDialog;
import com.evbebex.guliguli.R;
import com.evbebex.guliguli.bean.common.CityEntity;

import io.android.utils.common.ResHelper;

import java.util.List;

public class DialogHelper {

    /**
     * cancelable(false) stops back presses and outside taps from dismissing the dialog, so the
     * user must tap a button.
     */
    public static MaterialDialog.Builder createBuilder(Context context) {
        return new MaterialDialog.Builder(context)
                .contentColorRes(R.color.black)
                .titleColorRes(R.color.black)
                .backgroundColorRes(R.color.white)
                .cancelable(false);
    }

    /**
     * Differs from createConfirmDialog only in colors: here the cancel button has the accent color
     * and the confirm button is black. Only the positive button gets a callback.
     */
    public static MaterialDialog.Builder createDialog(Context context, String content, MaterialDialog.SingleButtonCallback callback) {
        return createBuilder(context)
                .onPositive(callback)
                .negativeText(ResHelper.getString(R.string.str_cancel))
                .positiveText(ResHelper.getString(R.string.str_sure))
                .content(content)
                .negativeColorRes(R.color.color_009CE0)
                .positiveColorRes(R.color.black);
    }

    public static MaterialDialog.Builder createConfirmDialog(Context context, String content, MaterialDialog.SingleButtonCallback callback) {
        return createBuilder(context)
                .onPositive(callback)
                .negativeText(ResHelper.getString(R.string.str_cancel))
                .positiveText(ResHelper.getString(R.string.str_sure))
                .content(content)
                .negativeColorRes(R.color.black)
                .positiveColorRes(R.color.color_009CE0);
    }

    /**
     * The calls that follow override the confirm dialog's button texts and make this dialog
     * cancelable. callback runs on the positive button and callbackn on the negative one.
     */
    public static MaterialDialog.Builder createPayConfirmDialog(Context context, MaterialDialog.SingleButtonCallback callback, MaterialDialog.SingleButtonCallback callbackn) {
        return createConfirmDialog(context, ResHelper.getString(R.string.str_pay_tip), callback)
                .positiveText(ResHelper.getString(R.string.str_pay_sure))
                .negativeText(ResHelper.getString(R.string.str_pay_cancel))
                .cancelable(true)
                .onNegative(callbackn);
    }

    /**
     * Single-column picker that uses the same texts, size and accent colors as the city picker.
     * The listener receives the selected position in options.
     */
    public static void showListPicker(Context context, List<String> options, com.bigkoo.pickerview.listener.OnOptionsSelectListener listener) {
        com.bigkoo.pickerview.view.OptionsPickerView pvOptions = new com.bigkoo.pickerview.builder.OptionsPickerBuilder(context, listener)
                .setCancelText(ResHelper.getString(R.string.str_cancel))
                .setSubmitText(ResHelper.getString(R.string.str_sure))
                .setContentTextSize(16)
                .setCancelColor(ResHelper.getColor(R.color.color_009CE0))
                .setSubmitColor(ResHelper.getColor(R.color.color_009CE0))
                .build();
        pvOptions.setPicker(options);
        pvOptions.show();
    }

    /**
     * The three columns are linked: cityChildren.get(i) must list the cities of cities.get(i), and
     * areaChildren.get(i).get(j) the districts of that city, which is the shape CityManager
     * builds. The listener receives the three selected positions.
     */
    public static void showCityPicker(Context context, List<CityEntity> cities, List<List<CityEntity>> cityChildren, List<List<List<CityEntity>>> areaChildren, com.bigkoo.pickerview.listener.OnOptionsSelectListener listener) {
        com.bigkoo.pickerview.view.OptionsPickerView pvOptions = new com.bigkoo.pickerview.builder.OptionsPickerBuilder(context, listener)
                .setCancelText(ResHelper.getString(R.string.str_cancel))
                .setSubmitText(ResHelper.getString(R.string.str_sure))
                .setContentTextSize(16)
                .setCancelColor(ResHelper.getColor(R.color.color_009CE0))
                .setSubmitColor(ResHelper.getColor(R.color.color_009CE0))
                .build();
        pvOptions.setPicker(cities, cityChildren, areaChildren);
        pvOptions.show();
    }
}
