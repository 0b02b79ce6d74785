/*
 * Holds one static PopularPaymentFragment, created on class initialization.
 */
package com.brivetor.android.sdk.ui;

class SharedHolder {
    static PopularPaymentFragment sharedOwner = new PopularPaymentFragment();
}
