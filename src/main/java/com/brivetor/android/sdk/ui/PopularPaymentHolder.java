/*
 * Caches one list row's icon and title views, stored in the row's tag, together with the owning
 * fragment.
 */
package com.brivetor.android.sdk.ui;

import android.widget.ImageView;
import android.widget.TextView;

class PopularPaymentHolder {
    final PopularPaymentFragment adapter;
    public ImageView icon;
    public TextView title;

    PopularPaymentHolder(PopularPaymentFragment adapter) {
        this.adapter = adapter;
    }
}
