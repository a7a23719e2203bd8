/*
 * Short badge record with nine nullable fields, all defaulting to null. writeToParcel and the
 * private parcel constructor share one positional layout, and CREATOR rebuilds through that
 * constructor. Strings rely on writeString's own null handling, while the ints, Boolean, list and
 * enum each get a leading presence int. Enum values travel as their constant names and are
 * restored with valueOf.
 */
package com.garmin.android.apps.golf.dto.gc

import android.os.Parcel
import android.os.Parcelable

/**
 *  Short form of a badge, passed around as a Parcelable.
 */
data class ThinBadgeDTO(
    val badgeId: Int? = null,
    val badgeKey: String? = null,
    val badgeUuid: String? = null,
    val badgeName: String? = null,
    val badgeDifficultyId: Int? = null,
    val badgePoints: Int? = null,
    val badgeTypeIds: List<BadgeType>? = null,
    val earnedByMe: Boolean? = null,
    val badgeCategoryId: BadgeCategory? = null
) : Parcelable {

    // Each nullable value is preceded by a 0/1 presence flag; the list also carries its size.
    private constructor(parcel: Parcel) : this(
        parcel.readInt().let { if (it == 0) null else parcel.readInt() },
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readInt().let { if (it == 0) null else parcel.readInt() },
        parcel.readInt().let { if (it == 0) null else parcel.readInt() },
        parcel.readInt().let { if (it == 0) null else parcel.readInt().let { size -> ArrayList<BadgeType>(size).apply { for (i in 0 until size) add(BadgeType.valueOf(parcel.readString()!!)) } } },
        parcel.readInt().let { if (it == 0) null else parcel.readInt() != 0 },
        parcel.readInt().let { if (it == 0) null else BadgeCategory.valueOf(parcel.readString()!!) }
    )

    /**
     * Example: badgeId null and badgePoints 5 write 0 for the id, with no value, and later 1 then
     * 5 for the points. The reader sees flag 0 and skips the value read, so flags and values must
     * stay in step.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The let yields 1 when a value is present; the elvis yields 0 otherwise.
        parcel.writeInt(badgeId?.let { 1 } ?: 0)
        badgeId?.let { parcel.writeInt(it) }
        parcel.writeString(badgeKey)
        parcel.writeString(badgeUuid)
        parcel.writeString(badgeName)
        parcel.writeInt(badgeDifficultyId?.let { 1 } ?: 0)
        badgeDifficultyId?.let { parcel.writeInt(it) }
        parcel.writeInt(badgePoints?.let { 1 } ?: 0)
        badgePoints?.let { parcel.writeInt(it) }
        parcel.writeInt(badgeTypeIds?.let { 1 } ?: 0)
        // Two types write 1, 2, name, name. An empty list writes 1, 0 and reads back as an empty
        // list, not as null.
        badgeTypeIds?.let { list ->
            parcel.writeInt(list.size)
            list.forEach { parcel.writeString(it.name) }
        }
        parcel.writeInt(earnedByMe?.let { 1 } ?: 0)
        // The Boolean becomes 1 or 0 after its flag; the reader treats any nonzero value as true.
        earnedByMe?.let { parcel.writeInt(if (it) 1 else 0) }
        parcel.writeInt(badgeCategoryId?.let { 1 } ?: 0)
        // Stored by name, so reading calls valueOf, which throws IllegalArgumentException if the
        // name matches no BadgeCategory constant.
        badgeCategoryId?.let { parcel.writeString(it.name) }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ThinBadgeDTO> =
            object : Parcelable.Creator<ThinBadgeDTO> {
                override fun createFromParcel(parcel: Parcel): ThinBadgeDTO {
                    return ThinBadgeDTO(parcel)
                }

                override fun newArray(size: Int): Array<ThinBadgeDTO?> {
                    return arrayOfNulls(size)
                }
            }
    }
}
