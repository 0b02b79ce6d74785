/*
 * Moves an AddressParam through an Android Parcel for the Parceler library. writeToParcel hands
 * the wrapped instance to the static write, and CREATOR rebuilds it with the static read. Both
 * methods use one IdentityCollection per pass, so an instance already seen in that pass travels as
 * its integer id alone. Fields go out and come back in one fixed order, so write and read must
 * change together.
 */
package com.evbebex.guliguli.entity.param;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class AddressParam$$Parcelable
        implements Parcelable, ParcelWrapper<com.evbebex.guliguli.entity.param.AddressParam> {

    private com.evbebex.guliguli.entity.param.AddressParam addressParam$$0;

    public AddressParam$$Parcelable(com.evbebex.guliguli.entity.param.AddressParam addressParam$$0) {
        this.addressParam$$0 = addressParam$$0;
    }

    @Override
    public void writeToParcel(Parcel parcel$$0, int flags) {
        // A fresh IdentityCollection per call means ids can only refer back to objects written
        // within this one top-level write.
        write(addressParam$$0, parcel$$0, flags, new IdentityCollection());
    }

    public static void write(com.evbebex.guliguli.entity.param.AddressParam addressParam$$1, Parcel parcel$$1, int flags$$0, IdentityCollection identityMap$$0) {
        // getKey gives -1 for an instance not yet written in this pass; a known instance is sent
        // as its id alone, with no fields.
        int identity$$0 = identityMap$$0.getKey(addressParam$$1);
        if (identity$$0 != -1) {
            parcel$$1.writeInt(identity$$0);
        } else {
            // put assigns the next id, and it is written first so read can tell a new instance
            // from a back-reference by this leading int.
            parcel$$1.writeInt(identityMap$$0.put(addressParam$$1));
            parcel$$1.writeString(addressParam$$1.zipCode);
            parcel$$1.writeInt(addressParam$$1.isDefault);
            parcel$$1.writeString(addressParam$$1.address);
            parcel$$1.writeString(addressParam$$1.phone);
            // A null list is written as -1. Otherwise the size comes first, then for each element
            // a marker (1 for present, -1 for null) and the value, so [3, null] becomes 2, 1, 3,
            // -1. An empty list writes only 0.
            if (addressParam$$1.districtsId == null) {
                parcel$$1.writeInt(-1);
            } else {
                parcel$$1.writeInt(addressParam$$1.districtsId.size());
                for (Integer integer$$0 : addressParam$$1.districtsId) {
                    if (integer$$0 == null) {
                        parcel$$1.writeInt(-1);
                    } else {
                        parcel$$1.writeInt(1);
                        parcel$$1.writeInt(integer$$0);
                    }
                }
            }
            parcel$$1.writeString(addressParam$$1.fullName);
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public com.evbebex.guliguli.entity.param.AddressParam getParcel() {
        return addressParam$$0;
    }

    public static final Parcelable.Creator<AddressParam$$Parcelable> CREATOR = new Parcelable.Creator<AddressParam$$Parcelable>() {
        @Override
        public AddressParam$$Parcelable createFromParcel(Parcel parcel$$2) {
            return new AddressParam$$Parcelable(read(parcel$$2, new IdentityCollection()));
        }

        @Override
        public AddressParam$$Parcelable[] newArray(int size) {
            return new AddressParam$$Parcelable[size];
        }
    };

    public static com.evbebex.guliguli.entity.param.AddressParam read(Parcel parcel$$3, IdentityCollection identityMap$$1) {
        int identity$$1 = parcel$$3.readInt();
        // A known id is a back-reference. If it is still only reserved, the object it points to is
        // not finished, so reading stops.
        if (identityMap$$1.containsKey(identity$$1)) {
            if (identityMap$$1.isReserved(identity$$1)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (com.evbebex.guliguli.entity.param.AddressParam) identityMap$$1.get(identity$$1);
        } else {
            // The empty instance is registered under a reserved key before its fields are read,
            // then under the parcel's id once they are filled.
            int key$$0 = identityMap$$1.reserve();
            com.evbebex.guliguli.entity.param.AddressParam addressParam$$2 = new com.evbebex.guliguli.entity.param.AddressParam();
            identityMap$$1.put(key$$0, addressParam$$2);
            addressParam$$2.zipCode = parcel$$3.readString();
            addressParam$$2.isDefault = parcel$$3.readInt();
            addressParam$$2.address = parcel$$3.readString();
            addressParam$$2.phone = parcel$$3.readString();
            int int$$0 = parcel$$3.readInt();
            java.util.ArrayList<java.lang.Integer> list$$0 = null;
            // A negative count restores null and 0 gives an empty list, so null and empty stay
            // distinct.
            if (int$$0 >= 0) {
                list$$0 = new ArrayList<java.lang.Integer>(int$$0);
                for (int int$$1 = 0; int$$1 < int$$0; int$$1 ++) {
                    java.lang.Integer integer$$1 = null;
                    // Testing the marker with >= 0 turns the writer's 1 into a read value, while
                    // its -1 leaves the element null.
                    if (parcel$$3.readInt() >= 0) {
                        integer$$1 = parcel$$3.readInt();
                    }
                    list$$0.add(integer$$1);
                }
            }
            addressParam$$2.districtsId = list$$0;
            addressParam$$2.fullName = parcel$$3.readString();
            identityMap$$1.put(identity$$1, addressParam$$2);
            return addressParam$$2;
        }
    }
}
