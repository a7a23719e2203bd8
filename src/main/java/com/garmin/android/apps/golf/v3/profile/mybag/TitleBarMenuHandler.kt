/*
 * Maps title-bar taps to club-form actions. ADD_NEW_CLUB hands the form an ActivityLambda over
 * onAddClub and selection through setActivityResult. SAVE_CLUB hands it a MultiLambda over
 * selection and onSave through setHandedness. Other ids do nothing.
 */
package com.garmin.android.apps.golf.v3.profile.mybag

import androidx.compose.runtime.MutableState

import com.garmin.android.apps.golf.v3.activity.ActivityLambda
import com.garmin.android.apps.ui.TitleBarMenuItem

import app.dispatch.MultiLambda

class TitleBarMenuHandler(
    val clubInterface: AddOrEditClubInterface,
    val onAddClub: () -> Unit,
    val selection: MutableState<Unit>,
    val onSave: Function1<*, *>
) : Function1<TitleBarMenuItem, Unit> {
    override fun invoke(options: TitleBarMenuItem) {
        if (options.id == "ADD_NEW_CLUB") {
            clubInterface.setActivityResult(ActivityLambda(18, onAddClub, selection))
        } else if (options.id == "SAVE_CLUB") {
            clubInterface.setHandedness(MultiLambda(selection, onSave))
        }
    }
}
