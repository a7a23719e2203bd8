/*
 * Adapts one object to several callback interfaces used by Firebase component registration, data
 * transport, task completion and RxJava, with the constructor's kind choosing the factory in
 * create and the encoder in the single-argument apply. The other callbacks ignore the kind:
 * registrar processing passes the components through, the task callback forwards a finished
 * push-token fetch, and the two-argument apply pairs its inputs. The companion holds stateless
 * static helpers that write parcel fields, append to string builders, build a named coroutine
 * scope, load drawables and finish network metrics; each writes or appends in a fixed order, so
 * argument order matters.
 */
package app.scope

import android.content.Context
import android.graphics.drawable.AnimationDrawable
import android.graphics.drawable.Drawable
import android.os.Parcel
import android.os.Parcelable
import ch.qos.logback.classic.db.names.ColumnName
import ch.qos.logback.classic.db.names.DBNameResolver
import com.garmin.android.lib.pushnotification.AppPushNotificationService
import com.google.android.datatransport.Transformer
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.firebase.abt.component.AbtRegistrar
import com.google.firebase.components.Component
import com.google.firebase.components.ComponentContainer
import com.google.firebase.components.ComponentFactory
import com.google.firebase.components.ComponentRegistrar
import com.google.firebase.components.ComponentRegistrarProcessor
import com.google.firebase.crashlytics.internal.model.CrashlyticsReport
import com.google.firebase.crashlytics.internal.model.serialization.CrashlyticsReportJsonTransform
import com.google.firebase.datatransport.TransportRegistrar
import com.google.firebase.inject.Deferred
import com.google.firebase.inject.Provider
import com.google.firebase.installations.FirebaseInstallationsRegistrar
import com.google.firebase.perf.FirebasePerfRegistrar
import com.google.firebase.perf.metrics.NetworkRequestMetricBuilder
import com.google.firebase.perf.network.NetworkRequestMetricBuilderUtil
import com.google.firebase.perf.util.Timer
import com.google.firebase.perf.v1.PerfMetric
import io.reactivex.functions.BiFunction
import java.nio.charset.Charset
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.CoroutineScope

/**
 * kind is fixed at construction and read only by create and the single-argument apply.
 */
class ObjectAdapter(@JvmField val kind: Int)
    : ComponentFactory<Any?>,
      ComponentRegistrarProcessor,
      Deferred.DeferredHandler<Any?>,
      Transformer<Any?, Any?>,
      OnCompleteListener<Any?>,
      BiFunction<Any?, Any?, Any?> {

    /**
     * Only kinds 1 and 6 to 9 have their own factory. Any other value, including 0 and 5, falls
     * through to the performance registrar's factory.
     */
    override fun create(container: ComponentContainer): Any? = when (kind) {
        // The A/B testing registrar's factory (its private lambda, by reflection).
        1 -> AbtRegistrar::class.java.getDeclaredMethod("lambda\$getComponents\$0", ComponentContainer::class.java)
            .apply { isAccessible = true }
            .invoke(null, container)
        // The transport registrar's three factories (its private lambdas, by reflection; a, b, c taken as lambdas 0, 1, 2).
        6 -> TransportRegistrar::class.java.getDeclaredMethod("lambda\$getComponents\$2", ComponentContainer::class.java)
            .apply { isAccessible = true }
            .invoke(null, container)
        // Kind 7 calls lambda 1 and kind 8 calls lambda 0, so kinds 6, 7 and 8 run the transport
        // lambdas in descending order. Each create repeats the reflective lookup, and a missing
        // lambda throws NoSuchMethodException.
        7 -> TransportRegistrar::class.java.getDeclaredMethod("lambda\$getComponents\$1", ComponentContainer::class.java)
            .apply { isAccessible = true }
            .invoke(null, container)
        8 -> TransportRegistrar::class.java.getDeclaredMethod("lambda\$getComponents\$0", ComponentContainer::class.java)
            .apply { isAccessible = true }
            .invoke(null, container)
        // The installations registrar's factory (its private lambda, by reflection).
        9 -> FirebaseInstallationsRegistrar::class.java.getDeclaredMethod("lambda\$getComponents\$0", ComponentContainer::class.java)
            .apply { isAccessible = true }
            .invoke(null, container)
        else -> FirebasePerfRegistrar.providesFirebasePerformance(container)
    }

    /**
     * Returns the registrar's components unchanged, with no filtering or wrapping.
     */
    override fun processRegistrar(registrar: ComponentRegistrar): List<Component<*>> = registrar.getComponents()

    override fun handle(provider: Provider<Any?>) {}

    override fun onComplete(task: Task<Any?>) {
        // The FCM token fetch's completion, as AppPushNotificationService.start registers it.
        @Suppress("UNCHECKED_CAST")
        AppPushNotificationService.onFetchTokenComplete(task as Task<String>)
    }

    /**
     * Pairs the two inputs in order, so (a, b) becomes a Pair with first = a and second = b.
     */
    override fun apply(o: Any, o1: Any): Any = o to o1

    override fun apply(o: Any?): Any? = when (kind) {
        // Kind 5 encodes a crash report to a string and returns its UTF-8 bytes. Every other kind
        // serializes a performance metric, so passing any other object for those kinds throws
        // ClassCastException.
        5 -> CrashlyticsReportJsonTransform.a.encode(o as CrashlyticsReport).toByteArray(Charset.forName("UTF-8"))
        else -> (o as PerfMetric).toByteArray()
    }

    companion object {
        @JvmStatic
        fun addFromParcel(creator: Parcelable.Creator<*>, parcel: Parcel, list: ArrayList<Any?>, i: Int, i1: Int): Int {
            list.add(creator.createFromParcel(parcel))
            return i + i1
        }

        @JvmStatic
        fun addFrameAndGetDrawable(drawable: AnimationDrawable, drawable1: Drawable, i: Int, context: Context, i1: Int): Drawable {
            // Adds drawable1 as a frame lasting i milliseconds, then loads a separate drawable by
            // resource id i1; the !! throws if that lookup yields null.
            drawable.addFrame(drawable1, i)
            return context.getDrawable(i1)!!
        }

        /**
         * The string comes first: 7 and "n=" give "n=7".
         */
        @JvmStatic
        fun concatIntAndString(i: Int, s: String): String = StringBuilder(s).append(i).toString()

        @JvmStatic
        fun appendLongAndString(l: Long, s: String, builder: StringBuilder): String {
            // Appends to the caller's builder, so the result includes whatever it already held: a
            // builder holding "t=" with 5 and "ms" returns "t=5ms".
            builder.append(l)
            builder.append(s)
            return builder.toString()
        }

        /**
         * The long goes last, after all three strings: 5, "a", "b", "c" give "abc5".
         */
        @JvmStatic
        fun buildLongString(l: Long, s: String, s1: String, s2: String): StringBuilder =
            StringBuilder(s).append(s1).append(s2).append(l)

        @JvmStatic
        fun concatFiveStrings(s: String, s1: String, s2: String, s3: String, s4: String): StringBuilder =
            StringBuilder().append(s).append(s1).append(s2).append(s3).append(s4)

        @JvmStatic
        fun writeListSizeAndIterate(parcel: Parcel, i: Int, list: List<*>): Iterator<*> {
            parcel.writeInt(i)
            parcel.writeInt(list.size)
            return list.iterator()
        }

        @JvmStatic
        fun writeListSizeAndIterator(list: ArrayList<*>, parcel: Parcel): Iterator<*> {
            parcel.writeInt(list.size)
            return list.iterator()
        }

        /**
         * The name is added with plus, so it replaces any CoroutineName already in the context.
         */
        @JvmStatic
        fun createNamedScope(s: String, context: CoroutineContext): CoroutineScope =
            CoroutineScope(context + CoroutineName(s))

        /**
         * Writes the int i, then the flag as 1 or 0; a null flag throws at !!, after i has already
         * been written.
         */
        @JvmStatic
        fun writeBooleanValue(parcel: Parcel, i: Int, b: Boolean?) {
            parcel.writeInt(i)
            parcel.writeInt(if (b!!) 1 else 0)
        }

        /**
         * Same layout as the boolean writer: i, then the double; a null value throws after i is
         * written.
         */
        @JvmStatic
        fun writeDoubleValue(parcel: Parcel, i: Int, d: Double?) {
            parcel.writeInt(i)
            parcel.writeDouble(d!!)
        }

        /**
         * i, then the float; a null value throws after i is written.
         */
        @JvmStatic
        fun writeFloatValue(parcel: Parcel, i: Int, f: Float?) {
            parcel.writeInt(i)
            parcel.writeFloat(f!!)
        }

        /**
         * i, then the value as a second int; a null value throws after i is written.
         */
        @JvmStatic
        fun writeIntegerValue(parcel: Parcel, i: Int, integer: Int?) {
            parcel.writeInt(i)
            parcel.writeInt(integer!!)
        }

        /**
         * i, then the long; a null value throws after i is written.
         */
        @JvmStatic
        fun writeLongValue(parcel: Parcel, i: Int, l: Long?) {
            parcel.writeInt(i)
            parcel.writeLong(l!!)
        }

        @JvmStatic
        fun appendColumnName(resolver: DBNameResolver, name: ColumnName, builder: StringBuilder, s: String) {
            builder.append(resolver.getColumnName(name))
            builder.append(s)
        }

        @JvmStatic
        fun applyTimerToMetric(timer: Timer, builder: NetworkRequestMetricBuilder, builder1: NetworkRequestMetricBuilder) {
            // A failed request: its time to completion, then the error is recorded.
            builder.setTimeToResponseCompletedMicros(timer.getDurationMicros())
            // Timing goes to builder and the error to builder1, so passing two different builders
            // splits the two records between them.
            NetworkRequestMetricBuilderUtil.logError(builder1)
        }

        @JvmStatic
        fun appendDoublePair(builder: StringBuilder, d: Double?, s: String, d1: Double?, s1: String) {
            builder.append(d)
            builder.append(s)
            builder.append(d1)
            builder.append(s1)
        }

        @JvmStatic
        fun appendFloatPair(builder: StringBuilder, f: Float?, s: String, f1: Float?, s1: String) {
            // Float version of the pair appender, with the same order and the same "null" text for
            // null values.
            builder.append(f)
            builder.append(s)
            builder.append(f1)
            builder.append(s1)
        }
    }
}
