package com.garmin.android.apps.icon.gdsicons

import androidx.compose.ui.graphics.vector.ImageVector

import com.garmin.android.apps.icon.GdsIcons
import com.garmin.android.apps.icon.gdsicons.app.settingsGIcons
import com.garmin.android.apps.icon.gdsicons.app.connectivityIcons
import com.garmin.android.apps.icon.gdsicons.app.notes
import com.garmin.android.apps.icon.gdsicons.app.moveBarWellnessVector
import com.garmin.android.apps.icon.gdsicons.app.bookmarkedIcon
import com.garmin.android.apps.icon.gdsicons.app.cachedLte

import com.garmin.android.apps.icon.gdsicons.app.getPhoneControlsOn
import com.garmin.android.apps.icon.gdsicons.app.getSearch
import com.garmin.android.apps.icon.gdsicons.app.getMissedCall
import com.garmin.android.apps.icon.gdsicons.app.getBroadcastHeartRateOff
import com.garmin.android.apps.icon.gdsicons.app.getControlMenu
import com.garmin.android.apps.icon.gdsicons.app.getFlashlight
import com.garmin.android.apps.icon.gdsicons.app.getDialPad
import com.garmin.android.apps.icon.gdsicons.app.getStravaQomLabelIcon
import com.garmin.android.apps.icon.gdsicons.app.getChargedOutlineIcon
import com.garmin.android.apps.icon.gdsicons.app.getUserGroups
import com.garmin.android.apps.icon.gdsicons.app.getShareIosIcon
import com.garmin.android.apps.icon.gdsicons.app.getTimerOutlineIcon
import com.garmin.android.apps.icon.gdsicons.app.getUserConnections
import com.garmin.android.apps.icon.gdsicons.app.getSetTimeWithGps
import com.garmin.android.apps.icon.gdsicons.app.getMedalPersonalRecord
import com.garmin.android.apps.icon.gdsicons.app.getSafety
import com.garmin.android.apps.icon.gdsicons.app.getAlarmsSolid
import com.garmin.android.apps.icon.gdsicons.app.getDistance
import com.garmin.android.apps.icon.gdsicons.app.getActivityTracking
import com.garmin.android.apps.icon.gdsicons.app.getRevert
import com.garmin.android.apps.icon.gdsicons.app.getUserAdd
import com.garmin.android.apps.icon.gdsicons.app.getChallengesIcon
import com.garmin.android.apps.icon.gdsicons.app.getWatchfaceIcon
import com.garmin.android.apps.icon.gdsicons.app.getKillSwitchIcon
import com.garmin.android.apps.icon.gdsicons.app.getVibrationMiddle
import com.garmin.android.apps.icon.gdsicons.app.getStopwatchSolidIcon
import com.garmin.android.apps.icon.gdsicons.app.getHome
import com.garmin.android.apps.icon.gdsicons.app.getLapsOffIcon
import com.garmin.android.apps.icon.gdsicons.app.getPrivacyConnectionsGroupsIcon
import com.garmin.android.apps.icon.gdsicons.app.getAirplaneMode
import com.garmin.android.apps.icon.gdsicons.app.getStealthModeIcon
import com.garmin.android.apps.icon.gdsicons.app.getPlayVideo
import com.garmin.android.apps.icon.gdsicons.app.getCadenceWts
import com.garmin.android.apps.icon.gdsicons.app.getBatterySaverSolid
import com.garmin.android.apps.icon.gdsicons.app.getPowerManager
import com.garmin.android.apps.icon.gdsicons.app.getHeadphonesOff
import com.garmin.android.apps.icon.gdsicons.app.getChargedSolidIcon
import com.garmin.android.apps.icon.gdsicons.app.getVideoOff
import com.garmin.android.apps.icon.gdsicons.app.getDivePoolModeOffIcon
import com.garmin.android.apps.icon.gdsicons.app.getPowermodeMultiIcon
import com.garmin.android.apps.icon.gdsicons.app.getBroadcastHeartRate
import com.garmin.android.apps.icon.gdsicons.app.getShow
import com.garmin.android.apps.icon.gdsicons.app.getTrackmeIcon
import com.garmin.android.apps.icon.gdsicons.app.getFootpod
import com.garmin.android.apps.icon.gdsicons.app.getFaceIt
import com.garmin.android.apps.icon.gdsicons.app.getDisplayControl
import com.garmin.android.apps.icon.gdsicons.app.getDiscard
import com.garmin.android.apps.icon.gdsicons.app.getStravaKomIcon
import com.garmin.android.apps.icon.gdsicons.app.getCourses
import com.garmin.android.apps.icon.gdsicons.app.getDevices
import com.garmin.android.apps.icon.gdsicons.app.getStravaKomLabelIcon
import com.garmin.android.apps.icon.gdsicons.app.getMapFolded
import com.garmin.android.apps.icon.gdsicons.app.getFilterOn
import com.garmin.android.apps.icon.gdsicons.app.getVoiceMessageIcon
import com.garmin.android.apps.icon.gdsicons.app.getBattery0Icon
import com.garmin.android.apps.icon.gdsicons.app.getRadar
import com.garmin.android.apps.icon.gdsicons.app.getVibrationLowSquare
import com.garmin.android.apps.icon.gdsicons.app.getBluetoothControlsOff
import com.garmin.android.apps.icon.gdsicons.app.getLock
import com.garmin.android.apps.icon.gdsicons.app.getWristRight
import com.garmin.android.apps.icon.gdsicons.app.getChargingOutlineIcon
import com.garmin.android.apps.icon.gdsicons.app.getArrowLeft
import com.garmin.android.apps.icon.gdsicons.app.getAlarmSnoozeSolid
import com.garmin.android.apps.icon.gdsicons.app.getTouchScreenOnOffIcon
import com.garmin.android.apps.icon.gdsicons.app.getTouchScreenOffIcon
import com.garmin.android.apps.icon.gdsicons.app.getEdge
import com.garmin.android.apps.icon.gdsicons.app.getDndIcon
import com.garmin.android.apps.icon.gdsicons.app.getSettingsIcon
import com.garmin.android.apps.icon.gdsicons.app.getBattery75Icon
import com.garmin.android.apps.icon.gdsicons.app.getShareAndroidIcon
import com.garmin.android.apps.icon.gdsicons.app.getBattery100Icon
import com.garmin.android.apps.icon.gdsicons.app.getSyncOffIcon
import com.garmin.android.apps.icon.gdsicons.app.getDownload
import com.garmin.android.apps.icon.gdsicons.app.getApps
import com.garmin.android.apps.icon.gdsicons.app.getGalleryIcon
import com.garmin.android.apps.icon.gdsicons.app.getFindMyPhoneOff
import com.garmin.android.apps.icon.gdsicons.app.getProjectWaypoint
import com.garmin.android.apps.icon.gdsicons.app.getCloseCircle
import com.garmin.android.apps.icon.gdsicons.app.getStarFilled
import com.garmin.android.apps.icon.gdsicons.app.getDecline
import com.garmin.android.apps.icon.gdsicons.app.getLayersIcon
import com.garmin.android.apps.icon.gdsicons.app.getOverflow
import com.garmin.android.apps.icon.gdsicons.app.getLapIcon
import com.garmin.android.apps.icon.gdsicons.app.getSensors
import com.garmin.android.apps.icon.gdsicons.app.getTimeZonesIcon
import com.garmin.android.apps.icon.gdsicons.app.getChevronRight
import com.garmin.android.apps.icon.gdsicons.app.getNotificationOn
import com.garmin.android.apps.icon.gdsicons.app.getAppearanceSquare
import com.garmin.android.apps.icon.gdsicons.app.getGpsIcon
import com.garmin.android.apps.icon.gdsicons.app.getChevronLeft
import com.garmin.android.apps.icon.gdsicons.app.getWidgetsIcon
import com.garmin.android.apps.icon.gdsicons.app.getTrophy
import com.garmin.android.apps.icon.gdsicons.app.getAlarms
import com.garmin.android.apps.icon.gdsicons.app.getPlus
import com.garmin.android.apps.icon.gdsicons.app.getLapsOnIcon
import com.garmin.android.apps.icon.gdsicons.app.getCheck
import com.garmin.android.apps.icon.gdsicons.app.getWarningIcon
import com.garmin.android.apps.icon.gdsicons.app.getHeadphonesIcon
import com.garmin.android.apps.icon.gdsicons.app.getShifting
import com.garmin.android.apps.icon.gdsicons.app.getCalendarOff
import com.garmin.android.apps.icon.gdsicons.app.getWifiIcon
import com.garmin.android.apps.icon.gdsicons.app.getAutostart
import com.garmin.android.apps.icon.gdsicons.app.getUserProfile
import com.garmin.android.apps.icon.gdsicons.app.getBadges
import com.garmin.android.apps.icon.gdsicons.app.getBatterySaver
import com.garmin.android.apps.icon.gdsicons.app.getBatterySaverKnockoutOffSolid
import com.garmin.android.apps.icon.gdsicons.app.getCopy
import com.garmin.android.apps.icon.gdsicons.app.getBluetoothControlsOn
import com.garmin.android.apps.icon.gdsicons.app.getHide
import com.garmin.android.apps.icon.gdsicons.app.getCallback
import com.garmin.android.apps.icon.gdsicons.app.getPinOff
import com.garmin.android.apps.icon.gdsicons.app.getSave
import com.garmin.android.apps.icon.gdsicons.app.getNavigation
import com.garmin.android.apps.icon.gdsicons.app.getBookmarks
import com.garmin.android.apps.icon.gdsicons.app.getChevronUp
import com.garmin.android.apps.icon.gdsicons.app.getTrainer
import com.garmin.android.apps.icon.gdsicons.app.getClockSettings
import com.garmin.android.apps.icon.gdsicons.app.getSos
import com.garmin.android.apps.icon.gdsicons.app.getAppearance
import com.garmin.android.apps.icon.gdsicons.app.getNotification
import com.garmin.android.apps.icon.gdsicons.app.getTrainerDsbl
import com.garmin.android.apps.icon.gdsicons.app.getPicture
import com.garmin.android.apps.icon.gdsicons.app.getBatterySaverKnockoutOff
import com.garmin.android.apps.icon.gdsicons.app.getPowermodeAll
import com.garmin.android.apps.icon.gdsicons.app.getPowermodeGpsOnlyIcon
import com.garmin.android.apps.icon.gdsicons.app.getUnits
import com.garmin.android.apps.icon.gdsicons.app.getCadenceRun
import com.garmin.android.apps.icon.gdsicons.app.getAbout
import com.garmin.android.apps.icon.gdsicons.app.getIncomingCallIcon
import com.garmin.android.apps.icon.gdsicons.app.getBattery50Icon
import com.garmin.android.apps.icon.gdsicons.app.getFactoryReset
import com.garmin.android.apps.icon.gdsicons.app.getSegmentsIcon
import com.garmin.android.apps.icon.gdsicons.app.getContacts
import com.garmin.android.apps.icon.gdsicons.app.getCollections
import com.garmin.android.apps.icon.gdsicons.app.getPhoneOff
import com.garmin.android.apps.icon.gdsicons.app.getAreaCalculator
import com.garmin.android.apps.icon.gdsicons.app.getWrench
import com.garmin.android.apps.icon.gdsicons.app.getSleepMode
import com.garmin.android.apps.icon.gdsicons.app.getSleepModeOff
import com.garmin.android.apps.icon.gdsicons.app.getEdit
import com.garmin.android.apps.icon.gdsicons.app.getPlusCircle
import com.garmin.android.apps.icon.gdsicons.app.getPowermodeUltraIcon
import com.garmin.android.apps.icon.gdsicons.app.getChevronDown
import com.garmin.android.apps.icon.gdsicons.app.getUnlock
import com.garmin.android.apps.icon.gdsicons.app.getCompass
import com.garmin.android.apps.icon.gdsicons.app.getColdWarning
import com.garmin.android.apps.icon.gdsicons.app.getVibrationMiddleSquare
import com.garmin.android.apps.icon.gdsicons.app.getPowermodeGpsAuto
import com.garmin.android.apps.icon.gdsicons.app.getLanguageIcon
import com.garmin.android.apps.icon.gdsicons.app.getVibrationHigh
import com.garmin.android.apps.icon.gdsicons.app.getClock
import com.garmin.android.apps.icon.gdsicons.app.getVibrationLow
import com.garmin.android.apps.icon.gdsicons.app.getExteriorLink
import com.garmin.android.apps.icon.gdsicons.app.getSyncIcon
import com.garmin.android.apps.icon.gdsicons.app.getPictureOff
import com.garmin.android.apps.icon.gdsicons.app.getReorder
import com.garmin.android.apps.icon.gdsicons.app.getLocation
import com.garmin.android.apps.icon.gdsicons.app.getLteOff
import com.garmin.android.apps.icon.gdsicons.app.getCon
import com.garmin.android.apps.icon.gdsicons.app.getVibrationHighSquare
import com.garmin.android.apps.icon.gdsicons.app.getStopwatchOutlineIcon
import com.garmin.android.apps.icon.gdsicons.app.getWifiOff
import com.garmin.android.apps.icon.gdsicons.app.getHandAlignmentIcon
import com.garmin.android.apps.icon.gdsicons.app.getVideo
import com.garmin.android.apps.icon.gdsicons.app.getNightvision
import com.garmin.android.apps.icon.gdsicons.app.getFlashlightOff
import com.garmin.android.apps.icon.gdsicons.app.getFilter
import com.garmin.android.apps.icon.gdsicons.app.getAudioPrompts
import com.garmin.android.apps.icon.gdsicons.app.getMedal
import com.garmin.android.apps.icon.gdsicons.app.getCalendar
import com.garmin.android.apps.icon.gdsicons.app.getWristLeft
import com.garmin.android.apps.icon.gdsicons.app.getDisplay
import com.garmin.android.apps.icon.gdsicons.app.getTimerSolidIcon
import com.garmin.android.apps.icon.gdsicons.app.getCloseX
import com.garmin.android.apps.icon.gdsicons.app.getCadenceBike
import com.garmin.android.apps.icon.gdsicons.app.getFindMyPhone
import com.garmin.android.apps.icon.gdsicons.app.getPrivacyConnectionsOnlyIcon
import com.garmin.android.apps.icon.gdsicons.app.getDndOffIcon
import com.garmin.android.apps.icon.gdsicons.app.getBookmark
import com.garmin.android.apps.icon.gdsicons.app.getHelp
import com.garmin.android.apps.icon.gdsicons.app.getInCallIcon
import com.garmin.android.apps.icon.gdsicons.app.getTracbackIcon
import com.garmin.android.apps.icon.gdsicons.app.getPhoneControlsOff
import com.garmin.android.apps.icon.gdsicons.app.getMenu
import com.garmin.android.apps.icon.gdsicons.app.getBrightness
import com.garmin.android.apps.icon.gdsicons.app.getChargingSolid
import com.garmin.android.apps.icon.gdsicons.app.getDivePoolModeIcon
import com.garmin.android.apps.icon.gdsicons.app.getVibration
import com.garmin.android.apps.icon.gdsicons.app.getHistory
import com.garmin.android.apps.icon.gdsicons.app.getBattery25Icon
import com.garmin.android.apps.icon.gdsicons.app.getMinus
import com.garmin.android.apps.icon.gdsicons.app.getSearchNearIcon
import com.garmin.android.apps.icon.gdsicons.app.getVoiceAssistant
import com.garmin.android.apps.icon.gdsicons.app.getStarOutlined
import com.garmin.android.apps.icon.gdsicons.app.getBarId
import com.garmin.android.apps.icon.gdsicons.app.getMo2
import com.garmin.android.apps.icon.gdsicons.app.getAlarmSnoozeOutline
import com.garmin.android.apps.icon.gdsicons.app.getCommentOutline
import com.garmin.android.apps.icon.gdsicons.app.getFavoriteFill
import com.garmin.android.apps.icon.gdsicons.app.getFavoriteOutline
import com.garmin.android.apps.icon.gdsicons.app.getBadgesFilled
import com.garmin.android.apps.icon.gdsicons.app.getCoursesPin
import com.garmin.android.apps.icon.gdsicons.app.getPhotoAdd
import com.garmin.android.apps.icon.gdsicons.app.getBlock
import com.garmin.android.apps.icon.gdsicons.app.getCheckboxTrue
import com.garmin.android.apps.icon.gdsicons.app.getCollapse
import com.garmin.android.apps.icon.gdsicons.app.getNotificationFilled
import com.garmin.android.apps.icon.gdsicons.app.getCalendarFilled
import com.garmin.android.apps.icon.gdsicons.app.getConnectionPending
import com.garmin.android.apps.icon.gdsicons.app.getDiveGasMultiIcon
import com.garmin.android.apps.icon.gdsicons.app.getPinAdd
import com.garmin.android.apps.icon.gdsicons.app.getChartIndicator
import com.garmin.android.apps.icon.gdsicons.app.getExpand
import com.garmin.android.apps.icon.gdsicons.app.getSendToDeviceIcon
import com.garmin.android.apps.icon.gdsicons.app.getChartsLine
import com.garmin.android.apps.icon.gdsicons.app.getLogoGoogle
import com.garmin.android.apps.icon.gdsicons.app.getStatsListIcon
import com.garmin.android.apps.icon.gdsicons.app.getChartsReports
import com.garmin.android.apps.icon.gdsicons.app.getNewsfeed
import com.garmin.android.apps.icon.gdsicons.app.getCheckboxFalse
import com.garmin.android.apps.icon.gdsicons.app.getNewsfeedFilled
import com.garmin.android.apps.icon.gdsicons.app.getMinusCircle
import com.garmin.android.apps.icon.gdsicons.app.getArrowDown
import com.garmin.android.apps.icon.gdsicons.app.getArrowRight
import com.garmin.android.apps.icon.gdsicons.app.getArrowUp
import com.garmin.android.apps.icon.gdsicons.app.getNavigationOutline
import com.garmin.android.apps.icon.gdsicons.app.getGearIcon
import com.garmin.android.apps.icon.gdsicons.app.getMoreActive
import com.garmin.android.apps.icon.gdsicons.app.getMoreDefault
import com.garmin.android.apps.icon.gdsicons.app.getLikeThumbUpDownIcon
import com.garmin.android.apps.icon.gdsicons.app.getFullscreenIcon
import com.garmin.android.apps.icon.gdsicons.app.getFullscreenExit
import com.garmin.android.apps.icon.gdsicons.app.getOptions
import com.garmin.android.apps.icon.gdsicons.app.getNewsfeedOff
import com.garmin.android.apps.icon.gdsicons.app.getAppsDev
import com.garmin.android.apps.icon.gdsicons.app.getHardwareCompanionIcon
import com.garmin.android.apps.icon.gdsicons.app.getCloudError
import com.garmin.android.apps.icon.gdsicons.app.getList
import com.garmin.android.apps.icon.gdsicons.app.getSafetyOutline
import com.garmin.android.apps.icon.gdsicons.app.getCloudUp
import com.garmin.android.apps.icon.gdsicons.app.getPermissionCheck
import com.garmin.android.apps.icon.gdsicons.app.getSafetyShape
import com.garmin.android.apps.icon.gdsicons.app.getCommentFlag
import com.garmin.android.apps.icon.gdsicons.app.getPhoneSafety
import com.garmin.android.apps.icon.gdsicons.app.getUserBlocked
import com.garmin.android.apps.icon.gdsicons.app.getCommentReply
import com.garmin.android.apps.icon.gdsicons.app.getPhotoRotate
import com.garmin.android.apps.icon.gdsicons.app.getUserPending
import com.garmin.android.apps.icon.gdsicons.app.getDeviceCompatible
import com.garmin.android.apps.icon.gdsicons.app.getIndicatorLightIcon
import com.garmin.android.apps.icon.gdsicons.app.getSensorGaugeIcon
import com.garmin.android.apps.icon.gdsicons.app.getX2
import com.garmin.android.apps.icon.gdsicons.app.getPostPin
import com.garmin.android.apps.icon.gdsicons.app.getAlarmsSmartSleep
import com.garmin.android.apps.icon.gdsicons.app.getSensorSpeed
import com.garmin.android.apps.icon.gdsicons.app.getDataField
import com.garmin.android.apps.icon.gdsicons.app.getSensorPower
import com.garmin.android.apps.icon.gdsicons.app.getFaceNormal
import com.garmin.android.apps.icon.gdsicons.app.getFaceHappy
import com.garmin.android.apps.icon.gdsicons.app.getFaceSad
import com.garmin.android.apps.icon.gdsicons.app.getFaceVeryHappy
import com.garmin.android.apps.icon.gdsicons.app.getFaceVerySad
import com.garmin.android.apps.icon.gdsicons.app.getValidationError
import com.garmin.android.apps.icon.gdsicons.app.getValidationSuccess
import com.garmin.android.apps.icon.gdsicons.app.getReorderAndroid
import com.garmin.android.apps.icon.gdsicons.app.getPrivacyEveryone
import com.garmin.android.apps.icon.gdsicons.app.getGoalIcon
import com.garmin.android.apps.icon.gdsicons.app.getRedo
import com.garmin.android.apps.icon.gdsicons.app.getUndo
import com.garmin.android.apps.icon.gdsicons.app.getLikeThumbUpFillIcon
import com.garmin.android.apps.icon.gdsicons.app.getLikeThumbDownOutlineIcon
import com.garmin.android.apps.icon.gdsicons.app.getLikeThumbDownFillIcon
import com.garmin.android.apps.icon.gdsicons.app.getLikeThumbUpOutline
import com.garmin.android.apps.icon.gdsicons.app.getDropdownAndroid
import com.garmin.android.apps.icon.gdsicons.app.getUserUnblock
import com.garmin.android.apps.icon.gdsicons.app.getUserUnfollow
import com.garmin.android.apps.icon.gdsicons.app.getCameraFlashOff
import com.garmin.android.apps.icon.gdsicons.app.getKeyboardIcon
import com.garmin.android.apps.icon.gdsicons.app.getPaste
import com.garmin.android.apps.icon.gdsicons.app.getTrophies
import com.garmin.android.apps.icon.gdsicons.app.getPowerIcons
import com.garmin.android.apps.icon.gdsicons.app.getDeviceIcons
import com.garmin.android.apps.icon.gdsicons.app.getMapIcons
import com.garmin.android.apps.icon.gdsicons.app.getPhoneIcons
import com.garmin.android.apps.icon.gdsicons.app.getMediaIcons

// Touches the GdsIcons object so that it is loaded.
fun ensureInitialized() {
    // Reading the object is enough to run its initializer the first time, because a Kotlin object
    // is created on first access. The expression's value is not used.
    GdsIcons
}

/**
 * This holds the flattened icon list for the life of the process. It starts empty and is filled on
 * the first call to getAllIcons.
 */
private val cachedIcons = mutableListOf<ImageVector>()

/**
 * Returns the same list object on every call, typed as a read-only List over the cache. The order
 * is fixed by the sequence of add calls below. The grouped lists come first in the order written,
 * then this group's own icons one by one. Moving a line changes the index of every icon after it
 * in the result.
 */
fun getAllIcons(): List<ImageVector> {
    // The fill runs only while the cache is empty. Nothing in this file clears it, so after the
    // first call every later call skips straight to the return and no getter below runs again. The
    // list is never null, so only the empty case matters here.
    if (cachedIcons.isNullOrEmpty()) {
        // Sub-group icons come first, followed by the icons of this group.
        cachedIcons.addAll(settingsGIcons)
        // Function-style sources are called once here. Their results are copied into the cache, so
        // later changes to what they would return are not seen by getAllIcons.
        cachedIcons.addAll(getTrophies())
        cachedIcons.addAll(getPowerIcons())
        // This is a property rather than a getter call. Its current value is read at this point of
        // the fill, in between the power and device groups.
        cachedIcons.addAll(connectivityIcons)
        cachedIcons.addAll(getDeviceIcons())
        cachedIcons.addAll(getMapIcons())
        cachedIcons.addAll(getPhoneIcons())
        cachedIcons.addAll(getMediaIcons())
        // From here on, each call contributes exactly one icon, appended after all of the grouped
        // lists.
        cachedIcons.add(getPhoneControlsOn())
        cachedIcons.add(getSearch())
        // This is a property reference, not a call. The vector it holds at fill time is what gets
        // stored.
        cachedIcons.add(notes)
        cachedIcons.add(getMissedCall())
        cachedIcons.add(getBroadcastHeartRateOff())
        // This is a property reference like notes above, read once during the fill.
        cachedIcons.add(moveBarWellnessVector)
        cachedIcons.add(getControlMenu())
        // This is also a property reference, read once during the fill.
        cachedIcons.add(bookmarkedIcon)
        cachedIcons.add(getFlashlight())
        cachedIcons.add(getDialPad())
        cachedIcons.add(getStravaQomLabelIcon())
        cachedIcons.add(getChargedOutlineIcon())
        cachedIcons.add(getUserGroups())
        cachedIcons.add(getShareIosIcon())
        cachedIcons.add(getTimerOutlineIcon())
        cachedIcons.add(getUserConnections())
        cachedIcons.add(getSetTimeWithGps())
        cachedIcons.add(getMedalPersonalRecord())
        cachedIcons.add(getSafety())
        cachedIcons.add(getAlarmsSolid())
        cachedIcons.add(getDistance())
        cachedIcons.add(getActivityTracking())
        cachedIcons.add(getRevert())
        cachedIcons.add(getUserAdd())
        cachedIcons.add(getChallengesIcon())
        cachedIcons.add(getWatchfaceIcon())
        cachedIcons.add(getKillSwitchIcon())
        cachedIcons.add(getVibrationMiddle())
        cachedIcons.add(getStopwatchSolidIcon())
        cachedIcons.add(getHome())
        cachedIcons.add(getLapsOffIcon())
        cachedIcons.add(getPrivacyConnectionsGroupsIcon())
        cachedIcons.add(getAirplaneMode())
        cachedIcons.add(getStealthModeIcon())
        cachedIcons.add(getPlayVideo())
        cachedIcons.add(getCadenceWts())
        cachedIcons.add(getBatterySaverSolid())
        cachedIcons.add(getPowerManager())
        cachedIcons.add(getHeadphonesOff())
        cachedIcons.add(getChargedSolidIcon())
        cachedIcons.add(getVideoOff())
        cachedIcons.add(getDivePoolModeOffIcon())
        cachedIcons.add(getPowermodeMultiIcon())
        cachedIcons.add(getBroadcastHeartRate())
        cachedIcons.add(getShow())
        cachedIcons.add(getTrackmeIcon())
        cachedIcons.add(getFootpod())
        cachedIcons.add(getFaceIt())
        cachedIcons.add(getDisplayControl())
        cachedIcons.add(getDiscard())
        cachedIcons.add(getStravaKomIcon())
        cachedIcons.add(getCourses())
        cachedIcons.add(getDevices())
        cachedIcons.add(getStravaKomLabelIcon())
        cachedIcons.add(getMapFolded())
        cachedIcons.add(getFilterOn())
        cachedIcons.add(getVoiceMessageIcon())
        cachedIcons.add(getBattery0Icon())
        cachedIcons.add(getRadar())
        cachedIcons.add(getVibrationLowSquare())
        cachedIcons.add(getBluetoothControlsOff())
        cachedIcons.add(getLock())
        cachedIcons.add(getWristRight())
        cachedIcons.add(getChargingOutlineIcon())
        cachedIcons.add(getArrowLeft())
        cachedIcons.add(getAlarmSnoozeSolid())
        cachedIcons.add(getTouchScreenOnOffIcon())
        cachedIcons.add(getTouchScreenOffIcon())
        cachedIcons.add(getEdge())
        cachedIcons.add(getDndIcon())
        cachedIcons.add(getSettingsIcon())
        cachedIcons.add(getBattery75Icon())
        cachedIcons.add(getShareAndroidIcon())
        cachedIcons.add(getBattery100Icon())
        cachedIcons.add(getSyncOffIcon())
        cachedIcons.add(getDownload())
        cachedIcons.add(getApps())
        cachedIcons.add(getGalleryIcon())
        cachedIcons.add(getFindMyPhoneOff())
        cachedIcons.add(getProjectWaypoint())
        cachedIcons.add(getCloseCircle())
        cachedIcons.add(getStarFilled())
        cachedIcons.add(getDecline())
        cachedIcons.add(getLayersIcon())
        cachedIcons.add(getOverflow())
        cachedIcons.add(getLapIcon())
        cachedIcons.add(getSensors())
        cachedIcons.add(getTimeZonesIcon())
        cachedIcons.add(getChevronRight())
        cachedIcons.add(getNotificationOn())
        cachedIcons.add(getAppearanceSquare())
        cachedIcons.add(getGpsIcon())
        cachedIcons.add(getChevronLeft())
        cachedIcons.add(getWidgetsIcon())
        cachedIcons.add(getTrophy())
        cachedIcons.add(getAlarms())
        cachedIcons.add(getPlus())
        cachedIcons.add(getLapsOnIcon())
        cachedIcons.add(getCheck())
        cachedIcons.add(getWarningIcon())
        // This is a property reference placed among the getter calls. Its position fixes where it
        // sits relative to the icons around it.
        cachedIcons.add(cachedLte)
        cachedIcons.add(getHeadphonesIcon())
        cachedIcons.add(getShifting())
        cachedIcons.add(getCalendarOff())
        cachedIcons.add(getWifiIcon())
        cachedIcons.add(getAutostart())
        cachedIcons.add(getUserProfile())
        cachedIcons.add(getBadges())
        cachedIcons.add(getBatterySaver())
        cachedIcons.add(getBatterySaverKnockoutOffSolid())
        cachedIcons.add(getCopy())
        cachedIcons.add(getBluetoothControlsOn())
        cachedIcons.add(getHide())
        cachedIcons.add(getCallback())
        cachedIcons.add(getPinOff())
        cachedIcons.add(getSave())
        cachedIcons.add(getNavigation())
        cachedIcons.add(getBookmarks())
        cachedIcons.add(getChevronUp())
        cachedIcons.add(getTrainer())
        cachedIcons.add(getClockSettings())
        cachedIcons.add(getSos())
        cachedIcons.add(getAppearance())
        cachedIcons.add(getNotification())
        cachedIcons.add(getTrainerDsbl())
        cachedIcons.add(getPicture())
        cachedIcons.add(getBatterySaverKnockoutOff())
        cachedIcons.add(getPowermodeAll())
        cachedIcons.add(getPowermodeGpsOnlyIcon())
        cachedIcons.add(getUnits())
        cachedIcons.add(getCadenceRun())
        cachedIcons.add(getAbout())
        cachedIcons.add(getIncomingCallIcon())
        cachedIcons.add(getBattery50Icon())
        cachedIcons.add(getFactoryReset())
        cachedIcons.add(getSegmentsIcon())
        cachedIcons.add(getContacts())
        cachedIcons.add(getCollections())
        cachedIcons.add(getPhoneOff())
        cachedIcons.add(getAreaCalculator())
        cachedIcons.add(getWrench())
        cachedIcons.add(getSleepMode())
        cachedIcons.add(getSleepModeOff())
        cachedIcons.add(getEdit())
        cachedIcons.add(getPlusCircle())
        cachedIcons.add(getPowermodeUltraIcon())
        cachedIcons.add(getChevronDown())
        cachedIcons.add(getUnlock())
        cachedIcons.add(getCompass())
        cachedIcons.add(getColdWarning())
        cachedIcons.add(getVibrationMiddleSquare())
        cachedIcons.add(getPowermodeGpsAuto())
        cachedIcons.add(getLanguageIcon())
        cachedIcons.add(getVibrationHigh())
        cachedIcons.add(getClock())
        cachedIcons.add(getVibrationLow())
        cachedIcons.add(getExteriorLink())
        cachedIcons.add(getSyncIcon())
        cachedIcons.add(getPictureOff())
        cachedIcons.add(getReorder())
        cachedIcons.add(getLocation())
        cachedIcons.add(getLteOff())
        cachedIcons.add(getCon())
        cachedIcons.add(getVibrationHighSquare())
        cachedIcons.add(getStopwatchOutlineIcon())
        cachedIcons.add(getWifiOff())
        cachedIcons.add(getHandAlignmentIcon())
        cachedIcons.add(getVideo())
        cachedIcons.add(getNightvision())
        cachedIcons.add(getFlashlightOff())
        cachedIcons.add(getFilter())
        cachedIcons.add(getAudioPrompts())
        cachedIcons.add(getMedal())
        cachedIcons.add(getCalendar())
        cachedIcons.add(getWristLeft())
        cachedIcons.add(getDisplay())
        cachedIcons.add(getTimerSolidIcon())
        cachedIcons.add(getCloseX())
        cachedIcons.add(getCadenceBike())
        cachedIcons.add(getFindMyPhone())
        cachedIcons.add(getPrivacyConnectionsOnlyIcon())
        cachedIcons.add(getDndOffIcon())
        cachedIcons.add(getBookmark())
        cachedIcons.add(getHelp())
        cachedIcons.add(getInCallIcon())
        cachedIcons.add(getTracbackIcon())
        cachedIcons.add(getPhoneControlsOff())
        cachedIcons.add(getMenu())
        cachedIcons.add(getBrightness())
        cachedIcons.add(getChargingSolid())
        cachedIcons.add(getDivePoolModeIcon())
        cachedIcons.add(getVibration())
        cachedIcons.add(getHistory())
        cachedIcons.add(getBattery25Icon())
        cachedIcons.add(getMinus())
        cachedIcons.add(getSearchNearIcon())
        cachedIcons.add(getVoiceAssistant())
        cachedIcons.add(getStarOutlined())
        cachedIcons.add(getBarId())
        cachedIcons.add(getMo2())
        cachedIcons.add(getAlarmSnoozeOutline())
        cachedIcons.add(getCommentOutline())
        cachedIcons.add(getFavoriteFill())
        cachedIcons.add(getFavoriteOutline())
        cachedIcons.add(getBadgesFilled())
        cachedIcons.add(getCoursesPin())
        cachedIcons.add(getPhotoAdd())
        cachedIcons.add(getBlock())
        cachedIcons.add(getCheckboxTrue())
        cachedIcons.add(getNotification())
        cachedIcons.add(getCollapse())
        cachedIcons.add(getNotificationFilled())
        cachedIcons.add(getCalendarFilled())
        cachedIcons.add(getConnectionPending())
        cachedIcons.add(getDiveGasMultiIcon())
        cachedIcons.add(getPinAdd())
        cachedIcons.add(getChartIndicator())
        cachedIcons.add(getExpand())
        cachedIcons.add(getSendToDeviceIcon())
        cachedIcons.add(getChartsLine())
        cachedIcons.add(getLogoGoogle())
        cachedIcons.add(getStatsListIcon())
        cachedIcons.add(getChartsReports())
        cachedIcons.add(getNewsfeed())
        cachedIcons.add(getCheckboxFalse())
        cachedIcons.add(getNewsfeedFilled())
        cachedIcons.add(getMinusCircle())
        cachedIcons.add(getArrowDown())
        cachedIcons.add(getArrowRight())
        cachedIcons.add(getArrowUp())
        cachedIcons.add(getNavigationOutline())
        cachedIcons.add(getGearIcon())
        cachedIcons.add(getMoreActive())
        cachedIcons.add(getMoreDefault())
        cachedIcons.add(getLikeThumbUpDownIcon())
        cachedIcons.add(getFullscreenIcon())
        cachedIcons.add(getFullscreenExit())
        cachedIcons.add(getOptions())
        cachedIcons.add(getNewsfeedOff())
        cachedIcons.add(getAppsDev())
        cachedIcons.add(getHardwareCompanionIcon())
        cachedIcons.add(getSafety())
        cachedIcons.add(getCloudError())
        cachedIcons.add(getList())
        cachedIcons.add(getSafetyOutline())
        cachedIcons.add(getCloudUp())
        cachedIcons.add(getPermissionCheck())
        cachedIcons.add(getSafetyShape())
        cachedIcons.add(getCommentFlag())
        cachedIcons.add(getPhoneSafety())
        cachedIcons.add(getUserBlocked())
        cachedIcons.add(getCommentReply())
        cachedIcons.add(getPhotoRotate())
        cachedIcons.add(getUserPending())
        cachedIcons.add(getDeviceCompatible())
        cachedIcons.add(getIndicatorLightIcon())
        cachedIcons.add(getSensorGaugeIcon())
        cachedIcons.add(getX2())
        cachedIcons.add(getPostPin())
        cachedIcons.add(getAlarmsSmartSleep())
        cachedIcons.add(getSensorSpeed())
        cachedIcons.add(getDataField())
        cachedIcons.add(getSensorPower())
        cachedIcons.add(getFaceNormal())
        cachedIcons.add(getFaceHappy())
        cachedIcons.add(getFaceSad())
        cachedIcons.add(getFaceVeryHappy())
        cachedIcons.add(getFaceVerySad())
        cachedIcons.add(getValidationError())
        cachedIcons.add(getValidationSuccess())
        cachedIcons.add(getReorderAndroid())
        cachedIcons.add(getPrivacyEveryone())
        cachedIcons.add(getGoalIcon())
        cachedIcons.add(getRedo())
        cachedIcons.add(getUndo())
        cachedIcons.add(getLikeThumbUpFillIcon())
        cachedIcons.add(getLikeThumbDownOutlineIcon())
        cachedIcons.add(getLikeThumbDownFillIcon())
        cachedIcons.add(getLikeThumbUpOutline())
        cachedIcons.add(getDropdownAndroid())
        cachedIcons.add(getUserUnblock())
        cachedIcons.add(getUserUnfollow())
        cachedIcons.add(getCameraFlashOff())
        cachedIcons.add(getKeyboardIcon())
        cachedIcons.add(getPaste())
    }
    // After the first call this is the filled cache. On later calls the same instance is returned
    // without any work.
    return cachedIcons
}
