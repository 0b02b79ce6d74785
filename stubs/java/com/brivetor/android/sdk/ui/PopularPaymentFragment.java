/**
 * Stand-in for the payment SDK's PopularPaymentFragment: the list of payment methods. The stand-in
 * only makes the rows PopularPaymentAdapter asks for: createItemView makes a row (icon, then name)
 * and leaves its views in itemIcon and itemTitle.
 */
package com.brivetor.android.sdk.ui;

import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brivetor.android.sdk.util.LayoutUtils;

public class PopularPaymentFragment extends Fragment {

    ImageView itemIcon;
    TextView itemTitle;

    View createItemView() {
        LinearLayout row = LayoutUtils.createLinearLayout(getActivity(), LinearLayout.HORIZONTAL,
                LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        itemIcon = new ImageView(getActivity());
        itemTitle = new TextView(getActivity());
        row.addView(itemIcon, LayoutUtils.linearParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        row.addView(itemTitle, LayoutUtils.linearParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        return row;
    }
}
