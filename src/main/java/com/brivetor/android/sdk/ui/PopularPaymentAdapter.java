/*
 * Supplies rows for a list of PopularPayment entries owned by a PopularPaymentFragment. setItems
 * replaces the backing list and refreshes the list view. getView asks the fragment to build each
 * new row and caches its icon and title in a PopularPaymentHolder tag. On each bind it sets the
 * name and the logo looked up by payment-method id.
 */
package com.brivetor.android.sdk.ui;

import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.brivetor.android.sdk.model.PopularPayment;
import com.brivetor.android.sdk.util.ImageUtils;

import java.util.ArrayList;
import java.util.List;

public class PopularPaymentAdapter extends BaseAdapter {
    final PopularPaymentFragment owner;
    private List items = new ArrayList();

    public PopularPaymentAdapter(PopularPaymentFragment owner) {
        this.owner = owner;
    }

    public PopularPayment getPopularPayment(int position) {
        return (PopularPayment) items.get(position);
    }

    /**
     * Entries are copied into the adapter's own list, so later changes to newItems do not change
     * the rows.
     */
    public void setItems(List newItems) {
        items.clear();
        items.addAll(newItems);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return getPopularPayment(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        PopularPaymentHolder holder;
        if (view == null) {
            holder = new PopularPaymentHolder(owner);
            // owner.itemIcon and owner.itemTitle are read right after createItemView, so that call
            // must leave them pointing at the new row's widgets.
            view = owner.createItemView();
            holder.icon = owner.itemIcon;
            holder.title = owner.itemTitle;
            view.setTag(holder);
        } else
            holder = (PopularPaymentHolder) view.getTag();
        holder.title.setText(getPopularPayment(position).getName());
        Bitmap icon = ImageUtils.getPmLogo(owner.getActivity(), getPopularPayment(position).getPmId());
        if (icon != null) {
            holder.icon.setVisibility(View.VISIBLE);
            holder.icon.setImageBitmap(icon);
        } else {
            // A recycled row may have shown a logo before, so both branches set the visibility.
            holder.icon.setVisibility(View.GONE);
        }
        return view;
    }
}
