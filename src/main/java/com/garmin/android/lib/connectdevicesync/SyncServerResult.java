package com.garmin.android.lib.connectdevicesync;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import ch.qos.logback.classic.Logger;

import com.garmin.android.lib.connectdevicesync.initializer.server.GcSyncResponseListener;
import com.garmin.glogger.Glogger;
import com.garmin.sync.gc.server.GcSyncResponse;

import java.io.IOException;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * [SYNC] The latch that holds up the call on a call
 */
public abstract class SyncServerResult implements GcSyncResponseListener {

    public final Logger logger;

    @NonNull
    public final String tag;

    public final long timeoutSeconds;

    /**
     * Counted down only once, so a second onResponse call does not release anything further.
     */
    public final CountDownLatch latch = new CountDownLatch(1);

    @Nullable
    public GcSyncResponse response;

    @Nullable
    public Exception exception = null;

    public final StringBuilder responseLog = new StringBuilder();

    public SyncServerResult(@NonNull String tag, long timeoutSeconds) {
        this.tag = tag;
        this.timeoutSeconds = timeoutSeconds;
        this.logger = Glogger.getLogbackLogger("SYNC#" + tag);
    }

    @Override
    public final void onResponse(@Nullable GcSyncResponse response) {
        // response is stored before countDown, so a thread returning from awaitResponse sees it. A
        // null response still releases the waiter, and getResponseCode then gives -1.
        this.response = response;
        responseLog.append(tag).append(" response code: ").append(getResponseCode()).append("\n");
        responseLog.append(tag).append(" response body: ").append(getResponseBody()).append("\n");
        if (response != null && response.getException() != null) {
            responseLog.append(tag).append(" exception: ").append(getException()).append("\n");
        }

        latch.countDown();
    }

    /**
     * Waits at most timeoutSeconds. On timeout or interrupt the failure is stored in exception,
     * which getException returns only while response is null.
     */
    public final void awaitResponse() {
        try {
            this.latch.await(timeoutSeconds, TimeUnit.SECONDS);
            if (latch.getCount() > 0) {
                logger.error("No response for server call");
                exception = new IOException("No response for server call");
            }
        }
        catch (InterruptedException e) {
            logger.error("Sync interrupted.");
            exception = e;
        }
    }

    /**
     * Get the response code returned by the server
     *
     * @return the response code or -1 if GcSyncResponse is null
     */
    public final int getResponseCode() {
        if (response != null) {
            return response.getHttpResponseCode();
        }
        return -1;
    }

    /**
     * Get the exception thrown by the response. If GcSyncResponse is null, this is the exception
     * recorded by this result itself.
     *
     * @return the exception returned by GcSyncResponse or null if none available
     */
    @Nullable
    public final Exception getException() {
        if (response != null) {
            return response.getException();
        }
        return exception;
    }

    /**
     * Get the raw response body
     * @return the response body
     */
    @Nullable
    public final String getResponseBody() {
        if (response != null) {
            Object body = response.getData();
            // Non-String data yields null, the same as no response.
            if (body != null && body instanceof String) {
                return (String) body;
            }
        }
        return null;
    }
}
