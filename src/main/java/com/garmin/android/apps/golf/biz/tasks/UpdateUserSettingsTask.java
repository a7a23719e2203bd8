package com.garmin.android.apps.golf.biz.tasks;

import android.content.Context;

import androidx.annotation.NonNull;

import com.garmin.android.apps.golf.util.Glog;
import com.garmin.android.apps.golf.util.HeaderFactory;
import com.garmin.android.library.backgroundtaskmanagement.BizOperation;
import com.garmin.android.library.connectrestapi.ConnectAPIRequest;
import com.garmin.android.library.connectrestapi.ConnectAPIResponse;
import com.garmin.android.library.connectrestapi.ConnectEndpoint;
import com.garmin.android.library.connectrestapi.ConnectHttpRequest;

/**
 * Sends request to update user settings.
 */
public class UpdateUserSettingsTask extends ConnectAPICallTask {

    /**
     * Class identifier
     */
    private static final String TAG = "UpdateUserSettingsTask";

    /**
     * New user setting (json string format)
     */
    @NonNull
    private final String mNewUserSettingsJson;

    /**
     * Constructor method.
     * @param context Current application context
     * @param newUserSettingsJson New user setting (json string format)
     * @param backgroundTaskManager Background task manager for this operation
     */
    public UpdateUserSettingsTask(@NonNull Context context,
                              @NonNull String newUserSettingsJson,
                              @NonNull BizOperation backgroundTaskManager) {

        // The request is built in a static helper because it must exist before super() runs.
        super(context,
                backgroundTaskManager,
                createRequestBuilder(newUserSettingsJson));

        mNewUserSettingsJson = newUserSettingsJson;
        Glog.debug2(TAG, "newUserSettingsJson " + newUserSettingsJson);
    }

    /**
     * Builds the user settings update request carrying the given json body.
     */
    private static ConnectHttpRequest.Builder createRequestBuilder(@NonNull String newUserSettingsJson) {
        ConnectHttpRequest.Builder builder = new ConnectHttpRequest.Builder();
        ConnectAPIRequest.Builder apiRequestBuilder = new ConnectAPIRequest.Builder();
        // UpdateGolfUnitsTask uses this same endpoint. The difference lies only in what happens
        // after success.
        apiRequestBuilder.endpoint = ConnectEndpoint.user_updateSettings;
        apiRequestBuilder.queryParams = HeaderFactory.getHeaderPairs();
        apiRequestBuilder.body = newUserSettingsJson;
        builder.request = apiRequestBuilder.build();
        return builder;
    }

    /**
     * Only logs and completes. No device sync is requested here.
     */
    @Override
    public void onSucceed(@NonNull ConnectAPIResponse response) {
        Glog.debug2(TAG, "onSucceed: newUserSettingsJson " + mNewUserSettingsJson);
        taskComplete(BizOperation.OperationStatus.SUCCESS);
    }
}
