/*
 * Gathers three activity callbacks into one Function0 chosen by caseIndex. Each case casts
 * activity to the subclass it expects, so a caseIndex paired with the wrong activity throws
 * ClassCastException.
 */
package com.garmin.android.apps.golf.ui.activities.consent

import androidx.appcompat.app.AppCompatActivity
import com.garmin.android.apps.golf.dto.gc.ManagedAccountMemberDTO
import com.garmin.android.consent.data.ConsentTypeId

// Runs the consent activity callback selected by caseIndex.
class ConsentActivityAction(
    val activity: AppCompatActivity,
    val caseIndex: Int
) : Function0<Any?> {
    override fun invoke(): Any? {
        with(activity) {
            return when (caseIndex) {
                // Case 0 shows the consent UI before sending the upload approval request. Only
                // case 1 returns a value: the child account extra, or null when the intent lacks
                // it.
                0 -> with(this as BaseConsentActivity) {
                    val model = viewModel
                    showConsentUi()
                    model.sendConsentApprovalRequest(ConsentTypeId.DI_CONNECT_UPLOAD)
                    Unit
                }
                1 -> (this as CCSLConsentActivity).intent.getParcelableExtra<ManagedAccountMemberDTO>("childAccount")
                else -> {
                    GDPRConsentActivity.start(this as GraduationConsentActivity, null)
                    Unit
                }
            }
        }
    }
}
