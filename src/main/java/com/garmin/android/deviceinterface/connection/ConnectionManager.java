/*
 * Connects the app to nearby devices over Bluetooth Low Energy and Bluetooth Classic, handing each
 * request to a BLE manager or a Classic manager that exists only when the hardware and
 * configuration support it. Pairing, persistent connects, probes, disconnects and resets go out to
 * those managers, and their results come back through connectivityCallback. Handshake results come
 * back through handshakeListener. Both listeners update the shared profile, time and blacklist
 * maps and then notify registered ConnectionCallbacks, some directly and some by posting to the
 * main looper. A broadcast receiver follows adapter power changes, disconnecting everything when
 * Bluetooth goes off and reconnecting known devices once it is back on.
 */
package com.garmin.android.deviceinterface.connection;

import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.garmin.android.deviceinterface.BluetoothDeviceCandidate;
import com.garmin.android.deviceinterface.ConnectedDeviceRegistry;
import com.garmin.android.deviceinterface.GdiClientConfiguration;
import com.garmin.android.deviceinterface.HandshakeBroadcaster;
import com.garmin.android.deviceinterface.connection.ble.BleManager;
import com.garmin.android.deviceinterface.connection.ble.ConnectType;
import com.garmin.android.deviceinterface.connection.ble.ProbeDeviceCallback;
import com.garmin.android.deviceinterface.connection.ble.ProbeDeviceFeatureCallback;
import com.garmin.android.deviceinterface.connection.ble.ProbeHandshakeInvoker;
import com.garmin.android.deviceinterface.connection.ble.ServiceType;
import com.garmin.android.deviceinterface.connection.btc.BluetoothClassicManager;
import com.garmin.android.deviceinterface.utils.BluetoothUtils;
import com.garmin.android.deviceinterface.utils.Tag;
import com.garmin.android.gfdi.AuthRegistry;
import com.garmin.device.ble.BleConnection;
import com.garmin.device.ble.SingleShotConnection;
import com.garmin.device.datatypes.DeviceProfile;
import com.garmin.device.multilink.MultiLinkCommunicator;

import java.util.EnumSet;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArraySet;
import java.util.concurrent.atomic.AtomicBoolean;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Wrapper layer to interface with both Bluetooth Classic and Bluetooth Low Energy Settings
 */
public class ConnectionManager implements IConnectionManager
{
    public final Logger log;
    public final Handler handler;
    public final Context context;
    @NonNull
    public final GdiClientConfiguration configuration;
    public final ConnectedDeviceRegistry deviceRegistry;
    public final boolean hasBle;
    /**
     * True only when the configuration has a Classic UUID and the system reports the Bluetooth
     * feature; classicManager is non-null exactly when this is true.
     */
    public final boolean hasClassicBluetooth;
    /**
     * Null when hasClassicBluetooth is false, so every use checks both the flag and null.
     */
    public final @Nullable BluetoothClassicManager classicManager;
    /**
     * Null when the BLE feature check failed or returned false; callers guard with hasBle and a
     * null check.
     */
    public final BleManager bleManager;

    /**
     * A copy-on-write set lets callbacks be added or removed while a notification loop iterates,
     * and ignores a callback that is added twice.
     */
    public final CopyOnWriteArraySet<ConnectionCallback> callbacks = new CopyOnWriteArraySet<>();
    /**
     * Callbacks for probe success and disconnects are posted here so they run on the main thread;
     * handshake and failure callbacks run on whichever thread reports them.
     */
    public final Handler callbackHandler = new Handler(Looper.getMainLooper());

    /**
     * The set of Mac addresses that are reported as not supported instead of being probed
     */
    public final DeviceCachedList blacklist;

    /**
     * Holds the profile for each address whose handshake completed; an entry here is what makes a
     * later disconnect count as a real disconnect rather than a connect failure.
     */
    public final ConcurrentHashMap connectedProfiles = new ConcurrentHashMap<String, DeviceProfile>(); // mac address
    /**
     * Filled on probe success and checked on disconnect, so the end of a probe link is reported as
     * a probe close rather than as a failure.
     */
    public final ConcurrentHashMap probedProfiles = new ConcurrentHashMap<String, DeviceProfile>();    // mac address
    /**
     * Records when each handshake completed, in wall-clock milliseconds, so the connection
     * duration can be reported on disconnect.
     */
    public final ConcurrentHashMap connectTimes = new ConcurrentHashMap<String, Long>();

    /**
     * Construct the ConnectionManager
     * @param appContext A valid Application Context {@link Context}
     * @param configuration the client configuration
     */
    public ConnectionManager(@NonNull Context appContext, @NonNull GdiClientConfiguration configuration) {
        // Both arguments are checked explicitly despite the annotations, because Java callers can
        // still pass null.
        if (appContext == null) {
            throw new IllegalArgumentException("context is null");
        }
        if (configuration == null) {
            throw new IllegalArgumentException("configuration is null");
        }
        this.log = LoggerFactory.getLogger(Tag.tagFor(this, "ConnectionManager"));
        // Keeps the application context so that a passed Activity is not retained for the
        // manager's lifetime.
        this.context = appContext.getApplicationContext();
        this.handler = new Handler(Looper.getMainLooper());
        this.deviceRegistry = new ConnectedDeviceRegistry();

        // handshakeListener and connectivityCallback are field initializers, which Java runs
        // before this body, so both are non-null when they are passed on here and below.
        HandshakeBroadcaster.initTimer();
        HandshakeBroadcaster.fallbackListener.set(handshakeListener); //listener for onHandshakeFailure/onHandshakeComplete

        this.blacklist = new DeviceCachedList(context, "ble_mac_blacklist");
        // Classic support needs both a configured BTC UUID and the system feature; a missing UUID
        // disables Classic even on capable hardware.
        this.hasClassicBluetooth = configuration.getBtcUuid() != null
                && context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_BLUETOOTH);
        boolean bleSupported = false;
        // Any throwable from the feature query leaves BLE marked unsupported instead of failing
        // construction.
        try {
            bleSupported = context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE);
        } catch (Throwable ignored) {
        }
        this.hasBle = bleSupported;

        // Managers are built only for supported transports and share connectivityCallback, so both
        // report connects, disconnects and failures through the same path.
        this.classicManager = hasClassicBluetooth? new BluetoothClassicManager(appContext, connectivityCallback, configuration) : null;
        this.bleManager = hasBle? new BleManager(appContext, connectivityCallback) : null;
        this.configuration = configuration;

        IntentFilter btFilter = new IntentFilter();
        btFilter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);
        BluetoothAdapter adapter = BluetoothUtils.getAdapter2(appContext);
        // The receiver starts with the adapter's current power state so that its first transition
        // is detected correctly; a missing adapter counts as off.
        appContext.registerReceiver(new BluetoothStateBroadcastReceiver(adapter != null && adapter.isEnabled()), btFilter);
        // Reconnects known devices at once; it has no effect unless the adapter is present and
        // enabled.
        startKnownConnections();
    }

    /**
     * Builds a one-line log label, e.g. name "Watch", mac "M", unitId 42 and type 1 give "Watch
     * (M/42) - BLUETOOTH_LOW_ENERGY"; an empty name is left out, and a unitId of -1 drops the
     * "/42" part.
     */
    public static String describeConnection(ConnectionManager connectionManager, String macAddress, long unitId, String deviceName, int connectionType) {
        StringBuilder sb = new StringBuilder();
        if (!TextUtils.isEmpty(deviceName)) {
            sb.append(deviceName).append(" ");
        }
        sb.append("(").append(macAddress);
        if (unitId > -1) {
            sb.append("/").append(unitId);
        }
        sb.append(") - ");
        // Type 1 maps to BLE and type 2 to Classic; any other value is labelled UNKNOWN.
        switch (connectionType) {
            case 1:
                sb.append("BLUETOOTH_LOW_ENERGY");
                break;
            case 2:
                sb.append("BLUETOOTH_CLASSIC");
                break;
            default:
                sb.append("UNKNOWN");
        }
        return sb.toString();
    }

    @Override
    public final void addConnectionCallback(@NonNull ConnectionCallback callback) {
        this.callbacks.add(callback);
    }

    @Override
    public final void removeConnectionCallback(@NonNull ConnectionCallback callback) {
        this.callbacks.remove(callback);
    }

    @Override
    public final void pairDevice(@NonNull BluetoothDeviceCandidate candidate, boolean forceSystemBonding) {
        String mac = candidate.macAddress;
        log.debug("pairDevice: remoteDeviceMacAddress=" + mac + ", isGarminAuth=" + candidate.hasKeys()
                + ", forceSystemBonding=" + forceSystemBonding);

        // Pairing clears the address from the not-supported list so that later probes reach the
        // device again; the preference is rewritten only when the address was actually present.
        synchronized (blacklist.addresses) {
            if (blacklist.addresses.remove(mac)) {
                // The whole set is stored under the list's key; apply writes asynchronously, so
                // the in-memory set is what later checks read.
                blacklist.context.getSharedPreferences("com.garmin.android.deviceinterface.prefs", 0).edit()
                        .putStringSet(blacklist.preferenceKey, blacklist.addresses).apply();
            }
        }
        // Without keys the caller's bonding choice is used; with keys the auth info is registered
        // first so that it is available when the connection authenticates.
        if (!candidate.hasKeys()) {
            startPairingConnection(candidate, forceSystemBonding);
        } else {
            AuthRegistry.getInstance().registerAuthInfo(mac, candidate);
            startPairingConnection(candidate, false);  //when this is Garmin Auth pairing, forceSystemBonding is ignored
        }
    }

    @Override
    public final void disconnectDevice(@NonNull String remoteDeviceMacAddress) {

        if (hasBle && bleManager != null) {
            // The persistent flag and the communicator are read before the disconnect call so that
            // they reflect the connection as it was before removal.
            boolean persistent = isPersistentConnection(remoteDeviceMacAddress);
            ConnectType connectType = persistent ? ConnectType.PERSISTENT : ConnectType.PAIRING;
            MultiLinkCommunicator comm = deviceRegistry.getCapability(remoteDeviceMacAddress, MultiLinkCommunicator.class);
            // The synthetic report is made only when the BLE manager says it disconnected
            // something, so unknown addresses produce no callback from this branch.
            if (bleManager.disconnect(remoteDeviceMacAddress)) {
                // Integer.MIN_VALUE marks a disconnect requested by the app
                connectivityCallback.onDeviceConnected2(remoteDeviceMacAddress, Integer.MIN_VALUE, connectType);
                if (comm != null) {
                    // Clears multilink handles only after a disconnect was accepted.
                    comm.clearAllHandles();
                }
            }
        }
        if (hasClassicBluetooth && classicManager != null) {
            // Classic is disconnected as well, so an address is released from whichever transport
            // holds it.
            classicManager.disconnect(remoteDeviceMacAddress);
        }
        // Auth info is dropped whatever the transport results were.
        AuthRegistry.getInstance().unregisterAuthInfo(remoteDeviceMacAddress);
    }

    @Override
    public final void probeDevice(@NonNull String remoteDeviceMacAddress, @NonNull ProbeDeviceCallback probeCallback) {
        // The membership check is made under the set's lock, the same lock used by every add and
        // remove in this class.
        boolean blacklisted;
        synchronized (blacklist.addresses) {
            blacklisted = blacklist.addresses.contains(remoteDeviceMacAddress);
        }
        if (blacklisted) {
            // A listed address is answered at once on the calling thread without touching the
            // radio.
            probeCallback.onDeviceNotSupported();
        } else {
            log.debug("probeDevice: remoteDeviceMacAddress=" + remoteDeviceMacAddress);
            // The proxy sits between the BLE manager and the caller, recording the results this
            // class needs before passing them on.
            ProbeDeviceFeatureCallback callbackProxy = new ProbeDeviceFeatureCallback() {

                @Override public void onProbeSuccess(DeviceProfile deviceProfile) {
                    // Storing the profile lets onDeviceConnected2 recognise the later close of
                    // this probe link.
                    probedProfiles.put(remoteDeviceMacAddress, deviceProfile);
                    // Success is delivered on the main looper; failure and not-supported below are
                    // forwarded on the reporting thread.
                    callbackHandler.post(new GarminDeviceNotifier(ConnectionManager.this, probeCallback, deviceProfile));
                }

                @Override public void onProbeFailure(FailureCode failureCode) {
                    probeCallback.onProbeFailure(failureCode);
                }

                @Override public void onDeviceNotSupported() {
                    synchronized (blacklist.addresses) {
                        // Adding the address makes later probes to it short-circuit until
                        // pairDevice removes it; the set is persisted only when it actually
                        // changed.
                        if (blacklist.addresses.add(remoteDeviceMacAddress)) {
                            blacklist.context.getSharedPreferences("com.garmin.android.deviceinterface.prefs", 0).edit()
                                    .putStringSet(blacklist.preferenceKey, blacklist.addresses).apply();
                        }
                    }
                    probeCallback.onDeviceNotSupported();
                }

                @Override public boolean isSupported(@NonNull DeviceProfile gfdiProfile) {
                    // A plain ProbeDeviceCallback offers no support check, so every profile counts
                    // as unsupported for it.
                    if (probeCallback instanceof ProbeDeviceFeatureCallback) {
                        return ((ProbeDeviceFeatureCallback) probeCallback).isSupported(gfdiProfile);
                    }
                    return false;
                }

                @Override public void onProbeResult(@NonNull String address, @NonNull ProbeHandshakeInvoker invoker) {
                    try {
                        // A feature-aware caller decides whether to proceed with the handshake; a
                        // plain caller always proceeds.
                        if (probeCallback instanceof ProbeDeviceFeatureCallback) {
                            ((ProbeDeviceFeatureCallback) probeCallback).onProbeResult(address, invoker);
                        } else {
                            invoker.invoke();
                        }
                    } catch (Throwable ignored) {
                        // If the caller's decision throws, the handshake is still invoked so that
                        // the probe does not stall.
                        invoker.invoke();
                    }
                }
            };
            // Without BLE the probe is not started, and nothing further reaches probeCallback from
            // this method.
            if (hasBle && bleManager != null) {
                HashSet options = configuration.getDedicatedGfdiServiceUuids();
                long timeout = configuration.getClientId();
                // A fresh configuration is built so that the probe uses only the GFDI service and
                // the dedicated service UUIDs, whatever other service types the main configuration
                // enables.
                GdiClientConfiguration probeConfiguration = new GdiClientConfiguration();
                if (options != null && !options.isEmpty()) {
                    probeConfiguration.getDedicatedGfdiServiceUuids().addAll(options);
                }
                probeConfiguration.setSupportedServiceTypes(EnumSet.of(ServiceType.GFDI));
                // The main configuration's client id is carried over unchanged into the probe
                // configuration.
                probeConfiguration.setClientId(timeout);
                bleManager.probe(remoteDeviceMacAddress, callbackProxy, probeConfiguration);
            }
        }
    }

    @Override
    public final boolean refreshDeviceCache(@NonNull String remoteDeviceMacAddress) {
        if (hasBle && bleManager != null) {
            BleManager.Connection connection;
            // The connection is looked up under the connections lock; the single-shot connection
            // is then read under the connection's own lock, and the refresh call runs with no lock
            // held.
            synchronized (bleManager.connections) {
                connection = bleManager.connections.get(remoteDeviceMacAddress);
            }
            if (connection == null) {
                bleManager.logger.warn("cannot refresh device service cache ["+remoteDeviceMacAddress+"], connection does not exist");
                return false;
            }
            BleConnection bleConnection = connection.bleConnection;
            bleConnection.logger.trace("refreshDeviceCache");
            SingleShotConnection singleShotConnection;
            synchronized (bleConnection.lock) {
                singleShotConnection = bleConnection.singleShotConnection;
            }
            // Returns true only when a single-shot connection exists and its refresh succeeds; a
            // missing connection, no BLE or a failed refresh all give false.
            if (singleShotConnection != null && singleShotConnection.refreshDeviceCache()) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean resetMtu(@NonNull String macAddress, boolean mtuNegotiation)
    {
        if (hasBle && bleManager != null) {
            // Runs under the connections lock, taking the cached-devices lock inside it; keep that
            // order if other code takes both locks.
            synchronized (bleManager.connections) {
                DeviceCachedList cachedDevices = bleManager.cachedDevices;
                // The address is recorded as using MTU negotiation, or removed, and persisted on
                // change, before the connection check, so the setting is kept even when no
                // connection exists yet.
                if (mtuNegotiation) {
                    synchronized (cachedDevices.addresses) {
                        if (cachedDevices.addresses.add(macAddress)) {
                            cachedDevices.context.getSharedPreferences("com.garmin.android.deviceinterface.prefs", 0).edit()
                                    .putStringSet(cachedDevices.preferenceKey, cachedDevices.addresses).apply();
                        }
                    }
                } else {
                    synchronized (cachedDevices.addresses) {
                        if (cachedDevices.addresses.remove(macAddress)) {
                            cachedDevices.context.getSharedPreferences("com.garmin.android.deviceinterface.prefs", 0).edit()
                                    .putStringSet(cachedDevices.preferenceKey, cachedDevices.addresses).apply();
                        }
                    }
                }
                BleManager.Connection connection = bleManager.connections.get(macAddress);
                if (connection == null) {
                    bleManager.logger.warn("cannot reset MTU [" + macAddress + "], connection does not exist.");
                    return false;
                }
                // False from setMtuNegotiation means the value was already in place, so false here
                // does not always mean failure.
                if (!connection.bleConnection.setMtuNegotiation(mtuNegotiation)) {
                    bleManager.logger.debug("mtuNegotiation already set: " + mtuNegotiation);
                    return false;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public final void resetConnection(@NonNull String macAddress) {
        if (hasBle && bleManager != null) {
            synchronized (bleManager.connections) {
                BleManager.Connection connection = bleManager.connections.get(macAddress);
                if (connection != null) {
                    // Only persistent connections are reset in place; pairing or other connections
                    // are torn down instead.
                    if (connection.connectType != ConnectType.PERSISTENT) {
                        bleManager.logger.warn("attempt to reset non-NORMAL connection, device is being disconnected");
                        bleManager.disconnect(macAddress);
                    } else {
                        connection.bleConnection.reset();
                    }
                    return;
                }
                // Reached only when no connection exists for the address; the method has no return
                // value, so this log line is the only trace.
                bleManager.logger.warn("cannot reset [" + macAddress + "], connection does not exist.");
            }
        }
    }

    /**
     * Kick off connection establishment to a persistent device.
     *
     * @param candidate A valid {@link BluetoothDeviceCandidate} for a device we want to connect
     *                  to.
     */
    public final void connectPersistent(@NonNull BluetoothDeviceCandidate candidate)
    {
        // Unpaired candidates are rejected before anything else, including auth registration.
        if (!candidate.paired) {
            log.warn("attempt to start connection to non-paired device is ignored: " + candidate.macAddress);
            return;
        }

        if (candidate.hasKeys()){
            AuthRegistry.getInstance().registerAuthInfo(candidate.macAddress, candidate);
        }
        if (hasBle && bleManager != null) {
            // The connection configuration is built from the shared configuration together with
            // the candidate's service types.
            GdiClientConfiguration config = GdiClientConfiguration.Companion.withCandidateServiceTypes(configuration, candidate);
            String macAddress = candidate.macAddress;
            // This check runs after auth registration, so an empty address can leave auth info
            // registered before the exception.
            if (TextUtils.isEmpty(macAddress)) {
                throw new IllegalArgumentException("macAddress is invalid");
            }
            long now = System.currentTimeMillis();
            long delay;
            // spread out connection requests when several connections were started recently
            synchronized (bleManager.connections) {
                int recentConnections = 0;
                long minDelay = 350L;
                for (BleManager.Connection connection : bleManager.connections.values()) {
                    // TERMINATED connections are ignored completely.
                    if (connection.bleConnection.getState() != BleConnection.State.TERMINATED) {
                        long age = now - connection.startTime;
                        // Because && binds tighter than ||, a connection counts toward the recent
                        // total if it is a persistent one still connecting or if it belongs to
                        // another address.
                        if (connection.bleConnection.getState() != BleConnection.State.CONNECTED
                                && connection.connectType == ConnectType.PERSISTENT
                                || !macAddress.equals(connection.bleConnection.macAddress)) {
                            if (age < 700L) {
                                recentConnections++;
                            }
                            continue;
                        }
                        minDelay = 0L;
                    }
                }
                // Spacing applies with at least two recent starts, e.g. last request at now-100
                // gives max(350, 250)=350 ms; a second request straight after gives 700 ms, so
                // requests are queued 350 ms apart.
                if (minDelay > 0L && recentConnections >= 2) {
                    delay = Math.max(minDelay, bleManager.lastConnectRequestTime + minDelay - now);
                    // The stored time moves forward to the scheduled start, which is what stacks
                    // later delays behind this one.
                    bleManager.lastConnectRequestTime = now + delay;
                } else {
                    bleManager.lastConnectRequestTime = now;
                    delay = 0L;
                }
            }
            bleManager.logger.info("persistent connection requested to [" + macAddress + "], delay:" + delay);
            if (delay > 0L) {
                // Delayed starts go on the BLE manager's handler, so disconnectAll's clearing of
                // this class's handler does not cancel them.
                bleManager.handler.postDelayed(() -> bleManager.startConnection(macAddress, false,
                        ConnectType.PERSISTENT, bleManager.defaultCallback, config), delay);
                return;
            }
            bleManager.startConnection(macAddress, false, ConnectType.PERSISTENT, bleManager.defaultCallback, config);
        }

    }

    /**
     * Synchronized so that the constructor, the Bluetooth-on callback and outside callers cannot
     * run reconnects at the same time.
     */
    public final synchronized void startKnownConnections() {
        // When initTimer reports true the fallback listener is set again so that handshake results
        // keep reaching this manager.
        if (HandshakeBroadcaster.initTimer()) {
            log.info("re-init HandshakeBroadcaster and reset fallback listener");
            HandshakeBroadcaster.fallbackListener.set(handshakeListener);
        }

        BluetoothAdapter adapter = BluetoothUtils.getAdapter2(context);
        // Nothing reconnects while the adapter is missing or off; the receiver calls this again
        // after the adapter turns on.
        if (adapter != null && adapter.isEnabled()) {
            if (hasBle && bleManager != null) {
                bleManager.reconnectPersistent();
            }

            if (hasClassicBluetooth && classicManager != null) {
                boolean empty;
                // The emptiness check is made under the Classic manager's lock, but the start call
                // below runs outside it.
                synchronized (classicManager.lock) {
                    empty = classicManager.knownAddresses.isEmpty();
                }
                if (!empty) {
                    classicManager.startKnownConnections();
                } else {
                    classicManager.logger.debug("ignoring startKnownConnections since no known mac addresses");
                }
            }
        }
    }

    /**
     * Cancels pending work and disconnects all devices; only persistent BLE connections stay registered.
     */
    public final void disconnectAll() {

        // Drops pending work on this handler, including a delayed startKnownConnections posted by
        // the receiver, so that it cannot reconnect after the disconnect.
        handler.removeCallbacksAndMessages(null);

        if (hasBle && bleManager != null) {
            HashMap<String, BleManager.Connection> snapshot;
            synchronized (bleManager.connections) {
                // The snapshot is taken under the lock so that disconnects can run outside it;
                // persistent entries stay in the map, though their links are still closed below.
                snapshot = new HashMap<>(bleManager.connections);
                for (Map.Entry<String, BleManager.Connection> entry : snapshot.entrySet()) {
                    if (entry.getValue().connectType != ConnectType.PERSISTENT) {
                        bleManager.connections.remove(entry.getKey());
                    }
                }
            }
            // Every connection in the snapshot is disconnected, persistent ones included.
            for (Map.Entry<String, BleManager.Connection> entry : snapshot.entrySet()) {
                entry.getValue().bleConnection.disconnect();
            }
        }

        if (hasClassicBluetooth && classicManager != null) {
            classicManager.disconnectAll();
        }
    }

    /**
     * @param macAddress mac address of the check device
     * @return true if the specified device is currently marked as persistent connection, false otherwise.
     */
    public final boolean isPersistentConnection(@NonNull String macAddress) {
        boolean persistent = false;
        // bleManager is checked for null alone, which is equivalent here because it is built only
        // when hasBle is true.
        if (bleManager != null) {
            synchronized (bleManager.connections) {
                BleManager.Connection connection = bleManager.connections.get(macAddress);
                persistent = connection != null && connection.connectType == ConnectType.PERSISTENT;
            }
        }
        // A BLE persistent connection wins; the Classic manager is asked only when BLE gave false.
        if (persistent) {
            return persistent;
        } else if (classicManager != null) {
            persistent = classicManager.isPersistentConnection(macAddress);
        }
        return persistent;
    }

    // This connection monitor waits for success or failure of new connected device (connected to a Garmin device).
    public final HandshakeBroadcaster.HandshakeListener handshakeListener = new HandshakeBroadcaster.HandshakeListener() {
        @Override
        public void onHandshakeCompleted(@NonNull DeviceProfile gfdiProfile) {
            // Handles a finished handshake: it logs the result, records the profile and time, then
            // notifies callbacks.
            String mac = gfdiProfile.getMacAddress();

            StringBuilder sb = new StringBuilder("\n******* HANDSHAKE COMPLETE [").append(mac).append("] *******\n");
            int connectionType = gfdiProfile.getConnectionType();
            // A Classic profile that also has a dual-pairing address is logged with both
            // addresses, the Classic one first and then the BLE one.
            if (connectionType == 2 && gfdiProfile.getDualPairingMacAddress() != null) {
                sb.append("** with SECONDARY (BTC) [")
                        .append(mac).append("], BLE [")
                        .append(gfdiProfile.getDualPairingMacAddress());
            } else {
                sb.append("** [").append(describeConnection(ConnectionManager.this,
                        mac, gfdiProfile.getUnitId(), gfdiProfile.getDeviceName(), connectionType));
            }
            log.info(sb.append("]\n*******\n").toString());
            // The out-of-band passkey for the address is cleared once the handshake has succeeded.
            AuthRegistry.getInstance().setOutOfBandPasskey(mac, null);
            // Both maps are written before callbacks run, so a callback that reads connection
            // state already sees this device.
            connectedProfiles.put(mac, gfdiProfile);
            connectTimes.put(mac, System.currentTimeMillis());

            // Callbacks run on the calling thread, and each is guarded so that one that throws
            // does not stop the rest.
            for (ConnectionCallback callback : callbacks) {
                try {
                    callback.onDeviceConnected(new ConnectionEvent(gfdiProfile));
                } catch (Exception e) {
                    log.error("onDeviceConnected callback failed: " + gfdiProfile.getMacAddress(), e);
                }
            }
        }

        @Override
        public void onHandshakeTimeout(@NonNull String remoteDeviceMacAddress) {
            StringBuilder sb = new StringBuilder("\n*****************************************************\n")
                    .append("** handshake TIMED OUT [").append(remoteDeviceMacAddress).append("]\n")
                    .append("*****************************************************\n");
            log.info(sb.toString());
            // The link is reset before callbacks are told, so a persistent connection retries and
            // any other connection is dropped.
            resetConnection(remoteDeviceMacAddress);
            for (ConnectionCallback callback : callbacks) {
                try {
                    callback.onDeviceConnectingFailure(new ConnectionFailureEvent(remoteDeviceMacAddress, FailureCode.HANDSHAKE_TIMEOUT));
                } catch (Exception e) {
                    log.error("onDeviceConnectingTimeout callback failed: " + remoteDeviceMacAddress, e);
                }
            }
        }

        @Override
        public void onHandshakeFailure(@NonNull String remoteDeviceMacAddress, @Nullable String failureReason) {
            StringBuilder sb = new StringBuilder("\n******* HANDSHAKE FAILED [").append(remoteDeviceMacAddress).append("] *******\n")
                    .append("** ").append(failureReason).append("\n")
                    .append("*******\n");
            log.info(sb.toString());
            // Handled the same way as a timeout, but the event carries HANDSHAKE_FAILURE.
            resetConnection(remoteDeviceMacAddress);
            for (ConnectionCallback callback : callbacks) {
                try {
                    callback.onDeviceConnectingFailure(new ConnectionFailureEvent(remoteDeviceMacAddress, FailureCode.HANDSHAKE_FAILURE));
                } catch (Exception e) {
                    log.error("onDeviceConnectingFailure callback failed: " + remoteDeviceMacAddress, e);
                }
            }
        }
    };

    // This connection monitor receives connection failures and disconnects from the BLE and classic managers.
    public final DeviceConnectivityCallback connectivityCallback = new DeviceConnectivityCallback() {

        @Override
        public void onDeviceConnected2(String remoteDeviceMacAddress, int gattStatus, @Nullable ConnectType reason) {
            // Local names for the outer fields; they point to the same maps, handler, callbacks
            // and registry.
            ConcurrentHashMap probedProfilesInner = probedProfiles;
            Handler callbackHandlerInner = callbackHandler;
            CopyOnWriteArraySet<ConnectionCallback> callbacksInner = callbacks;
            ConnectedDeviceRegistry deviceRegistryInner = deviceRegistry;
            Logger logInner = log;
            ConcurrentHashMap connectedProfilesInner = connectedProfiles;

            // Any pending handshake timeout for the address is cancelled first, even when the
            // address is empty.
            HandshakeBroadcaster.cancelHandshakeTimeout(remoteDeviceMacAddress);
            if (!TextUtils.isEmpty(remoteDeviceMacAddress)) {
                // Three cases follow: a handshake-completed device is reported as disconnected, a
                // probed device as a closed probe, and any other address as a premature failure.
                DeviceProfile gfdiProfile = (DeviceProfile) connectedProfilesInner.get(remoteDeviceMacAddress);
                if (gfdiProfile != null) {
                    long unitId = gfdiProfile.getUnitId();
                    StringBuilder sb = new StringBuilder("\n******* DEVICE DISCONNECTED");
                    // The reason is shown only for non-persistent connections, and the sentinel
                    // status is shown as an app-requested disconnect.
                    if (reason != null && reason != ConnectType.PERSISTENT) {
                        sb.append(": ").append(reason);
                    }
                    sb.append("*******\n");
                    if (gattStatus == Integer.MIN_VALUE) {
                        sb.append("** app called disconnect() [");
                    } else {
                        sb.append("** remote device disconnected, GattStatus(").append(gattStatus).append(") [");
                    }
                    logInner.info(sb.append(describeConnection(ConnectionManager.this,remoteDeviceMacAddress, unitId,
                            gfdiProfile.getDeviceFullName(), gfdiProfile.getConnectionType()))
                            .append("]\n*******\n").toString());
                    deviceRegistryInner.unregister(remoteDeviceMacAddress);
                    // The profile and time are removed here, so a repeated report for the same
                    // address falls through to the probe or failure branches.
                    connectedProfilesInner.remove(remoteDeviceMacAddress);
                    Long connectTime = (Long) connectTimes.remove(remoteDeviceMacAddress);
                    // Duration is now minus the handshake-complete time, e.g. 70000-10000 gives
                    // 60000 ms; it is null when no time was recorded.
                    Long duration = connectTime == null ? null : System.currentTimeMillis() - connectTime;
                    Iterator<ConnectionCallback> itr = callbacksInner.iterator();
                    while(itr.hasNext()){
                        // A notifier is posted to the main looper for each callback.
                        callbackHandlerInner.post(new DisconnectedEventNotifier(
                            ConnectionManager.this, itr.next(), gfdiProfile,gattStatus,duration,remoteDeviceMacAddress));
                    }
                } else if (probedProfilesInner.containsKey(remoteDeviceMacAddress)) {
                    DeviceProfile gfdiProfile2 = (DeviceProfile) probedProfilesInner.get(remoteDeviceMacAddress);
                    if(gfdiProfile2 != null){
                        // The probe entry is read but not removed, so later disconnects for this
                        // address keep taking this branch.
                        deviceRegistryInner.unregister(remoteDeviceMacAddress);
                        Iterator<ConnectionCallback> itr = callbacksInner.iterator();
                        while(itr.hasNext()){
                            callbackHandlerInner.post(new DisconnectedNotifier(ConnectionManager.this, itr.next(),gfdiProfile2,gattStatus,remoteDeviceMacAddress));
                        }
                        logInner.info(new StringBuilder("\n******* PROBE CONNECTION CLOSED [")
                                .append(remoteDeviceMacAddress)
                                .append("] *******")
                                .append(describeConnection(ConnectionManager.this,remoteDeviceMacAddress,gfdiProfile2.getUnitId(),
                                        gfdiProfile2.getDeviceFullName(), gfdiProfile2.getConnectionType()))
                                .append("]\n*******\n")
                                .toString());
                    }
                } else {
                    // Builds a label from the GATT status, adding the connect type when known,
                    // e.g. "GattStatus(8) PAIRING".
                    String failureReason = "GattStatus(" + gattStatus + ")";
                    if (reason != null) {
                        failureReason = failureReason + " " + reason;
                    }
                    // A disconnect before any handshake or probe success is reported to callbacks
                    // as a connection failure.
                    onConnectionFailed(remoteDeviceMacAddress, FailureCode.GFDI_PREMATURE_DISCONNECT, failureReason);
                }
            }
        }

        @Override
        public void onDeviceDisconnected2(String remoteDeviceMacAddress) {
            // Arms a handshake timeout for the address; onDeviceConnected2 cancels it.
            HandshakeBroadcaster.scheduleHandshakeTimeout(remoteDeviceMacAddress);
        }

        @Override
        public void onConnectionFailed(
                @Nullable String macAddress,
                @NonNull FailureCode failureCode,
                @Nullable String failureReason) {
            // With no service subscriber, an empty reason is replaced by the explanation;
            // otherwise the explanation is only logged, so the caller's reason is kept.
            if (failureCode == FailureCode.BLE_NO_SERVICE_SUBSCRIBER) {
                String assumption = "previously authenticated device " + macAddress
                        + " currently presents no compatible services";
                if (TextUtils.isEmpty(failureReason)) {
                    failureReason = assumption;
                } else {
                    log.warn(assumption);
                }
            }

            // GATT connect timeouts are not logged
            if (failureCode != FailureCode.BLE_CONNECT_GATT_TIMEOUT) {
                StringBuilder sb = new StringBuilder("\n******* HANDSHAKE FAILED [").append(macAddress).append("] *******\n")
                        .append("** connection failed ").append(failureCode);
                if (!TextUtils.isEmpty(failureReason)) {
                    sb.append(" : ").append(failureReason);
                }
                sb.append("\n*******\n");

                log.info(sb.toString());
            }

            // macAddress may be null here, and it is passed as it is into the failure event.
            for (ConnectionCallback callback : callbacks) {
                try {
                    callback.onDeviceConnectingFailure(new ConnectionFailureEvent(macAddress, failureCode));
                } catch (Exception e) {
                    log.error("onDeviceConnectingFailure callback failed: " + macAddress, e);
                }
            }
        }
    };

    public final void startPairingConnection(@NonNull  BluetoothDeviceCandidate candidate, boolean requiresSystemBonding) {
        if (hasBle && bleManager != null) {
            // Pairing connections start at once, without the spacing used for persistent connects,
            // and use the caller's bonding flag.
            GdiClientConfiguration config = GdiClientConfiguration.Companion.withCandidateServiceTypes(configuration, candidate);
            String macAddress = candidate.macAddress;
            bleManager.logger.info("pairing connection requested to [" + macAddress + "], requiresBond [" + requiresSystemBonding + "]");
            bleManager.startConnection(macAddress, requiresSystemBonding, ConnectType.PAIRING, bleManager.defaultCallback, config);
        }
    }

    public class BluetoothStateBroadcastReceiver extends BroadcastReceiver {
        /**
         * Tracks the last power state seen, so that repeated or intermediate broadcasts trigger
         * work only on a real transition.
         */
        public final AtomicBoolean stateOn = new AtomicBoolean();

        public BluetoothStateBroadcastReceiver(boolean enabled) {
            stateOn.set(enabled);
        }

        @Override
        public final void onReceive(Context context, Intent intent) {
            Handler handlerInner = handler;
            Logger logInner = log;
            if (BluetoothAdapter.ACTION_STATE_CHANGED.equals(intent.getAction())) {
                // A missing extra gives -1, which matches no branch and is ignored.
                int extraState = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, -1);
                if (extraState == BluetoothAdapter.STATE_OFF || extraState == BluetoothAdapter.STATE_TURNING_OFF){
                    logInner.info("Bluetooth State Changed: " + (extraState == BluetoothAdapter.STATE_OFF? "OFF" : "Turning Off"));
                    //whether turning off or off, we disconnect everything
                    if (stateOn.compareAndSet(true, false)) {
                        handlerInner.post(new Runnable() {
                            @Override
                            public void run() {
                                disconnectAll();
                            }
                        });
                    }
                } else if (extraState == BluetoothAdapter.STATE_ON) {
                    // Reconnects only on an off-to-on change, and does so after 1000 ms;
                    // disconnectAll clears this delayed task if the adapter turns off again before
                    // it runs.
                    if (stateOn.compareAndSet(false, true)) {
                        logInner.info("Bluetooth State Changed: ON");
                        handlerInner.postDelayed(new Runnable() {
                            public void run() {
                                startKnownConnections();
                            }
                        }, 1000);
                    }
                } else if (extraState == BluetoothAdapter.STATE_TURNING_ON) {
                    // Turning on only logs; state changes wait for STATE_ON.
                    logInner.info("Bluetooth State Changed: Turning On");
                }
            }

        }
    }

}
