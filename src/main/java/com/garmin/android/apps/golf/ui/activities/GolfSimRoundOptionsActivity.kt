package com.garmin.android.apps.golf.ui.activities

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.garmin.android.apps.golf.GolfGson
import com.garmin.android.apps.golf.R
import com.garmin.android.apps.golf.biz.managers.UserBizMgr
import com.garmin.android.apps.golf.golfsimulator.model.GolfSimResumeGameParams
import com.garmin.android.apps.golf.golfsimulator.model.SimResumeInfo
import com.garmin.android.apps.golf.service.PlayerEndRoundDTO
import com.garmin.android.apps.golf.service.ScorecardService
import com.garmin.android.apps.golf.ui.widget.AlertDialogADABuilder
import com.garmin.android.library.backgroundtaskmanagement.BizOperation

/**
 * What to do with a simulator round that was left: [EndRoundOption.RESUME] resumes the saved game
 * in the simulator (GolfSimRoundOptionsResultListener starts it with the game's resume params and
 * resumes the scorecard service's round); [EndRoundOption.SAVE] offers to end the round and save it
 * (a round already ended in the simulator, or a scorecard without a simulator session).
 */
class GolfSimRoundOptionsActivity : BaseGolfActivity() {

    enum class EndRoundOption {
        SAVE,
        RESUME
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val option = intent.getSerializableExtra(EXTRA_END_ROUND_OPTION) as? EndRoundOption ?: EndRoundOption.SAVE
        val info = intent.getParcelableExtra<SimResumeInfo>(EXTRA_SIM_RESUME_INFO)
        val savedRoundPath = intent.getStringExtra(EXTRA_SAVED_ROUND_PATH)
        if (option == EndRoundOption.RESUME && info is SimResumeInfo.GolfSimResumeInfo && savedRoundPath != null) {
            resumeRound(info, savedRoundPath)
            finish()
        } else {
            AlertDialogADABuilder(this, R.style.AlertDialogTheme)
                .setTitle(R.string.golf_sim_end_round_title)
                .setMessage(R.string.golf_sim_end_round_message)
                .setPositiveButton(R.string.golf_lbl_end_round) { di, _ ->
                    saveRound(info as? SimResumeInfo.GolfSimResumeInfo)
                    di.dismiss()
                }
                .setNegativeButton(R.string.lbl_cancel) { di, _ -> di.dismiss() }
                .setOnDismissListener { finish() }
                .show()
        }
    }

    /** The simulator restores the game from the saved game folder (the scorecard service's resume params). */
    private fun resumeRound(info: SimResumeInfo.GolfSimResumeInfo, savedRoundPath: String) {
        val params = GolfSimResumeGameParams(savedRoundPath, info.golfSimLeaderboardId)
        val listener = GolfSimRoundOptionsResultListener(info, this)
        listener.onResults(-1L, BizOperation.ResultSource.SOURCE, GolfGson.getDefaultInstance().gson.toJson(params))
        listener.onComplete(-1L, BizOperation.OperationStatus.SUCCESS)
    }

    /** Asks the scorecard service to end the signed-in player's round and save it. */
    private fun saveRound(info: SimResumeInfo.GolfSimResumeInfo?) {
        val endRoundDTO = PlayerEndRoundDTO()
        endRoundDTO.profileID = UserBizMgr.getSignedInUserProfileIDFromCache()
        endRoundDTO.saveRound = true
        info?.let { endRoundDTO.scorecardID = it.scorecardId }
        val endRoundIntent = Intent(this, ScorecardService::class.java)
        endRoundIntent.action = "action.end.round"
        endRoundIntent.putExtra(ScorecardService.EXTRA_PLAYERS_END_ROUND_DTOS, endRoundDTO)
        startService(endRoundIntent)
    }

    companion object {
        private const val EXTRA_END_ROUND_OPTION = "EXTRA_END_ROUND_OPTION"
        private const val EXTRA_SIM_RESUME_INFO = "EXTRA_SIM_RESUME_INFO"
        private const val EXTRA_SAVED_ROUND_PATH = "EXTRA_SAVED_ROUND_PATH"

        @JvmStatic
        fun start(
            context: Context,
            option: EndRoundOption,
            info: SimResumeInfo?,
            savedRoundPath: String?,
            flags: Int?
        ) {
            val intent = Intent(context, GolfSimRoundOptionsActivity::class.java)
            intent.putExtra(EXTRA_END_ROUND_OPTION, option)
            intent.putExtra(EXTRA_SIM_RESUME_INFO, info)
            intent.putExtra(EXTRA_SAVED_ROUND_PATH, savedRoundPath)
            flags?.let { intent.addFlags(it) }
            context.startActivity(intent)
        }
    }
}
