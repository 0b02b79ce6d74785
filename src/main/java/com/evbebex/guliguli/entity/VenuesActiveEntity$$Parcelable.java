/*
 * Wraps a VenuesActiveEntity for passing through an Android Parcel, writing its primitive and
 * string fields in a fixed sequence. The nested pivot goes to PivotEntity$$Parcelable with the
 * same identity map. Used on its own through writeToParcel and CREATOR, it starts a fresh
 * IdentityCollection. Called from VenueDetailEntity$$Parcelable, it joins the caller's map, so a
 * session referenced more than once in that parcel is stored once. read mirrors write and must
 * stay in step with it.
 */
package com.evbebex.guliguli.entity;

import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class VenuesActiveEntity$$Parcelable
    implements Parcelable, ParcelWrapper<VenuesActiveEntity>
{

  /**
   * The wrapped session; getParcel returns it and writeToParcel serialises it.
   */
  private VenuesActiveEntity venuesActiveEntity$$0;

  public VenuesActiveEntity$$Parcelable(VenuesActiveEntity venuesActiveEntity$$2) {
    venuesActiveEntity$$0 = venuesActiveEntity$$2;
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(android.os.Parcel parcel$$0, int flags) {
    // A new map here means numbering restarts for each top-level parcel.
    write(venuesActiveEntity$$0, parcel$$0, flags, new IdentityCollection());
  }

  public static void write(VenuesActiveEntity venuesActiveEntity$$1, android.os.Parcel parcel$$1, int flags$$0, IdentityCollection identityMap$$0) {
    // -1 marks an object not yet written in this map; any other value is its earlier key, written
    // alone as a back-reference.
    int identity$$0 = identityMap$$0 .getKey(venuesActiveEntity$$1);
    if (identity$$0 != -1) {
      parcel$$1 .writeInt(identity$$0);
    } else {
      parcel$$1 .writeInt(identityMap$$0 .put(venuesActiveEntity$$1));
      parcel$$1 .writeString(venuesActiveEntity$$1 .image);
      parcel$$1 .writeInt(venuesActiveEntity$$1 .limitBuyQuantity);
      parcel$$1 .writeInt(venuesActiveEntity$$1 .isIndex);
      parcel$$1 .writeInt(venuesActiveEntity$$1 .endAt);
      parcel$$1 .writeInt(venuesActiveEntity$$1 .intitalQuantity);
      parcel$$1 .writeString(venuesActiveEntity$$1 .createdAt);
      parcel$$1 .writeInt(venuesActiveEntity$$1 .limitParticipation);
      // The pivot sits between limitParticipation and purchasedQuantity in the stream, and read
      // takes it at the same point; moving either call shifts every later field.
      com.evbebex.guliguli.entity.PivotEntity$$Parcelable.write(venuesActiveEntity$$1 .pivot, parcel$$1, flags$$0, identityMap$$0);
      parcel$$1 .writeInt(venuesActiveEntity$$1 .purchasedQuantity);
      parcel$$1 .writeInt(venuesActiveEntity$$1 .id);
      parcel$$1 .writeString(venuesActiveEntity$$1 .imagePc);
      parcel$$1 .writeInt(venuesActiveEntity$$1 .startAt);
      parcel$$1 .writeInt(venuesActiveEntity$$1 .status);
      parcel$$1 .writeString(venuesActiveEntity$$1 .updatedAt);
    }
  }

  @Override
  public VenuesActiveEntity getParcel() {
    return venuesActiveEntity$$0;
  }

  public static final Parcelable.Creator<VenuesActiveEntity$$Parcelable> CREATOR = new Parcelable.Creator<VenuesActiveEntity$$Parcelable>()
  {


    @Override
    public VenuesActiveEntity$$Parcelable createFromParcel(android.os.Parcel parcel$$3) {
      // Each unmarshalled wrapper gets its own map, so references are shared only within one
      // parcel.
      return new VenuesActiveEntity$$Parcelable(read(parcel$$3, new IdentityCollection()));
    }

    @Override
    public VenuesActiveEntity$$Parcelable[] newArray(int size) {
      return new VenuesActiveEntity$$Parcelable[size];
    }

  }
  ;

  public static VenuesActiveEntity read(android.os.Parcel parcel$$4, IdentityCollection identityMap$$1) {
    int identity$$1 = parcel$$4 .readInt();
    // A key already in the map returns the earlier instance; if that key is still only reserved,
    // the graph cannot be rebuilt and read throws.
    if (identityMap$$1 .containsKey(identity$$1)) {
      if (identityMap$$1 .isReserved(identity$$1)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      return ((VenuesActiveEntity) identityMap$$1 .get(identity$$1));
    } else {
      int identity$$2 = identityMap$$1 .reserve();
      VenuesActiveEntity venuesActiveEntity$$3 = new VenuesActiveEntity();
      // Registered before pivot is read, so the key is taken while nested reads run.
      identityMap$$1 .put(identity$$2, venuesActiveEntity$$3);
      venuesActiveEntity$$3 .image = parcel$$4 .readString();
      venuesActiveEntity$$3 .limitBuyQuantity = parcel$$4 .readInt();
      venuesActiveEntity$$3 .isIndex = parcel$$4 .readInt();
      venuesActiveEntity$$3 .endAt = parcel$$4 .readInt();
      venuesActiveEntity$$3 .intitalQuantity = parcel$$4 .readInt();
      venuesActiveEntity$$3 .createdAt = parcel$$4 .readString();
      venuesActiveEntity$$3 .limitParticipation = parcel$$4 .readInt();
      venuesActiveEntity$$3 .pivot = com.evbebex.guliguli.entity.PivotEntity$$Parcelable.read(parcel$$4, identityMap$$1);
      venuesActiveEntity$$3 .purchasedQuantity = parcel$$4 .readInt();
      venuesActiveEntity$$3 .id = parcel$$4 .readInt();
      venuesActiveEntity$$3 .imagePc = parcel$$4 .readString();
      venuesActiveEntity$$3 .startAt = parcel$$4 .readInt();
      venuesActiveEntity$$3 .status = parcel$$4 .readInt();
      venuesActiveEntity$$3 .updatedAt = parcel$$4 .readString();
      VenuesActiveEntity venuesActiveEntity$$2 = venuesActiveEntity$$3;
      // Also filed under the key from the parcel, so a later repeat of that key returns this same
      // object.
      identityMap$$1 .put(identity$$1, venuesActiveEntity$$2);
      return venuesActiveEntity$$2;
    }
  }

}
