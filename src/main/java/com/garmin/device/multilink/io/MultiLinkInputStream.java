/*
 * Turns callbacks into a blocking byte stream. onDataReceived writes each payload for handle 2
 * into a PipedOutputStream joined to the wrapped PipedInputStream, so readers get the bytes in
 * arrival order. onError for that handle closes both ends of the pipe.
 */
package com.garmin.device.multilink.io;

import androidx.annotation.NonNull;

import com.garmin.device.multilink.MultiLinkServiceCallback;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.PipedInputStream;
import java.io.PipedOutputStream;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * An InputStream implementation wrapping a PipedInputStream.
 */
final class MultiLinkInputStream extends FilterInputStream implements MultiLinkServiceCallback
{
    public final Logger logger = LoggerFactory.getLogger("ML#MultiLinkInputStream");
    public final PipedOutputStream pipeOutput;
    /**
     * Both callback methods return at once for any handle other than this one.
     */
    public final int characteristicHandle = 2;
    public MultiLinkInputStream() throws IOException {
        super(new PipedInputStream());
        PipedInputStream pipeInput = (PipedInputStream) in;
        // The pipe is joined in the constructor, so callbacks can write before a reader starts.
        // PipedInputStream buffers up to its capacity, and after that a write blocks the callback
        // thread until bytes are read.
        pipeOutput = new PipedOutputStream(pipeInput);
    }

    @Override
    public void onDataReceived(final int handle, @NonNull byte[] data) {
        // Ensure that we only handle the characteristic identified by the this.characteristicHandle
        if (characteristicHandle != handle) {
            return;
        }

        try {
            pipeOutput.write(data);
            pipeOutput.flush();
        } catch (IOException ex) {
            // The failed payload is dropped. For example, once close has run, the write fails and
            // only this log entry remains.
            logger.error("Failed to write characteristic change", ex);
        }
    }

    @Override
    public void onError(final int handle) {
        // Ensure that we only handle the characteristic identified by the this.characteristicHandle
        if (characteristicHandle != handle) {
            return;
        }

        try {
            this.close();
        } catch (IOException e) {
            logger.warn("Exception closing streams.", e);
        }
    }

    @Override
    public void close() throws IOException {
        // Reader side first, then writer side; if super.close throws, pipeOutput is left open.
        super.close();
        pipeOutput.close();
    }
}
