/*
 * Keeps the connected device proxies in a concurrent map keyed by MAC address and answers lookups
 * over them: by unit ID through each proxy's profile, by MAC, or for all profiles, plus a
 * capability lookup on one proxy. register and unregister change the map. Both of them and the
 * MAC-keyed lookups ignore empty MAC addresses. Proxies whose profile is still null are skipped by
 * the unit-ID and all-profile queries.
 */
package com.garmin.android.deviceinterface;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.garmin.android.apps.golf.biz.managers.ScorecardShotsMapCallbacks;
import com.garmin.android.gfdi.framework.DeviceManager;
import com.garmin.device.datatypes.DeviceProfile;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ConnectedDeviceRegistry implements IConnectedDeviceRegistry {

	/**
	 * Iteration over values() is weakly consistent, so a query running during register or
	 * unregister may or may not see that change.
	 */
	public final ConcurrentHashMap<String, RemoteDeviceProxy> proxies;
	public final Logger logger;

	public ConnectedDeviceRegistry() {
		proxies = new ConcurrentHashMap<String, RemoteDeviceProxy>();
		logger = LoggerFactory.getLogger("GDI#ConnectedDeviceRegistry");
	}

	@NonNull
	public final DeviceProfile[] getProfilesByUnitId(long unitId) {
		List<DeviceProfile> devicesWithId = new ArrayList<>();
		for (RemoteDeviceProxy proxy : proxies.values()) {
			DeviceProfile profile = proxy.getProfile();
			if (profile != null && profile.getUnitId() == unitId) {
				devicesWithId.add(proxy.getProfile());
			}
		}
		return devicesWithId.toArray(new DeviceProfile[0]);
	}

	@NonNull
	public final String[] getMacAddressesByUnitId(long unitId) {
		// Starts as an empty array, so a unit ID with no matches returns an empty array and never
		// null.
		String[] addressesWithId = new String[0];
		RemoteDeviceProxy[] matchingProxies = getProxiesByUnitId(unitId);
		if (matchingProxies != null && matchingProxies.length > 0) {
			addressesWithId = new String[matchingProxies.length];
			for (int i = 0; i < matchingProxies.length; i++) {
				addressesWithId[i] = matchingProxies[i].getMacAddress();
			}
		}
		return addressesWithId;
	}

	@NonNull
	public final RemoteDeviceProxy[] getProxiesByUnitId(long unitId) {
		List<RemoteDeviceProxy> matchingProxies = new ArrayList<>();
		for (RemoteDeviceProxy proxy : proxies.values()) {
			DeviceProfile profile = proxy.getProfile();
			if (profile != null && profile.getUnitId() == unitId) {
				matchingProxies.add(proxy);
			}
		}
		return matchingProxies.toArray(new RemoteDeviceProxy[0]);
	}

	@Nullable
	public final DeviceProfile getProfileByMacAddress(@Nullable String macAddress) {
		RemoteDeviceProxy proxy = TextUtils.isEmpty(macAddress) ? null : proxies.get(macAddress);
		return proxy != null ? proxy.getProfile() : null;
	}

	@NonNull
	public final ArrayList<DeviceProfile> getAllProfiles() {
		final ArrayList<DeviceProfile> profiles = new ArrayList<>();
		for (RemoteDeviceProxy proxy : proxies.values()) {
			if (proxy.getProfile() != null) {
				profiles.add(proxy.getProfile());
			}
		}
		return profiles;
	}

	public final void register(@NonNull String macAddress, @NonNull DeviceManager proxy) {
		if (!TextUtils.isEmpty(macAddress)) {
			// put replaces any proxy already registered under the same MAC address.
			proxies.put(macAddress, proxy);
			logger.debug("Registered remote device proxy: DeviceManager (hashCode=" + proxy.hashCode() + ", macAddress=" + macAddress + ")");
		}
	}

	public final void unregister(@NonNull String macAddress) {
		// The debug line is written only when a proxy was actually removed.
		if (!TextUtils.isEmpty(macAddress) && proxies.remove(macAddress) != null) {
			ScorecardShotsMapCallbacks.debugLog("Unregistered remote device proxy: macAddress=", macAddress, logger);
		}
	}

	@Nullable
	@Override
	public final <T> T getCapability(@Nullable String macAddress, @NonNull final Class<T> capabilityClass) {
		T capability = null;
		// Returns null for an empty MAC, for an unregistered MAC, or when the proxy itself returns
		// null.
		if (!TextUtils.isEmpty(macAddress)) {
			RemoteDeviceProxy deviceProxy = proxies.get(macAddress);
			if (deviceProxy != null) {
				capability = deviceProxy.getCapability(capabilityClass);
			}
		}
		return capability;
	}

}
