/*
 * Lets a ReceiptEntity travel through an Android Parcel by wrapping it. writeToParcel starts a new
 * IdentityCollection and hands off to write. write emits an identity number and then, the first
 * time an object is seen, its twelve fields. read consumes the same sequence in the same order and
 * rebuilds the object. CREATOR calls read to rebuild the wrapper. Within one pass, the shared
 * identity map lets an object met twice be written once and come back as the same instance.
 */
package com.evbebex.guliguli.bean.order;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class ReceiptEntity$$Parcelable
		implements Parcelable, ParcelWrapper<com.evbebex.guliguli.bean.order.ReceiptEntity>
{
	/**
	 * Entity this wrapper carries; getParcel hands it back unchanged.
	 */
	private com.evbebex.guliguli.bean.order.ReceiptEntity receiptEntity$$0;
	public static final Parcelable.Creator<ReceiptEntity$$Parcelable> CREATOR = new Parcelable.Creator<ReceiptEntity$$Parcelable>()
	{
		public ReceiptEntity$$Parcelable createFromParcel(Parcel parcel$$1)
		{
			// Each unparcel gets a fresh identity map, so instance sharing only spans a single
			// createFromParcel call.
			return new ReceiptEntity$$Parcelable(ReceiptEntity$$Parcelable.read(parcel$$1, new IdentityCollection()));
		}

		public ReceiptEntity$$Parcelable[] newArray(int size)
		{
			return new ReceiptEntity$$Parcelable[size];
		}
	};

	public ReceiptEntity$$Parcelable(com.evbebex.guliguli.bean.order.ReceiptEntity receiptEntity$$2)
	{
		receiptEntity$$0 = receiptEntity$$2;
	}

	@Override
	public void writeToParcel(Parcel parcel$$0, int flags)
	{
		write(receiptEntity$$0, parcel$$0, flags, new IdentityCollection());
	}

	public static void write(com.evbebex.guliguli.bean.order.ReceiptEntity receiptEntity$$1, Parcel parcel$$11, int flags, IdentityCollection identityMap$$3)
	{
		// getKey yields -1 when this object has not yet been written in the current pass.
		int identity$$2 = identityMap$$3.getKey(receiptEntity$$1);
		if (identity$$2 != -1)
		{
			// A repeat object is written as its identity alone; read maps that number back to the
			// instance it already built.
			parcel$$11.writeInt(identity$$2);
		}
		else
		{
			// put registers the object and returns its new identity, which goes first so read can
			// tell a fresh object from a back-reference.
			parcel$$11.writeInt(identityMap$$3.put(receiptEntity$$1));
			// Parcels are positional, so this order must match read exactly: number, createdAt,
			// amount, address, phone, orderId, shipAt, fullName, company, id, confirmReceiptAt,
			// updatedAt; reordering either side shifts every later value.
			parcel$$11.writeString(receiptEntity$$1.number);
			parcel$$11.writeString(receiptEntity$$1.createdAt);
			parcel$$11.writeString(receiptEntity$$1.amount);
			parcel$$11.writeString(receiptEntity$$1.address);
			parcel$$11.writeString(receiptEntity$$1.phone);
			parcel$$11.writeInt(receiptEntity$$1.orderId);
			parcel$$11.writeString(receiptEntity$$1.shipAt);
			parcel$$11.writeString(receiptEntity$$1.fullName);
			parcel$$11.writeString(receiptEntity$$1.company);
			parcel$$11.writeInt(receiptEntity$$1.id);
			parcel$$11.writeString(receiptEntity$$1.confirmReceiptAt);
			parcel$$11.writeString(receiptEntity$$1.updatedAt);
		}
	}

	@Override
	public int describeContents()
	{
		return 0;
	}

	@Override
	public com.evbebex.guliguli.bean.order.ReceiptEntity getParcel()
	{
		return receiptEntity$$0;
	}

	public static com.evbebex.guliguli.bean.order.ReceiptEntity read(Parcel parcel$$3, IdentityCollection identityMap$$0)
	{
		int identity$$0 = parcel$$3.readInt();
		// A known identity is a back-reference to an object already met in this read.
		if (identityMap$$0.containsKey(identity$$0))
		{
			// A reserved key points to an instance still being filled in; it cannot be returned.
			if (identityMap$$0.isReserved(identity$$0))
			{
				throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
			}
			else
			{
				return (com.evbebex.guliguli.bean.order.ReceiptEntity)identityMap$$0.get(identity$$0);
			}
		}
		else
		{
			// The empty instance is stored under a reserved key before any field is read.
			int key$$0 = identityMap$$0.reserve();
			com.evbebex.guliguli.bean.order.ReceiptEntity receiptEntity$$3 = new com.evbebex.guliguli.bean.order.ReceiptEntity();
			identityMap$$0.put(key$$0, receiptEntity$$3);
			receiptEntity$$3.number = parcel$$3.readString();
			receiptEntity$$3.createdAt = parcel$$3.readString();
			receiptEntity$$3.amount = parcel$$3.readString();
			receiptEntity$$3.address = parcel$$3.readString();
			receiptEntity$$3.phone = parcel$$3.readString();
			receiptEntity$$3.orderId = parcel$$3.readInt();
			receiptEntity$$3.shipAt = parcel$$3.readString();
			receiptEntity$$3.fullName = parcel$$3.readString();
			receiptEntity$$3.company = parcel$$3.readString();
			receiptEntity$$3.id = parcel$$3.readInt();
			receiptEntity$$3.confirmReceiptAt = parcel$$3.readString();
			receiptEntity$$3.updatedAt = parcel$$3.readString();
			// Storing under the identity taken from the parcel lets later back-references with
			// that number resolve to this same object.
			identityMap$$0.put(identity$$0, receiptEntity$$3);
			return receiptEntity$$3;
		}
	}
}
