/*
 * Moves a UserFrozenEntity, whose only field is the res flag, through Android Parcels.
 * writeToParcel and the CREATOR use the static write and read methods, which share an
 * IdentityCollection for one pass. An entity is written in full the first time it is met and
 * afterwards only as its identity number, and read returns the same instance for that number.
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
public class UserFrozenEntity$$Parcelable
    implements Parcelable, ParcelWrapper<com.evbebex.guliguli.entity.UserFrozenEntity>
{

  private com.evbebex.guliguli.entity.UserFrozenEntity userFrozenEntity;
  /**
   * Each createFromParcel begins with a fresh IdentityCollection, so identities from one parcel
   * never match those of another.
   */
  public final static Parcelable.Creator<com.evbebex.guliguli.entity.UserFrozenEntity$$Parcelable> CREATOR = new Creator<com.evbebex.guliguli.entity.UserFrozenEntity$$Parcelable>() {


      @Override
      public com.evbebex.guliguli.entity.UserFrozenEntity$$Parcelable createFromParcel(Parcel parcel) {
          return new com.evbebex.guliguli.entity.UserFrozenEntity$$Parcelable(read(parcel, new IdentityCollection()));
      }

      @Override
      public com.evbebex.guliguli.entity.UserFrozenEntity$$Parcelable[] newArray(int size) {
          return new com.evbebex.guliguli.entity.UserFrozenEntity$$Parcelable[size];
      }

  }
  ;

  public UserFrozenEntity$$Parcelable(com.evbebex.guliguli.entity.UserFrozenEntity entity) {
      userFrozenEntity = entity;
  }

  @Override
  public void writeToParcel(Parcel parcel, int flags) {
      write(userFrozenEntity, parcel, flags, new IdentityCollection());
  }

  public static void write(com.evbebex.guliguli.entity.UserFrozenEntity entity, Parcel parcel, int flags, IdentityCollection identityMap) {
      // A key of -1 signals a first encounter: the entity gets a new identity, which is written
      // before res.
      int identity = identityMap .getKey(entity);
      if (identity != (-1)) {
          parcel .writeInt(identity);
      } else {
          identity = identityMap .put(entity);
          parcel .writeInt(identity);
          // res is written as 1 or 0. read maps only 1 back to true, so a stray value such as 2
          // reads as false.
          parcel .writeInt(entity .res ? 1 : 0);
      }
  }

  @Override
  public int describeContents() {
      return  0;
  }

  @Override
  public com.evbebex.guliguli.entity.UserFrozenEntity getParcel() {
      return userFrozenEntity;
  }

  public static com.evbebex.guliguli.entity.UserFrozenEntity read(Parcel parcel, IdentityCollection identityMap) {
      int identity = parcel .readInt();
      if (identityMap .containsKey(identity)) {
          if (identityMap .isReserved(identity)) {
              throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
          } else {
              return ((com.evbebex.guliguli.entity.UserFrozenEntity) identityMap .get(identity));
          }
      } else {
          // The instance is registered under a reservation before res is read. An identity still
          // reserved when met again raises the loop exception instead of returning an unfinished
          // object.
          int reservation = identityMap .reserve();
          com.evbebex.guliguli.entity.UserFrozenEntity entity = new com.evbebex.guliguli.entity.UserFrozenEntity();
          identityMap .put(reservation, entity);
          entity .res = (parcel .readInt() == 1);
          // Storing the instance under the parcel's identity lets later references in this read
          // resolve to this object.
          identityMap .put(identity, entity);
          return entity;
      }
  }

}
