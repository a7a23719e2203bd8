/*
 * Declares the psaSampleService extension, which carries a PSASample.Service inside a
 * GDISmartProto.Smart message, and holds the file descriptor that declares it. The static block
 * builds that descriptor from embedded serialized data and the Smart and PSASample descriptors,
 * then binds the extension. The dependency here is the PSASample class, not one with the GDI
 * prefix.
 */
package com.garmin.proto.generated;

public final class GDIPSASampleExtension {
    private GDIPSASampleExtension() {}
    /**
     * Inlined at compile time, so reading it does not run the static block.
     */
    public static final int PSA_SAMPLE_SERVICE_FIELD_NUMBER = 70;
    /**
     * <code>extend .GDI.Proto.Smart.Smart { ... }</code>
     */
    public static final
            com.google.protobuf.GeneratedMessage.GeneratedExtension<
                    GDISmartProto.Smart,
                    PSASample.Service> psaSampleService = com.google.protobuf.GeneratedMessage
            .newFileScopedGeneratedExtension(
            PSASample.Service.class,
            PSASample.Service.getDefaultInstance());

    public static void registerAllExtensions(
            com.google.protobuf.ExtensionRegistryLite registry) {
        // Registering is what lets a parser decode the field as a PSASample.Service instead of
        // unknown data.
        registry.add(psaSampleService);
    }

    /**
     * Widens to the lite registry type, which ExtensionRegistry extends, and delegates.
     */
    public static void registerAllExtensions(
            com.google.protobuf.ExtensionRegistry registry) {
        registerAllExtensions(
                (com.google.protobuf.ExtensionRegistryLite) registry);
    }

    public static com.google.protobuf.Descriptors.FileDescriptor
    getDescriptor() {
        // Returns the descriptor built in the static block.
        return descriptor;
    }

    /**
     * Assigned once, during class initialization.
     */
    private static com.google.protobuf.Descriptors.FileDescriptor
            descriptor;

    static {
        String[] descriptorData = {"\n\033GDIPSASampleExtension.proto\022\017GDI.Proto." +
                "Smart\032\016GDISmart.proto\032\022GDIPSASample.proto" +
                ":P\n\022psa_sample_service\022\026.GDI.Proto.Smart." +
                "Smart\030F \001(\0132\034.GDI.Proto.PSASample.Service" +
                "B5\n\032com.garmin.proto.generatedB\025GDIPSASam" +
                "pleExtensionH\003"};
        // The Smart and PSASample descriptors come first since the extension uses a type from
        // each.
        descriptor = com.google.protobuf.Descriptors.FileDescriptor
                .internalBuildGeneratedFileFrom(descriptorData,
                        new com.google.protobuf.Descriptors.FileDescriptor[] {
                                GDISmartProto.getDescriptor(),
                                PSASample.getDescriptor(),
                        });
        // Links the extension field to the first extension of the descriptor; the field has no
        // descriptor before this.
        psaSampleService.internalInit(descriptor.getExtensions().get(0));
        // These repeat the dependency calls above; their results are discarded.
        GDISmartProto.getDescriptor();
        PSASample.getDescriptor();
    }
}
