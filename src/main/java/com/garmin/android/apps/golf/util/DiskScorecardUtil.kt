package com.garmin.android.apps.golf.util

import android.content.Context
import com.garmin.android.apps.golf.service.model.ScorecardFitInfo
import java.io.File

object DiskScorecardUtil {
    /**
     * Reads filesDir/scorecards/in_progress. A null filesDir, a missing directory or a listing
     * exception all give an empty list.
     */
    fun loadInProgressScorecards(context: Context): ArrayList<ScorecardFitInfo> {
        return File(File(context.filesDir ?: return arrayListOf(), "scorecards"), "in_progress")
            .runCatching { listFiles() }
            .getOrNull()
            .let { parseScorecardFiles(it) }
    }

    /**
     * Parse a File Array of scorecard filenames and return a list of ScorecardFitInfo objects for them.  Scorecard
     * filenames consist of the scorecard id, the user id and the fitted user profile id.
     * @param files {@link Array} of {@link File} filenames
     * @return {@link ArrayList<ScorecardFitInfo>} created from the parsed names
     */
    internal fun parseScorecardFiles(files: Array<File>?): ArrayList<ScorecardFitInfo> {
        val scorecardFitInfoList = arrayListOf<ScorecardFitInfo>()
        files?.takeIf { it.isNotEmpty() }?.forEach { file ->
            val filename = file.name
            var firstSeparatorLoc: Int = filename.indexOf("_")
            var lastSeparatorLoc: Int = filename.lastIndexOf("_")
            val patternLoc: Int = filename.indexOf(".")
            // Names need two different underscores and a dot. For example, "12_34_56.fit" gives
            // scorecard 12, user 34 and profile 56.
            if (lastSeparatorLoc != -1 && firstSeparatorLoc != -1 && patternLoc != -1 && firstSeparatorLoc != lastSeparatorLoc) {
                // The loop body runs once. The break drops names whose three parts are not all
                // Longs, so "1_2_3_4.fit" (middle part "2_3") is skipped.
                while (true) {
                    val mScorecardId = filename.substring(0, firstSeparatorLoc).toLongOrNull()
                    val mUserId = filename.substring(firstSeparatorLoc + 1, lastSeparatorLoc).toLongOrNull()
                    val mFittedUserProfileId = filename.substring(lastSeparatorLoc + 1, patternLoc).toLongOrNull()
                    if (mScorecardId == null || mUserId == null || mFittedUserProfileId == null) {
                        break
                    }
                    val scorecardFitInfo = ScorecardFitInfo(mScorecardId, mUserId, mFittedUserProfileId)
                    scorecardFitInfoList.add(scorecardFitInfo)
                    break
                }
            }
        }
        return scorecardFitInfoList
    }

}
