package com.garmin.subscriptions.purchase

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

/**
 * Garmin Purchase Flow Store Options
 *
 * @property locale Localization string.
 * @property cssUrl URL to a custom CSS file.
 * @property upcCssUrl URL to a custom, UPC specific, CSS file.
 * @property upcStylingJsonName Json file name to a custom UPC style.
 * @property clientName Client the store should behave as.
 * @property showHeader Boolean flag to enable / disable header.
 * @property showFooter Boolean flag to enable / disable footer.
 */
@Parcelize
data class GarminStoreConfiguration(
    val locale: String? = null,
    val cssUrl: String? = null,
    val upcCssUrl: String? = null,
    val upcStylingJsonName: String? = null,
    val clientName: String? = null,
    val showHeader: Boolean? = false,
    val showFooter: Boolean? = false
) : Parcelable
