/**
 * Stand-in for the payment SDK's PaymentFormDialogHolder: holds the shared PaymentFormDialog that
 * PaymentFormDialog.getInstance returns, made when the class loads.
 */
package com.brivetor.android.sdk.ui;

class PaymentFormDialogHolder {

    static final PaymentFormDialog itemDecoration = new PaymentFormDialog();
}
