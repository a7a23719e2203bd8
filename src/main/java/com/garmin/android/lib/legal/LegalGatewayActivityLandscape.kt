package com.garmin.android.lib.legal

/**
 * The legal document screen started when the caller asks for landscape (startForResult's
 * landscape flag); the manifest fixes its orientation, the flow is [LegalGatewayActivity]'s.
 */
class LegalGatewayActivityLandscape : LegalGatewayActivity()
