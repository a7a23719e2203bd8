/*
 * Applies the device's reply to a wake-up request directly to the session manager. A reply with a
 * status writes a calibration state and the wake-up status number. A failed request, a missing
 * extension, a missing wake-up response or an unset status writes nothing.
 */
package com.garmin.android.apps.golf.ui.activities.solrino

import androidx.lifecycle.MutableLiveData
import com.garmin.device.protobuf.handler.ProtobufResponseListener
import com.garmin.proto.generated.GDILaunchMonitorExtension
import com.garmin.proto.generated.GDILaunchMonitorProto.State.StateType
import com.garmin.proto.generated.GDILaunchMonitorProto.WakeUpResponse
import com.garmin.proto.generated.GDISmartProto

/**
 * Has no callback; results reach observers only through the SolriNoSessionManager LiveData
 * fields.
 */
class WakeUpResponseListener : ProtobufResponseListener {

    /**
     * Left empty, so a failed request produces no log and no posted value, and observers keep
     * their previous values.
     */
    override fun onResponseFailed(requestId: Int) {
    }

    override fun onResponseReceived(requestId: Int, smartProto: GDISmartProto.Smart) {
        smartProto.getExtension(GDILaunchMonitorExtension.launchMonitorService)?.let { launchMonProto ->
            if (launchMonProto.hasWakeUpResponse()) {
                launchMonProto.wakeUpResponse.run {
                    if (hasStatus()) {
                        // SUCCESS and ALREADY_AWAKE both move the calibration state to WAITING and
                        // differ only in the status number they report. UNKNOWN_ERROR moves it to
                        // ERROR. Any other status value posts nothing.
                        when (status) {
                            WakeUpResponse.ResponseStatus.SUCCESS -> {
                                // The calibration state is posted first, then the wake-up status.
                                // The cast to MutableLiveData<Int> throws ClassCastException if
                                // sendWakeUpNotifStatus holds any other type.
                                SolriNoSessionManager.getInstance()
                                    .tiltCalibrationState.postValue(
                                        StateType.WAITING.number
                                    )
                                (SolriNoSessionManager.getInstance()
                                    .sendWakeUpNotifStatus as MutableLiveData<Int>).postValue(
                                    WakeUpResponse.ResponseStatus.SUCCESS.number
                                )
                            }

                            WakeUpResponse.ResponseStatus.ALREADY_AWAKE -> {
                                SolriNoSessionManager.getInstance()
                                    .tiltCalibrationState.postValue(
                                        StateType.WAITING.number
                                    )
                                (SolriNoSessionManager.getInstance()
                                    .sendWakeUpNotifStatus as MutableLiveData<Int>).postValue(
                                    WakeUpResponse.ResponseStatus.ALREADY_AWAKE.number
                                )
                            }

                            // Example: UNKNOWN_ERROR posts StateType.ERROR.number as the
                            // calibration state and UNKNOWN_ERROR.number as the wake-up status.
                            WakeUpResponse.ResponseStatus.UNKNOWN_ERROR -> {
                                SolriNoSessionManager.getInstance()
                                    .tiltCalibrationState.postValue(
                                        StateType.ERROR.number
                                    )
                                (SolriNoSessionManager.getInstance()
                                    .sendWakeUpNotifStatus as MutableLiveData<Int>).postValue(
                                    WakeUpResponse.ResponseStatus.UNKNOWN_ERROR.number
                                )
                            }
                        }
                    }
                }


            }
        }
    }
}
