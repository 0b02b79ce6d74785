/*
 * Wraps a VenueDetailEntity so it can travel through an Android Parcel, flattening it field by
 * field and rebuilding it on the other side. writeToParcel and CREATOR each start a fresh
 * IdentityCollection and hand it to the static write and read. Those pass it down to
 * VenuesActiveEntity$$Parcelable, so every object in one parcel shares a single numbering. An
 * object met a second time is written only as its key. read must consume values in exactly the
 * order write emits them.
 */
package com.evbebex.guliguli.entity;

import android.os.Parcelable;

import java.util.ArrayList;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class VenueDetailEntity$$Parcelable
    implements Parcelable, ParcelWrapper<VenueDetailEntity>
{

  /**
   * The wrapped entity; getParcel returns it unchanged and writeToParcel serialises it.
   */
  private VenueDetailEntity venueDetailEntity$$0;

  public VenueDetailEntity$$Parcelable(VenueDetailEntity venueDetailEntity$$2) {
    venueDetailEntity$$0 = venueDetailEntity$$2;
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(android.os.Parcel parcel$$0, int flags) {
    write(venueDetailEntity$$0, parcel$$0, flags, new IdentityCollection());
  }

  public static void write(VenueDetailEntity venueDetailEntity$$1, android.os.Parcel parcel$$1, int flags$$0, IdentityCollection identityMap$$0) {
    // getKey yields -1 for an object not yet written in this pass, so a repeated reference costs
    // one int instead of a second copy.
    int identity$$0 = identityMap$$0 .getKey(venueDetailEntity$$1);
    if (identity$$0 != -1) {
      parcel$$1 .writeInt(identity$$0);
    } else {
      // The new key goes first so read can register the instance before its fields arrive.
      parcel$$1 .writeInt(identityMap$$0 .put(venueDetailEntity$$1));
      parcel$$1 .writeString(venueDetailEntity$$1 .createdAt);
      parcel$$1 .writeString(venueDetailEntity$$1 .deletedAt);
      // A null list is written as -1 and an empty one as 0, so read can tell them apart; for two
      // entries the parcel holds 2 followed by both entries.
      if (venueDetailEntity$$1 .venuesActive == null) {
        parcel$$1 .writeInt(-1);
      } else {
        parcel$$1 .writeInt(venueDetailEntity$$1 .venuesActive.size());
        for (com.evbebex.guliguli.entity.VenuesActiveEntity venuesActiveEntity$$0 : venueDetailEntity$$1 .venuesActive) {
          com.evbebex.guliguli.entity.VenuesActiveEntity$$Parcelable.write(venuesActiveEntity$$0, parcel$$1, flags$$0, identityMap$$0);
        }
      }
      parcel$$1 .writeString(venueDetailEntity$$1 .name);
      parcel$$1 .writeInt(venueDetailEntity$$1 .id);
      parcel$$1 .writeString(venueDetailEntity$$1 .updatedAt);
    }
  }

  @Override
  public VenueDetailEntity getParcel() {
    return venueDetailEntity$$0;
  }

  public static final Parcelable.Creator<VenueDetailEntity$$Parcelable> CREATOR = new Parcelable.Creator<VenueDetailEntity$$Parcelable>()
  {


    @Override
    public VenueDetailEntity$$Parcelable createFromParcel(android.os.Parcel parcel$$3) {
      return new VenueDetailEntity$$Parcelable(read(parcel$$3, new IdentityCollection()));
    }

    @Override
    public VenueDetailEntity$$Parcelable[] newArray(int size) {
      return new VenueDetailEntity$$Parcelable[size];
    }

  }
  ;

  public static VenueDetailEntity read(android.os.Parcel parcel$$4, IdentityCollection identityMap$$1) {
    int identity$$1 = parcel$$4 .readInt();
    // A known key means this instance was already rebuilt in the same pass, so the same object is
    // returned and shared references stay shared.
    if (identityMap$$1 .containsKey(identity$$1)) {
      if (identityMap$$1 .isReserved(identity$$1)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      return ((VenueDetailEntity) identityMap$$1 .get(identity$$1));
    } else {
      // The instance is registered under a reserved key before its fields are read, so the key is
      // taken before any nested read runs.
      int identity$$2 = identityMap$$1 .reserve();
      VenueDetailEntity venueDetailEntity$$3 = new VenueDetailEntity();
      identityMap$$1 .put(identity$$2, venueDetailEntity$$3);
      venueDetailEntity$$3 .createdAt = parcel$$4 .readString();
      venueDetailEntity$$3 .deletedAt = parcel$$4 .readString();
      java.util.List<com.evbebex.guliguli.entity.VenuesActiveEntity> venuesActiveEntity$$3;
      int c$$1 = parcel$$4 .readInt();
      // A negative count marks a null list; zero gives an empty ArrayList.
      if (c$$1 < 0) {
        venuesActiveEntity$$3 = null;
      } else {
        venuesActiveEntity$$3  = new ArrayList<>(c$$1);
        for (int i$$0 = 0; i$$0 < c$$1; i$$0++) {
          com.evbebex.guliguli.entity.VenuesActiveEntity venuesActiveEntity$$2 = com.evbebex.guliguli.entity.VenuesActiveEntity$$Parcelable.read(parcel$$4, identityMap$$1);
          venuesActiveEntity$$3 .add(venuesActiveEntity$$2);
        }
      }
      venueDetailEntity$$3 .venuesActive = venuesActiveEntity$$3;
      venueDetailEntity$$3 .name = parcel$$4 .readString();
      venueDetailEntity$$3 .id = parcel$$4 .readInt();
      venueDetailEntity$$3 .updatedAt = parcel$$4 .readString();
      VenueDetailEntity venueDetailEntity$$2 = venueDetailEntity$$3;
      // Stored again under the key read from the parcel, so later repeats of that key resolve to
      // this object.
      identityMap$$1 .put(identity$$1, venueDetailEntity$$2);
      return venueDetailEntity$$2;
    }
  }

}
