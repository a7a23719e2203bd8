/*
 * Fetches virtual tournament details from the golf service and hands the response payload straight
 * to a required callback. The request has no path segments and only the header map as query
 * parameters. It is built by a static helper inside the super() call, and the task keeps no state
 * besides the callback.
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

public class FetchVirtualTournamentDetailsTask extends GCSApiCallTask {

    private static final String TAG = "FetchVTourneyDetailsTsk";

    private TaskCallback mTaskCallback;

    public FetchVirtualTournamentDetailsTask(@NonNull Context ctx,
                                             @NonNull BizOperation arbitratorOperation,
                                             @NonNull TaskCallback taskCallback) {
        super(ctx,
                arbitratorOperation,
                createRequestBuilder());

        mTaskCallback = taskCallback;
    }

    private static GCSGolfAPIRequest.Builder createRequestBuilder() {
        GCSGolfAPIRequest.Builder builder = new GCSGolfAPIRequest.Builder();
        builder.endpoint = GCSGolfAPIEndpoint.virtualTournamentDetailsGet;
        builder.queryParams = HeaderFactory.getHeaderMap();
        return builder;
    }

    public interface TaskCallback {
        void onSucceed(@Nullable Object apiResponseData);
    }

    /**
     * The whole payload is concatenated into the log message. The callback is required because it
     * is called here without a null check.
     */
    @Override
    public void onSucceed(@NonNull GCSGolfAPIResponse apiResponse) {
        Glog.debug2(TAG, "onSucceed: apiResponse = " + apiResponse.data);
        mTaskCallback.onSucceed(apiResponse.data);
    }

}
