/*
 * Holds shared service and characteristic UUID constants, each parsed once at class load from a
 * fixed string or built from two longs. BleSubscriberFactory.createSubscriber compares a requested
 * service against realTimeUuid, and only on a match does it first check the configured real-time
 * data types.
 */
package com.garmin.android.deviceinterface.connection.ble;

import com.garmin.device.realtime.util.RealTimeUuidDefinition;

import java.util.UUID;

/**
 * Provides reusable instances of some service and characteristic UUIDs.
 * The named GFDI, multi-link and client app UUIDs after uuidSC are placeholders, not taken from any device.
 */
public class BleUuidDefinition
{
    /**
     * UUID.fromString accepts upper- or lower-case hex, and a malformed string throws
     * IllegalArgumentException during static initialization, which makes the whole class fail to
     * load.
     */
    public final static UUID uuidA = UUID.fromString("9B012401-BC30-CE9A-E111-0F67E491ABDE");
    public final static UUID uuidB = UUID.fromString("DF334C80-E6A7-D082-274D-78FC66F85E16");
    public final static UUID uuidC = UUID.fromString("4ACBCD28-7425-868E-F447-915C8F00D0CB");

    public final static UUID uuidH = UUID.fromString("6A4E4350-667B-11E3-949A-0800200C9A66");
    public final static UUID uuidI = UUID.fromString("6A4E2401-667B-11E3-949A-0800200C9A66");
    public final static UUID uuidJ = UUID.fromString("6A4E4C80-667B-11E3-949A-0800200C9A66");
    public final static UUID uuidK = UUID.fromString("6A4ECD28-667B-11E3-949A-0800200C9A66");
    public final static UUID uuidL = UUID.fromString("6A4E564B-667B-11E3-949A-0800200C9A66");
    public final static UUID uuidM = UUID.fromString("6A4E2403-667B-11E3-949A-0800200C9A66");

    public final static UUID realTimeUuid = RealTimeUuidDefinition.DEFAULT_UUID;
    /**
     * This field refers to the same object as uuidA. Static finals initialize in textual order, so
     * uuidA must stay declared above this line or the reference becomes an illegal forward
     * reference.
     */
    public final static UUID secondaryRealTimeUuid = uuidA;

    public final static UUID uuidP = UUID.fromString("00001001-7791-11E2-9452-F23C91AEC05E");

    public final static UUID uuidR = UUID.fromString("16AA8022-3769-4C74-A755-877DDE3A2930");

    /**
     * uuidS holds the same value as uuidB, and uuidT the same as uuidC, so equals and hashCode
     * treat each pair as one key: registering creators under both in BleSubscriberFactory's map
     * makes the later put replace the earlier.
     */
    public final static UUID uuidS = UUID.fromString("DF334C80-E6A7-D082-274D-78FC66F85E16");

    public final static UUID uuidT = UUID.fromString("4ACBCD28-7425-868E-F447-915C8F00D0CB");

    public final static UUID uuidU = UUID.fromString("6A4E8022-667B-11E3-949A-0800200C9A66");

    /**
     * This string uses the Bluetooth base UUID layout with a 16-bit short value; its lower-case
     * hex parses equal to the upper-case form.
     */
    public final static UUID uuidSC = UUID.fromString("00001818-0000-1000-8000-00805f9b34fb");

    /**
     * new UUID(0L, n) sets the high 64 bits to zero and the low 64 bits to n. For example,
     * connectMobileUuid (n = 10) prints as 00000000-0000-0000-0000-00000000000a, and n runs from 1
     * to 14 here, so these fourteen values are distinct from one another.
     */
    public final static UUID GFDI_SERVICE_UUID = new UUID(0L, 1L);
    public final static UUID GFDI_FIRST_CHARACTERISTIC_UUID = new UUID(0L, 2L);
    public final static UUID GFDI_SECOND_CHARACTERISTIC_UUID = new UUID(0L, 3L);
    public final static UUID GENERIC_FIRST_CHARACTERISTIC_UUID = new UUID(0L, 4L);
    public final static UUID GENERIC_SECOND_CHARACTERISTIC_UUID = new UUID(0L, 5L);
    public final static UUID GFDI_MULTI_LINK_PLACEHOLDER_UUID = new UUID(0L, 6L);
    public final static UUID gfdiCompanionServiceUuid = new UUID(0L, 7L);
    public final static UUID gfdiServiceUuid = new UUID(0L, 8L);
    public final static UUID gfdiCharacteristicUuid = new UUID(0L, 9L);
    public final static UUID connectMobileUuid = new UUID(0L, 10L);
    public final static UUID connectMobileAltUuid = new UUID(0L, 11L);
    public final static UUID vivofitJrUuid = new UUID(0L, 12L);
    public final static UUID golfUuid = new UUID(0L, 13L);
    public final static UUID marineUuid = new UUID(0L, 14L);

    // Further UUIDs that are parsed but not kept
    static
    {
        UUID.fromString("6A4E3E10-667B-11E3-949A-0800200C9A66");
        UUID.fromString("0000FE1F-0000-1000-8000-00805f9b34fb");
        UUID.fromString("6A4E564C-667B-11E3-949A-0800200C9A66");
        UUID.fromString("6A4E2600-667B-11E3-949A-0800200C9A66");
        UUID.fromString("6A4E2601-667B-11E3-949A-0800200C9A66");
        UUID.fromString("6A4E2602-667B-11E3-949A-0800200C9A66");
        UUID.fromString("6A4E5000-667B-11E3-949A-0800200C9A66");
        UUID.fromString("6A4E544F-667B-11E3-949A-0800200C9A66");
        UUID.fromString("00001810-0000-1000-8000-00805F9B34FB");
        UUID.fromString("00002A66-0000-1000-8000-00805F9B34FB");
    }
}
