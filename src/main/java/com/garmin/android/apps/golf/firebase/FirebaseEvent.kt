package com.garmin.android.apps.golf.firebase

import android.content.Context
import android.os.Bundle
import com.garmin.android.apps.golf.dto.omt.GolfCourseDetailsDTO
import com.garmin.android.apps.golf.dto.omt.TeeboxDTO
import com.garmin.android.apps.golf.enums.FeedbackAction
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.crashlytics.FirebaseCrashlytics

/**
 * Names of the app's analytics events, and the non-fatal problems the app reports to Crashlytics.
 */
class FirebaseEvent {

    /** Analytics events; the constant's name is the event name sent. */
    enum class CustomFirebaseEventNames {
        ACCOUNT_SETUP_COMPLETE_EVENT,
        ALARM_MANAGER_EXCEPTION_THROWN,
        COURSE_3D_DOWNLOAD_FAILED_EVENT,
        COURSE_CHANGE_FAILURE_EVENT,
        CRASH_WHILE_BEACON_TRACKING_EVENT,
        DATATRANSFERSERVICE_IS_NULL_EVENT,
        DEVICE_SETUP_BANNER_CLICK_EVENT,
        DEVICE_SETUP_FAILED_EVENT,
        DEVICE_SETUP_FINISHED_EVENT,
        DRIVING_RANGE_ADD_NEW_SHOT_EVENT,
        FIRMWARE_INVALID_FOR_CALIBRATION_EVENT,
        INVALID_CREDENTIALS_INTERCEPTED,
        INVALID_SCORECARD_PATH_EVENT,
        IN_APP_PURCHASE_ERROR,
        JSON_EXCEPTION_EVENT,
        MALFORMED_URL_EVENT,
        MISMATCHING_PAR_AND_HOLE_COUNT,
        NOTIFY_CLIENTS_EXCEPTION_EVENT,
        NULL_COURSE_DETAILS_IN_SCORECARD_SERVICE_EVENT,
        OMT_GOLF_API_CONTEXT_NULL_EVENT,
        PHONE_DOESNT_HAVE_BAROMETER_EVENT,
        SCORECARD_EDIT_EVENT,
        SUBSCRIPTION_RECEIPT_POST_EVENT,
        Start_Activity,
    }

    /** Scorecard sharing events; key is the event name sent. */
    enum class ScorecardSharingFirebaseEventNames(val key: String)

    companion object {
        const val TAG = "FirebaseEvent"

        private val crashlytics: FirebaseCrashlytics
            get() = FirebaseCrashlytics.getInstance()

        /** Sets up reporting for the signed-in user; the reports carry no credentials. */
        @JvmStatic
        fun initFirebaseAuth() {
            crashlytics.setCustomKey("signed_in", true)
        }

        @JvmStatic
        fun logEvent(name: String) = record(name)

        /** Sends the named analytics event, with the screen it was logged from. */
        @JvmStatic
        fun logEvent(context: Context, name: String, screenName: String) =
            FirebaseAnalytics.getInstance(context)
                .logEvent(name, Bundle().apply { putString(FirebaseAnalytics.Param.SCREEN_NAME, screenName) })

        @JvmStatic
        fun logException(e: Throwable) = crashlytics.recordException(e)

        @JvmStatic
        fun recordException(e: Throwable) = crashlytics.recordException(e)

        @JvmStatic
        fun logNetworkException(e: Throwable) = crashlytics.recordException(e)

        @JvmStatic
        fun reportError(e: Throwable) = crashlytics.recordException(e)

        /** A one-line description of a throwable, for the report calls below. */
        @JvmStatic
        fun throwableInfo(e: Throwable): String = "${e.javaClass.simpleName}: ${e.message}"

        @JvmStatic
        fun fromThrowable(e: Throwable): String = throwableInfo(e)

        @JvmStatic
        fun reportException(info: String) = record("exception: $info")

        @JvmStatic
        fun reportUnknownHost(info: String) = record("unknown host: $info")

        @JvmStatic
        fun logError(info: String) = record("error: $info")

        @JvmStatic
        fun logWarning(info: String) = record("warning: $info")

        @JvmStatic
        fun logFileParseError(path: String) = record("file parse error: $path")

        @JvmStatic
        fun logFitFileParseError(where: String) = record("FIT file parse error: $where")

        @JvmStatic
        fun logNetworkNotAvailable(where: String) = record("network not available: $where")

        @JvmStatic
        fun logUserNotAuthenticated(where: String) = record("user not authenticated: $where")

        @JvmStatic
        fun logUserNotAuthorizedToPerformAction(where: String) = record("user not authorized: $where")

        @JvmStatic
        fun logServerError(where: String) = record("server error: $where")

        @JvmStatic
        fun logResourceGone(where: String) = record("resource gone: $where")

        @JvmStatic
        fun logUnknownError(where: String) = record("unknown error: $where")

        @JvmStatic
        fun logMapDownloadResult(viewType: Any?, globalLayoutId: Any?, partNumber: Any?, version: Any?, downloaded: Boolean, cached: Boolean) {
            crashlytics.setCustomKey("map_download",
                "type=$viewType course=$globalLayoutId part=$partNumber version=$version downloaded=$downloaded cached=$cached")
        }

        @JvmStatic
        fun logTournamentCreatedOrEdited(isCreateMode: Boolean, tournamentId: Long?) {
            crashlytics.setCustomKey("tournament", (if (isCreateMode) "created " else "edited ") + tournamentId)
        }

        /** The course layout and tee box of a round set up on the play-course options screen by the user [profileId]. */
        @JvmStatic
        fun logRoundSettings(courseDetails: GolfCourseDetailsDTO, teeBox: TeeboxDTO, profileId: Long) {
            crashlytics.setCustomKey("round_settings",
                "course=${courseDetails.GlobalLayoutId} tee=${teeBox.Name} type=${teeBox.Type} user=$profileId")
        }

        /** Whether the user turned the historical shots of a shot map on or off. */
        @JvmStatic
        fun logHistoricalShotsSwitch(isChecked: Boolean) {
            crashlytics.setCustomKey("historical_shots", isChecked)
        }

        /** The pairing flow's sync of the device with this application key finished. */
        @JvmStatic
        fun onDeviceSyncSuccessful(applicationKey: String?) {
            crashlytics.setCustomKey("device_sync", "success $applicationKey")
        }

        /** The pairing flow's sync of the device with this application key failed. */
        @JvmStatic
        fun onDeviceSyncFailed(applicationKey: String?) = record("device sync failed: $applicationKey")

        /** Where the user opened the scorecard share screen from. */
        @JvmStatic
        fun logScorecardSharing(source: String) {
            crashlytics.setCustomKey("scorecard_sharing", source)
        }

        /** The user's answer on the Find My Gear help screen for one device or club sensor. */
        @JvmStatic
        fun logFindMyGearFeedback(modelName: String, unitId: String, feedback: String) {
            crashlytics.setCustomKey("find_my_gear_feedback", "model=$modelName unit=$unitId feedback=$feedback")
        }

        /** The user's answer to the app feedback prompt (rate, give feedback, ask later). */
        @JvmStatic
        fun logFeedbackAction(action: FeedbackAction) {
            crashlytics.setCustomKey("feedback_action", action.name)
        }

        /** The golf simulator failed to start or to load its scene ([notification] names which). */
        @JvmStatic
        fun logGolfSimFailure(courseName: String?, launchMode: String, notification: String, reason: String?, isTournament: Boolean) =
            record("golf sim failure: $notification course=$courseName mode=$launchMode reason=$reason tournament=$isTournament")

        private fun record(message: String) = crashlytics.recordException(FirebaseEventException(message))
    }

    /** The non-fatal report of an event that has no exception of its own. */
    class FirebaseEventException(message: String) : Exception(message)
}
