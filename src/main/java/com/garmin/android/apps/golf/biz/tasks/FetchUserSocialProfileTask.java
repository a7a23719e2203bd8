/*
 * Follows the same pattern as the settings fetch, but for the social profile endpoint. A non-empty
 * String payload is cached under the social-profile preference key, and the optional callback is
 * then notified from a finally block. Unlike the settings task, the callback receives the local
 * profileString instead of the raw data.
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
 * Task that fetches the social profile of the signed in user and caches it in the preferences.
 */
public class FetchUserSocialProfileTask extends ConnectAPICallTask {

    private static final String TAG = "FtchUsrSocialProfileTsk";

    private TaskCallback mTaskCallback; // callback to upper layers

    public FetchUserSocialProfileTask(@NonNull Context ctx,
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
        requestBuilder.endpoint = ConnectEndpoint.user_getSocialProfile;
        requestBuilder.queryParams = HeaderFactory.getHeaderPairs();
        builder.request = requestBuilder.build();
        return builder;
    }

    public interface TaskCallback {
        void onSucceed(@Nullable Object apiResponseData);
    }

    @Override
    public void onSucceed(@NonNull ConnectAPIResponse apiResponse) {

        // This stays null unless the payload is a String, so the callback gets null for a missing
        // or non-String payload. An empty string is delivered as empty even though it is not
        // cached.
        String profileString = null;

        Glog.debug2(TAG, "onSucceed");

        // Because the callback runs in finally, it fires even when the preference write throws,
        // and the exception then continues upward.
        try {
            if (apiResponse.data != null) {
                if (apiResponse.data instanceof String) {

                    profileString = (String)apiResponse.data;
                    if (!TextUtils.isEmpty(profileString)) {
                        PreferencesCacheHelper.setPreferenceStringByKey(R.string.pref_key_signed_in_user_social_profile,
                                "user", profileString);
                    }
                }
            }

        } finally {
            if (mTaskCallback != null) {
                // For example, data "{}" is cached and delivered, data "" is delivered but not
                // cached, and data that is a parsed object is delivered as null.
                mTaskCallback.onSucceed(profileString);
            }
        }
    }
}
