package com.garmin.device.multilink.io;

import com.garmin.device.multilink.MultiLinkServiceAgent;
import com.garmin.device.multilink.MultiLinkServiceAgentImpl;
import com.google.common.base.Function;

/**
 * Constructs an instance of MultiLinkSocket from input and output streams that have
 * already been initialized, but are as of yet unused.
 */
public final class MultiLinkSocketFunction implements Function<MultiLinkServiceAgent, MultiLinkSocket> {
    public final MultiLinkInputStream inputStream;

    /**
     * @param inputStream
     *      The input stream to use in the resulting socket.
     */
    public MultiLinkSocketFunction(MultiLinkInputStream inputStream) {
        this.inputStream = inputStream;
    }

    /**
     * The callback is set before the agent is cast, and a non-Impl agent fails the transformed
     * future with ClassCastException. Data that arrives before anyone reads waits in the pipe.
     */
    @Override
    public MultiLinkSocket apply(MultiLinkServiceAgent service) {
        // Hook up the input stream so it can start receiving async callbacks
        service.setCallback(inputStream);
        // The output stream writes through the agent implementation
        MultiLinkOutputStream outputStream = new MultiLinkOutputStream((MultiLinkServiceAgentImpl) service);
        return new MultiLinkSocket(inputStream, outputStream);
    }
}
