/*
 * Supplies the per-device setup that the device protocol layer asks a host for: display name, auth
 * delegate, customer GUID, and the lists of message handlers to attach to a connection. Both
 * handler factories start from supportedCapabilities, which intersects the app's fixed capability
 * list with the flags the device reports. Handlers are then added only for capabilities both sides
 * share, next to a base set that every device gets. Creating the protobuf handlers also touches
 * shared state: the file-transfer managers kept by TransferHelper, updated under its lock, and the
 * Wi-Fi handler map in WifiSettingManager keyed by unit id. Find-my-phone messages from the device
 * leave this class as global broadcasts built by sendBroadcast.
 */
package com.garmin.android.apps.golf.remoteservice

import android.content.Context
import android.net.ConnectivityManager
import android.os.Bundle
import android.text.TextUtils
import com.garmin.android.apps.golf.GarminGolfApplication
import com.garmin.android.apps.golf.R
import com.garmin.android.apps.golf.biz.managers.UserBizMgr
import com.garmin.android.apps.golf.delegate.WifiDataHandlerDelegate
import com.garmin.android.apps.golf.deviceInteraction.DevicePasscodeStatusManager
import com.garmin.android.apps.golf.deviceInteraction.handleStatusNotification
import com.garmin.android.apps.golf.protobufimpl.ClubStatusChangeEventHandler
import com.garmin.android.apps.golf.protobufimpl.DeviceStatusEventHandler
import com.garmin.android.apps.golf.protobufimpl.EventSharingHandler
import com.garmin.android.apps.golf.protobufimpl.GolfClubListProtoRequestHandler
import com.garmin.android.apps.golf.protobufimpl.GolfClubUpdateListRequestHandler
import com.garmin.android.apps.golf.protobufimpl.ProtobufCalenderServiceDelegate
import com.garmin.android.apps.golf.protobufimpl.ProtobufCredentialsServiceDelegate
import com.garmin.android.apps.golf.protobufimpl.ProtobufHttpServiceDelegate
import com.garmin.android.apps.golf.protobufimpl.ProtobufRequestManager
import com.garmin.android.apps.golf.protobufimpl.RangefinderEventHandler
import com.garmin.android.apps.golf.util.AppAuthHelper
import com.garmin.android.apps.golf.util.GolfServiceCompat
import com.garmin.android.apps.golf.util.debug
import com.garmin.android.apps.golf.util.error
import com.garmin.android.device.passcode.data.DevicePasscodeProtobufHandler
import com.garmin.android.device.passcode.data.PasscodeStatusNotification
import com.garmin.android.deviceinterface.capabilities.impl.findmyphone.FindMyPhoneDataHandler
import com.garmin.android.deviceinterface.utils.BroadcastUtil
import com.garmin.android.devicewifisettings.WifiSettingManager
import com.garmin.android.gfdi.DefaultAuthDelegate
import com.garmin.android.gfdi.framework.compat.GenericSendMessageManager
import com.garmin.android.gncs.GncsGdiHelper
import com.garmin.android.lib.connectdevicesync.DeviceSyncManager
import com.garmin.android.lib.networking.delegate.EnvironmentDelegate
import com.garmin.android.lib.networking.delegate.OAuth2NetworkDelegate
import com.garmin.android.library.mobileauth.AuthenticationHelper
import com.garmin.android.library.mobileauth.model.GarminEnvironment
import com.garmin.android.library.mobileauth.oauth2delegate.ITOAuth2Delegate
import com.garmin.calendar.os.CalendarController
import com.garmin.device.ciq.http.CIQNetworkManager
import com.garmin.device.ciq.http.CredentialsService
import com.garmin.device.ciq.http.credentials.oauth2.OAuth2RequestProcessor
import com.garmin.device.datatransfer.DataTransferService
import com.garmin.device.filetransfer.adhoc.AdHocTransferService
import com.garmin.device.filetransfer.adhoc.AdHocTransferServiceFactory
import com.garmin.device.filetransfer.core.TransferHelper
import com.garmin.device.filetransfer.core.util.hasConfigurationFlag
import com.garmin.device.filetransfer.gc.device.ConnectTransferService
import com.garmin.device.filetransfer.legacy.SyncInitializerShim
import com.garmin.device.wifi.WifiDataHandler
import com.garmin.gfdi.DeviceInfo
import com.garmin.gfdi.GfdiCustomLogger
import com.garmin.gfdi.GfdiDataHandler
import com.garmin.gfdi.GuidMismatchHandler
import com.garmin.gfdi.HostConfiguration
import com.garmin.gfdi.auth.AuthDelegate
import com.garmin.gfdi.event.SyncMessageManager
import com.garmin.gfdi.file.FileManager
import com.garmin.gfdi.hasOnlyFlag90
import com.garmin.gfdi.protobuf.ProtobufDataHandler
import com.garmin.gfdi.settings.SetDeviceSettingsManager
import com.garmin.net.ephemeris.gdi.EphemerisDataHandler
import com.garmin.net.ephemeris.gdi.EphemerisHelper
import com.garmin.net.findmydevice.FindMyWatchDataHandler
import com.garmin.net.weather.WeatherService
import com.garmin.net.weather.gdi.WeatherHelper
import com.garmin.proto.generated.GDICore
import com.garmin.realtimesettings.app.datahandler.RealTimeSettingsGfdiDataHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

class GolfHostConfiguration : HostConfiguration {

    /**
     * Application context captured once at construction; the display name, the ephemeris handler
     * and sendBroadcast read it, while other members fetch the same context again from the
     * application.
     */
    private val mContext = GarminGolfApplication.getAppContext()

    override fun appDisplayName(): String = mContext.getString(R.string.app_name)

    override fun getFriendlyName(): String = GarminGolfApplication.getAppContext().getString(R.string.app_name)

    override val appVersion get() = 760

    override fun getAuthDelegate(connectionId: String): AuthDelegate {
        return DefaultAuthDelegate(GarminGolfApplication.getAppContext(), connectionId)
    }

    /**
     * Always starts with the generic send-message and device-settings handlers, then appends
     * handlers in a fixed order: ephemeris, find-my-phone, weather, notification handlers, and
     * last the file and sync handlers. Capabilities are resolved once, so a flag the device
     * reports but the app does not list never adds a handler.
     */
    override fun createDataHandlers(deviceInfo: DeviceInfo): List<GfdiDataHandler>  {
        val capabilities = supportedCapabilities(deviceInfo)
        val context = GarminGolfApplication.getAppContext()
        val dataHandlers = mutableListOf<GfdiDataHandler>(
            GenericSendMessageManager(context),
            SetDeviceSettingsManager()
        )

        if (capabilities.contains(Capability.GpsEphemerisDownload.value)) {
            // The auth delegate is fetched once here and captured, so the ephemeris handler's
            // token and refresh calls all go through this same instance for the life of the
            // handler.
            val authDelegate = AppAuthHelper.getITAuth2Delegate()
            dataHandlers.add(EphemerisDataHandler(mContext, object : EphemerisHelper.NetworkDelegate {
                override suspend fun getOAuth2AccessToken(): String? {
                    return authDelegate.getOAuth2AccessToken()
                }

                override suspend fun refreshOAuth2Credentials(): String {
                    return authDelegate.refreshOAuth2Credentials()
                }

                override fun getServerEnvironment(): GarminEnvironment {
                    return AuthenticationHelper.getEnvironment()
                }

                override fun hasNetworkConnection(context: Context): Boolean {
                    val connectivityManager =
                        context.applicationContext.getSystemService(
                            Context.CONNECTIVITY_SERVICE
                        ) as ConnectivityManager
                    // Returns false when there is no active network at all, since
                    // activeNetworkInfo is null then; a network that exists but is not both
                    // available and connected also counts as offline.
                    val activeNetwork = connectivityManager.activeNetworkInfo
                    return activeNetwork != null && activeNetwork.isAvailable && activeNetwork.isConnected
                }
            }, deviceInfo))
        }

        if (capabilities.contains(Capability.FindMyPhone.value)) {
            dataHandlers.add(FindMyPhoneDataHandler(getFindMyPhoneCallback()))
        }

        // Either weather capability on its own is enough; a device reporting only alerts still
        // gets the full weather handler.
        if (capabilities.contains(Capability.WeatherConditions.value) ||
            capabilities.contains(Capability.WeatherAlerts.value)) {
            // OAuth2NetworkDelegate and ITOAuth2Delegate both declare the token methods, so Kotlin
            // requires an override here, and the super<ITOAuth2Delegate> qualifier picks that
            // interface's implementation for both calls.
            val delegate = object : OAuth2NetworkDelegate, EnvironmentDelegate<GarminEnvironment>, ITOAuth2Delegate {
                override suspend fun getOAuth2AccessToken(): String? {
                    return super<ITOAuth2Delegate>.getOAuth2AccessToken()
                }

                override suspend fun refreshOAuth2Credentials(): String {
                    return super<ITOAuth2Delegate>.refreshOAuth2Credentials()
                }

                override fun getServerEnvironment(): GarminEnvironment {
                    return AuthenticationHelper.getEnvironment()
                }
            }

            // The weather service is initialized before the watch's queries, as the app's own weather task does.
            WeatherService.initialize(10) {
                // The value handed to the weather service is the result of a role check on the
                // signed-in user, evaluated inside this lambda rather than once up front.
                UserBizMgr.doesSignedInUserHaveConnectRole("ROLE_MBTESTER")
            }
            dataHandlers.add(
                WeatherHelper.createDataHandler(
                    context,
                    delegate
                 ) { }
            )
        }

        if (capabilities.contains(Capability.Gncs.value)) {
            // The notification helper may return several handlers; all of them are appended as one
            // block after the weather handler.
            val gncsDataHandlers = GncsGdiHelper.createHandlers(context, deviceInfo)

            dataHandlers.addAll(gncsDataHandlers)
        }

        // The returned instance is discarded; only the side effect of the call matters before the
        // sync handlers are built.
        SyncInitializerShim.getInstance()
        // A device with hasOnlyFlag90 set gets no file or sync handlers. Any other device gets
        // FileManager first and then a SyncMessageManager whose listener is the shared
        // DeviceSyncManager, so sync events from every connection reach that one object.
        val syncDataHandlers = if (deviceInfo.hasOnlyFlag90) {
            emptyList<GfdiDataHandler>()
        } else {
            val fileTransferDataHandlers = ArrayList<GfdiDataHandler>()
            fileTransferDataHandlers.add(FileManager())

            SyncMessageManager().also { syncMessageManager ->
                syncMessageManager.listener.set(DeviceSyncManager.getInstance())
            }.let { fileTransferDataHandlers.add(it) }
            fileTransferDataHandlers.toList()
        }

        dataHandlers.addAll(syncDataHandlers)

        return dataHandlers
    }

    /**
     * Every device gets the same fixed list of protobuf handlers. A file-transfer manager is
     * placed ahead of that list when the device carries the configuration flag, and a Wi-Fi
     * handler is placed after it when Wi-Fi setup is a shared capability.
     */
    @Suppress("ComplexMethod", "LongMethod", "UNCHECKED_CAST")
    override fun createProtobufHandlers(deviceInfo: DeviceInfo): List<ProtobufDataHandler> {
        val capabilities = supportedCapabilities(deviceInfo)
        val dataHandlerArrayList = ArrayList<ProtobufDataHandler>()

        // We should figure out if this device supports FTP sync. If so, we should either create a manager and
        // get the appropriate protobuf handlers from it, or close one if it exists but isn't needed.
        val localTransferHelper = TransferHelper.getInstance()

        // Holding the helper's lock keeps creating a manager, looking one up, closing it and
        // removing it from the managers map atomic against other connections doing the same.
        val transferManager = synchronized(localTransferHelper.lock) {
            if (deviceInfo.hasConfigurationFlag()) {
                val localTransferManager = localTransferHelper.createManager(deviceInfo)
                localTransferHelper.appHandlerDelegate.createFileTransferManager(
                    deviceInfo,
                    localTransferManager,
                )
            } else {
                // In this branch the device lacks the flag. A manager left in the map for this
                // connection id is closed and removed only when the flag is still unset on the
                // second check; when there is no manager, nothing happens and the block yields
                // null.
                val manager = localTransferHelper.getManager(deviceInfo.connectionId)
                if (manager != null) {
                    val hadTransferFlag = deviceInfo.hasConfigurationFlag()
                    if (true != hadTransferFlag) {
                        // close
                        manager.close("Sync 2 no longer supported")
                        localTransferHelper.managers.remove(deviceInfo.connectionId)
                    }
                }

                null
            }
        }

        // The transfer manager, when one was made, is the first protobuf handler in the returned
        // list.
        transferManager?.let { dataHandlerArrayList.add(it) }

        val context = GarminGolfApplication.getAppContext()

        // Null when no agent is a factory. The adHocTransferService is then null, and
        // DataTransferService still gets created with it.
        val adHocServiceFactory: AdHocTransferServiceFactory? =
            TransferHelper.getInstance().configuration.getAdHocTransferFactory()

        val adHocTransferService: AdHocTransferService? = adHocServiceFactory?.createService(deviceInfo.connectionId)

        // The ad hoc service is passed on even when it is null, so a data transfer service exists
        // for every device; the network manager below is built on top of it.
        val aDataTransferService = DataTransferService(adHocTransferService)

        val managerDelegate = ProtobufHttpServiceDelegate()
        val ciqNetworkManager = CIQNetworkManager(context, aDataTransferService, managerDelegate)

        val credentialsServiceDelegate = ProtobufCredentialsServiceDelegate()
        val networkProcessor = OAuth2RequestProcessor(AuthenticationHelper)
        val credentialsService = CredentialsService(context, credentialsServiceDelegate, networkProcessor)

        val dataSyncManagerProvider = CalendarController(context, ProtobufCalenderServiceDelegate(deviceInfo.connectionId))

        // This list does not depend on capabilities, so every device gets all of these handlers.
        // ProtobufRequestManager is a shared instance, so it appears in the handler lists of all
        // connections.
        val protobufDataHandlers = listOf<ProtobufDataHandler>(
            aDataTransferService,
            ConnectTransferService(),
            ciqNetworkManager,
            credentialsService,
            dataSyncManagerProvider,
            DeviceStatusEventHandler(),
            FindMyWatchDataHandler(),
            RealTimeSettingsGfdiDataHandler(context),
            RangefinderEventHandler(),
            GolfClubListProtoRequestHandler(),
            ClubStatusChangeEventHandler(),
            GolfClubUpdateListRequestHandler(),
            DevicePasscodeProtobufHandler(
                onPasscodeStatusNotification = { notification: PasscodeStatusNotification, device: DeviceInfo ->
                    DevicePasscodeStatusManager.handleStatusNotification(
                        notification,
                        device.unitId,
                        device.deviceName,
                        null,
                        device.connectionId,
                    )
                }
            ),
            EventSharingHandler(),
            ProtobufRequestManager.getInstance(),
        )

        dataHandlerArrayList.addAll(protobufDataHandlers)

        // The handler is stored under the device's unit id so Wi-Fi settings code can reach it
        // later. A second connection reporting the same unit id replaces the earlier entry.
        if (capabilities.contains(Capability.WifiSetup.value)) {
            val dataHandler = WifiDataHandler(context, WifiDataHandlerDelegate())
            dataHandlerArrayList.add(dataHandler)

            WifiSettingManager.dataHandlers[deviceInfo.unitId] = dataHandler
        }
        return dataHandlerArrayList
    }

    /**
     * Keeps only the app's capability values that also appear in the device's configuration flags.
     * For example, if the device reports Gncs and some capability the app does not list, the
     * result holds just the Gncs value, and a device sharing none gives an empty set.
     */
    override fun supportedCapabilities(deviceInfo: DeviceInfo): Set<Int> {
        return getMAppSupportedCapabilities().filter { cap ->
            cap in deviceInfo.configurationFlags
        }.toSet()
    }

    /**
     * Returning null means no custom logger is installed for any connection.
     */
    override fun createCustomLogger(connectionId: String): GfdiCustomLogger? {
        return null
    }

    /**
     * Returns at once. The overwrite runs on the IO dispatcher in a new scope that nothing
     * cancels, so the handler call may finish after the connection has moved on.
     */
    override fun onCustomerGUIDMismatch(
        deviceInfo: DeviceInfo,
        guidStatus: GDICore.FeatureCapabilitiesResponse.GuidStatus,
        handler: GuidMismatchHandler
    ) {
        // attempt to overwrite guid on device, but gracefully handle failure.
        with(CoroutineScope(Dispatchers.IO)) {
            launch {
                try {
                    // When no GUID is available, overwrite is skipped.
                    AppAuthHelper.getCustomerGUID()?.let { guid ->
                        handler.overwrite(guid.toByteArray())
                    }
                    // This line also runs when no GUID was found and nothing was written, so a
                    // success log does not by itself prove that the device was updated.
                    debug(TAG, "Overwrite Customer GUID: Success")
                } catch (throwable: Throwable) {
                    // Catching Throwable keeps any failure from the GUID lookup or the overwrite
                    // inside this coroutine; it is only logged, and nothing is retried.
                    error(TAG, "Overwrite Customer GUID: Failure - $throwable")
                }
            }
        }
    }

    /**
     * runBlocking holds the calling thread until the GUID lookup finishes. The result is empty when
     * no GUID is available.
     */
    override fun getCustomerGUID(): ByteArray {
        return runBlocking {
            AppAuthHelper.getCustomerGUID()?.toByteArray() ?: ByteArray(0)
        }
    }

    /**
     * The app-side half of the capability intersection, rebuilt as a new set on each call.
     * Repeated entries collapse when converted to a set, so the order of first appearance is what
     * remains.
     */
    private fun getMAppSupportedCapabilities() = listOf(
        Capability.GolfFitLink,
        Capability.Sync,
        Capability.MultiLinkService,
        Capability.CourseDownload,
        Capability.DeviceInitiatesSync,
        Capability.HostInitiatedSyncRequests,
        Capability.Gncs,
        Capability.TrueUp,
        Capability.CalendarEvents,
        Capability.WeatherAlerts,
        Capability.WeatherConditions,
        Capability.GpsEphemerisDownload,
        Capability.CurrentTimeRequest,
        Capability.FindMyPhone,
        Capability.GolfCourseDownload,
        Capability.LocationUpdates,
        Capability.OauthRequest,
        Capability.ConnectIqHttp,
        Capability.ConnectIqHttp,
        Capability.SwingSensor,
        Capability.InstantInput,
        Capability.CalendarEvents,
        Capability.SmsNotifications,
        Capability.DeviceMessages,
        Capability.GolfDoubleNineSupport,
        Capability.WindSupport,
        Capability.HTTPRawResourceRequest,
        Capability.Sync2,
        Capability.RealtimeSettings,
        Capability.WifiSetup,
    ).map { it.value }.toSet()


    /**
     * Adds device extras to the caller's bundle, or to a new one, then sends it either as a
     * permission-guarded broadcast or as a local one. A supplied bundle is modified in place.
     */
    private fun sendBroadcast(
        deviceInfo: DeviceInfo,
        action: String,
        bundleArgs: Bundle?,
        globalBroadcast: Boolean
    ) {
        val bundle = bundleArgs ?: Bundle()
        // The profile extra is added only when the device interface knows a profile for this
        // connection id; otherwise the broadcast goes out without it.
        val deviceProfile = GolfServiceCompat.getGdi(mContext).getDeviceProfile(deviceInfo.connectionId)
        deviceProfile?.let {
            bundle.putParcelable("com.garmin.android.gdi.EXTRA_REMOTE_DEVICE_PROFILE", it)
        }
        // The connection id is sent under the MAC address key, and it is left out when it is
        // empty.
        val macAddress = deviceInfo.connectionId
        if (!TextUtils.isEmpty(macAddress)) {
            bundle.putString("com.garmin.android.gdi.EXTRA_REMOTE_DEVICE_MAC_ADDRESS", macAddress)
        }

        val unitId = deviceInfo.unitId
        // Negative unit ids are left out, so a receiver cannot tell an id of -1 from a missing
        // one.
        if (unitId >= 0) {
            bundle.putLong("com.garmin.android.gdi.EXTRA_REMOTE_DEVICE_UNIT_ID", unitId)
        }

        if (globalBroadcast) {
            BroadcastUtil.sendPermissionBroadcast(
                action,
                bundle,
                "GolfHostConfiguration",
                mContext
            )
        } else {
            BroadcastUtil.sendLocalBroadcast(
                action,
                bundle,
                "GolfHostConfiguration",
                mContext
            )
        }
    }

    /**
     * The only sender used in this class; both find-my-phone callbacks go through it, so these
     * events always leave as global broadcasts.
     */
    private fun sendGlobalBroadcast(deviceInfo: DeviceInfo, action: String, bundle: Bundle? = null) {
        sendBroadcast(deviceInfo, action, bundle, true)
    }

    /**
     * Turns find-my-phone requests from the device into broadcasts. The start message carries the
     * audible duration exactly as the device sent it, and the cancel message sends no extra
     * bundle, so sendBroadcast creates an empty one before adding the device extras.
     */
    private fun getFindMyPhoneCallback(): FindMyPhoneDataHandler.Callback {
        return object: FindMyPhoneDataHandler.Callback {
            override fun onFindMyPhoneMessage(deviceInfo: DeviceInfo, audibleDuration: Int) {
                val bundle = Bundle()
                bundle.putInt(
                    "com.garmin.android.gdi.EXTRA_FIND_MY_PHONE_AUDIBLE_DURATION",
                    audibleDuration
                )
                sendGlobalBroadcast(
                    deviceInfo,
                    "com.garmin.android.gdi.ACTION_ON_FIND_MY_PHONE_MESSAGE_RECEIVED",
                    bundle
                )
            }

            override fun onCancelFindMyPhoneMessage(deviceInfo: DeviceInfo) {
                sendGlobalBroadcast(
                    deviceInfo,
                    "com.garmin.android.gdi.ACTION_ON_CANCEL_FIND_MY_PHONE_MESSAGE_RECEIVED"
                )
            }
        }
    }

    companion object {
        /**
         * Log tag used for the customer GUID overwrite messages.
         */
        private const val TAG = "GolfHostConfiguration"

        /**
         * Whether this host configuration serves the device: it reports at least one of the
         * capabilities the app lists ([supportedCapabilities] is not empty). Written from its one
         * caller, the shared lambda a_2's kind 26, a predicate on a device.
         */
        @JvmStatic
        fun matchesDevice(deviceInfo: DeviceInfo): Boolean =
            GolfHostConfiguration().supportedCapabilities(deviceInfo).isNotEmpty()
    }
}
