/*
 * Builds a single value chosen by the integer a passed to the constructor, and keeps no other
 * state between calls. Tags 0 to 12 forward to static methods of
 * SafeActivityEmbeddingComponentProvider, and 13 calls a private library lambda by reflection.
 * Tags 14 to 18 build kotlinx-datetime serializers and descriptors. The remaining tags produce
 * coil and OkHttp parts: HTTP and network clients, disk caches, the default cache strategy, and
 * the ordered lists of fetchers and decoders found through ServiceLoader. Any tag not listed,
 * negative ones included, falls through to the decoder ServiceLoader branch.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")
@file:OptIn(coil3.annotation.InternalCoilApi::class)

package androidx.window.embedding

import android.os.StatFs
import androidx.navigation.internal.a_2
import androidx.window.layout.WindowInfoTracker
import coil3.decode.Decoder
import coil3.disk.DiskCache
import coil3.disk.RealDiskCache
import coil3.disk.singletonDiskCache
import coil3.network.CacheStrategy
import coil3.network.okhttp.internal.CallFactoryNetworkClient
import coil3.util.DecoderServiceLoaderTarget
import coil3.util.FetcherServiceLoaderTarget
import coil3.util.ServiceLoaderComponentRegistry
import coil3.util.toImmutableList
import java.util.ServiceLoader
import kotlinx.coroutines.internal.MainDispatcherLoader
import kotlinx.datetime.DateTimeUnit
import kotlinx.datetime.serializers.DayBasedDateTimeUnitSerializer
import kotlinx.datetime.serializers.MonthBasedDateTimeUnitSerializer
import kotlinx.datetime.serializers.TimeBasedDateTimeUnitSerializer
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SealedClassSerializer
import kotlinx.serialization.descriptors.ClassSerialDescriptorBuilder
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import okhttp3.OkHttpClient
import okio.FileSystem

/**
 * Zero-argument factories of several call sites in one class; [a] selects the factory.
 */
@OptIn(InternalSerializationApi::class)
class s(@JvmField val a: Int) : () -> Any? {

    /**
     * Tags 19 and 27 create a new OkHttpClient on every call, so a caller that invokes either of
     * them repeatedly gets separate clients.
     */
    override fun invoke(): Any? {
        return when (a) {
            0 -> SafeActivityEmbeddingComponentProvider.r()
            1 -> SafeActivityEmbeddingComponentProvider.Y()
            2 -> SafeActivityEmbeddingComponentProvider.m()
            3 -> SafeActivityEmbeddingComponentProvider.X()
            4 -> SafeActivityEmbeddingComponentProvider.D()
            5 -> SafeActivityEmbeddingComponentProvider.q()
            6 -> SafeActivityEmbeddingComponentProvider.B()
            7 -> SafeActivityEmbeddingComponentProvider.h0()
            8 -> SafeActivityEmbeddingComponentProvider.J()
            9 -> SafeActivityEmbeddingComponentProvider.f()
            10 -> SafeActivityEmbeddingComponentProvider.v()
            11 -> SafeActivityEmbeddingComponentProvider.W()
            12 -> SafeActivityEmbeddingComponentProvider.a0()
            // The extension backend's lazy initializer (the library's private lambda, by reflection).
            13 -> callPrivate(WindowInfoTracker.Companion::class.java, "extensionBackend_delegate\$lambda\$2")
            // The subclass and serializer arrays are matched by position, so DayBased goes with
            // DayBasedDateTimeUnitSerializer and MonthBased with MonthBasedDateTimeUnitSerializer;
            // SealedClassSerializer rejects arrays of different lengths, so both arrays must
            // change together.
            14 -> SealedClassSerializer(
                "kotlinx.datetime.DateTimeUnit.DateBased",
                DateTimeUnit.DateBased::class,
                arrayOf(DateTimeUnit.DayBased::class, DateTimeUnit.MonthBased::class),
                arrayOf<KSerializer<out DateTimeUnit.DateBased>>(DayBasedDateTimeUnitSerializer, MonthBasedDateTimeUnitSerializer)
            )
            // This serializer covers the whole hierarchy by adding TimeBased as a third pair, and
            // its serial name differs from the DateBased serializer built by tag 14.
            15 -> SealedClassSerializer(
                "kotlinx.datetime.DateTimeUnit",
                DateTimeUnit::class,
                arrayOf(DateTimeUnit.DayBased::class, DateTimeUnit.MonthBased::class, DateTimeUnit.TimeBased::class),
                arrayOf<KSerializer<out DateTimeUnit>>(
                    DayBasedDateTimeUnitSerializer,
                    MonthBasedDateTimeUnitSerializer,
                    TimeBasedDateTimeUnitSerializer
                )
            )
            // The three descriptors differ only in serial name and in the tag given to a_2 for the
            // builder action.
            16 -> buildClassSerialDescriptor("kotlinx.datetime.DayBased", builderAction = a_2(13) as (ClassSerialDescriptorBuilder) -> Unit)
            17 -> buildClassSerialDescriptor("kotlinx.datetime.MonthBased", builderAction = a_2(14) as (ClassSerialDescriptorBuilder) -> Unit)
            18 -> buildClassSerialDescriptor("kotlinx.datetime.TimeBased", builderAction = a_2(15) as (ClassSerialDescriptorBuilder) -> Unit)
            19 -> OkHttpClient()
            // Tag 20 returns null, so any caller of this tag must handle a null result.
            20 -> null
            21 -> MainDispatcherLoader.a.m()
            // Reads coil's shared singleton disk cache instead of building a cache.
            22 -> singletonDiskCache()
            23 -> {
                // Fetchers are sorted by descending priority, so higher-priority fetchers come
                // first; sortedWith is stable, so fetchers with equal priority keep their registry
                // order.
                val targets = ServiceLoaderComponentRegistry.fetchers.sortedWith(
                    compareByDescending { it.priority() }
                )
                // This list holds (factory, type) pairs in the sorted priority order.
                val pairs = ArrayList<Any>()
                for (i in 0 until targets.size) {
                    @Suppress("UNCHECKED_CAST")
                    val target = targets[i] as FetcherServiceLoaderTarget<Any>
                    val factory = target.factory()
                    val type = target.type()
                    // Targets without a type are skipped.
                    val pair = if (type == null) null else Pair(factory, type)
                    if (pair != null) {
                        pairs.add(pair)
                    }
                }
                pairs
            }
            24 -> {
                // Decoders use the same descending-priority order as the fetchers in tag 23.
                val targets = ServiceLoaderComponentRegistry.decoders.sortedWith(
                    compareByDescending { it.priority() }
                )
                val factories = ArrayList<Any>()
                for (i in 0 until targets.size) {
                    val factory: Decoder.Factory? = (targets[i] as DecoderServiceLoaderTarget).factory()
                    // A target whose factory() returns null is left out, so the result can be
                    // shorter than the registry, or empty.
                    if (factory != null) {
                        factories.add(factory)
                    }
                }
                factories
            }
            // coil's singleton disk cache factory: a cache in the temporary directory's
            // coil3_disk_cache folder, sized by the builder's defaults (its build() does the volume
            // lookup and clamping).
            25 -> DiskCache.Builder()
                .directory(FileSystem.SYSTEM_TEMPORARY_DIRECTORY.resolve("coil3_disk_cache"))
                .build()
            26 -> CacheStrategy.DEFAULT
            // Wraps a new OkHttpClient in the call-factory network client.
            27 -> {
                val client = OkHttpClient()
                CallFactoryNetworkClient(client)
            }
            // Both ServiceLoader branches use the loaded interface's own class loader, and they
            // drain the lazy iterator completely before the list is frozen, so any provider that
            // fails to load raises its error during this call and not later.
            28 -> ServiceLoader.load(
                FetcherServiceLoaderTarget::class.java,
                FetcherServiceLoaderTarget::class.java.classLoader
            ).iterator().asSequence().toList().toImmutableList()
            else -> ServiceLoader.load(
                DecoderServiceLoaderTarget::class.java,
                DecoderServiceLoaderTarget::class.java.classLoader
            ).iterator().asSequence().toList().toImmutableList()
        }
    }

    /** A library's private static method (the lambda body the app's build split out), called by reflection. */
    private fun callPrivate(owner: Class<*>, name: String, vararg args: Any?): Any? =
        owner.declaredMethods.first { it.name == name && it.parameterCount == args.size }
            .apply { isAccessible = true }
            .invoke(null, *args)
}
