package com.garmin.android.lib.base.event

import androidx.annotation.Keep

/**
 * Action represents an action that is executed with an argument.
 *
 * @param Argument The type of the argument passed to the action
 */
@Keep
fun interface Action<Argument> {
    /**
     * Being a fun interface, an action can be given as a lambda.
     */
    fun execute(argument: Argument)
}
