/*
 * Lets a RefundEntity travel through an Android Parcel by wrapping it. writeToParcel passes a
 * fresh IdentityCollection to write. write emits an identity number and then, the first time the
 * object is seen, its five fields. read takes them back in the same order. When read meets a
 * number it already knows, it returns the existing instance instead of building a second copy.
 */
package com.evbebex.guliguli.bean.order;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class RefundEntity$$Parcelable
		implements Parcelable, ParcelWrapper<com.evbebex.guliguli.bean.order.RefundEntity>
{
	private com.evbebex.guliguli.bean.order.RefundEntity refundEntity$$4;
	public static final Parcelable.Creator<RefundEntity$$Parcelable> CREATOR = new Parcelable.Creator<RefundEntity$$Parcelable>()
	{
		public RefundEntity$$Parcelable createFromParcel(Parcel parcel$$9)
		{
			// A new identity map per createFromParcel keeps back-references confined to this one
			// unparcel.
			return new RefundEntity$$Parcelable(RefundEntity$$Parcelable.read(parcel$$9, new IdentityCollection()));
		}

		public RefundEntity$$Parcelable[] newArray(int size)
		{
			return new RefundEntity$$Parcelable[size];
		}
	};

	public RefundEntity$$Parcelable(com.evbebex.guliguli.bean.order.RefundEntity refundEntity$$5)
	{
		refundEntity$$4 = refundEntity$$5;
	}

	@Override
	public void writeToParcel(Parcel parcel$$7, int flags)
	{
		write(refundEntity$$4, parcel$$7, flags, new IdentityCollection());
	}

	public static void write(com.evbebex.guliguli.bean.order.RefundEntity refundEntity$$6, Parcel parcel$$17, int flags, IdentityCollection identityMap$$8)
	{
		// -1 from getKey means this refund has not been written yet in this pass.
		int identity$$7 = identityMap$$8.getKey(refundEntity$$6);
		if (identity$$7 != -1)
		{
			parcel$$17.writeInt(identity$$7);
		}
		else
		{
			// The new identity from put is written ahead of the fields so read can spot first
			// occurrences.
			parcel$$17.writeInt(identityMap$$8.put(refundEntity$$6));
			// Order must match read: refundType, statusTrans, refundStatus, id, status; any
			// mismatch misassigns every later field.
			parcel$$17.writeString(refundEntity$$6.refundType);
			parcel$$17.writeString(refundEntity$$6.statusTrans);
			parcel$$17.writeString(refundEntity$$6.refundStatus);
			parcel$$17.writeInt(refundEntity$$6.id);
			parcel$$17.writeString(refundEntity$$6.status);
		}
	}

	@Override
	public int describeContents()
	{
		return 0;
	}

	@Override
	public com.evbebex.guliguli.bean.order.RefundEntity getParcel()
	{
		return refundEntity$$4;
	}

	public static com.evbebex.guliguli.bean.order.RefundEntity read(Parcel parcel$$10, IdentityCollection identityMap$$5)
	{
		int identity$$5 = parcel$$10.readInt();
		if (identityMap$$5.containsKey(identity$$5))
		{
			// A reserved identity belongs to an object still under construction, so returning it
			// is refused.
			if (identityMap$$5.isReserved(identity$$5))
			{
				throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
			}
			else
			{
				return (com.evbebex.guliguli.bean.order.RefundEntity)identityMap$$5.get(identity$$5);
			}
		}
		else
		{
			// The blank instance is parked under a reserved key before its fields are read.
			int key$$4 = identityMap$$5.reserve();
			com.evbebex.guliguli.bean.order.RefundEntity refundEntity$$10 = new com.evbebex.guliguli.bean.order.RefundEntity();
			identityMap$$5.put(key$$4, refundEntity$$10);
			refundEntity$$10.refundType = parcel$$10.readString();
			refundEntity$$10.statusTrans = parcel$$10.readString();
			refundEntity$$10.refundStatus = parcel$$10.readString();
			refundEntity$$10.id = parcel$$10.readInt();
			refundEntity$$10.status = parcel$$10.readString();
			// Keyed by the parcel's identity so later back-references return this instance.
			identityMap$$5.put(identity$$5, refundEntity$$10);
			return refundEntity$$10;
		}
	}
}
