package com.garmin.android.apps.golf.deviceInteraction;

import com.garmin.android.apps.golf.deviceInteraction.util.DeviceUtil;
import com.garmin.android.apps.golf.location.LocationPayload;
import com.garmin.android.apps.golf.protobufimpl.ProtoBufUtils;
import com.garmin.android.apps.golf.protobufimpl.ProtobufRequestManager;
import com.garmin.android.library.connectdatabase.dao.DeviceDAO;
import com.garmin.android.library.connectdatabase.dto.DeviceDatabaseRecord;
import com.garmin.device.protobuf.handler.ProtobufResponseListener;
import com.garmin.proto.generated.GDICore;
import com.garmin.proto.generated.GDICoreExtension;
import com.garmin.proto.generated.GDISmartProto;

/**
 * Handles different requests through ProtobufRequestManager related to the Core service
 */
public class CoreProtobufRequestManager {

    public CoreProtobufRequestManager() {
    }

    /**
     * Location data (latitude longitude) is sent over to the watch in a location update notification
     *
     * @param unitID unit id of the target device
     * @param locationPayload location to send
     */
    public static void sendLocationUpdate(long unitID, LocationPayload locationPayload) {

        GDICore.LocationUpdatedNotification.Builder locationUpdatedNotificationBuilder =
                GDICore.LocationUpdatedNotification.newBuilder();

        locationUpdatedNotificationBuilder.addLocationData(ProtoBufUtils.getLocationDataBuilderFromLocation(locationPayload));

        GDICore.CoreService.Builder coreServiceBuilder = GDICore.CoreService.newBuilder();

        //add location update notification
        coreServiceBuilder.setLocationUpdatedNotification(locationUpdatedNotificationBuilder);

        GDISmartProto.Smart.Builder smartBuilder =
                GDISmartProto.Smart.newBuilder();
        // build() fixes the core service message here, so changes made to coreServiceBuilder after
        // this line are not sent.
        smartBuilder.setExtension(GDICoreExtension.coreService, coreServiceBuilder.build());
        // The message is built before the device checks, so for an unknown or unpaired unit the
        // work is dropped without being queued or logged.
        DeviceDatabaseRecord deviceDatabaseRecord = DeviceDAO.getInstance().selectQuery.byUnitIdAndApplicationKey(unitID, null);
        String macAddress = DeviceUtil.getPairedDeviceName(unitID);

        // A missing record, an unpaired device or a null MAC address each skip the send silently.
        if (deviceDatabaseRecord != null && deviceDatabaseRecord.isPaired() && macAddress != null) {
            // Proceed with the request if we have a valid database device record and it is paired
            ProtobufRequestManager.getInstance().initiateRequest(smartBuilder.build(), macAddress,
                    new ProtobufResponseListener() {
                        // Both outcomes are ignored, so a lost location notification is never
                        // resent.
                        @Override
                        public void onResponseReceived(int responseCode, GDISmartProto.Smart smart) {
                        }

                        @Override
                        public void onResponseFailed(int responseCode) {
                        }
                    }
            );
        }
    }

}
