/*
 * Holds one badge record, with its owner, dates, progress values and related badges, and lets
 * Android pass it between components as a Parcelable. writeToParcel flattens every property into
 * the parcel in declaration order, and Creator.createFromParcel rebuilds the object by reading the
 * same values back in that same order. The two methods therefore form one wire format and must
 * change together. Nullable numbers, booleans, enums and lists get a leading int flag (1 present,
 * 0 null), strings are written directly, and DateTime values travel as serialized objects.
 */
package com.garmin.android.apps.golf.dto.gc

import android.os.Parcel
import android.os.Parcelable
import org.joda.time.DateTime

/**
 * Every property defaults to null, so a DTO can be built from any subset of fields; as a data
 * class, equality and hashCode compare all of them, including the nested lists.
 */
data class BadgeDTO(
    val badgeId: Int? = null,
    val badgeKey: String? = null,
    val badgeName: String? = null,
    val badgeUuid: String? = null,
    val badgeCategoryId: BadgeCategory? = null,
    val badgeDifficultyId: Int? = null,
    val badgePoints: Int? = null,
    val badgeTypeIds: List<BadgeType>? = null,
    val badgeSeriesId: Int? = null,
    val badgeStartDate: DateTime? = null,
    val badgeEndDate: DateTime? = null,
    val userProfileId: Int? = null,
    val fullName: String? = null,
    val userDisplayName: String? = null,
    val badgeEarnedDate: DateTime? = null,
    val badgeEarnedNumber: Int? = null,
    val multiplier: Int? = null,
    val badgeLimitCount: Int? = null,
    val badgeIsViewed: Boolean? = null,
    val badgeProgressValue: Double? = null,
    val badgeTargetValue: Double? = null,
    val badgeUnitId: Int? = null,
    val badgeAssocTypeId: BadgeAssocType? = null,
    val badgeAssocDataId: String? = null,
    val badgeAssocDataName: String? = null,
    val earnedByMe: Boolean? = null,
    val currentPlayerType: Int? = null,
    val userJoined: Boolean? = null,
    val badgeChallengeStatusId: Int? = null,
    val createDate: DateTime? = null,
    val relatedBadges: List<ThinBadgeDTO>? = null
) : Parcelable {
    /**
     * Reads sequentially from the parcel's current position and stops just past this object's last
     * value, so a BadgeDTO can sit inside a larger parcel.
     */
    class Creator : Parcelable.Creator<BadgeDTO> {
        override fun createFromParcel(parcel: Parcel): BadgeDTO {
            // Kotlin evaluates named arguments in the order written here, so this list is the read
            // sequence and must stay in step with writeToParcel; e.g. a null badgeId was written
            // as a lone 0, so no value int is consumed, while 42 was written as 1 then 42.
            return BadgeDTO(
                badgeId = if (parcel.readInt() != 0) parcel.readInt() else null,
                badgeKey = parcel.readString(),
                badgeName = parcel.readString(),
                badgeUuid = parcel.readString(),
                badgeCategoryId = if (parcel.readInt() != 0) BadgeCategory.valueOf(parcel.readString()!!) else null,
                badgeDifficultyId = if (parcel.readInt() != 0) parcel.readInt() else null,
                badgePoints = if (parcel.readInt() != 0) parcel.readInt() else null,
                badgeTypeIds = if (parcel.readInt() != 0) {
                    // The element count follows the presence flag; ArrayList rejects a negative
                    // count, so a parcel read out of step with the writer throws here.
                    val size = parcel.readInt()
                    ArrayList<BadgeType>(size).also { checkList ->
                        for (i in 0 until size) {
                            // Enum values are stored by name, so valueOf throws if the name is not
                            // a current BadgeType constant; renaming a constant breaks parcels
                            // that carry the old name, but reordering constants does not.
                            checkList.add(BadgeType.valueOf(parcel.readString()!!))
                        }
                    }
                } else null,
                badgeSeriesId = if (parcel.readInt() != 0) parcel.readInt() else null,
                badgeStartDate = parcel.readSerializable() as DateTime?,
                badgeEndDate = parcel.readSerializable() as DateTime?,
                userProfileId = if (parcel.readInt() != 0) parcel.readInt() else null,
                fullName = parcel.readString(),
                userDisplayName = parcel.readString(),
                badgeEarnedDate = parcel.readSerializable() as DateTime?,
                badgeEarnedNumber = if (parcel.readInt() != 0) parcel.readInt() else null,
                multiplier = if (parcel.readInt() != 0) parcel.readInt() else null,
                badgeLimitCount = if (parcel.readInt() != 0) parcel.readInt() else null,
                badgeIsViewed = if (parcel.readInt() != 0) parcel.readInt() != 0 else null,
                badgeProgressValue = if (parcel.readInt() != 0) parcel.readDouble() else null,
                badgeTargetValue = if (parcel.readInt() != 0) parcel.readDouble() else null,
                badgeUnitId = if (parcel.readInt() != 0) parcel.readInt() else null,
                badgeAssocTypeId = if (parcel.readInt() != 0) BadgeAssocType.valueOf(parcel.readString()!!) else null,
                badgeAssocDataId = parcel.readString(),
                badgeAssocDataName = parcel.readString(),
                earnedByMe = if (parcel.readInt() != 0) parcel.readInt() != 0 else null,
                currentPlayerType = if (parcel.readInt() != 0) parcel.readInt() else null,
                userJoined = if (parcel.readInt() != 0) parcel.readInt() != 0 else null,
                badgeChallengeStatusId = if (parcel.readInt() != 0) parcel.readInt() else null,
                createDate = parcel.readSerializable() as DateTime?,
                relatedBadges = if (parcel.readInt() != 0) {
                    val size = parcel.readInt()
                    ArrayList<ThinBadgeDTO>(size).also { checkList ->
                        for (i in 0 until size) {
                            // Each related badge is read by ThinBadgeDTO's own creator, which must
                            // consume exactly what ThinBadgeDTO.writeToParcel produced, or the
                            // following elements are misread.
                            checkList.add(ThinBadgeDTO.CREATOR.createFromParcel(parcel))
                        }
                    }
                } else null
            )
        }

        /**
         * Used by the platform to size arrays of this type; every slot starts as null.
         */
        override fun newArray(size: Int): Array<BadgeDTO?> = arrayOfNulls(size)
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // A nullable Int is written as flag 1 plus the value, or as a lone 0; the val property
        // smart-casts to Int inside the branch.
        if (badgeId != null) {
            dest.writeInt(1)
            dest.writeInt(badgeId)
        } else {
            dest.writeInt(0)
        }
        // writeString accepts null and readString returns it, so strings need no separate flag.
        dest.writeString(badgeKey)
        dest.writeString(badgeName)
        dest.writeString(badgeUuid)
        if (badgeCategoryId != null) {
            dest.writeInt(1)
            dest.writeString(badgeCategoryId.name)
        } else {
            dest.writeInt(0)
        }
        if (badgeDifficultyId != null) {
            dest.writeInt(1)
            dest.writeInt(badgeDifficultyId)
        } else {
            dest.writeInt(0)
        }
        if (badgePoints != null) {
            dest.writeInt(1)
            dest.writeInt(badgePoints)
        } else {
            dest.writeInt(0)
        }
        if (badgeTypeIds != null) {
            dest.writeInt(1)
            dest.writeInt(badgeTypeIds.size)
            badgeTypeIds.forEach { dest.writeString(it.name) }
        } else {
            dest.writeInt(0)
        }
        if (badgeSeriesId != null) {
            dest.writeInt(1)
            dest.writeInt(badgeSeriesId)
        } else {
            dest.writeInt(0)
        }
        // DateTime goes through Java serialization; writeSerializable and readSerializable carry
        // null themselves, and the cast to DateTime? on reading keeps it.
        dest.writeSerializable(badgeStartDate)
        dest.writeSerializable(badgeEndDate)
        if (userProfileId != null) {
            dest.writeInt(1)
            dest.writeInt(userProfileId)
        } else {
            dest.writeInt(0)
        }
        dest.writeString(fullName)
        dest.writeString(userDisplayName)
        dest.writeSerializable(badgeEarnedDate)
        if (badgeEarnedNumber != null) {
            dest.writeInt(1)
            dest.writeInt(badgeEarnedNumber)
        } else {
            dest.writeInt(0)
        }
        if (multiplier != null) {
            dest.writeInt(1)
            dest.writeInt(multiplier)
        } else {
            dest.writeInt(0)
        }
        if (badgeLimitCount != null) {
            dest.writeInt(1)
            dest.writeInt(badgeLimitCount)
        } else {
            dest.writeInt(0)
        }
        // A nullable Boolean takes two ints, the flag and then 1 for true or 0 for false; e.g.
        // false writes 1, 0, while null writes only 0.
        if (badgeIsViewed != null) {
            dest.writeInt(1)
            dest.writeInt(if (badgeIsViewed) 1 else 0)
        } else {
            dest.writeInt(0)
        }
        // Doubles keep the int flag, but the value is written with writeDouble, so the reader must
        // use readDouble to stay aligned.
        if (badgeProgressValue != null) {
            dest.writeInt(1)
            dest.writeDouble(badgeProgressValue)
        } else {
            dest.writeInt(0)
        }
        if (badgeTargetValue != null) {
            dest.writeInt(1)
            dest.writeDouble(badgeTargetValue)
        } else {
            dest.writeInt(0)
        }
        if (badgeUnitId != null) {
            dest.writeInt(1)
            dest.writeInt(badgeUnitId)
        } else {
            dest.writeInt(0)
        }
        if (badgeAssocTypeId != null) {
            dest.writeInt(1)
            dest.writeString(badgeAssocTypeId.name)
        } else {
            dest.writeInt(0)
        }
        dest.writeString(badgeAssocDataId)
        dest.writeString(badgeAssocDataName)
        if (earnedByMe != null) {
            dest.writeInt(1)
            dest.writeInt(if (earnedByMe) 1 else 0)
        } else {
            dest.writeInt(0)
        }
        if (currentPlayerType != null) {
            dest.writeInt(1)
            dest.writeInt(currentPlayerType)
        } else {
            dest.writeInt(0)
        }
        if (userJoined != null) {
            dest.writeInt(1)
            dest.writeInt(if (userJoined) 1 else 0)
        } else {
            dest.writeInt(0)
        }
        if (badgeChallengeStatusId != null) {
            dest.writeInt(1)
            dest.writeInt(badgeChallengeStatusId)
        } else {
            dest.writeInt(0)
        }
        dest.writeSerializable(createDate)
        // Uses the same flag-then-size layout as badgeTypeIds, but each element writes itself,
        // passing the same flags through.
        if (relatedBadges != null) {
            dest.writeInt(1)
            dest.writeInt(relatedBadges.size)
            relatedBadges.forEach { it.writeToParcel(dest, flags) }
        } else {
            dest.writeInt(0)
        }
    }

    /**
     * Returning 0 declares that the parcel holds no special objects such as file descriptors.
     */
    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<BadgeDTO> = Creator()
    }
}
