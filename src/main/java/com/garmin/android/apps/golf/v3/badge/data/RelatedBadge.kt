/*
 * Immutable record of a related badge and whether it was earned before, with its own hash and text
 * form.
 */
package com.garmin.android.apps.golf.v3.badge.data

data class RelatedBadge(
    val name: String,
    val imageUrl: String?,
    val earnedBefore: Boolean,
    val id: Int,
    val description: String?,
    val points: Int
) {
    // Hash and text list the fields starting with id; the badge limit count is always 0.
    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + name.hashCode()
        // Kotlin's hashCode on a nullable value gives 0 for null, so a missing imageUrl, or the
        // missing description below, hashes without throwing.
        result = 31 * result + imageUrl.hashCode()
        result = 31 * result
        result = 31 * result + points.hashCode()
        result = 31 * result + earnedBefore.hashCode()
        result = 31 * result + description.hashCode()
        return result
    }

    override fun toString(): String =
        "RelatedBadge(id=$id, name=$name, imageUrl=$imageUrl, badgeLimitCount=0, points=$points, " +
            "earnedBefore=$earnedBefore, description=$description)"
}
