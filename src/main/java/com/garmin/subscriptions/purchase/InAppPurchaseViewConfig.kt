package com.garmin.subscriptions.purchase

import android.os.Parcelable

import androidx.annotation.ColorInt

import kotlinx.parcelize.Parcelize

/**
 * Configuration for the InAppPurchaseView flow.
 *
 * @property animationProvider Custom Composable providing animation.
 * @property webViewBackgroundColor Color to set behind webView.
 * @property toolbarConfig Optional configuration for the custom top toolbar.
 */
@Parcelize
data class InAppPurchaseViewConfig(
    val animationProvider: InAppPurchaseAnimationProvider,
    @ColorInt val webViewBackgroundColor: Int?,
    val toolbarConfig: InAppPurchaseToolbarConfig?
) : Parcelable
