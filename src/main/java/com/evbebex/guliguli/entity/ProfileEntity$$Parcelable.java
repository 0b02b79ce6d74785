/*
 * Moves a ProfileEntity through an Android Parcel: writeToParcel and CREATOR each open a new
 * IdentityCollection and call the static write or read. The nested OrderCountEntity is written and
 * read inline through its own wrapper with the same collection, so an instance repeated within one
 * pass is stored once and later only as a key. The two static methods must keep an identical field
 * order.
 */
package com.evbebex.guliguli.entity;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class ProfileEntity$$Parcelable implements Parcelable, ParcelWrapper<com.evbebex.guliguli.entity.ProfileEntity> {

	public static final Parcelable.Creator<ProfileEntity$$Parcelable> CREATOR = new Parcelable.Creator<ProfileEntity$$Parcelable>() {

		@Override
		public ProfileEntity$$Parcelable createFromParcel(Parcel parcel) {
			return new ProfileEntity$$Parcelable(ProfileEntity$$Parcelable.read(parcel, new IdentityCollection()));
		}

		@Override
		public ProfileEntity$$Parcelable[] newArray(int size) {
			return new ProfileEntity$$Parcelable[size];
	}

	};

	private ProfileEntity profileEntity$$0;

	public ProfileEntity$$Parcelable(ProfileEntity entity) {
		profileEntity$$0 = entity;
	}

	@Override
	public ProfileEntity getParcel() {
		return profileEntity$$0;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel parcel, int flags) {
		write(profileEntity$$0, parcel, flags, new IdentityCollection());
	}

	public static void write(ProfileEntity entity, Parcel parcel, int flags, IdentityCollection collection) {
		// -1 means this instance has not been seen yet in this pass. Any other key is written
		// alone, and read returns the instance it built earlier.
		int key = collection.getKey(entity);
		if (key != -1) {
			parcel.writeInt(key);
		}
		else {
			parcel.writeInt(collection.put(entity));
			parcel.writeInt(entity.signCount);
			parcel.writeString(entity.nickname);
			// Passing the same collection and flags places the order count's values between
			// nickname and avatar, so read must call OrderCountEntity$$Parcelable.read at exactly
			// the same point.
			OrderCountEntity$$Parcelable.write(entity.orderCount, parcel, flags, collection);
			parcel.writeString(entity.avatar);
			parcel.writeInt(entity.message);
			parcel.writeString(entity.email);
			parcel.writeInt(entity.points);
			// signTimestamp is a long, so it takes writeLong and must come back through readLong,
			// not readInt.
			parcel.writeLong(entity.signTimestamp);
		}
	}

	public static ProfileEntity read(Parcel parcel, IdentityCollection collection) {
		int identity = parcel.readInt();
		if (collection.containsKey(identity)) {
			if (collection.isReserved(identity)) {
				throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
			}
			else {
				return (ProfileEntity) collection.get(identity);
			}
		}
		else {
			int reservation = collection.reserve();
			ProfileEntity entity = new ProfileEntity();
			// Registering the entity under a reservation before the nested order count is read
			// makes an unfinished instance detectable. Meeting a still-reserved identity raises
			// the exception above.
			collection.put(reservation, entity);
			entity.signCount = parcel.readInt();
			entity.nickname = parcel.readString();
			entity.orderCount = OrderCountEntity$$Parcelable.read(parcel, collection);
			entity.avatar = parcel.readString();
			entity.message = parcel.readInt();
			entity.email = parcel.readString();
			entity.points = parcel.readInt();
			entity.signTimestamp = parcel.readLong();
			// The completed entity is stored under the key that write put first.
			collection.put(identity, entity);
			return entity;
		}
	}

}
