/*
 * Tracks one instant-input session between the phone UI and a paired device, reacting to device
 * events and to user actions. Most handlers first check that a current session exists and that its
 * device handshake has completed; if not, the session is dropped and views are sent code 1. Text
 * typed on the device is stored in the session, while text typed by the user is size-checked and
 * sent out through SendInputContentOperation on BizOperationManager. Ending a session goes through
 * InstantInputBizManager, and endRequestPending blocks overlapping end requests until the
 * manager's callback runs. A second start request can wait in pendingRequest until the user
 * chooses whether to switch.
 */
package com.garmin.android.apps.golf.instantinput

import com.garmin.android.apps.golf.instantinput.biz.InstantInputBizManager
import com.garmin.android.apps.golf.instantinput.biz.SendInputContentOperation
import com.garmin.android.apps.golf.instantinput.interfaces.InstantInputAppServiceInterface
import com.garmin.android.apps.golf.instantinput.interfaces.InstantInputDeviceCallback
import com.garmin.android.apps.golf.instantinput.interfaces.InstantInputUserCallback
import com.garmin.android.apps.golf.instantinput.interfaces.ViewUpdateInterface
import com.garmin.android.apps.golf.service.InstantInputAppService
import com.garmin.android.apps.golf.util.ContentFilter
import com.garmin.android.apps.golf.util.debug
import com.garmin.android.library.backgroundtaskmanagement.BizOperationManager
import com.garmin.proto.generated.GDIInstantInput

import java.lang.ref.SoftReference

class InstantInputService(appService:InstantInputAppService) : InstantInputDeviceCallback, InstantInputUserCallback{
  /**
   * Held through a SoftReference, so the garbage collector may clear it under memory pressure.
   */
  val appServiceRef:SoftReference<InstantInputAppServiceInterface> =  SoftReference<InstantInputAppServiceInterface>(appService)
  /**
   * A plain list: registering the same callback twice notifies it twice, and unregistering removes
   * one entry.
   */
  val viewCallbacks: ArrayList<ViewUpdateInterface> = ArrayList<ViewUpdateInterface>()
  /**
   * Set while a cancel or confirm request is in flight and cleared only in that request's
   * callback; while it is set, onUserClose and onUserConfirm return at once.
   */
  @JvmField var endRequestPending:Boolean = false
  override var currentSession: SessionInfo? = null
  /**
   * A second session waiting for the user's choice in onUserReplySwitch; this class only ever
   * clears it, so it must be set from outside.
   */
  override var pendingRequest: SessionInfo? = null
  /**
   * Built on first use through getBizManager.
   */
  val bizManagerLazy:Lazy<InstantInputBizManager> = lazy { InstantInputBizManager() }
  val encodingUtils:EncodingUtilsImp = EncodingUtilsImp()
  val contentFilter:ContentFilter = ContentFilter()

    /**
     * Handles a cancel sent by the device.
     * @param requestId the id of the request
     * @param deviceId Device Id
     */
    override fun onStartResponse(requestId:Int, deviceId:Long){
         debug("InstantInputService", "onDeviceCancel: Device ID {" + deviceId + "}")
         val session:SessionInfo? = currentSession
         // A missing session, or one whose handshake is not complete, is discarded and views get
         // code 1; no reply goes to the device in that case.
         if (session == null || !session.isStarted) {
            currentSession = null
             debug("InstantInputService", "getCurrentSessionIfValidOtherwise: Not able to send it to device")
            updateView(1)
        } else {
            val deviceId2:Long = session.deviceId
            // Only an event from the current session's device ends it: the session is cleared
            // before SUCCESS is replied with the request id. Events from other devices are only
            // logged and leave the session in place.
            if (deviceId2 == deviceId) {
                currentSession = null
                val bizManager = getBizManager()
                bizManager.replyStartOrEndResponse(deviceId, requestId, GDIInstantInput.CommandResult.SUCCESS)
                updateView(1)
                return
            }
            debug("InstantInputService", "onDeviceCancel: Got a device cancel(" + deviceId + ") not for current session(" + deviceId2 + ")")
        }
    }

    /**
     * Handles a confirmation sent by the device.
     * @param requestId the id of the request
     * @param deviceId Device Id
     */
    override fun onCommandResult(requestId:Int, deviceId:Long){
         debug("InstantInputService", "onDeviceConfirm: Device ID {" + deviceId + "}")
        val session = currentSession
         if (session == null || !session.isStarted) {
             currentSession = null
             debug("InstantInputService", "getCurrentSessionIfValidOtherwise: Not able to send it to device")
             updateView(1)
        } else {
             val deviceId2 = session.deviceId
             // Same handling as onStartResponse: a matching device clears the session and gets a
             // SUCCESS reply, any other device is logged and ignored.
             if (deviceId2 == deviceId) {
                currentSession = null
                 val bizManager = getBizManager()
                 bizManager.replyStartOrEndResponse(deviceId, requestId, GDIInstantInput.CommandResult.SUCCESS)
                 updateView(1)
                return
            }
             debug("InstantInputService", "onDeviceConfirm: Got a device confirmation(" + deviceId + ") not for current session(" + deviceId2 + ")")
        }
    }

    /**
     * Stores the text typed on the device in the current session.
     *
     * @param deviceId Device Id
     * @param text Current user input so far
     */
    override fun onInputReceived(deviceId:Long, text:String){
        debug("InstantInputService", "onDeviceInput: Device ID {" + deviceId + "} with text {" + text + "}")
        val session = currentSession
         if (session == null || !session.isStarted) {
             currentSession = null
             debug("InstantInputService", "getCurrentSessionIfValidOtherwise: Not able to send it to device")
             updateView(1)
        } else {
             val deviceId2 = session.deviceId
             if (deviceId2 == deviceId) {
                 // Device text replaces the stored text wholesale and its UTF-8 byte size is
                 // recomputed, which is -1 if encoding fails. No maxSize check is applied here,
                 // unlike onUserInput.
                 session.text = text
                 session.currentSize = session.encodingUtils.encodedLength(text)
                 updateView(4)
                return
            }
             debug("InstantInputService", "onDeviceInput: Got a device input(" + deviceId + ") not for current session(" + deviceId2 + ")")
        }
    }

    /**
     * Sends the current session's text back to the device.
     *
     * @param deviceId Device Id
     */
    override fun onSessionClosed(deviceId:Long){
        debug("InstantInputService", "onDeviceSync: Device ID {" + deviceId + "}")
        val session = currentSession
         if (session == null || !session.isStarted) {
             currentSession = null
             debug("InstantInputService", "getCurrentSessionIfValidOtherwise: Not able to send it to device")
             updateView(1)
        } else {
             val deviceId2 = session.deviceId
             if (deviceId2 != deviceId) {
                 debug("InstantInputService", "onDeviceSync: Got a device sync(" + deviceId + ") not for current session(" + deviceId2 + ")")
        } else{
                 // Echoes the last stored text back to the device with its stored size; if no text
                 // has been stored yet, nothing is sent.
                 val text = session.text
                 if (text != null) {
                     val bizManager =  getBizManager()
                     val currentSize = session.currentSize
                     val sendInputContent = SendInputContentOperation(
                         deviceId2,
                         text,
                         currentSize,
                         bizManager
                     )
                     BizOperationManager.execute(null, sendInputContent)
                 }
            }
        }
    }

    fun getBizManager(): InstantInputBizManager {
        return this.bizManagerLazy.value
    }

    /**
     * Notifies every registered view, in registration order, with the same code.
     */
    fun updateView(UPDATED: Int){
         debug("InstantInputService", "updateView($UPDATED)")
        for (vui:ViewUpdateInterface in viewCallbacks) {
            vui.onUpdated(UPDATED)
        }

    }

    override fun hasPendingRequest(): Boolean {
        return (this.pendingRequest != null)
    }

    override fun onUserClose(){
        debug("InstantInputService", "onUserClose")
        // Ignores the close while a cancel or confirm is still outstanding, so only one end
        // request runs at a time.
        if (this.endRequestPending) {
            debug("InstantInputService", "onUserClose: There is an outgoing end request, just returns")
            return
        }
        val session = this.currentSession
         if (session == null || !session.isStarted) {
             currentSession = null
             debug("InstantInputService", "getCurrentSessionIfValidOtherwise: Not able to send it to device")
             updateView(1)
            return
        }else{
        // Set before the request goes out so repeated taps are ignored until the callback resets
        // it.
        this.endRequestPending = true
        val bizManager = getBizManager()
        val deviceId = session.deviceId
        bizManager.cancelInstantInput(deviceId) {
            endRequestPending = false
            // Clears the session only if it is still the same object; if it was replaced
            // meanwhile, the new one is kept. Views get code 1 either way.
            if (currentSession === session) {
                currentSession = null
            }
            updateView(1)
        }
        }
    }

    override fun onUserConfirm(){
        debug("InstantInputService", "onUserConfirm")
        if (this.endRequestPending) {
            debug("InstantInputService", "onUserConfirm: There is an outgoing end request, just returns")
            return;
        }
        val session = this.currentSession
         if (session == null || !session.isStarted) {
             currentSession = null
             debug("InstantInputService", "getCurrentSessionIfValidOtherwise: Not able to send it to device")
             updateView(1)
            return;
        }else{
        this.endRequestPending = true
        val bizManager = getBizManager()
        val deviceId = session.deviceId
        // Same flow as onUserClose, except the manager is asked to confirm rather than cancel.
        bizManager.confirmInstantInput(deviceId) {
            endRequestPending = false
            if (currentSession === session) {
                currentSession = null
            }
            updateView(1)
        }
        }
    }

    override fun onUserDismissDeviceBusyDialog() {
        debug("InstantInputService", "onUserDismissDeviceBusyDialog")
        val session = this.currentSession
         if (session == null || !session.isStarted) {
             currentSession = null
             debug("InstantInputService", "getCurrentSessionIfValidOtherwise: Not able to send it to device")
             updateView(1)
            return;
        }else{
        // Clearing this flag also makes the session's isEnded false.
        session.busyDialogShown = false
        updateView(1)
        }
    }

    override fun onUserInput(text:String){
        debug("InstantInputService", "onUserInput")
        val session = this.currentSession
         if (session == null || !session.isStarted) {
            currentSession = null
             debug("InstantInputService", "getCurrentSessionIfValidOtherwise: Not able to send it to device")
             updateView(1)
            return
        }
        // Characters matched by the content filter's pattern are stripped before measuring, so
        // they do not count toward maxSize.
        val text2:String = contentFilter.pattern.matcher(text).replaceAll("")
         val textLength:Int = encodingUtils.encodedLength(text2)
         // Input whose filtered size exceeds maxSize is neither stored nor sent; with maxSize 10,
         // a 12-byte filtered string is dropped, yet views still receive code 4.
         if(textLength <= session.maxSize){
             // On success the text replaces the session text and is sent to the device straight
             // away.
             session.text = text
             session.currentSize = session.encodingUtils.encodedLength(text)
             val SendInputItem = session.text
             if (SendInputItem!=null) {
                 val bizManager =  getBizManager()
                 val DeviceId = session.deviceId
                 val currentSize = session.currentSize
                 val sendInput =
                         SendInputContentOperation(DeviceId, SendInputItem,currentSize,bizManager)
                 BizOperationManager.execute(null, sendInput)
             }
         }
        updateView(4)
    }

    override fun onUserReplySwitch(cancel:Boolean){
        debug("InstantInputService", "onUserReplySwitch")
        // Captured in a local so the callback below uses this request even if the field changes
        // before the callback runs.
        val pendingRequest = this.pendingRequest
        if (pendingRequest == null) {
            debug("InstantInputService", "onUserReplySwitch: null pendingRequest")
            return
        }
        val session = this.currentSession
         if (session == null || !session.isStarted) {
             currentSession = null
             debug("InstantInputService", "getCurrentSessionIfValidOtherwise: Not able to send it to device")
             updateView(1)
            return
        }
        // Switching: the current session is cancelled first, and only in that callback does the
        // pending request become current and get a SUCCESS reply, so the new session is accepted
        // only after the old one's cancel completes.
        if (cancel) {
             val bizManager =  getBizManager()
             val deviceId2 = session.deviceId
            bizManager.cancelInstantInput(deviceId2) {
                currentSession = pendingRequest
                this.pendingRequest = null
                getBizManager().replyStartOrEndResponse(
                    pendingRequest.deviceId, pendingRequest.requestId, GDIInstantInput.CommandResult.SUCCESS
                )
                updateView(1)
            }
            return
        }
         // Declining: the waiting device gets a FAILURE reply and the pending request is dropped,
         // while the current session carries on unchanged.
         val bizManager =  getBizManager()
         val deviceId = pendingRequest.deviceId
         bizManager.replyStartOrEndResponse(
            deviceId, pendingRequest.requestId, GDIInstantInput.CommandResult.FAILURE
        )
        this.pendingRequest = null
        updateView(1)

    }

    override fun registerCallback(callback:ViewUpdateInterface){
        viewCallbacks.add(callback)
        // A new callback receives code 7 at once, before any later update.
        callback.onUpdated(7)
    }

    override fun unregisterCallback(callback:ViewUpdateInterface) {
        // Removes the first matching entry; a callback that was never registered is ignored.
        viewCallbacks.remove(callback)
    }

}
