package com.garmin.android.apps.golf.v3.badge.data

data class EarnedBadge(
    val name: String,
    val imageUrl: String?,
    val isViewed: Boolean,
    val id: Int,
    val timesEarned: Int
) {
    // Hash and text list the fields in the order id, name, imageUrl, timesEarned, isViewed.
    override fun hashCode(): Int {
        // equals is still generated over all fields, so equal badges still get equal hashes
        // despite the changed order.
        var result = id.hashCode()
        result = 31 * result + name.hashCode()
        // A null imageUrl adds 0.
        result = 31 * result + (imageUrl?.hashCode() ?: 0)
        result = 31 * result + timesEarned.hashCode()
        result = 31 * result + isViewed.hashCode()
        return result
    }

    override fun toString(): String =
        "EarnedBadge(id=$id, name=$name, imageUrl=$imageUrl, timesEarned=$timesEarned, isViewed=$isViewed)"
}
