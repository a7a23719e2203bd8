package com.garmin.realtimesettings.app.datahandler.servicecalls.dataresponse

import com.garmin.proto.generated.GDIRealtimeSettingsProto
import com.garmin.realtimesettings.app.datahandler.servicecalls.base.NotificationEvent

/**
 *  Data response event for Realtime Settings Service.
 *
 * This class represents a data response event received from the Realtime Settings Service.
 * It extends the `NotificationEvent` class and passes the provided `GDIRealtimeSettingsProto.RealtimeSettingsService`
 * object to its superclass.
 *
 * @param service  The `GDIRealtimeSettingsProto.RealtimeSettingsService` object containing the data response information.
 */
class DataResponseEvent(service: GDIRealtimeSettingsProto.RealtimeSettingsService) : NotificationEvent(service)
