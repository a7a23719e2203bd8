/*
 * A no-argument callable that holds a NavController as its receiver; invoking it pops the back
 * stack.
 */
package com.garmin.android.apps.golf.v3.activity.navigation

import androidx.navigation.NavController
import kotlin.jvm.internal.AdaptedFunctionReference

private class PopBackStackReference(
    arity: Int,
    receiver: Any?,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int,
) : AdaptedFunctionReference(arity, receiver, owner, name, signature, flags), Function0<Any?> {
    /**
     * The Boolean from popBackStack is dropped, so callers cannot tell whether an entry was
     * popped.
     */
    override fun invoke() {
        (receiver as NavController).popBackStack()
    }
}
