package com.garmin.android.apps.golf.e6connect.dto

import android.os.Parcel
import android.os.Parcelable
import com.garmin.android.apps.golf.e6connect.enums.TerrainType
import com.google.gson.annotations.SerializedName

/**
 * This data contains result from last shot taken.
 */
data class ShotResultDTO(
    /**
     * Apex of the last shot taken.
     */
    @SerializedName("Apex")
    var apex: Float,
    /**
     * Ball Data of the last shot taken.
     */
    @SerializedName("BallData")
    var ballData: BallDataDTO,
    /**
     * Indicates whether the last shot was in the hole.
     */
    @SerializedName("BallInHole")
    var ballInHole: Boolean,
    /**
     * Ball Location of the last shot taken.
     */
    @SerializedName("BallLocation")
    var ballLocation: TerrainType,
    @SerializedName("CarryDeviationAngle")
    var carryDeviationAngle: Float,
    @SerializedName("CarryDeviationFeet")
    var carryDeviationFeet: Float,
    /**
     * Carry distance of the last shot taken.
     */
    @SerializedName("CarryDistance")
    var carryDistance: Float,
    /**
     * Club Data of the last shot taken.
     */
    @SerializedName("ClubData")
    var clubData: ClubDataDTO,
    /**
     * Distance from the ball to the pin.
     */
    @SerializedName("DistanceToPin")
    var distanceToPin: Float,
    @SerializedName("TotalDeviationAngle")
    var totalDeviationAngle: Float,
    @SerializedName("TotalDeviationFeet")
    var totalDeviationFeet: Float,
    /**
     * Total distance of the last shot taken.
     */
    @SerializedName("TotalDistance")
    var totalDistance: Float
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ShotResultDTO> = Creator()
    }

    class Creator : Parcelable.Creator<ShotResultDTO> {
        override fun createFromParcel(parcel: Parcel): ShotResultDTO {
            return ShotResultDTO(
                apex = parcel.readFloat(),
                ballData = BallDataDTO.CREATOR.createFromParcel(parcel),
                ballInHole = parcel.readInt() != 0,
                ballLocation = TerrainType.valueOf(parcel.readString()!!),
                carryDeviationAngle = parcel.readFloat(),
                carryDeviationFeet = parcel.readFloat(),
                carryDistance = parcel.readFloat(),
                clubData = ClubDataDTO.CREATOR.createFromParcel(parcel),
                distanceToPin = parcel.readFloat(),
                totalDeviationAngle = parcel.readFloat(),
                totalDeviationFeet = parcel.readFloat(),
                totalDistance = parcel.readFloat(),
            )
        }

        override fun newArray(size: Int): Array<ShotResultDTO?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Fields are written in the exact order Creator.createFromParcel reads them. Adding, removing
     * or reordering a field here must be mirrored there, or every later read takes the wrong
     * bytes.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.apply {
            writeFloat(apex)
            // Nested DTOs are written inline with no null marker or length, so their own write and
            // read must stay symmetric too.
            ballData.writeToParcel(dest, flags)
            // The flag is stored as an int, 1 or 0; any nonzero value reads back as true.
            writeInt(if (ballInHole) 1 else 0)
            // The enum is stored by name, so renaming a TerrainType constant makes valueOf throw
            // IllegalArgumentException on read.
            writeString(ballLocation.name)
            writeFloat(carryDeviationAngle)
            writeFloat(carryDeviationFeet)
            writeFloat(carryDistance)
            clubData.writeToParcel(dest, flags)
            writeFloat(distanceToPin)
            writeFloat(totalDeviationAngle)
            writeFloat(totalDeviationFeet)
            writeFloat(totalDistance)
        }
    }
}
