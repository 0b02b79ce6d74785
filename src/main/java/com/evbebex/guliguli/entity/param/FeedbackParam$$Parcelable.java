/*
 * Wraps a FeedbackParam for passing through an Android Parcel. The static write emits an identity
 * key followed by phone, then content, and read takes them back in that same order, so adding a
 * field means changing both. writeToParcel and CREATOR each start a fresh IdentityCollection,
 * while callers of the static methods can share one so a repeated instance is stored once.
 */
package com.evbebex.guliguli.entity.param;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class FeedbackParam$$Parcelable
    implements Parcelable, ParcelWrapper<FeedbackParam>
{

  private FeedbackParam feedbackParam$$0;
  public static final Parcelable.Creator<FeedbackParam$$Parcelable> CREATOR = new Creator<FeedbackParam$$Parcelable>() {


    @Override
    public FeedbackParam$$Parcelable[] newArray(int size) {
      return new FeedbackParam$$Parcelable[size];
    }

    @Override
    public FeedbackParam$$Parcelable createFromParcel(Parcel parcel$$0) {
      return new FeedbackParam$$Parcelable(FeedbackParam$$Parcelable.read(parcel$$0, new org.parceler.IdentityCollection()));
    }
  }
  ;

  public FeedbackParam$$Parcelable(FeedbackParam feedbackParam$$2) {
    feedbackParam$$0 = feedbackParam$$2;
  }

  @Override
  public void writeToParcel(Parcel parcel$$1, int flags) {
    FeedbackParam$$Parcelable.write(feedbackParam$$0, parcel$$1, flags, new org.parceler.IdentityCollection());
  }

  public static void write(FeedbackParam feedbackParam$$1, Parcel parcel$$2, int flags$$0, IdentityCollection identityMap$$0) {
    // A key other than -1 means this instance was already written with this collection, so only
    // the key goes out and the fields are skipped.
    int identity$$1 = identityMap$$0.getKey(feedbackParam$$1);
    if (identity$$1 != -1) {
      parcel$$2.writeInt(identity$$1);
    } else {
      parcel$$2.writeInt(identityMap$$0.put(feedbackParam$$1));
      parcel$$2.writeString(feedbackParam$$1.phone);
      parcel$$2.writeString(feedbackParam$$1.content);
    }
  }

  public static FeedbackParam read(Parcel parcel$$3, IdentityCollection identityMap$$1) {
    FeedbackParam feedbackParam$$3;
    int identity$$2 = parcel$$3.readInt();
    if (identityMap$$1.containsKey(identity$$2)) {
      // A reserved key belongs to an object whose fields are still being read, so the read throws
      // rather than hand out a partial object.
      if (identityMap$$1.isReserved(identity$$2)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      return (FeedbackParam) identityMap$$1.get(identity$$2);
    }
    int reservation$$0 = identityMap$$1.reserve();
    feedbackParam$$3 = new FeedbackParam();
    identityMap$$1.put(reservation$$0, feedbackParam$$3);
    feedbackParam$$3.phone = parcel$$3.readString();
    feedbackParam$$3.content = parcel$$3.readString();
    // The instance is also filed under the key read from the parcel, so a later record that
    // carries only this key resolves to this same object.
    identityMap$$1.put(identity$$2, feedbackParam$$3);
    return feedbackParam$$3;
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public FeedbackParam getParcel() {
    return feedbackParam$$0;
  }
}
