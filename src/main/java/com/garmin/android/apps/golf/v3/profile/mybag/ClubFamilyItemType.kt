package com.garmin.android.apps.golf.v3.profile.mybag

import com.garmin.android.apps.golf.enums.GolfClubFamilyType

/** The family list's content type per index: the list gives none, so every row's type is null. */
internal class ClubFamilyItemType(private val families: Array<GolfClubFamilyType>) : Function1<Int, Any?> {
    override fun invoke(index: Int): Any? = null
}
