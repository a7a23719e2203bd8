/*
 * Formats byte arrays for logs and checks wallet update responses. isWalletUpdateSuccessful reads
 * the response payload, where byte 0 must equal the update type code and byte 1 the SUCCESS code.
 * BUSY is told apart from FAILED, but both give false.
 */
package com.garmin.device.nfc;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class NfcUtil {

    public static String toHexString(byte[] bytes) {
        // A null or empty array gives "[None]". Otherwise each byte becomes two uppercase hex
        // digits, so {0x0A, 0xFF} gives "[ 0A FF ]".
        if (bytes == null || bytes.length <= 0) return "[None]";

        StringBuffer sb = new StringBuffer("[ ");

        for (int i = 0; i < bytes.length; i++) {
            sb.append(String.format("%02X", bytes[i]));
            sb.append(" ");
        }

        sb.append("]");

        return sb.toString();
    }

    public enum WalletUpdateStatus {
        FAILED(0),
        SUCCESS(1),
        BUSY(2);
        public final byte code;

        WalletUpdateStatus(int code) {
            this.code = (byte) code;
        }
    }

    public static boolean isWalletUpdateSuccessful(@Nullable NfcTransportMessage message, @NonNull NfcCommandHandler.WalletUpdateType updateType) {
        byte[] responsePayload = message.getPayload();
        WalletUpdateStatus updateStatus = WalletUpdateStatus.FAILED;
        if (responsePayload != null && responsePayload.length >= 2) {
            // The type is read as unsigned 0 to 255 before it is compared with the type code. The
            // status is compared as a signed byte with the byte-sized status codes.
            int type = responsePayload[0] & 0xFF;
            byte status = responsePayload[1];
            if (type == updateType.code) {
                if (status == WalletUpdateStatus.SUCCESS.code) {
                    updateStatus = WalletUpdateStatus.SUCCESS;
                } else if (status == WalletUpdateStatus.BUSY.code) {
                    updateStatus = WalletUpdateStatus.BUSY;
                }
            }
        }
        return updateStatus == WalletUpdateStatus.SUCCESS;
    }
}
