/*
 * Defines the garminShareService extension, attaching a GDIGarminShare.Service to a
 * GDISmartProto.Smart message, and keeps the file descriptor declaring it. The static block builds
 * that descriptor from embedded serialized data and the Smart and GarminShare descriptors, then
 * links the extension to it. Parsers see the field only if registerAllExtensions has added it to
 * their registry.
 */
package com.garmin.proto.generated;

public final class GDIGarminShareExtension {
    private GDIGarminShareExtension() {}
    /**
     * Compile-time constant, so callers can read it without running the static initializer.
     */
    public static final int GARMIN_SHARE_SERVICE_FIELD_NUMBER = 51;
    /**
     * <code>extend .GDI.Proto.Smart.Smart { ... }</code>
     */
    public static final
            com.google.protobuf.GeneratedMessage.GeneratedExtension<
                    GDISmartProto.Smart,
                    GDIGarminShare.Service> garminShareService = com.google.protobuf.GeneratedMessage
            .newFileScopedGeneratedExtension(
            GDIGarminShare.Service.class,
            GDIGarminShare.Service.getDefaultInstance());

    public static void registerAllExtensions(
            com.google.protobuf.ExtensionRegistryLite registry) {
        // Registers the extension so a parsed Smart yields a typed GarminShare Service instead of
        // unknown data.
        registry.add(garminShareService);
    }

    /**
     * ExtensionRegistry extends the lite type, so the cast routes to the overload above.
     */
    public static void registerAllExtensions(
            com.google.protobuf.ExtensionRegistry registry) {
        registerAllExtensions(
                (com.google.protobuf.ExtensionRegistryLite) registry);
    }

    public static com.google.protobuf.Descriptors.FileDescriptor
    getDescriptor() {
        // Returns the descriptor built during class initialization.
        return descriptor;
    }

    /**
     * Set by the static initializer and not reassigned afterwards.
     */
    private static com.google.protobuf.Descriptors.FileDescriptor
            descriptor;

    static {
        String[] descriptorData = {"\n\035GDIGarminShareExtension.proto\022\017GDI.Prot" +
                "o.Smart\032\016GDISmart.proto\032\024GDIGarminShare.p" +
                "roto:T\n\024garmin_share_service\022\026.GDI.Proto." +
                "Smart.Smart\0303 \001(\0132\036.GDI.Proto.GarminShar" +
                "e.ServiceB7\n\032com.garmin.proto.generatedB\027" +
                "GDIGarminShareExtensionH\003"};
        // The Smart and GarminShare descriptors must exist first; the extension refers to types
        // defined in each.
        descriptor = com.google.protobuf.Descriptors.FileDescriptor
                .internalBuildGeneratedFileFrom(descriptorData,
                        new com.google.protobuf.Descriptors.FileDescriptor[] {
                                GDISmartProto.getDescriptor(),
                                GDIGarminShare.getDescriptor(),
                        });
        // Takes the first extension of the new descriptor and binds the field to it; the field is
        // unusable before this.
        garminShareService.internalInit(descriptor.getExtensions().get(0));
        // These repeat the calls above; nothing uses their results.
        GDISmartProto.getDescriptor();
        GDIGarminShare.getDescriptor();
    }
}
