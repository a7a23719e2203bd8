/*
 * Enumerates device services, binding each to a MultiLinkService (none for CONNECT_IQ) and
 * deriving from it an optional real-time characteristic UUID. The constructor finds that UUID by
 * matching the service's code against RealTimeDataType codes. The static block then collects every
 * service that has a UUID into an immutable UUID-to-service bi-map. Constants cross process
 * boundaries as Parcelables by name.
 */
package com.garmin.android.deviceinterface.connection.ble;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.garmin.device.multilink.MultiLinkService;
import com.garmin.device.realtime.RealTimeDataType;
import com.garmin.device.realtime.util.RealTimeUuidDefinition;
import com.google.common.collect.ImmutableBiMap;

import java.util.EnumSet;
import java.util.UUID;

/**
 * Defines services that are available on a device.
 */
@Deprecated
public enum ServiceType implements Parcelable
{
    /**
     * With a null service the constructor skips the search, so CONNECT_IQ never appears in
     * getRealTimeServiceTypes or REAL_TIME_SERVICES.
     */
    CONNECT_IQ(null),
    GFDI(MultiLinkService.GFDI),
    NFC(MultiLinkService.NFC),
    REAL_TIME_HR(MultiLinkService.REAL_TIME_HR),
    REAL_TIME_STEPS(MultiLinkService.REAL_TIME_STEPS),
    REAL_TIME_CALORIES(MultiLinkService.REAL_TIME_CALORIES),
    REAL_TIME_FLOORS(MultiLinkService.REAL_TIME_FLOORS),
    REAL_TIME_INTENSITY(MultiLinkService.REAL_TIME_INTENSITY),
    REAL_TIME_HRV(MultiLinkService.REAL_TIME_HRV),
    REAL_TIME_STRESS(MultiLinkService.REAL_TIME_STRESS),
    REAL_TIME_SPO2(MultiLinkService.REAL_TIME_SPO2),
    REAL_TIME_BODY_BATTERY(MultiLinkService.REAL_TIME_BODY_BATTERY),
    REAL_TIME_RESPIRATION(MultiLinkService.REAL_TIME_RESPIRATION),
    KEEP_ALIVE(MultiLinkService.KEEP_ALIVE),
    REAL_TIME_SPAM(MultiLinkService.REAL_TIME_SPAM),
    ECHO(MultiLinkService.ECHO),
    REAL_TIME_ACTIVE_TIME(MultiLinkService.REAL_TIME_ACTIVE_TIME);

    // Real-time characteristic UUID to multi-link service bi-directional mappings
    @Deprecated
    public final static @NonNull ImmutableBiMap<UUID, MultiLinkService> REAL_TIME_SERVICES;

    // Parcelable
    public final static Parcelable.Creator<ServiceType> CREATOR = new Parcelable.Creator<ServiceType>()
    {
        // Reads back the name written by writeToParcel. valueOf throws IllegalArgumentException
        // for a name no constant has and NullPointerException for null.
        @Override
        public ServiceType createFromParcel(Parcel in) { return ServiceType.valueOf(in.readString()); }

        @Override
        public ServiceType[] newArray(int size)
        {
            return new ServiceType[size];
        }
    };


    public final @Nullable UUID realTimeCharUuid;
    public final @Nullable MultiLinkService multiLinkService;

    ServiceType(@Nullable MultiLinkService multiLinkService)
    {
        UUID realTimeCharUuid = null;

        // Linear search in which the first RealTimeDataType whose code equals the service's code
        // wins. With no match, or no entry in typeToUuid, the UUID stays null.
        if(multiLinkService != null)
        {
            for (RealTimeDataType dataType : RealTimeDataType.values())
            {
                if (dataType.code == multiLinkService.code)
                {
                    realTimeCharUuid = (UUID) RealTimeUuidDefinition.typeToUuid.get(dataType);
                    break;
                }
            }
        }

        this.realTimeCharUuid = realTimeCharUuid;
        this.multiLinkService = multiLinkService;
    }

    /**
     * @return the service types that have a real-time characteristic
     */
    @Deprecated
    @NonNull
    public static EnumSet<ServiceType> getRealTimeServiceTypes()
    {
        // Builds a fresh set on every call, iterated in declaration order, so a caller may change
        // it without affecting later results.
        EnumSet<ServiceType> serviceTypes = EnumSet.noneOf(ServiceType.class);

        for( ServiceType serviceType : EnumSet.allOf(ServiceType.class) )
        {
            if( serviceType.realTimeCharUuid != null )
                serviceTypes.add(serviceType);
        }

        return serviceTypes;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags)
    {
        // Only the name is stored, so renaming a constant stops valueOf from reading parcels that
        // carry the old name.
        dest.writeString(name());
    }

    @Override
    public final int describeContents()
    {
        return 0;
    }

    // Initialize the static mappings
    static
    {
        // Runs after all constants are constructed, so values() is complete. The size 4 is only a
        // capacity hint, and buildOrThrow fails class initialization if two services share a UUID
        // or one service appears under two UUIDs.
        ImmutableBiMap.Builder<UUID, MultiLinkService> builder = ImmutableBiMap.builderWithExpectedSize(4);

        for( ServiceType serviceType : values() )
        {
            // Get the real-time service mappings
            if(serviceType.realTimeCharUuid != null && serviceType.multiLinkService != null)
                builder.put(serviceType.realTimeCharUuid, serviceType.multiLinkService);
        }

        REAL_TIME_SERVICES = builder.buildOrThrow();
    }
}
