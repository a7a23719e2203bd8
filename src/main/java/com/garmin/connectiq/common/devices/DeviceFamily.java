package com.garmin.connectiq.common.devices;

import java.util.ArrayList;
import java.util.HashMap;

/** Represents a family of a related set of Connect IQ devices. */
public class DeviceFamily {
    /** Creates a DeviceFamily.
     * @param id the id of the family
     */
    public DeviceFamily(String id) {
        this.id = id;
        this.devices = new HashMap<String, Device>();
        // null marks a family with no nested families; flatten checks for it.
        this.children = null;
    }

    public final String id;
    public final HashMap<String, Device> devices;
    public ArrayList<DeviceFamily> children;

    // returns the family as a single-level list
    public final ArrayList<DeviceFamily> flatten(){
        ArrayList<DeviceFamily> result = new ArrayList<DeviceFamily>();

        if (children != null) {
            for(int i = 0; i < children.size(); i++){
                DeviceFamily childFamily = children.get(i);
                result.addAll(childFamily.flatten());
            }
        }

        result.add(this);
        return result;
    }
}
