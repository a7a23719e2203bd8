package app.factories

import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import app.serialization.config.JsonConfigurer
import com.garmin.android.apps.colors.lightDataViz
import com.garmin.android.lib.networking.authentication.ratelimit.RateLimitGroup
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonBuilder
import org.slf4j.LoggerFactory

// Creates one of several lazily initialised values, chosen by caseIndex.
class LazyValueFactory(val caseIndex: Int) : () -> Any?{
	
	/**
	 * Each call evaluates its branch again and nothing is cached here; any index above 28 or below
	 * 0 yields mutableStateOf(true).
	 */
	override operator fun invoke(): Any? = when (caseIndex) {
		// LocalSavedStateRegistryOwner's default: no owner was provided.
		0 -> error("CompositionLocal LocalSavedStateRegistryOwner not present")
		// Capacity matches the RateLimitGroup count, so one entry per group fits without a resize.
		1 -> ConcurrentHashMap<RateLimitGroup, Any>(RateLimitGroup.values().size)
		2 -> LoggerFactory.getLogger("AuthRateLimitMgr")
		// Locale.US keeps day and month names English on any device; h is a 1-12 hour and the
		// a marker gives AM/PM.
		3 -> SimpleDateFormat("E MMM d, yyyy h:mm:ss a z", Locale.US)
		4 -> CoroutineScope(SupervisorJob() + Dispatchers.IO)
		5 -> {
		}
		6 -> Unit
		7 -> lightDataViz()
		8 -> Unit
		9 -> Unit
		10 -> Unit
		11 -> Unit
		12 -> Unit
		13 -> Unit
		14 -> Unit
		15 -> mutableStateOf<Any?>(null)
		16 -> Unit
		17 -> Unit
		18 -> Unit
		19 -> Unit
		20 -> Unit
		21 -> Json(builderAction = JsonConfigurer(false, 0) as JsonBuilder.() -> Unit)
		22 -> Json(builderAction = JsonConfigurer(true, 0) as JsonBuilder.() -> Unit)
		23 -> mutableFloatStateOf(0.0f)
		24 -> mutableFloatStateOf(0.0f)
		25 -> mutableStateOf(true)
		26 -> mutableStateOf(false)
		27 -> mutableStateOf(true)
		28 -> mutableStateOf(true)
		else -> mutableStateOf(true)
	}
	
}
