/*
 * Requests one page of a tournament's invitee list from the golf service and hands the response
 * payload to a caller-supplied callback. The constructor builds the request through a static
 * helper and passes it to the base task with the arbitrating operation. It then keeps its
 * arguments only so they can be logged. onSucceed forwards the response's data object unchanged to
 * TaskCallback.onSuccess, whose method name differs from the onSucceed used by the sibling tasks.
 */
package com.garmin.android.apps.golf.biz.tasks;

import android.content.Context;

import androidx.annotation.NonNull;

import com.garmin.android.apps.golf.util.Glog;
import com.garmin.android.apps.golf.util.HeaderFactory;
import com.garmin.android.library.backgroundtaskmanagement.BizOperation;
import com.garmin.android.library.gcsgolfrestapi.GCSGolfAPIEndpoint;
import com.garmin.android.library.gcsgolfrestapi.GCSGolfAPIRequest;
import com.garmin.android.library.gcsgolfrestapi.GCSGolfAPIResponse;

public class FetchTournamentInviteesTask extends GCSApiCallTask {

    private static final String TAG = "FetchInviteesTask";

    @NonNull
    private TaskCallback callback;
    private Long leaderboardId;
    private Boolean allPlayers;
    private Integer pageNr;
    private Integer perPage;

    public FetchTournamentInviteesTask(@NonNull Context ctx, @NonNull Long leaderboardId,
                                       @NonNull Boolean allPlayers, @NonNull Integer pageNr,
                                       @NonNull Integer perPage, @NonNull String orderBy,
                                       @NonNull BizOperation arbitratorOperation,
                                       @NonNull TaskCallback callback) {
        // The request builder comes from a static method because Java does not allow instance
        // methods in the arguments to super(), and none of the fields below are assigned yet at
        // that point.
        super(ctx,
                arbitratorOperation,
                createRequestBuilder(leaderboardId, allPlayers, pageNr, perPage, orderBy));

        this.callback = callback;
        this.leaderboardId = leaderboardId;
        this.allPlayers = allPlayers;
        this.pageNr = pageNr;
        this.perPage = perPage;

        Glog.debug2(TAG, variablesToString());
    }

    /**
     * The path segment order is fixed: leaderboard id, all-players flag, page number, page size,
     * ordering. For example, 42, true, 1, 20 and "name" yield the segments 42, true, 1, 20, name.
     * Unboxing a null Long, Boolean or Integer here throws NullPointerException.
     */
    private static GCSGolfAPIRequest.Builder createRequestBuilder(@NonNull Long leaderboardId,
                                                                  @NonNull Boolean allPlayers,
                                                                  @NonNull Integer pageNr,
                                                                  @NonNull Integer perPage,
                                                                  @NonNull String orderBy) {
        GCSGolfAPIRequest.Builder builder = new GCSGolfAPIRequest.Builder();
        builder.endpoint = GCSGolfAPIEndpoint.tournamentGet;
        builder.queryParams = HeaderFactory.getHeaderMap();
        builder.pathSegments = new String[]{Long.toString(leaderboardId),
                Boolean.toString(allPlayers),
                Integer.toString(pageNr),
                Integer.toString(perPage),
                orderBy};
        return builder;
    }

    @Override
    public void onSucceed(@NonNull GCSGolfAPIResponse apiResponse) {
        callback.onSuccess(apiResponse.data);
    }

    /**
     * orderBy is not kept in a field, so it never appears in this log line.
     */
    private String variablesToString() {
        return "leaderboardId = " + leaderboardId + ", allPlayers = " + allPlayers + ", pageNr = " + pageNr + ", perPage = " + perPage;
    }

    public interface TaskCallback {
        void onSuccess(@NonNull Object apiResponseData);
    }

}
