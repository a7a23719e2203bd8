/*
 * Holds the signed-in user's golf unit preferences (measurement system, distance, elevation and
 * speed) as LiveData, each seeded once from UserBizMgr's cache when the view model is built, next
 * to the fixed list of choices each setting offers. Each setter passes the picked value, this view
 * model and the dialog's open flag to a UnitSettingHandler selected by an integer type. Four
 * BizOperation result listeners are exposed for the save operations. They only log a failure
 * status and discard any returned data.
 */
package com.garmin.android.apps.golf.v3.profile.settings.systemofmeasurement

import androidx.compose.runtime.MutableState
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import app.settings.UnitSettingHandler

import com.garmin.android.apps.golf.biz.managers.UserBizMgr
import com.garmin.android.apps.golf.dto.gc.UserSettingsDTO
import com.garmin.android.apps.golf.util.MeasurementSystemEnum
import com.garmin.android.apps.golf.util.Units
import com.garmin.android.apps.golf.util.error
import com.garmin.android.library.backgroundtaskmanagement.BizOperation

import kotlinx.collections.immutable.PersistentList
import kotlinx.collections.immutable.persistentListOf

class SystemOfMeasurementViewModel : ViewModel() {
    /**
     * A separate UserBizMgr instance for each view model, public so holders of this view model can
     * reach it; the cache reads below are called on the class, not on this instance.
     */
    val userBizMgr: UserBizMgr = UserBizMgr()

    val measurementSystemOptions: PersistentList<MeasurementSystemEnum> = persistentListOf(
        MeasurementSystemEnum.STATUTE_US,
        MeasurementSystemEnum.METRIC,
        MeasurementSystemEnum.STATUTE_UK
    )
    /**
     * The cache holds a key, not the enum, so it is matched against each entry's key. A null cache
     * value and a key no entry carries both fall back to STATUTE_US, so an unrecognised key yields
     * STATUTE_US rather than null.
     */
    val measurementSystem: MutableLiveData<MeasurementSystemEnum> = MutableLiveData(
        UserBizMgr.getSignedInUserMeasurementSystemFromCache()?.let { key ->
            MeasurementSystemEnum.values().find { it.key == key }
        } ?: MeasurementSystemEnum.STATUTE_US
    )
    /**
     * Typed as Any because no result payload is used; only a status other than SUCCESS has an
     * effect, an error log under TAG.
     */
    val measurementSystemListener = object : BizOperation.BizOperationResultListener<Any> {
        override fun onComplete(operationId: Long, status: BizOperation.OperationStatus) {
            if (status != BizOperation.OperationStatus.SUCCESS) {
                error(
                    TAG,
                    "mUpdateGolfMeasurementSystemBizOpListener: Failed to update measurement system"
                )
            }
        }

        // Returned data is dropped, so nothing here updates measurementSystem after a save.
        override fun onResults(
            operationId: Long,
            source: BizOperation.ResultSource,
            data: Any
        ) {
        }
    }

    val distanceUnitOptions: PersistentList<Units.LengthUnit> = persistentListOf(
        Units.LengthUnit.YARD,
        Units.LengthUnit.METER
    )
    /**
     * Unlike measurementSystem there is no fallback here, so whatever the cache returns becomes
     * the starting value.
     */
    val distanceUnit: MutableLiveData<Units.LengthUnit> =
        MutableLiveData(UserBizMgr.getUserGolfDistanceUnitFromCache())
    /**
     * Same pattern as the measurement-system listener, but typed to the UserSettingsDTO the
     * distance save reports; that DTO is ignored.
     */
    val distanceUnitListener = object : BizOperation.BizOperationResultListener<UserSettingsDTO> {
        override fun onComplete(operationId: Long, status: BizOperation.OperationStatus) {
            if (status != BizOperation.OperationStatus.SUCCESS) {
                error(
                    TAG,
                    "mUpdateGolfDistanceUnitBizOpListener: Failed to update golf distance unit"
                )
            }
        }

        override fun onResults(
            operationId: Long,
            source: BizOperation.ResultSource,
            data: UserSettingsDTO
        ) {
        }
    }

    /**
     * Elevation also offers FOOT, while distance offers only YARD and METER.
     */
    val elevationUnitOptions: PersistentList<Units.LengthUnit> = persistentListOf(
        Units.LengthUnit.FOOT,
        Units.LengthUnit.YARD,
        Units.LengthUnit.METER
    )
    val elevationUnit: MutableLiveData<Units.LengthUnit> =
        MutableLiveData(UserBizMgr.getUserGolfElevationUnitFromCache())
    /**
     * Logs only a failure status; the returned UserSettingsDTO is never read, so elevationUnit is
     * not refreshed from it.
     */
    val elevationUnitListener = object : BizOperation.BizOperationResultListener<UserSettingsDTO> {
        override fun onComplete(operationId: Long, status: BizOperation.OperationStatus) {
            if (status != BizOperation.OperationStatus.SUCCESS) {
                error(
                    TAG,
                    "mUpdateGolfElevationUnitBizOpListener: Failed to update golf elevation unit"
                )
            }
        }

        override fun onResults(
            operationId: Long,
            source: BizOperation.ResultSource,
            data: UserSettingsDTO
        ) {
        }
    }

    val speedUnitOptions: PersistentList<Units.SpeedUnit> = persistentListOf(
        Units.SpeedUnit.MIPH,
        Units.SpeedUnit.KMPH,
        Units.SpeedUnit.MPS
    )
    val speedUnit: MutableLiveData<Units.SpeedUnit> =
        MutableLiveData(UserBizMgr.getUserGolfSpeedUnitFromCache())
    /**
     * Logs only a failure status and leaves speedUnit untouched on both success and results.
     */
    val speedUnitListener = object : BizOperation.BizOperationResultListener<UserSettingsDTO> {
        override fun onComplete(operationId: Long, status: BizOperation.OperationStatus) {
            if (status != BizOperation.OperationStatus.SUCCESS) {
                error(
                    TAG,
                    "mUpdateGolfSpeedUnitBizOpListener: Failed to update golf speed unit"
                )
            }
        }

        override fun onResults(
            operationId: Long,
            source: BizOperation.ResultSource,
            data: UserSettingsDTO
        ) {
        }
    }

    // The unit dialogs' confirm: UnitSettingHandler saves the choice, updates this view model and
    // clears the dialog flag (type 0 distance, 1 measurement system, 2 speed, other elevation).
    fun setDistanceUnit(unit: Units.LengthUnit?, isDialogOpen: MutableState<Boolean>) =
        UnitSettingHandler(this, isDialogOpen, 0).invoke(unit)
    /**
     * A null system is handed to the handler as is; nothing here checks it.
     */
    fun setMeasurementSystem(system: MeasurementSystemEnum?, isDialogOpen: MutableState<Boolean>) =
        UnitSettingHandler(this, isDialogOpen, 1).invoke(system)
    fun setSpeedUnit(unit: Units.SpeedUnit?, isDialogOpen: MutableState<Boolean>) =
        UnitSettingHandler(this, isDialogOpen, 2).invoke(unit)
    fun setElevationUnit(unit: Units.LengthUnit?, isDialogOpen: MutableState<Boolean>) =
        UnitSettingHandler(this, isDialogOpen, 3).invoke(unit)

    /**
     * TAG is private to this class and names the source of the four listeners' failure logs.
     */
    private companion object {
        const val TAG = "SystemOfMeasurementViewModel"
    }
}
