package com.garmin.device.multilink.io;

import androidx.annotation.NonNull;

import com.garmin.device.multilink.MultiLinkServiceAgentImpl;
import com.garmin.util.io.InMemoryDataSource;
import com.google.common.util.concurrent.Futures;

import java.io.IOException;
import java.io.OutputStream;

/**
 * An output stream that writes data to a MultiLink service agent
 */
class MultiLinkOutputStream extends OutputStream {
    public final MultiLinkServiceAgentImpl service;

    /**
     * A null service is rejected here rather than on the first write.
     */
    public MultiLinkOutputStream(MultiLinkServiceAgentImpl service) {
        if (service == null) {
            throw new IllegalArgumentException("service is null");
        }

        this.service = service;
    }

    @Override
    public void write(@NonNull byte[] buf) throws IOException {
        //call the write method with the array.  Underneath write(byte[], int, int)
        write(buf, 0, buf.length);
    }

    /**
     * Only the low 8 bits are kept, so 0x1FF is sent as 0xFF.
     */
    @Override
    public void write(int value) throws IOException {
        //call the write method with an array from the int.  Underneath write(byte[], int, int)
        write(new byte[] {(byte)value}, 0, 1);
    }

    /**
     * The slice is copied so the caller may reuse buf once this returns. Each call blocks until
     * its legacyWrite future completes, and a failure comes back as IOException.
     */
    @Override
    public void write(@NonNull byte[] buf, int offset, int len) throws IOException {
        //create an input data source from the array
        byte[] inputBytes = new byte[len];
        System.arraycopy(buf, offset, inputBytes, 0, len);
        InMemoryDataSource dataSource = new InMemoryDataSource(inputBytes);

        //perform the write and wait for completion
        Futures.getChecked(service.legacyWrite(dataSource), IOException.class);
    }
}
