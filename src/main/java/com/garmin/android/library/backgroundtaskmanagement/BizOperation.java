package com.garmin.android.library.backgroundtaskmanagement;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

/**
 * A unit of business work made of tasks that run on the background pool. Tasks report back through
 * taskComplete; the operation completes when none is left pending, or as soon as a task that fails on
 * error reports anything but SUCCESS. Results are handed to the listener as they are set.
 *
 * @param <T> the type of the operation's result data
 */
public class BizOperation<T> {

    /**
     * Callers match statuses by position (ErrorDialogFragment, ResponseStatsToDeviceListener, ScorecardService):
     * 0 success, 1 and 2 no connection, 3 no data, 4 server not reached, 5 and 6 session expired or not signed in,
     * 7 no permission, and any later one an uncaught failure. SESSION_EXPIRED and NO_PERMISSION hold positions 5
     * and 7; no code completes with them.
     */
    public enum OperationStatus {
        SUCCESS,
        CONTEXT_NULL,
        NO_NETWORK,
        NO_DATA,
        SERVER_UNAVAILABLE,
        SESSION_EXPIRED,
        USER_NOT_AUTHORIZED,
        NO_PERMISSION,
        UNRECOVERABLE
    }

    /** Queue order: an earlier constant runs first. */
    public enum Priority {
        UI_PRIORITY,
        HIGH_PRIORITY,
        DEFAULT_PRIORITY,
        BACKGROUND_PRIORITY
    }

    public enum ResultSource {
        CACHED,
        SOURCE,
        MIXED
    }

    /** Told about an operation's results and its completion (BaseBizManager). */
    public interface BizOperationListener {
        void onComplete(@NonNull BizOperation bizOperation);

        void onResults(@NonNull BizOperation bizOperation, @NonNull ResultSource source, @NonNull Object resultData);
    }

    /** The caller's listener, told by request id; T is the type of the results it takes. */
    public interface BizOperationResultListener<T> {
        void onComplete(long requestId, OperationStatus status);

        void onResults(long requestId, ResultSource source, T resultData);
    }

    public final Priority mPriority;
    public final BizOperationListener mListener;
    public final AtomicReference<OperationStatus> mOperationStatus = new AtomicReference<>(OperationStatus.SUCCESS);
    public final ConcurrentHashMap<ResultSource, Object> mResultData = new ConcurrentHashMap<>();

    private final List<BizOperationTask> mPendingTasks = new ArrayList<>();
    private final AtomicBoolean mExecuting = new AtomicBoolean(false);
    private final AtomicBoolean mCanceled = new AtomicBoolean(false);
    private final AtomicBoolean mComplete = new AtomicBoolean(false);
    private volatile long mRequestId;
    private volatile BizOperationResultListener mResultListener;
    private final Map<ResultSource, Object> mKeptBeforeListener = new ConcurrentHashMap<>();

    public BizOperation(@NonNull Priority priority, @Nullable BizOperationListener listener) {
        this.mPriority = priority;
        this.mListener = listener;
    }

    /** As above, for an operation its caller marks as background work or not. */
    public BizOperation(@NonNull Priority priority, @Nullable BizOperationListener listener, boolean isBackground) {
        this(priority, listener);
    }

    /** Adds a task; once the operation is executing, the task is started at once. */
    public void addTask(@NonNull BizOperationTask task) {
        boolean executing;
        synchronized (mPendingTasks) {
            mPendingTasks.add(task);
            executing = mExecuting.get();
        }
        task.setRequestId(mRequestId);
        if (executing && !isCanceled()) {
            BackgroundTaskManager.instance.executor.execute(task);
        }
    }

    /** Adds tasks that run together, side by side, as one unit. */
    public void addTaskUnit(@NonNull List<BizOperationTask> tasks) {
        for (BizOperationTask task : tasks) {
            addTask(task);
        }
    }

    /** Starts the tasks added so far; with none, the operation completes at once. */
    public void executeTasks() {
        List<BizOperationTask> tasks;
        synchronized (mPendingTasks) {
            mExecuting.set(true);
            tasks = new ArrayList<>(mPendingTasks);
        }
        if (tasks.isEmpty()) {
            operationComplete();
            return;
        }
        for (BizOperationTask task : tasks) {
            task.setRequestId(mRequestId);
            BackgroundTaskManager.instance.executor.execute(task);
        }
    }

    /**
     * A task's report. A failing status from a task that fails on error becomes the operation's status
     * and ends it, cancelling the tasks still pending; other tasks' failures do not fail the chain.
     */
    public void taskComplete(@NonNull BizOperationTask task, @NonNull OperationStatus status) {
        boolean finished;
        List<BizOperationTask> toCancel = null;
        synchronized (mPendingTasks) {
            mPendingTasks.remove(task);
            if (status != OperationStatus.SUCCESS && task.mFailOnError) {
                mOperationStatus.set(status);
                toCancel = new ArrayList<>(mPendingTasks);
                mPendingTasks.clear();
            }
            finished = mPendingTasks.isEmpty() && mExecuting.get();
        }
        if (toCancel != null) {
            for (BizOperationTask pending : toCancel) {
                pending.cancel();
            }
        }
        if (finished) {
            operationComplete();
        }
    }

    /** Keeps the result under its source and hands it to the listener. */
    public void setResultData(@NonNull ResultSource source, @Nullable T resultData) {
        if (resultData == null) {
            mResultData.remove(source);
            return;
        }
        mResultData.put(source, resultData);
        if (mListener != null && !isCanceled()) {
            mListener.onResults(this, source, resultData);
        }
    }

    @SuppressWarnings("unchecked")
    @Nullable
    public T getResultData(@NonNull ResultSource source) {
        return (T) mResultData.get(source);
    }

    /**
     * Ends the operation once: it leaves the manager and its listener is told (a success with the results kept before
     * it). A task reported again after the last pending one was gone finds the operation already complete.
     */
    public void operationComplete() {
        if (!mComplete.compareAndSet(false, true)) {
            return;
        }
        BizOperationManager.instance.operations.remove(mRequestId);
        if (mListener != null && !isCanceled()) {
            for (Map.Entry<ResultSource, Object> kept : mKeptBeforeListener.entrySet()) {
                if (getStatus() == OperationStatus.SUCCESS) {
                    mListener.onResults(this, kept.getKey(), kept.getValue());
                }
            }
            mListener.onComplete(this);
        }
    }

    public void cancel() {
        mCanceled.set(true);
        List<BizOperationTask> tasks;
        synchronized (mPendingTasks) {
            tasks = new ArrayList<>(mPendingTasks);
            mPendingTasks.clear();
        }
        for (BizOperationTask task : tasks) {
            task.cancel();
        }
    }

    public boolean isCanceled() {
        return mCanceled.get();
    }

    public boolean isComplete() {
        return mComplete.get();
    }

    @NonNull
    public OperationStatus getStatus() {
        return mOperationStatus.get();
    }

    public long getRequestId() {
        return mRequestId;
    }

    public void setRequestId(long requestId) {
        this.mRequestId = requestId;
    }

    @Nullable
    public BizOperationResultListener getResultListener() {
        return mResultListener;
    }

    /**
     * The results kept before the listener came (an operation that sets its result holder when it is made and fills
     * it as its tasks finish) were handed to no one; they are handed on once the operation has succeeded.
     */
    public void setResultListener(@Nullable BizOperationResultListener resultListener) {
        this.mResultListener = resultListener;
        mKeptBeforeListener.putAll(mResultData);
    }
}
