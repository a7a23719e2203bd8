package com.garmin.android.apps.golf.biz.managers

import android.content.Context
import android.location.Location

import com.garmin.android.apps.golf.biz.operations.GetWeatherOperation
import com.garmin.android.apps.golf.biz.operations.GetWindOperation
import com.garmin.android.library.backgroundtaskmanagement.BaseBizManager
import com.garmin.android.library.backgroundtaskmanagement.BizOperation
import com.garmin.android.library.backgroundtaskmanagement.BizOperationManager
import com.garmin.net.weather.model.dto.ConditionsDTO
import com.garmin.net.weather.model.dto.WindDTO
import com.garmin.proto.generated.GDIDataTypes

/**
 * The listeners are typed to ConditionsDTO and WindDTO, so the weather and wind results cannot be
 * mixed up at the call site.
 */
class WeatherBizMgr : BaseBizManager() {

    /**
     * Get the current weather conditions for the given location.
     * @param context Context for accessing application resources
     * @param location The location to get the conditions for
     * @param listener Listener for when the async request completes).
     */
    fun getWeather(
        context: Context, location: Location,
        listener: BizOperation.BizOperationResultListener<ConditionsDTO>
    ): Long = BizOperationManager.execute(listener, GetWeatherOperation(context, location, this))

    /**
     * Get the current wind information for the given location.
     * @param context Context for accessing application resources
     * @param scPoint Point data containing lat/lng info to be used for the query
     * @param listener Listener for when the async request completes)
     */
    fun getWind(
        context: Context, scPoint: GDIDataTypes.ScPoint,
        listener: BizOperation.BizOperationResultListener<WindDTO>
    ): Long = BizOperationManager.execute(listener, GetWindOperation(context, scPoint, this))

    companion object {
        // by lazy defaults to synchronized mode. The first read caches Holder.INSTANCE, and every
        // later read returns that same object.
        val instance: WeatherBizMgr by lazy {
            Holder.INSTANCE
        }

        const val TAG = "WeatherBizMgr"

    }

    /**
     * Holder is a Kotlin object, so INSTANCE is built when Holder is first initialised, which
     * happens on the first read of instance.
     */
    object Holder {
        val INSTANCE: WeatherBizMgr = WeatherBizMgr()
    }

}
