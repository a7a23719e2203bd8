/*
 * Turns a click on the consent view into a ConsentActionClicked set on the ViewModel's actions,
 * where an observer of actions dispatches it; branch 0 sends the fragment's primary action and any
 * other branch sends its secondary one.
 */
package com.garmin.android.consent.ui

import android.view.View

/**
 * Posts the primary or secondary action of the consent view to the ViewModel
 */
class ConsentViewClickListener(
    val fragment: ConsentViewFragment,
    val branch: Int
) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (branch) {
            // While consentText is null the click is dropped and nothing is posted.
            0 -> fragment.consentText?.let { text ->
                val consentAction = ConsentAction.ConsentActionClicked(
                    consentViewAction = fragment.actionPrimary,
                    consentTextDTO = text
                )
                fragment.viewModel.actions.value = consentAction
            }

            else -> fragment.consentText?.let { text ->
                val consentAction = ConsentAction.ConsentActionClicked(
                    consentViewAction = fragment.actionSecondary,
                    consentTextDTO = text
                )
                fragment.viewModel.actions.value = consentAction
            }
        }
    }
}
