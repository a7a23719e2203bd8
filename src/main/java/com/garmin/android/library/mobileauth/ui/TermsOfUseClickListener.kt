/*
 * Handles two click actions on the terms-of-use fragment, chosen by variant. Variant 0 opens the
 * app EULA through the legal gateway via runOnFragmentActivity. Any other value hides the content,
 * shows the progress bar and asks the listener for the terms-of-use page.
 */
package com.garmin.android.library.mobileauth.ui

import android.view.View
import com.garmin.android.lib.legal.LegalDocumentEnum
import com.garmin.android.library.mobileauth.util.runOnFragmentActivity

internal class TermsOfUseClickListener(
    private val fragment: TermsOfUseFrag,
    private val variant: Int,
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (variant) {
            0 -> {
                with(fragment) {
                    runOnFragmentActivity {
                        launchLegalGatewayAction(LegalDocumentEnum.APP_EULA)
                    }
                }
            }
            else -> {
                with(fragment) {
                    contentHolder.visibility = View.INVISIBLE
                    progressBar.visibility = View.VISIBLE
                    // The social platform is null when the fragment has no arguments or no such
                    // entry.
                    fragListener.showTermsOfUseForUrl(flow, arguments?.getString("arg.social_platform"))
                }
            }
        }
    }
}
