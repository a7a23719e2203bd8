package com.garmin.device.protobuf.handler

import com.garmin.proto.generated.GDISmartProto

/**
 * A listener for protobuf responses to sent protobuf messages that are matched by ids.
 */
public interface ProtobufResponseListener {
    /**
     * Called when the protobuf response is received
     *
     * @param requestId the request id of the request that the response was meant for
     * @param smart the protobuf response
     */
    public fun onResponseReceived(requestId: Int, smart: GDISmartProto.Smart)

    /**
     * Called when the protobuf response request failed
     *
     * @param requestId the request id of the request that the response was meant for
     */
    public fun onResponseFailed(requestId: Int)
}
