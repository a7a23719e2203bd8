package com.garmin.device.pairing.impl.gdi.discovery

import kotlin.jvm.internal.FunctionReferenceImpl

class DiscoveryPairingUtilParseScanResult1 protected constructor(

) : FunctionReferenceImpl(1, DiscoveryPairingUtil, DiscoveryPairingUtil::class.java, "toDeviceTypeName", "toDeviceTypeName(Ljava/lang/String;)Ljava/lang/String;", 0), Function1<String, String?> {

    override fun invoke(p0: String): String? {
		// Lets toDeviceTypeName be passed wherever a (String) -> String? function is expected.
		return (receiver as DiscoveryPairingUtil).toDeviceTypeName(p0)
    }
}
