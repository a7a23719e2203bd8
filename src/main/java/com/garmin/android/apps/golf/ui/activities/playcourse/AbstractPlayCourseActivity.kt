package com.garmin.android.apps.golf.ui.activities.playcourse

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.os.Handler
import android.os.IBinder
import android.os.Looper
import android.os.Message
import android.os.Messenger
import android.os.RemoteException
import android.util.SparseArray
import androidx.appcompat.widget.SwitchCompat
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.garmin.android.apps.golf.biz.managers.UserBizMgr
import com.garmin.android.apps.golf.dto.gcs.ScorecardDetailsJsonDTO
import com.garmin.android.apps.golf.dto.gcs.ScorecardSummaryDTO
import com.garmin.android.apps.golf.enums.SimulationType
import com.garmin.android.apps.golf.fit.FitScorecard
import com.garmin.android.apps.golf.fit.FitScorecardWrapper
import com.garmin.android.apps.golf.service.PlayerEndRoundDTO
import com.garmin.android.apps.golf.service.PlayerRoundOptionsDTO
import com.garmin.android.apps.golf.service.ScorecardService
import com.garmin.android.apps.golf.ui.activities.BaseGolfActivity
import com.garmin.android.apps.golf.util.Glog
import com.garmin.android.library.backgroundtaskmanagement.BizOperation
import com.garmin.fit.GolfRoundType
import com.garmin.fit.PlayerHoleStatsMesg
import java.lang.reflect.Modifier

/**
 * Base of the screens that follow a round held by [ScorecardService]: binds to the service,
 * registers a reply messenger as its client, and keeps the scorecard wrapper that the service
 * answers with. Subclasses react through the service callbacks below.
 */
abstract class AbstractPlayCourseActivity : BaseGolfActivity() {

    companion object {
        private const val TAG = "AbstPlayCourseActivity"
        internal val FRONT_NINE = 1..9
        internal val BACK_NINE = 10..18

        /** Tournament mode chosen in the round options. */
        @JvmField
        var isTournamentModeEnabled = false

        /** Whether the round is to be left out of the stats. */
        @JvmField
        var excludeFromStats = false

        /** Whether a play course screen is running. */
        @JvmField
        var isActive = false

        /** Whether the round summary is showing. */
        @JvmField
        var sSummaryShowing = false

        /**
         * The simulator's auto play (a developer setting, see DevInterfaceUnityPlugin): the round
         * screens then skip their loading indicators and the save step. Nothing in this tree turns
         * it on.
         */
        @JvmField
        var isAutoPlayEnabled = false
    }

    /** The exclude-from-stats switch was tapped: the round's flag follows it. */
    fun onSwitchClicked(excludeStatsSwitch: SwitchCompat) {
        excludeFromStats = excludeStatsSwitch.isChecked
    }

    /** The service's messenger while bound, else null. */
    @JvmField
    var mScorecardService: Messenger? = null

    /** Where the service sends its responses. */
    @JvmField
    val mReplyMessenger = Messenger(IncomingScorecardServiceHandler(this))

    /** The last scorecard wrapper the service answered with. */
    @JvmField
    var mFitScorecardWrapper: FitScorecardWrapper? = null

    @JvmField
    var mScorecardDetailsJsonDTO: ScorecardDetailsJsonDTO? = null

    @JvmField
    var mScorecardDetailsReadyListener: BizOperation.BizOperationResultListener<ScorecardDetailsJsonDTO?>? = null

    private var isBound = false

    /**
     * The signed-in user's scorecard as last seen in a service answer. It is kept after the round
     * has ended, when the wrapper no longer holds it.
     */
    var currentFitScorecard: FitScorecard? = null

    val scorecardService: Messenger?
        get() = mScorecardService

    val replyMessenger: Messenger
        get() = mReplyMessenger

    val fitScorecardWrapper: FitScorecardWrapper?
        get() = mFitScorecardWrapper

    /**
     * The signed-in user's scorecard in the current wrapper, or null. Setting it puts the card into
     * the current wrapper; without a wrapper nothing is kept.
     */
    var fitScorecardForSignedInUser: FitScorecard?
        get() = mFitScorecardWrapper?.scorecardsByUser?.get(UserBizMgr.getSignedInUserProfileIDFromCache())
        set(value) {
            mFitScorecardWrapper?.scorecardsByUser?.put(UserBizMgr.getSignedInUserProfileIDFromCache(), value)
        }

    private val scorecardServiceConnection = object : ServiceConnection {
        override fun onServiceConnected(name: ComponentName, service: IBinder) {
            val messenger = Messenger(service)
            mScorecardService = messenger
            try {
                val msg = Message.obtain(null, ScorecardService.IClientMessage.REGISTER_CLIENT)
                msg.replyTo = mReplyMessenger
                messenger.send(msg)
            } catch (e: RemoteException) {
                Glog.error2(TAG, "onServiceConnected: $e")
            }
            onServiceMessengerConnected()
        }

        override fun onServiceDisconnected(name: ComponentName) {
            mScorecardService = null
            onServiceMessengerDisconnected()
            this@AbstractPlayCourseActivity.onServiceDisconnected()
        }
    }

    fun bindToScorecardService() {
        if (!isBound) {
            isBound = bindService(Intent(this, ScorecardService::class.java), scorecardServiceConnection, Context.BIND_AUTO_CREATE)
        }
    }

    fun unbindFromScorecardService() {
        if (isBound) {
            mScorecardService?.let {
                try {
                    val msg = Message.obtain(null, ScorecardService.IClientMessage.UNREGISTER_CLIENT)
                    msg.replyTo = mReplyMessenger
                    it.send(msg)
                } catch (e: RemoteException) {
                    // The service is gone; nothing to unregister from
                }
            }
            unbindService(scorecardServiceConnection)
            isBound = false
            mScorecardService = null
        }
    }

    /** Called once the service messenger is bound; asks for the round's scorecard data. */
    protected open fun onServiceMessengerConnected() {
        requestScorecardData()
    }

    protected open fun onServiceMessengerDisconnected() {
    }

    protected open fun onServiceDisconnected() {
    }

    /** Asks the service for its scorecard wrapper; the answer comes to the reply messenger. */
    protected open fun requestScorecardData() {
        val service = mScorecardService ?: return
        val msg = Message.obtain(null, ScorecardService.IClientMessage.GET_FIT_SCORECARD_WRAPPER)
        msg.replyTo = mReplyMessenger
        try {
            service.send(msg)
        } catch (e: RemoteException) {
            Glog.error2(TAG, "requestScorecardData: $e")
        }
    }

    /** Called after a service response brought a scorecard wrapper. */
    protected open fun onFitScorecardWrapperUpdated(fitScorecardWrapper: FitScorecardWrapper) {
        onRoundSettingsLoaded()
    }

    protected open fun onRoundSettingsLoaded() {
    }

    /** The kind of simulator round the summary shows (round or tournament); null off the simulator. */
    @JvmField
    var mSimulationType: SimulationType? = null

    /**
     * Summary of the round for the scorecard screens that show [mScorecardDetailsJsonDTO] (they
     * read only its score type), built from the first scorecard of the details; null until the
     * details are built.
     */
    open fun getSummary(): ScorecardSummaryDTO? =
        mScorecardDetailsJsonDTO?.scorecardDetails?.firstOrNull()?.scorecard?.let {
            ScorecardSummaryDTO(scoreType = it.scoreType)
        }

    /** Screens with a save menu item enable it here; the base has none. */
    open fun enableSaveMenu() {
    }

    /**
     * Asks the scorecard service to end the round of [scorecard] for the signed-in user: saved
     * (uploaded) when [saveRound], else deleted. The round's privacy follows the scorecard's own
     * flag and the stats flag follows [excludeFromStats]; the service answers through the reply
     * messenger (responses 500 to 503).
     */
    fun completeRound(scorecard: FitScorecard, saveRound: Boolean) {
        val endRoundDTO = PlayerEndRoundDTO(
            scorecard,
            UserBizMgr.getSignedInUserProfileIDFromCache(),
            scorecard.isPrivateScorecard,
            saveRound,
            excludeFromStats
        )
        val endRoundIntent = Intent(this, ScorecardService::class.java)
        endRoundIntent.action = ScorecardService.IClientAction.ACTION_END_ROUND
        endRoundIntent.putExtra(ScorecardService.EXTRA_PLAYERS_END_ROUND_DTOS, endRoundDTO)
        startService(endRoundIntent)
    }

    /** Whether the round is a golf simulator round (the signed-in user's last scorecard says so). */
    fun isGolfSimRound(): Boolean = currentFitScorecard?.isSimulation() == true

    /**
     * The signed-in user's round options as [scorecard] now holds them (round type, live scoring,
     * privacy) with the round's exclude-from-stats flag, in the form the scorecard service's
     * update-round-options action takes (as PlayCourseModifyRoundSettingsActivity sends them).
     */
    fun buildScorecardUpdate(scorecard: FitScorecard): PlayerRoundOptionsDTO = PlayerRoundOptionsDTO().apply {
        playerProfileID = UserBizMgr.getSignedInUserProfileIDFromCache()
        fitRoundTypeValue = scorecard.roundInfo?.v()?.a
        allowGolfLiveScoring = scorecard.isLiveScoring
        makeGolfScorecardPrivate = scorecard.isPrivateScorecard
        isScorecardExcludedFromStats = excludeFromStats
    }

    /** Sends [roundOptions] to the scorecard service, which applies them to the player's scorecard. */
    fun updateScorecard(roundOptions: PlayerRoundOptionsDTO) {
        val intent = Intent(this, ScorecardService::class.java)
        intent.action = ScorecardService.IClientAction.ACTION_UPDATE_ROUND_OPTIONS
        intent.putExtra(ScorecardService.EXTRA_PLAYERS_ROUND_OPTIONS_DTOS, arrayOf(roundOptions))
        startService(intent)
    }

    /** The round was ended: saved (uploaded) or discarded (deleted). */
    protected open fun onEndRoundResult(fitScorecardWrapper: FitScorecardWrapper?, scorecardSaved: Boolean) {
        finish()
    }

    protected open fun handleEndRoundFail() {
    }

    open fun showLoadingIndicator2(indicatorId: Int) {
        showLoadingIndicator(indicatorId)
    }

    open fun hideLoadingIndicator2() {
        hideLoadingIndicator(0)
    }

    open fun hideLoadingIndicator() {
        hideLoadingIndicator(0)
    }

    /**
     * Whether a hole of the given range holds a score: a gross score other than null, 0 or -1
     * (how PlayScorecardSummaryActivity tells a scored hole). The arrays are keyed by hole number.
     */
    protected fun hasScoredHole(playerHoleStats: SparseArray<PlayerHoleStatsMesg>?, holes: IntRange): Boolean {
        if (playerHoleStats == null) return false
        for (i in 0 until playerHoleStats.size()) {
            val strokes = playerHoleStats.valueAt(i)?.h(2)
            if (playerHoleStats.keyAt(i) in holes && strokes != null && strokes.toInt() != 0 && strokes.toInt() != -1) {
                return true
            }
        }
        return false
    }

    /**
     * The round type the scored holes imply when the stored [roundType] leaves scored holes out:
     * a nine with scores on the other nine becomes ALL (scores on both nines) or the other nine.
     * Null when the stored type covers every scored hole.
     */
    fun actualRoundTypeScored(roundType: GolfRoundType?, playerHoleStats: SparseArray<PlayerHoleStatsMesg>?): GolfRoundType? {
        val frontScored = hasScoredHole(playerHoleStats, FRONT_NINE)
        val backScored = hasScoredHole(playerHoleStats, BACK_NINE)
        return when {
            roundType == GolfRoundType.FRONT_9 && backScored -> if (frontScored) GolfRoundType.ALL else GolfRoundType.BACK_9
            roundType == GolfRoundType.BACK_9 && frontScored -> if (backScored) GolfRoundType.ALL else GolfRoundType.FRONT_9
            else -> null
        }
    }

    /**
     * A copy of [scorecard] whose player hole stats keep only the holes its round type covers
     * (FRONT_9 holes 1-9, BACK_9 holes 10-18, else every hole).
     */
    fun getNewFitScorecardBasedOnApplicableHoles(scorecard: FitScorecard): FitScorecard {
        val copy = FitScorecard()
        for (field in FitScorecard::class.java.fields) {
            if (!Modifier.isStatic(field.modifiers) && !Modifier.isFinal(field.modifiers)) field.set(copy, field.get(scorecard))
        }
        val holes = when (scorecard.roundInfo?.v()) {
            GolfRoundType.FRONT_9 -> FRONT_NINE
            GolfRoundType.BACK_9 -> BACK_NINE
            else -> null
        }
        val stats = scorecard.playerHoleStats
        if (holes != null && stats != null) {
            val applicable = SparseArray<PlayerHoleStatsMesg>(stats.size())
            for (i in 0 until stats.size()) {
                if (stats.keyAt(i) in holes) applicable.put(stats.keyAt(i), stats.valueAt(i))
            }
            copy.playerHoleStats = applicable
        }
        return copy
    }

    /**
     * Takes the service's responses (what SERVICE_RESPONSE, arg1 the response code). Responses
     * 500/501 (end round upload done/failed) come without the wrapper, all others carry it.
     */
    class IncomingScorecardServiceHandler(@JvmField val activity: AbstractPlayCourseActivity) : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            if (msg.what != ScorecardService.IClientMessage.SERVICE_RESPONSE) {
                super.handleMessage(msg)
                return
            }
            if (activity.isFinishing || activity.isDestroyed) {
                return
            }
            val first = activity.mFitScorecardWrapper == null && msg.obj is FitScorecardWrapper
            (msg.obj as? FitScorecardWrapper)?.let { activity.mFitScorecardWrapper = it }
            activity.fitScorecardForSignedInUser?.let { activity.currentFitScorecard = it }
            Glog.debug2(TAG, "IncomingScorecardServiceHandler: response ${msg.arg1}")
            when (msg.arg1) {
                500 -> activity.onEndRoundResult(activity.mFitScorecardWrapper, true)
                502 -> activity.onEndRoundResult(activity.mFitScorecardWrapper, false)
                501, 503 -> activity.handleEndRoundFail()
                else -> activity.mFitScorecardWrapper?.let { activity.onFitScorecardWrapperUpdated(it) }
            }
            // The service answered the screen's request for its wrapper (4 with 200, 6 with 201).
            if (msg.arg1 == 200 || msg.arg1 == 201) activity.hideLoadingIndicator()
            // The screens' receivers learn that the wrapper first arrived (200/201) or changed (round
            // started, hole results, round options, device update) from these local broadcasts.
            val action = when (msg.arg1) {
                200, 201 -> if (first) "com.garmin.android.apps.golf.ui.widget.scoring.fit.data.created" else return
                100, 300, 400, 700 -> "com.garmin.android.apps.golf.ui.widget.scoring.fit.data.changed"
                else -> return
            }
            LocalBroadcastManager.getInstance(activity.applicationContext).sendBroadcast(Intent(action))
        }
    }
}
