/*
 * Carries a listener and an operation to the main thread. When run, it reports the operation's
 * request id and its status at that moment to onComplete.
 */
package com.garmin.android.library.backgroundtaskmanagement;

class NotifyCompleteRunnable implements Runnable {
	public final BizOperation.BizOperationResultListener listener;
	public final BizOperation operation;

	public NotifyCompleteRunnable(BizOperation.BizOperationResultListener listener, BizOperation operation) {
		this.listener = listener;
		this.operation = operation;
	}

	@Override
	public final void run() {
		BizOperation bizOperation = this.operation;
		long requestId = bizOperation.getRequestId();
		BizOperation.OperationStatus status = bizOperation.getStatus();
		this.listener.onComplete(requestId, status);
	}
}
