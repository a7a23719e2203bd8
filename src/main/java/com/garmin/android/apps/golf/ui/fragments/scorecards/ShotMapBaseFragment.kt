package com.garmin.android.apps.golf.ui.fragments.scorecards

import android.content.DialogInterface
import com.garmin.android.apps.golf.ui.fragments.BaseGolfFragment

/**
 * Base of the shot map fragments of a scorecard.
 */
open class ShotMapBaseFragment : BaseGolfFragment() {

    /** Why an update of the shots failed: shots placed on the green, or any other reason. */
    enum class ShotUpdateErrorMessage {
        SHOTS_ON_GREEN,
        GENERAL_ERROR
    }

    companion object {
        /** The positive button of a shot map dialog runs its callback. */
        @JvmStatic
        fun onPositiveButtonClick(callback: Function0<*>, dialog: DialogInterface, which: Int) {
            callback.invoke()
        }

        /** The negative button of a shot map dialog runs its callback. */
        @JvmStatic
        fun onNegativeButtonClick(callback: Function0<*>, dialog: DialogInterface, which: Int) {
            callback.invoke()
        }
    }
}
