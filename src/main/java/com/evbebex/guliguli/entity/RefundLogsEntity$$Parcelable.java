/*
 * Carries a RefundLogsEntity across an Android Parcel through matching static write and read
 * methods, each using one IdentityCollection for the whole pass. The nested AfterSaleExtend goes
 * through its own wrapper with the same collection. The image list is stored as a length followed
 * by its strings. Any change to one method's field order must be mirrored in the other.
 */
package com.evbebex.guliguli.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class RefundLogsEntity$$Parcelable implements Parcelable, ParcelWrapper<com.evbebex.guliguli.entity.RefundLogsEntity> {

	public static final Parcelable.Creator<RefundLogsEntity$$Parcelable> CREATOR = new Parcelable.Creator<RefundLogsEntity$$Parcelable>() {

		@Override
		public RefundLogsEntity$$Parcelable createFromParcel(Parcel parcel) {
			return new RefundLogsEntity$$Parcelable(RefundLogsEntity$$Parcelable.read(parcel, new IdentityCollection()));
		}

		@Override
		public RefundLogsEntity$$Parcelable[] newArray(int size) {
			return new RefundLogsEntity$$Parcelable[size];
	}

	};

	private RefundLogsEntity refundLogsEntity$$0;

	public RefundLogsEntity$$Parcelable(RefundLogsEntity entity) {
		refundLogsEntity$$0 = entity;
	}

	@Override
	public RefundLogsEntity getParcel() {
		return refundLogsEntity$$0;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel parcel, int flags) {
		write(refundLogsEntity$$0, parcel, flags, new IdentityCollection());
	}

	public static void write(RefundLogsEntity entity, Parcel parcel, int flags, IdentityCollection collection) {
		// A key other than -1 means this instance was already written in this pass, so only the
		// key is stored.
		int key = collection.getKey(entity);
		if (key != -1) {
			parcel.writeInt(key);
		}
		else {
			parcel.writeInt(collection.put(entity));
			// The extension is written right after the identity key, so read must also read it
			// first.
			com.evbebex.guliguli.entity.AfterSaleExtend$$Parcelable.write(entity.extend, parcel, flags, collection);
			parcel.writeString(entity.createdAt);
			parcel.writeString(entity.images);
			if (entity.imagesArray == null) {
				// -1 marks a null list so read can tell null from empty. An empty list writes 0
				// and reads back as an empty ArrayList.
				parcel.writeInt(-1);
			}
			else {
				// For example, the list ["x","y"] writes 2 and then both strings in list order.
				parcel.writeInt(entity.imagesArray.size());
				for (String image : entity.imagesArray) {
					parcel.writeString(image);
				}
			}
			parcel.writeInt(entity.id);
			parcel.writeString(entity.title);
			parcel.writeInt(entity.refundId);
			parcel.writeString(entity.content);
			parcel.writeString(entity.updatedAt);
		}
	}

	public static RefundLogsEntity read(Parcel parcel, IdentityCollection collection) {
		int identity = parcel.readInt();
		if (collection.containsKey(identity)) {
			if (collection.isReserved(identity)) {
				throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
			}
			else {
				return (RefundLogsEntity) collection.get(identity);
			}
		}
		else {
			int reservation = collection.reserve();
			RefundLogsEntity entity = new RefundLogsEntity();
			// The entity is registered under a reservation before the nested extension is read. A
			// still-reserved identity met later raises the exception above.
			collection.put(reservation, entity);
			entity.extend = com.evbebex.guliguli.entity.AfterSaleExtend$$Parcelable.read(parcel, collection);
			entity.createdAt = parcel.readString();
			entity.images = parcel.readString();
			// a negative size marks a null list
			int size = parcel.readInt();
			// With a size of -1 the list stays null and the loop below runs zero times. Any other
			// size produces an ArrayList, whatever List type was written.
			ArrayList<String> list = size < 0 ? null : new ArrayList<String>(size);
			for (int index = 0; index < size; index++) {
				list.add(parcel.readString());
			}
			entity.imagesArray = list;
			entity.id = parcel.readInt();
			entity.title = parcel.readString();
			entity.refundId = parcel.readInt();
			entity.content = parcel.readString();
			entity.updatedAt = parcel.readString();
			// The finished entity is stored under the key that write emitted first.
			collection.put(identity, entity);
			return entity;
		}
	}

}
