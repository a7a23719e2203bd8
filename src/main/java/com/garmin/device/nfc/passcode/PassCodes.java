package com.garmin.device.nfc.passcode;

import androidx.annotation.NonNull;

import com.garmin.device.nfc.NfcAuth;
import com.garmin.device.nfc.NfcUtil;

import java.math.BigInteger;
import java.nio.ByteBuffer;
import java.security.InvalidKeyException;
import java.security.KeyFactory;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.PublicKey;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.RSAPublicKeySpec;
import java.util.Arrays;
import java.util.Formatter;
import java.util.HashMap;
import java.util.Locale;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Utility methods for dealing with pass codes.
 */

final class PassCodes {
    public static final Logger logger = LoggerFactory.getLogger("PAY#NFC#PassCodes");

    /**
     * The legacy CA modulus
     */
    public static final byte[] legacyModulus = {
            (byte) 0xCB, (byte) 0xAE, (byte) 0xDE, (byte) 0x10, (byte) 0x33, (byte) 0x25, (byte) 0x4E, (byte) 0xDD, (byte) 0xCD, (byte) 0xFD, (byte) 0xE9, (byte) 0x8B,
            (byte) 0x0B, (byte) 0x9D, (byte) 0xF8, (byte) 0xC0, (byte) 0x22, (byte) 0x43, (byte) 0xAA, (byte) 0xA9, (byte) 0xF3, (byte) 0x84, (byte) 0x55, (byte) 0x48,
            (byte) 0x51, (byte) 0x91, (byte) 0xD7, (byte) 0x19, (byte) 0xDA, (byte) 0x0C, (byte) 0x49, (byte) 0xC6, (byte) 0x41, (byte) 0x91, (byte) 0x99, (byte) 0x2B,
            (byte) 0xAD, (byte) 0xFC, (byte) 0xA4, (byte) 0x2C, (byte) 0xD3, (byte) 0x90, (byte) 0x3C, (byte) 0x4F, (byte) 0xF6, (byte) 0x4E, (byte) 0x4B, (byte) 0x72,
            (byte) 0xF8, (byte) 0x07, (byte) 0x04, (byte) 0x76, (byte) 0x9B, (byte) 0xAF, (byte) 0x2B, (byte) 0xA5, (byte) 0x43, (byte) 0xF8, (byte) 0x6B, (byte) 0x04,
            (byte) 0x1E, (byte) 0xF1, (byte) 0x15, (byte) 0x71, (byte) 0xF1, (byte) 0xAC, (byte) 0x1F, (byte) 0xDB, (byte) 0xC2, (byte) 0x4B, (byte) 0xE9, (byte) 0x0E,
            (byte) 0x40, (byte) 0xA0, (byte) 0xB4, (byte) 0xDB, (byte) 0x45, (byte) 0x46, (byte) 0x2F, (byte) 0x89, (byte) 0x07, (byte) 0x36, (byte) 0x8D, (byte) 0x89,
            (byte) 0xFC, (byte) 0xD3, (byte) 0xA4, (byte) 0x7D, (byte) 0x78, (byte) 0xED, (byte) 0x98, (byte) 0xE2, (byte) 0xB3, (byte) 0x9D, (byte) 0xAC, (byte) 0xC0,
            (byte) 0x76, (byte) 0x2A, (byte) 0xB3, (byte) 0x38, (byte) 0x28, (byte) 0xE9, (byte) 0xA1, (byte) 0xFB, (byte) 0x16, (byte) 0x3B, (byte) 0x59, (byte) 0xE8,
            (byte) 0xAD, (byte) 0xB4, (byte) 0xE2, (byte) 0x7B, (byte) 0x69, (byte) 0xB9, (byte) 0x98, (byte) 0x20, (byte) 0xA3, (byte) 0xBC, (byte) 0x4E, (byte) 0x9F,
            (byte) 0xC4, (byte) 0x27, (byte) 0x07, (byte) 0x24, (byte) 0xEB, (byte) 0x94, (byte) 0xC0, (byte) 0x75
    };

    /**
     * The primary CA modulus
     */
    public static final byte[] primaryModulus = hexToBytes(
            "8E20EAABD3BC8DB3D09A6F0D70CD268DDFF0C845767D5D9345F3EA4EB68716" +
            "09F11A156116F7C0C6BB4080078A345DBB7591E987FC3225A675EFBC340E81B" +
            "DEFF162845A06E4A88CB468476CBD1A2BD57255D8A533959F036249D7B55F75" +
            "92C2B73915AA169861DD09ECD2746A0E2C436F1BE91F4B775617DBFA5D05F9D" +
            "721CD");

    /** The secondary CA modulus */
    public static final byte[] secondaryModulus = hexToBytes(
            "BD50283872DED997A5BEF92A4A92FCFA" +
            "A63433DCC61EAA8DE0119BC065F07B47" +
            "29AF9BC7D18F3ADED9237A927B894981" +
            "89D029A337B01F6C0F1D1F0FE815BCAE" +
            "D07DF82E9FA9FE178527FB93422C8564" +
            "EF32108A72CABD77AFB9E97E04C78847" +
            "D01A1AA88251A1DF21A290935447364D" +
            "A240BE03617FC6813AE3BC2128C41841");

    /** Command to select CRS applet */
    public static final byte[] selectCrsAppletCommand = {
            0x00, (byte) 0xa4, 0x04, 0x00, 0x09, (byte) 0xa0, 0x00, 0x00, 0x01, 0x51, 0x43, 0x52, 0x53, 0x00
    };

    /** Command requesting the certificate */
    public static final byte[] initPassCodeCommand = {
            (byte) 0x80, (byte) 0xd6, 0x00, 0x00, 0x00
    };

    /** Command requesting the challenge */
    public static final byte[] completePassCode17Command = {
            (byte) 0x80, (byte) 0xd5, 0x00, 0x00, 0x00
    };

    /**
     * Parses the certificate response, extracts the public key from it and encrypts the hashed pass code
     * with that key
     * @param passCode pass code which was provided by the user
     * @param keyId key ID passed to the encryption
     * @param chipType chip type of the EP device
     * @param response certificate response from the device
     * @param commandPayload output buffer for the encrypted payload
     * @return The response code
     */
    public static int sendInitialAuthCommand(@NonNull final String passCode, final int keyId, final NFCChipType chipType,
            final byte[] response, final byte[] commandPayload) {
        if (commandPayload.length != 128) {
            throw new IllegalArgumentException("commandPayload is invalid");
        }
        if ((response.length < 130) || ((response[response.length - 2] & 0xFF) != 0x90)) {
            return 1;
        }
        try {
            byte[] certificate = Arrays.copyOfRange(response, 0, response.length - 2);
            PublicKey pkey = parseCertificate(certificate, chipType);
            if (pkey == null) {
                return 23;
            }
            byte[] encryptedDataPasscode = NfcAuth.encryptPayload((byte) keyId, NfcAuth.hashPassCode(passCode), pkey);
            if (encryptedDataPasscode == null) {
                logger.error("sendInitialAuthCommand: Can't process sendInitialAuthCommand");
                return 9;
            }
            if (encryptedDataPasscode.length > 128) {
                return 8;
            }

            System.arraycopy(encryptedDataPasscode, 0, commandPayload, 0, 128);
            return 0;
        } catch (NoSuchAlgorithmException e) {
            return 2;
        } catch (NoSuchPaddingException e) {
            return 4;
        } catch (InvalidKeyException e) {
            return 5;
        } catch (IllegalBlockSizeException e) {
            return 6;
        } catch (BadPaddingException e) {
            return 7;
        }
    }

    /**
     * Prepare credentials response which contains 32 byte credential
     * which is SHA-256(hashed pass code||challenge)
     * @param passCode pass code which was provided by the user
     * @param response challenge response from the device
     * @param commandPayload output buffer for the credential
     * @return The response code
     */
    public static int hashKeyWithChallenge(@NonNull final String passCode, @NonNull final byte[] response,
            @NonNull final byte[] commandPayload) {
        if (commandPayload.length != 32) {
            throw new IllegalArgumentException("output has invalid");
        }
        if (response.length < 10 || ((response[8] & 0xFF) != 0x90) || ((response[9] & 0xFF) != 0x00)) {
            return 8;
        }

        try {
            byte[] hashedPassCode = NfcAuth.hashPassCode(passCode);
            /** Append passcode and the 8 byte challenge */
            byte[] passCodeAndChallenge = new byte[40];
            System.arraycopy(hashedPassCode, 0, passCodeAndChallenge, 0, 32);
            System.arraycopy(response, 0, passCodeAndChallenge, 32, 8);
            /** Again hashing passcode and challenge */
            MessageDigest digest = MessageDigest.getInstance("SHA-256");
            digest.update(passCodeAndChallenge);
            System.arraycopy(digest.digest(), 0, commandPayload, 0, 32);
        } catch (NoSuchAlgorithmException e) {
            return 2;
        }

        return 0;
    }

    /**
     * parsing certificate
     * The certificate is a 7F21 tag holding an array of tag-length-values.
     *
     * The signature is extracted from value of tag 5F37 and decrypted with the CA public key
     * selected by the chip type. The header byte is removed from the decrypted signature and
     * its first 106 bytes are kept. The reminder from tag 5F38 (32 bytes) is appended to them.
     *
     * The result starts with tag 7F49, which holds the exponent (tag 82) and the modulus (tag 81)
     * of the public key.
     *
     * @param response - Certificate Response
     * @param chipType chip type of the EP device
     * @return PublicKey
     */
    public static PublicKey parseCertificate(final byte[] response, final NFCChipType chipType)
            throws IllegalBlockSizeException, InvalidKeyException, BadPaddingException, NoSuchAlgorithmException, NoSuchPaddingException {
        if (response == null || response.length < 3) {
            return null;
        }
        byte[] responseData;
        /** Response value should start with 7F21 */
        if (((response[0] & 0xFF) == 0x7F) && ((response[1] & 0xFF) == 0x21)) {
            logger.debug("parseCertificateResponse: Yes starts with 7F21");
            int lengthFieldSize = getLengthFieldSize(2, response);
            int lengthPos;
            if (lengthFieldSize == 0) {
                lengthPos = 2;
            } else if (lengthFieldSize == 1) {
                lengthPos = 3;
            } else if (lengthFieldSize >= 2) {
                lengthPos = 4;
            } else {
                lengthPos = 1;
            }
            if (lengthPos < response.length) {
                int dataLength = (lengthFieldSize >= 2)
                        ? bytesToTagValue(2, new byte[]{response[lengthPos - 1], response[lengthPos]})
                        : response[lengthPos] & 0xFF;
                responseData = copyValue(response, lengthPos + 1, dataLength);
            } else {
                responseData = null;
            }
        } else {
            logger.debug("parseCertificateResponse: not structured with tag 7F21");
            responseData = null;
        }
        /** Parse each TLV of the response to extract signature and reminder */
        HashMap<String, TLV> tlvTags = new HashMap<>(10);
        if (responseData != null) {
            int index = 0;
            while (index < responseData.length) {
                TLV tlv = new TLV();
                byte firstTagByte = responseData[index];
                int tagEnd;

                /** 5F tags are two bytes long */
                if ((firstTagByte & 0xFF) == 0x5F) {
                    tlv.tag = new byte[2];
                    tlv.tag[0] = firstTagByte;
                    tagEnd = index + 1;
                    if (tagEnd >= responseData.length) {
                        break;
                    }
                    tlv.tag[1] = responseData[tagEnd];
                } else {
                    tlv.tag = new byte[1];
                    tlv.tag[0] = firstTagByte;
                    tagEnd = index;
                }

                int valuePos = tagEnd + 1;
                if (valuePos >= responseData.length) {
                    break;
                }
                int lengthFieldSize = getLengthFieldSize(valuePos, responseData);
                int length;
                if (lengthFieldSize >= 1) {
                    if (tagEnd + 3 >= responseData.length) {
                        break;
                    }
                    length = bytesToTagValue(lengthFieldSize,
                            new byte[]{responseData[tagEnd + 2], responseData[tagEnd + 3]});
                } else {
                    length = 0;
                }

                if (lengthFieldSize == 0) {
                    length = responseData[valuePos];
                    valuePos = tagEnd + 2;
                } else if (lengthFieldSize == 1) {
                    valuePos = tagEnd + 3;
                } else if (lengthFieldSize >= 2) {
                    valuePos = tagEnd + 4;
                }
                tlv.length = length;
                tlv.value = copyValue(responseData, valuePos, length);
                if (tlv.value == null) {
                    break;
                }
                tlv.lengthFieldSize = lengthFieldSize;
                tlvTags.put(toHexString(tlv.tag), tlv);

                if (tlv.lengthFieldSize == 0) {
                    index += tlv.length + tlv.tag.length + 1;
                } else if (tlv.lengthFieldSize == 1) {
                    index += tlv.length + tlv.tag.length + 2;
                } else if (tlv.lengthFieldSize == 2) {
                    index += tlv.length + tlv.tag.length + 3;
                } else {
                    index -= 1;
                }
                if (index == -1 || index >= responseData.length) {
                    break;
                }
            }
        }

        TLV tlv5f37 = null;
        TLV tlv5f38 = null;
        if (tlvTags.containsKey("5f37")) {
            tlv5f37 = tlvTags.get("5f37");
        } else if (tlvTags.containsKey("5F37")) {
            tlv5f37 = tlvTags.get("5F37");
        }

        if (tlvTags.containsKey("5f38")) {
            tlv5f38 = tlvTags.get("5f38");
        } else if (tlvTags.containsKey("5F38")) {
            tlv5f38 = tlvTags.get("5F38");
        }

        byte[] pKeyCompleteSignature;
        if (tlv5f37 != null && tlv5f38 != null && tlv5f37.value != null && tlv5f38.value != null
                && tlv5f38.value.length >= 32) {
            byte[] pKeySignature1 = tlv5f37.value;
            byte[] pKeySignature2 = tlv5f38.value;

            /** Select the CA modulus by chip type */
            byte[] caModulus;
            switch (chipType.ordinal()) {
                case 2:
                case 4:
                case 6:
                    caModulus = primaryModulus;
                    break;
                case 3:
                case 5:
                case 7:
                case 8:
                    caModulus = legacyModulus;
                    break;
                case 9:
                case 10:
                case 11:
                case 12:
                    caModulus = secondaryModulus;
                    break;
                default:
                    throw new InvalidKeyException("nfc chip type" + chipType + " is invalid.");
            }

            /** Create CA PublicKey */
            PublicKey productionPublicKey = null;
            if (caModulus != null) {
                if (caModulus.length != 128) {
                    NfcAuth.log.debug("createPublickey: Invalid modulus size");
                } else {
                    BigInteger modulus = new BigInteger(1, caModulus);
                    BigInteger pubExp = new BigInteger("010001", 16);
                    try {
                        RSAPublicKeySpec keySpec = new RSAPublicKeySpec(modulus, pubExp);
                        KeyFactory factory = KeyFactory.getInstance("RSA");
                        productionPublicKey = factory.generatePublic(keySpec);
                    } catch (NoSuchAlgorithmException | InvalidKeySpecException e) {
                        productionPublicKey = null;
                    }
                }
            }

            /** Decrypt signature 1 using CA Public key */
            Cipher cipher = Cipher.getInstance("RSA/ECB/NoPadding");
            cipher.init(Cipher.DECRYPT_MODE, productionPublicKey);
            byte[] cipherText = cipher.doFinal(pKeySignature1);
            /** Decrypted Signature 1 should be 128 bytes length */
            if (cipherText.length != 128) {
                logger.error("Invalid length of decrypted signature");
            }
            if (cipherText.length < 108) {
                return null;
            }

            /** Remove first byte of the decrypted signature */
            byte[] pKeySignature1WithoutHeader = new byte[cipherText.length - 2];
            System.arraycopy(cipherText, 1, pKeySignature1WithoutHeader, 0, 106);
            logger.debug("ModifiedPkey TLV : " + NfcUtil.toHexString(pKeySignature1WithoutHeader));

            /** Keep the first 106 bytes to get pure pkey */
            byte[] purePKey = new byte[106];
            System.arraycopy(pKeySignature1WithoutHeader, 0, purePKey, 0, 106);
            logger.debug("removeHashCode : " + NfcUtil.toHexString(purePKey));

            /** Append the reminder to the key i.e. Add PKey Signature1 and signature2 */
            byte[] arrayIncludeReminderHash = new byte[138];
            System.arraycopy(purePKey, 0, arrayIncludeReminderHash, 0, 106);
            logger.debug("arrayIncludeReminder 1: " + NfcUtil.toHexString(arrayIncludeReminderHash));

            System.arraycopy(pKeySignature2, 0, arrayIncludeReminderHash, 106, 32);
            logger.debug("arrayIncludeReminder 2: " + NfcUtil.toHexString(arrayIncludeReminderHash));
            pKeyCompleteSignature = arrayIncludeReminderHash;
        } else {
            logger.error("parseCertificateResponse: Not able to parse certificate");
            pKeyCompleteSignature = null;
        }
        if (pKeyCompleteSignature != null) {
            String data = toHexString(new byte[] {pKeyCompleteSignature[0], pKeyCompleteSignature[1] });
            String PKey_Value = "7F49";
            String PKey_value2 = data.toUpperCase(Locale.ENGLISH);
            if (PKey_value2.equals(PKey_Value)) {
                int bytesToSkip = 4;
                /** get the length of payload and payload */
                int totalSize = 0;
                int payLoadLength = getLengthFieldSize(2, pKeyCompleteSignature);
                if (payLoadLength == 0) {
                    totalSize = (pKeyCompleteSignature[2] & 0xFF);
                }
                if (payLoadLength >= 1) {
                    byte[] payloadLengthData = new byte[2];
                    payloadLengthData[0] = pKeyCompleteSignature[3];
                    payloadLengthData[1] = pKeyCompleteSignature[4];
                    totalSize = bytesToTagValue(payLoadLength, payloadLengthData);
                    if (payLoadLength >= 2) {
                        bytesToSkip = 5;
                    }
                } else {
                    bytesToSkip = 2;
                }
                byte[] publickeytlv = copyValue(pKeyCompleteSignature, bytesToSkip, totalSize);
                if (publickeytlv == null) {
                    return null;
                }
                logger.debug("publickeytlv array from response " + NfcUtil.toHexString(publickeytlv));

                /** Get the Values for the Modulus and Exponent Tags. */
                byte[] modulus;
                byte[] exponent;
                /** Tag 82 holds the exponent, tag 81 the modulus */
                if (publickeytlv.length > 1 && (publickeytlv[0] & 0xFF) == 0x82) {
                    int pos;
                    if (getLengthFieldSize(1, publickeytlv) == 0) {
                        int exponentLength = publickeytlv[1];
                        exponent = copyValue(publickeytlv, 2, exponentLength);
                        pos = exponentLength + 2;
                    } else {
                        pos = 0;
                        exponent = null;
                    }

                    if (pos + 1 < publickeytlv.length && (publickeytlv[pos] & 0xFF) == 0x81) {
                        int fieldLength = getLengthFieldSize(pos + 1, publickeytlv);
                        int modulusTagLength;

                        if (fieldLength == 0) {
                            modulusTagLength = (publickeytlv[pos + 1] & 0xFF);
                            modulus = copyValue(publickeytlv, pos + 2, modulusTagLength);
                        } else if (fieldLength == 1) {
                            if (pos + 2 < publickeytlv.length) {
                                modulusTagLength = (publickeytlv[pos + 2] & 0xFF);
                                modulus = copyValue(publickeytlv, pos + 3, modulusTagLength);
                            } else {
                                modulus = null;
                            }
                        } else if (fieldLength >= 2) {
                            int lengthPos = pos + 2;
                            byte[] totalLengthData = copyValue(publickeytlv, lengthPos, fieldLength);
                            if (totalLengthData != null) {
                                BigInteger bigInt2 = BigInteger.valueOf(Long.parseLong(NfcUtil.toHexString(totalLengthData), 16));
                                modulus = copyValue(publickeytlv, lengthPos + fieldLength, bigInt2.intValue());
                            } else {
                                modulus = null;
                            }
                        } else {
                            modulus = null;
                        }
                    } else {
                        modulus = null;
                    }
                } else {
                    modulus = null;
                    exponent = null;
                }
                /** Create Public key from modulus and exponent */
                logger.debug("Modulus:" + NfcUtil.toHexString(modulus) + "\nExponent : " + NfcUtil.toHexString(exponent));
                if ((modulus != null) && (exponent != null) && (exponent.length > 0)) {
                    if (modulus.length != 128) {
                        NfcAuth.log.debug("createProductionPublicKey : Invalid modulus size");
                    } else {
                        BigInteger modulusValue = new BigInteger(1, modulus);
                        BigInteger pubExp = new BigInteger(exponent);
                        try {
                            RSAPublicKeySpec keySpec = new RSAPublicKeySpec(modulusValue, pubExp);
                            KeyFactory factory = KeyFactory.getInstance("RSA");
                            return factory.generatePublic(keySpec);
                        } catch (NoSuchAlgorithmException | InvalidKeySpecException ignore) {
                            // Ignore error, return null
                        }
                    }
                }
            }
            return null;
        }
        logger.error("getProductionKey: Not able to parse certificate");
        return null;
    }

    /**
     * Copies a range of bytes, or returns null if the range is not inside the source
     * @param source - source bytes
     * @param offset - start of the range
     * @param length - number of bytes in the range
     * @return copied bytes or null
     */
    private static byte[] copyValue(final byte[] source, final int offset, final int length) {
        if (offset < 0 || length < 0 || offset > source.length - length) {
            return null;
        }
        return Arrays.copyOfRange(source, offset, offset + length);
    }

    /**
     * Convert a hex string to the equivalent bytes
     * @param passCode - hex string
     * @return bytes of the hex string
     */
    public static byte[] hexToBytes(final String passCode) {
        if (passCode.length() % 2 != 0) {
            throw new RuntimeException("Unacceptable string: " + passCode);
        } else {
            ByteBuffer buffer = ByteBuffer.allocate(passCode.length() / 2);

            for (int i = 0; i < passCode.length() / 2; ++i) {
                buffer.put((byte) (Byte.parseByte(passCode.substring(2 * i, 2 * i + 1), 16) << 4
                        | Byte.parseByte(passCode.substring(2 * i + 1, 2 * i + 2), 16)));
            }

            return buffer.array();
        }

    }

    /**
     * Returns an integer representing the encoded length or -1 if there is invalid data
     *
     * @param length - number of bytes to read from 'value'
     * @param value - length bytes
     * @return integer representing the length
     */
    public static int bytesToTagValue(final int length, final byte[] value) {

        byte X[] = null;

        if (length == 1) {
            X = new byte[]{0x00, value[0]};
        } else if (length == 2) {
            X = new byte[]{value[0], value[1]};
        } else {
            logger.debug("Invalid tag length in getting public ket data");
            return -1;
        }

        int number = ((X[0] & 0xFF) << 8) | (X[1] & 0xFF);

        return number;
    }

    /**
     * @param pos -  the position of message byte array.
     * @param message - TLV data.
     * @return - Returns the length, i.e. number of bytes in the length field of TLV.
     * */
    public static int getLengthFieldSize(final int pos, final byte[] message) {
        int lftagchk = (message[pos]) & 0xFF;

        if ((lftagchk <= 0x7F) && (lftagchk >= 0x00)) {
            return 0;
        } else if (lftagchk == 129) {
            return 1;
        } else if (lftagchk == 130) {
             return 2;
        } else {
            return 1;
        }
    }

    /**
     * TLV data
     */
    public static class TLV {
        public int lengthFieldSize = 0;
        public byte[] tag;
        public int length;
        public byte[] value;
    }

    /**
     * Checks whether response or status is success or not.
     * @param input response or status message bytes
     * @return true if success else false
     */
    public static boolean isSuccessStatus(@NonNull final byte[] input) {
        byte[] responseData = new byte[2];
        System.arraycopy(input, input.length - 2, responseData, 0, responseData.length);
        return ((responseData[0] & 0xFF) == 0x90 && (responseData[1] & 0xFF) == 0x00);
    }

    /**
     * Convert byte array to Hex string
     * @param bytes - byte array for which hex string to be generated
     * @return hex string of byte array
     */
    public static String toHexString(final byte[] bytes) {
        Formatter formatter = new Formatter();
        for (int i = 0; i < bytes.length; i++) {
            formatter.format("%02x", bytes[i]);
        }
        return formatter.toString();
    }

    /**
     * Check if the APDU response is successful or not
     *
     * @param response the response bytes
     * @return true if the response is successful or not
     */
    public static boolean isSuccessResponse(@NonNull final byte[] response) {
        return response.length >= 4 && isSuccessStatus(response);
    }
}
