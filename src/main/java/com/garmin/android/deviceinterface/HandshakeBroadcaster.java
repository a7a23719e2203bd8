package com.garmin.android.deviceinterface;

import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RestrictTo;

import com.garmin.device.datatypes.DeviceProfile;

import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicReference;

import util.helpers.MiscHelpers;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Dispatches handshake completion, failure and timeout events to listeners.
 */
public class HandshakeBroadcaster {
	public static final Logger logger = LoggerFactory.getLogger(HandshakeBroadcaster.class.getSimpleName());

	public interface HandshakeListener {
		void onHandshakeCompleted(@NonNull DeviceProfile profile);
		void onHandshakeTimeout(@NonNull String macAddress);
		void onHandshakeFailure(@NonNull String macAddress, @Nullable String failDetails);
	}

	/**
	 * A listener registered for a MAC takes precedence. fallbackListener is used only when no
	 * MAC-specific listener exists.
	 */
	public static final ConcurrentHashMap<String, HandshakeListener> listeners = new ConcurrentHashMap<>();
	public static final AtomicReference<HandshakeListener> fallbackListener = new AtomicReference<>();

	//For watchdog timer
	public static final AtomicReference<Timer> timer = new AtomicReference<>(null);
	/**
	 * At most one pending timeout task per MAC address.
	 */
	public static final ConcurrentHashMap<String, TimerTask> timeoutTasks = new ConcurrentHashMap<>();

	/**
	 * Ensures that exactly one shared Timer is stored.
	 * @return <code>true</code> if this call created the shared Timer.
	 */
	@RestrictTo(RestrictTo.Scope.LIBRARY)
	public static boolean initTimer() {
		// Each call creates a Timer, which starts a thread. The loop stores it only if no timer is
		// stored yet; otherwise it is cancelled so its thread ends.
		Timer newTimer = new Timer("GDI_HandshakeWatcher");
		do {
			if (timer.compareAndSet(null, newTimer)) {
				return true;
			}
		} while (timer.get() == null);
		newTimer.cancel(); //prevent leaking threads
		return false;
	}

	/**
	 * Finds the listener for the device's MAC address, or the fallback listener, and notifies it that the
	 * handshake has completed.
	 * @param profile The DeviceProfile for the device that has completed a handshake.
	 */
	public static void notifyHandshakeCompleted(@NonNull DeviceProfile profile) {
		// @NonNull is not enforced at runtime, hence the explicit check.
		if (profile == null) {
			throw new IllegalArgumentException("Device profile required");
		}
		// The pending timeout is removed before the listener runs.
		cancelHandshakeTimeout(profile.getMacAddress());
		HandshakeListener listener = listeners.get(profile.getMacAddress());
		if (listener == null) {
			listener = fallbackListener.get();
		}

		if (listener != null) {
			listener.onHandshakeCompleted(profile);
		} else {
			logger.warn("No listener available for notifyHandshakeCompleted " + profile.getConnectionId());
		}
	}

	/**
	 * Finds the listener for the MAC address, or the fallback listener, and notifies it that the
	 * handshake has failed.
	 * @param failDetails Details of failure if available.
	 */
	public static void notifyHandshakeFailure(@NonNull String macAddress, @Nullable String failDetails) {
		if (TextUtils.isEmpty(macAddress)) {
			throw new IllegalArgumentException("MAC address is required");
		}

		cancelHandshakeTimeout(macAddress);
		HandshakeListener listener = listeners.get(macAddress);
		if (listener == null) {
			listener = fallbackListener.get();
		}

		if (listener != null) {
			listener.onHandshakeFailure(macAddress, failDetails);
		} else {
			MiscHelpers.logWarning("No listener available for notifyHandshakeFailure ", macAddress, logger);
		}
	}

	@RestrictTo(RestrictTo.Scope.LIBRARY)
	public static void scheduleHandshakeTimeout(final String macAddress) {
		// true means this call created the timer, so nothing had set it up earlier.
		boolean wasInit = initTimer();
		if (wasInit) {
			logger.warn("Handshake timer was not initialized. Has fallback:" + (fallbackListener.get() != null));
		}
		// Replaces any pending timeout for the same MAC, restarting the window.
		cancelHandshakeTimeout(macAddress);
		final TimerTask timerTask = new TimerTask() {
			@Override
			public final void run() {
				if (!TextUtils.isEmpty(macAddress)) {
					// Removes its own map entry so a finished task is not kept.
					cancelHandshakeTimeout(macAddress); //now it's a one shot timer.
					if (TextUtils.isEmpty(macAddress)) {
						throw new IllegalArgumentException("MAC address is required");
					}

					HandshakeListener listener = listeners.get(macAddress);
					if (listener == null) {
						listener = fallbackListener.get();
					}

					if (listener != null) {
						listener.onHandshakeTimeout(macAddress);
					} else {
						MiscHelpers.logWarning("No listener available for handshakeTimeout ", macAddress, logger);
					}
				} else {
					Log.e("HandshakeBroadcaster", "Empty remote device MAC address!!! WHY?!?");
					cancel();
				}
			}
		};
		timeoutTasks.put(macAddress, timerTask);
		Timer timerLocal = timer.get();
		if (timerLocal != null) {
			// Fires once, 30000 ms (30 s) after scheduling.
			timerLocal.schedule(timerTask, 30000L);
		}
	}

	@RestrictTo(RestrictTo.Scope.LIBRARY)
	public static void cancelHandshakeTimeout(final String macAddress) {
		// ConcurrentHashMap.remove throws on a null key, so a null or empty MAC is ignored.
		if (!TextUtils.isEmpty(macAddress)) {
			TimerTask timerTask = timeoutTasks.remove(macAddress);
			if (timerTask != null) {
				timerTask.cancel();
			}
		}
	}
}
