/*
 * Returns a value chosen by the integer index each time the function is invoked, so an instance
 * can be passed wherever a no-argument function returning Any? is expected. The index never
 * changes after construction, and nothing is cached between calls. Most branches build a new
 * object on every call, such as events, coroutine scopes, Compose state, builders and serializers.
 * The file-level suppression lets the code reach the internal ObjectSerializer class.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")
package com.garmin.android.lib.base.test

import androidx.compose.runtime.mutableStateOf
import androidx.work.OneTimeWorkRequest
import com.garmin.android.apps.ui.catalog.navigation.Route
import com.garmin.android.lib.base.event.Event
import com.garmin.android.partner.datasharing.ui.ConnectAppActivity
import com.garmin.camat.map.config.Usage
import com.garmin.camat.map.overlay.OverlayController
import com.garmin.glogger.Glogger
import com.garmin.realtimesettings.app.initialization.RTSInitializationWorker
import com.garmin.realtimesettings.app.util.LogUtil
import com.garmin.unity.apps.golf.UnityGolfHolesViewModelFactory
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.serialization.internal.ObjectSerializer
import kotlinx.serialization.json.JsonArraySerializer
import kotlinx.serialization.json.JsonNullSerializer
import kotlinx.serialization.json.JsonObjectSerializer
import kotlinx.serialization.json.JsonPrimitiveSerializer
import kotlin.random.Random
import org.slf4j.LoggerFactory

class IndexedValueProvider(
    @JvmField val index: Int,
) : () -> Any? {

    /**
     * The activity argument is ignored and the index is always 5, so invoke returns a new random
     * 10-character string. Each character is drawn from 62 symbols: the digits followed by the
     * upper- and lower-case letters.
     */
    constructor(activity: ConnectAppActivity) : this(5)

    override fun invoke(): Any? {
        // Any index not matched below falls to else, including negative values and values above
        // 28, so every Int yields a Route.Patterns serializer.
        return when (index) {
            0 -> Event<TestableEnum>()
            1 -> Event<Unit>()
            2 -> "Bearer"
            // Each call makes a separate scope that nothing here cancels. SupervisorJob keeps one
            // failed child from cancelling its siblings.
            3 -> CoroutineScope(SupervisorJob() + Dispatchers.IO)
            4 -> Glogger.getLogbackLogger("InAppUpdatesInstallActivity")
            // Random 10-character alphanumeric string
            5 -> (('A'..'Z') + ('a'..'z')).let { letters ->
                (('0'..'9') + letters).let { alphanumeric ->
                    (1..10).map { alphanumeric.random(Random) }.joinToString("")
                }
            }
            // Indices 6 to 8 each return a new, unshared state holder that starts at false.
            6 -> mutableStateOf(false)
            7 -> mutableStateOf(false)
            8 -> mutableStateOf(false)
            9 -> Usage.computeUsageMode()
            10 -> OverlayController.mapSnapshotOverlays
            11 -> Glogger.getLogbackLogger("RTSInitializationWorker")
            // The builder is returned without build() being called, so the caller must finish the
            // request.
            12 -> OneTimeWorkRequest.Builder(RTSInitializationWorker::class.java)
            13 -> LogUtil("StringsHelper")
            14 -> LoggerFactory.getLogger("SUB#RateLimitManager")
            15 -> UnityGolfHolesViewModelFactory()
            // Indices 16 to 18 produce no value and return Unit.
            16 -> Unit
            17 -> Unit
            18 -> Unit
            19 -> JsonPrimitiveSerializer.descriptor
            20 -> JsonNullSerializer.descriptor
            21 -> JsonObjectSerializer.descriptor
            22 -> JsonArraySerializer.descriptor
            // Indices 23 to 28 and else pair a fully qualified serial name with its object
            // instance and no annotations.
            23 -> ObjectSerializer(
                "com.garmin.android.apps.ui.catalog.navigation.Route.Colors",
                Route.Colors,
                arrayOf<Annotation>(),
            )
            24 -> ObjectSerializer(
                "com.garmin.android.apps.ui.catalog.navigation.Route.Components",
                Route.Components,
                arrayOf<Annotation>(),
            )
            25 -> ObjectSerializer(
                "com.garmin.android.apps.ui.catalog.navigation.Route.CustomComponents",
                Route.CustomComponents,
                arrayOf<Annotation>(),
            )
            26 -> ObjectSerializer(
                "com.garmin.android.apps.ui.catalog.navigation.Route.Dimensions",
                Route.Dimensions,
                arrayOf<Annotation>(),
            )
            27 -> ObjectSerializer(
                "com.garmin.android.apps.ui.catalog.navigation.Route.Home",
                Route.Home,
                arrayOf<Annotation>(),
            )
            28 -> ObjectSerializer(
                "com.garmin.android.apps.ui.catalog.navigation.Route.Iconography",
                Route.Iconography,
                arrayOf<Annotation>(),
            )
            else -> ObjectSerializer(
                "com.garmin.android.apps.ui.catalog.navigation.Route.Patterns",
                Route.Patterns,
                arrayOf<Annotation>(),
            )
        }
    }
}
