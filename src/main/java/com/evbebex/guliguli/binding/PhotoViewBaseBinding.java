/*
 * Abstract base that holds a PhotoView as a final public field and a bindable
 * FullScreenPhotoViewModel item; it passes construction arguments up to ViewDataBinding and leaves
 * storing and binding the item to subclasses.
 */
package com.evbebex.guliguli.binding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;

import com.github.chrisbanes.photoview.PhotoView;

import com.evbebex.guliguli.viewmodel.common.FullScreenPhotoViewModel;

public abstract class PhotoViewBaseBinding extends ViewDataBinding {

    @NonNull
    public final PhotoView photoView;

    @Bindable
    protected FullScreenPhotoViewModel item;

    protected PhotoViewBaseBinding(android.databinding.DataBindingComponent bindingComponent,
                                   View root, int localFieldCount, PhotoView photoView) {
        super(bindingComponent, root, localFieldCount);
        this.photoView = photoView;
    }
}
