@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package androidx.navigation.internal

import android.content.Context
import androidx.compose.foundation.text.contextmenu.ProcessTextApi23Impl
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavDestination
import androidx.navigation.NavOptionsBuilder
import androidx.savedstate.serialization.SavedStateConfigurationKt
import androidx.savedstate.serialization.SavedStateConfiguration_androidKt
import androidx.window.embedding.EmbeddingBackend
import androidx.window.layout.WindowMetricsCalculator
import androidx.work.impl.utils.PreferenceUtils
import com.garmin.android.apps.golf.golfsimulator.model.Course3dModel
import com.garmin.android.apps.golf.golfsimulator.repository.Course3dDownloadStatus
import com.garmin.android.apps.golf.golfsimulator.repository.Course3dRepository
import com.garmin.android.apps.golf.remoteservice.GolfHostConfiguration
import com.garmin.android.apps.golf.service.FitScorecardExtensionKt
import com.garmin.android.apps.golf.ui.activities.golfsim.FullStatsViewActivity
import com.garmin.fit.CourseHoleInfoMesg
import com.garmin.gfdi.DeviceInfo
import com.garmin.glogger.Glogger
import kotlin.reflect.KClass
import kotlinx.serialization.KSerializer
import kotlinx.serialization.PolymorphicSerializer
import kotlinx.serialization.SerializersKt
import kotlinx.serialization.builtins.BuiltinSerializersKt
import kotlinx.serialization.descriptors.ClassSerialDescriptorBuilder
import kotlinx.serialization.internal.IntSerializer
import kotlinx.serialization.internal.LongSerializer
import kotlinx.serialization.internal.PlatformKt

/** Shared single-argument lambda; [type] selects the behaviour. */
class a_2(@JvmField val type: Int) : Function1<Any?, Any?> {

    /**
     * The activity is not stored; this always builds variant 18, which only returns Unit.
     */
    constructor(activity: FullStatsViewActivity) : this(18)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?): Any? {
        // Types above 28 fall through to else and return Unit, like 17, 18 and 21.
        when (type) {
            0 -> return NavControllerImpl.j(p1 as NavDestination)
            1 -> return NavControllerImpl.k(p1 as NavDestination)
            2 -> return NavControllerImpl.m(p1 as NavDestination)
            3 -> return NavControllerImpl.e(p1 as NavBackStackEntry)
            4 -> return NavControllerImpl.l(p1 as NavOptionsBuilder)
            5 -> return NavGraphImpl.a(p1 as NavDestination)
            6 -> return SavedStateConfigurationKt.a(p1 as List<*>)
            7 -> return SavedStateConfiguration_androidKt.a(p1 as List<*>)
            8 -> return EmbeddingBackend.Companion.b(p1 as EmbeddingBackend)
            9 -> return EmbeddingBackend.Companion.a(p1 as EmbeddingBackend)
            10 -> return WindowMetricsCalculator.Companion.b(p1 as WindowMetricsCalculator)
            11 -> return WindowMetricsCalculator.Companion.a(p1 as WindowMetricsCalculator)
            12 -> return PreferenceUtils.a(p1 as Long)
            13 -> {
                val builder = p1 as ClassSerialDescriptorBuilder
                // Variants 13 to 15 each add exactly one named element with no annotations, so the
                // descriptor has a single field.
                builder.a("days", IntSerializer.b, emptyList())
                return Unit
            }
            14 -> {
                val builder = p1 as ClassSerialDescriptorBuilder
                builder.a("months", IntSerializer.b, emptyList())
                return Unit
            }
            15 -> {
                val builder = p1 as ClassSerialDescriptorBuilder
                builder.a("nanoseconds", LongSerializer.b, emptyList())
                return Unit
            }
            16 -> return ProcessTextApi23Impl.a(p1 as Context)
            17 -> return Unit
            18 -> return Unit
            // When the lookup finds nothing, this falls back to PolymorphicSerializer only if
            // PlatformKt.c accepts the class; otherwise it returns null.
            19 -> {
                val kClass = p1 as KClass<Any>
                var serializer: KSerializer<*>? = null
                val found = SerializersKt.e(kClass)
                if (found == null) {
                    if (PlatformKt.c(kClass)) {
                        serializer = PolymorphicSerializer(kClass)
                    }
                } else {
                    serializer = found
                }
                return serializer
            }
            20 -> {
                val kClass = p1 as KClass<Any>
                var found: KSerializer<*>? = SerializersKt.e(kClass)
                if (found == null) {
                    found = if (PlatformKt.c(kClass)) PolymorphicSerializer(kClass) else null
                }
                // Same lookup as 19, but a found serializer is wrapped; a null result is returned
                // unwrapped.
                return if (found != null) BuiltinSerializersKt.d(found) else null
            }
            21 -> return Unit
            22 -> return p1
            23 -> {
                val error = p1 as Throwable
                // The throwable is logged and swallowed, and Unit is returned, so nothing is
                // rethrown from here.
                Glogger.getLogger("GarminGolfApplication").error("RxJavaErrorHandler", error)
                return Unit
            }
            24 -> return Course3dRepository.parseCourseList(p1 as String)
            25 -> {
                // LinkedHashMap keeps list order and allows a null layout id as key. When layout
                // ids repeat, the later model replaces the status but the key keeps its first
                // position.
                val map = LinkedHashMap<Int?, Course3dDownloadStatus>()
                for (model in p1 as List<Course3dModel>) {
                    val layoutId = model.course.GlobalLayoutId
                    val course = model.course
                    val status = Course3dDownloadStatus(course.GlobalLayoutId, model.downloadState)
                    // The status carries the whole course, not only its layout id.
                    status.courseDto = course
                    map[layoutId] = status
                }
                return map
            }
            26 -> return GolfHostConfiguration.matchesDevice(p1 as DeviceInfo)
            27 -> return FitScorecardExtensionKt.toHoleInfo(p1 as CourseHoleInfoMesg)
            28 -> {
                val models = p1 as List<Course3dModel>
                // Builds the same map as 25 through toMap, where a repeated layout id also keeps
                // the last status.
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
}
