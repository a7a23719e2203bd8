/*
 * Captures the listener, operation, result source and result when it is posted. When run, it
 * delivers them to onResults together with the operation's current request id.
 */
package com.garmin.android.library.backgroundtaskmanagement;

class NotifyResultsRunnable implements Runnable {
	public final BizOperation.BizOperationResultListener listener;
	public final BizOperation operation;
	public final BizOperation.ResultSource source;
	public final Object result;

	public NotifyResultsRunnable(BizOperation.BizOperationResultListener listener, BizOperation operation, BizOperation.ResultSource source, Object result) {
		this.listener = listener;
		this.operation = operation;
		this.source = source;
		this.result = result;
	}

	@Override
	public final void run() {
		long requestId = this.operation.getRequestId();
		BizOperation.ResultSource source = this.source;
		Object result = this.result;
		this.listener.onResults(requestId, source, result);
	}
}
