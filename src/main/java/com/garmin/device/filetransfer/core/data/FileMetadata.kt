package com.garmin.device.filetransfer.core.data

import java.util.UUID

/**
 * Metadata about a file transfer between a phone and a device
 */
@ConsistentCopyVisibility
data class FileMetadata internal constructor(
    val fileId: UUID,
    val dataType: String,
    val direction: TransferDirection,
    var mutableTotalSize: Long,
    val flags: Set<UUID>? = null,
    val properties: Map<String, String> = emptyMap(),
) {

    companion object {
        /**
         * Always phone-to-device, with no flags.
         */
        fun create(fileId: UUID, dataType: String, size: Long, properties: Map<String, String>) =
            FileMetadata(
                fileId,
                dataType,
                direction = TransferDirection.PHONE_TO_DEVICE,
                mutableTotalSize = size,
                properties = properties,
            )

        internal fun copyWith(
            metadata: FileMetadata,
            allFlags: Set<UUID>?,
            newProperties: Map<String, String>?
        ): FileMetadata {
            // Other keys are overwritten. The associated data types value is appended instead,
            // e.g. "a,b" plus "c" gives "a,b,c".
            val updatedProperties = if (newProperties != null) {
                metadata.properties.toMutableMap().run {
                    newProperties.forEach {
                        // an existing associated data types value is extended with the new value
                        // instead of being replaced.
                        if (it.key == "ASSOCIATED_DATA_TYPES_PROPERTY_KEY"
                            && get(it.key) != null
                        ) {
                            val existingValue = "${get(it.key)},"
                            put(it.key, existingValue + it.value)
                        } else put(it.key, it.value)
                    }
                    return@run this
                }
            } else {
                metadata.properties
            }
            // Returns the original instance only if the flags are equal and newProperties is null.
            // An empty map still yields a copy.
            return (allFlags == metadata.flags && newProperties == null).let {
                if (!it) {
                    FileMetadata(
                        metadata.fileId,
                        metadata.dataType,
                        metadata.direction,
                        metadata.mutableTotalSize,
                        flags = allFlags,
                        properties = updatedProperties,
                    )
                } else {
                    // no change, return the original
                    metadata
                }
            }
        }
    }

    /**
     * Whether the file is marked as already valid, which keeps its final events out of the transfer
     * analytics (AbstractAnalyticsSender). No file marks one and no property carries it, so this is
     * false: every final file event is recorded, the sender's ordinary path.
     */
    fun isValid(): Boolean = false

    /**
     * Only the key's presence counts; its value is ignored.
     */
    fun hasAdHocLatency(): Boolean =
        properties.containsKey("AD_HOC_LATENCY_PROPERTY_KEY")

    val associatedDataTypes: Set<String> by lazy {
        // Blank entries are dropped and entries are trimmed, e.g. "fit, ,gpx," gives {fit, gpx,
        // dataType}. dataType is added only when the key exists; otherwise the set is empty.
        properties["ASSOCIATED_DATA_TYPES_PROPERTY_KEY"]?.split(",")?.filter { it.isNotEmpty() }
            ?.mapNotNull { it.trim().takeIf { it.isNotEmpty() } }?.toHashSet()
            ?.apply { add(dataType) } ?: emptySet()
    }
}
