/*
 * Pairs a support entry's display name with its link; either may be null.
 */
package com.garmin.android.apps.golf.v3.profile.settings.helpsupport.data

import android.net.Uri

data class ProductSupportItem(
    val itemName: String? = null,
    val referenceLink: Uri? = null,
)
