/*
 * A fragment that only shows one fixed layout, with no behaviour of its own.
 */
package com.garmin.android.apps.golf.ui.activities.devicesetup

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.garmin.android.apps.golf.R
import com.garmin.android.apps.golf.ui.fragments.BaseGolfFragment

class DontSeeDeviceFragment : BaseGolfFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Passing false lets the fragment manager attach the view itself; the superclass view is
        // used only if inflation yields null.
        return inflater.inflate(R.layout.dontseedevice_layout, container, false) ?: super.onCreateView(
            inflater,
            container,
            savedInstanceState
        )
    }
}
