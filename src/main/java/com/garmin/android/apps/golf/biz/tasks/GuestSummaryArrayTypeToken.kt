package com.garmin.android.apps.golf.biz.tasks

import com.garmin.android.apps.golf.dto.gcs.GuestSummaryDTO
import com.google.gson.reflect.TypeToken

/**
 * This is a stub class used by Gson to hold the Generic type information in the
 * parameterized parent class TypeToken<T>
 */
internal class GuestSummaryArrayTypeToken : TypeToken<Array<GuestSummaryDTO>>()
