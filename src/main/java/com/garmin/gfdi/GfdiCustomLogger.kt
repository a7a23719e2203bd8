/*
 * Callback interface for logging GFDI traffic. It receives tagged log lines, sent and received
 * messages with their raw payloads, request and response statuses, and a close notice. The
 * connection id may be null.
 */
package com.garmin.gfdi

interface GfdiCustomLogger {
    fun log(tag: String)
    fun onMessageReceived(connectionId: Int?, messageType: Int, payload: ByteArray)
    fun onRequestSent(connectionId: Int?, requestId: Int, status: ResponseStatus, payload: ByteArray)
    fun onResponseReceived(connectionId: Int?, originalMessageType: Int, statusCode: ResponseStatus, payload: ByteArray)
    fun onMessageSent(connectionId: Int?, messageType: Int, payload: ByteArray)
    fun onClose()
}
