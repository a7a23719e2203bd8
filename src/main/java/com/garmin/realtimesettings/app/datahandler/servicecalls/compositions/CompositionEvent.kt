/*
 * Gives composition replies their own NotificationEvent subtype so EventBus can route them to
 * handlers declared for it.
 */
package com.garmin.realtimesettings.app.datahandler.servicecalls.compositions

import com.garmin.proto.generated.GDIRealtimeSettingsProto
import com.garmin.realtimesettings.app.datahandler.servicecalls.base.NotificationEvent

class CompositionEvent(service: GDIRealtimeSettingsProto.RealtimeSettingsService) :
    NotificationEvent(service)
