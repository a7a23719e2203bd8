/*
 * Sets up the device-interface layer once per process and gives access to it. getInstance lazily
 * builds the single instance under a lock from the static clientConfiguration, which must be set
 * first, while requireInstance only returns an instance that already exists. Construction
 * registers BLE subscriber creators by service UUID (multilink, each configured GFDI UUID, real
 * time) and a keep-alive creator, then builds the ConnectionManager and adds an auth callback.
 * Profile and capability lookups are delegated to the connection manager's device registry.
 */
package com.garmin.android.deviceinterface;

import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.garmin.android.apps.golf.remoteservice.GolfHostConfiguration;
import com.garmin.android.deviceinterface.connection.ConnectionManager;
import com.garmin.android.deviceinterface.connection.ble.BleSubscriberFactory;
import com.garmin.android.deviceinterface.connection.ble.BleUuidDefinition;
import com.garmin.android.deviceinterface.utils.ServiceTypeCompat;
import com.garmin.android.gfdi.AuthRegistry;
import com.garmin.android.gfdi.DefaultAuthStateCallback;
import com.garmin.android.gfdi.framework.GfdiServiceSubscriber;
import com.garmin.android.keepalive.KeepAlive;
import com.garmin.android.keepalive.KeepAliveCreator;
import com.garmin.android.multilink.MultiLinkServiceSubscriber;
import com.garmin.android.multilink.MultilinkSubscriberFactory;
import com.garmin.android.realtime.RealTimeServiceSubscriber;
import com.garmin.device.datatypes.DeviceProfile;
import com.garmin.device.datatypes.capabilities.CapabilitiesRegistry;
import com.garmin.device.multilink.MultiLinkConstants;

import java.util.HashSet;
import java.util.UUID;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * <p>
 *     Singleton providing access to GDI connections and device capabilities.
 * </p>
 *
 */
public final class Gdi implements CapabilitiesRegistry {
	public static final boolean debugEnabled = true;
	public static final Logger logger = LoggerFactory.getLogger("GDI#Gdi");

	/** Lock object to support the lazy singleton. **/
	public static final byte[] lock = new byte[0];
	/**
	 * Assigned only inside getInstance while holding lock, and read under the same lock by
	 * requireInstance.
	 */
	public static Gdi instance = null;

	/** Configuration settings for GDI. **/
	@Nullable
	public static GdiClientConfiguration clientConfiguration = null;

	/** Every GDI instance have one connection manager.**/
	@NonNull
	public final ConnectionManager connectionManager;

	@Nullable
	public GolfHostConfiguration golfHostConfiguration = null;

	/**
	 * Initializes the GDI with the ability to utilize the supplied GDI client configurations.
	 * @param context Supplied Android context.
	 * @param configuration Garmin-app specific configuration.
	 */
	public Gdi(@NonNull Context context, @NonNull GdiClientConfiguration configuration) {
		logger.debug("initialize start");
		BluetoothAdapter.getDefaultAdapter();
		BleSubscriberFactory.registerCreator(MultiLinkConstants.SERVICE_UUID, new MultiLinkServiceSubscriber.Creator());
		// The standard GFDI service UUID gets its own pair of characteristic UUIDs. Any other
		// dedicated UUID is bound to the generic pair.
		for (UUID serviceUuid : configuration.getDedicatedGfdiServiceUuids()) {
			if (BleUuidDefinition.GFDI_SERVICE_UUID.equals(serviceUuid)) {
				BleSubscriberFactory.registerCreator(BleUuidDefinition.GFDI_SERVICE_UUID,
						new GfdiServiceSubscriber.Creator(BleUuidDefinition.GFDI_SERVICE_UUID,
								BleUuidDefinition.GFDI_FIRST_CHARACTERISTIC_UUID, BleUuidDefinition.GFDI_SECOND_CHARACTERISTIC_UUID));
			} else {
				BleSubscriberFactory.registerCreator(serviceUuid,
						new GfdiServiceSubscriber.Creator(serviceUuid,
								BleUuidDefinition.GENERIC_FIRST_CHARACTERISTIC_UUID, BleUuidDefinition.GENERIC_SECOND_CHARACTERISTIC_UUID));
			}
		}
		BleSubscriberFactory.registerCreator(BleUuidDefinition.realTimeUuid, new RealTimeServiceSubscriber.CREATOR());
		// The configured maximum connection count is the value passed to KeepAliveCreator as its
		// argument.
		int keepAliveInterval = configuration.getMaxConnections();
		// Touches KeepAlive so that its class is initialized
		Logger keepAliveLogger = KeepAlive.logger;
		KeepAliveCreator keepAliveCreator = new KeepAliveCreator(keepAliveInterval);
		// Register the keep-alive creator under multilink service 22
		MultilinkSubscriberFactory.creators.put(22, keepAliveCreator);
		// All subscriber creators are registered before the ConnectionManager is built.
		connectionManager = new ConnectionManager(context, configuration);
		AuthRegistry.getInstance().addCallback(new DefaultAuthStateCallback(context));
		logger.debug("initialize end");
	}

	@NonNull
	public static Gdi requireInstance() {
		// Unlike getInstance, this never creates the instance. It throws IllegalStateException
		// until getInstance has succeeded once.
		synchronized (lock) {
			Gdi gdi = instance;
			if (gdi == null) {
				throw new IllegalStateException("Cannot access Gdi without supplying GdiClientConfiguration and Context");
			}
			return gdi;
		}
	}

	/**
	 * Get the singleton of the GDI.
	 * @param context Android application context.
	 * @return GDI singleton
	 * @throws IllegalStateException If no {@link GdiClientConfiguration} has been set yet.
	 */
	@NonNull
	public static Gdi getInstance(@NonNull Context context) {
		synchronized (lock) {
			if (instance == null) {
				if (clientConfiguration != null) {
					// Construction and the real-time data type update run only on the first
					// successful call. Later calls return the same instance and ignore their
					// context argument.
					instance = new Gdi(context, clientConfiguration);

					ServiceTypeCompat.updateRealTimeDataTypes(clientConfiguration);

				} else {
					// Without a configuration nothing is created, and every call throws until
					// clientConfiguration is set.
					logger.error("GdiClientConfiguaration has not bee set.");
					throw new IllegalStateException("App must call initialize or setClientConfig before accessing Gdi");
				}
			}
			return instance;
		}
	}


	@Nullable
	public final DeviceProfile getDeviceProfile(@Nullable String macAddress) {
		// Null for an empty or unknown MAC, or while the proxy has no profile yet.
		return connectionManager.deviceRegistry.getProfileByMacAddress(macAddress);
	}

	@Nullable
	@Override
	public final <T> T getCapability(@Nullable String macAddress, @NonNull final Class<T> capabilityClass) {
		// Null for an empty MAC, for an unregistered device, or when the proxy returns null for
		// that class.
		return TextUtils.isEmpty(macAddress) ? null : connectionManager.deviceRegistry.getCapability(macAddress, capabilityClass);
	}
}
