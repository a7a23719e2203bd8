/*
 * Dispatches one argument to one of six behaviours chosen by kind, using three captured values and
 * a captured Boolean. Kinds 0 to 2 pass the captures, the flag and the argument to a library's
 * private static method, found by name and parameter count. Kinds 3 to 5 fill a LazyListScope with
 * items whose content and content type are built from the captured list or array. Every other kind
 * writes a wind description into a semantics receiver. Only kinds 0 to 2 return the callee's
 * result; the others return Unit.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package androidx.compose.foundation.text.selection

import android.content.Context
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationSpec
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material3.ModalWideNavigationRailState
import androidx.compose.material3.RailPredictiveBackState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.unit.Density
import com.garmin.android.apps.golf.R
import com.garmin.android.apps.golf.enums.GolfClubFamilyType
import com.garmin.android.apps.golf.v3.profile.mybag.ClubFamilyItemContent
import com.garmin.android.apps.golf.v3.profile.mybag.ClubFamilyItemType
import com.garmin.android.apps.golf.v3.ui.common.GolfSegmentedItemContent
import com.garmin.android.apps.golf.v3.ui.common.GolfSegmentedItemType
import com.garmin.android.apps.ui.patterns.map.WeatherDataFormatter
import com.garmin.android.partner.datasharing.ui.ConnectedAppsContentType
import com.garmin.android.partner.datasharing.ui.ConnectedAppsItemContent
import com.garmin.android.partner.datasharing.ui.ConnectedAppsItemKey
import com.garmin.android.partner.datasharing.ui.ConnectedAppsItemType
import com.garmin.android.partner.datasharing.ui.ConnectedAppsViewModel
import com.garmin.android.partner.datasharing.ui.connectedAppsTitleLambda
import com.garmin.android.partner.datasharing.ui.manageSharingLambda
import java.io.Serializable

/** Single-argument function whose behaviour is chosen by [kind]; the other fields hold captured values. */
@Suppress("UNCHECKED_CAST")
class SelectionLambda : Function1<Any?, Any?> {
    /**
     * Values above 5 and negative values both take the else branch, the wind description.
     */
    @JvmField val kind: Int
    @JvmField val first: Any?
    @JvmField val second: Any?
    @JvmField val flag: Boolean
    /**
     * Kinds 0 to 2 pass flag straight to the callee, and kinds 3 to 5 hand it to each item's
     * content. The else branch uses it to choose km/h (true) or mph (false).
     */
    @JvmField val third: Any?

    constructor(first: Serializable?, second: Any?, flag: Boolean, third: Any?, kind: Int) {
        this.kind = kind
        this.first = first
        this.second = second
        this.flag = flag
        this.third = third
    }

    constructor(first: Any?, second: Any?, third: Any?, flag: Boolean, kind: Int) {
        this.kind = kind
        this.first = first
        this.second = second
        this.third = third
        this.flag = flag
    }

    /**
     * All three constructors fill the same five fields and differ only in argument order; the
     * first also requires first to be Serializable.
     */
    constructor(first: Any?, flag: Boolean, second: Any?, third: Any?, kind: Int) {
        this.kind = kind
        this.first = first
        this.flag = flag
        this.second = second
        this.third = third
    }

    override operator fun invoke(p1: Any?): Any? {
        return when (kind) {
            0 -> {
                // Kinds 0 to 2 cast nullably, so null captures or a null argument reach the callee
                // as they are. If no private method has the expected name and five parameters,
                // first throws NoSuchElementException.
                val visible = first as Function0<*>?
                val image = second as ImageBitmap?
                val colorFilter = third as ColorFilter?
                val scope = p1 as ContentDrawScope?
                // The selection handle's draw (the library's private lambda, by reflection).
                callPrivate(Class.forName("androidx.compose.foundation.text.selection.AndroidSelectionHandles_androidKt"), "drawSelectionHandle\$lambda\$0\$0\$0\$0", visible, flag, image, colorFilter, scope)
            }
            1 -> {
                val density = first as Density?
                val confirmValueChange = second as Function1<*, *>?
                val animationSpec = third as AnimationSpec<*>?
                // The sheet state saver's restore (the library's private lambda, by reflection).
                callPrivate(ModalBottomSheetState.Companion::class.java, "Saver\$lambda\$1", density, confirmValueChange, animationSpec, flag, p1 as ModalBottomSheetValue?)
            }
            // The modal rail's predictive-back layer (the library's private lambda, by reflection).
            2 -> callPrivate(
                Class.forName("androidx.compose.material3.WideNavigationRailKt"), "ModalWideNavigationRailContent__zuB_KE\$lambda\$3\$0",
                first as Animatable<*, *>?, second as ModalWideNavigationRailState?,
                third as RailPredictiveBackState?, flag, p1 as GraphicsLayerScope?
            )
            3 -> {
                // Kinds 3 to 5 cast without null checks, so a null or differently typed capture or
                // argument throws before any item is added.
                val families = first as Array<GolfClubFamilyType>
                val itemCallback = second as Function2<*, *, *>
                val selectionCallback = third as Function1<*, *>
                val scope = p1 as LazyListScope
                // Adds one item per family with no key, so items are keyed by position. With four
                // families, indices 0 to 3 each get ClubFamilyItemContent, which also receives the
                // flag and both callbacks.
                scope.items(
                    families.size, null,
                    ClubFamilyItemType(families),
                    composableLambdaInstance(
                        -1781742563, true,
                        ClubFamilyItemContent(families, itemCallback, flag, selectionCallback)
                    ) as @Composable LazyItemScope.(Int) -> Unit
                )
                Unit
            }
            4 -> {
                val options = first as List<*>
                val selectedIndex = second as MutableIntState
                val onSelect = third as Function1<*, *>
                val scope = p1 as LazyListScope
                // The options list is passed to the content twice. The selected index goes over as
                // the state object, not its current value, so the content reads it when it
                // composes.
                scope.items(
                    options.size, null,
                    GolfSegmentedItemType(options),
                    composableLambdaInstance(
                        802480018, true,
                        GolfSegmentedItemContent(options, flag, options, selectedIndex, onSelect)
                    ) as @Composable LazyItemScope.(Int) -> Unit
                )
                Unit
            }
            5 -> {
                val apps = first as List<*>
                val context = second as Context
                val launcher = third as ManagedActivityResultLauncher<*, *>
                val scope = p1 as LazyListScope
                // The two fixed items come first, so with three apps the list holds five items and
                // the first app sits at list position 2.
                scope.item(content = manageSharingLambda)
                scope.item(content = connectedAppsTitleLambda)
                // Keys come from keyFunction applied to each app, so every app must yield a
                // distinct key or the lazy list rejects the duplicates. The key is the app's
                // partner token (PickerDispatchFunction's case 15).
                val keyFunction = { app: ConnectedAppsViewModel.ConnectedApp -> app.partnerToken }
                val itemType = ConnectedAppsItemType
                // Each app's content type comes from ConnectedAppsItemType together with the apps
                // list, and each row's content also gets the flag, the context and the result
                // launcher.
                scope.items(
                    apps.size,
                    ConnectedAppsItemKey(keyFunction, apps),
                    ConnectedAppsContentType(itemType, apps),
                    composableLambdaInstance(
                        -632812321, true,
                        ConnectedAppsItemContent(apps, flag, context, launcher)
                    ) as @Composable LazyItemScope.(Int) -> Unit
                )
                Unit
            }
            else -> {
                val speed = first as String
                // A null direction becomes an empty string below, while speed must be non-null.
                val direction = second as String?
                val formatterState: State<*> = third as MutableState<*>
                val receiver = p1 as SemanticsPropertyReceiver
                // The formatter is read from the state at call time, and only its context is used,
                // to load the strings.
                val formatter = formatterState.value as WeatherDataFormatter
                val context = formatter.context
                // The same pattern string is applied three times: to speed with its unit, to
                // direction with the wind label, then to those two results joined. With flag false
                // the unit is mph.
                val description = context.getString(
                    R.string.string_space_string_pattern,
                    context.getString(R.string.string_space_string_pattern, speed, if (flag) "km/h" else "mph"),
                    context.getString(
                        R.string.string_space_string_pattern,
                        direction ?: "", context.getString(R.string.gak_lbl_wind)
                    )
                )
                receiver.contentDescription = description
                Unit
            }
        }
    }

    /** A library's private static method (the lambda body the app's build split out), called by reflection. */
    private fun callPrivate(owner: Class<*>, name: String, vararg args: Any?): Any? =
        owner.declaredMethods.first { it.name == name && it.parameterCount == args.size }
            .apply { isAccessible = true }
            .invoke(null, *args)
}
