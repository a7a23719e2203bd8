/*
 * Provides the cyclingTorsoSensorService extension, carrying a GDICyclingTorsoSensor.Service
 * inside a GDISmartProto.Smart message, and the file descriptor that declares it. The static block
 * builds that descriptor from embedded serialized data and the Smart and CyclingTorsoSensor
 * descriptors, then binds the extension. Registration through registerAllExtensions is what lets
 * parsers decode the field.
 */
package com.garmin.proto.generated;

public final class GDICyclingTorsoSensorExtension {
    private GDICyclingTorsoSensorExtension() {}
    /**
     * Compile-time constant, inlined by callers without triggering initialization.
     */
    public static final int CYCLING_TORSO_SENSOR_SERVICE_FIELD_NUMBER = 81;
    /**
     * <code>extend .GDI.Proto.Smart.Smart { ... }</code>
     */
    public static final
            com.google.protobuf.GeneratedMessage.GeneratedExtension<
                    GDISmartProto.Smart,
                    GDICyclingTorsoSensor.Service> cyclingTorsoSensorService = com.google.protobuf.GeneratedMessage
            .newFileScopedGeneratedExtension(
            GDICyclingTorsoSensor.Service.class,
            GDICyclingTorsoSensor.Service.getDefaultInstance());

    public static void registerAllExtensions(
            com.google.protobuf.ExtensionRegistryLite registry) {
        // Parsing with a registry lacking this entry keeps the extension as unknown data.
        registry.add(cyclingTorsoSensorService);
    }

    /**
     * Casts to the lite type, which ExtensionRegistry extends, and reuses the overload above.
     */
    public static void registerAllExtensions(
            com.google.protobuf.ExtensionRegistry registry) {
        registerAllExtensions(
                (com.google.protobuf.ExtensionRegistryLite) registry);
    }

    public static com.google.protobuf.Descriptors.FileDescriptor
    getDescriptor() {
        // Returns the descriptor assigned in the static block.
        return descriptor;
    }

    /**
     * Written only by the static initializer below.
     */
    private static com.google.protobuf.Descriptors.FileDescriptor
            descriptor;

    static {
        String[] descriptorData = {"\n$GDICyclingTorsoSensorExtension.proto\022\017G" +
                "DI.Proto.Smart\032\016GDISmart.proto\032\033GDICycli" +
                "ngTorsoSensor.proto:c\n\034cycling_torso_sen" +
                "sor_service\022\026.GDI.Proto.Smart.Smart\030Q \001(" +
                "\0132%.GDI.Proto.CyclingTorsoSensor.Service" +
                "B>\n\032com.garmin.proto.generatedB\036GDICyclin" +
                "gTorsoSensorExtensionH\003"};
        // The Smart and CyclingTorsoSensor descriptors are built first because the extension
        // refers to a type from each.
        descriptor = com.google.protobuf.Descriptors.FileDescriptor
                .internalBuildGeneratedFileFrom(descriptorData,
                        new com.google.protobuf.Descriptors.FileDescriptor[] {
                                GDISmartProto.getDescriptor(),
                                GDICyclingTorsoSensor.getDescriptor(),
                        });
        // Connects the extension field to the first extension of the descriptor; until then it is
        // not usable for reading or writing.
        cyclingTorsoSensorService.internalInit(descriptor.getExtensions().get(0));
        // These repeat the dependency calls made above; their results are unused.
        GDISmartProto.getDescriptor();
        GDICyclingTorsoSensor.getDescriptor();
    }
}
