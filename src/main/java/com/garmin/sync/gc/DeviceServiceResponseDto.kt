/*
 * Fills a response object from a device-service JSON object, turning each entry of its "messages"
 * array into a DeviceMessageDto with optional nested metadata, change-log entries and app details.
 * A field is read only when its key is present and not JSON null. Some values are read and then
 * dropped, such as serviceHost, deviceName, applicationKey, several metadata keys, every
 * change-log field and every app-details field. Those reads can still throw JSONException when a
 * value has the wrong type. Message type and status strings are resolved through each enum's
 * valueMap, and anything unmatched falls back to an UNKNOWN value.
 */
package com.garmin.sync.gc

import java.util.Locale
import org.json.JSONException
import org.json.JSONObject

/**
 * Both fields stay null until fromJson runs, and messages stays null if the JSON has no usable
 * "messages" key.
 */
class DeviceServiceResponseDto {
    /** List of Messages  */
    var messages: ArrayList<DeviceMessageDto>? = null
    /** Number of Messages  */
    var numOfMessages: Int? = null
    /**
     * Mutates this instance in place. If "messages" is missing or null, any list from an earlier
     * call is kept, while numOfMessages is always overwritten.
     */
    @Throws(JSONException::class)
    fun fromJson(obj: JSONObject) {
        if (!obj.isNull("serviceHost")) {
            obj.getString("serviceHost")
        }
        // Defaults to 0 when the key is missing or the value cannot be read as an int. The value
        // is not checked against the number of messages actually parsed.
        numOfMessages = obj.optInt("numOfMessages", 0)
        if (!obj.isNull("messages")) {
            messages = ArrayList()
            val jsonMsgs = obj.getJSONArray("messages")
            // Every array element must be a JSON object, or getJSONObject throws and parsing stops
            // with messages only partly filled.
            for (i in 0 until jsonMsgs.length()) {
                val msgDto = DeviceMessageDto()
                val jsonMsg = jsonMsgs.getJSONObject(i)
                if (!jsonMsg.isNull("messageId")) {
                    msgDto.messageId = jsonMsg.getLong("messageId")
                }
                if (!jsonMsg.isNull("messageType")) {
                    val msgType = jsonMsg.getString("messageType")
                    msgDto.rawMessageType = msgType
                    // The lookup key is lowercased with Locale.US, so "ABC" is looked up as "abc".
                    // An empty or unmatched string gives UNKNOWN_TYPE, while rawMessageType keeps
                    // the text exactly as received.
                    msgDto.messageType =
                        if (!msgType.isEmpty()) MessageType.valueMap[msgType.lowercase(Locale.US)] ?: MessageType.UNKNOWN_TYPE else MessageType.UNKNOWN_TYPE
                }
                if (!jsonMsg.isNull("messageStatus")) {
                    val st = jsonMsg.getString("messageStatus")
                    // Unlike the type lookup, the status string is used as received, so the match
                    // is case-sensitive.
                    msgDto.messageStatus =
                        if (!st.isEmpty()) DeviceMessageDto.MessageStatus.valueMap[st] ?: DeviceMessageDto.MessageStatus.UNKNOWN_STATUS else DeviceMessageDto.MessageStatus.UNKNOWN_STATUS
                }
                if (!jsonMsg.isNull("deviceId")) {
                    msgDto.deviceId = jsonMsg.getLong("deviceId")
                }
                if (!jsonMsg.isNull("deviceName")) {
                    jsonMsg.getString("deviceName")
                }
                if (!jsonMsg.isNull("applicationKey")) {
                    jsonMsg.getString("applicationKey")
                }
                if (!jsonMsg.isNull("firmwareVersion")) {
                    msgDto.firmwareVersion = jsonMsg.getString("firmwareVersion")
                }
                if (!jsonMsg.isNull("deviceXmlDataType")) {
                    msgDto.deviceXmlDataType = jsonMsg.getString("deviceXmlDataType")
                }
                if (!jsonMsg.isNull("metaData")) {
                    // The metadata object is created before any of its keys are read, so meta
                    // refers to it and the !! assertions below hold.
                    msgDto.metaData = MetaDataDto()
                    val jsonMeta = jsonMsg.getJSONObject("metaData")
                    val meta = msgDto.metaData
                    if (jsonMeta != null) {
                        if (!jsonMeta.isNull("type")) {
                            jsonMeta.getString("type")
                        }
                        if (!jsonMeta.isNull("partNumber")) {
                            meta!!.partNumber = jsonMeta.getString("partNumber")
                        }
                        if (!jsonMeta.isNull("version")) {
                            meta!!.version = jsonMeta.getString("version")
                        }
                        if (!jsonMeta.isNull("path")) {
                            meta!!.path = jsonMeta.getString("path")
                        }
                        if (!jsonMeta.isNull("fileSize")) {
                            meta!!.fileSize = jsonMeta.getLong("fileSize")
                        }
                        if (!jsonMeta.isNull("serverPath")) {
                            meta!!.serverPath = jsonMeta.getString("serverPath")
                        }
                        if (!jsonMeta.isNull("secureServerPath")) {
                            meta!!.secureServerPath = jsonMeta.getString("secureServerPath")
                        }
                        if (!jsonMeta.isNull("fileName")) {
                            meta!!.fileName = jsonMeta.getString("fileName")
                        }
                        if (!jsonMeta.isNull("filenameOnDevice")) {
                            meta!!.filenameOnDevice = jsonMeta.getString("filenameOnDevice")
                        }
                        if (!jsonMeta.isNull("productName")) {
                            meta!!.productName = jsonMeta.getString("productName")
                        }
                        if (!jsonMeta.isNull("dataType")) {
                            meta!!.dataType = jsonMeta.getString("dataType")
                        }
                        if (!jsonMeta.isNull("notes")) {
                            jsonMeta.getString("notes")
                        }
                        if (!jsonMeta.isNull("instructions")) {
                            meta!!.instructions = jsonMeta.getString("instructions")
                        }
                        if (!jsonMeta.isNull("installationOrder")) {
                            // The value is read and dropped, but a non-numeric value still throws
                            // JSONException.
                            jsonMeta.getInt("installationOrder")
                        }
                        if (!jsonMeta.isNull("changeLog")) {
                            // A new list replaces any earlier one. Each entry is added as an empty
                            // ChangeLogDto because its fields are read but not stored, so the list
                            // length equals the JSON array length.
                            meta!!.changeLog = ArrayList()
                            val jsonChangeLog = jsonMeta.getJSONArray("changeLog")
                            for (w in 0 until jsonChangeLog.length()) {
                                val jsonChanged = jsonChangeLog.getJSONObject(w)
                                val change = ChangeLogDto()
                                if (jsonChanged != null) {
                                    if (!jsonChanged.isNull("messageId")) {
                                        jsonChanged.getLong("messageId")
                                    }
                                    if (!jsonChanged.isNull("partNumber")) {
                                        jsonChanged.getString("partNumber")
                                    }
                                    if (!jsonChanged.isNull("fromVersion")) {
                                        jsonChanged.getString("fromVersion")
                                    }
                                    if (!jsonChanged.isNull("toVersion")) {
                                        jsonChanged.getString("toVersion")
                                    }
                                    if (!jsonChanged.isNull("changeDetail")) {
                                        jsonChanged.getString("changeDetail")
                                    }
                                }
                                // An element that is not a JSON object throws from getJSONObject
                                // before this add runs.
                                meta!!.changeLog!!.add(change)
                            }
                        }
                        if (!jsonMeta.isNull("deliveryRestrictions")) {
                            meta!!.deliveryRestrictions = ArrayList()
                            val jsonDeliveryRestrictions =
                                jsonMeta.getJSONArray("deliveryRestrictions")
                            for (dr in 0 until jsonDeliveryRestrictions.length()) {
                                // getString converts each element to text, so a numeric
                                // restriction such as 5 is stored as "5".
                                meta.deliveryRestrictions!!.add(jsonDeliveryRestrictions.getString(dr))
                            }
                        }
                        if (!jsonMeta.isNull("fileType")) {
                            val fileType = jsonMeta.getString("fileType")
                            if (!fileType.isEmpty()) {
                                // Uppercased with the device's default locale, unlike the
                                // Locale.US lowercasing of messageType. An empty string leaves
                                // fileType unchanged.
                                meta!!.fileType = fileType.uppercase(Locale.getDefault())
                            }
                        }
                        if (!jsonMeta.isNull("messageUrl")) {
                            meta!!.messageUrl = jsonMeta.getString("messageUrl")
                        }
                        if (!jsonMeta.isNull("messageName")) {
                            meta!!.messageName = jsonMeta.getString("messageName")
                        }
                        if (!jsonMeta.isNull("priority")) {
                            // getInt throws JSONException when the value is not numeric.
                            meta!!.priority = jsonMeta.getInt("priority")
                        }
                        if (!jsonMeta.isNull("appDetails")) {
                            // AppDetailsDto stays empty because every app-details value below is
                            // read and then discarded.
                            meta!!.appDetails = AppDetailsDto()
                            val jsonAppDetails = jsonMeta.getJSONObject("appDetails")
                            if (jsonAppDetails != null) {
                                if (!jsonAppDetails.isNull("id")) {
                                    jsonAppDetails.getString("id")
                                }
                                if (!jsonAppDetails.isNull("type")) {
                                    jsonAppDetails.getString("type")
                                }
                                if (!jsonAppDetails.isNull("developerName")) {
                                    jsonAppDetails.getString("developerName")
                                }
                                if (!jsonAppDetails.isNull("developerId")) {
                                    jsonAppDetails.getString("developerId")
                                }
                                if (!jsonAppDetails.isNull("appSize")) {
                                    jsonAppDetails.getLong("appSize")
                                }
                            }
                        }
                    }
                }
                // The message is added even when none of its keys were present, and list order
                // follows the JSON array order.
                messages!!.add(msgDto)
            }
        }
    }
}
