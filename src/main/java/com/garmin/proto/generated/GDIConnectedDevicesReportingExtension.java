/*
 * Holds the connectedDevicesReportingService extension, which attaches a
 * GDIConnectedDevicesReporting.Service to a GDISmartProto.Smart message, and the file descriptor
 * that declares it. The static block builds the descriptor from its serialized form and the two
 * dependency descriptors, then binds the extension. GDIConnectedDevicesReportingUtil reads through
 * this extension, so it depends on this initialization having completed.
 */
package com.garmin.proto.generated;

public final class GDIConnectedDevicesReportingExtension {
    private GDIConnectedDevicesReportingExtension() {}
    /**
     * Inlined at compile time, so using it does not initialize the class.
     */
    public static final int CONNECTED_DEVICES_REPORTING_SERVICE_FIELD_NUMBER = 77;
    /**
     * <code>extend .GDI.Proto.Smart.Smart { ... }</code>
     */
    public static final
            com.google.protobuf.GeneratedMessage.GeneratedExtension<
                    GDISmartProto.Smart,
                    GDIConnectedDevicesReporting.Service> connectedDevicesReportingService = com.google.protobuf.GeneratedMessage
            .newFileScopedGeneratedExtension(
            GDIConnectedDevicesReporting.Service.class,
            GDIConnectedDevicesReporting.Service.getDefaultInstance());

    public static void registerAllExtensions(
            com.google.protobuf.ExtensionRegistryLite registry) {
        // Registers the extension so parsing with this registry yields a typed Service rather than
        // unknown bytes.
        registry.add(connectedDevicesReportingService);
    }

    /**
     * ExtensionRegistry is a subtype of the lite registry; the cast selects the overload above.
     */
    public static void registerAllExtensions(
            com.google.protobuf.ExtensionRegistry registry) {
        registerAllExtensions(
                (com.google.protobuf.ExtensionRegistryLite) registry);
    }

    public static com.google.protobuf.Descriptors.FileDescriptor
    getDescriptor() {
        // Returns the descriptor set during static initialization.
        return descriptor;
    }

    /**
     * Set once by the static block and not reassigned afterwards.
     */
    private static com.google.protobuf.Descriptors.FileDescriptor
            descriptor;

    static {
        String[] descriptorData = {"\n+GDIConnectedDevicesReportingExtension.pr" +
                "oto\022\017GDI.Proto.Smart\032\016GDISmart.proto\032\"GDI" +
                "ConnectedDevicesReporting.proto:q\n#connec" +
                "ted_devices_reporting_service\022\026.GDI.Prot" +
                "o.Smart.Smart\030M \001(\0132,.GDI.Proto.Connected" +
                "DevicesReporting.ServiceBE\n\032com.garmin.p" +
                        "roto.generatedB%GDIConnectedDevicesReport" +
                        "ingExtensionH\003"};
        // Dependencies are the Smart and ConnectedDevicesReporting descriptors, since the
        // extension's target and value types live there.
        descriptor = com.google.protobuf.Descriptors.FileDescriptor
                .internalBuildGeneratedFileFrom(descriptorData,
                        new com.google.protobuf.Descriptors.FileDescriptor[] {
                                GDISmartProto.getDescriptor(),
                                GDIConnectedDevicesReporting.getDescriptor(),
                        });
        // Binds the extension to the first extension of the built descriptor; reading or setting
        // it before this would have no field descriptor to use.
        connectedDevicesReportingService.internalInit(descriptor.getExtensions().get(0));
        // Repeats calls made above and ignores the results.
        GDISmartProto.getDescriptor();
        GDIConnectedDevicesReporting.getDescriptor();
    }
}
