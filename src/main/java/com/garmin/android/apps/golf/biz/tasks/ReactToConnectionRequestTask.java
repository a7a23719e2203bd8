/*
 * Calls the Connect connection_requestReact endpoint with an action and the numeric id of a
 * connection request. The static builder fills in the endpoint, the shared header pairs as query
 * parameters and the two path parameters. That builder is handed to ConnectAPICallTask in the
 * constructor. On success, onSucceed forwards the response data to the optional callback.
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

public class ReactToConnectionRequestTask extends ConnectAPICallTask {
    private static final String TAG = "ReactToConReqTsk";

    /**
     * Kept only for the log line written on success.
     */
    private final Long mRequestId;
    private TaskCallback mTaskCallback = null;

    public ReactToConnectionRequestTask(
            @NonNull Context context,
            @NonNull String action,
            @NonNull Long requestId,
            @NonNull BizOperation operation,
            @Nullable ReactToConnectionRequestTask.TaskCallback callback) {

        super(context,
                operation,
                createRequestBuilder(action, requestId));

        Glog.debug2(TAG, "requestId " + requestId);
        mRequestId = requestId;
        mTaskCallback = callback;
    }

    private static ConnectHttpRequest.Builder createRequestBuilder(@NonNull String action, @NonNull Long requestId) {
        ConnectHttpRequest.Builder httpRequestBuilder = new ConnectHttpRequest.Builder();
        ConnectAPIRequest.Builder apiRequestBuilder = new ConnectAPIRequest.Builder();
        apiRequestBuilder.endpoint = ConnectEndpoint.connection_requestReact;
        apiRequestBuilder.queryParams = HeaderFactory.getHeaderPairs();
        // Order is action, then id. String.valueOf turns the Long into its decimal text, so
        // requestId 42L yields path parameters [action, "42"].
        apiRequestBuilder.pathParams = new String[]{
                action,
                String.valueOf(requestId)};
        httpRequestBuilder.request = apiRequestBuilder.build();
        return httpRequestBuilder;
    }

    @Override
    public void onSucceed(@NonNull ConnectAPIResponse apiResponse) {
        Glog.debug2(TAG, "onSucceed: requestId " + mRequestId);
        // The callback is optional; with none, a successful response is only logged.
        if (mTaskCallback != null) {
            mTaskCallback.onSucceed(apiResponse.data);
        }
    }

    public interface TaskCallback {
        void onSucceed(@Nullable Object data);
    }
}
