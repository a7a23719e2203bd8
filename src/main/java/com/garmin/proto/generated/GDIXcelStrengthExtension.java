package com.garmin.proto.generated;

public final class GDIXcelStrengthExtension {

    private GDIXcelStrengthExtension() { }
    public static final int XCEL_STRENGTH_SERVICE_FIELD_NUMBER = 83;

    public static final com.google.protobuf.GeneratedMessage.GeneratedExtension<
            com.garmin.proto.generated.GDISmartProto.Smart, com.garmin.proto.generated.GDIXcelStrength.Service> xcelStrengthService =
            com.google.protobuf.GeneratedMessage
                    .newFileScopedGeneratedExtension(com.garmin.proto.generated.GDIXcelStrength.Service.class,
                            com.garmin.proto.generated.GDIXcelStrength.Service.getDefaultInstance());

    public static void registerAllExtensions(com.google.protobuf.ExtensionRegistryLite registry) {
        registry.add(xcelStrengthService);
    }

    public static void registerAllExtensions(com.google.protobuf.ExtensionRegistry registry) {
        registerAllExtensions((com.google.protobuf.ExtensionRegistryLite) registry);
    }

    public static com.google.protobuf.Descriptors.FileDescriptor getDescriptor() {
        return descriptor;
    }

    private static com.google.protobuf.Descriptors.FileDescriptor descriptor = com.google.protobuf.Descriptors
            .FileDescriptor
            .internalBuildGeneratedFileFrom(new String[] {"\n\u001eGDIXcelStrengthExtension.proto\u0012\u000fG"
                    + "DI.Proto.Smart\u001a\u000eGDISmart.proto\u001a\u0015GDIXcelS"
                    + "trength.proto:V\n\u0015xcel_strength_service\u0012\u0016.GDI.P"
                    + "roto.Smart.Smart\u0018S \u0001(\u000b2\u001f.GDI.Proto.XcelStrength.Ser"
                    + "viceB8\n\u001acom.garmin.proto.generatedB\u0018GDIXcelStreng"
                    + "thExtensionH\u0003",}, new com.google.protobuf.Descriptors.FileDescriptor[] {
                            com.garmin.proto.generated.GDISmartProto.getDescriptor(),
                            com.garmin.proto.generated.GDIXcelStrength.getDescriptor(),});
    static {
        xcelStrengthService.internalInit(descriptor.getExtensions().get(0));
        com.garmin.proto.generated.GDISmartProto.getDescriptor();
        com.garmin.proto.generated.GDIXcelStrength.getDescriptor();
    }
}
