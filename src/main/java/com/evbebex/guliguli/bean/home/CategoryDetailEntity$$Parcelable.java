/*
 * Carries a CategoryDetailEntity through an Android Parcel: two strings, then two lists of nested
 * entities, each list written as a size followed by its elements. Elements are delegated to
 * SecondCategoryEntity$$Parcelable and ThirdCategoryEntity$$Parcelable with the same
 * IdentityCollection, so an element repeated within the lists is written once and later referenced
 * by its key. read must consume exactly what write produced, in the same order: key, image,
 * popularsName, second list, populars list.
 */
package com.evbebex.guliguli.bean.home;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class CategoryDetailEntity$$Parcelable implements Parcelable, ParcelWrapper<com.evbebex.guliguli.bean.home.CategoryDetailEntity> {

    /**
     * Each createFromParcel begins with an empty identity collection, so keys are resolved only
     * within a single top-level read.
     */
    public static final Parcelable.Creator<com.evbebex.guliguli.bean.home.CategoryDetailEntity$$Parcelable> CREATOR
            = new Creator<com.evbebex.guliguli.bean.home.CategoryDetailEntity$$Parcelable>() {
        @Override
        public com.evbebex.guliguli.bean.home.CategoryDetailEntity$$Parcelable createFromParcel(final Parcel parcel) {
            return new com.evbebex.guliguli.bean.home.CategoryDetailEntity$$Parcelable(read(parcel, new IdentityCollection()));
        }

        @Override
        public com.evbebex.guliguli.bean.home.CategoryDetailEntity$$Parcelable[] newArray(final int size) {
            return new com.evbebex.guliguli.bean.home.CategoryDetailEntity$$Parcelable[size];
        }
    };
    private com.evbebex.guliguli.bean.home.CategoryDetailEntity categoryDetailEntity$$0;

    public CategoryDetailEntity$$Parcelable(final com.evbebex.guliguli.bean.home.CategoryDetailEntity categoryDetailEntity) {
        categoryDetailEntity$$0 = categoryDetailEntity;
    }

    /**
     * Returns the cached instance for a known key. It throws when the key is only reserved,
     * meaning the entity is still being built further up the call stack. Otherwise it decodes a
     * new entity.
     */
    public static com.evbebex.guliguli.bean.home.CategoryDetailEntity read(final Parcel parcel, final IdentityCollection identityCollection) {
        int identity = parcel.readInt();
        if (!identityCollection.containsKey(identity)) {
            // Reserve a slot first so that a self-reference while reading is detected as a loop
            int reservation = identityCollection.reserve();
            com.evbebex.guliguli.bean.home.CategoryDetailEntity result;
            final com.evbebex.guliguli.bean.home.CategoryDetailEntity categoryDetailEntity = new com.evbebex.guliguli.bean.home.CategoryDetailEntity();
            identityCollection.put(reservation, categoryDetailEntity);
            categoryDetailEntity.image = parcel.readString();
            categoryDetailEntity.popularsName = parcel.readString();
            // A negative size marks a null list
            Integer secondSize;
            // For example, -1 here gives a null list, 0 gives an empty ArrayList, and 3 reads
            // three SecondCategoryEntity records in turn.
            int secondCount = parcel.readInt();
            if (secondCount < 0) {
                secondSize = null;
            } else {
                secondSize = secondCount;
            }

            List<com.evbebex.guliguli.bean.home.SecondCategoryEntity> secondList;
            if (secondSize == null) {
                secondList = null;
            } else {
                final ArrayList<com.evbebex.guliguli.bean.home.SecondCategoryEntity> secondArrayList = new ArrayList<>(secondSize);
                // The loop has an empty body: each pass adds one element decoded from the parcel,
                // in the order write emitted them, so the list keeps its original order.
                for (int index = 0; index < secondSize; secondArrayList.add(SecondCategoryEntity$$Parcelable.read(parcel, identityCollection)), index++);
                secondList = secondArrayList;
            }
            categoryDetailEntity.secondCategoryEntities = secondList;
            Integer popularsSize;
            // This list uses the same size convention as the second-level list. Its reads follow
            // that list's elements directly, so a wrong element count there would misalign
            // everything after.
            int popularsCount = parcel.readInt();
            if (popularsCount < 0) {
                popularsSize = null;
            } else {
                popularsSize = popularsCount;
            }

            List<com.evbebex.guliguli.bean.home.ThirdCategoryEntity> popularsList;
            if (popularsSize == null) {
                popularsList = null;
            } else {
                final ArrayList<com.evbebex.guliguli.bean.home.ThirdCategoryEntity> popularsArrayList = new ArrayList<>(popularsSize);
                for (int index = 0; index < popularsSize; popularsArrayList.add(ThirdCategoryEntity$$Parcelable.read(parcel, identityCollection)), index++);
                popularsList = popularsArrayList;
            }
            categoryDetailEntity.popularsCategoryEntities = popularsList;
            result = categoryDetailEntity;
            // Recording the result under the parcel's key lets later references to the same key
            // reuse this instance.
            identityCollection.put(identity, result);
            return result;
        } else if (identityCollection.isReserved(identity)) {
            throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
        } else return (com.evbebex.guliguli.bean.home.CategoryDetailEntity) identityCollection.get(identity);
    }

    /**
     * A first occurrence gets a new key from put and writes its full contents; an instance already
     * in the collection (getKey not -1) writes only its key.
     */
    public static void write(final com.evbebex.guliguli.bean.home.CategoryDetailEntity categoryDetailEntity, final Parcel parcel, final int flags, final IdentityCollection identityCollection) {
        int identity = identityCollection.getKey(categoryDetailEntity);
        if (identity != -1) {
            parcel.writeInt(identity);
        } else {
            parcel.writeInt(identityCollection.put(categoryDetailEntity));
            parcel.writeString(categoryDetailEntity.image);
            parcel.writeString(categoryDetailEntity.popularsName);
            // A null list is written as -1 so read can tell it apart from an empty list, which is
            // written as 0.
            if (categoryDetailEntity.secondCategoryEntities == null) {
                parcel.writeInt(-1);
            } else {
                parcel.writeInt(categoryDetailEntity.secondCategoryEntities.size());
                for (com.evbebex.guliguli.bean.home.SecondCategoryEntity secondCategoryEntity : categoryDetailEntity.secondCategoryEntities) {
                    SecondCategoryEntity$$Parcelable.write(secondCategoryEntity, parcel, flags, identityCollection);
                }
            }
            if (categoryDetailEntity.popularsCategoryEntities == null) {
                parcel.writeInt(-1);
            } else {
                // The size is written before the elements because read needs the count up front to
                // know how many records to take.
                parcel.writeInt(categoryDetailEntity.popularsCategoryEntities.size());
                for (com.evbebex.guliguli.bean.home.ThirdCategoryEntity thirdCategoryEntity : categoryDetailEntity.popularsCategoryEntities) {
                    ThirdCategoryEntity$$Parcelable.write(thirdCategoryEntity, parcel, flags, identityCollection);
                }
            }
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public com.evbebex.guliguli.bean.home.CategoryDetailEntity getParcel() {
        return categoryDetailEntity$$0;
    }

    @Override
    public void writeToParcel(final Parcel parcel, final int flags) {
        // Starts a fresh identity collection, matching the one CREATOR uses on the reading side.
        write(categoryDetailEntity$$0, parcel, flags, new IdentityCollection());
    }

}
