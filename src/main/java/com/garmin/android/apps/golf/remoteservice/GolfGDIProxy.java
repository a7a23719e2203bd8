/*
 * Wraps the GDI device layer and the device sync service behind one process-wide object and a set
 * of static helpers. create() builds the instance, which starts and binds GdiService through the
 * shared RemoteGdiServiceConnectionWrapper, and DeviceSyncService through its own connection;
 * shutdown() stops both services and clears the instance. Static sync queries go through the bound
 * sync proxy and fall back to null or false while there is no instance or no binding. Device
 * lookups, pairing and disconnects instead go to the registry and connection manager, fetched
 * fresh from the Gdi object on each call. These are keyed by MAC address, or by a unit ID resolved
 * to its MAC addresses.
 */
package com.garmin.android.apps.golf.remoteservice;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.RemoteException;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.garmin.android.apps.golf.GarminGolfApplication;
import com.garmin.android.apps.golf.deviceInteraction.AbstractGdiAdapter;
import com.garmin.android.apps.golf.deviceInteraction.DeviceSyncUtility;
import com.garmin.android.apps.golf.util.GolfServiceCompat;
import com.garmin.android.apps.golf.util.MacAddressCompat;
import com.garmin.android.apps.golf.v3.device.BluetoothDeviceUtils;
import com.garmin.android.apps.golf.v3.profile.devices.data.DeviceInfo;
import com.garmin.android.consent.Glog;
import com.garmin.android.deviceinterface.BluetoothDeviceCandidate;
import com.garmin.android.deviceinterface.ConnectedDeviceRegistry;
import com.garmin.android.deviceinterface.GarminAuthHelper;
import com.garmin.android.deviceinterface.Gdi;
import com.garmin.android.deviceinterface.GdiRegistry;
import com.garmin.android.deviceinterface.GdiService;
import com.garmin.android.deviceinterface.IConnectedDeviceRegistry;
import com.garmin.android.deviceinterface.Milestone;
import com.garmin.android.deviceinterface.RemoteGdiService;
import com.garmin.android.deviceinterface.capabilities.DeviceSetupCapability;
import com.garmin.android.deviceinterface.capabilities.GfdiAuthenticationCapability;
import com.garmin.android.deviceinterface.connection.ConnectionManager;
import com.garmin.android.deviceinterface.connection.IConnectionManager;
import com.garmin.android.deviceinterface.utils.BluetoothUtils;
import com.garmin.android.gfdi.configuration.Configuration;
import com.garmin.android.gfdi.configuration.SupportedCapability;
import com.garmin.android.lib.connectdevicesync.DeviceSyncResult;
import com.garmin.android.lib.connectdevicesync.DeviceSyncService;
import com.garmin.android.lib.connectdevicesync.DeviceSyncTransferProgress;
import com.garmin.android.lib.connectdevicesync.RemoteDeviceSyncService;
import com.garmin.android.library.connectdatabase.dto.DeviceDatabaseRecord;
import com.garmin.device.datatypes.DeviceProfile;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;

import org.slf4j.Logger;

public class GolfGDIProxy extends AbstractGdiAdapter {
    /**
     * Negative result codes, distinct from the 0, 1 and 2 results of authenticateDevice.
     * INVALID_MAC_ADDRESS is returned for an empty address, and REMOTE_SERVICE_EXCEPTION when
     * redisplayPairingPasskey fails before reaching the device.
     */
    public static final int INVALID_MAC_ADDRESS = -133;
    public static final int REMOTE_SERVICE_DEAD = -131;
    public static final int REMOTE_SERVICE_EXCEPTION = -132;
    private static final String TAG = "GolfGDIProxy";
    /**
     * Process-wide instance, set by create() and reset to null by shutdown(). Before create() and
     * after shutdown(), getInstance() returns null, and every static sync helper treats that as
     * having no sync service.
     */
    private static GolfGDIProxy mSelf;
    private Context mAppContext = null;
    /**
     * Candidates passed to bluetoothCandidatesGlobalUpdate. They are held only until they are
     * handed to startPersistentBleConnection, then set back to null.
     */
    private BluetoothDeviceCandidate[] mBluetoothDeviceCandidates = null;
    /**
     * Keeps remoteDeviceSyncService in step with the binding made in initialize. It is set to the
     * binder proxy on connect and nulled on disconnect, so sync queries made while disconnected
     * return null or false instead of calling the proxy.
     */
    private final ServiceConnection mDeviceSyncServiceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName className, IBinder service) {
            GolfGDIProxy.this.remoteDeviceSyncService = RemoteDeviceSyncService.Stub.asInterface(service);
            Glog.Companion.trace("ACQUIRED REMOTE DEVICE SYNC SERVICE: " + GolfGDIProxy.this.remoteDeviceSyncService);
        }

        @Override
        public void onServiceDisconnected(ComponentName className) {
            GolfGDIProxy.this.remoteDeviceSyncService = null;
            Glog.Companion.warn("LOST REMOTE DEVICE SYNC SERVICE");
        }
    };
    private RemoteDeviceSyncService remoteDeviceSyncService = null;
    @Nullable
    private final RemoteGdiServiceConnectionWrapper.OnRemoteGdiServiceConnectionListener onRemoteGdiServiceConnectionListener = new RemoteGdiServiceConnectionWrapper.OnRemoteGdiServiceConnectionListener() {
        @Override
        public void onServiceConnected(RemoteGdiService service, ComponentName name, IBinder binder) {
            GarminGolfApplication.Companion companion = GarminGolfApplication.Companion;
            GarminGolfApplication.Companion.getAppContext();
            Glog.Companion.trace("onServiceConnected : ACQUIRED REMOTE GDI SERVICE");
            if (GolfGDIProxy.this.mGdiServiceConnectListener != null) {
                GolfGDIProxy.this.mGdiServiceConnectListener.onGdiServiceConnected();
                GolfGDIProxy.this.mGdiServiceConnectListener = null;
                return;
            }
            LocalBroadcastManager.getInstance(GolfGDIProxy.this.getAppContext()).sendBroadcast(new Intent("foregroundservice.registered"));
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            Glog.Companion.warn("LOST REMOTE GDI SERVICE");
        }
    };
    /**
     * One-shot callback given to create(); it is nulled right after its first call.
     */
    private GdiServiceConnectListener mGdiServiceConnectListener;

    public interface GdiServiceConnectListener {
        void onGdiServiceConnected();
    }

    private GolfGDIProxy(Context ctx, GdiServiceConnectListener gdiServiceConnectListener) {
        super(ctx);
        this.mGdiServiceConnectListener = gdiServiceConnectListener;
        initialize(ctx);
    }

    public static GolfGDIProxy getInstance() {
        return mSelf;
    }

    public static void create(Context ctx, GdiServiceConnectListener gdiServiceConnectListener) {
        mSelf = new GolfGDIProxy(ctx, gdiServiceConnectListener);
    }

    /**
     * Does its work only while mSelf is null. That holds for the first create(), because the
     * constructor runs before create() assigns mSelf. A second create() without shutdown() in
     * between makes an instance that binds nothing and keeps a null mAppContext until
     * bluetoothCandidatesGlobalUpdate sets it.
     */
    private void initialize(@NonNull Context ctx) {
        if (mSelf == null) {
            mAppContext = ctx.getApplicationContext();
            Glog.Companion.debug("Initializing...");
            // The listener is registered before bindService, so the wrapper already has it when
            // onServiceConnected arrives.
            RemoteGdiServiceConnectionWrapper.getInstance().setOnRemoteGdiServiceConnectionListener(this.onRemoteGdiServiceConnectionListener);
            Intent intent = new Intent(this.mAppContext, GdiService.class);
            AtomicBoolean initialized = GolfServiceCompat.initialized;
            GarminGolfApplication.Companion companion = GarminGolfApplication.Companion;
            GolfServiceCompat.startServiceIfAvailable(GarminGolfApplication.Companion.getAppContext(), intent);
            // Each service is started before it is bound, so it keeps running after an unbind;
            // flag 1 is Context.BIND_AUTO_CREATE.
            mAppContext.bindService(intent, RemoteGdiServiceConnectionWrapper.getInstance(), 1);
            Intent syncIntent = new Intent(this.mAppContext, DeviceSyncService.class);
            GolfServiceCompat.startServiceIfAvailable(GarminGolfApplication.Companion.getAppContext(), syncIntent);
            this.mAppContext.bindService(syncIntent, this.mDeviceSyncServiceConnection, 1);
        }
    }

    @Nullable
    public static DeviceProfile findRemoteDeviceProfileByUnitID(long unitId) {
        if (unitId > 0) {
            Configuration totalConfig = null;
            DeviceProfile totalProfile = null;
            for (DeviceProfile profile : ((ConnectedDeviceRegistry) getRegistry()).getProfilesByUnitId(unitId)) {
                if (totalProfile == null) {
                    totalConfig = profile == null ? null : profile.getConfiguration();
                } else {
                    Configuration configuration = profile == null ? null : profile.getConfiguration();
                    if (totalConfig == null) {
                        totalConfig = configuration;
                    } else if (configuration != null) {
                        totalConfig = Configuration.merge(totalConfig, configuration);
                    }
                    // When no configuration has been seen yet, the base is kept as it is;
                    // otherwise it is rebuilt with the merged flags.
                    profile = totalConfig == null ? totalProfile : new DeviceProfile(totalProfile, totalConfig.getCapabilityFlagsAsSet());
                }
                totalProfile = profile;
            }
            return totalProfile;
        }
        Glog.Companion.error("Invalid remote device unit ID [" + unitId + "]");
        return null;
    }

    /**
     * Starts a sync with the device by its MAC address, as the classic device details' sync button
     * does; a device without a MAC address is not synced.
     */
    public static void syncDevice(@NonNull DeviceInfo deviceInfo) {
        String macAddress = deviceInfo.getMacAddress();
        if (macAddress != null) {
            DeviceSyncUtility.INSTANCE.startSync(macAddress, false, null);
        }
    }

    /**
     * True only when the merged profile's capability flags contain the capability's ordinal, so
     * the enum order must match the flag numbering used by Configuration. A bad unit ID, an
     * unknown unit or a profile without a configuration all give false.
     */
    public static boolean isCapabilitySupported(long unitId, @NonNull SupportedCapability capability) {
        boolean supported = false;
        if (unitId <= 0) {
            Glog.Companion.error("Invalid remote device unit ID [" + unitId + "]");
        } else {
            DeviceProfile deviceProfile = findRemoteDeviceProfileByUnitID(unitId);
            Configuration config = deviceProfile == null ? null : deviceProfile.getConfiguration();
            if (!(config == null || !config.getCapabilityFlagsAsSet().contains(capability.ordinal()))) {
                supported = true;
            }
        }
        return supported;
    }

    /**
     * Resolves the unit to its connected MAC address and checks that address in the registry; no
     * connected address means false.
     */
    public static boolean isHandshakeCompleted(long unitId) {
        String mac = MacAddressCompat.getConnectedMacAddress(unitId);
        if (TextUtils.isEmpty(mac) || !isHandshakeCompleted(mac)) {
            return false;
        }
        return true;
    }

    @NonNull
    public static List<DeviceProfile> getHandshakeCompletedRemoteDevices() {
        return new ArrayList<>(((ConnectedDeviceRegistry) getRegistry()).getAllProfiles());
    }

    @Nullable
    public static DeviceSyncResult getDeviceSyncResult(long remoteUnitId) {
        if (getInstance() != null && getInstance().remoteDeviceSyncService != null) {
            try {
                for (String macAddress : MacAddressCompat.getAllMacAddresses(remoteUnitId)) {
                    DeviceSyncResult result = getInstance().remoteDeviceSyncService.getSyncResult(macAddress);
                    if (result != null) {
                        return result;
                    }
                }
            } catch (RemoteException e) {
                Glog.Companion.logException(TAG, e);
            }
        }
        return null;
    }

    /**
     * Same search as getDeviceSyncResult(long), but returns the first non-null transfer progress.
     */
    public static DeviceSyncTransferProgress getDeviceSyncTransferProgress(long remoteUnitId) {
        if (getInstance() != null && getInstance().remoteDeviceSyncService != null) {
            try {
                for (String mac : MacAddressCompat.getAllMacAddresses(remoteUnitId)) {
                    DeviceSyncTransferProgress progress = getInstance().remoteDeviceSyncService.getTransferProgress(mac);
                    if (progress != null) {
                        return progress;
                    }
                }
            } catch (RemoteException e) {
                Glog.Companion.logException(TAG, e);
            }
        }
        return null;
    }

    /**
     * Always returns false, whatever is connected.
     */
    public boolean isMaxConnectionCapacityReached() {
        return false;
    }

    /**
     * Asks the sync service whether it is busy with any device. No instance, no binding or a
     * RemoteException all give false.
     */
    public static boolean isSyncInProgress() {
        GolfGDIProxy instance = getInstance();
        if (instance == null || !instance.isRemoteDeviceSyncServiceAlive()) {
            return false;
        }
        try {
            return instance.remoteDeviceSyncService.isBusy();
        } catch (RemoteException e) {
            Glog.Companion.logException(TAG, e);
            return false;
        }
    }

    /**
     * True when any MAC address of the unit is syncing; a unit with no addresses gives false. A
     * RemoteException from a query returns false.
     */
    public static boolean isDeviceSyncInProgress(long remoteUnitId) {
        GolfGDIProxy proxy = getInstance();
        if (proxy == null || proxy.remoteDeviceSyncService == null || !proxy.isRemoteDeviceSyncServiceAlive()) {
            return false;
        }
        try {
            boolean inProgress = false;
            for (String mac : MacAddressCompat.getAllMacAddresses(remoteUnitId)) {
                // Once one address is syncing the remaining ones are not queried
                if (inProgress || proxy.remoteDeviceSyncService.isSyncInProgress(mac)) {
                    inProgress = true;
                }
            }
            return inProgress;
        } catch (RemoteException e) {
            Glog.Companion.error(e.getMessage());
            return false;
        }
    }

    /**
     * Both the BLE and the BTC address are always looked up. The record counts as completed if
     * either address has a registry profile.
     */
    public static boolean isHandshakeCompleted(@NonNull DeviceDatabaseRecord remoteDeviceInfo) {
        boolean bleHandshakeCompleted = isHandshakeCompleted(remoteDeviceInfo.getBleMacAddress());
        boolean btcHandshakeCompleted = isHandshakeCompleted(remoteDeviceInfo.getBtcMacAddress());
        return bleHandshakeCompleted || btcHandshakeCompleted;
    }

    /**
     * A device counts as handshake-completed exactly when the registry holds a profile for its MAC
     * address; getIsDeviceConnected makes the same check.
     */
    public static boolean isHandshakeCompleted(String macAddress) {
        return ((ConnectedDeviceRegistry) getRegistry()).getProfileByMacAddress(macAddress) != null;
    }

    @Nullable
    public static DeviceSyncResult getDeviceSyncResult(String macAddress) {
        if (getInstance() != null && getInstance().remoteDeviceSyncService != null) {
            try {
                return getInstance().remoteDeviceSyncService.getSyncResult(macAddress);
            } catch (RemoteException e) {
                Glog.Companion.error(e.getMessage());
            }
        }
        return null;
    }

    public static DeviceSyncTransferProgress getDeviceSyncTransferProgress(String macAddress) {
        if (getInstance() != null && getInstance().remoteDeviceSyncService != null) {
            try {
                return getInstance().remoteDeviceSyncService.getTransferProgress(macAddress);
            } catch (RemoteException e) {
                Glog.Companion.error(e.getMessage());
            }
        }
        return null;
    }

    /**
     * Single-address form of the unit check; no instance, no binding or a RemoteException give
     * false.
     */
    public static boolean isDeviceSyncInProgress(String macAddress) {
        GolfGDIProxy instance = getInstance();
        if (instance == null || instance.remoteDeviceSyncService == null || !instance.isRemoteDeviceSyncServiceAlive()) {
            return false;
        }
        try {
            return instance.remoteDeviceSyncService.isSyncInProgress(macAddress);
        } catch (RemoteException e) {
            Glog.Companion.error(e.getMessage());
            return false;
        }
    }

    /**
     * Builds a candidate carrying the given keys and pairs it as a non-system pairing.
     * connectDevice does the same with a bare address and lets the caller choose the system flag.
     */
    public static void connectAuthenticatedDevice(String macAddress, byte[] encryptionKey, byte[] iv, byte[] md5Key) {
        BluetoothDeviceCandidate candidate = new BluetoothDeviceCandidate(macAddress, encryptionKey, iv, md5Key, true, null);
        ((ConnectionManager) getConnectionManager()).pairDevice(candidate, false);
    }

    public static void connectDevice(String macAddress, boolean isSystem) {
        BluetoothDeviceCandidate candidate = new BluetoothDeviceCandidate(macAddress);
        ((ConnectionManager) getConnectionManager()).pairDevice(candidate, isSystem);
    }

    /**
     * Asks the connection manager for a persistent connection to each candidate, in array order.
     * The array must not be null, because the for-each loop would throw on it.
     */
    public static void startPersistentBleConnection(BluetoothDeviceCandidate[] lastUsedCandidate) {
        for (BluetoothDeviceCandidate candidate : lastUsedCandidate) {
            ((ConnectionManager) getConnectionManager()).connectPersistent(candidate);
        }
    }

    /**
     * Finds the bonded device whose address matches case-insensitively and logs when one is found.
     * An empty address, a missing adapter or no bonded devices end the search with nothing logged.
     */
    private static void removeBond(String address) {
        if (BluetoothDeviceUtils.isDeviceBonded(address)) {
            Logger logger = BluetoothUtils.log;
            Object matchingDevice = null;
            if (!TextUtils.isEmpty(address)) {
                Set<BluetoothDevice> bondedDevices;
                BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
                if (adapter != null) {
                    bondedDevices = adapter.getBondedDevices();
                } else {
                    bondedDevices = null;
                }
                if (!(bondedDevices == null || bondedDevices.isEmpty())) {
                    for (BluetoothDevice bondeddevice : bondedDevices) {
                        if (bondeddevice != null && bondeddevice.getAddress().equalsIgnoreCase(address)) {
                            matchingDevice = bondeddevice;
                            break;
                        }
                    }
                }
            }
            if (matchingDevice != null) {
                Glog.Companion.debug("Bond removed for " + address);
                logger = BluetoothUtils.log;
            }
        }
    }

    /**
     * Records the application context on every call, then acts only while the wrapper holds a GDI
     * service proxy. Non-null candidates are started at once through startPersistentBleConnection
     * when the second liveness check also passes, and are cleared afterwards; otherwise they stay
     * in mBluetoothDeviceCandidates. Without a proxy, the candidates are neither stored nor used.
     */
    public void bluetoothCandidatesGlobalUpdate(@NonNull Context ctx, @Nullable BluetoothDeviceCandidate[] lastUsedCandidate) {
        this.mAppContext = ctx.getApplicationContext();
        if (isRemoteGdiServiceIsAlive()) {
            this.mBluetoothDeviceCandidates = lastUsedCandidate;
            if (this.mBluetoothDeviceCandidates == null || !isRemoteGdiServiceAlive(true)) {
                Glog.Companion.debug("'RemoteGdiService' connected");
            } else {
                Glog.Companion.debug("'RemoteGdiService' connected, updating BLE device candidates...");
                startPersistentBleConnection(this.mBluetoothDeviceCandidates);
                this.mBluetoothDeviceCandidates = null;
            }
        } else {
            Glog.Companion.debug("Already initialized.");
        }
    }

    /**
     * True while the shared wrapper holds a GDI service proxy.
     */
    public boolean isRemoteGdiServiceIsAlive() {
        return RemoteGdiServiceConnectionWrapper.getInstance().isRemoteGdiServiceAlive();
    }

    public boolean getIsDeviceConnected(String macAddress) {
        return ((ConnectedDeviceRegistry) getRegistry()).getProfileByMacAddress(macAddress) != null;
    }

    /**
     * Returns 0 after sending the PIN through the device's authentication capability. Returns 1
     * when the device has a profile but no such capability, 2 when GDI has no profile for the
     * address, and INVALID_MAC_ADDRESS for an empty address. The GarminAuthHelper singleton is
     * created first if it does not yet exist.
     */
    public static int authenticateDevice(String macAddress, String pin) {
        if (TextUtils.isEmpty(macAddress)) {
            return INVALID_MAC_ADDRESS;
        }
        if (GarminAuthHelper.instance == null) {
            GarminAuthHelper.instance = new GarminAuthHelper();
        }
        GarminGolfApplication.Companion companion = GarminGolfApplication.Companion;
        Context context = GarminGolfApplication.Companion.getAppContext();
        Gdi gdi = Gdi.getInstance(context);
        GfdiAuthenticationCapability authCapability = gdi.getCapability(macAddress, GfdiAuthenticationCapability.class);
        if (authCapability != null) {
            authCapability.authenticateDevice(pin);
            return 0;
        } else if (gdi.getDeviceProfile(macAddress) != null) {
            return 1;
        } else {
            return 2;
        }
    }

    /**
     * Returns 0 once the remote device is looked up, even if the reflective createBond call then
     * fails, since that failure is only logged. Errors before that point, such as no Bluetooth
     * adapter or an address the adapter rejects, return REMOTE_SERVICE_EXCEPTION.
     */
    public static int redisplayPairingPasskey(String macAddress) {
        if (TextUtils.isEmpty(macAddress)) {
            return INVALID_MAC_ADDRESS;
        }
        try {
            BluetoothDevice remoteDevice = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(macAddress);
            Logger logger = BluetoothUtils.log;
            if (remoteDevice != null) {
                // Requesting the bond again makes the system show the pairing passkey
                try {
                    remoteDevice.getClass().getMethod("createBond").invoke(remoteDevice);
                } catch (Exception e) {
                    BluetoothUtils.log.error(e.getMessage(), e);
                }
            }
            return 0;
        } catch (Exception e) {
            return REMOTE_SERVICE_EXCEPTION;
        }
    }

    /**
     * Asks the sync service to terminate; any exception from the call is logged and swallowed.
     */
    public static void shutdownDeviceSync() {
        GolfGDIProxy instance = getInstance();
        if (instance != null && instance.isRemoteDeviceSyncServiceAlive()) {
            try {
                instance.remoteDeviceSyncService.terminate();
            } catch (Exception ex) {
                Glog.Companion.logException(TAG, ex);
            }
        }
    }

    /**
     * Null check on the sync proxy that also logs a warning when the proxy is missing.
     */
    private boolean isRemoteDeviceSyncServiceAlive() {
        if (this.remoteDeviceSyncService != null) {
            return true;
        }
        Glog.Companion.warn("RemoteDeviceSyncService not alive.");
        return false;
    }

    /**
     * Returns null while the GDI service is not bound.
     */
    public RemoteGdiService getRemoteService() {
        return RemoteGdiServiceConnectionWrapper.getInstance().getRemoteGdiService();
    }

    public static void disconnectDeviceAndForget(String macAddress) {
        ((ConnectionManager) getConnectionManager()).disconnectDevice(macAddress);
    }

    /**
     * Disconnects each MAC address registered for the unit. An unknown unit, a negative ID or a
     * missing Gdi instance disconnects nothing.
     */
    public static void disconnectDeviceAndForget(long unitId) {
        for (String macAddress : getMacAddresses(unitId)) {
            disconnectDeviceAndForget(macAddress);
        }
    }

    public static void disconnectDeviceAndReinvite(String macAddress) {
        ((ConnectionManager) getConnectionManager()).resetConnection(macAddress);
    }

    public static boolean refreshDeviceServiceCache(@NonNull String macAddress) {
        return ((ConnectionManager) getConnectionManager()).refreshDeviceCache(macAddress);
    }

    /**
     * Sends the milestone only when an address is given, the GDI service is alive and the device
     * offers a setup capability. Otherwise the call does nothing.
     */
    public void sendSetupWizardState(@NonNull Milestone state, String mac) {
        if (mac != null) {
            if (isRemoteGdiServiceAlive()) {
                DeviceSetupCapability setupCapability = GolfServiceCompat.getGdi(this.mAppContext).getCapability(mac, DeviceSetupCapability.class);
                if (setupCapability != null) {
                    setupCapability.setSetupWizardState(state);
                }
            }
        }
    }

    /**
     * Fetched anew from the current Gdi object on every call rather than cached. Callers cast the
     * result to ConnectedDeviceRegistry, so the registry must be of that class.
     */
    public static IConnectedDeviceRegistry getRegistry() {
        GarminGolfApplication.Companion companion = GarminGolfApplication.Companion;
        return GolfServiceCompat.getGdi(GarminGolfApplication.Companion.getAppContext()).connectionManager.deviceRegistry;
    }

    /**
     * Same lookup as getRegistry, one level up; callers cast the result to ConnectionManager.
     */
    private static IConnectionManager getConnectionManager() {
        GarminGolfApplication.Companion companion = GarminGolfApplication.Companion;
        return GolfServiceCompat.getGdi(GarminGolfApplication.Companion.getAppContext()).connectionManager;
    }

    private static <T> T getCapability(@NonNull String macAddress, @NonNull Class<T> cls) {
        return getRegistry().getCapability(macAddress, cls);
    }

    /**
     * Stops GdiService, unbinds and stops DeviceSyncService, then clears mSelf; nothing happens
     * when no context was recorded. After this, the static sync helpers return null or false until
     * create() runs again.
     */
    public void shutdown() {
        Glog.Companion.debug("shutdown: unbinding and stopping GdiService...");
        if (this.mAppContext != null) {
            this.mAppContext.stopService(new Intent(this.mAppContext, GdiService.class));
            this.mAppContext.unbindService(this.mDeviceSyncServiceConnection);
            this.mAppContext.stopService(new Intent(this.mAppContext, DeviceSyncService.class));
            mSelf = null;
        }
    }

    @NonNull
    private static List<String> getMacAddresses(long unitId) {
        if (unitId < 0) {
            return Collections.EMPTY_LIST;
        }
        ConnectedDeviceRegistry deviceRegistry;
        Glog.Companion.debug("getMacAddresses: " + unitId);
        GdiRegistry.getInstance();
        Gdi gdi = Gdi.instance;
        if (gdi != null) {
            deviceRegistry = gdi.connectionManager.deviceRegistry;
        } else {
            deviceRegistry = null;
        }
        return Arrays.asList(deviceRegistry != null ? deviceRegistry.getMacAddressesByUnitId(unitId) : new String[0]);
    }
}
