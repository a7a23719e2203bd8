package com.garmin.device.filetransfer.mlr

/**
 * Transport configuration for MLR transfers.
 */
data class TransportArgs(
	val uid: Long,
	val expectedSize: Long,
)
