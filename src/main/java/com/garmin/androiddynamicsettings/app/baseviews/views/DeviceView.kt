/*
 * Device row view that shows status, name and image and keeps itself current through observers. On
 * creation it registers with Transform for updates and ties a ViewUpdateObserver to the view
 * model's settings values. It also watches the activity-wide link status and removes the child
 * fragment tagged DeviceLinkBanner once the product is reported as linked. Both observers are
 * bound to the fragment's view lifecycle.
 */
package com.garmin.androiddynamicsettings.app.baseviews.views

import android.app.Dialog
import android.widget.ImageView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.garmin.android.apps.golf.R
import com.garmin.androiddynamicsettings.app.initialization.AppCoordinator
import com.garmin.androiddynamicsettings.app.presentationlayer.SettingsFragment
import com.garmin.androiddynamicsettings.app.transforms.base.DeviceTransform
import com.garmin.androiddynamicsettings.app.transforms.base.Transform
import com.garmin.androiddynamicsettings.app.util.LogUtil
import com.garmin.androiddynamicsettings.app.viewmodel.DeviceLinkViewModel
import com.garmin.androiddynamicsettings.app.viewmodel.SettingsViewModel

class DeviceView(
    fragment: SettingsFragment,
    transform: DeviceTransform,
    settingsViewModel: SettingsViewModel,
    viewAttrs: Map<String, Any?>
) : BaseUIComponent(fragment.requireContext()), AppCoordinator.RegisterForUpdates
{
    val logger = LogUtil("DeviceView", "")
    val statusTextView: StyledTextView
    val nameTextView: StyledTextView
    val imageView: ImageView
    var helpDialog: Dialog? = null

    companion object
    {
        const val DEFAULT_DEVICE_VALUE = 0
    }

    init
    {
        inflate(context, R.layout.dsl_device_image_row, this)

        statusTextView = findViewById(R.id.device_status)
        val statusIconView = findViewById<ImageView>(R.id.device_status_icon)
        nameTextView = findViewById(R.id.device_name)
        imageView = findViewById(R.id.device_image)

        Transform.registerForUpdates(this)

        // Must run while the fragment has a view, because reading viewLifecycleOwner outside that
        // window throws.
        settingsViewModel.settingsValues.observe(
            fragment.viewLifecycleOwner,
            ViewUpdateObserver(this, viewAttrs, settingsViewModel, transform, fragment)
        )

        // Scoped to the activity, so this view sees the same link-status instance as other
        // fragments in that activity.
        val database = ViewModelProvider(fragment.requireActivity())[DeviceLinkViewModel::class.java]
        // This observer uses the fragment's view as owner, so it is removed when the view is
        // destroyed.
        database.linkStatus.observe(
            fragment.viewLifecycleOwner,
            Observer<Boolean?> { isProductLinked ->
                    if (isProductLinked == true) {
                        // Only a true value removes the banner; false or null leave it in place,
                        // and nothing is committed when no fragment carries that tag.
                        val deviceLinkBannerFragment =
                            fragment.childFragmentManager.findFragmentByTag("DeviceLinkBanner")
                        val deviceLinkBannerTransaction =
                            fragment.childFragmentManager.beginTransaction()
                        deviceLinkBannerFragment?.let {
                            deviceLinkBannerTransaction.remove(it).commit()
                        }
                    }
            }
        )
    }

    override fun onDispose() {
        throw NullPointerException()
    }
}
