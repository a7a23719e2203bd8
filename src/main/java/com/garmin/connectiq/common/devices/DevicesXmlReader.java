/*
 * Reads a devices XML document into public maps of Device and DeviceFamily objects. parseDevices
 * builds a DOM with external entities and external DTD loading turned off, reads the first
 * device_families element into family trees via the recursive parseFamily, and flattens those
 * trees into families keyed by id. It then walks every device element, collects properties from
 * its child elements, and stores the resulting Device in devices and, when its family attribute
 * names a known family, in that family's devices map. Part number keys are reduced to integers in
 * idsByNumber, each mapping to a device id, and parseLanguages adds every language it sees to the
 * shared languages list. parseDevices never clears these maps, so a second call merges into them,
 * with a repeated key replacing the earlier entry.
 */
package com.garmin.connectiq.common.devices;

import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Set;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

/**
 * Provides functionality to parse a XML file that contains information about
 * the Connect IQ devices.
 */
public class DevicesXmlReader {

    /** XML tags supported. */
    public enum Tag {
        /**
         * Each xmlName equals its constant's name; parseDevices finds a child element's Tag by
         * comparing names, and an element whose name is missing from this list is skipped.
         */
        device("device"),

        orientation("orientation"),

        bpp("bpp"),

        palette("palette"),
        languages("languages"),
        color("color"),
        language("language"),

        resolution("resolution"),
        image("image"),
        launcher_icon("launcher_icon"),

        datafieldlayouts("datafieldlayouts"),
        layout("layout"),
        field("field"),
        fonts("fonts"),

        part_numbers("part_numbers"),
        part_number("part_number"),

        picker_layout("picker_layout"),
        watchdog_count("watchdog_count"),
        connect_iq_version("connect_iq_version"),
        app_types("app_types"),
        app("app"),

        device_families("device_families"),
        device_family("device_family"),
        ;

        Tag(String xmlName)
        {
            this.xmlName = xmlName;
        }
        public final String xmlName;
    }    // XML tags supported.

    /**
     * The four maps and lists start empty and are filled only by parseDevices and parseLanguages.
     */
    public DevicesXmlReader() {
        this.devices = new HashMap<String, Device>();
        this.families = new HashMap<String, DeviceFamily>();
        this.idsByNumber = new HashMap<Integer, String>();
        this.languages = new ArrayList<String>();
    }

    /**
     * Parses the given device family XML and returns the resulting
     * DeviceFamily object.
     *
     * @param deviceFamily XML representation of a device family.
     * @return the parsed DeviceFamily (including its children device families).
     * @throws DeviceException if the id attribute is missing or empty.
     */
    public static DeviceFamily parseFamily(Node deviceFamily)
        throws DeviceException
    {
        // The cast assumes the node is an Element; DOM getAttribute gives an empty string for an
        // absent attribute, so the length test catches a missing id as well as an empty one.
        String id = ((Element)deviceFamily).getAttribute("id");

        if (id == null || id.length() == 0) {
            throw new DeviceException(
                "Missing or empty id attribute in device_family tag!"
            );
        }

        // Devices are added to this family later, by parseDevices, once the flattened family map
        // exists.
        DeviceFamily family = new DeviceFamily(id);

        if (deviceFamily.hasChildNodes()) {
            ArrayList<DeviceFamily> children = new ArrayList<DeviceFamily>();

            // Only direct children are examined here; deeper device_family elements are reached
            // through the recursive call.
            NodeList familyChildren = deviceFamily.getChildNodes();
            for(int i = 0; i < familyChildren.getLength(); ++i) {
                Node node = familyChildren.item(i);
                if (node.getNodeType() == Node.ELEMENT_NODE  &&
                    node.getNodeName().equals(Tag.device_family.xmlName))
                {
                    // Trace: family fenix holding fenix5, which holds plus, gives the child
                    // fenix-fenix5, whose children come from the recursive call and are prefixed
                    // only by fenix5, so the grandchild is fenix5-plus.
                    DeviceFamily childFamily
                        = parseFamily(familyChildren.item(i));

                    // Prepend this parent family's id to the child.
                    DeviceFamily prefixedChild = new DeviceFamily(
                        family.id + "-" + childFamily.id
                    );
                    // The new child takes over the recursive result's children list, so the
                    // unprefixed child object itself is not kept in the tree.
                    prefixedChild.children = childFamily.children;
                    children.add(prefixedChild);
                }
            }

            // children stays null when the element has no child nodes at all, but becomes an empty
            // list when it holds only whitespace text; flatten accepts both.
            family.children = children;
        }

        return family;
    }

    /**
     * Parses the languages element.
     */
    public final ArrayList<String> parseLanguages(final Node languages) {
        // Returns the languages of one languages element and, as a side effect, records each new
        // one in the shared languages field.
        NodeList languageNodes = languages.getChildNodes();
        ArrayList<String> toReturn = new ArrayList<String>();
        for (int i = 0; i < languageNodes.getLength(); ++i) {
            Node node = languageNodes.item(i);
            if (node.getNodeType() == Node.ELEMENT_NODE &&
                node.getNodeName().equals("language"))
            {
                // The text of the first child is lower-cased, so ENG and eng count as the same
                // language.
                final String lang = node.getFirstChild().getNodeValue().toLowerCase();
                toReturn.add(lang);

                // Unique the result.
                if (!this.languages.contains(lang)) {
                    // contains is a linear search, so the shared list stays free of duplicates and
                    // keeps first-seen order.
                    this.languages.add(lang);
                }
            }
        }

        // Unlike the shared list, the returned list keeps this element's order and any duplicates.
        return toReturn;
    }

    /**
     * Parses the XML in the given stream
     * @throws DeviceException if the Device XML is not valid.
     */
    public final void parseDevices(final FileInputStream xmlStream)
        throws DeviceException, ParserConfigurationException, IOException, SAXException
    {
        // Parse the devices XML.
        final DocumentBuilderFactory docFactory =
            DocumentBuilderFactory.newInstance();
        // Don't resolve external entities or DTDs.
        docFactory.setFeature("http://xml.org/sax/features/external-general-entities", false);
        docFactory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
        docFactory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
        final DocumentBuilder docBuilder =
            docFactory.newDocumentBuilder();
        // Malformed XML surfaces here as a SAXException thrown to the caller before any map is
        // changed.
        final Document xmlDocument = docBuilder.parse(xmlStream);

        Element xmlRoot = xmlDocument.getDocumentElement();

        // Get the device nodes of the XML.
        final NodeList deviceNodes =
            xmlRoot.getElementsByTagName(Tag.device.xmlName);

        // getElementsByTagName searches all descendants in document order, so device elements are
        // found at any depth and only the first device_families element is used.
        final NodeList families =
            xmlRoot.getElementsByTagName(Tag.device_families.xmlName);

        // Parse the families list.
        if (families != null && families.getLength() > 0) {
            final Node familyList = families.item(0);

            ArrayList<DeviceFamily> familyTree = new ArrayList<DeviceFamily>();

            NodeList familyListNodes = familyList.getChildNodes();
            for(int i = 0; i < familyListNodes.getLength(); ++i)
            {
                Node node = familyListNodes.item(i);
                if (node.getNodeType() == Node.ELEMENT_NODE  &&
                    node.getNodeName().equals(Tag.device_family.xmlName))
                {
                    // A top-level family without an id is dropped with its subtree; a nested
                    // family without an id makes the recursive call throw, which also drops the
                    // top-level family holding it.
                    try {
                        familyTree.add(parseFamily(familyListNodes.item(i)));
                    } catch (DeviceException e) {
                        // Skip families that can't be parsed.
                    }
                }
            }

            // flatten lists descendants before their parent, and when two families share an id the
            // one put last is kept.
            for(DeviceFamily family : familyTree) {
                for (DeviceFamily flat : family.flatten()) {
                    this.families.put(flat.id, flat);
                }
            }
        }

        // Parse each of the device nodes.
        for (int i = 0, size = deviceNodes.getLength(); i < size; ++i) {
            final Node node = deviceNodes.item(i);
            final NodeList deviceProperties =
                node.getChildNodes();

            // Get the device name.
            final String id =
                node.getAttributes().getNamedItem("id").getNodeValue();

            String name = null;

            if (node.getAttributes().getNamedItem("name") != null) {
                name = node.getAttributes().getNamedItem("name")
                    .getNodeValue();
            }

            // These defaults remain when a device has no element of that kind: null orientation,
            // bpp 0 and null palette.
            Device.Orientation orientation = null;
            int bpp = 0;
            ArrayList<Device.Color> palette = null;
            // Stays null unless a part_numbers element is present; after the property scan an
            // empty map stands in for a missing one.
            HashMap partNumberContexts = null;
            ArrayList appTypes = null;

            // Check each child node for properties we care about.
            for (int jdx = 0, deviceCount = deviceProperties.getLength();
                jdx < deviceCount;
                ++jdx)
            {
                final Node deviceProperty = deviceProperties.item(jdx);

                // Ignore text node fields (whitespace, line feeds, etc.)
                if (deviceProperty.getNodeType() != Node.ELEMENT_NODE) {
                    continue;
                }

                // Get the name of the node.
                final String nodeName = deviceProperty.getNodeName();

                // Linear lookup of the element name among the Tag constants; no match leaves tag
                // null.
                Tag tag = null;
                for (Tag t : Tag.values()) {
                    if (t.xmlName.equals(nodeName)) {
                        tag = t;
                        break;
                    }
                }

                if (tag == null) {
                    continue;
                }

                // Parse and store the properties we care about.
                switch (tag) {
                case orientation:
                    // valueOf needs the exact constant name, such as GFX_ORNTN_90; any other text
                    // throws IllegalArgumentException out of parseDevices.
                    orientation = Device.Orientation.valueOf(
                        deviceProperty.getFirstChild().getNodeValue()
                    );
                    break;

                case bpp:
                    // Non-numeric text throws NumberFormatException, which propagates to the
                    // caller.
                    bpp = Integer.parseInt(
                        deviceProperty.getFirstChild().getNodeValue()
                    );
                    break;

                case palette:
                    final NodeList paletteColors
                        = deviceProperty.getChildNodes();
                    // A second palette element on the same device replaces the first.
                    palette = new ArrayList<Device.Color>();

                    for (int kdx = 0; kdx < paletteColors.getLength(); ++kdx) {
                        final Node colorNode = paletteColors.item(kdx);

                        // Ignore text node fields.
                        if (colorNode.getNodeType() != Node.ELEMENT_NODE ||
                            !colorNode.getNodeName().equals(Tag.color.xmlName))
                        {
                            continue;
                        }

                        final String colorName =
                            colorNode.getFirstChild().getNodeValue();

                        // TRANSPARENT maps to the all-zero Color; every other value is read as
                        // hexadecimal.
                        if (colorName.equals("TRANSPARENT")) {
                            palette.add(new Device.Color());
                        }
                        else {

                            // The length test looks at the raw text, so ff0000 passes and
                            // Device.Color gives it alpha 0xff, while eight digits are refused
                            // here.
                            if (colorName.length() == 8) {
                                throw new DeviceException(
                                    "Alpha values in color palettes not supported."
                                );
                            }

                            palette.add(new Device.Color(colorName));
                        }
                    }

                    break;

                case languages:
                    // The returned list is not stored; this call only adds the device's languages
                    // to the shared list.
                    parseLanguages(deviceProperty);
                    break;

                case app_types:
                    // One empty AppTypeContext is added per app element; prg_limit is parsed,
                    // defaulting to 0 when empty, and non-numeric text throws
                    // NumberFormatException.
                    appTypes = new ArrayList();
                    NodeList apps = deviceProperty.getChildNodes();

                    for (int kdx = 0; kdx < apps.getLength(); ++kdx) {
                        final Node appNode = apps.item(kdx);

                        // Ignore text node fields.
                        if (appNode.getNodeType() != Node.ELEMENT_NODE ||
                            !appNode.getNodeName().equals(Tag.app.xmlName))
                        {
                            continue;
                        }

                        Element appElement = (Element) appNode;
                        final String appTypeID  = appElement.getAttribute("id");
                        final String limitStr   = appElement.getAttribute("prg_limit");
                        final int limit = (limitStr != null && !limitStr.isEmpty()) ?
                                Integer.parseInt(limitStr) : 0;

                        appTypes.add(new Device.AppTypeContext());
                    }
                break;

                case part_numbers:
                    // Each part_numbers element starts a fresh map, replacing any earlier one for
                    // this device.
                    partNumberContexts = new HashMap<String, Device.PartNumberContext>();

                    if (deviceProperty.getNodeType() == Node.ELEMENT_NODE) {
                        Element appElement = (Element) deviceProperty;
                        final NodeList partNumbers =
                            appElement.getElementsByTagName(Tag.part_number.xmlName);

                        for (int kdx = 0; kdx < partNumbers.getLength(); ++kdx) {
                            final Node partNumber = partNumbers.item(kdx);
                            if (partNumber.getNodeType() != Node.ELEMENT_NODE) {
                                continue;
                            }

                            Element partNumberElement = (Element) partNumber;
                            final String number = partNumberElement.getAttribute("number");

                            short deviceFirmwareVersion = 0;
                            if (partNumberElement.hasAttribute("firmwareVersion")) {
                                // parseShort accepts only values up to 32767; larger or
                                // non-numeric values throw NumberFormatException.
                                deviceFirmwareVersion =
                                    Short.parseShort(partNumberElement.getAttribute("firmwareVersion"));
                            }

                            ConnectIQVersion connectIQVersion = null;
                            if (partNumberElement.hasAttribute("connectIQVersion")) {
                                // The ConnectIQVersion constructor throws IllegalArgumentException
                                // when the attribute does not match major.minor.micro with an
                                // optional betaN.
                                connectIQVersion = new ConnectIQVersion(
                                    partNumberElement.getAttribute("connectIQVersion")
                                );
                            }

                            final NodeList languagesI = ((Element) partNumber).getElementsByTagName("languages");
                            // Only the first languages element under the part number is read; its
                            // languages also go into the shared list.
                            final ArrayList<String> languages = parseLanguages(languagesI.item(0));

                            // A repeated number attribute replaces the earlier context for that
                            // number.
                            partNumberContexts.put(
                                number,
                                new Device.PartNumberContext(languages)
                            );
                        }
                    }
                break;

                case resolution:
                    Element resolutionElement = (Element) deviceProperty;
                    final String widthStr    = resolutionElement.getAttribute("width");
                    final String heightStr   = resolutionElement.getAttribute("height");
                    if (widthStr == null || widthStr.isEmpty() ||
                        heightStr == null || heightStr.isEmpty())
                    {
                        // An absent attribute reads as empty, so a resolution lacking width or
                        // height stops parsing with DeviceException.
                        throw new DeviceException(
                            "Invalid width or height attribute encountered parsing resolution"
                        );
                    }
                    final int width = Integer.parseInt(widthStr);
                    final int height = Integer.parseInt(heightStr);
                    break;

                case launcher_icon:
                    if (deviceProperty.getNodeType() != Node.ELEMENT_NODE) {
                        // This continue skips to the next device property, not out of the switch.
                        continue;
                    }

                    Element iconElement = (Element) deviceProperty;
                    final int iconWidth  = Integer.parseInt(iconElement.getAttribute("width"));
                    final int iconHeight = Integer.parseInt(iconElement.getAttribute("height"));
                    break;

                default:
                break;
                }
            }

            // getNamedItem returns null for an absent attribute, so a device element lacking
            // part_number, like one lacking id, stops parsing with NullPointerException.
            final String  partNumber = node.getAttributes().getNamedItem("part_number").getNodeValue();
            final Node    familyNode = node.getAttributes().getNamedItem("family");
            final String  familyId   = ((familyNode != null) ? familyNode.getNodeValue() : null);
            // An absent family attribute or an unknown family id gives null, and the device is
            // then stored only in devices.
            final DeviceFamily family = this.families.get(familyId);

            if (partNumberContexts == null) {
                // An empty map lets the loop below and the Device constructor run for devices
                // without part numbers.
                partNumberContexts = new HashMap();
            }
            final Set entrySet = partNumberContexts.keySet();
            for(Object object : entrySet) {
                // Split off the part after the first dash
                final String partNumWithoutDeviceId = ((String)object).split("-")[1];
                // Strip the leading identifier character
                final Integer strippedPN            = Integer.valueOf(partNumWithoutDeviceId.substring(1));
                // Trace: key 006-B1234-00 splits to B1234, loses its first character to 1234, and
                // maps 1234 to this device id; a later device with the same number replaces it.
                idsByNumber.put(strippedPN, id);
            }

            // Add the device to the list of known devices and our families.
            final Device device =
                new Device(id, partNumberContexts, orientation, bpp, palette, appTypes);

            if (family != null) {
                family.devices.put(id, device);
            }

            // A device id seen again replaces the earlier Device here, though any family that
            // already holds the old object keeps it.
            this.devices.put(id, device);

        }  // Parse each of the device nodes
    }


    /**
     * Every parsed device, keyed by its id attribute.
     */
    public final HashMap<String, Device> devices;
    /**
     * Families keyed by id after flattening, with nested families under their prefixed ids.
     */
    public final HashMap<String, DeviceFamily> families;
    /**
     * Numeric part of each part number key, mapped to the id of the device that listed it.
     */
    public final HashMap<Integer, String> idsByNumber;
    /**
     * Unique lower-case languages from all calls to parseLanguages, in first-seen order.
     */
    public final ArrayList<String> languages;
}
