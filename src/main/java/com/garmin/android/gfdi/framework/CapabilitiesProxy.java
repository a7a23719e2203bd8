package com.garmin.android.gfdi.framework;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.garmin.device.datatypes.DeviceProfile;

import java.util.Collection;
import java.util.HashMap;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Base class wrapping a single remote device and the capabilities registered for it.
 */
public abstract class CapabilitiesProxy {
    /**
     * Keyed by the Class each capability was registered under, which need not be the instance's
     * own class.
     */
    private final HashMap<Class<?>, Object> mCapabilities = new HashMap<>();
    protected final byte[] lock = new byte[0];
    protected final Logger mLogger;
    protected final String mMacAddress;
    protected final int mConnectionType;

    public CapabilitiesProxy(@NonNull String macAddress, int connectionType) {
        mMacAddress = macAddress;
        mConnectionType = connectionType;
        // getTag runs before subclass fields are initialized, so an override must not rely on
        // them.
        mLogger = LoggerFactory.getLogger(getTag());
    }

    /**
     * Lets subclasses provide a capability for the given class. The base implementation provides
     * none.
     *
     * @param mdProfile {@link Class} the capability to retrieve
     * @param <T>       the type of capability class
     * @return The capability requested or null if not found
     */
    public <T> T childGetCapability(@NonNull Class<T> mdProfile) {
        // Hook that getCapability consults after the exact-key lookup. It is called while the lock
        // is held.
        return null;
    }

    /**
     * Retrieve instances related in this class, or its subclasses
     *
     * @param capability {@link Class} the capability to retrieve
     * @param <T>        the type of capability class
     * @return A valid instance of the request capability class or null if not available
     */
    public final <T> T getCapability(@NonNull Class<T> capability) {
        // Lookup order: first the exact registered key, then childGetCapability, then this object
        // if it is an instance, then the first registered value that is an instance. HashMap
        // iteration order is unspecified, so when several values match, which one is returned is
        // not defined.
        synchronized (lock) {
            T ret = (T) mCapabilities.get(capability);

            if (null == ret) {
                ret = childGetCapability(capability);
            }

            // Did we get ourselves?
            if (null == ret && capability.isInstance(this)) {
                // noinspection unchecked
                ret = (T) this;
            }

            // If we didn't pull out ourselves, let's iterate over the possibilities
            if (null == ret) {
                Collection<Object> capabilities = mCapabilities.values();
                for (Object capabilityInstance : capabilities) {
                    if (capability.isInstance(capabilityInstance)) {
                        // noinspection unchecked
                        ret = (T) capabilityInstance;
                        break;
                    }
                }
            }
            // Null when none of the four steps finds a match.
            return ret;
        }
    }

    public final int getConnectionType() {
        return mConnectionType;
    }

    @NonNull
    public final String getMacAddress() {
        return mMacAddress;
    }

    @Nullable
    public abstract DeviceProfile getProfile();

    abstract public String getTag();

    /**
     * Registers a capability object under its {@link Class}
     *
     * @param capability Class the capability is registered under
     * @param <T>        the type of capability class
     */
    public final <T> void setGenericCapability(@NonNull Class<T> capability, T setCapabilities) {
        synchronized (lock) {
            // A second registration under the same class replaces the first. A null value makes
            // the exact-key lookup fall through to the later steps.
            mCapabilities.put(capability, setCapabilities);
        }
    }
}
