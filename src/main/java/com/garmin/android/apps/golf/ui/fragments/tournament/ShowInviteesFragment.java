/*
 * Lists the players currently picked for a tournament invite and the available search results, and
 * lets the user toggle selections. onActivityCreated sets up the list and builds the adapter. Each
 * onResume then rebuilds it from the host InvitePlayersActivity's view model: selected players as
 * header rows, a section header, then the search results as items, with an empty state when there
 * are none. Clicks go back to the host's view model.
 */
package com.garmin.android.apps.golf.ui.fragments.tournament;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.garmin.android.apps.golf.R;
import com.garmin.android.apps.golf.firebase.remoteconfig.RemoteConfigManager;
import com.garmin.android.apps.golf.ui.activities.tournament.InvitePlayersActivity;
import com.garmin.android.apps.golf.ui.adapters.tournament.SelectableInvitee;
import com.garmin.android.apps.golf.ui.adapters.tournament.TournamentInviteesAdapter;
import com.garmin.android.apps.golf.ui.fragments.BaseGolfFragment;
import com.garmin.android.apps.golf.ui.widget.EmptyStateView;
import com.garmin.android.apps.golf.ui.widget.SectionHeader;
import com.garmin.android.apps.golf.util.Glog;

import java.util.ArrayList;
import java.util.List;

public class ShowInviteesFragment extends BaseGolfFragment implements TournamentInviteesAdapter.OnPlayerClickListener {
    /**
     * Set in onResume; until then onPlayerClick ignores clicks.
     */
    public InvitePlayersActivity activity;
    public TournamentInviteesAdapter adapter;
    @BindView(R.id.empty_state_view)
    EmptyStateView mEmptyStateView;
    @BindView(R.id.invitees_list)
    RecyclerView mRecyclerView;
    /**
     * Holds the host's selected invitees; it is read in onResume and treated as a List.
     */
    public Object selectedInvitees;

    // Flag to disable connections
    public final Boolean friendsEnabled = RemoteConfigManager.Companion.getInstance().isFlwEnabled();

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.show_invitees_fragment_layout, container, false);
        return rootView;
    }

    @Override
    public final void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        FragmentActivity activity = getActivity();
        mRecyclerView.setHasFixedSize(true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
        mRecyclerView.setLayoutManager(layoutManager);

        mRecyclerView.addItemDecoration(
                new DividerItemDecoration(mRecyclerView.getContext(), DividerItemDecoration.VERTICAL));

        // The adapter is built here but attached to the RecyclerView only in onResume.
        adapter = new TournamentInviteesAdapter(activity);
        adapter.setSelectIntoInvitees(true);
        adapter.setOnItemClickListener(this);

    }

    @Override
    public final void onResume() {
        super.onResume();

        // The host must be an InvitePlayersActivity; the cast throws for any other activity.
        ArrayList<SelectableInvitee> organizerConnections = ((InvitePlayersActivity) getActivity()).viewModel.getSelectedInvitees();

        // Headers are cleared on each resume, so returning to the screen does not repeat the
        // selected-player rows.
        if (adapter != null)
            adapter.removeAllHeaders();

        for (SelectableInvitee player : organizerConnections) {
            if (adapter != null) {
                View playerView = adapter.instanceNonConnectionInviteeItemView(mRecyclerView.getContext(), player, mRecyclerView);
                adapter.addHeader(playerView);
            }
        }

        InvitePlayersActivity hostActivity = (InvitePlayersActivity) getActivity();
        activity = hostActivity;

        // Null invitees are replaced by an empty list, so the block below always runs with a
        // non-null list.
        if ((hostActivity.viewModel.getInvitees().getValue() != null ? hostActivity.viewModel.getInvitees().getValue() : new ArrayList<SelectableInvitee>()) != null) {
            List<SelectableInvitee> listOfSearchGolfer =
                    hostActivity.viewModel.getInvitees().getValue() != null ? hostActivity.viewModel.getInvitees().getValue() : new ArrayList<>();
            // An empty list shows the fully populated empty state; it is hidden again below only
            // when the adapter has more than one item.
            if (listOfSearchGolfer == null || listOfSearchGolfer.isEmpty()) {


                Resources resources = hostActivity.getResources();
                //fully populate empty state view
                mEmptyStateView.setImageRes(R.drawable.empty_state_connections);
                mEmptyStateView.setTitleText(resources.getString(R.string.golf_lbl_invite_players));
                mEmptyStateView.setSubtitleText(resources.getString(R.string.golf_search_for_players_instructions));
                mEmptyStateView.setVisibility(View.VISIBLE);
            }
            adapter.setItems(listOfSearchGolfer);

            selectedInvitees = hostActivity.getSelectedInvitees();
            if (selectedInvitees != null && !((List) selectedInvitees).isEmpty()) {
                // Previously chosen invitees are passed to the adapter only when there is at least
                // one.
                adapter.setCurrentInvitees((List<SelectableInvitee>) selectedInvitees);
            }

            View connectionHeader = hostActivity.getLayoutInflater().inflate(R.layout.connections_header_layout, null);
            if (connectionHeader instanceof SectionHeader) {
                Context context = getContext();
                if (context != null) {
                    // Unboxes friendsEnabled: the friends label is used when it is on and the
                    // connections label when it is off; with no context, no primary text is set
                    // here.
                    String connectionsCount = friendsEnabled ? context.getString(R.string.lbl_friends) : context.getString(R.string.concept_my_connections);
                    ((SectionHeader) connectionHeader).setPrimaryText(connectionsCount);
                }
            }

            // Added after the selected-player headers, even when the inflated view is not a
            // SectionHeader.
            adapter.addHeader(connectionHeader);

            mRecyclerView.setAdapter(adapter);

            // Both checks read the same adapter, since it was just attached.
            if (adapter.getItemCount() > 1 || mRecyclerView.getAdapter().getItemCount() > 1) {
                Glog.debug2("ShowInviteesFragment", "Hiding empty state view");
                mEmptyStateView.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public final void onPlayerClick(SelectableInvitee player) {
        Glog.debug2("ShowInviteesFragment", "onPlayerClicked : " + player.getFullName());

        // The selection goes through the host's view model, and then the player count is
        // refreshed.
        if (activity != null) {
            activity.viewModel.selectInvitee(player);
            activity.updatePlayerCount();
        }
    }

}
