package com.garmin.realtimesettings.app.baseviews.action

import com.garmin.realtimesettings.app.baseviews.information.LocalizedStringsBundle

/**
 * Title and subtext bundles for an action row. ActionView hides the subtitle when the subtext bundle has no values.
 */
data class ActionOptions(var subtext: LocalizedStringsBundle, var title: LocalizedStringsBundle = LocalizedStringsBundle())
