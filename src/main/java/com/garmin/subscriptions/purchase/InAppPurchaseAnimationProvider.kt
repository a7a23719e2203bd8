/*
 * Declares a parcelable source of a composable animation, which InAppPurchaseViewConfig carries as
 * its animationProvider.
 */
package com.garmin.subscriptions.purchase

import android.os.Parcelable

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/**
 * Interface for providing custom animation.
 */
interface InAppPurchaseAnimationProvider: Parcelable {
    /**
     * This must be called from a composable context, and the Modifier.Companion parameter type
     * accepts only the bare Modifier object.
     */
    @Composable
    fun renderAnimation(modifier: Modifier.Companion = Modifier)
}
