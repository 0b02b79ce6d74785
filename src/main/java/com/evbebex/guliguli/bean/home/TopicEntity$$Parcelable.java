/*
 * Writes a TopicEntity into an Android Parcel and rebuilds it, wrapped as a Parcelable.
 * writeToParcel and CREATOR each create a fresh IdentityCollection for the static write and read.
 * After the identity key, the fields follow in a fixed order: sortNumber, name, id.
 */
package com.evbebex.guliguli.bean.home;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class TopicEntity$$Parcelable
    implements Parcelable, ParcelWrapper<com.evbebex.guliguli.bean.home.TopicEntity> {

  /**
   * The wrapped topic, serialized by writeToParcel and returned by getParcel.
   */
  private com.evbebex.guliguli.bean.home.TopicEntity topicEntity$$0;
  /**
   * Every rebuilt wrapper reads with its own identity map.
   */
  public static final Creator<TopicEntity$$Parcelable> CREATOR
      = new Creator<TopicEntity$$Parcelable>() {
    @Override
    public TopicEntity$$Parcelable createFromParcel(Parcel parcel$$1) {
      return new TopicEntity$$Parcelable(
          TopicEntity$$Parcelable.read(parcel$$1, new IdentityCollection()));
    }

    @Override
    public TopicEntity$$Parcelable[] newArray(int size) {
      return new TopicEntity$$Parcelable[size];
    }
  };

  public TopicEntity$$Parcelable(
      com.evbebex.guliguli.bean.home.TopicEntity topicEntity$$2) {
    topicEntity$$0 = topicEntity$$2;
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel parcel$$0, int flags) {
    TopicEntity$$Parcelable.write(topicEntity$$0, parcel$$0,
        flags,
        new IdentityCollection());
  }

  public static void write(
      com.evbebex.guliguli.bean.home.TopicEntity topicEntity$$1,
      Parcel parcel$$1, int flags$$0,
      IdentityCollection identityMap$$0) {
    // -1 means this topic is new to the pass. Otherwise only its earlier key is written.
    int identity$$0 = identityMap$$0.getKey(topicEntity$$1);
    if (identity$$0 != -1) {
      parcel$$1.writeInt(identity$$0);
    } else {
      // Writes the newly assigned key ahead of the fields so read can store the topic under it.
      parcel$$1.writeInt(
          identityMap$$0.put(topicEntity$$1));
      // The order here must match read exactly, because Parcel values carry no names.
      parcel$$1.writeInt(topicEntity$$1.sortNumber);
      parcel$$1.writeString(topicEntity$$1.name);
      parcel$$1.writeInt(topicEntity$$1.id);
    }
  }

  public static TopicEntity read(Parcel parcel$$2,
      IdentityCollection identityMap$$1) {
    int identity$$1 = parcel$$2.readInt();
    // A known key is a back-reference to a topic already rebuilt.
    if (identityMap$$1.containsKey(identity$$1)) {
      // A key that is still reserved marks an unfinished object, which stops reading with an
      // exception.
      if (identityMap$$1.isReserved(identity$$1)) {
        throw new ParcelerRuntimeException(
            "An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      return ((com.evbebex.guliguli.bean.home.TopicEntity) identityMap$$1
          .get(identity$$1));
    } else {
      // The empty topic is held in a reserved slot while its fields are read.
      int reservation$$ = identityMap$$1.reserve();
      TopicEntity topicEntity$$0
          = new TopicEntity();
      identityMap$$1.put(reservation$$, topicEntity$$0);
      topicEntity$$0.sortNumber = parcel$$2.readInt();
      topicEntity$$0.name = parcel$$2.readString();
      topicEntity$$0.id = parcel$$2.readInt();
      // Files the finished topic under its written key for later back-references.
      identityMap$$1.put(identity$$1, topicEntity$$0);
      return topicEntity$$0;
    }
  }

  @Override
  public TopicEntity getParcel() {
    return topicEntity$$0;
  }
}
