/*
 * Converts a LogisticsDetailEntity to and from an Android Parcel: write emits an identity key
 * followed by context and time, and read consumes them in that same order. An IdentityCollection
 * carried through a single write or read lets an instance repeated within one graph be written
 * once and restored as the same object.
 */
package com.evbebex.guliguli.entity;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class LogisticsDetailEntity$$Parcelable implements Parcelable, ParcelWrapper<LogisticsDetailEntity> {

    private LogisticsDetailEntity logisticsDetailEntity;

    public LogisticsDetailEntity$$Parcelable(LogisticsDetailEntity logisticsDetailEntity) {
        this.logisticsDetailEntity = logisticsDetailEntity;
    }

    @Override
    public LogisticsDetailEntity getParcel() {
        return logisticsDetailEntity;
    }

    /**
     * Each CREATOR read starts with an empty identity map, so keys from one parcel never resolve
     * against another.
     */
    public static final Creator<LogisticsDetailEntity$$Parcelable> CREATOR = new Creator<LogisticsDetailEntity$$Parcelable>() {
        @Override
        public LogisticsDetailEntity$$Parcelable createFromParcel(Parcel parcel) {
            return new LogisticsDetailEntity$$Parcelable(read(parcel, new IdentityCollection()));
        }

        @Override
        public LogisticsDetailEntity$$Parcelable[] newArray(int size) {
            return new LogisticsDetailEntity$$Parcelable[size];
        }
    };

    @Override
    public void writeToParcel(Parcel out, int flags) {
        write(logisticsDetailEntity, out, flags, new IdentityCollection());
    }

    public static LogisticsDetailEntity read(Parcel parcel, IdentityCollection identityMap) {
        // A known key is a back-reference: the earlier object is returned and no strings are read,
        // which keeps the parcel position in step with what write emitted.
        int key = parcel.readInt();
        if (identityMap.containsKey(key)) {
            if (identityMap.isReserved(key)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            } else {
                return (LogisticsDetailEntity) identityMap.get(key);
            }
        } else {
            int reservedKey = identityMap.reserve();
            LogisticsDetailEntity logisticsDetailEntity = new LogisticsDetailEntity();
            identityMap.put(reservedKey, logisticsDetailEntity);
            logisticsDetailEntity.context = parcel.readString();
            logisticsDetailEntity.time = parcel.readString();
            // The object is stored under the reserved key first and then under the key read from
            // the parcel, so a lookup by either key finds it.
            identityMap.put(key, logisticsDetailEntity);
            return logisticsDetailEntity;
        }
    }

    public static void write(LogisticsDetailEntity logisticsDetailEntity, Parcel parcel, int flags, IdentityCollection identityMap) {
        int key = identityMap.getKey(logisticsDetailEntity);
        // A known instance costs a single int; a new one gets the next key and then its two
        // strings, in the order read expects.
        if (key != -1) {
            parcel.writeInt(key);
        } else {
            parcel.writeInt(identityMap.put(logisticsDetailEntity));
            parcel.writeString(logisticsDetailEntity.context);
            parcel.writeString(logisticsDetailEntity.time);
        }
    }

    /**
     * 0 means the parcel carries no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }
}
