/*
 * Requests a page of upcoming golf events, optionally with a page of invitees for each event, and
 * forwards the response payload to a callback. The constructor used decides the shape of the
 * request. The five-value paging form targets the with-invitees endpoint and sends the header map
 * as query parameters. The shorter form targets the plain endpoint with three path segments and no
 * query parameters. Both build the request through static helpers before any field is assigned,
 * log the paging values, and on success log them again and pass the response data on.
 */
package com.garmin.android.apps.golf.biz.tasks;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.garmin.android.apps.golf.util.Glog;
import com.garmin.android.apps.golf.util.HeaderFactory;
import com.garmin.android.library.backgroundtaskmanagement.BizOperation;
import com.garmin.android.library.gcsgolfrestapi.GCSGolfAPIEndpoint;
import com.garmin.android.library.gcsgolfrestapi.GCSGolfAPIRequest;
import com.garmin.android.library.gcsgolfrestapi.GCSGolfAPIResponse;

public class FetchUpcomingEventsTask extends GCSApiCallTask {

    private static final String TAG = "FetchUpcomingEventsTask";

    private int mPageNbr;
    private int mPerPage;
    private int mInviteesPageNbr;
    private int mInviteesPerPage;

    private TaskCallback mTaskCallback;

    public FetchUpcomingEventsTask(@NonNull Context ctx,
                                   int pageNbr,
                                   int perPage,
                                   int inviteesPageNbr,
                                   int inviteesPerPage,
                                   @NonNull String orderBy,
                                   @NonNull BizOperation arbitratorOperation,
                                   @NonNull TaskCallback taskCallback) {
        super(ctx,
                arbitratorOperation,
                createRequestBuilder(pageNbr, perPage, inviteesPageNbr, inviteesPerPage, orderBy));

        mPageNbr = pageNbr;
        mPerPage = perPage;
        mInviteesPageNbr = inviteesPageNbr;
        mInviteesPerPage = inviteesPerPage;
        mTaskCallback = taskCallback;

        Glog.debug2(TAG, getVariablesToString());
    }

    /**
     * With this constructor the two invitee paging fields keep their default of 0, so every log
     * line from this task shows 0 for them.
     */
    public FetchUpcomingEventsTask(@NonNull Context ctx,
                                   int pageNbr,
                                   int perPage,
                                   @NonNull String orderBy,
                                   @NonNull BizOperation arbitratorOperation,
                                   @NonNull TaskCallback taskCallback) {
        super(ctx,
                arbitratorOperation,
                createRequestBuilder(pageNbr, perPage, orderBy));

        mPageNbr = pageNbr;
        mPerPage = perPage;
        mTaskCallback = taskCallback;

        Glog.debug2(TAG, getVariablesToString());
    }

    /**
     * Segments go in the order page, page size, invitee page, invitee page size, ordering. For 2,
     * 10, 1, 5 and "date" the segments are 2, 10, 1, 5, date.
     */
    private static GCSGolfAPIRequest.Builder createRequestBuilder(int pageNbr,
                                                                  int perPage,
                                                                  int inviteesPageNbr,
                                                                  int inviteesPerPage,
                                                                  @NonNull String orderBy) {
        GCSGolfAPIRequest.Builder builder = new GCSGolfAPIRequest.Builder();
        builder.endpoint = GCSGolfAPIEndpoint.upcomingEventsWithInviteesGet;
        builder.queryParams = HeaderFactory.getHeaderMap();
        builder.pathSegments = new String[]{String.valueOf(pageNbr),
                String.valueOf(perPage),
                String.valueOf(inviteesPageNbr),
                String.valueOf(inviteesPerPage),
                orderBy};
        return builder;
    }

    // No header map is set for this request
    private static GCSGolfAPIRequest.Builder createRequestBuilder(int pageNbr,
                                                                  int perPage,
                                                                  @NonNull String orderBy) {
        GCSGolfAPIRequest.Builder builder = new GCSGolfAPIRequest.Builder();
        builder.endpoint = GCSGolfAPIEndpoint.upcomingEventsGet;
        builder.pathSegments = new String[]{String.valueOf(pageNbr),
                String.valueOf(perPage),
                orderBy};
        return builder;
    }

    /**
     * The labels after the first have no space before their value, so page 2 and size 10 are
     * logged as "pageNbr 2, perPage10, ...".
     */
    private String getVariablesToString() {
        return "pageNbr " + mPageNbr +
                ", perPage" + mPerPage +
                ", inviteesPageNbr" + mInviteesPageNbr +
                ", inviteesPerPage" + mInviteesPerPage;
    }

    /**
     * The payload parameter is declared nullable, so implementations must accept a null response
     * body.
     */
    public interface TaskCallback {
        void onSucceed(@Nullable Object apiResponseData);
    }

    /**
     * Logging the paging values before forwarding lets each successful response be matched to the
     * page it answers.
     */
    @Override
    public void onSucceed(@NonNull GCSGolfAPIResponse apiResponse) {
        Glog.debug2(TAG, "onSucceed: " + getVariablesToString());
        mTaskCallback.onSucceed(apiResponse.data);
    }
}
