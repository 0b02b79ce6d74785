/*
 * Moves a CountryEntity through an Android Parcel as an identity int followed by image, name and
 * id, and rebuilds it in that same order. Within one read or write, an instance already handled is
 * sent as its identity alone, tracked in the IdentityCollection passed along.
 */
package com.evbebex.guliguli.bean.common;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class CountryEntity$$Parcelable
    implements Parcelable, ParcelWrapper<CountryEntity>
{

    private CountryEntity countryEntity;
    public final static Creator<CountryEntity$$Parcelable> CREATOR = new Creator<CountryEntity$$Parcelable>() {


        @Override
        public CountryEntity$$Parcelable createFromParcel(Parcel parcel) {
            return new CountryEntity$$Parcelable(CountryEntity$$Parcelable.read(parcel, new IdentityCollection()));
        }

        @Override
        public CountryEntity$$Parcelable[] newArray(int size) {
            return new CountryEntity$$Parcelable[size] ;
        }

    }
    ;

    public CountryEntity$$Parcelable(CountryEntity countryEntity) {
        this.countryEntity = countryEntity;
    }

    @Override
    public CountryEntity getParcel() {
        return countryEntity;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        write(countryEntity, parcel, flags, new IdentityCollection());
    }

    /**
     * An identity already in the collection returns the earlier instance, or throws if it is only
     * reserved. Otherwise a new entity is registered under a reserved key, its fields are read,
     * and it is stored under the identity from the parcel.
     */
    public static CountryEntity read(Parcel parcel, IdentityCollection identityCollection) {
        int identity = parcel.readInt();
        if (identityCollection.containsKey(identity)) {
            if (identityCollection.isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return ((CountryEntity) identityCollection.get(identity));
        } else {
            int key = identityCollection.reserve();
            CountryEntity countryEntity = new CountryEntity();
            identityCollection.put(key, countryEntity);
            // The read order must match write exactly: image, name, id.
            countryEntity.image = parcel.readString();
            countryEntity.name = parcel.readString();
            countryEntity.id = parcel.readInt();
            identityCollection.put(identity, countryEntity);
            return countryEntity;
        }
    }

    /**
     * A getKey result of -1 means the entity is not yet written, so it is registered and its three
     * fields follow. Otherwise only the identity is written.
     */
    public static void write(CountryEntity countryEntity, Parcel parcel, int flags, IdentityCollection identityCollection) {
        int identity = identityCollection.getKey(countryEntity);
        if (identity!= -1) {
            parcel.writeInt(identity);
        } else {
            parcel.writeInt(identityCollection.put(countryEntity));
            parcel.writeString(countryEntity.image);
            parcel.writeString(countryEntity.name);
            parcel.writeInt(countryEntity.id);
        }
    }

    @Override
    public int describeContents() {
        return  0;
    }

}
