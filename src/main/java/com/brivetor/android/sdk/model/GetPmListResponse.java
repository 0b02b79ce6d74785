package com.brivetor.android.sdk.model;

import com.brivetor.android.sdk.util.StringUtils;

public class GetPmListResponse extends BrivetorResponse {

    private static final long serialVersionUID = -346776108976853023L;

    private String mPmData;

    /**
     * @return the pm data, or an empty string if there is none.
     */
    public String getPmData() {
        // Anything StringUtils.isEmpty treats as empty comes back as "", so callers get "" instead
        // of the stored value.
        if (StringUtils.isEmpty(mPmData)) {
            return "";
        }
        return mPmData;
    }

}
