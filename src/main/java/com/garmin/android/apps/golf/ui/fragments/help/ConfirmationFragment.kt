/*
 * Shows a fixed confirmation screen: the fragment only inflates its layout without attaching it to
 * the container, and it keeps no state or behaviour of its own.
 */
package com.garmin.android.apps.golf.ui.fragments.help

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.garmin.android.apps.golf.R
import com.garmin.android.apps.golf.ui.fragments.BaseGolfFragment

class ConfirmationFragment : BaseGolfFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_confirmation, container, false)
    }
}
