/*
 * The request targets the pending-connections endpoint with only the header pairs as query
 * parameters and no path parameters. It is built before the base task is constructed. On success
 * the event is logged, and the payload is handed to the callback when one was supplied. The class
 * keeps no other state.
 */
package com.garmin.android.apps.golf.biz.tasks;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.garmin.android.apps.golf.util.Glog;
import com.garmin.android.apps.golf.util.HeaderFactory;
import com.garmin.android.library.backgroundtaskmanagement.BizOperation;
import com.garmin.android.library.connectrestapi.ConnectAPIRequest;
import com.garmin.android.library.connectrestapi.ConnectAPIResponse;
import com.garmin.android.library.connectrestapi.ConnectEndpoint;
import com.garmin.android.library.connectrestapi.ConnectHttpRequest;

/**
 * Task that fetches the pending connections of the signed in user.
 */
public class FetchUserPendingConnectionsTask extends ConnectAPICallTask {

    private static final String TAG = "FetchUsrPendingConTsk";

    /**
     * Null is allowed; onSucceed then only logs.
     */
    private TaskCallback mTaskCallback; // callback to upper layers

    public FetchUserPendingConnectionsTask(@NonNull Context ctx,
                                           @NonNull BizOperation arbitratorOperation,
                                           @Nullable TaskCallback taskCallback) {
        super(ctx,
                arbitratorOperation,
                createRequestBuilder());

        mTaskCallback = taskCallback;
    }

    /**
     * The inner API request is built here and set on the outer HTTP builder, which is what the
     * base task receives. The header pairs are read once, at construction.
     */
    private static ConnectHttpRequest.Builder createRequestBuilder() {
        ConnectHttpRequest.Builder builder = new ConnectHttpRequest.Builder();
        ConnectAPIRequest.Builder requestBuilder = new ConnectAPIRequest.Builder();
        requestBuilder.endpoint = ConnectEndpoint.connection_pending;
        requestBuilder.queryParams = HeaderFactory.getHeaderPairs();
        builder.request = requestBuilder.build();
        return builder;
    }

    public interface TaskCallback {
        void onSucceed(@Nullable Object apiResponseData);
    }

    @Override
    public void onSucceed(@NonNull ConnectAPIResponse apiResponse) {
        Glog.debug2(TAG, "onSucceed");
        if (mTaskCallback != null) {
            mTaskCallback.onSucceed(apiResponse.data);
        }
    }
}
