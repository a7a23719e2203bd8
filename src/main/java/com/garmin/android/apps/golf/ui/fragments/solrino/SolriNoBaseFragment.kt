/*
 * Gives each fragment of this screen the shot, state and mode view models scoped to the host
 * activity, so fragments in the same activity share one instance of each. onAttach binds the host
 * as mIDRGateway, which BigDataSolriNoFragment reads for unit settings, and onCreate keeps the
 * fragment instance across configuration changes.
 */
package com.garmin.android.apps.golf.ui.fragments.solrino

import android.content.Context
import android.os.Bundle
import androidx.fragment.app.activityViewModels
import com.garmin.android.apps.golf.ui.activities.solrino.interfaces.ISolriNoGateway
import com.garmin.android.apps.golf.ui.activities.solrino.viewmodel.CurrentShotViewModel
import com.garmin.android.apps.golf.ui.activities.solrino.viewmodel.SolriNoModeViewModel
import com.garmin.android.apps.golf.ui.activities.solrino.viewmodel.SolriNoStateViewModel
import com.garmin.android.apps.golf.ui.fragments.BaseGolfFragment
import com.garmin.android.apps.golf.util.info

abstract class SolriNoBaseFragment: BaseGolfFragment() {

    /**
     * activityViewModels resolves lazily on first access, and that access needs the fragment to be
     * attached to its activity.
     */
    val mCurrentShotViewModel: CurrentShotViewModel by activityViewModels()
    val mSolriNoStateViewModel: SolriNoStateViewModel by activityViewModels()
    val mSolriNoModeViewModel: SolriNoModeViewModel by activityViewModels()
    lateinit var mIDRGateway: ISolriNoGateway


    companion object {
        private const val TAG = "DRangeBaseFragment"
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        val activity = activity
        // The gateway is assigned only when the activity implements ISolriNoGateway.
        // Otherwise attaching throws, so mIDRGateway is set on every attached fragment.
        if (activity is ISolriNoGateway) {
            mIDRGateway = activity
        }
        if (activity !is ISolriNoGateway) {
            throw ClassCastException("$activity must implement ISolriNoGateway! See SolriNoBaseFragment for details.");
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        info(TAG, "onCreate() : ${this.context}")
        // Set before super.onCreate, so the fragment is retained rather than recreated when the
        // activity is recreated for a configuration change.
        retainInstance = true
        super.onCreate(savedInstanceState)
    }



}
