/*
 * Lets one callback class serve the three REST library init tasks of a RefreshLibrariesOperation.
 * It forwards each success to one of the operation's own task callbacks, chosen by the index fixed
 * at construction.
 */
package com.garmin.android.apps.golf.biz.operations;

import com.garmin.android.apps.golf.biz.tasks.InitConnectRestApiLibraryTask;
import com.garmin.android.apps.golf.biz.tasks.InitGCSGolfRestApiLibraryTask;
import com.garmin.android.apps.golf.biz.tasks.InitOMTGolfRestApiLibraryTask;

public final class RefreshTaskCallbackAdapter implements InitConnectRestApiLibraryTask.TaskCallback,
                                                  InitGCSGolfRestApiLibraryTask.TaskCallback,
                                                  InitOMTGolfRestApiLibraryTask.TaskCallback
{
    public final int index;
    public final RefreshLibrariesOperation operation;

    public RefreshTaskCallbackAdapter(RefreshLibrariesOperation operation, int index) {
        this.index = index;
        this.operation = operation;
    }

    @Override
    public final void onSucceed() {
        // Index 0 goes to mTask2Callback and 1 goes to mTask3Callback. Every other value,
        // including negatives, goes to mTask4Callback.
        switch (index) {
            case 0:
                this.operation.mTask2Callback.onSucceed();
                break;
            case 1:
                this.operation.mTask3Callback.onSucceed();
                break;
            default:
                this.operation.mTask4Callback.onSucceed();
                break;
        }
    }
}
