package com.garmin.android.deviceinterface.connection.ble

import java.util.UUID

/**
 * Creates a [GenericBleSubscriber.Creator] for a service UUID and its characteristic UUIDs.
 */
internal object GenericBleSubscriberCompanionRegisterLambda : (UUID, List<UUID>) -> GenericBleSubscriber.Creator {
    /**
     * Each call builds a new Creator that holds the given service and characteristic UUIDs.
     */
    override fun invoke(serviceUuid: UUID, charUuids: List<UUID>) = GenericBleSubscriber.Creator(serviceUuid, charUuids)
}
