/*
 * Builds one shared thread pool when the class loads. Its waiting work is ordered by
 * PriorityRunnable.sPriorityComparable, so lower priority values are taken first.
 */
package com.garmin.android.library.backgroundtaskmanagement;

import java.util.concurrent.PriorityBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicLong;

public class BackgroundTaskManager {
	public static final BackgroundTaskManager instance;
	public ThreadPoolExecutor executor;
	public AtomicLong requestIdCounter;

	static {
		// The core size is the CPU count capped at 16, so 8 cores give 8 threads and 32 cores give
		// 16.
		int corePoolSize = Runtime.getRuntime().availableProcessors();
		if (corePoolSize > 16) {
			corePoolSize = 16;
		}
		instance = new BackgroundTaskManager();
		instance.requestIdCounter = new AtomicLong(1L);
		int maxPoolSize = 1 + 15;
		int queueCapacity = maxPoolSize;
		// A PriorityBlockingQueue is unbounded and its capacity is only an initial size. Offers
		// therefore never fail, and the pool doesn't add threads beyond the core size.
		instance.executor = new ThreadPoolExecutor(corePoolSize, maxPoolSize, 1L, TimeUnit.SECONDS, new PriorityBlockingQueue(queueCapacity, PriorityRunnable.sPriorityComparable));
	}
}
