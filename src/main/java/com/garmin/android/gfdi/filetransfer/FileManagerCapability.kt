package com.garmin.android.gfdi.filetransfer

/** File access to a connected device, as FileManagerCompat provides it. */
interface FileManagerCapability {
    /** Options used by reads that give none of their own. */
    fun setDefaultFileReadOptions(options: FileReadOptions)

    /** How a file is read from the device. */
    class FileReadOptions(val useCompression: Boolean)
}
