/*
 * Connects GDI device connection events to the file transfer core. On connect, it looks up the
 * device's FileTransferHandler capability and, when that is a FileTransferManager, registers an
 * MLR transport factory for the multilink pipe protocol. It then passes the profile on to the base
 * delegate, but only for persistent connections. On disconnect of a device with the configuration
 * flag, it resets the manager's response waiter, notifies every connectivity agent, cancels active
 * work with a connection-lost failure and then drops pending queue entries.
 */
package com.garmin.device.filetransfer.core.gdi

import com.garmin.android.deviceinterface.Gdi
import com.garmin.android.deviceinterface.connection.ConnectionCallback
import com.garmin.android.deviceinterface.connection.ConnectionEvent
import com.garmin.android.deviceinterface.connection.DisconnectionEvent
import com.garmin.device.filetransfer.FileTransferHandler
import com.garmin.device.filetransfer.FileTransferManager
import com.garmin.device.filetransfer.core.AbstractAppHandlerDelegate
import com.garmin.device.filetransfer.core.CoreTransferFailure
import com.garmin.device.filetransfer.core.CoreTransferManager
import com.garmin.device.filetransfer.core.TransferHelper
import com.garmin.device.filetransfer.core.agent.AgentResult
import com.garmin.device.filetransfer.core.agent.CustomConnectivityAgent
import com.garmin.device.filetransfer.core.util.hasConfigurationFlag
import com.garmin.device.filetransfer.mlr.MLRFileTransportFactory
import com.garmin.device.multilink.MultiLinkCommunicator
import com.garmin.gfdi.DeviceInfo
import com.garmin.proto.generated.GDIFileAccess
import kotlinx.coroutines.CompletableDeferred
import org.slf4j.Logger
import org.slf4j.LoggerFactory

/**
 * GDI handler delegate that creates [FileTransferManager] instances and registers the MLR transport
 * when a device connects.
 */
public class GdiHandlerDelegate(private val helper: TransferHelper) : AbstractAppHandlerDelegate(helper), ConnectionCallback {

    private companion object {
        private val logger: Logger = LoggerFactory.getLogger("CFT#GdiTransferHelper")
    }

    override fun onDeviceConnected(details: ConnectionEvent) {
        val connectionId: String = details.profile.connectionId
        val fileTransferManager = getFileTransferHandler(connectionId) as? FileTransferManager
        if (fileTransferManager != null) {
            try {
                // The MultiLinkCommunicator lookup sits inside the lambda handed to the factory
                // instead of being done here.
                val transportFactory = MLRFileTransportFactory {
                    Gdi.requireInstance().getCapability(connectionId, MultiLinkCommunicator::class.java)
                        as MultiLinkCommunicator
                }
                // Locks on the factory map itself, and the key is the enum constant's ordinal, so
                // the slot depends on the declaration order of TransportProtocol.
                synchronized(fileTransferManager.transportFactories) {
                    fileTransferManager.transportFactories[GDIFileAccess.TransportProtocol.MULTILINK_TRANSPORT_PIPE.ordinal] =
                        transportFactory
                }
            } catch (ex: Exception) {
                logger.error("Failed finding MultiLinkCommunicator", ex)
            }
        }

        // Devices that are still pairing are not reported as connected
        if (Gdi.requireInstance().connectionManager.isPersistentConnection(connectionId)) {
            // Calls the base-class overload that takes the profile. Transport registration above
            // still happens for pairing devices.
            onDeviceConnected(details.profile)
        } else {
            logger.info("Skip connectivity notification for pairing device $connectionId")
        }
    }

    override fun onDeviceDisconnected(details: DisconnectionEvent) {
        val device = details.profile
        if (device.hasConfigurationFlag()) {
            val manager = helper.getManager(device.connectionId)
            if (manager != null) {
                // Swaps in a new, uncompleted deferred before the agents and cancellation run.
                manager.responseWaiter = CompletableDeferred()
                for (agent: CustomConnectivityAgent in manager.getConnectivityAgents()) {
                    // A failing agent is logged and skipped, so the remaining agents are still
                    // notified.
                    try {
                        agent.onDeviceDisconnected(manager.deviceInfo)
                    } catch (e: Exception) {
                        manager.logger.warn(agent.name + " failed onDeviceDisconnected: " + e.message)
                    }
                }
                // Runs only after every agent has been notified.
                manager.cancelActive(
                    "onDeviceDisconnected",
                    AgentResult.ofFailure(CoreTransferFailure.DEVICE_CONNECTION_LOST)
                )
                // Pending entries are dropped here without going through cancelActive.
                manager.queue.pending.clear()
            }
        }
    }

    override fun getFileTransferHandler(connectionId: String): FileTransferHandler? {
        // Any exception, including a missing Gdi instance, yields null, so onDeviceConnected skips
        // transport registration.
        return try {
            Gdi.requireInstance().getCapability(connectionId, FileTransferHandler::class.java)
        } catch (ex: Exception) {
            null
        }
    }

    override fun createFileTransferManager(deviceInfo: DeviceInfo, manager: CoreTransferManager): FileTransferManager {
        return FileTransferManager(manager)
    }
}
