/*
 * Fetches the display data of one scorecard by ID and forwards the response data to the
 * TaskCallback, logging the ID when the task is built and again on success.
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
 * FetchScorecardTask fetches scorecard display data for a scorecard ID.
 */
public class FetchScorecardTask extends GCSApiCallTask
{
    private static final String TAG = "FetchScorecardTask";

    public interface TaskCallback
    {
        void onSucceed(@Nullable Object jsonList);
    }

    /**
     * Kept only for the log text from getVariablesToString.
     */
    private long mScorecardID;
    private TaskCallback mTaskCallback;

    public FetchScorecardTask(@NonNull Context context, long scorecardID,
                              @NonNull BizOperation operation, @NonNull TaskCallback callback)
    {
        super(context, operation, scorecardRequest(scorecardID));
        mScorecardID = scorecardID;
        mTaskCallback = callback;
        Glog.debug2(TAG, getVariablesToString());
    }

    private static GCSGolfAPIRequest.Builder scorecardRequest(long scorecardID)
    {
        GCSGolfAPIRequest.Builder requestBuilder = new GCSGolfAPIRequest.Builder();
        requestBuilder.endpoint = GCSGolfAPIEndpoint.scorecardGet;
        // Header values from HeaderFactory serve as the query parameters; unlike the leaderboard
        // request, useCache is not set here.
        requestBuilder.queryParams = HeaderFactory.getHeaderMap();
        // The ID is the only path segment: scorecard 9001 becomes {"9001"}.
        requestBuilder.pathSegments = new String[] {String.valueOf(scorecardID)};
        return requestBuilder;
    }

    private String getVariablesToString()
    {
        return "scorecardID " + mScorecardID;
    }

    @Override // Overrides GCSApiCallTask
    public void onSucceed(@NonNull GCSGolfAPIResponse response)
    {
        ScorecardShotsMapCallbacks.appendAndLog(new StringBuilder("onSucceed: "), getVariablesToString(), TAG);
        // response.data goes through unchanged and may be null.
        mTaskCallback.onSucceed(response.data);
    }

}
