package com.garmin.subscriptions.purchase

import android.os.Parcelable

import androidx.annotation.ColorInt

import kotlinx.parcelize.Parcelize

/**
 * Toolbar configuration for the In-App Purchase flow.
 *
 * @property cancelButtonResId Resource ID for the cancel button icon.
 * @property cancelButtonDescription Content description for the cancel button for accessibility.
 * @property toolbarTitleColor Text Color for the toolbar title.
 * @property toolbarTitle Text to display for the toolbar title.
 */
@Parcelize
data class InAppPurchaseToolbarConfig(
    val cancelButtonResId: Int,
    val cancelButtonDescription: String,
    @ColorInt val toolbarTitleColor: Int?,
    val toolbarTitle: String?
) : Parcelable
