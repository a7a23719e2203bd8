/*
 * Callback for the MTU request future that runs the same action on success and on failure. A
 * failed request is only logged as a warning, and the following step still runs.
 */
package com.garmin.device.ble;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.common.util.concurrent.FutureCallback;

class SingleShotConnection$5 implements FutureCallback {
    public final SingleShotConnection connection;
    public final Runnable successAction;

    public SingleShotConnection$5(SingleShotConnection singleShotConnection, Runnable runnable) {
        this.connection = singleShotConnection;
        this.successAction = runnable;
    }

    @Override
    public final void onFailure(@NonNull Throwable t) {
        this.connection.logger.warn("requestMtu Failed . {}", t.getMessage(), t);
        this.successAction.run();
    }

    @Override
    public final void onSuccess(@Nullable Object result) {
        this.successAction.run();
    }
}
