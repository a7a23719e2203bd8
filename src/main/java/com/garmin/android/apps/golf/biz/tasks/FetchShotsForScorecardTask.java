/*
 * Requests the shots of one scorecard for the side chosen by a boolean, either limited to a hole
 * list or unfiltered, and forwards the response data to the TaskCallback. The constructor given
 * holeNbrs uses scorecardShotsGet; the one without uses scorecardShotsNoFilterGet. Unlike the
 * course shots request there is no page number. Only the scorecard ID is kept, for the success
 * log.
 */
package com.garmin.android.apps.golf.biz.tasks;

import android.content.Context;

import androidx.annotation.NonNull;

import com.garmin.android.apps.golf.biz.managers.ScorecardShotsMapCallbacks;
import com.garmin.android.apps.golf.util.HeaderFactory;
import com.garmin.android.library.backgroundtaskmanagement.BizOperation;
import com.garmin.android.library.gcsgolfrestapi.GCSGolfAPIEndpoint;
import com.garmin.android.library.gcsgolfrestapi.GCSGolfAPIRequest;
import com.garmin.android.library.gcsgolfrestapi.GCSGolfAPIResponse;

public class FetchShotsForScorecardTask extends GCSApiCallTask
{
    private long scorecardId;
    /**
     * Required: onSucceed calls it without a null check.
     */
    private TaskCallback callback;
    private static final String TAG = "FetchScorecardShots";

    public interface TaskCallback
    {
        void onSucceed(Object jsonList);
    }

    public FetchShotsForScorecardTask(@NonNull Context context, long scorecardId, boolean sideARequested,
                                      @NonNull String holeNbrs, @NonNull BizOperation operation,
                                      @NonNull TaskCallback callback)
    {
        // With a hole filter; the holeNbrs string is passed through as given.
        super(context, operation, scorecardShotsRequest(scorecardId, sideARequested, holeNbrs));
        this.scorecardId = scorecardId;
        this.callback = callback;
    }

    public FetchShotsForScorecardTask(@NonNull Context context, long scorecardId, boolean sideARequested,
                                      @NonNull BizOperation operation,
                                      @NonNull TaskCallback callback)
    {
        // Without a hole filter, so the request has one segment fewer.
        super(context, operation, scorecardShotsNoFilterRequest(scorecardId, sideARequested));
        this.scorecardId = scorecardId;
        this.callback = callback;
    }

    private static GCSGolfAPIRequest.Builder scorecardShotsRequest(long scorecardId, boolean sideARequested,
                                                                   String holeNbrs)
    {
        GCSGolfAPIRequest.Builder requestBuilder = new GCSGolfAPIRequest.Builder();
        requestBuilder.endpoint = GCSGolfAPIEndpoint.scorecardShotsGet;
        requestBuilder.queryParams = HeaderFactory.getHeaderMap();
        // Scorecard 9001, side A true and holes H give {"9001", "true", "H"}.
        requestBuilder.pathSegments = new String[] {String.valueOf(scorecardId), String.valueOf(sideARequested), holeNbrs};
        return requestBuilder;
    }

    private static GCSGolfAPIRequest.Builder scorecardShotsNoFilterRequest(long scorecardId, boolean sideARequested)
    {
        GCSGolfAPIRequest.Builder requestBuilder = new GCSGolfAPIRequest.Builder();
        requestBuilder.endpoint = GCSGolfAPIEndpoint.scorecardShotsNoFilterGet;
        requestBuilder.queryParams = HeaderFactory.getHeaderMap();
        // Gives {"9001", "false"} for scorecard 9001 with sideARequested false.
        requestBuilder.pathSegments = new String[] {String.valueOf(scorecardId), String.valueOf(sideARequested)};
        return requestBuilder;
    }

    private String getVariablesToString()
    {
        return "scorecardID " + scorecardId;
    }

    @Override // Overrides GCSApiCallTask
    public void onSucceed(@NonNull GCSGolfAPIResponse response)
    {
        ScorecardShotsMapCallbacks.appendAndLog(new StringBuilder("onSucceed: "), getVariablesToString(), TAG);
        // response.data is passed on unchanged, whatever the response holds.
        callback.onSucceed(response.data);
    }


}
