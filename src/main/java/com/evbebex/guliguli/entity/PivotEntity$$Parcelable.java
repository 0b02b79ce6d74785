/*
 * Wraps a PivotEntity so Android can pass it in a Parcel, handing the work to the static write and
 * read pair. writeToParcel and CREATOR each start a fresh IdentityCollection, which tracks the
 * instances already written or read within that one pass. write and read must visit the same
 * fields in the same order, because a Parcel stores values in sequence and carries no field names.
 */
package com.evbebex.guliguli.entity;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class PivotEntity$$Parcelable implements Parcelable, ParcelWrapper<com.evbebex.guliguli.entity.PivotEntity> {

	public static final Creator<PivotEntity$$Parcelable> CREATOR = new Creator<PivotEntity$$Parcelable>() {

		@Override
		public PivotEntity$$Parcelable createFromParcel(Parcel parcel) {
			// A fresh IdentityCollection for each unparcel means instance sharing only reaches
			// across this single read.
			return new PivotEntity$$Parcelable(read(parcel, new IdentityCollection()));
		}

		@Override
		public PivotEntity$$Parcelable[] newArray(int size) {
			return new PivotEntity$$Parcelable[size];
	}

	};

	private PivotEntity pivotEntity$$0;

	public PivotEntity$$Parcelable(PivotEntity entity) {
		pivotEntity$$0 = entity;
	}

	@Override
	public void writeToParcel(Parcel parcel, int flags) {
		write(pivotEntity$$0, parcel, flags, new IdentityCollection());
	}

	public static void write(PivotEntity entity, Parcel parcel, int flags, IdentityCollection collection) {
		// A key other than -1 means this exact instance was already written in this pass, so only
		// its key is stored, and read hands back the same object again.
		int key = collection.getKey(entity);
		if (key != -1) {
			parcel.writeInt(key);
		}
		else {
			// The new key goes first so that read can register the instance under it. The field
			// order (activityId, quantity, productId, venueId, name, productStockId) differs from
			// the constructor's order and must match read exactly.
			parcel.writeInt(collection.put(entity));
			parcel.writeInt(entity.activityId);
			parcel.writeInt(entity.quantity);
			parcel.writeInt(entity.productId);
			parcel.writeInt(entity.venueId);
			parcel.writeString(entity.name);
			parcel.writeInt(entity.productStockId);
		}
	}

	public static PivotEntity read(Parcel parcel, IdentityCollection collection) {
		int identity = parcel.readInt();
		if (collection.containsKey(identity)) {
			if (collection.isReserved(identity)) {
				throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
			}
			else {
				return (PivotEntity) collection.get(identity);
			}
		}
		else {
			// The object is registered under a reservation before its fields are read. Meeting an
			// identity that is still reserved ends in the exception above.
			int reservation = collection.reserve();
			PivotEntity entity = new PivotEntity();
			collection.put(reservation, entity);
			entity.activityId = parcel.readInt();
			entity.quantity = parcel.readInt();
			entity.productId = parcel.readInt();
			entity.venueId = parcel.readInt();
			entity.name = parcel.readString();
			entity.productStockId = parcel.readInt();
			// Only now is the finished entity stored under the key that write emitted first.
			collection.put(identity, entity);
			return entity;
		}
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public com.evbebex.guliguli.entity.PivotEntity getParcel() {
		return pivotEntity$$0;
	}

}
