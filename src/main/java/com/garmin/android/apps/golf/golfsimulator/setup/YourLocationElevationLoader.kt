/*
 * Loads the elevation and then the weather for a device location into the activity's
 * yourConditions and your-location row. The activity runs it in its IO scope when location access
 * was already granted. When the weather listener finishes, this launches a main-thread
 * SliderValuesUpdate, so the sliders show the fetched values whenever the your-location DTO is the
 * current selection.
 */
package com.garmin.android.apps.golf.golfsimulator.setup

import android.location.Location
import com.garmin.android.apps.golf.biz.managers.WeatherBizMgr
import com.garmin.android.apps.golf.biz.retrofit.GeolocationRetrofitManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal class YourLocationElevationLoader(private val location: Location,
                                           private val activity: WeatherConditionsActivity) {
  suspend fun run() {
    val elevation = GeolocationRetrofitManager.instance
        .fetchElevationAtLocation(location.latitude.toFloat(), location.longitude.toFloat())

    WeatherBizMgr.instance
        .getWeather(
            activity.applicationContext,
            location,
            WeatherFetchResultListener(
                elevation, activity.yourConditions,
                activity, activity.yourLocationSelection
            ) {
                // Refresh the sliders on the main thread once the weather has been fetched
                activity.scope.launch(Dispatchers.Main) {
                    // The slider refresh touches views, so it runs on the main dispatcher.
                    // Launching it in activity.scope ties it to the job the activity cancels in
                    // onDestroy.
                    SliderValuesUpdate(activity).run()
                }
            })
  }
}
