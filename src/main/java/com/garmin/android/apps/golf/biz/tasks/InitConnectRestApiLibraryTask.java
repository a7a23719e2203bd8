/*
 * Configures the Connect REST client library from an environment and four OAuth credential strings
 * when the background task runs. The constructor only stores its arguments. executeTask passes
 * them to ConnectConfigurator.createClient and notifies the callback when that returns. A cleared
 * Context or a ConfigurationException completes the operation as UNRECOVERABLE instead. The
 * Context is held weakly, so a queued task does not keep it alive.
 */
package com.garmin.android.apps.golf.biz.tasks;

import android.content.Context;

import androidx.annotation.NonNull;

import com.garmin.android.apps.golf.util.Glog;
import com.garmin.android.library.backgroundtaskmanagement.BizOperation;
import com.garmin.android.library.backgroundtaskmanagement.BizOperationTask;
import com.garmin.android.library.connectrestapi.ConfigurationException;
import com.garmin.android.library.connectrestapi.ConnectConfigurator;
import com.garmin.connectenvironment.ConnectEnvironment;

import java.lang.ref.WeakReference;

public class InitConnectRestApiLibraryTask extends BizOperationTask {
    private static final String TAG = "InitConectRestApiLibTsk";

    /**
     * Weak so the pending task does not keep the caller's Context from being collected; a cleared
     * reference makes executeTask fail.
     */
    private WeakReference<Context> mContext;
    private ConnectEnvironment mEnvironment;
    private String mConnectConsumerKey;
    private String mConnectConsumerSecret;
    private String mConnectUserToken;
    private String mConnectUserSecret;
    private TaskCallback mCallback;

    public InitConnectRestApiLibraryTask(
            @NonNull Context context,
            @NonNull ConnectEnvironment environment,
            @NonNull String connectConsumerKey,
            @NonNull String connectConsumerSecret,
            @NonNull String connectUserToken,
            @NonNull String connectUserSecret,
            @NonNull BizOperation bizOperation,
            @NonNull TaskCallback callback) {

        super(bizOperation, true);
        mContext = new WeakReference<>(context);
        mEnvironment = environment;
        mConnectConsumerKey = connectConsumerKey;
        mConnectConsumerSecret = connectConsumerSecret;
        mConnectUserToken = connectUserToken;
        mConnectUserSecret = connectUserSecret;
        mCallback = callback;
    }

    @Override
    public void executeTask() {
        // createClient needs a live Context, so a cleared reference goes straight to the else
        // branch below.
        if (mContext.get() != null) {
            try {
                ConnectConfigurator.createClient(mContext.get(),
                        mEnvironment,
                        mConnectConsumerKey,
                        mConnectConsumerSecret,
                        mConnectUserToken,
                        mConnectUserSecret);
                mCallback.onSucceed();

            } catch (ConfigurationException e) {
                // Configuration failures are not retried: the message is logged and the operation
                // ends as UNRECOVERABLE.
                Glog.error2(TAG, "Returning status 'UNRECOVERABLE': " + e.getMessage());
                taskComplete(BizOperation.OperationStatus.UNRECOVERABLE);
            }
        } else {
            Glog.error2(TAG, "Weak reference to Context is null. Returning status 'UNRECOVERABLE'.");
            taskComplete(BizOperation.OperationStatus.UNRECOVERABLE);
        }
    }

    @Override
    public void cancelTask() {

    }

    /**
     * Notified only when createClient returns without throwing; every failure path reports through
     * taskComplete instead.
     */
    public interface TaskCallback {
        void onSucceed();
    }
}
