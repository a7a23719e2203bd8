/*
 * Collects multi-link info pages through a registered characteristic instead of the fixed info
 * characteristic. queryInfo listens for notifications, writes a request for the first pending page
 * and returns a future that is completed by later steps. writePage prefixes each request with the
 * header byte, limits it to a one-second timeout and passes errors to InfoPageRetryFunction along
 * with the remaining retry count. All steps for one query run on a single-thread scheduler created
 * for that call.
 */
package com.garmin.device.multilink;

import androidx.annotation.NonNull;

import com.garmin.device.ble.BleCommunicationException;
import com.garmin.device.ble.BleGatt;
import com.google.common.util.concurrent.FluentFuture;
import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.common.util.concurrent.MoreExecutors;
import com.google.common.util.concurrent.SettableFuture;

import java.util.ArrayList;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;
import java.util.concurrent.atomic.AtomicReference;

class RegistrationServiceInfoQuery extends MultiLinkInfoQuery {

    public final BleGatt gatt;
    public final UUID serviceUuid;
    public final UUID characteristicUuid;
    public final byte header;
    /**
     * Future for the page write currently in flight; each writePage call replaces it before
     * starting the write.
     */
    public final AtomicReference<SettableFuture<MultiLinkInfo>> pendingWrite;
    /**
     * One future for the whole query, created once per instance, so every queryInfo call on the
     * same object returns it.
     */
    public final SettableFuture<MultiLinkInfo> result;
    public static final int DEFAULT_INDEX = 0;

    public RegistrationServiceInfoQuery(@NonNull BleGatt gatt, @NonNull UUID serviceUuid, @NonNull UUID characteristicUuid, byte handle, ArrayList<MultiLinkInfoPage> pages) {
        super(gatt.getMacAddress(), pages);
        this.pendingWrite = new AtomicReference<>();
        this.result = SettableFuture.create();
        this.gatt = gatt;
        this.serviceUuid = serviceUuid;
        this.characteristicUuid = characteristicUuid;
        this.header = handle;
    }

    @Override
    public final ListenableFuture<MultiLinkInfo> queryInfo() {

        Set<MultiLinkInfoPage> pending = pendingPages;
        if (pending.isEmpty())
            return Futures.immediateFuture(info);

        // A new single-thread scheduler per call keeps this query's steps serialized on one
        // thread; it is handed to MultiLinkRunnable when the result settles.
        ScheduledExecutorService scheduler = Executors.newSingleThreadScheduledExecutor();
        InfoPageChangedListener infoPageChangedListener = new InfoPageChangedListener(this, scheduler);

        // The listener is attached before the first write, so a notification arriving right after
        // the write is not missed.
        gatt.addCharacteristicListener(infoPageChangedListener, MultiLinkConstants.SERVICE_UUID, serviceUuid);
        // Only the first pending page is requested here, with a retry count of 5.
        writePage(scheduler, 5, pending.iterator().next());
        result.addListener(new MultiLinkRunnable(this, infoPageChangedListener, scheduler, 0), MoreExecutors.directExecutor());
        return result;
    }

    public final FluentFuture writePage(ScheduledExecutorService scheduler, int retryCount, MultiLinkInfoPage page) {
        // The written payload is the header byte followed by the page bytes
        byte[] data = page.toBytes();
        // One extra byte at the front: page bytes {a, b} become {header, a, b}.
        byte[] datas = new byte[data.length + 1];
        datas[0] = this.header;
        System.arraycopy(data, 0, datas, 1, data.length);
        SettableFuture<MultiLinkInfo> future = SettableFuture.create();
        pendingWrite.set(future);

        FluentFuture writeFuture = FluentFuture.from(gatt.writeCharacteristic(MultiLinkConstants.SERVICE_UUID, characteristicUuid, datas));
        InfoPageRetryFunction retryFunction = new InfoPageRetryFunction(this, retryCount, page, scheduler);
        // The timeout covers both the write and the transform step; a BleCommunicationException or
        // a TimeoutException goes to the same retry function, and other failures pass through
        // unchanged.
        return writeFuture
                .transformAsync(new CloseHandlesRecovery(future, 1), scheduler)
                .withTimeout(1, TimeUnit.SECONDS, scheduler)
                .catchingAsync(BleCommunicationException.class, retryFunction, scheduler)
                .catchingAsync(TimeoutException.class, retryFunction, scheduler);
    }

}
