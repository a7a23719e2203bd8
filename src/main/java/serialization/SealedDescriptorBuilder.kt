/*
 * Supplies the element-building step for a sealed-class descriptor. Mode 0 shapes the outer
 * descriptor and hands a mode 1 instance to the nested contextual descriptor named "value", which
 * then lists each subclass. Library-private fields of the given SealedClassSerializer are read
 * through reflection, so both modes depend on those field names existing.
 */
package serialization

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SealedClassSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.ClassSerialDescriptorBuilder
import kotlinx.serialization.descriptors.SerialKind
import kotlinx.serialization.descriptors.buildSerialDescriptor

/**
 * Builds the descriptor of a [SealedClassSerializer]. Mode 0 adds the "type" and "value" elements,
 * any other mode adds one element per subclass serial name.
 */
@OptIn(InternalSerializationApi::class, ExperimentalSerializationApi::class)
class SealedDescriptorBuilder(
    val serializer: SealedClassSerializer<*>,
    val mode: Int
) : (ClassSerialDescriptorBuilder) -> Unit {
    override fun invoke(builder: ClassSerialDescriptorBuilder) {
        when (mode) {
            0 -> {
                builder.addTypeDescriptor()
                // type becomes element 0 and value element 1, the order in which the polymorphic
                // pair is encoded.
                builder.addValueDescriptor()
                // _annotations is private in the library: read through reflection.
                @Suppress("UNCHECKED_CAST")
                builder.annotations = privateField("_annotations") as List<Annotation>
            }
            else -> builder.addSubclassDescriptors()
        }
    }

    private fun ClassSerialDescriptorBuilder.addTypeDescriptor() {
        element("type", String.serializer().descriptor)
    }

    private fun ClassSerialDescriptorBuilder.addValueDescriptor() {
        // The name embeds the base class's simple name; for example, a base class Shape gives
        // kotlinx.serialization.Sealed<Shape>.
        element(
            "value",
            buildSerialDescriptor(
                "kotlinx.serialization.Sealed<${serializer.baseClass.simpleName}>",
                SerialKind.CONTEXTUAL,
                builder = SealedDescriptorBuilder(serializer, 1)
            )
        )
    }

    /**
     * Elements follow the map's iteration order. A key or value of another type fails with
     * ClassCastException.
     */
    private fun ClassSerialDescriptorBuilder.addSubclassDescriptors() {
        (privateField("serialName2Serializer") as Map<*, *>).forEach { (serialName, subclassSerializer) ->
            element(serialName as String, (subclassSerializer as KSerializer<*>).descriptor)
        }
    }

    /**
     * Throws NoSuchFieldException if no field has that name. Access is re-enabled on every call.
     */
    private fun privateField(name: String): Any? =
        SealedClassSerializer::class.java.getDeclaredField(name).apply { isAccessible = true }.get(serializer)
}
