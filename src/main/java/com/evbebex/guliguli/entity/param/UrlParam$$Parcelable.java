/*
 * Carries a UrlParam through an Android Parcel as an int identity key followed by the url string.
 * writeToParcel and CREATOR each make a new IdentityCollection and delegate to the static write
 * and read, which must agree on that two-item layout. A second reference to the same instance in
 * one pass is written as its key alone.
 */
package com.evbebex.guliguli.entity.param;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.ParcelWrapper;

public class UrlParam$$Parcelable implements Parcelable, ParcelWrapper<com.evbebex.guliguli.entity.param.UrlParam> {

  private com.evbebex.guliguli.entity.param.UrlParam urlParam$$0;

  public UrlParam$$Parcelable(com.evbebex.guliguli.entity.param.UrlParam urlParam$$2) {
    urlParam$$0 = urlParam$$2;
  }

  @Override
  public void writeToParcel(Parcel parcel$$0, int flags) {
    org.parceler.IdentityCollection collection$$0 = new org.parceler.IdentityCollection();
    write(urlParam$$0, parcel$$0, flags, collection$$0);
  }

  public static void write(com.evbebex.guliguli.entity.param.UrlParam urlParam$$1, Parcel parcel$$1, int flags, org.parceler.IdentityCollection identity$$0) {
    // A result of -1 means the instance is new to this table, so put assigns it a key and the url
    // follows.
    int identity$$1 = identity$$0.getKey(urlParam$$1);
    if (identity$$1 != -1) {
      parcel$$1.writeInt(identity$$1);
    } else {
      parcel$$1.writeInt(identity$$0.put(urlParam$$1));
      parcel$$1.writeString(urlParam$$1.url);
    }
  }

  @Override
  public com.evbebex.guliguli.entity.param.UrlParam getParcel() {
    return urlParam$$0;
  }

  @Override
  public int describeContents() {
    // No special contents, such as file descriptors, are reported.
    return 0;
  }

  public static final Parcelable.Creator<UrlParam$$Parcelable> CREATOR = new Parcelable.Creator<UrlParam$$Parcelable>() {
    @Override
    public UrlParam$$Parcelable[] newArray(int size) {
      return new UrlParam$$Parcelable[size];
    }

    @Override
    public UrlParam$$Parcelable createFromParcel(Parcel parcel$$1) {
      org.parceler.IdentityCollection collection$$1 = new org.parceler.IdentityCollection();
      return new com.evbebex.guliguli.entity.param.UrlParam$$Parcelable(read(parcel$$1, collection$$1));
    }
  };

  public static com.evbebex.guliguli.entity.param.UrlParam read(Parcel parcel$$2, org.parceler.IdentityCollection identity$$2) {
    int identity$$3 = parcel$$2.readInt();
    if (identity$$2.containsKey(identity$$3)) {
      if (identity$$2.isReserved(identity$$3)) {
        throw new org.parceler.ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      // The same key read again returns the object stored for it, so one instance written twice
      // comes back as one.
      return (com.evbebex.guliguli.entity.param.UrlParam) identity$$2.get(identity$$3);
    }
    int identity$$4 = identity$$2.reserve();
    com.evbebex.guliguli.entity.param.UrlParam urlParam$$3 = new com.evbebex.guliguli.entity.param.UrlParam();
    identity$$2.put(identity$$4, urlParam$$3);
    // A null url written by writeString comes back as null.
    urlParam$$3.url = parcel$$2.readString();
    identity$$2.put(identity$$3, urlParam$$3);
    return urlParam$$3;
  }
}
