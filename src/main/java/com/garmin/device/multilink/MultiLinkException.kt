package com.garmin.device.multilink

/** A Multi-Link request (register, open, write) failed. */
open class MultiLinkException @JvmOverloads constructor(message: String?, cause: Throwable? = null) :
    Exception(message, cause)
