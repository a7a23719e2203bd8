/*
 * Builds the common frame every golf screen runs in and the behaviour those screens share.
 * onCreate reads manifest metadata to pick either a drawer layout or a plain app bar, then binds
 * the toolbar and content frame and registers a launch monitor error handler. onStart prepares the
 * UI handler, the no-network banner and its receiver, the consent managers, and the consent
 * re-grant check. Most work runs as background operations that report to listener objects:
 * onResults stores data, onComplete clears the stored operation id and starts the next step.
 * onStop undoes what onStart began by clearing the handler, unregistering the receiver, dismissing
 * open dialogs and cancelling pending consent operations.
 */
package com.garmin.android.apps.golf.ui.activities

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.ActivityInfo
import android.content.pm.PackageManager
import android.content.res.ColorStateList
import android.content.res.Configuration
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.text.TextUtils
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewTreeObserver
import android.view.Window
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.annotation.IdRes
import androidx.annotation.LayoutRes
import androidx.annotation.RequiresApi
import androidx.annotation.StringRes
import androidx.appcompat.app.ActionBarDrawerToggle
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatDelegate
import androidx.appcompat.content.res.AppCompatResources
import androidx.appcompat.widget.Toolbar
import androidx.compose.ui.platform.ComposeView
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.core.view.GravityCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.lifecycle.ViewModelProvider
import butterknife.ButterKnife
import com.garmin.android.apps.golf.GarminGolfApplication
import com.garmin.android.apps.golf.PreferencesCacheHelper
import com.garmin.android.apps.golf.R
import com.garmin.android.apps.golf.biz.managers.AuthBizMgr
import com.garmin.android.apps.golf.biz.managers.UserBizMgr
import com.garmin.android.apps.golf.biz.managers.consent.ConsentBizMgr
import com.garmin.android.apps.golf.biz.managers.consent.ConsentBizMgrFactory
import com.garmin.android.apps.golf.biz.managers.consent.GolfConsentFeature
import com.garmin.android.apps.golf.biz.managers.inAppPurchase.LegacySubscriptionManager
import com.garmin.android.apps.golf.biz.managers.inAppPurchase.SubscriptionProvider
import com.garmin.android.apps.golf.biz.managers.inAppPurchase.SubscriptionProviderCompat
import com.garmin.android.apps.golf.databinding.CoreAppBarBinding
import com.garmin.android.apps.golf.databinding.CoreLayoutWithDrawerBinding
import com.garmin.android.apps.golf.db.entity.FeedbackLoopEntity
import com.garmin.android.apps.golf.deviceInteraction.LaunchMonitorErrorHandler
import com.garmin.android.apps.golf.deviceInteraction.LaunchMonitorErrorUserResponse
import com.garmin.android.apps.golf.deviceInteraction.util.DeviceUtil
import com.garmin.android.apps.golf.dto.gc.consent.ConsentDTO
import com.garmin.android.apps.golf.dto.gc.consent.ConsentTermAndPolicyDTO
import com.garmin.android.apps.golf.dto.gc.consent.ConsentTextDTO
import com.garmin.android.apps.golf.enums.SolriNoDataSource
import com.garmin.android.apps.golf.enums.GolfSimFeatureType
import com.garmin.android.apps.golf.enums.SensitivePermissionsType
import com.garmin.android.apps.golf.fit.FitScorecard
import com.garmin.android.apps.golf.golfsimulator.model.GolfSimTournamentInfo
import com.garmin.android.apps.golf.golfsimulator.model.GolfSimViewModel
import com.garmin.android.apps.golf.golfsimulator.model.SimResumeInfo
import com.garmin.android.apps.golf.golfsimulator.repository.Course3dRepository
import com.garmin.android.apps.golf.receiver.NetworkConnectivityUpdateReceiver
import com.garmin.android.apps.golf.service.FitContentDiskReader
import com.garmin.android.apps.golf.ui.activities.consent.GDPRConsentActivity
import com.garmin.android.apps.golf.ui.activities.coursestats.PlayedCoursesListActivity
import com.garmin.android.apps.golf.ui.activities.solrino.SolriNoActivity
import com.garmin.android.apps.golf.ui.activities.solrino.SolriNoSessionManager
import com.garmin.android.apps.golf.ui.activities.findmygear.SensitivePermissionsDialog
import com.garmin.android.apps.golf.ui.activities.help.HelpActivity
import com.garmin.android.apps.golf.ui.activities.leaderboard.LeaderboardActivity
import com.garmin.android.apps.golf.ui.activities.pairsync.UserDevicesActivity
import com.garmin.android.apps.golf.ui.activities.scorecards.club_performance.ClubPerformanceActivity
import com.garmin.android.apps.golf.ui.activities.scorecards.clubtrack.ClubTrackPerformanceStatsActivity
import com.garmin.android.apps.golf.ui.activities.settings.UserProfileActivity
import com.garmin.android.apps.golf.ui.fragments.BaseGolfFragment
import com.garmin.android.apps.golf.ui.fragments.consent.ConsentAlertBannerFragment
import com.garmin.android.apps.golf.ui.fragments.devices.DeviceDashboardViewModel
import com.garmin.android.apps.golf.ui.fragments.devices.DeviceViewModelFactory
import com.garmin.android.apps.golf.ui.fragments.dialog.DoNotShowAgainDialogFragment
import com.garmin.android.apps.golf.ui.fragments.dialog.LaunchMonitorStandByDialog
import com.garmin.android.apps.golf.ui.fragments.dialog.PromptInstallGCMFragment
import com.garmin.android.apps.golf.ui.fragments.dialog.PromptUpgradeGCMFragment
import com.garmin.android.apps.golf.ui.widget.AlertDialogADABuilder
import com.garmin.android.apps.golf.ui.widget.LoadingIndicator
import com.garmin.android.apps.golf.ui.widget.dialogs.GolfStandardDialog
import com.garmin.android.apps.golf.ui.widget.dialogs.SmartNotificationsDialog
import com.garmin.android.apps.golf.ui.widget.image.CropCircleTransformation
import com.garmin.android.apps.golf.ui.widget.image.GolfImageLoader
import com.garmin.android.apps.golf.util.AndroidPermission
import com.garmin.android.apps.golf.util.AndroidPermissionUtil
import com.garmin.android.apps.golf.util.AndroidUtil
import com.garmin.android.apps.golf.util.AppAuthHelper
import com.garmin.android.apps.golf.util.ConsentUtil
import com.garmin.android.apps.golf.util.DiskScorecardUtil
import com.garmin.android.apps.golf.util.Glog
import com.garmin.android.apps.golf.util.GolfActivityManager
import com.garmin.android.apps.golf.util.GolfUtility
import com.garmin.android.apps.golf.util.PlayStoreUtil
import com.garmin.android.apps.golf.util.WebUtil
import com.garmin.android.apps.golf.util.ui.WindowUtil
import com.garmin.android.apps.golf.v3.MainActivity
import com.garmin.android.apps.golf.v3.profile.userprofile.nameconfirmation.NameConfirmationViewModel
import com.garmin.android.apps.golf.v3.profile.userprofile.nameconfirmation.setNameConfirmationScreen
import com.garmin.android.apps.golf.v3.subscription.SubscriptionPurchaseActivity
import com.garmin.android.consent.GarminConsent
import com.garmin.android.consent.data.ConsentFeatureType
import com.garmin.android.consent.data.ConsentStatus
import com.garmin.android.consent.data.ConsentTypeId
import com.garmin.android.consent.data.cache.ConsentPrefsImpl
import com.garmin.android.deviceinterface.utils.BroadcastUtil
import com.garmin.android.framework.util.NetworkUtil
import com.garmin.android.library.backgroundtaskmanagement.BizOperation
import com.garmin.android.library.backgroundtaskmanagement.BizOperationManager
import com.garmin.android.library.connectdatabase.dao.DeviceDAO
import com.garmin.android.library.connectdatabase.dto.DeviceDatabaseRecord
import com.garmin.fit.Mesg
import com.garmin.proto.generated.GDILaunchMonitorProto
import com.garmin.unity.apps.golf.GolfSimulatorActivity
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.navigation.NavigationView
import kotlinx.coroutines.runBlocking
import org.joda.time.DateTime
import rx.Subscription

/**
 * The base class for all Garmin Golf Activities.
 */
open class BaseGolfActivity : AuthenticationBaseActivity(), NavigationView.OnNavigationItemSelectedListener,
    LoadingIndicator.OnLoadingIndicatorListener, GolfActivityManager.IAffinityActivityObject,
    NetworkConnectivityUpdateReceiver.NetworkStateInterface, SmartNotificationsDialog.ISmartNotificationsDialog,
    SetTitleCallback, ActivityCompat.OnRequestPermissionsResultCallback,
    SensitivePermissionsDialog.SensitivePermissionsDialogCallback {

    /**
     * Fetched in onCreate and stays null before that. Messages go to its affinityHandler with this
     * activity as payload: code 0 from onCreate, 2 from finishGolfAffinity and 1 from onDestroy.
     */
    private var mAffinityActivityManager: GolfActivityManager? = null

    /**
     * Set during onCreate, either from the standalone app bar layout or from the app bar nested in
     * the drawer layout. Many methods dereference it with !!, so they must not run before
     * onCreate.
     */
    private var appBarBinding: CoreAppBarBinding? = null

    /**
     * Assigned in onCreate from the binding. setToolbarCustomContent adds views to it, and the
     * name confirmation screen hides it while the compose view is shown.
     */
    lateinit var mAppBarLayout: AppBarLayout

    /**
     * Holds subclass content added through setContentFrame, the loading indicator and the success
     * animation. It is lateinit and set in onCreate, so reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    protected lateinit var mContentFrame: FrameLayout

    /**
     * Replaced by a new instance on every call to forceUserToAuthenticate.
     */
    protected var mAuthBizMgr: AuthBizMgr? = null

    /**
     * Kept so promptUserToAuthenticate can refuse to stack a second dialog, and so onStop can
     * dismiss it.
     */
    private var mAuthDialog: AlertDialog? = null

    /**
     * Created lazily on the first show request and reused after that, so every show and hide call
     * acts on the same indicator view.
     */
    private var mLoadingIndicator: LoadingIndicator? = null

    /**
     * Installed as the support action bar in onCreate. Its first child is treated as the title
     * view when the multiline title is set up.
     */
    var mToolbar: Toolbar? = null

    /**
     * The single view added by the last setToolbarCustomContent call. It is removed before a
     * replacement is added, so the app bar holds at most one custom view.
     */
    private var mToolbarCustomContent: View? = null

    /**
     * Non-null only between registration in onStart and unregistration in onStop.
     */
    private var mNetworkConnectivityReceiver: BroadcastReceiver? = null

    /*
     Set when the network connection is lost, so that the consent status is checked once it is regained.
     */
    private var mRequireConsentCheckAfterRegainNetwork = false

    /**
     * Refreshed on every onStart from the device's Play services check.
     */
    protected var hasGooglePlayService = true

    /**
     * Refreshed in onStart. It is false only when the stored country equals "CN", ignoring case. A
     * missing preference gives null, and null.equals("CN", true) is false, so the flag stays true.
     */
    protected var worldwideNetwork = true

    // Indicates if we should show "no network connectivity" error banner
    private var mNeedNetworkConnectivityBanner = false

    // Handler for communicating back to UI thread
    protected var mUIHandler: Handler? = null

    // Network Connectivity Banner
    protected var mNetworkConnectivityBanner: View? = null

    /**
     * Created by showSmartNotificationsDialog and cleared by both dialog callbacks, which
     * dereference it with !!.
     */
    protected var mSmartNotificationsDialog: SmartNotificationsDialog? = null

    // indicates if receiver is registered
    private var mIsNetworkConnectivityReceiverRegistered = false

    /**
     * -1 means no consent text fetch is in flight. The text listeners reset it on completion, and
     * onStop cancels the operation when it is not -1. The two grant ids below follow the same
     * rule.
     */
    private var mConsentTextOperationId = -1L

    /**
     * Last Connect consent texts received. It keeps its earlier value when a fetch completes
     * without results.
     */
    private var mConnectConsentTextDTOs: List<ConsentTextDTO>? = null

    /**
     * Last golf consent texts received. It keeps its earlier value when a fetch completes without
     * results.
     */
    private var mGolfConsentTextDTOs: List<ConsentTextDTO>? = null

    private var mRequestConnectGrantOperationId = -1L

    private var mRequestGolfGrantOperationId = -1L

    /**
     * Rebuilt from the factory on every onStart. The consent methods use !! and so need onStart to
     * have run.
     */
    private var mGolfConsentBizMgr: ConsentBizMgr? = null

    private var mConnectConsentBizMgr: ConsentBizMgr? = null

    /**
     * Set by showReGrantConsentDialog, to null when there is nothing to show. Dismissed by the
     * agree action or by onStop.
     */
    private var mReGrantConsentDialog: AlertDialog? = null

    /**
     * Activity-scoped view models obtained in onCreate. The device dashboard model uses a shared
     * factory instance.
     */
    protected var mGolfSimViewModel: GolfSimViewModel? = null

    protected var mDeviceDashboardViewModel: DeviceDashboardViewModel? = null

    protected var mNameConfirmationViewModel: NameConfirmationViewModel? = null

    /**
     * Unsubscribed in onPause. The field itself is not cleared.
     */
    protected var subscription: Subscription? = null

    /**
     * Dismissed in onStop only when it is visible.
     */
    protected var mStandbyAlertDialog: LaunchMonitorStandByDialog? = null

    /**
     * A non-null value means a launch monitor error dialog is up.
     * postLaunchMonitorErrorMessageAction shows a new one only while this is null.
     */
    private var mLaunchMonitorErrorDialog: AlertDialog? = null

    /**
     * The radar interference dialog currently held. A visible one is dismissed before a
     * replacement is shown.
     */
    var mRadarInterferenceDialog: DoNotShowAgainDialogFragment? = null

    /**
     * Held so sensitivePermissionsAcknowledged can dismiss it and read which permission type it
     * was created for.
     */
    private var mSensitivePermissionsDialog: SensitivePermissionsDialog? = null

    /**
     * Dismissed in onStop only when it is visible.
     */
    private var mManageSubscriptionsDialog: GolfStandardDialog? = null

    /**
     * Records the type passed to the most recent incrementFeedbackValue call.
     */
    private var mType: FeedbackLoopEntity.Type = FeedbackLoopEntity.Type.UNDEFINED

    /**
     * Holds the most recent data-deletion dialog so onStop can dismiss it if it is still showing.
     */
    private var mDataPendingDeletionErrorDialog: AlertDialog? = null

    /**
     * Creates a loading indicator at the desired delay.
     *
     * @param delayMs The delay before showing the loading indicator in order to reduce UI flickering.
     */
    override fun showLoadingIndicator(delayMs: Int) {
        // Uses a non-cancelable, non-blocking indicator.
        showLoadingIndicator(delayMs, false)
    }

    /**
     * Creates a loading indicator at the desired delay.
     *
     * @param delayMs       the delay before showing the loading indicator in order to reduce UI flickering.
     * @param canBeCanceled indicates if the loading indicator can be canceled by the user.
     */
    override fun showLoadingIndicator(delayMs: Int, canBeCanceled: Boolean) {
        // Passes false for the blocking flag.
        showLoadingIndicator(delayMs, canBeCanceled, false)
    }

    /**
     * Creates a loading indicator at the desired delay.
     *
     * @param delayMs       the delay before showing the loading indicator in order to reduce UI flickering.
     * @param canBeCanceled indicates if the loading indicator can be canceled by the user.
     */
    fun showLoadingIndicator(delayMs: Int, canBeCanceled: Boolean, isBlocked: Boolean) {
        // The indicator is attached to the content frame, so this must run after onCreate. Delay
        // and flags are applied on every call, even to an existing indicator.
        if (null == mLoadingIndicator) {
            mLoadingIndicator = LoadingIndicator(this, mContentFrame)
        }
        mLoadingIndicator!!.showIndicator(delayMs, canBeCanceled, isBlocked)
    }

    /**
     * Hides the loading indicator.
     *
     * @param delayMs the delay before actually hiding indicator in order to reduce UI flickering.
     */
    override fun hideLoadingIndicator(delayMs: Int) {
        // Does nothing if an indicator was never created.
        mLoadingIndicator?.dismissIndicator(delayMs)
    }

    override fun ensureLoadingIndicatorOnTop() {
        // Throws if no indicator was ever created. The view is brought to the front only while
        // visible, and the change goes through runOnUiThread, so a worker thread can call this.
        val loadingIndicator = mLoadingIndicator!!
        if (loadingIndicator.indicatorView.visibility == View.VISIBLE) {
            loadingIndicator.activity.runOnUiThread { loadingIndicator.indicatorView.bringToFront() }
        }
    }

    fun isLoadingIndicatorVisible(): Boolean {
        val loadingIndicator = mLoadingIndicator
        // Returns false when the indicator was never created.
        return loadingIndicator != null && loadingIndicator.indicatorView.visibility == View.VISIBLE
    }

    fun setToolbarTitle(title: String) {
        // Requires the support action bar set up in onCreate.
        supportActionBar!!.title = title
    }

    override fun setToolbarTitle(@StringRes titleResourceId: Int) {
        supportActionBar!!.setTitle(resources.getString(titleResourceId))
    }

    /**
     * Forces the User to be re-authenticated.
     */
    fun forceUserToAuthenticate() {
        // A fresh manager is created on each call. Its de-authentication reports to
        // bizOpDeAuthResultListener, which goes back to the startup screen when the operation
        // ends.
        mAuthBizMgr = AuthBizMgr()
        mAuthBizMgr!!.deAuthenticate(this, bizOpDeAuthResultListener)
    }

    /**
     * Result listener to know when de-authentication completes.
     */
    protected var bizOpDeAuthResultListener: BizOperation.BizOperationResultListener<Any> = object : BizOperation.BizOperationResultListener<Any> {

        override fun onResults(operationId: Long, source: BizOperation.ResultSource, results: Any) {
            // ignore.
        }

        override fun onComplete(operationId: Long, status: BizOperation.OperationStatus) {
            // Runs whatever the status is, so startup is launched even if de-authentication
            // failed.
            StartupActivity.launchStartup(applicationContext)
        }
    }

    /**
     * Dismiss any dialogs that are left open by this Activity.
     */
    public override fun onStop() {

        // Remove all pending messages from our handler.
        val uiHandler = mUIHandler
        // Clearing the handler first removes queued banner and error-dialog actions, and leaving
        // it null makes later network and error posts skip until onStart makes a new one.
        if (uiHandler != null) {
            uiHandler.removeCallbacksAndMessages(null)
            mUIHandler = null
        }

        // Remove the network connection receiver.
        if (mIsNetworkConnectivityReceiverRegistered) {
            // The flag keeps the receiver from being unregistered twice, which unregisterReceiver
            // would reject with IllegalArgumentException.
            unregisterReceiver(mNetworkConnectivityReceiver)
            mIsNetworkConnectivityReceiverRegistered = false
            mNetworkConnectivityReceiver = null
        }

        // Dismiss any dialogs that are left open.
        if (mAuthDialog != null && mAuthDialog!!.isShowing) {
            mAuthDialog!!.dismiss()
            mAuthDialog = null
        }
        if (mStandbyAlertDialog != null && mStandbyAlertDialog!!.isVisible) {
            mStandbyAlertDialog!!.dismiss()
            mStandbyAlertDialog = null
        }
        if (mLaunchMonitorErrorDialog != null && mLaunchMonitorErrorDialog!!.isShowing) {
            mLaunchMonitorErrorDialog!!.dismiss()
            mLaunchMonitorErrorDialog = null
        }
        if (mReGrantConsentDialog != null && mReGrantConsentDialog!!.isShowing) {
            mReGrantConsentDialog!!.dismiss()
            mReGrantConsentDialog = null
        }
        if (mDataPendingDeletionErrorDialog != null && mDataPendingDeletionErrorDialog!!.isShowing) {
            mDataPendingDeletionErrorDialog!!.dismiss()
            mDataPendingDeletionErrorDialog = null
        }
        if (mManageSubscriptionsDialog != null && mManageSubscriptionsDialog!!.isVisible) {
            mManageSubscriptionsDialog!!.dismiss()
            mManageSubscriptionsDialog = null
        }

        // Cancel the operation
        if (mRequestGolfGrantOperationId != -1L) {
            // Only cancellation is requested. The stored id is not reset here and still holds the
            // old value until a listener clears it.
            val bizOperationMgr = BizOperationManager.instance
            bizOperationMgr.cancelOperation(mRequestGolfGrantOperationId)
        }

        // Cancel the operation.
        if (mRequestConnectGrantOperationId != -1L) {
            val bizOperationMgr = BizOperationManager.instance
            bizOperationMgr.cancelOperation(mRequestConnectGrantOperationId)
        }

        // Cancel the operation.
        if (mConsentTextOperationId != -1L) {
            val bizOperationMgr = BizOperationManager.instance
            bizOperationMgr.cancelOperation(mConsentTextOperationId)
        }

        super.onStop()
    }

    /**
     * Updates the activity to reflect change in network connectivity.
     */
    override fun onNetworkConnected() {
        // Does nothing when this screen has no banner (metadata turned it off) or after onStop has
        // cleared the handler. postAtFrontOfQueue runs the update ahead of any other pending
        // messages.
        if (mNetworkConnectivityBanner != null) {
            val uiHandler = mUIHandler
            uiHandler?.postAtFrontOfQueue { networkConnectedAction() }
        }
    }

    /**
     * Updates the activity to reflect change in network connectivity.
     */
    override fun onNetworkDisconnected() {
        if (mNetworkConnectivityBanner != null) {
            val uiHandler = mUIHandler
            uiHandler?.postAtFrontOfQueue { networkDisconnectedAction() }
        }
    }

    private fun networkDisconnectedAction() {
        // Remembers the loss so the next reconnect checks the upload consent.
        mRequireConsentCheckAfterRegainNetwork = true
        mNetworkConnectivityBanner!!.visibility = View.VISIBLE
    }

    private fun networkConnectedAction() {
        // The check is not needed while the GDPR consent page is shown
        if (getActivity() !is GDPRConsentActivity && mRequireConsentCheckAfterRegainNetwork) {
            mRequireConsentCheckAfterRegainNetwork = false
            checkConsentStatusAfterRegainNetwork()
        }
        // The banner is hidden after the consent check has been started.
        mNetworkConnectivityBanner!!.visibility = View.GONE
    }

    /**
     * Fetches the connect upload consent and redirects to the consent page if it is required.
     */
    private fun checkConsentStatusAfterRegainNetwork() {
        // Fetches the DI_CONNECT_UPLOAD consent. Only onComplete acts: it reads the cached status
        // and, when a status is cached and upload consent is required, finishes the affinity group
        // and opens the consent page with no extra argument.
        val operationResultListener: BizOperation.BizOperationResultListener<ConsentStatus> =
            object : BizOperation.BizOperationResultListener<ConsentStatus> {
                override fun onComplete(l: Long, status: BizOperation.OperationStatus) {
                    // The cast requires consentPrefs to be a ConsentPrefsImpl. This runs
                    // after the fetch whatever its status, so on failure the previously cached
                    // status decides.
                    val consentStatus: ConsentStatus? = (GarminConsent.consentPrefs as ConsentPrefsImpl)
                        .getConsentStatus(ConsentTypeId.DI_CONNECT_UPLOAD, null)
                    // The locally stored consent status decides if the consent page is displayed.
                    if (consentStatus != null && ConsentUtil.isConsentRequired(ConsentFeatureType.UPLOAD)) {
                        finishGolfAffinity()
                        GDPRConsentActivity.start(getActivity(), null)
                    }
                }

                override fun onResults(l: Long, source: BizOperation.ResultSource, consentStatus: ConsentStatus) {
                    // NOP
                }
            }
        // A new manager is created for each fetch. The result goes only to the listener above.
        UserBizMgr().fetchConsents(operationResultListener, listOf(ConsentTypeId.DI_CONNECT_UPLOAD))
    }

    /**
     * Updates the feedback loop value of the given type.
     *
     * @param type UI content indicator on navbar
     */
    open fun incrementFeedbackValue(type: FeedbackLoopEntity.Type) {
        // Stores the type, then asks the manager to update it with a zero value and UI priority.
        // The listener ignores both results and completion.
        mType = type
        val userBizMgr = UserBizMgr()
        userBizMgr.updateFeedbackLoop(
            this,
            0L,
            type, BizOperation.Priority.UI_PRIORITY, mIncrementFeedbackOpListener
        )
    }

    /**
     * Listens for when an attempt to increment a feedback value completes.
     */
    private val mIncrementFeedbackOpListener: BizOperation.BizOperationResultListener<Any> =
        object : BizOperation.BizOperationResultListener<Any> {
            override fun onComplete(operationId: Long, status: BizOperation.OperationStatus) {
            }

            override fun onResults(operationId: Long, source: BizOperation.ResultSource, results: Any) {
            }
        }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        // Code 103 with a grant broadcasts the permissions-granted action, then asks for
        // READ_PHONE_STATE under 103 again if it is missing. Otherwise it broadcasts once more, so
        // an already held permission gives two broadcasts. Only the first grant result is checked,
        // and denials for 103 and 104 go straight to super.
        if (requestCode == 103 && grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            // The broadcast is limited to receivers holding the permission that BroadcastUtil
            // returns for this context.
            sendBroadcast(
                Intent("com.garmin.android.gncs.ACTION_PERMISSIONS_GRANTED"),
                BroadcastUtil.getReceivePermission(this)
            )

            if (!AndroidPermissionUtil.hasPermissions(AndroidPermission.READ_PHONE_STATE)) {
                ActivityCompat.requestPermissions(
                    this,
                    arrayOf("android.permission.READ_PHONE_STATE"),
                    103
                )
            } else {
                sendBroadcast(
                    Intent("com.garmin.android.gncs.ACTION_PERMISSIONS_GRANTED"),
                    BroadcastUtil.getReceivePermission(
                        this
                    )
                )
            }
        } else if (requestCode == 104 && grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            // Code 104 follows the same pattern as 103, but its follow-up request asks for
            // CALL_PHONE and uses request code 103. The result of that request therefore comes
            // back through the branch above.
            sendBroadcast(
                Intent("com.garmin.android.gncs.ACTION_PERMISSIONS_GRANTED"),
                BroadcastUtil.getReceivePermission(this)
            )

            if (!AndroidPermissionUtil.hasPermissions(AndroidPermission.PHONE)) {
                ActivityCompat.requestPermissions(
                    this,
                    arrayOf("android.permission.CALL_PHONE"),
                    103
                )
            } else {
                sendBroadcast(
                    Intent("com.garmin.android.gncs.ACTION_PERMISSIONS_GRANTED"),
                    BroadcastUtil.getReceivePermission(
                        this
                    )
                )
            }
        } else if (requestCode == 107) {
            // Code 107 is the nearby devices request made in sensitivePermissionsAcknowledged.
            // Only the first result is checked, and nothing happens when it was granted.
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_DENIED) {
                // The user chose "Don't ask again", so the app settings are opened instead.
                if (!ActivityCompat.shouldShowRequestPermissionRationale(this, "android.permission.BLUETOOTH_SCAN") &&
                    !ActivityCompat.shouldShowRequestPermissionRationale(this, "android.permission.BLUETOOTH_CONNECT")) {
                    openAppSettings()
                }
            }
        } else if (requestCode == 108) {
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_DENIED) {
                // After a denial, a false rationale result means the system will not show the
                // prompt again. Only then is the blocked flag written to the "user" preferences.
                if (!ActivityCompat.shouldShowRequestPermissionRationale(this, "android.permission.POST_NOTIFICATIONS")) {
                    // Remember that the notification permission is blocked
                    androidx.documentfile.provider.a_2.r(
                        R.string.pref_key_notification_permission_blocked,
                        PreferencesCacheHelper.getPreferencesByName("user")
                            .edit(),
                        true
                    )
                }
            }
        }
        // Runs for every request code, including ones not handled above.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    private fun checkNeedConsentReGrant() {
        // Runs from onStart after both managers are built. If either needs a re-grant, texts are
        // fetched for both, golf first and then Connect, and the dialog receives only the texts
        // whose manager still needs a re-grant.
        if (mGolfConsentBizMgr!!.needReGrantConsent() || mConnectConsentBizMgr!!.needReGrantConsent()) {
            requestGolfConsentTexts()
        }
    }

    /**
     * Fetches the consent texts for re-granting the golf consent.
     */
    private fun requestGolfConsentTexts() {
        // The stored id lets onStop cancel the fetch and is reset on completion.
        showLoadingIndicator(0)
        mConsentTextOperationId = mGolfConsentBizMgr!!.getConsentTexts(this, mGetGolfConsentTextsListener)
    }

    /**
     * Listener for when the attempt to get golf texts completes.
     */
    private val mGetGolfConsentTextsListener: BizOperation.BizOperationResultListener<List<ConsentTextDTO>> =
        object : BizOperation.BizOperationResultListener<List<ConsentTextDTO>> {
            override fun onComplete(operationId: Long, status: BizOperation.OperationStatus) {
                // Continues to the Connect fetch whatever the status is, so a failed golf fetch
                // still leads to the dialog, with any earlier golf texts.
                mConsentTextOperationId = -1
                hideLoadingIndicator(0)
                requestConnectConsentTexts()
            }

            override fun onResults(operationId: Long, source: BizOperation.ResultSource, results: List<ConsentTextDTO>) {
                mGolfConsentTextDTOs = results
            }
        }

    /**
     * Fetches the consent texts for re-granting the Connect privacy consent.
     */
    private fun requestConnectConsentTexts() {
        showLoadingIndicator(0)
        mConsentTextOperationId = mConnectConsentBizMgr!!.getConsentTexts(this, mGetConnectConsentTextsListener)
    }

    /**
     * Listener for when the attempt to get Connect texts completes.
     */
    private val mGetConnectConsentTextsListener: BizOperation.BizOperationResultListener<List<ConsentTextDTO>> =
        object : BizOperation.BizOperationResultListener<List<ConsentTextDTO>> {
            override fun onComplete(operationId: Long, status: BizOperation.OperationStatus) {
                mConsentTextOperationId = -1
                hideLoadingIndicator(0)
                // needReGrantConsent is asked again here, so a manager that no longer needs a
                // re-grant passes null and adds no link button.
                showReGrantConsentDialog(
                    if (mGolfConsentBizMgr!!.needReGrantConsent()) mGolfConsentTextDTOs else null,
                    if (mConnectConsentBizMgr!!.needReGrantConsent()) mConnectConsentTextDTOs else null
                )
            }

            override fun onResults(operationId: Long, source: BizOperation.ResultSource, results: List<ConsentTextDTO>) {
                mConnectConsentTextDTOs = results
            }
        }

    /**
     * Requests that the user grant consent for Garmin golf specific privacy.
     */
    private fun requestGrantGolfConsent(consentTextDTO: ConsentTextDTO) {
        // The anonymous listener keeps the last ConsentDTO from onResults. onComplete caches it
        // only on SUCCESS and only when a result arrived, and clears the operation id in every
        // case.
        showLoadingIndicator(0)
        mRequestGolfGrantOperationId = mGolfConsentBizMgr!!.grantConsent(
            this,
            consentTextDTO,
            object : BizOperation.BizOperationResultListener<ConsentDTO> {
                var consentDTO: ConsentDTO? = null
                override fun onComplete(operationId: Long, status: BizOperation.OperationStatus) {
                    mRequestGolfGrantOperationId = -1
                    hideLoadingIndicator(0)
                    if (status === BizOperation.OperationStatus.SUCCESS) {
                        consentDTO?.let { mGolfConsentBizMgr!!.setCachedConsent(it) }
                    }
                }

                override fun onResults(operationId: Long, source: BizOperation.ResultSource, results: ConsentDTO) {
                    consentDTO = results
                }
            })
    }

    open fun finishGolfAffinity() {
        val mgr = mAffinityActivityManager
        // Does nothing before onCreate has fetched the manager. Otherwise it sends message code 2
        // with this activity to the affinity handler.
        if (null != mgr) {
            val msg = Message.obtain(mgr.affinityHandler, 2, this)
            msg.sendToTarget()
        }
    }

    /**
     * Requests that the user grant consent for Connect privacy.
     */
    private fun requestGrantConnectPrivacyConsent(consentTextDTO: ConsentTextDTO) {
        showLoadingIndicator(0)
        // Same flow as the golf grant, using the Connect manager and its own operation id, so both
        // grants can be pending at once.
        mRequestConnectGrantOperationId = mConnectConsentBizMgr!!.grantConsent(
            this,
            consentTextDTO,
            object : BizOperation.BizOperationResultListener<ConsentDTO> {
                var consentDTO: ConsentDTO? = null

                override fun onComplete(operationId: Long, status: BizOperation.OperationStatus) {
                    mRequestConnectGrantOperationId = -1
                    hideLoadingIndicator(0)
                    if (status === BizOperation.OperationStatus.SUCCESS) {
                        consentDTO?.let { mConnectConsentBizMgr!!.setCachedConsent(it) }
                    }
                }

                override fun onResults(operationId: Long, source: BizOperation.ResultSource, results: ConsentDTO) {
                    consentDTO = results
                }
            })
    }

    /**
     * Show an explanation for a permission is being requested.
     *
     * @param message the message to display to explain the permissions.
     */
    fun showExplanation(message: String?) {
        // Cancel only closes the dialog. OK opens the system app details page through
        // showExplanationAction.
        val alertBuilder2 = AlertDialogADABuilder(this, R.style.AlertDialogTheme)
        alertBuilder2.setTitle(getString(R.string.permission_required))
            .setMessage(message)
            .setNegativeButton(R.string.lbl_cancel) { dialog, _ -> dialog.dismiss() }
            .setPositiveButton(android.R.string.ok) { dialog, which -> showExplanationAction(dialog, which) }
        alertBuilder2.show()
    }

    fun showGeneralErrorDialog() {
        // Fixed title and message resources, with one OK button that only dismisses.
        AlertDialogADABuilder(this, R.style.AlertDialogTheme)
            .setTitle(R.string.common_no_network_connection_generic_error)
            .setMessage(R.string.epoch_try_again_msg)
            .setPositiveButton(android.R.string.ok) { dialog, _ -> dialog.dismiss() }
            .show()
    }

    public override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // 10001 opens course search whatever the result code is; 10002 and 10003 are only logged.
        // super is called for every code.
        when (requestCode) {
            10001 -> SearchForCourseActivity.start(
                getActivity()
            )
            10002 -> Glog.debug2(TAG, "Finished showing subscription flow for Shot Map.")
            10003 -> Glog.debug2(TAG, "Finished showing subscription flow post device pairing.")
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        // Order matters: super first, then the affinity message, then the layout, which has to
        // exist before the content frame, toolbar styling and banner setup that follow.
        super.onCreate(savedInstanceState)

        // setDefaultNightMode applies to the whole process, not just this activity.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)

        mAffinityActivityManager = GolfActivityManager.getInstance()
        val msg = Message.obtain(mAffinityActivityManager!!.affinityHandler, 0, this)
        msg.sendToTarget()

        // Both paths must leave appBarBinding and mToolbar set, because the lines after the if
        // dereference them.
        if (needDrawer()) {
            inflateDrawerLayout()

        } else {
            val appBarBinding =
                CoreAppBarBinding.bind(layoutInflater.inflate(R.layout.core_app_bar, null, false))
            this.appBarBinding = appBarBinding

            setContentView(appBarBinding.root)

            mToolbar = appBarBinding.toolbar
            setSupportActionBar(mToolbar)

            // With needDrawerColor false the bar is fully transparent and has no up arrow. For
            // example, a screen with needDrawer false and needDrawerColor true gets an up arrow
            // and the hero color applied below.
            if (!needDrawerColor()) {
                supportActionBar!!.setBackgroundDrawable(ColorDrawable(Color.parseColor("#00000000")))
                supportActionBar!!.setStackedBackgroundDrawable(ColorDrawable(Color.parseColor("#00000000")))
                supportActionBar!!.setDisplayHomeAsUpEnabled(false)
            } else {
                supportActionBar!!.setDisplayHomeAsUpEnabled(true)
            }
        }

        // The content frame and app bar always come from the binding chosen above, whichever
        // layout was used.
        mContentFrame = appBarBinding!!.genericFrameBinding.secondFrameLayout
        mAppBarLayout = appBarBinding!!.appBarLayout

        // Starts the app bar and toolbar flat. Subclasses can raise it later through
        // setToolbarElevation.
        setToolbarElevation(0)

        // Colors the toolbar and status bar with the hero color. Bar icons are made light-styled
        // whenever the system configuration is not in night mode.
        if (needDrawerColor()) {
            setToolbarBackgroundColor(R.color.surface_background_hero)
            setStatusBarBackgroundColor(R.color.surface_background_hero)

            WindowInsetsControllerCompat(
                window,
                window.decorView
            ).apply {
                isAppearanceLightNavigationBars = !isDarkModeEnabled()
                isAppearanceLightStatusBars = !isDarkModeEnabled()
            }
        }

        // Allow a multiline title; child 0 of the toolbar is the title TextView
        val titleTextView =
            mToolbar!!.getChildAt(0) as TextView?
        if (titleTextView != null) {
            // Bottom padding of 8 pixels with single-line off lets a long title wrap.
            titleTextView.setPadding(0, 0, 0, 8)
            titleTextView.isSingleLine = false
        }

        // the handler used for communicating back to the UI thread from worker threads.
        mUIHandler = Handler(Looper.getMainLooper())
        // Read once here from metadata. onStart reuses it to decide on the banner and the
        // receiver.
        mNeedNetworkConnectivityBanner = needNetworkConnectivityBanner()

        // The session manager singleton keeps this handler, so the activity created most recently
        // is the one that receives launch monitor errors.
        val handler = DeviceErrorDialogHandler(this)

        SolriNoSessionManager.getInstance().launchMonitorErrorNotifier = handler

        mGolfSimViewModel = ViewModelProvider(this).get(GolfSimViewModel::class.java)
        mNameConfirmationViewModel = ViewModelProvider(this).get(NameConfirmationViewModel::class.java)
        // The device dashboard model comes from a shared factory instance, not the default one.
        mDeviceDashboardViewModel = ViewModelProvider(this, DeviceViewModelFactory.getInstance()).get(DeviceDashboardViewModel::class.java)
    }

    private fun inflateDrawerLayout() {
        // The drawer layout is set as content, and its nested app bar becomes appBarBinding, so
        // the rest of onCreate works the same as without a drawer.
        val rootBinding = CoreLayoutWithDrawerBinding.bind(layoutInflater.inflate(R.layout.core_layout_with_drawer, null, false))

        val appBarBinding = rootBinding.coreAppBar

        setContentView(rootBinding.root)
        this.appBarBinding = appBarBinding

        mToolbar = appBarBinding.toolbar
        setSupportActionBar(mToolbar)

        // syncState makes the toolbar's navigation icon match the drawer's current open or closed
        // state.
        getActionBarDrawerToggle(rootBinding).syncState()
    }

    /**
     * Gets the ActionBarDrawerToggle. Used to implement the drawer in a toolbar.
     * @return ActionBarDrawerToggle
     */
    private fun getActionBarDrawerToggle(coreLayout: CoreLayoutWithDrawerBinding): ActionBarDrawerToggle {
        // The toggle draws the drawer icon in the toolbar and listens to the drawer. Each time the
        // drawer opens, the header is refreshed, so name and photo changes show on the next open.
        val currentDrawerLayoutBinding = coreLayout

        // Dereference the binding components
        val drawerLayout = currentDrawerLayoutBinding.rootDrawerLayout
        val navigationView = currentDrawerLayoutBinding.navigationView

        // Create the action bar toggle.
        val actionBarDrawerToggle: ActionBarDrawerToggle = object : ActionBarDrawerToggle(this,
            drawerLayout,
            mToolbar,
            R.string.more_options,
            R.string.blank) {
            /** Triggered when the drawer has opened. */
            override fun onDrawerOpened(drawerView: View) {
                super.onDrawerOpened(drawerView)
                updateDrawerNavigationHeaderContent(navigationView)
            }
        }
        drawerLayout.addDrawerListener(actionBarDrawerToggle)
        return actionBarDrawerToggle
    }

    /**
     * Updates the Drawer Header (in the navigation panel).
     * @param navigationView The navigation view
     */
    private fun updateDrawerNavigationHeaderContent(navigationView: NavigationView) {
        // The item selection listener is attached here, so it is first set when the drawer opens
        // for the first time.
        navigationView.setNavigationItemSelectedListener(this)
        val navigationHeaderView = navigationView.getHeaderView(0)
        if (null != navigationHeaderView) {
            val userTextView = navigationHeaderView.findViewById<TextView>(R.id.user_text_view)
            if (null != userTextView) {
                //set the user name
                val text = UserBizMgr.getSignedInUserFullNameFromCache()
                // An empty or null cached name shows the no_value string instead.
                userTextView.text = if (TextUtils.isEmpty(text)) getText(R.string.no_value) else text
            }

            val userImageView = navigationHeaderView.findViewById<ImageView>(R.id.user_profile_image)
            if (null != userImageView) {
                //set the user image
                val model = UserBizMgr.getSignedInUserProfileImageLargeFromCache()
                val imageLoader: GolfImageLoader = GolfImageLoader(this)
                imageLoader.setModel(model)
                //get the current drawable (if it exists) and use that image as the place holder while loading
                var drawable: Drawable? = null
                // The current image is reused as the placeholder so a reopened drawer does not
                // flash the default photo while loading. The default photo is used only on first
                // load.
                if (null != userImageView.drawable) {
                    drawable = userImageView.drawable
                } else {
                    drawable = AppCompatResources.getDrawable(this, R.drawable.ic_default_user_profile_photo)
                }
                val builder = imageLoader.builder
                builder.setPlaceholder(drawable)
                imageLoader.builder = builder
                //transform the image into a circle
                imageLoader.setTransformations(CropCircleTransformation())
                imageLoader.loadIntoImageView(userImageView)
            }
            navigationHeaderView.isClickable = true
            // Tapping anywhere on the header opens the user profile.
            navigationHeaderView.setOnClickListener { drawerHeaderAction(it) }
        }
    }

    /**
     * Ends the current process that we are executing in.
     */
    fun killYourself() {
        // Ends the process at once. No further lifecycle callbacks run.
        android.os.Process.killProcess(android.os.Process.myPid())
    }

    /**
     * Loads the fragment into the given container.
     *
     * @param baseFragment     The fragment to be loaded.
     * @param containerViewId The id of the fragment in the activity layout.
     * @param addToBackStack   True if the fragment should be added to back stack, false otherwise.
     * @param tag              The tag of the fragment.
     */
    fun loadFragment(baseFragment: BaseGolfFragment, containerViewId: Int, addToBackStack: Boolean, tag: String?) {
        val fragmentManager = supportFragmentManager
        // Do not call any fragment method in the transaction if the fragment manager is destroyed.
        if (fragmentManager.isDestroyed) {
            return
        }

        // Pop to the previous instance if the fragment has already been added to the stack
        if (!fragmentManager.isStateSaved) {
            // Skipped after state is saved. When it runs and tag "A" is already present, the stack
            // is popped back to the entry named "A", which flag 0 keeps, and then "A" is replaced.
            if (null != fragmentManager.findFragmentByTag(tag)) {
                fragmentManager.popBackStackImmediate(tag, 0)
            }
        }
        val ft = fragmentManager.beginTransaction()
        ft.replace(containerViewId, baseFragment, tag)
        if (addToBackStack) {
            ft.addToBackStack(tag)
        }
        // Commit the transaction allowing the possibility that activity state can be lost
        ft.commitAllowingStateLoss()
    }

    /**
     * Shows the fragment again if it has already been added, otherwise loads it.
     *
     * @param baseFragment The fragment to be loaded.
     * @param containerViewId The id of the fragment in the activity layout.
     * @param addToBackStack True if the fragment should be added to back stack, false otherwise.
     * @param tag The tag of the fragment.
     */
    fun swapFragment(baseFragment: BaseGolfFragment, containerViewId: Int, addToBackStack: Boolean, tag: String?) {
        val fragmentManager = supportFragmentManager
        Glog.info2(TAG, "swapFragment: tag=$tag")
        // Do not call any fragment method in the transaction if the fragment manager is destroyed
        if (fragmentManager.isDestroyed) {
            return
        }

        // Show instead of replace, this keeps the fragment contents and views.
        val fragment = fragmentManager.findFragmentByTag(tag) as BaseGolfFragment?
        if (null != fragment) {
            // Shows the existing instance with a synchronous commit so its view exists right away,
            // then forces that view visible. Other fragments in the container are not hidden here.
            val transaction = fragmentManager.beginTransaction()
            transaction.setReorderingAllowed(true)
            transaction.show(fragment)
            transaction.commitNowAllowingStateLoss()
            if (fragment.view != null) {
                Glog.info2(TAG, "swapFragment: getView() != null. Ensuring visible")
                fragment.view!!.visibility = View.VISIBLE
            }
        } else {
            //If we haven't added the fragment yet, add it.
            Glog.info2(TAG, "swapFragment: target fragment not found. calling loadFragment() $tag")
            // Falls back to loadFragment, including its back-stack handling.
            loadFragment(baseFragment, containerViewId, addToBackStack, tag)
        }
    }

    /**
     * Sets the type of the back button for the portable navigator
     */
    open fun setActionBarBackButton() {
        // A value of 0 returns the up indicator and its description to the theme defaults.
        supportActionBar!!.setHomeAsUpIndicator(0)
        supportActionBar!!.setHomeActionContentDescription(0)
    }

    override fun onBackPressed() {
        // The drawer only exists in the drawer layout. Otherwise the lookup returns null and back
        // goes straight to super.
        val drawer = findViewById<DrawerLayout>(R.id.drawer_layout)

        // Close the drawer if it is open
        if (drawer != null && drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START)
        } else {
            Glog.debug2(TAG, "BaseGolfActivity.onBackPressed")
            super.onBackPressed()
        }
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        // The menu key is consumed
        if (keyCode == KeyEvent.KEYCODE_MENU) {
            // Returning true consumes the menu key, so super never receives it.
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    /**
     * Sets the toolbar navigation icon to a tinted close button.
     */
    open fun setActionBarCloseButton() {
        // The drawable is tinted with the nav icon color before it becomes the up indicator. The
        // close label is set as its accessibility description.
        val d = ContextCompat.getDrawable(this, R.drawable.icon_close_black)
        val csl = ColorStateList.valueOf(getColor(R.color.v3_nav_icon_color))
        DrawableCompat.setTintList(d!!, csl)
        supportActionBar!!.setHomeAsUpIndicator(d)
        supportActionBar!!.setHomeActionContentDescription(getString(R.string.lbl_close))
    }

    /**
     * Sets the status bar background color.
     */
    fun setStatusBarBackgroundColor(@ColorRes colorRes: Int) {
        val window: Window = window
        // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS lets the window paint the status bar. The insets
        // listener then applies the resolved color.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)

        // sets the status bar background color
        WindowUtil.installInsetsListener(window, ContextCompat.getColor(this, colorRes))
    }

    /**
     * Sets the toolbar background color.
     */
    open fun setToolbarBackgroundColor(@ColorRes colorRes: Int) {
        // Resolves the color resource into a ColorDrawable for the action bar background.
        supportActionBar!!.setBackgroundDrawable(
            ColorDrawable(ContextCompat.getColor(this, colorRes))
        )
    }

    /**
     * Sets the CoreAppBarLayout toolbar custom content.
     */
    fun setToolbarCustomContent(@LayoutRes layoutRes: Int): View {

        // remove the current custom view
        if (null != mToolbarCustomContent) {
            // The previous custom view is removed, so repeated calls replace the content rather
            // than stack it. The new view is inflated without a parent and appended after the app
            // bar's existing children.
            mAppBarLayout.removeView(mToolbarCustomContent)
        }

        // inflate a new one and keep the instance
        val layoutInflater = LayoutInflater.from(this)
        val content = layoutInflater.inflate(layoutRes, null, false)
        mToolbarCustomContent = content

        // add the new content to the toolbar
        mAppBarLayout.addView(content)
        return content
    }

    fun setToolbarElevation(elevation: Int) {
        // Both lookups are null-safe, so this is a no-op for views missing from the current
        // layout.
        val appBarLayout = findViewById<View>(R.id.app_bar_layout)
        appBarLayout?.elevation = elevation.toFloat()

        mToolbar?.elevation = elevation.toFloat()
    }

    fun hideToolbar() {
        // Throws if called before onCreate has bound the app bar.
        appBarBinding!!.toolbar.visibility = View.GONE
    }

    /**
     * Opens the user profile.
     */
    private fun loadUserProfile() {
        // A plain start, so the profile opens on top of this activity.
        val startIntent = Intent(this, UserProfileActivity::class.java)
        startActivity(startIntent)
    }

    /**
     * Load the Performance Statistics Activity.
     */
    private fun loadPerformanceStats() {
        // If data pending deletion we won't show the performance stats
        if (isDataPendingDeletion) {
            // Data pending deletion blocks this screen and shows the deletion dialog instead.
            showDataPendingDeletionDialog()
            return
        }
        val startIntent = Intent(getActivity(), ClubTrackPerformanceStatsActivity::class.java)
        getActivity().startActivity(startIntent)
    }

    /**
     * Load the course stats activity
     */
    private fun loadCourseStats() {
        // If data pending deletion we won't allow the user to navigate to course stats
        if (isDataPendingDeletion) {
            // Same deletion block as for performance stats.
            showDataPendingDeletionDialog()
            return
        }
        val startIntent = Intent(getActivity(), PlayedCoursesListActivity::class.java)
        getActivity().startActivity(startIntent)
    }

    private fun loadClubPerformance() {
        // Not gated on pending deletion, unlike the two stat screens above.
        val startIntent = Intent(getActivity(), ClubPerformanceActivity::class.java)
        getActivity().startActivity(startIntent)
    }

    /**
     * Load the Help Menu activity
     */
    private fun loadHelpActivity() {
        val startIntent = Intent(getActivity(), HelpActivity::class.java)
        getActivity().startActivity(startIntent)
    }

    /**
     * Opens the user devices screen.
     */
    private fun deviceScreenClicked() {
        // Started for a result. onActivityResult does not handle this request code and only passes
        // it to super.
        UserDevicesActivity.startForResult(getActivity())
    }

    private fun loadPlay() {
        // Should not be reachable, relaunch MainActivity
        Glog.error2(TAG, "loadPlay: Shouldn't be able to get here in 3.0, but go back to MainActivity here just in case")
        // Clears the task and starts MainActivity in a fresh one.
        popToMainActivityAndRelaunch()
    }

    fun popToMainActivity() {
        // CLEAR_TOP with SINGLE_TOP closes the activities above an existing MainActivity and
        // reuses that instance. The relaunch variant below wipes the whole task instead.
        val goToMainActivityIntent = Intent(this, MainActivity::class.java)
        goToMainActivityIntent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
        startActivity(goToMainActivityIntent)
    }

    fun popToMainActivityAndRelaunch() {
        val goToMainActivityIntent = Intent(this, MainActivity::class.java)
        goToMainActivityIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        startActivity(goToMainActivityIntent)
    }

    /**
     * Opens the Leaderboard
     */
    private fun loadLeaderboard() {
        // Passes 0 and null as the extra launch arguments.
        LeaderboardActivity.startLeaderboard(this, 0, null)
    }

    /**
     * Finds the simulator round's scorecard that was in progress, if there is one.
     * @return The in-progress simulator scorecard if there is one, null otherwise
     */
    fun findGolfSimScorecard(): FitScorecard? {
        // This reads from disk on the calling thread. Files that fail to read are skipped, and the
        // first in-progress scorecard of a simulator round is returned.
        val scorecardsInfo =
            DiskScorecardUtil.loadInProgressScorecards(this)

        // Each in-progress scorecard is read by a disk reader using its profile id, scorecard id
        // and round start time. The first one that reads successfully and is a simulation wins.
        for (index in scorecardsInfo.indices) {
            val scorecardFitInfo = scorecardsInfo[index]
            val profileId = scorecardFitInfo.profileId
            val scorecardID = scorecardFitInfo.scorecardID
            val roundStartTime = scorecardFitInfo.roundStartTime
            val reader =
                FitContentDiskReader(this, profileId, scorecardID, roundStartTime, "in_progress")
            if (reader.execute()) {
                val scorecard = reader.scorecard
                if (scorecard != null && scorecard.isSimulation()) {
                    return scorecard
                }
            }
        }
        return null
    }

    /**
     * Open so subclasses can widen the consent features checked by isDataPendingDeletion, which
     * reads this on every access.
     */
    open val requiredConsentFeatureTypes: List<ConsentFeatureType>
        get() = listOf(ConsentFeatureType.UPLOAD)

    // Indicates if the user's data is pending deletion for any consent feature
    val isDataPendingDeletion: Boolean
        get() = ConsentUtil.isAnyDeletionPending(
            requiredConsentFeatureTypes
        )

    fun showDataPendingDeletionDialog() {
        // Each call builds a new dialog and keeps it so onStop can dismiss it.
        mDataPendingDeletionErrorDialog = ConsentUtil.showDataDeletionDialog(this)
        mDataPendingDeletionErrorDialog!!.show()
    }

    fun updateDataPendingDeletionBanner(@IdRes containerViewId: Int) {
        // Shows the consent banner in the container while deletion is pending and removes it
        // otherwise, so calling this after every consent change keeps the banner current.
        if (isDataPendingDeletion) {
            showConsentAlertBanner(containerViewId)
            return
        }
        hideConsentAlertBanner(containerViewId)
    }

    fun showConsentAlertBanner(@IdRes containerViewId: Int) {
        // Any fragment already in the container counts as present, so the banner is not loaded
        // over it. It is added with no tag and no back-stack entry.
        if (supportFragmentManager.findFragmentById(containerViewId) == null) {
            loadFragment(ConsentAlertBannerFragment(), containerViewId, false, null)
        }
    }

    fun hideConsentAlertBanner(@IdRes containerViewId: Int) {
        val fragment = supportFragmentManager.findFragmentById(containerViewId)
        if (fragment != null) {
            // Removes whatever fragment occupies the container, not only a banner.
            supportFragmentManager.beginTransaction().remove(fragment).commitAllowingStateLoss()
        }
    }

    private fun startActivityUsingReturnActivity(classPath: String) {
        try {
            // Looks up a method startActivity(Context) by name and invokes it with a null
            // receiver, which works only for a static method. Every failure is logged and not
            // rethrown, including a missing class or method and an exception the method throws,
            // which arrives wrapped in InvocationTargetException.
            val clazz = Class.forName(classPath)
            val m = clazz.getMethod("startActivity", Context::class.java)
            m.invoke(null, this@BaseGolfActivity)
        } catch (e: Exception) {
            Glog.error2(TAG, e.toString())
        }
    }

    override fun onAllowAccess() {
        // Open the notification listener settings
        GarminGolfApplication.getAppContext().startActivity(
            Intent("android.settings.ACTION_NOTIFICATION_LISTENER_SETTINGS")
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        mSmartNotificationsDialog!!.dismiss()
        mSmartNotificationsDialog = null
    }

    override fun onNotNow() { // User denied smart notifications
        mSmartNotificationsDialog!!.dismiss()
        mSmartNotificationsDialog = null
    }

    fun showSmartNotificationsDialog() {
        // The preference is written before the show, so the dialog counts as seen even when a
        // destroyed fragment manager keeps it from appearing.
        PreferencesCacheHelper.setPreferenceBoolean(
            R.string.pref_key_has_seen_persistent_notification_dialog_on_homepage,
            "persistent_notification",
            true
        )
        val fragmentManager = supportFragmentManager
        mSmartNotificationsDialog = SmartNotificationsDialog(this)
        if (!fragmentManager.isDestroyed) {
            mSmartNotificationsDialog!!.show(supportFragmentManager, "SmartNotifsDialog")
        }
    }

    open fun addDevice() {
        // Three outcomes: the app is not installed, so an install prompt appears; it is installed
        // but not compatible, so an upgrade prompt appears; otherwise a do-not-show-again
        // confirmation runs addDeviceAction.
        if (AndroidUtil.isConnectMobileInstalled(this)) {
            if (AndroidUtil.isConnectMobileCompatible(this)) {
                GolfUtility.showDoNotShowAgainDialog(
                    R.string.leave_golf_app_alert_subtitle,
                    supportFragmentManager
                ) { addDeviceAction() }
            } else {
                val dialogFragment = PromptUpgradeGCMFragment()
                dialogFragment.show(supportFragmentManager, "PromptUpgradeGCMFrag")
            }
        } else {
            val dialogFragment = PromptInstallGCMFragment()
            dialogFragment.show(supportFragmentManager, "PromptInstallGCMFragment")
        }
    }

    fun loadGCMDeviceList() {
        // Same three-way choice as addDevice, but the confirmed action opens the device list
        // gateway instead.
        if (AndroidUtil.isConnectMobileInstalled(this)) {
            if (AndroidUtil.isConnectMobileCompatible(this)) {
                GolfUtility.showDoNotShowAgainDialog(
                    R.string.leave_golf_app_alert_subtitle,
                    supportFragmentManager
                ) { loadGcmDeviceListAction() }
            } else {
                val dialogFragment = PromptUpgradeGCMFragment()
                dialogFragment.show(supportFragmentManager, "PromptUpgradeGCMFrag")
            }
        } else {
            val dialogFragment = PromptInstallGCMFragment()
            dialogFragment.show(supportFragmentManager, "PromptInstallGCMFragment")
        }
    }

    fun setToolbarSubTitle(title: String) {
        // The subtitle is set before its view is looked up. If the reflection lookup finds no
        // view, only the text changes and the multiline styling is skipped.
        supportActionBar!!.subtitle = title

        if (null != mToolbar) {
            val subTitleNonPubliclyAccessible: TextView? = getSubtitleTextView(mToolbar!!)
            if (null != subTitleNonPubliclyAccessible) { // allow multi lines
                subTitleNonPubliclyAccessible.setPadding(0, 0, 0, 16)
                subTitleNonPubliclyAccessible.setSingleLine(false)
            }
        }
    }

    /**
     * Retrieves the subtitle TextView of the given Toolbar through reflection.
     */
    private fun getSubtitleTextView(toolbar: Toolbar): TextView? {
        try {
            // Reads the Toolbar's private field by name. Any failure is logged and returns null,
            // so callers only lose the styling.
            val f = Toolbar::class.java.getDeclaredField("mSubtitleTextView")
            f.isAccessible = true
            return f[toolbar] as TextView?
        } catch (e: Exception) {
            Glog.error2(TAG, "Unable to get mSubtitleTextView.")
            return null
        }
    }

    @RequiresApi(api = 31)
    fun isNearbyDevicesPermissionGranted(): Boolean {
        // Both BLUETOOTH_SCAN and BLUETOOTH_CONNECT must be granted. These permissions exist only
        // from API 31, hence the annotation.
        return (ContextCompat.checkSelfPermission(
            this,
            "android.permission.BLUETOOTH_SCAN"
        ) == PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(
            this,
            "android.permission.BLUETOOTH_CONNECT"
        ) == PackageManager.PERMISSION_GRANTED)
    }

    fun openNearbyDevicesPermissionDialog() {
        // The tag check keeps a second copy of the dialog off the screen while one is already
        // attached. The activity is passed as the dialog's callback.
        if (supportFragmentManager.findFragmentByTag("SensitivePermissionsDialog") == null) {
            mSensitivePermissionsDialog = SensitivePermissionsDialog.newInstance(SensitivePermissionsType.NEARBY_DEVICES, this)
            mSensitivePermissionsDialog!!.show(supportFragmentManager, "SensitivePermissionsDialog")
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val id = item.itemId

        // Home runs onBackPressed, which closes an open drawer first, and super still receives the
        // item, so the event is not consumed here.
        if (id == android.R.id.home) {
            onBackPressed()
        }
        return super.onOptionsItemSelected(item)
    }

    public override fun onPause() {
        super.onPause()
        // A local copy is taken so the null check and the unsubscribe use the same reference.
        val subscription = this.subscription
        subscription?.unsubscribe()
    }

    /**
     * Indicates if this view requires a navigation drawer.
     * @return the value of the activity metadata, true by default.
     */
    private fun needDrawer(): Boolean {
        // Missing metadata or a missing key gives true. A value that is not a Boolean is logged
        // and also gives true. A manifest value of "false" parses as Boolean false and turns the
        // drawer off.
        val metaData = activityMetadata ?: return true
        val metaDataValue =
            metaData["needDrawer"] ?: return true
        return try {
            metaDataValue as Boolean
        } catch (e: ClassCastException) {
            AndroidUtil.logException(e)
            true
        }
    }

    /**
     * Indicates if this view colors the toolbar and the status bar.
     * @return the value of the activity metadata, true by default.
     */
    private fun needDrawerColor(): Boolean {
        // Follows the same defaulting rules as needDrawer, with key "needDrawerColor".
        val metaData = activityMetadata ?: return true
        val metaDataValue =
            metaData["needDrawerColor"] ?: return true
        return try {
            metaDataValue as Boolean
        } catch (e: ClassCastException) {
            AndroidUtil.logException(e)
            true
        }
    }

    /**
     * Indicates if this view requires "no network connectivity" banner.
     * @return true to display the "no network connectivity" banner, false otherwise. By default, true is returned.
     */
    private fun needNetworkConnectivityBanner(): Boolean {
        // Follows the same defaulting rules, with key "needNetworkConnectivityBanner". A true
        // result makes onStart inflate the banner and register the receiver.
        val metaData = activityMetadata ?: return true
        val metaDataValue =
            metaData["needNetworkConnectivityBanner"] ?: return true
        return try {
            metaDataValue as Boolean
        } catch (e: ClassCastException) {
            AndroidUtil.logException(e)
            true
        }
    }

    /**
     * Utility for Activity to access it's metadata specified in AndroidManifest.xml
     * @return a [Bundle] instance containing the metadata.
     */
    open val activityMetadata: Bundle?
        get() {
            // The package manager is asked on every access, and the three metadata checks each
            // read it once. If the component is not found, the error is logged and null is
            // returned, so every flag falls back to true.
            var ai: ActivityInfo? = null
            try {
                ai = packageManager.getActivityInfo(componentName, PackageManager.GET_META_DATA)
            } catch (e: PackageManager.NameNotFoundException) {
                AndroidUtil.logException(e)
            }
            return if (ai != null) ai.metaData else null
        }

    override fun getActivity(): Activity {
        // The activity itself, so subclasses are matched by their runtime type in the instanceof
        // checks elsewhere in this class.
        return this
    }

    override fun getAffinity(): String {
        // Intents without extras, or without the affinity key, both end up with the same default
        // affinity string.
        var affinityValue: String = "com.garmin.android.apps.golf.ui.activities.other"

        val extras = intent.extras
        if (null != extras) {
            affinityValue =
                extras.getString("golf.activities.affinity", "com.garmin.android.apps.golf.ui.activities.other")
        }
        return affinityValue
    }

    /**
     * Retrieves the CoreAppBarLayout binding.
     * @return The appBarBinding instance.
     */
    fun getCoreAppBarBinding(): CoreAppBarBinding? {
        // Null until onCreate has bound one of the layouts.
        return appBarBinding
    }

    /**
     * Sets the content to be displayed in the frame below the toolbar area.
     * @param layoutRes The layout resource ID.
     * @return The root [View] of the inflated hierarchy.
     */
    fun setContentFrame(@LayoutRes layoutRes: Int): View {
        val layoutInflater = layoutInflater
        // Each call appends another view to the frame and keeps earlier ones. ButterKnife binds
        // against the whole decor view after the add, so the new views can be found.
        val viewToAdd = layoutInflater.inflate(layoutRes, null)
        mContentFrame.addView(viewToAdd)
        ButterKnife.bind(this, window.decorView)
        return viewToAdd
    }

    /**
     * Checks if the device is configured to use dark mode in system settings.
     * @return true if the device is in dark mode; false otherwise.
     */
    private fun isDarkModeEnabled(): Boolean {
        // Masking uiMode keeps only the night bits, so the check is independent of the UI mode
        // type bits.
        return (resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK
                == Configuration.UI_MODE_NIGHT_YES)
    }

    /**
     * Shows a check mark animation over the content.
     */
    fun triggerSuccessAnimation(resultCode: Int, data: Any?) {
        val successView = LayoutInflater.from(this).inflate(R.layout.success_checkmark_layout, null)
        val checkmark = successView.findViewById<View>(R.id.the_checkmark)
        // The listener removes itself on the first layout so the animation starts only once. The
        // check fades in over 800 ms after a 200 ms delay, then the view is removed and the
        // activity finishes.
        successView.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                successView.viewTreeObserver.removeOnGlobalLayoutListener(this)
                checkmark.animate().alpha(1.0f).setDuration(800L).setStartDelay(200L).withEndAction {
                    mContentFrame.removeView(successView)
                    // The result carries data only when it is an Intent. For example, a String
                    // argument finishes with resultCode and no data.
                    setResult(resultCode, data as? Intent)
                    finish()
                }
            }
        })
        mContentFrame.addView(successView)
    }

    public override fun onStart() {

        // the handler used for communicating back to the UI thread from worker threads.
        if (null == mUIHandler) {
            // Needed because onStop nulls the handler. A restarted activity gets a new one here.
            mUIHandler = Handler(Looper.getMainLooper())
        }

        // Determine if we have a network connectivity banner layout.
        if (mNeedNetworkConnectivityBanner) {
            if (mNetworkConnectivityBanner == null) {
                // A ViewStub can be inflated only once, so the inflated view is cached and reused
                // on later starts.
                mNetworkConnectivityBanner = appBarBinding!!.networkBannerStub.inflate()
            }

            // the initial visibility of the banner
            mNetworkConnectivityBanner!!.visibility = if (!NetworkUtil.isNetworkAvailable(this)) View.VISIBLE else View.GONE
            // The flag keeps the receiver from being registered twice. The banner visibility set
            // just above reflects the network state at each start.
            if (!mIsNetworkConnectivityReceiverRegistered) {
                mNetworkConnectivityReceiver = NetworkConnectivityUpdateReceiver()
                registerReceiver(mNetworkConnectivityReceiver, IntentFilter("android.net.conn.CONNECTIVITY_CHANGE"))
                mIsNetworkConnectivityReceiverRegistered = true
            }
        }

        // Determine if google play service is available
        hasGooglePlayService = DeviceUtil.isGooglePlayServicesAvailable(this)

        // The worldwide network is not used in China
        val preferences = PreferencesCacheHelper.getPreferencesByName("whereAmI")
        // Reads the stored country from the "whereAmI" preferences; a missing file or key gives
        // null.
        val telmCountry = preferences?.getString("country", null)

        worldwideNetwork = !telmCountry.equals("CN", ignoreCase = true)
        val consentBizMgrFactory = ConsentBizMgrFactory()
        mGolfConsentBizMgr = consentBizMgrFactory.getConsentBizMgrBy(GolfConsentFeature.CCSL)
        mConnectConsentBizMgr = consentBizMgrFactory.getConsentBizMgrBy(GolfConsentFeature.CONNECT_PRIVACY)
        // Runs on every start, so returning to a screen can fetch texts and show the re-grant
        // dialog again while a re-grant is still needed.
        checkNeedConsentReGrant()
        super.onStart()
        // Checked after super.onStart. An invalid social profile name replaces the app bar with
        // the compose confirmation screen.
        if (!UserBizMgr.isSocialProfileUserNameValid()) {
            showNameConfirmationScreen()
        }
    }

    private fun showNameConfirmationScreen() {
        // The app bar is hidden while the compose view is visible. The completion callback
        // restores both through nameConfirmationAction.
        val composeView = appBarBinding!!.composeView
        composeView.visibility = View.VISIBLE
        mAppBarLayout.visibility = View.GONE
        setNameConfirmationScreen(mNameConfirmationViewModel!!, composeView) {
            nameConfirmationAction(composeView)
        }
    }

    /**
     * Shows the dialog that asks the user to re-grant the updated consents.
     */
    private fun showReGrantConsentDialog(golfConsentTextDTOs: List<ConsentTextDTO>?, connectConsentTextDTOs: List<ConsentTextDTO>?) {
        // A side counts only if its first text has at least one link. With no link on either side,
        // no dialog is built, the field becomes null and nothing is shown.
        val hasGolfConsentLink = !golfConsentTextDTOs.isNullOrEmpty() && !golfConsentTextDTOs[0].consentLinks.isNullOrEmpty()
        val hasConnectConsentLink = !connectConsentTextDTOs.isNullOrEmpty() && !connectConsentTextDTOs[0].consentLinks.isNullOrEmpty()
        mReGrantConsentDialog = if (hasGolfConsentLink || hasConnectConsentLink) {
            val alertDialogADABuilder = AlertDialogADABuilder(this, 0)
            val titleString = getString(R.string.lbl_privacy_policy_updates_title)

            val messageString = getString(R.string.lbl_privacy_policy_updates_message)

            val agreeString = getString(R.string.lbl_agree)
            alertDialogADABuilder.setPositiveButton(agreeString) { _, _ ->
                reGrantConsentAction(golfConsentTextDTOs, connectConsentTextDTOs, hasGolfConsentLink, hasConnectConsentLink)
            }
            // With both links, the negative button opens the golf link and the neutral one the
            // Connect link. With one link, it goes on the negative button. For example, golf texts
            // with a link and Connect passed as null give Agree plus one golf link button.
            if (hasGolfConsentLink && hasConnectConsentLink) {
                val golfConsentTextDTO: ConsentTermAndPolicyDTO = golfConsentTextDTOs?.get(0)?.consentLinks?.get(0)!!
                alertDialogADABuilder.setNegativeButton(golfConsentTextDTO.text) { _, _ -> openConsentLink(golfConsentTextDTO) }
                val connectConsentTextDTO: ConsentTermAndPolicyDTO = connectConsentTextDTOs?.get(0)?.consentLinks?.get(0)!!
                alertDialogADABuilder.setNeutralButton(connectConsentTextDTO.text) { _, _ -> openConsentLink(connectConsentTextDTO) }
            } else if (hasGolfConsentLink) {
                val golfConsentTextDTO: ConsentTermAndPolicyDTO = golfConsentTextDTOs?.get(0)?.consentLinks?.get(0)!!
                alertDialogADABuilder.setNegativeButton(golfConsentTextDTO.text) { _, _ -> openConsentLink(golfConsentTextDTO) }
            } else {
                val connectConsentTextDTO: ConsentTermAndPolicyDTO = connectConsentTextDTOs?.get(0)?.consentLinks?.get(0)!!
                alertDialogADABuilder.setNegativeButton(connectConsentTextDTO.text) { _, _ -> openConsentLink(connectConsentTextDTO) }
            }
            alertDialogADABuilder.setTitle(titleString)
            alertDialogADABuilder.setMessage(messageString)
            // Not cancelable, so the dialog ends only through one of its buttons.
            alertDialogADABuilder.setCancelable(false)
            alertDialogADABuilder.create()
        } else {
            null
        }
        mReGrantConsentDialog?.show()
    }

    /**
     * Opens the page of a consent term or policy.
     */
    private fun openConsentLink(consentLink: ConsentTermAndPolicyDTO) {
        // The URL comes from the consent link DTO as received.
        WebUtil.openUrl(this, consentLink.url)
    }

    /**
     * Removes a driving range session that has no shots.
     */
    private fun deleteNoShotSession() {
        // Only a non-round session with zero shots is deleted. runBlocking holds the calling
        // thread until the deletion finishes.
        val sessionMgr = SolriNoSessionManager.getInstance()
        val activeSession = sessionMgr.getSessionEntity()
        if (activeSession != null) {
            val drsID = activeSession.clientSessionKey
            val shotCount = sessionMgr.getShotCount(drsID)
            val type = GolfSimFeatureType.fromValue(activeSession.type.toInt())
            if (shotCount == 0 && !type.isRound) {
                runBlocking { sessionMgr.deleteSession(applicationContext, drsID) }
            }
        }
    }

    /**
     * Generate a golf sim resume info class to indicate if there is any active session can resume.
     * If there is no resumable session then return null.
     */
    private fun findGolfSimFeatureTypeToResume(): SimResumeInfo? {
        // Reads scorecards from disk synchronously and may block on a session delete, then returns
        // the session or round to offer for resume. UI steps are posted with runOnUiThread,
        // whichever thread calls this.
        val sessionMgr = SolriNoSessionManager.getInstance()
        val activeSession = sessionMgr.getSessionEntity()
        val scorecard = findGolfSimScorecard()

        if (activeSession != null) {
            val drsID = activeSession.clientSessionKey
            val type = GolfSimFeatureType.fromValue(activeSession.type.toInt())
            val shotCount = sessionMgr.getShotCount(drsID)

            if (!type.isRound) {
                // A practice session without shots is removed.
                if (shotCount != 0) {
                    // A practice session with shots resumes with its stored id, or the default id
                    // when none is stored.
                    val clubId =
                        activeSession.solriNoId
                            ?: SolriNoDataSource.DEFAULT_ID
                    return SimResumeInfo.SolriNoResumeInfo(clubId, type)
                }
                // A practice session with zero shots is deleted here instead of resumed.
                runBlocking { sessionMgr.deleteSession(applicationContext, drsID) }
                return null
            }
            // If scorecard null, just clean up and return
            if (scorecard == null) {
                // A round session with no in-progress scorecard is ended and nothing is offered.
                sessionMgr.endSession(drsID)
                return null
            }
            val roundID = scorecard.userProfileId

            // The round was already ended from Unity
            if (PreferencesCacheHelper.isBooleanPrefSet(
                    R.string.pref_key_has_end_round_from_unity,
                    if (roundID != null) roundID.toString() else (-1L).toString()
                )
            ) {
                // The preference is keyed by the scorecard's profile id, or by "-1" when there is
                // none. When it is set, the session ends and the round options screen opens on the
                // UI thread.
                sessionMgr.endSession(drsID)
                runOnUiThread { resumeRoundOptionsAction() }
                return null
            }
            val messageList: Mesg? = scorecard.roundInfo
            // Field 0 of roundInfo becomes courseID and field 1 the description. Without field 0
            // or a profile id the method falls through and returns null.
            if (messageList != null && messageList.getFieldLongValue(0) != null && scorecard.userProfileId != null) {
                val description = scorecard.roundInfo.getFieldStringValue(1)
                val courseID = messageList.getFieldLongValue(0)
                val roundUUID = scorecard.userProfileId
                val eventUUID = scorecard.cachedUserProfileId
                // A missing or -1 cached id gives a HOME_TEE_HERO resume. Any other value becomes
                // the event id of a weekly tournament resume, but only while the stored tournament
                // is still running.
                if (eventUUID == null || eventUUID == -1L) {
                    return SimResumeInfo.GolfSimResumeInfo(
                        courseID!!,
                        GolfSimFeatureType.HOME_TEE_HERO,
                        roundUUID!!,
                        description,
                        null
                    )
                }
                mGolfSimViewModel!!
                // A null tournament or an end time of -1 skips the tournament resume and returns
                // null.
                val tournamentInfo: GolfSimTournamentInfo? = Course3dRepository.getTournamentInfo()
                if (tournamentInfo != null && tournamentInfo.tournamentEndTime != -1L &&
                    isPlayingGolfSimTournament(tournamentInfo.tournamentEndTime)
                ) {
                    return SimResumeInfo.GolfSimResumeInfo(
                        courseID!!,
                        GolfSimFeatureType.WEEKLY_TOURNAMENT,
                        roundUUID!!,
                        description,
                        eventUUID
                    )
                }
            }
        } else if (scorecard != null) {
            // A scorecard with no active session opens the round options screen on the UI thread,
            // and null is returned.
            runOnUiThread { resumeRoundOptionsAltAction() }
        }
        return null
    }

    /**
     * Checks if the tournament with the given end time is still running.
     */
    fun isPlayingGolfSimTournament(tournamentEndDateTime: Long): Boolean {
        // The end time is epoch milliseconds. The tournament counts as running while that instant
        // is after now.
        val endDateTime = DateTime(tournamentEndDateTime)
        return endDateTime.isAfter(System.currentTimeMillis())
    }

    /**
     * Displays launch monitor errors while the golf simulator or the driving range is shown.
     */
    inner class DeviceErrorDialogHandler(activity: BaseGolfActivity) : LaunchMonitorErrorHandler(
        activity
    ) {
        /**
         * Checks if pending launch monitor errors exist and displays if any are found.
         *
         * @param error the latest error to be added to the queue
         */
        override fun handleError(error: GDILaunchMonitorProto.Error, unitId: Long) {
            // Errors with the OVERHEATING code return here without being queued.
            if (error.code.number == GDILaunchMonitorProto.Error.ErrorCode.OVERHEATING.number) {
                return
            }

            // The error is queued only while the current screen is the golf simulator or the
            // driving range.
            val activity = this@BaseGolfActivity
            // Only display launch monitor error for GSH and DRS
            if (activity.getActivity() !is GolfSimulatorActivity
                && activity.getActivity() !is SolriNoActivity
            ) {
                return
            }
            // The queue is shared through LaunchMonitorErrorHandler. The new error goes to the
            // tail, but the head is the one examined, so an older error can be displayed first.
            val pendingErrors = LaunchMonitorErrorHandler.pendingErrors
            pendingErrors.offer(error)
            val errorToPost: GDILaunchMonitorProto.Error? = pendingErrors.peek()
            var title: String? = null
            if (errorToPost != null) {
                // Both pitch and roll must be present. With pitch 5 to 25 and roll -20 to 20, both
                // inclusive, the current dialog is dismissed and every PLATFORM_TILTED error is
                // dropped. For example, pitch 12 with roll -3 drops them, but pitch 30 keeps them.
                // errorToPost still refers to the head peeked earlier.
                val hasTilt = errorToPost.deviceTilt?.hasPitch()!! && errorToPost.deviceTilt?.hasRoll()!!
                if (hasTilt) {
                    val pitch = errorToPost.deviceTilt.pitch.toDouble()
                    if (pitch in 5.0..25.0) {
                        val roll = errorToPost.deviceTilt.roll.toDouble()
                        if (roll in -20.0..20.0) {
                            activity.dismissLaunchMonitorErrorDialog()
                            // Tilt errors are dropped while pitch and roll are in the valid range
                            val iterator = pendingErrors.iterator()
                            while (iterator.hasNext()) {
                                val curError = iterator.next()
                                if (curError.code.number == GDILaunchMonitorProto.Error.ErrorCode.PLATFORM_TILTED.number) {
                                    Glog.debug2(TAG, " Launch monitor error pitch and roll in valid range, dropping error")
                                    iterator.remove()
                                }
                            }
                        }
                    }
                }
            }

            // Text is built only when the error has both a code and a severity. The device's
            // display name from the database replaces the default launch monitor title when there
            // is one.
            if (errorToPost != null && errorToPost.hasCode() && errorToPost.hasSeverity()) {
                val errorCode = errorToPost.code
                val severity = errorToPost.severity
                val context: Context = this.activity
                var gLMName = context.getString(R.string.golf_lbl_launch_monitor_title)
                val deviceInfo: DeviceDatabaseRecord? = DeviceDAO.getInstance().selectQuery.byUnitIdAndApplicationKey(unitId, null)
                if (deviceInfo != null) {
                    val name = deviceInfo.displayName
                    if (name != null) {
                        gLMName = name
                    }
                }
                var message: String? = null
                // Code 0 or severity 1 produces no text. Code 1 with severity 0 gives the
                // overheating title with the fatal message, and with severity 2 the warning
                // message. Code 2 gives the radar saturation strings. Code 3 gives the tilted
                // strings with 20 as a format argument. Any other code has no text.
                if (errorCode.number != 0 && severity.number != 1) {
                    if (errorCode.number == 1 && severity.number == 0) {
                        title = context.getString(R.string.golf_launch_monitor_overheating_warning_title, gLMName)
                        message = context.getString(R.string.golf_launch_monitor_overheated_fatal_msg, gLMName)
                    } else if (errorCode.number == 1 && severity.number == 2) {
                        title = context.getString(R.string.golf_launch_monitor_overheating_warning_title, gLMName)
                        message = context.getString(R.string.golf_launch_monitor_overheating_warning_msg)
                    } else if (errorCode.number == 2) {
                        title = context.getString(R.string.golf_launch_monitor_radar_saturation_alert_title)
                        message = context.getString(R.string.golf_launch_monitor_radar_saturation_alert_msg, gLMName)
                    } else if (errorCode.number == 3) {
                        title = context.getString(R.string.golf_launch_monitor_platform_tilted_alert_title, gLMName)
                        message = context.getString(R.string.golf_launch_monitor_platform_tilted_alert_msg, gLMName, 20)
                    }
                }
                val errorStringResources = arrayOf(title, message) // 0th is title, first is message

                // Errors without a text are skipped
                if (errorStringResources[0] == null && errorStringResources[1] == null) {
                    pendingErrors.poll() // remove the error from the queue
                    // handleError queues the next error again, so it is taken off here
                    pendingErrors.poll()?.let { handleError(it, unitId) }
                }
                // The shared errorShowing flag is set before showing, so only one launch monitor
                // dialog exists at a time. The choice of radar dialog follows the incoming error's
                // code, not errorToPost's.
                if (!pendingErrors.isEmpty() && !LaunchMonitorErrorHandler.errorShowing) {
                    LaunchMonitorErrorHandler.errorShowing = true // prevent other launch monitor error dialogs from being created
                    if (error.code.number == 2) {
                        activity.showRadarInterferenceDialog(
                            errorStringResources[0],
                            errorStringResources[1],
                            LaunchMonitorErrorDismissListener(this, unitId)
                        )
                    } else {
                        activity.postLaunchMonitorErrorMessage(
                            errorStringResources[0], errorStringResources[1], LaunchMonitorErrorDismissListener(
                                this,
                                unitId
                            )
                        )
                    }
                } else {
                    // Returning here skips the final poll, so the queued head waits for the next
                    // call.
                    Glog.info2(TAG, "Launch monitor error dialog already in progress")
                    return
                }
            }
            // The head of the queue is polled once the branch above has run, unless a dialog was
            // already in progress.
            pendingErrors.poll() // remove the error from the queue
        }
    }

    /**
     * Opens the system app details page for this package. Used when nearby device permissions can
     * no longer be requested.
     */
    fun openAppSettings() {
        val intent = Intent()
        intent.action = "android.settings.APPLICATION_DETAILS_SETTINGS"
        val uri = Uri.fromParts("package", getActivity().packageName, null)
        intent.data = uri
        startActivity(intent)
    }

    private fun launchAppInfoScreen(activity: Activity?) {
        if (activity != null) {
            val intent = Intent("android.settings.APPLICATION_DETAILS_SETTINGS")
            intent.addCategory("android.intent.category.DEFAULT")
            intent.data = Uri.parse("package:$packageName")
            // resolveActivity is checked first, so a device without the settings screen logs an
            // error instead of throwing ActivityNotFoundException.
            if (intent.resolveActivity(packageManager) != null) {
                activity.startActivity(intent)
                return
            }
            Glog.error2(TAG, "Failed to start GCM App Info screen with Intent action: " + intent.action)
        }
    }

    @RequiresApi(api = 31)
    override fun sensitivePermissionsAcknowledged(openSettings: Boolean) {
        // The dialog is dismissed first. When openSettings is true nothing more happens here.
        // Nearby devices requests both Bluetooth permissions under 107, and Bluetooth asks the
        // system to enable the adapter when below API 31 or when BLUETOOTH_CONNECT is granted.
        mSensitivePermissionsDialog!!.dismiss()
        if (!openSettings) {
            val permissionType = mSensitivePermissionsDialog!!.getPermissionType()
            if (permissionType == SensitivePermissionsType.NEARBY_DEVICES) {
                ActivityCompat.requestPermissions(
                    this,
                    arrayOf("android.permission.BLUETOOTH_SCAN", "android.permission.BLUETOOTH_CONNECT"),
                    107
                )
            } else if (permissionType == SensitivePermissionsType.BLUETOOTH) {
                if (Build.VERSION.SDK_INT < 31 || ContextCompat.checkSelfPermission(
                        this,
                        "android.permission.BLUETOOTH_CONNECT"
                    ) == PackageManager.PERMISSION_GRANTED
                ) {
                    startActivity(Intent("android.bluetooth.adapter.action.REQUEST_ENABLE"))
                }
            }
        }
    }

    /**
     * Dismisses the launch monitor error dialog if it is shown.
     */
    fun dismissLaunchMonitorErrorDialog() {
        // Clears the shared showing flag only when a dialog was actually visible, so the next
        // queued error can be displayed.
        if (mLaunchMonitorErrorDialog != null && mLaunchMonitorErrorDialog!!.isShowing) {
            LaunchMonitorErrorHandler.errorShowing = false
            mLaunchMonitorErrorDialog!!.dismiss()
            mLaunchMonitorErrorDialog = null
        }
    }

    @Synchronized
    fun postLaunchMonitorErrorMessage(title: String?, message: String?, response: LaunchMonitorErrorUserResponse?) {
        // Runs under the activity's monitor. After onStop the handler is null, so the message is
        // logged and dropped instead of shown.
        val uiHandler = mUIHandler
        if (uiHandler != null) {
            uiHandler.postAtFrontOfQueue { postLaunchMonitorErrorMessageAction(title, message, response) }
        } else {
            Glog.info2(TAG, " UIHandler is null, unable to display alert dialog!")
        }
    }

    fun showRadarInterferenceDialog(
        title: String?,
        message: String?,
        listener: DoNotShowAgainDialogFragment.IConfirmationListener
    ) {
        // Showing a dialog fragment after state is saved would throw, so the call is skipped.
        if (supportFragmentManager.isStateSaved) {
            return
        }
        if (mRadarInterferenceDialog != null && mRadarInterferenceDialog!!.isVisible) {
            mRadarInterferenceDialog!!.dismiss()
        }
        val fragment = DoNotShowAgainDialogFragment()
        val bundle = Bundle(4)
        bundle.putBoolean("dialog_alternate_do_not_show_again", true)
        bundle.putString("dialog_title", title)
        bundle.putString("dialog_main_text", message)
        bundle.putInt("dialog_positive_button_text", R.string.lbl_ok)
        fragment.arguments = bundle
        fragment.confirmationListener = listener
        mRadarInterferenceDialog = fragment
        // The fragment gets its title, text and OK label through arguments. showIfNotMuted checks
        // the radar mute preference, so a user who muted the alert does not see it.
        fragment.showIfNotMuted(supportFragmentManager, R.string.pref_key_radar_interference_alert_mute)
    }

    fun promptUserToAuthenticate() {
        // Refuses to open a second sign-in dialog while one is showing. The dialog is not
        // cancelable and only offers sign in.
        if (mAuthDialog != null && mAuthDialog!!.isShowing) {
            return
        }
        val resources = resources
        mAuthDialog = AlertDialogADABuilder(this, R.style.AlertDialogTheme)
            .setCancelable(false)
            .setTitle(resources.getString(R.string.common_user_not_authenticated_title))
            .setMessage(resources.getString(R.string.common_user_not_authenticated_message))
            .setPositiveButton(R.string.settings_sign_in) { dialog, which -> promptAuthenticateAction(dialog, which) }
            .show()
    }

    public override fun onDestroy() {
        // Sends message code 1 with this activity to the affinity handler before super tears the
        // activity down.
        mAffinityActivityManager?.let { manager ->
            Message.obtain(
                manager.affinityHandler,
                1,
                this,
            ).sendToTarget()
        }

        super.onDestroy()
    }

    /** Handles the Drawer Menu item selection. */
    override fun onNavigationItemSelected(item: MenuItem): Boolean {
        // The drawer closes after every selection, including unknown ids, and true is always
        // returned. The forced cast assumes the drawer layout, which is the only layout that shows
        // these items.
        when (item.itemId) {
            R.id.clubPerformance -> loadClubPerformance()
            R.id.courseStats -> loadCourseStats()
            R.id.garmin_golf_membership -> handleGolfMembershipItemTap()
            R.id.help -> loadHelpActivity()
            R.id.nav_devices -> deviceScreenClicked()
            R.id.nav_leaderboard -> loadLeaderboard()
            R.id.nav_play -> loadPlay()
            R.id.performanceStats -> loadPerformanceStats()
            else -> {}
        }
        val drawer = findViewById<View>(R.id.drawer_layout) as DrawerLayout
        drawer.closeDrawer(GravityCompat.START)
        return true
    }

    /** Displays the page where the active membership is managed. */
    private fun handleGolfMembershipItemTap() {
        // The source arrives asynchronously, so membershipSourceUiAction moves the handling onto
        // the UI thread.
        SubscriptionProviderCompat.getActiveSubscriptionSourceAsync { subscriptionSource ->
            membershipSourceUiAction(subscriptionSource)
        }
    }

    companion object {
        /**
         * E6 Connect Mobile Setup Resume.
         */
        private const val REQUEST_CODE_E6_CONNECT_SETUP_RESUME = 1464

        /**
         * The log tag.
         */
        private const val TAG = "BaseGolfActivity"

        /**
         * JvmStatic gives Java callers static accessors, and there is one value for the whole
         * process, shared by every activity.
         */
        @JvmStatic
        var mUserReturnedToActivityName: String? = null

        @JvmStatic
        var mIsEditMode = false
    }

    private fun resumeRoundOptionsAction() {
        // Hides the indicator, then opens the round options screen with the SAVE option and no
        // further arguments.
        hideLoadingIndicator(0)
        GolfSimRoundOptionsActivity.start(
            this@BaseGolfActivity,
            GolfSimRoundOptionsActivity.EndRoundOption.SAVE,
            null,
            null,
            null
        )
    }

    internal fun launchMonitorResponseAction(response: LaunchMonitorErrorUserResponse?, dialog: DialogInterface, which: Int) {
        // When the user responds to the error message, the next error in the queue is handled
        if (response != null) {
            (response as LaunchMonitorErrorDismissListener).showNextError()
        }
        mLaunchMonitorErrorDialog = null
        dialog.dismiss()
    }

    private fun postLaunchMonitorErrorMessageAction(
        title: String?,
        message: String?,
        handler: LaunchMonitorErrorUserResponse?,
    ) {
        // A new dialog is built only when none is held and the activity is not finishing.
        // Otherwise the message is not shown.
        if (mLaunchMonitorErrorDialog == null && !isFinishing) {
            val dialog = AlertDialogADABuilder(this, R.style.AlertDialogTheme)
            mLaunchMonitorErrorDialog = dialog.setTitle(title)
                .setMessage(message)
                .setPositiveButton(android.R.string.ok) { dialogInterface, which ->
                    launchMonitorResponseAction(handler, dialogInterface, which)
                }
                .show()
        }
    }

    fun promptAuthenticateAction(dialog: DialogInterface, which: Int) {
        // Any invalid account is signed out before the dialog is dismissed, and the field is
        // cleared so a later prompt can show again.
        AppAuthHelper.signOutIfAccountInvalid()
        mAuthDialog!!.dismiss()
        mAuthDialog = null
    }

    fun showExplanationAction(dialog: DialogInterface, which: Int) {
        // Opens the app details page through the resolve-checked helper, then closes the
        // explanation dialog.
        launchAppInfoScreen(this)
        dialog.dismiss()
    }

    internal fun nameConfirmationAction(composeView: ComposeView): Unit? {
        // Swaps the compose view back out for the app bar. The Unit? return type matches the
        // callback the confirmation screen expects.
        composeView.visibility = View.GONE
        mAppBarLayout.visibility = View.VISIBLE

        return null

    }

    private fun reGrantConsentAction(
        golfConsentTextDTOs: List<ConsentTextDTO>?,
        connectConsentTextDTOs: List<ConsentTextDTO>?,
        hadGolfConsentLink: Boolean,
        hasConnectConsentLink: Boolean,
    ) {

        // Each side with a link is granted with its first text. Both grants can be in flight
        // together, each with its own operation id.
        if (hadGolfConsentLink) {
            requestGrantGolfConsent(golfConsentTextDTOs!![0])
        }
        if (hasConnectConsentLink) {
            requestGrantConnectPrivacyConsent(connectConsentTextDTOs!![0])
        }
        mReGrantConsentDialog!!.dismiss()
        mReGrantConsentDialog = null
    }

    private fun drawerHeaderAction(navigationHeaderView: View?) {
        loadUserProfile()
    }

    fun membershipSourceUiAction(subscriptionSource: SubscriptionProvider.SubscriptionSource?) {
        // Hops to the UI thread because the subscription callback's thread is not fixed here.
        runOnUiThread { membershipSourceAction(subscriptionSource) }
    }

    private fun dismissManageSubscriptionsAction(view: View) {
        // Dismisses without clearing the field; onStop checks visibility before dismissing again.
        if (mManageSubscriptionsDialog != null) {
            mManageSubscriptionsDialog!!.dismiss()
        }
    }

    internal fun membershipSourceAction(subscriptionSource: SubscriptionProvider.SubscriptionSource?) {
        // One source shows a dialog built from the iOS subscription strings. Unknown, UAC,
        // OptimisticGrant and Internal open the management URL unless it is empty. The Play source
        // opens the store's subscription page. A null source opens the purchase screen.
        if (subscriptionSource != null) {
            when (subscriptionSource) {
                SubscriptionProvider.SubscriptionSource.Apple -> {
                    if (!isFinishing) {
                        val title = getString(R.string.golf_alert_title_manage_subscription_on_ios)
                        val message = getString(R.string.golf_alert_msg_manage_subscription_on_ios)
                        mManageSubscriptionsDialog = GolfStandardDialog(
                            title,
                            message,
                            View.OnClickListener { dismissManageSubscriptionsAction(it) })
                        mManageSubscriptionsDialog!!.show(supportFragmentManager, mManageSubscriptionsDialog!!.customTag)
                    }
                }
                SubscriptionProvider.SubscriptionSource.Unknown,
                SubscriptionProvider.SubscriptionSource.UAC,
                SubscriptionProvider.SubscriptionSource.OptimisticGrant,
                SubscriptionProvider.SubscriptionSource.Internal -> {
                    val managementStringUrl =
                        LegacySubscriptionManager.instance.getGarminManageSubscriptionUrlString()
                    if (managementStringUrl.isNotEmpty()) {
                        WebUtil.openUrl(this, managementStringUrl)
                    }
                }
                SubscriptionProvider.SubscriptionSource.Google -> {
                    PlayStoreUtil.openManageSubscriptions(this)
                }
                else -> {}
            }
            return
        }
        // Without an active subscription the purchase page is shown
        val intentSource: Intent = SubscriptionPurchaseActivity.newIntent(this, null, null)
        startActivity(intentSource)
    }

    private fun addDeviceAction() {
        // Launches the app gateway with mode 2 and -1 as the numeric argument.
        GolfUtility.launchGcmAppGateway(2, -1L, this)
    }

    private fun loadGcmDeviceListAction() {
        // Same gateway with mode 0 instead of 2.
        GolfUtility.launchGcmAppGateway(0, -1L, this)
    }

    private fun resumeRoundOptionsAltAction() {
        // Does the same as resumeRoundOptionsAction, for the case with no active session.
        hideLoadingIndicator(0)
        GolfSimRoundOptionsActivity.start(
            this,
            GolfSimRoundOptionsActivity.EndRoundOption.SAVE,
            null,
            null,
            null
        )
    }
}
