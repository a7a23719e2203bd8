/*
 * Shared values for the multi-link protocol: the GATT service and characteristic UUIDs, the
 * supported page types and a builder for log tags.
 */
package com.garmin.device.multilink;

import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Set;
import java.util.UUID;

public final class MultiLinkConstants {

    public static final UUID SERVICE_UUID = UUID.fromString("6A4E2800-667B-11E3-949A-0800200C9A66");
    public static final UUID CHARACTERISTIC_UUID = UUID.fromString("6A4E2803-667B-11E3-949A-0800200C9A66");
    public static final ArrayList<Integer> SUPPORTED_PAGE_TYPES = new ArrayList<>(Arrays.asList(1, 2));
    /** Services the watchdog resets the connection for even without a monitored handle; a placeholder (empty), not taken from any device. */
    public static final Set<Integer> alwaysMonitoredServices = Collections.emptySet();

    /**
     * Produces "ML#" plus the tag, then "@" and the owner's hash code in hex when an owner is
     * given, then the suffix in brackets when it is non-empty. Example: owner null, tag "Query"
     * and suffix "" give "ML#Query"; with suffix "AB" the result is "ML#Query [AB]".
     */
    public static String buildLogTag(@Nullable Object owner, String tag, @Nullable String suffix) {

        StringBuilder builder = new StringBuilder("ML#");
        builder.append(tag);
        if (owner != null) {
            // The int hash code is widened to long, so a negative hash prints as 16 hex digits
            // beginning with ffffffff.
            builder.append("@").append(Long.toHexString(owner.hashCode()));
        }
        if (suffix != null && !suffix.isEmpty()) {
            builder.append(" [").append(suffix).append("]");
        }

        return builder.toString();
    }

}
