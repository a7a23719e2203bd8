package com.garmin.auth.cmc.domain

// FIXME: Clean me up
internal class GlobalSignOutUseCase {
}
