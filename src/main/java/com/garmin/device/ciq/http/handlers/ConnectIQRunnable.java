/*
 * Launches Connect IQ with the context and current environment taken from the handler's service
 * delegate, so the launch can be posted to a thread or executor as a Runnable. The mode value
 * selects a switch branch, and each branch makes the same launch call.
 */
package com.garmin.device.ciq.http.handlers;

import com.garmin.device.ciq.http.util.ConnectIQUtil;

import org.slf4j.Logger;

public final class ConnectIQRunnable implements Runnable {

    public final int mode;
    public final HttpProtobufRequestHandler handler;

    public ConnectIQRunnable(HttpProtobufRequestHandler handler, int mode) {
        this.mode = mode;
        this.handler = handler;
    }

    @Override
    public final void run() {
        int mode = this.mode;
        HttpProtobufRequestHandler handler = this.handler;
        // Any Exception from getting the environment or launching is caught and dropped, so no
        // Exception leaves run.
        switch(mode) {
            case 0: {
                Logger logger = HttpProtobufRequestHandler.logger;
                try {
                    ConnectIQUtil.launch(handler.context, handler.serviceDelegate.getCurrentEnv());
                } catch (Exception e) {
                }
                return;
            }
            default: {
                Logger logger = HttpProtobufRequestHandler.logger;
                try {
                    ConnectIQUtil.launch(handler.context, handler.serviceDelegate.getCurrentEnv());
                } catch (Exception e) {
                }
                return;
            }
        }
    }

}
