/*
 * Wraps an AddressResultEntity so that Android can pass it through a Parcel. Its eight string
 * fields are written and read in one fixed order. An IdentityCollection records each instance
 * already handled within one parcel, so a repeated instance is written as only its integer key and
 * is read back as the same object. CREATOR and writeToParcel each start a fresh collection and
 * hand off to the static read and write, whose field orders must stay identical.
 */
package com.evbebex.guliguli.entity;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class AddressResultEntity$$Parcelable implements Parcelable, ParcelWrapper<com.evbebex.guliguli.entity.AddressResultEntity> {

    /**
     * The wrapped entity, set by the constructor and returned unchanged by getParcel.
     */
    private com.evbebex.guliguli.entity.AddressResultEntity addressResultEntity$$0;

    public static final Parcelable.Creator<AddressResultEntity$$Parcelable> CREATOR = new Parcelable.Creator<AddressResultEntity$$Parcelable>() {


        @Override
        public AddressResultEntity$$Parcelable createFromParcel(Parcel parcel$$4) {
            // Each top-level unparcel gets its own IdentityCollection, so keys never carry over
            // from another parcel.
            return new AddressResultEntity$$Parcelable(AddressResultEntity$$Parcelable.read(parcel$$4, new IdentityCollection()));
        }


        @Override
        public AddressResultEntity$$Parcelable[] newArray(int size) {
            return new AddressResultEntity$$Parcelable[size];
        }

    };

    public AddressResultEntity$$Parcelable(com.evbebex.guliguli.entity.AddressResultEntity addressResultEntity$$2) {
        addressResultEntity$$0 = addressResultEntity$$2;
    }

    @Override
    public void writeToParcel(Parcel parcel$$0, int flags) {
        write(addressResultEntity$$0, parcel$$0, flags, new IdentityCollection());
    }

    public static void write(com.evbebex.guliguli.entity.AddressResultEntity addressResultEntity$$1, Parcel parcel$$1, int flags$$0, IdentityCollection identityMap$$0) {
        // A result of -1 means this instance has not been written yet with this collection; any
        // other value is its earlier key.
        int identity$$0 = identityMap$$0.getKey(addressResultEntity$$1);
        if (identity$$0 != -1) {
            parcel$$1.writeInt(identity$$0);
        } else {
            // The key is written before the fields so that read can register the new object under
            // that key before it reads them.
            parcel$$1.writeInt(identityMap$$0.put(addressResultEntity$$1));
            // This order must match the assignments in read exactly, because strings are read back
            // by position; swapping two writes would put zipcode into address3, for example.
            parcel$$1.writeString(addressResultEntity$$1.zipcode);
            parcel$$1.writeString(addressResultEntity$$1.address3);
            parcel$$1.writeString(addressResultEntity$$1.address2);
            parcel$$1.writeString(addressResultEntity$$1.address1);
            parcel$$1.writeString(addressResultEntity$$1.kana2);
            parcel$$1.writeString(addressResultEntity$$1.kana1);
            parcel$$1.writeString(addressResultEntity$$1.kana3);
            parcel$$1.writeString(addressResultEntity$$1.prefcode);
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public com.evbebex.guliguli.entity.AddressResultEntity getParcel() {
        return addressResultEntity$$0;
    }

    public static com.evbebex.guliguli.entity.AddressResultEntity read(Parcel parcel$$3, IdentityCollection identityMap$$1) {
        int identity$$1 = parcel$$3.readInt();
        // A known key is either a finished object, which is returned shared, or a reserved slot
        // whose object is still being built, which is treated as a loop.
        if (identityMap$$1.containsKey(identity$$1)) {
            if (identityMap$$1.isReserved(identity$$1)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return ((com.evbebex.guliguli.entity.AddressResultEntity) identityMap$$1.get(identity$$1));
        }
        // The slot is reserved and then filled at once, so a nested reference to this key during
        // field reading finds the object.
        int key$$2 = identityMap$$1.reserve();
        com.evbebex.guliguli.entity.AddressResultEntity addressResultEntity$$3 = new com.evbebex.guliguli.entity.AddressResultEntity();
        identityMap$$1.put(key$$2, addressResultEntity$$3);
        addressResultEntity$$3.zipcode = parcel$$3.readString();
        addressResultEntity$$3.address3 = parcel$$3.readString();
        addressResultEntity$$3.address2 = parcel$$3.readString();
        addressResultEntity$$3.address1 = parcel$$3.readString();
        addressResultEntity$$3.kana2 = parcel$$3.readString();
        addressResultEntity$$3.kana1 = parcel$$3.readString();
        addressResultEntity$$3.kana3 = parcel$$3.readString();
        addressResultEntity$$3.prefcode = parcel$$3.readString();
        // Storing under the key taken from the parcel lets later occurrences of that key resolve
        // to this same instance.
        identityMap$$1.put(identity$$1, addressResultEntity$$3);
        return addressResultEntity$$3;
    }

}
