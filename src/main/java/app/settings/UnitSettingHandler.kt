/*
 * Handles a unit the user picked in the measurement settings. invoke casts the value to the unit
 * kind selected by type. When the value is non-null, it sends the value to the user settings
 * manager at background priority with the matching view model listener, then copies it into the
 * view model state. Types 0, 1 and 2 handle distance, measurement system and speed, and any other
 * type is handled as elevation. In every case, including a null value, isDataChanged is set to
 * false at the end.
 */
package app.settings

import androidx.compose.runtime.MutableState

import com.garmin.android.apps.golf.GarminGolfApplication
import com.garmin.android.apps.golf.biz.managers.UserBizMgr
import com.garmin.android.apps.golf.dto.gc.UserSettingsDTO
import com.garmin.android.apps.golf.util.MeasurementSystemEnum
import com.garmin.android.apps.golf.util.Units.LengthUnit
import com.garmin.android.apps.golf.util.Units.SpeedUnit
import com.garmin.android.apps.golf.v3.profile.settings.systemofmeasurement.SystemOfMeasurementViewModel
import com.garmin.android.library.backgroundtaskmanagement.BizOperation

/**
 * Saves the unit the user selected, updates the view model with it and then resets [isDataChanged].
 * [type] selects which unit setting is handled.
 */
class UnitSettingHandler(
    val viewModel: SystemOfMeasurementViewModel,
    val isDataChanged: MutableState<Boolean>,
    val type: Int
) : Function1<Any?, Unit>{
   /**
    * A null value skips both the save and the state update but still clears isDataChanged.
    */
   override fun invoke(value: Any?) {
       when(type) {
            0 -> {
                // Distance and elevation both use LengthUnit and differ only in the Boolean passed
                // to the generator: true here, false in the elevation path.
                val distanceUnit = value as LengthUnit?
                if(distanceUnit != null) {
                    viewModel.userBizMgr.updateUserGolfDistanceUnitSetting(
                        GarminGolfApplication.appContext,
                        UserSettingsDTO.Generator()
                            .generateGolfMeasurementSystemUserSettingsDTO(distanceUnit, true),
                        BizOperation.Priority.BACKGROUND_PRIORITY,
                        viewModel.distanceUnitListener
                    )
                    // The view model is updated as soon as the update call returns, without
                    // waiting for the listener, so the new unit shows immediately.
                    viewModel.distanceUnit.value = distanceUnit
                }
                isDataChanged.value = false
                // Each handled type returns early, so the elevation code below runs only for other
                // type values.
                return
            }
            1 -> {
                val measurementSystem = value as MeasurementSystemEnum?
                if(measurementSystem != null) {
                    viewModel.userBizMgr.updateUserSettings(
                        GarminGolfApplication.appContext,
                        UserSettingsDTO.Generator()
                            .generateGolfMeasurementSystemUserSettingsDTO(measurementSystem),
                        BizOperation.Priority.BACKGROUND_PRIORITY,
                        viewModel.measurementSystemListener
                    )
                    // Only the measurement system is also written to the signed-in user cache,
                    // before the view model is updated.
                    UserBizMgr.updateSignedInUserMeasurementSystemInCache(measurementSystem)
                    viewModel.measurementSystem.value = measurementSystem
                }
                isDataChanged.value = false
                return
            }
            2 -> {
                val speedUnit = value as SpeedUnit?
                if(speedUnit != null) {
                    viewModel.userBizMgr.updateUserGolfSpeedUnitSetting(
                        GarminGolfApplication.appContext,
                        UserSettingsDTO.Generator().generateGolfMeasurementSystemUserSettingsDTO(speedUnit),
                        BizOperation.Priority.BACKGROUND_PRIORITY,
                        viewModel.speedUnitListener
                    )
                    viewModel.speedUnit.value = speedUnit
                }
                isDataChanged.value = false
                return
            }
        }
        // Reached for any type other than 0, 1 or 2.
        val elevationUnit = value as LengthUnit?
        if(elevationUnit != null) {
           viewModel.userBizMgr.updateUserGolfElevationUnitSetting(
               GarminGolfApplication.appContext,
               UserSettingsDTO.Generator().generateGolfMeasurementSystemUserSettingsDTO(elevationUnit, false),
               BizOperation.Priority.BACKGROUND_PRIORITY,
               viewModel.elevationUnitListener
           )
           viewModel.elevationUnit.value = elevationUnit
        }
        isDataChanged.value = false
    }
}
