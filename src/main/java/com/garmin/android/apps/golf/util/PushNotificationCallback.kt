/*
 * One callback type serves several callers, chosen by selector. Selector 0 passes a new push token
 * to every registered handler and 1 trims a string. Selectors 2, 3, 5 and all other values log the
 * result of subscribing to or unsubscribing from device alerts, and 4 parses and dispatches an
 * incoming push message. Every selector except 1 returns Unit. Each branch casts p1 to the type it
 * expects, so an argument of the wrong type throws ClassCastException.
 */
package com.garmin.android.apps.golf.util

import com.garmin.android.lib.pushnotification.PushNotificationMessageWrapper
import com.google.gson.GsonBuilder
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal class PushNotificationCallback(
    private val selector: Int
) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any {
        when (selector) {
            // handlePushNotificationToken
            0 ->  {
                val success = p1 as String
                debug(
                    "GolfCloudMessagingUtil",
                    "Handling Notification Token from Google/Baidu"
                )
                // The handlers run on the IO dispatcher in a new scope, so invoke returns before
                // any handler has seen the token.
                CoroutineScope(Dispatchers.IO).launch {
                    GolfCloudMessagingUtil.pushNotificationHandlers.forEach { handler ->
                        handler.handleNotificationToken(success)
                    }
                }
            }

            // This is the only branch with a real return value; leading and trailing whitespace is
            // removed, so " abc\n" becomes "abc".
            1 ->  return (p1 as String).trim()

            // endClubTracking
            2 -> if (p1 as Boolean)
                debug("FindMyGearUtil", "endClubTracking: Successfully unsubscribed to Golf Club Status changed alert.")
            else
                debug("FindMyGearUtil", "endClubTracking: Failed to unsubscribe to Golf Club Status changed alert.")

            // setupClubTracking
            3 -> if (p1 as Boolean)
                debug("FindMyGearUtil", "setupClubTracking: Successfully subscribed to Golf Club Status changed alert.")
            else
                debug("FindMyGearUtil", "setupClubTracking: Failed to subscribe to Golf Club Status changed alert.")

            // incoming push notification message
            4 ->  {
                // The raw message body is expected to be a flat JSON object, and the parsed map is
                // passed whole to whichever handler claims it.
                val notificationMessageWrapper = p1 as PushNotificationMessageWrapper
                try {
                    // Raw text that is not a JSON object of string values makes fromJson throw.
                    // The catch logs the failure and turns it into null, and the message is dropped.
                    GsonBuilder().create().fromJson<Map<String, String>>(
                        notificationMessageWrapper.rawMessage, object : TypeToken<Map<String, String>>() {}.type
                    )
                } catch (e: Exception) {
                    error("GolfCloudMessagingUtil", "Failed to parse push notification message: ${e.message}")
                    null
                }?.let { data ->
                    debug("GolfCloudMessagingUtil", data.toString())

                    // A message without a notification-key entry is logged and dropped; return@let
                    // leaves only the let block, so invoke still returns Unit.
                    val notificationKey = data["notification-key"] as? String
                    if (notificationKey == null) {
                        error("GolfCloudMessagingUtil", "notificationKey not found")
                        return@let
                    }

                    debug("GolfCloudMessagingUtil", "Notification found with key: $notificationKey")

                    // Handlers are asked in the collection's iteration order, and the first one
                    // that returns true ends the search, so later handlers never see that message.
                    for (handler in GolfCloudMessagingUtil.pushNotificationHandlers) {
                        val isHandled = handler.handleNotification(notificationKey, data)
                        if (isHandled) return@let
                    }

                    // Reached only when no handler claimed the key, which includes an empty
                    // handler collection.
                    error("GolfCloudMessagingUtil", "Received Push Notification for an unsupported Notification type $notificationKey. Make sure to add a notification handler for it.")
                }
            }

            // setupDeviceEventHandlersAndSubscribeToEvents
            5 ->  if (p1 as Boolean)
                debug("RangefinderCourseLocationUtil", "setupDeviceEventHandlersAndSubscribeToEvents: Successfully subscribed to Rangefinder Measurement alert.")
            else
                debug("RangefinderCourseLocationUtil", "setupDeviceEventHandlersAndSubscribeToEvents: Failed to subscribe to Rangefinder Measurement alert.")

            // teardownDeviceEventHandlers
            else ->  if (p1 as Boolean)
                debug("RangefinderCourseLocationUtil", "teardownDeviceEventHandlers: Successfully unsubscribed from Rangefinder Measurement alert.")
            else
                debug("RangefinderCourseLocationUtil", "teardownDeviceEventHandlers: Failed to unsubscribe from Rangefinder Measurement alert.")
        }
        return Unit
    }
}
