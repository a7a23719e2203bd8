/*
 * Adds a cancel flag, a request id and the running thread to PriorityRunnable. run skips the work
 * if the task is already canceled. Otherwise it records the current thread for the length of
 * executeTask, so that cancel can interrupt it. Priority comes from the ordinal of
 * BizOperation.Priority, and the no-argument constructor uses 1.
 */
package com.garmin.android.library.backgroundtaskmanagement;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicLong;
import java.util.concurrent.atomic.AtomicReference;

public abstract class PriorityTask extends PriorityRunnable {
	private AtomicLong mRequestId;
	private AtomicBoolean mIsCanceled;
	private AtomicReference<Thread> mThread;

	public PriorityTask() {
		super(1);
		this.mThread = new AtomicReference<>();
		this.mIsCanceled = new AtomicBoolean(false);
		this.mRequestId = new AtomicLong(0L);
	}

	public PriorityTask(long requestId, BizOperation.Priority priority) {
		// Because priority is the enum ordinal, earlier Priority constants are taken from the
		// queue first.
		super(priority.ordinal());
		this.mThread = new AtomicReference<>();
		this.mIsCanceled = new AtomicBoolean(false);
		this.mRequestId = new AtomicLong(requestId);
	}

	public PriorityTask(BizOperation.Priority priority) {
		super(priority.ordinal());
		this.mThread = new AtomicReference<>();
		this.mIsCanceled = new AtomicBoolean(false);
		this.mRequestId = new AtomicLong(0L);
	}

	/**
	 * The flag is set before the thread is read, and a task that has not started yet will skip its
	 * work in run. A thread that is running gets an interrupt only if it is alive and not already
	 * interrupted.
	 */
	public void cancel() {
		this.mIsCanceled.set(true);
		Thread thread = this.mThread.get();
		if (thread != null) {
			if (thread.isAlive()) {
				if (!thread.isInterrupted()) {
					thread.interrupt();
				}
			}
		}
	}

	public abstract void executeTask();

	public long getRequestId() {
		return this.mRequestId.get();
	}

	public synchronized Thread getThread() {
		return this.mThread.get();
	}

	public boolean isCanceled() {
		return this.mIsCanceled.get();
	}

	@Override
	public final void run() {
		if (!this.isCanceled()) {
			this.setThread(Thread.currentThread());
			// A cancel during this call only interrupts the thread, so executeTask must react to
			// the interrupt or check isCanceled to stop early.
			this.executeTask();
			this.setThread(null);
		}
	}

	public void setRequestId(long requestId) {
		this.mRequestId.set(requestId);
	}

	public synchronized void setThread(Thread thread) {
		this.mThread.set(thread);
	}
}
