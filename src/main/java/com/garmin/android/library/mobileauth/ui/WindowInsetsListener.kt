/*
 * Applies system-bar insets for an AbstractBaseActivity host. It stores the top and bottom insets,
 * in that order, as the activity's two-element errorCodes list. It also moves the no-internet
 * banner's bottom margin to match the bottom inset.
 */
package com.garmin.android.library.mobileauth.ui

import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat

class WindowInsetsListener constructor(val host: Any) : OnApplyWindowInsetsListener {
    override fun onApplyWindowInsets(view: View, windowInsets: WindowInsetsCompat): WindowInsetsCompat {
        val activity = host as AbstractBaseActivity
        val systemBars = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars())
        val mlp = view.layoutParams as ViewGroup.MarginLayoutParams
        activity.errorCodes = listOf(systemBars.top, systemBars.bottom)
        val lp = activity.noInternetBanner.layoutParams as RelativeLayout.LayoutParams
        // A positive existing margin also passes the check, so the margin is reset once the bar
        // goes away. For example, a bottom inset of 0 with an old margin of 48 gives a margin of
        // 0. When both are 0, the update is skipped.
        if (systemBars.bottom > 0 || lp.bottomMargin > 0) {
            // Keep the no-connection banner above the navigation bar
            lp.bottomMargin = systemBars.bottom
            activity.noInternetBanner.setLayoutParams(lp)
        }
        view.setLayoutParams(mlp)
        // Returning CONSUMED stops the insets from being dispatched further to child views.
        return WindowInsetsCompat.CONSUMED
    }
}
