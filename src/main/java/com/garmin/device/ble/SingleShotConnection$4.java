/*
 * Step of a future chain that either negotiates the MTU or skips it. The input is ignored. When
 * requestMtuDirectly is set, the result is the future of an MtuRequestTask submitted to the
 * connection's BleCommunication. Otherwise an already completed null future lets the chain move on
 * at once.
 */
package com.garmin.device.ble;

import com.google.common.util.concurrent.AsyncFunction;
import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;

class SingleShotConnection$4 implements AsyncFunction {
    public final SingleShotConnection connection;

    public SingleShotConnection$4(SingleShotConnection singleShotConnection) {
        this.connection = singleShotConnection;
    }

    @Override
    public final ListenableFuture apply(Object input) throws Exception {
        if (this.connection.requestMtuDirectly) {
            this.connection.logger.info("requesting MTU negotiation");
            BleCommunication communication = this.connection.communication;
            return communication.submitOperation(new MtuRequestTask(communication));
        }
        this.connection.logger.info("Skip direct requestMtu");
        return Futures.immediateFuture(null);
    }
}
