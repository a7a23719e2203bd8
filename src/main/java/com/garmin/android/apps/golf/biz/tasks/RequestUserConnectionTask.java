/*
 * Calls the Connect connection_makeRequest endpoint for the user identified by a display name. The
 * static builder sets the endpoint, the shared header pairs as query parameters and the display
 * name as the only path parameter. That builder is handed to ConnectAPICallTask in the
 * constructor. On success, onSucceed passes the response data to the callback when one was given.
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

public class RequestUserConnectionTask extends ConnectAPICallTask {
    private static final String TAG = "ReqUserConTsk";

    /**
     * Used only in log messages; the request itself gets the display name from the builder.
     */
    private final String mDisplayName;
    private TaskCallback mTaskCallback = null;

    public RequestUserConnectionTask(
            @NonNull Context context,
            @NonNull String displayName,
            @NonNull BizOperation operation,
            @Nullable RequestUserConnectionTask.TaskCallback callback) {

        super(context,
                operation,
                createRequestBuilder(displayName));

        Glog.debug2(TAG, "displayName " + displayName);
        mDisplayName = displayName;
        mTaskCallback = callback;
    }

    private static ConnectHttpRequest.Builder createRequestBuilder(@NonNull String displayName) {
        ConnectHttpRequest.Builder httpRequestBuilder = new ConnectHttpRequest.Builder();
        ConnectAPIRequest.Builder apiRequestBuilder = new ConnectAPIRequest.Builder();
        apiRequestBuilder.endpoint = ConnectEndpoint.connection_makeRequest;
        apiRequestBuilder.queryParams = HeaderFactory.getHeaderPairs();
        // The display name is the single path parameter and is passed through unchanged here.
        apiRequestBuilder.pathParams = new String[]{
                displayName};
        httpRequestBuilder.request = apiRequestBuilder.build();
        return httpRequestBuilder;
    }

    @Override
    public void onSucceed(@NonNull ConnectAPIResponse apiResponse) {
        Glog.debug2(TAG, "onSucceed: displayName " + mDisplayName);
        // A null callback is allowed; the response data is then dropped after logging.
        if (mTaskCallback != null) {
            mTaskCallback.onSucceed(apiResponse.data);
        }
    }

    public interface TaskCallback {
        void onSucceed(@Nullable Object data);
    }
}
