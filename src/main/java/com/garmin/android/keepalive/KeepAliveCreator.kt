package com.garmin.android.keepalive

import android.content.Context
import com.garmin.android.multilink.MultiLinkServiceHandler
import com.garmin.device.multilink.MultiLinkCommunicator

/**
 * Factory that MultiLink uses to build handlers. Each create call returns a new KeepAlive with the
 * same fixed interval.
 */
class KeepAliveCreator(private val intervalSeconds: Int) : MultiLinkServiceHandler.Creator {
    override fun create(context: Context, communicator: MultiLinkCommunicator): MultiLinkServiceHandler {
        return KeepAlive(communicator, intervalSeconds)
    }
}
