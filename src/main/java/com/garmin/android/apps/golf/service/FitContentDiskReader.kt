/*
 * Loads a scorecard FIT file from app storage and parses it into a scorecard plus its file id and
 * creator messages. These are exposed as read-only properties once execute returns true. The
 * directory comes from the constructor and the file name from FitContentDiskBase. When a scorecard
 * id is held, the parsed scorecard is overlaid with flags and a leaderboard id read from
 * preferences named after that id.
 */
package com.garmin.android.apps.golf.service

import android.content.Context
import com.garmin.android.apps.golf.PreferencesCacheHelper
import com.garmin.android.apps.golf.fit.DiskScorecardFitParser
import com.garmin.android.apps.golf.fit.FitScorecard
import com.garmin.android.apps.golf.util.Glog
import com.garmin.fit.FileCreatorMesg
import com.garmin.fit.FileIdMesg
import com.garmin.glogger.Glogger
import java.io.BufferedInputStream
import java.io.File
import java.io.FileInputStream

open class FitContentDiskReader(
    private val context: Context,
    ownerId: Long,
    scorecardId: Long,
    shotIndex: Long?,
    private val directoryName: String
) : FitContentDiskBase(ownerId, scorecardId, shotIndex) {

    companion object {
        private const val TAG = "FitContentDiskReader"
    }

    var scorecard: FitScorecard? = null
        private set
    var fileIdMesg: FileIdMesg? = null
        private set
    var fileCreatorMesg: FileCreatorMesg? = null
        private set

    private var scorecardId: Long? = scorecardId
    private fun readScorecard(directory: String): Boolean {
        val dir: File = getDir(context, directory)
        val fcFile = File(dir, filename)
        if (!fcFile.exists()) {
            return false
        }

        try {
            // The whole file is read in one call and accepted only if the byte count equals the
            // file length. A missing file, a short read or any exception yields false.
            val fileData = ByteArray(fcFile.length().toInt())
            val fileReadCheck = BufferedInputStream(FileInputStream(fcFile)).use { it.read(fileData) }.toLong()
            if (fileReadCheck == fcFile.length()) {
                val parser = DiskScorecardFitParser(fileData)
                parser.parse()

                scorecard = parser.scorecard
                fileIdMesg = parser.fileIdMesg
                fileCreatorMesg = parser.fileCreatorMesg

                scorecardId?.let {
                    scorecard!!.apply {
                        this.userProfileId = it
                        // Each flag is stored as a string and read with the default "false"; the
                        // leaderboard id defaults to -1 when absent.
                        this.isLiveScoring = PreferencesCacheHelper.getPreferencesByName(it.toString()).getString("isLiveScoring", false.toString()).toBoolean()
                        this.isPrivateScorecard = PreferencesCacheHelper.getPreferencesByName(it.toString()).getString("isPrivateScorecard", false.toString()).toBoolean()
                        this.isTournament = PreferencesCacheHelper.getPreferencesByName(it.toString()).getString("isTournament", false.toString()).toBoolean()
                        this.cachedUserProfileId =
                            PreferencesCacheHelper.getPreferencesByName(it.toString()).getLong("golfSimLeaderboardId", -1L)
                    }
                }
                return true
            }
        } catch (e: Exception) {
            Glogger.getLogger("General").error(Glog.formatMessage(TAG, e.toString()))
        }

        return false;
    }

    /**
     * The directory given at construction is used for every call.
     */
    override fun execute(): Boolean {
        return readScorecard(directoryName)
    }
}
