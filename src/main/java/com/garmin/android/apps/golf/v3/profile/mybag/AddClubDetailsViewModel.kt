/*
 * Holds the form state for adding one or more clubs of the given types. On submission, it sends
 * one create request per club type to the server in parallel, stores each successful reply in the
 * local database, and reports on the main thread whether every club was added. The Compose state
 * fields are returned by the interface getters, so the UI edits them directly. addOneClub reads
 * their current values when it builds each request. The shaft length that is sent sums the integer
 * and fraction states, converted first for metric users.
 */
package com.garmin.android.apps.golf.v3.profile.mybag

import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.garmin.android.apps.golf.GarminGolfApplication
import com.garmin.android.apps.golf.R
import com.garmin.android.apps.golf.biz.managers.UserBizMgr
import com.garmin.android.apps.golf.db.GolfDatabase
import com.garmin.android.apps.golf.db.entity.PlayerClubEntity
import com.garmin.android.apps.golf.db.entity.conversion.PlayerClubConverter
import com.garmin.android.apps.golf.dto.gcs.PlayerClubDTO
import com.garmin.android.apps.golf.enums.GolfClubFamilyType
import com.garmin.android.apps.golf.enums.GolfClubType
import com.garmin.android.apps.golf.enums.ShaftFlexType
import com.garmin.android.apps.golf.network.common.RetrofitResult
import com.garmin.android.apps.golf.ui.activities.settings.rts.transforms.ActionCallback
import com.garmin.android.apps.golf.util.error
import com.garmin.android.apps.golf.util.warn
import com.garmin.android.apps.golf.v3.activity.ActivityLambda
import com.garmin.android.apps.golf.v3.retrofit.PlayerClubRetrofitManager
import app.dispatch.MultiLambda

import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.supervisorScope
import kotlinx.coroutines.withContext

class AddClubDetailsViewModel(
    private val clubTypesToAdd: List<GolfClubType>,
    hidden: Boolean
) :
    ViewModel(), AddOrEditClubInterface {

    /**
     * The constructor flag seeds this state, which getShowAdvanced returns. In addOneClub a true
     * value marks every new club as retired.
     */
    private val hidden: MutableState<Boolean> = mutableStateOf(hidden)
    private val nickname: MutableState<String> = mutableStateOf("")
    private val notes: MutableState<String> = mutableStateOf("")
    private val shaftFlex: MutableState<ShaftFlexType> = mutableStateOf(ShaftFlexType.REGULAR)
    /**
     * The whole and fractional parts of the shaft length are kept in separate states, and
     * getLoftAngle sums them.
     */
    private val shaftInteger: MutableIntState = mutableIntStateOf(PlayerClubDTO.getDefaultShaftInteger())
    private val shaftFraction: MutableFloatState =
        mutableFloatStateOf(PlayerClubDTO.getDefaultShaftFraction())

    override fun getShowAdvanced(): MutableState<Boolean> = hidden
    override fun getClubNickname(): MutableState<String> = nickname
    override fun isEditable(): Boolean = false
    override fun getClubModel(): MutableState<String> = notes
    override fun getSelectedIndex(): MutableIntState = shaftInteger
    override fun getShaftFlexType(): MutableState<ShaftFlexType> = shaftFlex
    override fun getShaftLength(): MutableFloatState = shaftFraction

    /**
     * The title depends on the list size. Several irons get the iron set title, and several clubs
     * of another family get the family label inside the detail title. A single club gets its own
     * name, and an empty list logs a warning and falls back to the generic club label.
     */
    override fun getClubName(): String {
            return when {
                clubTypesToAdd.size > 1 -> {
                    if (clubTypesToAdd[0].familyType == GolfClubFamilyType.IRONS) {
                        GarminGolfApplication.getAppContext()
                            .getString(R.string.golf_title_iron_set_details)
                    } else {
                        GarminGolfApplication.getAppContext().getString(
                            R.string.golf_club_detail_title,
                            GarminGolfApplication.getAppContext()
                                .getString(clubTypesToAdd[0].familyType.labelRes())
                        )
                    }
                }

                clubTypesToAdd.size == 1 -> {
                    GarminGolfApplication.getAppContext().getString(
                        R.string.golf_club_detail_title,
                        GarminGolfApplication.getAppContext().getString(clubTypesToAdd[0].nameResId)
                    )
                }

                else -> {
                    warn(LOG_TAG, "Empty Club Types array.")
                    GarminGolfApplication.getAppContext().getString(
                        R.string.golf_club_detail_title,
                        GarminGolfApplication.getAppContext().getString(R.string.golf_lbl_club)
                    )
                }
            }
        }

    /**
     * True only when exactly one club type is being added, so any set of two or more, or an empty
     * list, reports false.
     */
    override fun isValid(): Boolean = clubTypesToAdd.size == 1

    /**
     * Example: integer 42 and fraction 0.5 give 42.5.
     */
    override fun getLoftAngle(): Double = (shaftInteger.intValue + shaftFraction.floatValue).toDouble()

    private val viewModelJobSupervisor = Job()
    private val ioScope = CoroutineScope(viewModelJobSupervisor + Dispatchers.IO)

    override fun setUnitSystem(completion: ActionCallback) {
    }

    override fun setHandedness(completion: MultiLambda) {
    }

    /**
     * Completes with false at once for an empty list. Otherwise it completes with true only if
     * every server add and every local insert succeeded.
     */
    override fun setActivityResult(completion: ActivityLambda) {
        if (clubTypesToAdd.isEmpty()) {
            error(
                LOG_TAG,
                "Failed to add new club sets. Reason: Empty Club types list."
            )
            completion.invoke(false)
            return
        }

        // Centimetres to inches for metric users
        val angleValue: Double = if (UserBizMgr.isSignedInUserMeasurementSystemMetric()) {
            (getLoftAngle() / 2.54).toFloat().toDouble()
        } else {
            getLoftAngle()
        }

        // The length is computed once, before launching, so every parallel request carries the
        // same value. In the metric case 100 becomes about 39.37, narrowed to Float precision.
        viewModelScope.launch(Dispatchers.IO) {
            // supervisorScope keeps a failed child coroutine from cancelling its sibling requests.
            supervisorScope {
                val addingClubCount = clubTypesToAdd.size
                var addedClubCount = 0

                val golfDB = GolfDatabase.getDatabase(GarminGolfApplication.getAppContext())
                val playerClubDAO = golfDB.getPlayerClubDAO()
                // One async per club type lets the requests run concurrently, and awaitAll returns
                // their results in the same order as the list.
                val addClubResults: List<Deferred<RetrofitResult<PlayerClubDTO>>> =
                    clubTypesToAdd.map {
                        async {
                            addOneClub(it, angleValue)
                        }
                    }

                // Each success is converted and inserted. An insert exception is logged and not
                // counted, and a server error is only logged, so either one leaves the count short
                // of the total.
                for (addClubResult in addClubResults.awaitAll()) {
                    when (addClubResult) {
                        is RetrofitResult.Success -> {
                            try {
                                val clubEntityToSave: PlayerClubEntity =
                                    PlayerClubConverter.toEntity(
                                        addClubResult.value
                                    )
                                playerClubDAO.insert(clubEntityToSave)
                                ++addedClubCount
                            } catch (e: Exception) {
                                warn(
                                    LOG_TAG,
                                    "Fails to insert a club info to database with club ID: ${addClubResult.value.id}"
                                )
                            }
                        }

                        is RetrofitResult.Error -> {
                            warn(
                                LOG_TAG,
                                "Fails to add a club to the server: " + addClubResult.exception
                            )
                        }
                    }
                }

                // The callback runs on the main thread. Example: three clubs with one server error
                // give 2 of 3, so it completes with false.
                withContext(Dispatchers.Main) {
                    completion.invoke(addingClubCount == addedClubCount)
                }
            }
        }
    }

    /**
     * Builds the request from the form state as it is at call time. All clubs in one submission
     * therefore share nickname, notes, flex, length and retired flag, and differ only in club type
     * id.
     */
    private suspend fun addOneClub(
        clubType: GolfClubType,
        loftAngle: Double
    ): RetrofitResult<PlayerClubDTO> {
        val clubTypeId = clubType.id
        val shaftFlexType = getShaftFlexType().value.name
        // A true advanced state means not enabled, so retired ends up equal to that state.
        val isEnabled = !getShowAdvanced().value
        val clubModel = notes.value

        val clubDto = PlayerClubDTO(
            name = getClubNickname().value,
            clubTypeId = clubTypeId,
            shaftLengthInInches = loftAngle,
            flexTypeId = shaftFlexType,
            retired = !isEnabled,
            model = clubModel,
        )

        return PlayerClubRetrofitManager.getInstance().addPlayerClub(clubDto)
    }

    companion object {
        private const val LOG_TAG = "AddClubDetailsViewModel"
    }
}
