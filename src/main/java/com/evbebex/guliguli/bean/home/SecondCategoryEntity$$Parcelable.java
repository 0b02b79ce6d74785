/*
 * Flattens a SecondCategoryEntity into an Android Parcel and rebuilds it, wrapping the entity so
 * it can be passed as a Parcelable. writeToParcel and CREATOR each start a fresh
 * IdentityCollection and hand off to the static write and read. Nested ThirdCategoryEntity
 * serializers share that collection, so an object reached twice is written once and then as its
 * key. read must consume values in exactly the order write emits them: identity key, then children
 * count and items, then name, pid and id.
 */
package com.evbebex.guliguli.bean.home;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class SecondCategoryEntity$$Parcelable
    implements Parcelable, ParcelWrapper<com.evbebex.guliguli.bean.home.SecondCategoryEntity> {

  /**
   * The wrapped entity. writeToParcel serializes it and getParcel returns it.
   */
  private com.evbebex.guliguli.bean.home.SecondCategoryEntity secondCategoryEntity$$0;
  /**
   * Rebuilds wrappers from a Parcel. Each call uses its own identity map, so shared references
   * resolve only within one parcel.
   */
  public static final Creator<SecondCategoryEntity$$Parcelable> CREATOR
      = new Creator<SecondCategoryEntity$$Parcelable>() {
    @Override
    public SecondCategoryEntity$$Parcelable createFromParcel(Parcel parcel$$1) {
      return new SecondCategoryEntity$$Parcelable(
          SecondCategoryEntity$$Parcelable.read(parcel$$1, new IdentityCollection()));
    }

    @Override
    public SecondCategoryEntity$$Parcelable[] newArray(int size) {
      return new SecondCategoryEntity$$Parcelable[size];
    }
  };

  public SecondCategoryEntity$$Parcelable(
      com.evbebex.guliguli.bean.home.SecondCategoryEntity secondCategoryEntity$$2) {
    secondCategoryEntity$$0 = secondCategoryEntity$$2;
  }

  @Override
  public int describeContents() {
    // No special-content bits, such as file descriptors, are reported.
    return 0;
  }

  @Override
  public void writeToParcel(Parcel parcel$$0, int flags) {
    SecondCategoryEntity$$Parcelable.write(secondCategoryEntity$$0, parcel$$0,
        flags,
        new IdentityCollection());
  }

  public static void write(
      com.evbebex.guliguli.bean.home.SecondCategoryEntity secondCategoryEntity$$1,
      Parcel parcel$$1, int flags$$0,
      IdentityCollection identityMap$$0) {
    // getKey yields -1 for an entity not yet written in this pass. Any other value is its earlier
    // key, so only that key is written and the fields are skipped.
    int identity$$0 = identityMap$$0.getKey(secondCategoryEntity$$1);
    if (identity$$0 != -1) {
      parcel$$1.writeInt(identity$$0);
    } else {
      // put registers the entity and returns its new key. The key is written before the fields so
      // read can file the rebuilt object under it.
      parcel$$1.writeInt(
          identityMap$$0.put(secondCategoryEntity$$1));
      if (secondCategoryEntity$$1.children == null) {
        // -1 marks a null list, kept apart from 0 for an empty one.
        parcel$$1.writeInt(-1);
      } else {
        parcel$$1.writeInt(secondCategoryEntity$$1.children.size());
        for (ThirdCategoryEntity thirdCategoryEntity$$3 :
            secondCategoryEntity$$1.children) {
          // Children share the identity map, so a ThirdCategoryEntity listed twice is written in
          // full once and then only as its key.
          ThirdCategoryEntity$$Parcelable
              .write(
                  thirdCategoryEntity$$3,
                  parcel$$1, flags$$0,
                  identityMap$$0
              );
        }
      }
      parcel$$1.writeString(secondCategoryEntity$$1.name);
      parcel$$1.writeInt(secondCategoryEntity$$1.pid);
      parcel$$1.writeInt(secondCategoryEntity$$1.id);
    }
  }

  public static SecondCategoryEntity read(Parcel parcel$$2,
      IdentityCollection identityMap$$1) {
    int identity$$1 = parcel$$2.readInt();
    // A key seen before is a back-reference, so the instance already rebuilt for it is returned.
    if (identityMap$$1.containsKey(identity$$1)) {
      // A key that is still only reserved belongs to an object whose reading has not finished, so
      // it is refused with an exception.
      if (identityMap$$1.isReserved(identity$$1)) {
        throw new ParcelerRuntimeException(
            "An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      return ((com.evbebex.guliguli.bean.home.SecondCategoryEntity) identityMap$$1
          .get(identity$$1));
    } else {
      // The empty entity is placed under a reserved slot before any nested children are read.
      int reservation$$ = identityMap$$1.reserve();
      SecondCategoryEntity secondCategoryEntity$$0
          = new SecondCategoryEntity();
      identityMap$$1.put(reservation$$, secondCategoryEntity$$0);
      int size$$ = parcel$$2.readInt();
      List<ThirdCategoryEntity> list$$0;
      // A negative count restores null. For example, -1 gives null, 0 gives an empty list, and 2
      // reads two ThirdCategoryEntity records.
      if (size$$ < 0) {
        list$$0 = null;
      } else {
        list$$0 = new ArrayList<>(size$$);
        for (int i$$ = 0; i$$ < size$$; i$$++) {
          list$$0.add(
              ThirdCategoryEntity$$Parcelable
                  .read(
                      parcel$$2,
                      identityMap$$1
                  )
          );
        }
      }
      secondCategoryEntity$$0.children = list$$0;
      secondCategoryEntity$$0.name = parcel$$2.readString();
      secondCategoryEntity$$0.pid = parcel$$2.readInt();
      secondCategoryEntity$$0.id = parcel$$2.readInt();
      // Files the finished entity under the key that write assigned, so later back-references in
      // this parcel resolve to this same instance.
      identityMap$$1.put(identity$$1, secondCategoryEntity$$0);
      return secondCategoryEntity$$0;
    }
  }

  @Override
  public SecondCategoryEntity getParcel() {
    // Returns the entity given to the constructor, or the one rebuilt by CREATOR.
    return secondCategoryEntity$$0;
  }
}
