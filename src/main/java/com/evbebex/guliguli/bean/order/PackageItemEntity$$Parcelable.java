/*
 * Lets a PackageItemEntity, one shipment of an order, travel inside an Android Parcel. The fixed
 * order is identity key, express company, snumber, item list, logistics detail list, then status.
 * Nested objects go through their own Parcelable helpers with the same IdentityCollection, so an
 * object shared anywhere in the graph is written once and read back as one instance. read and
 * write must stay in step: adding, removing or reordering a field on one side shifts every later
 * value on the other.
 */
package com.evbebex.guliguli.bean.order;

import android.os.Parcel;
import android.os.Parcelable;

import com.evbebex.guliguli.entity.ExpressCompanyEntity$$Parcelable;
import com.evbebex.guliguli.entity.LogisticsDetailEntity;
import com.evbebex.guliguli.entity.LogisticsDetailEntity$$Parcelable;

import java.util.ArrayList;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class PackageItemEntity$$Parcelable
    implements Parcelable, ParcelWrapper<PackageItemEntity>
{

    /**
     * Each unparcel starts with an empty IdentityCollection, so identity keys resolve only within
     * that one parcel.
     */
    public static final Creator<PackageItemEntity$$Parcelable> CREATOR = new Creator<PackageItemEntity$$Parcelable>() {

            @Override
            public PackageItemEntity$$Parcelable createFromParcel(Parcel parcel) {
                return new PackageItemEntity$$Parcelable(PackageItemEntity$$Parcelable.read(parcel, new IdentityCollection()));
            }

            @Override
            public PackageItemEntity$$Parcelable[] newArray(int size) {
                return new PackageItemEntity$$Parcelable[size];
            }

    }
;
    /**
     * The entity wrapped for writing, or the one produced by CREATOR after reading.
     */
    private PackageItemEntity packageItemEntity$$0;

    public PackageItemEntity$$Parcelable(PackageItemEntity entity) {
        packageItemEntity$$0 = entity;
    }

    /**
     * A key already in the collection returns the object read earlier, but a key that is only
     * reserved means its object is still under construction, and reading stops with an exception.
     */
    public static PackageItemEntity read(Parcel parcel, IdentityCollection identityCollection) {
        int identity = parcel.readInt();
        if (identityCollection.containsKey(identity)) {
            if (identityCollection.isReserved(identity))
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            else
                return (PackageItemEntity) identityCollection.get(identity);
        }
        // The entity is registered under a reserved key before its nested objects are read, and
        // filed under its parcel identity only once every field is set.
        int reservation = identityCollection.reserve();
        PackageItemEntity entity = new PackageItemEntity();
        identityCollection.put(reservation, entity);
        // The express company is handled entirely by its own helper, including whatever it writes
        // for a null value.
        entity.expressCompany = ExpressCompanyEntity$$Parcelable.read(parcel, identityCollection);
        entity.snumber = parcel.readString();
        // OrderItemEntity$$Parcelable needs no import because it is in this same package.
        int packageCount = parcel.readInt();
        ArrayList<OrderItemEntity> packageList = null;
        // a negative size marks a null list
        if (packageCount >= 0) {
            packageList = new ArrayList<>(packageCount);
            for (int index = 0; index < packageCount; index++)
                packageList.add(OrderItemEntity$$Parcelable.read(parcel, identityCollection));

        }
        entity.packages = packageList;
        // The logistics details follow the same rule: -1 gives null, and 0 gives an empty
        // ArrayList.
        int detailCount = parcel.readInt();
        ArrayList<LogisticsDetailEntity> detailList = null;
        if (detailCount >= 0) {
            detailList = new ArrayList<>(detailCount);
            for (int index = 0; index < detailCount; index++)
                detailList.add(LogisticsDetailEntity$$Parcelable.read(parcel, identityCollection));

        }
        entity.logisticsDetails = detailList;
        // status is read last because write puts it last.
        entity.status = parcel.readInt();
        identityCollection.put(identity, entity);
        return entity;
    }

    /**
     * -1 from getKey means this entity is not yet in the parcel, so put assigns it a new key that
     * is written before the fields.
     */
    public static void write(PackageItemEntity entity, Parcel parcel, int flags, IdentityCollection identityCollection) {
        int key = identityCollection.getKey(entity);
        if (key != -1) {
            parcel.writeInt(key);
        } else {
            parcel.writeInt(identityCollection.put(entity));
            ExpressCompanyEntity$$Parcelable.write(entity.expressCompany, parcel, flags, identityCollection);
            parcel.writeString(entity.snumber);
            if (entity.packages == null) {
                parcel.writeInt(-1);
            } else {
                parcel.writeInt(entity.packages.size());
                // Each item is written through its own helper with the shared collection, so an
                // item listed twice is written in full once and then only as its key.
                for (OrderItemEntity orderItem : entity.packages)
                    OrderItemEntity$$Parcelable.write(orderItem, parcel, flags, identityCollection);

            }
            if (entity.logisticsDetails == null) {
                parcel.writeInt(-1);
            } else {
                parcel.writeInt(entity.logisticsDetails.size());
                for (LogisticsDetailEntity logisticsDetail : entity.logisticsDetails)
                    LogisticsDetailEntity$$Parcelable.write(logisticsDetail, parcel, flags, identityCollection);

            }
            // status is written last and must stay the last value that read consumes.
            parcel.writeInt(entity.status);
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public PackageItemEntity getParcel() {
        return packageItemEntity$$0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // A new collection per call means no keys carry over between separate parcels.
        write(packageItemEntity$$0, parcel, flags, new IdentityCollection());
    }
}
