package com.garmin.android.music

import android.content.ComponentName
import android.content.Context
import android.content.Intent

/**
 * The media button receiver of the music player that commands go to when no media session is
 * active: the system's default music app first, then the players of [MusicConfig] in their order
 * (music players, then alternates), skipping excluded packages. Null when none is installed.
 */
internal fun Context.defaultMusicPlayerComponent(): ComponentName? {
    val config = MusicConfig.instance ?: return null
    val receivers = packageManager.queryBroadcastReceivers(Intent(Intent.ACTION_MEDIA_BUTTON), 0)
    val defaultPlayer = packageManager.resolveActivity(
        Intent.makeMainSelectorActivity(Intent.ACTION_MAIN, Intent.CATEGORY_APP_MUSIC), 0
    )?.activityInfo?.packageName
    val candidates = listOfNotNull(defaultPlayer) + config.musicPlayerPackages + config.alternatePlayerPackages
    for (packageName in candidates) {
        if (config.excludedPackages.contains(packageName)) continue
        val receiver = receivers.firstOrNull { it.activityInfo?.packageName == packageName } ?: continue
        return ComponentName(packageName, receiver.activityInfo.name)
    }
    return null
}
