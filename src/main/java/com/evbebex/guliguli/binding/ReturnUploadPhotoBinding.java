package com.evbebex.guliguli.binding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.Nullable;
import android.view.View;

import com.evbebex.guliguli.aftersale.UploadPhotoViewModel;

/**
 * Base of the photo row of the after-sale form. choosePhoto is the included photo picker that the
 * view model binds.
 */
public abstract class ReturnUploadPhotoBinding extends ViewDataBinding {
    @Nullable
    public final ChoosePhotoBinding choosePhoto;

    @Bindable
    protected UploadPhotoViewModel viewModel;

    protected ReturnUploadPhotoBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
        , ChoosePhotoBinding choosePhoto
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.choosePhoto = choosePhoto;
        setContainedBinding(this.choosePhoto);
    }
}
