/*
 * Shows player search results for tournament invitations in a RecyclerView and lets the user pick
 * invitees. setSearchResults replaces the list, and addSearchResults appends a later page. A
 * scroll listener asks the host InvitePlayersActivity for more results when the end of the list is
 * reached and shows a loading footer. When the remote-config flag is on, results are split in two:
 * the true partition appears as header rows under a section header, and the rest appear as items
 * under a second header. When the flag is off, all results are plain items. Clicks go through the
 * host activity's view model.
 */
package com.garmin.android.apps.golf.ui.fragments.tournament;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindString;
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

import app.ui.predicates.ConditionalPredicate;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

public class InviteeSearchResultsFragment extends BaseGolfFragment implements TournamentInviteesAdapter.OnPlayerClickListener {
    /**
     * Created in onActivityCreated, so setSearchResults, addSearchResults and addLoadMoreFooter
     * must not run before it.
     */
    public TournamentInviteesAdapter adapter;
    @BindView(R.id.no_result)
    EmptyStateView mNoResultView;
    @BindString(R.string.connection_search_no_results)
    String mNoResultMessage;
    @BindView(R.id.nonconnection_list)
    RecyclerView mRecyclerView;
    public LinearLayoutManager layoutManager;
    /**
     * Must be the host InvitePlayersActivity when set, because onPlayerClick casts it to that
     * type.
     */
    public NonConnectionUserUpdater updater;
    /**
     * Checked by the scroll listener; while it is true, reaching the end requests no further page.
     */
    public boolean loadingMore = false;

    //Flag to disable connections
    public final boolean connectionsEnabled = RemoteConfigManager.Companion.getInstance().isFlwEnabled();

    /**
     * Replaces everything, and headers are cleared first so repeated searches do not stack
     * sections. Example with the flag on and results A (true partition), B and C: the headers
     * become the section header, A's row, then the tagged second section header, and the items
     * become B and C.
     */
    public final void setSearchResults(List<SelectableInvitee> searchResults) {


        // partitioningBy always returns both the true and false keys, so both lists exist even
        // when empty; the true side is treated as connections.
        Map<Boolean, List<SelectableInvitee>> partitionedList =
                searchResults.stream().collect(Collectors.partitioningBy(new ConditionalPredicate(3)));
        List<SelectableInvitee> connectedInvitees = partitionedList.get(true);
        List<SelectableInvitee> nonConnectedInvitees = partitionedList.get(false);
        FragmentActivity activity = getActivity();

        adapter.removeAllHeaders();

        // The connections section is built only when there is at least one such entry, the
        // activity is attached and the flag is on.
        if (connectedInvitees != null && !connectedInvitees.isEmpty() && activity != null && connectionsEnabled) {
            View view = activity.getLayoutInflater().inflate(R.layout.connections_header_layout, null);
            if (view instanceof SectionHeader) {
                String msg = activity.getString(R.string.lbl_friends);
                ((SectionHeader) view).setPrimaryText(msg);
                adapter.addHeader(view);
            }

            for (SelectableInvitee connection : connectedInvitees) {
                // Each connection becomes its own header view rather than an adapter item.
                View connectionView = adapter.instanceNonConnectionInviteeItemView(mRecyclerView.getContext(), connection, mRecyclerView);
                adapter.addHeader(connectionView);
            }
        }
        if (nonConnectedInvitees != null) {
            if (!nonConnectedInvitees.isEmpty() && activity != null && connectionsEnabled) {
                View view = activity.getLayoutInflater().inflate(R.layout.connections_header_layout, null);
                if (view instanceof SectionHeader) {
                    String msg = activity.getString(R.string.golf_lbl_more_on_garmin_connect);
                    ((SectionHeader) view).setPrimaryText(msg);
                    // The tag marks this header so it can be recognized among the adapter's header
                    // views.
                    view.setTag(R.id.more_on_garmin_connect_key, "MORN_ON_GARMIN_CONNECT_HEADER_TAG");
                    adapter.addHeader(view);
                }
            }

            // With the flag off, the full unsplit list becomes the items, matching the absence of
            // any headers.
            adapter.setItems(connectionsEnabled ? nonConnectedInvitees : searchResults);
        }
        Bundle bundle = this.getArguments();
        // Invitees already chosen, passed in the fragment arguments, are reapplied to the adapter
        // after every replace.
        ArrayList<SelectableInvitee> currentInvitees = bundle.getParcelableArrayList("extra.tournament.non.connection.invitees");
        if (currentInvitees != null) {
            adapter.setCurrentInvitees(currentInvitees);
        }
    }

    public final void addSearchResults(List<SelectableInvitee> searchResults) {

        // Appends a page without clearing headers; new connections are added as further header
        // rows after the existing ones.
        if (connectionsEnabled) {
            Map<Boolean, List<SelectableInvitee>> partitionedList =
                    searchResults.stream().collect(Collectors.partitioningBy(new ConditionalPredicate(3)));
            List<SelectableInvitee> connectedInvitees = partitionedList.get(true);
            List<SelectableInvitee> nonConnectedInvitees = partitionedList.get(false);

            if (connectedInvitees != null) {
                for (SelectableInvitee connection : connectedInvitees) {
                    View connectionView = adapter.instanceNonConnectionInviteeItemView(mRecyclerView.getContext(), connection, mRecyclerView);
                    adapter.addHeader(connectionView);
                }
            }
            if (nonConnectedInvitees != null) {
                // A new section header is added only when no existing header view satisfies
                // ConditionalPredicate(4) and the activity is attached.
                boolean hasConnectionViews = adapter.getHeaderViewsList().stream().anyMatch(new ConditionalPredicate(4));
                FragmentActivity activity = this.getActivity();
                if (!hasConnectionViews && activity != null) {
                    View view = activity.getLayoutInflater().inflate(R.layout.connections_header_layout, null);
                    if (view instanceof SectionHeader) {
                        String msg = activity.getString(R.string.golf_lbl_more_on_garmin_connect);
                        ((SectionHeader) view).setPrimaryText(msg);
                        adapter.addHeader(view);
                    }
                }
                adapter.addItems(nonConnectedInvitees);
            }
        } else {
            // With the flag off, the page is appended as plain items.
            adapter.addItems(searchResults);
        }

        Bundle bundle = this.getArguments();
        ArrayList<SelectableInvitee> currentInvitees = bundle.getParcelableArrayList("extra.tournament.non.connection.invitees");
        if (currentInvitees != null) {
            adapter.setCurrentInvitees(currentInvitees);
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.select_nonconnections_fragment_layout, container, false);
        return rootView;
    }

    @Override
    public final void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        FragmentActivity activity = this.getActivity();
        mRecyclerView.setHasFixedSize(true);
        layoutManager = new LinearLayoutManager(activity);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.addItemDecoration(
                new DividerItemDecoration(mRecyclerView.getContext(), DividerItemDecoration.VERTICAL));

        mNoResultView.setTitleText(mNoResultMessage);
        mNoResultView.setSubtitleText(null);
        mNoResultView.setImageRes(R.drawable.empty_state_connections);
        mNoResultView.setVisibility(View.GONE);
        mNoResultView.alignLayoutTop();

        adapter = new TournamentInviteesAdapter(activity);
        adapter.setOnItemClickListener(this);
        adapter.setSelectIntoInvitees(false);
        mRecyclerView.setAdapter(adapter);
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Only downward scrolls (positive dy) can trigger paging.
                if (dy > 0) {
                    int visibleItemCount = layoutManager.getChildCount();
                    int totalItemCount = layoutManager.getItemCount();
                    int pastVisibleItems = layoutManager.findFirstVisibleItemPosition();

                    // True once the last item is visible. For example, with 20 items, first
                    // visible position 16 and 4 children on screen, 4 + 16 = 20 reaches the total,
                    // so a page is requested.
                    if ((visibleItemCount + pastVisibleItems) >= totalItemCount) {
                        if (!loadingMore) {
                            // Uses the activity captured in onActivityCreated; any other kind of
                            // host gets neither the footer nor the query.
                            Activity hostActivity = (Activity) activity;
                            if (hostActivity instanceof InvitePlayersActivity) {
                                addLoadMoreFooter(hostActivity);
                                ((InvitePlayersActivity) hostActivity).queryMoreNonConnectionUsers();
                            }
                        }
                    }
                }
            }
        });
    }

    public View footerView = null;

    // Adds the loading more layout while the user is scrolling
    public final void addLoadMoreFooter(Activity activity) {
        // The footer is inflated and added once; later calls keep the existing view, so repeated
        // end-of-list scrolls do not add more footers.
        if (footerView == null) {
            LayoutInflater inflater = LayoutInflater.from(activity);
            footerView = inflater.inflate(R.layout.generic_recycler_view_load_more_layout, null);
            adapter.addFooter(footerView);
        }
    }

    @Override
    public final void onPlayerClick(SelectableInvitee invitee) {
        Glog.debug2("SelectNonConnFrag", "onPlayerClicked : " + invitee.getFullName());

        if (updater != null) {
            InvitePlayersActivity activity = (InvitePlayersActivity) updater;
            // The selection goes to the host's view model, and then the player count display is
            // refreshed.
            activity.viewModel.selectInvitee(invitee);
            activity.updatePlayerCount();
        }
    }

    /**
     * showResults and showNoResults toggle the list and the empty-state view so that exactly one
     * of them is visible.
     */
    public final void showResults() {
        mRecyclerView.setVisibility(View.VISIBLE);
        mNoResultView.setVisibility(View.GONE);
    }

    public final void showNoResults() {
        mRecyclerView.setVisibility(View.GONE);
        mNoResultView.setVisibility(View.VISIBLE);
    }

    public interface NonConnectionUserUpdater {
        /** Loads the next page of users who are not among the connections. */
        void queryMoreNonConnectionUsers();
    }
}
