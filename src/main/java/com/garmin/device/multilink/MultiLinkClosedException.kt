package com.garmin.device.multilink

/** The Multi-Link connection or handle closed before the request finished. */
class MultiLinkClosedException(message: String?) : MultiLinkException(message)
