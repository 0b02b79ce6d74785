/*
 * Carries a PerfectAuthParam across an Android Parcel as seven strings. write emits an identity id
 * and, the first time it sees the object, password, code, provider, nickname, avatar, uniqueId and
 * email in that order. read consumes the same sequence into a fresh instance, so adding or
 * reordering a field means changing both methods together. The IdentityCollection passed in lets a
 * repeated instance be written as only its id.
 */
package com.evbebex.guliguli.entity.param;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class PerfectAuthParam$$Parcelable implements Parcelable, ParcelWrapper<com.evbebex.guliguli.entity.param.PerfectAuthParam> {

  private com.evbebex.guliguli.entity.param.PerfectAuthParam params;

  public PerfectAuthParam$$Parcelable(com.evbebex.guliguli.entity.param.PerfectAuthParam params$$2) {
    this.params = params$$2;
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel parcel$$0, int flags) {
    // A fresh collection per call, so ids are meaningful only inside this parcel.
    write(params, parcel$$0, flags, new IdentityCollection());
  }

  public static void write(com.evbebex.guliguli.entity.param.PerfectAuthParam params$$1, Parcel parcel$$1, int flags, IdentityCollection identityMap$$0) {
    int identity$$0 = identityMap$$0.getKey(params$$1);
    // A value of -1 from getKey means the object is not yet written; any other value is a
    // back-reference, and the fields are skipped.
    if (identity$$0 != -1) {
       parcel$$1.writeInt(identity$$0);
      
    } else {
       parcel$$1.writeInt(identityMap$$0.put(params$$1));
       // Null strings round-trip as null through Parcel.writeString and readString.
       parcel$$1.writeString(params$$1.password);
       parcel$$1.writeString(params$$1.code);
       parcel$$1.writeString(params$$1.provider);
       parcel$$1.writeString(params$$1.nickname);
       parcel$$1.writeString(params$$1.avatar);
       parcel$$1.writeString(params$$1.uniqueId);
       parcel$$1.writeString(params$$1.email);
    }
  }

  @Override
  public com.evbebex.guliguli.entity.param.PerfectAuthParam getParcel() {
    return params;
  }

  public static final Parcelable.Creator<PerfectAuthParam$$Parcelable> CREATOR = new Parcelable.Creator<PerfectAuthParam$$Parcelable>() {
    @Override
    public PerfectAuthParam$$Parcelable createFromParcel(Parcel parcel$$2) {
      return new PerfectAuthParam$$Parcelable(read(parcel$$2, new IdentityCollection()));
    }
    @Override
    public PerfectAuthParam$$Parcelable[] newArray(int size) {
      return new PerfectAuthParam$$Parcelable[size];
    }
  };

  public static com.evbebex.guliguli.entity.param.PerfectAuthParam read(Parcel parcel$$3, IdentityCollection identityMap$$1) {
    int identity$$1 = parcel$$3.readInt();
    if (identityMap$$1.containsKey(identity$$1)) {
      // Hitting a reserved id means the object is referenced while still being built, so this
      // throws rather than returning a partly filled instance.
      if (identityMap$$1.isReserved(identity$$1)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      return (com.evbebex.guliguli.entity.param.PerfectAuthParam) identityMap$$1.get(identity$$1);
    }
    int reservation$$0 = identityMap$$1.reserve();
    com.evbebex.guliguli.entity.param.PerfectAuthParam perfectAuthParam;
    perfectAuthParam = new com.evbebex.guliguli.entity.param.PerfectAuthParam();
    // The instance exists and its slot is reserved before any field is read.
    identityMap$$1.put(reservation$$0, perfectAuthParam);
    perfectAuthParam.password = parcel$$3.readString();
    perfectAuthParam.code = parcel$$3.readString();
    perfectAuthParam.provider = parcel$$3.readString();
    perfectAuthParam.nickname = parcel$$3.readString();
    perfectAuthParam.avatar = parcel$$3.readString();
    perfectAuthParam.uniqueId = parcel$$3.readString();
    perfectAuthParam.email = parcel$$3.readString();
    // Registered under the parcel's id, so any later reference to that id returns this object.
    identityMap$$1.put(identity$$1, perfectAuthParam);
    return perfectAuthParam;
  }

}
