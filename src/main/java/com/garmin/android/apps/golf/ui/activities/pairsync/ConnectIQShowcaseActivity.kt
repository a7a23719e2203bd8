/*
 * Shows the Connect IQ store showcase full screen, with the toolbar hidden and a black window
 * color applied through the insets listener. Its download button uses PairingClickListener2 with
 * action id 1, which opens the Connect IQ app link.
 */
package com.garmin.android.apps.golf.ui.activities.pairsync

import android.os.Bundle
import androidx.core.content.ContextCompat
import com.garmin.android.apps.golf.R
import com.garmin.android.apps.golf.databinding.ConnectIqStoreShowcaseBinding
import com.garmin.android.apps.golf.ui.activities.BaseGolfActivity
import com.garmin.android.apps.golf.util.ui.WindowUtil

class ConnectIQShowcaseActivity : BaseGolfActivity() {

    private lateinit var binding: ConnectIqStoreShowcaseBinding
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val contentView = setContentFrame(R.layout.connect_iq_store_showcase)

        // binding is lateinit, so it has to be assigned here before the button listener below is
        // attached.
        binding = ConnectIqStoreShowcaseBinding.bind(contentView)

        // hide the toolbar and apply the black window color
        hideToolbar()
        WindowUtil.installInsetsListener(window, ContextCompat.getColor(this, R.color.black))

        // open the Connect IQ app link
        binding.connectIqDownloadBtn.setOnClickListener(
            PairingClickListener2(
                this,
                1
            )
        )

    }
}
