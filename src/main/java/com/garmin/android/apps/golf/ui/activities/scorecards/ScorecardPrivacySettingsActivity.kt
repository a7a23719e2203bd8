/*
 * Shows one scorecard's privacy as a lock or unlock icon, lets the user toggle it and saves the
 * change as a patch. onStart fetches the scorecard by the intent's id, and the fetch listener
 * stores the DTO and derives isPrivate. The toggle flips isPrivate and redraws through the UI
 * handler. Save builds an UpdateDTO that may hold a "replace /publicRound" operation, sends it,
 * and finishes on success. The three operation ids record pending work so onStop can cancel it;
 * -1L means nothing is pending.
 */
package com.garmin.android.apps.golf.ui.activities.scorecards

import android.os.Bundle
import android.os.Parcelable
import android.view.Menu
import android.view.MenuItem
import android.view.View

import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import app.dialog.ScorecardPrivacyClickListener

import com.garmin.android.apps.golf.R
import com.garmin.android.apps.golf.biz.managers.LeaderboardBizMgr
import com.garmin.android.apps.golf.databinding.ScorecardPrivacySettingsLayoutBinding
import com.garmin.android.apps.golf.dto.gcs.LeaderboardDTO
import com.garmin.android.apps.golf.dto.gcs.ScorecardDTO
import com.garmin.android.apps.golf.dto.gcs.UpdateDTO
import com.garmin.android.apps.golf.ui.activities.BaseGolfActivity
import com.garmin.android.apps.golf.util.debug
import com.garmin.android.library.backgroundtaskmanagement.BizOperation
import com.garmin.android.library.backgroundtaskmanagement.BizOperationManager

class ScorecardPrivacySettingsActivity : BaseGolfActivity() {

    var alertDialog: AlertDialog? = null

    private lateinit var mScorecardDTO: ScorecardDTO
    internal var leaderboard: LeaderboardDTO? = null
    /**
     * Stays -1L when the intent lacks the extra, and is still passed to the fetch and update
     * calls.
     */
    var scorecardId = -1L

    var isPrivate: Boolean = false
    private lateinit var binding: ScorecardPrivacySettingsLayoutBinding
    private val mLeaderboardBizMgr = object : LeaderboardBizMgr() {}

    private var scorecardFetchOpId: Long = -1L
    private var updateOpId: Long = -1L
    internal var deleteOpId: Long = -1L


    /**
     * Results that are not a ScorecardDTO are ignored. Because onStart fetches on every start, a
     * restart overwrites isPrivate with the stored value and drops any unsaved toggle.
     */
    private val mScorecardFetchListener = object : BizOperation.BizOperationResultListener<Any> {

        override fun onResults(id: Long, source: BizOperation.ResultSource, data: Any) {
            if (data is ScorecardDTO) {
                mScorecardDTO = data
                // isPrivate is the inverse of publicRound.
                isPrivate = if (mScorecardDTO.publicRound != null) {
                    !mScorecardDTO.publicRound
                } else {
                    // If no value in DTO, default is private
                    true
                }

            }
        }

        override fun onComplete(id: Long, status: BizOperation.OperationStatus) {
            scorecardFetchOpId = -1L
            // Without a UI handler neither branch runs, so the loading indicator stays shown.
            if (mUIHandler != null) {
                if (status == BizOperation.OperationStatus.SUCCESS) {
                    // Update UI
                    postUpdateUI()
                } else {
                    mUIHandler?.post { hideLoadingIndicator(0) }
                }
            }
        }
    }

    private val mUpdateScorecardResultListener = object : BizOperation.BizOperationResultListener<Any> {

        override fun onResults(id: Long, source: BizOperation.ResultSource, response: Any) {
            hideLoadingIndicator(0)
        }

        override fun onComplete(id: Long, status: BizOperation.OperationStatus) {
            updateOpId = -1L
            hideLoadingIndicator(0)
            // On failure the activity stays open with the indicator hidden, so the user can retry
            // Save.
            if (status == BizOperation.OperationStatus.SUCCESS) {
                finish()
            }
        }
    }

    internal val mDeleteScorecardByIdOpListener = object : BizOperation.BizOperationResultListener<Any> {

        override fun onResults(id: Long, source: BizOperation.ResultSource, response: Any) {
        }

        override fun onComplete(id: Long, status: BizOperation.OperationStatus) {
            deleteOpId = -1L
            // Reached only with a non-default deleteOpId, which onStop also uses to cancel.
            if (status == BizOperation.OperationStatus.SUCCESS) {
                finish()
            }
        }
    }

    private val changePrivacyClickListener = object : View.OnClickListener {
        override fun onClick(v: View?) {
            // Changes only local state; nothing reaches the server until Save.
            isPrivate = !isPrivate
            postUpdateUI()
        }
    }

    private val deleteClickListener = object : View.OnClickListener {
        override fun onClick(v: View?) {
            ScorecardPrivacyClickListener(this@ScorecardPrivacySettingsActivity, 1).onClick(v)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?){
        super.onCreate(savedInstanceState)

        // The binding is built on the view returned by setContentFrame, not on a separately
        // inflated layout.
        binding = ScorecardPrivacySettingsLayoutBinding.bind(setContentFrame(R.layout.scorecard_privacy_settings_layout))

        setTitle(R.string.lbl_privacy_title)

        scorecardId = intent.getLongExtra("key.scorecard.id", -1L)
        // Precondition: the caller must supply "key.leaderboard", since a null result cast to the
        // non-null LeaderboardDTO type throws.
        leaderboard = intent.getParcelableExtra<Parcelable>("key.leaderboard") as LeaderboardDTO

        binding.changeScorecardPrivacyButton.setOnClickListener(changePrivacyClickListener)
        binding.deleteScorecardButton.setTextColor(ContextCompat.getColor(this, R.color.red))
        binding.deleteScorecardButton.setOnClickListener(deleteClickListener)

        debug("ScrcrdPrivacySettings", "onCreate")
    }


    /*************************************
     *
     * Package/Private Methods
     *
     *************************************/

    fun postUpdateUI() {
        // Posts to the UI handler so that operation callbacks can request a redraw. It does
        // nothing when the handler is null.
        mUIHandler?.post(UpdateUIViewsRunnable())
    }


    /*************************************
     *
     * Inner Classes
     *
     *************************************/

    private inner class UpdateUIViewsRunnable : Runnable {
        override fun run() {
            // Also clears the indicator that onStart shows while the fetch runs.
            hideLoadingIndicator(0)

            binding.changeScorecardPrivacyButton.setImageResource(if (isPrivate) {
                R.drawable.ic_lock
            } else {
                R.drawable.ic_unlock
            })
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_save, menu)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Save does nothing until a fetch has delivered a DTO. The indicator shown here is hidden
        // by mUpdateScorecardResultListener.
        if (item.itemId == R.id.action_save && ::mScorecardDTO.isInitialized) {
            showLoadingIndicator(0)

            val updateDTO = UpdateDTO()
            updateDTO.operations = ArrayList()

            // isPrivate matching publicRound means the privacy setting was changed
            if (isPrivate == (getScorecard().publicRound ?: false)) {
                val operationDTO = UpdateDTO.OperationDTO()
                operationDTO.op = "replace"
                operationDTO.path = "/publicRound"
                operationDTO.value = !isPrivate
                updateDTO.operations.add(operationDTO)
            }

            // The request is sent even when no operation was added.
            updateOpId = mLeaderboardBizMgr.updateScorecard(this, scorecardId, updateDTO, BizOperation.Priority.UI_PRIORITY, mUpdateScorecardResultListener)
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Throws UninitializedPropertyAccessException if called before the fetch stored a DTO;
     * onOptionsItemSelected checks this first.
     */
    fun getScorecard(): ScorecardDTO {
        return mScorecardDTO
    }

    override fun onStart() {
        super.onStart()

        showLoadingIndicator(0)
        // The indicator stays up until the fetch listener's onComplete hides it or posts the UI
        // update.
        scorecardFetchOpId = mLeaderboardBizMgr.fetchScorecard(this, scorecardId, BizOperation.Priority.UI_PRIORITY, mScorecardFetchListener)
    }

    override fun onStop() {
        // Cancels each operation still pending so no callback runs after the activity stops.
        if (scorecardFetchOpId != -1L) {
            BizOperationManager.instance.cancelOperation(scorecardFetchOpId)
        }
        if (updateOpId != -1L) {
            BizOperationManager.instance.cancelOperation(updateOpId)
        }
        if (deleteOpId != -1L) {
            BizOperationManager.instance.cancelOperation(deleteOpId)
        }
        super.onStop()
    }
}
