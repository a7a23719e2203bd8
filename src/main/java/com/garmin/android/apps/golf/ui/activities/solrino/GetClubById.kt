/*
 * Reads a player club row by its id and converts it to its data object.
 */
package com.garmin.android.apps.golf.ui.activities.solrino

import com.garmin.android.apps.golf.db.entity.conversion.PlayerClubConverter

suspend fun getClubById(clubId: Long) =
    PlayerClubConverter.toDto(SolriNoSessionManager.database.getPlayerClubDAO().getById(clubId))
