package com.garmin.android.partner.datasharing.util

/**
 * The JSON codec [Serialization] builds lazily, one per holder. Written from its callers: they only
 * construct it, so it carries no members yet.
 */
class CodableJson
