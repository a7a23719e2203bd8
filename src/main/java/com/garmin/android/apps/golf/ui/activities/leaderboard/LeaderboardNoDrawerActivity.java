/*
 * Reuses the leaderboard screen of LeaderboardActivity and reports tournament edits back to the
 * activity that launched it. Fragments post edits under the key "frag.req.update.tournament". The
 * latest data is stored in a field, and it is returned as the result when the user leaves by back
 * or Up. A delete is returned at once and closes the screen. The nested contract opens this screen
 * on the upcoming leaderboard and reads that result back.
 */
package com.garmin.android.apps.golf.ui.activities.leaderboard;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.activity.OnBackPressedCallback;
import androidx.activity.result.contract.ActivityResultContract;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentResultListener;

import com.garmin.android.apps.golf.dto.gcs.LeaderboardDTO;
import com.garmin.android.apps.golf.dto.gcs.TournamentDTO;
import com.garmin.android.apps.golf.dto.gcs.TournamentInviteesDTO;
import com.garmin.android.apps.golf.v3.activity.data.EditTournamentData;
import com.garmin.android.apps.golf.v3.activity.data.EditTournamentType;

/**
 * Leaderboard screen that hands the edited tournament data back to its caller.
 */
public class LeaderboardNoDrawerActivity extends LeaderboardActivity {

    /**
     * Unlike startLeaderboard, this passes the invitees along, always allows creating a
     * tournament, and sets no task flag.
     */
    public static void startLeaderboardNoDrawer(@NonNull Context context,
                                                int contentType, @Nullable LeaderboardDTO leaderboard, @Nullable TournamentInviteesDTO invitees) {
        Intent intent = new Intent(context, LeaderboardNoDrawerActivity.class);
        intent.putExtra("extra.content.type", contentType);
        intent.putExtra("extra.able.to.create.tournament", true);
        intent.putExtra("extra.leaderboard", leaderboard);
        intent.putExtra("extra.invitees", invitees);
        context.startActivity(intent);
    }

    /**
     * It is registered after the superclass callback, and the dispatcher runs only the most
     * recently added enabled callback. So back here always finishes, even when a menu-opened list
     * is on the back stack.
     */
    public final OnBackPressedCallback backPressedCallback2 = new OnBackPressedCallback(true) {
        @Override
        public final void handleOnBackPressed() {
            // Without received data no result is set, so the caller gets a cancel and parseResult
            // yields null.
            if (editTournamentData != null) {
                Intent intent = new Intent();
                intent.putExtra("new.tournament.data", editTournamentData);
                setResult(RESULT_OK, intent);
            }
            finish();
        }
    };

    /**
     * Only the most recent fragment result is kept; each new result replaces the last one.
     */
    public EditTournamentData editTournamentData;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getOnBackPressedDispatcher().addCallback(this, backPressedCallback2);

        // Tied to this activity's lifecycle, so results are delivered only while it is at least
        // started, and the listener is removed when it is destroyed.
        getSupportFragmentManager()
                .setFragmentResultListener("frag.req.update.tournament", this,
                        new FragmentResultListener() {
                            @Override
                            public final void onFragmentResult(@NonNull String key,
                                                               @NonNull Bundle result) {
                                if (key.equals("frag.req.update.tournament")) {
                                    editTournamentData = result.getParcelable("fragment.edit.tournament.data");
                                    // A deleted tournament is handed back to the caller right away.
                                    if (editTournamentData.getOperationType() == EditTournamentType.DELETE) {
                                        Intent intent = new Intent();
                                        intent.putExtra("new.tournament.data", editTournamentData);
                                        setResult(RESULT_OK, intent);
                                        finish();
                                    }
                                }
                            }
                        });
    }

    @Override
    public final boolean onOptionsItemSelected(@NonNull MenuItem item) {
        // Up is handled here instead of by the superclass, so it also skips the superclass step
        // that pops a list off the back stack.
        if (item.getItemId() == android.R.id.home) {
            //Up button is handled the same as backPressedCallback2 does
            backPressedCallback2.handleOnBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Opens the upcoming leaderboard of a tournament and returns the edited
     * tournament data, if any.
     * Input: TournamentDTO tournament
     * Output: EditTournamentData tournamentData
     */
    public static class UpdateTournamentResultContract extends ActivityResultContract<TournamentDTO, EditTournamentData> {

        /**
         * The tournament must be non-null, because its leaderboard and invitees are read directly.
         */
        @NonNull
        @Override
        public final Intent createIntent(@NonNull Context context, TournamentDTO tournament) {
            Intent intent = new Intent(context, LeaderboardNoDrawerActivity.class);
            // Content type 2 is the upcoming leaderboard in LeaderboardActivity.
            intent.putExtra("extra.content.type", 2);
            intent.putExtra("extra.able.to.create.tournament", true);
            intent.putExtra("extra.leaderboard", tournament.leaderboard);
            intent.putExtra("extra.invitees", tournament.invitees);
            return intent;
        }

        @Override
        public final EditTournamentData parseResult(int resultCode, Intent data) {
            // Within this class, RESULT_OK is only set together with an intent that carries
            // "new.tournament.data". So on this branch data holds the edited tournament.
            if (resultCode == Activity.RESULT_OK) {
                return data.getParcelableExtra("new.tournament.data");
            }
            // For example, pressing back before any fragment posts a result leaves the default
            // cancel code, so this returns null.
            return null;
        }
    }
}
