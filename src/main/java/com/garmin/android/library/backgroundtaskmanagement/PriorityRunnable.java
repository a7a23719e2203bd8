/*
 * Runnable with a mutable integer priority, plus a shared comparator that orders these runnables
 * ahead of or behind other objects in a priority queue.
 */
package com.garmin.android.library.backgroundtaskmanagement;

import java.util.Comparator;

public abstract class PriorityRunnable implements Runnable {
	private int mPriority;

	public static final Comparator sPriorityComparable = new Comparator() {
		@Override
		public int compare(Object lhs, Object rhs) {
			int v;
			if ((lhs instanceof PriorityRunnable) && (rhs instanceof PriorityRunnable)) {
				// Lower values sort first; for example, priority 0 against priority 2 gives -2, so
				// the priority 0 runnable is taken first.
				v = ((PriorityRunnable) lhs).getPriority() - ((PriorityRunnable) rhs).getPriority();
			}
			else if (!(lhs instanceof PriorityRunnable)) {
				// A plain object sorts ahead of a PriorityRunnable, and two plain objects compare
				// as equal.
				v = rhs instanceof PriorityRunnable ? -1 : 0;
			}
			else {
				// A PriorityRunnable sorts after any plain object.
				v = 1;
			}
			return v;
		}
	};

	public PriorityRunnable(int priority) {
		this.mPriority = priority;
	}

	public int getPriority() {
		return this.mPriority;
	}

	/**
	 * A PriorityBlockingQueue does not reorder an element already in it, so a change made while
	 * queued is not seen until the element is queued again.
	 */
	public void setPriority(int priority) {
		this.mPriority = priority;
	}
}
