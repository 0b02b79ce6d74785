/*
 * Serializable record of one listed payment method: its id, name, logo, currency, a raw form list
 * and its PayTips. Only the id, name, logo and tips have setters, and the list adapter reads the
 * name and the id.
 */
package com.brivetor.android.sdk.model;

import java.io.Serializable;
import java.util.ArrayList;

public class PopularPayment implements Serializable {

    private static final long serialVersionUID = -8100953416667189145L;

    private String pmId;

    private String name;

    private String logo;

    private String mCurrency;

    private ArrayList form;

    private PayTips mPayTips;


    public String getPmId() {
        return pmId;
    }

    public void setPayTips(PayTips tips) {
        mPayTips = tips;
    }

    public void setPmId(String pmId) {
        this.pmId = pmId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

}
