/*
 * Wraps an EditProfileParam so it can travel through an Android Parcel. writeToParcel and CREATOR
 * each start a fresh IdentityCollection and pass it to the static write and read. Other wrappers
 * can call those with a shared collection instead. write emits an identity key, then gender,
 * nickname, avatar and birthDate. read consumes them in that same order, so the two methods must
 * change together.
 */
package com.evbebex.guliguli.entity.param;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class EditProfileParam$$Parcelable
    implements Parcelable, ParcelWrapper<EditProfileParam>
{

  private EditProfileParam editProfileParam$$0;
  public static final Parcelable.Creator<EditProfileParam$$Parcelable> CREATOR = new Creator<EditProfileParam$$Parcelable>() {


    @Override
    public EditProfileParam$$Parcelable[] newArray(int size) {
      return new EditProfileParam$$Parcelable[size];
    }

    @Override
    public EditProfileParam$$Parcelable createFromParcel(Parcel parcel$$0) {
      return new EditProfileParam$$Parcelable(EditProfileParam$$Parcelable.read(parcel$$0, new org.parceler.IdentityCollection()));
    }
  }
  ;

  public EditProfileParam$$Parcelable(EditProfileParam editProfileParam$$2) {
    editProfileParam$$0 = editProfileParam$$2;
  }

  @Override
  public void writeToParcel(Parcel parcel$$1, int flags) {
    EditProfileParam$$Parcelable.write(editProfileParam$$0, parcel$$1, flags, new org.parceler.IdentityCollection());
  }

  public static void write(EditProfileParam editProfileParam$$1, Parcel parcel$$2, int flags$$0, IdentityCollection identityMap$$0) {
    // getKey gives -1 when this instance has not yet been written with this collection. Otherwise
    // only its earlier key is written, and read maps that key back to the object it already built.
    int identity$$1 = identityMap$$0.getKey(editProfileParam$$1);
    if (identity$$1 != -1) {
      parcel$$2.writeInt(identity$$1);
    } else {
      parcel$$2.writeInt(identityMap$$0.put(editProfileParam$$1));
      parcel$$2.writeInt(editProfileParam$$1.gender);
      parcel$$2.writeString(editProfileParam$$1.nickname);
      parcel$$2.writeString(editProfileParam$$1.avatar);
      parcel$$2.writeString(editProfileParam$$1.birthDate);
    }
  }

  public static EditProfileParam read(Parcel parcel$$3, IdentityCollection identityMap$$1) {
    EditProfileParam editProfileParam$$3;
    int identity$$2 = parcel$$3.readInt();
    // A known key means the instance was already restored. A reserved key means that object is
    // still being filled in, so returning it would hand out a partial instance.
    if (identityMap$$1.containsKey(identity$$2)) {
      if (identityMap$$1.isReserved(identity$$2)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      return (EditProfileParam) identityMap$$1.get(identity$$2);
    }
    // The new object is registered under a reservation before any field is read.
    int reservation$$0 = identityMap$$1.reserve();
    editProfileParam$$3 = new EditProfileParam();
    identityMap$$1.put(reservation$$0, editProfileParam$$3);
    editProfileParam$$3.gender = parcel$$3.readInt();
    editProfileParam$$3.nickname = parcel$$3.readString();
    editProfileParam$$3.avatar = parcel$$3.readString();
    editProfileParam$$3.birthDate = parcel$$3.readString();
    // Filing the object under the key read from the parcel lets a later record carrying only this
    // key resolve to this same instance.
    identityMap$$1.put(identity$$2, editProfileParam$$3);
    return editProfileParam$$3;
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public EditProfileParam getParcel() {
    return editProfileParam$$0;
  }
}
