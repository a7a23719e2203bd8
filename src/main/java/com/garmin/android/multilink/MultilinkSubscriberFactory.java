package com.garmin.android.multilink;

import java.util.concurrent.ConcurrentHashMap;

/**
 * Static host for the registered multilink service handler factories.
 */
public final class MultilinkSubscriberFactory {

    /**
     * Safe for registration and lookup from any thread. Null keys and values are rejected.
     */
    public static final ConcurrentHashMap<Integer, MultiLinkServiceHandler.Creator> creators = new ConcurrentHashMap<>();

}
