/*
 * Implements a one-Boolean-argument function on Lambda with declared arity 0; any invocation,
 * whatever the flag, ends in NullPointerException.
 */
package com.garmin.androiddynamicsettings.app.presentationlayer

import kotlin.jvm.internal.Lambda

/**
 * Callback created in GCMMyDaySettingsCoordinator.start; always throws.
 */
internal class GCMMyDaySettingsCoordinatorStartLambda :
    Lambda<Unit>(0), Function1<Boolean, Unit> {
    override fun invoke(p1: Boolean) {
        throw NullPointerException()
    }
}
