package com.garmin.device.filetransfer

/** The transfer was cancelled before it finished. */
class TransferCancelledException : FileTransferException("Transfer cancelled", null as Throwable?)
