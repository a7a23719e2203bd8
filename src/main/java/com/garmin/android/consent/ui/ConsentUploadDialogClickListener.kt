/*
 * Opts the fragment's consent type in when a button of the device upload dialog is pressed: branch
 * 0 sends device upload true and any other branch sends false, and the button index is never read.
 */
package com.garmin.android.consent.ui

import android.content.DialogInterface
import com.garmin.android.consent.data.ConsentUserOption
import com.garmin.android.consent.data.api.model.ConsentTextDTO

/**
 * Handles the buttons of the device upload dialog by opting in with or without device upload
 */
class ConsentUploadDialogClickListener(
    val fragment: ConsentFeatureFragment,
    val dto: ConsentTextDTO,
    val branch: Int
) : DialogInterface.OnClickListener {
    override fun onClick(
        di: DialogInterface,
        i: Int
    ) {
        // The fragment's viewModel and consentTypeId are read at click time, so they must still be
        // available when the button is pressed.
        when (branch) {
            0 -> fragment.viewModel.updateConsent(
                consentTypeId = fragment.consentTypeId,
                userOption = ConsentUserOption.OPT_IN,
                consentTextDTO = dto,
                deviceUploadEnabled = true
            )

            else -> fragment.viewModel.updateConsent(
                consentTypeId = fragment.consentTypeId,
                userOption = ConsentUserOption.OPT_IN,
                consentTextDTO = dto,
                deviceUploadEnabled = false
            )
        }
    }
}
