/*
 * Base for events that each carry one realtime settings service message.
 */
package com.garmin.realtimesettings.app.datahandler.servicecalls.base

import com.garmin.proto.generated.GDIRealtimeSettingsProto.RealtimeSettingsService

abstract class NotificationEvent(val realtimeSettingsService: RealtimeSettingsService)
