/*
 * Binds a CountDownViewModel to a row of eight views, showing its days, hours, minutes and seconds
 * fields as formatted text and switching text colours and selected state on its started flag. The
 * item and each of its five observable fields have their own slot, and onFieldChange turns a
 * change into one dirty bit: 0x1 seconds, 0x2 started, 0x4 minutes, 0x8 the item itself, 0x10
 * hours, 0x20 days, plus 0x40 for invalidateAll. executeBindings snapshots these bits, recomputes
 * only the groups whose mask is hit, re-registers each field observable as it reads it, and then
 * writes the results. Replacing the item sets 0x8, which every group mask contains, so everything
 * is rebuilt.
 */
package com.evbebex.guliguli.binding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import com.evbebex.guliguli.R;

public class CountdownItemBinding extends com.evbebex.guliguli.binding.CountDownBinding {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    @NonNull
    private final android.widget.LinearLayout rootLayout;
    @NonNull
    private final TextView titleText;
    @NonNull
    private final TextView subtitleText;
    @NonNull
    private final TextView durationText;
    @NonNull
    private final TextView viewCountText;
    @NonNull
    private final TextView likeCountText;
    @NonNull
    private final TextView coinText;
    @NonNull
    private final TextView favoriteText;

    public CountdownItemBinding(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Eight slots: 0 the root layout and 1 to 7 the text views in field order; there are no
        // included layouts or id-only views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private CountdownItemBinding(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Six observable slots: 3 holds the item, and 0, 1, 2, 4 and 5 hold seconds, started,
        // minutes, hours and days.
        super(bindingComponent, root, 6
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.titleText = (TextView) bindings[1];
        this.titleText.setTag(null);
        this.subtitleText = (TextView) bindings[2];
        this.subtitleText.setTag(null);
        this.durationText = (TextView) bindings[3];
        this.durationText.setTag(null);
        this.viewCountText = (TextView) bindings[4];
        this.viewCountText.setTag(null);
        this.likeCountText = (TextView) bindings[5];
        this.likeCountText.setTag(null);
        this.coinText = (TextView) bindings[6];
        this.coinText.setTag(null);
        this.favoriteText = (TextView) bindings[7];
        this.favoriteText.setTag(null);
        setRootTag(root);
        // Sets the full-invalidation bit so the first pass computes and writes every text, colour
        // and selected state.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x40 is part of every group mask (0x49, 0x4a, 0x4c, 0x58, 0x68), so it alone
                // makes all five groups refresh.
                mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 3 is the only accepted variable id; other ids return false and leave item unchanged.
        if (3 == variableId) {
            setItem((com.evbebex.guliguli.viewmodel.common.CountDownViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setItem(@Nullable com.evbebex.guliguli.viewmodel.common.CountDownViewModel Item) {
        // Slot 3 now watches the new item; the field slots are moved to the new item's fields
        // later, when executeBindings reads them.
        updateRegistration(3, Item);
        this.item = Item;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Each slot is fixed by the updateRegistration call that reads that field in
        // executeBindings; slot 2, for example, holds item.minutes, and its handler sets 0x4.
        switch (localFieldId) {
            case 0 :
                return onFirstCountChanged((android.databinding.ObservableField<java.lang.Integer>) object, fieldId);
            case 1 :
                return onIsSelectedChanged((android.databinding.ObservableBoolean) object, fieldId);
            case 2 :
                return onSecondCountChanged((android.databinding.ObservableField<java.lang.Integer>) object, fieldId);
            case 3 :
                return onItemChanged((com.evbebex.guliguli.viewmodel.common.CountDownViewModel) object, fieldId);
            case 4 :
                return onThirdCountChanged((android.databinding.ObservableField<java.lang.Integer>) object, fieldId);
            case 5 :
                return onFourthCountChanged((android.databinding.ObservableField<java.lang.Integer>) object, fieldId);
        }
        return false;
    }
    private boolean onIsSelectedChanged(android.databinding.ObservableBoolean ObservableItem, int fieldId) {
        switch (fieldId) {
            // Marks 0x2, which only mask 0x4a contains, so a started change refreshes colours and
            // selected state but no text.
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onFirstCountChanged(android.databinding.ObservableField<java.lang.Integer> ObservableItem, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        // Marks 0x1, contained only in mask 0x49, which rebuilds the seconds text
                        // for favoriteText.
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onSecondCountChanged(android.databinding.ObservableField<java.lang.Integer> ObservableItem, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        // Marks 0x4, contained only in mask 0x4c, which rebuilds the minutes text
                        // for likeCountText.
                        mDirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onItemChanged(com.evbebex.guliguli.viewmodel.common.CountDownViewModel ObservableItem, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        // Marks 0x8, which every group mask contains, so an item-level change
                        // rebuilds all groups.
                        mDirtyFlags |= 0x8L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onThirdCountChanged(android.databinding.ObservableField<java.lang.Integer> ObservableItem, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        // Marks 0x10, contained only in mask 0x58, which rebuilds the hours text
                        // for durationText.
                        mDirtyFlags |= 0x10L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onFourthCountChanged(android.databinding.ObservableField<java.lang.Integer> ObservableItem, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        // Marks 0x20, contained only in mask 0x68, which rebuilds the days text
                        // for titleText.
                        mDirtyFlags |= 0x20L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear under the lock; a field changing while this pass runs marks a new
            // bit and triggers another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Each local is written to a view only under the same mask that computes it, so these
        // initial values never reach a view unless their group ran.
        java.lang.String itemSecondsJavaLangStringR0StrCountdownItemSeconds = null;
        java.lang.Integer itemSecondsGet = null;
        java.lang.Integer itemDaysGet = null;
        boolean itemStartedGet = false;
        java.lang.Integer itemHoursGet = null;
        com.evbebex.guliguli.viewmodel.common.CountDownViewModel item = this.item;
        java.lang.Integer itemMinutesGet = null;
        int titleTextAndroidColorColor252525Color252525White = 0;
        java.lang.String itemDaysJavaLangStringR0StrCountdownItemDays = null;
        java.lang.String itemHoursJavaLangStringR0StrCountdownItemHours = null;
        android.databinding.ObservableField<java.lang.Integer> itemSeconds = null;
        int favoriteTextAndroidColorColor252525WhiteColor252525 = 0;
        int subtitleTextAndroidColorWhiteColor252525 = 0;
        int likeCountTextAndroidColorColor252525Color252525White = 0;
        android.databinding.ObservableField<java.lang.Integer> itemHours = null;
        android.databinding.ObservableField<java.lang.Integer> itemMinutes = null;
        android.databinding.ObservableField<java.lang.Integer> itemDays = null;
        android.databinding.ObservableBoolean itemStarted = null;
        int durationTextAndroidColorColor252525White = 0;
        java.lang.String itemMinutesJavaLangStringR0StrCountdownItemMinutes = null;
        int coinTextAndroidColorColor252525WhiteColor252525 = 0;
        int viewCountTextAndroidColorColor252525ColorWhite = 0;

        // 0x7f covers every bit that onFieldChange or invalidateAll can set.
        if ((dirtyFlags & 0x7fL) != 0) {


            // 0x49 is invalidate, item or seconds. For example, when only item.seconds changes,
            // dirtyFlags is 0x1: this group runs, 0x1 misses 0x4a, 0x4c, 0x58 and 0x68, and only
            // favoriteText's text is rewritten.
            if (((dirtyFlags & 0x49L) != 0)) {

                    if (item != null) {
                        // read item.seconds
                        itemSeconds = item.seconds;
                    }
                    // Re-registers slot 0 on the current seconds observable, or clears it when
                    // item is null, so a replaced field object is watched in place of the old one.
                    updateRegistration(0, itemSeconds);


                    if (itemSeconds != null) {
                        // read item.seconds.get()
                        itemSecondsGet = itemSeconds.get();
                    }


                    // A null item or null value leaves itemSecondsGet null, and it is still passed
                    // as the format argument.
                    itemSecondsJavaLangStringR0StrCountdownItemSeconds = favoriteText.getResources().getString(R.string.str_countdown, itemSecondsGet);
            }

            // 0x4a is invalidate, item or started; both colours and selected state depend on it.
            if (((dirtyFlags & 0x4aL) != 0)) {

                    if (item != null) {
                        // read item.started
                        itemStarted = item.started;
                    }
                    updateRegistration(1, itemStarted);


                    // A null item or null started field leaves itemStartedGet false, so the
                    // not-started colours and an unselected state apply.
                    if (itemStarted != null) {
                        // read item.started.get()
                        itemStartedGet = itemStarted.get();
                    }
                // mark the color expressions of the current started state
                if((dirtyFlags & 0x4aL) != 0) {
                    if(itemStartedGet) {
                            dirtyFlags |= 0x100L;
                            dirtyFlags |= 0x400L;
                            dirtyFlags |= 0x1000L;
                            dirtyFlags |= 0x4000L;
                            dirtyFlags |= 0x10000L;
                            dirtyFlags |= 0x40000L;
                            dirtyFlags |= 0x100000L;
                    }
                    else {
                            dirtyFlags |= 0x80L;
                            dirtyFlags |= 0x200L;
                            dirtyFlags |= 0x800L;
                            dirtyFlags |= 0x2000L;
                            dirtyFlags |= 0x8000L;
                            dirtyFlags |= 0x20000L;
                            dirtyFlags |= 0x80000L;
                    }
                }


                    // When started, titleText, durationText, likeCountText and favoriteText take
                    // R.color.color_252525, and subtitleText, viewCountText and coinText take
                    // R.color.white; when not started, each view takes the other colour.
                    viewCountTextAndroidColorColor252525ColorWhite = itemStartedGet ? getColorFromResource(viewCountText, R.color.white) : getColorFromResource(viewCountText, R.color.color_252525);
                    favoriteTextAndroidColorColor252525WhiteColor252525 = itemStartedGet ? getColorFromResource(favoriteText, R.color.color_252525) : getColorFromResource(favoriteText, R.color.white);
                    likeCountTextAndroidColorColor252525Color252525White = itemStartedGet ? getColorFromResource(likeCountText, R.color.color_252525) : getColorFromResource(likeCountText, R.color.white);
                    durationTextAndroidColorColor252525White = itemStartedGet ? getColorFromResource(durationText, R.color.color_252525) : getColorFromResource(durationText, R.color.white);
                    coinTextAndroidColorColor252525WhiteColor252525 = itemStartedGet ? getColorFromResource(coinText, R.color.white) : getColorFromResource(coinText, R.color.color_252525);
                    subtitleTextAndroidColorWhiteColor252525 = itemStartedGet ? getColorFromResource(subtitleText, R.color.white) : getColorFromResource(subtitleText, R.color.color_252525);
                    titleTextAndroidColorColor252525Color252525White = itemStartedGet ? getColorFromResource(titleText, R.color.color_252525) : getColorFromResource(titleText, R.color.white);
            }
            // 0x4c is invalidate, item or minutes; the formatted result goes to likeCountText.
            if (((dirtyFlags & 0x4cL) != 0)) {

                    if (item != null) {
                        // read item.minutes
                        itemMinutes = item.minutes;
                    }
                    updateRegistration(2, itemMinutes);


                    if (itemMinutes != null) {
                        // read item.minutes.get()
                        itemMinutesGet = itemMinutes.get();
                    }


                    itemMinutesJavaLangStringR0StrCountdownItemMinutes = likeCountText.getResources().getString(R.string.str_countdown, itemMinutesGet);
            }
            // 0x58 is invalidate, item or hours; the formatted result goes to durationText.
            if (((dirtyFlags & 0x58L) != 0)) {

                    if (item != null) {
                        // read item.hours
                        itemHours = item.hours;
                    }
                    updateRegistration(4, itemHours);


                    if (itemHours != null) {
                        // read item.hours.get()
                        itemHoursGet = itemHours.get();
                    }


                    itemHoursJavaLangStringR0StrCountdownItemHours = durationText.getResources().getString(R.string.str_countdown, itemHoursGet);
            }
            // 0x68 is invalidate, item or days; the formatted result goes to titleText.
            if (((dirtyFlags & 0x68L) != 0)) {

                    if (item != null) {
                        // read item.days
                        itemDays = item.days;
                    }
                    updateRegistration(5, itemDays);


                    if (itemDays != null) {
                        // read item.days.get()
                        itemDaysGet = itemDays.get();
                    }


                    itemDaysJavaLangStringR0StrCountdownItemDays = titleText.getResources().getString(R.string.str_countdown, itemDaysGet);
            }
        }
        // View writes start here, each under the same mask that computed its value. Only the four
        // views that turn color_252525 when started also follow the started flag in their selected
        // state.
        if ((dirtyFlags & 0x4aL) != 0) {

            this.titleText.setSelected(itemStartedGet);
            this.titleText.setTextColor(titleTextAndroidColorColor252525Color252525White);
            this.subtitleText.setTextColor(subtitleTextAndroidColorWhiteColor252525);
            this.durationText.setSelected(itemStartedGet);
            this.durationText.setTextColor(durationTextAndroidColorColor252525White);
            this.viewCountText.setTextColor(viewCountTextAndroidColorColor252525ColorWhite);
            this.likeCountText.setSelected(itemStartedGet);
            this.likeCountText.setTextColor(likeCountTextAndroidColorColor252525Color252525White);
            this.coinText.setTextColor(coinTextAndroidColorColor252525WhiteColor252525);
            this.favoriteText.setSelected(itemStartedGet);
            this.favoriteText.setTextColor(favoriteTextAndroidColorColor252525WhiteColor252525);
        }
        // Days text goes to titleText.
        if ((dirtyFlags & 0x68L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, itemDaysJavaLangStringR0StrCountdownItemDays);
        }
        // Hours text goes to durationText.
        if ((dirtyFlags & 0x58L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.durationText, itemHoursJavaLangStringR0StrCountdownItemHours);
        }
        // Minutes text goes to likeCountText.
        if ((dirtyFlags & 0x4cL) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.likeCountText, itemMinutesJavaLangStringR0StrCountdownItemMinutes);
        }
        // Seconds text goes to favoriteText.
        if ((dirtyFlags & 0x49L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.favoriteText, itemSecondsJavaLangStringR0StrCountdownItemSeconds);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
