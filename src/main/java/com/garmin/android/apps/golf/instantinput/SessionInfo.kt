/*
 * Holds one instant-input session's device id, byte limit, typed text and request id, and derives
 * the rest of its state on demand. deviceName and prompt query the device database on every read,
 * and isStarted asks DeviceStatusFacade each time, so these values can change between reads.
 */
package com.garmin.android.apps.golf.instantinput

import com.garmin.android.apps.golf.instantinput.interfaces.SessionInfoInterface
import com.garmin.android.library.connectdatabase.dao.DeviceDAO
import com.garmin.proto.generated.GDIInstantInput

class SessionInfo (

 val deviceId:Long,
 override val  maxSize:Int,
  override var text:String ?,
  override var currentSize:Int,
  @JvmField val requestId:Int,
 override val command:GDIInstantInput.InstantInputStartRequest.Command?,
):SessionInfoInterface{
  private val deviceStatus:DeviceStatusFacade = DeviceStatusFacade()
  val encodingUtils:EncodingUtilsImp = EncodingUtilsImp()

  @JvmField var busyDialogShown:Boolean  = false

 /**
  * Returns null when no device record matches the id.
  */
 override val deviceName: String? get() {
  var deviceDisplayName: String? = null
  val deviceRecord = DeviceDAO.getInstance().selectQuery.byUnitIdAndApplicationKey(deviceId, null)
  if (deviceRecord != null) {
   deviceDisplayName = deviceRecord.productDisplayName
  }
  return deviceDisplayName
 }
 /**
  * Reports busyDialogShown, so it turns false again once the busy dialog is dismissed.
  */
 override val isEnded: Boolean get() {
  return busyDialogShown
 }

 override val isStarted: Boolean get() {
  return deviceStatus.isHandshakeCompleted(deviceId)
 }
 /**
  * Returns the device record's image URL, or null when no record matches.
  */
 override val prompt: String? get() {
  var deviceImageUrl: String? = null
  val deviceRecord = DeviceDAO.getInstance().selectQuery.byUnitIdAndApplicationKey(deviceId, null)
  if (deviceRecord != null) {
   deviceImageUrl = deviceRecord.imageURL

  }
  return deviceImageUrl
 }
}
