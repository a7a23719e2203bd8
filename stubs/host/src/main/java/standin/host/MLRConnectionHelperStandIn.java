package standin.host;

import com.garmin.device.multilink.reliable.MLRConnectionHelper;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.util.Arrays;

import standin.device.MultiLinkGattStandIn;

/**
 * Stand-in for the native side of {@link MLRConnectionHelper} (the reliable Multi-Link library, reliable-ml, not served
 * and not rebuilt), for the app's host here, Robolectric. It runs no reliable protocol (no sequence numbers, acks or
 * resends): a connection opens at once; a data blob goes out whole as one packet, its handle's header byte
 * (0x80 | the handle's low three bits, shifted four) and the blob, through the helper's own write path
 * (onSendDataBlobStart), and counts as delivered; a raw packet received on an open reliable handle is handed on whole
 * (without its header byte) to the helper's data callback (onParsedReceivedPacket). The watch's stand-in
 * (standin.device.MultiLinkGattStandIn) frames its packets the same way.
 */
@Implements(value = MLRConnectionHelper.class, isInAndroidSdk = false)
public class MLRConnectionHelperStandIn {

    @Implementation
    protected static int mlrOpenConnection(int handle, int mlrConnectionID, int pageType) {
        return MLRConnectionHelper.MLR_STATUS_OK;
    }

    @Implementation
    protected static int mlrSendDataBlob(int handle, int mlrConnectionID, byte[] data, int transactionId) {
        byte[] packet = new byte[data.length + 1];
        packet[0] = MultiLinkGattStandIn.header(handle);
        System.arraycopy(data, 0, packet, 1, data.length);
        callback("onSendDataBlobStart", handle, mlrConnectionID, packet);
        ReflectionHelpers.callStaticMethod(MLRConnectionHelper.class, "onSendDataBlobComplete",
                ClassParameter.from(int.class, handle), ClassParameter.from(int.class, mlrConnectionID),
                ClassParameter.from(int.class, transactionId));
        return 0;
    }

    @Implementation
    protected static void mlrReceiveRawPacket(int mlrConnectionID, byte[] packet) {
        int handle = MultiLinkGattStandIn.handleOf(packet[0]);
        callback("onParsedReceivedPacket", handle, mlrConnectionID, Arrays.copyOfRange(packet, 1, packet.length));
    }

    private static void callback(String name, int handle, int connectionId, byte[] data) {
        ReflectionHelpers.callStaticMethod(MLRConnectionHelper.class, name, ClassParameter.from(int.class, handle),
                ClassParameter.from(int.class, connectionId), ClassParameter.from(byte[].class, data));
    }
}
