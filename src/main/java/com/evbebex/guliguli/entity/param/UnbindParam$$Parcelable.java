/*
 * Lets an UnbindParam, whose only state is the provider string, travel through an Android Parcel.
 * The static write puts an identity key and then provider. The static read takes the key and
 * either returns an instance already rebuilt under it, or builds a new one and reads provider.
 * writeToParcel and CREATOR both open a new IdentityCollection before delegating.
 */
package com.evbebex.guliguli.entity.param;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.ParcelWrapper;

public class UnbindParam$$Parcelable implements Parcelable, ParcelWrapper<com.evbebex.guliguli.entity.param.UnbindParam> {

  /**
   * Set once by the constructor and returned by getParcel.
   */
  private com.evbebex.guliguli.entity.param.UnbindParam unbindParam$$0;

  public UnbindParam$$Parcelable(com.evbebex.guliguli.entity.param.UnbindParam unbindParam$$2) {
    unbindParam$$0 = unbindParam$$2;
  }

  @Override
  public void writeToParcel(Parcel parcel$$0, int flags) {
    org.parceler.IdentityCollection collection$$0 = new org.parceler.IdentityCollection();
    write(unbindParam$$0, parcel$$0, flags, collection$$0);
  }

  public static void write(com.evbebex.guliguli.entity.param.UnbindParam unbindParam$$1, Parcel parcel$$1, int flags, org.parceler.IdentityCollection identity$$0) {
    int identity$$1 = identity$$0.getKey(unbindParam$$1);
    // The instance was already written in this pass, so only the key is sent, and read maps it
    // back to the same object.
    if (identity$$1 != -1) {
      parcel$$1.writeInt(identity$$1);
    } else {
      parcel$$1.writeInt(identity$$0.put(unbindParam$$1));
      parcel$$1.writeString(unbindParam$$1.provider);
    }
  }

  @Override
  public com.evbebex.guliguli.entity.param.UnbindParam getParcel() {
    return unbindParam$$0;
  }

  @Override
  public int describeContents() {
    return 0;
  }

  public static final Parcelable.Creator<UnbindParam$$Parcelable> CREATOR = new Parcelable.Creator<UnbindParam$$Parcelable>() {
    @Override
    public UnbindParam$$Parcelable[] newArray(int size) {
      return new UnbindParam$$Parcelable[size];
    }

    @Override
    public UnbindParam$$Parcelable createFromParcel(Parcel parcel$$1) {
      org.parceler.IdentityCollection collection$$1 = new org.parceler.IdentityCollection();
      return new com.evbebex.guliguli.entity.param.UnbindParam$$Parcelable(read(parcel$$1, collection$$1));
    }
  };

  public static com.evbebex.guliguli.entity.param.UnbindParam read(Parcel parcel$$2, org.parceler.IdentityCollection identity$$2) {
    int identity$$3 = parcel$$2.readInt();
    if (identity$$2.containsKey(identity$$3)) {
      // A reserved key marks an instance whose construction has not finished, so reading cannot
      // return it and throws instead.
      if (identity$$2.isReserved(identity$$3)) {
        throw new org.parceler.ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      return (com.evbebex.guliguli.entity.param.UnbindParam) identity$$2.get(identity$$3);
    }
    int identity$$4 = identity$$2.reserve();
    com.evbebex.guliguli.entity.param.UnbindParam unbindParam$$3 = new com.evbebex.guliguli.entity.param.UnbindParam();
    // The empty instance sits in a reserved slot while provider is read, and it is then filed
    // under the key from the parcel.
    identity$$2.put(identity$$4, unbindParam$$3);
    unbindParam$$3.provider = parcel$$2.readString();
    identity$$2.put(identity$$3, unbindParam$$3);
    return unbindParam$$3;
  }
}
