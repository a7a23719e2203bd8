package com.garmin.android.apps.golf.v3.ui.common.data

import android.content.Context
import com.garmin.android.apps.golf.util.PlayStoreUtil

/**
 * Inputs for an app promo screen. dismissButtonText is nullable; close and dismiss have separate
 * callbacks.
 */
data class AppPromoScreenParams(
    val backgroundImageResId: Int,
    val appIconResId: Int,
    val storeButtonResId: Int,
    val titleText: String,
    val subtitleText: String,
    val descriptionText: String,
    val storeButtonContentDescription: String,
    val appLinkInfo: PlayStoreUtil.AppLinkInfo,
    val dismissButtonText: String?,
    val onClose: () -> Unit,
    val onDismiss: () -> Unit,
) {
    /** The store badge's click: opens the promoted app, or its store listing when it is not installed, then dismisses the promo as the callers expect. */
    fun onStoreRedirectAppPromoClicked(context: Context) {
        PlayStoreUtil.openAppLink(context, appLinkInfo)
        onDismiss()
    }
}
