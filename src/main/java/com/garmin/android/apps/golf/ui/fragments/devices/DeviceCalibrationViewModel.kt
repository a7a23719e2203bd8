/*
 * Runs a tilt calibration for one launch monitor unit through SolriNoSessionManager and publishes
 * the outcome as LiveData for the fragment and as Compose state. Creating the model registers it
 * and the unit with the session manager, and onCleared undoes both. startCalibration sets
 * IN_PROGRESS and sends the request. Device start statuses go to onStartCalibrationStatus, and
 * updateCalibrationResult handles the final result. Failures post false, set FAIL and, in most
 * failure cases, request a reset whose status is only logged.
 */
package com.garmin.android.apps.golf.ui.fragments.devices

import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.garmin.android.apps.golf.ui.activities.solrino.SolriNoSessionManager
import com.garmin.android.apps.golf.util.info
import com.garmin.android.apps.golf.util.warn
import com.garmin.proto.generated.GDILaunchMonitorProto.CalibrationStatus.CalibrationResult
import com.garmin.proto.generated.GDILaunchMonitorProto.ResetTiltCalibrationResponse
import com.garmin.proto.generated.GDILaunchMonitorProto.StartTiltCalibrationResponse.CalibrationStatus

class DeviceCalibrationViewModel(private val unitId: Long) : ViewModel() {
    private val TAG = "DeviceCalibrationViewModel"

    /**
     * Carries no data: each posted Unit is a one-off signal, and the fragment answers it with the
     * failure dialog.
     */
    private val _calibrationError: MutableLiveData<Unit> = MutableLiveData()
    val calibrationError: LiveData<Unit> = _calibrationError

    private val _calibrationComplete: MutableLiveData<Boolean> = MutableLiveData()
    var calibrationComplete: LiveData<Boolean> = _calibrationComplete

    private val _calibrateState = mutableStateOf(Status.NOT_CALIBRATE)
    val calibrateState: State<Status> = this._calibrateState

    /**
     * Registration happens once per model instance, at creation; the fragment repeats it in each
     * onStart because its onStop clears it.
     */
    init {
        SolriNoSessionManager.getInstance().calibrationVM = this
        SolriNoSessionManager.getInstance().registerLaunchMonitor(unitId)
    }

    /**
     * Send tilt calibration request to device, initiate transition to begin calibration on device.
     */
    fun startCalibration() {
        // Set before the request goes out, so Compose readers see IN_PROGRESS while waiting for
        // the device.
        _calibrateState.value = Status.IN_PROGRESS
        // Handle the status of the calibration start reported by the device.
        SolriNoSessionManager.getInstance().startTiltCalibration(unitId, CalibrationViewModelCallback(this, 0))
    }

    /**
     * Update the view now that we have a result back from the back end.
     */
    fun updateCalibrationResult(result: CalibrationResult) {
        // Any result other than the three listed leaves all state unchanged. UNIT_MOVING is
        // treated exactly like ERROR.
        when (result) {
            CalibrationResult.SUCCESS -> {
                // postValue lets this run off the main thread; observers get the value later, on
                // the main thread.
                _calibrationComplete.postValue(true)
                _calibrateState.value = Status.SUCCESS
            }

            // Unlike a start-status ERROR, this path posts no calibrationError, so the fragment
            // shows no failure dialog.
            CalibrationResult.ERROR, CalibrationResult.UNIT_MOVING -> {
                // Ensure we are showing the calibration screen.
                _calibrationComplete.postValue(false)

                // Put backend/views back at 0 for calibration.
                resetCalibration(unitId)

                _calibrateState.value = Status.FAIL
            }
        }
    }

    private fun resetCalibration(unitId: Long) {
        SolriNoSessionManager.getInstance().resetTiltCalibration(unitId, CalibrationViewModelCallback(this, 1))
    }

    override fun onCleared() {
        super.onCleared()
        SolriNoSessionManager.getInstance().calibrationVM = null
        SolriNoSessionManager.getInstance().unregisterLaunchMonitor(unitId)
    }

    companion object {
        /** Handles the status of the calibration start reported by the device (CalibrationViewModelCallback kind 0). */
        @JvmStatic
        fun onStartCalibrationStatus(model: DeviceCalibrationViewModel, status: CalibrationStatus?) {
            with(model) {
                when (status) {
                    CalibrationStatus.STARTED -> {
                        info(TAG, "sendTiltCalibrationRequestToDevice: status received - calibration started...")
                    }
                    CalibrationStatus.IN_PROGRESS -> {
                        info(TAG, "sendTiltCalibrationRequestToDevice: status received - calibration in-progress...")
                    }
                    // Posts both false and the error signal, so the fragment hides its spinner and
                    // shows the retry dialog, then asks the device to reset.
                    CalibrationStatus.ERROR -> {
                        info(TAG, "sendTiltCalibrationRequestToDevice: status received - calibration error ${status.descriptorForType}")
                        _calibrationComplete.postValue(false)
                        _calibrationError.postValue(Unit)
                        _calibrateState.value = Status.FAIL
                        resetCalibration(unitId)
                    }
                    else -> {
                        warn(TAG, "sendTiltCalibrationRequestToDevice: calibrationStatus not handled. $status")
                        _calibrationComplete.postValue(false)
                        _calibrateState.value = Status.FAIL
                    }
                }
            }
        }

        /** The reset outcome is only logged, and its status may be null (CalibrationViewModelCallback kind 1). */
        @JvmStatic
        fun onResetCalibrationStatus(model: DeviceCalibrationViewModel, status: ResetTiltCalibrationResponse.Status?) {
            // With a null status this logs "value=null".
            warn(model.TAG, "resetCalibration: reset status = value=${status?.valueDescriptor}")
        }
    }
}
