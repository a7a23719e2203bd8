package com.garmin.subscriptions.managers

import android.content.Context

/**
 * Delegate that must be implemented by the host to provide network functionality to the SDK.
 */
interface NetworkDelegate : com.garmin.android.lib.networking.okhttp.NetworkDelegate {

	/**
	 * Android context the host must supply alongside the inherited networking members.
	 */
	val context: Context
}
