/*
 * Declares one check that reports whether a connection is currently up.
 */
package com.garmin.android.multilink

interface MultiLinkConnection {
    fun isConnected(): Boolean
}
