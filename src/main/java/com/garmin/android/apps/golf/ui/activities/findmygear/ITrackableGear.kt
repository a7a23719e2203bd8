package com.garmin.android.apps.golf.ui.activities.findmygear

import android.graphics.Bitmap
import android.location.Location
import android.net.Uri
import android.os.Parcelable
import java.util.Date

/**
 * Extends Parcelable, so every implementation must supply writeToParcel and a CREATOR.
 */
interface ITrackableGear : Parcelable {
    var rawDistanceFromUser: Double
    var currentDistanceFromUserString: String?
    var imageBitmap: Bitmap?

    val imageUri: Uri?
    val gearName: String
    val lastSeenLocation: Location?
    val lastSeenTimeStamp: Date?

    val gearId: Long?

    val holeNumber: Short?

    /**
     * Whether the gear can be tracked on the map, from its own data. A device that reported a location
     * is; PlayerClubDTO narrows it to a club with a sensor that is neither retired nor deleted.
     */
    val isReachable: Boolean
        get() = true
}
