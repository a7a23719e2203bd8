package com.garmin.android.apps.golf.ui.fragments.subscription

/**
 * What a feature intro page shows: the title, the bulleted description items, an optional footer
 * and, on pages that have one, the link icon added after spannable items.
 */
data class FeatureIntroPageViewModel(
    val title: String,
    val descriptionItems: List<CharSequence>?,
    val footer: Footer?,
    val externalLink: ExternalLink?
)
