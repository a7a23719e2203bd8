package com.garmin.device.multilink.reliable;

import java.util.Timer;
import java.util.TimerTask;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Schedules one-shot Java timers that hand native timer data back to MLR.
 */
public final class MLRTimerHelper {
    private static final org.slf4j.Logger LOGGER = LoggerFactory.getLogger("MLRTimerHelper");

    public static native void mlrExecuteTimer(long data);

    private static void detailedLog(String log) {
        if (MLRInitializer.isDebug()) {
            LOGGER.trace(log);
        }
    }

    /**
     * Start Java MLR timer task
     * @param timer timer to schedule the task on
     * @param timerDataStruct native timer data handed back to mlrExecuteTimer
     * @param timeoutMillis delay before the task runs
     * @return TimerTask the scheduled task, or null if scheduling failed
     */
    public static TimerTask startTimer(Timer timer, final long timerDataStruct, long timeoutMillis) {
        try {
            final TimerTask timerTask = new TimerTask() {
                @Override
                public void run() {
                    mlrExecuteTimer(timerDataStruct);
                }
            };
            timer.schedule(timerTask, timeoutMillis);

            return timerTask;
        } catch (Exception e) {
            MLRTimerHelper.LOGGER.error("startTimer: failed", e);
            return null;
        }
    }
}
