/*
 * Adds two elements to a class serial descriptor under construction, taking descriptors from the
 * key and value serializers in that order; only the element names change with kind, key/value for
 * 0 and first/second otherwise.
 */
package serial.plugin

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.ClassSerialDescriptorBuilder

class KeyValueDescriptorBuilder(
    val keySerializer: KSerializer<*>,
    val valueSerializer: KSerializer<*>,
    val kind: Int
) : Function1<ClassSerialDescriptorBuilder, Unit> {

    // Kind 0 describes a map entry, any other kind a pair.
    override fun invoke(builder: ClassSerialDescriptorBuilder) {
        when (kind) {
            0 -> {
                builder.element("key", keySerializer.descriptor)
                builder.element("value", valueSerializer.descriptor)
            }
            else -> {
                builder.element("first", keySerializer.descriptor)
                builder.element("second", valueSerializer.descriptor)
            }
        }
    }
}
