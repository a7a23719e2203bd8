/*
 * Queues BLE writes for one characteristic in a separate FIFO queue per handle and gives each
 * caller a future for its write. enqueue and close share one lock and the notEmpty condition.
 * enqueue adds data to the handle's queue and wakes one waiter. close moves the writer to its
 * closed state, interrupts writerThread and fails every queued write. enqueue accepts writes only
 * in state 1, and close only acts when moving state from 1 to 2.
 */
package com.garmin.device.multilink;

import com.garmin.device.ble.BleGatt;
import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.common.util.concurrent.SettableFuture;

import java.io.Closeable;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.Queue;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.ReentrantLock;

public final class RoundRobinWriter implements Closeable {

    public final BleGatt gatt;
    public final UUID characteristicUuid;
    public final AtomicInteger state;
    public final ReentrantLock lock;
    public final Condition notEmpty;
    /**
     * One FIFO queue per handle, created on the first enqueue for that handle and guarded by lock.
     */
    public final HashMap<Integer, Queue<RoundRobinWriter.Holder>> queues;
    /**
     * Set by enqueue under the lock whenever a write is added.
     */
    public boolean hasPendingWrites;
    public Thread writerThread;

    public RoundRobinWriter(BleGatt gatt, UUID characteristic) {

        this.state = new AtomicInteger(0);
        this.lock = new ReentrantLock();
        this.notEmpty = this.lock.newCondition();
        this.queues = new HashMap<>();
        if (gatt == null) {
            throw new IllegalArgumentException("gatt is null");
        } else if (characteristic == null) {
            throw new IllegalArgumentException("characteristic is null");
        } else {
            this.gatt = gatt;
            this.characteristicUuid = characteristic;

        }
    }

    /**
     * Fails at once with MultiLinkClosedException unless state is 1, so writes made before opening
     * or after closing are rejected.
     */
    public final ListenableFuture<Void> enqueue(int handle, byte[] data) {

        HashMap<Integer, Queue<RoundRobinWriter.Holder>> queues = this.queues;
        ReentrantLock lock = this.lock;
        lock.lock();

        try {
            // The state is checked while holding the lock, so no write can be added after close
            // has drained the queues.
            if (this.state.get() != 1) {
                return Futures.immediateFailedFuture(new MultiLinkClosedException("Multi-Link connection closed"));
            } else {
                Queue<Holder> holders = queues.get(handle);
                if (holders == null) {
                    holders = new LinkedList<>();
                    queues.put(handle, holders);
                }

                Holder holder = new Holder(data);
                holders.add(holder);
                this.hasPendingWrites = true;
                // Wakes one thread waiting on notEmpty.
                this.notEmpty.signal();
                // Returned still pending; enqueue never completes this future.
                ListenableFuture<Void> future = holder.future;
                return future;
            }
        } finally {
            lock.unlock();
        }
    }

    public final void close() {

        ReentrantLock lock = this.lock;
        lock.lock();

        try {
            // Only the first close from state 1 continues; a repeated call, or a call before state
            // 1, returns with no effect.
            if (!this.state.compareAndSet(1, 2)) {
                return;
            }

            // Interrupts the writer thread, then fails the queued writes while still holding the
            // same lock.
            writerThread.interrupt();
            Iterator<Queue<RoundRobinWriter.Holder>> iterator = queues.values().iterator();

            while (true) {
                Queue<Holder> queue;
                while (iterator.hasNext()) {
                    queue = iterator.next();

                    Holder holder;
                    // Polling empties each queue, so each pending caller's future fails with
                    // MultiLinkClosedException exactly once.
                    while ((holder = queue.poll()) != null) {
                        SettableFuture<Void> future = holder.future;
                        future.setException(new MultiLinkClosedException("Multi-Link connection closed"));
                    }
                }
                break;
            }
        } finally {
            lock.unlock();
        }
    }

    /**
     * Pairs the bytes to write with the future returned to the caller that enqueued them.
     */
    public static class Holder {
        public final byte[] data;
        public final SettableFuture<Void> future;

        public Holder(byte[] data) {
            this.data = data;
            this.future = SettableFuture.create();
        }

    }

}
