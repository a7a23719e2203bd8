package com.garmin.device.pairing.impl.gdi.discovery

import kotlin.jvm.internal.FunctionReferenceImpl

class DiscoveryPairingUtilParseScanResult1 protected constructor(

) : FunctionReferenceImpl(1, DiscoveryPairingUtil, DiscoveryPairingUtil::class.java, "toDeviceTypeName", "toDeviceTypeName(Ljava/lang/String;)Ljava/lang/String;", 0), Function1<String, Any?> {

    override fun invoke(p0: String): Any? {
		// Lets toDeviceTypeName be passed as a function of a String; the result type is the
		// reference's own (Any?), as FunctionReferenceImpl fixes it.
		return (receiver as DiscoveryPairingUtil).toDeviceTypeName(p0)
    }
}
