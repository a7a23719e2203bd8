package com.garmin.device.ble;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;

import com.garmin.android.library.mobileauth.TaskDispatchRunnable;

import java.util.Random;
import java.util.concurrent.CopyOnWriteArraySet;
import java.util.concurrent.atomic.AtomicBoolean;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * A lasting BLE link to one device. Each attempt runs as a {@link SingleShotConnection}; when an
 * attempt ends and auto reconnect is on, a new attempt is scheduled until {@link #disconnect()}.
 */
public class BleConnection implements MtuCallback
{
    public enum State
    {
        CONNECTING,
        CONNECTED,
        DISCONNECTED,
        TERMINATED
    }

    /**
     * Told when the device becomes available (services discovered) and when the link is lost.
     */
    public interface ConnectivityCallback
    {
        void onDeviceAvailable(@NonNull BleConnection connection, @NonNull BleGatt gatt);

        /**
         * @param wasConnected false when the attempt ended before the device became available
         */
        void onDeviceUnavailable(@NonNull BleConnection connection, int status, boolean wasConnected);
    }

    /**
     * Android 14 negotiates the MTU itself on connection and may report it unasked or with a
     * failure status.
     */
    public static boolean isMtuWorkaroundNeeded()
    {
        return Build.VERSION.SDK_INT >= 34;
    }

    /**
     * Whether the input stream tracks its largest chunk while the reported MTU is the minimum.
     */
    public static boolean isMtuTrackingEnabled()
    {
        return true;
    }

    public final Logger logger;
    public final Context context;
    public final String macAddress;
    public final Handler handler = new Handler(Looper.getMainLooper());
    public final Object lock = new Object();
    public final Object stateLock = new Object();
    public final CopyOnWriteArraySet<ConnectivityCallback> connectivityCallbacks = new CopyOnWriteArraySet<>();
    public final AtomicBoolean autoReconnect = new AtomicBoolean(true);
    public final Random random = new Random();
    public volatile State state = State.DISCONNECTED;
    public volatile boolean connectionPending;
    public volatile boolean mtuNegotiation;
    public final boolean requiresBond;
    public SingleShotConnection singleShotConnection;

    public BleConnection(@NonNull Context context, @NonNull String macAddress, boolean requiresBond, boolean mtuNegotiation)
    {
        this.logger = LoggerFactory.getLogger(Ble.describe(this, "BleConnection", macAddress));
        this.context = context.getApplicationContext();
        this.macAddress = macAddress;
        this.requiresBond = requiresBond;
        this.mtuNegotiation = mtuNegotiation;
    }

    public State getState()
    {
        synchronized (stateLock)
        {
            return state;
        }
    }

    /**
     * @return false when the value was already set
     */
    public boolean setMtuNegotiation(boolean mtuNegotiation)
    {
        logger.trace("setMtuNegotiation: {}", mtuNegotiation);
        if (this.mtuNegotiation == mtuNegotiation)
        {
            return false;
        }
        this.mtuNegotiation = mtuNegotiation;
        return true;
    }

    @Override
    public void onMtuChanged()
    {
        logger.debug("MTU above the default in use");
        mtuNegotiation = true;
    }

    /**
     * Starts a new connection attempt after the given delay, ending the current one; a connected
     * link is first reported unavailable, as when an attempt ends.
     */
    public void reconnect(int delayMs, boolean scanFirst, boolean refreshCache)
    {
        logger.trace("reconnect: delay {}, scan {}, refresh {}", delayMs, scanFirst, refreshCache);
        boolean wasConnected;
        synchronized (stateLock)
        {
            if (state == State.TERMINATED)
            {
                return;
            }
            wasConnected = state == State.CONNECTED;
            state = State.CONNECTING;
        }
        connectionPending = true;
        SingleShotConnection previous;
        SingleShotConnection next = new SingleShotConnection(this, scanFirst, refreshCache);
        synchronized (lock)
        {
            previous = singleShotConnection;
            singleShotConnection = next;
        }
        if (previous != null)
        {
            previous.close();
        }
        if (wasConnected)
        {
            notifyDeviceUnavailable(0, true);
        }
        handler.postDelayed(next::start, delayMs);
    }

    public void connect()
    {
        reconnect(0, false, false);
    }

    /**
     * Drops the current attempt and connects again at once.
     */
    public void reset()
    {
        logger.trace("reset");
        reconnect(0, false, true);
    }

    /**
     * Ends the link for good; callbacks are not told.
     */
    public void disconnect()
    {
        logger.trace("disconnect");
        synchronized (stateLock)
        {
            state = State.TERMINATED;
        }
        connectionPending = false;
        SingleShotConnection current;
        synchronized (lock)
        {
            current = singleShotConnection;
            singleShotConnection = null;
        }
        if (current != null)
        {
            current.close();
        }
    }

    /**
     * Called by an attempt that has ended; the device is reported unavailable and, with auto
     * reconnect on, a new attempt is scheduled.
     */
    void onConnectionFinished(@NonNull SingleShotConnection connection, int status)
    {
        synchronized (lock)
        {
            if (singleShotConnection != connection)
            {
                return;
            }
        }
        connectionPending = false;
        boolean wasConnected;
        synchronized (stateLock)
        {
            if (state == State.TERMINATED)
            {
                return;
            }
            wasConnected = state == State.CONNECTED;
            state = State.DISCONNECTED;
        }
        notifyDeviceUnavailable(status, wasConnected);
        if (autoReconnect.get())
        {
            handler.post(new TaskDispatchRunnable(this, TaskDispatchRunnable.MSG_AUTO_RECONNECT));
        }
    }

    void notifyDeviceUnavailable(int status, boolean wasConnected)
    {
        logger.trace("notifyDeviceUnavailable: {} callbacks", connectivityCallbacks.size());
        for (ConnectivityCallback callback : connectivityCallbacks)
        {
            try
            {
                callback.onDeviceUnavailable(this, status, wasConnected);
            }
            catch (Exception e)
            {
                logger.warn("notifying callback of 'notifyDeviceUnavailable'", e);
            }
        }
    }
}
