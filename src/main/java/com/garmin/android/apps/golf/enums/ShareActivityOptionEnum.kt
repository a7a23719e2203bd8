package com.garmin.android.apps.golf.enums

import androidx.annotation.StringRes
import com.garmin.android.apps.golf.R

/**
 * When the player's scorecards are shared: after the round, live during it, or not at all (private
 * scorecards). Each has the title and explanation shown in the share activity choice.
 */
enum class ShareActivityOptionEnum(@StringRes val titleResId: Int, @StringRes val subtitleResId: Int) {
    AFTER(R.string.lbl_share_scorecard_after_round, R.string.lbl_share_scorecard_round_settings_after_round),
    DURING(R.string.lbl_share_scorecard_during_round, R.string.lbl_share_scorecard_round_settings_during_round),
    NOT_NOW(R.string.lbl_share_scorecard_off, R.string.lbl_share_scorecard_round_settings_not_now),
}
