/*
 * Moves a RegisterParam through an Android Parcel and back. writeToParcel passes the wrapped
 * object to the static write, which files it in an identity table and emits an int key, then
 * password, code and email. CREATOR calls the static read, which takes the key and the three
 * strings in that same order and wraps the rebuilt object. A Parcel carries no field names, so
 * write and read must keep exactly one order.
 */
package com.evbebex.guliguli.entity.param;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.ParcelWrapper;

public class RegisterParam$$Parcelable implements Parcelable, ParcelWrapper<com.evbebex.guliguli.entity.param.RegisterParam> {

  private com.evbebex.guliguli.entity.param.RegisterParam registerParam$$0;

  public RegisterParam$$Parcelable(com.evbebex.guliguli.entity.param.RegisterParam registerParam$$2) {
    registerParam$$0 = registerParam$$2;
  }

  @Override
  public void writeToParcel(Parcel parcel$$0, int flags) {
    org.parceler.IdentityCollection collection$$0 = new org.parceler.IdentityCollection();
    // Each call starts an empty identity table, so repeated references collapse into a single key
    // only within this one write.
    write(registerParam$$0, parcel$$0, flags, collection$$0);
  }

  public static void write(com.evbebex.guliguli.entity.param.RegisterParam registerParam$$1, Parcel parcel$$1, int flags, org.parceler.IdentityCollection identity$$0) {
    int identity$$1 = identity$$0.getKey(registerParam$$1);
    // getKey gives -1 for an instance not yet seen; any other key means it was already written in
    // this pass, so only that key goes out and its fields are skipped.
    if (identity$$1 != -1) {
      parcel$$1.writeInt(identity$$1);
    } else {
      parcel$$1.writeInt(identity$$0.put(registerParam$$1));
      parcel$$1.writeString(registerParam$$1.password);
      parcel$$1.writeString(registerParam$$1.code);
      parcel$$1.writeString(registerParam$$1.email);
    }
  }

  @Override
  public com.evbebex.guliguli.entity.param.RegisterParam getParcel() {
    return registerParam$$0;
  }

  @Override
  public int describeContents() {
    return 0;
  }

  public static final Parcelable.Creator<RegisterParam$$Parcelable> CREATOR = new Parcelable.Creator<RegisterParam$$Parcelable>() {
    @Override
    public RegisterParam$$Parcelable[] newArray(int size) {
      return new RegisterParam$$Parcelable[size];
    }

    @Override
    public RegisterParam$$Parcelable createFromParcel(Parcel parcel$$1) {
      org.parceler.IdentityCollection collection$$1 = new org.parceler.IdentityCollection();
      return new com.evbebex.guliguli.entity.param.RegisterParam$$Parcelable(read(parcel$$1, collection$$1));
    }
  };

  public static com.evbebex.guliguli.entity.param.RegisterParam read(Parcel parcel$$2, org.parceler.IdentityCollection identity$$2) {
    int identity$$3 = parcel$$2.readInt();
    // A key already in the table returns the instance stored for it, unless the slot is only
    // reserved, which means that instance is still being built.
    if (identity$$2.containsKey(identity$$3)) {
      if (identity$$2.isReserved(identity$$3)) {
        throw new org.parceler.ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      return (com.evbebex.guliguli.entity.param.RegisterParam) identity$$2.get(identity$$3);
    }
    int identity$$4 = identity$$2.reserve();
    com.evbebex.guliguli.entity.param.RegisterParam registerParam$$3 = new com.evbebex.guliguli.entity.param.RegisterParam();
    identity$$2.put(identity$$4, registerParam$$3);
    registerParam$$3.password = parcel$$2.readString();
    registerParam$$3.code = parcel$$2.readString();
    registerParam$$3.email = parcel$$2.readString();
    // The instance is filed under the parcel's key so that later occurrences of that key return
    // this same object.
    identity$$2.put(identity$$3, registerParam$$3);
    return registerParam$$3;
  }
}
