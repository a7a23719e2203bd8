/*
 * Collects multi-link info pages from a device through the fixed info characteristic of the
 * multi-link GATT service. queryInfo reads that characteristic once and passes the bytes to
 * QueryStepFunction. QueryStepFunction parses the page, requests the next pending page and loops
 * until no pages remain. failureCount holds the number of consecutive bad reads and is shared by
 * all of those steps.
 */
package com.garmin.device.multilink;

import com.garmin.device.ble.BleCommunicationException;
import com.garmin.device.ble.BleGatt;
import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.common.util.concurrent.MoreExecutors;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicInteger;

class CharacteristicInfoQuery extends MultiLinkInfoQuery {

    public final BleGatt gatt;
    /**
     * Number of consecutive failed page reads; QueryStepFunction resets it on success and fails
     * the query once it reaches 5.
     */
    public final AtomicInteger failureCount = new AtomicInteger();

    public CharacteristicInfoQuery(BleGatt gatt, ArrayList<MultiLinkInfoPage> pages) {
        super(gatt.getMacAddress(), pages);
        this.gatt = gatt;
    }

    @Override
    public final ListenableFuture<MultiLinkInfo> queryInfo() {
        // With no pages pending, the info gathered so far is returned without touching the device.
        if (pendingPages.isEmpty())
            return Futures.immediateFuture(info);
        // Read the info page, retrying the whole query on communication errors
        return Futures.catchingAsync(Futures.transformAsync(
                gatt.readCharacteristic(MultiLinkConstants.SERVICE_UUID, MultiLinkConstants.CHARACTERISTIC_UUID),
                new QueryStepFunction(this, 1),
                MoreExecutors.directExecutor()
        ), BleCommunicationException.class, new QueryStepFunction(this, 0), MoreExecutors.directExecutor());
    }

}
