package com.garmin.android.lib.download

import java.util.concurrent.CopyOnWriteArrayList

/**
 * Container for download group.
 */
data class BackgroundRequestGroup(val wifiOnly: Boolean, val requestIds: CopyOnWriteArrayList<Long> = CopyOnWriteArrayList())
