package com.garmin.android.apps.golf.v3.startActivity.enums

import androidx.annotation.StringRes
import com.garmin.android.apps.golf.R

/**
 * When a round's scorecard is shared: during and after the round (live scoring, public), after it
 * (not private, no live scoring), or not now (private). DEFAULT is the start screen's unset value,
 * which sets neither profile flag.
 */
enum class ShareScorecardOption(
    val makeGolfScorecardsPrivate: Boolean?,
    val allowGolfLiveScoring: Boolean?,
) {
    DEFAULT(null, null),
    AFTER(false, false),
    DURING_AND_AFTER(false, true),
    NOT_NOW(true, false);

    /**
     * The label of the setting, the same strings as ShareActivityOptionEnum's titles. DEFAULT's
     * label is a placeholder: no file states its value.
     */
    @get:StringRes
    val labelResource: Int
        get() = when (this) {
            DEFAULT -> R.string.share_scorecard_option_default
            AFTER -> R.string.lbl_share_scorecard_after_round
            DURING_AND_AFTER -> R.string.lbl_share_scorecard_during_round
            NOT_NOW -> R.string.lbl_share_scorecard_off
        }
}
