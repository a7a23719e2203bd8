package com.garmin.gfdi.file

/**
 * The directory filter applied on the device before listing its files; [value] is the byte sent.
 */
enum class DirectoryFilter(val value: Byte) {
    NO_FILTER(0),
    DEFAULT(1),
    PENDING_UPLOADS_ONLY(3)
}
