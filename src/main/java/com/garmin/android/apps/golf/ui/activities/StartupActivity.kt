/*
 * Drives app launch. onResume checks the account state and then does one of three things: opens
 * sign-in, queues offline init work, or refreshes libraries, whose completion calls runStartup.
 * runStartup executes the app initializer operation. Its onResults stores the StartupDataDTO and
 * unit preferences, and its onComplete routes through loadNextActivity on success.
 * loadNextActivity first handles leaderboard and deep-link extras written by startWithDeeplink,
 * then picks a country from startupData or the cache, and loadForCountry resolves a location
 * before handing off to a background task. startupOperationId and refreshOperationId hold the ids
 * of in-flight operations, so a retry cancels the old startup run and a repeated resume does not
 * start a second refresh.
 */
package com.garmin.android.apps.golf.ui.activities

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.text.TextUtils
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.work.Constraints
import androidx.work.Data
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import app.dispatch.TaskRunnable
import com.garmin.android.apps.golf.GarminGolfApplication
import com.garmin.android.apps.golf.PreferencesCacheHelper
import com.garmin.android.apps.golf.R
import com.garmin.android.apps.golf.biz.managers.AuthBizMgr
import com.garmin.android.apps.golf.biz.managers.ConsentLocationBizMgr
import com.garmin.android.apps.golf.biz.managers.UserBizMgr
import com.garmin.android.apps.golf.biz.operations.AppInitializerOperation
import com.garmin.android.apps.golf.deviceInteraction.util.DeviceUtil
import com.garmin.android.apps.golf.dto.gc.StartupDataDTO
import com.garmin.android.apps.golf.enums.GolfDeeplinkType
import com.garmin.android.apps.golf.firebase.FirebaseLogger
import com.garmin.android.apps.golf.network.common.OfflineSignInWorker
import com.garmin.android.apps.golf.ui.activities.consent.location.LocationVerificationActivity
import com.garmin.android.apps.golf.ui.activities.solrino.SolriNoSessionManager
import com.garmin.android.apps.golf.ui.fragments.SplashFragment
import com.garmin.android.apps.golf.ui.fragments.consent.ServerErrorRetryFragment
import com.garmin.android.apps.golf.ui.fragments.dialog.ErrorDialogFragment
import com.garmin.android.apps.golf.util.FindMyGearUtil
import com.garmin.android.apps.golf.util.Glog
import com.garmin.android.apps.golf.util.GolfClubUtil
import com.garmin.android.apps.golf.util.GolfCloudMessagingUtil
import com.garmin.android.apps.golf.util.PushNotificationUtil
import com.garmin.android.apps.golf.util.installOnDemandResourcesJavaCompat
import com.garmin.android.apps.golf.util.setExponentialBackoff
import com.garmin.android.apps.golf.v3.MainActivity
import com.garmin.android.apps.golf.v3.worker.BadgeTranslationWorker
import com.garmin.android.framework.util.NetworkUtil
import com.garmin.android.lib.networking.core.buildUserAgent
import com.garmin.android.library.backgroundtaskmanagement.BizOperation
import com.garmin.android.library.backgroundtaskmanagement.BizOperationManager
import com.garmin.android.library.geolocationrestapi.locateMe
import com.garmin.android.library.mobileauth.AuthenticationHelper
import com.garmin.android.library.mobileauth.ui.AuthenticationActivity
import com.garmin.android.library.mobileauth.ui.AuthenticationActivityConfig
import com.garmin.android.library.mobileauth.ui.AuthenticationActivityLandscape
import com.garmin.net.weather.gdi.WeatherHelper
import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.startCoroutine

/**
 * Implements the retry callback of ServerErrorRetryFragment, which loadNextActivity adds when no
 * country can be determined.
 */
class StartupActivity : AppCompatActivity(), ServerErrorRetryFragment.RetryCallback {

    companion object {

        private const val TAG = "StartupActivity"

        const val initialStep = 0

        /**
         * Kicks off the application startup operation and the related background work.
         */
        @JvmStatic
        fun runStartup(activity: StartupActivity) {
            // Push init and the badge download request run on every call, including retries from
            // the error dialog; only the unique-work policy below keeps downloads from piling up.
            Glog.debug2(TAG, "runStartup Operation")

            // initialize push notifications
            GolfCloudMessagingUtil.initPushNotifications(activity)

            // Kick off Golf Club Badge download
            val translationDownloadRequest =
                OneTimeWorkRequest.Builder(BadgeTranslationWorker::class.java)
                    .addTag("BADGE_TRANSLATION_DOWNLOAD")
                    .setConstraints(
                        Constraints.Builder()
                            .setRequiredNetworkType(NetworkType.CONNECTED)
                            .build()
                    ).setExponentialBackoff()
                    .build()
            val workManager: WorkManager =
                WorkManager.getInstance(GarminGolfApplication.getAppContext())
            // With KEEP, if a BADGE_TRANSLATION_DOWNLOAD job is already queued or running, this
            // new request is dropped rather than replacing it.
            workManager.enqueueUniqueWork(
                "BADGE_TRANSLATION_DOWNLOAD",
                ExistingWorkPolicy.KEEP,
                translationDownloadRequest
            )
            // kick off the Startup Operation; make sure any existing (running) operation is
            // cancelled
            activity.startupOperationId?.let {
                // A run still in flight is cancelled before a new one starts, so a retry does not
                // leave two initializer operations running at once.
                BizOperationManager.instance.cancelOperation(it)
            }

            // The returned id is kept so a later runStartup can cancel this run; onComplete sets
            // it back to null.
            activity.startupOperationId = BizOperationManager.execute(
                null,
                AppInitializerOperation(object : BizOperation.BizOperationListener {

                    override fun onComplete(operation: BizOperation<*>) {
                        activity.startupOperationId = null

                        // check the operation status and play accordingly
                        val status = operation.status
                        // status!! throws if the finished operation reports no status.
                        val msg = "runStartupOperation: onComplete ->" + status!!.name
                        if (BizOperation.OperationStatus.SUCCESS == status) {
                            Glog.debug2(TAG, msg)
                            // Routing happens before the remaining post-startup work below, so
                            // that work may run after this activity has already finished; it only
                            // uses the application context.
                            activity.loadNextActivity()
                            // Complete FCM registration when user has signed in
                            PushNotificationUtil.getStoredPushToken()?.let {
                                // Registration is only attempted when a push token is already
                                // stored; with none, nothing is sent.
                                PushNotificationUtil.registerForPushNotifications()
                            }

                            // tell Find My Gear to start tracking beacon
                            FindMyGearUtil.getInstance().startTrackingBeacon(false)
                            // initialize SolriNoSessionManager instance to do profile cleanup
                            SolriNoSessionManager.getInstance().cleanup(activity.applicationContext)
                            // sync up club sensor ids that might not have been registered
                            GolfClubUtil.uploadPendingClubSensorIds()
                            installOnDemandResourcesJavaCompat(activity.applicationContext)
                            // Set FirebaseAnalytics User Properties
                            val firebaseLog = FirebaseLogger.getInstance(activity.applicationContext)

                            // Get User Connect Roles
                            firebaseLog.setUserProperty(
                                activity.applicationContext,
                                FirebaseLogger.UserProperty(
                                    "DITester",
                                    UserBizMgr.doesSignedInUserHaveConnectRole("ROLE_DI_TESTER").toString()
                                )
                            )
                            firebaseLog.setUserProperty(
                                activity.applicationContext,
                                FirebaseLogger.UserProperty(
                                    "MBTester",
                                    UserBizMgr.doesSignedInUserHaveConnectRole("ROLE_MBTESTER").toString()
                                )
                            )
                        } else if (BizOperation.OperationStatus.USER_NOT_AUTHORIZED == status) {
                            Glog.debug2(
                                TAG,
                                "$msg: Seems the user is not authenticated. Attempt to validate the user again and sign out."
                            )
                            // validate the user again and sign out
                            Thread { AuthBizMgr().validateUserAndSignOut() }.start()
                        } else {
                            // Every status other than SUCCESS and USER_NOT_AUTHORIZED lands here
                            // and gets a dialog offering retry or sign-out.
                            Glog.error2(TAG, msg)
                            // prompt user with error but allow them to retry the operation
                            val errorDialog =
                                ErrorDialogFragment.forStatus(status, -1)
                            errorDialog.buttonClickListener = object :
                                ErrorDialogFragment.ButtonClickListener {

                                override fun onPositiveClick() {
                                    // Retry re-enters runStartup; because onComplete already
                                    // cleared startupOperationId, nothing is cancelled there.
                                    runStartup(activity)
                                }

                                override fun onNegativeClick() {
                                    // validate the user again and sign out
                                    Thread { AuthBizMgr().validateUserAndSignOut() }.start()
                                }
                            }

                            // show the dialog
                            val fragmentManager = activity.supportFragmentManager
                            // The dialog is only added while the activity is alive.
                            // commitAllowingStateLoss lets the commit go through even after the
                            // activity's state was saved, at the cost of the dialog not being
                            // restored later.
                            if (!activity.isFinishing && !fragmentManager.isDestroyed) {
                                val transaction = fragmentManager.beginTransaction()
                                transaction.add(errorDialog, "ErrorDialogFragment")
                                transaction.commitAllowingStateLoss()
                            } else {
                                Glog.error2(
                                    TAG,
                                    "Unable to display Error dialog. Fragment Manager is destroyed."
                                )
                            }
                        }
                    }

                    override fun onResults(operation: BizOperation<*>, source: BizOperation.ResultSource, data: Any) {
                        // Only a StartupDataDTO result is kept; any other type is logged and
                        // ignored.
                        if (data is StartupDataDTO) {
                            // loadNextActivity reads this field. If it is not set before
                            // onComplete reports SUCCESS, routing skips the server location and
                            // falls back to the cached verified country.
                            activity.startupData = data
                            // store the user's golf units
                            val userSettings = activity.startupData!!.userSettingsDTO
                            val userDataDTO = userSettings?.userData
                            // The three unit preferences are written only when both the settings
                            // and their userData are present; if either is missing, the previously
                            // stored units stay in place.
                            if (userSettings != null && userDataDTO != null) {
                                PreferencesCacheHelper.setPreferenceStringByKey(
                                    R.string.pref_key_user_golf_distance_setting,
                                    "user",
                                    userDataDTO.golfDistanceUnit
                                )
                                PreferencesCacheHelper.setPreferenceStringByKey(
                                    R.string.setting_pref_key_golf_elevation_units,
                                    "user",
                                    userDataDTO.golfElevationUnit
                                )
                                PreferencesCacheHelper.setPreferenceStringByKey(
                                    R.string.setting_pref_key_golf_speed_units,
                                    "user",
                                    userDataDTO.golfSpeedUnit
                                )
                            } else {
                                Glog.error2(TAG, "Unable to update user golf units!")
                            }
                            // userMinAge is written regardless of whether the unit settings were
                            // present.
                            val userMinAge = activity.startupData!!
                                .userMinAge
                            PreferencesCacheHelper.getPreferencesByName(
                                "user"
                            ).edit()
                                .putInt(
                                    PreferencesCacheHelper.getStringResource(R.string.setting_pref_key_user_min_age),
                                    userMinAge
                                )
                                .apply()
                            Glog.debug2(TAG, "runStartupOperation: onResults -> StartupDataDTO retrieved successfully.")
                        } else {
                            Glog.error2(
                                TAG,
                                "runStartupOperation: onResults -> data is not of type 'StartupDataDTO'"
                            )
                        }
                    }
                })
            )
        }

        /**
         * Utility method to generate an intent to launch the activity.  This encapsulates making
         * the finer-grained settings for the main launcher related to launching this activity.
         */
        @JvmStatic
        fun launchStartup(context: Context) {
            val intent = Intent(context, StartupActivity::class.java)
            // NEW_TASK lets a non-activity context start this activity, and CLEAR_TASK removes
            // every other activity in the task, so startup runs from an empty back stack.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
            context.startActivity(intent)
        }

        /**
         * Utility method to generate an intent to launch the activity
         * and take user to specific screen based on deep link.
         * This encapsulates making the finer-grained settings
         * for the main launcher related to launching this activity.
         */
        @JvmStatic
        fun startWithDeeplink(
            context: Context,
            deepLinkType: GolfDeeplinkType?,
            leaderboardContentType: Int?,
            leaderboardId: Long?,
            leaderboardNotificationId: Int?,
            displayName: String?
        ) {
            val intent = Intent(context, StartupActivity::class.java)
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
            // Each optional extra is added only when its argument is non-null, because
            // loadNextActivity uses hasExtra to choose its route.
            leaderboardContentType?.let {
                intent.putExtra("EXTRA_LEADERBOARD_CONTENT_TYPE", it)
            }
            leaderboardId?.let {
                intent.putExtra("EXTRA_LEADERBOARD_ID", it)
            }
            leaderboardNotificationId?.let {
                intent.putExtra("EXTRA_PUSH_NOTIFICATION_ID", it)
            }
            // A null or empty display name is not stored, so getStringExtra later returns null and
            // only the plain SUBSCRIPTION log line is written.
            if (!TextUtils.isEmpty(displayName)) {
                intent.putExtra("EXTRA_DISPLAY_NAME", displayName)
            }
            // This extra is put even when deepLinkType is null. loadNextActivity then finds
            // hasExtra true but an empty value, and falls through to country routing.
            intent.putExtra("EXTRA_DEEPLINK_TYPE", deepLinkType?.launcher)
            context.startActivity(intent)
        }
    }

    // state management variables to keep up with operations, results, etc
    var startupData: StartupDataDTO? = null
    var productNumber: String? = null
    /**
     * Stays -1 when the launch intent carries no DEVICE_ID extra.
     */
    var deviceId: Long = -1
    /**
     * -1 means no library refresh is in flight. onResume only starts a refresh in that state, and
     * refreshResultListener resets the value when the refresh finishes.
     */
    var refreshOperationId: Long = -1
    /**
     * Null when no initializer operation is running; otherwise it holds the id that runStartup
     * cancels before starting again.
     */
    var startupOperationId: Long? = null

    // launcher to interact with auth
    val authLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        // leave the app when authentication was not completed
        if (result.resultCode != RESULT_OK) {
            // On RESULT_OK the callback does nothing; the onResume that follows the return from
            // authentication re-reads the account state and continues the flow.
            finish()
        }
    }

    // listener for library refresh callback
    val refreshResultListener = object : BizOperation.BizOperationResultListener<Any> {

        // Calls runStartup whatever status the refresh reports, so a failed refresh still reaches
        // the initializer, whose own status then decides the error handling.
        override fun onComplete(operationId: Long, status: BizOperation.OperationStatus) {
            Glog.debug2(TAG, "Refresh after sign-in")
            refreshOperationId = -1
            runStartup(this@StartupActivity)
        }

        override fun onResults(operationId: Long, source: BizOperation.ResultSource, data: Any) {
            // nothing to do here
        }
    }

    fun launchAuthentication() {
        Glog.debug2(TAG, "callToMobileAuthLibForResult")
        // Constructed before AuthenticationHelper.getConfig() is read below; the instance itself
        // is not kept.
        AuthenticationActivityConfig(this@StartupActivity)

        // The portrait flag from the auth configuration picks which of the two authentication
        // activity classes is launched.
        val intent =
            Intent(
                this,
                if (AuthenticationHelper.getConfig().portrait) {
                    AuthenticationActivity::class.java
                } else {
                    AuthenticationActivityLandscape::class.java
                }
            )
        authLauncher.launch(intent)
    }

    fun loadMainActivity() {
        Glog.debug2(TAG, "loadMainActivity")
        val main = Intent(
            this, MainActivity::class.java
        )
        // CLEAR_TOP with SINGLE_TOP reuses a MainActivity already in the task and clears the
        // activities above it, instead of stacking a new one. finish then drops this activity from
        // the back stack.
        main.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
        startActivity(main)
        finish()
    }

    fun loadNextActivity() {
        Glog.debug2(TAG, "loadNextActivity")
        // Routes are tried in a fixed order, and each returns early. A leaderboard notification
        // comes first and needs both the content type and id extras. The DEVICES and SUBSCRIPTION
        // deep links come next, and country-based routing comes last.
        if (intent.hasExtra("EXTRA_LEADERBOARD_CONTENT_TYPE") &&
            intent.hasExtra("EXTRA_LEADERBOARD_ID")
        ) {
            // Before we handle any push notification deep link actions we need to make sure
            // the user is not on the initial sign-on screen
            loadMainActivity()

            val leaderboardId = intent.getLongExtra("EXTRA_LEADERBOARD_ID", -1)
            val leaderboardContentTypeRaw = intent.getIntExtra("EXTRA_LEADERBOARD_CONTENT_TYPE", -1)
            // A missing extra reads back as -1 and becomes null. For example, content type 3 is
            // passed as 3, while an absent one is passed as null. The notification id below
            // follows the same rule.
            val contentType = if (leaderboardContentTypeRaw == -1) null else leaderboardContentTypeRaw
            val leaderboardNotificationId = intent.getIntExtra("EXTRA_PUSH_NOTIFICATION_ID", -1)

            PushNotificationUtil.fetchLeaderboardDetails(
                leaderboardId,
                contentType,
                if (leaderboardNotificationId == -1) null else leaderboardNotificationId
            )
            finish()
            return
        }
        if (intent.hasExtra("EXTRA_DEEPLINK_TYPE")) {
            val deeplinkLauncherString = intent.getStringExtra("EXTRA_DEEPLINK_TYPE")
            if (!TextUtils.isEmpty(deeplinkLauncherString)) {
                // A value that fromString maps to neither DEVICES nor SUBSCRIPTION falls through
                // to country routing below.
                val deeplinkType = GolfDeeplinkType.fromString(deeplinkLauncherString)
                if (deeplinkType == GolfDeeplinkType.DEVICES) {
                    // Before we handle any deep link actions we need to make sure
                    // the user is not on the initial sign-on screen
                    loadMainActivity()
                    DeviceUtil.openUserDevices(this)
                    finish()
                    return
                }
                if (GolfDeeplinkType.SUBSCRIPTION == deeplinkType) {
                    // handle deeplink based on type
                    val displayName = intent.getStringExtra(
                        "EXTRA_DISPLAY_NAME"
                    )
                    if (displayName == null) {
                        Glog.debug2(TAG, "GolfDeeplinkType.SUBSCRIPTION")
                    } else {
                        Glog.debug2(
                            TAG,
                            "GolfDeeplinkType.SUBSCRIPTION displayName: $displayName"
                        )
                    }
                    // Follows the DEVICES pattern: MainActivity first, then the subscription
                    // screen, with displayName possibly null.
                    loadMainActivity()
                    PushNotificationUtil.openSubscriptionScreen(this, displayName)
                    finish()
                    return
                }
            }
        }
        // With a server location, the cached verification status decides between loading for the
        // server's country code and sending the user to verify the location.
        if (startupData != null && startupData!!.userLocationDTO != null) {
            if (ConsentLocationBizMgr().getUserLocationVerificationStatusFromCache()) {
                loadForCountry(startupData!!.userLocationDTO!!.countryCode)
            } else {
                val userLocationDTO = startupData!!.userLocationDTO!!
                Glog.debug2(TAG, "loadLocationVerificationActivity")
                val locationIntent = Intent(this, LocationVerificationActivity::class.java)
                // The DTO travels as the extra.user.location extra, and this activity finishes, so
                // the verification screen takes over routing from here.
                locationIntent.putExtra("extra.user.location", userLocationDTO)
                startActivity(locationIntent)
                finish()
            }
        } else {
            // Reached when no server location is available, for example when startup data never
            // arrived or on the offline path in onResume before any startup run has stored data.
            val verifyingCountry = ConsentLocationBizMgr().getCachedVerifiedLocation()
            // if we have a verified country, proceed with it
            if (!TextUtils.isEmpty(verifyingCountry)) {
                loadForCountry(verifyingCountry)
            } else { // otherwise, show retry screen
                // onResume looks for this fragment's tag and skips routing again while it is
                // showing offline.
                supportFragmentManager.beginTransaction()
                    .add(
                        R.id.content_frame, ServerErrorRetryFragment.newInstance(
                            1, null, false
                        ), "ServerErrRetryFragment"
                    )
                    .commit()
            }
        }
    }

    @SuppressLint("CheckResult")
    fun loadForCountry(country: String?) {
        // getPackageInfo is the only call here expected to raise NameNotFoundException; failures
        // of the location lookup itself arrive through resumeWith as a failed Result.
        try {
            val context = applicationContext
            val packageInfo =
                context.packageManager.getPackageInfo(context.packageName, 0)
            // startCoroutine with an EmptyCoroutineContext starts the suspend block on the calling
            // thread with no dispatcher. resumeWith may therefore run on whatever thread locateMe
            // resumes on.
            suspend {
                locateMe(
                    context, buildUserAgent(
                        context,
                        context.packageName,
                        packageInfo.versionCode.toString()
                    )
                )
            }.startCoroutine(object : Continuation<String> {
                override val context: CoroutineContext
                    get() = EmptyCoroutineContext

                override fun resumeWith(result: Result<String>) {
                    // on failure the textual form of the failure is stored
                    val whereAmI = result.getOrElse { result.toString() }
                    // Stored in the whereAmI preference file under the key country, so a failed
                    // lookup overwrites any earlier country there with the failure text.
                    PreferencesCacheHelper.setPreferenceValue(
                        "whereAmI",
                        "country",
                        whereAmI
                    )
                    Glog.debug2(TAG, "Where Am I: $whereAmI")
                    // Runs whether the lookup succeeded or failed, so startup never stalls on the
                    // location lookup. The thread refreshes the age status, then StartupRouter picks
                    // the next screen on the UI thread from the country's consent checks.
                    Thread(TaskRunnable(21, this@StartupActivity, country)).start()
                }
            })
        } catch (exception: PackageManager.NameNotFoundException) {
            Glog.debug2(TAG, "Error occurs while fetching network type: " + exception.message)
            // This fallback skips the location lookup and the background task and goes straight to
            // MainActivity. runOnUiThread moves that navigation back to the main thread.
            Thread {
                // continue to the main screen once the country is resolved
                runOnUiThread { loadMainActivity() }
            }.start()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Glog.debug2(TAG, "onCreate")

        // grab any misc state passed in from the launch intent
        productNumber = intent.getStringExtra("PRODUCT_NUMBER")
        // Defaults to -1 when absent, the same as the field's initial value.
        deviceId = intent.getLongExtra("DEVICE_ID", -1)
        val preferenceEditor = WeatherHelper.getPreferences(this)
            .edit()
        // Every create writes 0 to this weather preference, replacing whatever value was stored
        // before.
        preferenceEditor.putInt(
            "key_user_preferred_weather_location_source",
            0
        ).apply()

        // establish UI for activity
        setContentView(R.layout.generic_frame_layout)
        // The splash fragment fills content_frame until routing leaves this activity or the retry
        // fragment is added into the same container.
        supportFragmentManager.beginTransaction()
            .add(R.id.content_frame, SplashFragment(), "SplashFragment")
            .commit()
    }

    override fun onResume() {
        super.onResume()
        // check to see if we need to sign in
        val accountState = AuthenticationHelper.getAccountState()
        // Account states other than the three checked here do nothing on resume.
        if (accountState == AuthenticationHelper.AccountState.NO_SYSTEM_ACCOUNT) {
            Glog.debug2(TAG, "AuthenticationHelper.AccountState.NO_SYSTEM_ACCOUNT")
            launchAuthentication()
        } else if (accountState == AuthenticationHelper.AccountState.SIGNED_IN) {
            // If there is no data connection, schedule the sign-in work for later and continue.
            Glog.debug2(TAG, "AuthenticationHelper.AccountState.SIGNED_IN")
            // When offline, the sign-in work is deferred to WorkManager and routing continues
            // right away from cached data.
            if (!NetworkUtil.isNetworkAvailable(this)) {
                // schedule a background app init task
                val constraints = Constraints.Builder()
                    .setRequiredNetworkType(NetworkType.CONNECTED)
                    .build()
                val refreshLibsData =
                    Data.Builder().putString("job.type", "REFRESH_LIBS")
                        .build()
                val refreshLibsRequest = OneTimeWorkRequest.Builder(OfflineSignInWorker::class.java)
                    .setInputData(refreshLibsData)
                    .setConstraints(constraints)
                    .build()
                val appInitData =
                    Data.Builder().putString("job.type", "APP_INIT")
                        .build()
                val appInitRequest = OneTimeWorkRequest.Builder(OfflineSignInWorker::class.java)
                    .setInputData(appInitData)
                    .setConstraints(constraints)
                    .build()
                // REFRESH_LIBS runs before APP_INIT, and both wait for a connection. With KEEP
                // under the name OFFLINE_SIGN_IN, a chain still pending from an earlier resume
                // stays and this new one is dropped.
                WorkManager.getInstance(this)
                    .beginUniqueWork("OFFLINE_SIGN_IN", ExistingWorkPolicy.KEEP, refreshLibsRequest)
                    .then(appInitRequest).enqueue()
                // Skipping routing while the retry fragment is showing stops each offline resume
                // from adding another retry fragment when no country is cached.
                if (supportFragmentManager.findFragmentByTag("ServerErrRetryFragment") == null) {
                    loadNextActivity()
                }
                // Reset so that, once the network is back, the next resume takes the online branch
                // and starts a refresh.
                refreshOperationId = -1
            } else if (refreshOperationId == -1L) {
                // the user is fully authenticated; refresh libraries
                Glog.debug2(
                    TAG,
                    "User is fully authenticated. calling AuthBizMgr to refresh libraries"
                )
                val libMgr = AuthBizMgr()
                // The returned id blocks further refreshes on resume until refreshResultListener
                // resets it and calls runStartup. The !! operators throw if the application has no
                // OAuth1 consumer key or secret.
                refreshOperationId = libMgr.refreshLibrariesForCurrentEnvironment(
                    applicationContext,
                    GarminGolfApplication.getOAuth1ConsumerKey()!!,
                    GarminGolfApplication.getOAuth1ConsumerSecret()!!, refreshResultListener
                )
            }
        } else if (accountState == AuthenticationHelper.AccountState.SIGNED_OUT) {
            Glog.debug2(TAG, "AuthenticationHelper.AccountState.SIGNED_OUT")
            // send to authentication to sign up/in
            launchAuthentication()
        }
    }

    override fun onRetry(id: Int) {

    }
}
