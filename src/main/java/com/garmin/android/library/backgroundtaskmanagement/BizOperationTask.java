/*
 * PriorityTask tied to one BizOperation, taking that operation's priority. It reports its outcome
 * to the operation through taskComplete, and only the first report is passed on. cancel runs the
 * subclass's cancelTask before the base class sets the flag and interrupts the thread.
 */
package com.garmin.android.library.backgroundtaskmanagement;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public abstract class BizOperationTask extends PriorityTask {
	protected BizOperation mOperation;
	protected boolean mFailOnError;
	protected boolean mIsComplete = false;

	public BizOperationTask(@NonNull BizOperation bizop) {
		// By default a task is created with failOnError set to true.
		this(bizop, true);
	}
	public BizOperationTask(@NonNull BizOperation bizop, boolean failOnError) {
		super(bizop.mPriority);
		this.mOperation = bizop;
		this.mFailOnError = failOnError;
	}

	@Override
	public void cancel() {
		this.cancelTask();
		super.cancel();
	}

	public abstract void cancelTask();

	/**
	 * Any exception from close is swallowed, so cursor cleanup cannot replace the task's own
	 * outcome.
	 */
	public void closeSilently(@Nullable Cursor cursor) {
		if (cursor != null) {
			try {
				cursor.close();
			}
			catch (Exception ignored) {
			}
		}
	}

	public void taskComplete(@NonNull BizOperation.OperationStatus status) {
		if (this.mOperation != null) {
			// mIsComplete makes later calls no-ops, so the operation hears about each task once.
			if (!this.mIsComplete) {
				this.mOperation.taskComplete(this, status);
				this.mIsComplete = true;
			}
		}
	}
}
