package com.garmin.gfdi.protobuf;

import com.garmin.gfdi.DeviceInfo;
import com.google.protobuf.ExtensionRegistryLite;
import java.util.Set;

/**
 * A feature that talks to the device in protobuf messages: started with the connection's protobuf messenger once the
 * device is known, closed when the connection ends.
 */
public interface ProtobufDataHandler {
    /** The host configuration ids this feature adds to the handshake. */
    Set<Integer> getConfiguration();

    void start(DeviceInfo deviceInfo, ProtobufMessenger messenger, ExtensionRegistryLite extensionRegistry);

    void close(String connectionId);
}
