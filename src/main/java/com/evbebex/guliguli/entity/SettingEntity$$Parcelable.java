/*
 * Converts a SettingEntity to and from an Android Parcel so it can be passed anywhere a Parcelable
 * is accepted. writeToParcel and CREATOR each start a fresh IdentityCollection and hand it to the
 * static write and read. Those methods first emit or consume an integer identity and then six
 * strings in one fixed order. The identity lets an instance seen earlier in the same parcel be
 * written once and come back as the same object.
 */
package com.evbebex.guliguli.entity;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class SettingEntity$$Parcelable implements Parcelable, ParcelWrapper<SettingEntity> {

    private SettingEntity settingEntity;

    /**
     * Each unmarshal begins with an empty collection, so identities only link objects within a
     * single parcel.
     */
    public static final Parcelable.Creator<SettingEntity$$Parcelable> CREATOR = new Parcelable.Creator<SettingEntity$$Parcelable>() {
        public SettingEntity$$Parcelable createFromParcel(Parcel parcel) {
            return new SettingEntity$$Parcelable(read(parcel, new IdentityCollection()));
        }

        public SettingEntity$$Parcelable[] newArray(int size) {
            return new SettingEntity$$Parcelable[size];
        }
    };

    public SettingEntity$$Parcelable(SettingEntity settingEntity) {
        this.settingEntity = settingEntity;
    }

    public SettingEntity getParcel() {
        return settingEntity;
    }

    public void writeToParcel(Parcel parcel, int flags) {
        write(settingEntity, parcel, flags, new IdentityCollection());
    }

    public static SettingEntity read(Parcel parcel, IdentityCollection identityMap) {
        int identity = parcel.readInt();
        // The identity is already known here. A reserved entry means the object is still being
        // built, which would be a loop, so reading throws; otherwise the finished instance is
        // returned.
        if (identityMap.containsKey(identity)) {
            if (identityMap.isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (SettingEntity) identityMap.get(identity);
        }
        int key = identityMap.reserve();
        SettingEntity settingEntity = new SettingEntity();
        identityMap.put(key, settingEntity);
        // Strings are read in the same order that write emits them. Changing either order alone
        // would shift every field into the wrong slot.
        String s = parcel.readString();

        settingEntity.registerGiftPolicy = s;
        s = parcel.readString();

        settingEntity.phone = s;
        s = parcel.readString();

        settingEntity.userAgreement = s;
        s = parcel.readString();

        settingEntity.privacyPolicy = s;
        s = parcel.readString();

        settingEntity.about = s;
        s = parcel.readString();

        settingEntity.daySignPolicy = s;

        identityMap.put(identity, settingEntity);
        return settingEntity;
    }

    public static void write(SettingEntity settingEntity, Parcel parcel, int flags, IdentityCollection identityMap) {
        int identity = identityMap.getKey(settingEntity);
        // The object was already written into this parcel, so only its identity goes out, and read
        // returns the earlier instance for it.
        if (identity != -1) {
            parcel.writeInt(identity);
            return;
        }
        parcel.writeInt(identityMap.put(settingEntity));
        parcel.writeString(settingEntity.registerGiftPolicy);

        parcel.writeString(settingEntity.phone);

        parcel.writeString(settingEntity.userAgreement);

        parcel.writeString(settingEntity.privacyPolicy);

        parcel.writeString(settingEntity.about);

        parcel.writeString(settingEntity.daySignPolicy);

    }

    /**
     * Zero, because the parcel holds no file descriptors.
     */
    public int describeContents() {
        return 0;
    }
}
