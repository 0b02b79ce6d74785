/*
 * Writes a PayParams into an Android Parcel and rebuilds it, using an IdentityCollection to track
 * objects. An object already seen in the current collection is written as just its integer id.
 * Otherwise the new id is followed by channel, id and type in that fixed order, which read must
 * mirror exactly or every later value shifts.
 */
package com.evbebex.guliguli.entity.param;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class PayParams$$Parcelable implements Parcelable, ParcelWrapper<com.evbebex.guliguli.entity.param.PayParams> {

  private com.evbebex.guliguli.entity.param.PayParams params;

  public PayParams$$Parcelable(com.evbebex.guliguli.entity.param.PayParams params$$2) {
    this.params = params$$2;
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel parcel$$0, int flags) {
    write(params, parcel$$0, flags, new IdentityCollection());
  }

  public static void write(com.evbebex.guliguli.entity.param.PayParams params$$1, Parcel parcel$$1, int flags, IdentityCollection identityMap$$0) {
    int identity$$0 = identityMap$$0.getKey(params$$1);
    // Already written in this parcel, so only its id is emitted, with no fields.
    if (identity$$0 != -1) {
       parcel$$1.writeInt(identity$$0);
      
    } else {
       // The id written here is what read later uses to register the rebuilt object, so it must
       // precede the fields.
       parcel$$1.writeInt(identityMap$$0.put(params$$1));
       parcel$$1.writeString(params$$1.channel);
       parcel$$1.writeInt(params$$1.id);
       parcel$$1.writeString(params$$1.type);
    }
  }

  @Override
  public com.evbebex.guliguli.entity.param.PayParams getParcel() {
    return params;
  }

  public static final Parcelable.Creator<PayParams$$Parcelable> CREATOR = new Parcelable.Creator<PayParams$$Parcelable>() {
    @Override
    public PayParams$$Parcelable createFromParcel(Parcel parcel$$2) {
      return new PayParams$$Parcelable(read(parcel$$2, new IdentityCollection()));
    }
    @Override
    public PayParams$$Parcelable[] newArray(int size) {
      return new PayParams$$Parcelable[size];
    }
  };

  public static com.evbebex.guliguli.entity.param.PayParams read(Parcel parcel$$3, IdentityCollection identityMap$$1) {
    int identity$$1 = parcel$$3.readInt();
    if (identityMap$$1.containsKey(identity$$1)) {
      // A reserved id marks an object still being built, so it cannot be returned; reading stops
      // with ParcelerRuntimeException.
      if (identityMap$$1.isReserved(identity$$1)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      return (com.evbebex.guliguli.entity.param.PayParams) identityMap$$1.get(identity$$1);
    }
    int reservation$$0 = identityMap$$1.reserve();
    com.evbebex.guliguli.entity.param.PayParams payParams;
    payParams = new com.evbebex.guliguli.entity.param.PayParams();
    // Reserving a slot before reading fields is what makes the loop check above possible.
    identityMap$$1.put(reservation$$0, payParams);
    payParams.channel = parcel$$3.readString();
    payParams.id = parcel$$3.readInt();
    payParams.type = parcel$$3.readString();
    // Later occurrences of this id in the same parcel resolve to this instance.
    identityMap$$1.put(identity$$1, payParams);
    return payParams;
  }

}
