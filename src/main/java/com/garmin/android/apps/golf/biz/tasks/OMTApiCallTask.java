/*
 * Base for background tasks that make one OMT golf API call and turn its response into a
 * completion status. A subclass supplies a request builder through setOMTGolfApiRequestBuilder,
 * which turns it into an OMTGolfHttpRequest and stores it. executeTask then asks AuthBizMgr to
 * refresh the API libraries and, when that refresh completes with SUCCESS, executes the stored
 * request. Responses come back through mAPIResponseListener to handleResponse, which calls the
 * subclass's onSucceed or handleFailure. handleFailure maps the response exception to a
 * BizOperation status and calls taskComplete. The request must be stored before executeTask's
 * refresh completes, or the task fails as UNRECOVERABLE.
 */
package com.garmin.android.apps.golf.biz.tasks;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.garmin.android.apps.golf.GarminGolfApplication;
import com.garmin.android.apps.golf.biz.managers.AuthBizMgr;
import com.garmin.android.apps.golf.firebase.FirebaseEvent;
import com.garmin.android.apps.golf.firebase.FirebaseLogger;
import com.garmin.android.apps.golf.util.Glog;
import com.garmin.android.library.backgroundtaskmanagement.BizOperation;
import com.garmin.android.library.backgroundtaskmanagement.BizOperationTask;
import com.garmin.android.library.omtgolfrestapi.NetworkNotAvailableException;
import com.garmin.android.library.omtgolfrestapi.OMTGolfAPIConfigurationException;
import com.garmin.android.library.omtgolfrestapi.OMTGolfAPIContextNullException;
import com.garmin.android.library.omtgolfrestapi.OMTGolfAPIRequest;
import com.garmin.android.library.omtgolfrestapi.OMTGolfAPIResponse;
import com.garmin.android.library.omtgolfrestapi.OMTGolfAPIResponseListener;
import com.garmin.android.library.omtgolfrestapi.OMTGolfHttpRequest;
import com.garmin.android.library.omtgolfrestapi.OMTServerConnectionTimeoutException;
import com.garmin.android.library.omtgolfrestapi.OMTServerException;

import java.lang.ref.WeakReference;

public abstract class OMTApiCallTask extends BizOperationTask {
    private static final String TAG = "OMTApiCallTask";

    /**
     * Weak so a queued task does not keep the caller's Context alive; executeTask fails the task
     * if the reference has been cleared.
     */
    private WeakReference<Context> mContext;
    /**
     * Set by setOMTGolfApiRequestBuilder, possibly later from that method's refresh callback; read
     * when executeTask's refresh completes and by cancelTask.
     */
    private OMTGolfHttpRequest mHttpRequest;
    private AuthBizMgr mAuthBizMgr = null;

    private BizOperation.BizOperationResultListener mRefreshLibrariesResultListener =
            new BizOperation.BizOperationResultListener() {

        @Override
        public void onResults(long id, @NonNull BizOperation.ResultSource source, @NonNull Object object) {

        }

        @Override
        public void onComplete(long id, @NonNull BizOperation.OperationStatus statusCode) {
            try {
                Glog.debug2(TAG, "mRefreshLibrariesResultsListener: onComplete - status =" + statusCode + " calling mHttpRequest.execute()");

                // The request runs only after a successful refresh and only if one was stored; any
                // other status, or no stored request, fails the task as UNRECOVERABLE through
                // handleFailure(null).
                if (statusCode.equals(BizOperation.OperationStatus.SUCCESS) && mHttpRequest != null && mContext != null) {
                    mHttpRequest.execute(mContext.get());
                } else {
                    handleFailure(null);
                    return;
                }

            } catch (OMTGolfAPIConfigurationException ex) {
                Glog.error2(TAG, "executeTask: OMTGolfAPIConfigurationException = " + ex);
                handleFailure(null);

            } catch (OMTGolfAPIContextNullException ex) {
                Glog.error2(TAG, "executeTask: OMTGolfAPIContextNullException = " + ex);
                // This failure is also reported as a Firebase analytics event, logged through the
                // application Context rather than the task's weak one.
                Context appContext = GarminGolfApplication.Companion.getAppContext();

                Bundle params = new Bundle(1);
                params.putString("content_type", "OMT Golf API");
                FirebaseLogger.Companion.getInstance(appContext)
                        .logAnalyticsEvent(appContext, FirebaseEvent.CustomFirebaseEventNames.OMT_GOLF_API_CONTEXT_NULL_EVENT, params);
                handleFailure(null);
            }
        }
    };

    /**
     * Routes API responses to success or failure handling.
     */
    private OMTGolfAPIResponseListener mAPIResponseListener = apiResponse -> handleResponse(apiResponse);

    /**
     * Public constructor.
     *
     * @param context   must be a non null Context object.
     * @param operation must be a non null BizOperation object.
     */
    public OMTApiCallTask(
            @NonNull Context context,
            @NonNull BizOperation operation) {

        super(operation);
        mContext = new WeakReference<>(context);
    }

    @Override
    public void executeTask() {
        Context context = mContext.get();
        // A cleared Context ends the task at once; a null response maps to UNRECOVERABLE in
        // handleFailure.
        if (context == null) {
            handleFailure(null);
            return;
        }
        mAuthBizMgr = new AuthBizMgr();
        // The libraries are refreshed on every run; the stored request is executed only from
        // mRefreshLibrariesResultListener once this refresh completes.
        mAuthBizMgr.refreshLibrariesForCurrentEnvironment(context.getApplicationContext(),
                GarminGolfApplication.Companion.getOAuth1ConsumerKey(),
                GarminGolfApplication.Companion.getOAuth1ConsumerSecret(),
                mRefreshLibrariesResultListener);
    }

    @Override
    public void cancelTask() {
        // Only an in-flight call can be cancelled; before the request is executed, or if none was
        // stored, this does nothing.
        if (mHttpRequest != null && mHttpRequest.getActiveCall() != null) {
            mHttpRequest.getActiveCall().cancel();
        }
    }

    /**
     * Stores the HTTP request built from the given builder, refreshing the libraries first if
     * they are not initialized yet.
     *
     * @param omtGolfApiRequestBuilder Partially configured API request
     */
    public void setOMTGolfApiRequestBuilder(@NonNull OMTGolfAPIRequest.Builder omtGolfApiRequestBuilder) {
        // The three static values of OMTGolfHttpRequest show whether the library is configured;
        // the request is built right away only when all of them are set.
        if (OMTGolfHttpRequest.Companion.getSClientVersion() != null && OMTGolfHttpRequest.Companion.getSEnvironment() != null
                && OMTGolfHttpRequest.Companion.getHttpClient() != null) {
            OMTGolfAPIRequest apiRequest = omtGolfApiRequestBuilder.build();
            OMTGolfHttpRequest httpRequest = new OMTGolfHttpRequest();
            httpRequest.setApiRequest(apiRequest);
            httpRequest.setResponseListener(mAPIResponseListener);

            // Executed later, once executeTask() has refreshed the libraries.
            mHttpRequest = httpRequest;

        } else {
            // The library is not configured yet, so it is refreshed first and the request is built
            // in the completion callback, but only if the refresh left all three values set.
            mAuthBizMgr = new AuthBizMgr();

            mAuthBizMgr.refreshLibrariesForCurrentEnvironment(mContext.get().getApplicationContext(),
                    GarminGolfApplication.Companion.getOAuth1ConsumerKey(),
                    GarminGolfApplication.Companion.getOAuth1ConsumerSecret(),
                    new BizOperation.BizOperationResultListener() {

                @Override
                public void onResults(long id, @NonNull BizOperation.ResultSource source, @NonNull Object object) {
                }

                @Override
                public void onComplete(long id, @NonNull BizOperation.OperationStatus statusCode) {
                    if (OMTGolfHttpRequest.Companion.getSClientVersion() != null && OMTGolfHttpRequest.Companion.getSEnvironment() != null
                            && OMTGolfHttpRequest.Companion.getHttpClient() != null) {
                        OMTGolfHttpRequest.Builder httpRequestBuilder = new OMTGolfHttpRequest.Builder();
                        httpRequestBuilder.setRequest(omtGolfApiRequestBuilder.build());
                        OMTGolfHttpRequest httpRequest = new OMTGolfHttpRequest();
                        httpRequest.setApiRequest(httpRequestBuilder.getRequest());
                        httpRequest.setResponseListener(mAPIResponseListener);

                        // Executed later, once executeTask() has refreshed the libraries.
                        mHttpRequest = httpRequest;

                    } else {
                        // No request is stored in this case, so when executeTask's refresh
                        // completes it finds mHttpRequest null and fails the task.
                        Glog.warn2(TAG, "setOMTGolfApiRequestBuilder, onComplete(), OMTGolfHttpRequest.isInitialized()=false");
                    }
                }

            });
        }
    }

    /**
     * Developer handle success as you will.
     *
     * @param data Response data
     */
    public abstract void onSucceed(@NonNull String data);

    /**
     * Only String data reaches onSucceed unchanged; a successful response with null or non-String
     * data is reported as an empty string. For example, success with data 42 (an Integer) gives
     * onSucceed(""), while success=false or a null response goes to handleFailure.
     */
    void handleResponse(@Nullable OMTGolfAPIResponse apiResponse) {
        if (apiResponse != null && apiResponse.success && apiResponse.data != null &&
                apiResponse.data instanceof String) {
                onSucceed((String) apiResponse.data);

        } else if (apiResponse != null && apiResponse.success) {
            onSucceed("");

        } else {
            handleFailure(apiResponse);
        }
    }

    /**
     * Called with null when the failure has no API response, as with a lost Context, a failed
     * refresh or a configuration error; null then falls through to UNRECOVERABLE. The finally
     * block ensures taskComplete is called once per invocation, even if logging throws.
     */
    private void handleFailure(@Nullable OMTGolfAPIResponse apiResponse) {
        // Completes the task with UNRECOVERABLE unless the exception maps to a more specific status.
        BizOperation.OperationStatus statusToTaskCompleteWith = null;

        try {
            if (apiResponse != null && apiResponse.exception != null) {
                Exception ex = apiResponse.exception;
                logAPIResponseExceptionMsg(ex);

                // Example: a NetworkNotAvailableException gives NO_NETWORK, a connection timeout
                // gives SERVER_UNAVAILABLE and a server error gives UNRECOVERABLE. Any other
                // exception type is logged and left null, which becomes UNRECOVERABLE in the
                // finally block.
                if (ex instanceof NetworkNotAvailableException) {
                    statusToTaskCompleteWith = BizOperation.OperationStatus.NO_NETWORK;

                } else if (ex instanceof OMTServerException) {
                    statusToTaskCompleteWith = BizOperation.OperationStatus.UNRECOVERABLE;

                } else if (ex instanceof OMTServerConnectionTimeoutException) {
                    statusToTaskCompleteWith = BizOperation.OperationStatus.SERVER_UNAVAILABLE;

                } else {
                    statusToTaskCompleteWith = null;
                    Glog.error2(TAG, "Fix me developer! I am not handling apiResponse exception " +
                            ex.getClass().getName());
                }
            }
        } finally {
            if (statusToTaskCompleteWith == null) {
                statusToTaskCompleteWith = BizOperation.OperationStatus.UNRECOVERABLE;
            }

            taskComplete(statusToTaskCompleteWith);
        }
    }

    private void logAPIResponseExceptionMsg(@NonNull Exception e) {
        // TextUtils.isEmpty is true for null as well as for an empty string, so exceptions without
        // a message are not logged here.
        if (!TextUtils.isEmpty(e.getMessage())) {
            Glog.error2(TAG, "mAPIResponseListener: " + e.getMessage());
        }
    }
}
