/*
 * Edits one golf club and deletes it, holding each editable field as Compose state that the screen
 * reads and writes through the interface getters. The state is seeded from the PlayerClubDTO
 * passed in. setHandedness turns the shaft length into inches and sends JSON patches of the edited
 * fields to the server. If the server accepts, it updates the local database row and the in-memory
 * club, then reports back on the main thread. setUnitSystem deletes the club on the server and
 * then from the local database in the same way.
 */
package com.garmin.android.apps.golf.v3.profile.mybag

import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import app.dispatch.MultiLambda
import com.garmin.android.apps.golf.GarminGolfApplication
import com.garmin.android.apps.golf.R
import com.garmin.android.apps.golf.biz.managers.UserBizMgr
import com.garmin.android.apps.golf.db.GolfDatabase
import com.garmin.android.apps.golf.db.entity.conversion.PlayerClubConverter
import com.garmin.android.apps.golf.dto.gcs.PlayerClubDTO
import com.garmin.android.apps.golf.enums.ShaftFlexType
import com.garmin.android.apps.golf.network.common.RetrofitResult
import com.garmin.android.apps.golf.ui.activities.settings.rts.transforms.ActionCallback
import com.garmin.android.apps.golf.util.error
import com.garmin.android.apps.golf.v3.activity.ActivityLambda
import com.garmin.android.apps.golf.v3.network.utility.Patch
import com.garmin.android.apps.golf.v3.network.utility.PatchOperationUtility
import com.garmin.android.apps.golf.v3.retrofit.PlayerClubRetrofitManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlin.math.round

class EditClubDetailsViewModel(clubToEdit: PlayerClubDTO) : ViewModel(), AddOrEditClubInterface {

    val club: PlayerClubDTO = clubToEdit

    /**
     * Runs on IO with its own Job rather than the ViewModel's scope, and nothing in this class
     * cancels it, so launched work can outlive the screen.
     */
    val scope = CoroutineScope(Job() + Dispatchers.IO)

    /**
     * A null retired flag counts as not retired, so the club starts active; the state holds the
     * inverse of retired.
     */
    private val isActive: MutableState<Boolean> = mutableStateOf(!(club.retired ?: false))
    private val nickname: MutableState<String> = mutableStateOf(club.name ?: "")
    private val model: MutableState<String> = mutableStateOf(club.model ?: "")
    /**
     * A null flexTypeId is looked up as "REGULAR", and an id that fromId cannot resolve also falls
     * back to REGULAR.
     */
    private val flexType: MutableState<ShaftFlexType> = mutableStateOf(ShaftFlexType.fromId(club.flexTypeId ?: "REGULAR") ?: ShaftFlexType.REGULAR)

    /**
     * toInt truncates, so a length of 27.5 gives 27 here and 0.5 in the fraction state below; the
     * two states are summed again when saving.
     */
    private val shaftLengthWhole: MutableIntState = mutableIntStateOf(club.getShaftLengthInUserUnit().toInt())
    private val shaftLengthFraction : MutableFloatState = mutableFloatStateOf((club.getShaftLengthInUserUnit() - club.getShaftLengthInUserUnit().toInt()))

    // Shaft length in the user's unit: whole part plus fraction
    override fun getLoftAngle(): Double = (shaftLengthFraction.floatValue + shaftLengthWhole.intValue).toDouble()

    override fun setHandedness(completion: MultiLambda) {

        //convert from user unit to inches
        val shaftLengthInInches = if (UserBizMgr.isSignedInUserMeasurementSystemMetric()) {
            //convert from cm to inches, rounded to the nearest quarter
            val unit = (getLoftAngle() / 2.54).toFloat()
            // Scaling by 4 before rounding snaps to quarter inches, e.g. 70 cm gives 27.559
            // inches, then 110.236, which rounds to 110 and becomes 27.5. kotlin.math.round sends
            // exact halves to the even neighbour.
            val newVal = unit * 4
            val result = round(newVal)
            (result / 4).toDouble()
        } else {
            getLoftAngle()
        }

        // Each Patch pairs a JSON path with the club's current value and the edited value, for
        // PatchOperationUtility to build the request body.
        val clubChangeList: List<Patch<Any?>> = listOf(
            Patch("/name", club.name, nickname.value),
            Patch("/shaftLength", club.shaftLengthInInches, shaftLengthInInches),
            Patch("/flexTypeId", club.flexTypeId, flexType.value.name),
            Patch("/retired", club.retired, !isActive.value),
            Patch("/model", club.model, model.value))

        scope.launch {
            // Starts as true and is cleared only when the server accepts the edit, so a missing id
            // or a server error reports failure.
            var hasError = true
            club.id?.let {
                val clubDTO = PatchOperationUtility.buildPatchApi(clubChangeList)
                when (
                    val resultOrError =
                        PlayerClubRetrofitManager.getInstance().editClub(it, clubDTO)
                ) {
                    is RetrofitResult.Success -> {
                        hasError = false
                        try {
                            val db = GolfDatabase.getDatabase(GarminGolfApplication.appContext)
                            // The database row gets the edited fields. A null clubTypeId is stored
                            // as 1 and a null averageDistance as 0.0.
                            db.playerClubDAO.updateDetails(
                                it, nickname.value, model.value,
                                club.clubTypeId ?: 1, shaftLengthInInches,
                                flexType.value.name,
                                club.averageDistance?.toDouble() ?: 0.toDouble(),
                                !isActive.value, false
                            )
                            // The in-memory club is changed only after the database call returns.
                            // If that call throws, the catch below logs it, the club keeps its old
                            // fields, and success is still reported because the server accepted
                            // the edit.
                            club.id = it
                            club.name = nickname.value
                            club.model = model.value
                            club.shaftLengthInInches = shaftLengthInInches
                            club.flexTypeId = flexType.value.name
                            club.retired = !isActive.value
                        } catch (e: Exception) {
                            error("EditClubDetailsViewModel", "Fails to update club to database: $e")
                        }
                    }
                    is RetrofitResult.Error -> {
                        error("EditClubDetailsViewModel", "Fails to edit club from server: ${resultOrError.exception}")
                    }
                }
            } ?: run {
                error("EditClubDetailsViewModel", "editClub: Club Id is null, cannot edit club.")
            }
            // The coroutine runs on IO, so the completion is moved to the main thread. It receives
            // the success flag and the club object.
            withContext(Dispatchers.Main) {
                completion.invoke(!hasError, club)
            }
        }

    }

    override fun setActivityResult(completion: ActivityLambda) {
    }

    override fun getClubName(): String {
        val editClub = GarminGolfApplication.appContext.getString(R.string.golf_lbl_edit_club)
        return editClub
    }

    override fun getShaftFlexType(): MutableState<ShaftFlexType> {
        return flexType
    }

    override fun getClubModel(): MutableState<String> {
        return model
    }

    override fun getClubNickname(): MutableState<String> {
        return nickname
    }

    /**
     * Gives the fractional part of the shaft length; getLoftAngle adds it to the whole part from
     * getSelectedIndex.
     */
    override fun getShaftLength(): MutableFloatState {
        return shaftLengthFraction
    }

    override fun getSelectedIndex(): MutableIntState {
        return shaftLengthWhole
    }

    override fun isEditable(): Boolean {
        return true
    }

    /**
     * Gives the active-state flag, which setHandedness inverts into the retired patch and database
     * value.
     */
    override fun getShowAdvanced(): MutableState<Boolean> {
        return isActive
    }

    override fun setUnitSystem(completion: ActionCallback) {
        scope.launch {
            // Starts false and becomes true only when the server reports the delete as successful;
            // the value is passed unchanged to the completion.
            var hasError = false
            club.id?.let { clubId ->
                when (val resultOrError = PlayerClubRetrofitManager.getInstance().deleteClub(clubId)) {
                    is RetrofitResult.Success -> {
                        hasError = true
                        try {
                            val db = GolfDatabase.getDatabase(GarminGolfApplication.appContext)
                            // The DTO is converted to an entity so the DAO can delete the matching
                            // row; a failure here is only logged.
                            db.playerClubDAO.delete(PlayerClubConverter.toEntity(club))
                        } catch (e: Exception) {
                            error("EditClubDetailsViewModel", "Fails to delete club with ID: $clubId from database: $e")
                        }
                    }
                    is RetrofitResult.Error -> {
                        error("EditClubDetailsViewModel", "Fails to delete club with ID: $clubId from server: ${resultOrError.exception}")
                    }
                }
            } ?: run {
                error("EditClubDetailsViewModel", "deleteClub: Club Id is null, cannot delete club.")
            }
            withContext(Dispatchers.Main) {
                completion.invoke(hasError)
            }
        }

    }

    override fun isValid(): Boolean {
        return false
    }

}
