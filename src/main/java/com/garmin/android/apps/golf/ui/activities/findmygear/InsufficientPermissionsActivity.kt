/*
 * Shows a screen that asks for precise location and notification access for Find My Gear, and
 * forwards to FindMyGearActivity with the device model, unit id and round start time once fine
 * location is granted. onCreate reads the extras, fills the texts and picks one of two modes. When
 * the system would show no location rationale, both switches are hidden and the action button only
 * sends the user to settings. Otherwise the location switch fires a runtime request with code 111
 * and the notification switch only records the choice. onRequestPermissionsResult handles that
 * request, onResume re-reads notification state and forwards as soon as fine location is held, and
 * updateActionButton keeps the button in step with the shared switch flags.
 */
package com.garmin.android.apps.golf.ui.activities.findmygear

import android.Manifest
import android.app.NotificationManager
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.view.Menu
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.app.ActivityCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import androidx.core.widget.NestedScrollView
import androidx.viewbinding.ViewBindings
import com.garmin.android.apps.golf.R
import com.garmin.android.apps.golf.databinding.ActivityFindMyGearInsufficientPermissionsBinding
import com.garmin.android.apps.golf.ui.activities.BaseGolfActivity
import com.garmin.android.apps.golf.util.FindMyGearUtil
import com.garmin.android.apps.golf.util.debug

class InsufficientPermissionsActivity : BaseGolfActivity() {
    /**
     * Mirrors the location switch; its listener sets it, and it is reset to false when a denial
     * still allows asking again.
     */
    @JvmField internal var locationSwitchChecked = false
    /**
     * Notification state read once in onCreate; compared with notificationsEnabled to tell whether
     * the user changed the notification switch.
     */
    @JvmField internal var notificationsEnabledAtStart = false
    /**
     * Current notification choice, updated by the switch listener and re-read from the system on
     * each onResume.
     */
    @JvmField internal var notificationsEnabled = false
    /**
     * True when the system would show no rationale for fine location at creation; it selects the
     * settings-only mode in onCreate and a branch of the denial handling.
     */
    private var locationPermissionPermanentlyDenied = false

    var deviceModelName : String? = null
    var deviceUnitId : String? = null
    /**
     * Null when the launch extra is absent or -1.
     */
    private var roundStartTime : Long? = null

    companion object {
        /** The -1 that marks an extra as unset (round start time, notification id). */
        const val UNSET_VALUE = -1

        /**
         * Launches this screen from another golf activity; the three extras use the same keys that
         * onCreate reads and openFindMyGear forwards.
         */
        fun start(context : BaseGolfActivity, modelName : String?, unitId : String?, roundStartTime : Long?) {
            val intent = Intent(context, InsufficientPermissionsActivity::class.java).apply {
                putExtra("extra.device.modelName", modelName)
                putExtra("extra.device.unitId", unitId)
                putExtra("extra.roundStartTime", roundStartTime)
            }
            context.startActivity(intent)
        }
    }

    /**
     * Opens the system notification settings screen for this app, identified by its package name
     * and uid.
     */
    fun openNotificationSettings() {
        val intent = Intent()
        intent.action = "android.settings.APP_NOTIFICATION_SETTINGS"

        intent.putExtra("app_package", packageName)
        intent.putExtra("app_uid", applicationInfo.uid)

        intent.putExtra(Settings.EXTRA_APP_PACKAGE, packageName)

        startActivity(intent)
    }

    /**
     * Enables the button with the orange background when the location switch is on or the
     * notification switch differs from its starting state; otherwise it is unclickable and gray.
     * Example: notifications off at start and the user turns the switch on, so true != false and
     * the button becomes clickable even with location off.
     */
    fun updateActionButton() {
        if (locationSwitchChecked || notificationsEnabled != notificationsEnabledAtStart) {
            binding.actionButton.isClickable = true
            binding.actionButton.background = getDrawable(R.drawable.background_button_rounded_orange)
        } else {
            binding.actionButton.isClickable = false
            binding.actionButton.background = getDrawable(R.drawable.background_bordered_button_gray_oval)
        }
    }

    /**
     * Passes on the same device model, unit id and round start time this screen received.
     */
    private fun openFindMyGear() {
        val findMyGearIntent = Intent(this, FindMyGearActivity::class.java).apply {
            putExtra("extra.device.modelName", deviceModelName)
            putExtra("extra.device.unitId", deviceUnitId)
            putExtra("extra.roundStartTime", roundStartTime)
        }

        startActivity(findMyGearIntent)
    }

    private lateinit var binding: ActivityFindMyGearInsufficientPermissionsBinding
    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)
        // setContentFrame returns the inflated layout root, and every lookup below searches under
        // it.
        val view = setContentFrame(R.layout.activity_find_my_gear_insufficient_permissions)

        // every view of the layout must be present, a missing one fails with its resource name
        fun <T : View> requireChild(id: Int): T =
            ViewBindings.findChildViewById<T>(view, id)
                ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(id)))

        // Views the binding does not take are still looked up, so a layout missing any of them
        // fails here at creation.
        requireChild<ImageView>(R.id.image_view)
        requireChild<LinearLayout>(R.id.linearLayout)
        requireChild<LinearLayout>(R.id.linearLayout2)
        requireChild<ImageView>(R.id.location_access_icon)
        val locationPermissionLabel = requireChild<TextView>(R.id.location_permission_label)
        val locationPermissionSubtext = requireChild<TextView>(R.id.location_permission_subtext)
        val locationPermissionSwitch = requireChild<SwitchCompat>(R.id.location_permission_switch)
        requireChild<NestedScrollView>(R.id.nested_scroll_view)
        requireChild<ImageView>(R.id.notification_access_icon)
        requireChild<TextView>(R.id.notification_permission_label)
        val notificationPermissionSubtext = requireChild<TextView>(R.id.notification_permission_subtext)
        val notificationPermissionSwitch = requireChild<SwitchCompat>(R.id.notification_permission_switch)
        val permissionActionButton = requireChild<Button>(R.id.permission_action_button)
        val subtitleView = requireChild<TextView>(R.id.subtitle_view)
        val titleView = requireChild<TextView>(R.id.title_view)

        // The root must be a ConstraintLayout or the cast throws.
        binding = ActivityFindMyGearInsufficientPermissionsBinding(
                view as ConstraintLayout,
                locationPermissionLabel,
                locationPermissionSubtext,
                locationPermissionSwitch,
                notificationPermissionSubtext,
                notificationPermissionSwitch,
                permissionActionButton,
                subtitleView,
                titleView
        )

        val i = intent
        // The round start time is read with -1 as its default and mapped to null, so an absent
        // extra and an explicit -1 both end as null; any other value, such as 0, is kept.
        if (i != null) {
            deviceModelName = i.getStringExtra("extra.device.modelName")
            deviceUnitId = i.getStringExtra("extra.device.unitId")
            //invalid value is set to -1
            roundStartTime =
                intent?.getLongExtra("extra.roundStartTime", -1L)
                    .takeUnless { it == -1L }
        }

        binding.footerNote.text = getString(R.string.golf_manage_permissions)
        binding.footerText.text = getString(R.string.golf_title_fmg_permissions_subtitle, getString(R.string.golf_lbl_find_my_gear))
        binding.descriptionText.text = getString(R.string.golf_find_my_gear_precise_location_access_subtitle)
        binding.secondTitleText.text = getString(R.string.golf_find_my_gear_notification_permission_subtitle)
        // API 31 and later get the precise-location title string; earlier versions get a different
        // string.
        binding.titleText.text = getString(if (Build.VERSION.SDK_INT < 31)
            R.string.weather_location_service_enable
        else  R.string.golf_fmg_precise_location_access_title)


        // Both notification fields start equal, so updateActionButton at first sees no
        // notification change.
        notificationsEnabled = NotificationManagerCompat.from(this@InsufficientPermissionsActivity).areNotificationsEnabled()
        notificationsEnabledAtStart = notificationsEnabled
        locationPermissionPermanentlyDenied = !ActivityCompat.shouldShowRequestPermissionRationale(this@InsufficientPermissionsActivity, Manifest.permission.ACCESS_FINE_LOCATION)

        // Settings-only mode: the switches are hidden, and the button opens notification settings
        // and app settings, then closes this screen.
        if(locationPermissionPermanentlyDenied) {
            binding.firstSwitch.visibility = View.GONE
            binding.secondSwitch.visibility = View.GONE
            binding.actionButton.text = getString(R.string.golf_lbl_go_to_settings)
            binding.actionButton.setOnClickListener {
                openNotificationSettings()
                openAppSettings()
                finish()
            }
        } else {
            // locationSwitchChecked is still false at creation, so the switch starts off.
            binding.firstSwitch.isChecked = locationSwitchChecked
            binding.firstSwitch.setOnCheckedChangeListener { _, checked ->
                locationSwitchChecked = checked
                if(checked) {
                    // Turning the switch on issues the runtime request, whose result comes back in
                    // onRequestPermissionsResult under code 111; the button is not updated on this
                    // path.
                    requestPermissions(arrayOf(Manifest.permission.ACCESS_FINE_LOCATION), 111)
                } else {
                    updateActionButton()
                }
            }

            binding.secondSwitch.isChecked = notificationsEnabled
            binding.secondSwitch.setOnCheckedChangeListener { _, checked ->
                notificationsEnabled = checked
                updateActionButton()
            }

            // With the location switch on, the button opens both settings screens and keeps this
            // screen open; otherwise it only closes the screen.
            binding.actionButton.setOnClickListener {
                if(locationSwitchChecked) {
                    openNotificationSettings()
                    openAppSettings()
                }
                else finish()
            }
            // Starts gray; updateActionButton changes it once a switch moves.
            binding.actionButton.background = getDrawable(R.drawable.background_bordered_button_gray_oval)
        }
        // A notification id other than -1 in the launch intent is cancelled, clearing that
        // notification when the screen opens.
        val notificationIdFromIntent = intent.getIntExtra("extra.notification.id", -1)
        if (notificationIdFromIntent != -1) {
            (application.getSystemService(NOTIFICATION_SERVICE) as NotificationManager).cancel(notificationIdFromIntent)
        }
    }

    /**
     * Adds the help menu, whose item click goes to an InsufficientPermissionsMenuItemClickListener
     * built with this activity.
     */
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        debug("InsufficientPermsActvty", "onCreateOptionsMenu()")
        menuInflater.inflate(R.menu.menu_help, menu)
        //help menu item click
        menu.findItem(R.id.actionHelp).setOnMenuItemClickListener(
            InsufficientPermissionsMenuItemClickListener(this)
        )
        return true
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        // Only code 111, the one the location switch uses, is handled; each returned permission is
        // matched by index with its grant result.
        if(requestCode == 111) {
            permissions.forEachIndexed { index, permission ->
                when (permission) {
                    Manifest.permission.ACCESS_FINE_LOCATION -> {
                        when (grantResults[index]) {
                            PackageManager.PERMISSION_GRANTED -> {
                                // On grant, the notification with id 411 is cancelled.
                                val androidNotificationService = application.getSystemService(NOTIFICATION_SERVICE) as NotificationManager
                                androidNotificationService.cancel(411)
                                debug("InsufficientPermsActvty", "onRequestPermissionsResult:Location Permission Granted")
                                // When launched with a notification id, beacon tracking is started
                                // with false and the app returns to the main activity; otherwise
                                // Find My Gear opens directly.
                                val notificationId = intent.getIntExtra("extra.notification.id", -1)
                                if(notificationId != -1) {
                                    FindMyGearUtil.getInstance().startTrackingBeacon(false)
                                    popToMainActivity()
                                } else {
                                    openFindMyGear()
                                }
                                // A changed notification switch is carried over by opening
                                // notification settings before finishing.
                                if (notificationsEnabled != notificationsEnabledAtStart) openNotificationSettings()
                                finish()
                            }
                            else -> {
                                debug("InsufficientPermsActvty", "onRequestPermissionsResult:Location Permission Denied")

                                // When no rationale would be shown now: if one would have been
                                // shown at creation, the screen closes (opening notification
                                // settings first if that switch changed); if none was shown at
                                // creation either, app settings open.
                                if(!ActivityCompat.shouldShowRequestPermissionRationale(this@InsufficientPermissionsActivity, Manifest.permission.ACCESS_FINE_LOCATION)) {
                                    if (!locationPermissionPermanentlyDenied) {
                                        if (notificationsEnabled != notificationsEnabledAtStart) openNotificationSettings()
                                        finish()
                                    } else openAppSettings()
                                } else {
                                    // A denial that can still be asked again turns the location
                                    // switch back off; because the switch changes, its listener
                                    // runs with false and updates the button.
                                    locationSwitchChecked = false
                                    binding.firstSwitch.isChecked = locationSwitchChecked
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Re-reads notification access on every resume to catch changes made in system settings;
        // changing the switch runs its listener, which updates the button.
        notificationsEnabled = NotificationManagerCompat.from(this@InsufficientPermissionsActivity).areNotificationsEnabled()
        binding.secondSwitch.isChecked = notificationsEnabled
        // Fine location already held, whether on the first resume or after returning from
        // settings, forwards to Find My Gear and closes this screen.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            openFindMyGear()
            finish()
        }
    }
}
