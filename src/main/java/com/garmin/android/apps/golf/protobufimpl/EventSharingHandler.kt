/*
 * Receives event-sharing alerts from a connected device and subscribes or unsubscribes alert types
 * on it, acting as both a protobuf data handler and a request listener. `start` must run first: it
 * creates the coroutine scope, stores the device info and registers the listener and proto
 * extensions that `onProtobufRequest` and the subscription methods depend on. Incoming
 * launch-monitor alerts are handled on that scope and go to tilt-calibration, state or metrics
 * handling, which feed `SolriNoSessionManager`. `subscribedAlerts` is the shared record of what
 * the device was asked to send, kept in step with request outcomes.
 */
package com.garmin.android.apps.golf.protobufimpl

import android.content.Intent
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.garmin.android.apps.golf.GarminGolfApplication
import com.garmin.android.apps.golf.biz.managers.ScorecardShotsMapCallbacks
import com.garmin.android.apps.golf.ui.activities.solrino.SolriNoSessionManager
import com.garmin.android.apps.golf.deviceInteraction.LaunchMonitorErrorHandler
import com.garmin.android.apps.golf.deviceInteraction.LaunchMonitorErrorNotifier
import com.garmin.android.apps.golf.deviceInteraction.util.DeviceUtil
import com.garmin.android.apps.golf.firebase.FirebaseEvent
import com.garmin.android.apps.golf.firebase.FirebaseLogger
import com.garmin.android.apps.golf.util.debug
import com.garmin.android.apps.golf.util.error
import com.garmin.android.apps.golf.util.warn
import com.garmin.android.gfdi.configuration.SupportedCapability
import com.garmin.device.protobuf.handler.ProtobufResponseListener
import com.garmin.gfdi.DeviceInfo
import com.garmin.gfdi.protobuf.ProtobufDataHandler
import com.garmin.gfdi.protobuf.ProtobufMessenger
import com.garmin.gfdi.protobuf.ProtobufRequestListener
import com.garmin.gfdi.protobuf.ProtobufResponder
import com.garmin.proto.generated.GDIEventSharingExtension
import com.garmin.proto.generated.GDIEventSharingProto
import com.garmin.proto.generated.GDIEventSharingProto.AlertMessage
import com.garmin.proto.generated.GDIEventSharingProto.AlertType
import com.garmin.proto.generated.GDIEventSharingProto.EventSharingService
import com.garmin.proto.generated.GDIEventSharingProto.SubscribeRequest
import com.garmin.proto.generated.GDILaunchMonitorExtension
import com.garmin.proto.generated.GDILaunchMonitorProto
import com.garmin.proto.generated.GDILaunchMonitorProto.AlertDetails
import com.garmin.proto.generated.GDILaunchMonitorProto.CalibrationStatus
import com.garmin.proto.generated.GDILaunchMonitorProto.Metrics
import com.garmin.proto.generated.GDILaunchMonitorProto.State
import com.garmin.proto.generated.GDISmartProto.Smart
import com.google.protobuf.ExtensionRegistryLite
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.supervisorScope

/**
 *  <p>Handles [GDIEventSharingExtension.eventSharing] protobuf.
 *
 *  <p>Supports subscribing and unsubscribing [AlertType] in [subscribeAlertNotification] and [unsubscribeAlertNotification].
 *  It also handles (de-serialization and) dispatching the corresponding requests received from the device to listeners via [handleLaunchMonitorMetricsAlert], [handleLaunchMonitorStateAlert]
 *  and [handleTiltCalibrationAlert].
 */
class EventSharingHandler : ProtobufDataHandler, ProtobufRequestListener {

    /**
     * Created fresh in each `start` and cancelled in `close`. Using it before `start` throws an
     * uninitialized-property error.
     */
    private lateinit var coroutineScope: CoroutineScope
    /**
     * Set in `start` and read for `unitId` by the subscription methods and the ERROR path, so
     * those also need `start` to have run.
     */
    private lateinit var deviceInfo: DeviceInfo
    private var messenger: ProtobufMessenger? = null

    /**
     * Alert types the device has confirmed, or, during an unsubscribe, types about to be re-sent.
     * Being a set, subscribing the same type twice leaves one entry.
     */
    private val subscribedAlerts: MutableSet<AlertType> = mutableSetOf()

    /**
     * Advertises only the event-sharing capability, keyed by its enum ordinal.
     */
    override val configuration: Set<Int> get() = setOf(SupportedCapability.EVENT_SHARING.ordinal)

    override fun start(
        deviceInfo: DeviceInfo,
        messenger: ProtobufMessenger,
        extensionRegistry: ExtensionRegistryLite
    ) {
        // The scope name carries the connection id so coroutines for different connections can be
        // told apart.
        coroutineScope =
            ScorecardShotsMapCallbacks.newNamedScope("EventSharingHandler[${deviceInfo.connectionId}]")
        this.deviceInfo = deviceInfo
        this.messenger = messenger
        // Without this registration `onProtobufRequest` would not receive the device's incoming
        // messages.
        messenger.setRequestListener(this)
        // These registrations let parsed `Smart` messages expose the event-sharing extension and
        // the `AlertDetails.details` extension on its alert notification. Without them
        // `hasExtension`/`getExtension` would not find that data.
        GDIEventSharingProto.registerAllExtensions(extensionRegistry)
        GDIEventSharingExtension.registerAllExtensions(extensionRegistry)
        GDILaunchMonitorProto.registerAllExtensions(extensionRegistry)
        GDILaunchMonitorExtension.registerAllExtensions(extensionRegistry)
    }

    override fun close(connectionId: String) {
        // Cancelling stops any alert handling still running, and coroutines launched on the scope
        // afterwards are cancelled at once.
        coroutineScope.cancel("EventSharingHandler closed")
    }

    /**
     * Returns the backing set itself, not a snapshot, so callers see later subscribe and
     * unsubscribe changes.
     */
    fun getSubscribedAlertTypes(): Set<AlertType> {
        return subscribedAlerts
    }

    override fun onProtobufRequest(smart: Smart, responder: ProtobufResponder): Boolean {

        debug(TAG, "onProtobufRequest:..")

        // Only messages carrying the event-sharing extension are claimed; anything else falls
        // through to `return false`.
        val eventSharing =
            if (smart.hasExtension(GDIEventSharingExtension.eventSharing)) smart.getExtension(
                GDIEventSharingExtension.eventSharing
            )
            else null

        if (eventSharing != null) {

            // A notification is acted on only when its type list includes LAUNCH_MONITOR. Any
            // other event-sharing content is still reported as handled.
            if (eventSharing.hasAlertNotification()) {
                val alertTypeList = eventSharing.alertNotification.alertTypeList
                if (alertTypeList.contains(AlertType.LAUNCH_MONITOR)) {

                    //Handle LAUNCH MONITOR ALERT
                    val alertDetails =
                        eventSharing.alertNotification.getExtension(AlertDetails.details)

                    // Handling runs on the handler's scope rather than on the caller's thread. It
                    // also stops once `close` cancels the scope.
                    coroutineScope.launch {
                        supervisorScope {
                            alertDetails?.let {
                                // A tilt-calibration alert is handled on its own. Otherwise the
                                // state is published before the shot metrics are stored, so state
                                // observers update first.
                                if (it.hasTiltCalibration()) {
                                    handleTiltCalibrationAlert(it)
                                } else {
                                    handleLaunchMonitorStateAlert(it)
                                    handleLaunchMonitorMetricsAlert(it)
                                }
                            }
                        }
                    }
                }
            }

            // Returning true tells the messenger this handler owned the request, even when no
            // alert work was started.
            return true
        }

        return false
    }

    private fun handleLaunchMonitorMetricsAlert(alertDetails: AlertDetails) {

        debug(TAG, "handleLaunchMonitorMetricsAlert:..")

        alertDetails.hasMetrics()

        debug(TAG, "handleLaunchMonitorMetricsAlert: hasMetrics")

        val metrics: Metrics? = alertDetails.metrics

        val db = SolriNoSessionManager.database
        val manager = SolriNoSessionManager.getInstance()
        val solriNoSessionEntity = manager.getSessionEntity()
        val firebaseLogger =
            FirebaseLogger.getInstance(GarminGolfApplication.getAppContext()) as FirebaseLogger

        // A shot can only be stored against an active session with a client session key. Without
        // one, a failure event with reason "no clientSessionKey" is logged and the metrics are
        // discarded.
        if (solriNoSessionEntity != null && solriNoSessionEntity.clientSessionKey != null) {
            if (metrics != null) {
                //Add the received shot to DB only if its a valid shot (e.g. type = NORMAL)
                if (metrics.hasShotType()) {
                    // Only shots that have an id and type NORMAL are stored. PRACTICE shots are
                    // just logged, and shots with other types, no id or no type at all are ignored
                    // without a log.
                    if (metrics.hasShotId() && metrics.shotType == Metrics.ShotType.NORMAL) {
                        debug(
                            TAG,
                            "handleLaunchMonitorMetricsAlert: Inserting NORMAL shot with id = ${metrics.shotId}"
                        )
                        // The non-null assertion relies on the `clientSessionKey` check above.
                        manager.addShot(metrics, solriNoSessionEntity.clientSessionKey!!)

                        // The broadcast carries no extras, so receivers must fetch the new shot
                        // from the session data themselves. It is sent only after `addShot`
                        // returns.
                        val broadcastManager =
                            LocalBroadcastManager.getInstance(GarminGolfApplication.getAppContext())
                        val broadcastIntent =
                            Intent("com.garmin.android.apps.golf.new.driving.range.shot.detected")
                        broadcastManager.sendBroadcast(broadcastIntent)
                    } else if (metrics.hasShotId() && metrics.shotType == Metrics.ShotType.PRACTICE) {
                        debug(
                            TAG,
                            "handleLaunchMonitorMetricsAlert: Not capturing, as shot type is PRACTICE with id = ${metrics.shotId}"
                        )
                    }
                }
            } else {
                // A missing metrics object is reported to analytics as a failed add with reason
                // "no metrics data".
                debug(TAG, "handleLaunchMonitorMetricsAlert: Not capturing shot as null metrics ")

                firebaseLogger.logEvent(
                    FirebaseEvent.CustomFirebaseEventNames.DRIVING_RANGE_ADD_NEW_SHOT_EVENT,
                    Pair("status", "failure"),
                    Pair("failureReason", "no metrics data")
                )
            }
        } else {
            debug(
                TAG,
                "handleLaunchMonitorMetricsAlert: Missing a sessionEntity or sessionEntity.clientSessionKey"
            )

            firebaseLogger.logEvent(
                FirebaseEvent.CustomFirebaseEventNames.DRIVING_RANGE_ADD_NEW_SHOT_EVENT,
                Pair("status", "failure"),
                Pair("failureReason", "no clientSessionKey")
            )
        }
    }

    private fun handleLaunchMonitorStateAlert(alertDetails: AlertDetails) {

        debug(TAG, "handleLaunchMonitorStateAlert:..")

        alertDetails.hasState()

        // A missing state becomes null, which falls to the `else` branch below together with any
        // enum value not listed.
        val stateEn: State.StateType? =
            if (alertDetails.hasState()) alertDetails.state.getState() else null

        // Each known state posts its protobuf enum number to `stateLiveData`. `postValue` is used
        // because this runs on a coroutine, not the main thread.
        when (stateEn) {
            State.StateType.STANDBY -> {

                val db = SolriNoSessionManager.database
                SolriNoSessionManager.getInstance().stateLiveData
                    .postValue(State.StateType.STANDBY.number)

                debug(
                    TAG,
                    "handleLaunchMonitorStateAlert: GDILaunchMonitorProto.State.StateType.STANDBY"
                )
            }

            State.StateType.INTERFERENCE_TEST -> {

                val db = SolriNoSessionManager.database

                SolriNoSessionManager.getInstance().stateLiveData
                    .postValue(State.StateType.INTERFERENCE_TEST.number)

                debug(
                    TAG,
                    "handleLaunchMonitorStateAlert: GDILaunchMonitorProto.State.StateType.INTERFERENCE_TEST"
                )
            }

            State.StateType.WAITING -> {

                val db = SolriNoSessionManager.database

                SolriNoSessionManager.getInstance().stateLiveData
                    .postValue(State.StateType.WAITING.number)

                debug(
                    TAG,
                    "handleLaunchMonitorStateAlert: GDILaunchMonitorProto.State.StateType.WAITING"
                )
            }

            State.StateType.RECORDING -> {

                val db = SolriNoSessionManager.database

                SolriNoSessionManager.getInstance().stateLiveData
                    .postValue(State.StateType.RECORDING.number)

                debug(
                    TAG,
                    "handleLaunchMonitorStateAlert: GDILaunchMonitorProto.State.StateType.RECORDING"
                )
            }

            State.StateType.PROCESSING -> {

                val db = SolriNoSessionManager.database

                SolriNoSessionManager.getInstance().stateLiveData
                    .postValue(State.StateType.PROCESSING.number)

                debug(
                    TAG,
                    "handleLaunchMonitorStateAlert: GDILaunchMonitorProto.State.StateType.PROCESSING"
                )
            }

            // ERROR publishes the state first and then routes the error details to the session
            // manager's registered notifier.
            State.StateType.ERROR -> {

                val db = SolriNoSessionManager.database

                SolriNoSessionManager.getInstance().stateLiveData
                    .postValue(State.StateType.ERROR.number)

                alertDetails.hasError()

                debug(
                    TAG,
                    "handleLaunchMonitorStateAlert: GDILaunchMonitorProto.State.StateType.ERROR"
                )

                val manager = SolriNoSessionManager.getInstance()
                val launchMonitorError: GDILaunchMonitorProto.Error = alertDetails.error
                val unitId = deviceInfo.unitId

                // Forward the error to the registered handler, if any
                val notifier: LaunchMonitorErrorNotifier? = manager.launchMonitorErrorNotifier
                if (notifier != null) {
                    // Because `&&` binds tighter than `||`, PLATFORM_TILTED is forwarded only
                    // while a session is in progress, but RADAR_SATURATION is forwarded whether or
                    // not one is. Any other code takes the warning branch.
                    if (manager.isSessionInProgress() && launchMonitorError.code == GDILaunchMonitorProto.Error.ErrorCode.PLATFORM_TILTED
                        || launchMonitorError.code == GDILaunchMonitorProto.Error.ErrorCode.RADAR_SATURATION
                    ) {
                        (notifier as LaunchMonitorErrorHandler).handleError(launchMonitorError, unitId)
                    } else {
                        // The log tag here is the literal "DRSessionManager", not `TAG`, so
                        // filtering by `TAG` will not show these lines.
                        warn(
                            "DRSessionManager",
                            "notifyLaunchMonitorError: Dropping error notification. No Session in progress. "
                        )
                    }
                } else {
                    error(
                        "DRSessionManager",
                        "notifyLaunchMonitorError: Dropping error notification as there is no registered handler found!"
                    )
                }
            }

            else -> {
                warn(
                    TAG,
                    "handleLaunchMonitorStateAlert: null. Not handled."
                )
            }
        }
    }

    private fun handleTiltCalibrationAlert(alertDetails: AlertDetails) {

        debug(TAG, "handleTiltCalibrationAlert:..")

        alertDetails.hasTiltCalibration()

        val tiltResult: CalibrationStatus.CalibrationResult? = alertDetails.tiltCalibration.result

        debug(TAG, "handleTiltCalibrationAlert: notifyTiltCalibrationResponseFromDevice")

        val db = SolriNoSessionManager.database
        val manager = SolriNoSessionManager.getInstance()
        // The result goes only to a calibration view model registered on the session manager. When
        // none is registered, the `?.` call drops it.
        val calibrationResult = tiltResult!!
        // Forward the result to the registered DeviceCalibrationViewModel, if any
        manager.calibrationVM?.updateCalibrationResult(calibrationResult)
    }

    /**
     * Sends a one-alert subscribe request, and the result arrives later through `completion`. The
     * type is recorded locally only when the device's reply confirms it.
     */
    fun subscribeAlertNotification(alertType: AlertType, completion: (Boolean) -> Unit) {

        val alertMessage = AlertMessage.newBuilder().setType(alertType).build()

        val subscribeRequest = SubscribeRequest.newBuilder().addAlerts(alertMessage).build()

        val eventSharingService =
            EventSharingService.newBuilder().setSubscribeRequest(subscribeRequest).build()

        val smart = with(Smart.newBuilder()) {
            setExtension(GDIEventSharingExtension.eventSharing, eventSharingService)
            build()
        }

        // The paired-device lookup by `unitId` gives the address for the request. If it is null,
        // no request is sent and `completion(false)` runs at once.
        val macAddress = DeviceUtil.getPairedDeviceName(deviceInfo.unitId)

        if (macAddress != null) {
            ProtobufRequestManager.getInstance().initiateRequest(smart, macAddress, object :
                ProtobufResponseListener {
                override fun onResponseFailed(requestId: Int) {
                    debug(TAG, "AlertType = $alertType, send alert subscription -> failed")
                    completion(false)
                }

                override fun onResponseReceived(requestId: Int, message: Smart) {
                    debug(TAG, "AlertType = $alertType, send alert subscription -> successful")
                    val extension = message.getExtension(GDIEventSharingExtension.eventSharing)
                    // Success here means the reply's event-sharing extension is initialized. The
                    // same flag is both the condition for recording the type and the value passed
                    // to `completion`.
                    if (extension.isInitialized) {
                        subscribedAlerts.add(alertType)
                    }
                    completion(extension.isInitialized)
                }
            })
        } else {
            error(TAG, "Unable to initiate proto request, as device mac address is null")
            completion(false)
        }
    }

    /**
     * Unsubscribing is expressed as a new subscribe request listing the remaining types. For
     * example, with {LAUNCH_MONITOR} subscribed, removing LAUNCH_MONITOR sends a request with an
     * empty alert list.
     */
    fun unsubscribeAlertNotification(alertType: AlertType, completion: (Boolean) -> Unit) {

        // The type is removed before the request is built so the rebuilt list leaves it out. Each
        // failure path below adds it back.
        if (subscribedAlerts.contains(alertType)) {
            subscribedAlerts.remove(alertType)
        } else {
            debug(TAG, "Not Subscribed to AlertType = $alertType. Aborting early.")
            // An unknown type gets `false` without any device traffic.
            completion(false)
            return
        }

        val subscribedToAlerts: MutableList<AlertMessage> = mutableListOf()
        for (alert in subscribedAlerts) {
            subscribedToAlerts.add(AlertMessage.newBuilder().setType(alert).build())
        }

        val subscribeRequest =
            SubscribeRequest.newBuilder().addAllAlerts(subscribedToAlerts).build()

        val eventSharingService =
            EventSharingService.newBuilder().setSubscribeRequest(subscribeRequest).build()

        val smart = with(Smart.newBuilder()) {
            setExtension(GDIEventSharingExtension.eventSharing, eventSharingService)
            build()
        }

        val macAddress = DeviceUtil.getPairedDeviceName(deviceInfo.unitId)

        if (macAddress != null) {

            ProtobufRequestManager.getInstance().initiateRequest(smart, macAddress, object :
                ProtobufResponseListener {
                override fun onResponseFailed(requestId: Int) {
                    debug(TAG, "Device, stop alert $alertType subscription -> failed")
                    //In failure, make sure to re-add the AlertType, as we have removed it early
                    subscribedAlerts.add(alertType)
                    completion(false)
                }

                // Any reply counts as success, and its content is not inspected.
                override fun onResponseReceived(requestId: Int, message: Smart) {
                    debug(TAG, "Device, stop alert $alertType subscription -> successful")
                    completion(true)
                }
            })
        } else {
            error(TAG, "Unable to initiate proto request, as device mac address is null")
            // Restores the type removed above, since no request was sent to the device.
            subscribedAlerts.add(alertType)
            completion(false)
        }
    }

    companion object {
        /**
         * Log tag used by this class's log calls, apart from the ERROR-path notifier messages.
         */
        const val TAG = "EventSharingHandler"
    }
}
