/*
 * Moves a ResBean's eleven values, one double followed by ten strings, between a Parcel and an
 * object. It uses the shared identity scheme, so a ResBean reached twice in a pass is written once
 * and restored as one instance. PayParametersEntity$$Parcelable calls write and read here with its
 * own IdentityCollection, while CREATOR and writeToParcel each start a fresh one.
 */
package com.evbebex.guliguli.entity;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class PayParametersEntity$ResBean$$Parcelable
    implements Parcelable, ParcelWrapper<com.evbebex.guliguli.entity.PayParametersEntity.ResBean>
{

    private com.evbebex.guliguli.entity.PayParametersEntity.ResBean resBean$$0;
    public final static Parcelable.Creator<PayParametersEntity$ResBean$$Parcelable>CREATOR = new Creator<PayParametersEntity$ResBean$$Parcelable>() {


        @Override
        public PayParametersEntity$ResBean$$Parcelable createFromParcel(Parcel parcel) {
            return new PayParametersEntity$ResBean$$Parcelable(read(parcel, new IdentityCollection()));
        }

        @Override
        public PayParametersEntity$ResBean$$Parcelable[] newArray(int size) {
            return new PayParametersEntity$ResBean$$Parcelable[size] ;
        }

    }
    ;

    public PayParametersEntity$ResBean$$Parcelable(com.evbebex.guliguli.entity.PayParametersEntity.ResBean resBean$$0) {
        this.resBean$$0 = resBean$$0;
    }

    @Override
    public int describeContents() {
        // Returning 0 reports that no file descriptors are among the written contents; every value
        // is either a double or a string.
        return  0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        write(resBean$$0, parcel, flags, new IdentityCollection());
    }

    public static void write(com.evbebex.guliguli.entity.PayParametersEntity.ResBean resBean, Parcel parcel, int flags, IdentityCollection identityMap) {
        int identity = identityMap.getKey(resBean);
        // Any key other than -1 means this ResBean was written earlier in the same pass, so only
        // the key is emitted.
        if (identity != -1) {
            parcel.writeInt(identity);
        } else {
            parcel.writeInt(identityMap.put(resBean));
            // amount leads the record, followed by the strings from apiKey through token. read
            // restores them in this same order, so a new field must be added to both methods at
            // matching positions.
            parcel.writeDouble(resBean.amount);
            parcel.writeString(resBean.apiKey);
            parcel.writeString(resBean.orderId);
            parcel.writeString(resBean.apiSig);
            parcel.writeString(resBean.webUrl);
            parcel.writeString(resBean.description);
            parcel.writeString(resBean.currency);
            parcel.writeString(resBean.apiSecret);
            parcel.writeString(resBean.pmId);
            parcel.writeString(resBean.returnUrl);
            parcel.writeString(resBean.token);
        }
    }

    public com.evbebex.guliguli.entity.PayParametersEntity.ResBean getParcel() {
        return resBean$$0;
    }

    public static com.evbebex.guliguli.entity.PayParametersEntity.ResBean read(Parcel parcel, IdentityCollection identityMap) {
        int identity = parcel.readInt();
        // This returns the instance already restored for this key. If the key is still marked
        // reserved, its construction has not finished, and the code throws rather than hand back a
        // partly built object.
        if (identityMap.containsKey(identity)) {
            if (identityMap.isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return ((com.evbebex.guliguli.entity.PayParametersEntity.ResBean) identityMap.get(identity));
        }
        int key = identityMap.reserve();
        com.evbebex.guliguli.entity.PayParametersEntity.ResBean resBean = new com.evbebex.guliguli.entity.PayParametersEntity.ResBean();
        // Registering under the reserved key before reading keeps the slot held while the values
        // are read.
        identityMap.put(key, resBean);
        resBean.amount = parcel.readDouble();
        resBean.apiKey = parcel.readString();
        resBean.orderId = parcel.readString();
        resBean.apiSig = parcel.readString();
        resBean.webUrl = parcel.readString();
        resBean.description = parcel.readString();
        resBean.currency = parcel.readString();
        resBean.apiSecret = parcel.readString();
        resBean.pmId = parcel.readString();
        resBean.returnUrl = parcel.readString();
        resBean.token = parcel.readString();
        // Mapping the parcel's identity to the finished object lets a later bare key in this pass
        // resolve to it.
        identityMap.put(identity, resBean);
        return resBean;
    }

}
