package com.garmin.gfdi.auth

/**
 * The outcome of authentication with the device: the session key and the two nonces exchanged, each null when the
 * connection is not encrypted.
 */
class SecureSession(val key: ByteArray?, val slaveNonce: ByteArray?, val masterNonce: ByteArray?)
