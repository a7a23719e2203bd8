/*
 * Runs pairing for a golf device as a step machine: currentStep holds a Steps value, updateView
 * draws it and, in SEARCHING and PAIRING, also starts work, and onClick and setupListener
 * milestones move it on. Scanning uses the companion-level bleScanner and ScanHandler messages;
 * each scan request also queues a RETRY_SCAN 30 seconds out that shows the not-found dialog.
 * PAIRING builds a BleSetupCoordinator for the first scanned device with a handshake strategy
 * created by reflection, whose onProgress codes lead to REPLACE, FINISHED or user sync. onStop
 * pauses that strategy, onForegrounded reattaches it, and onDestroy releases the coordinator and
 * the scanner.
 */
package com.garmin.android.apps.golf.ui.activities.pairsync

import android.Manifest
import android.app.Activity
import android.bluetooth.BluetoothAdapter
import android.bluetooth.le.ScanSettings
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.graphics.Typeface
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.provider.Settings
import android.text.Html
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.style.StyleSpan
import android.view.View
import android.view.animation.Animation
import android.view.animation.LinearInterpolator
import android.view.animation.RotateAnimation
import android.widget.Button
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.IntentSenderRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.annotation.RequiresApi
import androidx.appcompat.app.AlertDialog
import androidx.core.app.ActivityCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick
import com.garmin.android.apps.golf.GarminGolfApplication
import com.garmin.android.apps.golf.PreferencesCacheHelper
import com.garmin.android.apps.golf.R
import com.garmin.android.apps.golf.biz.managers.DeviceBizMgr
import com.garmin.android.apps.golf.biz.managers.UserBizMgr
import com.garmin.android.apps.golf.biz.retrofit.DevicesRetrofitManager
import com.garmin.android.apps.golf.deviceInteraction.BleSetupCoordinator
import com.garmin.android.apps.golf.deviceInteraction.DeviceSetupHolder
import com.garmin.android.apps.golf.deviceInteraction.DeviceSetupListener
import com.garmin.android.apps.golf.deviceInteraction.DeviceSyncUtility
import com.garmin.android.apps.golf.deviceInteraction.GarminDeviceWorker
import com.garmin.android.apps.golf.deviceInteraction.PrimaryActivityTrackerSetupHelper
import com.garmin.android.apps.golf.deviceInteraction.dialog.BluetoothIsNotOnDialog
import com.garmin.android.apps.golf.deviceInteraction.dialog.DeviceNotFoundDialog
import com.garmin.android.apps.golf.deviceInteraction.util.DeviceUtil
import com.garmin.android.apps.golf.deviceInteraction.util.GarminBluetoothUtils
import com.garmin.android.apps.golf.deviceInteraction.util.GolfDeviceType
import com.garmin.android.apps.golf.dto.gcm.GarminDeviceDTO
import com.garmin.android.apps.golf.firebase.FirebaseEvent
import com.garmin.android.apps.golf.firebase.FirebaseLogger
import com.garmin.android.apps.golf.golfsimulator.setup.DismissDialogClickListener
import com.garmin.android.apps.golf.remoteservice.GolfGDIProxy
import com.garmin.android.apps.golf.ui.activities.BaseGolfActivity
import com.garmin.android.apps.golf.ui.activities.accountsetup.AccountSetupActivity
import com.garmin.android.apps.golf.ui.activities.findmygear.SensitivePermissionsDialog
import com.garmin.android.apps.golf.ui.fragments.dialog.PromptInstallGCMFragment
import com.garmin.android.apps.golf.ui.fragments.dialog.PromptUpgradeGCMFragment
import com.garmin.android.apps.golf.ui.widget.AlertDialogADABuilder
import com.garmin.android.apps.golf.ui.widget.dialogs.SmartNotificationsDialog
import com.garmin.android.apps.golf.ui.widget.image.GlideImageLoader
import com.garmin.android.apps.golf.ui.widget.image.GolfImageLoader
import com.garmin.android.apps.golf.util.AccessibilityUtility
import com.garmin.android.apps.golf.util.AndroidPermission
import com.garmin.android.apps.golf.util.AndroidPermissionUtil
import com.garmin.android.apps.golf.util.AndroidUtil
import com.garmin.android.apps.golf.util.AppAuthHelper
import com.garmin.android.apps.golf.util.toContentDescription
import com.garmin.android.apps.golf.util.ForegroundListener
import com.garmin.android.apps.golf.util.Glog
import com.garmin.android.apps.golf.util.debug
import com.garmin.android.apps.golf.util.error
import com.garmin.android.apps.golf.util.GolfUtility
import com.garmin.android.apps.golf.util.UpdateActivityTrackerHelper
import com.garmin.android.apps.golf.v3.device.CompanionDeviceUtils
import com.garmin.android.deviceinterface.Milestone
import com.garmin.android.deviceinterface.utils.BroadcastUtil
import com.garmin.android.framework.util.CountryUtil
import com.garmin.android.framework.util.NetworkUtil
import com.garmin.android.gfdi.configuration.SupportedCapability
import com.garmin.android.library.backgroundtaskmanagement.BizOperation
import com.garmin.android.library.backgroundtaskmanagement.BizOperationManager
import com.garmin.android.library.connectdatabase.GCMCacheManager
import com.garmin.android.library.connectdatabase.dao.DeviceDAO
import com.garmin.android.library.connectdatabase.dto.DeviceDatabaseRecord
import com.garmin.device.ble.scan.CompatBluetoothLeScanner
import com.garmin.device.discovery.DiscoveryFailure
import com.garmin.device.discovery.filter.DiscoveryCriteria
import com.garmin.device.discovery.filter.rules.BasicAcceptRule
import com.garmin.device.discovery.filter.rules.BasicRejectRule
import com.garmin.device.discovery.filter.rules.ExcludedMacRule
import com.garmin.device.discovery.filter.rules.FilterRule
import com.garmin.device.discovery.scan.DiscoveryScanner
import com.garmin.device.filetransfer.core.CoreTransferConfiguration
import com.garmin.device.filetransfer.core.SyncOptions
import com.garmin.device.filetransfer.core.TransferHelper
import com.garmin.device.pairing.GarminDeviceType
import com.garmin.device.pairing.PairingState
import com.garmin.device.pairing.SetupFailureType
import com.garmin.device.pairing.devices.BleScannedDevice
import com.garmin.device.pairing.devices.DeviceDTO
import com.garmin.device.pairing.setup.SetupHandshakeStrategy
import com.google.gson.Gson
import java.lang.ref.WeakReference
import java.util.Arrays
import java.util.Locale
import java.util.Objects
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

/**
 * The activity is its own click, permission-result, smart-notification, sensitive-permission and
 * foreground listener. ButterKnife binds onClick for two view ids, and onCreate sets it directly
 * on the action button and the wrong-device link, so all three clicks end in the same when block.
 */
open class PairingActivity :
    BaseGolfActivity(),
    View.OnClickListener,
    ActivityCompat.OnRequestPermissionsResultCallback,
    SmartNotificationsDialog.ISmartNotificationsDialog,
    SensitivePermissionsDialog.SensitivePermissionsDialogCallback,
    ForegroundListener.Listener {

    companion object {
        private const val TAG = "PairingActivity"
        /**
         * Request codes matched in onActivityResult and onRequestPermissionsResult. Both results
         * lead back towards a scan: the location-settings return re-runs checkLocationPermission,
         * and the permission result calls startBleScan.
         */
        private const val REQUEST_ENABLE_LOCATION = 2
        private const val REQUEST_PERMISSION_LOCATION = 1
        /**
         * Message codes handled by ScanHandler. startBleScan posts START_SCAN and RETRY_SCAN;
         * CANCEL_SCAN is handled there as well.
         */
        private const val RETRY_SCAN = 102
        private const val START_SCAN = 100
        private const val CANCEL_SCAN = 101

        /**
         * Kept in the companion object, so one scanner is shared by every instance of this
         * activity and outlives any single one until onDestroy sets it to null. startBleScan
         * creates it on demand, and ScanHandler reads it here rather than through its activity
         * reference.
         */
        @JvmField var bleScanner: BleDeviceScanner? = null

        @JvmStatic
        @Throws(JSONException::class)
        fun findDeviceByPartNumber(json: String, productNumber: String?): DeviceDTO? {
            if (!TextUtils.isEmpty(productNumber)) {
                val devices: JSONArray? = JSONObject(json).getJSONArray("devices")
                if (devices != null && devices.length() > 0) {
                    val countryCode = CountryUtil.getCountryCode(GarminGolfApplication.getAppContext())
                    // Example: for productNumber "1234", an entry is returned once
                    // getProductNumberFromPartNumber of its part number equals "1234" in any
                    // letter case and its country check passes; entries after the first match are
                    // never read, and entries whose DTO parses to null are skipped.
                    for (i in 0 until devices.length()) {
                        val dto = DeviceDTO.fromJson(devices.getJSONObject(i))
                        if (dto != null && dto.isAvailableInCountry(countryCode) &&
                            productNumber.equals(
                                DeviceBizMgr.getProductNumberFromPartNumber(dto.partNumber), ignoreCase = true
                            )
                        ) {
                            return dto
                        }
                    }
                }
            }
            return null
        }

        /**
         * Capitalises the first letter and makes the whole title bold, e.g. "approach" shows as a
         * bold "Approach", while contentDescription is set separately for TalkBack. title must not
         * be null, because the span end is taken from title!!.length.
         */
        @JvmStatic
        fun setStyledTitle(view: TextView, title: String?, contentDescription: String?) {
            // Capitalises the first letter and shows the title in bold
            val builder = SpannableStringBuilder(
                if (title != null && title.length != 0) {
                    title.trim().substring(0, 1).uppercase(Locale.getDefault()) + title.substring(1)
                } else {
                    title
                }
            )
            builder.setSpan(StyleSpan(Typeface.BOLD), 0, title!!.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            view.text = builder
            view.contentDescription = contentDescription
        }

        @JvmStatic
        fun start(activity: Activity, requestCode: Int, dto: DeviceDTO?, productNumber: String?) {
            // The extras written here are read back in onCreate under the same keys. The request
            // code is both stored as the REQUEST_CODE extra and passed to startActivityForResult.
            val intent = Intent(activity, PairingActivity::class.java)
            intent.putExtra("REQUEST_CODE", requestCode)
            intent.putExtra("GOLF_DEVICE_DTO", dto)
            intent.putExtra("GOLF_PRODUCT_NUMBER", productNumber)
            activity.startActivityForResult(intent, requestCode)
        }

        @JvmStatic
        fun loadDeviceImage(view: ImageView?, url: String?) {
            // Does nothing when either the view or the url is null. Otherwise the url is loaded
            // through the Glide-based loader, with the default device icon as the placeholder.
            if (view != null && url != null) {
                val loader = GolfImageLoader(view.context)
                loader.setModel(url)
                val builder: GlideImageLoader.Builder = loader.builder
                builder.placeholder = R.drawable.gcm3_icon_device_default
                loader.builder = builder
                loader.loadIntoImageView(view)
            }
        }
    }

    /**
     * The flow's states in the order the flow moves through them. step equals the ordinal and is
     * compared numerically elsewhere: anything below USERSYNC_PROMT, step 10, counts as still
     * pairing in onProgress code 9 and in the wrong-device click.
     */
    enum class Steps(val step: Int) {
        START(0),
        SEARCHING(1),
        COMPLETING(2),
        PAIRING(3),
        FINISHING(4),
        COMPLETED(5),
        DONE(6),
        RETRY(7),
        REPLACE(8),
        FINISHED(9),
        USERSYNC_PROMT(10),
        USERSYNC(11),
        USERSYNC_FINISH(12),
        USERSYNC_RETRY(13) {
            override fun next(): Steps? = null
        };

        /**
         * Returns the constant with the next ordinal, e.g. FINISHING.next() is COMPLETED and
         * DONE.next() is RETRY. USERSYNC_RETRY overrides it with null, so the last constant never
         * indexes past values().
         */
        open fun next(): Steps? = values()[ordinal + 1]
    }

    /**
     * The state that updateView renders. onProgress, onClick, goToHome and the listeners move it,
     * and most reads dereference it with !!, so it has to stay non-null even though the type
     * allows null.
     */
    @JvmField var currentStep: Steps? = Steps.START

    /**
     * Comes from the GOLF_DEVICE_DTO extra or, when that is absent, from the asynchronous lookup
     * answered in bizResultListener. Title, image, analytics, failure reporting and the
     * primary-tracker check all read it.
     */
    var deviceDto: DeviceDTO? = null
    /**
     * Read in onCreate from GOLF_PRODUCT_NUMBER. Only when that extra is missing are the fallback
     * product-number key and productSku read.
     */
    @JvmField var productNumber: String? = null
    @JvmField var productSku: String? = null
    /**
     * This is a constant -1, passed to UpdateActivityTrackerHelper.
     */
    val deviceId = -1L

    @BindView(R.id.wrongdevice)
    internal lateinit var mWrongDeviceView: TextView
    @BindView(R.id.keep_tracker)
    internal lateinit var mKeepTracker: TextView
    @BindView(R.id.PairingStepTitle)
    internal lateinit var mTitle: TextView
    @BindView(R.id.PairingProgressBar)
    internal lateinit var mProgressBar: ProgressBar
    @BindView(R.id.syncProgressIcon)
    internal lateinit var mSyncProgressBarImage: ImageView
    @BindView(R.id.syncStatusIcon)
    internal lateinit var mSyncStatusImage: ImageView
    @BindView(R.id.PairingDevImage)
    internal lateinit var mDeviceImage: ImageView
    @BindView(R.id.PairingStepDescription)
    internal lateinit var mDescription: TextView
    @BindView(R.id.action_button)
    internal lateinit var mActionButton: Button

    /**
     * Built with the no-argument Handler constructor while the activity is constructed, so it runs
     * on the looper of that thread. It holds the activity only weakly.
     */
    @JvmField val scanHandler = ScanHandler(this)

    /**
     * Null until the PAIRING step creates it. Lifecycle code and the back callback guard on null,
     * while proceedToNextStep and setupListener.onError dereference it with !!, so they must only
     * run after PAIRING.
     */
    @JvmField var setupCoordinator: BleSetupCoordinator? = null
    /**
     * Refilled by pairedDeviceList from the local device database; its size decides isFirstDevice
     * in proceedToNextStep.
     */
    @JvmField val pairedDevices = ArrayList<Any>()
    /**
     * Only index 0 is read, cast to BleScannedDevice, in PAIRING, FINISHED and proceedToNextStep.
     * retryClickListener empties it before searching again.
     */
    @JvmField val scannedDevices = ArrayList<Any>()
    @JvmField var scannedDevice: BleScannedDevice? = null
    /**
     * Set from the user's upload-consent preference only when the primary-tracker check reports
     * this device's part number. It gates the REPLACE step both in onProgress code 12 and in the
     * REPLACE click.
     */
    var consentGiven: Boolean = false
    /**
     * Copied from the primary-tracker check; decides whether the keep_tracker link is shown in
     * REPLACE.
     */
    var trackerKeepAllowed = false
    /**
     * True when the DTO's joined categories contain "WELLNESS". FINISHED then labels its button
     * Next instead of Finished.
     */
    @JvmField var wellnessDevice = false

    var bluetoothDialog: BluetoothIsNotOnDialog? = null
    var rationaleDialog: AlertDialog? = null
    var locationDialog: AlertDialog? = null
    /**
     * Id of the running primary-tracker BizOperation; -1 means none was started. onStop cancels
     * the operation when an id is set.
     */
    var primaryTrackerCheckId = -1L

    /**
     * Registered in a field initializer, so registration happens before the activity reaches
     * STARTED, which registerForActivityResult requires.
     */
    @JvmField val setupResultLauncher: ActivityResultLauncher<IntentSenderRequest> =
        registerForActivityResult(ActivityResultContracts.StartIntentSenderForResult(), PairingDialogListener(this, 2))

    /**
     * Enabled from creation, so it takes every back press. When a coordinator exists, its settings
     * sync and handshake strategy are stopped, the coordinator is destroyed and the strategy
     * cancelled; then the activity finishes with whatever result was last set, RESULT_CANCELED if
     * none.
     */
    val backPressCallback: OnBackPressedCallback =
        object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                if (setupCoordinator != null) {
                    setupCoordinator!!.cancelSettingsSync()
                    setupCoordinator!!.setupHandshakeStrategy?.onActivityStop()
                    setupCoordinator!!.cancelSettingsSync()
                    setupCoordinator!!.onDestroy()
                    setupCoordinator!!.setupHandshakeStrategy?.cancel(true)
                }
                finish()
            }
        }

    val bluetoothStateReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // Only STATE_OFF acts. With a DTO known it enters setupListener.onDeviceFound, which
            // shows the setup-failed state; the other states are only logged, and the ERROR
            // default matches no branch.
            if (Objects.equals(intent.action, BluetoothAdapter.ACTION_STATE_CHANGED)) {
                val state = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.ERROR)
                when (state) {
                    BluetoothAdapter.STATE_OFF -> {
                        Glog.debug2(TAG, "Bluetooth off")
                        deviceDto?.let { setupListener.onDeviceFound(DeviceSetupHolder(it)) }
                    }

                    BluetoothAdapter.STATE_TURNING_OFF -> Glog.debug2(TAG, "Turning Bluetooth off...")
                    BluetoothAdapter.STATE_ON -> Glog.debug2(TAG, "Bluetooth on")
                    BluetoothAdapter.STATE_TURNING_ON -> Glog.debug2(TAG, "Turning Bluetooth on...")
                }
            }
        }
    }

    /**
     * Handed to the BleSetupCoordinator built in PAIRING. onProgress drives the step machine,
     * onDeviceFound reports a failed setup, onError answers the tracker callback and onComplete
     * only logs analytics.
     */
    val setupListener: DeviceSetupListener = object : DeviceSetupListener {
        override fun onComplete() {
            Glog.debug2(TAG, "deviceSetupFinished" + "mCurrentStep = " + currentStep!!.step)
            // Nothing is logged without a DTO. With one, DEVICE_SETUP_FINISHED is logged only when
            // it has an application key; the return skips the error log, which runs only when the
            // key is null.
            val dto = deviceDto
            if (dto != null) {
                val applicationKey = dto.applicationKey
                val context = GarminGolfApplication.getAppContext()
                if (applicationKey != null) {
                    val bundle = Bundle()
                    bundle.putString("content_type", "Device Setup")
                    bundle.putString("applicationKey", applicationKey)
                    FirebaseLogger.getInstance(context).logAnalyticsEvent(
                        context, FirebaseEvent.CustomFirebaseEventNames.DEVICE_SETUP_FINISHED_EVENT, bundle
                    )
                    return
                }
                error(FirebaseEvent.TAG, "onDeviceSetupFinishedEvent : incomplete arguments. Will not log.")
            }
        }

        /**
         * Called during setup as milestones are completed.
         */
        @Synchronized
        override fun onProgress(percent: Int, stage: Int) {
            // Ensure that our progress never slips backwards
            if (mProgressBar.progress < percent * 10) {
                // The milestone code is scaled by 10, e.g. code 7 gives 70; a value not above the
                // current progress is ignored, so the bar only rises here.
                mProgressBar.progress = percent * 10
            }
            // The first argument is a milestone code. Tracing a normal setup: PAIRING moves to
            // FINISHING when the strategy starts, code 2 moves to COMPLETED, code 4 to DONE, code
            // 7 stays at DONE, and code 12 with stage 4 picks REPLACE or FINISHED. Codes 5, 6 and
            // 8 only log.
            when (percent) {
                2 -> {
                    // DONE is a ceiling in this method: steps advance one at a time but never from
                    // DONE, because DONE.next() would be RETRY.
                    if (currentStep != Steps.DONE) {
                        currentStep = currentStep!!.next()
                        if (mProgressBar.progress < percent * 10) mProgressBar.progress =
                            percent * 10
                    }
                    Glog.debug2(TAG, "AUTHENTICATEDmCurrentStep = " + currentStep!!.step)
                }

                3 -> {
                    // Code 3 shows the completion text with the DTO's display name, through the
                    // UI-thread poster setStatusText; without a DTO only the log runs.
                    if (deviceDto != null) {
                        setStatusText(getString(R.string.complete_setup, deviceDto!!.displayName))
                    }
                    Glog.debug2(TAG, "CONNECTING_SUCCESSmCurrentStep = " + currentStep!!.step)
                }

                4 -> {
                    if (currentStep != Steps.DONE) currentStep = currentStep!!.next()
                    Glog.debug2(
                        TAG, "CHECKING_DEVICE_REGISTRATION_STATUS_SUCCESSmCurrentStep = " + currentStep!!.step
                    )
                }

                5 -> {
                    Glog.debug2(
                        TAG, "SENDING_DEVICE_RESET_COMMAND_SUCCESSmCurrentStep = " + currentStep!!.step
                    )
                }

                6 -> {
                    Glog.debug2(
                        TAG, "RETRIEVING_GARMIN_DEVICE_XML_SUCCESSmCurrentStep = " + currentStep!!.step
                    )
                }

                7 -> {
                    Glog.debug2(TAG, "REGISTERING_DEVICE_SUCCESSmCurrentStep = " + currentStep!!.step)
                    // Code 7 advances once more unless at DONE, then posts PairingUiRunnable with
                    // argument 2 to the UI thread.
                    if (currentStep != Steps.DONE) currentStep = currentStep!!.next()
                    runOnUiThread(PairingUiRunnable(this@PairingActivity, 2))
                }

                8 -> {
                    Glog.debug2(
                        TAG, "CHECKING_FOR_FIRMWARE_UPDATE_SUCCESSmCurrentStep = " + currentStep!!.step
                    )
                }

                9 -> {
                    // During pairing, stage 3 of code 9 only retitles the toolbar. Once goToHome
                    // has set USERSYNC_PROMT, code 9 starts the user-sync display by moving to
                    // USERSYNC and posting PairingUiRunnable 3.
                    if (stage == 3 && currentStep!!.step < Steps.USERSYNC_PROMT.step) {
                        setToolbarTitle(getString(R.string.golf_lbl_connecting_device))
                    } else if (currentStep == Steps.USERSYNC_PROMT) {
                        currentStep = Steps.USERSYNC
                        runOnUiThread(PairingUiRunnable(this@PairingActivity, 3))
                    }
                    Glog.debug2(
                        TAG, "CHECKING_FOR_FIRMWARE_UPDATE_SUCCESSmCurrentStep = " + currentStep!!.step
                    )
                }

                12 -> {
                    Glog.debug2(TAG, "SYNC_FINISHEDmCurrentStep = " + currentStep!!.step)
                    // USERSYNC is held here so that the stage-4 branch below turns it into
                    // USERSYNC_FINISH rather than REPLACE or FINISHED.
                    if (currentStep != Steps.DONE && currentStep != Steps.USERSYNC) {
                        currentStep = currentStep!!.next()
                    }
                    if (stage == 4) {
                        var startSetupUpdate = false
                        val coordinator = setupCoordinator
                        // A primary-tracker option of 1 in the pairing state's handshake options
                        // asks the preferred-tracker question. Examples: option 1, consent true,
                        // step DONE gives REPLACE; option 1 with consent false gives FINISHED; any
                        // option during USERSYNC gives USERSYNC_FINISH.
                        if (coordinator != null && coordinator.pairingState?.handshakeOptions?.mPrimaryActivityTrackerOption == 1) {
                            startSetupUpdate = true
                        }
                        if (startSetupUpdate && currentStep != Steps.USERSYNC && consentGiven) {
                            currentStep = Steps.REPLACE
                        } else {
                            if (currentStep == Steps.USERSYNC) {
                                currentStep = Steps.USERSYNC_FINISH
                            } else {
                                currentStep = Steps.FINISHED
                            }
                        }
                        // Whatever step was chosen, PairingUiRunnable 4 is posted to the UI thread
                        // afterwards.
                        runOnUiThread(PairingUiRunnable(this@PairingActivity, 4))
                    }
                }

                13 -> {
                    Glog.debug2(TAG, "DEVICE_SETUP_MAX_PROGRESSmCurrentStep = " + currentStep!!.step)
                    // Code 13 records RESULT_OK through finishWithResult, which also stops the
                    // scanner and the coordinator but does not close the activity, then shows the
                    // sync check icon and logs a successful sync.
                    setStatusText("")
                    finishWithResult(Activity.RESULT_OK)
                    mSyncStatusImage.setImageResource(R.drawable.sync_check)
                    mSyncStatusImage.visibility = View.VISIBLE
                    if (deviceDto != null) {
                        FirebaseEvent.onDeviceSyncSuccessful(deviceDto!!.applicationKey)
                    }
                }

                15 -> {
                    // Code 15 matters only during user sync, where it switches to the retry screen
                    // and logs a failed sync; at any other step it is ignored.
                    if (currentStep == Steps.USERSYNC) {
                        currentStep = Steps.USERSYNC_RETRY
                        updateView()
                        if (deviceDto != null) {
                            FirebaseEvent.onDeviceSyncFailed(deviceDto!!.applicationKey)
                        }
                    }
                }
            }
        }

        override fun onError(oldParnter: String) {
            Glog.debug2(TAG, "Current activity tracker name $oldParnter")
            // Answers the pending activity-tracker callback with false and clears it, so that
            // callback is answered at most once. setupCoordinator must already exist here.
            val coordinator = setupCoordinator!!
            coordinator.activityTrackerCallback?.onReplaceActivityTrackerResponse(false)
            coordinator.activityTrackerCallback = null
        }

        // This is the failure path despite its name: it logs DEVICE_SETUP_FAILED for the holder's
        // device when it has an application key, shows the setup-failed status, requests the user
        // token for PairingCallback 2 and posts PairingUiRunnable 0. The Bluetooth receiver and
        // onNetworkDisconnected also call it.
        override fun onDeviceFound(holder: DeviceSetupHolder) {
            val device = holder.device
            if (device != null) {
                val applicationKey = device.applicationKey
                val context = GarminGolfApplication.getAppContext()
                if (applicationKey != null) {
                    val bundle = Bundle()
                    bundle.putString("content_type", "Device Setup")
                    bundle.putString("applicationKey", applicationKey)
                    FirebaseLogger.getInstance(context).logAnalyticsEvent(
                        context, FirebaseEvent.CustomFirebaseEventNames.DEVICE_SETUP_FAILED_EVENT, bundle
                    )
                } else {
                    error(FirebaseEvent.TAG, "onDeviceSetupFailureEvent : incomplete arguments. Will not log.")
                }
            }
            val statusView = getString(R.string.golf_lbl_device_setup_failed)
            setStatusText(statusView)
            Glog.debug2(TAG, "deviceSetupFailedmCurrentStep = " + currentStep!!.step)
            AppAuthHelper.getConnectUserTokenAsyncCompat { PairingCallback(this@PairingActivity, 2).invoke(it) }
            runOnUiThread(PairingUiRunnable(this@PairingActivity, 0))
        }
    }

    /**
     * Used on the RETRY screen. Any scan is stopped and, only when a scanner exists, the handshake
     * strategy is cancelled; the flow then restarts at SEARCHING, whose updateView branch repeats
     * the location checks and starts a new scan.
     */
    val retryClickListener = View.OnClickListener {
        if (bleScanner != null) {
            bleScanner!!.stopScan()
            if (setupCoordinator != null) {
                setupCoordinator!!.setupHandshakeStrategy?.cancel(true)
            }
        }
        scannedDevices.clear()
        currentStep = Steps.SEARCHING
        updateView()
    }

    fun checkLocationPermission() {
        // Only ACCESS_COARSE_LOCATION is checked. Without it the rationale dialog is built unless
        // one is already showing, and no scan starts here; with it the scan starts at once.
        if (ContextCompat.checkSelfPermission(
                this, Manifest.permission.ACCESS_COARSE_LOCATION
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            if (rationaleDialog == null || !rationaleDialog!!.isShowing) {
                val builder = AlertDialogADABuilder(this, R.style.AlertDialogTheme)
                builder.setTitle("")
                builder.setMessage(R.string.permissions_msg_location_for_ble_rationale)
                builder.setCancelable(false)
                builder.setNeutralButton(
                    R.string.lbl_ok, PairingDialogClickListener(this, 2)
                )
                rationaleDialog = builder.show()
            }
            return
        } else {
            // With the permission already held, scanning starts right away without any dialog.
            startBleScan()
        }
    }

    fun startBleScan() {
        // Clearing the listener and hiding the button keeps the action button from being pressed
        // while a scan is being requested.
        mActionButton.setOnClickListener(null)
        mActionButton.visibility = View.INVISIBLE
        // A new scanner is made when none exists or the old one is idle, and START_SCAN carrying
        // deviceDto is sent at once. A running scan is stopped and START_SCAN is delayed 30
        // seconds instead, e.g. a call at t=0 during a scan restarts scanning at t=30 s.
        if (bleScanner == null) {
            bleScanner = BleDeviceScanner(scanningListener)
            val message = Message()
            message.what = START_SCAN
            message.obj = deviceDto
            scanHandler.sendMessage(message)
        } else {
            if (bleScanner!!.isScanning) {
                bleScanner!!.stopScan()
                val message = Message()
                message.what = START_SCAN
                message.obj = deviceDto
                scanHandler.sendMessageDelayed(message, 30000L)
            } else {
                bleScanner = BleDeviceScanner(scanningListener)
                val message = Message()
                message.what = START_SCAN
                message.obj = deviceDto
                scanHandler.sendMessage(message)
            }
        }
        // A RETRY_SCAN is queued 30 seconds out on every call, whichever branch above ran;
        // ScanHandler turns it into the not-found dialog.
        val retryScanMsg = Message()
        retryScanMsg.what = RETRY_SCAN
        scanHandler.sendMessageDelayed(retryScanMsg, 30000L)
    }

    /**
     * Answers the DTO lookup started in onCreate; results of any other type are ignored and
     * onComplete does nothing. A DTO result becomes deviceDto, updates title and image, starts the
     * primary-tracker check and sets wellnessDevice for "WELLNESS" categories.
     */
    @JvmField val bizResultListener: BizOperation.BizOperationResultListener<Any> =
        object : BizOperation.BizOperationResultListener<Any> {
            override fun onResults(
                bizOperationID: Long,
                source: BizOperation.ResultSource,
                resultObj: Any
            ) {
                if (resultObj is DeviceDTO) {
                    deviceDto = resultObj
                    mTitle.text = deviceDto!!.productDisplayName
                    mTitle.contentDescription = deviceDto!!.toContentDescription()
                    loadDeviceImage(mDeviceImage, deviceDto!!.imageUrl)
                    checkPrimaryTracker()
                    if (deviceDto != null && deviceDto!!.joinDeviceCategories()
                            .contains("WELLNESS")
                    ) {
                        wellnessDevice = true
                    }
                }
            }

            override fun onComplete(
                bizOperationID: Long, status: BizOperation.OperationStatus
            ) {
            }
        }

    /**
     * Rebuilds pairedDevices from every device record in the local database. For each non-null
     * record a GarminDeviceDTO is cached as JSON in the golf_connected_devices preference, keyed
     * by the unit id as a decimal string, e.g. unit 42 under "42". The list itself keeps the raw
     * records, not the DTOs.
     */
    private fun pairedDeviceList(): ArrayList<Any> {
        pairedDevices.clear()
        val deviceDatabaseRecords = DeviceDAO.getInstance().selectQuery.findAll()
        if (deviceDatabaseRecords != null) {
            Glog.debug2(
                TAG, "pairedDeviceList method called deviceDatabaseRecords" + deviceDatabaseRecords.size
            )
            @Suppress("UNCHECKED_CAST")
            for (obj in deviceDatabaseRecords as ArrayList<DeviceDatabaseRecord?>) {
                if (obj != null) {
                    val device = GarminDeviceDTO()
                    device.unitID = obj.unitID
                    device.displayName = obj.productDisplayName
                    device.connectionType = obj.connectionType
                    device.softwareVersion = obj.softwareVersion
                    // connectionType 1 takes the BLE MAC and 2 the classic Bluetooth MAC; any
                    // other type leaves macAddress unset in the cached JSON.
                    if (obj.connectionType == 1) {
                        device.macAddress = obj.getBleMacAddress()
                    } else if (obj.connectionType == 2) {
                        device.macAddress = obj.getBtcMacAddress()
                    }
                    device.partNumber = obj.partNumber
                    device.imageURL = obj.imageURL
                    // EDIV bytes are stored in Arrays.toString form, e.g. bytes 1 and 2 become
                    // "[1, 2]"; a null array stays null.
                    device.gbleEdiv = if (obj.gbleEdiv != null) Arrays.toString(obj.gbleEdiv) else null
                    device.productDisplayName = obj.productDisplayName
                    // Every cached device is marked as paired by this app.
                    device.isGolfAppPaired = true
                    PreferencesCacheHelper.setPreferenceValue(
                        "golf_connected_devices",
                        java.lang.Long.toString(device.unitID.toLong()),
                        Gson().toJson(device)
                    )
                }
            }
            pairedDevices.addAll(deviceDatabaseRecords)
        }
        return pairedDevices
    }

    /**
     * Chooses where a finished setup leads: goToHome when upload consent is off and the product is
     * not Nordic, the device list when every account preference is already satisfied, and
     * otherwise AccountSetupActivity with the device's serial number, name and product number.
     */
    fun proceedToNextStep() {
        pairedDeviceList()
        val isUserDataOptedIn = PreferencesCacheHelper.isBooleanPrefSet(
            R.string.pref_key_account_setup_complete, "user"
        )
        // Only consent off together with a non-Nordic product exits here; consent on, or a Nordic
        // product, falls through to the preference checks.
        if (!UserBizMgr.getUserUploadConsentPreference() && !GolfDeviceType.isNordic(productNumber)) {
            Glog.info2(TAG, "proceedToNextStep: All setupSteps complete, based on Shared preference. Sending Home!")
            goToHome()
            return
        }

        val userProfileImageUrl = UserBizMgr.getSignedInUserProfileImageLargeFromCache()
        // The cached URL may be the literal text "null", which counts as no image, just like a
        // real null.
        val isProfileImageSet = userProfileImageUrl != null && userProfileImageUrl != "null"
        val isGolfScoreCardPrivacySet =
            PreferencesCacheHelper.getSocialProfileField("makeGolfScorecardsPrivate") != null
        val isEmailPreferenceSet = PreferencesCacheHelper.isBooleanPrefSet(
            R.string.pref_key_email_preferences_set, "user"
        )
        val isPersonalDataConfigurationSkipped = PreferencesCacheHelper.isBooleanPrefSet(
            R.string.pref_key_personal_data_preferences_skipped, "user"
        )
        // Fewer than two database records counts as a first device: 0 or 1 records give true, 2 or
        // more give false.
        val isFirstDevice = pairedDevices.size < 2
        // Personal-data setup is needed only for a first device whose configuration was neither
        // skipped nor opted into, and a Nordic product always needs the opt-in. Example: a
        // non-Nordic device with two records and image, privacy and email set goes to the device
        // list.
        if (isProfileImageSet && isGolfScoreCardPrivacySet && isEmailPreferenceSet &&
            (!isFirstDevice || isPersonalDataConfigurationSkipped || isUserDataOptedIn) &&
            (!GolfDeviceType.isNordic(productNumber) || isUserDataOptedIn)
        ) {
            Glog.info2(TAG, "proceedToNextStep: All setupSteps complete, and this is NOT the first device to be setup. Sending Home!")
            // Both flags are reset to false here, so a later pairing reads them as unset again.
            PreferencesCacheHelper.setPreferenceBoolean(
                R.string.pref_key_personal_data_preferences_skipped, "user", false
            )
            PreferencesCacheHelper.setPreferenceBoolean(
                R.string.pref_key_account_setup_complete, "user", false
            )
            // Needs a coordinator and at least one scanned device: the first scanned device's MAC
            // is reported as FINISHED_WITH_SUCCESS, and a sync is started for the pairing state's
            // MAC.
            setupCoordinator!!.cancelSettingsSync()
            GolfGDIProxy.getInstance().sendSetupWizardState(Milestone.FINISHED_WITH_SUCCESS, (scannedDevices[0] as BleScannedDevice).macAddress)
            DeviceSyncUtility.startSync(setupCoordinator!!.pairingState?.macAddress, true, null)
            UserDevicesActivity.start(this)
            return
        }

        // A missing pairing state gives serial -1 and leaves deviceName null. Otherwise the name
        // is the DTO's productDisplayName, then the BLE friendly name, then an empty string.
        val serialNumber = setupCoordinator!!.pairingState?.getDeviceId() ?: -1L
        var deviceName: String? = null
        setupCoordinator!!.pairingState?.let { pairingState ->
            val deviceDTO = pairingState.deviceDto
            if (deviceDTO != null) {
                deviceName = deviceDTO.productDisplayName
                if (TextUtils.isEmpty(deviceName)) {
                    deviceName = pairingState.bleDevice?.friendlyName ?: ""
                }
            } else {
                deviceName = pairingState.bleDevice?.friendlyName ?: ""
            }
        }

        val productNbr = productNumber
        val accountSetupIntent = Intent(this, AccountSetupActivity::class.java).apply {
            putExtra("extras.device.serialnumber", serialNumber)
            putExtra("extras.include.personal.data", true)
            putExtra("extras.device.name", deviceName)
            putExtra("extra.device.productnumber", productNbr)
        }
        startActivity(accountSetupIntent)
    }

    /**
     * Messages run on the looper of the thread that built the handler. Holding the activity weakly
     * lets delayed messages outlive it; a message arriving after the activity is gone is logged
     * and dropped.
     */
    class ScanHandler(activity: PairingActivity) : Handler() {
        val activityRef: WeakReference<PairingActivity> = WeakReference(activity)

        override fun handleMessage(msg: Message) {
            val activity = activityRef.get()
            if (activity == null || msg == null) {
                Glog.error2(TAG, "RETRY_SCAN: activity is null or msg is null. Can't proceed")
                return
            }
            when (msg.what) {
                START_SCAN -> {
                    // START_SCAN needs both the shared scanner and a DTO in msg.obj; either
                    // missing ends with a log and no scan.
                    val scanner = bleScanner
                    if (scanner == null) {
                        Glog.error2(TAG, "START_SCAN: scanner is null, can't call start!")
                        return
                    }
                    val dto = msg.obj as DeviceDTO?
                    if (dto == null) {
                        Glog.error2(TAG, "START_SCAN:can't start scan, dto is null!")
                        return
                    }
                    // Characters 5 to 8 of the part number are taken as the product number, e.g.
                    // "010-01234-00" gives "1234". The part number needs at least 9 characters,
                    // and a prefix with no GolfDeviceType ends the message silently.
                    val prefix = dto.partNumber.substring(5, 9)
                    val type: GolfDeviceType? = GolfDeviceType.fromProductNumber(prefix)
                    if (type == null) {
                        return
                    }
                    // With Bluetooth off nothing is scanned here; the RETRY_SCAN queued next to
                    // this message still fires.
                    if (GarminBluetoothUtils.isBluetoothEnabled()) {
                        scanner.isScanning = true
                        val handler = scanner.timerHandler
                        val timerRunnable = scanner.timerRunnable
                        // The countdown is restarted: a pending tick is removed, remainingMillis
                        // is reset to the full scan timeout, and the first tick is posted one
                        // second later.
                        handler.removeCallbacks(timerRunnable)
                        scanner.remainingMillis = scanner.scanTimeoutMillis
                        handler.postDelayed(timerRunnable, 1000L)
                        scanner.deviceType = type
                        val discoveryScanner = DiscoveryScanner()
                        scanner.discoveryScanner = discoveryScanner
                        val deviceType = scanner.deviceType
                        if (deviceType != null) {
                            val productNumbers = HashSet<String>()
                            // The type's product numbers are a comma-separated string, e.g.
                            // "1234,5678" yields two set entries, each logged.
                            for (productNumber in deviceType.productNumbers.split(",")) {
                                productNumbers.add(productNumber)
                                debug("BleDeviceScanner", "Scanning for device with product numbers:$productNumber")
                            }
                            // Accept only devices with one of the supported product numbers
                            val rules = ArrayList<FilterRule>()
                            // The rule list is built in a fixed order: the MAC rule with an empty
                            // exclusion set, the product rule only when the set is not empty, and
                            // the always-match rule last.
                            rules.add(ExcludedMacRule(emptySet<String>()))
                            if (!productNumbers.isEmpty()) {
                                rules.add(BasicRejectRule.excludedProductsRule(productNumbers))
                            }
                            rules.add(BasicAcceptRule.alwaysMatchRule())
                            val criteria = DiscoveryCriteria(rules, scanMode = 2)
                            DiscoveryScanner.logger.debug("startScan")
                            // The criteria and the scanner are attached to the discovery scanner
                            // before obtainScanner, and the criteria's scan mode and native
                            // filters are what the LE scan below uses.
                            discoveryScanner.criteria = criteria
                            discoveryScanner.bleScanner = scanner
                            val leScanner: CompatBluetoothLeScanner? = discoveryScanner.obtainScanner()
                            if (leScanner != null) {
                                val settings = ScanSettings.Builder()
                                    .setScanMode(criteria.scanMode).build()
                                leScanner.startScanning(criteria.nativeFilters, settings, discoveryScanner.scannerCallback)
                            } else {
                                // Without an LE scanner the failure is reported back through the
                                // scanner's onDeviceFailed with the Bluetooth prerequisite
                                // failure.
                                scanner.onDeviceFailed(DiscoveryFailure.DISCOVERY_PRE_REQS_NOT_MET_BT)
                            }
                        }
                    }
                }

                CANCEL_SCAN -> {
                    // Stops only a scanner that is running; a missing or idle one is just logged.
                    if (bleScanner == null || !bleScanner!!.isScanning) {
                        Glog.error2(TAG, "CACEL_SCAN: scanner is null, can't call stop!")
                        return
                    }
                    bleScanner!!.stopScan()
                }

                // RETRY_SCAN and 103 share this branch. The not-found dialog is shown only when
                // the wrapper built a dialog and its window is active; otherwise the message ends
                // without a visible effect.
                RETRY_SCAN, 103 -> {
                    val deviceNotFound = DeviceNotFoundDialog(activity, activity)
                    val dialog = deviceNotFound.alertDialog
                    if (dialog != null && dialog.window!!.isActive) {
                        dialog.show()
                    }
                }
            }
        }
    }

    /**
     * A granted sensitive permission closes this activity; a refusal is handed to the base class.
     */
    @RequiresApi(31)
    override fun sensitivePermissionsAcknowledged(granted: Boolean) {
        if (granted) {
            finish()
        } else {
            super.sensitivePermissionsAcknowledged(false)
        }
    }

    /**
     * Set on the FINISHED and USERSYNC_FINISH buttons by updateView.
     */
    val nextClickListener = PairingClickListener(this, 2)

    /**
     * Set on the USERSYNC_PROMT button by updateView.
     */
    val finishClickListener = PairingClickListener(this, 0)

    /**
     * Set on the USERSYNC_RETRY button by updateView.
     */
    val errorRetryListener = PairingClickListener(this, 1)

    /**
     * Passed to every BleDeviceScanner created in startBleScan.
     */
    val scanningListener = ScanningListener(this)

    /**
     * The scan listener. Found devices reach ScanResultRunnable, which reads the activity from it.
     */
    class ScanningListener(@JvmField val activity: PairingActivity) : BleScanningListener {
        // The scan timer ran out without the device. Nothing is shown here: the RETRY_SCAN that
        // startBleScan queued for the same 30 seconds shows the not-found dialog.
        override fun showTimeoutMessage() {}
    }

    /**
     * Sets the step to USERSYNC_PROMT and posts PairingStepRunnable 1 to the UI thread; a later
     * milestone 9 moves the prompt on to USERSYNC.
     */
    fun goToHome() {
        currentStep = Steps.USERSYNC_PROMT
        runOnUiThread(PairingStepRunnable(this, 1))
    }

    /**
     * Stops the scanner's timer and scan, destroys the coordinator and records resultCode on this
     * activity, or on its parent when it is embedded; finish() is not called here.
     */
    fun finishWithResult(resultCode: Int) {
        bleScanner?.let { scanner ->
            scanner.isScanning = false
            scanner.timerHandler.removeCallbacks(scanner.timerRunnable)
            scanner.stopScan()
        }
        setupCoordinator?.let { coordinator ->
            val unitId = coordinator.pairingState?.getDeviceId() ?: -1L
            // The smart-notifications dialog is offered only when the device supports GNCS and
            // this app is not yet an enabled notification listener, and only if one is not already
            // visible. A missing pairing state checks unit id -1.
            if (GolfGDIProxy.isCapabilitySupported(unitId, SupportedCapability.GNCS) && !NotificationManagerCompat.getEnabledListenerPackages(
                    applicationContext
                ).contains(
                    applicationContext.packageName
                )
            ) {
                val notificationsDialog = mSmartNotificationsDialog
                if (notificationsDialog == null || !notificationsDialog.isVisible) {
                    showSmartNotificationsDialog()
                }
            }
        }

        // The coordinator is stopped after the GNCS check, because that check reads its pairing
        // state.
        setupCoordinator?.let {
            it.cancelSettingsSync()
            it.onDestroy()
        }
        if (AndroidPermissionUtil.hasPermissions(AndroidPermission.PHONE)) {
            //check if notification permission is enabled. Broadcast should start only if this is enabled
            if (NotificationManagerCompat.getEnabledListenerPackages(GarminGolfApplication.getAppContext())
                    .contains(GarminGolfApplication.getAppContext().packageName)
            ) {
                val intent = Intent("com.garmin.android.gncs.ACTION_PERMISSIONS_GRANTED")
                sendBroadcast(intent, BroadcastUtil.getReceivePermission(this))
            }
        }

        // An embedded activity sets the code on its parent, which owns the result returned to the
        // caller; the parent gets no data Intent.
        if (parent == null) {
            setResult(resultCode, Intent())
        } else {
            parent.setResult(resultCode)
        }
    }

    /**
     * Losing the network is reported through the same failure path as Bluetooth turning off, but
     * only once a DTO is known.
     */
    override fun onNetworkDisconnected() {
        super.onNetworkDisconnected()
        if (deviceDto != null) {
            setupListener.onDeviceFound(DeviceSetupHolder(deviceDto!!))
        }
    }

    /**
     * Counterpart of onStop: this activity is reattached to the existing coordinator, its strategy
     * restarted with a fresh PairingDelegate and its settings sync resumed. Before PAIRING has
     * built a coordinator nothing happens.
     */
    override fun onForegrounded() {
        setupCoordinator?.let { handshakeCoordinator ->
            handshakeCoordinator.pairingActivity = this
            handshakeCoordinator.setupHandshakeStrategy?.onActivityStart(BleSetupCoordinator.PairingDelegate(handshakeCoordinator))
            handshakeCoordinator.settingsSyncHandler?.resume()
        }
    }

    /**
     * Posts the text to the UI thread, so milestone handlers and the failure path can call this
     * from any thread.
     */
    fun setStatusText(text: String?) {
        runOnUiThread(PairingStepRunnable(this, text))
    }

    /**
     * Renders currentStep and, in SEARCHING and PAIRING, also starts work, so a second call in
     * those steps repeats the location check and scan, or the setup. Each step sets only the views
     * it names, so other visibility carries over from the previous step. Returns early while
     * mUIHandler is null.
     */
    fun updateView() {
        Glog.debug2(TAG, "UpdateView mCurrentStep = " + currentStep!!.step)
        if (mUIHandler == null) {
            Glog.debug2(TAG, " Not able to update state of activity as main UIHnadler is null")
            return
        }
        if (currentStep != Steps.START) {
            mWrongDeviceView.visibility = View.GONE
        }
        // A Bluetooth-off dialog is built only when none is showing and Bluetooth is disabled, so
        // repeated updates show at most one at a time.
        if (bluetoothDialog == null || bluetoothDialog!!.dialog == null || bluetoothDialog!!.dialog!!.isShowing.not()) {
            if (!GarminBluetoothUtils.isBluetoothEnabled()) {
                val listener = PairingDialogListener(this, 1)
                bluetoothDialog = BluetoothIsNotOnDialog(this, listener)
                bluetoothDialog!!.dialog!!.show()
            }
        }
        // Example: a displayName of "My Watch" wins over productDisplayName, an empty displayName
        // falls back to productDisplayName, and no DTO gives null, in which case the title-setting
        // branches leave the title as it is.
        val productName = if (deviceDto != null) {
            if (!TextUtils.isEmpty(deviceDto!!.displayName)) {
                deviceDto!!.displayName
            } else {
                deviceDto!!.productDisplayName
            }
        } else {
            null
        }
        val productNameTalkBackExposition = if (deviceDto != null) {
            deviceDto!!.toContentDescription()
        } else {
            ""
        }
        when (currentStep!!) {
            Steps.START -> {
                mActionButton.visibility = View.VISIBLE
                setToolbarTitle(getString(R.string.startup_pair_your_device_generic))
                mTitle.visibility = View.VISIBLE
                // The button goes to onClick, where START.next() moves the flow to SEARCHING.
                mActionButton.setOnClickListener(this)

                // Only set the title if device is non null
                if (productName != null) {
                    setStyledTitle(mTitle, productName, productNameTalkBackExposition)
                }

                mKeepTracker.visibility = View.GONE
                mProgressBar.visibility = View.GONE
                mDeviceImage.visibility = View.VISIBLE
                mSyncStatusImage.visibility = View.GONE
                mSyncProgressBarImage.visibility = View.GONE
                mActionButton.setText(R.string.lbl_start)
                mWrongDeviceView.visibility = View.GONE
            }

            Steps.SEARCHING -> {
                setToolbarTitle(getString(R.string.startup_pair_your_device_generic))
                mTitle.visibility = View.VISIBLE
                mKeepTracker.visibility = View.GONE
                mProgressBar.visibility = View.GONE
                mDeviceImage.visibility = View.VISIBLE
                mSyncStatusImage.visibility = View.GONE
                mSyncProgressBarImage.visibility = View.GONE
                mActionButton.visibility = View.INVISIBLE

                // LOCATION_MODE is read from secure settings; a missing setting leaves isOn false
                // and shows the dialog as if location were off.
                var isOn = false
                try {
                    isOn =
                        Settings.Secure.getInt(contentResolver, Settings.Secure.LOCATION_MODE) != Settings.Secure.LOCATION_MODE_OFF
                } catch (ex: Settings.SettingNotFoundException) {
                    Glog.error2(TAG, "isLocationServiceEnabled: $ex")
                }
                // While location services are off no scan is started; the flow stays at SEARCHING
                // behind this dialog.
                if (!isOn) {
                    Glog.debug2(TAG, "Location permission not granted")
                    val locationDisableBuilder =
                        AlertDialogADABuilder(this, R.style.AlertDialogTheme)
                    locationDisableBuilder.setTitle("")
                    locationDisableBuilder.setMessage(R.string.permissions_msg_location_services_needed_for_ble)
                    locationDisableBuilder.setCancelable(false)
                    locationDisableBuilder.setNeutralButton(
                        R.string.lbl_cancel,
                        DismissDialogClickListener(10)
                    )
                    locationDisableBuilder.setPositiveButton(
                        R.string.lbl_settings, PairingDialogClickListener(
                            this, 0
                        )
                    )
                    locationDialog = locationDisableBuilder.show()
                } else {
                    // With location on, the permission check decides between the rationale dialog
                    // and starting the scan.
                    checkLocationPermission()
                }
                mDescription.setText(R.string.golf_lbl_searching)
                mDescription.visibility = View.VISIBLE
            }

            Steps.COMPLETING -> {
                mTitle.visibility = View.VISIBLE
                mWrongDeviceView.visibility = View.GONE
                mKeepTracker.visibility = View.GONE
                mProgressBar.visibility = View.INVISIBLE
                // The button goes to onClick, which requests a companion-device association before
                // the flow reaches PAIRING.
                setToolbarTitle(R.string.golf_ready_to_connect_device)
                mDescription.visibility = View.VISIBLE
                mDeviceImage.visibility = View.VISIBLE
                mSyncStatusImage.visibility = View.GONE
                mSyncProgressBarImage.visibility = View.GONE
                mDescription.setText(R.string.golf_device_startup)
                mActionButton.setText(R.string.connect_it)
                mActionButton.visibility = View.VISIBLE
                mActionButton.setOnClickListener(this)
            }

            // Starts the real setup for the first scanned device; with no scanned device only the
            // views change and the flow waits here.
            Steps.PAIRING -> {
                mTitle.visibility = View.VISIBLE
                mWrongDeviceView.visibility = View.GONE
                mKeepTracker.visibility = View.GONE
                mProgressBar.visibility = View.VISIBLE
                mDescription.visibility = View.VISIBLE
                mDeviceImage.visibility = View.VISIBLE
                mSyncStatusImage.visibility = View.GONE
                mTitle.text = getString(R.string.common_beginning_setup, productName)
                mTitle.contentDescription = getString(
                    R.string.common_beginning_setup, productNameTalkBackExposition
                )
                mProgressBar.progress = 15
                mDescription.visibility = View.INVISIBLE
                mActionButton.visibility = View.INVISIBLE

                if (scannedDevices.size > 0) {
                    scannedDevice = scannedDevices[0] as BleScannedDevice
                    var deviceDTO: DeviceDTO? = null
                    // Entry 1 of the cached device data is parsed as the devices JSON. A parse
                    // failure is logged, and with no match an empty DeviceDTO is used instead.
                    if (GCMCacheManager.getInstance() != null) {
                        val cachedData = GCMCacheManager.getInstance().getCachedDeviceData()
                        if (cachedData != null && !TextUtils.isEmpty(cachedData[1])) {
                            try {
                                deviceDTO = findDeviceByPartNumber(
                                    cachedData[1], scannedDevice!!.productNumber
                                )
                            } catch (e: JSONException) {
                                Glog.error2(
                                    TAG, "retrieveDeviceInfo() for product number: " + scannedDevice!!.productNumber + e
                                )
                            }
                        }
                    }
                    deviceDTO = deviceDTO ?: DeviceDTO()

                    //if no other pairing is in progress start new pairing
                    if (!GarminDeviceWorker.isUserInPairingFlow()) {
                        Glog.debug2(TAG, "startDeviceSetup")
                    } else {
                        Glog.warn2(
                            TAG, "Already in pairing flow! we shouldn't be here. Lets reset Pairing coordinator"
                        )
                        if (setupCoordinator != null) {
                            setupCoordinator!!.cancelSettingsSync()
                            setupCoordinator!!.setupHandshakeStrategy?.onActivityStop()
                            setupCoordinator!!.cancelSettingsSync()
                            setupCoordinator!!.onDestroy()
                        }
                    }

                    //initialising coordinator for new pairing
                    val handshakeCoordinator = BleSetupCoordinator(deviceDTO, setupListener)
                    // The new coordinator receives the DTO and this activity's setupListener, so
                    // every milestone lands in onProgress. It is attached, its strategy and
                    // settings sync resumed, and teardown runs before a strategy is installed.
                    setupCoordinator = handshakeCoordinator
                    handshakeCoordinator.pairingActivity = this
                    handshakeCoordinator.setupHandshakeStrategy?.onActivityStart(BleSetupCoordinator.PairingDelegate(handshakeCoordinator))
                    handshakeCoordinator.settingsSyncHandler?.resume()

                    val device = scannedDevice!!
                    handshakeCoordinator.pairingActivity = this
                    handshakeCoordinator.teardown()
                    GarminDeviceWorker.setIsUserInPairingFlow(true)
                    synchronized(PreferencesCacheHelper::class.java) {}
                    // from GarminDeviceType extract the strategy to be executed for this product
                    val type = GarminDeviceType.deviceTypesByProductNumber[device.productNumber] as GarminDeviceType?
                    var setupStarted = false
                    // The strategy comes from the type registered for the scanned product number.
                    // Without a type, handshake options or pairing state, setup does not start,
                    // only an error is logged, and the step stays at PAIRING.
                    if (type != null) {
                        val handshakeOptions = type.handshakeOptions
                        if (handshakeOptions != null) {
                            val configuration: CoreTransferConfiguration = TransferHelper.getInstance().configuration
                            // Source checks are set to BLOCKED on the shared TransferHelper
                            // configuration, not on a copy used only for this device.
                            configuration.sourceCheck = SyncOptions.SourceCheck.BLOCKED
                            GarminDeviceWorker.setIsUserInPairingFlow(true)
                            // create a new pairing state unless the current one is for this device
                            val currentState = handshakeCoordinator.pairingState
                            // The pairing state is reused only for the same MAC address; a device
                            // with another MAC, or no state at all, gets a new PairingState built
                            // from the coordinator's DTO and the type's options.
                            if (currentState == null || currentState.bleDevice?.macAddress != device.macAddress) {
                                handshakeCoordinator.pairingState =
                                    PairingState(handshakeCoordinator.deviceDto, handshakeOptions)
                            }
                            val pairingState = handshakeCoordinator.pairingState
                            if (pairingState != null) {
                                pairingState.bleDevice = device
                                try {
                                    debug(
                                        "BleSetupCoordinator", "startDeviceSetup: executing " + type.strategyClassName
                                    )
                                    val strategyClassName = type.strategyClassName
                                    if (strategyClassName != null) {
                                        // The strategy is created by reflection, so its class
                                        // needs an accessible no-argument constructor. Any
                                        // exception here cancels the strategy, tears down, reports
                                        // failure through the coordinator's listener and returns
                                        // before startDeviceSetup.
                                        val strategy =
                                            Class.forName(strategyClassName).newInstance() as SetupHandshakeStrategy
                                        strategy.initialize(
                                            pairingState,
                                            this,
                                            BleSetupCoordinator.DeviceSetupListenerAdapter(handshakeCoordinator),
                                            BleSetupCoordinator.PairingDelegate(handshakeCoordinator)
                                        )
                                        // The previous strategy is cancelled only after its
                                        // successor has been initialized.
                                        handshakeCoordinator.setupHandshakeStrategy?.cancel(true)
                                        handshakeCoordinator.setupHandshakeStrategy = strategy
                                    }
                                } catch (e: Exception) {
                                    error(
                                        "BleSetupCoordinator", "startDeviceSetup: failed: " + e.message
                                    )
                                    handshakeCoordinator.setupHandshakeStrategy?.cancel(true)
                                    handshakeCoordinator.teardown()
                                    handshakeCoordinator.setupListener.onDeviceFound(
                                        handshakeCoordinator.setupHolder
                                    )
                                    return
                                }
                                // After startDeviceSetup the step moves from PAIRING to FINISHING
                                // and the status text is cleared; from here on onProgress moves
                                // it.
                                handshakeCoordinator.setupHandshakeStrategy?.startDeviceSetup()
                                if (currentStep != Steps.DONE) currentStep = currentStep!!.next()
                                setStatusText(null)
                                setupStarted = true
                            }
                        }
                    }
                    if (!setupStarted) {
                        error(
                            "BleSetupCoordinator", "Invalid device type for " + device.productNumber
                        )
                    }
                }
            }

            Steps.FINISHING -> {
                mTitle.visibility = View.VISIBLE
                mKeepTracker.visibility = View.GONE
                mProgressBar.visibility = View.VISIBLE
                setToolbarTitle(getString(R.string.golf_lbl_connecting_device))
                mTitle.text = getString(R.string.common_beginning_setup, productName)
                mTitle.contentDescription = getString(
                    R.string.common_beginning_setup, productNameTalkBackExposition
                )
                // Fixed bar values of 24, 26 and 28 mark FINISHING, COMPLETED and DONE; updateView
                // sets them directly, while onProgress only ever raises the bar.
                mProgressBar.progress = 24
                mDescription.visibility = View.INVISIBLE
                mDeviceImage.visibility = View.VISIBLE
                mSyncStatusImage.visibility = View.GONE
            }

            Steps.COMPLETED -> {
                mKeepTracker.visibility = View.GONE
                mDeviceImage.visibility = View.VISIBLE
                setToolbarTitle(getString(R.string.golf_lbl_connecting_device))
                mActionButton.visibility = View.GONE
                mProgressBar.visibility = View.VISIBLE
                mProgressBar.progress = 26
                mTitle.text = getString(R.string.complete_setup, productName)
                mTitle.contentDescription = getString(
                    R.string.complete_setup, productNameTalkBackExposition
                )
                mDescription.visibility = View.INVISIBLE
            }

            Steps.DONE -> {
                // DONE hides the button; REPLACE or FINISHED follows from milestone 12.
                mActionButton.visibility = View.GONE
                mKeepTracker.visibility = View.GONE
                mProgressBar.visibility = View.VISIBLE
                setToolbarTitle(getString(R.string.golf_lbl_connecting_device))
                mDeviceImage.visibility = View.VISIBLE
                mSyncStatusImage.visibility = View.GONE
                mProgressBar.progress = 28
                mTitle.text = getString(R.string.complete_setup, productName)
                mTitle.contentDescription = getString(
                    R.string.complete_setup, productNameTalkBackExposition
                )
                mDescription.visibility = View.INVISIBLE
            }

            Steps.RETRY -> {
                // Reached by next() from DONE, for example when the button is pressed at DONE with
                // no coordinator. The null listener set below is replaced by retryClickListener
                // before this branch ends.
                mActionButton.text = getString(R.string.common_retry)
                mActionButton.visibility = View.VISIBLE
                setToolbarTitle(getString(R.string.startup_no_server_conn))
                mActionButton.setOnClickListener(null)
                mProgressBar.visibility = View.GONE
                if (productName != null) {
                    setStyledTitle(mTitle, productName, productNameTalkBackExposition)
                }
                mActionButton.setOnClickListener(retryClickListener)
                mDescription.text = getString(R.string.msg_common_server_error_try_again)
            }

            Steps.REPLACE -> {
                // Asks whether to make this device the preferred tracker. The button runs the
                // REPLACE path in onClick, and keep_tracker, shown only when trackerKeepAllowed,
                // continues without changing the tracker.
                mActionButton.visibility = View.VISIBLE
                mTitle.visibility = View.VISIBLE
                mActionButton.setOnClickListener(this)
                if (productName != null) {
                    mTitle.text = productName
                    mTitle.contentDescription = productNameTalkBackExposition
                }
                mActionButton.setText(R.string.golf_set_preferred_tracker)
                setToolbarTitle(getString(R.string.PreferredActivityTracker))
                if (trackerKeepAllowed) mKeepTracker.visibility =
                    View.VISIBLE else mKeepTracker.visibility = View.GONE
                mDescription.text = getString(R.string.golf_lbl_set_preferred_tracker_question)
                mDescription.visibility = View.VISIBLE
                mKeepTracker.setOnClickListener(this)
                mProgressBar.visibility = View.GONE
                mSyncStatusImage.visibility = View.GONE
            }

            Steps.FINISHED -> {
                mSyncStatusImage.setImageResource(R.drawable.setup_checkmark)
                mSyncStatusImage.visibility = View.VISIBLE
                try {
                    // Stores the database unit id for the first scanned device's MAC as the DTO's
                    // deviceId. Any exception, such as no record, no DTO or no scanned device, is
                    // only printed and the screen is still drawn.
                    deviceDto!!.deviceId = DeviceDAO.getInstance().selectQuery
                        .byMacAddress((scannedDevices[0] as BleScannedDevice).macAddress).unitID
                } catch (e: java.lang.Exception) {
                    e.printStackTrace()
                }
                mSyncProgressBarImage.visibility = View.GONE
                mProgressBar.visibility = View.GONE
                mActionButton.visibility = View.VISIBLE
                if (productName != null) {
                    setStyledTitle(mTitle, productName, productNameTalkBackExposition)
                }
                mDescription.visibility = View.INVISIBLE
                // Wellness devices get Next and other devices Finished; both go to
                // nextClickListener.
                if (!wellnessDevice) mActionButton.text =
                    getString(R.string.common_lbl_finished) else mActionButton.text =
                    getString(R.string.common_button_next)
                mActionButton.setOnClickListener(nextClickListener)
                setToolbarTitle(getString(R.string.devices_connected))
                AccessibilityUtility.sendAccessibilityAnnouncement(this, getString(R.string.lbl_setup_complete))
            }

            Steps.USERSYNC_PROMT -> {
                // Reached through goToHome; its button runs finishClickListener, and milestone 9
                // moves the flow on to USERSYNC.
                setToolbarTitle(getString(R.string.startup_syncnow_almost_done))
                mActionButton.text = getString(R.string.common_button_next)
                mSyncStatusImage.visibility = View.GONE
                mActionButton.setOnClickListener(finishClickListener)
                mDescription.visibility = View.VISIBLE
                mDescription.text = getString(
                    R.string.golf_lbl_device_sync_info_message, productName
                )
                mTitle.visibility = View.VISIBLE
                mKeepTracker.visibility = View.GONE
            }

            Steps.USERSYNC -> {
                val statusView = getString(R.string.startup_syncnow_syncing_now)
                setToolbarTitle(statusView)
                mSyncProgressBarImage.visibility = View.VISIBLE
                mSyncProgressBarImage.setImageResource(R.drawable.ic_sync_white)
                // scaleX -1 mirrors the sync icon horizontally; the animation then turns it 350
                // degrees about its centre every 700 ms without end, until USERSYNC_FINISH or
                // USERSYNC_RETRY clears it.
                mSyncProgressBarImage.scaleX = -1f
                mActionButton.visibility = View.INVISIBLE
                mDescription.setText(R.string.golf_lbl_device_sync_update_activity_message)
                val animation: Animation = RotateAnimation(
                    0.0f, 350.0f,
                    Animation.RELATIVE_TO_SELF, 0.5f,
                    Animation.RELATIVE_TO_SELF, 0.5f
                )
                animation.duration = 700
                animation.interpolator = LinearInterpolator()
                animation.repeatCount = Animation.INFINITE
                animation.repeatMode = Animation.INFINITE
                mSyncProgressBarImage.startAnimation(animation)
                AccessibilityUtility.sendAccessibilityAnnouncement(this, statusView)
            }

            Steps.USERSYNC_FINISH -> {
                val statusView = getString(R.string.golf_lbl_sync_complete_title)
                setToolbarTitle(statusView)
                mSyncStatusImage.visibility = View.VISIBLE
                mSyncStatusImage.setImageResource(R.drawable.setup_checkmark)
                mSyncProgressBarImage.visibility = View.GONE
                // Clearing the animation stops the rotation started in USERSYNC; hiding the view
                // alone would not remove it.
                mSyncProgressBarImage.clearAnimation()
                mActionButton.setText(R.string.pair_ble_finish_button)
                mActionButton.visibility = View.VISIBLE
                mActionButton.setOnClickListener(nextClickListener)
                mTitle.visibility = View.VISIBLE
                if (productName != null) {
                    setStyledTitle(mTitle, productName, productNameTalkBackExposition)
                }
                mDescription.visibility = View.VISIBLE
                mDescription.setText(R.string.golf_lbl_sync_software_update_message)
                mSyncStatusImage.visibility = View.VISIBLE
                mWrongDeviceView.visibility = View.GONE
                AccessibilityUtility.sendAccessibilityAnnouncement(this, statusView)
            }

            Steps.USERSYNC_RETRY -> {
                // Entered from milestone 15. Retry runs errorRetryListener, and the wrong-device
                // link is shown again; because the step is past USERSYNC_PROMT, that link opens
                // the device list and closes this screen.
                setToolbarTitle(getString(R.string.startup_no_server_conn))
                mSyncStatusImage.visibility = View.VISIBLE
                mSyncStatusImage.setImageResource(R.drawable.bic_sync_error)
                mSyncProgressBarImage.visibility = View.GONE
                mSyncProgressBarImage.clearAnimation()
                mTitle.visibility = View.VISIBLE
                if (productName != null) {
                    setStyledTitle(mTitle, productName, productNameTalkBackExposition)
                }
                mDescription.visibility = View.VISIBLE
                mDescription.setText(R.string.startup_no_server_conn_desc)
                mActionButton.text = getString(R.string.common_retry)
                mActionButton.visibility = View.VISIBLE
                mActionButton.setOnClickListener(errorRetryListener)
                mWrongDeviceView.visibility = View.VISIBLE
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // On Android 12 and later without the nearby-devices permission, PairingStepRunnable 4 is
        // posted through mUIHandler, which is created on the main looper when absent.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && !isNearbyDevicesPermissionGranted()) {
            if (mUIHandler == null) {
                mUIHandler = Handler(Looper.getMainLooper())
            }
            mUIHandler!!.post(PairingStepRunnable(this, 4))
        }
        // The receiver is registered on every start and unregistered on every onStop.
        val filter = IntentFilter()
        filter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED)
        registerReceiver(bluetoothStateReceiver, filter)
        // When offline, a no-internet dialog with PairingDialogClickListener 1 is shown on every
        // start.
        if (!NetworkUtil.isNetworkAvailable(this)) {
            android.app.AlertDialog.Builder(this).setMessage(R.string.msg_common_no_internet_try_again).setPositiveButton(
                android.R.string.ok, PairingDialogClickListener(this, 1)
            ).show()
        }
    }

    override fun onStop() {
        super.onStop()
        // Each showing dialog is dismissed and its field cleared, so updateView builds fresh ones
        // after the activity comes back.
        if (locationDialog != null && locationDialog!!.isShowing) {
            locationDialog!!.dismiss()
            locationDialog = null
        }
        if (rationaleDialog != null && rationaleDialog!!.isShowing) {
            rationaleDialog!!.dismiss()
            rationaleDialog = null
        }
        if (bluetoothDialog != null && bluetoothDialog!!.dialog != null && bluetoothDialog!!.dialog!!.isShowing) {
            bluetoothDialog!!.dialog!!.dismiss()
            bluetoothDialog = null
        }
        // The strategy is stopped but not released, and the settings sync keeps running, so
        // onForegrounded can reattach the same coordinator.
        setupCoordinator?.let { handshakeCoordinator ->
            handshakeCoordinator.setupHandshakeStrategy?.onActivityStop()
        }
        // A running primary-tracker check is cancelled when the activity stops; the id itself is
        // kept.
        if (primaryTrackerCheckId != -1L) {
            BizOperationManager.instance.cancelOperation(primaryTrackerCheckId)
        }
        // The receiver is registered in onStart; if it is not registered, the
        // IllegalArgumentException is caught and logged.
        try {
            unregisterReceiver(bluetoothStateReceiver)
        } catch (e: IllegalArgumentException) {
            Glog.warn2(
                TAG, "onStop: mBluetoothStateReceiver is not registered. Unable to unregister. Skipping."
            )
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        ForegroundListener.getInstance().listeners.remove(this)
        // Releases what onStop keeps: the coordinator's sync is cancelled, the coordinator
        // destroyed and its strategy cancelled.
        if (setupCoordinator != null) {
            setupCoordinator!!.cancelSettingsSync()
            setupCoordinator!!.onDestroy()
            if (setupCoordinator!!.setupHandshakeStrategy != null) {
                setupCoordinator!!.setupHandshakeStrategy?.cancel(true)
            }
        }
        // The shared scanner is stopped and set to null, so the next instance creates a new one in
        // startBleScan.
        if (bleScanner != null) {
            bleScanner!!.isScanning = false
            bleScanner!!.timerHandler.removeCallbacks(bleScanner!!.timerRunnable)
            bleScanner!!.stopScan()
            bleScanner = null
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ForegroundListener.getInstance().listeners.add(this)
        productNumber = intent.getStringExtra("GOLF_PRODUCT_NUMBER")
        if (productNumber == null) {
            productNumber = intent.getStringExtra("extra.device.product.number")
            productSku = intent.getStringExtra("extra.device.product.sku")
        }
        // The user token is requested first and answered through PairingCallback 1; the rest of
        // onCreate does not wait for it.
        AppAuthHelper.getConnectUserTokenAsyncCompat { PairingCallback(this, 1).invoke(it) }
        setContentFrame(R.layout.activity_pairing)
        deviceDto = intent.getParcelableExtra("GOLF_DEVICE_DTO")
        // Binding must follow setContentFrame and come before any bound view is touched; reading a
        // lateinit view earlier throws UninitializedPropertyAccessException.
        ButterKnife.bind(this, window.decorView)
        onBackPressedDispatcher.addCallback(this, backPressCallback)

        // contains is a substring test on MAGNA's product-number string, so any product number
        // found inside that text counts as haptic.
        val hapticEnabledDevice: Boolean =
            productNumber?.let { GolfDeviceType.PRODUCT_NBR_MAGNA.productNumbers.contains(it) } == true
        val requestedDeviceId = this.intent.getLongExtra("GOLF_DEVICE_ID", -1L)
        // Without a DTO but with a product number, the DTO is fetched: a haptic device with a
        // known id asks for SKU info through PairingValueHandler 1; otherwise the biz manager
        // looks it up by product number and SKU and answers through bizResultListener.
        if (deviceDto == null && this.productNumber != null) {
            if (hapticEnabledDevice && requestedDeviceId != -1L) {
                DevicesRetrofitManager.getInstance().getDeviceSkuInfo(requestedDeviceId, this.productNumber!!, "", PairingValueHandler(this, 1))
            } else {
                // A haptic device with a null or empty SKU gets a fixed default SKU for the
                // lookup.
                if (hapticEnabledDevice && (productSku == null || productSku?.isEmpty() == true)) {
                    productSku = "010-02648-20"
                }
                DeviceBizMgr.instance.getDeviceDTOByProductNumber(bizResultListener, true, productNumber, productSku)
            }
        } else if (deviceDto != null) {
            loadDeviceImage(mDeviceImage, deviceDto!!.imageUrl)
            // A DTO from the intent gets the same treatment bizResultListener gives a fetched one:
            // image, primary-tracker check and wellness flag.
            checkPrimaryTracker()
            if (deviceDto != null && deviceDto!!.joinDeviceCategories()
                    .contains("WELLNESS")
            ) {
                wellnessDevice = true
            }
        }
        if (deviceDto != null) {
            setStyledTitle(
                mTitle,
                if (!TextUtils.isEmpty(deviceDto!!.displayName)) deviceDto!!.displayName else deviceDto!!.productDisplayName,
                deviceDto!!.toContentDescription()
            )
        }
        mDescription.visibility = View.VISIBLE
        // A DTO with a device id other than -1 gets a clickable manual link built by DeviceUtil
        // and rendered from HTML; otherwise the pairing-mode hint depends on whether isKorasLis
        // accepts the product number.
        if (deviceDto != null && deviceDto!!.deviceId != -1L) {
            mDescription.movementMethod = LinkMovementMethod.getInstance()
            val html = String.format(
                getString(R.string.common_for_help_refer_to_manual), DeviceUtil.buildSupportUrl(deviceDto!!.deviceId, deviceDto!!.partNumber)
            )
            mDescription.text = Html.fromHtml(html, Html.FROM_HTML_MODE_COMPACT)
        } else {
            if (GolfDeviceType.isKorasLis(productNumber)) {
                mDescription.setText(R.string.common_device_needs_to_be_in_pairing)
            } else {
                mDescription.setText(R.string.golf_non_interactive_device_pairing_mode)
            }
        }
        mActionButton.setText(R.string.lbl_start)
        setToolbarTitle(R.string.startup_pair_your_device_generic)
        mSyncStatusImage.visibility = View.GONE
        mSyncProgressBarImage.visibility = View.GONE
        mProgressBar.visibility = View.GONE
        if (deviceDto != null) {
            loadDeviceImage(mDeviceImage, deviceDto!!.imageUrl)
        }
        // This SKU request runs whenever a device id and product number are present, whether or
        // not the branch above also sent one.
        if (requestedDeviceId != -1L && this.productNumber != null) {
            DevicesRetrofitManager.getInstance().getDeviceSkuInfo(requestedDeviceId, this.productNumber!!, "", PairingValueHandler(this, 0))
        }
        // The wrong-device link has no @OnClick binding, so it reaches onClick only through this
        // listener.
        mActionButton.setOnClickListener(this)
        mWrongDeviceView.setOnClickListener(this)
    }

    override fun addDevice() {
        // isConnectMobileInstalled and isConnectMobileCompatible choose between the install prompt, the upgrade
        // prompt and the leave-app dialog.
        if (AndroidUtil.isConnectMobileInstalled(this)) {
            if (AndroidUtil.isConnectMobileCompatible(this)) {
                GolfUtility.showDoNotShowAgainDialog(
                    R.string.leave_golf_app_alert_subtitle, supportFragmentManager,
                    PairingDialogListener(this, 0)
                )
            } else {
                val fragment = PromptUpgradeGCMFragment()
                fragment.show(supportFragmentManager, "PromptUpgradeGCMFrag")
            }
        } else {
            val fragment = PromptInstallGCMFragment()
            fragment.show(supportFragmentManager, "PromptInstallGCMFragment")
        }
    }

    /**
     * Needs deviceDto. The helper's callbacks set consentGiven only for a part number matching
     * this DTO's, ignoring case, and copy the allowed status into trackerKeepAllowed; the
     * operation id is kept so onStop can cancel it.
     */
    fun checkPrimaryTracker() {
        val dto = deviceDto
        if (dto == null) {
            Glog.warn2(TAG, "Device dto is null, not able to initiate primary activity tracker check.")
            return
        }
        val helper = PrimaryActivityTrackerSetupHelper(object :
            PrimaryActivityTrackerSetupHelper.ActivityTrackerInterface {
            override fun onWellnessDeviceFound(partNumber: String) {
                if (deviceDto!!.partNumber != null && deviceDto!!.partNumber.equals(
                        partNumber, ignoreCase = true
                    )
                ) {
                    Glog.debug2(TAG, "This device " + deviceDto!!.productDisplayName + "isAllowed as primary tracker : true")
                    consentGiven = UserBizMgr.getUserUploadConsentPreference()
                }
            }

            override fun setTrackerEnabled(allowedStatus: Boolean) {
                trackerKeepAllowed = allowedStatus
            }
        }, dto)
        primaryTrackerCheckId = DeviceBizMgr.instance.checkForPrimaryActivityTracker(
            this, helper.listener
        )
    }

    @OnClick(R.id.keep_tracker, R.id.action_button)
    override fun onClick(view: View) {
        when (view.id) {
            R.id.action_button -> {
                // The REPLACE path needs the coordinator and consent; it updates the tracker with
                // the fixed deviceId, and both outcomes go on through proceedToNextStep and
                // goToHome, a failure also finishing the activity.
                if (currentStep == Steps.REPLACE && setupCoordinator != null && consentGiven) {
                    val updateActivityTrackerHelper =
                        UpdateActivityTrackerHelper(deviceId, object : UpdateActivityTrackerHelper.Callback {
                            override fun onFail(type: SetupFailureType) {
                                Glog.error2(TAG, "Not able to set as Primary Activity Tracker")
                                proceedToNextStep()
                                goToHome()
                                finish()
                            }

                            override fun onSucceed() {
                                Glog.debug2(TAG, "callGCToSetAsActiveActivityTracker: success")
                                proceedToNextStep()
                                goToHome()
                            }
                        })
                    updateActivityTrackerHelper.updatePrimaryActivityTracker()
                    return
                }
                // At DONE with a coordinator the button leads to REPLACE only for tracker option 1
                // and does nothing otherwise; at DONE without one, next() moves to RETRY. Any
                // other step except COMPLETING just advances, e.g. START to SEARCHING.
                if (currentStep == Steps.DONE && setupCoordinator != null) {
                    if (setupCoordinator!!.pairingState?.handshakeOptions?.mPrimaryActivityTrackerOption == 1) {
                        currentStep = Steps.REPLACE
                        updateView()
                    }
                } else if (currentStep != Steps.COMPLETING) {
                    currentStep = currentStep!!.next()
                    updateView()
                } else {
                    // At COMPLETING, a companion-device association is requested. If the MAC or
                    // product number is missing, or associateDevice returns false, the step
                    // advances directly.
                    val macAddress = scannedDevice?.macAddress
                    val productNumber = scannedDevice?.productNumber

                    if (macAddress == null || productNumber == null ||
                        !CompanionDeviceUtils.associateDevice(
                            this,
                            macAddress,
                            productNumber,
                            { PairingCallback(this, 0).invoke(it) },
                            PairingAdvanceStepFunction(this)
                        )
                    ) {
                        currentStep = currentStep!!.next()
                        updateView()
                    }
                }
            }

            R.id.keep_tracker -> {
                // Keeping the current tracker skips the tracker update and continues directly to
                // the next setup stage.
                proceedToNextStep()
                goToHome()
            }

            R.id.wrongdevice -> {
                // Before USERSYNC_PROMT, step 10, the link runs addDevice; from then on it opens
                // the device list and closes this screen.
                if (currentStep!!.step < Steps.USERSYNC_PROMT.step) {
                    addDevice()
                } else {
                    UserDevicesActivity.start(this)
                    finish()
                }
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Returning from location settings re-runs the permission check, which starts the scan
        // when the permission is held.
        if (requestCode == REQUEST_ENABLE_LOCATION) {
            checkLocationPermission()
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int, permissions: Array<String>, grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // startBleScan runs without reading grantResults, so granted and denied answers follow the
        // same path.
        if (requestCode == REQUEST_PERMISSION_LOCATION) {
            startBleScan()
        }
    }
}
