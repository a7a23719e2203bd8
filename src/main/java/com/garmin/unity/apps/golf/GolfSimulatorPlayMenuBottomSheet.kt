/*
 * A full-screen bottom sheet holds the in-round options menu for the golf simulator and passes
 * each user choice to the host or to the simulator plugins. newInstance packs the round state into
 * arguments, onCreate reads it back into fields, and onCreateView inflates the layout, then init
 * binds views and sets up each control from those fields. Button taps reach the host through
 * PlayMenuCallback or through the static handlers in the companion, which take the sheet as an
 * argument. Weather changes come back through an activity-result launcher that updates
 * weatherCurrent and the weather row. Every close path goes through closeMenu, which tells the
 * Unity plugin that the menu is gone.
 */
package com.garmin.unity.apps.golf

import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.widget.SwitchCompat
import androidx.documentfile.provider.a_2
import com.garmin.android.apps.golf.PreferencesCacheHelper
import com.garmin.android.apps.golf.R
import com.garmin.android.apps.golf.biz.managers.UserBizMgr
import com.garmin.android.apps.golf.dto.device.golfsimulator.WeatherConditionsDTO
import com.garmin.android.apps.golf.dto.omt.GolfCourseDTO
import com.garmin.android.apps.golf.enums.GolfSimWeatherConditionsType
import com.garmin.android.apps.golf.enums.GolfSimWeatherConditionsUnitType
import com.garmin.android.apps.golf.golfsimulator.setup.WeatherConditionsActivity
import com.garmin.android.apps.golf.ui.widget.GolfSimpleRowButton
import com.garmin.android.apps.golf.ui.widget.GolfWeatherConditionsSliderView
import com.garmin.android.apps.golf.ui.widget.bottomsheets.FullScreenBottomSheet
import com.garmin.android.apps.golf.ui.widget.bottomsheets.TeeRangeInfoBottomSheet
import com.garmin.android.apps.golf.ui.widget.devices.DeviceBatteryRowItem
import com.garmin.android.apps.golf.ui.widget.devices.DeviceBatteryStateUpdater
import com.garmin.android.apps.golf.util.WebUtil
import com.garmin.android.apps.golf.util.debug
import com.google.android.material.bottomsheet.BottomSheetDialog

/**
 * Also listens to the tee range slider, whose DISTANCE changes are forwarded to the host in
 * onValueChanged.
 */
class GolfSimulatorPlayMenuBottomSheet : FullScreenBottomSheet(),
                                         GolfWeatherConditionsSliderView.OnSliderChangeListener {

    /**
     * Set by the host through setMenuCallback; each handler is called with a null-safe call, so
     * with no callback set, taps and changes still update the sheet's own state but reach no host.
     */
    interface PlayMenuCallback {
        fun handleDeviceAlignmentButton()
        fun handleWeatherConditionsChanged(value: WeatherConditionsDTO)
        fun handleTeeRangeChanged(value: Float)
        fun handleEndRoundButton()
        fun handlePickUpBallButton()
        fun handleChipModeChanged(active: Boolean)
    }

    //region views
    private lateinit var playMenuCloseIcon: ImageView
    /**
     * Set up as a DISTANCE slider in initTeeRangeSlider, with this sheet as its listener.
     */
    private lateinit var teeRangeSlider: GolfWeatherConditionsSliderView
    private lateinit var deviceBatteryStatusView: DeviceBatteryRowItem
    private lateinit var deviceAlignmentButton: TextView
    private lateinit var reportMapErrorButton: TextView
    private lateinit var inGameSoundOption: SwitchCompat
    private lateinit var chipShotsSwitch: SwitchCompat
    private lateinit var weatherConditionsButton: GolfSimpleRowButton
    private lateinit var endRoundButton: TextView
    private lateinit var pickUpBallButton: TextView
    private lateinit var unityDevOption: SwitchCompat
    //endregion

    //region parameters
    private var landscapeMode = true
    /**
     * Starts as the default product name in init and is replaced by the updater's device name only
     * when setBatteryListener runs after the views exist.
     */
    private lateinit var launchMonitorName: String
    private lateinit var parentContext: Context
    /**
     * Replaced in init by the signed-in user's cached measurement system, then passed to the tee
     * range slider.
     */
    private var userMeasurementSystemPreference: String = "metric"
    /**
     * When null, tapping the weather row does nothing, because onWeatherConditionsClicked only
     * opens the weather screen inside course?.let.
     */
    private var course: GolfCourseDTO? = null
    private var isTournament = false
    private var teeRange = 0f
    /**
     * True means chip mode is on, which is shown as an unchecked chip shots switch.
     */
    private var chipModeActive = false
    /**
     * The three weather fields are filled only from arguments in onCreate and from the weather
     * result; reading weatherCurrent before it is set throws, so arguments must carry it whenever
     * the sheet is not a tournament.
     */
    private lateinit var weatherCurrent: WeatherConditionsDTO
    private lateinit var weatherCourseLocation: WeatherConditionsDTO
    private lateinit var weatherYourLocation: WeatherConditionsDTO
    // endregion

    // region callbacks
    private var batteryUpdater: DeviceBatteryStateUpdater? = null
    /**
     * Held only as a reference; the sheet never clears it.
     */
    private var menuCallback: PlayMenuCallback? = null
    // endregion

    override fun onSheetClose(bottomSheetDialog: BottomSheetDialog) {
        // closeMenu is reached from here and also from onDismiss.
        super.onSheetClose(bottomSheetDialog)
        closeMenu()
    }

    override fun onHelpButtonPressed() {
        TeeRangeInfoBottomSheet().show(this.childFragmentManager, "TeeRangeInfoBottomSheet")
    }

    /**
     * May be called before or after the views exist. Before onCreateView the updater is only
     * stored, and init passes it to the battery row later, but the alignment button then keeps the
     * default product name.
     */
    fun setBatteryListener(batteryUpdater: DeviceBatteryStateUpdater) {
        this.batteryUpdater = batteryUpdater

        // Once initialized, set the battery listener value.
        if (this::deviceBatteryStatusView.isInitialized) {
            deviceBatteryStatusView.setBatteryUpdater(batteryUpdater)

            // Update the launch monitor name if it is available vs the default.
            launchMonitorName = batteryUpdater.deviceName
            initDeviceAlignmentButton()
        }
    }

    fun setMenuCallback(menuCallback: PlayMenuCallback) {
        this.menuCallback = menuCallback
    }

    /**
     * Registered as a property initializer, so it is registered while the fragment is being built,
     * which the AndroidX result API requires. It reacts only to RESULT_OK with a weather extra: it
     * replaces weatherCurrent, shows the new type's name on the weather row, and notifies the
     * host.
     */
    private val weatherConditionsResult: ActivityResultLauncher<Intent> = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->

        if (result.resultCode == Activity.RESULT_OK) {
            result.data?.let { data ->
                data.getParcelableExtra<WeatherConditionsDTO>("EXTRA_KEY_SELECTED_WEATHER_CONDITION")?.apply {
                    weatherCurrent = this
                    weatherConditionsButton.setSubText(getString(GolfSimWeatherConditionsType.getNameResId(weatherCurrent.type)))
                    menuCallback?.handleWeatherConditionsChanged(weatherCurrent)

                    debug(TAG, "weatherConditionsResult: current weather conditions = $weatherCurrent")
                }
            }
        }
    }

    /**
     * The order matters here: initViewDeclarations must run before any listener or view setup, and
     * launchMonitorName must hold a value before initDeviceAlignmentButton formats its label.
     */
    private fun init(parentView: View) {

        landscapeMode = resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE

        launchMonitorName = getString(R.string.golf_lbl_approach_r10_product_name)

        parentContext = parentView.context

        userMeasurementSystemPreference = UserBizMgr.getSignedInUserMeasurementSystemFromCache()

        initViewDeclarations(parentView)

        playMenuCloseIcon.setOnClickListener(PlayMenuClickListener(this, 1))

        batteryUpdater?.apply {
            deviceBatteryStatusView.setBatteryUpdater(this)
        }

        endRoundButton.setOnClickListener(PlayMenuClickListener(this, 2))

        pickUpBallButton.setOnClickListener(PlayMenuClickListener(this, 3))

        initWeatherConditions()
        initTeeRangeSlider()

        initInGameSoundsSwitch()

        initChipShotSwitch()
        initDeviceAlignmentButton()

        reportMapErrorButton.setOnClickListener(PlayMenuClickListener(this, 4))

        initUnityDevModeSwitch()
    }

    /**
     * The switch is shown inverted: with chipModeActive false the switch starts checked, and
     * unchecking it sets chipModeActive to true. Each change goes to the Unity plugin, to the
     * host, and is also passed to a_2.r with the pref key and a "golf_sim_" editor. In a
     * tournament the switch is hidden and gets no listener.
     */
    private fun initChipShotSwitch() {
        if (!isTournament) {
            chipShotsSwitch.isChecked = !chipModeActive
            chipShotsSwitch.setOnCheckedChangeListener { _, isChecked ->
                chipModeActive = !isChecked
                SettingsUnityPlugin.setChipMode(chipModeActive)
                menuCallback?.handleChipModeChanged(chipModeActive)

                a_2.r(R.string.pref_key_golf_sim_chip_mode_active,
                      PreferencesCacheHelper.getPreferencesByName("golf_sim_").edit(),
                      chipModeActive)
            }
        } else {
            chipShotsSwitch.visibility = View.GONE
        }
    }

    private fun initDeviceAlignmentButton() {
        // The label is formatted with the current launchMonitorName, so this is re-run from
        // setBatteryListener when the device name becomes known.
        deviceAlignmentButton.text =
            getString(R.string.golf_lbl_launch_monitor_alignment_title, launchMonitorName)

        deviceAlignmentButton.setOnClickListener(PlayMenuClickListener(this, 5))
    }

    private fun initInGameSoundsSwitch() {
        // Reads the stored sound setting from the "golf_sim_" preferences, defaulting to on when
        // no value is stored; onInGameSoundChanged writes the same key.
        val isInGameSoundEnabled = PreferencesCacheHelper.getPreferencesByName("golf_sim_").getBoolean(PreferencesCacheHelper.getStringResource(R.string.pref_key_golf_sim_in_game_sound), true)
        inGameSoundOption.isChecked = isInGameSoundEnabled

        inGameSoundOption.setOnCheckedChangeListener(PlayCourseCheckedListener(0))
    }

    private fun initTeeRangeSlider() {
        teeRangeSlider.setupSlider(TeeRangeInfoBottomSheet.teeRange,
                                   GolfSimWeatherConditionsUnitType.DISTANCE,
                                   userMeasurementSystemPreference,
                                   this)
        // Shows the tee range passed in arguments, which is 0 when the argument is missing.
        teeRangeSlider.setSliderValue(teeRange)
    }

    private fun initUnityDevModeSwitch()
    {
        // Only users with that role get the switch made visible; otherwise it keeps the visibility
        // from the layout, yet its listener is attached in both cases.
        val isToggleVisible = UserBizMgr.doesSignedInUserHaveConnectRole("ROLE_MBTESTER")
        if(isToggleVisible) {
            unityDevOption.visibility = View.VISIBLE
        }

        unityDevOption.setOnCheckedChangeListener(PlayCourseCheckedListener(1))
    }

    private fun initViewDeclarations(parentView: View)
    {
        chipShotsSwitch = parentView.findViewById(R.id.chipping_switch)
        deviceAlignmentButton = parentView.findViewById(R.id.device_alignment_instruction_button)
        deviceBatteryStatusView = parentView.findViewById(R.id.device_battery_row_item)
        endRoundButton = parentView.findViewById(R.id.end_round_button)
        inGameSoundOption = parentView.findViewById(R.id.in_game_sound_option)
        pickUpBallButton = parentView.findViewById(R.id.pick_up_ball_button)
        playMenuCloseIcon = parentView.findViewById(R.id.play_menu_close_icon)
        reportMapErrorButton = parentView.findViewById(R.id.report_map_error_button)
        teeRangeSlider = parentView.findViewById(R.id.tee_range_slider)
        unityDevOption = parentView.findViewById(R.id.unity_dev_button)
        weatherConditionsButton = parentView.findViewById(R.id.weather_conditions_button)
    }

    private fun initWeatherConditions() {

        // In a tournament the weather row is hidden, and weatherCurrent is not read here.
        if (!isTournament) {
            weatherConditionsButton.setMainText(getString(R.string.golf_title_weather_conditions))
            weatherConditionsButton.setSubText(getString(GolfSimWeatherConditionsType.getNameResId(weatherCurrent.type)))

            weatherConditionsButton.setOnClickListener(PlayMenuClickListener(this, 0))
        } else {
            weatherConditionsButton.visibility = View.GONE
        }
    }

    /**
     * Dismisses with state loss allowed, so it does not throw when called after the host state is
     * saved. The plugin is then told the options menu was dismissed.
     */
    fun closeMenu() {
        this.dismissAllowingStateLoss()
        GolfSimulatorUnityPlugin.optionsMenuDismissed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // With no arguments every field keeps its default and the weather fields stay unset. A
        // missing float or boolean reads as 0 or false, and a missing weather parcel leaves its
        // field unset.
        arguments?.apply {
            course = getParcelable(EXTRA_COURSE)
            isTournament = getBoolean(EXTRA_IS_TOURNAMENT)
            teeRange = getFloat(EXTRA_TEE_RANGE)
            chipModeActive = getBoolean(EXTRA_CHIP_MODE_ACTIVE)

            getParcelable<WeatherConditionsDTO>(EXTRA_WEATHER_CURRENT)?.apply {
                weatherCurrent = this
            }

            getParcelable<WeatherConditionsDTO>(EXTRA_WEATHER_COURSE_LOCATION)?.apply {
                weatherCourseLocation = this
            }

            getParcelable<WeatherConditionsDTO>(EXTRA_WEATHER_YOUR_LOCATION)?.apply {
                weatherYourLocation = this
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {

        // Inflates without attaching to the container, as onCreateView must return the view
        // unattached.
        val parentView = inflater.inflate(R.layout.golf_sim_play_menu, container, false)

        init(parentView)

        return parentView
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        closeMenu()
    }

    /**
     * Only DISTANCE values are forwarded, as tee range changes. Other types and the fromPreset
     * flag are ignored, and the teeRange field is not updated.
     */
    override fun onValueChanged(
        type: GolfSimWeatherConditionsUnitType,
        value: Float,
        fromPreset: Boolean
    ) {
        if (type == GolfSimWeatherConditionsUnitType.DISTANCE) {
            menuCallback?.handleTeeRangeChanged(value)
        }
    }

    companion object {
        private const val EXTRA_COURSE = "EXTRA_COURSE"
        private const val EXTRA_IS_TOURNAMENT = "EXTRA_IS_TOURNAMENT"
        private const val EXTRA_TEE_RANGE = "EXTRA_TEE_RANGE"
        private const val EXTRA_CHIP_MODE_ACTIVE = "EXTRA_CHIP_MODE_ACTIVE"
        private const val EXTRA_WEATHER_CURRENT = "EXTRA_WEATHER_CURRENT"
        private const val EXTRA_WEATHER_COURSE_LOCATION = "EXTRA_WEATHER_COURSE_LOCATION"
        private const val EXTRA_WEATHER_YOUR_LOCATION = "EXTRA_WEATHER_YOUR_LOCATION"
        const val TAG = "GolfSimulatorPlayMenuBottomSheet"

        /**
         * Stores the new sound setting under the same key that initInGameSoundsSwitch reads, then
         * applies it in the simulator, so the switch shows the stored value the next time the menu
         * opens.
         */
        @JvmStatic
        fun onInGameSoundChanged(button: CompoundButton, isChecked: Boolean) {
            PreferencesCacheHelper.getPreferencesByName("golf_sim_").edit().putBoolean(PreferencesCacheHelper.getStringResource(R.string.pref_key_golf_sim_in_game_sound), isChecked).apply()
            GolfSimulatorUnityPlugin.toggleSounds(isChecked)
        }

        @JvmStatic
        fun onUnityDevModeChanged(button: CompoundButton, isToggleEnabled: Boolean) {
            if(isToggleEnabled) {
                DevInterfaceUnityPlugin.setGolfSimDevUIEnabled("1")
            } else {
                DevInterfaceUnityPlugin.setGolfSimDevUIEnabled("0")
            }
        }

        @JvmStatic
        fun onWeatherConditionsClicked(sheet: GolfSimulatorPlayMenuBottomSheet, view: View) {
            with(sheet) {
                debug("GolfSimulatorActivity", "initWeatherConditions: course = $course")

                course?.let {
                    WeatherConditionsActivity.startSimulationRound(parentContext,
                                                                   weatherCurrent.type,
                                                                   it,
                                                                   weatherCourseLocation,
                                                                   weatherYourLocation,
                                                                   weatherCurrent,
                                                                   weatherConditionsResult)
                }
            }
        }

        @JvmStatic
        fun onCloseClicked(sheet: GolfSimulatorPlayMenuBottomSheet, view: View) {
            sheet.closeMenu()
        }

        @JvmStatic
        fun onEndRoundClicked(sheet: GolfSimulatorPlayMenuBottomSheet, view: View) {
            sheet.menuCallback?.handleEndRoundButton()
        }

        @JvmStatic
        fun onPickUpBallClicked(sheet: GolfSimulatorPlayMenuBottomSheet, view: View) {
            sheet.menuCallback?.handlePickUpBallButton()
        }

        @JvmStatic
        fun onReportMapErrorClicked(sheet: GolfSimulatorPlayMenuBottomSheet, view: View) {
            // Uses the context saved in init, so this must only run after the views are created.
            WebUtil.openUrl(sheet.parentContext, sheet.getString(R.string.url_report_golf_course_form))
        }

        @JvmStatic
        fun onDeviceAlignmentClicked(sheet: GolfSimulatorPlayMenuBottomSheet, view: View) {
            sheet.menuCallback?.handleDeviceAlignmentButton()
        }

        /**
         * Puts all round state into the arguments bundle so it is restored by onCreate when the
         * fragment is recreated. The three weather values are non-null here, which onCreate needs
         * in order to set its weather fields.
         */
        @JvmStatic
        fun newInstance(course: GolfCourseDTO?,
                        isTournament: Boolean,
                        teeRange: Float,
                        chipModeActive: Boolean,
                        weatherCurrent: WeatherConditionsDTO,
                        weatherCourseLocation: WeatherConditionsDTO,
                        weatherYourLocation: WeatherConditionsDTO): GolfSimulatorPlayMenuBottomSheet {
            return GolfSimulatorPlayMenuBottomSheet().apply {
                arguments = Bundle().apply {
                    putParcelable(EXTRA_COURSE, course)
                    putBoolean(EXTRA_IS_TOURNAMENT, isTournament)
                    putFloat(EXTRA_TEE_RANGE, teeRange)
                    putBoolean(EXTRA_CHIP_MODE_ACTIVE, chipModeActive)
                    putParcelable(EXTRA_WEATHER_CURRENT, weatherCurrent)
                    putParcelable(EXTRA_WEATHER_COURSE_LOCATION, weatherCourseLocation)
                    putParcelable(EXTRA_WEATHER_YOUR_LOCATION, weatherYourLocation)
                }
            }
        }
    }
}
