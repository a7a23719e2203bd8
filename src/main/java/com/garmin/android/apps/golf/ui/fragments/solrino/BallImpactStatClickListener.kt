/*
 * Click listener that hands one stat to the gateway held by a ball impact fragment. The fragment,
 * the stat and the mode are fixed when it is built, and every click makes the same setSelectedStat
 * call.
 */
package com.garmin.android.apps.golf.ui.fragments.solrino

import android.view.View

import com.garmin.android.apps.golf.ui.activities.solrino.enums.SolriNoStat

import kotlin.jvm.internal.Ref

/**
 * The mode only picks a branch in onClick, and both branches make the same call.
 */
class BallImpactStatClickListener constructor(private val ballImpactFragment: BallImpactSolriNoFragment, private val selectedStat: SolriNoStat, private val mode: Int) : View.OnClickListener {


    /**
     * Either mode forwards the stat the listener was made for.
     */
    override fun onClick(view: View) {
        when (mode) {

            0 -> {
                ballImpactFragment.mIDRGateway.setSelectedStat(selectedStat)
            }
            else -> {
                ballImpactFragment.mIDRGateway.setSelectedStat(selectedStat)
            }
        }

    }

}
