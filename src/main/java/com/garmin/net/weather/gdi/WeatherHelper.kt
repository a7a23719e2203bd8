package com.garmin.net.weather.gdi

import android.content.Context
import android.content.SharedPreferences
import android.location.Location
import android.location.LocationManager
import android.os.Handler
import android.os.Looper
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.ProcessLifecycleOwner
import com.garmin.android.lib.networking.delegate.EnvironmentDelegate
import com.garmin.android.lib.networking.delegate.OAuth2NetworkDelegate
import com.garmin.android.library.mobileauth.model.GarminEnvironment
import com.garmin.gfdi.GfdiDataHandler
import com.garmin.glogger.Glogger
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import org.slf4j.Logger

/**
 * What the weather data handler needs from the app: the user's weather preferences, the phone's
 * location, whether the app is in the foreground, the OAuth2 token and server environment of the
 * weather service, and where to report location problems.
 */
class WeatherHelper internal constructor(
    context: Context,
    val authenticator: Authenticator,
    val onLocationErrors: (List<LocationError>) -> Unit,
) {
    /** Token source and server environment of the weather requests. */
    interface Authenticator : OAuth2NetworkDelegate, EnvironmentDelegate<GarminEnvironment>

    /** Where the location of a weather query comes from (stored as its ordinal). */
    enum class WeatherLocationSource {
        PHONE,
        STATIC
    }

    /** Why the phone's location could not be used. */
    enum class LocationError {
        NOT_ENABLED,
        PERMISSION_NOT_GRANTED,
        PERMISSION_NOT_GRANTED_ACCESS_BACKGROUND_LOCATION
    }

    val appContext: Context = context.applicationContext ?: context

    /** True while the app has a started activity; the location permission checked depends on it. */
    val isForeground = AtomicBoolean(false)

    /** The location the last weather query used; the fallback when no newer one can be had. */
    @Volatile
    var lastLocation: Location? = null

    init {
        // The process lifecycle may only be observed from the main thread.
        Handler(Looper.getMainLooper()).post {
            ProcessLifecycleOwner.get().lifecycle.addObserver(LifecycleEventObserver { owner, _ ->
                isForeground.set(owner.lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED))
            })
        }
    }

    /** Keeps [location] as the last one (when there is one) and hands it to the waiting query. */
    fun resumeWithLocation(location: Location?, continuation: Continuation<Location?>) {
        if (location != null) {
            lastLocation = location
        }
        continuation.resume(location ?: lastLocation)
    }

    companion object {
        private const val PREFERENCES_NAME = "weather_helper_prefs"

        @JvmField
        val log: Logger = Glogger.getLogger("WTHR#Helper")

        /** The preferences that hold the user's weather choices (location source, static location, dialog seen). */
        fun getPreferences(context: Context): SharedPreferences =
            context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE)

        /** The most recent last-known fix over all of the phone's location providers, or null. */
        @Suppress("MissingPermission")
        fun getLastKnownLocation(context: Context): Location? {
            val manager = context.getSystemService(Context.LOCATION_SERVICE) as? LocationManager ?: return null
            return manager.getProviders(true)
                .mapNotNull { provider -> manager.getLastKnownLocation(provider) }
                .maxByOrNull { it.time }
        }

        /**
         * The data handler that answers the device's weather requests.
         *
         * @param onLocationErrors told when the phone's location can't be used
         */
        fun <T> createDataHandler(
            context: Context,
            authenticator: T,
            onLocationErrors: (List<LocationError>) -> Unit,
        ): GfdiDataHandler where T : OAuth2NetworkDelegate, T : EnvironmentDelegate<GarminEnvironment> {
            val weatherAuthenticator = object : Authenticator,
                OAuth2NetworkDelegate by authenticator,
                EnvironmentDelegate<GarminEnvironment> by authenticator {}
            return WeatherDataHandler(WeatherHelper(context, weatherAuthenticator, onLocationErrors))
        }
    }
}
