/*
 * Pairs the number of bytes a transfer moved with its total time.
 */
package com.garmin.gfdi.file

data class FileTransferMetrics(val transferredSize: Long, val totalTransferTime: Long)
