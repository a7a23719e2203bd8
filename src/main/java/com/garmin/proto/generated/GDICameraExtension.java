/*
 * Defines the cameraService extension of GDISmartProto.Smart, whose values are GDICamera.Service
 * messages, along with the file descriptor behind it. Class initialization builds the descriptor
 * from embedded serialized data, then binds the extension to it. Callers add the extension to a
 * registry through registerAllExtensions so that parsing recognizes it.
 */
package com.garmin.proto.generated;

public final class GDICameraExtension {
    private GDICameraExtension() {}
    /**
     * Compile-time constant; code that reads it does not trigger class initialization.
     */
    public static final int CAMERA_SERVICE_FIELD_NUMBER = 73;
    /**
     * <code>extend .GDI.Proto.Smart.Smart { ... }</code>
     */
    public static final
            com.google.protobuf.GeneratedMessage.GeneratedExtension<
                    GDISmartProto.Smart,
                    GDICamera.Service> cameraService = com.google.protobuf.GeneratedMessage
            .newFileScopedGeneratedExtension(
            GDICamera.Service.class,
            GDICamera.Service.getDefaultInstance());

    public static void registerAllExtensions(
            com.google.protobuf.ExtensionRegistryLite registry) {
        // A registry without this entry leaves the field as unknown data when a Smart is parsed.
        registry.add(cameraService);
    }

    /**
     * Casts to the lite registry type, which ExtensionRegistry extends, and reuses the overload
     * above.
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

    private static com.google.protobuf.Descriptors.FileDescriptor
            descriptor;

    static {
        String[] descriptorData = {"\n\030GDICameraExtension.proto\022\017GDI.Proto.Sma" +
                "rt\032\016GDISmart.proto\032\017GDICamera.proto:I\n\016ca" +
                "mera_service\022\026.GDI.Proto.Smart.Smart\030I \001(" +
                "\0132\031.GDI.Proto.Camera.ServiceB2\n\032com.garm" +
                "in.proto.generatedB\022GDICameraExtensionH\003"};
        // Building needs the descriptors of the Smart and Camera files first, because the
        // extension refers to types defined in them.
        descriptor = com.google.protobuf.Descriptors.FileDescriptor
                .internalBuildGeneratedFileFrom(descriptorData,
                        new com.google.protobuf.Descriptors.FileDescriptor[] {
                                GDISmartProto.getDescriptor(),
                                GDICamera.getDescriptor(),
                        });
        // Uses the first extension of the new descriptor; the cameraService field cannot be used
        // until this call.
        cameraService.internalInit(descriptor.getExtensions().get(0));
        // Results are discarded; these repeat calls already made for the dependency array.
        GDISmartProto.getDescriptor();
        GDICamera.getDescriptor();
    }
}
