/*
 * Declares two hooks: one reports a SolriNoViewPagerAdapter page with its toggled state, the other
 * reports a selected page.
 */
package com.garmin.android.apps.golf.ui.widget.solrino

import com.garmin.android.apps.golf.ui.adapters.solrino.SolriNoViewPagerAdapter

interface OptionViewCallback {

    fun onPageToggled(page: SolriNoViewPagerAdapter.SolriNoPage, isToggled: Boolean)

    fun onPageSelected(page: SolriNoViewPagerAdapter.SolriNoPage)
}
