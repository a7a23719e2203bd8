/*
 * Reads the device state out of a launch monitor status reply, posts it to the session manager and
 * then hands it to the callback. The reply is unwrapped level by level: launch monitor extension,
 * status response, state message, then the state value. A missing level before the last stops
 * processing without calling the callback. A state message whose value is unset reports null, and
 * a failed request logs the request id and reports null.
 */
package com.garmin.android.apps.golf.ui.activities.solrino

import com.garmin.android.apps.golf.biz.managers.ScorecardShotsMapCallbacks
import com.garmin.android.apps.golf.util.debug
import com.garmin.device.protobuf.handler.ProtobufResponseListener
import com.garmin.proto.generated.GDILaunchMonitorExtension
import com.garmin.proto.generated.GDILaunchMonitorProto
import com.garmin.proto.generated.GDILaunchMonitorProto.State.StateType
import com.garmin.proto.generated.GDISmartProto

/**
 * Reports the device state both through statusCallback and through
 * SolriNoSessionManager.tiltCalibrationState, which stores the proto number of the state.
 */
class StatusResponseListener(private val statusCallback: (StateType?) -> Unit) : ProtobufResponseListener {
    /**
     * Nothing is posted to the session manager on failure, so its stored state stays as it was.
     */
    override fun onResponseFailed(requestId: Int) {
        ScorecardShotsMapCallbacks.logWithNumber(
            requestId,
            "sendStatusRequest: onResponseFailed, requestId=",
            "ProtoRequestServiceImpl"
        )
        statusCallback.invoke(null)
    }

    override fun onResponseReceived(requestId: Int, smartProto: GDISmartProto.Smart) {
        // Each level is checked with its has-method before use, so unset protobuf fields never
        // pass on default values.
        smartProto.getExtension(GDILaunchMonitorExtension.launchMonitorService)?.let { launchMonProto ->
            if (launchMonProto.hasStatusResponse()) {
                launchMonProto.statusResponse?.let { statusResponse ->
                    if (statusResponse.hasState()) {
                        // state is the nested State message; its own state field holds the
                        // StateType value.
                        val state = statusResponse.state
                        // Only this innermost level answers with null when the value is missing;
                        // the outer checks drop the reply silently.
                        if (state.hasState()) {
                            // Each listed case posts that state's proto number, then writes a
                            // debug line, before the callback below runs. Example: STANDBY posts
                            // StateType.STANDBY.number to tiltCalibrationState, and then the
                            // callback receives STANDBY. A value outside the six listed cases
                            // posts nothing but still reaches the callback.
                            when (state.state) {
                                GDILaunchMonitorProto.State.StateType.STANDBY -> {
                                    SolriNoSessionManager.getInstance().tiltCalibrationState.postValue(
                                        StateType.STANDBY.number
                                    )
                                    debug(
                                        "ProtoRequestServiceImpl",
                                        "handleAlertNotification STANDBY"
                                    )
                                }

                                GDILaunchMonitorProto.State.StateType.INTERFERENCE_TEST -> {
                                    SolriNoSessionManager.getInstance().tiltCalibrationState.postValue(
                                        StateType.INTERFERENCE_TEST.number
                                    )
                                    debug(
                                        "ProtoRequestServiceImpl",
                                        "handleAlertNotification INTERFERENCE_TEST"
                                    )
                                }

                                GDILaunchMonitorProto.State.StateType.WAITING -> {
                                    SolriNoSessionManager.getInstance().tiltCalibrationState.postValue(
                                        StateType.WAITING.number
                                    )
                                    debug(
                                        "ProtoRequestServiceImpl",
                                        "handleAlertNotification WAITING"
                                    )
                                }

                                GDILaunchMonitorProto.State.StateType.RECORDING -> {
                                    SolriNoSessionManager.getInstance().tiltCalibrationState.postValue(
                                        StateType.RECORDING.number
                                    )
                                    debug(
                                        "ProtoRequestServiceImpl",
                                        "handleAlertNotification RECORDING"
                                    )
                                }

                                GDILaunchMonitorProto.State.StateType.PROCESSING -> {
                                    SolriNoSessionManager.getInstance().tiltCalibrationState.postValue(
                                        StateType.PROCESSING.number
                                    )
                                    debug(
                                        "ProtoRequestServiceImpl",
                                        "handleAlertNotification PROCESSING"
                                    )
                                }

                                GDILaunchMonitorProto.State.StateType.ERROR -> {
                                    SolriNoSessionManager.getInstance().tiltCalibrationState.postValue(
                                        StateType.ERROR.number
                                    )
                                    debug(
                                        "ProtoRequestServiceImpl",
                                        "handleAlertNotification ERROR"
                                    )
                                }
                            }

                            // Runs after the when for every state value, whether it is listed or
                            // not.
                            statusCallback.invoke(state.state)
                        } else {
                            // Here the state message is present but its value is unset, and the
                            // shared state is left untouched.
                            statusCallback.invoke(null)
                        }
                    }
                }


            }
        }
    }
}
