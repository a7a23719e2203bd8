package com.garmin.realtimesettings.app.initialization

import android.content.Context
import android.content.Intent
import com.garmin.realtimesettings.app.transforms.base.Transform

/**
 * The host app's side of the settings screens: the calls the settings make into the app.
 */
interface AppCoordinator {
	/**
	 * Calls from the settings library into the host app. DefaultConsumerTunnel gives empty answers for
	 * all of them and throws from requireDelegate.
	 */
	interface ConsumerAppTunnel {
		fun requireDelegate()

		fun onExit()

		fun onRtsLaunchState()

		fun onDeviceSelected(deviceMacAddress: String, deviceName: String)

		fun getCustomAppSettingsIntent(context: Context, externalSettings: String): Intent?

		fun startWifiFlow(
			context: Context,
			encryptedPassword: String?,
			wifiCredentialsAlias: String?,
			positiveButtonDataPair: Pair<Int, (() -> Unit)?>,
			negativeBtnData: Pair<Int, (() -> Unit)?>?,
			neutralBtnData: Pair<Int, (() -> Unit)?>?,
			fromSelectNetworkScreen: Boolean,
		)

		fun getTransforms(context: Context, transformType: String): Transform?

		fun shouldShowAvailableAccessoriesRow(): Boolean
	}

	/**
	 * Declares only a teardown call. No update callback is part of this interface.
	 */
	interface RegisterForUpdates {
		fun onDispose()
	}
}
