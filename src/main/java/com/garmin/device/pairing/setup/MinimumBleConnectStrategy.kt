package com.garmin.device.pairing.setup

import com.garmin.device.pairing.setup.operations.PairingOperation

/**
 * Basic BLE connect strategy with a minimal set of setup operations.
 */
class MinimumBleConnectStrategy : BleSetupStrategy() {
    /**
     * In this list the database save comes last, after handshake, device XML retrieval and first
     * sync.
     */
    override fun createSetupOperations(): List<PairingOperation> {
        val operations = mutableListOf<PairingOperation>()

        operations.apply {
            // Perform handshake authentication.
            addOperation(operations, createHandshakeOperation())

            addOperation(operations, createRetrieveDeviceXmlOperation())

            addOperation(operations, createFirstSyncOperation())

            addOperation(operations, createSaveDeviceToDbOperation())
        }

        return operations
    }
}
