/*
 * Requests one page of the leaderboard for a scorecard, narrowed by a filter string from the
 * caller, and forwards the response data to the TaskCallback. The constructor keeps the scorecard
 * ID and paging values only so they can be logged at construction and again on success. The filter
 * is sent but not kept.
 */
package com.garmin.android.apps.golf.biz.tasks;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.garmin.android.apps.golf.biz.managers.ScorecardShotsMapCallbacks;
import com.garmin.android.apps.golf.util.Glog;
import com.garmin.android.apps.golf.util.HeaderFactory;
import com.garmin.android.library.backgroundtaskmanagement.BizOperation;
import com.garmin.android.library.gcsgolfrestapi.GCSGolfAPIEndpoint;
import com.garmin.android.library.gcsgolfrestapi.GCSGolfAPIRequest;
import com.garmin.android.library.gcsgolfrestapi.GCSGolfAPIResponse;

/**
 * FetchScorecardLeaderboardTask fetches the leaderboard of scorecards for a scorecard ID.
 */
public class FetchScorecardLeaderboardTask extends GCSApiCallTask
{
    private static final String TAG = "FetchScorecardLdrTask";

    public interface TaskCallback
    {
        void onSucceed(@Nullable Object jsonList);
    }

    private long mScorecardID;
    private int mPageNr;
    private int mPerPage;
    private TaskCallback mTaskCallback;

    public FetchScorecardLeaderboardTask(@NonNull Context context, long scorecardID, int pageNr, int perPage,
                                 @NonNull String filter, @NonNull BizOperation operation, @NonNull TaskCallback callback)
    {
        // The builder comes from a static helper because super must be called before any field is
        // set.
        super(context, operation, leaderboardRequest(scorecardID, pageNr, perPage, filter));
        mScorecardID = scorecardID;
        mPageNr = pageNr;
        mPerPage = perPage;
        mTaskCallback = callback;
        Glog.debug2(TAG, getVariablesToString());
    }

    private static GCSGolfAPIRequest.Builder leaderboardRequest(long scorecardID, int pageNr, int perPage,
                                                       String filter)
    {
        GCSGolfAPIRequest.Builder requestBuilder = new GCSGolfAPIRequest.Builder();
        requestBuilder.endpoint = GCSGolfAPIEndpoint.leaderboardForScorecard;
        requestBuilder.queryParams = HeaderFactory.getHeaderMap();
        // Cached results are allowed for this request.
        requestBuilder.useCache = true;
        // Scorecard 9001, page 1, 25 per page and filter F give {"9001", "1", "25", "F"}.
        requestBuilder.pathSegments = new String[] {String.valueOf(scorecardID), String.valueOf(pageNr),
        String.valueOf(perPage), filter};
        return requestBuilder;
    }

    private String getVariablesToString()
    {
        // For the example above this yields "scorecardID 9001, pageNr 1, perPage 25".
        return "scorecardID " + mScorecardID + ", pageNr " + mPageNr + ", perPage " + mPerPage;
    }

    @Override // Overrides GCSApiCallTask
    public void onSucceed(@NonNull GCSGolfAPIResponse response)
    {
        ScorecardShotsMapCallbacks.appendAndLog(new StringBuilder("onSucceed: "), getVariablesToString(), TAG);
        // response.data is forwarded unchanged and may be null.
        mTaskCallback.onSucceed(response.data);
    }

}
