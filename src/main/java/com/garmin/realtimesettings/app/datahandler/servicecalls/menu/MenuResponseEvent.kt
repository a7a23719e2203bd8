package com.garmin.realtimesettings.app.datahandler.servicecalls.menu

import com.garmin.proto.generated.GDIRealtimeSettingsProto
import com.garmin.realtimesettings.app.datahandler.servicecalls.base.NotificationEvent

/**
 * This class represents a menu response event received from the Realtime Settings Service.
 * It extends the `NotificationEvent` class and passes the provided `GDIRealtimeSettingsProto.RealtimeSettingsService`
 * object to its superclass.
 *
 * @param service The `GDIRealtimeSettingsProto.RealtimeSettingsService` object containing the menu response information.
 */
class MenuResponseEvent(service: GDIRealtimeSettingsProto.RealtimeSettingsService) :
    NotificationEvent(
        service
    )
