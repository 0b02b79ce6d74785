/*
 * Maps an empty-state type key to the text and illustration shown when a list has no content, and
 * wraps them in an EmptyViewModel. getEmptyView picks the string and drawable resources for the
 * key and passes them to newEmptyView. Callers can also use newEmptyView directly with their own
 * text and image.
 */
package com.evbebex.guliguli.helper;

import android.graphics.drawable.Drawable;

import com.evbebex.guliguli.AppContext;
import com.evbebex.guliguli.R;
import com.evbebex.guliguli.viewmodel.common.EmptyViewModel;

public class EmptyViewHelper {

    public static EmptyViewHelper getInstance() {
        return InstanceHolder.INSTANCE;
    }

    /**
     * Some keys share an image: join_group, publish_group and more_group all use the group
     * illustration, but each has its own text. For a key not listed here, content stays empty and
     * imageRes stays 0, and getDrawable then throws Resources.NotFoundException. A null key makes
     * the switch throw NullPointerException.
     */
    public EmptyViewModel getEmptyView(String emptyType) {
        String content = "";
        int imageRes = 0;
        switch (emptyType) {
            case "search":
                content = AppContext.getInstance().getString(R.string.str_empty_search);
                imageRes = R.drawable.ic_empty_search;
                break;
            case "address":
                content = AppContext.getInstance().getString(R.string.str_empty_address);
                imageRes = R.drawable.ic_empty_address;
                break;
            case "order":
                content = AppContext.getInstance().getString(R.string.str_empty_order);
                imageRes = R.drawable.ic_empty_order;
                break;
            case "message":
                content = AppContext.getInstance().getString(R.string.str_empty_message);
                imageRes = R.drawable.ic_empty_messgae;
                break;
            case "collect":
                content = AppContext.getInstance().getString(R.string.str_empty_collect);
                imageRes = R.drawable.ic_empty_collect;
                break;
            case "join_group":
                content = AppContext.getInstance().getString(R.string.str_empty_join_group);
                imageRes = R.drawable.ic_empty_group;
                break;
            case "publish_group":
                content = AppContext.getInstance().getString(R.string.str_empty_publish_group);
                imageRes = R.drawable.ic_empty_group;
                break;
            case "cart":
                content = AppContext.getInstance().getString(R.string.str_empty_cart);
                imageRes = R.drawable.ic_empty_cart;
                break;
            case "more_group":
                content = AppContext.getInstance().getString(R.string.str_empty_more_group);
                imageRes = R.drawable.ic_empty_group;
                break;
        }
        return newEmptyView(content, AppContext.getInstance().getResources().getDrawable(imageRes));
    }

    /**
     * Builds a new model on each call; nothing is cached.
     */
    public EmptyViewModel newEmptyView(String content, Drawable image) {
        return new EmptyViewModel(content, image);
    }

    private static class InstanceHolder {
        private static final EmptyViewHelper INSTANCE = new EmptyViewHelper();
    }

    private EmptyViewHelper() {
    }
}
