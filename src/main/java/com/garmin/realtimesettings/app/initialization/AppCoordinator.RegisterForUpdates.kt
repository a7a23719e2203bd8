package com.garmin.realtimesettings.app.initialization

/**
 * Declares only a teardown call. No update callback is part of this interface.
 */
interface RegisterForUpdates {
	fun onDispose()
}
