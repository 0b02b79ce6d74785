/*
 * Carries a ThirdEntity across Android Parcels. writeToParcel and the CREATOR hand off to the
 * static write and read methods, which move the bind flag and the nickname in one fixed order.
 * Both methods share an IdentityCollection for one pass, so an entity met twice is written in full
 * once and after that only as its identity number. The order of writes in write must match the
 * order of reads in read, or one field's value ends up in another.
 */
package com.evbebex.guliguli.entity;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

/**
 * Generated Parcelable wrapper for org.parceler.Parcels to use when putting the object
 * instance inside a Parcelable.
 */
public class ThirdEntity$$Parcelable
    implements Parcelable, ParcelWrapper<com.evbebex.guliguli.entity.ThirdEntity>
{

  private com.evbebex.guliguli.entity.ThirdEntity thirdEntity;
  /**
   * Android rebuilds the wrapper through this static field. Each createFromParcel starts a fresh
   * IdentityCollection, so identities resolve only within one parcel read.
   */
  public final static Parcelable.Creator<com.evbebex.guliguli.entity.ThirdEntity$$Parcelable> CREATOR = new Creator<com.evbebex.guliguli.entity.ThirdEntity$$Parcelable>() {


      @Override
      public com.evbebex.guliguli.entity.ThirdEntity$$Parcelable createFromParcel(Parcel parcel) {
          return new com.evbebex.guliguli.entity.ThirdEntity$$Parcelable(read(parcel, new IdentityCollection()));
      }

      @Override
      public com.evbebex.guliguli.entity.ThirdEntity$$Parcelable[] newArray(int size) {
          return new com.evbebex.guliguli.entity.ThirdEntity$$Parcelable[size];
      }

  }
  ;

  public ThirdEntity$$Parcelable(com.evbebex.guliguli.entity.ThirdEntity entity) {
      thirdEntity = entity;
  }

  @Override
  public void writeToParcel(Parcel parcel, int flags) {
      // A new IdentityCollection on each call means repeated references are shared only inside
      // this one write.
      write(thirdEntity, parcel, flags, new IdentityCollection());
  }

  public static void write(com.evbebex.guliguli.entity.ThirdEntity entity, Parcel parcel, int flags, IdentityCollection identityMap) {
      // A key of -1 means this entity has not yet been written in this pass. Otherwise only its
      // identity is written, and read returns the instance it already built.
      int identity = identityMap .getKey(entity);
      if (identity != (-1)) {
          parcel .writeInt(identity);
      } else {
          identity = identityMap .put(entity);
          parcel .writeInt(identity);
          // The boolean travels as an int: true becomes 1 and false becomes 0, and read treats
          // only 1 as true.
          parcel .writeInt(entity .isBind ? 1 : 0);
          parcel .writeString(entity .nickname);
      }
  }

  @Override
  public int describeContents() {
      return  0;
  }

  @Override
  public com.evbebex.guliguli.entity.ThirdEntity getParcel() {
      return thirdEntity;
  }

  public static com.evbebex.guliguli.entity.ThirdEntity read(Parcel parcel, IdentityCollection identityMap) {
      int identity = parcel .readInt();
      if (identityMap .containsKey(identity)) {
          if (identityMap .isReserved(identity)) {
              throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
          } else {
              return ((com.evbebex.guliguli.entity.ThirdEntity) identityMap .get(identity));
          }
      } else {
          // Reserving and filling a slot before the fields are read registers the new instance
          // first. An identity still marked reserved is reported as a loop instead of being
          // returned half-built.
          int reservation = identityMap .reserve();
          com.evbebex.guliguli.entity.ThirdEntity entity = new com.evbebex.guliguli.entity.ThirdEntity();
          identityMap .put(reservation, entity);
          entity .isBind = (parcel .readInt() == 1);
          entity .nickname = parcel .readString();
          identityMap .put(identity, entity);
          return entity;
      }
  }

}
