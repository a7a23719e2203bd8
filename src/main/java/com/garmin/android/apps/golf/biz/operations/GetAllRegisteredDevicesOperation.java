package com.garmin.android.apps.golf.biz.operations;

import android.os.AsyncTask;

import com.garmin.android.library.connectrestapi.ConnectAPIRequest;
import com.garmin.android.library.connectrestapi.ConnectAPIResponseListener;
import com.garmin.android.library.connectrestapi.ConnectEndpoint;
import com.garmin.android.library.connectrestapi.ConnectHttpRequest;

/**
 * Requests all registered devices from the Connect device endpoint. The response goes to the
 * listener given to the constructor.
 */
public class GetAllRegisteredDevicesOperation {

    private static final String TAG = GetAllRegisteredDevicesOperation.class.getName();

    private volatile ConnectHttpRequest mHttpRequest;
    private volatile boolean mCanceled;
    private final ConnectAPIResponseListener mCallback;

    public GetAllRegisteredDevicesOperation(ConnectAPIResponseListener callback)
        {
        mCallback = callback;
        }

    private ConnectHttpRequest createHttpRequest(ConnectAPIResponseListener listener) {
        ConnectAPIRequest.Builder apiRequestBuilder = new ConnectAPIRequest.Builder();
        apiRequestBuilder.endpoint = ConnectEndpoint.device_getAllRegistered;
        ConnectAPIRequest apiRequest = apiRequestBuilder.build();
        ConnectHttpRequest.Builder httpRequestBuilder = new ConnectHttpRequest.Builder();
        httpRequestBuilder.request = apiRequest;
        httpRequestBuilder.listener = listener;
        return httpRequestBuilder.build();
    }

    /**
     * Stops a request that has not run yet, or cancels the call of one that is running.
     */
    public void cancel() {
        mCanceled = true;
        if (mHttpRequest != null) {
            mHttpRequest.cancelCall();
        }
    }

    public void execute()
        {
        // The request is built here and run on the shared thread pool, so execute returns at once.
        // Each call replaces the stored request.
        final ConnectHttpRequest request = createHttpRequest( mCallback );
        mHttpRequest = request;
        AsyncTask.THREAD_POOL_EXECUTOR.execute(() -> {
            if (!mCanceled) {
                request.execute();
            }
            // cancel() may have come before execute set the call that cancelCall stops
            if (mCanceled) {
                request.cancelCall();
            }
            });
        }

}
