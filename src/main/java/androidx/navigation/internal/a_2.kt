/*
 * Packs many unrelated one-argument functions into one class, where the type fixed at construction
 * picks the branch in invoke. Types 0 to 12, 16, 19 and 20 find a private static method on a
 * library class by name and argument count and call it with null as receiver. That method must
 * exist and be static, or first or the reflective invoke throws. Types 13 to 15 add one element to
 * a serial descriptor builder. The other types log, pass through, parse, match, convert, or build
 * a layout-id-to-download-status map, and 17, 18, 21 and unknown types return Unit.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package androidx.navigation.internal

import android.content.Context
import androidx.compose.foundation.text.contextmenu.ProcessTextApi23Impl
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavDestination
import androidx.navigation.NavOptionsBuilder
import androidx.window.embedding.EmbeddingBackend
import androidx.window.layout.WindowMetricsCalculator
import androidx.work.impl.utils.PreferenceUtils
import com.garmin.android.apps.golf.golfsimulator.model.Course3dModel
import com.garmin.android.apps.golf.golfsimulator.repository.Course3dDownloadStatus
import com.garmin.android.apps.golf.golfsimulator.repository.Course3dRepository
import com.garmin.android.apps.golf.remoteservice.GolfHostConfiguration
import com.garmin.android.apps.golf.service.toHoleInfo
import com.garmin.android.apps.golf.ui.activities.golfsim.FullStatsViewActivity
import com.garmin.fit.CourseHoleInfoMesg
import com.garmin.gfdi.DeviceInfo
import com.garmin.glogger.Glogger
import kotlin.reflect.KClass
import kotlinx.serialization.descriptors.ClassSerialDescriptorBuilder
import kotlinx.serialization.internal.IntSerializer
import kotlinx.serialization.internal.LongSerializer

/** Shared single-argument lambda; [type] selects the behaviour. */
class a_2(@JvmField val type: Int) : Function1<Any?, Any?> {

    /**
     * The activity is not stored. This constructor only fixes type 18, whose branch returns Unit.
     */
    constructor(activity: FullStatsViewActivity) : this(18)

    /**
     * Needed for the unchecked casts to List<Course3dModel> and KClass<Any>, which cannot be
     * checked at runtime.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?): Any? {
        // Each branch first casts p1. An argument of the wrong type throws ClassCastException, and
        // an exception inside a reflected method arrives wrapped in InvocationTargetException.
        when (type) {
            // Variants 0 to 12 are the libraries' private lambdas, called by reflection: the
            // controller's pop-operation parent steps (0 and 1), single-top id (2), no-op entry
            // callback (3) and back-stack clearing options (4), the graph's start destination
            // label (5), the saved-state serializer lookups (6 and 7), the window decorators'
            // identity (8 to 11) and WorkManager's cancel-all time (12).
            0 -> return callPrivate(NavControllerImpl::class.java, "executePopOperations\$lambda\$11", p1 as NavDestination)
            1 -> return callPrivate(NavControllerImpl::class.java, "executePopOperations\$lambda\$14", p1 as NavDestination)
            2 -> return callPrivate(NavControllerImpl::class.java, "launchSingleTopInternal\$lambda\$47", p1 as NavDestination)
            3 -> return callPrivate(NavControllerImpl::class.java, "navigateInternal\$lambda\$3", p1 as NavBackStackEntry)
            4 -> return callPrivate(NavControllerImpl::class.java, "clearBackStackInternal\$lambda\$19", p1 as NavOptionsBuilder)
            5 -> return callPrivate(NavGraphImpl::class.java, "setStartDestination\$lambda\$12", p1 as NavDestination)
            // These file-level classes are found by name, so a missing class throws
            // ClassNotFoundException before any method lookup.
            6 -> return callPrivate(Class.forName("androidx.savedstate.serialization.SavedStateConfigurationKt"), "DEFAULT_SERIALIZERS_MODULE\$lambda\$0\$0", p1 as List<*>)
            7 -> return callPrivate(Class.forName("androidx.savedstate.serialization.SavedStateConfiguration_androidKt"), "getDefaultSerializersModuleOnPlatform\$lambda\$0\$0", p1 as List<*>)
            // Only the Companion class's declared methods are searched, so a method declared on
            // the outer class would not be found.
            8 -> return callPrivate(EmbeddingBackend.Companion::class.java, "reset\$lambda\$1", p1 as EmbeddingBackend)
            9 -> return callPrivate(EmbeddingBackend.Companion::class.java, "decorator\$lambda\$0", p1 as EmbeddingBackend)
            10 -> return callPrivate(WindowMetricsCalculator.Companion::class.java, "reset\$lambda\$1", p1 as WindowMetricsCalculator)
            11 -> return callPrivate(WindowMetricsCalculator.Companion::class.java, "decorator\$lambda\$0", p1 as WindowMetricsCalculator)
            // The Long is unboxed by reflection if the target parameter is primitive. A null p1
            // fails at the cast first.
            12 -> return callPrivate(PreferenceUtils::class.java, "lambda\$getLastCancelAllTimeMillisLiveData\$0", p1 as Long)
            // Types 13, 14 and 15 each add exactly one element, with no annotations. Days and
            // months use the Int descriptor, and nanoseconds uses the Long descriptor.
            13 -> {
                val builder = p1 as ClassSerialDescriptorBuilder
                builder.element("days", IntSerializer.descriptor, emptyList())
                return Unit
            }
            14 -> {
                val builder = p1 as ClassSerialDescriptorBuilder
                builder.element("months", IntSerializer.descriptor, emptyList())
                return Unit
            }
            15 -> {
                val builder = p1 as ClassSerialDescriptorBuilder
                builder.element("nanoseconds", LongSerializer.descriptor, emptyList())
                return Unit
            }
            // The process-text activities query (the library's private lambda, by reflection).
            16 -> return callPrivate(ProcessTextApi23Impl::class.java, "processTextActivitiesQuery\$lambda\$0", p1 as Context)
            // Types 17, 18 and 21 ignore p1 and return Unit, the same as the else branch.
            17 -> return Unit
            18 -> return Unit
            // The serializer cache's factories (the library's private lambdas, by reflection): the
            // class's serializer, or a polymorphic one for an interface, else null; 20 makes a
            // found serializer nullable.
            19 -> return callPrivate(Class.forName("kotlinx.serialization.SerializersCacheKt"), "SERIALIZERS_CACHE\$lambda\$0", p1 as KClass<Any>)
            20 -> return callPrivate(Class.forName("kotlinx.serialization.SerializersCacheKt"), "SERIALIZERS_CACHE_NULLABLE\$lambda\$1", p1 as KClass<Any>)
            21 -> return Unit
            // Identity: returns the argument unchanged, including null.
            22 -> return p1
            23 -> {
                val error = p1 as Throwable
                // Logs the throwable under a fixed logger name and tag, then returns Unit. The
                // error is not rethrown.
                Glogger.getLogger("GarminGolfApplication").error("RxJavaErrorHandler", error)
                return Unit
            }
            // Delegates to the repository's parser. A null p1 throws at the cast.
            24 -> return Course3dRepository.parseCourseList(p1 as String)
            25 -> {
                // Keys follow list order, and a repeated layout id replaces the earlier status
                // while keeping its first position. For example, ids 5, 7, 5 give keys 5 then 7,
                // with 5 mapped to the third model's status. Keys are nullable, so a null id is
                // kept too, and an empty list gives an empty map.
                val map = LinkedHashMap<Int?, Course3dDownloadStatus>()
                for (model in p1 as List<Course3dModel>) {
                    val layoutId = model.course.GlobalLayoutId
                    val course = model.course
                    val status = Course3dDownloadStatus(course.GlobalLayoutId, model.downloadState)
                    // The status also carries the course object itself, set after construction.
                    status.courseDto = course
                    map[layoutId] = status
                }
                return map
            }
            // Returns the Boolean result of matching the device info against the host
            // configuration.
            26 -> return GolfHostConfiguration.matchesDevice(p1 as DeviceInfo)
            27 -> return (p1 as CourseHoleInfoMesg).toHoleInfo()
            28 -> {
                // Builds the same entries as type 25 through map and toMap. toMap also keeps the
                // last status for a repeated id, in first-seen key order, so the two results are
                // equal. Type 25 returns a mutable LinkedHashMap, while this result is typed as a
                // read-only Map.
                val models = p1 as List<Course3dModel>
                return models.map { model ->
                    val layoutId = model.course.GlobalLayoutId
                    val course = model.course
                    val status = Course3dDownloadStatus(course.GlobalLayoutId, model.downloadState)
                    status.courseDto = course
                    Pair(layoutId, status)
                }.toMap()
            }
            else -> return Unit
        }
    }

    /** A library's private static method (the lambda body the app's build split out), called by reflection. */
    private fun callPrivate(owner: Class<*>, name: String, vararg args: Any?): Any? =
        owner.declaredMethods.first { it.name == name && it.parameterCount == args.size }
            .apply { isAccessible = true }
            .invoke(null, *args)
}
