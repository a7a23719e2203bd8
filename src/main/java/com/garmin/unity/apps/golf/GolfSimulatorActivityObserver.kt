package com.garmin.unity.apps.golf

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

/**
 * Bridges Kotlin function references to [Observer] for `LiveData` observation from the Golf Sim Activity.
 *
 * @param function callback invoked with the observed value.
 */
internal class GolfSimulatorActivityObserver(
    private val function: (Any?) -> Unit
) : Observer<Any?>, FunctionAdapter {
    override fun onChanged(value: Any?) { function(value) }
    override fun getFunctionDelegate(): Function<*> = function

    /**
     * Equality depends only on the wrapped function. A new wrapper around the same function
     * therefore counts as the same observer, for example when removing it.
     */
    override fun equals(other: Any?): Boolean =
        when (other) {
            is Observer<*> -> if (other is FunctionAdapter) getFunctionDelegate() == other.getFunctionDelegate() else false
            else -> false
        }

    /**
     * Hashes the same delegate that equals compares, which keeps the two consistent.
     */
    override fun hashCode(): Int = getFunctionDelegate().hashCode()
}
