/*
 * Carries a ShareParam across an Android Parcel. The static write emits an identity key, then
 * image, price, id as an int, needNumber and productName. The static read consumes exactly that
 * sequence, so adding or moving a field means changing both methods alike. writeToParcel and
 * CREATOR each start a fresh IdentityCollection and delegate to these two methods.
 */
package com.evbebex.guliguli.entity.param;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.ParcelWrapper;

public class ShareParam$$Parcelable implements Parcelable, ParcelWrapper<com.evbebex.guliguli.entity.param.ShareParam> {

  private com.evbebex.guliguli.entity.param.ShareParam shareParam$$0;

  public ShareParam$$Parcelable(com.evbebex.guliguli.entity.param.ShareParam shareParam$$2) {
    shareParam$$0 = shareParam$$2;
  }

  @Override
  public void writeToParcel(Parcel parcel$$0, int flags) {
    org.parceler.IdentityCollection collection$$0 = new org.parceler.IdentityCollection();
    write(shareParam$$0, parcel$$0, flags, collection$$0);
  }

  public static void write(com.evbebex.guliguli.entity.param.ShareParam shareParam$$1, Parcel parcel$$1, int flags, org.parceler.IdentityCollection identity$$0) {
    int identity$$1 = identity$$0.getKey(shareParam$$1);
    if (identity$$1 != -1) {
      parcel$$1.writeInt(identity$$1);
    } else {
      // put records the instance and returns its new key, which read later uses to match repeats.
      parcel$$1.writeInt(identity$$0.put(shareParam$$1));
      parcel$$1.writeString(shareParam$$1.image);
      parcel$$1.writeString(shareParam$$1.price);
      // id is the only int field, so left unset it travels as 0, while unset strings travel as
      // null.
      parcel$$1.writeInt(shareParam$$1.id);
      parcel$$1.writeString(shareParam$$1.needNumber);
      parcel$$1.writeString(shareParam$$1.productName);
    }
  }

  @Override
  public com.evbebex.guliguli.entity.param.ShareParam getParcel() {
    return shareParam$$0;
  }

  @Override
  public int describeContents() {
    // Returns zero because nothing here needs special parcel handling such as file descriptors.
    return 0;
  }

  public static final Parcelable.Creator<ShareParam$$Parcelable> CREATOR = new Parcelable.Creator<ShareParam$$Parcelable>() {
    @Override
    public ShareParam$$Parcelable[] newArray(int size) {
      return new ShareParam$$Parcelable[size];
    }

    @Override
    public ShareParam$$Parcelable createFromParcel(Parcel parcel$$1) {
      org.parceler.IdentityCollection collection$$1 = new org.parceler.IdentityCollection();
      return new com.evbebex.guliguli.entity.param.ShareParam$$Parcelable(read(parcel$$1, collection$$1));
    }
  };

  public static com.evbebex.guliguli.entity.param.ShareParam read(Parcel parcel$$2, org.parceler.IdentityCollection identity$$2) {
    int identity$$3 = parcel$$2.readInt();
    // Seeing a key twice yields the instance already rebuilt for it, keeping shared references
    // shared. A key that is still only reserved belongs to an unfinished instance and stops
    // reading.
    if (identity$$2.containsKey(identity$$3)) {
      if (identity$$2.isReserved(identity$$3)) {
        throw new org.parceler.ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      return (com.evbebex.guliguli.entity.param.ShareParam) identity$$2.get(identity$$3);
    }
    // The empty instance is placed in a reserved slot before any field is read, and it is filed
    // under the parcel's key only after all five fields are set.
    int identity$$4 = identity$$2.reserve();
    com.evbebex.guliguli.entity.param.ShareParam shareParam$$3 = new com.evbebex.guliguli.entity.param.ShareParam();
    identity$$2.put(identity$$4, shareParam$$3);
    shareParam$$3.image = parcel$$2.readString();
    shareParam$$3.price = parcel$$2.readString();
    shareParam$$3.id = parcel$$2.readInt();
    shareParam$$3.needNumber = parcel$$2.readString();
    shareParam$$3.productName = parcel$$2.readString();
    identity$$2.put(identity$$3, shareParam$$3);
    return shareParam$$3;
  }
}
