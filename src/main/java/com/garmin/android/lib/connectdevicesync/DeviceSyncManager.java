/*
 * Routes device sync messages to per-device sync strategies and runs their work off the caller's
 * thread. A process-wide singleton receives sync messages and disconnection callbacks. For each
 * message it builds a download bit mask, checks the device and the network, and picks or creates a
 * strategy through the shared factory, keyed by MAC address. It then submits a Runnable that
 * starts or feeds that strategy. Failed checks are reported as sync-request-denied broadcasts and,
 * on some paths, as a failure milestone sent through the device proxy. A disconnection drops the
 * device's strategy from the factory, so the next request builds a fresh one.
 */
package com.garmin.android.lib.connectdevicesync;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.foundation.text.contextmenu.internal.p;

import ch.qos.logback.classic.Logger;

import com.garmin.android.apps.golf.PreferencesCacheHelper;
import com.garmin.android.deviceinterface.Milestone;
import com.garmin.android.deviceinterface.connection.ConnectionCallback;
import com.garmin.android.deviceinterface.connection.ConnectionEvent;
import com.garmin.android.deviceinterface.connection.ConnectionFailureEvent;
import com.garmin.android.deviceinterface.connection.DisconnectionEvent;
import com.garmin.android.deviceinterface.utils.BroadcastUtil;
import com.garmin.android.framework.util.NetworkUtil;
import com.garmin.android.lib.connectdevicesync.initializer.SyncDataQueryCallback;
import com.garmin.android.lib.connectdevicesync.initializer.SyncInitializer;
import com.garmin.device.datatypes.DeviceProfile;
import com.garmin.device.filetransfer.legacy.SyncDataQueryCallbackShim;
import com.garmin.gfdi.core.GfdiDeviceInfo;
import com.garmin.gfdi.event.SyncMessageListener;
import com.garmin.gfdi.event.SyncOption;
import com.garmin.gfdi.file.FileInfo;
import com.garmin.glogger.Glogger;
import com.garmin.sync.gc.server.GcResponseUtil;

import java.util.Set;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

public class DeviceSyncManager implements SyncMessageListener, ConnectionCallback {
    public static final Logger LOGGER = Glogger.getLogbackLogger("SYNC#DeviceSyncManager");
    /**
     * Zero-length array used only as a monitor; getGdiProxy reads gdiProxy while holding it.
     */
    public static final byte[] STATE_LOCK = new byte[0];
    /**
     * When true, denial broadcasts are sent without a permission; when false, they go through the
     * permission-protected send.
     */
    public static final AtomicBoolean broadcastEnabled = new AtomicBoolean(true);
    /**
     * Lazily created singleton, set under INSTANCE_LOCK by getInstance.
     */
    public static DeviceSyncManager instance = null;
    public static final byte[] INSTANCE_LOCK = new byte[0];
    public final DeviceSyncStrategyFactory strategyFactory;
    public final ThreadPoolExecutor executor;

    /**
     * Optional proxy; when it is null, onSyncMessage falls back to SyncGdiProxy.getInstance().
     */
    @Nullable
    public SyncGdiProxy gdiProxy = null;

    public DeviceSyncManager() {
        // Creates the shared strategy factory on first use, so managers use the same strategy map.
        if (DeviceSyncStrategyFactory.instance == null) {
            DeviceSyncStrategyFactory.instance = new DeviceSyncStrategyFactory();
        }
        strategyFactory = DeviceSyncStrategyFactory.instance;
        // The pool has five core threads, ten at most and a one-minute idle timeout. A
        // SynchronousQueue holds no tasks, so a submit made while all ten threads are busy is
        // rejected rather than queued, and execute catches that rejection.
        executor = new ThreadPoolExecutor(5, 10, 1, TimeUnit.MINUTES, new SynchronousQueue());
    }

    /**
     * Narrows a requested download bit mask. A fixed mask is applied only when
     * PreferencesCacheHelper.cacheEnabled is set; otherwise the input is returned unchanged. For
     * example, a request of -1 (all bits set) comes back as exactly the fixed mask. A debug line
     * records both values whenever any bit was removed.
     */
    public static long filterDownloadBitMask(DeviceSyncManager manager, long unitId, long bitMask) {
        manager.getClass();
        ((SyncDataQueryCallbackShim) SyncInitializer.getDataCallback()).legacyCallback.getClass();
        Long filterMask = PreferencesCacheHelper.cacheEnabled ? 1049090L : null;
        if (filterMask == null || filterMask.longValue() <= -1) {
            return bitMask;
        }
        long filtered = filterMask.longValue() & bitMask;
        if (filtered != bitMask) {
            LOGGER.debug(p.q(bitMask, "filterDownloadBitMask original=", ", filtered=").append(filtered).toString());
        }
        return filtered;
    }

    /**
     * Works only if the data callback registered with SyncInitializer is a
     * SyncDataQueryCallbackShim; any other type fails the cast.
     */
    public static Context getContext() {
        return ((SyncDataQueryCallbackShim) SyncInitializer.getDataCallback()).getContext();
    }

    /**
     * Every call takes INSTANCE_LOCK, so concurrent first calls still create only one manager.
     */
    public static DeviceSyncManager getInstance() {
        DeviceSyncManager manager;
        synchronized (INSTANCE_LOCK) {
            if (instance == null) {
                instance = new DeviceSyncManager();
            }
            manager = instance;
        }
        return manager;
    }

    /**
     * Returns true when a network is available. Otherwise it logs, broadcasts a
     * DENIED_NO_INTERNET_CONNECTIVITY denial and returns false, and the caller decides whether to
     * send a failure milestone.
     */
    public final boolean checkInternetConnectivity(long unitId, String macAddress) {
        if (NetworkUtil.isNetworkAvailable(getContext())) {
            return true;
        }
        LOGGER.warn(Logg.formatUnitSuffix(unitId) + "Unable to execute sync request for device [" + unitId + "]: No internet connectivity.");
        broadcastSyncRequestDenied(unitId, macAddress, "DENIED_NO_INTERNET_CONNECTIVITY");
        return false;
    }

    /**
     * Runs the work on the pool when the pool is open and has a spare thread. If the pool is shut
     * down, every allowed thread is active, or the submit is rejected in a race, the work instead
     * runs on a new thread named with the class and the current time in hex, so it still runs.
     */
    public final void execute(Runnable runnable) {
        ThreadPoolExecutor threadPoolExecutor = this.executor;
        try {
            if (!threadPoolExecutor.isShutdown() && threadPoolExecutor.getActiveCount() != threadPoolExecutor.getMaximumPoolSize()) {
                threadPoolExecutor.submit(runnable);
                return;
            }
        } catch (RejectedExecutionException ignored) {
        }
        // The pool is shut down or saturated: run on a dedicated thread instead
        new Thread(runnable, "SYNC_" + getClass().getSimpleName() + "_" + Long.toHexString(System.currentTimeMillis())).start();
    }

    /**
     * Reads the field under STATE_LOCK and returns null when no proxy has been set.
     */
    @Nullable
    public final ISyncGdiProxy getGdiProxy() {
        synchronized (STATE_LOCK) {
            if (this.gdiProxy == null) {
                return null;
            }
            return this.gdiProxy;
        }
    }

    @Override
    public final void onDeviceConnected(ConnectionEvent connectionEvent) {
    }

    @Override
    public final void onDeviceConnectingFailure(ConnectionFailureEvent connectionFailureEvent) {
    }

    /**
     * Removes the device's strategy from the factory map by MAC address, so a later request for
     * that device gets a newly created strategy.
     */
    @Override
    public final void onDeviceDisconnected(DisconnectionEvent disconnectionEvent) {
        DeviceProfile deviceProfile = disconnectionEvent.getProfile();
        LOGGER.debug(Logg.formatUnitSuffix(deviceProfile.getUnitId()) + "ACTION_DEVICE_DISCONNECTED!");
        DeviceSyncManager manager = getInstance();
        String macAddress = deviceProfile.getMacAddress();
        manager.strategyFactory.strategies.remove(macAddress);
    }

    @Override
    public final void onSyncMessage(GfdiDeviceInfo deviceInfo, SyncOption syncOption, Set bitIndexes, @Nullable FileInfo fileInfo) {
        long unitId = deviceInfo.getUnitId();
        String macAddress = deviceInfo.getConnectionId();
        if (unitId == -1) {
            LOGGER.error(Logg.formatUnitSuffix(unitId) + "Invalid remote device ID [" + unitId + "] for .processIntent(). Did you forget to set Gdi.Broadcasts.EXTRA_REMOTE_DEVICE_UNIT_ID in the intent?");
            return;
        }
        if (TextUtils.isEmpty(macAddress)) {
            LOGGER.error(Logg.formatUnitSuffix(unitId) + "Empty mac address for .processIntent().");
            return;
        }
        long bitMask = 0;
        // Each set index becomes one bit; for example, indexes {0, 3} give 1 | 8 = 9. Java masks
        // the shift distance of a long to six bits, so index 64 would set bit 0 again.
        for (Integer bitIndex : (Set<Integer>) bitIndexes) {
            bitMask |= 1L << bitIndex.intValue();
        }
        if (fileInfo != null) {
            LOGGER.debug(Logg.formatUnitSuffix(unitId) + "ACTION_FILE_READY!");
            // The extras are always built, but the intent reaches the strategy only when that
            // strategy is already active, through DeviceSyncManager$4.
            Bundle bundle = new Bundle();
            bundle.putString("com.garmin.android.lib.connectdevicesync.EXTRA_ITEM_ID", Integer.toString(fileInfo.getDataType()));
            bundle.putLong("com.garmin.android.lib.connectdevicesync.EXTRA_FILE_SIZE", fileInfo.getFileSize());
            bundle.putByte("com.garmin.android.lib.connectdevicesync.EXTRA_FILE_DATA_TYPE", (byte) fileInfo.getSubType());
            bundle.putByte("com.garmin.android.lib.connectdevicesync.EXTRA_FILE_DATA_SUB_TYPE", (byte) fileInfo.getIdentifierKey());
            bundle.putLong("com.garmin.android.lib.connectdevicesync.EXTRA_DOWNLOAD_BIT_MASK", bitMask);
            Intent intent = new Intent("com.garmin.android.lib.connectdevicesync.ACTION_FILE_READY");
            intent.putExtras(bundle);
            SyncGdiProxy syncGdiProxy = this.gdiProxy;
            if (syncGdiProxy == null) {
                syncGdiProxy = SyncGdiProxy.getInstance();
            }
            DeviceSyncManager deviceSyncManager = getInstance();
            deviceSyncManager.getClass();
            DeviceProfile deviceProfile = syncGdiProxy.findRemoteDeviceProfile(macAddress);
            // Unlike requestSync, this path sends FINISHED_WITH_FAILURE to the device on a failed
            // validation as well, not only when there is no internet.
            if (!deviceSyncManager.validateSyncRequest(syncGdiProxy, unitId, deviceProfile) || !deviceSyncManager.checkInternetConnectivity(unitId, macAddress)) {
                syncGdiProxy.sendSyncState(Milestone.FINISHED_WITH_FAILURE, macAddress);
                return;
            }
            AbstractDeviceSyncStrategy strategy = deviceSyncManager.getOrCreateStrategy(DeviceSyncStrategyFactory.StrategyType.FULL_SYNC, deviceProfile, syncGdiProxy);
            // An idle strategy is started with the filtered mask, and an active one receives the
            // file-ready intent instead.
            deviceSyncManager.execute(!strategy.isActive()
                    ? new DeviceSyncManager$3(deviceSyncManager, strategy, unitId, bitMask)
                    : new DeviceSyncManager$4(strategy, intent));
            return;
        }
        LOGGER.debug(Logg.formatUnitSuffix(unitId) + "ACTION_ON_SYNC_REQUEST_MESSAGE_RECEIVED!");
        // Visibility defaults to always showing progress. MANUAL keeps that default, and an option
        // that matches none of the three branches also keeps it, with a null reason.
        DeviceSync.ProgressVisibility visibility = DeviceSync.ProgressVisibility.ALWAYS_SHOW_PROGRESS;
        String reason = null;
        if (SyncOption.MANUAL == syncOption) {
            reason = "5037_SYNC_REQUEST_MESSAGE__MANUAL";
        } else if (SyncOption.INVISIBLE == syncOption) {
            visibility = DeviceSync.ProgressVisibility.INVISIBLE;
            reason = "5037_SYNC_REQUEST_MESSAGE__INVISIBLE";
        } else if (SyncOption.VISIBLE_AS_NEEDED == syncOption) {
            visibility = DeviceSync.ProgressVisibility.SHOW_PROGRESS_ONLY_WHEN_FILES_FOUND;
            reason = "5037_SYNC_REQUEST_MESSAGE__VISIBLE_IF_FILES";
        }
        SyncGdiProxy syncGdiProxy = this.gdiProxy;
        if (syncGdiProxy == null) {
            syncGdiProxy = SyncGdiProxy.getInstance();
        }
        // The boolean from requestSync is ignored here; any denial is reported by the broadcasts
        // that requestSync and its checks send.
        getInstance().requestSync(syncGdiProxy, unitId, macAddress, bitMask, visibility, reason, "Normal");
    }

    /**
     * Validates the device, checks connectivity, then gets a strategy through getOrCreateStrategy
     * and refuses with DENIED_SYNC_CURRENTLY_IN_PROGRESS if that strategy is active. Only then is
     * the work queued and true returned. The strategy call itself runs later on the executor, so
     * true means the work was queued, not that it finished.
     */
    public final boolean requestSync(@NonNull ISyncGdiProxy proxy, final long unitId, String macAddress, final long bitMask, final DeviceSync.ProgressVisibility visibility, final String reason, final String syncMode) {
        SyncGdiProxy syncGdiProxy = (SyncGdiProxy) proxy;
        DeviceProfile deviceProfile = syncGdiProxy.findRemoteDeviceProfile(macAddress);
        // A failed validation returns false without sending the failure milestone; the validator
        // has already logged the reason and, in most cases, broadcast it.
        if (!validateSyncRequest(syncGdiProxy, unitId, deviceProfile)) {
            return false;
        }
        if (!checkInternetConnectivity(unitId, macAddress)) {
            syncGdiProxy.sendSyncState(Milestone.FINISHED_WITH_FAILURE, macAddress);
            return false;
        }
        final AbstractDeviceSyncStrategy strategy = getOrCreateStrategy(DeviceSyncStrategyFactory.StrategyType.FULL_SYNC, deviceProfile, syncGdiProxy);
        if (strategy.isActive()) {
            broadcastSyncRequestDenied(unitId, macAddress, "DENIED_SYNC_CURRENTLY_IN_PROGRESS");
            return false;
        }
        execute(new Runnable() {
            @Override
            public final void run() {
                // The bit mask is filtered on the worker thread when the work runs, not at the
                // time of the request.
                long filteredBitMask = DeviceSyncManager.filterDownloadBitMask(DeviceSyncManager.this, unitId, bitMask);
                strategy.onSyncFinished(filteredBitMask, visibility, reason, syncMode);
            }
        });
        return true;
    }

    /**
     * Checks run in a fixed order and stop at the first failure: the library is initialized, a
     * connect environment exists, a device profile was found, and the proxy knows the device from
     * a finished handshake. Only the uninitialized case returns false without sending a denial
     * broadcast.
     */
    public final boolean validateSyncRequest(@NonNull ISyncGdiProxy proxy, long unitId, DeviceProfile deviceProfile) {
        if (!SyncInitializer.isInitialized()) {
            LOGGER.warn(Logg.formatUnitSuffix(unitId) + "Unable to execute sync request for device [" + unitId + "]: App has not initialized sync library.");
            return false;
        } else if (!((SyncDataQueryCallbackShim) SyncInitializer.getDataCallback()).getHasConnectEnvironment()) {
            LOGGER.warn(Logg.formatUnitSuffix(unitId) + "Unable to execute sync request for device [" + unitId + "]: Invalid user token.");
            broadcastSyncRequestDenied(unitId, deviceProfile != null ? deviceProfile.getMacAddress() : null, "DENIED_INVALID_USER_CREDENTIAL");
            return false;
        } else if (deviceProfile == null) {
            LOGGER.warn(Logg.formatUnitSuffix(unitId) + "Unable to execute sync request for device [" + unitId + "]: Remote device not connected.");
            broadcastSyncRequestDenied(unitId, null, "DENIED_DEVICE_NOT_CONNECTED");
            return false;
        } else if (!((SyncGdiProxy) proxy).isDeviceKnown(deviceProfile.getMacAddress())) {
            LOGGER.warn(Logg.formatUnitSuffix(unitId) + "Unable to execute sync request for device [" + unitId + "]: Handshake is not completed.");
            broadcastSyncRequestDenied(unitId, deviceProfile.getMacAddress(), "DENIED_DEVICE_HANDSHAKE_NOT_COMPLETED");
            return false;
        } else {
            SyncDataQueryCallback dataCallback = SyncInitializer.getDataCallback();
            deviceProfile.getMacAddress();
            ((SyncDataQueryCallbackShim) dataCallback).getClass();
            return true;
        }
    }

    /**
     * True only when the factory holds a strategy for this MAC and that strategy reports itself
     * active; an unknown device gives false.
     */
    public final boolean isSyncInProgress(String macAddress) {
        AbstractDeviceSyncStrategy strategy = this.strategyFactory.getStrategy(macAddress);
        return strategy != null && strategy.isActive();
    }

    /**
     * Broadcasts ACTION_SYNC_REQUEST_DENIED with the unit id, the MAC address (which may be null)
     * and the status code. When the proxy's stored download mask for that MAC equals 256, the
     * bundle also carries an INVISIBLE progress visibility.
     */
    public final void broadcastSyncRequestDenied(long unitId, String macAddress, String status) {
        LOGGER.debug(Logg.formatUnitSuffix(unitId) + "broadcastSyncRequestDenied " + status);
        Bundle bundle = new Bundle();
        bundle.putLong("com.garmin.android.lib.connectdevicesync.EXTRA_REMOTE_DEVICE_ID", unitId);
        bundle.putString("com.garmin.android.lib.connectdevicesync.EXTRA_REMOTE_DEVICE_MAC_ADDRESS", macAddress);
        bundle.putString("com.garmin.android.lib.connectdevicesync.EXTRA_SYNC_REQUEST_STATUS", status);
        if (((SyncGdiProxy) DeviceSyncService.getGdiProxy()).getDownloadBitMask(macAddress) == 256) {
            DeviceSync.ProgressVisibility visibility = DeviceSync.ProgressVisibility.SHOW_PROGRESS_ONLY_WHEN_FILES_FOUND;
            bundle.putString("com.garmin.android.lib.connectdevicesync.EXTRA_PROGRESS_VISIBILITY", "INVISIBLE");
        }
        getInstance().getClass();
        if (broadcastEnabled.get()) {
            BroadcastUtil.sendBroadcastWithoutPermission("com.garmin.android.lib.connectdevicesync.ACTION_SYNC_REQUEST_DENIED", bundle, "SYNC#DeviceSyncManager[" + unitId + "]", getContext());
            return;
        }
        BroadcastUtil.sendPermissionBroadcast("com.garmin.android.lib.connectdevicesync.ACTION_SYNC_REQUEST_DENIED", bundle, "SYNC#DeviceSyncManager[" + unitId + "]", getContext());
    }

    /**
     * deviceProfile must be non-null, because its unit id is read on every path; callers validate
     * it first.
     */
    public final AbstractDeviceSyncStrategy getOrCreateStrategy(DeviceSyncStrategyFactory.StrategyType strategyType, DeviceProfile deviceProfile, @NonNull ISyncGdiProxy proxy) {
        // When the sync service is not enabled for the current connect environment, the requested
        // type is ignored and a new TIME_SYNC strategy is created each time, with no reuse.
        if (!GcResponseUtil.INSTANCE.isSyncServiceEnabled(((SyncDataQueryCallbackShim) SyncInitializer.getDataCallback()).getConnectEnvironment())) {
            LOGGER.info("SYNC Service is not available");
            LOGGER.debug(Logg.formatUnitSuffix(deviceProfile.getUnitId()) + "Creating new TimeSyncStrategy");
            DeviceSyncStrategyFactory deviceSyncStrategyFactory = this.strategyFactory;
            Context context = getContext();
            return deviceSyncStrategyFactory.createStrategy(DeviceSyncStrategyFactory.StrategyType.TIME_SYNC, deviceProfile, context, proxy);
        }
        AbstractDeviceSyncStrategy currentStrategy = this.strategyFactory.getStrategy(deviceProfile.getMacAddress());
        // An existing strategy is reused only if it is not running and has the requested type; its
        // profile and proxy are replaced with the current ones. A running strategy, or one of
        // another type, leads to a new one from the factory.
        if (currentStrategy != null && !currentStrategy.syncRunning.get() && currentStrategy.strategyType == strategyType) {
            LOGGER.debug(Logg.formatUnitSuffix(deviceProfile.getUnitId()) + "Reusing currentStrategy=" + currentStrategy);
            currentStrategy.deviceProfile = deviceProfile;
            currentStrategy.gdiProxy = proxy;
            return currentStrategy;
        }
        DeviceSyncStrategyFactory deviceSyncStrategyFactory2 = this.strategyFactory;
        Context context2 = getContext();
        AbstractDeviceSyncStrategy newStrategy = deviceSyncStrategyFactory2.createStrategy(strategyType, deviceProfile, context2, proxy);
        LOGGER.debug(Logg.formatUnitSuffix(deviceProfile.getUnitId()) + "Creating newStrategy=" + newStrategy);
        return newStrategy;
    }
}
