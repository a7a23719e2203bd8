/*
 * Turns a list of Patch entries into a PatchApiDTO, one operation per patch in input order,
 * choosing remove, add or replace for each entry; empty input gives an empty operation list.
 */
package com.garmin.android.apps.golf.v3.network.utility

import com.garmin.android.apps.golf.dto.device.golfsimulator.PatchApiDTO
import com.garmin.android.apps.golf.dto.device.golfsimulator.PatchOperationDTO
import com.garmin.android.apps.golf.enums.PatchOperationType
import com.garmin.android.apps.golf.network.endpoints.SolriNoEndpoints

class PatchOperationUtility {
    companion object {
        fun buildPatchApi(patches: List<Patch<*>>): PatchApiDTO {
            val list = ArrayList<PatchOperationDTO>()
            patches.forEach { patch ->
                val newValue = patch.newValue
                val oldValue = patch.oldValue
                val path = patch.patchPath
                // Only rating and video can be removed; everything else is added or replaced
                val type = if (newValue == null && (path == SolriNoEndpoints.PatchPath.RATING.path || path == SolriNoEndpoints.PatchPath.VIDEO.path)) {
                    PatchOperationType.REMOVE
                } else if (oldValue == null || oldValue == newValue) {
                    PatchOperationType.ADD
                } else {
                    PatchOperationType.REPLACE
                }
                // The new value is sent even for REMOVE, where it is always null.
                list.add(PatchOperationDTO(op = type.value, path = path, value = newValue))
            }
            return PatchApiDTO(list)
        }
    }
}
