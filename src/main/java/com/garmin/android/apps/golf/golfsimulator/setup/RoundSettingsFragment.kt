/*
 * Collects the settings for a simulated golf round (weather conditions, tee range distance and a
 * chipping switch) and passes them to the host when the start button is pressed. Once the view is
 * created, it reads the course from the arguments. If a network is available, it fetches the
 * course's elevation and weather on an IO coroutine. `FetchWeatherListener` writes the results
 * into the shared `courseWeatherConditions` or `userWeatherConditions` objects. On failure, it
 * moves `currentWeatherConditions` to the user-location or custom conditions. Location updates are
 * handed to the package-level `LocationUpdateListener`, and results from the weather-settings
 * screen to `SetupDispatchListener`.
 */
package com.garmin.android.apps.golf.golfsimulator.setup

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.location.Location
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.widget.SwitchCompat
import com.garmin.android.apps.golf.PreferencesCacheHelper
import com.garmin.android.apps.golf.R
import com.garmin.android.apps.golf.biz.managers.ScorecardShotsMapCallbacks
import com.garmin.android.apps.golf.biz.managers.UserBizMgr
import com.garmin.android.apps.golf.biz.managers.WeatherBizMgr
import com.garmin.android.apps.golf.biz.retrofit.GeolocationRetrofitManager
import com.garmin.android.apps.golf.dto.device.golfsimulator.ElevationDTO
import com.garmin.android.apps.golf.dto.device.golfsimulator.WeatherConditionsDTO
import com.garmin.android.apps.golf.dto.omt.GolfCourseDTO
import com.garmin.android.apps.golf.enums.GolfSimWeatherConditionsType
import com.garmin.android.apps.golf.enums.GolfSimWeatherConditionsUnitType
import com.garmin.android.apps.golf.map.GolfLocationClient
import com.google.android.gms.location.LocationListener
import com.garmin.android.apps.golf.ui.fragments.BaseGolfFragment
import com.garmin.android.apps.golf.ui.widget.GolfSimpleRowButton
import com.garmin.android.apps.golf.ui.widget.GolfWeatherConditionsSliderView
import com.garmin.android.apps.golf.ui.widget.bottomsheets.TeeRangeInfoBottomSheet
import com.garmin.android.apps.golf.util.GPSUtil
import com.garmin.android.apps.golf.util.WeatherUtil
import com.garmin.android.apps.golf.util.debug
import com.garmin.android.framework.util.NetworkUtil
import com.garmin.android.library.backgroundtaskmanagement.BizOperation
import com.garmin.net.weather.model.dto.ConditionsDTO
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class RoundSettingsFragment: BaseGolfFragment(), GolfWeatherConditionsSliderView.OnSliderChangeListener {

    /**
     * Set in `onAttach` from the host context, which must implement `Listener`. The start button
     * reports the chosen settings through it.
     */
    @JvmField internal var listener: Listener? = null
    private lateinit var startGameButton: Button
    private lateinit var chippingSwitch: SwitchCompat

    internal lateinit var weatherConditionsButton: GolfSimpleRowButton
    private lateinit var teeRangeSliderView: GolfWeatherConditionsSliderView

    /**
     * Read from the `EXTRA_KEY_COURSE_INFO` argument in `onViewCreated`. When it is null, no
     * course weather is fetched and the loading indicator is never shown.
     */
    @JvmField internal var courseDTO: GolfCourseDTO? = null
    /**
     * True when fine location permission was not granted. A failed course-weather fetch then falls
     * back to custom conditions instead of the user's location.
     */
    private var locationPermissionMissing: Boolean = false
    /**
     * Passed unchanged as the third argument of `onWeatherConditionsChanged`. The only write in
     * this class is its initial true value.
     */
    @JvmField internal var shouldPrepareWeather: Boolean = true

    private var measurementSystem: String = "metric"
    /**
     * Starts at the midpoint of the tee range, so a range of 10 to 30 gives 20. Afterwards it is
     * replaced by each `DISTANCE` value the slider reports.
     */
    @JvmField internal var teeRangeDistance: Float = (TeeRangeInfoBottomSheet.teeRange.let { (it.lower + it.upper) / 2 })
    @JvmField internal var weatherConditionsType: GolfSimWeatherConditionsType = GolfSimWeatherConditionsType.COURSE_LOCATION

    /**
     * Each of these two objects is filled in place by its own `FetchWeatherListener`. The weather
     * callback compares against both of them to tell which fetch finished.
     */
    @JvmField internal val courseWeatherConditions = WeatherConditionsDTO(weatherConditionsType)
    @JvmField internal val userWeatherConditions = WeatherConditionsDTO(GolfSimWeatherConditionsType.YOUR_LOCATION)
    /**
     * The conditions selected right now. It starts as the course conditions and can be swapped for
     * the user-location conditions or a new `CUSTOM` object after a failed fetch.
     */
    @JvmField internal var currentWeatherConditions = courseWeatherConditions

    private val job: Job = Job()
    /**
     * Course and user weather lookups run in this scope on the IO dispatcher. Cancelling `job` in
     * `onDestroy` cancels any lookup still in progress.
     */
    internal val scope = CoroutineScope(job + Dispatchers.IO)

    /**
     * Created in a field initializer because the Activity Result API requires registration before
     * the fragment is created. The result of the weather-settings screen is routed to
     * `SetupDispatchListener` with code 0.
     */
    @JvmField internal val launcher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
        SetupDispatchListener(this, 0)::onActivityResult
    )

    interface Listener {
        fun onWeatherConditionsChanged(
            weatherConditionsDTO: WeatherConditionsDTO,
            teeRangeDistance: Float,
            shouldFetchConditions: Boolean
        )
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Fails fast during attach, so `listener` is non-null for the rest of the fragment's life.
        listener = if (context is Listener) {
            context
        } else {
            throw IllegalArgumentException("Need to implement Listener")
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)

        // Used for the tee range slider's distance units.
        measurementSystem = UserBizMgr.getSignedInUserMeasurementSystemFromCache()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_golf_sim_round_settings, container, false)
    }

    override fun onPrepareOptionsMenu(menu: Menu) {
        super.onPrepareOptionsMenu(menu)
        // Hides the search action from the menu, which `setHasOptionsMenu(true)` opts this
        // fragment into.
        menu.findItem(R.id.action_search)?.isVisible = false
    }

    override fun onDestroy() {
        job.cancel()
        super.onDestroy()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        weatherConditionsButton = view.findViewById(R.id.weather_conditions_button)
        startGameButton = view.findViewById(R.id.start_game_button)
        chippingSwitch = view.findViewById(R.id.chipping_switch)
        teeRangeSliderView = view.findViewById(R.id.tee_range_slider)

        weatherConditionsButton.apply {
            setMainText(getString(R.string.golf_title_weather_conditions))
            setSubText(getString(GolfSimWeatherConditionsType.getNameResId(weatherConditionsType)))
        }

        teeRangeSliderView.apply {
            setupSlider(
                TeeRangeInfoBottomSheet.teeRange,
                GolfSimWeatherConditionsUnitType.DISTANCE,
                measurementSystem,
                this@RoundSettingsFragment
            )
            // Restores the cached tee distance on the slider. `teeRangeDistance` itself is updated
            // only through `onValueChanged`.
            setSliderValue(PreferencesCacheHelper.getTeeDistance())
        }

        // Opens the dispatch activity on its weather-conditions screen, passing the current
        // conditions type and the course's wind range. `toInt` truncates the wind range, so 12.7
        // mph is sent as 12.
        weatherConditionsButton.setOnClickListener {
            val intent = Intent(context, GolfCourseSetupDispatchActivity::class.java).apply {
                putExtra(GolfCourseSetupDispatchActivity.EXTRA_TYPE_START_DESTINATION, GolfCourseSetupDispatchActivity.TYPE_WEATHER_CONDITIONS)
                putExtra(GolfCourseSetupDispatchActivity.EXTRA_WEATHER_CONDITIONS_SETTING, currentWeatherConditions.type)
                courseWeatherConditions.windCondition.apply {
                    putExtra(GolfCourseSetupDispatchActivity.EXTRA_WIND_SPEED_MIN, minSpeedMph.toInt())
                    putExtra(GolfCourseSetupDispatchActivity.EXTRA_WIND_SPEED_MAX, maxSpeedMph.toInt())
                }
            }
            launcher.launch(intent)
        }

        startGameButton.setOnClickListener {
            // For `CUSTOM` conditions, a new object is built. It takes its type from
            // `weatherConditionsType` and its values from `courseWeatherConditions`, with the
            // error flag cleared. Any other conditions type is passed on as the shared object
            // itself.
            val weatherConditionsDTO = if (currentWeatherConditions.type == GolfSimWeatherConditionsType.CUSTOM) {
                WeatherConditionsDTO(
                    weatherConditionsType,
                    windDirection = courseWeatherConditions.windDirection,
                    windCondition = courseWeatherConditions.windCondition,
                    windSpeed = courseWeatherConditions.windSpeed,
                    humidity = courseWeatherConditions.humidity,
                    altitude = courseWeatherConditions.altitude,
                    temperature = courseWeatherConditions.temperature,
                    airPressure = courseWeatherConditions.airPressure,
                    error = false
                )
            } else {
                currentWeatherConditions
            }
            listener?.onWeatherConditionsChanged(weatherConditionsDTO, teeRangeDistance, shouldPrepareWeather)
        }

        chippingSwitch.setOnCheckedChangeListener { _, isChecked ->
            val cachedData = GolfSimCachedData.getInstance()
            // Stored in the shared simulator session data rather than in this fragment.
            cachedData.sessionData.isChippingAndChasingEnabled = isChecked
        }

        arguments?.let {
            courseDTO = it.getParcelable("EXTRA_KEY_COURSE_INFO")
        }

        // The course lookup starts only with both a network and a course. The loading indicator
        // shown here is hidden when its weather callback completes.
        if (NetworkUtil.isNetworkAvailable(requireContext())) {
            courseDTO?.let {
                showLoadingIndicator(LOADING_INDICATOR_ID, true)
                debug(TAG, "prepareCourseWeatherConditions: mCourseDTO = $it")
                scope.launch {
                    prepareCourseWeatherConditions(it)
                }
            }
        }

        // Location updates start only with fine location permission. Without it, the flag below
        // changes how a failed course fetch falls back.
        if (activity?.checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) ==
            PackageManager.PERMISSION_GRANTED) {

            debug(TAG, "onCreate: location permissions enabled")

            context?.let {
                debug(TAG, "onCreate: context is not null")

                val points = GPSUtil.chinaBorderPoints
                GolfLocationClient.start(it, LocationUpdateListener())
            }
        } else {
            locationPermissionMissing = true
        }
    }

    /**
     * Fetches the course elevation first, then asks `WeatherBizMgr` for the weather at the same
     * point. The elevation and the target object travel to `FetchWeatherListener`, which merges
     * them. When the fragment has no context by then, no weather request is made.
     */
    private suspend fun prepareCourseWeatherConditions(courseDTO: GolfCourseDTO) {
        val courseLocation = WeatherUtil.getCourseWeatherLocation(courseDTO)
        val geolocationRetrofitManager = GeolocationRetrofitManager.instance
        val courseElevationDTO = geolocationRetrofitManager.fetchElevationAtLocation(
            latitude = courseLocation.latitude.toFloat(),
            longitude = courseLocation.longitude.toFloat()
        )

        debug(TAG, "prepareCourseWeatherConditions: courseLocation = $courseLocation, elevation = $courseElevationDTO")

        // The listener fills this shared object in place, and it later checks that object's
        // identity against the fragment's two condition objects.
        val dto: WeatherConditionsDTO = courseWeatherConditions
        context?.let {
            WeatherBizMgr.instance.getWeather(
                it,
                courseLocation,
                FetchWeatherListener(courseElevationDTO, dto, this)
            )
        }
    }

    /**
     * Same steps as the course lookup, but for a device location, writing into
     * `userWeatherConditions`.
     */
    internal suspend fun prepareUserWeatherConditions(userLocation: Location) {
        val geolocationRetrofitManager = GeolocationRetrofitManager.instance
        val userElevationDTO = geolocationRetrofitManager.fetchElevationAtLocation(
            latitude = userLocation.latitude.toFloat(),
            longitude = userLocation.longitude.toFloat()
        )

        val dto: WeatherConditionsDTO = userWeatherConditions
        context?.let {
            WeatherBizMgr.instance.getWeather(
                it,
                userLocation,
                FetchWeatherListener(userElevationDTO, dto, this)
            )
        }
    }

    /**
     * The fragment listens only to the tee range slider, so only `DISTANCE` values are kept and
     * every other type is ignored.
     */
    override fun onValueChanged(
        type: GolfSimWeatherConditionsUnitType,
        value: Float,
        isUserChange: Boolean
    ) {
        when (type) {
            GolfSimWeatherConditionsUnitType.DISTANCE -> {
                teeRangeDistance = value
            }
            else -> Unit
        }
    }

    override fun onHelpButtonPressed() {
        // Shown from the slider's help button to explain the tee range.
        TeeRangeInfoBottomSheet().show(parentFragmentManager, "TeeRangeInfoBottomSheet")
    }

    private inner class LocationUpdateListener: LocationListener {
        /** As the set-up's location listener for the round settings (action 2) takes it. */
        override fun onLocationChanged(location: Location) {
            debug(TAG, "onLocationFetched: $location")
            // Fully qualified because this inner class has the same name and would shadow the
            // package-level class.
            com.garmin.android.apps.golf.golfsimulator.setup.LocationUpdateListener(this@RoundSettingsFragment, 2)
                .onLocationChanged(location)
        }
    }

    /**
     * One instance is built per weather request. `onResults` stores the data, and `onComplete`
     * then applies the data and the elevation to `weatherConditions` and settles which conditions
     * are current.
     */
    private inner class FetchWeatherListener(
        private val elevation: ElevationDTO?,
        private val weatherConditions: WeatherConditionsDTO,
        private val fragment: RoundSettingsFragment
    ) : BizOperation.BizOperationResultListener<ConditionsDTO> {

        /**
         * Stays null if `onResults` never runs, which `onComplete` treats as a weather error.
         */
        private var conditions: ConditionsDTO? = null

        /**
         * `weatherConditionsDTO` is the user-location object, used as the first fallback when the
         * course fetch fails.
         */
        override fun onComplete(operationId: Long, status: BizOperation.OperationStatus) {
            var weatherError = false
            var weatherConditionsDTO = fragment.userWeatherConditions

            if (status == BizOperation.OperationStatus.SUCCESS) {
                conditions?.also { conditionsDTO ->
                    val temperature = conditionsDTO.temperature?.value
                    val humidity = conditionsDTO.relativeHumidity

                    // Temperature and humidity are written only as a pair. Missing values here do
                    // not count as an error. Humidity is truncated to an integer before being
                    // stored as a Short.
                    if (temperature != null && humidity != null) {
                        weatherConditions.temperature = temperature.toFloat()
                        weatherConditions.humidity = humidity.toInt().toShort()
                    }

                    val windSpeed = conditionsDTO.wind?.speed?.value
                    val windDirection = conditionsDTO.wind?.direction

                    // Wind data missing either its speed or its direction marks the fetch as
                    // failed, even when temperature and humidity arrived.
                    if (windSpeed != null && windDirection != null) {
                        debug(TAG, "fetchWeatherAtLocation: wind speed = $windSpeed kph, direction = $windDirection")

                        weatherConditions.windSpeed = windSpeed.toFloat()
                        weatherConditions.windDirection = windDirection
                        weatherConditions.windCondition = WindCondition.getWindCondition(windSpeed.toFloat())
                    } else {
                        weatherError = true
                        debug(TAG, "fetchWeatherAtLocation: weather conditions are null")
                    }
                } ?: run {
                    weatherError = true
                    debug(TAG, "fetchWeatherAtLocation: weather conditions are null")
                }
            } else {
                weatherError = true
                ScorecardShotsMapCallbacks.logOperationStatus("fetchWeatherAtLocation: failed to fetch weather status = ", status, TAG)
            }

            // Elevation is applied whether or not the weather succeeded. Air pressure is derived
            // from the same altitude.
            elevation?.elevationInMeters?.let {
                val altitude = it.toFloat()
                weatherConditions.altitude = altitude
                weatherConditions.airPressure = WeatherUtil.getPressureAtAltitude(altitude.toDouble())
            }

            weatherConditions.error = weatherError

            // Fall back to the user's location or custom conditions when fetching failed
            if (weatherError) {
                // A failed course fetch moves to the user-location conditions, or to new custom
                // conditions if location permission is missing.
                if (weatherConditions == fragment.courseWeatherConditions) {
                    currentWeatherConditions = if (fragment.locationPermissionMissing) {
                        WeatherConditionsDTO(GolfSimWeatherConditionsType.CUSTOM)
                    } else {
                        weatherConditionsDTO
                    }
                } else if (weatherConditions == fragment.userWeatherConditions && currentWeatherConditions == fragment.userWeatherConditions) {
                    currentWeatherConditions = WeatherConditionsDTO(GolfSimWeatherConditionsType.CUSTOM)
                }
                // Keeps `weatherConditionsType` and the button's subtitle in step with the
                // fallback. The subtitle is updated only while the fragment is added, since
                // `getString` needs an attached fragment.
                fragment.weatherConditionsType = currentWeatherConditions.type
                if (fragment.isAdded) weatherConditionsButton.setSubText(getString(GolfSimWeatherConditionsType.getNameResId(weatherConditionsType)))
            }


            debug(TAG, "fetchWeatherAtLocation: dto = $weatherConditions")

            // Runs on every completion, successful or not, so the indicator from `onViewCreated`
            // cannot stay visible.
            fragment.hideLoadingIndicator(LOADING_INDICATOR_ID)
        }

        override fun onResults(
            operationId: Long,
            source: BizOperation.ResultSource,
            data: ConditionsDTO
        ) {
            // Only stores the data. All processing waits for `onComplete`.
            conditions = data
        }
    }

    companion object {
        private const val TAG = "RoundSettingsFragment"
        /**
         * Id shared by the show and hide calls for the weather loading indicator.
         */
        private const val LOADING_INDICATOR_ID = 1
    }

}
