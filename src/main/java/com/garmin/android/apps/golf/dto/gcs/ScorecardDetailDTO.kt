/*
 * Holds one scorecard's round details as nullable properties and moves them through Android
 * Parcels. writeToParcel writes every property in a fixed sequence, and Creator.createFromParcel
 * reads them back in that same sequence, so the two lists must change together. Nullable numbers
 * and booleans go through the presence-flag helpers at the bottom of the file, while strings use
 * Parcel's own nullable string calls. Holes are nested by calling ScorecardHoleDTO's own writer
 * and CREATOR, and guest rounds go through writeParcelable/readParcelable. equals, hashCode and
 * toString are written out by hand over every constructor property rather than left to the data
 * class.
 */
package com.garmin.android.apps.golf.dto.gcs

import android.os.Parcel
import android.os.Parcelable

data class ScorecardDetailDTO(
    @JvmField var id : Int? = null,
    @JvmField var playerProfileId : Int? = null,
    @JvmField var roundPlayerName : String? = null,
    @JvmField var courseGlobalId : Int? = null,
    @JvmField var courseSnapshotId : Int? = null,
    @JvmField var frontNineGlobalCourseId : Int? = null,
    @JvmField var backNineGlobalCourseId : Int? = null,
    @JvmField var scoreType : String? = null,
    @JvmField var typeScore : Int? = null,
    var useHandicapScoring : Boolean? = null,
    var useStrokeCounting : Boolean? = null,
    var distanceWalked : Int? = null,
    var stepsTaken : Int? = null,
    @JvmField var startTime : String? = null,
    @JvmField var formattedStartTime : String? = null,
    @JvmField var endTime : String? = null,
    var formattedEndTime : String? = null,
    var unitId : String? = null,
    @JvmField var roundType : String? = null,
    @JvmField var inProgress : Boolean? = null,
    @JvmField var excludeFromStats : Boolean? = null,
    @JvmField var holesCompleted : Int? = null,
    @JvmField var publicRound : Boolean? = null,
    @JvmField var score : Int? = null,
    @JvmField var playerHandicap : Int? = null,
    var courseHandicapStr : String? = null,
    @JvmField var teeBox : String? = null,
    @JvmField var handicapType : String? = null,
    @JvmField var backNineTeeBox : String? = null,
    @JvmField var backNineHandicapType : String? = null,
    @JvmField var teeBoxRating : Float? = null,
    @JvmField var teeBoxSlope : Int? = null,
    var lastModifiedDt : String? = null,
    @JvmField var sensorOnPutter : Boolean? = null,
    @JvmField var strokes : Int? = null,
    @JvmField var handicappedStrokes : Int? = null,
    var startingHole : Int? = null,
    @JvmField var holes : Array<out ScorecardHoleDTO>? = null,
    @JvmField var guestRounds: Array<out GuestRoundDetailDTO>? = null,
    var personalPar: Int? = null,
    var teeBoxLevel: Int? = null
) : Parcelable {

    // True whenever backNineGlobalCourseId is set, even if frontNineGlobalCourseId is null; no
    // other property is consulted.
    fun isNinePlusNineScorecard(): Boolean {
        return backNineGlobalCourseId != null
    }

    // Compares every constructor property in turn and returns false at the first difference.
    // Scalars and strings compare by value, but holes and guestRounds use the arrays' own equals,
    // which on the JVM is identity, so two instances holding separate arrays with equal contents
    // are not equal.
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Data classes are final, so this check admits only ScorecardDetailDTO itself.
        if (other !is ScorecardDetailDTO) return false

        if (id != other.id) return false
        if (playerProfileId != other.playerProfileId) return false
        if (roundPlayerName != other.roundPlayerName) return false
        if (courseGlobalId != other.courseGlobalId) return false
        if (courseSnapshotId != other.courseSnapshotId) return false
        if (frontNineGlobalCourseId != other.frontNineGlobalCourseId) return false
        if (backNineGlobalCourseId != other.backNineGlobalCourseId) return false
        if (scoreType != other.scoreType) return false
        if (typeScore != other.typeScore) return false
        if (useHandicapScoring != other.useHandicapScoring) return false
        if (useStrokeCounting != other.useStrokeCounting) return false
        if (distanceWalked != other.distanceWalked) return false
        if (stepsTaken != other.stepsTaken) return false
        if (startTime != other.startTime) return false
        if (formattedStartTime != other.formattedStartTime) return false
        if (endTime != other.endTime) return false
        if (formattedEndTime != other.formattedEndTime) return false
        if (unitId != other.unitId) return false
        if (roundType != other.roundType) return false
        if (inProgress != other.inProgress) return false
        if (excludeFromStats != other.excludeFromStats) return false
        if (holesCompleted != other.holesCompleted) return false
        if (publicRound != other.publicRound) return false
        if (score != other.score) return false
        if (playerHandicap != other.playerHandicap) return false
        if (courseHandicapStr != other.courseHandicapStr) return false
        if (teeBox != other.teeBox) return false
        if (handicapType != other.handicapType) return false
        if (backNineTeeBox != other.backNineTeeBox) return false
        if (backNineHandicapType != other.backNineHandicapType) return false
        // Compared as boxed objects, so equals() semantics apply rather than IEEE comparison
        if ((teeBoxRating as Any?) != (other.teeBoxRating as Any?)) return false
        if (teeBoxSlope != other.teeBoxSlope) return false
        if (lastModifiedDt != other.lastModifiedDt) return false
        if (sensorOnPutter != other.sensorOnPutter) return false
        if (strokes != other.strokes) return false
        if (handicappedStrokes != other.handicappedStrokes) return false
        if (startingHole != other.startingHole) return false
        if (holes != other.holes) return false
        if (guestRounds != other.guestRounds) return false
        if (personalPar != other.personalPar) return false
        if (teeBoxLevel != other.teeBoxLevel) return false


        return true
    }

    // Folds each property, in constructor order, into a running hash that starts at 0 and is
    // multiplied by 31 before each addition; a null adds 0 and Int overflow simply wraps. For
    // example, id=5 with all else null gives 5 after the first step, and that value is then
    // multiplied by 31 once for every later property.
    override fun hashCode(): Int {

        var result = 0
        result = 31 * result + (id?.hashCode() ?: 0)
        result = 31 * result + (playerProfileId?.hashCode() ?: 0)
        result = 31 * result + (roundPlayerName?.hashCode() ?: 0)
        result = 31 * result + (courseGlobalId?.hashCode() ?: 0)
        result = 31 * result + (courseSnapshotId?.hashCode() ?: 0)
        result = 31 * result + (frontNineGlobalCourseId?.hashCode() ?: 0)
        result = 31 * result + (backNineGlobalCourseId?.hashCode() ?: 0)
        result = 31 * result + (scoreType?.hashCode() ?: 0)
        result = 31 * result + (typeScore?.hashCode() ?: 0)
        result = 31 * result + (useHandicapScoring?.hashCode() ?: 0)
        result = 31 * result + (useStrokeCounting?.hashCode() ?: 0)
        result = 31 * result + (distanceWalked?.hashCode() ?: 0)
        result = 31 * result + (stepsTaken?.hashCode() ?: 0)
        result = 31 * result + (startTime?.hashCode() ?: 0)
        result = 31 * result + (formattedStartTime?.hashCode() ?: 0)
        result = 31 * result + (endTime?.hashCode() ?: 0)
        result = 31 * result + (formattedEndTime?.hashCode() ?: 0)
        result = 31 * result + (unitId?.hashCode() ?: 0)
        result = 31 * result + (roundType?.hashCode() ?: 0)
        result = 31 * result + (inProgress?.hashCode() ?: 0)
        result = 31 * result + (excludeFromStats?.hashCode() ?: 0)
        result = 31 * result + (holesCompleted?.hashCode() ?: 0)
        result = 31 * result + (publicRound?.hashCode() ?: 0)
        result = 31 * result + (score?.hashCode() ?: 0)
        result = 31 * result + (playerHandicap?.hashCode() ?: 0)
        result = 31 * result + (courseHandicapStr?.hashCode() ?: 0)
        result = 31 * result + (teeBox?.hashCode() ?: 0)
        result = 31 * result + (handicapType?.hashCode() ?: 0)
        result = 31 * result + (backNineTeeBox?.hashCode() ?: 0)
        result = 31 * result + (backNineHandicapType?.hashCode() ?: 0)
        result = 31 * result + (teeBoxRating?.hashCode() ?: 0)
        result = 31 * result + (teeBoxSlope?.hashCode() ?: 0)
        result = 31 * result + (lastModifiedDt?.hashCode() ?: 0)
        result = 31 * result + (sensorOnPutter?.hashCode() ?: 0)
        result = 31 * result + (strokes?.hashCode() ?: 0)
        result = 31 * result + (handicappedStrokes?.hashCode() ?: 0)
        result = 31 * result + (startingHole?.hashCode() ?: 0)
        // Arrays hash by contents here; instances that equals treats as equal share the same array
        // references, so they still produce the same hash.
        result = 31 * result + (holes?.contentHashCode() ?: 0)
        result = 31 * result + (guestRounds?.contentHashCode() ?: 0)
        result = 31 * result + (personalPar?.hashCode() ?: 0)
        result = 31 * result + (teeBoxLevel?.hashCode() ?: 0)
        return result
    }

    // Builds a one-line description of every property. Each local shadows its property so the
    // concatenation below reads the substituted value, with "NULL" standing in for a missing one.
    override fun toString(): String {

        // The if expression's type is Any, which lets a number and the "NULL" text share one
        // local; the cast only unboxes the value already checked for null.
        val id = if(id != null) { id as Int } else { "NULL" }
        val playerProfileId = if(playerProfileId != null) { playerProfileId as Int } else { "NULL" }
        val roundPlayerName = if(roundPlayerName != null) { roundPlayerName as String } else { "NULL" }
        val courseGlobalId = if(courseGlobalId != null) { courseGlobalId as Int } else { "NULL" }
        val courseSnapshotId = if(courseSnapshotId != null) { courseSnapshotId as Int } else { "NULL" }
        val frontNineGlobalCourseId = if(frontNineGlobalCourseId != null) { frontNineGlobalCourseId as Int } else { "NULL" }
        val backNineGlobalCourseId = if(backNineGlobalCourseId != null) { backNineGlobalCourseId as Int } else { "NULL" }
        val scoreType = if(scoreType != null) { scoreType as String } else { "NULL" }
        val typeScore = if(typeScore != null) { typeScore as Int } else { "NULL" }
        val useHandicapScoring = if(useHandicapScoring != null) { useHandicapScoring as Boolean } else { "NULL" }
        val useStrokeCounting = if(useStrokeCounting != null) { useStrokeCounting as Boolean } else { "NULL" }
        val distanceWalked = if(distanceWalked != null) { distanceWalked as Int } else { "NULL" }
        val stepsTaken = if(stepsTaken != null) { stepsTaken as Int } else { "NULL" }
        val startTime = if(startTime != null) { startTime as String } else { "NULL" }
        val formattedStartTime = if(formattedStartTime != null) { formattedStartTime as String } else { "NULL" }
        val endTime = if(endTime != null) { endTime as String } else { "NULL" }
        val formattedEndTime = if(formattedEndTime != null) { formattedEndTime as String } else { "NULL" }
        val unitId = if(unitId != null) { unitId as String } else { "NULL" }
        val roundType = if(roundType != null) { roundType as String } else { "NULL" }
        val inProgress = if(inProgress != null) { inProgress as Boolean } else { "NULL" }
        val excludeFromStats = if(excludeFromStats != null) { excludeFromStats as Boolean } else { "NULL" }
        val holesCompleted = if(holesCompleted != null) { holesCompleted as Int } else { "NULL" }
        val publicRound = if(publicRound != null) { publicRound as Boolean } else { "NULL" }
        val score = if(score != null) { score as Int } else { "NULL" }
        val playerHandicap = if(playerHandicap != null) { playerHandicap as Int } else { "NULL" }
        val courseHandicapStr = if(courseHandicapStr != null) { courseHandicapStr as String } else { "NULL" }
        val teeBox = if(teeBox != null) { teeBox as String } else { "NULL" }
        val handicapType = if(handicapType != null) { handicapType as String } else { "NULL" }
        val backNineTeeBox = if(backNineTeeBox != null) { backNineTeeBox as String } else { "NULL" }
        val backNineHandicapType = if(backNineHandicapType != null) { backNineHandicapType as String } else { "NULL" }
        val teeBoxRating = if(teeBoxRating != null) { teeBoxRating as Float } else { "NULL" }
        val teeBoxSlope = if(teeBoxSlope != null) { teeBoxSlope as Int } else { "NULL" }
        val lastModifiedDt = if(lastModifiedDt != null) { lastModifiedDt as String } else { "NULL" }
        // Unlike the other properties, a null sensorOnPutter prints as false, so the output cannot
        // tell null from false for this field.
        val sensorOnPutter = if(sensorOnPutter != null) { sensorOnPutter as Boolean } else { false }
        val strokes = if(strokes != null) { strokes as Int } else { "NULL" }
        val handicappedStrokes = if(handicappedStrokes != null) { handicappedStrokes as Int } else { "NULL" }
        val startingHole = if(startingHole != null) { startingHole as Int } else { "NULL" }
        // Array.toString() gives the JVM's type-and-identity-hash form rather than the elements,
        // so hole and guest-round contents do not appear in the output.
        val holes = if(holes != null) { holes.toString() } else { "NULL" }
        val guestRounds = if(guestRounds != null) { guestRounds.toString() } else { "NULL" }
        val personalPar = if(personalPar != null) { personalPar as Int } else { "NULL" }
        val teeBoxLevel = if(teeBoxLevel != null) { teeBoxLevel as Int } else { "NULL" }

        return "ScorecardDetailDTO : {id=" + id + ", playerProfileId=" + playerProfileId + ", roundPlayerName=" + roundPlayerName + ", courseGlobalId=" + courseGlobalId + ", courseSnapshotId=" + courseSnapshotId + ", frontNineGlobalCourseId=" + frontNineGlobalCourseId + ", backNineGlobalCourseId=" + backNineGlobalCourseId + ", scoreType=" + scoreType + ", typeScore=" + typeScore + ", useHandicapScoring=" + useHandicapScoring + ", useStrokeCounting=" + useStrokeCounting + ", distanceWalked=" + distanceWalked + ", stepsTaken=" + stepsTaken + ", startTime=" + startTime + ", formattedStartTime=" + formattedStartTime + ", endTime=" + endTime + ", formattedEndTime=" + formattedEndTime + ", unitId=" + unitId + ", roundType=" + roundType + ", inProgress=" + inProgress + ", excludeFromStats=" + excludeFromStats + ", holesCompleted=" + holesCompleted + ", publicRound=" + publicRound + ", score=" + score + ", playerHandicap=" + playerHandicap + ", courseHandicapStr=" + courseHandicapStr + ", teeBox=" + teeBox + ", handicapType=" + handicapType + ", backNineTeeBox=" + backNineTeeBox + ", backNineHandicapType=" + backNineHandicapType + ", teeBoxRating=" + teeBoxRating + ", teeBoxSlope=" + teeBoxSlope + ", lastModifiedDt=" + lastModifiedDt + ", sensorOnPutter=" + sensorOnPutter + ", strokes=" + strokes + ", handicappedStrokes=" + handicappedStrokes + ", startingHole=" + startingHole + ", holes=" + holes + ", guestRounds=" + guestRounds + ", personalPar=" + personalPar + ", teeBoxLevel=" + teeBoxLevel + "}"
    }

    // Returns 0 because no file descriptors are written into the parcel.
    override fun describeContents(): Int {
        return 0
    }

    // Writes every property in a fixed order that createFromParcel must mirror exactly; a
    // reordered, added or removed write shifts every later read and assigns values to the wrong
    // properties. Nullable ints, booleans and the float use the presence-flag helpers below, while
    // strings rely on Parcel.writeString, which accepts null. flags is passed on to the nested
    // hole and guest-round writes.
    override fun writeToParcel(dest: Parcel, flags: Int) {

        dest.writeIntegerIfNotNull(id)
        dest.writeIntegerIfNotNull(playerProfileId)
        dest.writeString(roundPlayerName)
        dest.writeIntegerIfNotNull(courseGlobalId)
        dest.writeIntegerIfNotNull(courseSnapshotId)
        dest.writeIntegerIfNotNull(frontNineGlobalCourseId)
        dest.writeIntegerIfNotNull(backNineGlobalCourseId)
        dest.writeString(scoreType)
        dest.writeIntegerIfNotNull(typeScore)
        dest.writeBooleanIfNotNull(useHandicapScoring)
        dest.writeBooleanIfNotNull(useStrokeCounting)
        dest.writeIntegerIfNotNull(distanceWalked)
        dest.writeIntegerIfNotNull(stepsTaken)
        dest.writeString(startTime)
        dest.writeString(formattedStartTime)
        dest.writeString(endTime)
        dest.writeString(formattedEndTime)
        dest.writeString(unitId)
        dest.writeString(roundType)
        dest.writeBooleanIfNotNull(inProgress)
        dest.writeBooleanIfNotNull(excludeFromStats)
        dest.writeIntegerIfNotNull(holesCompleted)
        dest.writeBooleanIfNotNull(publicRound)
        dest.writeIntegerIfNotNull(score)
        dest.writeIntegerIfNotNull(playerHandicap)
        dest.writeString(courseHandicapStr)
        dest.writeString(teeBox)
        dest.writeString(handicapType)
        dest.writeString(backNineTeeBox)
        dest.writeString(backNineHandicapType)
        // The rating is the only float, so it must be read back with readFloatIfExists rather than
        // the int reader.
        dest.writeFloatIfNotNull(teeBoxRating)
        dest.writeIntegerIfNotNull(teeBoxSlope)
        dest.writeString(lastModifiedDt)
        dest.writeBooleanIfNotNull(sensorOnPutter)
        dest.writeIntegerIfNotNull(strokes)
        dest.writeIntegerIfNotNull(handicappedStrokes)
        dest.writeIntegerIfNotNull(startingHole)

        // Copied into a local so the null check smart-casts; a mutable property cannot be
        // smart-cast because it could change between the check and the use.
        val holes = holes
        if(holes != null) {
            // Layout is a presence flag, then the count, then each hole's fields written directly
            // by ScorecardHoleDTO with no class name. For two holes that is 1, 2, then both holes'
            // data; an empty array writes 1, 0; a null array writes only 0.
            dest.writeInt(1)
            dest.writeInt(holes.size)
            for (hole in holes) {
                hole.writeToParcel(dest, flags)
            }
        } else {
            dest.writeInt(0)
        }

        // Same flag-and-count layout as holes, but each guest round goes through writeParcelable,
        // which also records its class name, so the reader must use readParcelable rather than a
        // CREATOR call.
        val guestRounds = guestRounds
        if(guestRounds != null) {
            dest.writeInt(1)
            dest.writeInt(guestRounds.size)
            for (guestRound in guestRounds) {
                dest.writeParcelable(guestRound, flags)
            }
        } else {
            dest.writeInt(0)
        }

        // These two follow both arrays, so createFromParcel reads them after the arrays as well.
        dest.writeIntegerIfNotNull(personalPar)
        dest.writeIntegerIfNotNull(teeBoxLevel)

    }

    // Android locates the creator through a static field named CREATOR; @JvmField exposes this
    // property as that field instead of behind a getter.
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ScorecardDetailDTO> = Creator()
    }

    // Rebuilds an instance from the sequence of values laid down by writeToParcel.
    class Creator : Parcelable.Creator<ScorecardDetailDTO> {

        override fun createFromParcel(parcel: Parcel): ScorecardDetailDTO {
            // Kotlin evaluates named arguments in the order they are written at the call site, not
            // in constructor-parameter order, so this argument list is what defines the read
            // sequence and must match the writes in writeToParcel one for one.
            return ScorecardDetailDTO(
                id = parcel.readIntegerIfExists(),
                playerProfileId = parcel.readIntegerIfExists(),
                roundPlayerName = parcel.readString(),
                courseGlobalId = parcel.readIntegerIfExists(),
                courseSnapshotId = parcel.readIntegerIfExists(),
                frontNineGlobalCourseId = parcel.readIntegerIfExists(),
                backNineGlobalCourseId = parcel.readIntegerIfExists(),
                scoreType = parcel.readString(),
                typeScore = parcel.readIntegerIfExists(),
                useHandicapScoring = parcel.readBooleanIfExists(),
                useStrokeCounting = parcel.readBooleanIfExists(),
                distanceWalked = parcel.readIntegerIfExists(),
                stepsTaken = parcel.readIntegerIfExists(),
                startTime = parcel.readString(),
                formattedStartTime = parcel.readString(),
                endTime = parcel.readString(),
                formattedEndTime = parcel.readString(),
                unitId = parcel.readString(),
                roundType = parcel.readString(),
                inProgress = parcel.readBooleanIfExists(),
                excludeFromStats = parcel.readBooleanIfExists(),
                holesCompleted = parcel.readIntegerIfExists(),
                publicRound = parcel.readBooleanIfExists(),
                score = parcel.readIntegerIfExists(),
                playerHandicap = parcel.readIntegerIfExists(),
                courseHandicapStr = parcel.readString(),
                teeBox = parcel.readString(),
                handicapType = parcel.readString(),
                backNineTeeBox = parcel.readString(),
                backNineHandicapType = parcel.readString(),
                teeBoxRating = parcel.readFloatIfExists(),
                teeBoxSlope = parcel.readIntegerIfExists(),
                lastModifiedDt = parcel.readString(),
                sensorOnPutter = parcel.readBooleanIfExists(),
                strokes = parcel.readIntegerIfExists(),
                handicappedStrokes = parcel.readIntegerIfExists(),
                startingHole = parcel.readIntegerIfExists(),
                holes = if (parcel.readInt() == 0) { null } else { Array(parcel.readInt()) { ScorecardHoleDTO.CREATOR.createFromParcel(parcel) } },
                guestRounds = if (parcel.readInt() == 0) { null } else {
                    // In this branch the presence flag has already been consumed; the count is
                    // read next and sizes the array. Each element is then read with
                    // readParcelable, using this class's class loader to resolve the
                    // GuestRoundDetailDTO class name that writeParcelable stored.
                    val guestRoundArray = arrayOfNulls<GuestRoundDetailDTO>(parcel.readInt())
                    for (i in guestRoundArray.indices) {
                        guestRoundArray[i] = parcel.readParcelable<GuestRoundDetailDTO>(ScorecardDetailDTO::class.java.classLoader)
                    }
                    // The loop fills every slot, and the cast only relabels the element type from
                    // nullable to non-null.
                    @Suppress("UNCHECKED_CAST")
                    guestRoundArray as Array<GuestRoundDetailDTO>
                },
                personalPar = parcel.readIntegerIfExists(),
                teeBoxLevel = parcel.readIntegerIfExists()
            )
        }

        /**
         * Supplies a null-filled array of the requested size, as Parcelable.Creator requires for
         * arrays of this type.
         */
        override fun newArray(size: Int): Array<ScorecardDetailDTO?> {
            return arrayOfNulls(size)
        }

    }

}

// Nullable values are stored as a presence flag (0 or 1) followed by the value when present.
private fun Parcel.writeIntegerIfNotNull(value: Int?) {
    // A null writes only the 0 flag and takes one int; 7 writes 1 then 7 and takes two.
    if (value == null) {
        writeInt(0)
    } else {
        writeInt(1)
        writeInt(value)
    }
}

/**
 * A present boolean takes two ints: true becomes 1, 1 and false becomes 1, 0, while null is a
 * single 0.
 */
private fun Parcel.writeBooleanIfNotNull(value: Boolean?) {
    if (value == null) {
        writeInt(0)
    } else {
        writeInt(1)
        writeInt(if (value) 1 else 0)
    }
}

/**
 * Same flag layout, with the value stored through writeFloat; readFloatIfExists is the matching
 * reader.
 */
private fun Parcel.writeFloatIfNotNull(value: Float?) {
    if (value == null) {
        writeInt(0)
    } else {
        writeInt(1)
        writeFloat(value)
    }
}

/**
 * The flag is read first, and the value int is consumed only when the flag is nonzero, which keeps
 * the read position in step with writeIntegerIfNotNull. Any nonzero flag counts as present. These
 * helpers are private to this file.
 */
private fun Parcel.readIntegerIfExists(): Int? {
    return if (readInt() == 0) null else readInt()
}

/**
 * Reads the flag and then the value; any nonzero value decodes as true, so 1, 1 gives true and 1,
 * 0 gives false.
 */
private fun Parcel.readBooleanIfExists(): Boolean? {
    return if (readInt() == 0) null else readInt() != 0
}

/**
 * Mirrors writeFloatIfNotNull: a 0 flag yields null without reading a float.
 */
private fun Parcel.readFloatIfExists(): Float? {
    return if (readInt() == 0) null else readFloat()
}
