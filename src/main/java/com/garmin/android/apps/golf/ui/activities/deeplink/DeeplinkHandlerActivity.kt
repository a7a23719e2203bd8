/*
 * Turns an incoming link into navigation: it reads the intent's URI in onCreate, starts the screen
 * that the URI names and then finishes itself. A partner sharing confirmation, a path ending in
 * /oauthGolfConfirm with an oauth_token, is checked first and sent to ConnectAppActivity, or to
 * startup when nobody is signed in. Any other URI is matched to a GolfDeeplinkType by its path and
 * dispatched in one when. The local flag shouldFinishActivity decides whether finish runs at the
 * end. When the intent carries no data, nothing runs and finish is not called.
 */
package com.garmin.android.apps.golf.ui.activities.deeplink

import android.content.Intent
import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity

import com.garmin.android.apps.golf.GarminGolfApplication
import com.garmin.android.apps.golf.biz.managers.UserBizMgr
import com.garmin.android.apps.golf.deviceInteraction.util.DeviceUtil
import com.garmin.android.apps.golf.dto.gc.ManagedAccountMemberDTO
import com.garmin.android.apps.golf.dto.gc.MemberRole
import com.garmin.android.apps.golf.enums.GolfDeeplinkType
import com.garmin.android.apps.golf.ui.activities.StartupActivity
import com.garmin.android.apps.golf.ui.activities.consent.GDPRConsentActivity
import com.garmin.android.apps.golf.ui.activities.coursestats.PlayedCoursesListActivity
import com.garmin.android.apps.golf.ui.activities.pairsync.PairingActivity
import com.garmin.android.apps.golf.ui.activities.scorecards.clubtrack.ClubTrackPerformanceStatsActivity
import com.garmin.android.apps.golf.util.PushNotificationUtil
import com.garmin.android.apps.golf.util.debug
import com.garmin.android.apps.golf.util.error
import com.garmin.android.apps.golf.util.warn
import com.garmin.android.apps.golf.v3.MainActivity
import com.garmin.android.consent.data.ConsentTypeId
import com.garmin.android.library.connectdatabase.dao.DeviceDAO
import com.garmin.android.library.connectdatabase.dto.DeviceDatabaseRecord
import com.garmin.android.library.mobileauth.AuthenticationHelper
import com.garmin.android.partner.datasharing.PartnerDataSharingManager
import com.garmin.android.partner.datasharing.ui.ConnectAppActivity

import java.net.URLDecoder

/**
 * When a deeplink is received, we need to figure out what the deeplink is referring to and then
 * send the user to the correct page.  The deeplink information will be in the URL, so we can query the URL for the
 * details.
 */
class DeeplinkHandlerActivity : AppCompatActivity() {

    companion object {
        /**
         * Log tag for this activity's warn, debug and error calls.
         */
        private const val TAG = "DeeplinkHandlerActivity"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // All work is keyed off intent.data; when it is null the whole block, including the final
        // finish, is skipped.
        intent.data?.let { uri ->
            // Check if partner sharing deeplink
            val oauthToken = uri.path?.takeIf { it.endsWith("/oauthGolfConfirm") }
                ?.run { uri.getQueryParameter("oauth_token") }
            // Non-null only when the path ends with /oauthGolfConfirm and oauth_token is present;
            // for example ?oauth_token=abc with no oauth_callback yields components with a null
            // callback.
            val urlComponents = oauthToken?.let {
                val oauthCallback = uri.getQueryParameter("oauth_callback")
                PartnerDataSharingManager.UrlComponents(
                    oauthToken = oauthToken,
                    oauthCallback = oauthCallback?.let {
                        try {
                            // getQueryParameter already returns a decoded value, so this decodes a
                            // second time (%2F becomes /); if decoding throws, the value as read
                            // is kept.
                            URLDecoder.decode(it, "UTF-8")
                        } catch (e: Exception) {
                            oauthCallback
                        }
                    }
                )
            }


            // The path-based dispatch after the Elvis runs when urlComponents is null, that is for
            // every link that is not a partner sharing confirmation.
            urlComponents?.let {
                // A partner link is acted on only for a signed-in user; otherwise the user is sent
                // to startup and the link is dropped.
                if (AuthenticationHelper.isSignedIn()) {
                    val isChildAccount = UserBizMgr.isChildAccount
                    val oauthToken = it.oauthToken
                    val oauthCallback = it.oauthCallback
                    val connectAppIntent = Intent(
                            this,
                            ConnectAppActivity::class.java
                    ).apply {
                        putExtra("oauthToken", oauthToken)
                        putExtra("oauthCallback", oauthCallback)
                        putExtra("isChildAccountKey", isChildAccount)
                    }
                    startActivity(connectAppIntent)
                } else {
                    warn(TAG, "Received partner sharing connection link when user was not signed in.")
                    StartupActivity.launchStartup(this)
                }
            } ?: uri.path?.let { pathUrl->
                GolfDeeplinkType.fromPath(pathUrl)?.let { deeplinkType->

                    var shouldFinishActivity = true

                    // shouldFinishActivity starts true; only the branches that set it to false
                    // keep this activity open.
                    when (deeplinkType) {

                        GolfDeeplinkType.DEVICE_SETTINGS -> {

                            // toLongOrNull gives null for a missing or non-numeric value such as
                            // "abc", so the lookup is skipped and the error below is logged.
                            var deviceId: Long? = uri.getQueryParameter("deviceId")?.toLongOrNull()

                            val deviceDatabaseRecord = deviceId?.let {
                                // Looks the device up by unit id with a null application key.
                                DeviceDAO.getInstance().selectQuery.byUnitIdAndApplicationKey(it, null)
                            }

                            if (deviceDatabaseRecord != null) {
                                DeviceUtil.openDeviceSettings(deviceDatabaseRecord, this)
                            } else {
                                error(
                                    TAG,
                                    "handleDeeplink: DEVICE_SETTINGS: device record is NULL for device ID $deviceId"
                                )
                            }
                            // Set to false whether or not the record was found, so this activity
                            // is not finished on either path.
                            shouldFinishActivity = false

                        }

                        GolfDeeplinkType.DEVICES, GolfDeeplinkType.USER_DEVICES -> {

                            // Uses the application context, not this activity, to open the device
                            // list.
                            DeviceUtil.openUserDevices(GarminGolfApplication.getAppContext())

                        }
                        GolfDeeplinkType.PGA_TOUR_LEADERBOARD, GolfDeeplinkType.KPMG_WOMENS_LEADERBOARD -> {

                            // The last path segment holds the leaderboard Id
                            uri.lastPathSegment?.let { urlSegment ->
                                try {
                                    // toLong throws NumberFormatException for a non-numeric
                                    // segment, which the catch below logs; a last segment of 123
                                    // gives id 123.
                                    val tournamentLeaderboardId = urlSegment.toLong()
                                    PushNotificationUtil.handleTournamentNotificationAction(
                                        tournamentLeaderboardId,
                                        null,
                                        null,
                                        deeplinkType
                                    )
                                } catch (ex: Exception) {
                                    // If any issues arise when parsing leaderboard Id from url path, abort.
                                    warn(TAG, "Unable to determine Leaderboard Id from Url. Aborting deep-linking. $ex")
                                }
                            } ?: run {
                                warn(TAG, "Unknown link url for leaderboard. Aborting deep-linking.")
                            }
                        }
                        GolfDeeplinkType.CLUBTRACK_PERFORMANCE, GolfDeeplinkType.CLUBTRACK_ALL_SHOTS -> {
                            // Redirect user to ClubTrack performance stats.
                            uri.lastPathSegment?.let {
                                // The segment's value is not used; only its presence decides
                                // whether the screen opens.
                                startActivity(Intent(this, ClubTrackPerformanceStatsActivity::class.java))
                            } ?: run {
                                warn(TAG, "Unknown link url for subscription paywall. Aborting deep-linking.")
                            }
                        }
                        GolfDeeplinkType.COURSE_STATS, GolfDeeplinkType.COURSE_HISTORY -> {
                            // Redirect user to the played courses list.
                            uri.lastPathSegment?.let {
                                // As above, a non-null last segment is the only condition for
                                // opening the list.
                                startActivity(Intent(this, PlayedCoursesListActivity::class.java))
                            } ?: run {
                                warn(TAG, "Unknown link url for subscription paywall. Aborting deep-linking.")
                            }
                        }
                        GolfDeeplinkType.PAIR_DEVICE -> {
                            val deviceId: Long? =
                                uri.getQueryParameter("deviceId")?.toLongOrNull()
                            val productNumber = uri.getQueryParameter("productNumber")

                            val dbRecord: DeviceDatabaseRecord? =
                                deviceId?.let {
                                    DeviceDAO.getInstance().selectQuery.byUnitIdAndApplicationKey(it, null)
                                }

                            // If device has already been paired, simply open the device settings page for that unit.
                            val devicePaired = dbRecord?.isPaired == true
                            if (devicePaired) {
                                warn(TAG, "Device is already paired, launching device settings instead")
                            }

                            // While MainActivity is not active, the link is routed through
                            // StartupActivity with the pairing details, unless the intent carries
                            // skip_home_page_active_check set to true.
                            if (!MainActivity.isActive && !intent.getBooleanExtra("skip_home_page_active_check", false)) {
                                // Launch the Startup Activity first, passing along the pairing details.
                                debug(TAG, "Launching Home Page Activity first")
                                val context = GarminGolfApplication.getAppContext()
                                // When deviceId is null the DEVICE_ID extra carries -1.
                                val unitId = deviceId ?: -1L
                                val startupIntent = Intent(context, StartupActivity::class.java).apply {
                                    // NEW_TASK is needed to start an activity from the application
                                    // context; CLEAR_TASK also clears the activities already in
                                    // that task.
                                    flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                                    putExtra("PRODUCT_NUMBER", productNumber)
                                    putExtra("DEVICE_ID", unitId)
                                }
                                context.startActivity(startupIntent)

                            } else if (devicePaired) {
                                // This activity is finished only when openDeviceSettings returns
                                // true.
                                shouldFinishActivity = DeviceUtil.openDeviceSettings(dbRecord, this)

                            } else { // device not paired

                                // Start pairing with the product number from the link
                                val pairingActivityIntent = Intent(this, PairingActivity::class.java).apply {
                                    putExtra("REQUEST_CODE", 100)
                                    putExtra("GOLF_PRODUCT_NUMBER", productNumber)
                                    deviceId?.let {
                                        putExtra("GOLF_DEVICE_ID", it)
                                    }
                                }

                                // shouldFinishActivity stays true here, so this activity finishes
                                // right after the pairing screen starts, and it defines no
                                // onActivityResult.
                                startActivityForResult(pairingActivityIntent, 100)
                            }
                        }
                        GolfDeeplinkType.SUBSCRIPTION -> {
                            // Redirect user to Subscription Paywall Screen
                            val solriNoId = uri.lastPathSegment?.takeIf { it != deeplinkType.path }
                            val context = GarminGolfApplication.getAppContext()
                            // Three outcomes: signed out goes to startup, an active MainActivity
                            // opens the subscription screen, otherwise startup is started with the
                            // SUBSCRIPTION link so it can open it.
                            if (!AuthenticationHelper.isSignedIn()) {
                                debug("PushNotificationUtil", "User not signed in. Launching Startup Activity")
                                StartupActivity.launchStartup(context)
                            } else if (MainActivity.isActive) {
                                PushNotificationUtil.openSubscriptionScreen(context, solriNoId)
                            } else {
                                debug("PushNotificationUtil", "Launching Home Page Activity first")
                                StartupActivity.startWithDeeplink(
                                    context,
                                    GolfDeeplinkType.SUBSCRIPTION,
                                    null,
                                    null,
                                    null,
                                    solriNoId
                                )
                            }
                        }
                        // No action for these types; the activity still finishes.
                        GolfDeeplinkType.SWING_ANALYZER_ONLINE_PAYWALL, GolfDeeplinkType.SWING_ANALYZER_PAYWALL -> {
                        }
                        GolfDeeplinkType.CONSENT_RENEWAL_CHILD_ACCOUNT -> {
                            if (!AuthenticationHelper.isSignedIn()) {
                                debug(TAG, "User not signed in. Launching Startup Activity")
                                val context = GarminGolfApplication.getAppContext()
                                StartupActivity.launchStartup(context)
                            } else {
                                val consentType = uri.getQueryParameter("consentType")
                                val userId = uri.getQueryParameter("childId")?.toIntOrNull()
                                // Only the DI_CONNECT_UPLOAD consent type is handled.
                                val consentTypeKey = ConsentTypeId.DI_CONNECT_UPLOAD.name

                                // Any other consent type, or a missing or non-numeric childId,
                                // does nothing before the activity finishes.
                                if (consentType == consentTypeKey && userId != null) {
                                    // Builds a member carrying only the child's id and the CHILD
                                    // role, with every other field null.
                                    GDPRConsentActivity.start(
                                        this@DeeplinkHandlerActivity,
                                        ManagedAccountMemberDTO(
                                            userId, null, null, null, null, null,
                                            MemberRole.CHILD, null, null, null, null
                                        )
                                    )
                                }
                            }
                        }
                    }

                    // Returning here skips the finish call below, leaving this activity open.
                    if (!shouldFinishActivity) {
                        return
                    }
                } ?: warn(
                        TAG,
                        "Unknown Deeplink path. Please add the path as a new Enum case to handle it."
                )
            } ?: warn(TAG, "Unable to extract path from deeplinkURI. Aborting...")

            // When invoked from a deep link we are not interested in staying on the showing activity so we will finish it
            finish()
        }
    }
}
