/*
 * Caches, per device unit id, the capability flags decoded from the device_capabilities table and
 * a part number for each device, so capability checks need no database access.
 * loadDeviceCapabilities reads every row, builds fresh maps and swaps them into the two atomic
 * references. hasCapability and hasCapabilityForDevice read whichever maps are current. Until a
 * load has run, both maps are empty, so every check returns false.
 */
package com.garmin.device.pairing.impl.util;

import android.database.Cursor;
import android.text.TextUtils;
import android.util.LongSparseArray;

import androidx.annotation.NonNull;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;

import com.garmin.android.gfdi.configuration.Configuration;
import com.garmin.android.gfdi.configuration.SupportedCapability;
import com.garmin.android.library.connectdatabase.ConnectDatabase;
import com.garmin.android.library.connectdatabase.dao.DeviceCapabilitiesDAO_Impl;
import com.garmin.android.library.connectdatabase.dao.DeviceDAO;
import com.garmin.android.library.connectdatabase.dao.DeviceSelectQuery;
import com.garmin.android.library.connectdatabase.dto.DeviceCapabilities;
import com.garmin.android.library.connectdatabase.dto.DeviceDatabaseRecord;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Keeps an in-memory copy of the device capabilities stored in the db for easy access.
 */
public final class DeviceCapabilityUtil {

    /**
     * Each load replaces the whole map rather than changing it, so a reader sees either the old
     * map or the new one. After a load, the sets inside are unmodifiable.
     */
    public static final AtomicReference<LongSparseArray<Set<Integer>>> capabilitiesByDevice =
            new AtomicReference<>(new LongSparseArray<Set<Integer>>());
    public static final AtomicReference<LongSparseArray<String>> partNumbersByDevice =
            new AtomicReference<>(new LongSparseArray<String>());

    /**
     * @return A {@link HashSet} of default devices capabilities
     */
    @NonNull
    public static HashSet<Integer> getDefaultCapabilities() {
        // A new mutable set is built on each call, so a caller can change the result without
        // affecting later calls.
        final HashSet<Integer> capabilities = new HashSet<>();

        capabilities.add(16);
        capabilities.add(15);
        capabilities.add(12);
        capabilities.add(14);
        capabilities.add(13);

        return capabilities;
    }

    /**
     * @return the ordinals of every Connect IQ capability (the CONNECTIQ_ entries of
     * {@link SupportedCapability}), in declaration order
     */
    @NonNull
    public static List<Integer> getConnectIQCapabilities() {
        final List<Integer> capabilities = new ArrayList<>();
        for (final SupportedCapability capability : SupportedCapability.values()) {
            // Matching on the name prefix picks up any CONNECTIQ_ constant without changes here.
            if (capability.name().startsWith("CONNECTIQ_")) {
                capabilities.add(capability.ordinal());
            }
        }
        return capabilities;
    }

    /**
     * @return true if any associated device has the requested capability
     */
    public static boolean hasCapability(final int capability) {
        // Intersecting a device's set with this one-element set leaves it non-empty only when that
        // device has the capability. For example, {12, 15} retained against {15} gives {15}, which
        // has size 1, so the method returns true.
        final Set<Integer> queriedCapabilities = Collections.singleton(capability);

        final LongSparseArray<Set<Integer>> devices = capabilitiesByDevice.get();
        // Returns at the first device that matches. An empty map returns false.
        for (int i = 0; i < devices.size(); i++) {
            final long unitId = devices.keyAt(i);
            final Set<Integer> capabilities = devices.get(unitId);

            // Transform into another collection so that we don't destroy the db set
            if (capabilities != null && !capabilities.isEmpty()) {
                final HashSet<Integer> tempSet = new HashSet<>(capabilities);
                tempSet.retainAll(queriedCapabilities);
                if (tempSet.size() > 0) {
                    return true;
                }
            }
        }

        return false;
    }

    /**
     * @return true if the associated device has the requested capability
     */
    public static boolean hasCapabilityForDevice(final int capability, final long unitId) {
        final String partNumber = partNumbersByDevice.get().get(unitId);

        // An unknown unitId gives null here, so the result is false.
        final Set<Integer> capabilities = capabilitiesByDevice.get().get(unitId);

        return capabilities != null && capabilities.contains(capability);
    }

    /**
     * Load the device capabilities from the db.
     */
    public static void loadDeviceCapabilities() {
        final ConnectDatabase database = ConnectDatabase.instance;
        // Loading requires the database singleton to be initialized first. Otherwise this throws
        // instead of leaving the caches stale.
        if (database == null) {
            throw new RuntimeException("com.garmin.android.library.connectdatabase.ConnectDatabase.getInstance() not possible without first calling 'init(Context context)'.");
        }
        final DeviceCapabilitiesDAO_Impl dao = (DeviceCapabilitiesDAO_Impl) database.getDeviceCapabilitiesDAO();

        // The query has no bind arguments, hence the 0. It is released in the finally block
        // together with the cursor, so both are freed even if converting a row throws.
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("select * from device_capabilities", 0);
        final RoomDatabase db = dao.database;
        db.assertNotSuspendingTransaction();
        final Cursor cursor = DBUtil.query(db, query, false);
        final ArrayList<DeviceCapabilities> capabilitiesList;
        try {
            capabilitiesList = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                capabilitiesList.add(DeviceCapabilitiesDAO_Impl.__entityCursorConverter(cursor));
            }
        } finally {
            cursor.close();
            query.release();
        }

        // An empty table replaces both caches with empty maps, which clears entries kept from an
        // earlier load.
        if (capabilitiesList.isEmpty()) {
            capabilitiesByDevice.set(new LongSparseArray<Set<Integer>>());
            partNumbersByDevice.set(new LongSparseArray<String>());
            return;
        }

        final LongSparseArray<Set<Integer>> tempCapabilitiesMap =
                new LongSparseArray<>();

        final LongSparseArray<String> partNumbers = new LongSparseArray<>();

        for (DeviceCapabilities caps : capabilitiesList) {

            // When no device record is found, no part number is stored for that unit, but its
            // capabilities are still cached.
            final DeviceDatabaseRecord dbRecord =
                    DeviceDAO.getInstance().selectQuery.byUnitIdAndApplicationKey(caps.unitId, null);
            if (dbRecord != null) {
                // An empty or null part number falls back to the product number. For example, a
                // record with part number "" and product number "X" stores "X".
                partNumbers.put(
                        caps.unitId,
                        !TextUtils.isEmpty(dbRecord.getPartNumber())
                                ? dbRecord.getPartNumber()
                                : dbRecord.getProductNumber());
            }

            // Rows sharing a unitId are merged, so the device's set becomes the union of the flags
            // from all of its rows.
            Set<Integer> capabilities = tempCapabilitiesMap.get(caps.unitId);

            if (capabilities == null) {
                capabilities = new HashSet<>();
                tempCapabilitiesMap.put(caps.unitId, capabilities);
            }

            // Configuration decodes the stored capabilities value into the integer flags added to
            // the set.
            capabilities.addAll(new Configuration(caps.capabilities).getCapabilityFlagsAsSet());
        }

        // Set all sets to be unmodifiable to avoid callers adding/removing items from them.
        final int size = tempCapabilitiesMap.size();
        // Each set is wrapped in place with setValueAt, so the keys and their order stay the same.
        for (int i = 0; i < size; i++) {
            Set previous = tempCapabilitiesMap.valueAt(i);
            Set current = Collections.unmodifiableSet(previous);
            tempCapabilitiesMap.setValueAt(i, current);
        }

        // Capabilities are published before part numbers. Each swap is atomic on its own, but the
        // two are not one combined step.
        capabilitiesByDevice.set(tempCapabilitiesMap);
        partNumbersByDevice.set(partNumbers);
    }
}
