package com.garmin.proto.generated;

public final class GDIXeroRemoteExtension {

    private GDIXeroRemoteExtension() { }
    public static final int XERO_REMOTE_SERVICE_FIELD_NUMBER = 79;

    public static final com.google.protobuf.GeneratedMessage.GeneratedExtension<
            com.garmin.proto.generated.GDISmartProto.Smart, com.garmin.proto.generated.GDIXeroRemote.Service> xeroRemoteService =
            com.google.protobuf.GeneratedMessage
                    .newFileScopedGeneratedExtension(com.garmin.proto.generated.GDIXeroRemote.Service.class,
                            com.garmin.proto.generated.GDIXeroRemote.Service.getDefaultInstance());

    public static void registerAllExtensions(com.google.protobuf.ExtensionRegistryLite registry) {
        registry.add(xeroRemoteService);
    }

    public static void registerAllExtensions(com.google.protobuf.ExtensionRegistry registry) {
        registerAllExtensions((com.google.protobuf.ExtensionRegistryLite) registry);
    }

    public static com.google.protobuf.Descriptors.FileDescriptor getDescriptor() {
        return descriptor;
    }

    private static com.google.protobuf.Descriptors.FileDescriptor descriptor = com.google.protobuf.Descriptors
            .FileDescriptor
            .internalBuildGeneratedFileFrom(new String[] {"\n\u001cGDIXeroRemoteExtension.proto\u0012\u000fG"
                    + "DI.Proto.Smart\u001a\u000eGDISmart.proto\u001a\u0013GDIXeroR"
                    + "emote.proto:R\n\u0013xero_remote_service\u0012\u0016.GDI."
                    + "Proto.Smart.Smart\u0018O \u0001(\u000b2\u001d.GDI.Proto.XeroRemote.Se"
                    + "rviceB6\n\u001acom.garmin.proto.generatedB\u0016GDIXeroRe"
                    + "moteExtensionH\u0003",}, new com.google.protobuf.Descriptors.FileDescriptor[] {
                            com.garmin.proto.generated.GDISmartProto.getDescriptor(),
                            com.garmin.proto.generated.GDIXeroRemote.getDescriptor(),});
    static {
        xeroRemoteService.internalInit(descriptor.getExtensions().get(0));
        com.garmin.proto.generated.GDISmartProto.getDescriptor();
        com.garmin.proto.generated.GDIXeroRemote.getDescriptor();
    }
}
