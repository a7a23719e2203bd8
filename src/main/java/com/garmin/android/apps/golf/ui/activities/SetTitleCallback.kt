/*
 * Lets a screen ask its host to set the toolbar title.
 */
package com.garmin.android.apps.golf.ui.activities

import androidx.annotation.StringRes

interface SetTitleCallback {

    @Suppress("UNUSED")
    fun setToolbarTitle(@StringRes resId: Int)
}
