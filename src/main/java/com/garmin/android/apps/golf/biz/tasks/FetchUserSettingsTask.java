/*
 * On success the raw response is written to the preference cache only when it is a non-empty
 * String. It is stored under the signed-in-user settings key, with "user" as the second argument.
 * The callback then receives the same data object whatever its type. The request itself carries
 * just the header pairs as query parameters.
 */
package com.garmin.android.apps.golf.biz.tasks;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.garmin.android.apps.golf.PreferencesCacheHelper;
import com.garmin.android.apps.golf.R;
import com.garmin.android.apps.golf.util.Glog;
import com.garmin.android.apps.golf.util.HeaderFactory;
import com.garmin.android.library.backgroundtaskmanagement.BizOperation;
import com.garmin.android.library.connectrestapi.ConnectAPIRequest;
import com.garmin.android.library.connectrestapi.ConnectAPIResponse;
import com.garmin.android.library.connectrestapi.ConnectEndpoint;
import com.garmin.android.library.connectrestapi.ConnectHttpRequest;

/**
 * Task that fetches the settings of the signed in user and caches them in the preferences.
 */
public class FetchUserSettingsTask extends ConnectAPICallTask {

    private static final String TAG = "FetchUserSettingsTask";

    /**
     * Null is allowed; the cache write still happens without it.
     */
    private TaskCallback mTaskCallback; // callback to upper layers

    /**
     * @param ctx                   Context
     * @param arbitratorOperation   operation the task runs in
     * @param taskCallback          optional callback {@link TaskCallback}, e.g. to update UI thread
     */
    public FetchUserSettingsTask(@NonNull Context ctx,
                                 @NonNull BizOperation arbitratorOperation,
                                 @Nullable TaskCallback taskCallback) {
        super(ctx,
                arbitratorOperation,
                createRequestBuilder());

        mTaskCallback = taskCallback;
    }

    private static ConnectHttpRequest.Builder createRequestBuilder() {
        ConnectHttpRequest.Builder builder = new ConnectHttpRequest.Builder();
        ConnectAPIRequest.Builder requestBuilder = new ConnectAPIRequest.Builder();
        requestBuilder.endpoint = ConnectEndpoint.user_getSettings;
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

        // The finally block makes the callback run even if the cache write throws. The exception
        // still propagates out of onSucceed afterwards, so both the callback and the failure
        // occur.
        try {
            if (apiResponse.data != null) {
                // Non-String payloads, such as an already parsed object, are not cached, and an
                // empty string is skipped too. Neither case overwrites a previously cached value.
                if (apiResponse.data instanceof String) {
                    String jsonStr = (String) apiResponse.data;
                    if (!TextUtils.isEmpty(jsonStr)) {
                        PreferencesCacheHelper.setPreferenceStringByKey(
                                R.string.pref_key_signed_in_user_settings,
                                "user",
                                jsonStr);
                    }
                }
            }
        } finally {
            if (mTaskCallback != null) {
                // This passes apiResponse.data rather than the cached string, so a non-String
                // payload still reaches the callback.
                mTaskCallback.onSucceed(apiResponse.data);
            }
        }
    }

}
