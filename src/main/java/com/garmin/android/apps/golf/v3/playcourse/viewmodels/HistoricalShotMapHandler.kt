/*
 * Builds map markers for one hole's past shots and publishes them to the shot map view model. It
 * reads the hole's shots from shotMapViewModel and the hole par from activityRoundViewModel's
 * round data. It then orders the shots by shotOrder, drops putts and classifies each remaining
 * shot with ShotDotType. Each shot's end location becomes a MarkerAttributes with an image chosen
 * by its type. The finished list replaces shotDots as a whole, and the early exits leave the
 * previous value in place.
 */
package com.garmin.android.apps.golf.v3.playcourse.viewmodels

import android.content.Context
import android.widget.Toast
import com.garmin.android.apps.golf.R
import com.garmin.android.apps.golf.enums.ShotDotType
import com.garmin.android.apps.golf.ui.activities.scorecards.viewmodel.ShotMapViewModel
import com.garmin.android.apps.golf.util.GPSUtil
import com.garmin.android.apps.golf.util.toArrayList
import com.garmin.android.apps.golf.v3.shotMap.data.ShotDot
import com.garmin.android.framework.util.NetworkUtil
import com.garmin.android.lib.base.location.Position
import com.garmin.camat.map.gfx.CollisionDetectionControl
import com.garmin.camat.map.overlay.MarkerAttributes
import com.garmin.camat.map.overlay.SymbolAttributes
import com.garmin.camat.map.overlay.SymbolLayer

class HistoricalShotMapHandler(
    val context: Context,
    val activityRoundViewModel: ActivityRoundViewModel,
    val shotMapViewModel: ShotMapViewModel
) {

    fun createHistoricalShots(currentHoleNumber: Int) {
        // Without a network only a short toast is shown, and shotDots keeps whatever it held
        // before.
        if (!NetworkUtil.isNetworkAvailable(context)) {
            Toast.makeText(
                context,
                context.getString(R.string.common_network_reachability_error),
                Toast.LENGTH_SHORT
            ).show()
            return
        }

        // If no shot result is loaded, or below no entry matches this hole, the method also
        // returns without changing shotDots; missing round data only means the par lookup finds
        // nothing.
        val shotResult = shotMapViewModel.holeShotsResult.value ?: return
        val courseInfo = activityRoundViewModel.roundData.value
        val holes = courseInfo?.holes ?: emptyList()

        val hole = shotResult.holeShots
            ?.find { it.holeNumber == currentHoleNumber }
            ?: return
        // Sorting by shotOrder keeps the previousIsPutt chain in play order; a null shot list
        // yields an empty dot list, which clears the map.
        val sortedShots = hole.shots?.sortedBy { it.shotOrder }

        val list = mutableListOf<ShotDot>()
        val dotShots = sortedShots?.filter { !it.isShotTypePutt() } ?: emptyList()
        val totalShots = sortedShots?.size ?: 0
        val puttsCount = sortedShots?.count { it.isShotTypePutt() } ?: 0
        // Counts only the non-putt shots, e.g. 6 shots with 2 putts gives 4.
        val userShotCount = totalShots - puttsCount

        // Determine par
        val holePar =
            holes.find { it.number == currentHoleNumber }?.par ?:
                when {
                    // This fallback is used only when the round data has no par for this hole: 1
                    // shot gives par 3, 0 or 2 shots give 4, and 3 or more give 5.
                    userShotCount == 1 -> 3
                    userShotCount == 2 || userShotCount < 3 -> 4
                    else -> 5
                }

        // For example, par 4 with 2 non-putt shots gives true and with 3 gives false; the same
        // value is passed for every dot.
        val userIsOnGreen = userShotCount <= holePar - 2
        var previousIsPutt = false

        dotShots.forEachIndexed { _, shot ->
            val dotType = ShotDotType.getType(shot.shotOrder - 1, holePar, userIsOnGreen, previousIsPutt)

            val loc = shot.endLoc
            val lat = loc?.lat
            val lon = loc?.lon
            // Shots without an end location get no marker but still set previousIsPutt for the
            // next shot.
            if (lat == null || lon == null) {
                previousIsPutt = shot.isShotTypePutt()
                return@forEachIndexed
            }

            // The when must cover every ShotDotType; each image name is paired with the golfAtlas
            // layer below.
            val imageName = when (dotType) {
                ShotDotType.TEE -> "drive_historical_shot.png"
                ShotDotType.SECOND -> "par5_second_historical_shot.png"
                ShotDotType.APPROACH_REGULATION -> "approach_gir_historical_shot.png"
                ShotDotType.APPROACH -> "approach_historical_shot.png"
                ShotDotType.PUTT -> "putt_historical_shot.png"
            }

            val symbolLayers = listOf(
                SymbolLayer(
                    "golfAtlas",
                    imageName,
                    1.0f
                )
            )

            val symbolAttributes = SymbolAttributes(
                0.75f,
                1.0f,
                symbolLayers.toArrayList()
            )

            val lat1 = lat
            val lon1 = lon
            // Each coordinate is truncated with toInt and passed through GPSUtil.fromSemicircles
            // with 32 before Position.fromDegrees; the marker does not take part in collision
            // detection.
            val markerAttributes = MarkerAttributes(
                Position.fromDegrees(GPSUtil.fromSemicircles(lat1.toInt(), 32), GPSUtil.fromSemicircles(lon1.toInt(), 32)),
                0f,
                symbolAttributes,
                null,
                CollisionDetectionControl.DOES_NOT_PARTICIPATE
            )

            list.add(ShotDot(dotType, markerAttributes))

            previousIsPutt = shot.isShotTypePutt()
        }

        // Update the view model with historical shots
        shotMapViewModel.shotDots.value = list
    }

}
