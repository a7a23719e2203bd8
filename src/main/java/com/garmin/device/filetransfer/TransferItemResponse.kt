package com.garmin.device.filetransfer

/**
 * Response to a transfer item request.
 */
data class TransferItemResponse(
    val transferHandle: Int,
    val transport: Int,
    val offset: Long?,
    val windowBits: Int?
)
