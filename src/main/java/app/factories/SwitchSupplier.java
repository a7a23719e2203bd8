/*
 * Lazy factory whose invoke builds one value picked by the selector fixed at construction:
 * serializers for two Route singletons and for lists of subscription DTOs, a lookup map from
 * CharDirectionality values to constants, theme defaults, the Unit and false constants, and a
 * main-thread Handler. Cases that use new build a fresh object on each invoke, so callers that
 * want one shared instance must cache the result. Selectors outside 0 to 18 fall to the default
 * case rather than failing.
 */
package app.factories;

import android.os.Handler;
import android.os.Looper;

import androidx.compose.runtime.ProvidableCompositionLocal;
import androidx.compose.ui.tooling.animation.PreviewAnimationClock;
import androidx.compose.ui.tooling.animation.clock.InfiniteTransitionClock;

import com.garmin.android.apps.ui.catalog.navigation.Route;
import com.garmin.android.apps.ui.theme.Colors;
import com.garmin.android.apps.ui.theme.GdsKt;
import com.garmin.android.apps.ui.theme.default_.DefaultColorsKt;
import com.garmin.subscriptions.dto.CustomerSubscriptionDTO;
import com.garmin.subscriptions.dto.DeviceDTO;
import com.garmin.subscriptions.dto.GetSubscriptionsResponseDTO;
import com.garmin.subscriptions.dto.PremiumFeatureDTO;
import com.garmin.subscriptions.dto.PurchasableSubscriptionDTO;
import com.garmin.subscriptions.dto.PurchasableSubscriptionsDTO;
import com.garmin.subscriptions.dto.PurchasableSubscriptionsResponseDTO;
import com.garmin.subscriptions.dto.SubscriptionsDTO;
import com.garmin.subscriptions.repository.CustomerSubscriptionCacheEntry;
import com.google.accompanist.drawablepainter.DrawablePainterKt;

import java.lang.annotation.Annotation;
import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function0;
import kotlin.text.CharDirectionality;

import kotlinx.serialization.internal.ArrayListSerializer;
import kotlinx.serialization.internal.ObjectSerializer;

public final class SwitchSupplier implements Function0 {

    /**
     * Set once in the constructor and never changed, so one instance always yields the same kind
     * of value; 0 to 18 name explicit cases.
     */
    public final int selector;

    public SwitchSupplier(int phase) {
        this.selector = phase;
    }

    @Override
    public final Object invoke() {
        switch (selector) {
            case 0:
                // The string is the serial name kotlinx.serialization uses for this object, and
                // the empty Annotation array gives its descriptor no annotations; decoding always
                // hands back the single Route.Search instance.
                return new ObjectSerializer("com.garmin.android.apps.ui.catalog.navigation.Route.Search", Route.Search.INSTANCE, new Annotation[0]);
            case 1:
                return new ObjectSerializer("com.garmin.android.apps.ui.catalog.navigation.Route.Typography", Route.Typography.INSTANCE, new Annotation[0]);
            case 2:
                {
                    // Maps each directionality's value to its constant.
                    Iterable entries = CharDirectionality.$ENTRIES;
                    // collectionSizeOrDefault gives the real size when entries is a Collection and
                    // 10 otherwise; mapCapacity turns that into a table size kept under the 0.75
                    // load factor, for example 20 entries give 20 / 0.75 + 1, truncated to 27.
                    int capacity = MapsKt.mapCapacity(CollectionsKt.collectionSizeOrDefault(entries, 10));
                    // A floor of 16 keeps a small entry set from yielding a smaller table; a
                    // capacity such as 27 passes through unchanged.
                    int size = capacity < 16 ? 16 : capacity;
                    // LinkedHashMap keeps the constants in enum declaration order whenever the map
                    // is iterated.
                    Map map = new LinkedHashMap<>(size);
                    for (Object entry : entries) {
                        // Keys are the value field; if two constants shared one value, the later
                        // constant would replace the earlier under that key.
                        map.put(((CharDirectionality) entry).value, entry);
                    }
                    return map;
                }
            case 3:
                return Unit.INSTANCE;
            case 4:
                {
                    CustomerSubscriptionDTO.Companion companion = CustomerSubscriptionDTO.Companion;
                    // Each ArrayListSerializer wraps an element serializer, so the list is encoded
                    // and decoded element by element with that DTO's generated serializer.
                    return new ArrayListSerializer<>(PremiumFeatureDTO.$serializer.INSTANCE);
                }
            case 5:
                {
                    CustomerSubscriptionDTO.Companion companion = CustomerSubscriptionDTO.Companion;
                    return new ArrayListSerializer<>(DeviceDTO.$serializer.INSTANCE);
                }
            case 6:
                {
                    GetSubscriptionsResponseDTO.Companion companion = GetSubscriptionsResponseDTO.Companion;
                    return new ArrayListSerializer<>(CustomerSubscriptionDTO.$serializer.INSTANCE);
                }
            case 7:
                {
                    PurchasableSubscriptionDTO.Companion companion = PurchasableSubscriptionDTO.Companion;
                    return new ArrayListSerializer<>(PremiumFeatureDTO.$serializer.INSTANCE);
                }
            case 8:
                {
                    PurchasableSubscriptionsDTO.Companion companion = PurchasableSubscriptionsDTO.Companion;
                    return new ArrayListSerializer<>(PurchasableSubscriptionDTO.$serializer.INSTANCE);
                }
            case 9:
                {
                    PurchasableSubscriptionsDTO.Companion companion = PurchasableSubscriptionsDTO.Companion;
                    return new ArrayListSerializer<>(CustomerSubscriptionDTO.$serializer.INSTANCE);
                }
            case 10:
                {
                    PurchasableSubscriptionsResponseDTO.Companion companion = PurchasableSubscriptionsResponseDTO.Companion;
                    return new ArrayListSerializer<>(PurchasableSubscriptionDTO.$serializer.INSTANCE);
                }
            case 11:
                {
                    PurchasableSubscriptionsResponseDTO.Companion companion = PurchasableSubscriptionsResponseDTO.Companion;
                    return new ArrayListSerializer<>(CustomerSubscriptionDTO.$serializer.INSTANCE);
                }
            case 12:
                {
                    SubscriptionsDTO.Companion companion = SubscriptionsDTO.Companion;
                    return new ArrayListSerializer<>(CustomerSubscriptionDTO.$serializer.INSTANCE);
                }
            case 13:
                // Cases 13, 14 and 16 return whatever those calls produce, unchanged.
                return PreviewAnimationClock.h();
            case 14:
                return PreviewAnimationClock.d();
            case 15:
                {
                    CustomerSubscriptionCacheEntry.Companion companion = CustomerSubscriptionCacheEntry.Companion;
                    return new ArrayListSerializer<>(CustomerSubscriptionDTO.$serializer.INSTANCE);
                }
            case 16:
                return InfiniteTransitionClock.a();
            case 17:
                {
                    ProvidableCompositionLocal<Colors> localColors = GdsKt.LocalColors;
                    return DefaultColorsKt.defaultColors();
                }
            case 18:
                {
                    ProvidableCompositionLocal<Colors> localColors = GdsKt.LocalColors;
                    return Boolean.FALSE;
                }
            default:
                {
                    Object handlerDelegate = DrawablePainterKt.a;
                    // Looper.getMainLooper binds the new Handler to the main thread, so anything
                    // posted to it runs there whichever thread called invoke.
                    return new Handler(Looper.getMainLooper());
                }
        }
    }
}
