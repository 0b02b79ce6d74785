/**
 * Stand-in for the payment SDK's PayButton: the form's Continue button, a plain Button.
 */
package com.brivetor.android.sdk.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

public class PayButton extends Button {

    public PayButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
