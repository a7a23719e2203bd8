/*
 * Carries one message to clients: a required type plus optional ball, trajectory, booth, club,
 * club-type, config, tracking-status, developer and hash fields, named for JSON through Gson and
 * passable between Android components as a Parcelable. The Parcel constructor reads fields in
 * exactly the order writeToParcel writes them. Each optional nested value is preceded by an int
 * flag, 0 for null and 1 for present, so changing one side alone misaligns every later read.
 */
package com.garmin.android.apps.golf.e6connect.dto

import android.os.Parcel
import android.os.Parcelable
import com.garmin.android.apps.golf.e6connect.enums.ClientMessageType
import com.garmin.android.apps.golf.e6connect.enums.ClubType
import com.google.gson.annotations.SerializedName

/**
 * Message passed to clients.
 *
 * @property clientMessageType Client message type.
 * @property ballDataDTO Ball data.
 * @property ballTrajectoryDataDTO Optional ball trajectory data.
 * @property boothDataDTO Booth data.
 * @property clubDataDTO Club data.
 * @property clubType The club type.
 * @property configDataDTO Configuration data.
 * @property developerID The developer ID.
 * @property challengeHash Challenge hash.
 * @property trackingStatusDataDTO Tracking status data.
 */
data class ClientMessageDTO(
    @SerializedName("Type")
    var clientMessageType: ClientMessageType,
    @SerializedName("BallData")
    var ballDataDTO: BallDataDTO? = null,
    @SerializedName("BallTrajectoryData")
    var ballTrajectoryDataDTO: Array<BallTrajectoryDataDTO>? = null,
    @SerializedName("BoothData")
    var boothDataDTO: BoothDataDTO? = null,
    @SerializedName("ClubData")
    var clubDataDTO: ClubDataDTO? = null,
    @SerializedName("ClubType")
    var clubType: ClubType? = null,
    @SerializedName("ConfigData")
    var configDataDTO: ConfigDataDTO? = null,
    @SerializedName("Developer")
    var developerID: String? = null,
    @SerializedName("Hash")
    var challengeHash: String? = null,
    @SerializedName("TrackingStatusData")
    var trackingStatusDataDTO: TrackingStatusDataDTO? = null
) : Parcelable {
    /**
     * Enum values are stored by name, so valueOf throws if the stored name no longer matches a
     * ClientMessageType constant.
     */
    private constructor(`in`: Parcel) : this(
        ClientMessageType.valueOf(`in`.readString()!!),
        if (`in`.readInt() == 0) null else BallDataDTO.CREATOR.createFromParcel(`in`),
        // Trajectory entries are written as a count followed by each element
        if (`in`.readInt() == 0) null else Array(`in`.readInt()) {
            // Array runs this initializer once per index, so the count read just before decides
            // how many elements are consumed from the Parcel.
            BallTrajectoryDataDTO.CREATOR.createFromParcel(`in`)!!
        },
        if (`in`.readInt() == 0) null else BoothDataDTO.CREATOR.createFromParcel(`in`),
        if (`in`.readInt() == 0) null else ClubDataDTO.CREATOR.createFromParcel(`in`),
        if (`in`.readInt() == 0) null else ClubType.valueOf(`in`.readString()!!),
        if (`in`.readInt() == 0) null else ConfigDataDTO.CREATOR.createFromParcel(`in`),
        `in`.readString(),
        `in`.readString(),
        if (`in`.readInt() == 0) null else TrackingStatusDataDTO.CREATOR.createFromParcel(`in`)
    )

    /**
     * Nested DTOs write themselves inline into the same Parcel, after the type name and in
     * constructor order.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(clientMessageType.name)
        if (ballDataDTO == null) dest.writeInt(0) else {
            dest.writeInt(1)
            ballDataDTO!!.writeToParcel(dest, flags)
        }
        // A two-point trajectory writes 1, then 2, then both elements; an empty array writes 1 and
        // 0 and reads back as an empty array, not null.
        if (ballTrajectoryDataDTO == null) dest.writeInt(0) else {
            dest.writeInt(1)
            val trajectory = ballTrajectoryDataDTO!!
            dest.writeInt(trajectory.size)
            for (item in trajectory) {
                item.writeToParcel(dest, flags)
            }
        }
        if (boothDataDTO == null) dest.writeInt(0) else {
            dest.writeInt(1)
            boothDataDTO!!.writeToParcel(dest, flags)
        }
        if (clubDataDTO == null) dest.writeInt(0) else {
            dest.writeInt(1)
            clubDataDTO!!.writeToParcel(dest, flags)
        }
        // The club type travels as its enum name and is restored with ClubType.valueOf.
        if (clubType == null) dest.writeInt(0) else {
            dest.writeInt(1)
            dest.writeString(clubType?.name)
        }
        if (configDataDTO == null) dest.writeInt(0) else {
            dest.writeInt(1)
            configDataDTO!!.writeToParcel(dest, flags)
        }
        // These two strings need no presence flag because writeString records null itself and
        // readString returns it.
        dest.writeString(developerID)
        dest.writeString(challengeHash)
        if (trackingStatusDataDTO == null) dest.writeInt(0) else {
            dest.writeInt(1)
            trackingStatusDataDTO!!.writeToParcel(dest, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        /**
         * JvmField exposes CREATOR as a static field, which the Android Parcelable machinery
         * requires in order to recreate instances.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<ClientMessageDTO> =
            object : Parcelable.Creator<ClientMessageDTO> {
                override fun createFromParcel(`in`: Parcel): ClientMessageDTO {
                    return ClientMessageDTO(`in`)
                }

                override fun newArray(size: Int): Array<ClientMessageDTO?> {
                    return arrayOfNulls(size)
                }
            }
    }
}
