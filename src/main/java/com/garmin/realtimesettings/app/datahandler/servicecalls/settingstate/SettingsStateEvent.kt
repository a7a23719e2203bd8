/*
 * Carries a realtime settings service message as a NotificationEvent subtype that adds no members,
 * so event-bus subscribers can receive settings-state messages by this type.
 */
package com.garmin.realtimesettings.app.datahandler.servicecalls.settingstate

import com.garmin.proto.generated.GDIRealtimeSettingsProto
import com.garmin.realtimesettings.app.datahandler.servicecalls.base.NotificationEvent

class SettingsStateEvent(service: GDIRealtimeSettingsProto.RealtimeSettingsService) : NotificationEvent(service) {

}
