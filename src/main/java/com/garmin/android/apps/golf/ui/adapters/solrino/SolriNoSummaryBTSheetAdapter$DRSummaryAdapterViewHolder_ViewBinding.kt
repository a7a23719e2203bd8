/*
 * Fills a view holder's right, left and no-value strings from the context's resources as soon as
 * it is constructed; the View constructor only passes on the view's context.
 */
package com.garmin.android.apps.golf.ui.adapters.solrino

import android.content.Context
import android.view.View
import androidx.annotation.UiThread
import butterknife.Unbinder
import com.garmin.android.apps.golf.R

/**
 * Binds the string resources of [SolriNoSummaryBTSheetAdapter.DRSummaryAdapterViewHolder].
 */
class `SolriNoSummaryBTSheetAdapter$DRSummaryAdapterViewHolder_ViewBinding` : Unbinder {
    @Deprecated("Delegates to the Context constructor")
    @UiThread
    constructor(holder: SolriNoSummaryBTSheetAdapter.DRSummaryAdapterViewHolder, view: View) :
            this(holder, view.context)

    @UiThread
    constructor(holder: SolriNoSummaryBTSheetAdapter.DRSummaryAdapterViewHolder, context: Context) {
        val res = context.resources
        holder.mRightAbbreviated = res.getString(R.string.golf_right_abbreviated)
        holder.mLeftAbbreviated = res.getString(R.string.golf_left_abbreviated)
        holder.mNoValueString = res.getString(R.string.no_value_small)
    }

    /**
     * Nothing is held after construction, so there is nothing to release here.
     */
    override fun unbind() {
    }
}
