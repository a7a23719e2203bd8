/*
 * Gson TypeToken that keeps List<ShotVideoDownloadUrlDTO?> at runtime for parsing, with nullable
 * elements.
 */
package com.garmin.android.apps.golf.biz.retrofit

import com.garmin.android.apps.golf.dto.device.golfsimulator.ShotVideoDownloadUrlDTO
import com.google.gson.reflect.TypeToken

class SimSessionVideoDownloadUrlListType : TypeToken<List<ShotVideoDownloadUrlDTO?>>() {}
