/*
 * Gives one wedge its accessibility semantics: it is announced as a button with the wedge's
 * content description, and accessibility clicks go to the wedge's click action.
 */
package com.garmin.android.apps.golf.v3.ui.widget

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.onClick
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.role

class WedgeSemanticsApplier(private val params: WedgeButtonParams) : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(semantics: SemanticsPropertyReceiver) {
        with(semantics) {
            // Click handling goes to a WedgeButtonClickLambda built from the same params.
            onClick(
                action = WedgeButtonClickLambda(params)
            )
            role = Role.Button
            contentDescription = params.contentDescription
        }
    }
}
