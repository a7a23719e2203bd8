/*
 * Converts shots between ShotDTO and the Room ShotEntity through instance methods that share one
 * piece of state. toDto records the shot index of the entity it reads in lastShotIndex, and
 * toEntity stamps that value on the entity it builds, so the matching entity has to be read before
 * writing. Sharing one converter across unrelated shots carries an index from one shot to another.
 * Nullable DTO fields are flattened into primitive columns on write.
 */
package com.garmin.android.apps.golf.db.entity.conversion;

import androidx.annotation.NonNull;

import com.garmin.android.apps.golf.db.entity.ShotEntity;
import com.garmin.android.apps.golf.dto.gcs.LocationDTO;
import com.garmin.android.apps.golf.dto.gcs.ShotDTO;

public class ShotConverter extends DTOConverter<ShotEntity, ShotDTO> {
    // Shot index carried from the last entity read to the next entity written
    public int lastShotIndex;

    /**
     * Starts at 0, so a toEntity call before any toDto stores shot index 0.
     */
    public ShotConverter() {
        super();
        lastShotIndex = 0;
    }

    @NonNull
    public final ShotEntity toEntity(ShotDTO dto) {
        ShotEntity entity = new ShotEntity();
        entity.shotOrder = dto.shotOrder;
        entity.autoShotType = dto.autoShotType;
        entity.shotType = dto.shotType;
        entity.shotSource = dto.shotSource;
        entity.clubId = dto.clubId;
        entity.clubName = dto.clubName;
        entity.confidenceLevel = dto.confidenceLevel;
        entity.holeNumber = dto.holeNumber == null ? 0 : dto.holeNumber;
        entity.lastModifiedTime = dto.lastModifiedTime;
        entity.meters = dto.meters == null ? 0 : dto.meters;
        entity.rowId = dto.id == null ? -1 : dto.id;
        entity.scorecardId = dto.scorecardId == null ? 0 : dto.scorecardId;
        entity.shotTime = dto.shotTime == null ? 0 : dto.shotTime;
        entity.shotTimeZoneOffset = dto.shotTimeZoneOffset == null ? 0 : dto.shotTimeZoneOffset;
        // After reading an entity with shotIndex 3, for example, the next entity written gets 3
        // whichever shot it holds.
        entity.shotIndex = lastShotIndex;

        // A missing start location is swapped for a new LocationDTO so the getters below can be
        // called without a null check on the location itself.
        LocationDTO startLocation = dto.startLoc;
        if (startLocation == null) {
            startLocation = new LocationDTO();
        }
        entity.startLocLat = startLocation.getLat() == null ? 0 : startLocation.getLat();
        entity.startLocLon = startLocation.getLon() == null ? 0 : startLocation.getLon();
        entity.startLocX = startLocation.getX() == null ? 0 : startLocation.getX();
        entity.startLocY = startLocation.getY() == null ? 0 : startLocation.getY();
        entity.startLieType = startLocation.getLie();
        entity.startLieTypeSource = startLocation.getLieSource();

        LocationDTO endLocation = dto.endLoc;
        if (endLocation == null) {
            endLocation = new LocationDTO();
        }
        entity.endLocLat = endLocation.getLat() == null ? 0 : endLocation.getLat();
        entity.endLocLon = endLocation.getLon() == null ? 0 : endLocation.getLon();
        entity.endLocX = endLocation.getX() == null ? 0 : endLocation.getX();
        entity.endLocY = endLocation.getY() == null ? 0 : endLocation.getY();
        entity.endLieType = endLocation.getLie();
        entity.endLieTypeSource = endLocation.getLieSource();
        return entity;
    }

    @NonNull
    public final ShotDTO toDto(ShotEntity entity) {
        ShotDTO dto = new ShotDTO();
        dto.shotOrder = entity.shotOrder;
        dto.clubId = entity.clubId;
        dto.autoShotType = entity.autoShotType;
        dto.shotType = entity.shotType;
        dto.shotSource = entity.shotSource;
        dto.clubName = entity.clubName;
        dto.confidenceLevel = entity.confidenceLevel;
        dto.holeNumber = entity.holeNumber;
        dto.lastModifiedTime = entity.lastModifiedTime;
        dto.meters = entity.meters;
        dto.id = entity.rowId;
        dto.scorecardId = entity.scorecardId;
        dto.shotTime = entity.shotTime;
        dto.shotTimeZoneOffset = entity.shotTimeZoneOffset;
        // Side effect read by the next toEntity call on this converter.
        lastShotIndex = entity.shotIndex;

        LocationDTO startLocation = new LocationDTO();
        // Coordinates are narrowed to int, dropping any fraction held in the float column; 12.9f
        // becomes 12.
        startLocation.setLat((int) entity.startLocLat);
        startLocation.setLon((int) entity.startLocLon);
        startLocation.setX(entity.startLocX);
        startLocation.setY(entity.startLocY);
        startLocation.setLie(entity.startLieType);
        startLocation.setLieSource(entity.startLieTypeSource);
        dto.startLoc = startLocation;

        LocationDTO endLocation = new LocationDTO();
        endLocation.setLat((int) entity.endLocLat);
        endLocation.setLon((int) entity.endLocLon);
        endLocation.setX(entity.endLocX);
        endLocation.setY(entity.endLocY);
        endLocation.setLie(entity.endLieType);
        endLocation.setLieSource(entity.endLieTypeSource);
        dto.endLoc = endLocation;
        return dto;
    }
}
