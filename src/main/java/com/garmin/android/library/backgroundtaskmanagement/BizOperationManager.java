/*
 * Process-wide registry that maps request ids to BizOperations. execute assigns the next id,
 * registers the operation, attaches its listener, starts its tasks and returns the id, while
 * cancelOperation cancels an operation and unregisters it. Nothing in this class removes an
 * operation that finishes normally.
 */
package com.garmin.android.library.backgroundtaskmanagement;

import androidx.annotation.Nullable;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

public class BizOperationManager {
	/**
	 * Internal Static Instance
	 */
	public static final BizOperationManager instance;
	public AtomicLong requestIdCounter;
	public ConcurrentHashMap<Long, BizOperation> operations;

	public BizOperationManager() {
	}

	static {
		instance = new BizOperationManager();
		instance.requestIdCounter = new AtomicLong(1L);
		instance.operations = new ConcurrentHashMap<>();
	}

	public final void cancelOperation(long requestId) {
		BizOperation operation;
		ConcurrentHashMap<Long, BizOperation> map = operations;
		if ((operation = map.get(requestId)) != null) {
			operation.cancel();
			map.remove(requestId);
		}
	}

	public static long execute(BizOperation.BizOperationResultListener listen, BizOperation bizop) {
		BizOperationManager mgr = instance;
		long requestId = mgr.requestIdCounter.getAndIncrement();
		// The id Long.MAX_VALUE is still handed out, and the counter then restarts so the next id
		// is 1.
		if (requestId == Long.MAX_VALUE) {
			mgr.requestIdCounter.set(1L);
		}

		// The operation is registered before its tasks start, so a cancel or hasOperation call
		// made during startup can find it.
		mgr.operations.put(requestId, bizop);

		bizop.setRequestId(requestId);
		bizop.setResultListener(listen);
		bizop.executeTasks();

		return requestId;
	}

	public final boolean hasOperation(@Nullable Long requestId) {
		// A null id returns false instead of failing while unboxing for the map lookup.
		return requestId != null && this.operations.get(requestId) != null;
	}
}
