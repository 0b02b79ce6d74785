/*
 * Writes a UserEntity to Android Parcels and reads it back. writeToParcel and the CREATOR call the
 * static write and read, which share an IdentityCollection for one pass, so a user met twice is
 * written once and afterwards only as its identity number. write emits fifteen fields in a fixed
 * order that is not their declaration order, and read must take them back in exactly that order.
 * Adding a field means adding it at the same position in both methods.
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
public class UserEntity$$Parcelable
    implements Parcelable, ParcelWrapper<com.evbebex.guliguli.entity.UserEntity>
{

  private com.evbebex.guliguli.entity.UserEntity userEntity;
  /**
   * Each createFromParcel starts with an empty IdentityCollection, so identities resolve only
   * within one parcel.
   */
  public final static Parcelable.Creator<com.evbebex.guliguli.entity.UserEntity$$Parcelable> CREATOR = new Creator<com.evbebex.guliguli.entity.UserEntity$$Parcelable>() {


      @Override
      public com.evbebex.guliguli.entity.UserEntity$$Parcelable createFromParcel(Parcel parcel) {
          return new com.evbebex.guliguli.entity.UserEntity$$Parcelable(read(parcel, new IdentityCollection()));
      }

      @Override
      public com.evbebex.guliguli.entity.UserEntity$$Parcelable[] newArray(int size) {
          return new com.evbebex.guliguli.entity.UserEntity$$Parcelable[size];
      }

  }
  ;

  public UserEntity$$Parcelable(com.evbebex.guliguli.entity.UserEntity entity) {
      userEntity = entity;
  }

  @Override
  public void writeToParcel(Parcel parcel, int flags) {
      write(userEntity, parcel, flags, new IdentityCollection());
  }

  public static void write(com.evbebex.guliguli.entity.UserEntity entity, Parcel parcel, int flags, IdentityCollection identityMap) {
      // A key other than -1 means this user was already written in the current pass, so only the
      // identity int goes out.
      int identity = identityMap .getKey(entity);
      if (identity != (-1)) {
          parcel .writeInt(identity);
      } else {
          identity = identityMap .put(entity);
          parcel .writeInt(identity);
          // A null String field such as deletedAt passes through writeString and comes back as
          // null from readString.
          parcel .writeInt(entity .gender);
          parcel .writeInt(entity .level);
          parcel .writeInt(entity .signCount);
          parcel .writeString(entity .avatar);
          parcel .writeInt(entity .levelAmount);
          parcel .writeString(entity .birthDate);
          parcel .writeInt(entity .points);
          parcel .writeString(entity .createdAt);
          parcel .writeString(entity .deletedAt);
          parcel .writeString(entity .apiToken);
          parcel .writeString(entity .nickname);
          parcel .writeInt(entity .id);
          parcel .writeString(entity .email);
          parcel .writeString(entity .updatedAt);
          // signTimestamp is the only long, so it uses writeLong here and readLong in read;
          // writeInt would drop its high 32 bits.
          parcel .writeLong(entity .signTimestamp);
      }
  }

  @Override
  public int describeContents() {
      return  0;
  }

  @Override
  public com.evbebex.guliguli.entity.UserEntity getParcel() {
      return userEntity;
  }

  public static com.evbebex.guliguli.entity.UserEntity read(Parcel parcel, IdentityCollection identityMap) {
      int identity = parcel .readInt();
      if (identityMap .containsKey(identity)) {
          if (identityMap .isReserved(identity)) {
              throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
          } else {
              return ((com.evbebex.guliguli.entity.UserEntity) identityMap .get(identity));
          }
      } else {
          // The new instance is registered under a reserved slot before its fields are read. If an
          // identity is found still reserved, read throws rather than return a partly filled user.
          int reservation = identityMap .reserve();
          com.evbebex.guliguli.entity.UserEntity entity = new com.evbebex.guliguli.entity.UserEntity();
          identityMap .put(reservation, entity);
          entity .gender = parcel .readInt();
          entity .level = parcel .readInt();
          entity .signCount = parcel .readInt();
          entity .avatar = parcel .readString();
          entity .levelAmount = parcel .readInt();
          entity .birthDate = parcel .readString();
          entity .points = parcel .readInt();
          entity .createdAt = parcel .readString();
          entity .deletedAt = parcel .readString();
          entity .apiToken = parcel .readString();
          entity .nickname = parcel .readString();
          entity .id = parcel .readInt();
          entity .email = parcel .readString();
          entity .updatedAt = parcel .readString();
          entity .signTimestamp = parcel .readLong();
          // Storing the instance under the identity taken from the parcel lets later references in
          // the same read return this same object.
          identityMap .put(identity, entity);
          return entity;
      }
  }

}
