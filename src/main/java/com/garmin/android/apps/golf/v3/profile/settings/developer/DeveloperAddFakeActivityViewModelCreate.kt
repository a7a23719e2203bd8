/*
 * Turns the chosen round type into a fake activity. One round type builds a session entity and
 * hands it to createSessionData. Tournament types are refused with a message. All other types,
 * including a null round type, go to createScorecard.
 */
package com.garmin.android.apps.golf.v3.profile.settings.developer

import com.garmin.android.apps.golf.biz.managers.UserBizMgr
import com.garmin.android.apps.golf.db.entity.SolriNoSessionEntity
import com.garmin.android.apps.golf.v3.profile.settings.developer.DeveloperAddFakeActivityViewModel.CreationState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal suspend fun DeveloperAddFakeActivityViewModel.createFakeActivity(
    newSessionKey: String,
    startTime: Long,
    currentStartTime: Int,
    solriNoSessionName: String
) {
    val roundType = roundTypeState.value

    // Branches are chosen by the ordinal of ActivityRoundType
    when (roundType?.ordinal) {
        4 -> {
            val sessionType: String
            // The metrics type picks the stored session type: PUTTING maps to "PUTTING" and MY_BAG
            // maps to "CLUB_EVALUATION". Any other or null value falls back to "DRIVING_RANGE".
            if (solriNoMetricsTypeState.value?.name == "MY_BAG" ||
                solriNoMetricsTypeState.value?.name == "PUTTING"
            ) {
                if (solriNoMetricsTypeState.value?.name == "PUTTING") {
                    sessionType = "PUTTING"
                } else {
                    sessionType = "CLUB_EVALUATION"
                }
            } else {
                // A default
                sessionType = "DRIVING_RANGE"
            }

            val newSolriNoSessionEntity = SolriNoSessionEntity(
                newSessionKey,
                UserBizMgr.getSignedInUserProfileIDFromCache(),
                startTime,
                currentStartTime,
                sessionType,
                false,
                13L,
                solriNoSessionName
            )

            // The session work runs in its own IO scope and is not awaited. The state below
            // therefore becomes FINISHED before the shots are saved, and anything that goes wrong
            // in that work does not change the state.
            CoroutineScope(Dispatchers.IO).launch {
                createSessionData(newSolriNoSessionEntity, newSessionKey, this@createFakeActivity, startTime)
            }
            creationState.value = CreationState.FINISHED
        }

        1, 3 -> {
            showMessage("Tournament activity types not yet supported")
        }

        else -> {
            createScorecard()
        }
    }
}
