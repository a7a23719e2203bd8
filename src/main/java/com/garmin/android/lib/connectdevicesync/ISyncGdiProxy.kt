package com.garmin.android.lib.connectdevicesync

/**
 * Interface for proxying with [SyncGdiProxy]
 */
interface ISyncGdiProxy : RemoteDeviceSource, RemoteDeviceTarget
