/*
 * Builds a GdiClientConfiguration from the app's client_config.xml asset, read with an
 * XmlPullParser. fromClientConfig walks the children of the root config element and fills local
 * values that start at defaults. It hands element bodies to XmlUtil readers or to the two helpers,
 * and the helpers also add dedicated GFDI service UUIDs to a set shared with the caller.
 * supported_service_types and client_uuid are required, and missing either one, or an I/O or XML
 * error, ends in an unchecked exception.
 */
package com.garmin.android.gfdi.configuration;

import android.content.Context;
import android.util.Xml;

import androidx.annotation.NonNull;

import com.garmin.android.deviceinterface.GdiClientConfiguration;
import com.garmin.android.deviceinterface.connection.ble.BleUuidDefinition;
import com.garmin.android.deviceinterface.connection.ble.ServiceType;
import com.garmin.android.deviceinterface.connection.btc.BluetoothClassicManager;
import com.garmin.glogger.Glogger;

import java.io.IOException;
import java.io.InputStream;
import java.util.EnumSet;
import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

import util.helpers.MiscHelpers;

import org.slf4j.Logger;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * Utility class to manage the {@link GdiClientConfiguration}.
 */
@Deprecated
public class GdiClientConfigurationUtil {
    
    @Deprecated
    public static GdiClientConfiguration fromClientConfig(@NonNull Context context) {
        Logger logger = Glogger.getLogger("GDI#ClientConfiguration");
        // Stays null until the element is seen; the check after parsing relies on that to detect a
        // missing entry.
        Set<ServiceType> supportedTypes = null;
        // Service UUIDs dedicated to GFDI, collected from the config file.
        HashSet<UUID> dedicatedGfdiServiceUuids = new HashSet<>();
        InputStream is = null;
        boolean shouldAutoOverwriteCustomerGuidDuringPairing = true;
        int negotiatedKeepAliveInterval = 25;
        // Long.MIN_VALUE marks client_uuid as unset, so a file whose client_uuid is exactly that
        // value is treated as missing.
        long clientUuid = Long.MIN_VALUE;
        // Passed to the configuration as null unless one of the two Bluetooth Classic elements
        // sets it; if both appear, the later one wins.
        UUID bluetoothClassicUuid = null;
        try {
            is = context.getAssets().open("client_config.xml");
            final XmlPullParser parser = Xml.newPullParser();
            parser.setFeature(XmlPullParser.FEATURE_PROCESS_NAMESPACES, false);
            parser.setInput(is, null);
            parser.nextTag();
            // Throws XmlPullParserException unless the first tag is config, and the catch below
            // turns that into a RuntimeException.
            parser.require(XmlPullParser.START_TAG, null, "config");
            // Stops at the first END_TAG reached at this level, which should be </config>. Each
            // case must leave the parser on its own element's end tag, or the loop ends early or
            // treats nested tags as top-level ones.
            while (parser.next() != XmlPullParser.END_TAG) {
                if (parser.getEventType() != XmlPullParser.START_TAG) {
                    continue;
                }
                final String name = parser.getName();
                switch (name) {
                    case "supports_bluetooth_classic":
                        logger.warn("\"supports_bluetooth_classic\" is deprecated. Use bluetooth_classic_uuid instead");
                        // A false value leaves the UUID as it is, so it cannot clear one set by an
                        // earlier element.
                        if (XmlUtil.readBoolean(parser)) {
                            bluetoothClassicUuid = BluetoothClassicManager.defaultUuid;
                        }
                        break;
                    case "bluetooth_classic_uuid":
                        // A malformed UUID throws IllegalArgumentException, which the catch below
                        // does not handle, so it reaches the caller unwrapped.
                        bluetoothClassicUuid = UUID.fromString(XmlUtil.readText(parser));
                        break;
                    case "supported_service_types":
                        // Repeating this element replaces the earlier set, but UUIDs it added stay
                        // in the shared set.
                        supportedTypes = parseSupportedServiceTypes(logger, parser, dedicatedGfdiServiceUuids);
                        break;
                    case "client_uuid":
                        clientUuid = XmlUtil.readLong(parser);
                        break;
                    case "should_auto_overwrite_customer_guid_during_pairing":
                        shouldAutoOverwriteCustomerGuidDuringPairing = XmlUtil.readBoolean(parser);
                        break;
                    case "keep_alive_interval":
                        negotiatedKeepAliveInterval = XmlUtil.readInt(parser);
                        break;
                    case "dedicated_gfdi_service":
                        parseDedicatedGfdiService(logger, parser, dedicatedGfdiServiceUuids);
                        break;
                    default:
                        XmlUtil.skip(parser);
                        break;
                }
            }
        } catch (IOException | XmlPullParserException e) {
            logger.error("failed to parse client_config.xml", e);
            // The finally block closes the stream as this exception leaves.
            throw new RuntimeException(e);
        } finally {
            if (is != null) {
                try {
                    is.close();
                } catch (IOException ignored) {
                }
            }
        }
        // A present but empty list passes this check, because unknown values are dropped rather
        // than rejected.
        if (supportedTypes == null) {
            throw new IllegalStateException("'supported_service_types' missing from client_config.xml");
        }
        if (clientUuid == Long.MIN_VALUE) {
            throw new IllegalStateException("'client_uuid' missing from client_config.xml");
        }
        return new GdiClientConfiguration(
            supportedTypes,
            clientUuid,
            dedicatedGfdiServiceUuids,
            negotiatedKeepAliveInterval,
            bluetoothClassicUuid,
            shouldAutoOverwriteCustomerGuidDuringPairing
        );
    }
    
    /**
     * Maps a product name to its known service UUIDs, with CONNECT_MOBILE adding two, and treats
     * any other text as a literal UUID; malformed text throws IllegalArgumentException.
     */
    private static void parseDedicatedGfdiService(Logger logger, XmlPullParser parser, Set<UUID> dedicatedGfdiServiceUuids) throws IOException, XmlPullParserException {
        String text = XmlUtil.readText(parser);
        switch (text) {
            case "CONNECT_MOBILE":
                dedicatedGfdiServiceUuids.add(BleUuidDefinition.connectMobileUuid);
                dedicatedGfdiServiceUuids.add(BleUuidDefinition.connectMobileAltUuid);
                break;
            case "VIVOFIT_JR":
                dedicatedGfdiServiceUuids.add(BleUuidDefinition.vivofitJrUuid);
                break;
            case "GOLF":
                dedicatedGfdiServiceUuids.add(BleUuidDefinition.golfUuid);
                break;
            case "MARINE":
                dedicatedGfdiServiceUuids.add(BleUuidDefinition.marineUuid);
                break;
            default:
                UUID uuid = UUID.fromString(text);
                logger.trace("custom GFDI UUID: " + uuid);
                dedicatedGfdiServiceUuids.add(uuid);
                break;
        }
    }
    
    /**
     * Expects the parser on the supported_service_types start tag and returns at its end tag. For
     * example, the values GFDI and MARINE give the set {GFDI} and add secondaryRealTimeUuid and
     * marineUuid to the shared UUIDs.
     */
    private static Set<ServiceType> parseSupportedServiceTypes(Logger logger, XmlPullParser parser, Set<UUID> dedicatedGfdiServiceUuids) throws IOException, XmlPullParserException {
        EnumSet<ServiceType> set = EnumSet.noneOf(ServiceType.class);
        while (parser.next() != XmlPullParser.END_TAG) {
            if (parser.getEventType() != XmlPullParser.START_TAG) {
                continue;
            }
            if (parser.getName().equals("value")) {
                String text = XmlUtil.readText(parser);
                // These legacy names log a warning and become GFDI plus the same product UUIDs
                // that parseDedicatedGfdiService adds.
                if ("FITNESS".equals(text)) {
                    MiscHelpers.logWarning("deprecated GFDI type found: ", text, logger);
                    set.add(ServiceType.GFDI);
                    dedicatedGfdiServiceUuids.add(BleUuidDefinition.connectMobileUuid);
                    dedicatedGfdiServiceUuids.add(BleUuidDefinition.connectMobileAltUuid);
                } else if ("VIVO_JR".equals(text)) {
                    MiscHelpers.logWarning("deprecated GFDI type found: ", text, logger);
                    set.add(ServiceType.GFDI);
                    dedicatedGfdiServiceUuids.add(BleUuidDefinition.vivofitJrUuid);
                } else if ("GOLF".equals(text)) {
                    MiscHelpers.logWarning("deprecated GFDI type found: ", text, logger);
                    set.add(ServiceType.GFDI);
                    dedicatedGfdiServiceUuids.add(BleUuidDefinition.golfUuid);
                } else if ("MARINE".equals(text)) {
                    MiscHelpers.logWarning("deprecated GFDI type found: ", text, logger);
                    set.add(ServiceType.GFDI);
                    dedicatedGfdiServiceUuids.add(BleUuidDefinition.marineUuid);
                } else if ("GFDI".equals(text)) {
                    dedicatedGfdiServiceUuids.add(BleUuidDefinition.secondaryRealTimeUuid);
                    set.add(ServiceType.GFDI);
                } else if ("REAL_TIME".equals(text)) {
                    // Expands to every service in ServiceType.getRealTimeServiceTypes().
                    set.addAll(ServiceType.getRealTimeServiceTypes());
                } else {
                    try {
                        // Any other value must match a ServiceType constant name exactly, case
                        // included; unknown names are logged and dropped.
                        set.add(ServiceType.valueOf(text));
                    } catch (IllegalArgumentException e) {
                        logger.error("unknown service type: " + text);
                    }
                }
            } else {
                XmlUtil.skip(parser);
            }
        }
        return set;
    }
}
