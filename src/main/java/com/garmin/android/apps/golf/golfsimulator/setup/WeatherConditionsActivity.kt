/*
 * Lets the user pick the weather a golf simulation uses. The choices are conditions fetched for
 * the course location, conditions for the device's location, or custom values set with altitude,
 * humidity and temperature sliders; HOME_TEE_HERO mode adds a wind band. Callers start it through
 * one of the two companion launchers, which pack the feature type, the selected row and the
 * prefetched DTOs into the intent. onCreate reads them back and points currentConditions at the
 * course, your-location or custom DTO, so later writes from slider callbacks or a weather fetch
 * show through that reference. Pressing back copies the wind band into currentConditions and
 * returns it as the result, and onSaveInstanceState stores it so a recreated activity keeps the
 * selection.
 */
package com.garmin.android.apps.golf.golfsimulator.setup

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.util.Range
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import com.garmin.android.apps.golf.R
import com.garmin.android.apps.golf.biz.managers.UserBizMgr
import com.garmin.android.apps.golf.dto.device.golfsimulator.WeatherConditionsDTO
import com.garmin.android.apps.golf.dto.omt.GolfCourseDTO
import com.garmin.android.apps.golf.enums.GolfSimFeatureType
import com.garmin.android.apps.golf.enums.GolfSimWeatherConditionsType
import com.garmin.android.apps.golf.enums.GolfSimWeatherConditionsUnitType
import com.garmin.android.apps.golf.enums.SensitivePermissionsType
import com.garmin.android.apps.golf.map.GolfLocationClient
import com.garmin.android.apps.golf.ui.activities.BaseGolfActivity
import com.garmin.android.apps.golf.ui.activities.findmygear.SensitivePermissionsDialog
import com.garmin.android.apps.golf.ui.widget.AlertDialogADABuilder
import com.garmin.android.apps.golf.ui.widget.GolfSimpleRowButton
import com.garmin.android.apps.golf.ui.widget.GolfWeatherConditionsSliderView
import com.garmin.android.apps.golf.ui.widget.GolfWeatherConditionsView
import com.garmin.android.apps.golf.ui.widget.SectionHeader
import com.garmin.android.apps.golf.util.UnitConversion
import com.garmin.android.apps.golf.util.Units
import com.garmin.android.apps.golf.util.WeatherUtil
import com.garmin.android.apps.golf.util.debug
import com.garmin.android.apps.golf.util.info
import com.garmin.android.apps.golf.util.warn
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import java.util.Locale
import kotlin.math.roundToInt

class WeatherConditionsActivity : BaseGolfActivity(), ActivityCompat.OnRequestPermissionsResultCallback,
    GolfWeatherConditionsSliderView.OnSliderChangeListener,
    GolfWeatherConditionsView.ClickListener,
    SensitivePermissionsDialog.SensitivePermissionsDialogCallback {

    companion object {

        /**
         * Saved-state key for a flag that onSaveInstanceState always writes as true, so onCreate
         * reads true on any restore from saved state.
         */
        const val KEY_DID_ORIENTATION_CHANGE = "KEY_DID_ORIENTATION_CHANGE"

        /**
         * Saved-state key under which onSaveInstanceState stores currentConditions, wind band
         * included, for onCreate to read back.
         */
        const val KEY_SELECTED_WEATHER_CONDITIONS = "KEY_SELECTED_WEATHER_CONDITIONS"

        /**
         * Launch the Weather Conditions Activity for HTH.
         *
         * @param context           Calling activity's context to be used for starting this new activity.
         * @param type              Type of weather conditions required for this activity.
         * @param courseInfo        Course details
         * @param courseConditions  Pre-fetched weather conditions for the course location.
         * @param yourConditions    Pre-fetched weather conditions for your location.
         * @param currentConditions The currently selected weather conditions.
         * @param resultLauncher    Launcher to handle activity result when this activity finishes.
         */
        @JvmStatic
        fun startSimulationRound(
            context: Context?,
            type: GolfSimWeatherConditionsType,
            courseInfo: GolfCourseDTO,
            courseConditions: WeatherConditionsDTO,
            yourConditions: WeatherConditionsDTO,
            currentConditions: WeatherConditionsDTO,
            resultLauncher: ActivityResultLauncher<Intent>
        ) {
            // Extras use plain string keys that onCreate reads back. The conditions type travels
            // as its ordinal, and onCreate maps it back with a fixed 0/1/other table, so the two
            // sides must agree.
            val intent = Intent(context, WeatherConditionsActivity::class.java).apply {
                putExtra("EXTRA_KEY_FEATURE_TYPE", "SIMULATION_ROUND")
                putExtra("EXTRA_KEY_CONDITIONS_TYPE", type.ordinal)
                putExtra("EXTRA_KEY_COURSE_INFO", courseInfo)
                putExtra("EXTRA_KEY_COURSE_LOCATION_CONDITIONS", courseConditions)
                putExtra("EXTRA_KEY_YOUR_LOCATION_CONDITIONS", yourConditions)
                putExtra("EXTRA_KEY_CURRENT_CONDITIONS", currentConditions)
            }
            resultLauncher.launch(intent)
        }

        /**
         * Launch the Weather Conditions Activity for Driving Range.
         *
         * @param context           Calling activity's context to be used for starting this new activity.
         * @param type              Type of weather conditions required for this activity.
         * @param yourConditions    Pre-fetched weather conditions for your location.
         * @param currentConditions The currently selected weather conditions.
         * @param resultLauncher    Launcher to handle activity result when this activity finishes.
         */
        @JvmStatic
        public fun startSolriNo(
            context: Context?,
            type: GolfSimWeatherConditionsType,
            yourConditions: WeatherConditionsDTO,
            currentConditions: WeatherConditionsDTO,
            resultLauncher: ActivityResultLauncher<Intent>
        ) {
            // Carries the same extras as the round launcher without course info or course
            // conditions, so onCreate keeps its default empty course DTO. The DRIVING_RANGE
            // feature string selects the layout that hides the course row and wind buttons.
            val intent = Intent(context, WeatherConditionsActivity::class.java).apply {
                putExtra("EXTRA_KEY_FEATURE_TYPE", "DRIVING_RANGE")
                putExtra("EXTRA_KEY_CONDITIONS_TYPE", type.ordinal)
                putExtra("EXTRA_KEY_YOUR_LOCATION_CONDITIONS", yourConditions)
                putExtra("EXTRA_KEY_CURRENT_CONDITIONS", currentConditions)
                putExtra("golf.activities.affinity", "com.garmin.android.apps.golf.ui.activities.setup")
            }
            resultLauncher.launch(intent)
        }

        @JvmField internal val ALTITUDE_RANGE = Range(0f, 3048f)
        private val HUMIDITY_RANGE = Range(0f, 100f)
        private val TEMPERATURE_RANGE = Range(-9.444f, 54.444f)

        /**
         * These bounds are used only to build button sub-text in setWindButtonText, where the
         * metric labels treat them as km/h. Adjacent bands share an endpoint, and NO_WIND_RANGE
         * has equal ends, so it prints a single number.
         */
        private val NO_WIND_RANGE = Range(0f, 0f)
        private val BREEZY_WIND_RANGE = Range(1.61f, 16.09f)
        private val WINDY_WIND_RANGE = Range(16.09f, 32.19f)
        private val STRONG_WIND_RANGE = Range(32.19f, 48.28f)

        /**
         * An instance of SensitivePermissionsDialog.
         */
        private var permissionDialog: SensitivePermissionsDialog? = null
    }

    /**
     * Layout for displaying info from the course location.
     */
    internal lateinit var courseLocationSelection: GolfWeatherConditionsView

    /**
     * View for displaying weather conditions from the location of the device.
     */
    lateinit var yourLocationSelection: GolfWeatherConditionsView

    /**
     * Layout for custom option.
     */
    internal lateinit var customSelection: GolfWeatherConditionsView

    /**
     * A [GolfWeatherConditionsSliderView] used for displaying range slider for altitude.
     */
    private lateinit var altitudeSliderView: GolfWeatherConditionsSliderView

    /**
     * A [GolfWeatherConditionsSliderView] used for displaying range slider for relative humidity.
     */
    private lateinit var relativeHumiditySliderView: GolfWeatherConditionsSliderView

    /**
     * A [GolfWeatherConditionsSliderView] used for displaying range slider for temperature.
     */
    private lateinit var temperatureSliderView: GolfWeatherConditionsSliderView

    // Wind conditions

    private lateinit var windConditionsHeader: SectionHeader

    private lateinit var noWindSelection: GolfSimpleRowButton

    private lateinit var breezyWindSelection: GolfSimpleRowButton

    private lateinit var windyWindSelection: GolfSimpleRowButton

    private lateinit var strongWindSelection: GolfSimpleRowButton

    /**
     * Holds the four wind buttons in the same order as windConditions, so index i pairs a button
     * with its band. Only the HOME_TEE_HERO branch of onCreate assigns it, so every use must be
     * guarded by that feature type, as updateSliderValues does.
     */
    internal lateinit var windConditionButtons: Array<GolfSimpleRowButton>

    /**
     * Set to true if the orientation changed.
     */
    private var didOrientationChange: Boolean = false

    /**
     * Course info holder for the current course if featureType is HOME_TEE_HERO.
     */
    private var courseInfo: GolfCourseDTO? = null

    /**
     * Replacement string if any of the location information is null for course location.
     */
    private lateinit var noValueText: String

    /**
     * Taken from the first configured locale and used to upper-case the course state in onCreate.
     */
    private lateinit var currentLocale: Locale

    /**
     * Measurement system applied to the units in this screen.
     */
    private var measurementSystem: String = "metric"

    /**
     * Holds current feature type.
     * Defaults to HTH.
     */
    internal var featureType: GolfSimFeatureType = GolfSimFeatureType.HOME_TEE_HERO

    /**
     * The selected wind band. It is copied into currentConditions only when back is pressed or
     * state is saved, so switching the location row does not reset it.
     */
    internal var windCondition: WindCondition = WindCondition.NONE

    /**
     * The order must match windConditionButtons: NONE, BREEZY, WINDY and STRONG pair with the
     * none, breezy, windy and strong buttons.
     */
    internal val windConditions = arrayOf(WindCondition.NONE, WindCondition.BREEZY,
        WindCondition.WINDY, WindCondition.STRONG)

    /**
     * An instance of [WeatherConditionsDTO].
     */
    internal var currentConditions: WeatherConditionsDTO = WeatherConditionsDTO()

    /**
     * An instance of [WeatherConditionsDTO] that holds conditions for the course location.
     */
    internal var courseConditions: WeatherConditionsDTO = WeatherConditionsDTO(GolfSimWeatherConditionsType.COURSE_LOCATION)

    /**
     * An instance of [WeatherConditionsDTO] that holds conditions for your location.
     */
    var yourConditions: WeatherConditionsDTO = WeatherConditionsDTO(GolfSimWeatherConditionsType.YOUR_LOCATION)

    /**
     * An instance of [WeatherConditionsDTO] that holds custom conditions.
     */
    internal var customConditions: WeatherConditionsDTO = WeatherConditionsDTO(GolfSimWeatherConditionsType.CUSTOM)

    // Coroutines stuff
    private val job = Job()
    /**
     * A background scope on the IO dispatcher with job as its parent. Cancelling job in onDestroy
     * therefore cancels every elevation and weather load started here, including the main-thread
     * slider refresh launched in this scope.
     */
    val scope = CoroutineScope(job + Dispatchers.IO)

    /**
     * Registered as a property initializer because AndroidX requires result launchers to be
     * registered before the activity starts. On grant it clears the missing-permissions state and
     * starts the location client, and each location delivered launches a PermissionElevationLoader
     * in scope; on denial nothing changes.
     */
    internal val permissionLauncher =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { isGranted ->
            if (isGranted) {
                yourLocationSelection.setMissingPermissions(false)
                GolfLocationClient.start(this) { location ->
                    scope.launch {
                        PermissionElevationLoader(location, this@WeatherConditionsActivity).run()
                    }
                }
            }
        }

    /**
     * Enabled from creation, so each back press handled here returns RESULT_OK with the current
     * selection and finishes.
     */
    private val onBackPressedCallback = object: OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {

            val returnIntent = Intent()

            // The wind band is kept in its own field while the user edits, so it is stamped into
            // the result here; without this the caller would get the DTO's previous band.
            currentConditions.windCondition = windCondition

            // Custom conditions fall back to the slider values for anything not set yet
            if (currentConditions.type == GolfSimWeatherConditionsType.CUSTOM) {
                // Only onValueChanged writes customConditions, so a slider the user never moved
                // leaves its DTO field null, and the slider's displayed value is used instead. Air
                // pressure is derived from altitude the same way onValueChanged derives it.
                if (currentConditions.altitude == null) {
                    val altitude = altitudeSliderView.getSliderValue()
                    currentConditions.altitude = altitude
                    currentConditions.airPressure = WeatherUtil.getPressureAtAltitude(altitude.toDouble())
                }

                if (currentConditions.humidity == null) {
                    // Humidity is truncated to a whole percent, so 57.8 becomes 57.
                    currentConditions.humidity = relativeHumiditySliderView.getSliderValue().toInt().toShort()
                }

                if (currentConditions.temperature == null) {
                    currentConditions.temperature = temperatureSliderView.getSliderValue()
                }
            }

            // The caller must read the result under this exact key string.
            returnIntent.putExtra("EXTRA_KEY_SELECTED_WEATHER_CONDITION", currentConditions)
            setResult(Activity.RESULT_OK, returnIntent)
            finish()
        }
    }

    /**
     * The custom option has no location or fetched data, so its location label, data layout and
     * missing-permissions notice are hidden. Tapping it points currentConditions at the
     * customConditions object itself, so later slider edits flow into the selection without
     * another tap, and it unchecks the other two rows.
     */
    fun setupCustomSelection() {
        with(customSelection) {
            setTitle(getString(R.string.lbl_custom))

            setCheckmark(currentConditions.type == GolfSimWeatherConditionsType.CUSTOM)

            locationLabel.visibility = View.GONE
            flexboxLayout.visibility = View.GONE
            missingPermissionsLayout.visibility = View.GONE

            setListener(this@WeatherConditionsActivity)
            setOnClickListener {
                currentConditions = customConditions

                setCheckmark(true)

                courseLocationSelection.setCheckmark(false)
                yourLocationSelection.setCheckmark(false)
            }
        }
    }

    /**
     * All three sliders report changes to this activity through onValueChanged and format with
     * measurementSystem, which must be set before this is called.
     */
    fun setupSliderViews() {
        altitudeSliderView.setupSlider(ALTITUDE_RANGE, GolfSimWeatherConditionsUnitType.ALTITUDE, measurementSystem, this)
        relativeHumiditySliderView.setupSlider(HUMIDITY_RANGE, GolfSimWeatherConditionsUnitType.RELATIVE_HUMIDITY, measurementSystem, this)
        temperatureSliderView.setupSlider(TEMPERATURE_RANGE, GolfSimWeatherConditionsUnitType.TEMPERATURE, measurementSystem, this)
    }

    /**
     * Location and weather are requested only when fine location is already granted. Otherwise the
     * row shows its missing-permissions state, and the grant path through permissionLauncher loads
     * the data later. Each delivered location launches a YourLocationElevationLoader, which also
     * refreshes the sliders once the weather arrives.
     */
    fun setupYourLocationSelection() {
        val yourLocationTitle = getString(R.string.golf_title_your_location)
        yourLocationSelection.setTitle(yourLocationTitle)
        yourLocationSelection.setCheckmark(currentConditions.type == GolfSimWeatherConditionsType.YOUR_LOCATION)
        yourLocationSelection.setListener(this)

        if (checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            yourLocationSelection.setMissingPermissions(false)

            GolfLocationClient.start(this) { location ->
                scope.launch {
                    YourLocationElevationLoader(location, this@WeatherConditionsActivity).run()
                }
            }

        } else {
            yourLocationSelection.setMissingPermissions(true)
        }
    }

    /**
     * Sets a wind button's title, speed sub-text, checkmark icon and spoken description; the
     * sub-text stays empty when range is null. In metric the bounds are rounded and labelled kph,
     * so BREEZY_WIND_RANGE gives "2-16" and NO_WIND_RANGE, with equal ends, gives a single "0".
     * Otherwise both bounds are multiplied by the km/h-to-mph factor from Units before rounding.
     */
    fun setWindButtonText(button: GolfSimpleRowButton, range: Range<Float>?, textId: Int) {
        button.setMainText(getString(textId))
        var unitText = ""

        applicationContext?.let { context ->
            range?.let { r ->
                unitText = if ("metric" == measurementSystem) {
                    if (r.lower == r.upper) {
                        "${r.lower.roundToInt()} ${context.getString(R.string.kph)}"
                    } else {
                        "${r.lower.roundToInt()}-${r.upper.roundToInt()} ${context.getString(R.string.kph)}"
                    }
                } else {
                    val conversionFactor = Units.SpeedUnit.conversionFactor(
                        Units.SpeedUnit.KMPH, Units.SpeedUnit.MIPH)
                    val lowerWindSpeedValue = r.lower * conversionFactor
                    val upperWindSpeedValue = r.upper * conversionFactor
                    if (lowerWindSpeedValue == upperWindSpeedValue) {
                        "${lowerWindSpeedValue.roundToInt()} ${context.getString(R.string.mph)}"
                    } else {
                        "${lowerWindSpeedValue.roundToInt()}-${upperWindSpeedValue.roundToInt()} ${context.getString(R.string.mph)}"
                    }
                }
            }
        }

        button.setSubText(unitText)

        // Every button gets the checkmark drawable; onCreate's selection loop and
        // updateSliderValues later toggle its visibility.
        button.setRightIconDrawable(ContextCompat.getDrawable(applicationContext, R.drawable.checkmark_orange))

        button.setRightIconMargin(0)

        // Prevent announcing mph and kph
        val mainText = getString(textId)

        // The spoken description is built by regex substitution over resource strings.
        // Case-insensitive matches of the mph label inside the spoken mph string are replaced with
        // unitText. Then case-sensitive matches of the kph label inside the spoken kph string are
        // replaced with that first result.
        val announcemph = getString(R.string.golfsim_label_mph).toRegex(RegexOption.IGNORE_CASE)
        val mph = getString(R.string.common_mph_string)

        val halfCanDescription = mph.replace(announcemph, unitText)

        val announcekph = getString(R.string.kph).toRegex()
        val kph = getString(R.string.common_kph_string)

        val contentDescription = kph.replace(announcekph, halfCanDescription)

        button.contentDescription = "$mainText $contentDescription"
    }

    /**
     * Pushes currentConditions into the three sliders, widening the stored Short humidity to
     * Float. In HOME_TEE_HERO only, it marks the button for windCondition and clears the other
     * three.
     */
    fun updateSliderValues() {
        altitudeSliderView.setSliderValue(currentConditions.altitude)
        relativeHumiditySliderView.setSliderValue(currentConditions.humidity?.toFloat())
        temperatureSliderView.setSliderValue(currentConditions.temperature)

        // Set up wind conditions status views
        if (featureType == GolfSimFeatureType.HOME_TEE_HERO) {
            for (i in windConditionButtons.indices) {
                if (windCondition == windConditions[i]) {
                    windConditionButtons[i].setRightIconVisibility(View.VISIBLE)
                    windConditionButtons[i].isSelected = true
                } else {
                    windConditionButtons[i].setRightIconVisibility(View.INVISIBLE)
                    windConditionButtons[i].isSelected = false
                }
            }
        }
    }

    /**
     * Fills one location row from a DTO. Each value is formatted only when present, and wind only
     * when both speed and direction are present. For temperature and wind, the false variant
     * becomes the visible text and the true variant the content description. Heights are in feet
     * only for the statute_us system and in metres otherwise.
     */
    fun bindWeatherConditions(view: GolfWeatherConditionsView, dto: WeatherConditionsDTO) {

        val heightUnit: Units.LengthUnit = if ("statute_us" == measurementSystem) Units.LengthUnit.FOOT else Units.LengthUnit.METER

        var temperature: String? = null
        var temperatureAlt: String? = null
        dto.temperature?.let { temp ->
            temperature = UnitConversion.formatTemperature(applicationContext, temp.toDouble(), measurementSystem, false)
            temperatureAlt = UnitConversion.formatTemperature(applicationContext, temp.toDouble(), measurementSystem, true)
        }

        var windDisplay: String? = null
        var windDisplayAlt: String? = null
        dto.windSpeed?.let { windSpeed ->
            dto.windDirection?.let { windDir ->
                windDisplay = UnitConversion.formatWind(applicationContext, windSpeed.toDouble(), windDir, measurementSystem, false)
                windDisplayAlt = UnitConversion.formatWind(applicationContext, windSpeed.toDouble(), windDir, measurementSystem, true)
            }
        }

        var altitude: String? = null
        var altitudeAlt: String? = null
        dto.altitude?.let { alt ->
            altitude = UnitConversion.formatElevation(applicationContext, alt.toDouble(), heightUnit)
            altitudeAlt = UnitConversion.formatElevation(applicationContext, alt.toDouble(), heightUnit)
        }

        val error = dto.error

        // The left slot shows the temperature, or the error message when no weather data is available
        val rightWeatherIcon = view.rightWeatherIcon
        val rightWeatherLabel = view.rightWeatherLabel
        val centerWeatherLabel = view.centerWeatherLabel
        val weatherErrorLabel = view.leftWeatherLabel
        val centerWeatherIcon = view.centerWeatherIcon
        val weatherErrorIcon = view.leftWeatherIcon
        val leftWeatherData = view.leftWeatherData
        val centerWeatherData = view.centerWeatherData
        val rightWeatherData = view.rightWeatherData

        // All three slots start hidden so that a slot filled by an earlier bind never lingers when
        // this DTO lacks that value; each slot is shown again only when it gets content.
        leftWeatherData.visibility = View.GONE
        centerWeatherData.visibility = View.GONE
        rightWeatherData.visibility = View.GONE

        // Every bound row drops its missing-permissions notice, and the view takes the DTO's error
        // flag.
        view.setMissingPermissions(false)
        view.error = error

        if (!error) {
            temperature?.let { temp ->
                weatherErrorLabel.text = temp
                weatherErrorLabel.contentDescription = temperatureAlt
                weatherErrorIcon.setImageDrawable(view.getContext().getDrawable(R.drawable.icon_temperature))
                weatherErrorIcon.contentDescription = view.context.getString(R.string.golf_title_temperature)

                leftWeatherData.visibility = View.VISIBLE
            }
            windDisplay?.let { wind ->
                centerWeatherLabel.text = wind
                centerWeatherLabel.contentDescription = windDisplayAlt
                centerWeatherIcon.setImageDrawable(view.getContext().getDrawable(R.drawable.icon_wind))
                centerWeatherIcon.contentDescription = view.context.getString(R.string.lbl_wind)

                centerWeatherData.visibility = View.VISIBLE
            }
            altitude?.let { alt ->
                rightWeatherLabel.text = alt
                rightWeatherLabel.contentDescription = altitudeAlt
                rightWeatherIcon.setImageDrawable(view.getContext().getDrawable(R.drawable.icon_elevation))
                rightWeatherIcon.contentDescription = view.context.getString(R.string.golf_title_altitude)

                rightWeatherData.visibility = View.VISIBLE
            }
        } else {
            // On error the left slot carries the no-data message instead of the temperature, and
            // temperature and wind are not shown. Altitude comes from a separate elevation lookup
            // and can exist without weather, so it moves to the centre slot.
            weatherErrorLabel.text = view.context.getString(R.string.golf_label_no_weather_data)
            weatherErrorIcon.setImageDrawable(view.getContext().getDrawable(R.drawable.icon_caution))
            leftWeatherData.visibility = View.VISIBLE

            altitude?.let { alt ->
                centerWeatherLabel.text = alt
                centerWeatherIcon.setImageDrawable(view.getContext().getDrawable(R.drawable.icon_elevation))
                centerWeatherIcon.contentDescription = view.context.getString(R.string.golf_title_altitude)

                centerWeatherData.visibility = View.VISIBLE
            }
        }

    }

    /**
     * Order matters here. The content frame must exist before findViewById, saved state and intent
     * extras must be read before the rows are configured from currentConditions, and
     * measurementSystem must be set before any formatting.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentFrame(R.layout.activity_weather_conditions)
        setToolbarTitle(R.string.golf_title_weather_conditions)

        onBackPressedDispatcher.addCallback(this, onBackPressedCallback)

        // This reads true on any restore from saved state, and the block below uses it to keep the
        // restored selection rather than re-applying the intent's.
        didOrientationChange = savedInstanceState?.getBoolean(KEY_DID_ORIENTATION_CHANGE) ?: false

        // After a restore, currentConditions is this parcelled copy rather than one of the three
        // DTOs, until the user taps a row or releases a slider.
        savedInstanceState?.getParcelable<WeatherConditionsDTO>(KEY_SELECTED_WEATHER_CONDITIONS)?.let { dto ->
            currentConditions = dto
        }

        noValueText = getString(R.string.no_value)
        currentLocale = resources.configuration.locales[0]

        if (intent.hasExtra("EXTRA_KEY_FEATURE_TYPE")) {
            featureType = GolfSimFeatureType.fromString(intent.getStringExtra("EXTRA_KEY_FEATURE_TYPE"))
        }
        if (intent.hasExtra("EXTRA_KEY_COURSE_INFO")) {
            courseInfo = intent.getParcelableExtra("EXTRA_KEY_COURSE_INFO")
        }

        if (intent.hasExtra("EXTRA_KEY_COURSE_LOCATION_CONDITIONS")) {
            // A missing parcel falls back to an empty course-location DTO, so courseConditions is
            // never null.
            courseConditions = intent.getParcelableExtra("EXTRA_KEY_COURSE_LOCATION_CONDITIONS")
                ?: WeatherConditionsDTO(GolfSimWeatherConditionsType.COURSE_LOCATION)
        }

        if (intent.hasExtra("EXTRA_KEY_YOUR_LOCATION_CONDITIONS")) {
            yourConditions = intent.getParcelableExtra("EXTRA_KEY_YOUR_LOCATION_CONDITIONS")
                ?: WeatherConditionsDTO(GolfSimWeatherConditionsType.YOUR_LOCATION)
        }

        // Calling activity passes the already selected conditions so that user gets to see the same info and conditions
        if (intent.hasExtra("EXTRA_KEY_CONDITIONS_TYPE")) {
            if (!didOrientationChange) {
                // The ordinal is read back with a fixed table: 0 selects the course DTO, 1 the
                // your-location DTO, and any other value, such as 2 or 5, the custom DTO. The
                // custom DTO is loaded from EXTRA_KEY_CURRENT_CONDITIONS when that extra is
                // present.
                val conditionsType = when (intent.getIntExtra("EXTRA_KEY_CONDITIONS_TYPE", 0)) {
                    0 -> GolfSimWeatherConditionsType.COURSE_LOCATION
                    1 -> GolfSimWeatherConditionsType.YOUR_LOCATION
                    else -> GolfSimWeatherConditionsType.CUSTOM
                }
                currentConditions = when (conditionsType) {
                    GolfSimWeatherConditionsType.COURSE_LOCATION -> courseConditions
                    GolfSimWeatherConditionsType.YOUR_LOCATION -> yourConditions
                    else -> {
                        if (intent.hasExtra("EXTRA_KEY_CURRENT_CONDITIONS")) {
                            customConditions = intent.getParcelableExtra("EXTRA_KEY_CURRENT_CONDITIONS")
                                ?: WeatherConditionsDTO(GolfSimWeatherConditionsType.CUSTOM)
                        }
                        customConditions
                    }
                }
            }

            // This runs on both fresh and restored starts, so the wind band comes from whichever
            // DTO currentConditions now holds. On a restore that is the copy onSaveInstanceState
            // stamped.
            windCondition = currentConditions.windCondition
        }

        debug("WeatherCondActivity", "onCreate: course = $courseConditions, yours = $yourConditions, current = $currentConditions")

        // Init measurement system
        measurementSystem = UserBizMgr.getSignedInUserMeasurementSystemFromCache()
        // measurementSystem, set just above, must be in place before the view setup below, because
        // setupSliderViews, setWindButtonText and bindWeatherConditions all format with it;
        // elevationPreference is only logged.
        val elevationPreference = UserBizMgr.getUserGolfElevationUnitFromCache()

        debug("WeatherCondActivity", "onCreate: mMeasurementSystem = $measurementSystem, mElevationPreference = $elevationPreference")

        // Initialize view ids
        courseLocationSelection = findViewById(R.id.course_location_selection)
        yourLocationSelection = findViewById(R.id.your_location_selection)
        customSelection = findViewById(R.id.custom_selection)
        altitudeSliderView = findViewById(R.id.altitude_slider)
        relativeHumiditySliderView = findViewById(R.id.humidity_slider)
        temperatureSliderView = findViewById(R.id.temperature_slider)

        windConditionsHeader = findViewById(R.id.wind_conditions_header)
        noWindSelection = findViewById(R.id.wind_conditions_none)
        breezyWindSelection = findViewById(R.id.wind_conditions_breezy)
        windyWindSelection = findViewById(R.id.wind_conditions_windy)
        strongWindSelection = findViewById(R.id.wind_conditions_strong)

        // The feature type decides the layout. HOME_TEE_HERO shows all three rows and the wind
        // buttons, DRIVING_RANGE hides the course row and the whole wind section, and any other
        // type only logs a warning.
        when(featureType) {
            GolfSimFeatureType.HOME_TEE_HERO ->  {

                // Initialize course selection layout
                with(courseLocationSelection) {
                    setTitle(getString(R.string.golf_title_course_location))

                    setMissingPermissions(false)

                    setCheckmark(currentConditions.type == GolfSimWeatherConditionsType.COURSE_LOCATION)

                    setListener(this@WeatherConditionsActivity)

                    // The course row is bound and made tappable only when course info came with
                    // the intent; without it the row keeps just its title and checkmark.
                    courseInfo?.let { courseInfo ->
                        bindWeatherConditions(this, courseConditions)

                        // A missing city or state falls back to noValueText, and the state is
                        // upper-cased with currentLocale.
                        val course_city = courseInfo.city ?: noValueText
                        val course_state = courseInfo.state?.uppercase(currentLocale) ?: noValueText
                        setLocation(getString(R.string.golf_downloaded_course_city_state, course_city, course_state))
                        // Tapping points currentConditions at the courseConditions object and
                        // moves the checkmark; the wind band is left untouched.
                        setOnClickListener {
                            currentConditions = courseConditions
                            setCheckmark(true)
                            yourLocationSelection.setCheckmark(false)
                            customSelection.setCheckmark(false)
                        }
                    }
                }

                // Initialize your location selection layout
                setupYourLocationSelection()

                setupCustomSelection()

                // Add custom conditions slider views
                setupSliderViews()

                // Setup Wind Conditions buttons
                setWindButtonText(noWindSelection, NO_WIND_RANGE, R.string.golf_sim_wind_none)
                setWindButtonText(breezyWindSelection, BREEZY_WIND_RANGE, R.string.golf_sim_wind_breezy)
                setWindButtonText(windyWindSelection, WINDY_WIND_RANGE, R.string.golf_sim_wind_windy)
                setWindButtonText(strongWindSelection, STRONG_WIND_RANGE, R.string.golf_sim_wind_strong)

                windConditionButtons = arrayOf(noWindSelection, breezyWindSelection, windyWindSelection,
                    strongWindSelection)

                // Only the button for the current band is marked here. updateSliderValues, called
                // at the end of onCreate, then sets all four buttons explicitly.
                for (i in windConditionButtons.indices) {

                    if (windCondition == windConditions[i]) {
                        windConditionButtons[i].setRightIconVisibility(View.VISIBLE)
                        windConditionButtons[i].isSelected = true
                    }
                    // A wind tap updates only windCondition and the button states; it reaches
                    // currentConditions later through back or saved state. Each iteration captures
                    // its own i, so each listener selects its own band.
                    windConditionButtons[i].setOnClickListener {
                        windCondition = windConditions[i]
                        windConditionButtons[i].setRightIconVisibility(View.VISIBLE)
                        windConditionButtons[i].isSelected = true

                        for (j in windConditionButtons.indices) {
                            if (j != i) {
                                windConditionButtons[j].setRightIconVisibility(View.INVISIBLE)
                                windConditionButtons[j].isSelected = false
                            }
                        }
                    }
                }
            }
            // Driving range has no course row or wind choice, so only the your-location and custom
            // rows and the sliders are set up, and windConditionButtons stays unassigned.
            GolfSimFeatureType.DRIVING_RANGE -> {

                // Init views
                courseLocationSelection.visibility = View.GONE

                windConditionsHeader.visibility = View.GONE
                noWindSelection.visibility = View.GONE
                breezyWindSelection.visibility = View.GONE
                windyWindSelection.visibility = View.GONE
                strongWindSelection.visibility = View.GONE

                setupYourLocationSelection()

                setupCustomSelection()

                // Add custom conditions slider views
                setupSliderViews()
            }
            else -> {
                warn("WeatherCondActivity", "Weather conditions activity being launched in non-HTH or Driving Range session, this is not good. Need to investigate")
            }
        }

        // Syncs the sliders and wind buttons with the selection once every view is set up. It must
        // come after windConditionButtons is assigned in the HOME_TEE_HERO branch.
        updateSliderValues()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancelling job cancels any coroutines still running in scope, including pending weather
        // loads and slider refreshes.
        job.cancel()
    }

    override fun onHelpButtonPressed() {}

    /**
     * windCondition is stamped into currentConditions before parcelling so the band survives
     * recreation; the flag is written as true unconditionally.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        outState.putBoolean(KEY_DID_ORIENTATION_CHANGE, true)
        currentConditions.windCondition = windCondition
        outState.putParcelable(KEY_SELECTED_WEATHER_CONDITIONS, currentConditions)
        super.onSaveInstanceState(outState)
    }

    override fun onStop() {
        // The dialog reference lives in the companion object, so it is dismissed and cleared
        // whenever the activity stops.
        permissionDialog?.dismiss()
        permissionDialog = null
        super.onStop()
    }

    /**
     * Every slider change writes the custom DTO, and an altitude change also recomputes air
     * pressure. While dragging, only the DTO changes. On release the custom row is checked and
     * currentConditions points at customConditions, so the selection becomes custom even if a
     * fetched row was selected.
     */
    override fun onValueChanged(type: GolfSimWeatherConditionsUnitType, value: Float, inDragState: Boolean) {

        when (type) {
            GolfSimWeatherConditionsUnitType.ALTITUDE -> {
                customConditions.altitude = value
                customConditions.airPressure = WeatherUtil.getPressureAtAltitude(value.toDouble())
            }
            GolfSimWeatherConditionsUnitType.RELATIVE_HUMIDITY -> customConditions.humidity = value.toInt().toShort()
            GolfSimWeatherConditionsUnitType.TEMPERATURE -> customConditions.temperature = value
            else -> warn("WeatherCondActivity", "onValueChanged: somehow distance was changed which shouldn't be possible in this activity.")
        }

        if (!inDragState) {
            customSelection.setCheckmark(true)
            courseLocationSelection.setCheckmark(false)
            yourLocationSelection.setCheckmark(false)
            currentConditions = customConditions
        }
    }

    override fun onPermissionsLinkClick() {
        // Shows the explanatory dialog; its answer arrives in sensitivePermissionsAcknowledged,
        // and the dialog is dismissed there or in onStop.
        permissionDialog = SensitivePermissionsDialog.newInstance(SensitivePermissionsType.LOCATION, this)
        permissionDialog?.show(supportFragmentManager, "SensitivePermissionsDialog")
    }

    /**
     * Unless the user chose to ignore the prompt, this requests fine location. When the system
     * says a rationale should be shown, an allow/deny dialog comes first. The grant itself is
     * handled by permissionLauncher.
     */
    override fun sensitivePermissionsAcknowledged(ignore: Boolean) {
        permissionDialog?.dismiss()

        debug("WeatherCondActivity", "sensitivePermissionsAcknowledged: ")

        if (ignore) {
            info("WeatherCondActivity", "sensitivePermissionsAcknowledged: Ignored by user.")
        } else {
            if (shouldShowRequestPermissionRationale(Manifest.permission.ACCESS_FINE_LOCATION)) {
                AlertDialogADABuilder(this).setTitle(R.string.golf_lbl_allow_device_location)
                    .setMessage(R.string.golf_description_permission_location_purpose)
                    .setNegativeButton(R.string.golf_lbl_deny) { dialog, _ -> dialog.dismiss() }
                    .setPositiveButton(R.string.lbl_allow) { _, _ ->
                        permissionLauncher.launch(Manifest.permission.ACCESS_FINE_LOCATION)
                    }
                    .show()
            } else {
                permissionLauncher.launch(Manifest.permission.ACCESS_FINE_LOCATION)
            }
        }
    }

}
