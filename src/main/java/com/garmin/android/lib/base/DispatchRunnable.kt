/*
 * Packs many small deferred actions into one Runnable, chosen by an integer kind. Each action
 * reads its two payloads, first and second, by casting them to the types that kind expects when
 * run is called, not at construction. A kind paired with payloads of other types therefore fails
 * with a cast exception only when the runnable executes. Kinds 0 to 17 each have their own branch,
 * and any other value takes the final branch, which logs and rethrows a fragment strict-mode
 * violation.
 */
package com.garmin.android.lib.base

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.util.Log
import android.view.Choreographer
import android.view.View
import android.view.animation.Animation
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.strictmode.FragmentStrictMode
import androidx.fragment.app.strictmode.Violation
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import com.garmin.android.apps.golf.R
import com.garmin.android.apps.golf.deviceInteraction.GolfPairingDbDelegate
import com.garmin.android.lib.platform.Timer
import com.garmin.android.library.mobileauth.AuthenticationHelper
import com.garmin.android.library.mobileauth.MobileAuthUtil
import com.garmin.android.library.mobileauth.model.GarminAccount
import com.garmin.android.library.mobileauth.ui.AbstractBaseActivity
import com.garmin.android.library.mobileauth.ui.AuthenticateAndFetchCustomerGUIDActivity
import com.garmin.android.library.mobileauth.ui.AuthenticationActivity
import com.garmin.android.library.mobileauth.ui.AuthenticationDismissListener
import com.garmin.android.library.mobileauth.ui.FragmentType
import com.garmin.android.library.mobileauth.ui.InoperableWebViewClickListener
import com.garmin.android.library.mobileauth.ui.TermsOfUseFrag
import com.garmin.android.library.mobileauth.ui.showErrorDialog
import com.garmin.android.library.mobileauth.ui.portal.SignInPortalWebFrag
import com.garmin.device.datatypes.DeviceProfile
import com.garmin.device.pairing.devices.DeviceInfoDTO
import com.garmin.device.pairing.initializer.PairingInitializer
import com.garmin.device.pairing.setup.BluetoothClassicDeviceStrategy
import com.garmin.device.pairing.util.DeviceXMLReadScheduler
import com.garmin.realtimesettings.app.baseviews.custom.SyncMenuView
import com.garmin.realtimesettings.app.transforms.menu.MenuDeviceSyncTransform
import com.garmin.unity.apps.golf.GolfSimulatorActivity
import com.garmin.unity.apps.golf.UnitySolriNoFragment
import com.google.firebase.perf.config.DeviceCacheManager
import java.util.UUID

/**
 * kind selects the branch in run; first and second hold the payloads, and second may be null only
 * for branches that cast it to a nullable type (14 and 15).
 */
public class DispatchRunnable(public val kind: Int, public val first: Any, public val second: Any?): Runnable {

    /**
     * Forwards to the primary constructor unchanged; run still casts first according to kind, so
     * this overload adds no check of its own.
     */
    public constructor(kind: Int, first: String, second: Any?) : this(kind, first as Any, second)

    /**
     * Fixes kind to 4, so run treats the activity as the dialog owner and calls the function only
     * while that activity shows no alert dialog.
     */
    public constructor(activity: AbstractBaseActivity, function: Function0<*>) : this(4, activity, function)

    override fun run() {
        // Branches are tried by exact kind value; for example, kind 18 or -1 falls through to
        // else.
        when (kind) {
            0 -> {
                // Kind 0: first is the key and second the value, and both must be Strings; a null
                // second fails the cast.
                SharedSettings.setStringInternal(first as String,
                    second as String)
            }

            // Kind 1: first is the Timer and second the frame callback to remove from it.
            1 -> {
                (first as Timer).removeFrameCallback(second as Choreographer.FrameCallback)
            }

            2 -> {
                val account: GarminAccount = first as GarminAccount

                val signInType: AuthenticationHelper.UserSignInType = second as AuthenticationHelper.UserSignInType

                // Every registered callback is told about the sign-in in turn; an exception from
                // one callback is swallowed so the later callbacks still run.
                for (callback in AuthenticationHelper.eventCallbacks) {
                    try {
                        callback.onUserSignedIn(account, signInType)
                    } catch (e: Exception) {
                        // Catch and swallow
                    }

                }
            }
            3 -> {
                val context = first as Context
                val worker = second as OneTimeWorkRequest
                // Unique work under a fixed name with REPLACE, so an earlier pending or running
                // request with that name is replaced and only the newest one stays queued.
                WorkManager.getInstance(context.applicationContext)
                    .beginUniqueWork(
                        "SaveUserTimezoneWorker",
                        ExistingWorkPolicy.REPLACE,
                        worker
                    ).enqueue()
            }
            4 -> {
                val activity = first as AbstractBaseActivity
                val notCertExceptionFunc = second as Function0<*>

                // The function runs only when alertDialog is null; if a dialog is already showing,
                // the call is dropped with no retry.
                val check = activity.alertDialog == null

                if (check) {
                    notCertExceptionFunc()
                }
            }

            5 -> {
                val activity = first as AuthenticateAndFetchCustomerGUIDActivity
                val frag = second as SignInPortalWebFrag
                // Kind 5: the sign-in portal fragment is loaded first and the no-internet banner
                // shown after it.
                activity.loadFragment(
                    frag,
                    "SIGN_IN_PORTAL",
                    FragmentType.SIGN_IN_PORTAL
                )
                activity.showNoInternetBanner()
            }

            6 -> {
                // Kind 6 reverses the usual order: first is the customer GUID string and second
                // the activity, which returns RESULT_OK with the GUID extra and then finishes.
                val activity = second as AuthenticateAndFetchCustomerGUIDActivity
                val customerGUID = first as String
                val data = Intent()
                data.putExtra("extra.customer.guid", customerGUID)
                activity.setResult(Activity.RESULT_OK, data)
                activity.finish()
            }

            7 -> {
                // Again first is the message and second the activity. Any open dialog is dismissed
                // before the new one is stored in errorDialog.
                val activity = second as AuthenticationActivity
                val message = first as String
                // The current dialog is dismissed before a new one replaces it in errorDialog, so
                // only one error dialog stays referenced.
                activity.dismissDialog()

                // The message is appended under the fixed text, e.g. message "timeout" gives the
                // fixed sign-in failure text, a newline, then "ERR: timeout"; the dismiss listener
                // gets code 0 here and 2 in kind 8.
                activity.errorDialog = showErrorDialog(
                    context = activity,
                    title = activity.getString(R.string.mobile_auth_title_unable_to_continue),
                    msg = "${activity.getString(R.string.mobile_auth_msg_sign_in_attempt_failed)}\nERR: $message",
                    listener = AuthenticationDismissListener(
                        activity,
                        0
                    )
                )
            }

            8 -> {
                val activity = first as AuthenticationActivity
                val t = second as Throwable
                activity.dismissDialog()

                // Kind 8: a throwable with a null message gives an empty dialog body.
                activity.errorDialog = showErrorDialog(
                    context = activity,
                    title = activity.getString(R.string.mobile_auth_title_unable_to_continue),
                    msg = t.message ?: "",
                    listener = AuthenticationDismissListener(
                        activity,
                        2
                    )
                )
            }

            9 -> {
                val activity = first as AuthenticationActivity
                val fragType = second as FragmentType

                // Kind 9: the fragment type is logged, then an exit/cancel dialog is shown whose
                // buttons are handled by InoperableWebViewClickListener.
                activity.logger.warn(
                    "handleInoperableWebView: ${fragType.name}"
                )
                activity.dismissDialog()

                activity.errorDialog = showErrorDialog(
                    context = activity,
                    title = MobileAuthUtil.getUnableToContinueTitle(context = activity),
                    msg = MobileAuthUtil.getInoperableWebviewMessage(
                        context = activity
                    ),
                    secondaryText = MobileAuthUtil.getCancelLabel(
                        context = activity
                    ),
                    buttonClickListener = InoperableWebViewClickListener(activity),
                    okText = activity.getString(com.garmin.android.apps.golf.R.string.lbl_exit_app)
                )
            }

            10 -> {
                val frag = second as TermsOfUseFrag
                val text = first as String

                // Kind 10: the same text serves as the label and the spoken description, and the
                // progress indicator is hidden before the checkbox becomes visible.
                frag.ageCheckBox.text = text
                frag.ageCheckBox.contentDescription = text // Required for Accessibility(TalkBack)
                frag.ageCheckBoxProgress.hide()
                frag.ageCheckBox.visibility = View.VISIBLE
            }

            11 -> {
                val aStrategy = first as BluetoothClassicDeviceStrategy
                val aDevice = second as DeviceInfoDTO
                // Kind 11: the registered device is reported to the strategy's own setup listener.
                aStrategy.mBtcSetupListener.onRegistrationSuccessful(aDevice)
            }

            12 -> {
                val activity = first as GolfSimulatorActivity
                val splashAnimation = second as Animation
                // Kind 12: the splash animation starts on the activity's splash_layout view.
                activity.findViewById<View>(R.id.splash_layout).startAnimation(splashAnimation)
            }

            13 -> {
                val activity = first as FragmentActivity
                val fragment = second as UnitySolriNoFragment

                // Kind 13: the activity and fragment are handed to the fragment class's static
                // notifier.
                UnitySolriNoFragment.notifyUnityInitialized(activity, fragment)
            }

            14 -> {
                val manager = first as DeviceCacheManager

                // Kind 14: second may be null and is passed to setContext as is.
                val context = second as Context?

                manager.setContext(context)
            }

            15 -> {
                // Kind 15: first is a Pair whose first holds the settings XML bytes and whose
                // second holds an optional UUID.
                val xmlSettings = first as Pair<*, *>
                val xmlSettingsSecond = xmlSettings.second
                val deviceProfile = second as DeviceProfile?
                val xmlSettingsFirst = xmlSettings.first

                try {
                    // With a UUID the bytes and UUID are cached together; without one only the
                    // bytes are saved as device settings. Any exception, a failed cast included,
                    // is logged rather than thrown.
                    if (xmlSettingsSecond != null) {
                        (PairingInitializer.databaseDelegate as GolfPairingDbDelegate).setCachedXml(
                            deviceProfile!!,
                            Pair(xmlSettingsFirst as ByteArray, xmlSettingsSecond as UUID)
                        )
                    } else {
                        (PairingInitializer.databaseDelegate as GolfPairingDbDelegate).saveDeviceSettings(
                            deviceProfile!!,
                            xmlSettingsFirst as ByteArray
                        )
                    }
                } catch (e: Exception) {
                    DeviceXMLReadScheduler.logger.error("updateGarminDeviceXML failed", e)
                }
            }

            16 -> {
                val viewModel = first as MenuDeviceSyncTransform
                val menuView = second as SyncMenuView
                // Not syncing hides the sync item; syncing shows it and also calls onSyncStarted
                // only when isSyncVisible is true, e.g. syncing but not visible shows the item
                // without starting it.
                if (!viewModel.isSyncing) {
                   menuView.updateSyncMenuItemVisibility(false)
                }
                else {
                    menuView.updateSyncMenuItemVisibility(true)
                    if (viewModel.isSyncVisible) {
                        menuView.onSyncStarted()
                    }
                }
            }

            17 -> {
                val policy = first as FragmentStrictMode.Policy
                val violation = second as Violation
                // Kind 17: only the violation is passed on to FragmentStrictMode.
                FragmentStrictMode.onPolicyViolation(violation)
            }

            else -> {
                // Any other kind: first is the name used in the log line, and the violation is
                // then thrown on the thread running this runnable.
                val name = first as String
                val violation = second as Violation
                Log.e("FragmentStrictMode", "Policy violation with PENALTY_DEATH in $name", violation)
                throw violation
            }
        }
    }
}
