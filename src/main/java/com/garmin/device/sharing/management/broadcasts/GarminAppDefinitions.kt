package com.garmin.device.sharing.management.broadcasts

/**
 * Apps a shared-device broadcast may come from or go to. ALL stands for every app and carries no
 * package name; the package names of other apps are not in the tree, so none is listed.
 */
enum class GarminAppDefinitions(val packageName: String) {
    ALL("")
}
