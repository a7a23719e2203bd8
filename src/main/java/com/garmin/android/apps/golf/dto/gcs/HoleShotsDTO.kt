package com.garmin.android.apps.golf.dto.gcs

import android.os.Parcel
import android.os.Parcelable
import com.garmin.android.apps.golf.enums.ShotNavigation

/**
 * Shots of one hole. List edits keep shotOrder equal to list position plus one, and addShot relies
 * on that.
 */
class HoleShotsDTO() : Parcelable {

    @JvmField var holeNumber: Int? = null
    @JvmField var holeImageUrl: String? = null
    @JvmField var pinPosition: LocationDTO? = null
    @JvmField var shots: MutableList<ShotDTO>? = null
    private var clubDetails: MutableList<PlayerClubDTO?>? = null
    /**
     * Counts putts over the whole list, and is 0 when shots is null.
     */
    val puttCount: Int
        get() {
            return shots?.count { it.isShotTypePutt() } ?: 0
        }

    /**
     * Reads fields in the exact order writeToParcel writes them, so any change must be made in
     * both places.
     */
    private constructor(p: Parcel) : this() {
        // A presence byte comes before the hole number: 0 means null and no int follows.
        holeNumber = when (p.readByte()) {
            (0).toByte() -> null
            else -> p.readInt()
        }
        holeImageUrl = p.readString()
        pinPosition = p.readParcelable(LocationDTO::class.java.classLoader)

        // Entries that are not ShotDTO are dropped, and a null list stays null.
        @Suppress("DEPRECATION")
        shots = p.readArrayList(ShotDTO::class.java.classLoader)?.filterIsInstance<ShotDTO>()
            ?.toMutableList()

        // The nullable type argument keeps null entries.
        @Suppress("DEPRECATION")
        clubDetails =
            p.readArrayList(PlayerClubDTO::class.java.classLoader)?.filterIsInstance<PlayerClubDTO?>()
                ?.toMutableList()
    }

    /**
     * Add a new shot at the given location
     * @param pressLocationDTO: the location pressed to add the shot
     */
    fun addShot(pressLocationDTO: LocationDTO): ShotDTO? {
        val shots = this.shots ?: return null
        val addY = pressLocationDTO.y
        // An empty list also gives null, because the new shot copies its IDs from the first shot.
        val newShot = constructNewShotData() ?: return null
        // With existing shots, find the new shot start and end location
        val nonPuttShots: MutableList<ShotDTO> = ArrayList()
        // All putts are a single segment. If the new shot does not lie between
        // any two shots, then it is after the last non-putt shot at the location
        // of the first putt of the hole.
        var lastPuttShot: ShotDTO? = null
        // The scan stops at the first putt, which is held in lastPuttShot. Only shots before it
        // are candidates for the insert position.
        for (shotDTO in shots) {
            if (!shotDTO.isShotTypePutt()) {
                nonPuttShots.add(shotDTO)
            } else {
                lastPuttShot = shotDTO
                break
            }
        }
        var addLocation: LocationDTO? = null
        var addShotOrder = -1
        if (nonPuttShots.isNotEmpty()) {
            val nonPuttSize = nonPuttShots.size
            // Takes the first gap the press fits, comparing whole-number y values. Example:
            // non-putt starts at y 500, 300 and 100 with orders 1 to 3. A press at y 600 gives
            // order 1 ending at y 500. A press at y 400 gives order 2 ending at the second shot's
            // start (y 300). A press that fits no gap leaves addShotOrder at -1.
            for (i in 0 until nonPuttSize) {
                val currentNonPuttShot = nonPuttShots[i]
                val nextNonPuttShot = when (i) {
                    nonPuttSize - 1 -> null // last shot has no next shot
                    else -> nonPuttShots[i + 1]
                }
                // If the add-shot location is below the very first non putt shot's
                // start position; add it before that shot
                val isFirstShotAtBootedLocation = currentNonPuttShot.startLoc?.y?.let {
                    addY!!.toInt() > it.toInt() && i == 0
                } ?: false
                if (isFirstShotAtBootedLocation) {
                    addLocation = currentNonPuttShot.startLoc
                    addShotOrder = 1
                    break;
                }
                val isTail = nextNonPuttShot?.startLoc?.y?.let {
                    addY!!.toInt() > it.toInt()
                } ?: false
                if (isTail) {
                    addLocation = nextNonPuttShot?.startLoc
                    // Assumes shotOrder is position plus one. Otherwise the insert index below can
                    // fall outside the list and throw.
                    addShotOrder = currentNonPuttShot.shotOrder + 1
                    break
                }
            }
        } else {
            // Reached only when the list starts with a putt. The new shot goes first and ends
            // where that putt starts.
            val hasExistingPutts = puttCount != 0
            if (hasExistingPutts && lastPuttShot != null) {
                addLocation = lastPuttShot.startLoc
                addShotOrder = 1
            }
        }
        if (addLocation == null || addShotOrder == -1) {
            return null // can't find a location to add the new shot!
        }
        //adjust the new Shot
        newShot.startLoc = pressLocationDTO
        // The start is the pressed location object itself and the end shares the following shot's
        // start object, so later edits to either reach both shots.
        newShot.endLoc = addLocation
        //set the shot order
        newShot.shotOrder = addShotOrder
        //add the new shot
        shots.add(addShotOrder - 1, newShot)

        // Renumbers before the previous shot is looked up by index.
        correctShotData()
        //change previous endLoc
        val correctShotSize = shots.size
        // Order 1 has no previous shot. Otherwise the previous shot now ends where the new one
        // starts.
        if (addShotOrder >= 2 && addShotOrder - 1 < correctShotSize) {
            val previousIebShot = shots[addShotOrder - 2]
            previousIebShot.endLoc = newShot.startLoc
        }
        return newShot
    }

    /**
     * Each shot is cloned into a new list. The result is null when shots is null and empty when it
     * is empty.
     */
    fun cloneShots(): List<ShotDTO>? {
        shots?.let {
            val clone: MutableList<ShotDTO> = ArrayList()
            for (shot in it) {
                clone.add(shot.clone())
            }
            return clone
        }
        return null
    }

    /**
     * Same as cloneShots, but typed as ArrayList.
     */
    fun cloneShotsToArrayList(): ArrayList<ShotDTO>? {
        shots?.let {
            val clone: ArrayList<ShotDTO> = ArrayList()
            for (shot in it) {
                clone.add(shot.clone())
            }
            return clone
        }
        return null
    }


    /**
     * Construct a zero data shot for the hole of the first shot
     * e.g. shottype, start Loc, end Loc
     */
    fun constructNewShotData(shotId: Long = 0): ShotDTO? {
        val shots = this.shots ?: return null
        if (shots.isEmpty()) return null
        val refShot = shots[0]
        return Companion.constructNewShotData(shotId, refShot.holeNumber, refShot.scorecardId, refShot.playerProfileId)
    }

    /**
     * Sets shotOrder to position plus one, so the third entry gets 3, and drops lieSource on any
     * location without a lie.
     */
    fun correctShotData() {
        shots?.let {
            val size = it.size
            for (i in 0 until size) {
                val shotDTO = it[i]
                val shotOrder = i + 1
                shotDTO.shotOrder = shotOrder

                // Clear the lie source where no lie is set
                val startLocation = shotDTO.startLoc
                val endLocation = shotDTO.endLoc
                if (startLocation != null && startLocation.lie == null) startLocation.lieSource =
                    null
                if (endLocation != null && endLocation.lie == null) endLocation.lieSource = null
            }
        }
    }

    fun deleteShot(removedShot: ShotDTO) {
        shots?.let {
            // Neighbours must be looked up before removal, since navigateShot finds the shot by
            // its position.
            val nextShot = navigateShot(ShotNavigation.NEXT, removedShot, false)
            // For the first shot PREVIOUS wraps to the last one, which the index check below
            // skips.
            val previousShot = navigateShot(ShotNavigation.PREVIOUS, removedShot, false)
            //index of shot
            val shotIndex = it.indexOf(removedShot)
            //we do not need to set correct data if it is the first shot (i.e. previousShot == null)
            if (shotIndex != 0 && previousShot != null) {
                //change endLoc of previousShot
                if (shotIndex == it.size - 1 || nextShot == null) {
                    // NEXT from the last shot wraps to the first, so that case takes the removed
                    // shot's own end.
                    previousShot.endLoc = removedShot.endLoc
                } else {
                    previousShot.endLoc = nextShot.startLoc
                }
                previousShot.endLoc?.apply {
                    lieSource = "CLIENT" //Force shot to use client lie
                }
            }
            // A shot not in the list leaves both neighbours null, and nothing changes.
            it.remove(removedShot)
        }
    }

    /**
     * A shot navigation utility
     * e.g.
     * PREVIOUS, i.e. given a shot A returns the shot B on the shots list
     * which before A in the same hole
     */
    fun navigateShot(
        shotNavigation: ShotNavigation, targetShot: ShotDTO,
        ignorePutt: Boolean
    ): ShotDTO? {
        // Wraps around the ends: NEXT from the last shot gives the first, and PREVIOUS from the
        // first gives the last. Returns null for no shots, a single shot, or a shot not in the
        // list.
        val shots = this.shots ?: return null
        if (shots.size == 1) return null
        val currentShotIndex = shots.indexOf(targetShot)
        if (currentShotIndex == -1) return null
        val nextIndex = if (currentShotIndex == shots.size - 1) 0 else currentShotIndex + 1
        val previousIndex = (if (currentShotIndex == 0) shots.size else currentShotIndex) - 1
        val nextShot = if (shotNavigation == ShotNavigation.NEXT) {
            shots[nextIndex]
        } else {
            shots[previousIndex]
        }
        // Putts are skipped by recursing from them. When not every shot is a putt, the wrap
        // reaches a non-putt within one pass.
        if (ignorePutt && nextShot.isShotTypePutt()) {
            //only putts: nothing to navigate to
            if (puttCount == shots.size) {
                return null
            }
            return navigateShot(shotNavigation, nextShot, ignorePutt)
        }
        return nextShot
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The field order here defines the parcel layout read by the private constructor.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        val holeNumber = this.holeNumber
        if (holeNumber != null) {
            dest.writeByte(1)
            dest.writeInt(holeNumber)
        } else {
            dest.writeByte(0)
        }

        dest.writeString(holeImageUrl)
        dest.writeParcelable(pinPosition, flags)
        dest.writeList(shots)
        dest.writeList(clubDetails)
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<HoleShotsDTO> =
            object : Parcelable.Creator<HoleShotsDTO> {
                override fun createFromParcel(p: Parcel): HoleShotsDTO {
                    return HoleShotsDTO(p)
                }

                override fun newArray(size: Int): Array<HoleShotsDTO?> {
                    return arrayOfNulls(size)
                }
            }

        /**
         * Builds a blank client-sourced shot whose start and end are separate LocationDTO objects
         * with lieSource CLIENT. The caller sets locations and order.
         */
        fun constructNewShotData(
            shotId: Long = 0, holeNumber: Int?,
            scorecardId: Long?, playerProfileId: Long?
        ): ShotDTO {
            val newShot = ShotDTO()
            //set IDs
            newShot.scorecardId = scorecardId
            newShot.playerProfileId = playerProfileId

            //set hole number
            newShot.holeNumber = holeNumber

            //set autoShotType
            newShot.autoShotType = "USED"

            //set club id
            newShot.clubId = 0L

            newShot.id = shotId
            newShot.shotTimeZoneOffset = 0L

            // add auto shot with client source
            newShot.shotSource = "CLIENT"

            val startLoc = LocationDTO()
            startLoc.lieSource = "CLIENT"

            //there should be two LocationDTO and not same
            val endLoc = LocationDTO() //endLoc

            //endLoc lie
            endLoc.lieSource = "CLIENT"

            newShot.startLoc = startLoc
            newShot.endLoc = endLoc
            return newShot
        }
    }
}
