/*
 * Defines what an add-or-edit club screen reads and changes. Most club fields come back as Compose
 * mutable state, so the screen can observe them and write to them; name and loft come back as
 * plain values.
 */
package com.garmin.android.apps.golf.v3.profile.mybag

import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState

import com.garmin.android.apps.golf.enums.ShaftFlexType
import com.garmin.android.apps.golf.ui.activities.settings.rts.transforms.ActionCallback
import com.garmin.android.apps.golf.v3.activity.ActivityLambda
import app.dispatch.MultiLambda

interface AddOrEditClubInterface {

    fun setActivityResult(multiLambda: ActivityLambda)

    fun isEditable(): Boolean

    fun getClubName(): String

    fun getClubModel(): MutableState<String>

    fun getClubNickname(): MutableState<String>

    /**
     * Returned as a plain Double, so the screen can read the loft but cannot write it back through
     * this interface.
     */
    fun getLoftAngle(): Double

    fun getShaftFlexType(): MutableState<ShaftFlexType>

    fun getShaftLength(): MutableFloatState

    fun getShowAdvanced(): MutableState<Boolean>

    fun getSelectedIndex(): MutableIntState

    fun setUnitSystem(actionCallback: ActionCallback)

    fun isValid(): Boolean

    fun setHandedness(multiLambda: MultiLambda)
}
