package com.garmin.android.apps.golf.util

import android.app.NotificationManager
import android.content.Context
import androidx.compose.runtime.MutableState
import com.garmin.android.apps.golf.GarminGolfApplication
import com.garmin.android.apps.golf.dto.gcs.LeaderboardDTO
import com.garmin.android.apps.golf.ui.activities.leaderboard.LeaderboardActivity
import com.garmin.android.apps.golf.ui.activities.scorecards.viewmodel.ShotMapViewModel

/*
 * Result callback with two uses: opening the leaderboard for a tournament push notification (mode 0)
 * and applying a selected club to a shot of the shot map (mode 1).
 */
class DeferredActionCallback private constructor(
    val subject: Any?,
    val extra: Any?,
    val targetId: Long,
    val mode: Int,
) : Function1<Any?, Unit> {

    /**
     * Mode 0 keeps the view type in subject and the payload count, used as the notification id, in
     * extra.
     */
    constructor(targetId: Long, viewType: Int?, payloadCount: Int?) :
        this(viewType, payloadCount, targetId, 0)

    /**
     * Mode 1 keeps the view model in subject and the club state in extra. targetId is the shot id.
     */
    constructor(shotMapViewModel: ShotMapViewModel, targetId: Long, clubState: MutableState<*>) :
        this(shotMapViewModel, clubState, targetId, 1)

    /**
     * The response must be a LeaderboardDTO? in mode 0 and a Long? club id otherwise. The
     * unchecked casts throw on any other type.
     */
    override fun invoke(response: Any?) {
        when (mode) {
            0 -> {
                val viewType = subject as Int?
                val payloadCount = extra as Int?
                val playedEvents = response as LeaderboardDTO?
                if (viewType != null) {
                    // the leaderboard type to open depends on whether the played events are known
                    var resolved = if (playedEvents != null) {
                        // When the played events are known, types 2 and 3 both open type 3 and
                        // every other type is passed through.
                        when (viewType) {
                            2, 3 -> 3
                            else -> viewType
                        }
                    } else {
                        // Without played events, 1 and 4 open 4, 2 and 3 open 3, and any other
                        // type opens 0.
                        when (viewType) {
                            1 -> 4
                            2, 3 -> 3
                            4 -> 4
                            else -> 0
                        }
                    }
                    GarminGolfApplication.getAppContext()
                        .let { context ->
                            LeaderboardActivity.startLeaderboard(
                                context,
                                resolved,
                                playedEvents
                            )
                            // this will dismiss any notification associated with payload
                            payloadCount?.let {
                                (context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)
                                    .cancel(payloadCount)
                                // This leaves invoke only when a payload count exists. With a null
                                // count, execution continues to the tournament check below.
                                return
                            }
                        }
                }
                // Reached when the view type is null, or when there is no payload count.
                PushNotificationUtil.checkIfTournamentIsPlayed(targetId) { leaderboardType: Int ->
                    GarminGolfApplication.getAppContext()
                        .let { context ->
                            LeaderboardActivity.startLeaderboard(
                                context,
                                leaderboardType,
                                playedEvents
                            )
                            payloadCount?.let {
                                (context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)
                                    .cancel(it)
                            }
                        }
                }
            }

            else -> {
                // Every mode other than 0 lands here.
                val shotMapViewModel = subject as ShotMapViewModel
                // A null club id leaves the shot alone, but the club state is still cleared at the
                // end.
                val clubId = response as Long?
                if (clubId != null) {
                    // If no shot has targetId, error(...) is called instead.
                    shotMapViewModel.findShotById(targetId)
                        ?.let {
                            it.let {
                                it.clubId = clubId
                                // Cache entries are keyed by the shot object's identity hash, so
                                // only this object's entry is dropped.
                                shotMapViewModel.shotCache.remove(System.identityHashCode(it))
                                shotMapViewModel.markHoleEdited(it.holeNumber)
                                shotMapViewModel.run {
                                    // A hole with no shots rebuilds the points from an empty list.
                                    shotMapPoints.value = buildShotMapPoints(
                                        shots = getHoleShots(it.holeNumber)?.shots ?: emptyList()
                                    )
                                }
                            }
                        }
                        ?: error(
                            "ShotMapViewModel",
                            "Unable to edit club. Can't find target ShotDTO with ID: $targetId."
                        )
                }
                (extra as MutableState<Any?>).value = null
            }
        }
    }
}
