/*
 * Writes an incoming callback argument into one shared state, with mode choosing how the argument
 * is cast or converted. Most modes store a String or a Boolean unchanged, others store a Calendar
 * or a float range, and two modes derive a Boolean from a focus event or a permission result. A
 * wrong argument type throws ClassCastException.
 */
package com.garmin.android.apps.ui.catalog.library.examples

import android.Manifest
import androidx.compose.runtime.MutableState
import com.garmin.android.apps.ui.patterns.Forms
import java.util.Calendar
import kotlin.ranges.ClosedFloatingPointRange

class StateSetterLambda(
    val first: MutableState<Any?>, val mode: Int
) : (Any?) -> Unit {
    override fun invoke(p1: Any?) { 
        when(mode) {
            0 -> first.value = ((p1 as String))
            1 -> first.value = ((p1 as String))
            2 -> first.value = ((p1 as String))
            3 -> first.value = ((p1 as String))
            4 -> first.value = ((p1 as String))
            5 -> first.value = ((p1 as String))
            6 -> {
                first.value = ((p1 as String))
            }
            7 -> first.value = ((p1 as String))
            8 -> first.value = ((p1 as String))
            9 -> first.value = ((p1 as String))
            10 -> first.value = ((p1 as String))
            11 -> first.value = ((p1 as String))
            12 -> first.value = ((p1 as String))
            13 -> first.value = ((p1 as String))
            // Focus gives true and losing focus gives false.
            14 -> when(p1 as Forms.FocusEvent) {
                Forms.FocusEvent.OnFocused -> first.value = (true)
                Forms.FocusEvent.OnUnfocused -> first.value = (false)
            }
            15 -> {
                with(p1 as Map<*, *>) {
                    // A missing key gives null, which is not equal to true, so that permission
                    // counts as denied.
                    val fineGranted = (get(Manifest.permission.ACCESS_FINE_LOCATION) == true)
                    val coarseGranted = (get(Manifest.permission.ACCESS_COARSE_LOCATION) == true)

                    // Either permission is enough: fine false with coarse true stores true.
                    first.value = ((fineGranted || coarseGranted))
                }
            }
            16 -> {
                val location = (p1 as String)
                first.value = location
            }
            17 -> {
                val it = p1 as Calendar
                first.value = (it)
            }
            18 -> first.value = ((p1 as Boolean))
            // Modes 19 to 21 store the range without copying or changing it.
            19 -> first.value = (p1 as ClosedFloatingPointRange<Float>)
            20 -> first.value = (p1 as ClosedFloatingPointRange<Float>)
            21 -> first.value = (p1 as ClosedFloatingPointRange<Float>)
            else -> first.value = ((p1 as Boolean))
        }
    }
}
