package com.garmin.gfdi.core

import java.io.IOException

/** A message that the device did not answer within the protocol's time limit. */
class ProtocolTimeoutException(message: String) : IOException(message)
