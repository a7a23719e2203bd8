/*
 * Extends the GFDI logger with callbacks for requests, responses, notifications, events and status
 * carried in protobuf Smart messages. It also has a hook that receives an ExtensionRegistryLite
 * for the logger to register extensions into.
 */
package com.garmin.gfdi

import com.garmin.proto.generated.GDISmartProto
import com.google.protobuf.ExtensionRegistryLite

interface GfdiCustomProtobufLogger : GfdiCustomLogger {
    fun onProtobufRequest(id: Int, smart: GDISmartProto.Smart)
    fun onProtobufResponse(id: Int, smart: GDISmartProto.Smart)
    fun onProtobufNotification(id: Int, smart: GDISmartProto.Smart)
    fun onProtobufEvent(id: Int, smart: GDISmartProto.Smart)
    fun onProtobufStatus(connectionId: Int, smart: GDISmartProto.Smart)

    fun registerExtensions(extensions: ExtensionRegistryLite)
}
