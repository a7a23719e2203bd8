/*
 * Holds a golf round's setup (tee choice, scoring type, course, handicap, scorecard and sharing
 * options) as a Parcelable value, and offers a helper that trims a course's tee list. The combined
 * forward-tee/personal-par flag is not written to the parcel. It is recomputed from the two
 * booleans whenever the object is rebuilt.
 */
package com.garmin.android.apps.golf.v3.activity.data

import android.os.Parcelable
import androidx.annotation.StringRes
import com.garmin.android.apps.golf.dto.omt.TeeboxDTO
import com.garmin.fit.GolfScoringType
import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parcelize
import org.joda.time.DateTime

@Parcelize
data class ActivityRoundSettingData(
    val selectTeeBoxIndex: Int? = null,
    val teeBoxes: List<TeeboxDTO> = emptyList(),
    val scoreType: GolfScoringType = GolfScoringType.INVALID,
    val courseGlobalId: Int = -1,
    val selectedTeeBoxName: String? = null,
    val handicap: Int = 0,
    val includeScorecardInStats: Boolean = true,
    val shareScorecard: Boolean = false,
    val showScore: Boolean = true,
    @StringRes val shareScorecardDialogRes: Int? = null,
    @StringRes val shareScorecardConfirmTextRes: Int? = null,
    val scorecardStartTime: DateTime? = null,
    val leaderboardFinishTime: DateTime? = null,
    val isForwardTeeEnabled: Boolean = false,
    val isPersonalParEnabled: Boolean = false
) : Parcelable {

    /**
     * Indicate whether this activity round has option "forward tee" or "personal par" set.
     */
    @IgnoredOnParcel
    val isForwardOrPersonalParEnabled: Boolean = isForwardTeeEnabled || isPersonalParEnabled

    companion object {
        const val TAG = "ActivityRoundSettingData"

        /**
         * With a scoring type, keeps one tee per name, in the order each name first appears, and
         * drops tees whose Name is null. Without one, returns every tee sorted by SortSequence,
         * then by LinearDistanceMeters.
         */
        fun filterTeeBoxes(scoringType: String?, teeBoxes: List<TeeboxDTO>): List<TeeboxDTO> {
            if (scoringType != null) {
                val result = mutableMapOf<String, TeeboxDTO>()

                // Keep one tee box per name, preferring the one matching the given gender
                teeBoxes.forEach { tee ->
                    tee.Name?.let { name ->
                        result[name]?.run {
                            // A later tee with the same name replaces the kept one only on a
                            // gender match. For MALE, [Blue WOMEN, Blue MEN, Red WOMEN] gives
                            // [Blue MEN, Red WOMEN].
                            if (scoringType == "MALE" && tee.Type == "MEN"
                                || scoringType == "FEMALE" && tee.Type == "WOMEN"
                            ) {
                                result[name] = tee
                            }
                        } ?: run {
                            result[name] = tee
                        }
                    }
                }
                return result.values.toList()
            }
            return teeBoxes.sortedWith(
                compareBy(TeeboxDTO::SortSequence, TeeboxDTO::LinearDistanceMeters)
            )
        }
    }
}
