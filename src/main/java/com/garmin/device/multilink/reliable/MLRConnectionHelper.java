/*
 * Links a native reliable protocol engine to one connection's RoundRobinWriter and data callback.
 * Each instance registers itself in the static CONNECTIONS map under its connection id, and close
 * takes it out, so the static callbacks invoked from native code can find it. To send,
 * sendDataBlob stores a future under a new transaction id and calls mlrSendDataBlob. The engine
 * then calls onSendDataBlobStart, which enqueues the bytes on the writer, and
 * onSendDataBlobComplete resolves the future. Incoming packets go through receiveRawPacket either
 * to the engine, which returns parsed data via onParsedReceivedPacket, or straight to
 * dataCallback. Protocol runs requested by the engine are posted to one HandlerThread.
 */
package com.garmin.device.multilink.reliable;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.SystemClock;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.garmin.device.multilink.MLRWatchdog;
import com.garmin.device.multilink.MultiLinkClosedException;
import com.garmin.device.multilink.MultiLinkConstants;
import com.garmin.device.multilink.MultiLinkException;
import com.garmin.device.multilink.RoundRobinWriter;
import com.garmin.glogger.Glogger;
import com.garmin.util.io.DumpByteUtil;
import com.google.common.util.concurrent.FutureCallback;
import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.common.util.concurrent.MoreExecutors;
import com.google.common.util.concurrent.SettableFuture;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;
import java.util.function.BiConsumer;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Helper for MLR connections.
 * Its private static callbacks are invoked from native code.
 *
 */
@SuppressWarnings("unused")
public class MLRConnectionHelper {

    // Return success code from methods invoked by the MLR engine
    public static final int MLR_STATUS_OK = 0;

    // Result codes returned to the MLR engine by the data callbacks
    private static final int MLR_DATA_RESULT_SUCCESS = 0;
    /**
     * onSendDataBlobStart returns this once the bytes are enqueued. The write result is reported
     * later by calling signalReadyToSend.
     */
    private static final int MLR_DATA_RESULT_PENDING = 1;
    /**
     * Returned when the connection id is unknown or the engine passes null or empty data.
     */
    private static final int MLR_DATA_RESULT_FAILED = 2;

    // HandlerThread that will make jni calls
    private static final HandlerThread HANDLER_THREAD;
    /**
     * Posted protocol runs, from onRequestProcessing and from the configure fallback, execute one
     * at a time on MLR_HandlerThread.
     */
    private static final Handler HANDLER;

    // Map of mlr connection id to open connections
    private static final ConcurrentHashMap<Integer, MLRConnectionHelper> CONNECTIONS;

    /**
     * Shared by all connections and set on every onSendDataBlobStart. It starts at 0, so before
     * any blob has started, the fallback check 0 + 120000 < now is true whenever elapsedRealtime
     * is past two minutes.
     */
    private static final AtomicLong LAST_START_BLOB_TIME = new AtomicLong();
    /**
     * 2 * 60 * 1000 = 120000 ms.
     */
    private static final long READY_TO_SEND_BLOB_TIMEOUT = 2 * 60 * 1000; //2min

    /**
     * A configure send whose onSendDataBlobStart has not come within this delay triggers the
     * fallback task in sendDataBlob.
     */
    private static final long CONFIGURE_TIMEOUT = 10 * 1000L; // 10s

    /**
     * When set, onOpenHandle starts monitoring handles, write results update the per-service
     * counters, and close and onCloseHandle stop monitoring.
     */
    @Nullable
    public final MLRWatchdog watchDog;

    // Static initialization
    static {

        // Init HandlerThread that will make jni calls
        HANDLER_THREAD = new HandlerThread("MLR_HandlerThread");
        // The thread must be started before getLooper, which waits until the thread's looper is
        // ready.
        HANDLER_THREAD.start();
        HANDLER = new Handler(HANDLER_THREAD.getLooper());

        // Init connections map
        CONNECTIONS = new ConcurrentHashMap<>();
    }

    // Logging
    private static final org.slf4j.Logger LOGGER = LoggerFactory.getLogger("ML#MLRConnectionHelper");
    /**
     * Writes only when MLRInitializer.isDebug() is true, through detailedLog, logError and
     * logMlrEvent.
     */
    private static final org.slf4j.Logger DETAIL_LOGGER = Glogger.getLogbackLogger("MLR");

    /**
     * Native functions
     */
    private static native int mlrOpenConnection(int handle, int mlrConnectionID, int pageType);

    private static native void mlrCloseConnection(int handle, int mlrConnectionID);

    private static native void mlrReliableRunProtocol();

    /**
     * receiveRawPacket passes packets for open services here whole, including the first byte.
     */
    private static native void mlrReceiveRawPacket(int mlrConnectionID, byte[] packet);

    /**
     * A result of 0 (MLR_DATA_RESULT_SUCCESS) means accepted. sendDataBlob fails the future at
     * once on any other value.
     */
    private static native int mlrSendDataBlob(int handle, int mlrConnectionID, byte[] data, int transactionId);

    private static native void mlrReadyToSend();

    /**
     * Initialize member variables
     */
    public MLRConnectionHelper(@NonNull RoundRobinWriter writer, @NonNull String macAddress, int mlrConnectionID, @NonNull BiConsumer<Integer, byte[]> dataCallback) {
        // The helper is built without a watchdog, so no monitoring or failure counting happens.
        this(writer, macAddress, mlrConnectionID, dataCallback, null);
    }
    /**
     * @param watchdog
     *      The watchdog used to monitor the connection, may be null
     */
    public MLRConnectionHelper(@NonNull RoundRobinWriter writer, @NonNull String macAddress, int mlrConnectionID, @NonNull  BiConsumer<Integer, byte[]> dataCallback, @Nullable MLRWatchdog watchdog) {
        this.writer = writer;
        this.mlrConnectionId = mlrConnectionID;
        this.dataCallback = dataCallback;
        this.macAddress = macAddress;
        this.watchDog = watchdog;
        // A helper with the same id is replaced. Native callbacks for that id now reach this
        // instance. The old helper's close uses remove(key, value), so it cannot take this one out
        // of the map.
        MLRConnectionHelper old = CONNECTIONS.put(mlrConnectionID, this);
        if (old != null) {
            detailedLog(macAddress, "New connection created before previous one closed, connectionId: " + mlrConnectionID);
        }
    }

    /**
     * Start the MLR protocol engine
     */
    public static void startReliableProtocol() {
        // Makes one native protocol run, the same call that runReliableProtocol makes.
        mlrReliableRunProtocol();
    }

    /**
     * Run the MLR protocol engine
     */
    public static void runReliableProtocol() {
        mlrReliableRunProtocol();
    }


    /**
     * Member variables
     */
    private final RoundRobinWriter writer;
    private final int mlrConnectionId;
    private final BiConsumer<Integer, byte[]> dataCallback;
    private final String macAddress;
    /**
     * Handles opened by onOpenHandle and not yet closed. Instance methods also change
     * sendConfigureTimers while holding this set's monitor, so the two stay consistent.
     */
    private final HashSet<Integer> serviceHandles = new HashSet<>();
    /**
     * Pending sends keyed by transaction id, guarded by their own monitor. Entries leave on
     * completion, on a failed mlrSendDataBlob, on onCloseHandle for their handle, or on close.
     */
    private final HashMap<Integer, FutureHolder> sendFutures = new HashMap<>();
    /**
     * Uses incrementAndGet, so the first transaction id is 1.
     */
    private final AtomicInteger transactionId = new AtomicInteger();
    /**
     * One Timer for each open handle whose service is not 2. sendDataBlob arms it;
     * onSendDataBlobStart, onCloseHandle, a failed open and close cancel it.
     */
    private final ConcurrentHashMap<Integer, Timer> sendConfigureTimers = new ConcurrentHashMap<>();

    /**
     * The helper leaves CONNECTIONS first, unless a newer helper has taken its ID, so native
     * callbacks for this ID get FAILED or are ignored. Pending futures are failed after they leave
     * the map, outside its lock.
     */
    public void close() {
        // The entry is removed only while it still maps to this instance, so a newer helper under
        // the same id stays registered.
        MLRConnectionHelper removed = CONNECTIONS.remove(mlrConnectionId, this) ? this : null;
        if (removed != null) {
            detailedLog(removed.macAddress, "close()");
        }

        ArrayList<Integer> openWriteHandles;
        ArrayList<FutureHolder> futureHolders;
        // The futures are copied and the map cleared under the lock, then failed outside it. Guava
        // runs listeners added with a direct executor inside setException, so they run without
        // this lock held.
        synchronized (sendFutures) {
            futureHolders = new ArrayList<>(sendFutures.values());
            sendFutures.clear();
        }
        for (FutureHolder futureHolder : futureHolders) {
            futureHolder.future.setException(new MultiLinkClosedException("Connection closed"));
        }

        ArrayList<Timer> openSendConfigureTimers = new ArrayList<>();
        synchronized (serviceHandles) {
            openWriteHandles = new ArrayList<>(serviceHandles);
            serviceHandles.clear();
            openSendConfigureTimers.addAll(sendConfigureTimers.values());
            sendConfigureTimers.clear();
        }
        // Timer.cancel drops any scheduled fallback task and ends that timer's thread.
        for (Timer openSendConfigureTimer : openSendConfigureTimers) {
            openSendConfigureTimer.cancel();
        }
        // The handle set is already cleared, so a later onCloseHandle for these handles finds
        // nothing and does not close the native connection a second time.
        for (int handle : openWriteHandles) {
            if (watchDog != null) {
                watchDog.stopMonitoring(handle);
            }
            mlrCloseConnection(handle, this.mlrConnectionId);
        }
    }

    public int onOpenHandle(int handle, int service, int mlrPageType) {
        // Two uppercase hex digits, e.g. service 129 gives "81".
        String serviceStr = String.format("%02X", service);

        synchronized (serviceHandles) {
            // A duplicate open is only logged. mlrOpenConnection is still called.
            if (!serviceHandles.add(handle)) {
                logError(macAddress, "onOpenHandle already open: service:" + serviceStr + ", handle:" + handle);
            }

            // every service other than 2 gets a send configure timer
            if (service != 2) {
                sendConfigureTimers.put(handle, new Timer());
            }
        }

        detailedLog(macAddress, "onOpenHandle: service:" + serviceStr + ", handle:" + handle);
        // The native open runs outside the lock. The handle is already marked open, so packets for
        // it arriving meanwhile can be routed to the engine.
        int status = mlrOpenConnection(handle, this.mlrConnectionId, mlrPageType);
        if (status == MLR_STATUS_OK) {
            detailedLog(macAddress, "onOpenHandle: service:" + serviceStr + ", handle:" + handle + ", success");

            if (watchDog != null) {
                // If the handle is already monitored, the existing entry is kept and success is
                // returned.
                if (watchDog.monitoredServices.getMap().containsKey(handle)) {
                    watchDog.logger.warn("Service with handle " + handle + " is already being monitored.");
                    return status;
                }
                // Start monitoring the open handle
                if (MultiLinkConstants.SUPPORTED_PAGE_TYPES.contains(service)) {
                    final MLRWatchdog.MonitoredService monitoredService = new MLRWatchdog.MonitoredService(service, watchDog.clock);
                    watchDog.monitoredServices.put(handle, monitoredService);
                    watchDog.logger.info("Started monitoring service " + service + " with handle " + handle);
                }
            }
        } else {
            // A failed open undoes the bookkeeping, so the handle no longer counts as open and its
            // timer never fires. The timer is cancelled outside the lock.
            Timer openSendConfigureTimer;
            synchronized (serviceHandles) {
                serviceHandles.remove(handle);
                openSendConfigureTimer = sendConfigureTimers.remove(handle);
            }
            if (openSendConfigureTimer != null) {
                openSendConfigureTimer.cancel();
            }

            logError(macAddress, "onOpenHandle: service:" + serviceStr + ", handle:" + handle + ", failed:" + status);
        }

        return status;
    }

    public void onCloseHandle(int handle) {
        detailedLog(macAddress, "onCloseHandle: handle:" + handle);

        Timer openSendConfigureTimer;
        boolean needToClose;
        synchronized (serviceHandles) {
            // True only if this handle was open here, so mlrCloseConnection and stopMonitoring run
            // once for each successful open.
            needToClose = serviceHandles.remove(handle);
            openSendConfigureTimer = sendConfigureTimers.remove(handle);
        }
        if (openSendConfigureTimer != null) {
            openSendConfigureTimer.cancel();
        }

        if (needToClose) {
            // close if we have an open handle
            mlrCloseConnection(handle, this.mlrConnectionId);
            if (watchDog != null) {
                watchDog.stopMonitoring(handle);
            }
        }

        // Every pending future for this handle is failed. The keys are copied because entries are
        // removed while iterating.
        ArrayList<SettableFuture<Void>> openFutures = new ArrayList<>();
        // Matching entries are collected under the lock and failed after it is released, as in
        // close.
        synchronized (sendFutures) {
            // find every registered future for this handle
            for (int txId : new HashSet<>(sendFutures.keySet())) {
                FutureHolder holder = sendFutures.get(txId);
                if (holder != null && holder.handle == handle) {
                    openFutures.add(holder.future);
                    sendFutures.remove(txId);
                }
            }
        }

        for (SettableFuture<Void> openFuture : openFutures) {
            openFuture.setException(new MultiLinkClosedException("Handle closed"));
        }
    }

    public void receiveRawPacket(byte[] packet) {
        // The packet must hold at least one byte. Its first byte, read unsigned (0 to 255), serves
        // as the handle on the raw path.
        int handle = packet[0] & 0xFF;
        // For example, with first byte 0x95 the high bit is set and service = (0x10 >> 4) | 0x80 =
        // 0x81. The packet goes to the engine only if 0x81 is in serviceHandles.
        if ((packet[0] & 0x80) != 0) {
            int service = (((packet[0] & 0x70) >> 4) | 0x80) & 0xFF;
            boolean isOpenService;
            synchronized (serviceHandles) {
                isOpenService = serviceHandles.contains(service);
            }

            // Otherwise, as when the high bit is clear, the first byte is stripped and the rest
            // goes to dataCallback. With first byte 0x95 the handle is 149.
            if (isOpenService) {
                // handle this as a raw packet, mlr needs to process it
                mlrReceiveRawPacket(this.mlrConnectionId, packet);
                return;
            }
        }

        // if we weren't added by mlr or we aren't an already open mlr service, hand to device as raw data
        this.dataCallback.accept(handle, Arrays.copyOfRange(packet, 1, packet.length));
    }

    /**
     * Use MLR to send a data blob
     * @param handle : the handle being used to send this data blob
     * @param data : the data blob being send by mlr
     * @return ListenableFuture<Void> that will complete when the sendDataBlob callback is called
     */
    public ListenableFuture<Void> sendDataBlob(int handle, byte[] data) {
        // The future completes in onSendDataBlobComplete, or fails on a bad native status, on
        // onCloseHandle for this handle, or on close.
        SettableFuture<Void> future = SettableFuture.create();

        int txId = transactionId.incrementAndGet();
        synchronized (sendFutures) {
            // The future is registered before the native call, so a completion callback arriving
            // during mlrSendDataBlob can find it.
            sendFutures.put(txId, new FutureHolder(handle, future));
        }

        Timer openSendConfigureTimer;
        synchronized (serviceHandles) {
            // A timer exists only for open handles of services other than 2, and its presence
            // selects the configure path.
            openSendConfigureTimer = sendConfigureTimers.get(handle);
        }
        if (openSendConfigureTimer == null) {
            detailedLog(macAddress, "sendDataBlob: transaction:" + txId + ", handle:" + handle + ", size:" + data.length);
        } else {
            // Data longer than 30 bytes is logged by size only, e.g. 45 bytes gives "[size:45]".
            // Shorter data is dumped in full.
            final String dataStr = data.length > 30 ? "[size:" + data.length + "]" : DumpByteUtil.dump(data);
            detailedLog(macAddress, "sendDataBlob: configure:" + dataStr + ", transaction:" + txId + ", handle:" + handle);
            try {
                // A one-shot fallback that runs after CONFIGURE_TIMEOUT unless onSendDataBlobStart
                // cancels the timer first.
                openSendConfigureTimer.schedule(new TimerTask() {
                                                    @Override
                                                    public void run() {
                                                        try {
                                                            synchronized (serviceHandles) {
                                                                // Removing the timer means later sends on this
                                                                // handle take the plain path and arm no fallback.
                                                                // onSendDataBlobStart has the same effect.
                                                                sendConfigureTimers.remove(handle);

                                                                if (!serviceHandles.contains(handle)) {
                                                                    // ignore handle after close
                                                                    return;
                                                                }
                                                            }

                                                            long now = SystemClock.elapsedRealtime();
                                                            // Example: the last start was at 100000 ms. At now =
                                                            // 300000, 220000 < 300000, so mlrReadyToSend is
                                                            // called. At now = 200000, a protocol run is posted
                                                            // instead.
                                                            if ((LAST_START_BLOB_TIME.get() + READY_TO_SEND_BLOB_TIMEOUT) < now) {
                                                                reportError(macAddress, "send configure did not start within expected window. mlrReadyToSend since it has been 2min since last onSendDataBlobStart");
                                                                signalReadyToSend();
                                                            } else {
                                                                reportError(macAddress, "send configure did not start within expected window. requestProcessing anyway");
                                                                HANDLER.post(MLRConnectionHelper::runReliableProtocol);
                                                            }
                                                        } catch (Throwable t) {
                                                            reportError(macAddress, "send configure failed: " + t.getMessage());
                                                        }
                                                    }
                                                },
                        CONFIGURE_TIMEOUT);
            } catch (Throwable t) {
                // Timer.schedule throws if the timer was already cancelled, for example by a
                // concurrent close of the handle. The error is logged and the send still goes to
                // the engine.
                logError(macAddress, "fallback timer failed: " + t.getMessage());
            }
        }
        // The native send runs with no lock held.
        int status = mlrSendDataBlob(handle, this.mlrConnectionId, data, txId);
        // Any status other than 0 removes the entry and fails the future before it is returned.
        if (status != MLR_DATA_RESULT_SUCCESS) {
            synchronized (sendFutures) {
                sendFutures.remove(txId);
            }
            detailedLog(macAddress, "sendDataBlob failed: status:" + status + ", transaction:" + txId);
            future.setException(new MultiLinkException("Reliable write: sendDataBlob failed status:" + status));
        } else if (openSendConfigureTimer != null) {
            detailedLog(macAddress, "sendDataBlob: configure: success: handle:" + handle);
        }
        return future;
    }

    /**
     * Called when a parsed packet is received by the protocol engine
     * This packet is handed to the data callback for processing by the device
     * @param handle : the handle that the data was received on
     * @param connectionID : the ID of the connection (useful for device with multiple connections)
     * @param data : the new received data for processing by the device
     */
    private static int onParsedReceivedPacket(int handle, int connectionID, byte[] data) {
        String logStr = "onParsedReceivedPacket: handle:" + handle + ", connectionId:" + connectionID;

        MLRConnectionHelper sessionHelper = CONNECTIONS.get(connectionID);
        if (sessionHelper == null) {
            detailedLog(null, logStr);
            LOGGER.error("onParsedReceivedPacket: MLR called invalid connection ID");
            return MLR_DATA_RESULT_FAILED;
        }
        detailedLog(sessionHelper.macAddress, logStr);

        // With null or empty data, dataCallback is not called.
        if (data == null || data.length == 0) {
            LOGGER.error("onParsedReceivedPacket: MLR provided no parsed data");
            return MLR_DATA_RESULT_FAILED;
        }

        // dataCallback runs on the thread that made this native callback.
        sessionHelper.dataCallback.accept(handle, data);
        return MLR_DATA_RESULT_SUCCESS;
    }

    private static void onRequestProcessing() {
        detailedLog(null, "onRequestProcessing");
        // The run is posted, so it happens later on MLR_HandlerThread rather than inside this
        // callback.
        HANDLER.post(MLRConnectionHelper::runReliableProtocol);
    }

    private static int onSendDataBlobStart(int handle, int connectionId, byte[] data) {
        // The timestamp is set before the connection lookup, so it is updated even for an unknown
        // id.
        LAST_START_BLOB_TIME.set(SystemClock.elapsedRealtime());

        MLRConnectionHelper sessionHelper = CONNECTIONS.get(connectionId);
        String macAddress = sessionHelper != null ? sessionHelper.macAddress : null;

        detailedLog(macAddress, "onSendDataBlobStart: handle:" + handle + ", connectionId: " + connectionId);

        if (sessionHelper == null) {
            LOGGER.error("onSendDataBlobStart: MLR called invalid connection ID");
            return MLR_DATA_RESULT_FAILED;
        }

        // Remove the configure timer for this Handle since mlrSendDataBlob is now being called
        Timer openSendConfigureTimer = sessionHelper.sendConfigureTimers.remove(handle);
        if (openSendConfigureTimer != null) {
            openSendConfigureTimer.cancel();
        }

        // The configure timer is cancelled before this check, so empty data also stops the
        // fallback.
        if (data == null || data.length == 0) {
            LOGGER.error("onSendDataBlobStart: MLR provided no data to send");
            return MLR_DATA_RESULT_FAILED;
        }

        // Enqueue data on ML layer.  Completion will either be success or failure.
        final ListenableFuture<Void> writeResult = sessionHelper.writer.enqueue(handle, data);
        Futures.addCallback(writeResult, new FutureCallback<Void>() {
            @Override
            public void onSuccess(@Nullable Void result) {
                MLRConnectionHelper.traceLog(macAddress, "onSendDataBlobStart: success: handle:" + handle);

                // Reset error counter for this service on successful write
                MLRWatchdog wd = sessionHelper.watchDog;
                if (wd != null) {
                    // A handle that is not monitored is left alone, and only the signal is sent.
                    MLRWatchdog.MonitoredService service = (MLRWatchdog.MonitoredService) wd.monitoredServices.getMap().get(handle);
                    if (service != null) {
                        service.failureCount.set(0);
                        service.lastSuccessTime.set(SystemClock.elapsedRealtime());
                    }
                }

                try {
                    signalReadyToSend();
                } catch (Throwable failure) {
                    // ignore if mlr is gone
                }
            }

            @Override
            public void onFailure(@NonNull Throwable failure) {
                getLogger().error("Failed to write MLR data: handle:{}", handle, failure);

                // Increment error counter for this service on failed write
                MLRWatchdog wd = sessionHelper.watchDog;
                if (wd != null) {
                    MLRWatchdog.MonitoredService service = (MLRWatchdog.MonitoredService) wd.monitoredServices.getMap().get(handle);
                    // more than 15 failures in a row and no success for 4 minutes
                    if (service != null && service.failureCount.incrementAndGet() > 15) {
                        // Example: on the 16th failure in a row with the last success at 60000 ms,
                        // 60000 + 240000 = 300000. A reset happens at now = 400000 but not at
                        // 250000. Each further failure checks again.
                        long deadline = service.lastSuccessTime.get() + 240000L;
                        if (deadline < SystemClock.elapsedRealtime()) {
                            wd.resetConnection(service, "consecutive failures");
                        }
                    }
                }

                try {
                    signalReadyToSend();
                } catch (Throwable t) {
                    // ignore if mlr is gone
                }
            }
        }, MoreExecutors.directExecutor());
        return MLR_DATA_RESULT_PENDING;
    }

    @SuppressWarnings("unused")
    private static void onSendDataBlobComplete(int handle, int connectionId, int transactionId) {
        String logStr = "onSendDataBlobComplete: transaction:" + transactionId + ", handle:" + handle + ", connectionId:" + connectionId;

        MLRConnectionHelper sessionHelper = CONNECTIONS.get(connectionId);
        if (sessionHelper == null) {
            detailedLog(null, logStr);
            LOGGER.error("onSendDataBlobComplete: MLR called invalid connection ID");
            return;
        }
        detailedLog(sessionHelper.macAddress, logStr);

        FutureHolder result;
        synchronized (sessionHelper.sendFutures) {
            // A missing entry, already failed by close or onCloseHandle, is ignored.
            result = sessionHelper.sendFutures.remove(transactionId);
        }

        if (result != null) {
            result.future.set(null);
        }
    }


    /**
     * This and getServiceHandles return the live collections. Callers changing them should hold
     * the serviceHandles monitor, as the instance methods do.
     */
    public static ConcurrentHashMap<Integer, Timer> getSendConfigureTimers(MLRConnectionHelper sessionHelper) {
        return sessionHelper.sendConfigureTimers;
    }

    public static HashSet<Integer> getServiceHandles(MLRConnectionHelper sessionHelper) {
        return sessionHelper.serviceHandles;
    }

    public static String getMacAddress(MLRConnectionHelper sessionHelper) {
        return sessionHelper.macAddress;
    }

    public static void reportError(String macAddress, String error) {
        logError(macAddress, error);
    }

    private static void detailedLog(@Nullable String macAddress, String log) {
        // When debug is off, nothing is written, including the mac prefix "[mac] ".
        if (MLRInitializer.isDebug()) {
            if (macAddress != null) {
                log = "[" + macAddress + "] " + log;
            }
            DETAIL_LOGGER.trace(log);
        }
    }

    public static void traceLog(String macAddress, String log) {
        detailedLog(macAddress, log);
    }

    /**
     * Level 1 is logged as error and level 2 as warn, except messages starting with
     * "MLR_reliable_run_protocol". It returns true only when something was written, and false when
     * debug is off, the level is other, or the message is filtered.
     */
    private static boolean logMlrEvent(int lvl, String message) {
        if (!MLRInitializer.isDebug()) {
            return false;
        }

        switch (lvl) {
            case 1:
                DETAIL_LOGGER.error(message);
                return true;
            case 2:
                if (!message.startsWith("MLR_reliable_run_protocol")) {
                    DETAIL_LOGGER.warn(message);
                    return true;
                }
                break;
        }
        return false;
    }

    private static void logError(@Nullable String macAddress, String log) {
        if (macAddress != null) {
            log = "[" + macAddress + "] " + log;
        }
        // Errors always reach LOGGER; DETAIL_LOGGER gets a copy only in debug mode.
        LOGGER.error(log);
        if (MLRInitializer.isDebug()) {
            DETAIL_LOGGER.error(log);
        }
    }

    public static Logger getLogger() {
        return LOGGER;
    }

    public static void signalReadyToSend() {
        mlrReadyToSend();
    }

    public static AtomicLong getLastStartBlobTime() {
        return LAST_START_BLOB_TIME;
    }

    public static Handler getHandler() {
        return HANDLER;
    }

    /**
     * Keeps the handle next to the future so onCloseHandle can fail only the sends of the closed
     * handle.
     */
    public static final class FutureHolder {
        final int handle;
        final SettableFuture<Void> future;

        public FutureHolder(int handle, SettableFuture<Void> future) {
            this.handle = handle;
            this.future = future;
        }
    }
}
