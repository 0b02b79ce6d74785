/*
 * Writes a PaymentRecordBean's eight fields into a Parcel and reads them back, using the same
 * identity-key scheme as the other wrappers so a record shared within one pass is written once. It
 * can run on its own through CREATOR and writeToParcel, or nested inside
 * PayParametersEntity$$Parcelable, which passes in its own IdentityCollection.
 */
package com.evbebex.guliguli.entity;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class PayParametersEntity$PaymentRecordBean$$Parcelable
    implements Parcelable, ParcelWrapper<com.evbebex.guliguli.entity.PayParametersEntity.PaymentRecordBean>
{

    /**
     * The wrapped record; getParcel hands back this same reference.
     */
    private com.evbebex.guliguli.entity.PayParametersEntity.PaymentRecordBean paymentRecordBean$$0;
    public final static Parcelable.Creator<PayParametersEntity$PaymentRecordBean$$Parcelable>CREATOR = new Creator<PayParametersEntity$PaymentRecordBean$$Parcelable>() {


        @Override
        public PayParametersEntity$PaymentRecordBean$$Parcelable createFromParcel(Parcel parcel) {
            return new PayParametersEntity$PaymentRecordBean$$Parcelable(read(parcel, new IdentityCollection()));
        }

        @Override
        public PayParametersEntity$PaymentRecordBean$$Parcelable[] newArray(int size) {
            return new PayParametersEntity$PaymentRecordBean$$Parcelable[size] ;
        }

    }
    ;

    public PayParametersEntity$PaymentRecordBean$$Parcelable(com.evbebex.guliguli.entity.PayParametersEntity.PaymentRecordBean paymentRecordBean$$0) {
        this.paymentRecordBean$$0 = paymentRecordBean$$0;
    }

    @Override
    public int describeContents() {
        return  0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        write(paymentRecordBean$$0, parcel, flags, new IdentityCollection());
    }

    public static void write(com.evbebex.guliguli.entity.PayParametersEntity.PaymentRecordBean paymentRecordBean, Parcel parcel, int flags, IdentityCollection identityMap) {
        int identity = identityMap.getKey(paymentRecordBean);
        // This is the seen-before case, where only the integer key is written. For example, a
        // record referenced twice in one parcel has its fields written once and only a bare key
        // the second time.
        if (identity != -1) {
            parcel.writeInt(identity);
        } else {
            // put assigns and returns the key, which read takes from the head of this record.
            parcel.writeInt(identityMap.put(paymentRecordBean));
            // The field order here is the wire format: strings, with amount as a double in third
            // place and id as an int in sixth. read must follow this order exactly, since a Parcel
            // carries no field names.
            parcel.writeString(paymentRecordBean.paymentNo);
            parcel.writeString(paymentRecordBean.createdAt);
            parcel.writeDouble(paymentRecordBean.amount);
            parcel.writeString(paymentRecordBean.channel);
            parcel.writeString(paymentRecordBean.remark);
            parcel.writeInt(paymentRecordBean.id);
            parcel.writeString(paymentRecordBean.status);
            parcel.writeString(paymentRecordBean.updatedAt);
        }
    }

    public com.evbebex.guliguli.entity.PayParametersEntity.PaymentRecordBean getParcel() {
        return paymentRecordBean$$0;
    }

    public static com.evbebex.guliguli.entity.PayParametersEntity.PaymentRecordBean read(Parcel parcel, IdentityCollection identityMap) {
        int identity = parcel.readInt();
        // A key that is already mapped returns the shared instance. A key that is still reserved
        // means the record is still being built, so it is rejected as a loop.
        if (identityMap.containsKey(identity)) {
            if (identityMap.isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return ((com.evbebex.guliguli.entity.PayParametersEntity.PaymentRecordBean) identityMap.get(identity));
        }
        int key = identityMap.reserve();
        com.evbebex.guliguli.entity.PayParametersEntity.PaymentRecordBean paymentRecordBean = new com.evbebex.guliguli.entity.PayParametersEntity.PaymentRecordBean();
        identityMap.put(key, paymentRecordBean);
        paymentRecordBean.paymentNo = parcel.readString();
        paymentRecordBean.createdAt = parcel.readString();
        // amount and id use readDouble and readInt to match the types that were written; a
        // mismatch would shift every later string.
        paymentRecordBean.amount = parcel.readDouble();
        paymentRecordBean.channel = parcel.readString();
        paymentRecordBean.remark = parcel.readString();
        paymentRecordBean.id = parcel.readInt();
        paymentRecordBean.status = parcel.readString();
        paymentRecordBean.updatedAt = parcel.readString();
        identityMap.put(identity, paymentRecordBean);
        return paymentRecordBean;
    }

}
