/*
 * Holds one title-bar item's state in observable fields that the item_header layout binds to, plus
 * a click action. The chained setters store values at once. Values given as resource ids are kept
 * as ids and turned into colours, pixels and drawables by resolveResources. Each *Res setter calls
 * it with the current context, and attachView calls it again before super.attachView. So an item
 * built before it has a view still shows its resources, and setting an id twice keeps only the
 * last one.
 */
package io.android.viewmodel.common;

import android.app.Activity;
import android.content.Context;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.databinding.ObservableInt;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.support.annotation.ColorRes;
import android.support.annotation.DimenRes;
import android.support.annotation.DrawableRes;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;

import io.android.library.ui.view.ViewInterface;
import io.android.viewmodel.R;
import io.android.viewmodel.databinding.ItemHeaderBinding;
import io.android.vmodel.BaseViewModel;
import io.reactivex.functions.Consumer;

/**
 * One item of a title bar: an icon and/or a text, clickable when it has an action.
 * <p>
 * The setters return this so an item is built in one chain. Resource ids given to the *Res
 * setters are resolved with the context of the view the item is bound to.
 * </p>
 */
public class HeaderItemViewModel extends BaseViewModel<ViewInterface<ItemHeaderBinding>> {

    /**
     * textColor and fontSize stay 0 until a resource is resolved into them. padding holds either
     * the pixels given to padding() or those resolved from paddingRes.
     */
    private final ObservableInt textColor = new ObservableInt();
    private final ObservableInt textStyle = new ObservableInt(Typeface.NORMAL);
    private final ObservableInt fontSize = new ObservableInt();
    private final ObservableInt padding = new ObservableInt();
    private final ObservableInt textPadding = new ObservableInt();
    private final ObservableField<String> text = new ObservableField<>();
    private final ObservableField<Drawable> drawable = new ObservableField<>();
    private final ObservableBoolean isImageVisible = new ObservableBoolean();
    private final ObservableBoolean isTextVisible = new ObservableBoolean();
    private final ObservableBoolean isAnimateLayoutChanges = new ObservableBoolean();
    private final ObservableBoolean visible = new ObservableBoolean(true);

    /**
     * The ids below are 0 when unset. resolveResources skips each id that is 0, so the observable
     * value it feeds keeps what it had.
     */
    @ColorRes
    private int textColorRes;
    @DimenRes
    private int fontRes;
    @DimenRes
    private int paddingRes;
    @DrawableRes
    private int drawableRes;
    private Consumer<View> consumer;

    @Override
    public int getItemLayoutId() {
        return R.layout.item_header;
    }

    @Override
    public void attachView(ViewInterface<ItemHeaderBinding> view) {
        // The bindings read the resolved values while attaching.
        resolveResources(view.getContext());
        super.attachView(view);
    }

    @Override
    public void onViewAttached(View view) {
    }

    public HeaderItemViewModel text(String text) {
        this.text.set(text);
        // isTextVisible is false for both null and "", so an item with only an icon hides its
        // text.
        isTextVisible.set(!TextUtils.isEmpty(text));
        return this;
    }

    public HeaderItemViewModel textColorRes(@ColorRes int textColorRes) {
        this.textColorRes = textColorRes;
        // If getContext() returns null, resolveResources does nothing now, and the id waits in the
        // field until attachView resolves it.
        resolveResources(getContext());
        return this;
    }

    /**
     * @param textStyle Typeface.NORMAL / BOLD / ITALIC / BOLD_ITALIC
     */
    public HeaderItemViewModel textStyle(int textStyle) {
        this.textStyle.set(textStyle);
        return this;
    }

    /**
     * @param fontRes 字体大小的 dimen 资源
     */
    public HeaderItemViewModel fontRes(@DimenRes int fontRes) {
        this.fontRes = fontRes;
        resolveResources(getContext());
        return this;
    }

    /**
     * @param padding 左右内边距，像素
     */
    public HeaderItemViewModel padding(int padding) {
        // Clearing paddingRes stops a later resolveResources, such as the one in attachView, from
        // overwriting these pixels with an earlier id. Example: paddingRes(R.dimen.x) then
        // padding(24) still leaves 24 after attach.
        this.paddingRes = 0;
        this.padding.set(padding);
        return this;
    }

    public HeaderItemViewModel paddingRes(@DimenRes int paddingRes) {
        // A non-zero id takes over from pixels given to padding(). With 0, the last padding value
        // stays.
        this.paddingRes = paddingRes;
        resolveResources(getContext());
        return this;
    }

    public HeaderItemViewModel drawableRes(@DrawableRes int drawableRes) {
        this.drawableRes = drawableRes;
        resolveResources(getContext());
        return this;
    }

    /**
     * Makes the item clickable; the consumer receives the clicked view.
     */
    public HeaderItemViewModel action(Consumer<View> consumer) {
        this.consumer = consumer;
        return this;
    }

    /**
     * Resolves each stored non-zero id against context and writes the result into its observable
     * field, so bound views update. Colours come from ContextCompat.getColor. The font size is
     * rounded by getDimensionPixelSize, and the padding is truncated by getDimensionPixelOffset.
     */
    private void resolveResources(Context context) {
        if (context == null) {
            return;
        }
        if (textColorRes != 0) {
            textColor.set(ContextCompat.getColor(context, textColorRes));
        }
        if (fontRes != 0) {
            fontSize.set(context.getResources().getDimensionPixelSize(fontRes));
        }
        if (paddingRes != 0) {
            padding.set(context.getResources().getDimensionPixelOffset(paddingRes));
        }
        if (drawableRes != 0) {
            drawable.set(ContextCompat.getDrawable(context, drawableRes));
            // An icon turns the image on; nothing in this class sets it back to false.
            isImageVisible.set(true);
        }
    }

    public ObservableInt getTextColor() {
        return textColor;
    }

    public ObservableInt getTextStyle() {
        return textStyle;
    }

    public ObservableInt getFontSize() {
        return fontSize;
    }

    public ObservableInt getPadding() {
        return padding;
    }

    public ObservableInt getTextPadding() {
        return textPadding;
    }

    public ObservableField<String> getText() {
        return text;
    }

    public ObservableField<Drawable> getDrawable() {
        return drawable;
    }

    public ObservableBoolean getIsImageVisible() {
        return isImageVisible;
    }

    public ObservableBoolean getIsTextVisible() {
        return isTextVisible;
    }

    public ObservableBoolean getIsAnimateLayoutChanges() {
        return isAnimateLayoutChanges;
    }

    public ObservableBoolean getVisible() {
        return visible;
    }

    public Consumer<View> getConsumer() {
        return consumer;
    }

    /**
     * Runs the action; an exception it throws is printed and goes no further.
     */
    public View.OnClickListener getClickCommand() {
        // The listener reads consumer when clicked, not when created, so an action set after
        // binding still runs.
        return view -> {
            if (consumer == null) {
                return;
            }
            try {
                consumer.accept(view);
            } catch (Exception e) {
                e.printStackTrace();
            }
        };
    }

    /**
     * Back button: finishes the activity unless another action is set.
     */
    public static class BackItemViewModel extends HeaderItemViewModel {

        public BackItemViewModel(Activity activity) {
            // The lambda keeps a reference to activity for as long as this item keeps the
            // consumer.
            action(view -> activity.finish());
        }
    }

    /**
     * The title of the bar.
     */
    public static class TitleItemViewModel extends HeaderItemViewModel {

        public TitleItemViewModel(String title) {
            // text() also sets isTextVisible, so an empty or null title hides the text.
            text(title);
        }
    }
}
