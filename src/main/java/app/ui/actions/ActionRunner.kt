/*
 * Maps an integer action ID to one navigation step: starting an in-app screen, opening a web page
 * in the in-app web view or an external viewer, opening an app store listing, or jumping to a
 * system settings screen. An ActionRunner holds a Context and an ID and is itself a () -> Unit, so
 * it can be passed wherever a no-argument callback is expected. Nothing runs until invoke is
 * called, and every call repeats the same action. The ID constants are private to the companion,
 * so callers pass the raw numbers 0 to 28; any other number falls through to the golf courses
 * page.
 */
package app.ui.actions

import android.Manifest
import android.app.Activity
import android.bluetooth.BluetoothAdapter
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.provider.Settings
import android.widget.Toast
import androidx.activity.ComponentActivity
import androidx.core.content.ContextCompat
import androidx.core.net.toUri
import com.garmin.android.apps.golf.PreferencesCacheHelper
import com.garmin.android.apps.golf.R
import com.garmin.android.apps.golf.biz.managers.ScorecardShotsMapCallbacks
import com.garmin.android.apps.golf.biz.managers.inAppPurchase.SubscriptionConstants
import com.garmin.android.apps.golf.enums.SolriNoDataSource
import com.garmin.android.apps.golf.golfsimulator.setup.GolfSimSetupActivity
import com.garmin.android.apps.golf.protobufimpl.ProtobufCalenderServiceDelegate
import com.garmin.android.apps.golf.ui.activities.GarminWebViewActivity
import com.garmin.android.apps.golf.ui.activities.consent.GDPRConsentActivity
import com.garmin.android.apps.golf.ui.activities.coursestats.CourseStatsChartCalibration
import com.garmin.android.apps.golf.ui.activities.coursestats.PlayedCoursesListActivity
import com.garmin.android.apps.golf.ui.activities.solrino.SolriNoActivity
import com.garmin.android.apps.golf.ui.activities.findmygear.FindMyGearActivity
import com.garmin.android.apps.golf.ui.activities.scorecards.club_performance.ClubPerformanceActivity
import com.garmin.android.apps.golf.ui.activities.scorecards.clubtrack.ClubTrackPerformanceStatsActivity
import com.garmin.android.apps.golf.ui.activities.tests.TestLoadingIndicatorActivity
import com.garmin.android.apps.golf.util.AndroidUtil
import com.garmin.android.apps.golf.util.AppAuthHelper
import com.garmin.android.apps.golf.util.Glog
import com.garmin.android.apps.golf.util.GolfUtility
import com.garmin.android.apps.golf.util.WebUtil
import com.garmin.android.apps.golf.v3.profile.devices.data.CalibrationUiResource
import com.garmin.android.apps.golf.v3.startActivity.othersimulators.openAppStore
import com.garmin.android.lib.legal.LegalDocumentEnum
import com.garmin.android.lib.legal.LegalGatewayActivity
import com.garmin.android.partner.datasharing.ui.ConnectedAppsListActivity
import com.garmin.connectenvironment.ConnectEnvironment
import java.util.Locale

/**
 * The glue logic for mapping action IDs to actions.
 */
class ActionRunner(val context: Context, val actionId: Int) : () -> Unit {
  /**
   * Builds a runner with action ID 10, so invoking it opens the help page for other platforms in
   * the in-app web view whatever resource is given.
   */
  constructor(context: Context, resource: CalibrationUiResource): this(context, actionId = 10)

  /**
   * Runs the action for actionId each time it is called; the result is only the side effect of
   * starting a screen, showing a toast or logging, and nothing is returned to the caller.
   */
  override fun invoke() {
    when (actionId) {
      ACTION_ID_ContactSupport -> WebUtil.openUrl(context, CONTACT_SUPPORT_FAQ_URL)
      // The argument is the store package name handed to openAppStore, which opens that app's
      // listing.
      ACTION_ID_AG -> openAppStore(context, "com.greatdetail.ags")
      ACTION_ID_SPILINK -> openAppStore(context, "com.ProTeeUnited.SimLink")
      ACTION_ID_CLUB_TRACK_PERFORMANCE_STATS -> {
        context.startActivity(
          Intent(context, ClubTrackPerformanceStatsActivity::class.java),
        )
      }
      ACTION_ID_PLAYED_COURSES -> {
        context.startActivity(
          Intent(context, PlayedCoursesListActivity::class.java),
        )
      }
      ACTION_ID_CLUB_PERFORMANCE -> {
        context.startActivity(
          Intent(context, ClubPerformanceActivity::class.java),
        )
      }
      ACTION_ID_Support_Golf3DS -> WebUtil.openUrl(context, "https://support.vendor.example/ql/?focus=topics")
      ACTION_ID_golf_courses -> {
        // The locale code from the default Locale fills the single %s slot in
        // GOLF_COURSES_URL_FORMAT, so a code such as en-US becomes the first path segment of the
        // page.
        val golfCoursesUrl = String.format(
          GOLF_COURSES_URL_FORMAT,
          AndroidUtil.getLocaleCode(
            Locale.getDefault(),
          ),
        )
        GarminWebViewActivity.launch(
          context,
          golfCoursesUrl,
        )
      }
      ACTION_ID_APP_SETTINGS -> {
        // Uri.fromParts gives a package:<this app's package> URI, which the details-settings
        // action needs to open this app's own info screen.
        val appSettingsIntentUri = Uri.fromParts(
          "package",
          context.packageName,
          null,
        )
        context.startActivity(
          Intent(
            Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
            appSettingsIntentUri,
          ),
        )
      }
      // On versions before Android 12 (S) no runtime permission is needed, so the request dialog
      // is started directly; on S and later it is started only if BLUETOOTH_CONNECT is already
      // granted, and otherwise nothing happens and nothing is shown.
      ACTION_ID_BLUETOOTH -> if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S ||
        ContextCompat.checkSelfPermission(
          context,
          Manifest.permission.BLUETOOTH_CONNECT,
        ) == PackageManager.PERMISSION_GRANTED
      ) {
        context.startActivity(
          Intent(
            BluetoothAdapter.ACTION_REQUEST_ENABLE,
          ),
        )
      }
      ACTION_ID_HelpForOtherPlatforms -> {
        GarminWebViewActivity.launch(
          context,
          CONNECT_FAQS_URL,
        )
      }
      ACTION_ID_DRIVING_RANGE -> {
        // The range course ID, the device ID of -1L and the affinity string travel as extras that
        // SolriNoActivity reads under these exact keys, so renaming a key here breaks the handoff.
        val courseId = SolriNoDataSource.DEFAULT_ID
        val intent = Intent(context, SolriNoActivity::class.java)
        intent.putExtra("GOLF_DEVICE_ID", -1L)
        intent.putExtra("EXTRA_DRIVING_RANGE_COURSE_ID", courseId)
        intent.putExtra("golf.activities.affinity", "com.garmin.android.apps.golf.ui.activities.setup")
        context.startActivity(intent)
      }
      ACTION_ID_GOLF_SIM_SETUP -> GolfSimSetupActivity.start(context, null)
      ACTION_ID_FIND_MY_GEAR -> {
        context.startActivity(
          Intent(context, FindMyGearActivity::class.java),
        )
      }
      ACTION_ID_CALENDAR_PERMISSIONS_DEV -> {
        // The toast text includes the current value of the calendar-permission blocked flag before
        // the request flow is started.
        Toast.makeText(
          context,
          "Calendar Permissions Notification Dev Button clicked Is 'Don't Ask Again?' set? " +
            PreferencesCacheHelper.isCalendarPermissionBlocked(),
          Toast.LENGTH_SHORT,
        ).show()
        // The current wall-clock time in milliseconds is handed to the request flow as its
        // starting timestamp.
        ProtobufCalenderServiceDelegate.startCalendarPermissionsRequestFlow(System.currentTimeMillis())
      }
      ACTION_ID_COURSE_STATS_CALIBRATION -> {
        context.startActivity(
          Intent(context, CourseStatsChartCalibration::class.java),
        )
      }
      ACTION_ID_TEST_LOADING_INDICATOR -> context.startActivity(
        Intent(context, TestLoadingIndicatorActivity::class.java),
      )
      // Both gateway launches pass -1L and the context and differ only in the first argument, 0
      // here and 2 in the next branch.
      ACTION_ID_GOLF_SCREEN_0 -> GolfUtility.launchGcmAppGateway(
        0,
        -1L,
        context,
      )
      ACTION_ID_GOLF_SCREEN_2 -> GolfUtility.launchGcmAppGateway(
        2,
        -1L,
        context,
      )
      // The three legal-document branches cast context to Activity because startForResult needs
      // one; a non-Activity context throws ClassCastException here. The result comes back to that
      // activity under ACTIVITY_REQUEST_CODE, and the fourth argument is true only when the auth
      // environment is CHINA.
      ACTION_ID_LEGAL_EULA -> LegalGatewayActivity.startForResult(
        context as Activity,
        ACTIVITY_REQUEST_CODE,
        LegalDocumentEnum.APP_EULA,
        ConnectEnvironment.CHINA == AppAuthHelper.getConnectEnvironment(),
        false,
      )
      ACTION_ID_LEGAL_PRIVACY_POLICY -> LegalGatewayActivity.startForResult(
        context as Activity,
        ACTIVITY_REQUEST_CODE,
        LegalDocumentEnum.GARMIN_GOLF_PRIVACY_POLICY,
        ConnectEnvironment.CHINA == AppAuthHelper.getConnectEnvironment(),
        false,
      )
      ACTION_ID_LEGAL_SECURITY_POLICY -> LegalGatewayActivity.startForResult(
        context as Activity,
        ACTIVITY_REQUEST_CODE,
        LegalDocumentEnum.GARMIN_SECURITY_POLICY,
        ConnectEnvironment.CHINA == AppAuthHelper.getConnectEnvironment(),
        false,
      )
      ACTION_ID_CONNECTED_APPS -> {
        context.startActivity(
          Intent(context, ConnectedAppsListActivity::class.java),
        )
      }
      ACTION_ID_ANDROID_OS_APP_SETTINGS -> {
        // Unlike action 8, this variant adds the default category and checks resolveActivity
        // first, so a device with no handler gets an error log instead of an
        // ActivityNotFoundException.
        val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
        intent.addCategory(Intent.CATEGORY_DEFAULT)
        intent.data = Uri.parse("package:" + context.packageName)
        if (intent.resolveActivity(context.packageManager) != null) {
          context.startActivity(intent)
        } else {
          Glog.error2(
            "AndroidPermissionUtil",
            "Failed to start Golf App Info screen with Intent action: " + intent.action,
          )
        }
      }
      ACTION_ID_CHINA_ICP_LICENSE -> {
        // The URL comes from a string resource and is opened with ACTION_VIEW in whatever external
        // app handles it; no exception is caught here.
        val url = context.getString(R.string.china_icp_license_url)
          .toUri()
        val intent = Intent(
          Intent.ACTION_VIEW,
          url,
        )
        context.startActivity(intent)
      }
      ACTION_ID_ACTIVITY -> context as ComponentActivity
      // Opens the system screen listing apps with notification-listener access.
      ACTION_ID_AppNotificationCenterSettings -> context.startActivity(
        Intent(
          Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS,
        ),
      )
      ACTION_ID_GDPR -> GDPRConsentActivity.start(context)
      // The help-link branch starts with FLAG_ACTIVITY_NEW_TASK, so it can run from any context. A
      // missing handler is caught and logged under the MembershipRegionErrorScreen tag instead of
      // crashing.
      ACTION_ID_Subscription_Region_HelpLink -> try {
        // compatibilityLearnMoreUrl is passed straight into the Intent(action, Uri) constructor,
        // so it is already a Uri, not a String.
        val url = SubscriptionConstants.compatibilityLearnMoreUrl
        val intent = Intent(
          Intent.ACTION_VIEW,
          url,
        )
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
      } catch (e: ActivityNotFoundException) {
        ScorecardShotsMapCallbacks.logError(
          "Unable to open external url: ",
          e.message,
          "MembershipRegionErrorScreen",
        )
      }
      else -> {
        // Any ID without its own branch, including negative numbers or numbers above 28, opens the
        // same locale-specific golf courses page as action 7.
        val golfCoursesUrl = String.format(
          GOLF_COURSES_URL_FORMAT,
          AndroidUtil.getLocaleCode(Locale.getDefault()),
        )
        GarminWebViewActivity.launch(
          context,
          golfCoursesUrl,
        )
      }
    }
  }

  /**
   * Each constant from 0 to 28 matches exactly one when branch above. Adding an action means
   * adding a constant here and a branch in invoke; an ID without a branch silently opens the golf
   * courses page.
   */
  private companion object {
    const val ACTION_ID_ContactSupport = 0
    const val ACTION_ID_AG = 1
    const val ACTION_ID_SPILINK = 2
    const val ACTION_ID_CLUB_TRACK_PERFORMANCE_STATS = 3
    const val ACTION_ID_PLAYED_COURSES = 4
    const val ACTION_ID_CLUB_PERFORMANCE = 5
    const val ACTION_ID_Support_Golf3DS = 6
    const val ACTION_ID_golf_courses = 7
    const val ACTION_ID_APP_SETTINGS = 8
    const val ACTION_ID_BLUETOOTH = 9
    const val ACTION_ID_HelpForOtherPlatforms = 10
    const val ACTION_ID_DRIVING_RANGE = 11
    const val ACTION_ID_GOLF_SIM_SETUP = 12
    const val ACTION_ID_FIND_MY_GEAR = 13
    const val ACTION_ID_CALENDAR_PERMISSIONS_DEV = 14
    const val ACTION_ID_COURSE_STATS_CALIBRATION = 15
    const val ACTION_ID_TEST_LOADING_INDICATOR = 16
    const val ACTION_ID_GOLF_SCREEN_0 = 17
    const val ACTION_ID_GOLF_SCREEN_2 = 18
    const val ACTION_ID_LEGAL_EULA = 19
    const val ACTION_ID_LEGAL_PRIVACY_POLICY = 20
    const val ACTION_ID_LEGAL_SECURITY_POLICY = 21
    const val ACTION_ID_CONNECTED_APPS = 22
    const val ACTION_ID_ANDROID_OS_APP_SETTINGS = 23
    const val ACTION_ID_CHINA_ICP_LICENSE = 24
    const val ACTION_ID_ACTIVITY = 25
    const val ACTION_ID_AppNotificationCenterSettings = 26
    const val ACTION_ID_GDPR = 27
    const val ACTION_ID_Subscription_Region_HelpLink = 28
    const val CONTACT_SUPPORT_FAQ_URL = "https://support.vendor.example/en-US/?faq=EIevemKJ6Z6TvDHRa8OKZA&productID=590068&tab=topics"
    const val CONNECT_FAQS_URL = "https://support.vendor.example/?faq=b16KkS9ljZ1BRQGvWB6bX7"
    const val GOLF_COURSES_URL_FORMAT = "https://www.vendor.example/%s/golf-courses/"
    /**
     * Request code the legal-document screens report back to the calling activity's result
     * callback.
     */
    const val ACTIVITY_REQUEST_CODE = 101
  }
}
