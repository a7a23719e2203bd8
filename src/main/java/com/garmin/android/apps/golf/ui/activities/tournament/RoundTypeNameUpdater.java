/*
 * Runnable that writes either a round type or a tournament name from the given text into the
 * activity's tournament model. In round-type mode it also shows the localized label for the three
 * known codes. The name mode only updates the model.
 */
package com.garmin.android.apps.golf.ui.activities.tournament;

import android.text.TextUtils;

import com.garmin.android.apps.golf.R;

public final class RoundTypeNameUpdater implements Runnable {
    public final TournamentSettingsActivity activity;
    // 0: update the round type, otherwise: update the tournament name
    public final int mode;
    public final CharSequence text;

    public RoundTypeNameUpdater(TournamentSettingsActivity activity, CharSequence charSequence, int i) {
        this.mode = i;
        this.activity = activity;
        this.text = charSequence;
    }

    @Override
   final public void run() {
        switch (this.mode) {
            case 0:
                // In this mode the text must be a String, or the cast throws ClassCastException.
                String roundType = (String) this.text;
                this.activity.tournamentModel.roundType = roundType;
                switch (roundType) {
                    case "ALL":
                        this.activity.mRoundTypeValue.setText(this.activity.getString(R.string.golf_round_type_all_holes));
                        return;
                    case "FRONT_9":
                        this.activity.mRoundTypeValue.setText(this.activity.getString(R.string.golf_round_type_front_9));
                        return;
                    case "BACK_9":
                        this.activity.mRoundTypeValue.setText(this.activity.getString(R.string.golf_round_type_back_9));
                        return;
                    // An unrecognized code is still stored in the model, but the label keeps its
                    // previous text.
                    default:
                        return;
                }
            default:
                TournamentSettingsActivity tournamentSettingsActivity = this.activity;
                CharSequence charSequence = this.text;
                // Null or empty text is stored as an empty string, never as null.
                tournamentSettingsActivity.tournamentModel.name = TextUtils.isEmpty(charSequence) ? "" : charSequence.toString();
                return;
        }
    }

}
