package com.garmin.android.deviceinterface

import com.garmin.android.deviceinterface.connection.ble.BleUuidDefinition
import com.garmin.android.deviceinterface.connection.ble.ServiceType
import org.slf4j.Logger
import org.slf4j.LoggerFactory
import java.util.EnumSet
import java.util.Objects
import java.util.UUID

/**
 *
 * Configures the GDI Client to select appropriate Bluetooth devices by service type and dedicated
 * GFDI service UUID, identify itself with an appropriate client id, and select maximum concurrent
 * connections.
 *
 * The client id is mandatory. A client id of 0 makes the deprecated constructor throw.
 *
 * @param supportedServiceTypes A set of service types to be matched on a scanned Bluetooth device.
 * @property dedicatedGfdiServiceUuids The set of dedicated UUIDs that identify your application.
 * @property maxConnections Maximum number of concurrent connections. Default is 25.
 */
public class GdiClientConfiguration {
    /**
     * Stays null after the no-argument constructor until assigned; toString dereferences it with
     * !! and throws while it is null.
     */
    public var supportedServiceTypes: Set<ServiceType>? = null
    public val dedicatedGfdiServiceUuids: HashSet<UUID> = HashSet()
    public var clientId: Long = 0
    public var maxConnections: Int = 25
    public var btcUuid: UUID? = null
    public var enabled: Boolean = true

    /**
     * @param supportedServiceTypes A set of service types to be matched on a scanned Bluetooth
     * device.
     * @param clientId A unique identifier for the client application.
     * @property dedicatedGfdiServiceUuids The dedicated GFDI service UUIDs of the application.
     * @property maxConnections Maximum number of concurrent connections.
     */
    @Deprecated("")
    public constructor(
        supportedServiceTypes: Set<ServiceType>,
        clientId: Long,
        dedicatedGfdiServiceUuids: HashSet<UUID>,
        maxConnections: Int,
        btcUuid: UUID?,
        enabled: Boolean
    ) {
        // Elements are copied into this object's own set, so later changes to the caller's set do
        // not affect it.
        this.dedicatedGfdiServiceUuids.addAll(dedicatedGfdiServiceUuids)
        // add the multi-link placeholder UUID to the dedicated UUID's
        this.dedicatedGfdiServiceUuids.add(BleUuidDefinition.GFDI_MULTI_LINK_PLACEHOLDER_UUID)
        this.clientId = clientId
        this.maxConnections = maxConnections
        this.btcUuid = btcUuid
        this.enabled = enabled
        // The check runs after the other fields are assigned, and supportedServiceTypes is
        // assigned only once it passes.
        if (this.clientId == 0L) {
            logger.error("static 'client_uuid' required in client_config.xml")

            throw IllegalStateException("static 'client_uuid' required in client_config.xml")
        }
        this.supportedServiceTypes = supportedServiceTypes
    }

    /** Default constructor, leaves the client id unset */
    public constructor()

    /**
     * enabled is not compared, so two configs that differ only in enabled are equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other == null || javaClass != other.javaClass) {
            return false
        }
        other as GdiClientConfiguration
        return (
            clientId == other.clientId &&
                maxConnections == other.maxConnections &&
                supportedServiceTypes == other.supportedServiceTypes &&
                dedicatedGfdiServiceUuids == other.dedicatedGfdiServiceUuids &&
                btcUuid == other.btcUuid
            )
    }

    /**
     * Hashes the same five fields that equals compares, so equal configs produce equal hashes.
     */
    override fun hashCode(): Int = Objects.hash(supportedServiceTypes, dedicatedGfdiServiceUuids, clientId, btcUuid, maxConnections)

    public override fun toString(): String {
        val sb = StringBuilder()
        sb.append("clientId: ").append(clientId)
        sb.append("\n   BTC UUID: ").append(btcUuid)
        val serviceTypes = supportedServiceTypes!!.toTypedArray()
        sb.append("\n   serviceTypes: ")
        for ((i, serviceType) in serviceTypes.withIndex()) {
            sb.append(serviceType.name)
            // don't place comma after last item
            if (i != serviceTypes.size - 1) sb.append(",")
        }
        // if no services found, just say so
        if (serviceTypes.size == 0) {
            sb.append("none")
        }
        // Every dedicated UUID gets its own line, including the multi-link placeholder when the
        // deprecated constructor was used.
        for (btcUuid in dedicatedGfdiServiceUuids) {
            sb.append("\n   Dedicated GFDI UUID: ").append(btcUuid)
        }

        return sb.toString()
    }

    public companion object {
        /**
         * Takes a [candidate] which contains the settings to apply, and [config] with the defaults.
         *
         * @return A new config object which is a copy of the [config] but with the
         * [supportedServiceTypes] replaced by the candidate's service types when they are not
         * empty, or [config] itself when the candidate has no service types
         */
        public fun withCandidateServiceTypes(
            config: GdiClientConfiguration,
            candidate: BluetoothDeviceCandidate?
        ): GdiClientConfiguration {
            // A null candidate, or a candidate with null serviceTypes, returns config itself
            // rather than a copy.
            val serviceTypesSet = candidate?.serviceTypes?.toSet() ?: return config
            // enabled is not copied, so the result keeps the default of true.
            return GdiClientConfiguration().also { clientConfiguration ->
                clientConfiguration.dedicatedGfdiServiceUuids.addAll(config.dedicatedGfdiServiceUuids)
                clientConfiguration.supportedServiceTypes =
                    if (serviceTypesSet.isNotEmpty()) {
                        serviceTypesSet
                    } else {
                        // Empty candidate types fall back to a copy of config's types, or to null
                        // when config has none.
                        config.supportedServiceTypes?.let {
                            EnumSet.copyOf(it)
                        }
                    }
                clientConfiguration.clientId = config.clientId
                clientConfiguration.btcUuid = config.btcUuid
                clientConfiguration.maxConnections = config.maxConnections
            }
        }

        private val logger: Logger = LoggerFactory.getLogger("GDI#ClientConfiguration")
    }
}
