/*
 * Connects the golf app to the device protobuf layer as a single app-wide request manager. Before
 * delegating to the base start, it registers the protobuf service extensions, so incoming Smart
 * messages parse with them. Each incoming request goes through handleRequestMessage, which checks
 * extensions in a fixed order. It starts a new thread with the matching handler and returns false
 * for anything it does not cover. Two address lookups resolve a device id to a MAC address: one
 * through a compatibility helper, and one by scanning the connected proxies for that unit.
 */
package com.garmin.android.apps.golf.protobufimpl;

import android.content.Context;
import android.util.Log;

import androidx.annotation.NonNull;

import com.garmin.android.apps.golf.GarminGolfApplication;
import com.garmin.android.apps.golf.util.MacAddressCompat;
import com.garmin.android.deviceinterface.ConnectedDeviceRegistry;
import com.garmin.android.deviceinterface.Gdi;
import com.garmin.android.deviceinterface.GdiRegistry;
import com.garmin.android.deviceinterface.RemoteDeviceProxy;
import com.garmin.device.protobuf.handler.AbstractProtobufRequestManager;
import com.garmin.gfdi.DeviceInfo;
import com.garmin.gfdi.protobuf.ProtobufMessenger;
import com.garmin.proto.generated.GDIAudioPromptsExtension;
import com.garmin.proto.generated.GDICalendarExtension;
import com.garmin.proto.generated.GDICore;
import com.garmin.proto.generated.GDICoreExtension;
import com.garmin.proto.generated.GDIDataTransferExtension;
import com.garmin.proto.generated.GDIDeviceMessagesExtension;
import com.garmin.proto.generated.GDIDeviceStatusExtension;
import com.garmin.proto.generated.GDIEventSharingExtension;
import com.garmin.proto.generated.GDIInstantInputExtension;
import com.garmin.proto.generated.GDIInternationalGolfExtension;
import com.garmin.proto.generated.GDILaunchMonitorExtension;
import com.garmin.proto.generated.GDISmartProto;
import com.garmin.proto.generated.GDISmsNotificationExtension;
import com.garmin.proto.generated.GDIWindExtension;
import com.google.protobuf.ExtensionRegistryLite;

public class ProtobufRequestManager extends AbstractProtobufRequestManager {
    private static final String TAG = "ProtobufRequestManager";
    /**
     * Created on the first getInstance call and reused afterwards; the constructor is private, so
     * getInstance is the only way to obtain it.
     */
    private static ProtobufRequestManager sInstance;

    private ProtobufRequestManager(@NonNull Context context) {
        super(context, (kotlin.jvm.functions.Function2) new androidx.compose.ui.text.d(26));
    }

    /**
     * Re-declares both callbacks of the library listener with GDISmartProto.Smart as the response
     * type.
     */
    @Deprecated
    public interface ProtobufResponseListener extends com.garmin.device.protobuf.handler.ProtobufResponseListener {
        @Override
        void onResponseReceived(int messageId, GDISmartProto.Smart responseMessage);

        @Override
        void onResponseFailed(int messageId);
    }

    public static ProtobufRequestManager getInstance() {
        if (sInstance == null) {
            // Built with the application context rather than any caller's context.
            sInstance = new ProtobufRequestManager(GarminGolfApplication.Companion.getAppContext());
        }
        return sInstance;
    }

    @Override
    public String getMacAddressPreferBLE(long deviceId) {
        return MacAddressCompat.getConnectedMacAddress(deviceId);
    }

    @Override
    public String getMacAddressPreferBTC(long deviceId) {
        String btAddr = null;
        // Starting from an empty array means that, when Gdi or its registry is missing, the loop
        // does nothing and null is returned.
        RemoteDeviceProxy[] deviceProxies = new RemoteDeviceProxy[0];
        Gdi gdi = Gdi.instance;
        if (gdi != null) {
            ConnectedDeviceRegistry connectedDeviceRegistry = gdi.connectionManager.deviceRegistry;
            if (connectedDeviceRegistry != null) {
                deviceProxies = connectedDeviceRegistry.getProxiesByUnitId(deviceId);
            }
        }

        // Returns the first Bluetooth Classic address (connection type 2), else the last address seen
        for (RemoteDeviceProxy deviceProxy : deviceProxies) {
            btAddr = deviceProxy.getMacAddress();
            // Example: proxies of types 1, 2, 1 return the second address; types 1, 1 return the
            // last address; no proxies return null.
            if (deviceProxy.getConnectionType() == 2) {
                return btAddr;
            }
        }
        return btAddr;
    }

    @Override
    public boolean handleRequestMessage(Context context, long deviceId, String btAddr, int requestId, GDISmartProto.Smart requestMsg) {
        // Checked in this order, so a message carrying both the international golf and wind
        // extensions goes only to the golf handler.
        if (requestMsg.hasExtension(GDIInternationalGolfExtension.internationalGolfService)) {
            // Each handled request runs on its own new thread, so this method returns true at once
            // without waiting for the handler; only this thread is given a name.
            new Thread(new IntlGolfProtoRequestHandler(context, deviceId, btAddr, requestId, requestMsg), "IntlGolfProtoRequestHandler").start();
            return true;
        } else if (requestMsg.hasExtension(GDIWindExtension.windService)) {
            new Thread(new WindRequestHandler(context, deviceId, requestId, requestMsg)).start();
            return true;
        } else if (requestMsg.hasExtension(GDIInstantInputExtension.instantInputService)) {
            new Thread(new InstantInputProtobufRequestHandler(context, deviceId, requestId, requestMsg)).start();
            return true;
        } else if (requestMsg.hasExtension(GDICoreExtension.coreService)) {
            // Cannot be null here, because the extension was just checked.
            GDICore.CoreService coreService = ProtoBufUtils.getCoreService(requestMsg);
            // Three different location messages share one handler type, which receives the whole
            // requestMsg.
            if (coreService.hasLocationUpdatedNotification()) {
                new Thread(new DeviceLocationProtobufRequestHandler(context, deviceId, requestId, requestMsg)).start();
                return true;
            }
            if (coreService.hasLocationUpdatedSetEnabledRequest()) {
                new Thread(new DeviceLocationProtobufRequestHandler(context, deviceId, requestId, requestMsg)).start();
                return true;
            }
            if (coreService.hasGetLocationRequest()) {
                new Thread(new DeviceLocationProtobufRequestHandler(context, deviceId, requestId, requestMsg)).start();
                return true;
            }
        }

        // Reached for messages with none of the dispatched extensions, and for core service
        // messages that lack all three location parts.
        Log.e(TAG, "Golf app isn't yet handling this smart proto.");
        return false;
    }

    /**
     * @param deviceInfo              the device that we want to start communication with
     * @param protobufMessenger       the messenger to be used for sending and receiving protobuf messages
     * @param extensionRegistryLite   the extensionRegistryLite to be used
     */
    @Override
    public void start(DeviceInfo deviceInfo, ProtobufMessenger protobufMessenger,
                      ExtensionRegistryLite extensionRegistryLite) {
        // More services are registered than handleRequestMessage dispatches; a request carrying
        // only one of the others parses with its extension but gets false from
        // handleRequestMessage.
        extensionRegistryLite.add(GDIInternationalGolfExtension.internationalGolfService);
        extensionRegistryLite.add(GDICoreExtension.coreService);
        extensionRegistryLite.add(GDICalendarExtension.calendarEventsService);
        extensionRegistryLite.add(GDIDataTransferExtension.dataTransferService);
        extensionRegistryLite.add(GDIDeviceMessagesExtension.deviceMessageService);
        extensionRegistryLite.add(GDILaunchMonitorExtension.launchMonitorService);
        extensionRegistryLite.add(GDIEventSharingExtension.eventSharing);
        extensionRegistryLite.add(GDISmsNotificationExtension.smsNotificationService);
        extensionRegistryLite.add(GDIAudioPromptsExtension.audioPromptsService);
        extensionRegistryLite.add(GDIWindExtension.windService);
        extensionRegistryLite.add(GDIDeviceStatusExtension.deviceStatusService);
        extensionRegistryLite.add(GDIInstantInputExtension.instantInputService);
        // Called after every add, so the registry passed on already holds all twelve extensions.
        super.start(deviceInfo, protobufMessenger, extensionRegistryLite);
    }
}
