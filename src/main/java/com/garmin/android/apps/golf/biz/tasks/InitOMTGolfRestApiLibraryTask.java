/*
 * Initializes the OMT golf REST library for the current Connect environment when the background
 * task runs. executeTask maps the environment onto OMTGolfConfigurator.Environment by constant
 * name and hands the library the application Context, then notifies the callback. A cleared
 * Context, an unmatched environment name or an OMTGolfAPIConfigurationException completes the
 * operation as UNRECOVERABLE. Only the environment is passed, with no OAuth credentials.
 */
package com.garmin.android.apps.golf.biz.tasks;

import android.content.Context;

import androidx.annotation.NonNull;

import com.garmin.android.apps.golf.util.Glog;
import com.garmin.android.library.backgroundtaskmanagement.BizOperation;
import com.garmin.android.library.backgroundtaskmanagement.BizOperationTask;
import com.garmin.android.library.omtgolfrestapi.OMTGolfAPIConfigurationException;
import com.garmin.android.library.omtgolfrestapi.OMTGolfConfigurator;
import com.garmin.connectenvironment.ConnectEnvironment;

import java.lang.ref.WeakReference;

public class InitOMTGolfRestApiLibraryTask extends BizOperationTask {
    private static final String TAG = "InitOMTGolfRstApiLibTsk";

    private WeakReference<Context> mContext;
    private ConnectEnvironment mEnvironment;
    private TaskCallback mCallback;

    public InitOMTGolfRestApiLibraryTask(
            @NonNull Context context,
            @NonNull ConnectEnvironment environment,
            @NonNull BizOperation bizOperation,
            @NonNull InitOMTGolfRestApiLibraryTask.TaskCallback callback) {

        super(bizOperation, true);
        mContext = new WeakReference<>(context);
        mEnvironment = environment;
        mCallback = callback;
    }

    @Override
    public void executeTask() {
        // Taken once so the null check and the later use see the same object.
        Context context = mContext.get();
        if (context != null) {
            try {
                // Lookup by name: a ConnectEnvironment constant with no same-named
                // OMTGolfConfigurator constant throws IllegalArgumentException, which is handled
                // below.
                OMTGolfConfigurator.Environment env = OMTGolfConfigurator.Environment.valueOf(mEnvironment.name());
                // The application Context is passed rather than the caller's, so anything the
                // library keeps refers to the application-wide Context.
                OMTGolfConfigurator.initialize(context.getApplicationContext(), env);
                mCallback.onSucceed();
            } catch (IllegalArgumentException e) {
                Glog.error2(TAG, "Current environment name '" + mEnvironment.name() + "' not found in 'OMTGolfConfigurator': " + e.getMessage());
                taskComplete(BizOperation.OperationStatus.UNRECOVERABLE);

            } catch (OMTGolfAPIConfigurationException e) {
                Glog.error2(TAG, "Returning status 'UNRECOVERABLE': " + e.getMessage());
                taskComplete(BizOperation.OperationStatus.UNRECOVERABLE);
            }
        } else {
            Glog.error2(TAG, "Weak reference to Context is null. Returning status 'UNRECOVERABLE'.");
            taskComplete(BizOperation.OperationStatus.UNRECOVERABLE);
        }
    }

    @Override
    public void cancelTask() { }

    public interface TaskCallback {
        void onSucceed();
    }
}
