/*
 * Wraps a one-argument function as a LiveData Observer and forwards each onChanged value to it.
 */
package com.garmin.unity.apps.golf

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

/**
 * Adapts a function to [Observer]; instances are equal when they wrap the same function.
 */
internal class ObserverFunctionAdapter(
    private val function: Function1<@JvmSuppressWildcards Any?, Unit>
) : Observer<Any?>, FunctionAdapter {
    override fun getFunctionDelegate(): Function<*> = function


    override fun onChanged(o: Any?) {
        function.invoke(o)
    }

    /**
     * Equality and hashCode both follow the wrapped function, so two adapters around the same
     * function instance compare equal.
     */
    override fun equals(other: Any?): Boolean {
        if (other is Observer<*> && other is FunctionAdapter) {
            return this.functionDelegate == other.functionDelegate
        }
        return false
    }

    override fun hashCode(): Int {
        return this.functionDelegate.hashCode()
    }
}
