package com.evbebex.guliguli.view.widget;

import android.content.Context;

import com.evbebex.guliguli.entity.param.ShareParam;

import io.android.viewmodel.ui.dialog.BottomVModelDialog;
import io.android.vmodel.BaseViewModel;

/**
 * Bottom sheet of share targets (dialog.ShareDialog2) for the given product or group.
 */
public class ShareDialog2 extends BottomVModelDialog {
    private final Context activity;
    private final ShareParam param;

    /**
     * context must be the Activity: the share targets are started from it.
     */
    public ShareDialog2(Context context, ShareParam param) {
        super(context);
        this.activity = context;
        this.param = param;
    }

    @Override
    public BaseViewModel createViewModel() {
        return new com.evbebex.guliguli.dialog.ShareDialog2(activity, param);
    }

    @Override
    public void onViewAttached(BaseViewModel vm) {

    }
}
