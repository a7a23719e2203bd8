package com.garmin.device.multilink.io;

import com.garmin.device.multilink.MultiLinkCommunicator;
import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.common.util.concurrent.MoreExecutors;

import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * A socket for interacting with a device. This should be closed by the client
 * when all interactions are finished.
 */
@SuppressWarnings("unused")
public final class MultiLinkSocket implements Closeable {
    public final InputStream input;
    public final OutputStream output;

    /**
     * Neither stream is checked, and close() dereferences both.
     */
    public MultiLinkSocket(InputStream input, OutputStream output) {
        this.input = input;
        this.output = output;
    }

    /**
     * Create a socket to the device reached through the provided communicator.
     */
    @Deprecated
    public static ListenableFuture<MultiLinkSocket> connect(MultiLinkCommunicator communicator) {
        // The input stream exists before the service is registered, so it is ready to be set as
        // the callback when the agent arrives.
        if (communicator == null) {
            throw new IllegalArgumentException("communicator is null");
        }

        MultiLinkInputStream input;
        try {
            input = new MultiLinkInputStream();
        } catch (IOException ex) {
            // A pipe creation failure is returned as a failed future rather than thrown.
            return Futures.immediateFailedFuture(ex);
        }

        // Service 2 matches the handle MultiLinkInputStream accepts. The function runs on
        // whichever thread completes the registration.
        return Futures.transform(
                communicator.registerService(2, true),
                new MultiLinkSocketFunction(input),
                MoreExecutors.directExecutor());
    }

    @Override
    public void close() throws IOException {
        input.close();
        output.close();
    }
}
