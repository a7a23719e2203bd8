package com.garmin.android.apps.golf.v3.activity.tournament.viewmodel

/** Which list of the invite players screen a row belongs to. */
enum class ListType {
    Connection,
    UserSearch,
    Invited
}
