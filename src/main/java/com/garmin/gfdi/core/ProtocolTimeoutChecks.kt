/*
 * Reports whether an exception, or an Exception in its cause chain, is a ProtocolTimeoutException.
 */
@file:JvmName("ProtocolTimeoutExceptionKt")

package com.garmin.gfdi.core

internal fun isProtocolTimeout(e: Exception?): Boolean {
  if (e == null) return false
  return e is ProtocolTimeoutException || e.cause is ProtocolTimeoutException ||
    (e.cause as? Exception)?.let { isProtocolTimeout(it) } == true
}
