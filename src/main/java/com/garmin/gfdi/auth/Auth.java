package com.garmin.gfdi.auth;

import android.annotation.SuppressLint;
import android.util.SparseArray;

import java.security.SecureRandom;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

class Auth
{
    /* ********************************************************************************************************************************
     * CLASS MEMBERS
     * ********************************************************************************************************************************
     */

    /**
     * This is the slf4j logger
     */
    public static final Logger     logger  = LoggerFactory.getLogger("GFDI#Auth");

    /**
     * This is list of encryption algorithms supported for GFDI
     */
    public static final EncryptionAlgorithm[] algorithms =
    {
        EncryptionAlgorithm.XXTEA
    };

    /* ********************************************************************************************************************************
     * PUBLIC CLASS METHODS
     * ********************************************************************************************************************************
     */

    /**
     * Computes the auth key using the key, the device address and the nonce.
     *
     * @param address The address string, e.g. "AA:BB:CC:00:11:22"
     * @param key The key
     * @param nonce The 16 byte nonce
     *
     * @return The computed 16 byte auth key
     */
    public static byte[] computeAuthKey(String address, byte[] key, byte[] nonce)
    {
        final int blockSize = 16;

        // First XOR the nonce with a block filled with zeroes
        byte[] xorZero = xorBytes(nonce, new byte[blockSize]);

        // Then encrypt the XOR result using the key
        byte[] authKey = EncryptionUtil.encrypt(xorZero, xorZero.length, key, false);

        String[] addressParts = address.split("[:]");

        // Now XOR the result again using the bytes of the address in reverse order
        byte[] addrArray = new byte[16];

        for (int iIndex = 5, iAddrIndex = 0; iIndex >= 0; iIndex--, iAddrIndex++)
        {
            int tempByte = Integer.parseInt(addressParts[iIndex], 16);
            // Only use the low byte.
            tempByte &= 0xff;
            addrArray[iAddrIndex] = (byte)tempByte;
        }
        authKey = xorBytes(authKey, addrArray);

        // Now XOR the last key with the nonce
        authKey = xorBytes(authKey, nonce);

        // And finally encrypt the result using the key
        authKey = EncryptionUtil.encrypt(authKey, authKey.length, key, false);

        return authKey;

    }


    /**
     * This returns a array of 16 random bytes which can be used as a nonce for key computation
     *
     * @return A array of 16 random bytes
     */
    @SuppressLint("TrulyRandom")
    public static byte[] generateNonce()
    {
        SecureRandom random = new SecureRandom();
        byte randomBytes[] = new byte[16];
        random.nextBytes(randomBytes);

        StringBuilder sb = new StringBuilder();
        sb.append("r=");

        {
            StringBuffer buf = new StringBuffer();
            buf.append("[ ");
            for (int iIndex=0; iIndex<16; iIndex++)
            {
                buf.append(String.format("%02X", randomBytes[iIndex]));
                buf.append(" ");
            }
            buf.append("]");

            sb.append(buf.toString());
        }

        String msg = sb.toString();
        logger.trace(msg);

        return randomBytes;
      }

    /**
     * Logical exclusive or of two byte arrays into a third
     *
     * @param srcOne The first source array.
     * @param srcTwo The second source array.
     * @return The Dest byte array, or null if the first array is null or the lengths differ
     */
    public static byte[] xorBytes(byte[] srcOne, byte[] srcTwo)
    {
        byte[] destArray = null;

        if ((srcOne != null) && (srcOne.length == srcTwo.length))
        {
            destArray = new byte[srcOne.length];
            for (int iIndex=0; iIndex < srcOne.length; iIndex++)
            {
                destArray[iIndex] = (byte)(srcOne[iIndex] ^ srcTwo[iIndex]);
            }

        }

        return destArray;
    }


    /* ********************************************************************************************************************************
     * NESTED CLASSES
     * ********************************************************************************************************************************
     */

    /**
     * This is enumeration used for the encryption algorithms supported for GFDI
     */
    public static enum EncryptionAlgorithm
    {
        XXTEA(0),
        AES_128(1);

        /**
         * This is the algorithm number array
         */
        public static final SparseArray<EncryptionAlgorithm> byNumber;

        static
        {
            byNumber = new SparseArray<EncryptionAlgorithm>(EncryptionAlgorithm.values().length);

            // Create the number -> type map
            for (EncryptionAlgorithm type : EncryptionAlgorithm.values())
            {
                Auth.EncryptionAlgorithm.byNumber.put(type.number, type);
            }
        }

        /**
         * The number of this algorithm type.
         */
        public final int number;

        /**
         * Constructs a algorithm type with the given number.
         */
        private EncryptionAlgorithm(int number)
        {
            this.number = number;
        }


    }

}
