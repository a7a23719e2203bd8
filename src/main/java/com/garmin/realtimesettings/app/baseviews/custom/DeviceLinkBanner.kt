/*
 * Shows a banner that invites the user to link one Bluetooth device, identified by the MAC address
 * passed in the fragment arguments, through the platform companion-device association flow.
 * Tapping the link at the end of the banner text either starts association or first asks the
 * system to turn Bluetooth on, then retries once that request returns. Association posts a delayed
 * runnable on a main-thread handler and calls the CompanionDeviceManager with a callback chosen by
 * API level. The callback launches the system chooser, and its result is written to the
 * activity-scoped view model's linked value. The pending runnable is cleared when the chooser
 * launches, when association fails and when the fragment is destroyed.
 */
package com.garmin.realtimesettings.app.baseviews.custom

import android.app.Activity
import android.bluetooth.BluetoothAdapter
import android.companion.AssociationRequest
import android.companion.BluetoothDeviceFilter
import android.companion.CompanionDeviceManager
import android.content.Intent
import android.content.IntentSender
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment

import com.garmin.android.apps.golf.R
import com.garmin.android.library.mobileauth.TaskDispatchRunnable
import com.garmin.realtimesettings.app.initialization.RealTimeSettingsInitializer
import com.garmin.realtimesettings.app.util.LogUtil
import com.garmin.realtimesettings.app.viewmodel.DeviceLinkViewModel

class DeviceLinkBanner(private val callingApp: String) : Fragment() {
    /**
     * Read from the arguments in onCreate; while it is null, startAssociation does nothing.
     */
    private var macAddress: String? = null
    private lateinit var viewModel: DeviceLinkViewModel
    private var companionDeviceManager: CompanionDeviceManager? = null

    private val handler = Handler(Looper.getMainLooper())
    /**
     * Posted at association start with a 10-second delay and cleared at the points listed in the
     * overview.
     */
    private val timeoutRunnable = TaskDispatchRunnable(this, 7)
    internal val logUtil = LogUtil("DeviceLinkBanner")

    /**
     * Built once when the fragment is constructed. On API 33+ the chooser arrives through
     * onAssociationPending, on older levels through onDeviceFound, and both hand it to
     * startAssociationIntentSender.
     */
    private val companionDeviceCallback: CompanionDeviceManager.Callback =
        if (android.os.Build.VERSION.SDK_INT >= 33) {
            object : CompanionDeviceManager.Callback() {
                override fun onAssociationPending(intentSender: IntentSender) {
                    logUtil.logDebug("Companion Device -> onAssociationPending SUCCESS")
                    startAssociationIntentSender(this@DeviceLinkBanner, intentSender)
                }

                override fun onFailure(error: CharSequence?) {
                    // Removing every pending message drops the posted runnable, so it does not
                    // fire after a reported failure.
                    handler.removeCallbacksAndMessages(null)
                    logUtil.logError("Companion Device -> failed to associate device: $error".toString(), null)
                }
            }
        } else {
            object : CompanionDeviceManager.Callback() {
                override fun onDeviceFound(chooserLauncher: IntentSender) {
                    logUtil.logDebug("Companion Device -> onDeviceFound SUCCESS")
                    startAssociationIntentSender(this@DeviceLinkBanner, chooserLauncher)
                }

                override fun onFailure(error: CharSequence?) {
                    handler.removeCallbacksAndMessages(null)
                    logUtil.logError("Companion Device -> failed to associate device: $error".toString(), null)
                }
            }
        }

    companion object {
        private const val ARG_MAC_ADDRESS = "arg_mac_address"
        private const val COMPANION_DEVICE_LINK_REQUEST_CODE = 123
        private const val COMPANION_BT_ENABLE_REQUEST_CODE = 456
        /**
         * Milliseconds, so 10_000 is ten seconds, converted to Long when posted.
         */
        private const val COMPANION_DEVICE_LINK_TIMEOUT = 10_000

        private fun startAssociationIntentSender(
            fragment: DeviceLinkBanner,
            intentSender: IntentSender
        ) {
            // The chooser is now available, so the pending delayed runnable is cancelled before
            // launching it.
            fragment.handler.removeCallbacksAndMessages(null)
            try {
                // The outcome returns through onActivityResult with request code 123; if sending
                // fails, the error is only logged and linked is left unchanged.
                fragment.startIntentSenderForResult(
                    intentSender,
                    COMPANION_DEVICE_LINK_REQUEST_CODE,
                    null,
                    0,
                    0,
                    0,
                    Bundle()
                )
            } catch (e: IntentSender.SendIntentException) {
                fragment.logUtil.logError("Companion Device -> failed to associate device: ${e.message}", null)
            }
        }
    }

    private fun startAssociation() {
        var deviceLinkAssociationRequest: AssociationRequest
        // A local copy of the mutable property lets the null check smart-cast it for the filter
        // below.
        val macAddress = macAddress
        if (macAddress != null) {
            val deviceFilter = BluetoothDeviceFilter.Builder().setAddress(macAddress).build()

            val deviceLinkAssociationRequestBuilder =
                AssociationRequest.Builder().addDeviceFilter(deviceFilter).setSingleDevice(true)

            if (android.os.Build.VERSION.SDK_INT >= 31) {
                // The watch profile is requested only when both the API level and the initializer
                // flag allow it.
                if (RealTimeSettingsInitializer.supportsCompanionDeviceProfile) {
                    deviceLinkAssociationRequestBuilder.setDeviceProfile(AssociationRequest.DEVICE_PROFILE_WATCH)
                }
            }

            logUtil.logDebug("Companion Device Link triggered")
            // Posted before associate is called, so it stays pending while the system searches,
            // even if companionDeviceManager is null and the call below is skipped.
            handler.postDelayed(timeoutRunnable, COMPANION_DEVICE_LINK_TIMEOUT.toLong())
            val callback = companionDeviceCallback
            // API 33+ uses the executor overload on the main executor; older levels use the
            // overload that takes a handler, passing null.
            if (android.os.Build.VERSION.SDK_INT >= 33) {
                val executor = ContextCompat.getMainExecutor(requireContext())
                deviceLinkAssociationRequest = deviceLinkAssociationRequestBuilder.build()
                companionDeviceManager?.associate(deviceLinkAssociationRequest, executor, callback)
            } else {
                deviceLinkAssociationRequest = deviceLinkAssociationRequestBuilder.build()
                companionDeviceManager?.associate(deviceLinkAssociationRequest, callback, null)
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Any other request code is ignored, including an unknown one.
        if (requestCode != COMPANION_DEVICE_LINK_REQUEST_CODE) {
            if (requestCode == COMPANION_BT_ENABLE_REQUEST_CODE
            ) {
                val bluetoothAdapter = BluetoothAdapter.getDefaultAdapter()
                // Bluetooth is checked again because the user may have refused the enable request,
                // in which case nothing further happens.
                if (bluetoothAdapter?.isEnabled == true) {
                    startAssociation()
                }
            }
        } else {
            // Every result other than RESULT_OK, including cancel, sets linked to false. viewModel
            // must already be set in onViewCreated.
            viewModel.linked.value = resultCode == Activity.RESULT_OK
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        this.macAddress = arguments?.getString(ARG_MAC_ADDRESS)
        // If context is null, the manager stays null and the associate calls are silently skipped.
        companionDeviceManager =
            context?.getSystemService(CompanionDeviceManager::class.java)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The view is built in code with no layout file, and onViewCreated casts it back to
        // TextView, so it must stay a TextView.
        val textView = TextView(context).apply {
            setBackgroundResource(R.color.surface_2)
            setTextSize(TypedValue.COMPLEX_UNIT_PX, this@DeviceLinkBanner.resources.getDimension(R.dimen.andfont_body_2))
            // White is used only when no context is attached.
            setTextColor(this@DeviceLinkBanner.context?.let { ContextCompat.getColor(it, R.color.secondary_text) } ?: Color.WHITE)
            val margin = this@DeviceLinkBanner.resources.getDimension(R.dimen.rts_standard_small_margin).toInt()
            setPadding(margin, margin, margin, margin)
        }

        logUtil.logDebug("onCreateView")
        return textView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Scoped to the activity, so other screens of the same activity observe the same linked
        // value.
        viewModel = androidx.lifecycle.ViewModelProvider(requireActivity()).get(DeviceLinkViewModel::class.java)
        (view as TextView).apply {
            val url = getString(R.string.link_my_device)
            val simpleLinkString =
                getString(R.string.companion_device_linked_permission_msg, callingApp) + " " + url
            val span = SpannableString(simpleLinkString)

            span.setSpan(
                object : ClickableSpan() {
                    override fun onClick(widget: View) {
                        val isBluetoothOn = BluetoothAdapter.getDefaultAdapter()?.isEnabled == true
                        if (isBluetoothOn) {
                            startAssociation()
                        } else {
                            startActivityForResult(Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE), COMPANION_BT_ENABLE_REQUEST_CODE)
                        }
                    }

                    override fun updateDrawState(ds: TextPaint) {
                        // context here is the TextView's, which is never null, unlike the
                        // fragment's.
                        ds.color = ContextCompat.getColor(context, R.color.action_text)
                        ds.isUnderlineText = false
                    }
                },
                span.length - url.length,
                span.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )

            // Without this movement method, the ClickableSpan would not receive taps.
            movementMethod = LinkMovementMethod.getInstance()
            text = span
        }
    }

    override fun onDestroy() {
        // Only the delayed runnable is removed, so it cannot run after the fragment is gone.
        handler.removeCallbacks(timeoutRunnable)
        super.onDestroy()
    }


}
