package com.garmin.unity.apps.golf

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras

/**
 * Resolves [CreationExtras] for golf Sim [android.app.Activity] view-model creation, falling back to activity extras.
 *
 * @param extrasProducer optional producer supplied by the delegate; when null or returns null, defaults are used.
 * @param activity source of default [CreationExtras] via [ComponentActivity.getDefaultViewModelCreationExtras].
 */
class GolfSimulatorActivityCreationExtras(
    private val extrasProducer: (() -> CreationExtras?)?,
    private val activity: ComponentActivity
) : () -> CreationExtras {
    /**
     * Defaults apply both when there is no producer and when the producer returns null. The
     * producer is asked again on every call.
     */
    override fun invoke(): CreationExtras = extrasProducer?.invoke() ?: activity.defaultViewModelCreationExtras
}
