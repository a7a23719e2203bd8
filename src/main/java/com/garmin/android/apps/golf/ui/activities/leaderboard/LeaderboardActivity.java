package com.garmin.android.apps.golf.ui.activities.leaderboard;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;

import androidx.activity.OnBackPressedCallback;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.garmin.android.apps.golf.R;
import com.garmin.android.apps.golf.biz.managers.UserBizMgr;
import com.garmin.android.apps.golf.db.entity.FeedbackLoopEntity;
import com.garmin.android.apps.golf.dto.gcs.LeaderboardDTO;
import com.garmin.android.apps.golf.dto.gcs.TournamentInviteesDTO;
import com.garmin.android.apps.golf.ui.activities.BaseGolfActivity;
import com.garmin.android.apps.golf.ui.fragments.BaseGolfPullToRefreshFragment;
import com.garmin.android.apps.golf.ui.fragments.leaderboard.LatestLeaderboardFragment;
import com.garmin.android.apps.golf.ui.fragments.leaderboard.PlayedEventsListFragment;
import com.garmin.android.apps.golf.ui.fragments.leaderboard.PlayedLeaderboardFragment;
import com.garmin.android.apps.golf.ui.fragments.leaderboard.UpcomingEventsListFragment;
import com.garmin.android.apps.golf.ui.fragments.leaderboard.UpcomingLeaderboardFragment;

/**
 * Activity for user leaderboards.
 */
public class LeaderboardActivity extends BaseGolfActivity {
    public static final int DEFAULT_CONTENT_TYPE = 0;

    public LeaderboardDTO leaderboard;
    public TournamentInviteesDTO invitees;

    public int contentType = DEFAULT_CONTENT_TYPE;

    /**
     * Back finishes the screen when no menu-opened list is on the back stack. Otherwise it pops
     * that list and restores the title of the initial content.
     */
    public final OnBackPressedCallback backPressedCallback = new OnBackPressedCallback(true) {
        @Override
        public final void handleOnBackPressed() {
            if (getSupportFragmentManager().getBackStackEntryCount() == 0) {
                LeaderboardActivity.this.finish();

            } else {
                getSupportFragmentManager().popBackStack();

                // The title is reset here because the pop does not restore it, and the entry
                // underneath always shows the initial content.
                setToolbarTitle(initialToolbarTitle());
            }
        }
    };

    /**
     * No "extra.able.to.create.tournament" extra is set here, so onCreate falls back to true.
     */
    public static void startLeaderboard(@NonNull Context context, int contentType, @Nullable LeaderboardDTO leaderboard) {
        Intent intent = new Intent(context, LeaderboardActivity.class);
        intent.putExtra("extra.content.type", contentType);
        intent.putExtra("extra.leaderboard", leaderboard);
        // The cast picks the Parcelable overload of putExtra; a bare null would be ambiguous
        // between the overloads.
        intent.putExtra("extra.invitees", (Parcelable) null);
        // NEW_TASK lets this be started from a context that is not an activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * Replaces the content with the given fragment. When the flag is set, the
     * top back stack entry is popped first and the new transaction is added
     * to the back stack.
     *
     * @param fragment     Fragment to be shown
     * @param addTOPainter Whether the transaction goes to the back stack
     */
    public final void showFragment(@NonNull BaseGolfPullToRefreshFragment fragment,
                                   boolean addTOPainter) {
        // Pulls a FragmentManager from the Activity
        FragmentManager fm = getSupportFragmentManager();

        // Pops the top entry of the back stack
        if (addTOPainter) {
            // Popping before adding keeps at most one menu-opened list on the stack. For example,
            // opening played events and then upcoming events leaves one entry, so one back press
            // returns to the initial content. The pop is queued before the commit below, so the
            // two run in that order.
            fm.popBackStack();
        }

        // Replaces the content and, if the flag is set, adds the transaction
        // to the back stack
        FragmentTransaction ft = fm.beginTransaction();
        ft.replace(mContentFrame.getId(), fragment);
        if (addTOPainter) {
            ft.addToBackStack("LatestLeaderboardFrag");
        }
        ft.commit();
    }

    private int initialToolbarTitle() {
        if (contentType == 4) {
            return R.string.played_events_option;
        }
        if (contentType == 3) {
            return R.string.upcoming_events_option;
        }
        return R.string.challenge_leaderboard_tab_label;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Intent intent = getIntent();
        // Types of content values: latest leaderboard[0], played
        // leaderboard[1], upcoming leaderboard[2], upcoming events
        // list[3], played events list[4], virtual played leaderboard[5],
        // latest leaderboard with a done button[6]
        contentType = intent.getIntExtra("extra.content.type", DEFAULT_CONTENT_TYPE);
        leaderboard = intent.getParcelableExtra("extra.leaderboard");
        invitees = intent.getParcelableExtra("extra.invitees");

        // Registered before any fragment is shown. A callback added later, such as one in a
        // subclass, runs before this one.
        getOnBackPressedDispatcher().addCallback(this, backPressedCallback);

        // Counts a view of recent tournaments for the feedback loop when the
        // latest leaderboard is shown
        if (contentType == DEFAULT_CONTENT_TYPE) {
            // Only type 0 counts as a view. Type 6 also shows the latest leaderboard but is not
            // counted.
            incrementFeedbackValue(FeedbackLoopEntity.Type.RECENT_TOURNAMENT_VIEWS);
        }

        // Fragment to be instantiated
        Fragment fragment;

        // Types 3 and 4 show their list's title. Types 1, 2 and 5 and the default all share the
        // leaderboard title.
        setToolbarTitle(initialToolbarTitle());

        // Each content type has its own fragment, chosen from the content
        // type property
        switch (contentType) {
            // Request played events list
            case 4:
                // Types 3 and 4 open a list directly with no back stack entry, so back finishes
                // the activity.
                showFragment(new PlayedEventsListFragment(), false);
                return;
            // Request upcoming events list
            case 3:
                showFragment(new UpcomingEventsListFragment(), false);
                return;
            default:
                break;
        }

        // leaderboard is passed on even when the intent carried none.
        switch (contentType) {
            // Request virtual played leaderboard
            case 5:
                fragment = new PlayedLeaderboardFragment();
                Bundle pastLeaderBundle = new Bundle();
                pastLeaderBundle.putParcelable("extra.leaderboard", leaderboard);
                pastLeaderBundle.putBoolean("virtual.event", true);
                fragment.setArguments(pastLeaderBundle);
                break;
            // Request played leaderboard
            case 1:
                fragment = new PlayedLeaderboardFragment();
                Bundle bigBundle = new Bundle();
                bigBundle.putParcelable("extra.leaderboard", leaderboard);
                fragment.setArguments(bigBundle);
                break;
            // Request upcoming leaderboard
            case 2:
                fragment = new UpcomingLeaderboardFragment();
                Bundle bundle = new Bundle();
                bundle.putParcelable("extra.leaderboard", leaderboard);
                bundle.putParcelable("extra.invitees", invitees);
                fragment.setArguments(bundle);
                break;

            // Request latest leaderboard
            default:
                // Passes on whether a tournament can be created.
                boolean ableToCreateTournament = getIntent().getBooleanExtra("extra.able.to.create.tournament", true);
                // The default case covers 0, 6 and any unknown type.
                Bundle defaultBundle = new Bundle();
                defaultBundle.putBoolean("extra.able.to.create.tournament", ableToCreateTournament);
                fragment = new LatestLeaderboardFragment();
                fragment.setArguments(defaultBundle);
                break;
        }

        // Initializes the fragment in the container.
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        ft.replace(mContentFrame.getId(), fragment);
        ft.commit();
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {

        // Without upload consent no menu is inflated, yet true is still returned, so the options
        // menu stays empty.
        if (UserBizMgr.getUserUploadConsentPreference()) {
            // Inflates the menu and hides the items the content type does not use.
            MenuInflater mi = getMenuInflater();
            mi.inflate(R.menu.menu_leaderboard, menu);

            MenuItem pastEventsMenuItem = menu.findItem(R.id.played_events_menu_item);
            MenuItem upComingEventsMenuItem = menu.findItem(R.id.upcoming_events_menu_item);
            MenuItem doneMenuItem = menu.findItem(R.id.done_menu_item);

            // Types 0, 3, 4 and 5 keep the event list items. Types 1 and 2 show only the up arrow.
            // Type 6 shows only Done and no up arrow. Unknown types keep every item.
            switch (contentType) {
                case 0:
                case 3:
                case 4:
                case 5:
                    doneMenuItem.setVisible(false);
                    break;

                case 1:
                case 2:
                    pastEventsMenuItem.setVisible(false);
                    upComingEventsMenuItem.setVisible(false);
                    doneMenuItem.setVisible(false);

                    if (getSupportActionBar() != null) {
                        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                    }
                    break;

                case 6:
                    pastEventsMenuItem.setVisible(false);
                    upComingEventsMenuItem.setVisible(false);

                    if (getSupportActionBar()!= null) {
                        getSupportActionBar().setDisplayHomeAsUpEnabled(false);
                    }

                    break;

                default:
                    break;
            }
        }

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // Up is handled as backPressedCallback does: it pops a menu-opened list if there is
            // one, otherwise it finishes.
            case android.R.id.home:
                backPressedCallback.handleOnBackPressed();
                return true;
            case R.id.done_menu_item:
                finish();

                return true;
            case R.id.played_events_menu_item:
                setToolbarTitle(R.string.played_events_option);
                // Passing true pops any previous list and puts this one on the back stack, so up
                // and back return to the leaderboard.
                showFragment(new PlayedEventsListFragment(), true);
                return true;
            case R.id.upcoming_events_menu_item:
                setToolbarTitle(R.string.upcoming_events_option);
                showFragment(new UpcomingEventsListFragment(), true);
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }
}
