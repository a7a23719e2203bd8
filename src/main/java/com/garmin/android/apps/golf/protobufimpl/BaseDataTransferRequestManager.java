package com.garmin.android.apps.golf.protobufimpl;

import android.util.SparseArray;

import androidx.annotation.Nullable;

import java.util.Timer;
import java.util.TimerTask;

/**
 * Tracks pending transfers by id. Each request has a timer task that removes it after
 * EXPIRATION_DELAY ms (30 s) without progress.
 */
public abstract class BaseDataTransferRequestManager {
    private Timer mTimer;
    private SparseArray<ExpiringDataTransferRequest> mRequests;

    /**
     * Timeout in ms where if request has not made progress it will be discarded
     */
    private static final long EXPIRATION_DELAY = 30000;


    public BaseDataTransferRequestManager() {
        // One Timer thread runs all expiration tasks of this manager.
        mTimer = new Timer();
        mRequests = new SparseArray<>();
    }

    /**
     * This overload stores the request and starts its expiration timer.
     */
    public synchronized void registerRequest(long deviceId, int id, int size, DataTransferCallback callback) {
        registerRequest(new DataTransferRequest(deviceId, id, size, callback));
    }

    /**
     * Registers an existing DataTransferRequest and starts its expiration timer
     */
    public synchronized void registerRequest(DataTransferRequest dataTransferRequest) {
        ExpiringDataTransferRequest request = new ExpiringDataTransferRequest(
                new ExpirationTimerTask(dataTransferRequest.id), dataTransferRequest);
        // SparseArray.put replaces any request already stored under the same id.
        mRequests.put(dataTransferRequest.id, request);
        mTimer.schedule(request.mExpirationTask, EXPIRATION_DELAY);
    }

    public synchronized void cancel(int id) {
        ExpiringDataTransferRequest request = mRequests.get(id);
        if (request != null) {
            // The finally block removes the entry even if cancelling the task fails.
            try {
                request.mExpirationTask.cancel();
                // purge drops cancelled tasks from the timer queue.
                mTimer.purge();
            } finally {
                mRequests.remove(id);
            }
        }
    }

    @Nullable
    public synchronized DataTransferRequest getRequest(int id) {
        final ExpiringDataTransferRequest request = mRequests.get(id);
        // Returns null when the id was never registered, was cancelled or has expired.
        return request != null ? request.mDataTransferRequest : null;
    }

    /**
     * Resets the ExpirationTimerTask associated with the specified id. This should be called often
     * to indicate that the pending request is still progressing
     * @param id    ID of the pending request.
     */
    public synchronized void resetExpiration(int id) {
        ExpiringDataTransferRequest request = mRequests.get(id);
        if (request != null) {
            request.mExpirationTask.cancel();
            mTimer.purge();
            // A cancelled TimerTask cannot be scheduled again, so a fresh task replaces it.
            request.mExpirationTask = new ExpirationTimerTask(id);
            mTimer.schedule(request.mExpirationTask, EXPIRATION_DELAY);
        }
    }

    public class ExpiringDataTransferRequest {
        public TimerTask mExpirationTask;
        public DataTransferRequest mDataTransferRequest;

        public ExpiringDataTransferRequest(TimerTask expirationTimerTask, DataTransferRequest dataTransferRequest) {
            mExpirationTask = expirationTimerTask;
            mDataTransferRequest = dataTransferRequest;
        }
    }

    public class ExpirationTimerTask extends TimerTask {
        public int mId;
        public ExpirationTimerTask(int id) {
            mId = id;
        }
        @Override
        public void run() {
            // Expiry only removes the entry. No DataTransferCallback method is called here.
            BaseDataTransferRequestManager.this.cancel(mId);
        }
    }
}
