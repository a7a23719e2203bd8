package com.garmin.device.pairing.util;

import androidx.annotation.NonNull;

import com.garmin.device.filetransfer.core.agent.xml.DeviceXmlReadAgent;
import com.garmin.device.pairing.devices.DeviceInfoDTO;

import java.io.IOException;
import java.io.StringReader;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

/**
 * A utility class used for determining whether a device needs a firmware update.
 */
public final class DeviceXmlUtil {
    public static final Logger logger = LoggerFactory.getLogger("PAIR#" + DeviceXmlUtil.class.getSimpleName());

    /**
     * @param deviceInfo The DeviceInfoDTO object associated with the device to evaluate whether an update is needed.
     * @param deviceXmlBytes File byte array of the device's latest device XML file.
     *
     * @return true  If the deviceXmlBytes parameter
     * contains no bytes or if the deviceInfo object contains a firmware version that is greater
     * than the version found in the device's latest device XML file.
     *
     * return false: otherwise, or if the device XML cache is persistent for this device
     */
    public static boolean needsFirmwareUpdate(DeviceInfoDTO deviceInfo, byte[] deviceXmlBytes) {
        // For a persistent cache on this MAC address the answer is always false, whatever the
        // bytes hold.
        if (!DeviceXmlReadAgent.Companion.isCachePersistent(deviceInfo.getMacAddress())) {
            // A missing or empty device XML counts as needing an update.
            if (deviceXmlBytes == null || deviceXmlBytes.length == 0) {
                return true;
            } else {
                int firmwareVer = deviceInfo.getSoftwareVersion();
                if (hasNewDeviceFirmware(deviceXmlBytes, deviceInfo.getUnitId(), firmwareVer)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * True when firmwareVer is greater than the first SoftwareVersion value in the XML. Examples:
     * 300 against 290 gives true, and equal versions give false. If the tag is absent or the XML
     * fails to parse, the XML version stays -1, so any firmwareVer of 0 or more counts as newer.
     */
    public static boolean hasNewDeviceFirmware(@NonNull byte[] deviceXmlBytes, long deviceId, int firmwareVer) {
        // -1 marks a missing or unreadable version, not the default 0
        int currentFirmwareVersion = -1;
        // Read the version from the SoftwareVersion tag of the device XML
        if (deviceXmlBytes.length > 0) {
            try {
                // new String(byte[]) decodes with the platform default charset.
                InputSource deviceXmlInputSource = new InputSource(new StringReader(new String(deviceXmlBytes)));
                DocumentBuilderFactory docBuilderFactory = DocumentBuilderFactory.newInstance();
                // Never expand entities or load DTDs from the device XML
                docBuilderFactory.setExpandEntityReferences(false);
                try {
                    // Not every parser knows this feature. If it is rejected, parsing goes on with
                    // only entity expansion turned off.
                    docBuilderFactory.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
                } catch (ParserConfigurationException ignored) {
                    // The parser does not support this feature
                }
                // Create a new Document builder from the factory
                DocumentBuilder docBuilder = docBuilderFactory.newDocumentBuilder();
                // Parse the byte stream
                Document deviceXmlDocument = docBuilder.parse(deviceXmlInputSource);
                NodeList deviceXmlNodeList = deviceXmlDocument.getElementsByTagName("SoftwareVersion");
                if (deviceXmlNodeList != null) {
                    // Only the first SoftwareVersion element is used.
                    Node someNode = deviceXmlNodeList.item(0);
                    if (someNode != null) {
                        String valueNode = someNode.getFirstChild().getNodeValue();
                        if (valueNode != null && !valueNode.isEmpty()) {
                            // Non-numeric text throws NumberFormatException, which the catch below
                            // does not cover.
                            currentFirmwareVersion = Integer.parseInt(valueNode);
                        }
                    }
                }
            } catch (ParserConfigurationException | SAXException | IOException e) {
                // After a parse failure the version stays -1.
                logger.error("extractSoftwareVersion", e);
            }
        }
        logger.debug("extractSoftwareVersion (from deviceXMLBytes) - version [" + currentFirmwareVersion + "]");
        logger.debug("hasNewDeviceFirmware: Unit ID [" + deviceId + "] firmware version is [" +
                firmwareVer + "], cached device XML version is [" +
                currentFirmwareVersion + "].");
        return firmwareVer > currentFirmwareVersion;
    }
}
