package io.android.viewmodel.ui.dialog;

import android.content.Context;
import android.databinding.ViewDataBinding;
import android.os.Bundle;
import android.view.Gravity;

import io.android.vmodel.BaseViewModel;
import io.android.vmodel.ViewModelDialog;

/**
 * A view model dialog anchored to the bottom of the screen, for bottom sheets such as those of
 * DialogBottomVModel.
 */
public abstract class BottomVModelDialog<T extends ViewDataBinding, B extends BaseViewModel>
        extends ViewModelDialog<T, B> {

    public BottomVModelDialog(Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setGravity(Gravity.BOTTOM);
    }
}
