/*
 * Timer task that passes a message with what 1004 straight to the connection's handleMessage, so
 * it runs on the timer thread rather than through the handler.
 */
package com.garmin.device.ble;

import android.os.Message;

import java.util.TimerTask;

class SingleShotConnection$2 extends TimerTask {
    public final SingleShotConnection connection;

    public SingleShotConnection$2(SingleShotConnection singleShotConnection) {
        this.connection = singleShotConnection;
    }

    @Override
    public final void run() {
        Message m = Message.obtain();
        m.what = 1004;
        this.connection.handleMessage(m);
    }
}
