/*
 * Request callback that only logs each message arriving from the device, at warn level, through
 * the dispatcher's logger; it makes no use of the DispatchingCallback it receives.
 */
package app.nfc.async;

import app.dispatch.DispatchingCallback;

import com.garmin.device.nfc.NfcServiceDispatcher;
import com.garmin.device.nfc.NfcTransportMessage;

public final class ReceivedMessageLogger implements NfcServiceDispatcher.RequestCallback {
    public final NfcServiceDispatcher dispatcher;

    public ReceivedMessageLogger(NfcServiceDispatcher nfcServiceDispatcher) {
        this.dispatcher = nfcServiceDispatcher;
    }

    @Override // com.garmin.device.nfc.NfcServiceDispatcher.RequestCallback
    public final void onRequest(NfcTransportMessage nfcTransportMessage, DispatchingCallback dispatchingCallback) {
        NfcServiceDispatcher nfcServiceDispatcher = this.dispatcher;
        // String concatenation calls the message's toString(), or writes null for a null message.
        nfcServiceDispatcher.logger.warn("Received message from device: " + nfcTransportMessage);
    }
}
