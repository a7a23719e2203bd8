/*
 * Packs many unrelated two-argument callbacks into one function object. The Int given at
 * construction picks a branch in invoke, and each branch casts its two arguments to the types it
 * expects. Branches 0 to 23 reach private static methods of Compose and kotlinx.serialization
 * classes by reflection through saveWith or callPrivate, which find the method by name and
 * parameter count, make it accessible and call it with a null receiver. Branches 24 and 25 compare
 * two values by subtraction, 26 tests a protobuf message against a set of supported capabilities,
 * 27 forwards a passcode status, and every other value cancels a dialog. Nothing is shared between
 * calls, and the selector a never changes.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")
@file:OptIn(androidx.compose.ui.text.ExperimentalTextApi::class)

package androidx.compose.ui.text

import android.content.DialogInterface

import androidx.compose.runtime.Composer
import androidx.compose.runtime.saveable.SaverScope
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.intl.Locale
import androidx.compose.ui.text.intl.LocaleList
import androidx.compose.ui.text.style.LineBreak
import androidx.compose.ui.text.style.LineHeightStyle
import androidx.compose.ui.text.style.TextMotion

import com.garmin.android.apps.golf.dto.omt.TeeboxDTO
import com.garmin.android.apps.golf.golfsimulator.repository.Course3dFileManager
import com.garmin.android.apps.golf.deviceInteraction.DevicePasscodeStatusManager
import com.garmin.android.apps.golf.deviceInteraction.handleStatusNotification
import com.garmin.android.device.passcode.data.PasscodeStatusNotification
import com.garmin.android.gfdi.configuration.SupportedCapability
import com.garmin.gfdi.DeviceInfo
import com.garmin.proto.generated.GDIAntiTheftAlarmExtension
import com.garmin.proto.generated.GDIAudioPromptsExtension
import com.garmin.proto.generated.GDICalendarExtension
import com.garmin.proto.generated.GDIConnectIQAppSettingsExtension
import com.garmin.proto.generated.GDIConnectIQHTTPExtension
import com.garmin.proto.generated.GDIConnectIQInstalledAppsExtension
import com.garmin.proto.generated.GDICoreExtension
import com.garmin.proto.generated.GDICredentialsExtension
import com.garmin.proto.generated.GDIDeviceStatusExtension
import com.garmin.proto.generated.GDIEventSharingExtension
import com.garmin.proto.generated.GDIFindMyWatchExtension
import com.garmin.proto.generated.GDIGroupLiveTrackExtension
import com.garmin.proto.generated.GDIIncidentDetectionExtension
import com.garmin.proto.generated.GDIInstantInputExtension
import com.garmin.proto.generated.GDIInternationalGolfExtension
import com.garmin.proto.generated.GDILTEExtension
import com.garmin.proto.generated.GDILiveTrackExtension
import com.garmin.proto.generated.GDILiveTrackMessagingExtension
import com.garmin.proto.generated.GDISimpleSetupExtension
import com.garmin.proto.generated.GDISmartProto
import com.garmin.proto.generated.GDISmsNotificationExtension
import com.garmin.proto.generated.GDISwingSensorExtension
import com.garmin.proto.generated.GDIWifiSetupExtension
import com.garmin.proto.generated.GDIWindExtension

import java.io.File


import kotlin.reflect.KClass
import kotlin.reflect.KType

/**
 * Two-argument function whose behaviour is selected by [a].
 */
class d(@JvmField val a: Int) : (Any?, Any?) -> Any? {

    /**
     * The result depends only on a and the two arguments. Each branch casts before it calls
     * anything, so an argument of the wrong type throws ClassCastException before any reflective
     * lookup or call.
     */
    override fun invoke(p0: Any?, p1: Any?): Any? {
        // The when has no fall-through. A selector of 29, a negative value, or anything else
        // outside 0 to 28 lands in else, which does exactly what case 28 does.
        return when (a) {
            // Cases 0 to 18 share one shape: the SaverScope comes first and the value being saved
            // comes second, and the matching saver's save lambda (the library's private lambda,
            // called by reflection) gets both.
            0 -> saveWith("androidx.compose.ui.text.SaversKt", "OffsetSaver\$lambda\$0", p0 as SaverScope, p1 as Offset)

            // Every save repeats the reflective lookup in saveWith. A missing owner class throws
            // ClassNotFoundException, and a method whose name or parameter count does not match
            // makes first throw NoSuchElementException.
            1 -> saveWith("androidx.compose.ui.text.SaversKt", "AnnotationRangeSaver\$lambda\$0", p0 as SaverScope, p1 as AnnotatedString.Range<*>)

            2 -> saveWith("androidx.compose.ui.text.SaversKt", "LocaleListSaver\$lambda\$0", p0 as SaverScope, p1 as LocaleList)

            3 -> saveWith("androidx.compose.ui.text.SaversKt", "LocaleSaver\$lambda\$0", p0 as SaverScope, p1 as Locale)

            // Cases 4 to 7 save LineHeightStyle and its three parts separately. Each case casts p1
            // to its own type, so passing a whole LineHeightStyle to case 5 throws
            // ClassCastException.
            4 -> saveWith("androidx.compose.ui.text.SaversKt", "LineHeightStyleSaver\$lambda\$0", p0 as SaverScope, p1 as LineHeightStyle)

            5 -> saveWith("androidx.compose.ui.text.SaversKt", "LineHeightStyleAlignmentSaver\$lambda\$0", p0 as SaverScope, p1 as LineHeightStyle.Alignment)

            6 -> saveWith("androidx.compose.ui.text.SaversKt", "LineHeightStyleTrimSaver\$lambda\$0", p0 as SaverScope, p1 as LineHeightStyle.Trim)

            7 -> saveWith("androidx.compose.ui.text.SaversKt", "LineHeightStyleModeSaver\$lambda\$0", p0 as SaverScope, p1 as LineHeightStyle.Mode)

            8 -> saveWith("androidx.compose.ui.text.SaversKt", "VerbatimTtsAnnotationSaver\$lambda\$0", p0 as SaverScope, p1 as VerbatimTtsAnnotation)

            9 -> saveWith("androidx.compose.ui.text.SaversKt", "ParagraphStyleSaver\$lambda\$0", p0 as SaverScope, p1 as ParagraphStyle)

            10 -> saveWith("androidx.compose.ui.text.SaversKt", "UrlAnnotationSaver\$lambda\$0", p0 as SaverScope, p1 as UrlAnnotation)

            11 -> saveWith("androidx.compose.ui.text.SaversKt", "SpanStyleSaver\$lambda\$0", p0 as SaverScope, p1 as SpanStyle)

            12 -> saveWith("androidx.compose.ui.text.SaversKt", "TextLinkStylesSaver\$lambda\$0", p0 as SaverScope, p1 as TextLinkStyles)

            // From here to case 17 the owner is the Android savers class. The name string must
            // match the declared method exactly, including the lower-case first letter of
            // emojiSupportMatchSaver two cases down.
            13 -> saveWith("androidx.compose.ui.text.Savers_androidKt", "PlatformParagraphStyleSaver\$lambda\$0", p0 as SaverScope, p1 as PlatformParagraphStyle)

            14 -> saveWith("androidx.compose.ui.text.Savers_androidKt", "emojiSupportMatchSaver\$lambda\$0", p0 as SaverScope, p1 as EmojiSupportMatch)

            15 -> saveWith("androidx.compose.ui.text.Savers_androidKt", "LineBreakSaver\$lambda\$0", p0 as SaverScope, p1 as LineBreak)

            // TextMotion and its nested Linearity have separate savers. The Linearity lambda in
            // case 17 takes the nested type, not a TextMotion.
            16 -> saveWith("androidx.compose.ui.text.Savers_androidKt", "TextMotionSaver\$lambda\$0", p0 as SaverScope, p1 as TextMotion)

            17 -> saveWith("androidx.compose.ui.text.Savers_androidKt", "TextMotionLinearitySaver\$lambda\$0", p0 as SaverScope, p1 as TextMotion.Linearity)

            // Here the owner is TextFieldValue itself, so the lambda is searched among that
            // class's own declared methods and not in a savers file.
            18 -> saveWith("androidx.compose.ui.text.input.TextFieldValue", "Saver\$lambda\$0", p0 as SaverScope, p1 as TextFieldValue)

            // Cases 19 to 21 take a Composer and an Int, and the call's result is returned as is.
            // The preview adapter's two empty content singletons, in the served class's order (the
            // library's private lambdas, by reflection).
            19 -> callPrivate("androidx.compose.ui.tooling.ComposableSingletons\$ComposeViewAdapter_androidKt",
                "lambda__1163195098\$lambda\$0", p0 as Composer, p1 as Int)

            // This is the same lookup as case 19 with a different method name. Both methods are
            // looked up separately in the same class, so if one name stops matching, only its own
            // case fails.
            20 -> callPrivate("androidx.compose.ui.tooling.ComposableSingletons\$ComposeViewAdapter_androidKt",
                "lambda_2086912010\$lambda\$0", p0 as Composer, p1 as Int)

            // The preview activity's "Next" button text (the library's private lambda, by
            // reflection); the served form takes the button's row scope first, which it never reads.
            21 -> callPrivate("androidx.compose.ui.tooling.ComposableSingletons\$PreviewActivity_androidKt",
                "lambda_558638247\$lambda\$0", null, p0 as Composer, p1 as Int)

            // p0 is the class whose serializer is wanted and p1 its type arguments, in order.
            // callPrivate gets two arguments here, so it looks only for a two-parameter method.
            22 -> {
                // The cast checks only that p0 is a KClass. Its type argument is erased, so the
                // Any in KClass<Any> is not verified at runtime.
                val clazz = p0 as KClass<Any>
                // Only the List itself is checked. Elements that are not KType would surface only
                // inside the called lambda.
                val types = p1 as List<KType>
                // The parametrized serializer cache's factory (the library's private lambda, by
                // reflection): the serializers of the type arguments, then the class's serializer.
                callPrivate("kotlinx.serialization.SerializersCacheKt", "PARAMETRIZED_SERIALIZERS_CACHE\$lambda\$3", clazz, types)
            }

            // The same lookup as case 22, whose serializer is then made nullable (null stays null).
            23 -> {
                // These are the same casts as case 22. Only the method name differs, so both cases
                // depend on a two-parameter form of their lambdas.
                val clazz = p0 as KClass<Any>
                val types = p1 as List<KType>
                // The nullable cache's factory (the library's private lambda, by reflection).
                callPrivate("kotlinx.serialization.SerializersCacheKt", "PARAMETRIZED_SERIALIZERS_CACHE_NULLABLE\$lambda\$5", clazz, types)
            }

            // The median tee's slope comparator (GolfCourseDetailsDTO's local compareBySlope).
            24 -> (p0 as TeeboxDTO).Slope!! - (p1 as TeeboxDTO).Slope!!

            // Orders course files by the id Course3dFileManager parses from each file. For
            // example, ids 7 and 12 give -5, so the file for 7 sorts first, and equal ids give 0.
            25 -> Course3dFileManager.parseCourseId(p0 as File) -
                Course3dFileManager.parseCourseId(p1 as File)

            // p0 is the incoming message and p1 the set of supported capabilities. The local
            // extension function below is defined on each call and applied once at the end.
            26 -> {
                val smart = p0 as GDISmartProto.Smart
                val entry = p1 as Set<SupportedCapability>

                // True when the message carries any of the requests or notifications checked below;
                // some services only count when the matching capability is supported.
                fun GDISmartProto.Smart.hasCapability(capabilities: Set<SupportedCapability>): Boolean {
                    // Each block returns true at its first match. The function returns false only
                    // if every block, down to the final wind check, finds nothing set.
                    val audioPromptsService = GDIAudioPromptsExtension.audioPromptsService
                    if (hasExtension(audioPromptsService)) {
                        val audioPrompts = getExtension(audioPromptsService)
                        // Nine audio prompt fields count, requests and notifications alike, and
                        // any single one being set is enough.
                        if (audioPrompts.hasLapNotification() || audioPrompts.hasAudioSettingsRequest() || audioPrompts.hasSpeedNotification() || audioPrompts.hasPaceNotification() || audioPrompts.hasHeartRateNotification() || audioPrompts.hasPowerNotification() || audioPrompts.hasSpeechNotification() || audioPrompts.hasSupportedLanguagesRequest() || audioPrompts.hasSetLanguageRequest()) {
                            return true
                        }
                    }

                    val antiTheftAlarmService = GDIAntiTheftAlarmExtension.antiTheftAlarmService
                    if (hasExtension(antiTheftAlarmService)) {
                        val antiTheftAlarm = getExtension(antiTheftAlarmService)
                        // The anti-theft alarm fields need no capability in the set, unlike the
                        // ConnectIQ blocks further down.
                        if (antiTheftAlarm.hasDisableRequest() || antiTheftAlarm.hasSettingRequest() || antiTheftAlarm.hasTriggerRequest() || antiTheftAlarm.hasResetPinRequest() || antiTheftAlarm.hasSettingChangeRequest() || antiTheftAlarm.hasMovementAlertNotification()) {
                            return true
                        }
                    }

                    val calendarEventsService = GDICalendarExtension.calendarEventsService
                    // Only the calendar events request counts here. Any other calendar field
                    // leaves the search going on to the next block.
                    if (hasExtension(calendarEventsService) && getExtension(calendarEventsService).hasCalendarEventsRequest()) {
                        return true
                    }

                    // Without CONNECTIQ_SETTINGS in the set, app settings requests are ignored
                    // even when present, and the search moves on.
                    if (capabilities.contains(SupportedCapability.CONNECTIQ_SETTINGS)) {
                        val connectIqAppSettingsService = GDIConnectIQAppSettingsExtension.connectIqAppSettingsService
                        if (hasExtension(connectIqAppSettingsService)) {
                            val connectIqAppSettings = getExtension(connectIqAppSettingsService)
                            if (connectIqAppSettings.hasGetAppSettingsRequest() || connectIqAppSettings.hasSendAppSettingsRequest()) {
                                return true
                            }
                        }
                    }

                    if (capabilities.contains(SupportedCapability.CONNECTIQ_HTTP)) {
                        val connectIqHttpService = GDIConnectIQHTTPExtension.connectIqHttpService
                        if (hasExtension(connectIqHttpService)) {
                            val connectIqHttp = getExtension(connectIqHttpService)
                            if (connectIqHttp.hasConnectIqHttpRequest() || connectIqHttp.hasConnectIqImageRequest() || connectIqHttp.hasRawResourceRequest() || connectIqHttp.hasConnectIqOauthRequest() || connectIqHttp.hasOpenWebpageNotification()) {
                                return true
                            }
                        }
                    }

                    if (capabilities.contains(SupportedCapability.CONNECTIQ_APP_MANAGEMENT)) {
                        val connectIqInstalledAppsService = GDIConnectIQInstalledAppsExtension.connectIqInstalledAppsService
                        if (hasExtension(connectIqInstalledAppsService) && getExtension(connectIqInstalledAppsService).hasGetInstalledAppsRequest()) {
                            return true
                        }
                    }

                    // A battery status change or a battery status request counts without any
                    // capability check.
                    val deviceStatusService = GDIDeviceStatusExtension.deviceStatusService
                    if (hasExtension(deviceStatusService)) {
                        val deviceStatus = getExtension(deviceStatusService)
                        if (deviceStatus.hasRemoteDeviceBatteryStatusChangedNotification() || deviceStatus.hasRemoteDeviceBatteryStatusRequest()) {
                            return true
                        }
                    }

                    if (capabilities.contains(SupportedCapability.EVENT_SHARING)) {
                        val eventSharing = GDIEventSharingExtension.eventSharing
                        if (hasExtension(eventSharing) && getExtension(eventSharing).hasAlertNotification()) {
                            return true
                        }
                    }

                    // The find and cancel requests are gated by the FIND_MY_PHONE capability, not
                    // by a capability named after the extension.
                    if (capabilities.contains(SupportedCapability.FIND_MY_PHONE)) {
                        val findMyWatchService = GDIFindMyWatchExtension.findMyWatchService
                        if (hasExtension(findMyWatchService) && (getExtension(findMyWatchService).hasFindRequest() || getExtension(findMyWatchService).hasCancelRequest())) {
                            return true
                        }
                    }

                    val groupLiveTrackService = GDIGroupLiveTrackExtension.groupLiveTrackService
                    if (hasExtension(groupLiveTrackService)) {
                        val groupLiveTrack = getExtension(groupLiveTrackService)
                        if (groupLiveTrack.hasGetLiveTrackConnectionsRequest() || groupLiveTrack.hasGetLastKnownLocationRequest()) {
                            return true
                        }
                    }

                    if (capabilities.contains(SupportedCapability.INCIDENT_DETECTION)) {
                        val incidentDetectionService = GDIIncidentDetectionExtension.incidentDetectionService
                        if (hasExtension(incidentDetectionService)) {
                            val incidentDetection = getExtension(incidentDetectionService)
                            if (incidentDetection.hasCancelIncidentRequest() || incidentDetection.hasIncidentDetectedRequest() || incidentDetection.hasUpdateDeviceOwnerRequest() || incidentDetection.hasIncidentVideoNotification() || incidentDetection.hasUpdateIncidentContactsRequest()) {
                                return true
                            }
                        }
                    }

                    val instantInputService = GDIInstantInputExtension.instantInputService
                    if (hasExtension(instantInputService)) {
                        val instantInput = getExtension(instantInputService)
                        // hasEndResponse and hasInputContent count as well as the requests. The
                        // test is only whether each field is present.
                        if (instantInput.hasStartRequest() || instantInput.hasEndRequest() || instantInput.hasEndResponse() || instantInput.hasInputContent() || instantInput.hasSyncRequest()) {
                            return true
                        }
                    }

                    val internationalGolfService = GDIInternationalGolfExtension.internationalGolfService
                    if (hasExtension(internationalGolfService)) {
                        val internationalGolf = getExtension(internationalGolfService)
                        // Nine golf fields count: course list, course, course update, round
                        // settings, end round, virtual tournament, tournament info and performance
                        // stats requests, plus the scorecard data notification.
                        if (internationalGolf.hasGetGolfCourseListRequest() || internationalGolf.hasGetGolfCourseRequest() || internationalGolf.hasCourseUpdateRequest() || internationalGolf.hasScorecardDataNotification() || internationalGolf.hasRoundSettingsRequest() || internationalGolf.hasEndRoundRequest() || internationalGolf.hasVirtualTournamentRequest() || internationalGolf.hasTournamentInfoRequest() || internationalGolf.hasPerformanceStatsRequest()) {
                            return true
                        }
                    }

                    val liveTrackMessagingService = GDILiveTrackMessagingExtension.liveTrackMessagingService
                    if (hasExtension(liveTrackMessagingService)) {
                        val liveTrackMessaging = getExtension(liveTrackMessagingService)
                        if (liveTrackMessaging.hasSendLiveTrackMessageRequest() || liveTrackMessaging.hasGetLiveTrackMessagesRequest()) {
                            return true
                        }
                    }

                    val liveTrackService = GDILiveTrackExtension.liveTrackService
                    if (hasExtension(liveTrackService)) {
                        val liveTrack = getExtension(liveTrackService)
                        if (liveTrack.hasStatusNotification() || liveTrack.hasStartRequest() || liveTrack.hasStopNotification() || liveTrack.hasShareDeviceSettingNotification() || liveTrack.hasStartResponse() || liveTrack.hasGroupRideNotification() || liveTrack.hasConsentNotification()) {
                            return true
                        }
                    }

                    val lteService = GDILTEExtension.lteService
                    if (hasExtension(lteService)) {
                        val lte = getExtension(lteService)
                        if (lte.hasLteDeviceInfoResponse() || lte.hasLteDeviceStatusResponse() || lte.hasLteSubscriptionInfoNotification() || lte.hasLteSubscriptionInfoRequest() || lte.hasLteSubscriptionInfoResponse() || lte.hasApGeofencingNotification() || lte.hasApValidationNotification()) {
                            return true
                        }
                    }

                    // Without SWING_SENSOR in the set, swing notifications and club requests are
                    // ignored even when present.
                    if (capabilities.contains(SupportedCapability.SWING_SENSOR)) {
                        val swingSensorService = GDISwingSensorExtension.swingSensorService
                        if (hasExtension(swingSensorService)) {
                            val swingSensor = getExtension(swingSensorService)
                            if (swingSensor.hasNewSwingNotification() || swingSensor.hasSwingMetricsNotification() || swingSensor.hasGetClubListRequest() || swingSensor.hasSetActiveClubRequest() || swingSensor.hasClubListChangedNotification() || swingSensor.hasSetUserSettingsRequest()) {
                                return true
                            }
                        }
                    }

                    // The last three checks are made whether or not the extension is present.
                    val wifiSetupService = GDIWifiSetupExtension.wifiSetupService
                    // Because && binds tighter than ||, the inner group reads as "extension
                    // absent, or none of the first five fields set", and the last three fields
                    // must then be unset on their own. For example, a present extension with only
                    // hasUpdateAccessPointResponse set gives true && false, so wifiSetupIdle is
                    // false and the function returns true.
                    val wifiSetupIdle = ((!hasExtension(wifiSetupService)
                            || !getExtension(wifiSetupService).hasAccessPointScanRequest()
                            && !getExtension(wifiSetupService).hasStoreAccessPointNotification()
                            && !getExtension(wifiSetupService).hasOauthCredentialsRequest()
                            && !getExtension(wifiSetupService).hasOauthCredentialsRequestWithAgentMsg()
                            && !getExtension(wifiSetupService).hasVerifyConnectionRequest())
                            && !getExtension(wifiSetupService).hasConnectionVerificationStatusNotification()
                            && !getExtension(wifiSetupService).hasUpdateAccessPointResponse()
                            && !getExtension(wifiSetupService).hasAccessPointScanCompleteNotification())
                    if (!wifiSetupIdle) {
                        return true
                    }

                    val simpleSetupService = GDISimpleSetupExtension.simpleSetupService
                    if (hasExtension(simpleSetupService)) {
                        val simpleSetup = getExtension(simpleSetupService)
                        if (simpleSetup.hasSupportedFeatureListRequest() || simpleSetup.hasSupportedFeatureListResponse() || simpleSetup.hasSelectedRestoreListNotification() || simpleSetup.hasSelectedSensorListNotification()) {
                            return true
                        }
                    }

                    // Only the send-message request and the canned-list request count for SMS.
                    val smsNotificationService = GDISmsNotificationExtension.smsNotificationService
                    if (hasExtension(smsNotificationService)) {
                        val smsNotification = getExtension(smsNotificationService)
                        if (smsNotification.hasSmsSendMessageRequest() || smsNotification.hasSmsCannedListRequest()) {
                            return true
                        }
                    }

                    // The location notification checks are made whether or not the extension is present.
                    val coreService = GDICoreExtension.coreService
                    // This reads as: (core absent, or neither the set-enabled nor the get-location
                    // request set), and no location-updated notification, and no set-enabled
                    // response, and not both OAUTH_CREDENTIALS supported and the credentials
                    // extension present. Once that capability is in the set, any credentials
                    // extension counts, whatever it holds.
                    val coreIdle = ((!hasExtension(coreService)
                            || !getExtension(coreService).hasLocationUpdatedSetEnabledRequest()
                            && !getExtension(coreService).hasGetLocationRequest())
                            && !getExtension(coreService).hasLocationUpdatedNotification()
                            && !getExtension(coreService).hasLocationUpdatedSetEnabledResponse()
                            && (!capabilities.contains(SupportedCapability.OAUTH_CREDENTIALS)
                            || !hasExtension(GDICredentialsExtension.credentialsService)))
                    if (!coreIdle) {
                        return true
                    }

                    val windService = GDIWindExtension.windService
                    // This is the last check, so with no wind extension, or with one that lacks a
                    // wind data request, the whole function returns false.
                    return hasExtension(windService) && getExtension(windService).hasWindDataRequest()
                }

                // The Boolean from the local function is the branch's result. The capability set
                // is only read, never changed.
                smart.hasCapability(entry)
            }

            // GolfHostConfiguration's passcode-status callback: the device's notification goes to
            // DevicePasscodeStatusManager with the device's unit id, name and connection id.
            27 -> (p1 as DeviceInfo).let { device ->
                DevicePasscodeStatusManager.handleStatusNotification(
                    p0 as PasscodeStatusNotification,
                    device.unitId,
                    device.deviceName,
                    null,
                    device.connectionId
                )
            }

            // Case 28, like every selector without its own case, treats p0 as a dialog, cancels it
            // and returns Unit, while p1 is ignored. A p0 that is not a DialogInterface throws
            // ClassCastException.
            28 -> {
                (p0 as DialogInterface).cancel()
            }

            else -> {
                (p0 as DialogInterface).cancel()
            }
        }
    }

    /** A text saver's save lambda (the library's private static method), called by reflection. */
    private fun saveWith(owner: String, name: String, scope: SaverScope, value: Any?): Any? =
        Class.forName(owner).declaredMethods.first { it.name == name && it.parameterCount == 2 }
            .apply { isAccessible = true }
            .invoke(null, scope, value)

    /** A library's private static method (the lambda body the app's build split out), called by reflection. */
    private fun callPrivate(owner: String, name: String, vararg args: Any?): Any? =
        Class.forName(owner).declaredMethods.first { it.name == name && it.parameterCount == args.size }
            .apply { isAccessible = true }
            .invoke(null, *args)
}
