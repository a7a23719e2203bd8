package com.garmin.android.apps.golf.ui.activities.scorecards.clubtrack

import com.garmin.android.apps.golf.datastore.pref.SettingsDataStore
import com.garmin.android.apps.golf.dto.gcs.PlayerClubDTO
import com.garmin.android.apps.golf.ui.activities.BaseGolfActivity

/**
 * Rebuilds the drive club selections of BaseClubTrackActivity, or creates the SettingsDataStore
 * of ClubTrackHelpActivity.
 */
class ClubTrackLazyProvider(
    private val activity: BaseGolfActivity,
    private val action: Int,
) : () -> Any {

    /**
     * Action 0 rebuilds state and returns Unit; any other action returns a new SettingsDataStore.
     */
    override fun invoke(): Any {
        return when (action) {
            0 -> {
                with(activity as BaseClubTrackActivity) {
                    mDriveJSON = getFilteredDriveJson(driveClubSelectList)
                    val playerClubsById = mPlayerClubsById
                    // Cleared first so clubs from an earlier call do not linger.
                    mPendingClubsById.clear()

                    if (hasShotDispersionDTO()) {
                        var hasMissingClubs = false
                        getShotDispersionDTO().shotDispersionDetails?.map {
                            it.clubId
                        }?.forEach { clubId ->
                            when {
                                // Null club ids are ignored.
                                clubId == null -> Unit
                                clubId in playerClubsById -> {
                                    mPendingClubsById[clubId] = playerClubsById[clubId] as PlayerClubDTO
                                }
                                else -> {
                                    // mMissingClubIds belongs to the class, not the instance, and
                                    // is never cleared here, so ids accumulate across calls.
                                    BaseClubTrackActivity.mMissingClubIds.add(clubId.toString())
                                    hasMissingClubs = true
                                }
                            }
                        }
                        // Clubs that are not in the player's bag share one placeholder entry
                        if (hasMissingClubs) {
                            mPendingClubsById[-2L] = BaseClubTrackActivity.mUnknownClub
                        }
                    }

                    if (hasShotDispersionDTO()) {
                        onApproachReady()
                    }

                    // Runs whether or not dispersion data is present.
                    updateViewIfUnityReady("DRIVE")
                    Unit
                }
            }
            else -> {
                (activity as ClubTrackHelpActivity).run {
                    SettingsDataStore(this@run)
                }
            }
        }
    }
}
