/*
 * Holds authentication state for each device in the process, keyed by MAC address string. It
 * stores the keys exchanged with each device and acts as a meeting point for passkeys. A
 * connection calls awaitPasskey with a handler, and the passkey may arrive before or after that
 * through setPasskey or setOutOfBandPasskey; whichever side comes second completes the handoff
 * under passkeyLock. Registered Callbacks are told when a passkey is needed and when a device's
 * keys are stored.
 */
package com.garmin.android.gfdi;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.garmin.android.deviceinterface.BluetoothDeviceCandidate;
import com.garmin.android.deviceinterface.utils.Tag;
import com.garmin.gfdi.auth.PasskeyHandler;

import java.util.HashMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArraySet;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class AuthRegistry {

    /**
     * Created lazily by the synchronized getInstance, so all callers share one registry.
     */
    private static AuthRegistry self;
    private final ConcurrentHashMap<String, BluetoothDeviceCandidate> authDictionary = new ConcurrentHashMap<>();
    /**
     * Guards both passkey maps together, so the check-then-store steps in awaitPasskey and
     * setOutOfBandPasskey each run as one unit.
     */
    private final Object passkeyLock = new byte[0];
    /**
     * Holds out-of-band keys that arrived before any handler was waiting; each one is used once
     * and then removed.
     */
    private final HashMap<String, byte[]> outOfBandPasskeys = new HashMap<>();
    private final HashMap<String, PasskeyHandler> passkeyHandlers = new HashMap<>();
    /**
     * A copy-on-write set lets callbacks be added or removed while another thread is iterating it
     * to notify them.
     */
    private final CopyOnWriteArraySet<Callback> appCallbacks = new CopyOnWriteArraySet<>();

    private AuthRegistry() {
        super();
    }

    public static synchronized AuthRegistry getInstance() {
        if (self == null) {
            self = new AuthRegistry();
        }
        return self;
    }

    private String getTag() {
        return Tag.tagFor(this, "AuthRegistry");
    }

    private final Logger mLogger = LoggerFactory.getLogger(getTag());

    public interface Callback {

        void onPasskeyRequired(@NonNull String macAddress, int eventBitmask);

        void onDeviceAuthenticated(@NonNull String macAddress, @NonNull byte[] ediv, @NonNull byte[] rand, @NonNull byte[] ltk);

    }

    public void addCallback(@NonNull final Callback callback) {
        appCallbacks.add(callback);
    }

    /**
     * An empty address does nothing. If an out-of-band key is stored, it goes straight to the
     * handler and no callbacks fire; otherwise the handler waits until a passkey is delivered,
     * replacing any earlier handler for that address.
     */
    public void awaitPasskey(@NonNull final String macAddress, @NonNull final PasskeyHandler passkeyHandler, @Nullable final Integer eventBitmask) {
        if (!TextUtils.isEmpty(macAddress)) {
            synchronized (passkeyLock) {
                final byte[] outOfBandPasskey = outOfBandPasskeys.remove(macAddress);
                if (outOfBandPasskey != null) {
                    // we have OOB data for this device
                    passkeyHandler.onTemporaryKey(outOfBandPasskey);
                    return;
                }
                passkeyHandlers.put(macAddress, passkeyHandler);
            }
            // A null bitmask registers the handler without notifying anyone. Callbacks run outside
            // the lock, and an exception from one is logged so the rest still run.
            if (eventBitmask != null) {
                for (final Callback callback : appCallbacks) {
                    try {
                        callback.onPasskeyRequired(macAddress, eventBitmask);
                    } catch (Exception e) {
                        mLogger.error("Failed to onPasskeyRequired", e);
                    }
                }
            }
        }
    }

    /**
     * Drops stored keys, pending out-of-band keys and waiting handlers; registered callbacks stay.
     */
    public void clear() {
        authDictionary.clear();
        synchronized (passkeyLock) {
            outOfBandPasskeys.clear();
            passkeyHandlers.clear();
        }
    }

    public BluetoothDeviceCandidate getAuthInfo(final String macAddress) {
        return (!TextUtils.isEmpty(macAddress)) ? authDictionary.get(macAddress) : null;
    }

    public byte[] getEncryptedDiversifier(final String macAddress) {
        final BluetoothDeviceCandidate bluetoothDeviceCandidate = getAuthInfo(macAddress);
        return (bluetoothDeviceCandidate != null) ? bluetoothDeviceCandidate.ediv : null;
    }

    public byte[] getLongTermKey(final String macAddress) {
        final BluetoothDeviceCandidate bluetoothDeviceCandidate = getAuthInfo(macAddress);
        return (bluetoothDeviceCandidate != null) ? bluetoothDeviceCandidate.ltk : null;
    }

    public byte[] getRandomNumber(final String macAddress) {
        final BluetoothDeviceCandidate bluetoothDeviceCandidate = getAuthInfo(macAddress);
        return (bluetoothDeviceCandidate != null) ? bluetoothDeviceCandidate.rand : null;
    }

    /**
     * Ignores an empty address or a null candidate; a later call for the same address replaces the
     * earlier entry.
     */
    public void registerAuthInfo(final String macAddress, final BluetoothDeviceCandidate bluetoothDeviceCandidate) {
        if ((!TextUtils.isEmpty(macAddress)) && (bluetoothDeviceCandidate != null)) {
            authDictionary.put(macAddress, bluetoothDeviceCandidate);
            mLogger.debug("Registered auth info: " + bluetoothDeviceCandidate.getClass().getSimpleName() + " (hashCode=" + bluetoothDeviceCandidate.hashCode() + ", macAddress=" + macAddress + " " + bluetoothDeviceCandidate + ")");
        }
    }

    /**
     * Registers the keys exchanged with a device and notifies the registered callbacks.
     */
    public void registerAuthInfo(final String macAddress, final byte[] ltk, final byte[] ediv, final byte[] rand) {
        // All three keys must be non-null. Callbacks are told only after the candidate is stored,
        // so they can already read it back through getAuthInfo.
        if ((!TextUtils.isEmpty(macAddress)) && (ltk != null) && (ediv != null) && (rand != null)) {
            registerAuthInfo(macAddress, new BluetoothDeviceCandidate(macAddress, ltk, ediv, rand, true, null));
            for (final Callback callback : appCallbacks) {
                try {
                    callback.onDeviceAuthenticated(macAddress, ediv, rand, ltk);
                } catch (Exception e) {
                    mLogger.error("Failed to onDeviceAuthenticated", e);
                }
            }
        }
    }

    public void removeCallback(@NonNull final Callback callback) {
        appCallbacks.remove(callback);
    }

    public void setOutOfBandPasskey(@NonNull final String macAddress, @Nullable final byte[] temporaryKey) {
        if (TextUtils.isEmpty(macAddress)) {
            return;
        }
        synchronized (passkeyLock) {
            // A null key withdraws any stored out-of-band key and leaves a waiting handler
            // untouched.
            if (temporaryKey == null) {
                if (outOfBandPasskeys.remove(macAddress) != null) {
                    mLogger.debug("OOB passkey for {} has been removed.", macAddress);
                }
            } else {
                // A waiting handler is removed and called at once while the lock is still held. If
                // none is waiting, the key is stored for the next awaitPasskey, replacing any
                // earlier key.
                final PasskeyHandler handler = passkeyHandlers.remove(macAddress);
                if (handler != null) {
                    handler.onTemporaryKey(temporaryKey);
                } else {
                    outOfBandPasskeys.put(macAddress, temporaryKey);
                }
            }
        }
    }

    /**
     * Returns false when the address is empty or no handler is waiting. The handler is removed
     * before it is called, so one passkey answers one request.
     */
    public boolean setPasskey(@NonNull final String macAddress, @NonNull final String data) {
        if (TextUtils.isEmpty(macAddress)) {
            return false;
        }
        synchronized (passkeyLock) {
            final PasskeyHandler passkeyHandler = passkeyHandlers.remove(macAddress);
            if (passkeyHandler == null) {
                return false;
            }
            passkeyHandler.onPasskey(data);
        }
        return true;
    }

    public void unregisterAuthInfo(final String macAddress) {
        if (!TextUtils.isEmpty(macAddress)) {
            authDictionary.remove(macAddress);
        }
    }

}
