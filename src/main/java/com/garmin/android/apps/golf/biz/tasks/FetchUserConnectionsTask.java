/*
 * Fetches the connection list of a user, identified by display name, from the Connect service and
 * passes the response payload to an optional callback. The constructor builds a Connect API
 * request for the connections endpoint with the display name as its only path parameter. It wraps
 * that request in an HTTP request builder for the base task and keeps the display name only for
 * logging.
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

public class FetchUserConnectionsTask extends ConnectAPICallTask {

    private static final String TAG = "FetchUsrConnectionsTsk";

    /**
     * Null is allowed; a successful response is then only logged and otherwise dropped.
     */
    private TaskCallback mTaskCallback; // callback to upper layers
    private final String mUserDisplayName;

    public FetchUserConnectionsTask(@NonNull Context ctx,
                                    @NonNull String displayName,
                                    @NonNull BizOperation arbitratorOperation,
                                    @Nullable TaskCallback taskCallback) {
        super(ctx,
                arbitratorOperation,
                createRequestBuilder(displayName));

        // The log uses the parameter because the field is not assigned until the next lines.
        Glog.debug2(TAG, "userDisplayName " + displayName);

        mUserDisplayName = displayName;
        mTaskCallback = taskCallback;
    }

    /**
     * The inner API request is built immediately and stored on the outer HTTP builder, so the
     * header pairs are read once, when the task is constructed.
     */
    private static ConnectHttpRequest.Builder createRequestBuilder(@NonNull String displayName) {
        ConnectHttpRequest.Builder builder = new ConnectHttpRequest.Builder();
        ConnectAPIRequest.Builder requestBuilder = new ConnectAPIRequest.Builder();
        requestBuilder.endpoint = ConnectEndpoint.user_getConnections;
        requestBuilder.queryParams = HeaderFactory.getHeaderPairs();
        requestBuilder.pathParams = new String[]{displayName};
        builder.request = requestBuilder.build();
        return builder;
    }

    public interface TaskCallback {
        void onSucceed(@Nullable Object apiResponseData);
    }

    @Override
    public void onSucceed(@NonNull ConnectAPIResponse apiResponse) {
        Glog.debug2(TAG, "onSucceed: userDisplayName " + mUserDisplayName);
        // The null check is what makes the callback optional, as the constructor's annotation
        // declares.
        if (mTaskCallback != null) {
            mTaskCallback.onSucceed(apiResponse.data);
        }
    }
}
