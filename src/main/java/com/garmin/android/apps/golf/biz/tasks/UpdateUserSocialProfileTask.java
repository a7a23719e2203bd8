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
 * Sends request to update user social profile.
 */
public class UpdateUserSocialProfileTask extends ConnectAPICallTask {

    /**
     * Class identifier
     */
    private static final String TAG = "UpdateUserSocialProfileTask";

    /**
     * New social profile settings (json string format)
     */
    @NonNull
    private final String mNewSocialProfileJson;

    /**
     * Constructor method.
     * @param context Current application context
     * @param ownerId - Profile id of the social profile to be updated
     * @param newSocialProfileJson New social profile settings (json string format)
     * @param backgroundTaskManager Background task manager for this operation
     */
    public UpdateUserSocialProfileTask(@NonNull Context context,
                                       @NonNull String ownerId,
                                       @NonNull String newSocialProfileJson,
                                       @NonNull BizOperation backgroundTaskManager) {

        // The request is built in a static helper because it must exist before super() runs.
        super(context,
                backgroundTaskManager,
                createRequestBuilder(ownerId, newSocialProfileJson));

        mNewSocialProfileJson = newSocialProfileJson;
        Glog.debug2(TAG, "newSocialProfileJson " + newSocialProfileJson);
    }

    /**
     * Builds the social profile update request for the given owner.
     */
    private static ConnectHttpRequest.Builder createRequestBuilder(@NonNull String ownerId,
                                                                   @NonNull String newSocialProfileJson) {
        ConnectHttpRequest.Builder builder = new ConnectHttpRequest.Builder();
        ConnectAPIRequest.Builder apiRequestBuilder = new ConnectAPIRequest.Builder();
        apiRequestBuilder.endpoint = ConnectEndpoint.user_updateSocialProfile;
        apiRequestBuilder.queryParams = HeaderFactory.getHeaderPairs();
        // ownerId is placed in the path unchanged and selects which profile the body updates.
        apiRequestBuilder.pathParams = new String[]{ownerId};
        apiRequestBuilder.body = newSocialProfileJson;
        builder.request = apiRequestBuilder.build();
        return builder;
    }

    /**
     * Only logs and completes with SUCCESS. The response body is not read.
     */
    @Override
    public void onSucceed(@NonNull ConnectAPIResponse response) {
        Glog.debug2(TAG, "onSucceed: newSocialProfileJson " + mNewSocialProfileJson);
        taskComplete(BizOperation.OperationStatus.SUCCESS);
    }
}
