/*
 * Carries one node's display and subscription details and lets Android pass it between components
 * through a Parcel. The secondary constructor, which CREATOR calls, reads fields in exactly the
 * order writeToParcel writes them, so any added field must go into both at the same position.
 */
package co.talrilio.dvpn.features.home.model

import android.os.Parcel
import android.os.Parcelable
import java.time.Instant

data class NodeModel(
    val id: String,
    val countryName: String,
    val countryIpAddress: String,
    val isStarred: Boolean,
    val subscriptionId: Long?,
    val expirationDate: Instant?,
    val isSubscriptionActive: Boolean,
    val price: String?
) : Parcelable {
    /**
     * Booleans come back from int flags, with nonzero meaning true, and the non-null assertions
     * throw if id, countryName or countryIpAddress were written as null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readInt() != 0,
        if (parcel.readInt() == 0) null else parcel.readLong(),
        parcel.readSerializable() as Instant?,
        parcel.readInt() != 0,
        parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(countryName)
        parcel.writeString(countryIpAddress)
        parcel.writeInt(if (isStarred) 1 else 0)
        // A presence flag precedes the nullable subscription id
        if (subscriptionId == null)
            parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            parcel.writeLong(subscriptionId)
        }
        // The expiration Instant goes through Java serialization rather than a primitive write.
        parcel.writeSerializable(expirationDate)
        parcel.writeInt(if (isSubscriptionActive) 1 else 0)
        parcel.writeString(price)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Parcelable requires a factory named CREATOR to rebuild instances from a Parcel.
     */
    companion object CREATOR : Parcelable.Creator<NodeModel> {
        override fun createFromParcel(parcel: Parcel): NodeModel {
            return NodeModel(parcel)
        }

        override fun newArray(size: Int): Array<NodeModel?> {
            return arrayOfNulls(size)
        }
    }
}
