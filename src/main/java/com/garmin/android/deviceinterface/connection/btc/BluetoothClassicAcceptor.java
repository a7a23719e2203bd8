/*
 * Runs a Bluetooth Classic RFCOMM accept loop on its own handler thread, switched on and off by a
 * running flag. start2 stores the delegate, sets running and posts an AcceptLoop to the handler.
 * The loop reads running, delegate and serverSocket back through the shared lock. stop clears
 * those fields under the lock and then closes the server socket outside it, which makes a blocked
 * accept() throw and so ends the loop.
 */
package com.garmin.android.deviceinterface.connection.btc;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothServerSocket;
import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;

import androidx.annotation.NonNull;

import com.garmin.android.deviceinterface.utils.Tag;

import java.util.UUID;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Continuously accepts incoming Bluetooth Classic connections
 * once {@link BluetoothClassicAcceptor#start2(AcceptorDelegate)} is called
 * until {@link BluetoothClassicAcceptor#stop(boolean)} is called.
 */
@SuppressLint("MissingPermission")
class BluetoothClassicAcceptor {

    public interface AcceptorDelegate {}


    /**
     * Bound to the looper of the thread started in the constructor, so every AcceptLoop and every
     * delayed restart runs on that single thread, one after another.
     */
    public final Handler handler;

    public final Logger log;
    public final Context context;
    public final UUID uuid;

    /**
     * Zero-length array used only as a monitor; it guards running, delegate and serverSocket,
     * which the handler thread and callers of start2 and stop share.
     */
    public final byte[] lock;
    public boolean running;
    public BluetoothServerSocket serverSocket;
    public AcceptorDelegate delegate;

    /**
     * Constructor
     *
     * @param context context
     * @param uuid    uuid
     */
    public BluetoothClassicAcceptor(
            @NonNull final Context context,
            @NonNull final UUID uuid) {
        this.lock = new byte[0];
        final HandlerThread workerThread = new HandlerThread("BTC_Acceptor_Thread");
        if (context == null) {
            throw new IllegalArgumentException("context is null");
        }
        if (uuid == null) {
            throw new IllegalArgumentException("uuid is null");
        }

        this.log = LoggerFactory.getLogger(Tag.tagFor(this, "BluetoothClassicAcceptor"));

        // Keeping the application context means the acceptor does not hold a shorter-lived caller
        // context alive.
        this.context = context.getApplicationContext();
        this.uuid = uuid;
        // The thread must be started before getLooper(), which returns null for a thread that is
        // not alive.
        workerThread.start();
        this.handler = new Handler(workerThread.getLooper());
    }

    public final boolean isRunning() {
        synchronized (lock) {
            return this.running;
        }
    }

    /**
     * Start accepting. Once a client connects, the delegate's
     * onDeviceConnected(@NonNull final String deviceAddress, @NonNull BluetoothSocket socket) is called, where
     * socket is a new BluetoothSocket, connected to the remote device.
     * <p>
     * If it returns false, the socket is closed, accepting stops and is started again
     * after 15 to 20 seconds.
     */
    public final void start2(AcceptorDelegate delegate) {
            log.debug("BluetoothClassicAcceptor => start() called ");
        synchronized (lock) {
            if(running) {
                log.trace("Ignoring start() while already running.");
                return;
            }
            this.delegate = delegate;
            this.running = true;
        }
        // Drops any restart still queued from an earlier rejected connection, so only the loop
        // posted next runs.
        handler.removeCallbacksAndMessages(null);
        handler.post(new AcceptLoop(this));
    }

    /**
     * With cancelPending false, a delayed restart already queued stays in place and will later
     * call start2; with true it is removed as well.
     */
    public final void stop(boolean cancelPending) {
            log.debug("Accepting Connections STOP - " + cancelPending);
        if (cancelPending) {
            handler.removeCallbacksAndMessages(null);
        }
        BluetoothServerSocket serverSocket;
        synchronized (lock) {
            this.running = false;
            this.delegate = null;

            // The socket is taken out under the lock and closed after the lock is released, so a
            // second stop() finds null and closes nothing.
            serverSocket = this.serverSocket;
            this.serverSocket = null;
        }
        // Because delegate was already cleared, the IOException this close raises in a blocked
        // accept() finds no delegate and is not reported as a failure.
        CloseableUtil.closeQuietly(serverSocket);
    }
}
