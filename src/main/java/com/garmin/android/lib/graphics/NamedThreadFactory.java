/*
 * Hands out threads for an executor, giving each thread it creates the same fixed name passed to
 * the constructor.
 */
package com.garmin.android.lib.graphics;

import java.util.concurrent.ThreadFactory;

public final class NamedThreadFactory implements ThreadFactory
{
    public final String threadName;

    public NamedThreadFactory(final String threadName)
    {
        this.threadName = threadName;
    }

    @Override
    public Thread newThread(final Runnable r)
    {
        return new Thread(r, threadName);
    }
}
