package com.garmin.android.apps.golf.ui.fragments.dialog;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;

import com.garmin.android.library.backgroundtaskmanagement.BizOperation;

/**
 * Click listener to decline the event
 */
public final class DeclineTournamentClickListener implements DialogInterface.OnClickListener {

    public final DeclineTournamentDialogFragment fragment;

    public DeclineTournamentClickListener(final DeclineTournamentDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(final DialogInterface dialog, final int which) {

        final DeclineTournamentDialogFragment fragment = this.fragment;

        // Hand the tournament to the result listener and start the decline request
        fragment.resultListener.tournament = fragment.tournament;
        // fragment.tournament must be non-null, since its leaderboard id is read. The result
        // listener gets the tournament first so that onComplete can report it.
        final long requestCode = fragment.leaderboardManager.declineTournamentInvitation(fragment.getActivity(), fragment.tournament.leaderboard.id, BizOperation.Priority.UI_PRIORITY, fragment.resultListener);

        // Respond back to the fragment with the request code
        final Intent data = new Intent();
        // The target fragment gets the request code under 1101 right away, before the decline
        // finishes. The outcome arrives later under 1100.
        data.putExtra("extra.request.code", requestCode);
        fragment.getTargetFragment().onActivityResult(1101, Activity.RESULT_OK, data);
    }
}
