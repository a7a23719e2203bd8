/*
 * Empty generic base that tags converters with their entity and DTO types.
 */
package com.garmin.android.apps.golf.db.entity.conversion;

public abstract class DTOConverter<Entity, DTO> {}
