/*
 * Guava Function that logs the outcome of a close-handle command at debug level and returns null,
 * so it can sit in a future transform that only needs the logging.
 */
package com.garmin.device.multilink;

import com.garmin.device.multilink.command.CloseHandleResponse;
import com.google.common.base.Function;

public final class CloseHandleLogger implements Function {
    public final MultiLinkCommunicator communicator;
    public final int handle;

    public CloseHandleLogger(MultiLinkCommunicator communicator, int handle) {
        this.communicator = communicator;
        this.handle = handle;
    }

    public final Object apply(Object input) {
        // Status codes 0 to 2 are logged by name; any other value is logged as text, e.g. 7
        // becomes "Unknown status: 7".
        int statusCode = ((CloseHandleResponse) input).status;
        String status;
        switch (statusCode) {
            case 0:
                status = "SUCCESS";
                break;
            case 1:
                status = "INVALID_HANDLE";
                break;
            case 2:
                status = "NO_CONNECTION";
                break;
            default:
                status = "Unknown status: " + statusCode;
        }

        this.communicator.logger.debug("Close handle [{}] returned status: [{}]", this.handle, status);
        return null;
    }
}
