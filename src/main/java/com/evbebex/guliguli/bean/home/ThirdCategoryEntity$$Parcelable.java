/*
 * Writes a ThirdCategoryEntity into an Android Parcel and reads it back, wrapped as a Parcelable.
 * writeToParcel and CREATOR open a fresh IdentityCollection. The static write and read share that
 * collection with MediaEntity$$Parcelable, so repeated objects become key back-references. Field
 * order is fixed on both sides: identity key, sortOrder, name, pid, id, media, then the pids count
 * and items.
 */
package com.evbebex.guliguli.bean.home;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class ThirdCategoryEntity$$Parcelable
    implements Parcelable, ParcelWrapper<com.evbebex.guliguli.bean.home.ThirdCategoryEntity> {

  /**
   * The wrapped entity, serialized by writeToParcel and returned by getParcel.
   */
  private com.evbebex.guliguli.bean.home.ThirdCategoryEntity thirdCategoryEntity$$0;
  /**
   * Each rebuilt wrapper gets a new identity map, so back-references never cross parcels.
   */
  public static final Creator<ThirdCategoryEntity$$Parcelable> CREATOR
      = new Creator<ThirdCategoryEntity$$Parcelable>() {
    @Override
    public ThirdCategoryEntity$$Parcelable createFromParcel(Parcel parcel$$1) {
      return new ThirdCategoryEntity$$Parcelable(
          ThirdCategoryEntity$$Parcelable.read(parcel$$1, new IdentityCollection()));
    }

    @Override
    public ThirdCategoryEntity$$Parcelable[] newArray(int size) {
      return new ThirdCategoryEntity$$Parcelable[size];
    }
  };

  public ThirdCategoryEntity$$Parcelable(
      com.evbebex.guliguli.bean.home.ThirdCategoryEntity thirdCategoryEntity$$2) {
    thirdCategoryEntity$$0 = thirdCategoryEntity$$2;
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel parcel$$0, int flags) {
    ThirdCategoryEntity$$Parcelable.write(thirdCategoryEntity$$0, parcel$$0,
        flags,
        new IdentityCollection());
  }

  public static void write(
      com.evbebex.guliguli.bean.home.ThirdCategoryEntity thirdCategoryEntity$$1,
      Parcel parcel$$1, int flags$$0,
      IdentityCollection identityMap$$0) {
    // -1 means not yet written in this pass. Otherwise only the earlier key is emitted.
    int identity$$0 = identityMap$$0.getKey(thirdCategoryEntity$$1);
    if (identity$$0 != -1) {
      parcel$$1.writeInt(identity$$0);
    } else {
      // Registers the entity and writes its new key ahead of its fields.
      parcel$$1.writeInt(
          identityMap$$0.put(thirdCategoryEntity$$1));
      parcel$$1.writeInt(thirdCategoryEntity$$1.sortOrder);
      parcel$$1.writeString(thirdCategoryEntity$$1.name);
      parcel$$1.writeInt(thirdCategoryEntity$$1.pid);
      parcel$$1.writeInt(thirdCategoryEntity$$1.id);
      // media goes through its own serializer with the same identity map. Whatever it writes is
      // read back between id and the pids count.
      MediaEntity$$Parcelable
          .write(
              thirdCategoryEntity$$1.media,
              parcel$$1, flags$$0,
              identityMap$$0
          );
      // A null pids list is written as -1, and an empty list as 0.
      if (thirdCategoryEntity$$1.pids == null) {
        parcel$$1.writeInt(-1);
      } else {
        parcel$$1.writeInt(thirdCategoryEntity$$1.pids.size());
        for (Integer integer$$1 :
            thirdCategoryEntity$$1.pids) {
          // Each element carries a flag: -1 for null, or 1 followed by the value. For example, [5,
          // null] writes 2, 1, 5, -1.
          if (integer$$1 == null) {
            parcel$$1.writeInt(-1);
          } else {
            parcel$$1.writeInt(1);
            parcel$$1.writeInt(
                integer$$1);
          }
        }
      }
    }
  }

  public static ThirdCategoryEntity read(Parcel parcel$$2,
      IdentityCollection identityMap$$1) {
    int identity$$1 = parcel$$2.readInt();
    if (identityMap$$1.containsKey(identity$$1)) {
      // A reserved key means the object is still being read, so it cannot be returned and an
      // exception is thrown.
      if (identityMap$$1.isReserved(identity$$1)) {
        throw new ParcelerRuntimeException(
            "An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      return ((com.evbebex.guliguli.bean.home.ThirdCategoryEntity) identityMap$$1
          .get(identity$$1));
    } else {
      // The placeholder entity is stored under a reserved slot before media is read.
      int reservation$$ = identityMap$$1.reserve();
      ThirdCategoryEntity thirdCategoryEntity$$0
          = new ThirdCategoryEntity();
      identityMap$$1.put(reservation$$, thirdCategoryEntity$$0);
      thirdCategoryEntity$$0.sortOrder = parcel$$2.readInt();
      thirdCategoryEntity$$0.name = parcel$$2.readString();
      thirdCategoryEntity$$0.pid = parcel$$2.readInt();
      thirdCategoryEntity$$0.id = parcel$$2.readInt();
      thirdCategoryEntity$$0.media
          = MediaEntity$$Parcelable
          .read(parcel$$2,
              identityMap$$1);
      int size$$ = parcel$$2.readInt();
      List<Integer> list$$1;
      if (size$$ < 0) {
        list$$1 = null;
      } else {
        list$$1 = new ArrayList<Integer>(size$$);
        for (int i$$ = 0; i$$ < size$$; i$$++) {
          // The first readInt is the flag and the second, read only when the flag is not negative,
          // is the value. So 1, 5 gives 5, and -1 gives null.
          list$$1.add(
              (parcel$$2.readInt() < 0) ? null : parcel$$2.readInt()
          );
        }
      }
      thirdCategoryEntity$$0.pids = list$$1;
      // Stores the completed entity under the key that write assigned.
      identityMap$$1.put(identity$$1, thirdCategoryEntity$$0);
      return thirdCategoryEntity$$0;
    }
  }

  @Override
  public ThirdCategoryEntity getParcel() {
    return thirdCategoryEntity$$0;
  }
}
