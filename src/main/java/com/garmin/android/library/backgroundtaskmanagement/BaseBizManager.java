/*
 * Base for managers that receive operation callbacks on any thread and forward them to each
 * operation's result listener on the main thread through a Handler. Canceled operations, and
 * operations without a listener, produce no notification. cancel goes through the shared
 * BizOperationManager registry.
 */
package com.garmin.android.library.backgroundtaskmanagement;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;

import java.util.concurrent.ConcurrentHashMap;

public abstract class BaseBizManager implements BizOperation.BizOperationListener {
	private Handler mHandler = new Handler(Looper.getMainLooper());

	public BaseBizManager() {
	}

	public void cancel(long requestId) {
		BizOperationManager manager = BizOperationManager.instance;
		ConcurrentHashMap<Long, BizOperation> operations = manager.operations;
		// Unknown request ids are ignored here, before any cancel is attempted.
		if (operations.get(requestId) != null) {
			manager.cancelOperation(requestId);
		}
	}

	@Override
	public void onComplete(@NonNull BizOperation bizOperation) {
		// The null check stays despite @NonNull, because the annotation is not enforced at run
		// time.
		if (bizOperation != null && !bizOperation.isCanceled()) {
			BizOperation.BizOperationResultListener listener = bizOperation.getResultListener();
			if (listener != null) {
				// The posted runnable reads the operation's status when it runs on the main
				// thread, not at the moment it is posted.
				this.mHandler.post(new NotifyCompleteRunnable(listener, bizOperation));
			}
		}
	}

	@Override
	public void onResults(@NonNull BizOperation bizOperation, @NonNull BizOperation.ResultSource source, @NonNull Object resultData) {
		if (bizOperation != null && !bizOperation.isCanceled()) {
			BizOperation.BizOperationResultListener listener = bizOperation.getResultListener();
			if (listener != null) {
				// Cancellation is checked only at posting time. The queued result is still
				// delivered if the operation is canceled before the main thread runs it.
				this.mHandler.post(new NotifyResultsRunnable(listener, bizOperation, source, resultData));
			}
		}
	}
}
