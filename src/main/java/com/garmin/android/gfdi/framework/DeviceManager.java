/*
 * Adapts an attached GfdiDevice to the remote-device proxy, sync, authentication and setup
 * interfaces, with one instance per MAC address obtained through register. Until setGfdiDevice
 * attaches a device, the getters return null, empty or -1 values. The operations do nothing,
 * because they check the compat wrappers built there from the device's capabilities. The device
 * reference is guarded by the superclass lock and is cleared again by terminate, which also
 * disconnects the device. Capability lookups go first to the interfaces registered in the
 * constructor and then, through childGetCapability, to the attached device.
 */
package com.garmin.android.gfdi.framework;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.garmin.android.deviceinterface.ConnectedDeviceRegistry;
import com.garmin.android.deviceinterface.Gdi;
import com.garmin.android.deviceinterface.Milestone;
import com.garmin.android.deviceinterface.RemoteDeviceProxy;
import com.garmin.android.deviceinterface.capabilities.DeviceSetupCapability;
import com.garmin.android.deviceinterface.capabilities.GfdiAuthenticationCapability;
import com.garmin.android.deviceinterface.capabilities.SyncDownloadCapability;
import com.garmin.android.deviceinterface.capabilities.SyncUploadCapability;
import com.garmin.android.deviceinterface.utils.Tag;
import com.garmin.android.gfdi.AuthRegistry;
import com.garmin.device.datatypes.DeviceProfile;
import com.garmin.gfdi.DeviceInfo;
import com.garmin.gfdi.GfdiDevice;
import com.garmin.gfdi.event.CurrentTimeManager;
import com.garmin.gfdi.event.SyncMessageManager;
import com.garmin.gfdi.event.SystemEvent;
import com.garmin.gfdi.event.SystemEventSender;
import com.garmin.gfdi.file.FileManager;
import com.google.common.primitives.Bytes;

import java.io.File;
import java.util.Arrays;
import java.util.Locale;
import java.util.Set;

/**
 * Remote device proxy backed by a GFDI device, exposing its sync, authentication and setup capabilities.
 */
public final class DeviceManager extends CapabilitiesProxy implements RemoteDeviceProxy, SyncUploadCapability, SyncDownloadCapability,
		GfdiAuthenticationCapability, DeviceSetupCapability {

	/**
	 * Sentinel returned by the product number, software version and unit id getters when no device
	 * is attached; getUnitId widens it to -1L.
	 */
	private static final int INVALID = -1;

	/**
	 * Non-null from setGfdiDevice until terminate; isHandshakeCompleted reports exactly this, and
	 * most readers take it under lock.
	 */
	private GfdiDevice mGfdiDevice;
	/**
	 * Built in setGfdiDevice only when the device offers a SystemEventSender, so every
	 * system-event operation is a no-op without it.
	 */
	private SystemEventCompat mSystemEvent;
	private SetDeviceSettingsCompat mSetDeviceSettings;
	/**
	 * Present only if the device has a FileManager capability; each file operation checks it and
	 * silently does nothing when it is null.
	 */
	@Nullable
	private FileManagerCompat mFileManager;
	/**
	 * Holds the latest in-progress pairing milestone; either finished outcome resets it to null,
	 * so isPairing is true only while STARTED is the most recent state.
	 */
	private Milestone pairingState = null;
	/**
	 * Copied into every DeviceProfile built by getProfile.
	 */
	private boolean supportsMultiLink = false;

	@Override
	public void authenticateDevice(@NonNull String passkey) {
		// The passkey is stored in the shared AuthRegistry keyed by this proxy's MAC address, not
		// sent directly to the device.
		AuthRegistry.getInstance().setPasskey(mMacAddress, passkey);
	}

	/**
	 * Out-of-band variant: the raw key bytes are registered for the same MAC address.
	 */
	public void authenticateDevice(@NonNull byte[] outOfBandKey) {
		AuthRegistry.getInstance().setOutOfBandPasskey(mMacAddress, outOfBandKey);
	}

	public void extractFile(int fileIndex, File destinationDirectory, String destinationFilename, ReadFileResultListener listener) {
		if (null != listener && null != mFileManager) {
			// The parent of destinationDirectory is passed as the target, so for /data/out the
			// read goes to /data under destinationFilename.
			mFileManager.readFile(fileIndex, destinationDirectory.getParent(), destinationFilename, listener);
		}
	}

	@Override
	public void extractFile(String filePath, File destinationFile, ReadFileResultListener listener) {
		if (!TextUtils.isEmpty(filePath) && null != listener && null != mFileManager) {
			// filePath must be a decimal file index: "12" reads file 12, and a non-numeric path
			// throws NumberFormatException; the filename is left null.
			int fileIndex = Integer.parseInt(filePath);
			mFileManager.readFile(fileIndex, destinationFile.getParent(), null, listener);
		}
	}

	public DeviceManager (@NonNull String macAddress, int connectionType) {
		// Registers this object as the four capability interfaces so getCapability lookups for
		// them resolve here rather than on the device.
		super(macAddress, connectionType);
		setGenericCapability(SyncUploadCapability.class, this);
		setGenericCapability(SyncDownloadCapability.class, this);
		setGenericCapability(GfdiAuthenticationCapability.class, this);
		setGenericCapability(DeviceSetupCapability.class, this);
	}

	/**
	 * Both name getters read the same device field; they differ only without a device, where this
	 * returns null and getDeviceName returns an empty string.
	 */
	private String getDeviceModelName() {
		return (null != getGfdiDevice()) ? getGfdiDevice().deviceInfo.getDeviceName() : null;
	}

	private String getDeviceName() {
		return null != getGfdiDevice() ? getGfdiDevice().deviceInfo.getDeviceName() : "";
	}

	/**
	 * Picks the MAC address matching the transport: BTC for classic connections, BLE for any other
	 * type, null before a device is attached.
	 */
	private String getDualPairingMacAddress() {
		GfdiDevice gfdiDevice = mGfdiDevice;
		if(gfdiDevice == null) {
			return null;
		}

		DeviceInfo info = gfdiDevice.deviceInfo;
		// 1: classic Bluetooth (BR/EDR) connection
		if (getConnectionType() == 1) {
			return info.getBtcMacAddress();
		} else {
			return info.getBleMacAddress();
		}
	}

	/**
	 * Read under lock so callers see the value last written by setGfdiDevice or terminate.
	 */
	@Nullable
	private GfdiDevice getGfdiDevice() {
		synchronized (lock) {
			return mGfdiDevice;
		}
	}

	private int getProductNumber() {
		return null != getGfdiDevice() ? getGfdiDevice().deviceInfo.getProductNumber() : INVALID;
	}

	private int getSoftwareVersion() {
		return null != getGfdiDevice() ? getGfdiDevice().deviceInfo.getSoftwareVersion() : INVALID;
	}

	private long getUnitId() {
		return null != getGfdiDevice() ? getGfdiDevice().deviceInfo.getUnitId() : INVALID;
	}

	private boolean isDualBluetoothConnection() {
		return null != getGfdiDevice() && getGfdiDevice().deviceInfo.isDualBluetoothConnection();
	}

	/**
	 * Create/obtain the singleton instance of DeviceManager for the specified macAddress
	 *
	 * @param macAddress the remote device's mac address
	 * @return the registered (created/provided) device manager
	 */
	public static DeviceManager register(@NonNull Context context, @NonNull String macAddress, int connectionType) {
		// The registry maps MAC addresses to proxies; an empty MAC skips the lookup, so it always
		// yields a newly created and registered manager.
		final ConnectedDeviceRegistry connectedDeviceRegistry = Gdi.getInstance(context).connectionManager.deviceRegistry;
		final RemoteDeviceProxy existingProxy = TextUtils.isEmpty(macAddress) ? null : connectedDeviceRegistry.proxies.get(macAddress);

		if (null == existingProxy) {
			DeviceManager deviceManager = new DeviceManager(macAddress, connectionType);
			connectedDeviceRegistry.register(macAddress, deviceManager);
			return deviceManager;
		} else if (existingProxy instanceof DeviceManager) {
			return (DeviceManager) existingProxy;
		}

		// Reached only when a different RemoteDeviceProxy type is already registered under this
		// MAC.
		throw new IllegalStateException("Registered RemoteDeviceProxy is not a DeviceManager");
	}

	@Override
	public void archiveFile(String filePath, ArchiveFileResultListener finishListener) {
		if (!TextUtils.isEmpty(filePath) && null != finishListener && null != mFileManager) {
			int fileIndex = Integer.parseInt(filePath);
			mFileManager.archive(fileIndex, finishListener);
		}
	}

	@Override
	public <T> T childGetCapability(@NonNull Class<T> capabilityInterfaceClass) {
		// Takes a snapshot under lock, then returns the device itself if it implements the
		// interface, otherwise delegates to its own capability lookup.
		GfdiDevice gfdiDevice;

		synchronized (lock) {
			gfdiDevice = mGfdiDevice;
		}

		if (capabilityInterfaceClass.isInstance(gfdiDevice)) {
			return (T) gfdiDevice;
		}

		return gfdiDevice == null ? null : gfdiDevice.getCapability(capabilityInterfaceClass);
	}

	@Override
	public void completeHandshake() {
		if (null != mSystemEvent) {
			mSystemEvent.sendSystemEvent(SystemEvent.HANDSHAKE_COMPLETE, null);
		}
	}

	@Override
	public long getDownloadBitMask() {
		SyncMessageManager syncMessageManager = getCapability(SyncMessageManager.class);

		if (syncMessageManager != null) {
			long downloadBitMask = 0;
			// Each queued download type sets its bit, so types {0, 3} give 1 + 8 = 9; Java masks
			// long shift counts to six bits, so type 64 sets bit 0.
			Set<Integer> queuedDownloads = syncMessageManager.queuedDownloads.get();

			if (queuedDownloads != null) {
				for (Integer downloadType : queuedDownloads) {
					downloadBitMask |= 1L << downloadType;
				}
			}

			return downloadBitMask;
		}

		// -1 (all bits set) signals no SyncMessageManager, distinct from 0, which means nothing is
		// queued.
		return -1;
	}

	@Override
	@Nullable
	public DeviceProfile getProfile() {
		GfdiDevice gfdiDevice;

		// Snapshot under lock so the whole profile is built from one device even if terminate runs
		// concurrently.
		synchronized (lock) {
			gfdiDevice = mGfdiDevice;
		}

		if (null == gfdiDevice) {
			return null;
		}

		DeviceInfo info = gfdiDevice.deviceInfo;

		return new DeviceProfile(info.getUnitId(), info.getProductNumber(), info.getDeviceName(),
				info.getSoftwareVersion(), info.getConnectionId(), getConnectionType(),
				info.getConfigurationFlags(), getDualPairingMacAddress(), supportsMultiLink,
				info.getBluetoothLimitation());
	}

	@Override
	public byte[] getSupportedFitSubTypes() {
		if(mFileManager == null) {
			// An empty array stands for no file manager, so callers such as toString need no null
			// check.
			return new byte[0];
		}

		return Bytes.toArray(mFileManager.getSupportedFileSubTypes());
	}

	@Override
	public String getTag() {
		final String macAddress = getMacAddress();
		// The unit id is -1 until a device is attached, so the tag changes after setGfdiDevice.
		return Tag.buildTag(getUnitId(), this, "GDI#", "DeviceManager", macAddress);
	}

	public void initiateRemoteDeviceSoftwareUpdate(SWUpdateStartResultListener finishListener) {
		if(null != mSystemEvent) {
			mSystemEvent.initiateRemoteDeviceSoftwareUpdate(finishListener);
		}
	}

	public boolean isFileUploadInProgress(int fileIndex) {
		if (null != mFileManager) {
			return mFileManager.isFileUploadInProgress(fileIndex);
		}

		return false;
	}

	/**
	 * Completion is inferred purely from a device being attached.
	 */
	public boolean isHandshakeCompleted() {
		synchronized (lock) {
			return mGfdiDevice != null;
		}
	}

	public boolean isPairing() {
		synchronized (lock) {
			return pairingState == Milestone.STARTED;
		}
	}

	public void listFiles(byte directory, byte[] fileTypeMask, ReadDirectoryListResultListener listener) {
		if (null != listener && null != mFileManager) {
			mFileManager.listFiles(directory, fileTypeMask, listener);
		}
	}

	@Override
	public void listPendingUploadFiles(byte[] fileTypeMask, ReadDirectoryListResultListener listener) {
		if (null != listener && null != mFileManager) {
			// directory 3 holds the pending uploads
			listFiles((byte) 3, fileTypeMask, listener);
		}
	}

	@Override
	public void readGarminDeviceXml(ReadXmlResultListener listener) {
		if (null != listener && null != mFileManager) {
			mFileManager.readDeviceXml(listener);
		}
	}

	public void redisplayPairingPasskey() {
		// Only logs a warning.
		mLogger.warn("Unexpected call to redisplayPairingPasskey");
	}

	@Override
	public void requestFactoryReset(FactoryResetResultListener finishListener) {
		if(null != mSystemEvent){
			mSystemEvent.requestFactoryReset(finishListener);
		}
	}

	public void requestRemoteDeviceDisconnection(RequestDisconnectResultListener finishListener) {
		if(null != mSystemEvent) {
			mSystemEvent.requestRemoteDeviceDisconnection(finishListener);
		}
	}

	@Override
	public String resolveGarminDeviceFileType(byte fileType) {
		if(mFileManager == null) {
			return null;
		}

		return mFileManager.resolveGarminDeviceFileType(fileType);
	}

	@Override
	public void saveFile(String localPath, File fileToSave, byte fileType, byte fileSubType,
			String fileFingerprint, long monitorRequestId, boolean verifyRemoteCrc,
			ResultListener resultListener) {
		if (null != resultListener && null != mFileManager) {
			// monitorRequestId is not passed on.
			mFileManager.saveFile(localPath, fileToSave, fileType, fileSubType, fileFingerprint,
					verifyRemoteCrc, resultListener);
		}
	}

	@Override
	public void setApplicationVisibility(boolean isVisible) {
		if(null != mSystemEvent) {
			mSystemEvent.setApplicationVisibility(isVisible);
		}
	}

	@Override
	public void setCurrentTime(SetTimeResultListener finishListener) {
		if(null != mSetDeviceSettings) {
			mSetDeviceSettings.setCurrentTime(finishListener);
		}
	}

	public void setGfdiDevice(@NonNull GfdiDevice gfdiDevice) {
		// The device is stored first so childGetCapability can reach it; the wrappers are then
		// built from its capabilities outside the lock.
		synchronized (lock) {
			mGfdiDevice = gfdiDevice;
		}

		SystemEventSender systemEventSender = gfdiDevice.getCapability(SystemEventSender.class);

		if (null != systemEventSender) {
			mSystemEvent = new SystemEventCompat(systemEventSender, gfdiDevice.deviceInfo.getConnectionId());
		}

		FileManager fileManager = gfdiDevice.getCapability(FileManager.class);

		if (null != fileManager) {
			mFileManager = new FileManagerCompat(fileManager, gfdiDevice.deviceInfo);
			// Also exposed as a generic capability so FileManagerCompat can be obtained through
			// getCapability.
			setGenericCapability(FileManagerCompat.class, mFileManager);
		}

		final CurrentTimeManager currentTimeManager = gfdiDevice.getCapability(CurrentTimeManager.class);
		// Built unconditionally, even when the device has no CurrentTimeManager, in which case
		// null is handed to the wrapper.
		mSetDeviceSettings = new SetDeviceSettingsCompat(gfdiDevice.deviceInfo, currentTimeManager);
	}

	@Override
	public void setPairingState(Milestone newState) {
		// Without a system-event wrapper the state is neither recorded nor sent.
		if (mSystemEvent == null || newState == null) {
			return;
		}

		synchronized (lock) {
			// Both finished outcomes clear the in-progress state, while the milestone itself is
			// still forwarded below.
			if (Milestone.FINISHED_WITH_SUCCESS == newState || Milestone.FINISHED_WITH_FAILURE == newState) {
				pairingState = null;
			} else {
				pairingState = newState;
			}
		}

		// Sent outside the lock after the local state is updated.
		mSystemEvent.sendPairingState(newState);
	}

	@Override
	public void setSetupWizardState(Milestone state) {
		if (mSystemEvent != null && state != null) {
			mSystemEvent.setSetupWizardState(state);
		}
	}

	public void setSupportsMultiLink(boolean supportsMultiLink) {
		synchronized (lock) {
			this.supportsMultiLink = supportsMultiLink;
		}
	}

	@Override
	public void setSyncState(Milestone state) {
		if(null != mSystemEvent && null != state) {
			mSystemEvent.setSyncState(state);
		}
	}

	@Override
	public void setTutorialComplete() {
		if(null != mSystemEvent){
			mSystemEvent.sendSystemEvent(SystemEvent.TUTORIAL_COMPLETE, null);
		}
	}

	public void terminate() {
		GfdiDevice gfdiDevice;
		// Clearing the reference inside the lock makes repeated calls no-ops: only the first one
		// finds a device to disconnect.
		synchronized (lock) {
			gfdiDevice = mGfdiDevice;
			mGfdiDevice = null;

			if (null != gfdiDevice) {
				mLogger.info("Terminating RemoteDeviceProxy (DeviceManager)");
				gfdiDevice.disconnect();
			}
		}
	}

	@Override
	public String toString() {
		// Numbers are formatted with the default locale; the deprecated slot is always "null", and
		// downloadBitMask shows -1 without a SyncMessageManager.
		return String.format(Locale.getDefault(),
				"[remote device proxy (device manager)] macAddress: %1$s, deprecated: %2$s, unitId: %3$d, " +
						"productNumber: %4$d, deviceName: %5$s, deviceModelName: %6$s, softwareVersion: %7$d, " +
						"connectionType: %8$s, getSupportedFitSubTypes: %9$s, downloadBitMask: %10$d, " +
						"isDualBluetoothConnection: %11$s",
				getMacAddress(),
				null,
				getUnitId(),
				getProductNumber(),
				getDeviceName(),
				getDeviceModelName(),
				getSoftwareVersion(),
				getConnectionType(),
				Arrays.toString(getSupportedFitSubTypes()),
				getDownloadBitMask(),
				isDualBluetoothConnection());
	}
}
