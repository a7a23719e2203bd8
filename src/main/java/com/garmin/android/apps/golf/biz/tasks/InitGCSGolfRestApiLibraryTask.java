/*
 * Configures the GCS golf REST library with the current Connect environment and OAuth credentials
 * when the background task runs. The constructor stores its arguments. executeTask maps the
 * environment onto the library's own enum by constant name, calls GCSGolfConfigurator.configure,
 * and notifies the callback on success. A cleared Context, an environment name the library does
 * not define, or a GCSGolfAPIConfigurationException each complete the operation as UNRECOVERABLE.
 */
package com.garmin.android.apps.golf.biz.tasks;

import android.content.Context;

import androidx.annotation.NonNull;

import com.garmin.android.apps.golf.util.Glog;
import com.garmin.android.library.backgroundtaskmanagement.BizOperation;
import com.garmin.android.library.backgroundtaskmanagement.BizOperationTask;
import com.garmin.android.library.gcsgolfrestapi.GCSGolfAPIConfigurationException;
import com.garmin.android.library.gcsgolfrestapi.GCSGolfConfigurator;
import com.garmin.connectenvironment.ConnectEnvironment;

import java.lang.ref.WeakReference;

public class InitGCSGolfRestApiLibraryTask extends BizOperationTask {
    private static final String TAG = "InitGCSGolfRstApiLibTsk";

    /**
     * Held weakly so the pending task does not keep the caller's Context alive.
     */
    private WeakReference<Context> mContext;
    private ConnectEnvironment mEnvironment;
    private String mConnectConsumerKey;
    private String mConnectConsumerSecret;
    private String mConnectUserToken;
    private String mConnectUserSecret;
    private TaskCallback mCallback;


    public InitGCSGolfRestApiLibraryTask(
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
        // Read once into a local so the null check and the configure call use the same object,
        // even if the reference is cleared in between.
        Context context = mContext.get();
        if (context != null) {
            try {
                // Environment.valueOf(mEnvironment.name()) matches by constant name, so a
                // ConnectEnvironment constant with no identically named
                // GCSGolfConfigurator.Environment constant makes valueOf throw
                // IllegalArgumentException before configure runs.
                GCSGolfConfigurator.configure(context,
                        GCSGolfConfigurator.Environment.valueOf(mEnvironment.name()),
                        mConnectConsumerKey,
                        mConnectConsumerSecret,
                        mConnectUserToken,
                        mConnectUserSecret);
                mCallback.onSucceed();

            } catch (IllegalArgumentException e) {
                // Any IllegalArgumentException raised in the try block, whether from valueOf or
                // from configure, ends here as UNRECOVERABLE.
                Glog.error2(TAG, "Current environment name '" + mEnvironment.name() + "' not found in 'GCSGolfConfigurator': " + e.getMessage());
                taskComplete(BizOperation.OperationStatus.UNRECOVERABLE);

            } catch (GCSGolfAPIConfigurationException e) {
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
     * Called only after configure returns normally; every failure path reports through
     * taskComplete instead.
     */
    public interface TaskCallback {
        void onSucceed();
    }
}
