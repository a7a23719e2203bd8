/*
 * Declares a single message-typed extension, bikeLightService, on GDISmartProto.Smart and keeps
 * the file descriptor that defines it. The static block builds that descriptor from embedded
 * serialized data and binds the extension to it. Both are ready only after class initialization,
 * which runs before any non-constant static member is used.
 */
package com.garmin.proto.generated;

public final class GDIBikeLightExtension {
    private GDIBikeLightExtension() {}
    /**
     * A compile-time constant, so reading it is inlined and does not run the static initializer.
     */
    public static final int BIKE_LIGHT_SERVICE_FIELD_NUMBER = 78;
    /**
     * <code>extend .GDI.Proto.Smart.Smart { ... }</code>
     */
    public static final
            com.google.protobuf.GeneratedMessage.GeneratedExtension<
                    GDISmartProto.Smart,
                    GDIBikeLight.Service> bikeLightService = com.google.protobuf.GeneratedMessage
            .newFileScopedGeneratedExtension(
            GDIBikeLight.Service.class,
            GDIBikeLight.Service.getDefaultInstance());

    /**
     * Adding the extension lets a parser given this registry decode the field as a
     * GDIBikeLight.Service instead of keeping its bytes as unknown.
     */
    public static void registerAllExtensions(
            com.google.protobuf.ExtensionRegistryLite registry) {
        registry.add(bikeLightService);
    }

    /**
     * ExtensionRegistry extends the lite registry, so this overload only widens the argument and
     * delegates.
     */
    public static void registerAllExtensions(
            com.google.protobuf.ExtensionRegistry registry) {
        registerAllExtensions(
                (com.google.protobuf.ExtensionRegistryLite) registry);
    }

    public static com.google.protobuf.Descriptors.FileDescriptor
    getDescriptor() {
        return descriptor;
    }

    /**
     * Assigned once, in the static block below.
     */
    private static com.google.protobuf.Descriptors.FileDescriptor
            descriptor;

    static {
        String[] descriptorData = {"\n\033GDIBikeLightExtension.proto\022\017GDI.Proto." +
                "Smart\032\016GDISmart.proto\032\022GDIBikeLight.proto" +
                ":P\n\022bike_light_service\022\026.GDI.Proto.Smart." +
                "Smart\030N \001(\0132\034.GDI.Proto.BikeLight.Service" +
                "B5\n\032com.garmin.proto.generatedB\025GDIBikeLi" +
                "ghtExtensionH\003"};
        // The Smart and BikeLight descriptors are passed in because the extension's containing and
        // value types come from them.
        descriptor = com.google.protobuf.Descriptors.FileDescriptor
                .internalBuildGeneratedFileFrom(descriptorData,
                        new com.google.protobuf.Descriptors.FileDescriptor[] {
                                GDISmartProto.getDescriptor(),
                                GDIBikeLight.getDescriptor(),
                        });
        // Links the extension field above to the first extension of the built descriptor; before
        // this runs the field has no descriptor.
        bikeLightService.internalInit(descriptor.getExtensions().get(0));
        // These calls repeat ones made just above and discard their results.
        GDISmartProto.getDescriptor();
        GDIBikeLight.getDescriptor();
    }
}
