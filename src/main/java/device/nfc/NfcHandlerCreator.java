/*
 * A factory handed to the multilink layer: each create call builds a new NfcServiceHandler from
 * the given context and communicator, plus the key byte and subscriber fixed at construction.
 * Every handler made by one creator therefore shares those two values.
 */
package device.nfc;

import android.content.Context;

import ch.qos.logback.classic.Logger;

import com.garmin.android.device.passcode.NfcSubscriber;
import com.garmin.android.multilink.MultiLinkServiceHandler;
import com.garmin.device.multilink.MultiLinkCommunicator;
import com.garmin.device.nfc.gdi.NfcService;
import com.garmin.device.nfc.gdi.NfcServiceHandler;

public final class NfcHandlerCreator implements MultiLinkServiceHandler.Creator {
    /**
     * A boxed Byte, passed to each handler as it is.
     */
    public final Byte keyByte;
    public final NfcSubscriber subscriber;

    public NfcHandlerCreator(Byte keyByte, NfcSubscriber subscriber) {
        this.keyByte = keyByte;
        this.subscriber = subscriber;
    }

    @Override
    public final MultiLinkServiceHandler create(Context context, MultiLinkCommunicator multiLinkCommunicator) {
        Logger logger = NfcService.LOG;
        return new NfcServiceHandler(context, multiLinkCommunicator, this.keyByte, this.subscriber);
    }
}
