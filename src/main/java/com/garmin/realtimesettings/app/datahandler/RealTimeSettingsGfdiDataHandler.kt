/*
 * Bridges the app's real-time settings screens and a connected device over protobuf messaging.
 * start() stores the device info and messenger, makes this object the messenger's request
 * listener, and registers the protobuf extensions that the service messages use. Each suspend
 * request method first checks that a messenger is set and the device is connected. It then builds
 * a RealtimeSettingsService message holding one request kind and passes it, with a matching
 * service-calls object, to the communication builder, which returns the decoded answer. While that
 * call runs, the service-calls object is registered on the default EventBus when the unit's
 * communication type is "NOTIFICATION", so the per-kind events that onProtobufRequest posts for
 * incoming responses can reach it. start must run before any request method: deviceInfo is
 * lateinit, and messenger and communicationBuilder stay null until then.
 */
package com.garmin.realtimesettings.app.datahandler

import android.content.Context

import androidx.lifecycle.MutableLiveData

import com.garmin.android.framework.util.LocaleUtil
import com.garmin.gfdi.DeviceInfo
import com.garmin.gfdi.protobuf.ProtobufDataHandler
import com.garmin.gfdi.protobuf.ProtobufHandler
import com.garmin.gfdi.protobuf.ProtobufMessenger
import com.garmin.gfdi.protobuf.ProtobufRequestListener
import com.garmin.gfdi.protobuf.ProtobufResponder
import com.garmin.proto.generated.GDIDataTypes
import com.garmin.proto.generated.GDIRealtimeSettingsExtension
import com.garmin.proto.generated.GDIRealtimeSettingsProto
import com.garmin.proto.generated.GDISmartProto
import com.garmin.realtimesettings.app.baseviews.doublelabel.datepicker.Date
import com.garmin.realtimesettings.app.baseviews.reorderable.model.ReorderableItemChange
import com.garmin.realtimesettings.app.datahandler.decipher.StartUpDataResponse
import com.garmin.realtimesettings.app.datahandler.servicecalls.base.DeviceServiceCalls
import com.garmin.realtimesettings.app.datahandler.servicecalls.changeresponse.ChangeResponseEvent
import com.garmin.realtimesettings.app.datahandler.servicecalls.changeresponse.ChangeResponseServiceCalls
import com.garmin.realtimesettings.app.datahandler.servicecalls.compositions.CompositionEvent
import com.garmin.realtimesettings.app.datahandler.servicecalls.compositions.CompositionServiceCalls
import com.garmin.realtimesettings.app.datahandler.servicecalls.dataresponse.DataResponseEvent
import com.garmin.realtimesettings.app.datahandler.servicecalls.dataresponse.DataResponseServiceCalls
import com.garmin.realtimesettings.app.datahandler.servicecalls.menu.MenuResponseEvent
import com.garmin.realtimesettings.app.datahandler.servicecalls.menu.MenuResponseServiceCalls
import com.garmin.realtimesettings.app.datahandler.servicecalls.settingstate.SettingsStateEvent
import com.garmin.realtimesettings.app.datahandler.servicecalls.settingstate.SettingsStateServiceCalls
import com.garmin.realtimesettings.app.datahandler.servicecalls.startup.StartUpDataServiceCalls
import com.garmin.realtimesettings.app.initialization.RealTimeSettingsInitializer
import com.garmin.realtimesettings.app.util.LogUtil
import com.garmin.realtimesettings.app.util.isDeviceConnected
import com.google.protobuf.ExtensionRegistryLite

import java.util.Locale

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.supervisorScope
import kotlinx.coroutines.withContext

import org.greenrobot.eventbus.EventBus

/**
 * Real Time Settings GFDI data handler
 */
class RealTimeSettingsGfdiDataHandler(private val appContext: Context) : ProtobufDataHandler,
    ProtobufRequestListener {

    /**
     * One logger shared by every method here, so all request and notification traces carry the
     * same tag.
     */
    val log = LogUtil("RealTimeSettingsGfdiDataHandler")

    /**
     * Set only in start(). Every request method and both notification helpers read its
     * connectionId or unitId, so calling any of them before start() throws Kotlin's
     * UninitializedPropertyAccessException.
     */
    lateinit var deviceInfo: DeviceInfo
    /**
     * Holds the messenger cast to ProtobufHandler in start(). While it is null, every request
     * method returns null (or false) without building or sending anything.
     */
    var messenger: ProtobufMessenger? = null
    /**
     * Replaced by a new instance on each start(). If it is null, a request method still registers
     * and unregisters its service-calls object but sends nothing, and it returns its initial null
     * or false.
     */
    var communicationBuilder: RealTimeSettingsDeviceCommunicationBuilder? = null

    /**
     *  LiveData posted when the device notifies that its settings were updated
     */
    var settingsUpdatedLiveData: MutableLiveData<Unit>? = null

    /**
     * The getter builds a new one-element set on every read. It overrides ProtobufDataHandler's
     * configuration and is the only configuration value this handler declares.
     */
    override val configuration: Set<Int> get() {
        return setOf(92)
    }

    /**
     * Called once per new device connection. It overwrites the device info, messenger and builder
     * from any earlier connection.
     */
    override fun start(
        deviceInfo: DeviceInfo,
        messenger: ProtobufMessenger,
        extensionRegistry: ExtensionRegistryLite
    ) {
        log.logVerbose("start: New device connection: resetting listeners")
        this.deviceInfo = deviceInfo
        // The interface type does not expose setRequestListener, so the messenger must really be a
        // ProtobufHandler. Any other implementation makes start() throw ClassCastException here,
        // before any field except deviceInfo has changed.
        val protobufHandler = messenger as ProtobufHandler
        // From here on, incoming protobuf requests on this connection are delivered to
        // onProtobufRequest below.
        protobufHandler.setRequestListener(this)
        this.messenger = protobufHandler
        // A fresh builder per connection, so no state held by the builder carries over from a
        // previous device.
        communicationBuilder = RealTimeSettingsDeviceCommunicationBuilder()
        // Both registrations add to the caller's registry. Protobuf can only parse an extension
        // field into a typed value when that extension is registered, so the
        // hasExtension/getExtension checks in onProtobufRequest depend on these two calls.
        GDIRealtimeSettingsExtension.registerAllExtensions(extensionRegistry)
        GDIRealtimeSettingsProto.registerAllExtensions(extensionRegistry)
    }

    /**
     * Nothing is released here. messenger, communicationBuilder and deviceInfo keep their values
     * until the next start() replaces them.
     */
    override fun close(connectionId: String) {}

    /**
     * Returns true only when the message carries the realtimeSettingsService extension and that
     * service message holds one of the six payload kinds tested below. Any other message,
     * including one with the extension but none of those payloads, returns false.
     */
    override fun onProtobufRequest(
        smart: GDISmartProto.Smart,
        responder: ProtobufResponder
    ): Boolean {
        log.logDebug("RTS onProtobufRequest:")
        var serviceMessage: GDIRealtimeSettingsProto.RealtimeSettingsService? = null
        // Without the extension, serviceMessage stays null, the let block is skipped, and the
        // method falls through to return false.
        if (smart?.hasExtension(GDIRealtimeSettingsExtension.realtimeSettingsService) == true) {
            serviceMessage = smart.getExtension(GDIRealtimeSettingsExtension.realtimeSettingsService)
        }
        // The checks run in this fixed order, and the first payload found decides the event type
        // and returns. A later payload in the chain is never looked at once an earlier one
        // matches.
        serviceMessage?.let {
            if (it.hasSettingsChangeResponse()) {
                log.logVerbose("Settings change response notification received")
                // The whole service message is wrapped in an event on the default EventBus. It
                // reaches only service-calls objects registered at that moment through
                // registerNotifications, so a response that arrives after its request has
                // unregistered reaches no service-calls object in this class.
                EventBus.getDefault().post(ChangeResponseEvent(it))
                return true
            } else if (it.hasCompositionResponse()) {
                log.logVerbose("Composition response notification received")
                // Picked up by the CompositionServiceCalls that fetchDeviceCompositions registers
                // while it waits.
                EventBus.getDefault().post(CompositionEvent(it))
                return true
            } else if (it.hasSettingsResponse()) {
                log.logVerbose("Settings response notification received")
                // Picked up by the DataResponseServiceCalls that getSettingsDataValue registers.
                EventBus.getDefault().post(DataResponseEvent(it))
                return true
            } else if (it.hasMenuChangeResponse()) {
                log.logVerbose("Menu Change response notification received")
                // Picked up by the MenuResponseServiceCalls that setMenuItemChange registers.
                EventBus.getDefault().post(MenuResponseEvent(it))
                return true
            } else if (it.hasSettingsStateResponse()) {
                log.logVerbose("Settings state response received")
                // Picked up by the SettingsStateServiceCalls that getSettingsStates registers.
                EventBus.getDefault().post(SettingsStateEvent(it))
                return true
            } else if (it.hasSettingsUpdatedNotification()) {
                log.logVerbose("settingsUpdatedNotification: Received update notification from device.")
                // Unlike the other kinds, this one goes to LiveData instead of the EventBus, and
                // it is dropped when no LiveData has been assigned. postValue delivers on the main
                // thread later. Several notifications posted before that delivery reach observers
                // as a single update.
                settingsUpdatedLiveData?.postValue(Unit)
                return true
            }
        }
        // Tells the messenger this handler did not consume the message.
        return false
    }

    /**
     * Fetch the Compositions for a provided [depth] from the watch
     *
     * @param compositionId id of the requested composition
     * @param depth specifies the depth to which the composition is requested
     **/
    suspend fun fetchDeviceCompositions(compositionId: Int, depth: Int): Boolean {
        // Returns false when no messenger is set, when the device is disconnected, or when
        // communicationBuilder is null. Otherwise it returns whatever the builder reports for the
        // send.
        log.logDebug("fetchDeviceCompositions:")
        messenger?.let {
            // The connection check comes before the service-calls object is created and
            // registered, so a disconnected device leaves no EventBus subscription behind.
            if (!isDeviceConnected(appContext, deviceInfo.connectionId)) {
                return false
            }

            var sendSuccess = false
            // A new service-calls object is made per request. EventBus rejects registering the
            // same instance twice, so reusing one across overlapping requests would throw.
            val serviceCalls = CompositionServiceCalls(appContext, deviceInfo.unitId, it)

            // Registration covers the whole send-and-wait, so the CompositionEvent posted by
            // onProtobufRequest can reach serviceCalls. The finally inside whileRegistered
            // unregisters it even when the builder throws or the coroutine is cancelled.
            whileRegistered(serviceCalls) {
            communicationBuilder?.let { builder ->
                log.logInfo("fetchDeviceCompositions: compositionId=[$compositionId], depth=[$depth]")
                val compositionRequest = GDIRealtimeSettingsProto.CompositionRequest.newBuilder()
                compositionRequest.setDepth(depth)
                compositionRequest.setCompositionId(compositionId)
                // Sends the app's current locale code, so the answer can be localized. It is not
                // cached and is read again on every fetch.
                compositionRequest.setAppLocale(LocaleUtil.toLocaleCode(LocaleUtil.getLocale(appContext)))
                val serviceRequest = GDIRealtimeSettingsProto.RealtimeSettingsService.newBuilder()
                    .setCompositionRequest(compositionRequest)
                // Any coroutines the builder launches run under supervisorScope, so a failing
                // child does not cancel its siblings or the caller's scope. The block's Boolean
                // becomes the result.
                sendSuccess = supervisorScope {
                    builder.fetchDeviceCompositionsBlock(
                        compositionId,
                        serviceCalls,
                        serviceRequest
                    )
                }
            }
            }
            // Logs the result the caller is about to receive, with false covering both a failed
            // send and a missing builder.
            log.logDebug("fetchDeviceCompositions: $sendSuccess")
            return sendSuccess
        }
        return false
    }

    /**
     * Sends a request to start-up the RTS feature
     */
    suspend fun getStartUpData(appConsentCountry: String?): StartUpDataResponse? {
        // Returns null when no messenger is set, when the device is disconnected, when
        // communicationBuilder is null, or when the builder yields null. Unlike the other
        // requests, this one does not register its service-calls object on the EventBus here.
        log.logDebug("getStartUpData:")
        var startUpDataResponse: StartUpDataResponse? = null

        messenger?.let {
            // Built before the connection check, so a disconnected device just leaves an unused,
            // unregistered object.
            val serviceCalls = StartUpDataServiceCalls(appContext, deviceInfo.unitId, it)
            if (!isDeviceConnected(appContext, deviceInfo.connectionId)) {
                return null
            }
            communicationBuilder?.let { builder ->
                val startUpRequest = GDIRealtimeSettingsProto.StartUpDataRequest.newBuilder()
                val locale = LocaleUtil.getLocale(appContext)
                val language = locale.language.lowercase(Locale.ROOT)
                // Indonesian may be reported with the legacy "in" code; send it as "id"
                val appLocale = if (language == "in") {
                    // Locale's constructor may still report the language as "in", but
                    // toLanguageTag emits "id". For language "in" and country "ID", the tag
                    // "id-ID" becomes "id_ID". With an empty country the result is just "id".
                    Locale("id", locale.country).toLanguageTag().replace("-", "_")
                } else {
                    // Every other language goes through LocaleUtil.toLocaleCode, the same encoding
                    // fetchDeviceCompositions uses.
                    LocaleUtil.toLocaleCode(locale)
                }
                startUpRequest.setAppLocale(appLocale)
                startUpRequest.setAppConsentCountry(appConsentCountry)
                log.logInfo(
                    "getStartUpData: appLocale=[${startUpRequest.appLocale}], " +
                        "appConsentCountry=[${startUpRequest.appConsentCountry}]"
                )
                val serviceRequest = GDIRealtimeSettingsProto.RealtimeSettingsService.newBuilder()
                    .setStartUpDataRequest(startUpRequest)
                // The builder receives itself as the last argument as well as being the receiver.
                // Its result, possibly null, is what the method returns.
                startUpDataResponse = supervisorScope {
                    builder.getStartUpDataBlock(
                        serviceCalls,
                        serviceRequest,
                        builder
                    )
                }
            }
            log.logDebug("getStartUpData: $startUpDataResponse")
            return startUpDataResponse
        }
        // Reached only when messenger is null.
        return null
    }

    /**
     * Mirrors registerNotifications exactly: it unregisters only when the unit's communication
     * type resolves to "NOTIFICATION". Both sides must use the same test so that each registration
     * is matched by exactly one unregistration.
     */
    fun unregisterNotifications(serviceCalls: DeviceServiceCalls) {
        log.logDebug("unregisterNotifications: for device ${deviceInfo.unitId}")
        if (RealTimeSettingsInitializer.resolveCommunicationType(
                appContext,
                deviceInfo.unitId
            ) == "NOTIFICATION"
        ) {
            // After this, events posted by onProtobufRequest no longer reach this service-calls
            // object.
            EventBus.getDefault().unregister(serviceCalls)
        }
    }

    /**
     * Registers [serviceCalls] while [block] sends a request and awaits its answer, and
     * unregisters it afterwards, also when the block throws.
     */
    private inline fun whileRegistered(serviceCalls: DeviceServiceCalls, block: () -> Unit) {
        // Registration happens before block() runs, so a response the device sends right after the
        // request is sent already has a subscriber.
        registerNotifications(serviceCalls)
        // Because this function is inline, the block can call suspend functions such as
        // supervisorScope and withContext, even though its parameter type is not a suspend lambda.
        try {
            block()
        } finally {
            // Runs on normal completion, on exceptions, and on coroutine cancellation. Without it,
            // a failed request would leave its service-calls object subscribed to every later
            // event of its kind.
            unregisterNotifications(serviceCalls)
        }
    }

    /**
     * Called through whileRegistered by every request except getStartUpData. For any other
     * communication type nothing is registered, and the service-calls object must get its answer
     * some other way.
     */
    fun registerNotifications(serviceCalls: DeviceServiceCalls) {
        log.logDebug("registerNotifications: for device ${deviceInfo.unitId}")
        if (RealTimeSettingsInitializer.resolveCommunicationType(
                appContext,
                deviceInfo.unitId
            ) == "NOTIFICATION"
        ) {
            // EventBus throws if this same instance is already registered, and also if its class
            // declares no @Subscribe methods. Each request creates a new instance, which avoids
            // the first case.
            EventBus.getDefault().register(serviceCalls)
        }
    }

    /**
     * Requests the settings values for the given [compositionId]
     *
     * **Note:** This call blocks until the response from the watch arrives
     */
    suspend fun getSettingsDataValue(compositionId: Int): String? {
        // Returns null when no messenger is set, when the device is disconnected, when
        // communicationBuilder is null, or when the builder yields null. Otherwise it returns the
        // builder's string for this composition.
        log.logDebug("getSettingsDataValue:")

        var settingValue: String? = null
        messenger?.let {
            if (!isDeviceConnected(appContext, deviceInfo.connectionId)) {
                return null
            }

            // DataResponseServiceCalls is the subscriber for the DataResponseEvent that
            // onProtobufRequest posts for settings responses.
            val serviceCalls = DataResponseServiceCalls(appContext, deviceInfo.unitId, it)

            whileRegistered(serviceCalls) {
            communicationBuilder?.let { builder ->
                log.logVerbose("getSettingsDataValue: ")
                val settingsRequest = GDIRealtimeSettingsProto.SettingsRequest.newBuilder()
                settingsRequest.setCompositionId(compositionId)
                val serviceRequest = GDIRealtimeSettingsProto.RealtimeSettingsService.newBuilder()
                    .setSettingsRequest(settingsRequest)
                // compositionId goes both into the request and, separately, to the builder, which
                // can then relate the answer to the requested composition.
                settingValue = supervisorScope {
                    builder.getSettingsDataValueBlock(
                        serviceCalls,
                        serviceRequest,
                        compositionId, builder
                    )
                }
            }
            }
            log.logDebug("getSettingsDataValue: $settingValue")
            return settingValue
        }
        // Only reached when messenger is null, so settingValue is still null here.
        return settingValue
    }

    /**
     * Tells the watch to select a new selection index for the give [compositionId] and [rowId]
     *
     * **Note:** This call blocks until the response from the watch arrives
     */
    suspend fun setSelectionSettingsDataValue(
        compositionId: Int,
        rowId: Int,
        selectedIndex: Int
    ): String? {
        // Shares its shape with the other change setters below: a SettingsChangeRequest carrying
        // compositionId, rowId and one change payload, sent while a ChangeResponseServiceCalls is
        // registered. The builder's string is returned, and it is null on any early exit.
        log.logDebug("setSelectionSettingsDataValue:")
        var setDataValueResponse: String? = null

        messenger?.let {
            if (!isDeviceConnected(appContext, deviceInfo.connectionId)) {
                return null
            }

            // ChangeResponseServiceCalls receives the ChangeResponseEvent that onProtobufRequest
            // posts for a settings change response.
            val serviceCalls = ChangeResponseServiceCalls(appContext, deviceInfo.unitId, it)

            whileRegistered(serviceCalls) {
            communicationBuilder?.let { builder ->
                log.logVerbose("setSelectionIndexSettingsDataValue: ")
                val selectionChange = GDIRealtimeSettingsProto.SelectionChange.newBuilder()
                // The index is passed through unchanged. No range check happens here against the
                // options shown in the row.
                selectionChange.setNewSelectedIndex(selectedIndex)
                val changeRequest = GDIRealtimeSettingsProto.SettingsChangeRequest.newBuilder()
                changeRequest.setCompositionId(compositionId)
                changeRequest.setRowId(rowId)
                // This payload is what tells the change request apart from the other setters,
                // which build the same composition and row fields.
                changeRequest.setSelectionChange(selectionChange)
                val serviceRequest = GDIRealtimeSettingsProto.RealtimeSettingsService.newBuilder()
                    .setSettingsChangeRequest(changeRequest)
                setDataValueResponse = supervisorScope {
                    builder.setSelectionIndexSettingsDataValueBlock(
                        serviceCalls, serviceRequest
                    )
                }
            }
            }
            log.logDebug("setSelectionSettingsDataValue: $setDataValueResponse")
            return setDataValueResponse
        }
        // Only reached when messenger is null.
        return setDataValueResponse
    }

    /**
     * Tells the watch to select the integer value for the give [compositionId] and [rowId]
     *
     * **Note:** This call blocks until the response from the watch arrives
     */
    suspend fun setIntegerPickerSettingsDataValue(
        compositionId: Int,
        rowId: Int,
        integerValue: Int
    ): String? {
        // Same flow as setSelectionSettingsDataValue, with an IntegerPickerChange payload.
        log.logDebug("setIntegerPickerSettingsDataValue:")
        var setDataValueResponse: String? = null

        messenger?.let {
            if (!isDeviceConnected(appContext, deviceInfo.connectionId)) {
                return null
            }

            val serviceCalls = ChangeResponseServiceCalls(appContext, deviceInfo.unitId, it)

            whileRegistered(serviceCalls) {
            communicationBuilder?.let { builder ->
                log.logVerbose("setIntegerPickerSettingsDataValue: ")
                val integerPickerChange = GDIRealtimeSettingsProto.IntegerPickerChange.newBuilder()
                // The value is sent as given. Any bounds of the picker are not enforced here.
                integerPickerChange.setNewIntegerValue(integerValue)
                val changeRequest = GDIRealtimeSettingsProto.SettingsChangeRequest.newBuilder()
                changeRequest.setCompositionId(compositionId)
                changeRequest.setRowId(rowId)
                changeRequest.setIntegerPickerChange(integerPickerChange)
                val serviceRequest = GDIRealtimeSettingsProto.RealtimeSettingsService.newBuilder()
                    .setSettingsChangeRequest(changeRequest)
                setDataValueResponse = supervisorScope {
                    builder.setIntegerPickerSettingsDataValueBlock(
                        serviceCalls, serviceRequest)
                }
            }
            }
            log.logDebug("setIntegerPickerSettingsDataValue: $setDataValueResponse")
            return setDataValueResponse
        }
        // Only reached when messenger is null.
        return setDataValueResponse
    }

    /**
     * Tells the watch to enable/disable the toggle for the give [compositionId] and [rowId]
     *
     * **Note:** This call blocks until the response from the watch arrives
     */
    suspend fun setSwitchSettingsDataValue(
        compositionId: Int,
        rowId: Int,
        toggleValue: Boolean
    ): String? {
        // Same flow as setSelectionSettingsDataValue, with a ToggleChange payload holding the new
        // switch state.
        log.logDebug("setSwitchSettingsDataValue:")
        var setDataValueResponse: String? = null

        messenger?.let {
            if (!isDeviceConnected(appContext, deviceInfo.connectionId)) {
                return null
            }

            val serviceCalls = ChangeResponseServiceCalls(appContext, deviceInfo.unitId, it)

            whileRegistered(serviceCalls) {
            communicationBuilder?.let { builder ->
                log.logVerbose("setToggleSettingsDataValue: ")
                val toggleChange = GDIRealtimeSettingsProto.ToggleChange.newBuilder()
                // Both true and false are sent explicitly, so turning a switch off is a real
                // change request and not an empty one.
                toggleChange.setNewToggleValue(toggleValue)
                val changeRequest = GDIRealtimeSettingsProto.SettingsChangeRequest.newBuilder()
                changeRequest.setCompositionId(compositionId)
                changeRequest.setRowId(rowId)
                changeRequest.setToggleChange(toggleChange)
                val serviceRequest = GDIRealtimeSettingsProto.RealtimeSettingsService.newBuilder()
                    .setSettingsChangeRequest(changeRequest)
                setDataValueResponse = supervisorScope {
                    builder.setSwitchSettingsDataValueBlock(
                        serviceCalls,
                        serviceRequest
                    )
                }
            }
            }
            log.logDebug("setSwitchSettingsDataValue: $setDataValueResponse")
            return setDataValueResponse
        }
        // Only reached when messenger is null.
        return setDataValueResponse
    }


    /**
     * Tells the watch to select the positions after re-order for the give [compositionId] and [rowId]
     *
     * **Note:** This call blocks until the response from the watch arrives
     */
    suspend fun setReorderableItemSettingsDataValue(
        compositionId: Int,
        rowId: Int,
        reorderableIChange: ReorderableItemChange
    ): String? {
        // Same flow as setSelectionSettingsDataValue, with a ReorderableItemChange payload. This
        // one logs the full change at info level.
        log.logDebug("setReorderableItemSettingsDataValue:")
        var setDataValueResponse: String? = null

        messenger?.let {
            if (!isDeviceConnected(appContext, deviceInfo.connectionId)) {
                return null
            }

            val serviceCalls = ChangeResponseServiceCalls(appContext, deviceInfo.unitId, it)

            whileRegistered(serviceCalls) {
            communicationBuilder?.let { builder ->
                log.logInfo(
                    "setReorderableItemSettingsDataValue: compositionId=[$compositionId], rowId=[$rowId], " +
                        "change=[$reorderableIChange]"
                )
                // Both fields of the app-side change are optional. Each null field leaves the
                // matching proto field unset, so a change with both fields null sends an empty
                // ReorderableItemChange.
                val itemChange = GDIRealtimeSettingsProto.ReorderableItemChange.newBuilder()
                // For example, a change with position 3 and isDelete null sends only
                // newListPosition = 3. toInt() converts the app-side value to the Int the setter
                // takes.
                reorderableIChange.newListPosition?.let { position ->
                    itemChange.setNewListPosition(position.toInt())
                }
                // A non-null isDelete is sent even when it is false, so "not a delete" is stated
                // explicitly, not left unset.
                reorderableIChange.isDelete?.let { isDelete ->
                    itemChange.setIsDelete(isDelete)
                }
                val changeRequest = GDIRealtimeSettingsProto.SettingsChangeRequest.newBuilder()
                changeRequest.setCompositionId(compositionId)
                changeRequest.setRowId(rowId)
                changeRequest.setReorderableItemChange(itemChange)
                val serviceRequest = GDIRealtimeSettingsProto.RealtimeSettingsService.newBuilder()
                    .setSettingsChangeRequest(changeRequest)
                setDataValueResponse = supervisorScope {
                    builder.setReorderableItemSettingsDataValueBlock(
                        serviceCalls,
                        serviceRequest
                    )
                }
            }
            }
            log.logDebug("setReorderableItemSettingsDataValue: $setDataValueResponse")
            return setDataValueResponse
        }
        // Only reached when messenger is null.
        return setDataValueResponse
    }

    /**
     * Tells the watch to set the new [TODPickerChange] for the given [compositionId] and [rowId]
     *
     * **Note:** This call blocks until the response from the watch arrives
     */
    suspend fun setTODPickerSettingsDataValue(
        compositionId: Int,
        rowId: Int,
        seconds: Int
    ): String? {
        // Same flow as setSelectionSettingsDataValue, with a TODPickerChange payload.
        log.logDebug("setTODPickerSettingsDataValue:")
        var setDataValueResponse: String? = null

        messenger?.let {
            if (!isDeviceConnected(appContext, deviceInfo.connectionId)) {
                return null
            }

            val serviceCalls = ChangeResponseServiceCalls(appContext, deviceInfo.unitId, it)

            whileRegistered(serviceCalls) {
            communicationBuilder?.let { builder ->
                log.logVerbose("setTODPickerSettingsDataValue: ")
                val todPickerChange = GDIRealtimeSettingsProto.TODPickerChange.newBuilder()
                // The seconds value is sent unchanged. Any conversion from hours and minutes
                // happens before this method is called.
                todPickerChange.setNewSeconds(seconds)
                val changeRequest = GDIRealtimeSettingsProto.SettingsChangeRequest.newBuilder()
                changeRequest.setCompositionId(compositionId)
                changeRequest.setRowId(rowId)
                changeRequest.setTodPickerChange(todPickerChange)
                val serviceRequest = GDIRealtimeSettingsProto.RealtimeSettingsService.newBuilder()
                    .setSettingsChangeRequest(changeRequest)
                setDataValueResponse = supervisorScope {
                    builder.setTODPickerSettingsDataValueBlock(
                        serviceCalls,
                        serviceRequest
                    )
                }
            }
            }
            log.logDebug("setTODPickerSettingsDataValue: $setDataValueResponse")
            return setDataValueResponse
        }
        // Only reached when messenger is null.
        return setDataValueResponse
    }

    /**
     * Tells the watch to set the new [TimePickerChange] for the given [compositionId] and [rowId]
     *
     * **Note:** This call blocks until the response from the watch arrives
     */
    suspend fun setTimePickerSettingsDataValue(
        compositionId: Int,
        rowId: Int,
        dateSeconds: Int
    ): String? {
        // Same flow as setSelectionSettingsDataValue, with a TimePickerChange payload.
        log.logDebug("setTimePickerSettingsDataValue:")
        var setDataValueResponse: String? = null

        messenger?.let {
            if (!isDeviceConnected(appContext, deviceInfo.connectionId)) {
                return null
            }

            val serviceCalls = ChangeResponseServiceCalls(appContext, deviceInfo.unitId, it)

            whileRegistered(serviceCalls) {
            communicationBuilder?.let { builder ->
                log.logVerbose("setTimePickerSettingsDataValue: ")
                val timePickerChange = GDIRealtimeSettingsProto.TimePickerChange.newBuilder()
                // dateSeconds is sent unchanged in the payload's newSeconds field.
                timePickerChange.setNewSeconds(dateSeconds)
                val changeRequest = GDIRealtimeSettingsProto.SettingsChangeRequest.newBuilder()
                changeRequest.setCompositionId(compositionId)
                changeRequest.setRowId(rowId)
                changeRequest.setTimePickerChange(timePickerChange)
                val serviceRequest = GDIRealtimeSettingsProto.RealtimeSettingsService.newBuilder()
                    .setSettingsChangeRequest(changeRequest)
                setDataValueResponse = supervisorScope {
                    builder.setTimePickerSettingsDataValueBlock(
                        serviceCalls,
                        serviceRequest
                    )
                }
            }
            }
            log.logDebug("setTimePickerSettingsDataValue: $setDataValueResponse")
            return setDataValueResponse
        }
        // Only reached when messenger is null.
        return setDataValueResponse
    }

    /**
     * Tells the watch to set the new [IntegerInputChange] for the given [compositionId] and [rowId]
     *
     * **Note:** This call blocks until the response from the watch arrives
     */
    suspend fun setIntegerInputSettingsDataValue(
        compositionId: Int,
        rowId: Int,
        integerValue: Int
    ): String? {
        // Same flow as setSelectionSettingsDataValue, with an IntegerInputChange payload for
        // free-entry integer rows, as opposed to the picker variant above.
        log.logDebug("setIntegerInputSettingsDataValue:")
        var setDataValueResponse: String? = null

        messenger?.let {
            if (!isDeviceConnected(appContext, deviceInfo.connectionId)) {
                return null
            }

            val serviceCalls = ChangeResponseServiceCalls(appContext, deviceInfo.unitId, it)

            whileRegistered(serviceCalls) {
            communicationBuilder?.let { builder ->
                log.logVerbose("setIntegerInputSettingsDataValue: ")
                val integerInputChange = GDIRealtimeSettingsProto.IntegerInputChange.newBuilder()
                // The value goes out as the caller passed it, with no validation here.
                integerInputChange.setNewIntegerInputValue(integerValue)
                val changeRequest = GDIRealtimeSettingsProto.SettingsChangeRequest.newBuilder()
                changeRequest.setCompositionId(compositionId)
                changeRequest.setRowId(rowId)
                changeRequest.setIntegerInputChange(integerInputChange)
                val serviceRequest = GDIRealtimeSettingsProto.RealtimeSettingsService.newBuilder()
                    .setSettingsChangeRequest(changeRequest)
                setDataValueResponse = supervisorScope {
                    builder.setIntegerInputSettingsDataValueBlock(
                        serviceCalls,
                        serviceRequest
                    )
                }
            }
            }
            log.logDebug("setIntegerInputSettingsDataValue: $setDataValueResponse")
            return setDataValueResponse
        }
        // Only reached when messenger is null.
        return setDataValueResponse
    }


    /**
     * Tells the watch to set the new [FloatPickerChange] for the given [compositionId] and [rowId]
     *
     * **Note:** This call blocks until the response from the watch arrives
     */
    suspend fun setFloatPickerSettingsDataValue(
        compositionId: Int,
        rowId: Int,
        floatValue: Float
    ): String? {
        // Same flow as setSelectionSettingsDataValue, with a FloatPickerChange payload.
        log.logDebug("setFloatPickerSettingsDataValue:")
        var setDataValueResponse: String? = null

        messenger?.let {
            if (!isDeviceConnected(appContext, deviceInfo.connectionId)) {
                return null
            }

            val serviceCalls = ChangeResponseServiceCalls(appContext, deviceInfo.unitId, it)

            whileRegistered(serviceCalls) {
            communicationBuilder?.let { builder ->
                log.logVerbose("setFloatPickerSettingsDataValue: ")
                val floatPickerChange = GDIRealtimeSettingsProto.FloatPickerChange.newBuilder()
                // The Float is sent as is, with no rounding or unit conversion at this point.
                floatPickerChange.setNewFloatValue(floatValue)
                val changeRequest = GDIRealtimeSettingsProto.SettingsChangeRequest.newBuilder()
                changeRequest.setCompositionId(compositionId)
                changeRequest.setRowId(rowId)
                changeRequest.setFloatPickerChange(floatPickerChange)
                val serviceRequest = GDIRealtimeSettingsProto.RealtimeSettingsService.newBuilder()
                    .setSettingsChangeRequest(changeRequest)
                setDataValueResponse = supervisorScope {
                    builder.setFloatPickerSettingsDataValueBlock(
                        serviceCalls,
                        serviceRequest
                    )
                }
            }
            }
            log.logDebug("setFloatPickerSettingsDataValue: $setDataValueResponse")
            return setDataValueResponse
        }
        // Only reached when messenger is null.
        return setDataValueResponse
    }

    /**
     * Tells the watch to set the new [DatePickerChange] for the given [compositionId] and [rowId]
     *
     * **Note:** This call blocks until the response from the watch arrives
     */
    suspend fun setDatePickerSettingsDataValue(
        compositionId: Int,
        rowId: Int,
        localDate: Date
    ): String? {
        // Same flow as setSelectionSettingsDataValue, with a DatePickerChange payload built from
        // the app's Date fields.
        log.logDebug("setDatePickerSettingsDataValue:")
        var setDataValueResponse: String? = null

        messenger?.let {
            if (!isDeviceConnected(appContext, deviceInfo.connectionId)) {
                return null
            }

            val serviceCalls = ChangeResponseServiceCalls(appContext, deviceInfo.unitId, it)

            whileRegistered(serviceCalls) {
            communicationBuilder?.let { builder ->
                log.logVerbose("setTODPickerSettingsDataValue: ")
                val datePickerChange = GDIRealtimeSettingsProto.DatePickerChange.newBuilder()
                // getNewDateBuilder returns the nested builder held by datePickerChange, so these
                // three calls fill one nested date in place. Day, month and year are copied
                // without any offset or conversion.
                datePickerChange.getNewDateBuilder().setDay(localDate.day)
                datePickerChange.getNewDateBuilder().setMonth(localDate.month)
                datePickerChange.getNewDateBuilder().setYear(localDate.year)
                val changeRequest = GDIRealtimeSettingsProto.SettingsChangeRequest.newBuilder()
                changeRequest.setCompositionId(compositionId)
                changeRequest.setRowId(rowId)
                changeRequest.setDatePickerChange(datePickerChange)
                val serviceRequest = GDIRealtimeSettingsProto.RealtimeSettingsService.newBuilder()
                    .setSettingsChangeRequest(changeRequest)
                setDataValueResponse = supervisorScope {
                    builder.setDatePickerSettingsDataValueBlock(
                        serviceCalls,
                        serviceRequest
                    )
                }
            }
            }
            log.logDebug("setDatePickerSettingsDataValue: $setDataValueResponse")
            return setDataValueResponse
        }
        // Only reached when messenger is null.
        return setDataValueResponse
    }

    /**
     * Tells the watch to set the new [MultiSelectionChange] for the given [compositionId] and [rowId]
     *
     * **Note:** This call blocks until the response from the watch arrives
     */
    suspend fun setMultiSelectionSettingsDataValue(
        compositionId: Int,
        rowId: Int,
        index: Int
    ): String? {
        // Same flow as setSelectionSettingsDataValue, with a MultiSelectionChange payload.
        log.logDebug("setMultiSelectionSettingsDataValue:")
        var setDataValueResponse: String? = null

        messenger?.let {
            if (!isDeviceConnected(appContext, deviceInfo.connectionId)) {
                return null
            }

            val serviceCalls = ChangeResponseServiceCalls(appContext, deviceInfo.unitId, it)

            whileRegistered(serviceCalls) {
            communicationBuilder?.let { builder ->
                log.logVerbose("setMultiSelectionSettingsDataValue: ")
                val multiSelectionChange = GDIRealtimeSettingsProto.MultiSelectionChange.newBuilder()
                // Each call carries a single index. Changing several options means one request per
                // index, each waiting for its own response.
                multiSelectionChange.setIndex(index)
                val changeRequest = GDIRealtimeSettingsProto.SettingsChangeRequest.newBuilder()
                changeRequest.setCompositionId(compositionId)
                changeRequest.setRowId(rowId)
                changeRequest.setMultiSelectionChange(multiSelectionChange)
                val serviceRequest = GDIRealtimeSettingsProto.RealtimeSettingsService.newBuilder()
                    .setSettingsChangeRequest(changeRequest)
                setDataValueResponse = supervisorScope {
                    builder.setMultiSelectionSettingsDataValueBlock(
                        serviceCalls,
                        serviceRequest
                    )
                }
            }
            }
            log.logDebug("setMultiSelectionSettingsDataValue: $setDataValueResponse")
            return setDataValueResponse
        }
        // Only reached when messenger is null.
        return setDataValueResponse
    }

    /**
     * Tells the watch to set the new [HeightPickerValueChange] for the given [compositionId] and [rowId]
     *
     * **Note:** This call blocks until the response from the watch arrives
     */
    suspend fun setHeightPickerSettingsDataValue(
        compositionId: Int,
        rowId: Int,
        heightValue: Int,
        measurementUnit: String
    ): String? {
        // Same flow as setSelectionSettingsDataValue, with a HeightPickerValueChange payload that
        // carries both the value and its unit system.
        log.logDebug("setHeightPickerSettingsDataValue:")
        var setDataValueResponse: String? = null

        messenger?.let {
            if (!isDeviceConnected(appContext, deviceInfo.connectionId)) {
                return null
            }

            val serviceCalls = ChangeResponseServiceCalls(appContext, deviceInfo.unitId, it)

            whileRegistered(serviceCalls) {
            communicationBuilder?.let { builder ->
                log.logVerbose("setHeightPickerSettingsDataValue: ")
                val heightPickerChange = GDIRealtimeSettingsProto.HeightPickerValueChange.newBuilder()
                heightPickerChange.setHeightValue(heightValue)
                // Only the exact strings "METRIC" and "STATUTE" map to a unit. Any other string,
                // such as "metric" in lowercase, leaves the unit field unset, and only the height
                // value is sent.
                if (measurementUnit == "METRIC") {
                    heightPickerChange.setMeasurementUnit(GDIDataTypes.MeasurementUnit.METRIC)
                } else if (measurementUnit == "STATUTE") {
                    heightPickerChange.setMeasurementUnit(GDIDataTypes.MeasurementUnit.STATUTE)
                }
                val changeRequest = GDIRealtimeSettingsProto.SettingsChangeRequest.newBuilder()
                changeRequest.setCompositionId(compositionId)
                changeRequest.setRowId(rowId)
                changeRequest.setHeightPickerValueChange(heightPickerChange)
                val serviceRequest = GDIRealtimeSettingsProto.RealtimeSettingsService.newBuilder()
                    .setSettingsChangeRequest(changeRequest)
                setDataValueResponse = supervisorScope {
                    builder.setHeightPickerSettingsDataValueBlock(
                        serviceCalls,
                        serviceRequest
                    )
                }
            }
            }
            log.logDebug("setHeightPickerSettingsDataValue: $setDataValueResponse")
            return setDataValueResponse
        }
        // Only reached when messenger is null.
        return setDataValueResponse
    }

    /**
     * Tells the watch to set the new [EditTextValueChange] for the given [compositionId] and [rowId]
     *
     * **Note:** This call blocks until the response from the watch arrives
     */
    suspend fun setEditTextSettingsDataValue(
        compositionId: Int,
        rowId: Int,
        textValue: String
    ): String? {
        // Same flow as setSelectionSettingsDataValue, with an EditTextValueChange payload holding
        // the new text.
        log.logDebug("setEditTextSettingsDataValue:")
        var setDataValueResponse: String? = null

        messenger?.let {
            if (!isDeviceConnected(appContext, deviceInfo.connectionId)) {
                return null
            }

            val serviceCalls = ChangeResponseServiceCalls(appContext, deviceInfo.unitId, it)

            whileRegistered(serviceCalls) {
            communicationBuilder?.let { builder ->
                log.logVerbose("editTextSettingsDataValue: ")
                val editTextChange = GDIRealtimeSettingsProto.EditTextValueChange.newBuilder()
                // The text is forwarded as given. An empty string is still sent as a value.
                editTextChange.setNewEditTextValue(textValue)
                val changeRequest = GDIRealtimeSettingsProto.SettingsChangeRequest.newBuilder()
                changeRequest.setCompositionId(compositionId)
                changeRequest.setRowId(rowId)
                changeRequest.setEditTextValueChange(editTextChange)
                val serviceRequest = GDIRealtimeSettingsProto.RealtimeSettingsService.newBuilder()
                    .setSettingsChangeRequest(changeRequest)
                setDataValueResponse = supervisorScope {
                    builder.setEditTextSettingsDataValueBlock(
                        serviceCalls,
                        serviceRequest
                    )
                }
            }
            }
            log.logDebug("setEditTextSettingsDataValue: $setDataValueResponse")
            return setDataValueResponse
        }
        // Only reached when messenger is null.
        return setDataValueResponse
    }

    /**
     * Tells the watch to set the new [WatchFaceGridValueChange] for the given [compositionId] and [rowId]
     *
     * @param compositionId id of the composition holding the watch face grid
     * @param rowId
     * @param index which specifies which item in the row was selected when in the watchface grid
     * **Note:** This call blocks until the response from the watch arrives
     */
    suspend fun setWatchFaceGridSettingsDataValue(compositionId: Int, rowId: Int, index: Int):
        String? {
        // Same request shape as the other change setters, but it fills the payload through the
        // parent builder and runs the builder call with withContext(Dispatchers.IO) instead of
        // supervisorScope.
        log.logDebug("setWatchFaceGridSettingsDataValue:")
        var setDataValueResponse: String? = null

        messenger?.let {
            if (!isDeviceConnected(appContext, deviceInfo.connectionId)) {
                return null
            }

            val serviceCalls = ChangeResponseServiceCalls(appContext, deviceInfo.unitId, it)

            whileRegistered(serviceCalls) {
            communicationBuilder?.let { builder ->
                log.logInfo("sendWatchFaceGridValueChangeRequest: compositionId=[$compositionId], rowId=[$rowId]")
                val changeRequest = GDIRealtimeSettingsProto.SettingsChangeRequest.newBuilder()
                changeRequest.setCompositionId(compositionId)
                changeRequest.setRowId(rowId)
                // getWatchFaceGridValueChangeBuilder creates the nested payload inside
                // changeRequest, so no separate payload builder needs to be attached.
                changeRequest.getWatchFaceGridValueChangeBuilder().setIndex(index)
                val serviceRequest = GDIRealtimeSettingsProto.RealtimeSettingsService.newBuilder()
                    .setSettingsChangeRequest(changeRequest)
                // The builder call runs on the IO dispatcher, and the caller resumes on its own
                // dispatcher with the returned string.
                setDataValueResponse = withContext(Dispatchers.IO) {
                    builder.sendWatchFaceGridValueChangeRequestBlock(
                        serviceCalls,
                        serviceRequest
                    )
                }
            }
            }
            log.logDebug("setWatchFaceGridSettingsDataValue: $setDataValueResponse")
            return setDataValueResponse
        }
        // Only reached when messenger is null.
        return setDataValueResponse
    }


    /**
     * Updating the watch's settings menu with given MenuId
     *
     * **Note:** This call blocks until the response from the watch arrives
     */
    suspend fun setMenuItemChange(compositionId: Int, menuId: Int): String? {
        // Sends a MenuChangeRequest, not a SettingsChangeRequest. The answer therefore arrives as
        // a MenuResponseEvent.
        log.logDebug("setMenuItemChange:")
        var setDataValueResponse: String? = null

        messenger?.let {
            if (!isDeviceConnected(appContext, deviceInfo.connectionId)) {
                return null
            }

            // MenuResponseServiceCalls is the subscriber for menu change responses. A
            // ChangeResponseServiceCalls would not receive this answer.
            val serviceCalls = MenuResponseServiceCalls(appContext, deviceInfo.unitId, it)

            whileRegistered(serviceCalls) {
            communicationBuilder?.let { builder ->
                log.logVerbose("setMenuItemChange: ")
                val menuChangeRequest = GDIRealtimeSettingsProto.MenuChangeRequest.newBuilder()
                menuChangeRequest.setCompositionId(compositionId)
                // The menu is identified by compositionId together with menuId. No row id is
                // involved.
                menuChangeRequest.setMenuId(menuId)
                val serviceRequest = GDIRealtimeSettingsProto.RealtimeSettingsService.newBuilder()
                    .setMenuChangeRequest(menuChangeRequest)
                setDataValueResponse = supervisorScope {
                    builder.setMenuItemChangeBlock(
                        serviceCalls,
                        serviceRequest
                    )
                }
            }
            }
            log.logDebug("setMenuItemChange: $setDataValueResponse")
            return setDataValueResponse
        }
        // Only reached when messenger is null.
        return setDataValueResponse
    }

    /**
     * Sends an action click on the given [compositionId] and [rowId] to the watch
     *
     * **Note:** This call blocks until the response from the watch arrives
     */
    suspend fun setOnActionClickListener(compositionId: Int, rowId: Int): String? {
        // Uses the change-request path, but with no change payload at all.
        log.logDebug("setOnActionClickListener:")
        var setDataValueResponse: String? = null

        messenger?.let {
            if (!isDeviceConnected(appContext, deviceInfo.connectionId)) {
                return null
            }

            val serviceCalls = ChangeResponseServiceCalls(appContext, deviceInfo.unitId, it)

            whileRegistered(serviceCalls) {
            communicationBuilder?.let { builder ->
                log.logVerbose("setOnActionClick: ")
                // Only the composition and row ids are set. The absence of any change payload is
                // what marks this request as an action click.
                val changeRequest = GDIRealtimeSettingsProto.SettingsChangeRequest.newBuilder()
                changeRequest.setCompositionId(compositionId)
                changeRequest.setRowId(rowId)
                val serviceRequest = GDIRealtimeSettingsProto.RealtimeSettingsService.newBuilder()
                    .setSettingsChangeRequest(changeRequest)
                setDataValueResponse = supervisorScope {
                    builder.setOnActionClickBlock(
                        serviceCalls,
                        serviceRequest
                    )
                }
            }
            }
            log.logDebug("setOnActionClickListener: $setDataValueResponse")
            return setDataValueResponse
        }
        // Only reached when messenger is null.
        return setDataValueResponse
    }

    /**
     * Requests the states of the device's settings. Returns null when no messenger is set, when the
     * device is not connected, or when communicationBuilder is null.
     */
    suspend fun getSettingsStates(): List<*>? {
        // Unlike the other methods, this one uses early returns in place of messenger?.let. After
        // the null check, messenger!! is applied to the same field.
        log.logDebug("getSettingsStates:")

        var settingStates: List<*>? = null

        if (messenger == null) {
            return null
        }

        // Checked before the service-calls object is created, so a disconnected device returns
        // null without touching the EventBus.
        if (!isDeviceConnected(appContext, deviceInfo.connectionId)) {
            return null
        }

        // SettingsStateServiceCalls is the subscriber for the SettingsStateEvent that
        // onProtobufRequest posts.
        val settingsStateServiceCalls = SettingsStateServiceCalls(
            appContext,
            deviceInfo.unitId,
            messenger!!
        )

        whileRegistered(settingsStateServiceCalls) {
        communicationBuilder?.let {
            val request = GDIRealtimeSettingsProto.SettingsStateRequest.newBuilder()
            var request2: GDIRealtimeSettingsProto.SettingsStateRequest? = null
            // No setting ids: the states of all settings.
            request.addAllSettingIds(emptyList())
            // The request is built here and then attached as a finished message, not as a builder.
            request2 = request.build()
            val protobufMessage = GDIRealtimeSettingsProto.RealtimeSettingsService.newBuilder()
                .setSettingsStateRequest(request2)

            // The builder's call is named WithTimeout. Its result is assigned inside the scope, so
            // settingStates stays null when the builder is null or yields no list.
            supervisorScope {
                settingStates = it.setSettingsStateValuesWithTimeout(
                    settingsStateServiceCalls,
                    protobufMessage
                )
            }
        }

        }

        log.logDebug("getSettingsStates: $settingStates")
        // Returns a list with unspecified element type, or null from any of the cases listed in
        // the KDoc.
        return settingStates
    }
}
