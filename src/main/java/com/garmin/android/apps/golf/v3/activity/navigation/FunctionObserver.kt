/*
 * Adapts an ActivityLauncherCallback to a LiveData Observer, passing each changed value to it.
 * Equality and hash code go through the wrapped callback, so two wrappers of one callback compare
 * equal.
 */
package com.garmin.android.apps.golf.v3.activity.navigation

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

internal class FunctionObserver(private val function: ActivityLauncherCallback) : Observer<Any?>, FunctionAdapter {
    override fun onChanged(value: Any?) {
        function.invoke(value)
    }

    override fun getFunctionDelegate(): Function<*> = function

    override fun equals(other: Any?): Boolean {
        if (other is Observer<*> && other is FunctionAdapter) {
            return getFunctionDelegate() == other.functionDelegate
        }
        return false
    }

    override fun hashCode(): Int = getFunctionDelegate().hashCode()
}
