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

/**
 * Fetches the details of the scorecards whose ids it is given (joined by '-'), in the user's locale,
 * as both its callers pass them. The whole API response is passed to the callback.
 */
public class HttpGetUserScorecardDetailsTask extends GCSApiCallTask {
    private static final String TAG = "FetchUserScoreDetailTsk";

    private TaskCallback mTaskCallback = null;

    public HttpGetUserScorecardDetailsTask(
            @NonNull Context context,
            @NonNull String scorecardIds,
            @Nullable Boolean includeShots,
            @Nullable Boolean includeHoles,
            @Nullable Boolean includeNotes,
            @NonNull String userLocale,
            @NonNull BizOperation operation,
            @NonNull TaskCallback callback) {

        super(context,
                operation,
                createRequestBuilder(scorecardIds, includeShots, includeHoles, includeNotes, userLocale));

        Glog.debug2(TAG, "start : ...");
        mTaskCallback = callback;
    }

    /**
     * Static, so it can be evaluated inside the super(...) call before any instance field exists.
     */
    private static GCSGolfAPIRequest.Builder createRequestBuilder(
            @NonNull String scorecardIds,
            @Nullable Boolean includeShots,
            @Nullable Boolean includeHoles,
            @Nullable Boolean includeNotes,
            @NonNull String userLocale) {
        GCSGolfAPIRequest.Builder builder = new GCSGolfAPIRequest.Builder();
        builder.endpoint = GCSGolfAPIEndpoint.scorecardDetailsGet;
        builder.queryParams = HeaderFactory.getHeaderMap();
        // Segment order is fixed. String.valueOf on a null Boolean gives "null", so
        // includeShots=true with includeHoles=null yields segments [scorecardIds, "true", "null", ...].
        builder.pathSegments = new String[]{
                scorecardIds,
                String.valueOf(includeShots),
                String.valueOf(includeHoles),
                String.valueOf(includeNotes),
                userLocale
        };
        return builder;
    }

    @Override
    public void onSucceed(@NonNull GCSGolfAPIResponse apiResponse) {
        Glog.debug2(TAG, "onSucceed");
        // Passes the full response object, whereas the connection tasks pass only its data.
        mTaskCallback.onSucceed(apiResponse);
    }

    public interface TaskCallback {
        void onSucceed(@Nullable Object data);
    }

}
