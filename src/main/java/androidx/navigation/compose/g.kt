/*
 * Adapts one of two captured argument sets to a single-argument function. The constructor used
 * fixes type and fills the five generic slots and the two state slots, and invoke casts them back
 * in the same order. Type 0 passes the slots and the incoming transition scope to a private
 * NavHost method found by reflection, and returns that method's result. Any other type registers a
 * projection change handler on the map's projection changed event and returns the connection
 * wrapped in a dispose effect.
 */
package androidx.navigation.compose

import androidx.collection.MutableObjectFloatMap
import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import com.garmin.android.apps.golf.ui.activities.scorecards.viewmodel.ShotMapViewModel
import com.garmin.android.apps.golf.v3.playcourse.ConnectionDisposeEffect
import com.garmin.android.apps.golf.v3.playcourse.ProjectionChangedHandler
import com.garmin.android.apps.golf.v3.playcourse.viewmodels.ActivityRoundViewModel
import com.garmin.android.lib.base.event.Connection
import com.garmin.camat.map.draw.MapViewModel
import kotlin.jvm.internal.Ref

/**
 * Shared lambda: variant 0 builds a NavHost content transition, variant 1 registers a
 * projection change handler on the shot map and returns its disposable.
 */
class g : Function1<Any?, Any?> {
    /**
     * Picks the branch in invoke. The navigation constructor sets 0 and the map constructor sets
     * 1, and any value other than 0 takes the map branch.
     */
    @JvmField val type: Int
    /**
     * Slots first to fifth hold constructor arguments in declaration order, and their meaning
     * depends on type. Code reading them must cast exactly as invoke does, or it gets a
     * ClassCastException.
     */
    @JvmField val first: Any?
    @JvmField val second: Any?
    @JvmField val third: Any?
    @JvmField val fourth: Any?
    @JvmField val fifth: Any?
    @JvmField val state: State<*>
    /**
     * Holds a MutableState for type 0 and a MutableFloatState for type 1, which the map branch
     * casts back to MutableFloatState.
     */
    @JvmField val mutableState: MutableState<*>

    constructor(
        floatMap: MutableObjectFloatMap<*>,
        navigator: ComposeNavigator,
        firstFunction: Function1<*, *>,
        secondFunction: Function1<*, *>,
        thirdFunction: Function1<*, *>,
        state: State<*>,
        mutableState: MutableState<*>,
    ) {
        // Type 0 slots are the float map, the navigator and the three functions, in that order.
        // The reflective call passes them in this order after matching only by name and argument
        // count.
        type = 0
        first = floatMap
        second = navigator
        third = firstFunction
        fourth = secondFunction
        fifth = thirdFunction
        this.state = state
        this.mutableState = mutableState
    }

    constructor(
        mapViewModel: MapViewModel,
        roundViewModel: ActivityRoundViewModel,
        firstRef: Ref.DoubleRef,
        shotMapViewModel: ShotMapViewModel,
        secondRef: Ref.DoubleRef,
        floatState: MutableFloatState,
        state: State<*>,
    ) {
        // The float state goes into mutableState and the last argument into state. The two
        // DoubleRefs are mutable holders, so the handler and any other holder see the same values.
        type = 1
        first = mapViewModel
        second = roundViewModel
        third = firstRef
        fourth = shotMapViewModel
        fifth = secondRef
        mutableState = floatState
        this.state = state
    }

    override fun invoke(p1: Any?): Any? {
        when (type) {
            0 -> {
                // Any argument other than a transition scope throws ClassCastException here. If no
                // declared method matches, first throws NoSuchElementException.
                val scope = p1 as AnimatedContentTransitionScope<*>
                // NavHost's content transform (the library's private lambda, by reflection).
                return callPrivate(
                    Class.forName("androidx.navigation.compose.NavHostKt"), "NavHost\$lambda\$75\$lambda\$74",
                    first as MutableObjectFloatMap<*>,
                    second as ComposeNavigator,
                    third as Function1<*, *>,
                    fourth as Function1<*, *>,
                    fifth as Function1<*, *>,
                    state,
                    mutableState,
                    scope,
                )
            }
            else -> {
                val mapViewModel = first as MapViewModel
                val roundViewModel = second as ActivityRoundViewModel
                val firstRef = third as Ref.DoubleRef
                val shotMapViewModel = fourth as ShotMapViewModel
                val secondRef = fifth as Ref.DoubleRef
                val floatState = mutableState as MutableFloatState
                // addHandler returns the Connection for this registration. The handler receives
                // both view models, both refs, the float state and state.
                val connection: Connection = mapViewModel.map.viewControl.projectionChangedEvent.addHandler(
                    ProjectionChangedHandler(mapViewModel, roundViewModel, firstRef, shotMapViewModel, secondRef, floatState, state)
                )
                // The connection is returned inside the effect rather than dropped, so whoever
                // disposes the effect can reach the registration.
                return ConnectionDisposeEffect(connection)
            }
        }
    }

    /** A library's private static method (the lambda body the app's build split out), called by reflection. */
    private fun callPrivate(owner: Class<*>, name: String, vararg args: Any?): Any? =
        owner.declaredMethods.first { it.name == name && it.parameterCount == args.size }
            .apply { isAccessible = true }
            .invoke(null, *args)
}
