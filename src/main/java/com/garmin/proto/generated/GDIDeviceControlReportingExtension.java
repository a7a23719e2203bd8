/*
 * Declares the deviceControlReportingService extension, through which a
 * GDIDeviceControlReporting.Service rides inside a GDISmartProto.Smart message, plus the
 * descriptor of the file declaring it. Class initialization builds that descriptor from serialized
 * data and its two dependencies, then binds the extension. A registry given to
 * registerAllExtensions lets parsing recognize the field.
 */
package com.garmin.proto.generated;

public final class GDIDeviceControlReportingExtension {
    private GDIDeviceControlReportingExtension() {}
    /**
     * Constant inlined at compile time; reading it does not initialize this class.
     */
    public static final int DEVICE_CONTROL_REPORTING_SERVICE_FIELD_NUMBER = 84;
    /**
     * <code>extend .GDI.Proto.Smart.Smart { ... }</code>
     */
    public static final
            com.google.protobuf.GeneratedMessage.GeneratedExtension<
                    GDISmartProto.Smart,
                    GDIDeviceControlReporting.Service> deviceControlReportingService = com.google.protobuf.GeneratedMessage
            .newFileScopedGeneratedExtension(
            GDIDeviceControlReporting.Service.class,
            GDIDeviceControlReporting.Service.getDefaultInstance());

    public static void registerAllExtensions(
            com.google.protobuf.ExtensionRegistryLite registry) {
        // Without this entry a parser leaves the field as unknown bytes instead of a typed
        // Service.
        registry.add(deviceControlReportingService);
    }

    /**
     * Delegates through a cast, since ExtensionRegistry extends the lite registry.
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
     * Assigned once during class initialization.
     */
    private static com.google.protobuf.Descriptors.FileDescriptor
            descriptor;

    static {
        String[] descriptorData = {"\n(GDIDeviceControlReportingExtension.prot" +
                "o\022\017GDI.Proto.Smart\032\016GDISmart.proto\032\037GDIDev" +
                "iceControlReporting.proto:k\n device_contr" +
                "ol_reporting_service\022\026.GDI.Proto.Smart.S" +
                "mart\030T \001(\0132).GDI.Proto.DeviceControlRepor" +
                "ting.ServiceBB\n\032com.garmin.proto.generate" +
                "dB\"GDIDeviceControlReportingExtensionH\003"};
        // The Smart and DeviceControlReporting descriptors are needed first, since the extension's
        // container and value types come from them.
        descriptor = com.google.protobuf.Descriptors.FileDescriptor
                .internalBuildGeneratedFileFrom(descriptorData,
                        new com.google.protobuf.Descriptors.FileDescriptor[] {
                                GDISmartProto.getDescriptor(),
                                GDIDeviceControlReporting.getDescriptor(),
                        });
        // Binds the extension to the first extension of the built descriptor; before this the
        // field cannot be used.
        deviceControlReportingService.internalInit(descriptor.getExtensions().get(0));
        // Repeat calls whose results are discarded; the descriptors were already obtained above.
        GDISmartProto.getDescriptor();
        GDIDeviceControlReporting.getDescriptor();
    }
}
