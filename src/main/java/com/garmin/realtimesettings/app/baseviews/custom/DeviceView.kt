/*
 * Shows a device row with its image, name and connection status, and decides whether to place a
 * link banner for a bonded device that the companion device manager has not associated. The
 * constructor inflates the layout, registers with the transform for updates, and observes two live
 * data sources tied to the fragment's view lifecycle: the settings view attributes, handled by
 * DeviceViewInitObserver, and the activity-wide link state, handled by SettingsDeviceCallback.
 * bindDevice fills the whole row once data is known. onDataReceived updates only the status text
 * and icon from a status name. onDispose resets the transform and drops any open dialog.
 */
package com.garmin.realtimesettings.app.baseviews.custom

import android.app.Dialog
import android.companion.CompanionDeviceManager
import android.content.Context
import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatImageView
import androidx.lifecycle.ViewModelProvider
import com.garmin.android.apps.golf.R
import com.garmin.android.apps.golf.ui.activities.ClickDispatchListener
import com.garmin.android.apps.golf.v3.activity.ActivityListActionDispatcher
import com.garmin.android.deviceinterface.utils.BluetoothUtils
import com.garmin.realtimesettings.app.baseviews.util.RTSAccessibilityUtils
import com.garmin.realtimesettings.app.baseviews.views.BaseUIComponent
import com.garmin.realtimesettings.app.baseviews.views.StyledTextView
import com.garmin.androiddynamicsettings.app.constants.DeviceConnectionStatus
import com.garmin.realtimesettings.app.initialization.AppCoordinator
import com.garmin.realtimesettings.app.initialization.RealTimeSettingsInitializer
import com.garmin.realtimesettings.app.presentationlayer.SettingsDeviceFragment
import com.garmin.realtimesettings.app.transforms.base.DeviceTransform
import com.garmin.realtimesettings.app.transforms.base.TransformCustomDataObject
import com.garmin.realtimesettings.app.util.AndroidPermissionUtil
import com.garmin.realtimesettings.app.util.DeviceUtil
import com.garmin.realtimesettings.app.util.LogUtil
import com.garmin.realtimesettings.app.viewmodel.DeviceLinkViewModel
import com.garmin.realtimesettings.app.viewmodel.SettingsViewModel

/**
 * Custom UI Element showing the device image, name and connection status
 * @param fragment Hosting settings fragment
 * @param transform Internal Device Transform object
 * @param settingsViewModel Settings view model
 * @param viewAttrs Map or key value pairs for inflating this UI element
 */
class DeviceView @JvmOverloads constructor(
    fragment: SettingsDeviceFragment,
    val transform: DeviceTransform,
    settingsViewModel: SettingsViewModel,
    viewAttrs: Map<String, Any?> // Parsed Attributes Map
) : BaseUIComponent(fragment.requireContext(), null),
    AppCoordinator.RegisterForUpdates {

    private val log = LogUtil(this::class.java.simpleName)
    @JvmField internal val statusText: StyledTextView
    private val statusIcon: ImageView
    @JvmField internal val nameText: StyledTextView
    @JvmField internal val deviceImage: AppCompatImageView
    /**
     * Optional dialog tied to this view; every status icon update cancels it, and disposal also
     * clears the reference.
     */
    var dialog: Dialog? = null

    init {
        // The layout is inflated with this view as parent, so the four findViewById lookups below
        // depend on this call having attached the children first.
        inflate(context, R.layout.rts_device_image_row, this)

        statusText = findViewById(R.id.device_status)
        statusIcon = findViewById(R.id.device_status_icon)
        nameText = findViewById(R.id.device_name)
        deviceImage = findViewById(R.id.device_image)

        // Registers this view with the transform through the RegisterForUpdates interface;
        // onDispose is where the transform is reset again.
        transform.onRegisterForUpdates(this)

        // The observation follows the fragment's view lifecycle, so it stops when that view is
        // destroyed, not when this row is disposed.
        settingsViewModel.viewAttrsLiveData.observe(
            fragment.viewLifecycleOwner,
            DeviceViewInitObserver(
                this,
                viewAttrs,
                settingsViewModel,
                transform,
                fragment
            )::invoke
        )

        // This view model is scoped to the activity, so link state is shared by every fragment in
        // it. Its observer is tied to the fragment's view, not to the fragment.
        val viewModel = ViewModelProvider(fragment.requireActivity()).get(DeviceLinkViewModel::class.java)
        viewModel.linked.observe(
            fragment.viewLifecycleOwner,
            SettingsDeviceCallback(
                view = this,
                fragment = fragment
            )
        )

        // With large fonts, the status icon is sized to the small image dimension scaled by
        // getScaledTextSize with factor 2.0, then truncated to whole pixels, so a 24.7 result
        // becomes 24; width and height get the same value, keeping the icon square.
        if (RTSAccessibilityUtils.isLargeFontEnabled(context)) {
            val dimension: Int = RTSAccessibilityUtils.getScaledTextSize(
                context,
                resources.getDimensionPixelSize(R.dimen.rts_standard_small_image_size).toFloat(),
                2.0f
            ).toInt()
            statusIcon.layoutParams.apply {
                width = dimension
                height = dimension
            }
        }
    }

    /**
     * Binds Device data with the view.
     *
     * The link banner is shown when the device is bonded but not linked through the
     * companion device manager and a calling application is known.
     */
    fun bindDevice(
        fragment: SettingsDeviceFragment,
        name: String,
        macAddress: String,
        status: DeviceConnectionStatus,
        callingApp: String?,
        onBound: () -> Any?,
        formatStatus: (Context, DeviceConnectionStatus) -> Any?
    ) {
        // The consumer tunnel hears of the selection first, whatever the banner checks below
        // decide.
        RealTimeSettingsInitializer.requireConsumerAppTunnel().onDeviceSelected(macAddress, name)
        // Only the banner logic depends on the context; name, status and icon are set below in
        // every case.
        if (context != null) {
            // Checks run in order: an empty address, missing Bluetooth permissions or an unbonded
            // device each give false, so the companion device lookup is reached only for a bonded
            // address with permissions granted.
            val shouldShowLinkBanner = when {
                macAddress.isEmpty() -> {
                    LogUtil("DeviceLinkBanner")
                        .logDebug("shouldShowLinkBanner: deviceMac address is empty string, return false")
                    false
                }

                !AndroidPermissionUtil.hasBluetoothPermissions(context) -> {
                    LogUtil("DeviceLinkBanner")
                        .logDebug("shouldShowLinkBanner: BLUETOOTH permissions not granted, return false")
                    false
                }

                BluetoothUtils.isDeviceBonded(macAddress) -> {
                    val deviceUtil = DeviceUtil()
                    // getSystemService may return null; that case counts as linked, so no banner
                    // follows.
                    val companionDeviceManager = context.getSystemService(CompanionDeviceManager::class.java)
                    val utilLog = deviceUtil.log
                    val isLinked = if (companionDeviceManager != null) {
                        // On Android 13 and later with profile support, only this app's own
                        // associations count, and only when the address matches case-insensitively
                        // and the device profile is not blank; an association with a matching
                        // address but a blank profile does not count.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU &&
                            RealTimeSettingsInitializer.supportsCompanionDeviceProfile
                        ) {
                            val myAssociations = companionDeviceManager.myAssociations
                            utilLog.logVerbose(
                                "isDeviceLinked() - macAddress[$macAddress] supportsCompanionDeviceProfile myAssociations[$myAssociations]"
                            )
                            // Linked only when an association for this address carries a device profile
                            myAssociations.any { info ->
                                info.deviceMacAddress?.toString()?.equals(macAddress, ignoreCase = true) == true &&
                                    !info.deviceProfile.isNullOrBlank()
                            }
                        } else {
                            // Otherwise the older list of address strings is searched with an
                            // exact, case-sensitive contains, unlike the case-insensitive match
                            // above.
                            val associations = companionDeviceManager.associations
                            utilLog.logVerbose("isDeviceLinked() - macAddress[$macAddress] associations[$associations]")
                            associations.contains(macAddress)
                        }
                    } else {
                        utilLog.logDebug(
                            "isDeviceLinked() - CompanionDeviceManager NULL ??? - returning true so no more action will follow"
                        )
                        true
                    }
                    !isLinked
                }

                else -> false
            }

            // A null or empty calling app suppresses the banner even when one is wanted, since
            // DeviceLinkBanner takes it as a constructor argument.
            if (shouldShowLinkBanner && !callingApp.isNullOrEmpty()) {
                // Replace with a tag rather than add, so repeated binds leave at most one banner
                // in the container; commit() applies the change asynchronously.
                with(fragment.childFragmentManager.beginTransaction()) {
                    val bundle = Bundle()
                    // The address reaches the banner as a fragment argument under arg_mac_address.
                    bundle.putString("arg_mac_address", macAddress)
                    replace(R.id.frag_device_link_banner, DeviceLinkBanner(callingApp).apply {
                        arguments = bundle
                    }, "DeviceLinkBanner")
                    commit()
                }
            }
        }

        nameText.text = name
        // onBound runs after the name is set and before the status text, and whatever it returns
        // is ignored.
        onBound.invoke()
        // The formatter returns Any?, cast to CharSequence?; a result that is not text throws
        // ClassCastException.
        statusText.text = formatStatus(context, status) as CharSequence?
        statusIcon.setOnClickListener(ClickDispatchListener(this, fragment, name, 6))
        updateStatusIcon(status)
    }

    fun updateStatusIcon(status: DeviceConnectionStatus) {
        log.logVerbose("handleDeviceStatusImageVisibility for status: ${status.name}")

        // Any open dialog is cancelled on every status change, even when the visibility stays the
        // same.
        dialog?.cancel()

        // Only the first two enum ordinals are handled: ordinal 0 hides the icon, 1 shows it, and
        // any later ordinal throws NoWhenBranchMatchedException.
        statusIcon.visibility = when (status.ordinal) {
            0 -> View.GONE
            1 -> View.VISIBLE
            else -> throw NoWhenBranchMatchedException()
        }
    }

    /**
     * Called when data is received for [DeviceTransform]
     * @param message Data Received
     */
    fun onDataReceived(message: String) {
        log.logVerbose("onDataReceived: $message")

        // The message must equal a constant's name exactly; anything else, such as an empty string
        // or a name in different case, maps to NOT_CONNECTED.
        val status = DeviceConnectionStatus.values().firstOrNull { it.name == message }
            ?: DeviceConnectionStatus.NOT_CONNECTED

        // Uses the formatter from the transform's custom data when it is a DeviceValue with one
        // set. Null custom data or a null formatter falls back to
        // ActivityListActionDispatcher(23). Custom data of another type throws ClassCastException,
        // because the cast is not a safe cast.
        val formatStatusFunction = (transform.getCustomData() as TransformCustomDataObject.DeviceValue?)
            ?.formatDeviceConnectStatus
            ?: ActivityListActionDispatcher(23)

        val statusString = formatStatusFunction(context, status)
        statusText.text = statusString as CharSequence?

        updateStatusIcon(status)
    }

    override fun onDispose() {
        // Resetting the transform is the counterpart of the registration in init; the dialog is
        // then cancelled and forgotten, so no later update touches it.
        transform.onReset()

        dialog?.cancel()
        dialog = null
    }
}
