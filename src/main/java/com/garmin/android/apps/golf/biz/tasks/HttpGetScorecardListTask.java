/*
 * Requests one page of the scorecard list from the golf service, with page number, page size and
 * ordering as path segments, and hands the result to a callback. Unlike its sibling tasks,
 * onSucceed forwards the whole GCSGolfAPIResponse rather than its data field, so callers must
 * unwrap the payload themselves.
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

public class HttpGetScorecardListTask extends GCSApiCallTask {

    private static final String TAG = "HttpGetScorecardListTask";

    private TaskCallback mTaskCallback;

    public HttpGetScorecardListTask(@NonNull Context ctx,
                                    @NonNull int pageNr,
                                    @NonNull int perPage,
                                    @NonNull String orderBy,
                                    @NonNull BizOperation arbitratorOperation,
                                    @NonNull TaskCallback taskCallback) {
        super(ctx,
                arbitratorOperation,
                createRequestBuilder(pageNr, perPage, orderBy));
        // This log runs before the callback is stored and carries no request details; the paging
        // values are not kept in fields.
        Glog.debug2(TAG, "start : ...");
        mTaskCallback = taskCallback;
    }

    /**
     * For page 0, size 25 and ordering "date" the segments are 0, 25, date. The header map
     * supplies the query parameters.
     */
    private static GCSGolfAPIRequest.Builder createRequestBuilder(int pageNr,
                                                                  int perPage,
                                                                  @NonNull String orderBy) {
        GCSGolfAPIRequest.Builder builder = new GCSGolfAPIRequest.Builder();
        builder.endpoint = GCSGolfAPIEndpoint.scorecardListGet;
        builder.queryParams = HeaderFactory.getHeaderMap();
        builder.pathSegments = new String[]{String.valueOf(pageNr),
                String.valueOf(perPage),
                orderBy};
        return builder;
    }

    public interface TaskCallback {
        void onSucceed(@Nullable Object apiResponseData);
    }

    @Override
    public void onSucceed(@NonNull GCSGolfAPIResponse apiResponse) {
        Glog.debug2(TAG, "onSucceed: apiResponse = " + apiResponse);
        // The response is checked for null despite the annotation. A null response reaches the
        // callback as null, which matches the nullable parameter of TaskCallback.
        if (apiResponse != null) {
            mTaskCallback.onSucceed(apiResponse);
            return;
        }

        mTaskCallback.onSucceed(null);

    }

}
