package com.garmin.gfdi.auth;

import java.util.Arrays;

public class EncryptionUtil
{
    /* ********************************************************************************************************************************
     * PUBLIC CLASS METHODS
     * ********************************************************************************************************************************
     */

    /**
     * Encrypts a message using the auth key.
     *
     * @return An array of encrypted bytes
     */
    public static byte[] encrypt(byte[] srcArray, int sourceLength, byte[] key, boolean addLength)
    {
        byte[] encryptedMsg = new byte[0];

        int padLength = 0;

        // Don't bother to pad a zero length message.
        if (sourceLength != 0)
        {
            if (addLength)
            {
                // Algorithm block size is 4, so add a leading byte for the pad count and then
                // pad so it is an even multiple of 4 bytes. A single pad byte is widened to 5.
                padLength = 4 - (sourceLength % 4);
                if (padLength == 1)
                {
                    padLength = 5;
                }

                byte[] encryptedPayload = new byte[sourceLength + padLength];
                encryptedPayload[0] = (byte) (padLength-1);
                System.arraycopy(srcArray, 0, encryptedPayload, 1, sourceLength);

                srcArray = encryptedPayload;
                sourceLength += padLength;
            }

            // The xxtea code runs on ints, so convert to 32 bit integer blocks.
            final int[] v = bytesToInts(0, sourceLength, srcArray);
            final int n = v.length;

            // Now convert the authkey to an array of integer blocks
            final int[] keyA = bytesToInts(0, key.length, key);

            // Algorithm constants
            int rounds = 52 / n + 6;
            final int delta = 0x9e3779b9;

            // The main loop of the xxtea cypher
            int z = v[n-1];
            int y; // = v[0];
            int sum = 0;

            do
            {
                sum += delta;

                int e = (sum >>> 2) & 3;

                int p;

                for (p = 0; p < n-1; p++)
                {
                    y = v[p+1];
                    z = v[p] += mix(sum, y, z, p, keyA, e);
                }

                y = v[0];
                z = v[n-1] += mix(sum, y, z, p, keyA, e);

            } while (--rounds > 0);

            encryptedMsg = intsToBytes(v);
        }

        return encryptedMsg;

    }


    /**
     * Decrypts a message using the auth key.
     *
     * @param src The source byte array, the decrypted message is the payload.
     * @param pos The position in the source array for the decryption to begin.
     * @param length The length of the encrypted message.
     * @param key The authentication key used for the encryption
     * @param strip Whether to remove the leading pad count byte and the padding.
     * @return A array holding the decrypted payload; if the length is not a multiple of 4 the source bytes are returned unchanged.
     */
    public static byte[] decrypt(byte[] src, int pos, int length, byte[] key, boolean strip)
    {
        byte[] decryptedMsg = new byte[0];

        // Nothing to decrypt for a zero length message.
        if (length != 0)
        {
            // The cypher works on 4 byte blocks, so other lengths are copied as they are.
            if ((length % 4) != 0)
            {
                decryptedMsg = Arrays.copyOfRange(src, pos, length + pos);
            }
            else
            {
                final int[] v = bytesToInts(pos, length, src);
                // Now convert the authkey to an array of integer blocks
                final int[] keyA = bytesToInts(0, key.length, key);

                // Algorithm constants
                final int n = v.length;
                final int rounds = 52 / n + 6;
                final int delta = 0x9e3779b9;

                // The main loop of the xxtea cypher
                int z;
                int y = v[0];
                int sum = rounds * delta;

                while (sum != 0)
                {
                    int q = sum >>> 2 & 3;

                    for (int p = n-1; p > 0; p--)
                    {
                        z = v[p-1];
                        y = v[p] -= mix(sum, y, z, p, keyA, q);
                    }

                    z = v[n-1];
                    y = v[0] -= mix(sum, y, z, 0, keyA,  q);

                    sum -= delta;

                }

                decryptedMsg = intsToBytes(v);

                if (strip)
                {
                    int padding = (decryptedMsg[0] & 0xff) + 1;

                    if (padding > decryptedMsg.length)
                    {
                        // The pad count does not fit the message, so there is no payload to return.
                        decryptedMsg = new byte[0];
                    }
                    else
                    {
                        byte[] strippedMsg = new byte[decryptedMsg.length - padding];
                        System.arraycopy(decryptedMsg, 1, strippedMsg, 0, strippedMsg.length);

                        decryptedMsg = strippedMsg;
                    }

                }
            }
        }

        return decryptedMsg;
    }


    /* ********************************************************************************************************************************
     * UTILITY METHODS
     * ********************************************************************************************************************************
     */


    /**
     * XXTEA cypher utility method
     */
    public static int mix(int sum, int y, int z, int p, int[] key, int keyOffset)
    {
        return ((((z>>>5)^(y<<2)) + ((y>>>3)^(z<<4))) ^ ((sum^y) + (key[(p&3)^keyOffset] ^ z)));
    }


    /**
     * Converts input byte array src[pos..pos+len-1] to array of integers,
     */
    public static int[] bytesToInts(int pos, int len, byte[] src)
    {
        int n = (len & 3) == 0 ? len >>> 2 : (len >>> 2) + 1;
        int[] dest = new int[n];

        for(int i = 0; i < len; ++i)
        {
          dest[i >>> 2] |= (src[i+pos] & 0xff) << ((i & 3) << 3);
        }

        return dest;
    }


    /**
     * Converts an array of integers into an array of bytes
     */
    public static byte[] intsToBytes(int[] src)
    {
        byte[] dest = new byte[src.length << 2];

        for(int i = 0; i < dest.length; ++i)
        {
          dest[i] = (byte)(src[i >>> 2] >>> ((i & 3) << 3) & 0xff);
        }

        return dest;
    }
}
