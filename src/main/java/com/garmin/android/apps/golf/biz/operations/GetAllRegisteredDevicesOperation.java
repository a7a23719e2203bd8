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

    private ConnectHttpRequest mHttpRequest;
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
     * Does nothing until execute's background step has assigned the request.
     */
    public void cancel() {
        if (mHttpRequest != null) {
            mHttpRequest.cancelCall();
        }
    }

    public void execute()
        {
        // The request is built and run on the shared thread pool, so execute returns at once. Each
        // call replaces the stored request.
        AsyncTask.THREAD_POOL_EXECUTOR.execute(() -> {
            mHttpRequest = createHttpRequest( mCallback );
            mHttpRequest.execute();
            });
        }

}
