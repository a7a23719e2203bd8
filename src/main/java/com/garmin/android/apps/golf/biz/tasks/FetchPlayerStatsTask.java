/*
 * Requests the player's overall club-tracking stats from the clubtrackGetOverallStats endpoint and
 * hands the response data to an optional callback.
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

public class FetchPlayerStatsTask extends GCSApiCallTask
{
    public interface TaskCallback
    {
        void onSucceed(@Nullable Object jsonList);
    }

    private static final String TAG = "FetchCTOverallStatsTask";

    private TaskCallback mTaskCallback;

    public FetchPlayerStatsTask(@NonNull Context context, @NonNull BizOperation operation,
                           @Nullable TaskCallback callback)
    {
        super(context, operation, overallStatsRequest());
        mTaskCallback = callback;
    }

    /**
     * No path segments are set, so the request carries only the endpoint and the header query
     * parameters, with no per-call values.
     */
    private static GCSGolfAPIRequest.Builder overallStatsRequest()
    {
        GCSGolfAPIRequest.Builder requestBuilder = new GCSGolfAPIRequest.Builder();
        requestBuilder.endpoint = GCSGolfAPIEndpoint.clubtrackGetOverallStats;
        requestBuilder.queryParams = HeaderFactory.getHeaderMap();
        return requestBuilder;
    }

    @Override // Overrides GCSApiCallTask
    public void onSucceed(@NonNull GCSGolfAPIResponse response)
    {
        Glog.debug2(TAG, "onSucceed");
        // With no callback the response is logged and then dropped.
        if(mTaskCallback != null)
        {
            mTaskCallback.onSucceed(response.data);
        }
    }
}
