/*
 * Drives a form that creates a new tournament or edits an existing one, chosen by the
 * "isModeCreate" extra read in onCreate. onCreate fills tournamentModel and the form either from a
 * course plus an optional saved draft, or from a passed tournament whose invitees are then fetched
 * in the background. The user changes date, time, round type and invitees through pickers, dialogs
 * and child activities, and the selected invitees stay in a separate working list until saving.
 * Saving converts that list into tournament invitee DTOs, adds the signed-in owner if missing,
 * then creates or edits the tournament, with each step chained through a background operation
 * listener. All listeners share the isStopped flag and the stored operation ids, so results that
 * arrive after onStop or a create-mode back press are dropped or cancelled.
 */
package com.garmin.android.apps.golf.ui.activities.tournament

import android.app.Activity
import android.app.DatePickerDialog
import android.app.TimePickerDialog
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Parcelable
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.format.DateFormat
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.Button
import android.widget.DatePicker
import android.widget.TextView
import android.widget.TimePicker
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatEditText
import butterknife.BindString
import butterknife.BindView
import butterknife.OnClick
import butterknife.OnTextChanged
import com.garmin.android.apps.golf.R
import com.garmin.android.apps.golf.biz.managers.LeaderboardBizMgr
import com.garmin.android.apps.golf.biz.managers.UserBizMgr
import com.garmin.android.apps.golf.dto.gcs.NewOrEditTournamentDTO
import com.garmin.android.apps.golf.dto.gcs.TournamentDTO
import com.garmin.android.apps.golf.dto.gcs.TournamentInviteeDTO
import com.garmin.android.apps.golf.dto.omt.GolfCourseDTO
import com.garmin.android.apps.golf.golfsimulator.setup.DismissDialogClickListener
import com.garmin.android.apps.golf.ui.activities.BaseGolfActivity
import com.garmin.android.apps.golf.ui.adapters.tournament.SelectableInvitee
import com.garmin.android.apps.golf.ui.fragments.dialog.ErrorDialogFragment
import com.garmin.android.apps.golf.ui.widget.AlertDialogADABuilder
import com.garmin.android.apps.golf.util.Glog
import com.garmin.android.apps.golf.util.NinePlusNineUtil
import com.garmin.android.apps.golf.v3.activity.data.EditTournamentData
import com.garmin.android.apps.golf.v3.activity.data.EditTournamentType
import com.garmin.android.library.backgroundtaskmanagement.BizOperation
import com.garmin.android.library.backgroundtaskmanagement.BizOperationManager
import java.util.ArrayList
import java.util.Arrays
import org.joda.time.DateTime
import org.joda.time.format.DateTimeFormat
import org.joda.time.format.DateTimeFormatter

/**
 * Implements the time and date picker callbacks itself, so the dialogs built in onClick pass this
 * activity as their listener.
 */
open class TournamentSettingsActivity : BaseGolfActivity(), TimePickerDialog.OnTimeSetListener, DatePickerDialog.OnDateSetListener {

    /**
     * Once a date is picked this holds only the calendar day, because onDateSet resets the time to
     * midnight; the chosen time of day lives in tournamentModel.startHour and startMinute. Every
     * onCreate path that keeps the activity open assigns it before any picker can read it.
     */
    lateinit var startDateTime: DateTime //Keeps track of the user selection.

    @BindView(R.id.player_count_button)
    lateinit var mPlayerCountButton: Button

    @BindString(R.string.default_time)
    lateinit var mDefaultTime: String

    @BindView(R.id.date_value)
    lateinit var mDateValue: TextView

    @BindView(R.id.time_value)
    lateinit var mTimeValue: TextView

    @BindView(R.id.round_type_value)
    lateinit var mRoundTypeValue: AppCompatEditText

    @BindView(R.id.tournament_name_label)
    lateinit var mTournamentNameLabel: AppCompatEditText /** May NOT be null */

    @BindView(R.id.course_name_label)
    lateinit var mCourseNameLabel: AppCompatEditText

    @BindView(R.id.invite_players_btn)
    lateinit var mInvitePlayersBtn: Button

    @BindView(R.id.implicit_consent_explanation)
    lateinit var mImplicitConsentExplanation: TextView

    /**
     * Created fresh in onCreate and filled from the intent. It is what gets sent on create or edit
     * and, in create mode, what is handed back on a back press.
     */
    lateinit var tournamentModel: NewOrEditTournamentDTO
    /**
     * Read from the "isModeCreate" extra. It picks the onCreate path, the back-press behavior,
     * create versus edit on save, and whether a success result intent is set.
     */
    @JvmField var createMode: Boolean = false
    /**
     * Only set in edit mode: first from the "extra.tournament.dto" extra, then replaced by the
     * fetched tournament. Delete, the player count and the invitee-fetch retry all read it.
     */
    @JvmField var originalTournament: TournamentDTO? = null
    /**
     * The owner's invitee entry found in the fetched tournament. On save it is used only when
     * tournamentModel has no invitees at all.
     */
    @JvmField var ownerInvitee: TournamentInviteeDTO? = null

    /**
     * convertInviteesListener replaces this with a new instance before each create or edit call.
     */
    @JvmField var leaderboardBizMgr: LeaderboardBizMgr = LeaderboardBizMgr()
    /**
     * The value -1 means no operation is running. onStop cancels any id that is not -1, and the
     * matching listener resets it to -1 when the operation completes.
     */
    @JvmField var saveOperationId: Long = -1  //Background operation id for creating and editing events.
    @JvmField var convertOperationId: Long = -1 //Background operation id for converting invitee user data to dtos.
    /**
     * Follows the same -1 convention; deleteTournamentListener resets it on completion and onStop
     * cancels it while it is set.
     */
    @JvmField var deleteOperationId: Long = -1
    /**
     * The confirmation dialog shown by onEventDelete; onStop dismisses it.
     */
    @JvmField var deleteDialog: AlertDialog? = null

    /**
     * Stays null until onCreateOptionsMenu runs. Until then updateSaveButtonState only logs a
     * warning.
     */
    @JvmField var saveMenuItem: MenuItem? = null
    /**
     * Set in onStop and by a create-mode back press, and cleared in onResume. Listeners check it
     * to skip UI work. convertInviteesListener reads it as the signal to return the draft and
     * finish instead of saving.
     */
    @JvmField var isStopped: Boolean = false
    @JvmField var roundTypeDialog: AlertDialog? = null
    @JvmField var datePickerDialog: DatePickerDialog? = null
    @JvmField var timePickerDialog: TimePickerDialog? = null

    /**
     * The working list the user edits. loadUsersListener and the child activities' results replace
     * it wholesale. It is converted into tournamentModel.invitees only when saving or when leaving
     * create mode.
     */
    @JvmField var invitees: ArrayList<SelectableInvitee> = ArrayList() /** Users invited to the event **/
    /**
     * Recreated before each conversion. onRestart reuses the last instance to restart a cancelled
     * conversion.
     */
    @JvmField var userBizMgr: UserBizMgr? = null

    /**
     * onOptionsItemSelected also calls this directly for the toolbar home button, so both ways of
     * leaving behave the same.
     */
    @JvmField val backPressedCallback: OnBackPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            // In create mode the activity does not finish right away. The invitees are converted
            // first, and convertInviteesListener, seeing isStopped, puts tournamentModel in the
            // result under "saved.tournament" and finishes with RESULT_CANCELED.
            if (createMode) {
                //Pass the current settings back before leaving
                showLoadingIndicator(0)
                // Setting the flag here makes convertInviteesListener take the leave path instead
                // of saving. It also makes loadUsersListener ignore a late invitee load.
                isStopped = true
                userBizMgr = UserBizMgr()
                userBizMgr!!.convertSelectableInviteetoTournamentInviteeDTOs(invitees, BizOperation.Priority.UI_PRIORITY, convertInviteesListener)
            }  else {
                finish()
            }
        }
    }

    /** Called when invitees are loaded **/
    @JvmField val inviteesFetchListener: BizOperation.BizOperationResultListener<Any> = object : BizOperation.BizOperationResultListener<Any> {
        // A null UI handler is taken as a sign the screen can no longer show results, so nothing
        // else runs. Otherwise it reads originalTournament, which onResults replaced with the
        // fetched tournament, and it needs at least one invitee because the owner is expected
        // among them.
        override fun onComplete(operationId: Long, status: BizOperation.OperationStatus) {
            hideLoadingIndicator(0)
            if (getHandlerForInvitees(this@TournamentSettingsActivity) == null) return
            val invitees = originalTournament!!.invitees
            //NOTE: No invitees is not valid since it should have at least the tournament owner
            if (invitees != null && invitees.invitees != null && invitees.invitees.size > 0) {
                //At this point the invitees should have a list of users. Load their names into the UI
                Glog.debug2(TAG, "onCreateModeEdit: " + invitees.invitees.size.toString() + " players currently invited")
                userBizMgr = UserBizMgr()
                userBizMgr!!.convertTournamentInviteeDTOsToUserDTOs(invitees.invitees, BizOperation.Priority.UI_PRIORITY, loadUsersListener)
            } else {
                //This is an error so the owner who is in the list should have been there
                Glog.error2(TAG, "onCreateModeEdit: should have at least 1 object that represents the tournament owner")
                // With no selectable list built, the count falls back to the tournament's
                // totalRows minus one.
                updatePlayerCount(false)
                val errorDialogFragment = ErrorDialogFragment.forStatus(status, -1)
                errorDialogFragment.buttonClickListener = object : ErrorDialogFragment.ButtonClickListener {
                    override fun onPositiveClick() {
                        showLoadingIndicator(0)
                        // The retry repeats the fetch with this same listener. The row count comes
                        // from the current tournament's invitees or, if those are null, from the
                        // tournament in the launch extras.
                        leaderboardBizMgr.fetchLeaderboardInvitees(this@TournamentSettingsActivity, originalTournament!!.leaderboard.id, true, 1, originalTournament!!.invitees?.totalRows ?: intent.extras!!.getParcelable<TournamentDTO>("extra.tournament.dto")!!.invitees.totalRows, BizOperation.Priority.UI_PRIORITY, inviteesFetchListener)
                    }

                    override fun onNegativeClick() {
                    }
                }
                errorDialogFragment.show(supportFragmentManager, "ErrorDialogFragment")
            }
        }

        // Replaces originalTournament with the fetched result and copies its invitees into
        // tournamentModel, so a save without invitee changes still carries them.
        override fun onResults(operationId: Long, source: BizOperation.ResultSource, result: Any) {
            originalTournament = result as TournamentDTO
            val tournamentInvitees = originalTournament!!.invitees?.invitees
            tournamentModel.invitees = tournamentInvitees
            //Cache a copy of the owner if applicable for this tournament
            val ownerProfileID = UserBizMgr.getSignedInUserProfileIDFromCache()

            var tournamentInviteeDTO: TournamentInviteeDTO? = null
            // -1 is treated as no signed-in profile id in the cache. In that case no owner entry
            // is looked up and ownerInvitee becomes null.
            if (ownerProfileID != -1L) {
                // Takes the first invitee whose playerProfileId matches the signed-in profile. A
                // null invitee array gives an empty scan.
                for (invitee in tournamentInvitees ?: emptyArray<TournamentInviteeDTO>()) {
                    if (invitee.playerProfileId == ownerProfileID) {
                        tournamentInviteeDTO = invitee
                        break
                    }
                }
            } else {
                Glog.error2(TAG, "cacheOwnerTournamentInviteeData: ownerProfileID is -1")
            }
            ownerInvitee = tournamentInviteeDTO
        }
    }

    /** Called when the invitees were converted to selectable users **/
    @JvmField val loadUsersListener: BizOperation.BizOperationResultListener<Any> = object : BizOperation.BizOperationResultListener<Any> {
        // Completes the invitee-to-user conversion started in onCreate or by
        // inviteesFetchListener. It counts from the freshly loaded list (true) so the label
        // matches what onResults stored.
        override fun onComplete(operationId: Long, status: BizOperation.OperationStatus) {
            convertOperationId = -1
            if (getHandlerForCompletion(this@TournamentSettingsActivity) == null) return
            // When stopped the label is left alone. onResults also skipped in that case, so the
            // working list was not replaced either.
            if (isStopped) return
            updatePlayerCount(true)
        }

        override fun onResults(operationId: Long, source: BizOperation.ResultSource, result: Any) {
            if (isStopped) return //Stopped or leaving, so don't apply these results to the UI
            // Replaces the whole working list, which discards any selection made while the load
            // was running.
            invitees = result as ArrayList<SelectableInvitee>
        }
    }

    /**
     * Called when the selected invitees were converted to tournament invitees.
     * On [BizOperation.OperationStatus.SUCCESS] the tournament gets saved.
     **/
    @JvmField val convertInviteesListener: BizOperation.BizOperationResultListener<Any> = object : BizOperation.BizOperationResultListener<Any> {
        // Completes the selected-invitee conversion started by save, the save-error retry,
        // onRestart or a create-mode back press. The stop check comes before the status check, so
        // leaving wins even when the conversion failed.
        override fun onComplete(operationId: Long, status: BizOperation.OperationStatus) {
            val saveTournamentListenerLocal = saveTournamentListener
            convertOperationId = -1
            // Leave path: nothing is saved. The current tournamentModel, including any invitees
            // that onResults converted, goes back to the caller.
            if (isStopped) {
                //Navigate user back to original screen and return the tournament model when back was pressed.
                val navigationIntent = Intent()
                navigationIntent.putExtra("saved.tournament", tournamentModel)
                setResult(Activity.RESULT_CANCELED, navigationIntent)
                finish()
                return
            }
            // Any status other than SUCCESS only logs and hides the loader; the user can press
            // save again.
            if (status == BizOperation.OperationStatus.SUCCESS) {
                leaderboardBizMgr = LeaderboardBizMgr()

                val ownerProfileID = UserBizMgr.getSignedInUserProfileIDFromCache()
                // Makes sure the signed-in owner is among the invitees before sending. Example:
                // converted invitees with profile ids 7 and 9 and owner 12 become 7, 9 and 12,
                // with 12 marked "INCLUDED". If 12 was already present the array is left as it is.
                if (ownerProfileID != -1L) {
                    //Check whether the owner is already one of the invitees
                    var isOwnerIncluded = false
                    if (tournamentModel.invitees != null && tournamentModel.invitees.size > 0) {
                        for (inv in tournamentModel.invitees) {
                            if (inv.playerProfileId == ownerProfileID) {
                                isOwnerIncluded = true
                            }
                        }
                    }
                    if (!isOwnerIncluded) {
                        //Add the owner invitee by default at this point
                        val tournamentInviteeDTO = TournamentInviteeDTO()
                        tournamentInviteeDTO.status = "INCLUDED"
                        tournamentInviteeDTO.playerProfileId = ownerProfileID

                        // When the owner is missing there are three cases. A non-empty list gets
                        // the new owner entry appended. An empty or null list gets the cached
                        // ownerInvitee from the fetch if one exists. Otherwise the new entry is
                        // used alone.
                        if (tournamentModel.invitees != null && tournamentModel.invitees.isNotEmpty()) {
                            //Preserve the existing invitees and add the owner to them
                            val inviteesList = ArrayList(Arrays.asList(*tournamentModel.invitees))
                            inviteesList.add(tournamentInviteeDTO)
                            tournamentModel.invitees = inviteesList.toTypedArray()
                        } else if (ownerInvitee != null) {
                            //Use the cached copy of the owner
                            tournamentModel.invitees = arrayOf(ownerInvitee!!)
                        } else {
                            tournamentModel.invitees = arrayOf(tournamentInviteeDTO)
                        }
                    }
                } else {
                    Glog.error2(TAG, "addTournamentOwnerAsInvitee: ownerProfileID is -1")
                }

                // The returned id is kept so onStop can cancel the save.
                if (createMode) {
                    Glog.debug2(TAG, "saveTournamentSettings: mode create")
                    saveOperationId = leaderboardBizMgr.createTournament(this@TournamentSettingsActivity, tournamentModel, BizOperation.Priority.UI_PRIORITY, saveTournamentListenerLocal)
                } else {
                    Glog.debug2(TAG, "saveTournamentSettings: mode edit")
                    saveOperationId =  leaderboardBizMgr.editTournament(this@TournamentSettingsActivity, tournamentModel.tournamentID, tournamentModel, BizOperation.Priority.UI_PRIORITY, saveTournamentListenerLocal)
                }
            } else {
                Glog.error2(TAG, "mConvertUserDTOsToTournamentInviteeDTOsOpListener: status $status")
                hideLoadingIndicator(0)
            }
        }

        // Overwrites tournamentModel.invitees with the converted array; onComplete then checks
        // that array for the owner.
        override fun onResults(operationId: Long, source: BizOperation.ResultSource, result: Any) {
            tournamentModel.invitees = result as Array<TournamentInviteeDTO>
        }
    }

    @JvmField val saveTournamentListener: BizOperation.BizOperationResultListener<Any> = object : BizOperation.BizOperationResultListener<Any> {
        // Clears the id first so onStop won't cancel an operation that has already ended. When
        // stopped, the result is dropped and the loader is not touched.
        override fun onComplete(operationId: Long, status: BizOperation.OperationStatus) {
            saveOperationId = -1
            if (isStopped) return
            hideLoadingIndicator(0)
            if (BizOperation.OperationStatus.SUCCESS == status) {
                // The success animation receives 2 for create and 3 for edit. Only edit sets a
                // RESULT_OK intent with the updated fields as EditTournamentData; its owner flag
                // is true when the model's ownerProfileID equals the cached signed-in id. The
                // activity is not finished here.
                triggerSuccessAnimation(if (createMode) 2 else 3, null)
                if (!createMode) {
                    val navigationIntent = Intent()
                    val data = EditTournamentData(EditTournamentType.UPDATE, tournamentModel.tournamentID!!, tournamentModel.ownerProfileID == UserBizMgr.getSignedInUserProfileIDFromCache(), tournamentModel.name, tournamentModel.courseName, tournamentModel.roundType, tournamentModel.startDate, tournamentModel.startHour, tournamentModel.startMinute, tournamentModel.startDateTime, tournamentModel.invitees)
                    navigationIntent.putExtra("update.tournament.data", data)
                    setResult(Activity.RESULT_OK, navigationIntent)
                }
                return
            }

            //Error runs here
            if (tournamentModel.startDateTime != null && tournamentModel.startDateTime.isBefore(DateTime.now().minusHours(1))) {
                Glog.error2(TAG, "mSaveTournamentBizOpListener: " + status.name + " | Start time must be within one hour of the current time.")

                ErrorDialogFragment.create(status, R.string.golf_lbl_unable_to_save, R.string.golf_invalid_time_for_tournament, -1, R.string.lbl_ok).show(supportFragmentManager, "ErrorDialogFragment")
            }
            else {
                Glog.error2(TAG, "mSaveTournamentBizOpListener: " + status.name)

                val errorDialogFragment = ErrorDialogFragment.forStatus(status, R.string.golf_msg_event_save_failure)
                errorDialogFragment.buttonClickListener = object : ErrorDialogFragment.ButtonClickListener {
                    // The retry reruns the whole chain from the invitee conversion, so the owner
                    // check and the create/edit choice happen again.
                    override fun onPositiveClick() {
                        showLoadingIndicator(0)
                        userBizMgr = UserBizMgr()
                        convertOperationId = userBizMgr!!.convertSelectableInviteetoTournamentInviteeDTOs(invitees, BizOperation.Priority.UI_PRIORITY, convertInviteesListener)
                    }

                    override fun onNegativeClick() {
                    }
                }
                errorDialogFragment.show(supportFragmentManager, "ErrorDialogFragment")
            }
        }

        override fun onResults(operationId: Long, source: BizOperation.ResultSource, result: Any) {
            //Not needed for save operations
        }
    }

    @JvmField val deleteTournamentListener: BizOperation.BizOperationResultListener<Any> = object : BizOperation.BizOperationResultListener<Any> {
        // On success it returns an EditTournamentData built from the leaderboard id alone and
        // finishes with RESULT_OK. On failure the dialog's positive button calls onEventDelete,
        // which asks for confirmation again rather than deleting directly.
        override fun onComplete(operationId: Long, status: BizOperation.OperationStatus) {
            deleteOperationId = -1
            if (isStopped) return
            hideLoadingIndicator(0)
            if (BizOperation.OperationStatus.SUCCESS == status) {
                val navigationIntent = Intent()
                val data = EditTournamentData(originalTournament!!.leaderboard.id)
                navigationIntent.putExtra("update.tournament.data", data)
                setResult(Activity.RESULT_OK, navigationIntent)
                finish()
                return
            }

            //Error has occurred
            Glog.error2(TAG, "mDeleteTournamentBizOpListener: " + status.name)

            val errorDialogFragment = ErrorDialogFragment.forStatus(status, -1)
            errorDialogFragment.buttonClickListener = object : ErrorDialogFragment.ButtonClickListener {
                override fun onPositiveClick() {
                    onEventDelete()
                }

                override fun onNegativeClick() {
                }
            }
            errorDialogFragment.show(supportFragmentManager, "ErrorDialogFragment")
        }

        override fun onResults(operationId: Long, source: BizOperation.ResultSource, result: Any) {
        }
    }

    @OnTextChanged(R.id.clubName)
    fun onTextChanged(sequence: CharSequence) {
        mUIHandler?.post(RoundTypeNameUpdater(this, sequence, 1))
        updateSaveButtonState()
    }

    /**
     * Has three paths: create with a saved draft, create with defaults, and edit. Each sets
     * startDateTime, fills tournamentModel and the labels, and sets up the player count. Edit mode
     * also starts the invitee fetch, and it finishes at once when the passed tournament has no
     * leaderboard.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Glog.debug2(TAG, "onCreate BEGIN")
        setContentFrame(R.layout.tournament_settings_layout)
        setToolbarTitle(getString(R.string.golf_lbl_tournament))
        setToolbarSubTitle(getString(R.string.lbl_settings))
        // Routes system back presses through backPressedCallback, which is enabled from the start.
        onBackPressedDispatcher.addCallback(this, backPressedCallback)

        mInvitePlayersBtn.text = "+ ${getString(R.string.golf_lbl_invite_players)}"

        //Build the implicit consent explanation
        val infoString = SpannableStringBuilder()
        infoString.append(getString(R.string.implicit_consent_tournament_privacy_footer_label_2))
        infoString.append("\n\n")
        infoString.append(getString(R.string.implicit_consent_handicap_footer))
        infoString.append("\n\n")
        infoString.append(getString(R.string.implicit_consent_round_settings_ranking_explanation_footer))
        mImplicitConsentExplanation.text = infoString

        val bundle = intent.extras
        // startCreateActivity and startCreateActivityWithBackNine both put true here. A launch
        // without the key reads as false, which selects edit mode.
        createMode = bundle!!.getBoolean("isModeCreate")
        tournamentModel = NewOrEditTournamentDTO() //Always set this to be clean and pass along as the intent's object at the very end

        if (createMode) {
            val savedTournament: NewOrEditTournamentDTO? = intent.getParcelableExtra<NewOrEditTournamentDTO>("saved.tournament")
            // The front course is required in create mode. The back nine course is present only
            // for a 9+9 layout launched through startCreateActivityWithBackNine.
            val frontCourseDTO: GolfCourseDTO = bundle.getParcelable<GolfCourseDTO>("extra.course.dto")!!
            val backCourseDTO: GolfCourseDTO? = bundle.getParcelable<GolfCourseDTO>("extra.back.nine.course.dto")
            // The default round type, used whenever a single nine can't be chosen.
            val roundType = "ALL"
            if (savedTournament != null) {
                Glog.debug2(TAG, "onCreateModeCreateWithSavedData")
                //On Create > Get data from tournament DTO that was created in the tournament Setup screen > Start Time.
                startDateTime = DateTime.parse(savedTournament.startDate)
                if (savedTournament.startHour != null && savedTournament.startMinute != null) {
                    startDateTime = startDateTime.withHourOfDay(savedTournament.startHour).withMinuteOfHour(savedTournament.startMinute)
                }

                //On Create > Get data from tournament DTO that was created in the tournament Setup screen > Course Name.
                tournamentModel.courseGlobalId = frontCourseDTO.GlobalLayoutId
                if (backCourseDTO != null) {
                    tournamentModel.backNineCourseGlobalId = backCourseDTO.GlobalLayoutId
                    // With a back nine, the course name combines both names and the round type
                    // field is disabled, because the round type is forced to "ALL".
                    tournamentModel.courseName = NinePlusNineUtil.combineScores(frontCourseDTO.Name, backCourseDTO.Name)
                    mRoundTypeValue.isEnabled = false
                } else {
                    tournamentModel.courseName = frontCourseDTO.Name
                }
                //On Create > Get data from tournament DTO that was created in the tournament Setup screen > course name, time and tournament name.
                tournamentModel.name = savedTournament.name
                tournamentModel.numberOfHoles = frontCourseDTO.NumberOfHoles.toShort()
                tournamentModel.startDate = savedTournament.startDate
                tournamentModel.startHour = savedTournament.startHour
                tournamentModel.startMinute = savedTournament.startMinute

                //If this is a 9+9 scoring course, the roundType is ignored, so load "All" into it.
                if (backCourseDTO != null) {
                    // For 9+9 the saved round type is dropped. For a single course it is kept only
                    // with 18 or more holes: a saved "FRONT_9" stays on an 18-hole course but
                    // becomes "ALL" on a 9-hole one.
                    tournamentModel.roundType = roundType
                } else {
                    //This is for a single 9/18 course.
                    tournamentModel.roundType = if (frontCourseDTO.NumberOfHoles >= 18) savedTournament.roundType else roundType
                }
                tournamentModel.invitees = savedTournament.invitees
                mTournamentNameLabel?.setText(tournamentModel.name)
                mCourseNameLabel.setText(tournamentModel.courseName)

                mUIHandler?.post(DateTimeLabelUpdater(this, 0))
                // Shows the saved start time. If either part is null the model has no time and
                // save stays disabled.
                setStartTime(tournamentModel.startHour, tournamentModel.startMinute)
                updateRoundTypeText(tournamentModel.roundType)

                //Load any profile names from invitees that exist already so that they can be displayed in the UI
                userBizMgr = UserBizMgr()
                // Loads user data for the saved invitees; loadUsersListener then rebuilds the
                // working list and the player count.
                userBizMgr!!.convertTournamentInviteeDTOsToUserDTOs(tournamentModel.invitees, BizOperation.Priority.UI_PRIORITY, loadUsersListener)
            } else {
                Glog.debug2(TAG, "onCreateModeCreate")
                //Populate the dto with defaults for create mode
                startDateTime = DateTime(System.currentTimeMillis())
                tournamentModel.courseGlobalId = frontCourseDTO.GlobalLayoutId
                if (backCourseDTO != null) {
                    tournamentModel.backNineCourseGlobalId = backCourseDTO.GlobalLayoutId
                    tournamentModel.courseName = NinePlusNineUtil.combineScores(frontCourseDTO.Name, backCourseDTO.Name)
                    mRoundTypeValue.isEnabled = false
                } else {
                    tournamentModel.courseName = frontCourseDTO.Name
                }
                tournamentModel.name = ""
                tournamentModel.numberOfHoles = frontCourseDTO.NumberOfHoles.toShort()
                mCourseNameLabel.setText(tournamentModel.courseName)
                mUIHandler?.post(DateTimeLabelUpdater(this, 0))
                setStartTime(null, null) //Don't default nor display start time until a user has picked one
                updateRoundTypeText(roundType)
                // Counts with false. Since originalTournament is null in create mode, this counts
                // the still-empty working list and shows 0.
                updatePlayerCount(false)
            }
            val deleteEventButton: View = findViewById(R.id.delete_event)
            // Delete only applies to an existing tournament, so the button is hidden in create
            // mode.
            deleteEventButton.visibility = View.GONE
        } else {
            //We only show the delete button in edit mode.
            val deleteEventButton: View = findViewById(R.id.delete_event)
            deleteEventButton.visibility = View.VISIBLE

            //Edit mode
            originalTournament = bundle.getParcelable("extra.tournament.dto")

            // Edit mode needs the leaderboard; its startTime supplies the date and the first hour
            // and minute.
            if (originalTournament!!.leaderboard != null) {
                //Populate view with data it has and request the invitees
                startDateTime = originalTournament!!.leaderboard.startTime
                // The hour and minute are filled right away, so save can be enabled as soon as a
                // name is present.
                tournamentModel.startHour = startDateTime.hourOfDay
                tournamentModel.startMinute = startDateTime.minuteOfHour

                tournamentModel.tournamentID = originalTournament!!.leaderboard.id
                tournamentModel.courseGlobalId = originalTournament!!.leaderboard.courseGlobalId
                tournamentModel.backNineCourseGlobalId = originalTournament!!.leaderboard.backNineCourseGlobalId
                tournamentModel.courseName = originalTournament!!.leaderboard.courseName
                tournamentModel.name = originalTournament!!.leaderboard.name
                tournamentModel.numberOfHoles = originalTournament!!.leaderboard.courseHolesCount ?: 18 //Logic in the settings screen requires some # of holes to be set so just go with a default to help the logic work
                tournamentModel.roundType = originalTournament!!.leaderboard.roundType
                // Records the signed-in user as owner in the model. saveTournamentListener
                // compares this value again when building the edit result.
                tournamentModel.ownerProfileID = UserBizMgr.getSignedInUserProfileIDFromCache()

                mCourseNameLabel.setText(tournamentModel.courseName)
                mTournamentNameLabel.setText(tournamentModel.name)
                mUIHandler?.post(DateTimeLabelUpdater(this, 0))
                setStartTime(tournamentModel.startHour, tournamentModel.startMinute)
                updateRoundTypeText(tournamentModel.roundType)
                // Until the fetch completes, the count shows the passed tournament's totalRows
                // minus one.
                updatePlayerCount(false)

                //Load the rest of tournament data. E.g. Players invited
                showLoadingIndicator(0)
                // Passes 1 and the passed tournament's totalRows to the fetch.
                // inviteesFetchListener continues the load from here.
                leaderboardBizMgr.fetchLeaderboardInvitees(this, originalTournament!!.leaderboard.id, true, 1, originalTournament!!.invitees.totalRows, BizOperation.Priority.UI_PRIORITY, inviteesFetchListener)
            } else {
                Glog.error2(TAG, "onCreate: edit mode > LeaderboardDTO is null")
                finish() //A leaderboard dto is needed here
            }
        }

        //The round type can only be chosen on 18 hole courses
        if (tournamentModel.numberOfHoles.toInt() != 18) findViewById<View>(R.id.round_type_value).isEnabled = false
        Glog.debug2(TAG, "onCreate END")
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        Glog.debug2(TAG, "onCreateOptionsMenu")
        menuInflater.inflate(R.menu.menu_tournament_settings, menu)
        // Keeps the save item so updateSaveButtonState can enable or disable it;
        // onPrepareOptionsMenu then applies the first state.
        saveMenuItem = menu.findItem(R.id.action_save)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onDateSet(view: DatePicker, year: Int, month: Int, dayOfMonth: Int) {
        // DatePicker months start at 0 and Joda months at 1, hence the +1: January arrives as 0
        // and becomes month 1. The time is set to 00:00, so only the date is kept here.
        startDateTime = DateTime(year, month + 1, dayOfMonth, 0, 0)
        mUIHandler?.post(DateTimeLabelUpdater(this, 0))
        updateSaveButtonState()
    }

    @OnClick(R.id.delete_event)
    fun onEventDelete() {
        val tournament = originalTournament
        if (tournament != null && tournament.leaderboard != null && tournament.leaderboard.id != null) {
            deleteDialog = AlertDialogADABuilder(activity, 0)
                    .setTitle(R.string.golf_delete_event_title)
                    .setMessage(R.string.golf_delete_event_message)
                    .setCancelable(false)
                    .setPositiveButton(R.string.lbl_yes, TournamentDialogClickListener(this, 0))
                    .setNegativeButton(R.string.lbl_cancel, DismissDialogClickListener(11))
                    .show()
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                // Home shares the back logic, including the create-mode conversion before leaving.
                backPressedCallback.handleOnBackPressed()
                return true
            }
            R.id.action_save -> { //Action < Save
                // Saving starts with the invitee conversion; convertInviteesListener does the
                // actual create or edit when it completes.
                showLoadingIndicator(0)
                //Convert the selected invitees before saving the tournament
                userBizMgr = UserBizMgr()
                // The id is stored so onStop can cancel the conversion and onRestart can restart
                // it.
                convertOperationId = userBizMgr!!.convertSelectableInviteetoTournamentInviteeDTOs(invitees, BizOperation.Priority.UI_PRIORITY, convertInviteesListener)
                return true
            }
            else -> return super.onOptionsItemSelected(item)
        }
    }

    override fun onPrepareOptionsMenu(menu: Menu): Boolean {
        Glog.debug2(TAG, "onPrepareOptionsMenu")
        // Runs each time the menu is prepared, which follows onCreateOptionsMenu, so the first
        // enabled state is applied once the item exists.
        updateSaveButtonState()
        return super.onPrepareOptionsMenu(menu)
    }

    override fun onResume() {
        super.onResume()
        Glog.debug2(TAG, "onResume")
        // Clears the stop flag so listeners apply their results to the UI again.
        isStopped = false
        updateSaveButtonState()
    }

    override fun onRestart() {
        super.onRestart()
        // A save whose invitee conversion onStop cancelled converts them again, then saves.
        if (convertOperationId != -1L) {
            convertOperationId = userBizMgr!!.convertSelectableInviteetoTournamentInviteeDTOs(invitees, BizOperation.Priority.UI_PRIORITY, convertInviteesListener)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        Glog.debug2(TAG,"onActivityResult: requestCode ".plus(requestCode).plus(", resultCode ").plus(resultCode).plus(", data\n").plus(data))
        when (requestCode) {
            // Both child activities return the full edited list under the same key. That list
            // replaces the working list, and the count is taken from it. A cancel or missing data
            // leaves the list unchanged.
            INVITE_PLAYERS_REQ_CODE, EDIT_PLAYERS_REQ_CODE -> {
                if (resultCode == Activity.RESULT_OK && data != null) {
                    invitees = data.getParcelableArrayListExtra<SelectableInvitee>("extra.tournament.invitees") as ArrayList<SelectableInvitee> /** List of Invitees **/
                    updatePlayerCount(true)
                }
            }
            else -> Glog.error2(TAG, "onActivityResult: Fix me developer, I am not handling requestCode $requestCode")
        }
    }

    override fun onTimeSet(view: TimePicker, hourOfDay: Int, minute: Int) {
        setStartTime(hourOfDay, minute)
        updateSaveButtonState()
    }

    @OnClick(R.id.date_value, R.id.date_value_layout, R.id.time_value, R.id.time_value_layout, R.id.round_type_value, R.id.round_type_value_layout, R.id.invite_players_btn, R.id.player_count_button)
    fun onClick(view: View) {
        // Takes focus off the name field before any picker, dialog or activity opens.
        mTournamentNameLabel.clearFocus()
        when (view.id) {
            R.id.date_value, R.id.date_value_layout -> {
                // Joda monthOfYear is 1-based and DatePickerDialog wants 0-based, so 1 is
                // subtracted. The minimum date is one second before now, so today stays selectable
                // while past days are not.
                datePickerDialog = DatePickerDialog(this, R.style.AlertDialogTheme, this, startDateTime.year, startDateTime.monthOfYear - 1, startDateTime.dayOfMonth)
                datePickerDialog!!.datePicker.minDate = System.currentTimeMillis() - 1000
                datePickerDialog!!.show()
            }
            R.id.time_value, R.id.time_value_layout -> {
                val startHour: Int
                val startMinute: Int
                // Uses the picked time when both parts exist. Otherwise it uses startDateTime's
                // time, which in default create mode is when the screen opened. The clock style
                // follows the device's 24-hour setting.
                if (tournamentModel.startHour != null && tournamentModel.startMinute != null) {
                    startHour = tournamentModel.startHour!!
                    startMinute = tournamentModel.startMinute!!
                } else {
                    startHour = startDateTime.hourOfDay
                    startMinute = startDateTime.minuteOfHour
                }
                timePickerDialog = TimePickerDialog(this, R.style.AlertDialogTheme, this, startHour, startMinute, DateFormat.is24HourFormat(this))
                timePickerDialog!!.show()
            }
            R.id.round_type_value, R.id.round_type_value_layout -> {
                //Conditional to check if there are 18 holes for a course
                Glog.debug2(TAG, "onClick: R.id.round_type_value: mModelDTO.numberOfHoles = " + tournamentModel.numberOfHoles.toString())

                val items: Array<CharSequence>
                // Only an 18-hole course offers the front and back nines; any other hole count
                // gets the all-holes choice alone.
                if (tournamentModel.numberOfHoles.toInt() == 18) {
                    items = arrayOf(getString(R.string.golf_round_type_all_holes), getString(R.string.golf_round_type_front_9), getString(R.string.golf_round_type_back_9))
                } else {
                    items = arrayOf(getString(R.string.golf_round_type_all_holes))
                }

                // Maps the stored round type to its row in items: "FRONT_9" to 1, "BACK_9" to 2,
                // and anything else, including "ALL", to 0.
                val selection: Int = when (tournamentModel.roundType) {
                    "FRONT_9" -> 1
                    "BACK_9" -> 2
                    else -> 0
                }

                // The choice is handled by TournamentDialogClickListener with argument 1.
                roundTypeDialog = AlertDialogADABuilder(this, R.style.AlertDialogTheme)
                        .setTitle(resources.getString(R.string.golf_lbl_round_type))
                        .setSingleChoiceItems(items, selection, TournamentDialogClickListener(this, 1))
                        .show()
            }
            R.id.invite_players_btn -> {
                val arrayList: ArrayList<Parcelable>
                // Passes the current working list so the invite screen starts from the existing
                // selection; its result comes back through onActivityResult.
                arrayList = invitees as ArrayList<Parcelable>
                val intent = Intent(this, InvitePlayersActivity::class.java)
                intent.putParcelableArrayListExtra ("extra.tournament.invitees", arrayList)
                startActivityForResult(intent, INVITE_PLAYERS_REQ_CODE)
            }
            R.id.player_count_button -> {
                val newInvitees: ArrayList<Parcelable>
                newInvitees = invitees as ArrayList<Parcelable>
                // With no invitees the edit screen is skipped and the invite screen opens instead.
                // Both return through onActivityResult under their own request code.
                if (newInvitees != null && newInvitees.size > 0) {
                    val editPlayersIntent = Intent(this, EditPlayersActivity::class.java)
                    editPlayersIntent.putParcelableArrayListExtra("extra.tournament.invitees", newInvitees)
                    // Sends false as the "extra.invitees.edit.type" value.
                    editPlayersIntent.putExtra("extra.invitees.edit.type", false)
                    startActivityForResult(editPlayersIntent, EDIT_PLAYERS_REQ_CODE)
                } else { // if no one is invited yet, send the user instead to the invite players activity, so they can pick from their friends list
                    val invitePlayersIntent = Intent(this, InvitePlayersActivity::class.java)
                    invitePlayersIntent.putParcelableArrayListExtra("extra.tournament.invitees", newInvitees)
                    startActivityForResult(invitePlayersIntent, INVITE_PLAYERS_REQ_CODE)
                }
            }
        }
    }

    override fun onStop() {
        // Set first so any listener that completes during teardown skips its UI work.
        isStopped = true
        // The picker and round type dialogs are dismissed and dropped; onClick builds new ones on
        // the next tap.
        if (roundTypeDialog != null) {
            roundTypeDialog!!.dismiss()
            roundTypeDialog = null
        }
        if (datePickerDialog != null) {
            datePickerDialog!!.dismiss()
            datePickerDialog = null
        }
        if (timePickerDialog != null) {
            timePickerDialog!!.dismiss()
            timePickerDialog = null
        }
        // Running save, convert and delete operations are cancelled so that their results don't
        // reach a stopped screen. A save's conversion keeps its id and starts again in onRestart.
        if (saveOperationId != -1L) {
            BizOperationManager.instance.cancelOperation(saveOperationId)
        }
        if (convertOperationId != -1L) {
            BizOperationManager.instance.cancelOperation(convertOperationId)
        }
        if (deleteOperationId != -1L) {
            BizOperationManager.instance.cancelOperation(deleteOperationId)
        }

        if (saveMenuItem != null) {
            if (saveMenuItem!!.icon != null) {
                // mutate() gives this icon its own drawable state, so the alpha reset to fully
                // opaque doesn't change other users of the same drawable.
                saveMenuItem!!.icon.mutate().alpha = 255  //Reset the button alpha to it's original value
            }
        }

        if (deleteDialog != null) {
            deleteDialog!!.dismiss()
        }
        super.onStop()
    }

    /**
     * The check runs later on the UI handler, so it sees field values after the current event
     * finishes. Save needs a non-empty name plus both start hour and minute. Example: the name
     * "Club Cup" with no time picked leaves save disabled.
     */
    fun updateSaveButtonState() {
        if (saveMenuItem != null) {
            val runnable = Runnable {
                //Ensure required fields have values[name] and time
                val enabled = !TextUtils.isEmpty(mTournamentNameLabel.text!!.toString()) && tournamentModel.startHour != null && tournamentModel.startMinute != null
                saveMenuItem!!.isEnabled = enabled
                Glog.debug2(TAG, "enableDisableSaveButton enabled [$enabled]")
            }
            mUIHandler?.post(runnable)
        } else {
            Glog.warn2(TAG, "enableDisableSaveButton: 'mActionBarSaveButton' is null")
        }
    }

    /** Updates the player count text on the button. The owner is not counted.
     * @param loadOriginalInviteesCount [Boolean] Set true to count the selected invitees. Set false to prefer the invitee count of the original loaded tournament object.
     **/
    fun updatePlayerCount(loadOriginalInviteesCount: Boolean) {
        var size = 0
        var ownerIsIncluded = false
        val ownerID = UserBizMgr.getSignedInUserProfileIDFromCache()
        // Scans the whole list for the signed-in id, so a duplicate owner entry still subtracts
        // only one.
        for (invitee in invitees) {
            if (invitee.userId == ownerID) ownerIsIncluded = true
        }
        if (!loadOriginalInviteesCount) {
            if (originalTournament != null && originalTournament!!.invitees != null) {
                //Simply prefer the original invitee count whenever possible
                size = originalTournament!!.invitees.totalRows
                size -= 1 //Subtract 1 since it always should include the owner
            } else {
                size = invitees.size
                if (ownerIsIncluded) size -= 1
            }
        } else {
            size = invitees.size
            if (ownerIsIncluded) size -= 1
        }
        mPlayerCountButton.text = Integer.toString(size)
    }

    fun updateRoundTypeText(text: String) {
        // Posts a RoundTypeNameUpdater with argument 0; onTextChanged posts the same type with
        // argument 1.
        mUIHandler?.post(RoundTypeNameUpdater(this, text, 0))
    }

    fun setStartTime(hour: Int?, minute: Int?) {
        // A null hour or minute clears the time, which keeps save disabled. The label update posts
        // DateTimeLabelUpdater with argument 1, while date changes post 0.
        tournamentModel.startHour = hour
        tournamentModel.startMinute = minute
        mUIHandler?.post(DateTimeLabelUpdater(this, 1))
    }

    companion object {
        /**
         * These request codes tell the invite and edit results apart in onActivityResult; both are
         * handled the same way.
         */
        private const val INVITE_PLAYERS_REQ_CODE = 1002
        private const val EDIT_PLAYERS_REQ_CODE = 1003
        private const val TAG = "TourneySettingsActivity"
        /**
         * "h:mm a" gives 12-hour times such as "3:05 PM". The next two patterns give a short
         * month-name date and a year-month-day date.
         */
        @JvmField val timeFormatter: DateTimeFormatter = DateTimeFormat.forPattern("h:mm a")
        @JvmField val dateFormatter: DateTimeFormatter = DateTimeFormat.forPattern("MMM d, yyyy")
        @JvmField val isoDateFormatter: DateTimeFormatter = DateTimeFormat.forPattern("yyyy-MM-dd")

        @JvmStatic
        fun getHandlerForInvitees(activity: TournamentSettingsActivity): Handler? {
            return activity.mUIHandler
        }

        @JvmStatic
        fun getHandlerForCompletion(activity: TournamentSettingsActivity): Handler? {
            return activity.mUIHandler
        }

        @JvmStatic
        fun startCreateActivity(activity: Activity, frontNineCourseDTO: GolfCourseDTO, savedTournament: NewOrEditTournamentDTO?) {
            val intent = Intent(activity, TournamentSettingsActivity::class.java)
            intent.putExtra("isModeCreate", true)
            intent.putExtra("extra.course.dto", frontNineCourseDTO)
            intent.putExtra("saved.tournament", savedTournament)
            activity.startActivityForResult(intent, 100)
        }

        @JvmStatic
        fun startCreateActivityWithBackNine(activity: Activity, frontNineCourseDTO: GolfCourseDTO, backNineCourseDTO: GolfCourseDTO, savedTournament: NewOrEditTournamentDTO?) {
            val intent = Intent(activity, TournamentSettingsActivity::class.java)
            intent.putExtra("isModeCreate", true)
            intent.putExtra("extra.course.dto", frontNineCourseDTO)
            intent.putExtra("extra.back.nine.course.dto", backNineCourseDTO)
            intent.putExtra("saved.tournament", savedTournament)
            activity.startActivityForResult(intent, 100)
        }
    }
}
