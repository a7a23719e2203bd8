package com.garmin.device.pairing.operations;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * A serial (or one at a time) {@link DeviceOperation} queue/runner. All operations are started, but only one at a
 * time is given access to the device.
 */
public class OperationQueue<T extends DeviceOperation> {

    public interface QueueCompletion extends Completion {
        /**
         * Called after any operation completes.
         *
         * @param operation completed operation.
         */
        <T extends DeviceOperation> void onOperationComplete(T operation);

    }

    /**
     * Logger
     */
    public final Logger logger;

    /**
     * Lock.
     */
    public final byte[] lock = new byte[0];

    /**
     * Operations.
     */
    public final ArrayList<T> operations;

    /**
     * Track which operations have already completed.
     */
    public final HashSet<Integer> completedIndices = new HashSet<>();

    /**
     * Index control.
     */
    public int currentIndex;

    /**
     * Cancelled boolean.
     */
    public boolean cancelled;

    /**
     * Executor service.
     */
    public final ExecutorService executor;

    /**
     * Posts the operation and queue completion callbacks to the main thread.
     */
    public final Handler mainHandler;

    /**
     * Queue completion.
     */
    public QueueCompletion completion;

    /**
     * The log tag prefix.
     */
    public final String tagPrefix;

    /**
     * Ctor.
     *
     * @param operations that should be run in serial.
     */
    public OperationQueue(final List<T> operations) {
        if (operations == null || operations.isEmpty()) {
            throw new IllegalArgumentException("no operations provided.");
        }
        // Copied, so later changes to the caller's list do not affect the queue.
        this.operations = new ArrayList<>(operations);
        // One thread per operation lets every operation start at once, while device access is
        // granted one at a time.
        this.executor = Executors.newFixedThreadPool(operations.size());
        this.mainHandler = new Handler(Looper.getMainLooper());
        this.tagPrefix = "PAIR#";
        this.logger = LoggerFactory.getLogger("PAIR#".concat("OperationQueue"));
    }

    public final void cancelAll() {
        synchronized (this.lock) {
            // MAX_VALUE marks the queue as finished or cancelled, which makes repeated calls a
            // no-op.
            if (this.currentIndex == Integer.MAX_VALUE) {
                return;
            }

            this.cancelled = true;
            this.currentIndex = Integer.MAX_VALUE;
        }

        // Operations are cancelled outside the lock, so completion callbacks that take it are not
        // held up.
        for (final T operation : this.operations) {
            operation.cancel();
        }

        this.executor.shutdownNow();
    }

    public final void start(final QueueCompletion completion) {
        // Must be set before submitting, because the callbacks read it.
        this.completion = completion;

        // Start all
        for (int i = 0; i < this.operations.size(); i++) {
            final T operation = this.operations.get(i);
            final int operationIndex = i;
            this.executor.submit(new Runnable() {
                @Override
                public void run() {
                    operation.startWithCompletion(new Completion() {
                        @Override
                        public void onSuccess() {
                            synchronized (lock) {
                                // This is the operation that just finished, not the following one.
                                final T next = operations.get(operationIndex);
                                final String tag = !TextUtils.isEmpty(tagPrefix) ? next.getTag().replace(tagPrefix, "") : next.getTag();
                                logger.info("Operation completed:" + tag);
                                // Posted, so onOperationComplete always runs on the main thread.
                                mainHandler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        OperationQueue.this.completion.onOperationComplete(next);
                                    }
                                });

                                // get the next index incase the operations are completing out of order.
                                if (operationIndex != currentIndex) {
                                    // Early finishers are only recorded here. With operations 0, 1
                                    // and 2, if 1 finishes first, then when 0 finishes the index
                                    // moves to 1, skips it as done, and gives 2 device access.
                                    // After cancelAll, currentIndex is MAX_VALUE, so late
                                    // successes land here too.
                                    completedIndices.add(operationIndex);
                                    return;
                                }
                                int index = currentIndex + 1;
                                currentIndex = index;

                                while (index < operations.size()) {
                                    if (completedIndices.contains(index)) {
                                        index++;
                                    } else {
                                        break;
                                    }
                                }

                                if (index < operations.size()) {
                                    final T nextOperation = operations.get(index);

                                    logger.trace("Give device access to: " + nextOperation.getTag());

                                    // Give this operation access to the device.
                                    nextOperation.allowDeviceAccess();
                                    // currentIndex now names the operation holding device access.
                                    currentIndex = index;
                                    return;
                                }
                                // Now that all operations have completed, invoke completed callback
                                currentIndex = Integer.MAX_VALUE;
                            }
                            // Posted to the main thread after the onOperationComplete callbacks,
                            // so it runs once they have all run.
                            mainHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    OperationQueue.this.completion.onSuccess();
                                }
                            });
                            executor.shutdownNow();
                        }

                        @Override
                        public void onFailure(Exception e) {
                            // Cancel all remaining operations before reporting the failure.
                            cancelAll();
                            // Called once per failing operation, even when the queue was already
                            // cancelled.
                            OperationQueue.this.completion.onFailure(e);
                        }
                    });
                }
            });
        }

        // Give the first operation in the queue the ability to access the device and start.
        this.operations.get(0).allowDeviceAccess();
    }
}
