/*
 * Gives change responses their own NotificationEvent subtype, so EventBus can route them to
 * handlers declared for this type.
 */
package com.garmin.realtimesettings.app.datahandler.servicecalls.changeresponse

import com.garmin.proto.generated.GDIRealtimeSettingsProto
import com.garmin.realtimesettings.app.datahandler.servicecalls.base.NotificationEvent

class ChangeResponseEvent(service: GDIRealtimeSettingsProto.RealtimeSettingsService) :
    NotificationEvent(service)
