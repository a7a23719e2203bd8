/*
 * Holds the inreachCallsService extension, which places a GDIInReachCalls.InReachCallsService
 * inside a GDISmartProto.Smart message, and the descriptor of the file that declares it. Class
 * initialization builds that descriptor from serialized data and its dependencies, then binds the
 * extension. Note the value type is InReachCallsService, not a class named Service as in sibling
 * files.
 */
package com.garmin.proto.generated;

public final class GDIInReachCallsExtension {
    private GDIInReachCallsExtension() {}
    /**
     * Compile-time constant; its use does not trigger class initialization.
     */
    public static final int INREACH_CALLS_SERVICE_FIELD_NUMBER = 68;
    /**
     * <code>extend .GDI.Proto.Smart.Smart { ... }</code>
     */
    public static final
            com.google.protobuf.GeneratedMessage.GeneratedExtension<
                    GDISmartProto.Smart,
                    GDIInReachCalls.InReachCallsService> inreachCallsService = com.google.protobuf.GeneratedMessage
            .newFileScopedGeneratedExtension(
            GDIInReachCalls.InReachCallsService.class,
            GDIInReachCalls.InReachCallsService.getDefaultInstance());

    public static void registerAllExtensions(
            com.google.protobuf.ExtensionRegistryLite registry) {
        // Adds the extension so parsing with this registry produces a typed InReachCallsService
        // rather than unknown bytes.
        registry.add(inreachCallsService);
    }

    /**
     * ExtensionRegistry is a lite registry subtype; the cast picks the overload above.
     */
    public static void registerAllExtensions(
            com.google.protobuf.ExtensionRegistry registry) {
        registerAllExtensions(
                (com.google.protobuf.ExtensionRegistryLite) registry);
    }

    public static com.google.protobuf.Descriptors.FileDescriptor
    getDescriptor() {
        // Returns the descriptor assigned during static initialization.
        return descriptor;
    }

    /**
     * Written once by the static block below.
     */
    private static com.google.protobuf.Descriptors.FileDescriptor
            descriptor;

    static {
        String[] descriptorData = {"\n\036GDIInReachCallsExtension.proto\022\017GDI.Pro" +
                "to.Smart\032\016GDISmart.proto\032\025GDIInReachCalls" +
                ".proto:b\n\025inreach_calls_service\022\026.GDI.Pro" +
                "to.Smart.Smart\030D \001(\0132+.GDI.Proto.InReachC" +
                "alls.InReachCallsServiceB8\n\032com.garmin.p" +
                "roto.generatedB\030GDIInReachCallsExtensionH" +
                "\003"};
        // The Smart and InReachCalls descriptors are built first because the extension's container
        // and value types are defined there.
        descriptor = com.google.protobuf.Descriptors.FileDescriptor
                .internalBuildGeneratedFileFrom(descriptorData,
                        new com.google.protobuf.Descriptors.FileDescriptor[] {
                                GDISmartProto.getDescriptor(),
                                GDIInReachCalls.getDescriptor(),
                        });
        // Binds the extension field to the first extension of the built descriptor; until this
        // call the field cannot be read or set.
        inreachCallsService.internalInit(descriptor.getExtensions().get(0));
        // Repeat calls whose results go unused.
        GDISmartProto.getDescriptor();
        GDIInReachCalls.getDescriptor();
    }
}
