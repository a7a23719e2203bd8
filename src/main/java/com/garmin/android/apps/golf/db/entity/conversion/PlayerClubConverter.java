/*
 * Maps player clubs between PlayerClubDTO and PlayerClubEntity with two static methods that hold
 * no state. toEntity turns missing DTO values into column defaults and reformats timestamps; toDto
 * copies the columns back but leaves tagLastUpdated and isPendingClubSensorIdUpload unmapped, so a
 * round trip does not carry them.
 */
package com.garmin.android.apps.golf.db.entity.conversion;

import androidx.annotation.NonNull;

import com.garmin.android.apps.golf.db.entity.PlayerClubEntity;
import com.garmin.android.apps.golf.dto.gcs.PlayerClubDTO;

import org.joda.time.DateTime;

public class PlayerClubConverter extends DTOConverter<PlayerClubEntity, PlayerClubDTO> {

    @NonNull
    public static PlayerClubEntity toEntity(@NonNull PlayerClubDTO dto) {
        PlayerClubEntity entity = new PlayerClubEntity();
        // A null id becomes -1 because rowId is a primitive long; the other numeric and boolean
        // nulls below become 0 or false.
        entity.rowId = dto.getId() == null ? -1 : dto.getId();
        entity.averageDistance = dto.getAverageDistance() == null ? 0 : dto.getAverageDistance();
        entity.clubTypeId = dto.getClubTypeId() == null ? 0 : dto.getClubTypeId();
        entity.flexType = dto.getFlexTypeId();
        entity.name = dto.getName();
        entity.model = dto.getModel();
        entity.shaftLength = dto.getShaftLengthInInches() == null ? 0 : dto.getShaftLengthInInches();
        entity.retired = dto.getRetired() == null ? false : dto.getRetired();
        entity.deleted = dto.getDeleted() == null ? false : dto.getDeleted();
        entity.clubSensorUuid = dto.getSensorUuid();
        // The tag time is parsed by Joda DateTime and kept in whole seconds, so 90,500 ms is
        // stored as 90; if Joda rejects the value with IllegalArgumentException the column stays
        // null instead of the conversion failing.
        if (dto.getTagLastUpdated() != null) {
            try {
                entity.tagLastUpdated = new DateTime(dto.getTagLastUpdated()).getMillis() / 1000;
            } catch (IllegalArgumentException e) {
                e.toString();
                entity.tagLastUpdated = null;
            }
        } else {
            entity.tagLastUpdated = null;
        }
        // Last-seen time is kept in milliseconds, unlike tagLastUpdated; a missing location leaves
        // both coordinates null.
        entity.lastSeen = dto.getLastSeenTimeStamp() == null ? null : dto.getLastSeenTimeStamp().getTime();
        entity.lastSeenLatitude = dto.getLastSeenLocation() == null ? null : dto.getLastSeenLocation().getLatitude();
        entity.lastSeenLongitude = dto.getLastSeenLocation() == null ? null : dto.getLastSeenLocation().getLongitude();
        entity.lastSeenOnHole = dto.getHoleNumber();
        return entity;
    }

    @NonNull
    public static PlayerClubDTO toDto(PlayerClubEntity entity) {
        PlayerClubDTO dto = new PlayerClubDTO();
        if (entity != null) {
            dto.setAverageDistance(entity.averageDistance);
            dto.setClubTypeId(entity.clubTypeId);
            dto.setFlexTypeId(entity.flexType);
            dto.setId(entity.rowId);
            dto.setName(entity.name);
            dto.setModel(entity.model);
            dto.setRetired(entity.retired);
            dto.setDeleted(entity.deleted);
            dto.setShaftLengthInInches(entity.shaftLength);
            dto.setSensorUuid(entity.clubSensorUuid);
            dto.setLastSeenDate(entity.lastSeen);
            dto.setLastSeenLatitude(entity.lastSeenLatitude);
            dto.setLastSeenLongitude(entity.lastSeenLongitude);
            dto.setLastSeenOnHole(entity.lastSeenOnHole);
        }
        return dto;
    }
}
